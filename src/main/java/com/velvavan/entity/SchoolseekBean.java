package com.velvavan.entity;

import java.util.List;

public class SchoolseekBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private List<String> grade;
        private List<String> major;
        private List<String> school;

        public List<String> getGrade() {
            return grade;
        }

        public void setGrade(List<String> grade) {
            this.grade = grade;
        }

        public List<String> getMajor() {
            return major;
        }

        public void setMajor(List<String> major) {
            this.major = major;
        }

        public List<String> getSchool() {
            return school;
        }

        public void setSchool(List<String> school) {
            this.school = school;
        }
    }
}
