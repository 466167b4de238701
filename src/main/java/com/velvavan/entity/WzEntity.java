package com.velvavan.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WzEntity implements Serializable {

    private String category_id;
    private String category_name;
    private String category_parent_id;
    private String commentator_avatar;
    private String commentator_name;
    private String commentators;
    private String commentators_content;
    private String commentators_count;
    private String commentators_title;
    private String content;
    private String country;
    private String creator_name;
    private String date;
    private String distance_created_at;
    private ArrayList<String> gg_content;
    private List<String> gg_imgurls;
    private String gg_title;
    private String gg_type;
    private List<String> gg_urls;
    private String id;
    private String img_url;
    private List<String> imgurls;
    private String name_en;
    private String plNum;
    private Integer readings_count;
    private String shared_count;
    private String title;
    private String type;
    private String type_id;
    private List<String> unlike_tags;
    private String user_img;
    private String votes_count;
    private String wzType;
    private int wzTypeID;
    private String wz_icon;
    private String _id;
    private boolean commentators_count_color;
    private boolean hot;
    private String creator_level;
    private boolean marrow_on;
    private boolean isNew;
    private boolean sc;
    private boolean stick_top_on;
    private String stores_count;
    private int transimt_num;
    private String xqUrl;
    private boolean zan;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_parent_id() {
        return category_parent_id;
    }

    public void setCategory_parent_id(String category_parent_id) {
        this.category_parent_id = category_parent_id;
    }

    public String getCommentator_avatar() {
        return commentator_avatar;
    }

    public void setCommentator_avatar(String commentator_avatar) {
        this.commentator_avatar = commentator_avatar;
    }

    public String getCommentator_name() {
        return commentator_name;
    }

    public void setCommentator_name(String commentator_name) {
        this.commentator_name = commentator_name;
    }

    public String getCommentators() {
        return commentators;
    }

    public void setCommentators(String commentators) {
        this.commentators = commentators;
    }

    public String getCommentators_content() {
        return commentators_content;
    }

    public void setCommentators_content(String commentators_content) {
        this.commentators_content = commentators_content;
    }

    public String getCommentators_count() {
        return commentators_count;
    }

    public void setCommentators_count(String commentators_count) {
        this.commentators_count = commentators_count;
    }

    public String getCommentators_title() {
        return commentators_title;
    }

    public void setCommentators_title(String commentators_title) {
        this.commentators_title = commentators_title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDistance_created_at() {
        return distance_created_at;
    }

    public void setDistance_created_at(String distance_created_at) {
        this.distance_created_at = distance_created_at;
    }

    public ArrayList<String> getGg_content() {
        return gg_content;
    }

    public void setGg_content(ArrayList<String> gg_content) {
        this.gg_content = gg_content;
    }

    public List<String> getGg_imgurls() {
        return gg_imgurls;
    }

    public void setGg_imgurls(List<String> gg_imgurls) {
        this.gg_imgurls = gg_imgurls;
    }

    public String getGg_title() {
        return gg_title;
    }

    public void setGg_title(String gg_title) {
        this.gg_title = gg_title;
    }

    public String getGg_type() {
        return gg_type;
    }

    public void setGg_type(String gg_type) {
        this.gg_type = gg_type;
    }

    public List<String> getGg_urls() {
        return gg_urls;
    }

    public void setGg_urls(List<String> gg_urls) {
        this.gg_urls = gg_urls;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public List<String> getImgurls() {
        return imgurls;
    }

    public void setImgurls(List<String> imgurls) {
        this.imgurls = imgurls;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getPlNum() {
        return plNum;
    }

    public void setPlNum(String plNum) {
        this.plNum = plNum;
    }

    public Integer getReadings_count() {
        return readings_count;
    }

    public void setReadings_count(Integer readings_count) {
        this.readings_count = readings_count;
    }

    public String getShared_count() {
        return shared_count;
    }

    public void setShared_count(String shared_count) {
        this.shared_count = shared_count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public List<String> getUnlike_tags() {
        return unlike_tags;
    }

    public void setUnlike_tags(List<String> unlike_tags) {
        this.unlike_tags = unlike_tags;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getVotes_count() {
        return votes_count;
    }

    public void setVotes_count(String votes_count) {
        this.votes_count = votes_count;
    }

    public String getWzType() {
        return wzType;
    }

    public void setWzType(String wzType) {
        this.wzType = wzType;
    }

    public int getWzTypeID() {
        return wzTypeID;
    }

    public void setWzTypeID(int wzTypeID) {
        this.wzTypeID = wzTypeID;
    }

    public String getWz_icon() {
        return wz_icon;
    }

    public void setWz_icon(String wz_icon) {
        this.wz_icon = wz_icon;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public boolean isCommentators_count_color() {
        return commentators_count_color;
    }

    public void setCommentators_count_color(boolean commentators_count_color) {
        this.commentators_count_color = commentators_count_color;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public String getCreator_level() {
        return creator_level;
    }

    public void setCreator_level(String creator_level) {
        this.creator_level = creator_level;
    }

    public boolean getMarrow_on() {
        return marrow_on;
    }

    public void setMarrow_on(boolean marrow_on) {
        this.marrow_on = marrow_on;
    }

    public boolean getNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean getSc() {
        return sc;
    }

    public void setSc(boolean sc) {
        this.sc = sc;
    }

    public boolean getStick_top_on() {
        return stick_top_on;
    }

    public void setStick_top_on(boolean stick_top_on) {
        this.stick_top_on = stick_top_on;
    }

    public String getStores_count() {
        return stores_count;
    }

    public void setStores_count(String stores_count) {
        this.stores_count = stores_count;
    }

    public int getTransimt_num() {
        return transimt_num;
    }

    public void setTransimt_num(int transimt_num) {
        this.transimt_num = transimt_num;
    }

    public String getXqUrl() {
        return xqUrl;
    }

    public void setXqUrl(String xqUrl) {
        this.xqUrl = xqUrl;
    }

    public boolean getZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }
}
