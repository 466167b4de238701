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

            private MeetBean.response.info info;
            private MeetBean.response.xiangyu xiangyu;

            public MeetBean.response.info getInfo() {
                return info;
            }

            public void setInfo(MeetBean.response.info info) {
                this.info = info;
            }

            public MeetBean.response.xiangyu getXiangyu() {
                return xiangyu;
            }

            public void setXiangyu(MeetBean.response.xiangyu xiangyu) {
                this.xiangyu = xiangyu;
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
