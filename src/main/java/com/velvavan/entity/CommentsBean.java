package com.velvavan.entity;

import java.util.List;

public class CommentsBean {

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

    public static class response {

        public static class comments {
        }
    }

    public static class ResponseBean {

        private List<response.comments> comments;

        public List<response.comments> getComments() {
            return comments;
        }

        public void setComments(List<response.comments> comments) {
            this.comments = comments;
        }
    }
}
