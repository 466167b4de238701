package com.velvavan.my.flowview;

/**
 * Where the floating buttons of the detail screens sit: left and top, in px.
 */
public class FlowViewHelper {
    public static int left;
    public static int top;
}
