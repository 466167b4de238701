package com.velvavan.entity;

import java.io.Serializable;

public class SchoolEntity implements Serializable {

    private String admission_rate;
    private String adviser_id;
    private String adviser_name;
    private String ename;
    private int id;
    private String language_requirement_ielts;
    private String name;
    private String nature_of_school;
    private String school_address;
    private String schoollogo;
    private String share_url;
    private String students_population;
    private String tuition;
    private String views_count;
    private String worldwide_university_ranking;
    private boolean store_on;
    private String free;
    private int img;
    private String rank;

    public String getAdmission_rate() {
        return admission_rate;
    }

    public void setAdmission_rate(String admission_rate) {
        this.admission_rate = admission_rate;
    }

    public String getAdviser_id() {
        return adviser_id;
    }

    public void setAdviser_id(String adviser_id) {
        this.adviser_id = adviser_id;
    }

    public String getAdviser_name() {
        return adviser_name;
    }

    public void setAdviser_name(String adviser_name) {
        this.adviser_name = adviser_name;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLanguage_requirement_ielts() {
        return language_requirement_ielts;
    }

    public void setLanguage_requirement_ielts(String language_requirement_ielts) {
        this.language_requirement_ielts = language_requirement_ielts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNature_of_school() {
        return nature_of_school;
    }

    public void setNature_of_school(String nature_of_school) {
        this.nature_of_school = nature_of_school;
    }

    public String getSchool_address() {
        return school_address;
    }

    public void setSchool_address(String school_address) {
        this.school_address = school_address;
    }

    public String getSchoollogo() {
        return schoollogo;
    }

    public void setSchoollogo(String schoollogo) {
        this.schoollogo = schoollogo;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getStudents_population() {
        return students_population;
    }

    public void setStudents_population(String students_population) {
        this.students_population = students_population;
    }

    public String getTuition() {
        return tuition;
    }

    public void setTuition(String tuition) {
        this.tuition = tuition;
    }

    public String getViews_count() {
        return views_count;
    }

    public void setViews_count(String views_count) {
        this.views_count = views_count;
    }

    public String getWorldwide_university_ranking() {
        return worldwide_university_ranking;
    }

    public void setWorldwide_university_ranking(String worldwide_university_ranking) {
        this.worldwide_university_ranking = worldwide_university_ranking;
    }

    public boolean isStore_on() {
        return store_on;
    }

    public void setStore_on(boolean store_on) {
        this.store_on = store_on;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
