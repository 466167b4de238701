package com.velvavan.entity;

import java.util.List;

public class FriendsFriendBean {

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

        public static class records {

            private String avatar;
            private int friendship;
            private String grade;
            private String id;
            private String major;
            private String nick_name;
            private String school_name;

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

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMajor() {
                return major;
            }

            public void setMajor(String major) {
                this.major = major;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }
        }
    }

    public static class ResponseBean {

        private List<response.records> records;

        public List<response.records> getRecords() {
            return records;
        }

        public void setRecords(List<response.records> records) {
            this.records = records;
        }
    }
}
