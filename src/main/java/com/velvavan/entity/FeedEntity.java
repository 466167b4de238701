package com.velvavan.entity;

import java.util.List;

public class FeedEntity {

    private String avatar;
    private String content;
    private String created_at;
    private String creator_name;
    private String school_name;
    private String selected_msg;
    private List<String> tags;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSelected_msg() {
        return selected_msg;
    }

    public void setSelected_msg(String selected_msg) {
        this.selected_msg = selected_msg;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
