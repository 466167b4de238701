package com.velvavan.activity.circle.Entity;

import java.util.List;

public class CircleTabs implements java.io.Serializable {

    private List<TabsChildren> children;
    private int id;
    private String name;

    public List<TabsChildren> getChildren() {
        return children;
    }

    public void setChildren(List<TabsChildren> children) {
        this.children = children;
    }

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
}
