package com.velvavan.entity;

import java.io.Serializable;
import java.util.List;

public class CommentsBean implements Serializable {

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

    public static class response implements Serializable {

        public static class comments implements Serializable {
        }
    }

    public static class ResponseBean implements Serializable {

        private List<CircleOfFriendsposts.ResponseBean.FeedsBean.comments> comments;

        public List<CircleOfFriendsposts.ResponseBean.FeedsBean.comments> getComments() {
            return comments;
        }

        public void setComments(List<CircleOfFriendsposts.ResponseBean.FeedsBean.comments> comments) {
            this.comments = comments;
        }
    }
}
