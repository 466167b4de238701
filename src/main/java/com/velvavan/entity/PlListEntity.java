/*
 * Holds five private fields that describe a reply, with no accessors.
 */
package com.velvavan.entity;

/**
 * 回复实体类
 */
public class PlListEntity {

    private String creator_id;
    private String parent_id;
    private int reply_type;
    private String item_type;
    private int item_id;

}
