package com.velvavan.entity;

import java.io.Serializable;
import java.util.List;

public class MeetBean implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class response implements Serializable {

        public static class xiangyu implements Serializable {

            private LocationBean location;
            private String meeting_time;
            private String today_count;
            private String total_count;

            public LocationBean getLocation() {
                return location;
            }

            public void setLocation(LocationBean location) {
                this.location = location;
            }

            public String getMeeting_time() {
                return meeting_time;
            }

            public void setMeeting_time(String meeting_time) {
                this.meeting_time = meeting_time;
            }

            public String getToday_count() {
                return today_count;
            }

            public void setToday_count(String today_count) {
                this.today_count = today_count;
            }

            public String getTotal_count() {
                return total_count;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }

            public static class LocationBean implements Serializable {

                private String latitude;
                private String longitude;

                public String getLatitude() {
                    return latitude;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }
            }
        }

        public static class info implements Serializable {

            private String avatar;
            private String id;
            private String nick_name;
            private String age;
            private String city;
            private String constellation;
            private String gender;
            private String grade;
            private List<String> hobbies;
            private String major_name;
            private String school_name;
            private String are_friends;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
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

            public List<String> getHobbies() {
                return hobbies;
            }

            public void setHobbies(List<String> hobbies) {
                this.hobbies = hobbies;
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

            public String getAre_friends() {
                return are_friends;
            }

            public void setAre_friends(String are_friends) {
                this.are_friends = are_friends;
            }
        }
    }

    public static class ResponseBean implements Serializable {

        private response.info info;
        private response.xiangyu xiangyu;

        public response.info getInfo() {
            return info;
        }

        public void setInfo(response.info info) {
            this.info = info;
        }

        public response.xiangyu getXiangyu() {
            return xiangyu;
        }

        public void setXiangyu(response.xiangyu xiangyu) {
            this.xiangyu = xiangyu;
        }
    }
}
