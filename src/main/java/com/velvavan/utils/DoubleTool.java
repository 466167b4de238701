package com.velvavan.utils;

import java.math.BigDecimal;

/** 精确的小数运算 */
public class DoubleTool {

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
