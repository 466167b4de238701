package com.velvavan.entity.privileged;

import com.velvavan.entity.AdsEntity;
import java.util.List;

public class PrivilegedAdsEntity {

    private List<AdsEntity> ad;
    private String title;
    private List<TopicsBean> topics;

    public List<AdsEntity> getAd() {
        return ad;
    }

    public void setAd(List<AdsEntity> ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }

    public static class TopicsBean {

        private int item_id;
        private String name;
        private String pic;
        private String title;
        private String type;
        private String url;

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
