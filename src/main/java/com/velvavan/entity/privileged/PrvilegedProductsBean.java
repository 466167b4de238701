package com.velvavan.entity.privileged;

public class PrvilegedProductsBean {

    private int cut_price;
    private String id;
    private String pic;
    private Double price;
    private Double spell_price;
    private String title;

    public int getCut_price() {
        return cut_price;
    }

    public void setCut_price(int cut_price) {
        this.cut_price = cut_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getSpell_price() {
        return spell_price;
    }

    public void setSpell_price(Double spell_price) {
        this.spell_price = spell_price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
