package com.velvavan.entity;

import java.util.List;

public class AdviserNew_Lsit {

    private List<AdviserNew> adviserNewList;
    private String id;
    private String logo;
    private String name;
    private String slogan;
    private String language_on;
    private String pic;

    public List<AdviserNew> getAdviserNewList() {
        return adviserNewList;
    }

    public void setAdviserNewList(List<AdviserNew> adviserNewList) {
        this.adviserNewList = adviserNewList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getLanguage_on() {
        return language_on;
    }

    public void setLanguage_on(String language_on) {
        this.language_on = language_on;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
