package com.velvavan.entity.privileged;

public class CommentEntity {

    private String content;
    private String created_at;
    private String creator_avatar;
    private int creator_gender;
    private String creator_name;
    private String id;
    private String school_name;
    private int votes_count;
    private boolean vote_on;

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

    public String getCreator_avatar() {
        return creator_avatar;
    }

    public void setCreator_avatar(String creator_avatar) {
        this.creator_avatar = creator_avatar;
    }

    public int getCreator_gender() {
        return creator_gender;
    }

    public void setCreator_gender(int creator_gender) {
        this.creator_gender = creator_gender;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public int getVotes_count() {
        return votes_count;
    }

    public void setVotes_count(int votes_count) {
        this.votes_count = votes_count;
    }

    public boolean isVote_on() {
        return vote_on;
    }

    public void setVote_on(boolean vote_on) {
        this.vote_on = vote_on;
    }
}
