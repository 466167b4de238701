package com.velvavan.entity;

import java.io.Serializable;
import java.util.List;

public class PersinagerBean implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean implements Serializable {

        private String admission_year;
        private String avatar_url;
        private List<FeedsBean> feeds;
        private int gender;
        private List<String> hobbies;
        private String nick_name;
        private List<CircleOfFriendsposts.ResponseBean.FeedsBean> records;
        private String school_name;

        public String getAdmission_year() {
            return admission_year;
        }

        public void setAdmission_year(String admission_year) {
            this.admission_year = admission_year;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public List<FeedsBean> getFeeds() {
            return feeds;
        }

        public void setFeeds(List<FeedsBean> feeds) {
            this.feeds = feeds;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public List<String> getHobbies() {
            return hobbies;
        }

        public void setHobbies(List<String> hobbies) {
            this.hobbies = hobbies;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public List<CircleOfFriendsposts.ResponseBean.FeedsBean> getRecords() {
            return records;
        }

        public void setRecords(List<CircleOfFriendsposts.ResponseBean.FeedsBean> records) {
            this.records = records;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public static class FeedsBean implements Serializable {

            private String avatar;
            private List<CommentsBean> comments;
            private int comments_count;
            private String content;
            private String created_at;
            private String creator_name;
            private String id;
            private List<String> pics_original;
            private String school_name;
            private String user_id;
            private List<String> vote_avatar;
            private int votes_count;
            private boolean voted;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public List<CommentsBean> getComments() {
                return comments;
            }

            public void setComments(List<CommentsBean> comments) {
                this.comments = comments;
            }

            public int getComments_count() {
                return comments_count;
            }

            public void setComments_count(int comments_count) {
                this.comments_count = comments_count;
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

            public String getCreator_name() {
                return creator_name;
            }

            public void setCreator_name(String creator_name) {
                this.creator_name = creator_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public List<String> getVote_avatar() {
                return vote_avatar;
            }

            public void setVote_avatar(List<String> vote_avatar) {
                this.vote_avatar = vote_avatar;
            }

            public int getVotes_count() {
                return votes_count;
            }

            public void setVotes_count(int votes_count) {
                this.votes_count = votes_count;
            }

            public boolean isVoted() {
                return voted;
            }

            public void setVoted(boolean voted) {
                this.voted = voted;
            }

            public static class CommentsBean implements Serializable {

                private String content;
                private String nick_name;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public void setNick_name(String nick_name) {
                    this.nick_name = nick_name;
                }
            }
        }
    }
}
