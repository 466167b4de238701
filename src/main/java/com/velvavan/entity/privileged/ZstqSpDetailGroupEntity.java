/*
 * Serializable data holder for one group record and its product, with plain getters and setters
 * and no logic of its own. Status, timestamps, remaining people and remaining time are kept as
 * strings. Only the ids and the product's remaining count are ints, so any parsing or arithmetic
 * falls to the caller. Participant details come as five separate string lists, and a nested
 * product_info carries prices, title, picture and limits.
 */
package com.velvavan.entity.privileged;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing works for the whole object only if every field is serializable, which is why
 * product_info also implements it; the list fields depend on the concrete List that callers set.
 */
public class ZstqSpDetailGroupEntity implements Serializable {
    /**
     * Counts and times are stored as text exactly as given; nothing here checks that they are
     * numeric.
     */
    private String left_persons_number;
    private String left_time;
    private String status;
    /**
     * As an int, the id reads as 0 when never set, while the string fields read as null.
     */
    private int id;
    private String spell_identifier;
    private String created_at;
    private String succeed_at;
    private String order_status;

    public String getSucceed_at() {
        return succeed_at;
    }

    public void setSucceed_at(String succeed_at) {
        this.succeed_at = succeed_at;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * Each participant list is null until set, and the getter returns the same list object that
     * was stored, so changes made through it are seen everywhere. Nothing keeps the five lists the
     * same length.
     */
    private List<String> participants_id;
    private List<String> participants_avatar;
    private List<String> participants_name;
    private List<String> participants_gender;
    private List<String> participants_school;

    /**
     * The field shares its name with its lower-case nested type, which Java allows because type
     * names and variable names are looked up separately.
     */
    private product_info product_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSpell_identifier() {
        return spell_identifier;
    }

    public void setSpell_identifier(String spell_identifier) {
        this.spell_identifier = spell_identifier;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<String> getParticipants_id() {
        return participants_id;
    }

    public void setParticipants_id(List<String> participants_id) {
        this.participants_id = participants_id;
    }

    public List<String> getParticipants_avatar() {
        return participants_avatar;
    }

    public void setParticipants_avatar(List<String> participants_avatar) {
        this.participants_avatar = participants_avatar;
    }

    public List<String> getParticipants_name() {
        return participants_name;
    }

    public void setParticipants_name(List<String> participants_name) {
        this.participants_name = participants_name;
    }

    public List<String> getParticipants_gender() {
        return participants_gender;
    }

    public void setParticipants_gender(List<String> participants_gender) {
        this.participants_gender = participants_gender;
    }

    public List<String> getParticipants_school() {
        return participants_school;
    }

    public void setParticipants_school(List<String> participants_school) {
        this.participants_school = participants_school;
    }

    public String getLeft_time() {
        return left_time;
    }

    public void setLeft_time(String left_time) {
        this.left_time = left_time;
    }

    public String getLeft_persons_number() {
        return left_persons_number;
    }

    public void setLeft_persons_number(String left_persons_number) {
        this.left_persons_number = left_persons_number;
    }


    /**
     * ZstqSpDetailGroupEntity.product_info names the same nested type as the bare product_info on
     * the field.
     */
    public ZstqSpDetailGroupEntity.product_info getProduct_info() {
        return product_info;
    }

    public void setProduct_info(ZstqSpDetailGroupEntity.product_info product_info) {
        this.product_info = product_info;
    }

    /**
     * Being static, product_info can be built without an outer instance and then handed to
     * setProduct_info.
     */
    public static class product_info implements Serializable {
        private int id;
        /**
         * All prices, including cut and spell prices, are strings; compare or add them only after
         * parsing.
         */
        private String price;
        private String origin_price;
        private String title;
        private String spell_number;
        private String pic;
        private String identifier;
        private String spell_price;
        private String spell_limit;
        private String cut_price;
        /**
         * Besides id, this is the product's only numeric field, so it reads 0 when unset.
         */
        private int remain_count;

        public int getRemain_count() {
            return remain_count;
        }

        public void setRemain_count(int remain_count) {
            this.remain_count = remain_count;
        }

        public String getCut_price() {
            return cut_price;
        }

        public void setCut_price(String cut_price) {
            this.cut_price = cut_price;
        }

        public String getSpell_limit() {
            return spell_limit;
        }

        public void setSpell_limit(String spell_limit) {
            this.spell_limit = spell_limit;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

    }

}
