package com.velvavan.entity;

import java.util.List;

public class WalletEntity {

    private String ad_fee;
    private List<ADS> ads;
    private String balance;
    private String invite_fee;
    private String remuneration_fee;

    public String getAd_fee() {
        return ad_fee;
    }

    public void setAd_fee(String ad_fee) {
        this.ad_fee = ad_fee;
    }

    public List<ADS> getAds() {
        return ads;
    }

    public void setAds(List<ADS> ads) {
        this.ads = ads;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getInvite_fee() {
        return invite_fee;
    }

    public void setInvite_fee(String invite_fee) {
        this.invite_fee = invite_fee;
    }

    public String getRemuneration_fee() {
        return remuneration_fee;
    }

    public void setRemuneration_fee(String remuneration_fee) {
        this.remuneration_fee = remuneration_fee;
    }
}
