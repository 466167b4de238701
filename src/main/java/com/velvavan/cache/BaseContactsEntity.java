/*
 * Serializable base for contact list rows, holding a view type, a display name, a child count and
 * an expanded flag; GroupRecords extends it.
 */
package com.velvavan.cache;

import java.io.Serializable;

public class BaseContactsEntity implements Serializable{


    private int itemViewType;
    private String itemName;
    private int itemChindNum;
    /**
     * Starts as false for every new instance.
     */
    private boolean openSta = false;
    public BaseContactsEntity() {
    }

    /**
     * The first argument becomes the view type and the second becomes the display name.
     */
    public BaseContactsEntity(int groupTitle, String textType) {
        itemName = textType;
        itemViewType = groupTitle;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemChindNum() {
        return itemChindNum;
    }

    public void setItemChindNum(int itemChindNum) {
        this.itemChindNum = itemChindNum;
    }

    public boolean isOpenSta() {
        return openSta;
    }

    public void setOpenSta(boolean openSta) {
        this.openSta = openSta;
    }
}
