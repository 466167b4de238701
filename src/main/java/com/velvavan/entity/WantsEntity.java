/*
 * Holds one item's identifiers, prices, title, picture and state flags with plain getters and
 * setters. Prices and discount are doubles and are returned as stored. They get none of the string
 * trimming or padding that the price getters of ZstqSpDetailEntity apply.
 */
package com.velvavan.entity;

/**
 * 想拼的商品
 */
public class WantsEntity {

    private int id;
    private String item_type;
    private int item_id;
    /**
     * price and origin_price are doubles, so amounts are kept as binary floating point and must be
     * rounded or formatted when shown.
     */
    private double price;
    private double origin_price;
    private String title;
    /**
     * Typed Object, so callers must check its runtime type before casting; it is null until setPic
     * is called.
     */
    private Object pic;
    /**
     * Each boolean flag starts false until set.
     */
    private boolean sold_out;
    private String status;
    private boolean desire_on;
    private boolean store_on;
    private boolean reservation_on;
    /**
     * Stored independently of price and origin_price; no getter derives one from the others.
     */
    private double discount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getPic() {
        return pic;
    }

    public void setPic(Object pic) {
        this.pic = pic;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDesire_on() {
        return desire_on;
    }

    public void setDesire_on(boolean desire_on) {
        this.desire_on = desire_on;
    }

    public boolean isStore_on() {
        return store_on;
    }

    public void setStore_on(boolean store_on) {
        this.store_on = store_on;
    }

    public boolean isReservation_on() {
        return reservation_on;
    }

    public void setReservation_on(boolean reservation_on) {
        this.reservation_on = reservation_on;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
