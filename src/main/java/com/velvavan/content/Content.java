/*
 * Holds shared constants and one mutable static list of school entities that any code can read or
 * fill.
 */
package com.velvavan.content;

import com.velvavan.entity.SchoolEntity;

import java.util.ArrayList;

public class Content {
    public static final String GENDER_INT = "1";
    public static final String WEB_INVITATION = "https://www.app.example/wallet/invite?code=";
    public static final int TYPE_MATE = 1514;
    public static final int TYPE_QUES = 1518;
    public static final ArrayList<SchoolEntity> school_list = new ArrayList<>();
}
