package com.velvavan.rxevent.rxbus.pojo;

public class Msg {
    public int code;
    public Object object;
    public Object other;
    public Object extra;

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
