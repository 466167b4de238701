package com.velvavan.entity;

import java.util.List;

public class CommentDetailBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private RecordBean record;

        public RecordBean getRecord() {
            return record;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        public static class RecordBean {

            private List<ResponseBean.RecordBean.comments> comments;

            public List<ResponseBean.RecordBean.comments> getComments() {
                return comments;
            }

            public void setComments(List<ResponseBean.RecordBean.comments> comments) {
                this.comments = comments;
            }

            public static class comments {
            }
        }
    }
}
