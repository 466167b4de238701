package com.velvavan.activity.textpic.ben;

import java.util.List;

public class SelectLableResponse {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private List<com.velvavan.activity.circle.Entity.CircleTabs> records;

        public List<com.velvavan.activity.circle.Entity.CircleTabs> getRecords() {
            return records;
        }

        public void setRecords(List<com.velvavan.activity.circle.Entity.CircleTabs> records) {
            this.records = records;
        }
    }
}
