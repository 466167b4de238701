package com.velvavan.entity;

import java.util.List;

public class WalletListEntity {

    private String balance;
    private List<WalletList> list;
    private String min_withdraw_num;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<WalletList> getList() {
        return list;
    }

    public void setList(List<WalletList> list) {
        this.list = list;
    }

    public String getMin_withdraw_num() {
        return min_withdraw_num;
    }

    public void setMin_withdraw_num(String min_withdraw_num) {
        this.min_withdraw_num = min_withdraw_num;
    }

    public static class WalletList {

        private String date;
        private String fund_type;
        private String kind;
        private String price;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getFund_type() {
            return fund_type;
        }

        public void setFund_type(String fund_type) {
            this.fund_type = fund_type;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
