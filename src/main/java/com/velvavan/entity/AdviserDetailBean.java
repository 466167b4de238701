package com.velvavan.entity;

import java.io.Serializable;
import java.util.List;

public class AdviserDetailBean implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean implements Serializable {

        private AdviserBean adviser;
        private List<CasesBean> cases;

        public AdviserBean getAdviser() {
            return adviser;
        }

        public void setAdviser(AdviserBean adviser) {
            this.adviser = adviser;
        }

        public List<CasesBean> getCases() {
            return cases;
        }

        public void setCases(List<CasesBean> cases) {
            this.cases = cases;
        }

        public static class AdviserBean implements Serializable {

            private String assurance;
            private String consultation_count;
            private String description;
            private String good_at_majors;
            private String id;
            private String logo;
            private String org;
            private String period;
            private String phone;
            private double score;
            private String true_name;

            public String getAssurance() {
                return assurance;
            }

            public void setAssurance(String assurance) {
                this.assurance = assurance;
            }

            public String getConsultation_count() {
                return consultation_count;
            }

            public void setConsultation_count(String consultation_count) {
                this.consultation_count = consultation_count;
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

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public String getTrue_name() {
                return true_name;
            }

            public void setTrue_name(String true_name) {
                this.true_name = true_name;
            }
        }

        public static class CasesBean implements Serializable {

            private String apply_school_name;
            private String case_avatar_url;
            private String gpa;
            private String id;
            private String name;
            private String school_name;
            private String school_name_en;
            private String toelf;

            public String getApply_school_name() {
                return apply_school_name;
            }

            public void setApply_school_name(String apply_school_name) {
                this.apply_school_name = apply_school_name;
            }

            public String getCase_avatar_url() {
                return case_avatar_url;
            }

            public void setCase_avatar_url(String case_avatar_url) {
                this.case_avatar_url = case_avatar_url;
            }

            public String getGpa() {
                return gpa;
            }

            public void setGpa(String gpa) {
                this.gpa = gpa;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public String getSchool_name_en() {
                return school_name_en;
            }

            public void setSchool_name_en(String school_name_en) {
                this.school_name_en = school_name_en;
            }

            public String getToelf() {
                return toelf;
            }

            public void setToelf(String toelf) {
                this.toelf = toelf;
            }
        }
    }
}
