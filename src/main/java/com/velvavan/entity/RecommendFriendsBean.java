package com.velvavan.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendFriendsBean implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean implements Serializable {

        private List<String> avatars_more;
        private String recommend_type;
        private List<RecommendUserBen> records;
        private List<ResponseBean.RecommendBean> users;

        public List<String> getAvatars_more() {
            return avatars_more;
        }

        public void setAvatars_more(List<String> avatars_more) {
            this.avatars_more = avatars_more;
        }

        public String getRecommend_type() {
            return recommend_type;
        }

        public void setRecommend_type(String recommend_type) {
            this.recommend_type = recommend_type;
        }

        public List<RecommendUserBen> getRecords() {
            return records;
        }

        public void setRecords(List<RecommendUserBen> records) {
            this.records = records;
        }

        public List<ResponseBean.RecommendBean> getUsers() {
            return users;
        }

        public void setUsers(List<ResponseBean.RecommendBean> users) {
            this.users = users;
        }

        public static class RecommendBean implements Serializable {

            private String avatar;
            private List<String> avatars_more;
            private int gender;
            private String id;
            private String mutual_friends_count;
            private boolean mutual_friends_on;
            private boolean mutual_major_on;
            private boolean mutual_school_on;
            private String nick_name;
            private List<String> pics_original;
            private String relationship_with;
            private String school_name;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public List<String> getAvatars_more() {
                return avatars_more;
            }

            public void setAvatars_more(List<String> avatars_more) {
                this.avatars_more = avatars_more;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMutual_friends_count() {
                return mutual_friends_count;
            }

            public void setMutual_friends_count(String mutual_friends_count) {
                this.mutual_friends_count = mutual_friends_count;
            }

            public boolean getMutual_friends_on() {
                return mutual_friends_on;
            }

            public void setMutual_friends_on(boolean mutual_friends_on) {
                this.mutual_friends_on = mutual_friends_on;
            }

            public boolean getMutual_major_on() {
                return mutual_major_on;
            }

            public void setMutual_major_on(boolean mutual_major_on) {
                this.mutual_major_on = mutual_major_on;
            }

            public boolean getMutual_school_on() {
                return mutual_school_on;
            }

            public void setMutual_school_on(boolean mutual_school_on) {
                this.mutual_school_on = mutual_school_on;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public List<String> getPics_original() {
                return pics_original;
            }

            public void setPics_original(List<String> pics_original) {
                this.pics_original = pics_original;
            }

            public String getRelationship_with() {
                return relationship_with;
            }

            public void setRelationship_with(String relationship_with) {
                this.relationship_with = relationship_with;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }
        }
    }
}
