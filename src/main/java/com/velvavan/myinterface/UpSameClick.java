/*
 * Single-method callback that passes an int position to its implementer through onUpdatSame.
 */
package com.velvavan.myinterface;

public interface UpSameClick {
    void onUpdatSame(int position);
}
