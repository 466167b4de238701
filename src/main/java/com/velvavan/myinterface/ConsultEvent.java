package com.velvavan.myinterface;

/**
 * Asks the consulting and content pages to reload (e.g. after the city changes).
 */
public class ConsultEvent {

    private String msg;

    public ConsultEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
