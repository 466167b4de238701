package com.velvavan.entity;

import java.util.List;

public class personCircleCenterBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private FriendsBean friends;
        private UserBean user;

        public FriendsBean getFriends() {
            return friends;
        }

        public void setFriends(FriendsBean friends) {
            this.friends = friends;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class FriendsBean {

            private String friends_count;
            private List<String> more_avatar;
            private List<ResponseBean.FriendsBean.FriendsFieldsBean> friends_fields;

            public String getFriends_count() {
                return friends_count;
            }

            public void setFriends_count(String friends_count) {
                this.friends_count = friends_count;
            }

            public List<String> getMore_avatar() {
                return more_avatar;
            }

            public void setMore_avatar(List<String> more_avatar) {
                this.more_avatar = more_avatar;
            }

            public List<ResponseBean.FriendsBean.FriendsFieldsBean> getFriends_fields() {
                return friends_fields;
            }

            public void setFriends_fields(List<ResponseBean.FriendsBean.FriendsFieldsBean> friends_fields) {
                this.friends_fields = friends_fields;
            }

            public static class FriendsFieldsBean {

                private String avatar;
                private String id;
                private String nick_name;
                private String relationship;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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

                public String getRelationship() {
                    return relationship;
                }

                public void setRelationship(String relationship) {
                    this.relationship = relationship;
                }
            }
        }

        public static class UserBean {

            private String age;
            private int are_friends;
            private String avatar;
            private String city;
            private String constellation;
            private int gender;
            private String grade;
            private List<String> hobbies;
            private String intro;
            private String major_name;
            private String nick_name;
            private String school_name;

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public int getAre_friends() {
                return are_friends;
            }

            public void setAre_friends(int are_friends) {
                this.are_friends = are_friends;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getConstellation() {
                return constellation;
            }

            public void setConstellation(String constellation) {
                this.constellation = constellation;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public List<String> getHobbies() {
                return hobbies;
            }

            public void setHobbies(List<String> hobbies) {
                this.hobbies = hobbies;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getMajor_name() {
                return major_name;
            }

            public void setMajor_name(String major_name) {
                this.major_name = major_name;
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
}
