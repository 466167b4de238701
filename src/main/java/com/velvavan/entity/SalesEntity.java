/*
 * Carries one sale record's fields between Android components by flattening them into a Parcel and
 * rebuilding them from it. writeToParcel and the Parcel constructor handle the same fourteen
 * fields in one fixed sequence, which is not the declaration order: name and end_at go last. A
 * Parcel holds no field names, so the two methods must change together. The platform finds CREATOR
 * by name and calls it to rebuild single instances and arrays.
 */
package com.velvavan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SalesEntity implements Parcelable {

    private int id;
    private String number;
    private String name;
    private String released_at;
    /**
     * Travels through the Parcel as one byte, not as a boolean.
     */
    private boolean notify_on;
    private String notified_at;
    private String description;
    private int cut;
    private String type;
    private String status;
    private String end_at;
    private String ended_at;
    private int release_userid;
    private int coupon_id;

    public String getEnded_at() {
        return ended_at;
    }

    public void setEnded_at(String ended_at) {
        this.ended_at = ended_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getReleased_at() {
        return released_at;
    }

    public void setReleased_at(String released_at) {
        this.released_at = released_at;
    }

    public boolean isNotify_on() {
        return notify_on;
    }

    public void setNotify_on(boolean notify_on) {
        this.notify_on = notify_on;
    }

    public String getNotified_at() {
        return notified_at;
    }

    public void setNotified_at(String notified_at) {
        this.notified_at = notified_at;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCut() {
        return cut;
    }

    public void setCut(int cut) {
        this.cut = cut;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getRelease_userid() {
        return release_userid;
    }

    public void setRelease_userid(int release_userid) {
        this.release_userid = release_userid;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }


    /**
     * Returns 0 as the bitmask of special contents, meaning no file descriptor is written into the
     * Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. If a write is inserted or moved without
     * the matching read, every later value shifts into the wrong field, and an int read where a
     * string was written corrupts the rest of the read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.number);
        dest.writeString(this.released_at);
        // Encodes true as 1 and false as 0; the read side treats any nonzero byte as true.
        dest.writeByte(notify_on ? (byte) 1 : (byte) 0);
        dest.writeString(this.notified_at);
        dest.writeString(this.description);
        dest.writeInt(this.cut);
        dest.writeString(this.type);
        dest.writeString(this.status);
        dest.writeString(this.ended_at);
        dest.writeInt(this.release_userid);
        dest.writeInt(this.coupon_id);
        dest.writeString(this.name);
        dest.writeString(this.end_at);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit one; all ints start at
     * 0, notify_on at false and every string at null.
     */
    public SalesEntity() {
    }

    /**
     * Reads the fields back in exactly the write order; for example, the byte written for
     * notify_on is the fourth value read.
     */
    protected SalesEntity(Parcel in) {
        this.id = in.readInt();
        this.number = in.readString();
        this.released_at = in.readString();
        this.notify_on = in.readByte() != 0;
        this.notified_at = in.readString();
        this.description = in.readString();
        this.cut = in.readInt();
        this.type = in.readString();
        this.status = in.readString();
        this.ended_at = in.readString();
        this.release_userid = in.readInt();
        this.coupon_id = in.readInt();
        this.name = in.readString();
        this.end_at = in.readString();
    }

    /**
     * The platform looks this field up by the name CREATOR, so it must stay public, static and
     * named as is.
     */
    public static final Parcelable.Creator<SalesEntity> CREATOR = new Parcelable.Creator<SalesEntity>() {
        @Override
        public SalesEntity createFromParcel(Parcel source) {
            return new SalesEntity(source);
        }

        @Override
        public SalesEntity[] newArray(int size) {
            // Allocates an array of the given size with every slot null.
            return new SalesEntity[size];
        }
    };
}
