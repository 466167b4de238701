package com.velvavan.event;

/**
 * Posted after a group is renamed; carries the new name.
 */
public class ModifyGroupName {

    private String name;

    public ModifyGroupName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
