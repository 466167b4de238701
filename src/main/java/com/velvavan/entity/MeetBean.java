package com.velvavan.entity;

public class MeetBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class response {

        public static class xiangyu {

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

            public static class LocationBean {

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

        public static class info {

            private String avatar;
            private String id;
            private String nick_name;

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
        }
    }

    public static class ResponseBean {

        private InfoBean info;
        private response.xiangyu xiangyu;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public response.xiangyu getXiangyu() {
            return xiangyu;
        }

        public void setXiangyu(response.xiangyu xiangyu) {
            this.xiangyu = xiangyu;
        }

        public static class InfoBean {

            private String are_friends;

            public String getAre_friends() {
                return are_friends;
            }

            public void setAre_friends(String are_friends) {
                this.are_friends = are_friends;
            }
        }
    }
}
