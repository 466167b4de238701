package com.velvavan.entity;

public class Adviser extends Adviser_Entity {

    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
