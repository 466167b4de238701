package com.velvavan.entity;

import java.io.Serializable;

public class AdviserNew implements Serializable {

    private String assurance;
    private String cases_count;
    private String consultation_count;
    private String country;
    private String description;
    private String good_at_majors;
    private String id;
    private String level;
    private String logo;
    private String org;
    private String org_description;
    private String org_logo;
    private String period;
    private double rate_score;
    private String sale_intro;
    private String success_rate;
    private String true_name;

    public String getAssurance() {
        return assurance;
    }

    public void setAssurance(String assurance) {
        this.assurance = assurance;
    }

    public String getCases_count() {
        return cases_count;
    }

    public void setCases_count(String cases_count) {
        this.cases_count = cases_count;
    }

    public String getConsultation_count() {
        return consultation_count;
    }

    public void setConsultation_count(String consultation_count) {
        this.consultation_count = consultation_count;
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

    public String getGood_at_majors() {
        return good_at_majors;
    }

    public void setGood_at_majors(String good_at_majors) {
        this.good_at_majors = good_at_majors;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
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

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public double getRate_score() {
        return rate_score;
    }

    public void setRate_score(double rate_score) {
        this.rate_score = rate_score;
    }

    public String getSale_intro() {
        return sale_intro;
    }

    public void setSale_intro(String sale_intro) {
        this.sale_intro = sale_intro;
    }

    public String getSuccess_rate() {
        return success_rate;
    }

    public void setSuccess_rate(String success_rate) {
        this.success_rate = success_rate;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }
}
