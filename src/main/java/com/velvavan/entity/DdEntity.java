package com.velvavan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DdEntity implements Parcelable {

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
    private int product_id;
    private String product_pic;
    private String product_title;
    private String receiving_at;
    private String spell_id;
    private int spell_status;
    private int status;
    private String title;
    private String total_count;
    private String user_name;

    public DdEntity() {
    }

    protected DdEntity(Parcel in) {
        address = in.readString();
        cardnum = in.readString();
        charge_status = in.readInt();
        coupon_price = in.readString();
        created_at = in.readString();
        id = in.readString();
        identifier = in.readString();
        is_spell_order = in.readByte() != 0;
        left_persons_number = in.readString();
        order_type = in.readInt();
        payment_price = in.readString();
        phone = in.readString();
        pic = in.readString();
        price = in.readString();
        product_cut_price = in.readString();
        product_id = in.readInt();
        product_pic = in.readString();
        product_title = in.readString();
        receiving_at = in.readString();
        spell_id = in.readString();
        spell_status = in.readInt();
        status = in.readInt();
        title = in.readString();
        total_count = in.readString();
        user_name = in.readString();
    }

    public static final Creator<DdEntity> CREATOR = new Creator<DdEntity>() {
        @Override
        public DdEntity createFromParcel(Parcel in) {
            return new DdEntity(in);
        }

        @Override
        public DdEntity[] newArray(int size) {
            return new DdEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(cardnum);
        dest.writeInt(charge_status);
        dest.writeString(coupon_price);
        dest.writeString(created_at);
        dest.writeString(id);
        dest.writeString(identifier);
        dest.writeByte((byte) (is_spell_order ? 1 : 0));
        dest.writeString(left_persons_number);
        dest.writeInt(order_type);
        dest.writeString(payment_price);
        dest.writeString(phone);
        dest.writeString(pic);
        dest.writeString(price);
        dest.writeString(product_cut_price);
        dest.writeInt(product_id);
        dest.writeString(product_pic);
        dest.writeString(product_title);
        dest.writeString(receiving_at);
        dest.writeString(spell_id);
        dest.writeInt(spell_status);
        dest.writeInt(status);
        dest.writeString(title);
        dest.writeString(total_count);
        dest.writeString(user_name);
    }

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

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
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
