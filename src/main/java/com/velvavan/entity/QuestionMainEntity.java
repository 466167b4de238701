/*
 * Groups a list of FeedEntity items, one HitEntity, a list of AdsEntity items, a school name and a
 * completion flag, each stored and returned unchanged with no checks or copies.
 */
package com.velvavan.entity;

import java.util.List;

public class QuestionMainEntity {
    private List<FeedEntity> feeds;
    private HitEntity hit;
    /**
     * A Boolean wrapper, so it stays null when unset; unboxing it into a boolean without a check
     * throws NullPointerException.
     */
    private Boolean completed_user;
    private List<AdsEntity> top_ads;
    private String school_name;

    public List<FeedEntity> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<FeedEntity> feeds) {
        this.feeds = feeds;
    }

    public HitEntity getHit() {
        return hit;
    }

    public void setHit(HitEntity hit) {
        this.hit = hit;
    }

    public Boolean getCompleted_user() {
        return completed_user;
    }

    public void setCompleted_user(Boolean completed_user) {
        this.completed_user = completed_user;
    }

    public List<AdsEntity> getTop_ads() {
        return top_ads;
    }

    public void setTop_ads(List<AdsEntity> top_ads) {
        this.top_ads = top_ads;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }
}
