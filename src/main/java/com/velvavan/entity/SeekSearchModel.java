package com.velvavan.entity;

import java.util.List;

public class SeekSearchModel {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private List<ResponseBean.SchoolsBean> schools;

        public List<ResponseBean.SchoolsBean> getSchools() {
            return schools;
        }

        public void setSchools(List<ResponseBean.SchoolsBean> schools) {
            this.schools = schools;
        }

        public static class SchoolsBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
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
