package com.velvavan.entity;

import java.io.Serializable;

public class HitEntity implements Serializable {

    private int total_count;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
