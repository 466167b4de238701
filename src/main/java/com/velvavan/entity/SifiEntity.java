/*
 * Plain holder of two strings, header and oher, each with a getter and setter that store and
 * return the value unchanged.
 */
package com.velvavan.entity;

public class SifiEntity {
    private String header,oher;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getOher() {
        return oher;
    }

    public void setOher(String oher) {
        this.oher = oher;
    }
}
