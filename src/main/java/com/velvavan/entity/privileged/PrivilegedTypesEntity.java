package com.velvavan.entity.privileged;

import java.util.List;

public class PrivilegedTypesEntity {

    private com.velvavan.entity.AdsEntity ad;
    private List<ChildrenBean> children;
    private String id;
    private String name;

    public com.velvavan.entity.AdsEntity getAd() {
        return ad;
    }

    public void setAd(com.velvavan.entity.AdsEntity ad) {
        this.ad = ad;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class ChildrenBean {

        private String id;
        private String logo;
        private String name;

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
    }
}
