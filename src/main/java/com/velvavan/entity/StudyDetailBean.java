package com.velvavan.entity;

public class StudyDetailBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private ResponseBean.RecordBean record;

        public ResponseBean.RecordBean getRecord() {
            return record;
        }

        public void setRecord(ResponseBean.RecordBean record) {
            this.record = record;
        }

        public static class RecordBean {

            private String back_date;
            private String background_url;
            private String content;
            private String country_logo;
            private String fit_for;
            private String qfd_support;
            private String start_date;
            private String title;

            public String getBack_date() {
                return back_date;
            }

            public void setBack_date(String back_date) {
                this.back_date = back_date;
            }

            public String getBackground_url() {
                return background_url;
            }

            public void setBackground_url(String background_url) {
                this.background_url = background_url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCountry_logo() {
                return country_logo;
            }

            public void setCountry_logo(String country_logo) {
                this.country_logo = country_logo;
            }

            public String getFit_for() {
                return fit_for;
            }

            public void setFit_for(String fit_for) {
                this.fit_for = fit_for;
            }

            public String getQfd_support() {
                return qfd_support;
            }

            public void setQfd_support(String qfd_support) {
                this.qfd_support = qfd_support;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
