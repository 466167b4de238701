package com.velvavan.entity;

import java.util.List;

public class InvitationRankEntity {

    private List<ADS> ads;
    private List<Rank> ranks;

    public List<ADS> getAds() {
        return ads;
    }

    public void setAds(List<ADS> ads) {
        this.ads = ads;
    }

    public List<Rank> getRanks() {
        return ranks;
    }

    public void setRanks(List<Rank> ranks) {
        this.ranks = ranks;
    }

    public static class Rank {

        private String avatar;
        private String cash_back;
        private String gender;
        private String invites_count;
        private String nick_name;
        private String school_name;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCash_back() {
            return cash_back;
        }

        public void setCash_back(String cash_back) {
            this.cash_back = cash_back;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getInvites_count() {
            return invites_count;
        }

        public void setInvites_count(String invites_count) {
            this.invites_count = invites_count;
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
