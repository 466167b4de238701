/*
 * Declares one callback, resh, that takes no arguments and returns nothing.
 */
package com.velvavan.myinterface;

public interface RefershListen {
    /**
     * 刷新数据
     */
    void resh();
}
