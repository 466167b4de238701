package com.velvavan.entity;

import java.io.Serializable;
import java.util.List;

public class PersonAnserBean implements Serializable {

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

    public static class ResponseBean implements Serializable {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements Serializable {

            private List<Comments_avatarBean> comments_avatar;
            private String content;
            private String created_at;
            private int id;
            private List<ImagesBean> images;
            private int kind;
            private String location;
            private String notify_msg;
            private String selected_msg;
            private SharingEbtity sharing;
            private List<String> tags;
            private List<Vote_avatarEntity> vote_avatar;
            private boolean voted;
            private boolean disliked_on;
            private int dislikes_count;
            private int votes_count;

            public List<Comments_avatarBean> getComments_avatar() {
                return comments_avatar;
            }

            public void setComments_avatar(List<Comments_avatarBean> comments_avatar) {
                this.comments_avatar = comments_avatar;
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public int getKind() {
                return kind;
            }

            public void setKind(int kind) {
                this.kind = kind;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getNotify_msg() {
                return notify_msg;
            }

            public void setNotify_msg(String notify_msg) {
                this.notify_msg = notify_msg;
            }

            public String getSelected_msg() {
                return selected_msg;
            }

            public void setSelected_msg(String selected_msg) {
                this.selected_msg = selected_msg;
            }

            public SharingEbtity getSharing() {
                return sharing;
            }

            public void setSharing(SharingEbtity sharing) {
                this.sharing = sharing;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public List<Vote_avatarEntity> getVote_avatar() {
                return vote_avatar;
            }

            public void setVote_avatar(List<Vote_avatarEntity> vote_avatar) {
                this.vote_avatar = vote_avatar;
            }

            public boolean isVoted() {
                return voted;
            }

            public void setVoted(boolean voted) {
                this.voted = voted;
            }

            public boolean getDisliked_on() {
                return disliked_on;
            }

            public void setDisliked_on(boolean disliked_on) {
                this.disliked_on = disliked_on;
            }

            public int getDislikes_count() {
                return dislikes_count;
            }

            public void setDislikes_count(int dislikes_count) {
                this.dislikes_count = dislikes_count;
            }

            public int getVotes_count() {
                return votes_count;
            }

            public void setVotes_count(int votes_count) {
                this.votes_count = votes_count;
            }

            public static class Comments_avatarBean implements Serializable {

                private String avatar_url;
                private int gender;
                private String id;
                private String major;
                private String nick_name;

                public String getAvatar_url() {
                    return avatar_url;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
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
            }
        }
    }
}
