package com.velvavan.entity;

import java.io.Serializable;

public class Adviser implements Serializable {

    private String assurance;
    private String category;
    private String consultation_count;
    private String id;
    private String level;
    private String logo;
    private String org;
    private int period;
    private String sale_intro;
    private String success_rate;
    private String true_name;

    public String getAssurance() {
        return assurance;
    }

    public void setAssurance(String assurance) {
        this.assurance = assurance;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getConsultation_count() {
        return consultation_count;
    }

    public void setConsultation_count(String consultation_count) {
        this.consultation_count = consultation_count;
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

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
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
