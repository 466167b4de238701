package com.velvavan.entity;

public class NewQuestionnaire {

    private int id;
    private int like_count;
    private String pic_file_name;
    private String pic_url;
    private String title;
    private boolean like_on;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getPic_file_name() {
        return pic_file_name;
    }

    public void setPic_file_name(String pic_file_name) {
        this.pic_file_name = pic_file_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isLike_on() {
        return like_on;
    }

    public void setLike_on(boolean like_on) {
        this.like_on = like_on;
    }
}
