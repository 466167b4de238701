package com.velvavan.entity;

import java.util.List;

public class InterestEntity {

    private String user_limit_count;
    private List<HobbyRoot> current_hobbies;
    private List<HobbyRoot> hobbies;

    public String getUser_limit_count() {
        return user_limit_count;
    }

    public void setUser_limit_count(String user_limit_count) {
        this.user_limit_count = user_limit_count;
    }

    public List<HobbyRoot> getCurrent_hobbies() {
        return current_hobbies;
    }

    public void setCurrent_hobbies(List<HobbyRoot> current_hobbies) {
        this.current_hobbies = current_hobbies;
    }

    public List<HobbyRoot> getHobbies() {
        return hobbies;
    }

    public void setHobbies(List<HobbyRoot> hobbies) {
        this.hobbies = hobbies;
    }

    public static class HobbyRoot {

        private Boolean check_on;
        private List<Children> children;
        private Long id;
        private String name;
        private String pic;

        public Boolean getCheck_on() {
            return check_on;
        }

        public void setCheck_on(Boolean check_on) {
            this.check_on = check_on;
        }

        public List<Children> getChildren() {
            return children;
        }

        public void setChildren(List<Children> children) {
            this.children = children;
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

    public static class Children {

        private Boolean check_on;
        private Long id;
        private String name;
        private String pic;

        public Boolean getCheck_on() {
            return check_on;
        }

        public void setCheck_on(Boolean check_on) {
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
