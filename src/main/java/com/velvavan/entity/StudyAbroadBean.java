/*
 * Serializable wrapper for a reply made of an int status, a message and a response object that
 * holds a list of record_ entries. The nested classes are static, so each can be built on its own
 * without an outer instance. All three are Serializable, so the whole tree can be written as one
 * object graph. No field is checked or converted; dates and links stay plain strings.
 */
package com.velvavan.entity;

import java.io.Serializable;
import java.util.List;

public class StudyAbroadBean implements Serializable {

    private response response;
    /**
     * status is an int kept apart from message; nothing here ties a status value to a message.
     */
    private int status;
    private String message;

    /**
     * The qualified name picks the nested class response, not the field of the same name.
     */
    public com.velvavan.entity.StudyAbroadBean.response getResponse() {
        return response;
    }

    public void setResponse(com.velvavan.entity.StudyAbroadBean.response response) {
        this.response = response;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public  static class response implements Serializable{
        /**
         * Null until setRecord is called, so callers must check it before iterating.
         */
        private List<record_> record;

        public List<com.velvavan.entity.StudyAbroadBean.response.record_> getRecord() {
            return record;
        }

        public void setRecord(List<com.velvavan.entity.StudyAbroadBean.response.record_> record) {
            this.record = record;
        }

        /**
         * Each entry keeps its two dates, start_date and back_date, as strings with no parsing, so
         * any ordering or comparison is up to the caller.
         */
        public static class record_ implements Serializable{

            private String title;
            /**
             * id is an int while every other field of an entry is a String.
             */
            private int id;
            private String start_date;
            private String back_date;
            private String fit_for;
            private String country_logo;
            private String content;
            private String background_url;
            private String qfd_support;
            private String kind;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getQfd_support() {
                return qfd_support;
            }

            public void setQfd_support(String qfd_support) {
                this.qfd_support = qfd_support;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getBack_date() {
                return back_date;
            }

            public void setBack_date(String back_date) {
                this.back_date = back_date;
            }

            public String getFit_for() {
                return fit_for;
            }

            public void setFit_for(String fit_for) {
                this.fit_for = fit_for;
            }

            public String getCountry_logo() {
                return country_logo;
            }

            public void setCountry_logo(String country_logo) {
                this.country_logo = country_logo;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getBackground_url() {
                return background_url;
            }

            public void setBackground_url(String background_url) {
                this.background_url = background_url;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }
        }
    }
}
