package com.velvavan.activity.circle.Entity;

import java.util.List;

public class EditTabsRespose {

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

        private List<CircleTabs> categories;
        private List<CircleTabs> customed;
        private List<CircleTabs> fixed;

        public List<CircleTabs> getCategories() {
            return categories;
        }

        public void setCategories(List<CircleTabs> categories) {
            this.categories = categories;
        }

        public List<CircleTabs> getCustomed() {
            return customed;
        }

        public void setCustomed(List<CircleTabs> customed) {
            this.customed = customed;
        }

        public List<CircleTabs> getFixed() {
            return fixed;
        }

        public void setFixed(List<CircleTabs> fixed) {
            this.fixed = fixed;
        }
    }
}
