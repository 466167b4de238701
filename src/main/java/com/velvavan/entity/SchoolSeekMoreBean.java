package com.velvavan.entity;

import java.util.List;

public class SchoolSeekMoreBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private List<String> records;

        public List<String> getRecords() {
            return records;
        }

        public void setRecords(List<String> records) {
            this.records = records;
        }
    }
}
