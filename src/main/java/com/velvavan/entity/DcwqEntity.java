package com.velvavan.entity;

import java.util.List;

public class DcwqEntity {

    private List<ContentBean> content;
    private String placeholder;
    private List<String> title;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public List<String> getTitle() {
        return title;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public static class ContentBean {

        private int id;
        private int like_count;
        private String pic_url;
        private String title;
        private boolean like_on;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isLike_on() {
            return like_on;
        }

        public void setLike_on(boolean like_on) {
            this.like_on = like_on;
        }
    }
}
