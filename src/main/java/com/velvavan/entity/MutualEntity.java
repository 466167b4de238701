package com.velvavan.entity;

import java.util.List;

public class MutualEntity {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private List<MutualRecords> records;

        public List<MutualRecords> getRecords() {
            return records;
        }

        public void setRecords(List<MutualRecords> records) {
            this.records = records;
        }
    }
}
