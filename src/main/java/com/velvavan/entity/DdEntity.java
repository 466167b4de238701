package com.velvavan.entity;

import java.io.Serializable;

public class DdEntity implements Serializable {

    private String address;
    private String cardnum;
    private int charge_status;
    private String coupon_price;
    private String created_at;
    private String id;
    private String identifier;
    private boolean is_spell_order;
    private String left_persons_number;
    private int order_type;
    private String payment_price;
    private String phone;
    private String pic;
    private String price;
    private String product_cut_price;
    private String product_id;
    private String product_pic;
    private String product_title;
    private String receiving_at;
    private String spell_id;
    private int spell_status;
    private int status;
    private String title;
    private String total_count;
    private String user_name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public int getCharge_status() {
        return charge_status;
    }

    public void setCharge_status(int charge_status) {
        this.charge_status = charge_status;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public boolean getIs_spell_order() {
        return is_spell_order;
    }

    public void setIs_spell_order(boolean is_spell_order) {
        this.is_spell_order = is_spell_order;
    }

    public String getLeft_persons_number() {
        return left_persons_number;
    }

    public void setLeft_persons_number(String left_persons_number) {
        this.left_persons_number = left_persons_number;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getPayment_price() {
        return payment_price;
    }

    public void setPayment_price(String payment_price) {
        this.payment_price = payment_price;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_cut_price() {
        return product_cut_price;
    }

    public void setProduct_cut_price(String product_cut_price) {
        this.product_cut_price = product_cut_price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_pic() {
        return product_pic;
    }

    public void setProduct_pic(String product_pic) {
        this.product_pic = product_pic;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getReceiving_at() {
        return receiving_at;
    }

    public void setReceiving_at(String receiving_at) {
        this.receiving_at = receiving_at;
    }

    public String getSpell_id() {
        return spell_id;
    }

    public void setSpell_id(String spell_id) {
        this.spell_id = spell_id;
    }

    public int getSpell_status() {
        return spell_status;
    }

    public void setSpell_status(int spell_status) {
        this.spell_status = spell_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
