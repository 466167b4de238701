/*
 * Declares four enum constants, NATIVE_APP_INTENT through NONE, naming possible intent sources.
 */
package com.velvavan.utils.zxingutil.zxing.android;

public enum IntentSource {
    NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
