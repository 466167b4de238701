/*
 * Holds nine string fields with plain getters and setters and no checks, except that getValues
 * never returns null.
 */
package com.velvavan.entity;

public class SchoolsDbEntity {
    private String key;
    private String values;
    private String icon;
    private String parent_value;
    private String id;
    private String wd;
    private String hd;
    private String parent_key;
    private String color;

    public String getHd() {
        return hd;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getParent_value() {
        return parent_value;
    }

    public void setParent_value(String parent_value) {
        this.parent_value = parent_value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_key() {
        return parent_key;
    }

    public void setParent_key(String parent_key) {
        this.parent_key = parent_key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Turns a null values field into the empty string and stores that, so the field itself is no
     * longer null after the first read and reading never throws on a missing value.
     */
    public String getValues() {
        if (values == null) {
            values = "";
        }
        return values;
    }

    /**
     * Stores null as given; the swap to the empty string happens only when getValues is next
     * called.
     */
    public void setValues(String values) {
        this.values = values;
    }
}
