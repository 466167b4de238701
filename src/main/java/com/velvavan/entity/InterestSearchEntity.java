package com.velvavan.entity;

import java.util.List;

public class InterestSearchEntity {

    private List<String> history;
    private String placeholder;
    private List<Hot> hot;

    public List<String> getHistory() {
        return history;
    }

    public void setHistory(List<String> history) {
        this.history = history;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public List<Hot> getHot() {
        return hot;
    }

    public void setHot(List<Hot> hot) {
        this.hot = hot;
    }

    public static class Hot {

        private boolean check_on;
        private Long id;
        private String name;
        private String pic;

        public boolean getCheck_on() {
            return check_on;
        }

        public void setCheck_on(boolean check_on) {
            this.check_on = check_on;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
