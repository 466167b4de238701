package com.velvavan.entity;

import java.util.List;

public class LabeBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private List<CircleOfFriendsposts.ResponseBean.FeedsBean> records;

        public List<CircleOfFriendsposts.ResponseBean.FeedsBean> getRecords() {
            return records;
        }

        public void setRecords(List<CircleOfFriendsposts.ResponseBean.FeedsBean> records) {
            this.records = records;
        }
    }
}
