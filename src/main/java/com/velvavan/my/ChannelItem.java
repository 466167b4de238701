package com.velvavan.my;

import java.io.Serializable;

/**
 * One news channel: id is its position in the server's list, childID the server's channel id.
 */
public class ChannelItem implements Serializable {
    private int id;
    private String name;
    private int parentId;
    private int childID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getChildID() {
        return childID;
    }

    public void setChildID(int childID) {
        this.childID = childID;
    }
}
