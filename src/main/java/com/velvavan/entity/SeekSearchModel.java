package com.velvavan.entity;

import java.io.Serializable;
import java.util.List;

public class SeekSearchModel implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean implements Serializable {

        private List<ResponseBean.SchoolsBean> schools;

        public List<ResponseBean.SchoolsBean> getSchools() {
            return schools;
        }

        public void setSchools(List<ResponseBean.SchoolsBean> schools) {
            this.schools = schools;
        }

        public static class SchoolsBean implements Serializable {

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
