package com.velvavan.entity;

import java.util.List;

public class Seek_nearSchoolModel {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private List<ResponseBean.RecordsBean> records;

        public List<ResponseBean.RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<ResponseBean.RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
