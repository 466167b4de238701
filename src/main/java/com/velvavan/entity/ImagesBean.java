package com.velvavan.entity;

import java.io.Serializable;

public class ImagesBean implements Serializable {

    private int id;
    private String original;
    private String small;
    private boolean large_on;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public boolean isLarge_on() {
        return large_on;
    }

    public void setLarge_on(boolean large_on) {
        this.large_on = large_on;
    }
}
