package com.velvavan.entity;

public class MajorBen {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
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
