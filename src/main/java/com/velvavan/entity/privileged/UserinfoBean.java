package com.velvavan.entity.privileged;

import java.io.Serializable;
import java.util.List;

public class UserinfoBean implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean implements Serializable {

        private ResponseBean.RecordBean record;

        public ResponseBean.RecordBean getRecord() {
            return record;
        }

        public void setRecord(ResponseBean.RecordBean record) {
            this.record = record;
        }

        public static class RecordBean implements Serializable {

            private String admission_year;
            private String age;
            private String avatar_url;
            private String city;
            private String constellation;
            private String degree;
            private int gender;
            private List<HobbiesBean> hobbies;
            private String id;
            private String intro;
            private String major;
            private String nick_name;
            private String school_id;
            private String school_name;

            public String getAdmission_year() {
                return admission_year;
            }

            public void setAdmission_year(String admission_year) {
                this.admission_year = admission_year;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getConstellation() {
                return constellation;
            }

            public void setConstellation(String constellation) {
                this.constellation = constellation;
            }

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public List<HobbiesBean> getHobbies() {
                return hobbies;
            }

            public void setHobbies(List<HobbiesBean> hobbies) {
                this.hobbies = hobbies;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getMajor() {
                return major;
            }

            public void setMajor(String major) {
                this.major = major;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getSchool_id() {
                return school_id;
            }

            public void setSchool_id(String school_id) {
                this.school_id = school_id;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public static class HobbiesBean implements Serializable {

                private String logo_url;
                private String name;

                public String getLogo_url() {
                    return logo_url;
                }

                public void setLogo_url(String logo_url) {
                    this.logo_url = logo_url;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
