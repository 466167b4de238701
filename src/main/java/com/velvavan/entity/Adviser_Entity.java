package com.velvavan.entity;

import java.io.Serializable;
import java.util.List;

public class Adviser_Entity implements Serializable {

    private String assurance;
    private String avatar_url;
    private List<String> consul_avatars;
    private String consultation_count;
    private String country_id;
    private String country_logo;
    private String country_name;
    private List<String> good_at_exams;
    private List<String> good_at_majors;
    private String id;
    private String org_name;
    private int period;
    private String qfd_support;
    private int score;
    private String service_count;
    private String success_rate;
    private String true_name;
    private String level;
    private String logo;
    private String org;
    private String sale_intro;

    public String getAssurance() {
        return assurance;
    }

    public void setAssurance(String assurance) {
        this.assurance = assurance;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public List<String> getConsul_avatars() {
        return consul_avatars;
    }

    public void setConsul_avatars(List<String> consul_avatars) {
        this.consul_avatars = consul_avatars;
    }

    public String getConsultation_count() {
        return consultation_count;
    }

    public void setConsultation_count(String consultation_count) {
        this.consultation_count = consultation_count;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCountry_logo() {
        return country_logo;
    }

    public void setCountry_logo(String country_logo) {
        this.country_logo = country_logo;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public List<String> getGood_at_exams() {
        return good_at_exams;
    }

    public void setGood_at_exams(List<String> good_at_exams) {
        this.good_at_exams = good_at_exams;
    }

    public List<String> getGood_at_majors() {
        return good_at_majors;
    }

    public void setGood_at_majors(List<String> good_at_majors) {
        this.good_at_majors = good_at_majors;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getQfd_support() {
        return qfd_support;
    }

    public void setQfd_support(String qfd_support) {
        this.qfd_support = qfd_support;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getService_count() {
        return service_count;
    }

    public void setService_count(String service_count) {
        this.service_count = service_count;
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

    public String getSale_intro() {
        return sale_intro;
    }

    public void setSale_intro(String sale_intro) {
        this.sale_intro = sale_intro;
    }
}
