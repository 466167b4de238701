package com.velvavan.entity;

import java.util.List;

public class HobbiesPage {

    private List<Boolean> booleenlist;
    private List<hobbieslist> hobbieslist;
    private String titlename;

    public List<Boolean> getBooleenlist() {
        return booleenlist;
    }

    public void setBooleenlist(List<Boolean> booleenlist) {
        this.booleenlist = booleenlist;
    }

    public List<hobbieslist> getHobbieslist() {
        return hobbieslist;
    }

    public void setHobbieslist(List<hobbieslist> hobbieslist) {
        this.hobbieslist = hobbieslist;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public static class hobbieslist {

        private String name;
        private String pic;
        private String id;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
