package com.velvavan.rxevent.rxbus.pojo;

public class Msg {
    public static final int CircleMsg = 1126;
    public int code;
    public Object object;
    public Object other;
    public Object extra;

    public Msg() {
    }

    public void setType(int type) {
        this.code = type;
    }

    public void setName(String name) {
        this.other = name;
    }

    public void setContent(String content) {
        this.object = content;
    }

    public String getContent() {
        return object instanceof String ? (String) object : null;
    }

    public Msg(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public Msg(int code, Object object, Object other) {
        this.code = code;
        this.object = object;
        this.other = other;
    }

    public Msg(int code, Object object, Object other, Object extra) {
        this.code = code;
        this.object = object;
        this.other = other;
        this.extra = extra;
    }
}
