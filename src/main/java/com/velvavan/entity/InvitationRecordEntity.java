package com.velvavan.entity;

import java.util.List;

public class InvitationRecordEntity {

    private String cash_back;
    private String invites_count;
    private String useful_cash_back;
    private List<InvitationRecord> records;

    public String getCash_back() {
        return cash_back;
    }

    public void setCash_back(String cash_back) {
        this.cash_back = cash_back;
    }

    public String getInvites_count() {
        return invites_count;
    }

    public void setInvites_count(String invites_count) {
        this.invites_count = invites_count;
    }

    public String getUseful_cash_back() {
        return useful_cash_back;
    }

    public void setUseful_cash_back(String useful_cash_back) {
        this.useful_cash_back = useful_cash_back;
    }

    public List<InvitationRecord> getRecords() {
        return records;
    }

    public void setRecords(List<InvitationRecord> records) {
        this.records = records;
    }

    public static class InvitationRecord {

        private String date;
        private String invite_type;
        private String name;
        private String price;
        private String reg_date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getInvite_type() {
            return invite_type;
        }

        public void setInvite_type(String invite_type) {
            this.invite_type = invite_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getReg_date() {
            return reg_date;
        }

        public void setReg_date(String reg_date) {
            this.reg_date = reg_date;
        }
    }
}
