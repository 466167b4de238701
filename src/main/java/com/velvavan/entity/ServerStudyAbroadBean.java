package com.velvavan.entity;

import java.util.List;

public class ServerStudyAbroadBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class response {

        public static class countries_filter {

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

        public static class org_filter {

            private String id;
            private String item_type;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getItem_type() {
                return item_type;
            }

            public void setItem_type(String item_type) {
                this.item_type = item_type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class majors_filter {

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

        public static class exams_filter {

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

        public static class order_filter {

            private String consultation_count_asc;
            private String consultation_count_desc;
            private String period_asc;
            private String period_desc;

            public String getConsultation_count_asc() {
                return consultation_count_asc;
            }

            public void setConsultation_count_asc(String consultation_count_asc) {
                this.consultation_count_asc = consultation_count_asc;
            }

            public String getConsultation_count_desc() {
                return consultation_count_desc;
            }

            public void setConsultation_count_desc(String consultation_count_desc) {
                this.consultation_count_desc = consultation_count_desc;
            }

            public String getPeriod_asc() {
                return period_asc;
            }

            public void setPeriod_asc(String period_asc) {
                this.period_asc = period_asc;
            }

            public String getPeriod_desc() {
                return period_desc;
            }

            public void setPeriod_desc(String period_desc) {
                this.period_desc = period_desc;
            }
        }
    }

    public static class ResponseBean {

        private List<Adviser_Entity> advisers;
        private response.order_filter order_filter;
        private List<String> tags;
        private List<response.countries_filter> countries_filter;
        private List<response.exams_filter> exams_filter;
        private List<response.majors_filter> majors_filter;
        private List<response.org_filter> org_filter;

        public List<Adviser_Entity> getAdvisers() {
            return advisers;
        }

        public void setAdvisers(List<Adviser_Entity> advisers) {
            this.advisers = advisers;
        }

        public response.order_filter getOrder_filter() {
            return order_filter;
        }

        public void setOrder_filter(response.order_filter order_filter) {
            this.order_filter = order_filter;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<response.countries_filter> getCountries_filter() {
            return countries_filter;
        }

        public void setCountries_filter(List<response.countries_filter> countries_filter) {
            this.countries_filter = countries_filter;
        }

        public List<response.exams_filter> getExams_filter() {
            return exams_filter;
        }

        public void setExams_filter(List<response.exams_filter> exams_filter) {
            this.exams_filter = exams_filter;
        }

        public List<response.majors_filter> getMajors_filter() {
            return majors_filter;
        }

        public void setMajors_filter(List<response.majors_filter> majors_filter) {
            this.majors_filter = majors_filter;
        }

        public List<response.org_filter> getOrg_filter() {
            return org_filter;
        }

        public void setOrg_filter(List<response.org_filter> org_filter) {
            this.org_filter = org_filter;
        }
    }
}
