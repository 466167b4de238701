package com.velvavan.entity;

import java.io.Serializable;
import java.util.List;

public class CircleOfFriendsposts implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean implements Serializable {

        private List<FeedsBean> feeds;
        private HitEntity hit;
        private List<AdsEntity> top_ads;
        private boolean completed_user;

        public List<FeedsBean> getFeeds() {
            return feeds;
        }

        public void setFeeds(List<FeedsBean> feeds) {
            this.feeds = feeds;
        }

        public HitEntity getHit() {
            return hit;
        }

        public void setHit(HitEntity hit) {
            this.hit = hit;
        }

        public List<AdsEntity> getTop_ads() {
            return top_ads;
        }

        public void setTop_ads(List<AdsEntity> top_ads) {
            this.top_ads = top_ads;
        }

        public boolean isCompleted_user() {
            return completed_user;
        }

        public void setCompleted_user(boolean completed_user) {
            this.completed_user = completed_user;
        }

        public static class FeedsBean implements Serializable {

            private List<AdsEntity> ads;
            private String age;
            private int are_friends;
            private String avatar;
            private List<ResponseBean.FeedsBean.comments> comments;
            private List<CommentAvater> comments_avatar;
            private int comments_count;
            private String content;
            private String created_at;
            private String creator_name;
            private int dislikes_count;
            private String forwards_count;
            private String gender;
            private Integer id;
            private List<ImagesBean> images;
            private int kind;
            private String location;
            private String major_name;
            private String notify_msg;
            private List<String> pics_original;
            private List<String> pics_small;
            private List<RecommendFriendsBean.ResponseBean.RecommendBean> recommend;
            private String recommend_type;
            private String school_name;
            private String selected_msg;
            private SharingEbtity sharing;
            private String sharing_url;
            private List<String> tags;
            private int user_id;
            private String views_count;
            private List<Vote_avatarEntity> vote_avatar;
            private int votes_count;
            private boolean ad_on;
            private boolean disliked_on;
            private boolean voted;

            public List<AdsEntity> getAds() {
                return ads;
            }

            public void setAds(List<AdsEntity> ads) {
                this.ads = ads;
            }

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

            public List<ResponseBean.FeedsBean.comments> getComments() {
                return comments;
            }

            public void setComments(List<ResponseBean.FeedsBean.comments> comments) {
                this.comments = comments;
            }

            public List<CommentAvater> getComments_avatar() {
                return comments_avatar;
            }

            public void setComments_avatar(List<CommentAvater> comments_avatar) {
                this.comments_avatar = comments_avatar;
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

            public int getDislikes_count() {
                return dislikes_count;
            }

            public void setDislikes_count(int dislikes_count) {
                this.dislikes_count = dislikes_count;
            }

            public String getForwards_count() {
                return forwards_count;
            }

            public void setForwards_count(String forwards_count) {
                this.forwards_count = forwards_count;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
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

            public String getMajor_name() {
                return major_name;
            }

            public void setMajor_name(String major_name) {
                this.major_name = major_name;
            }

            public String getNotify_msg() {
                return notify_msg;
            }

            public void setNotify_msg(String notify_msg) {
                this.notify_msg = notify_msg;
            }

            public List<String> getPics_original() {
                return pics_original;
            }

            public void setPics_original(List<String> pics_original) {
                this.pics_original = pics_original;
            }

            public List<String> getPics_small() {
                return pics_small;
            }

            public void setPics_small(List<String> pics_small) {
                this.pics_small = pics_small;
            }

            public List<RecommendFriendsBean.ResponseBean.RecommendBean> getRecommend() {
                return recommend;
            }

            public void setRecommend(List<RecommendFriendsBean.ResponseBean.RecommendBean> recommend) {
                this.recommend = recommend;
            }

            public String getRecommend_type() {
                return recommend_type;
            }

            public void setRecommend_type(String recommend_type) {
                this.recommend_type = recommend_type;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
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

            public String getSharing_url() {
                return sharing_url;
            }

            public void setSharing_url(String sharing_url) {
                this.sharing_url = sharing_url;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getViews_count() {
                return views_count;
            }

            public void setViews_count(String views_count) {
                this.views_count = views_count;
            }

            public List<Vote_avatarEntity> getVote_avatar() {
                return vote_avatar;
            }

            public void setVote_avatar(List<Vote_avatarEntity> vote_avatar) {
                this.vote_avatar = vote_avatar;
            }

            public int getVotes_count() {
                return votes_count;
            }

            public void setVotes_count(int votes_count) {
                this.votes_count = votes_count;
            }

            public boolean isAd_on() {
                return ad_on;
            }

            public void setAd_on(boolean ad_on) {
                this.ad_on = ad_on;
            }

            public boolean isDisliked_on() {
                return disliked_on;
            }

            public void setDisliked_on(boolean disliked_on) {
                this.disliked_on = disliked_on;
            }

            public boolean isVoted() {
                return voted;
            }

            public void setVoted(boolean voted) {
                this.voted = voted;
            }

            public static class comments implements Serializable {

                private String avatar_url;
                private String content;
                private String created_at;
                private int created_gender;
                private String creator_name;
                private int dislikes_count;
                private String id;
                private String major_name;
                private String nick_name;
                private String reply_nick_name;
                private String school_name;
                private int votes_count;
                private boolean disliked_on;
                private boolean voted;
                private String creator_id;
                private boolean delete_on;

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

                public int getCreated_gender() {
                    return created_gender;
                }

                public void setCreated_gender(int created_gender) {
                    this.created_gender = created_gender;
                }

                public String getCreator_name() {
                    return creator_name;
                }

                public void setCreator_name(String creator_name) {
                    this.creator_name = creator_name;
                }

                public int getDislikes_count() {
                    return dislikes_count;
                }

                public void setDislikes_count(int dislikes_count) {
                    this.dislikes_count = dislikes_count;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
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

                public String getReply_nick_name() {
                    return reply_nick_name;
                }

                public void setReply_nick_name(String reply_nick_name) {
                    this.reply_nick_name = reply_nick_name;
                }

                public String getSchool_name() {
                    return school_name;
                }

                public void setSchool_name(String school_name) {
                    this.school_name = school_name;
                }

                public int getVotes_count() {
                    return votes_count;
                }

                public void setVotes_count(int votes_count) {
                    this.votes_count = votes_count;
                }

                public boolean isDisliked_on() {
                    return disliked_on;
                }

                public void setDisliked_on(boolean disliked_on) {
                    this.disliked_on = disliked_on;
                }

                public boolean isVoted() {
                    return voted;
                }

                public void setVoted(boolean voted) {
                    this.voted = voted;
                }

                public String getCreator_id() {
                    return creator_id;
                }

                public void setCreator_id(String creator_id) {
                    this.creator_id = creator_id;
                }

                public boolean getDelete_on() {
                    return delete_on;
                }

                public void setDelete_on(boolean delete_on) {
                    this.delete_on = delete_on;
                }
            }

            public static class Vote_avatar implements Serializable {
            }
        }
    }

    public static class CommentAvater implements Serializable {

        private String avatar_url;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }
    }
}
