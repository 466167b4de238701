package com.velvavan.entity;

public class Questionnaire {

    private String id;
    private int like_count;
    private String like_on;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getLike_on() {
        return like_on;
    }

    public void setLike_on(String like_on) {
        this.like_on = like_on;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
