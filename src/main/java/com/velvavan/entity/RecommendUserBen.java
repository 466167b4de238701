package com.velvavan.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendUserBen implements Serializable {

    private String avatar;
    private int gender;
    private String grade;
    private int id;
    private String major;
    private String mutual_friends_count;
    private String nick_name;
    private List<String> pics;
    private String school_name;
    private boolean mutual_friends_on;
    private boolean mutual_major_on;
    private boolean mutual_school_on;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMutual_friends_count() {
        return mutual_friends_count;
    }

    public void setMutual_friends_count(String mutual_friends_count) {
        this.mutual_friends_count = mutual_friends_count;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public boolean isMutual_friends_on() {
        return mutual_friends_on;
    }

    public void setMutual_friends_on(boolean mutual_friends_on) {
        this.mutual_friends_on = mutual_friends_on;
    }

    public boolean isMutual_major_on() {
        return mutual_major_on;
    }

    public void setMutual_major_on(boolean mutual_major_on) {
        this.mutual_major_on = mutual_major_on;
    }

    public boolean isMutual_school_on() {
        return mutual_school_on;
    }

    public void setMutual_school_on(boolean mutual_school_on) {
        this.mutual_school_on = mutual_school_on;
    }
}
