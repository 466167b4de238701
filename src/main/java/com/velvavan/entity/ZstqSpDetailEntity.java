/*
 * Holds the full detail of one item: identity, prices, counts, time strings, state flags and lists
 * of tags, pictures, comments and recommended items. getPrice and getOrigin_price are the only
 * accessors with logic. Each reformats its string price on read and writes the result back into
 * the field, so reads change stored state. Every other getter returns the field as stored. Fields
 * are declared between the accessors in no fixed order, which has no effect on behaviour because
 * nothing here serializes them by position.
 */
package com.velvavan.entity;

import com.velvavan.entity.privileged.CommentEntity;

import java.util.List;

public class ZstqSpDetailEntity {

    private int id;
    private String title;
    private int category_id;
    /**
     * Kept as a String so the getter can rewrite its text. Before getOrigin_price is called it
     * must hold text that Double.parseDouble accepts: null throws NullPointerException, and an
     * empty or non-numeric string throws NumberFormatException.
     */
    private String origin_price;
    /**
     * Same contract as origin_price: it must parse as a double before getPrice is called.
     */
    private String price;
    private int purchase_quantity;
    private boolean desire_on;
    private boolean buy_on;

    /**
     * The four spell fields are plain strings with no parsing or formatting, unlike price and
     * origin_price.
     */
    public String getSpell_price() {
        return spell_price;
    }

    public void setSpell_price(String spell_price) {
        this.spell_price = spell_price;
    }

    public String getSpell_number() {
        return spell_number;
    }

    public void setSpell_number(String spell_number) {
        this.spell_number = spell_number;
    }

    public String getSpell_limit() {
        return spell_limit;
    }

    public void setSpell_limit(String spell_limit) {
        this.spell_limit = spell_limit;
    }

    public String getSpell_on() {
        return spell_on;
    }

    public void setSpell_on(String spell_on) {
        this.spell_on = spell_on;
    }

    private String spell_price;

    private String spell_number;

    private String spell_limit;

    /**
     * spell_on is a String, so it is compared as text, while the other fields ending in _on here
     * are booleans.
     */
    private String spell_on;

    private boolean special_on;

    public boolean isSpecial_on() {
        return special_on;
    }

    public void setSpecial_on(boolean special_on) {
        this.special_on = special_on;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    /**
     * Declared after its accessors; like every boolean here it is false until set.
     */
    private boolean prepared;

    public int getPurchase_quantity() {
        return purchase_quantity;
    }

    public void setPurchase_quantity(int purchase_quantity) {
        this.purchase_quantity = purchase_quantity;
    }


    public boolean isDesire_on() {
        return desire_on;
    }

    public void setDesire_on(boolean desire_on) {
        this.desire_on = desire_on;
    }

    private boolean reservation_on;



    public boolean isReservation_on() {
        return reservation_on;
    }

    public void setReservation_on(boolean reservation_on) {
        this.reservation_on = reservation_on;
    }

    public boolean isBuy_on() {
        return buy_on;
    }

    public void setBuy_on(boolean buy_on) {
        this.buy_on = buy_on;
    }

    private String begin_at;
    private String end_at;
    private int total_count;
    private int stores_count;
    private int creator_id;
    private int updater_id;
    private boolean active;
    /**
     * Only stored and returned; nothing in this class increments or compares it.
     */
    private int lock_version;
    private String created_at;
    private String updated_at;
    private int branch_id;
    private boolean hot_on;
    private boolean time_on;
    private boolean quantity_on;
    private int views_count;
    private int sale_count;
    private String status;
    /**
     * remain_count, total_count and sale_count are stored separately; no getter computes one from
     * the others.
     */
    private int remain_count;
    private String category_name;
    private boolean store_on;
    /**
     * cut_price is kept and returned as the raw number. It does not go through the price
     * formatting below.
     */
    private int cut_price;
    private String opening_time;
    private String booking_time;
    private String closing_time;
    private int position;
    private int test_version;
    private String recommend_ids;
    /**
     * An int, while likes_percent further down is a String.
     */
    private int sale_percent;
    private boolean sold_out;
    private double discount;
    /**
     * tags, pics, comments and recommending are null until their setters run, and each setter
     * stores the caller's list reference.
     */
    private List<String> tags;
    /**
     * Declared as List<?>, so elements come out as Object and need a runtime check and cast before
     * use.
     */
    private List<?> pics;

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

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    /**
     * Reformats origin_price in two steps and stores the outcome: a zero fraction is dropped and a
     * one-digit fraction is padded to two digits. For example, "12.0" becomes "12", "12.5" becomes
     * "12.50", and "12.55" or "12" come back unchanged. Because the result is written back already
     * in final form, a second call returns the same text.
     */
    public String getOrigin_price() {
        // Step one needs a whole value and a dot after at least one digit. For "12.0", the value
        // parses to 12.0, 12.0 % 1 is 0 and the dot is at index 2, so the text becomes "12". For
        // ".0", the index test fails and the text is left for step two.
        if (Double.parseDouble(origin_price) % 1 == 0 && origin_price.indexOf(".") > 0) {
            // The int cast saturates, so a whole value above 2147483647 turns into "2147483647".
            origin_price = "" + (int) Double.parseDouble(origin_price);
        }
        // Step two pads when exactly one character follows the dot. For "12.5", the length 4 minus
        // the dot index 2 is 2, so "0" is appended; ".0" likewise becomes ".00". Text without a
        // dot skips this step.
        if (origin_price.indexOf(".") > -1 && (origin_price.length() - origin_price.indexOf(".") == 2)) {
            origin_price = origin_price + "0";
        }
        return origin_price;
    }

    /**
     * Stores the raw text; the formatting only happens on the next getOrigin_price call.
     */
    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    /**
     * Applies the same two steps as getOrigin_price to price: "9.9" becomes "9.90", "30.00" parses
     * to 30.0 and becomes "30", and "9.90" stays as is because three characters follow the dot.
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

    /**
     * Stores the raw text; the next getPrice call formats it and overwrites the field.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getBegin_at() {
        return begin_at;
    }

    public void setBegin_at(String begin_at) {
        this.begin_at = begin_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getStores_count() {
        return stores_count;
    }

    public void setStores_count(int stores_count) {
        this.stores_count = stores_count;
    }

    public int getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(int creator_id) {
        this.creator_id = creator_id;
    }

    public int getUpdater_id() {
        return updater_id;
    }

    public void setUpdater_id(int updater_id) {
        this.updater_id = updater_id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getLock_version() {
        return lock_version;
    }

    public void setLock_version(int lock_version) {
        this.lock_version = lock_version;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }

    public boolean isHot_on() {
        return hot_on;
    }

    public void setHot_on(boolean hot_on) {
        this.hot_on = hot_on;
    }

    public boolean isTime_on() {
        return time_on;
    }

    public void setTime_on(boolean time_on) {
        this.time_on = time_on;
    }

    public boolean isQuantity_on() {
        return quantity_on;
    }

    public void setQuantity_on(boolean quantity_on) {
        this.quantity_on = quantity_on;
    }

    public int getViews_count() {
        return views_count;
    }

    public void setViews_count(int views_count) {
        this.views_count = views_count;
    }

    public int getSale_count() {
        return sale_count;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getRemain_count() {
        return remain_count;
    }

    public void setRemain_count(int remain_count) {
        this.remain_count = remain_count;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public boolean isStore_on() {
        return store_on;
    }

    public void setStore_on(boolean store_on) {
        this.store_on = store_on;
    }


    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<?> getPics() {
        return pics;
    }

    public void setPics(List<?> pics) {
        this.pics = pics;
    }

    public int getCut_price() {
        return cut_price;
    }

    public void setCut_price(int cut_price) {
        this.cut_price = cut_price;
    }

    public String getOpening_time() {
        return opening_time;
    }

    public void setOpening_time(String opening_time) {
        this.opening_time = opening_time;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public void setBooking_time(String booking_time) {
        this.booking_time = booking_time;
    }

    public String getClosing_time() {
        return closing_time;
    }

    public void setClosing_time(String closing_time) {
        this.closing_time = closing_time;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTest_version() {
        return test_version;
    }

    public void setTest_version(int test_version) {
        this.test_version = test_version;
    }

    public String getRecommend_ids() {
        return recommend_ids;
    }

    public void setRecommend_ids(String recommend_ids) {
        this.recommend_ids = recommend_ids;
    }

    public int getSale_percent() {
        return sale_percent;
    }

    public void setSale_percent(int sale_percent) {
        this.sale_percent = sale_percent;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * Each element of recommending is a ZstqEntity, a different type from this class.
     */
    private List<CommentEntity> comments;
    /**
     * current_time is a plain string kept next to begin_at and end_at; no comparison between them
     * happens here.
     */
    private String current_time;
    private int desire_count;
    private String group_leader_huanxin_id;
    private String group_name;
    private int guarantee;
    /**
     * likes_percent is a String while sale_percent is an int; neither is parsed or range-checked.
     */
    private String likes_percent;
    private List<ZstqEntity> recommending;
    private int spell_products;
    private String zstq_status;
    private boolean enabled;
    private boolean on_stock;

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public int getDesire_count() {
        return desire_count;
    }

    public void setDesire_count(int desire_count) {
        this.desire_count = desire_count;
    }

    public String getGroup_leader_huanxin_id() {
        return group_leader_huanxin_id;
    }

    public void setGroup_leader_huanxin_id(String group_leader_huanxin_id) {
        this.group_leader_huanxin_id = group_leader_huanxin_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(int guarantee) {
        this.guarantee = guarantee;
    }

    public String getLikes_percent() {
        return likes_percent;
    }

    public void setLikes_percent(String likes_percent) {
        this.likes_percent = likes_percent;
    }

    public List<ZstqEntity> getRecommending() {
        return recommending;
    }

    public void setRecommending(List<ZstqEntity> recommending) {
        this.recommending = recommending;
    }

    public int getSpell_products() {
        return spell_products;
    }

    public void setSpell_products(int spell_products) {
        this.spell_products = spell_products;
    }

    public String getZstq_status() {
        return zstq_status;
    }

    public void setZstq_status(String zstq_status) {
        this.zstq_status = zstq_status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isOn_stock() {
        return on_stock;
    }

    public void setOn_stock(boolean on_stock) {
        this.on_stock = on_stock;
    }
}
