package com.velvavan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZstqEntity implements Parcelable {

    private String category_name;
    private String closing_time;
    private String current_time;
    private int cut_price;
    private int discount;
    private String id;
    private String origin_price;
    private String pic;
    private List<String> pics;
    private String price;
    private int remain_count;
    private int sale_percent;
    private String status;
    private String title;
    private String views_count;
    private boolean buy_on;
    private boolean desire_on;
    private boolean published;
    private boolean reservation_on;
    private boolean sold_out;
    private boolean special_on;

    public ZstqEntity() {
    }

    protected ZstqEntity(Parcel in) {
        category_name = in.readString();
        closing_time = in.readString();
        current_time = in.readString();
        cut_price = in.readInt();
        discount = in.readInt();
        id = in.readString();
        origin_price = in.readString();
        pic = in.readString();
        pics = in.createStringArrayList();
        price = in.readString();
        remain_count = in.readInt();
        sale_percent = in.readInt();
        status = in.readString();
        title = in.readString();
        views_count = in.readString();
        buy_on = in.readByte() != 0;
        desire_on = in.readByte() != 0;
        published = in.readByte() != 0;
        reservation_on = in.readByte() != 0;
        sold_out = in.readByte() != 0;
        special_on = in.readByte() != 0;
    }

    public static final Creator<ZstqEntity> CREATOR = new Creator<ZstqEntity>() {
        @Override
        public ZstqEntity createFromParcel(Parcel in) {
            return new ZstqEntity(in);
        }

        @Override
        public ZstqEntity[] newArray(int size) {
            return new ZstqEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category_name);
        dest.writeString(closing_time);
        dest.writeString(current_time);
        dest.writeInt(cut_price);
        dest.writeInt(discount);
        dest.writeString(id);
        dest.writeString(origin_price);
        dest.writeString(pic);
        dest.writeStringList(pics);
        dest.writeString(price);
        dest.writeInt(remain_count);
        dest.writeInt(sale_percent);
        dest.writeString(status);
        dest.writeString(title);
        dest.writeString(views_count);
        dest.writeByte((byte) (buy_on ? 1 : 0));
        dest.writeByte((byte) (desire_on ? 1 : 0));
        dest.writeByte((byte) (published ? 1 : 0));
        dest.writeByte((byte) (reservation_on ? 1 : 0));
        dest.writeByte((byte) (sold_out ? 1 : 0));
        dest.writeByte((byte) (special_on ? 1 : 0));
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getClosing_time() {
        return closing_time;
    }

    public void setClosing_time(String closing_time) {
        this.closing_time = closing_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public int getCut_price() {
        return cut_price;
    }

    public void setCut_price(int cut_price) {
        this.cut_price = cut_price;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRemain_count() {
        return remain_count;
    }

    public void setRemain_count(int remain_count) {
        this.remain_count = remain_count;
    }

    public int getSale_percent() {
        return sale_percent;
    }

    public void setSale_percent(int sale_percent) {
        this.sale_percent = sale_percent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViews_count() {
        return views_count;
    }

    public void setViews_count(String views_count) {
        this.views_count = views_count;
    }

    public boolean isBuy_on() {
        return buy_on;
    }

    public void setBuy_on(boolean buy_on) {
        this.buy_on = buy_on;
    }

    public boolean isDesire_on() {
        return desire_on;
    }

    public void setDesire_on(boolean desire_on) {
        this.desire_on = desire_on;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public boolean isReservation_on() {
        return reservation_on;
    }

    public void setReservation_on(boolean reservation_on) {
        this.reservation_on = reservation_on;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public boolean isSpecial_on() {
        return special_on;
    }

    public void setSpecial_on(boolean special_on) {
        this.special_on = special_on;
    }
}
