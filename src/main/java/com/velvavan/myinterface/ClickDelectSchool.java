/*
 * Callback interface that hands its implementer the int position of an item to delete.
 */
package com.velvavan.myinterface;

public interface ClickDelectSchool {
    /**删除某项*/
    void onClickDelect(int position);
}
