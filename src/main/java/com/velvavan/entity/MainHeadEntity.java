package com.velvavan.entity;

import java.util.List;

public class MainHeadEntity {

    private List<String> avatar_urls;
    private String name;

    public List<String> getAvatar_urls() {
        return avatar_urls;
    }

    public void setAvatar_urls(List<String> avatar_urls) {
        this.avatar_urls = avatar_urls;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
