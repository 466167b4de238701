/*
 * Holds a short item record of id, title, picture, discount and two string prices. Both price
 * getters reformat their field on read and store the result, the same way ZstqSpDetailEntity does.
 */
package com.velvavan.entity;

public class Zstq_PushListEntity{

    private int id;
    private String title;
    private String origin_price;
    private String price;
    /**
     * A String here, unlike the Object pic in WantsEntity.
     */
    private String pic;
    private double discount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Drops a zero fraction and pads a one-digit one, writing the result back: "20.0" becomes "20"
     * and "20.5" becomes "20.50". Null throws NullPointerException and non-numeric text throws
     * NumberFormatException.
     */
    public String getOrigin_price() {
        if (Double.parseDouble(origin_price) % 1 == 0 && origin_price.indexOf(".") > 0) {
            origin_price = "" + (int) Double.parseDouble(origin_price);
        }
        if (origin_price.indexOf(".") > -1 && (origin_price.length() - origin_price.indexOf(".") == 2)) {
            origin_price = origin_price + "0";
        }
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    /**
     * Same steps for price, so "8.0" gives "8" and a second call returns "8" again.
     */
    public String getPrice() {
        if (Double.parseDouble(price) % 1 == 0 && price.indexOf(".") > 0) {
            price = "" + (int) Double.parseDouble(price);
        }
        if (price.indexOf(".") > -1 && (price.length() - price.indexOf(".") == 2)) {
            price = price + "0";
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
