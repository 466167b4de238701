package com.velvavan.entity;

import java.util.List;

public class MessageSearchBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private RecordsBean records;

        public RecordsBean getRecords() {
            return records;
        }

        public void setRecords(RecordsBean records) {
            this.records = records;
        }

        public static class RecordsBean {

            private List<ResponseBean.RecordsBean.friends> friends;
            private List<ResponseBean.RecordsBean.groups> groups;

            public List<ResponseBean.RecordsBean.friends> getFriends() {
                return friends;
            }

            public void setFriends(List<ResponseBean.RecordsBean.friends> friends) {
                this.friends = friends;
            }

            public List<ResponseBean.RecordsBean.groups> getGroups() {
                return groups;
            }

            public void setGroups(List<ResponseBean.RecordsBean.groups> groups) {
                this.groups = groups;
            }

            public static class friends {

                private String avatar;
                private String raw_nick_name;
                private String raw_remark_name;
                private String school_name;
                private String id;
                private String nick_name;
                private String user_type;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getRaw_nick_name() {
                    return raw_nick_name;
                }

                public void setRaw_nick_name(String raw_nick_name) {
                    this.raw_nick_name = raw_nick_name;
                }

                public String getRaw_remark_name() {
                    return raw_remark_name;
                }

                public void setRaw_remark_name(String raw_remark_name) {
                    this.raw_remark_name = raw_remark_name;
                }

                public String getSchool_name() {
                    return school_name;
                }

                public void setSchool_name(String school_name) {
                    this.school_name = school_name;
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

                public String getUser_type() {
                    return user_type;
                }

                public void setUser_type(String user_type) {
                    this.user_type = user_type;
                }
            }

            public static class groups {

                private String avatar_url;
                private String member_avatars;
                private String name;
                private String raw_nick_name;
                private String raw_remark_name;
                private String id;

                public String getAvatar_url() {
                    return avatar_url;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public String getMember_avatars() {
                    return member_avatars;
                }

                public void setMember_avatars(String member_avatars) {
                    this.member_avatars = member_avatars;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getRaw_nick_name() {
                    return raw_nick_name;
                }

                public void setRaw_nick_name(String raw_nick_name) {
                    this.raw_nick_name = raw_nick_name;
                }

                public String getRaw_remark_name() {
                    return raw_remark_name;
                }

                public void setRaw_remark_name(String raw_remark_name) {
                    this.raw_remark_name = raw_remark_name;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
