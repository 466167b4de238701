package com.velvavan.entity;

import java.util.List;

public class MajorBen {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private List<MajorEntity> records;

        public List<MajorEntity> getRecords() {
            return records;
        }

        public void setRecords(List<MajorEntity> records) {
            this.records = records;
        }
    }
}
