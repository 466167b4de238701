package com.velvavan.entity;

import java.io.Serializable;

public class AdsEntity implements Serializable {

    private String image;
    private TargetBean target;
    private String title;
    private String url;
    private boolean app_target;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public TargetBean getTarget() {
        return target;
    }

    public void setTarget(TargetBean target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isApp_target() {
        return app_target;
    }

    public void setApp_target(boolean app_target) {
        this.app_target = app_target;
    }

    public static class TargetBean implements Serializable {

        private String alias;
        private String id;
        private String name;
        private String type;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
