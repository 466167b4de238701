package com.velvavan.entity;

import java.util.List;

public class UserInfo {

    private String admission_year;
    private String avatar_url;
    private String balance;
    private String coupons_count;
    private String degree;
    private String gender;
    private String id;
    private String intro;
    private String major_name;
    private String nick_name;
    private String pending_trades_count;
    private String posts_count;
    private String school_name;
    private String topics_count;
    private String visited_count;
    private List<Hobbie> hobbies;

    public String getAdmission_year() {
        return admission_year;
    }

    public void setAdmission_year(String admission_year) {
        this.admission_year = admission_year;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCoupons_count() {
        return coupons_count;
    }

    public void setCoupons_count(String coupons_count) {
        this.coupons_count = coupons_count;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMajor_name() {
        return major_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPending_trades_count() {
        return pending_trades_count;
    }

    public void setPending_trades_count(String pending_trades_count) {
        this.pending_trades_count = pending_trades_count;
    }

    public String getPosts_count() {
        return posts_count;
    }

    public void setPosts_count(String posts_count) {
        this.posts_count = posts_count;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getTopics_count() {
        return topics_count;
    }

    public void setTopics_count(String topics_count) {
        this.topics_count = topics_count;
    }

    public String getVisited_count() {
        return visited_count;
    }

    public void setVisited_count(String visited_count) {
        this.visited_count = visited_count;
    }

    public List<Hobbie> getHobbies() {
        return hobbies;
    }

    public void setHobbies(List<Hobbie> hobbies) {
        this.hobbies = hobbies;
    }

    public static class Hobbie {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
