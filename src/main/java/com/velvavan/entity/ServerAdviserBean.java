package com.velvavan.entity;

import java.util.List;

public class ServerAdviserBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        private List<Adviser_Entity> advisers;

        public List<Adviser_Entity> getAdvisers() {
            return advisers;
        }

        public void setAdvisers(List<Adviser_Entity> advisers) {
            this.advisers = advisers;
        }
    }
}
