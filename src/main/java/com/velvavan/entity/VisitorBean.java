package com.velvavan.entity;

import java.util.List;

public class VisitorBean {

    private String message;
    private ResponseBean response;
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class response {

        public static class VisitorRecords {

            private String access_time;
            private String avatar;
            private int friendship;
            private int gender;
            private String id;
            private String nick_name;

            public String getAccess_time() {
                return access_time;
            }

            public void setAccess_time(String access_time) {
                this.access_time = access_time;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getFriendship() {
                return friendship;
            }

            public void setFriendship(int friendship) {
                this.friendship = friendship;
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

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }
        }
    }

    public static class ResponseBean {

        private List<response.VisitorRecords> records;

        public List<response.VisitorRecords> getRecords() {
            return records;
        }

        public void setRecords(List<response.VisitorRecords> records) {
            this.records = records;
        }
    }
}
