package com.velvavan.activity.circle.Entity;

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

        private String records;

        public String getRecords() {
            return records;
        }

        public void setRecords(String records) {
            this.records = records;
        }
    }
}
