package com.velvavan.entity;

import java.util.List;

public class ZstqTypeEntity {

    private String id;
    private List<LogoBean> logo;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<LogoBean> getLogo() {
        return logo;
    }

    public void setLogo(List<LogoBean> logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class LogoBean {
    }
}
