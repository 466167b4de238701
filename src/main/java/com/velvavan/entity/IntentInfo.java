package com.velvavan.entity;

import java.io.Serializable;

public class IntentInfo implements Serializable {

    private String name;
    private String phone;
    private String gender;
    private String city;
    private String school_id;
    private String major_id;
    private String grade;
    private String degree;
    private String hobbies;

    public IntentInfo(String name, String phone, String gender, String city, String school_id, String major_id, String grade, String degree, String hobbies) {
        this.name = name;
        this.phone = phone;
        this.gender = gender;
        this.city = city;
        this.school_id = school_id;
        this.major_id = major_id;
        this.grade = grade;
        this.degree = degree;
        this.hobbies = hobbies;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getMajor_id() {
        return major_id;
    }

    public void setMajor_id(String major_id) {
        this.major_id = major_id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }
}
