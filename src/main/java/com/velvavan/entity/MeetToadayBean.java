package com.velvavan.entity;

import java.util.List;

public class MeetToadayBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class response {

        public static class records {

            private InfoBean info;
            private MeetBean.response.xiangyu xiangyu;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public MeetBean.response.xiangyu getXiangyu() {
                return xiangyu;
            }

            public void setXiangyu(MeetBean.response.xiangyu xiangyu) {
                this.xiangyu = xiangyu;
            }

            public static class InfoBean {

                private String age;
                private String avatar;
                private String city;
                private String constellation;
                private String gender;
                private String grade;
                private List<HobbiesBean> hobbies;
                private String id;
                private String major_name;
                private String school_name;

                public String getAge() {
                    return age;
                }

                public void setAge(String age) {
                    this.age = age;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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

                public String getGender() {
                    return gender;
                }

                public void setGender(String gender) {
                    this.gender = gender;
                }

                public String getGrade() {
                    return grade;
                }

                public void setGrade(String grade) {
                    this.grade = grade;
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

                public String getMajor_name() {
                    return major_name;
                }

                public void setMajor_name(String major_name) {
                    this.major_name = major_name;
                }

                public String getSchool_name() {
                    return school_name;
                }

                public void setSchool_name(String school_name) {
                    this.school_name = school_name;
                }

                public static class HobbiesBean {
                }
            }
        }
    }

    public static class ResponseBean {

        private List<response.records> records;

        public List<response.records> getRecords() {
            return records;
        }

        public void setRecords(List<response.records> records) {
            this.records = records;
        }
    }
}
