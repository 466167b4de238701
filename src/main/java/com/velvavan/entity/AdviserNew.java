package com.velvavan.entity;

public class AdviserNew extends Adviser_Entity {

    private String cases_count;
    private String country;
    private String description;
    private String org_description;
    private String org_logo;
    private double rate_score;

    public String getCases_count() {
        return cases_count;
    }

    public void setCases_count(String cases_count) {
        this.cases_count = cases_count;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrg_description() {
        return org_description;
    }

    public void setOrg_description(String org_description) {
        this.org_description = org_description;
    }

    public String getOrg_logo() {
        return org_logo;
    }

    public void setOrg_logo(String org_logo) {
        this.org_logo = org_logo;
    }

    public double getRate_score() {
        return rate_score;
    }

    public void setRate_score(double rate_score) {
        this.rate_score = rate_score;
    }
}
