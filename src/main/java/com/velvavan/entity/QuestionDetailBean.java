package com.velvavan.entity;

import java.util.List;

public class QuestionDetailBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class response {

        public static class record_ {

            private List<response.record_.comments> comments;
            private String comments_count;
            private String content;
            private String creator_avatar;
            private String creator_name;
            private String gender;
            private String id;
            private boolean is_creator;
            private List<String> pics_original;
            private String school_name;
            private List<String> vote_avatars;
            private boolean voted;
            private int votes_count;

            public List<response.record_.comments> getComments() {
                return comments;
            }

            public void setComments(List<response.record_.comments> comments) {
                this.comments = comments;
            }

            public String getComments_count() {
                return comments_count;
            }

            public void setComments_count(String comments_count) {
                this.comments_count = comments_count;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreator_avatar() {
                return creator_avatar;
            }

            public void setCreator_avatar(String creator_avatar) {
                this.creator_avatar = creator_avatar;
            }

            public String getCreator_name() {
                return creator_name;
            }

            public void setCreator_name(String creator_name) {
                this.creator_name = creator_name;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean getIs_creator() {
                return is_creator;
            }

            public void setIs_creator(boolean is_creator) {
                this.is_creator = is_creator;
            }

            public List<String> getPics_original() {
                return pics_original;
            }

            public void setPics_original(List<String> pics_original) {
                this.pics_original = pics_original;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public List<String> getVote_avatars() {
                return vote_avatars;
            }

            public void setVote_avatars(List<String> vote_avatars) {
                this.vote_avatars = vote_avatars;
            }

            public boolean getVoted() {
                return voted;
            }

            public void setVoted(boolean voted) {
                this.voted = voted;
            }

            public int getVotes_count() {
                return votes_count;
            }

            public void setVotes_count(int votes_count) {
                this.votes_count = votes_count;
            }

            public static class comments {

                private String avatar_url;
                private String content;
                private String created_at;
                private String gender;
                private int id;
                private String nick_name;
                private String school_name;
                private boolean voted;
                private int votes_count;

                public String getAvatar_url() {
                    return avatar_url;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getGender() {
                    return gender;
                }

                public void setGender(String gender) {
                    this.gender = gender;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                public boolean getVoted() {
                    return voted;
                }

                public void setVoted(boolean voted) {
                    this.voted = voted;
                }

                public int getVotes_count() {
                    return votes_count;
                }

                public void setVotes_count(int votes_count) {
                    this.votes_count = votes_count;
                }
            }
        }
    }

    public static class ResponseBean {

        private response.record_ record;

        public response.record_ getRecord() {
            return record;
        }

        public void setRecord(response.record_ record) {
            this.record = record;
        }
    }
}
