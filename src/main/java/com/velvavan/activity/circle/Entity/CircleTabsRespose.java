package com.velvavan.activity.circle.Entity;

import java.util.List;

public class CircleTabsRespose {

    private ResponseBean response;
    private int status;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResponseBean {

        private List<CircleTabs> records;

        public List<CircleTabs> getRecords() {
            return records;
        }

        public void setRecords(List<CircleTabs> records) {
            this.records = records;
        }
    }
}
