package com.velvavan.event;

public class ModifyGroupName {

    private String name;

    public ModifyGroupName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
