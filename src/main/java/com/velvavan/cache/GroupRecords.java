/*
 * A cached group row in table "groups", extending BaseContactsEntity. The member avatar list is
 * not mapped to a column; setPhotoData flattens it into the photos column, separated by backticks.
 * The avatar_url field is not mapped either. message_list_avatar_url is stored under the column
 * name "avatar_url", and its getter and setter keep the two fields in step.
 */
package com.velvavan.cache;

import com.velvavan.orm.db.annotation.Column;
import com.velvavan.orm.db.annotation.Table;

import java.util.List;

@Table(name = "groups")
public class GroupRecords extends BaseContactsEntity {
    /**
     * Database row id, separate from the group's own id, which is stored as groupId.
     */
    @Column(isId = true, name = "_id")
    private int _tabeId;
    @Column(name = "userId")
    private int userId;
    @Column(name = "groupId")
    private int id;
    @Column(name = "groupName")
    private String name;
    private String avatar_url;
    @Column(name = "avatar_url")
    private String message_list_avatar_url;
    @Column(name = "photos")
    private String photos;

    /**
     * Not annotated, so only its flattened form in photos is persisted.
     */
    private List<String> member_avatars;

    public List<String> getMember_avatars() {
        return member_avatars;
    }

    public void setMember_avatars(List<String> member_avatars) {
        this.member_avatars = member_avatars;
    }

    public int get_tabeId() {
        return _tabeId;
    }

    public void set_tabeId(int _tabeId) {
        this._tabeId = _tabeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    /**
     * For example, ["a","b","c"] becomes "a`b`c", and a null or empty list becomes an empty
     * string.
     */
    public void setPhotoData() {
        String photoData = "";
        if (member_avatars != null)
            for (int i = 0; i < member_avatars.size(); i++) {
                photoData = photoData + member_avatars.get(i);
                if (i < member_avatars.size() - 1)
                    photoData = photoData + "`";
            }
        setPhotos(photoData);
    }

    public String getMessage_list_avatar_url() {
        // Overwrites the mapped field with avatar_url before returning it, so a save after this
        // call stores the current avatar_url.
        message_list_avatar_url = avatar_url;
        return message_list_avatar_url;
    }

    public void setMessage_list_avatar_url(String message_list_avatar_url) {
        // Writes both fields, so the mapped and unmapped avatar values match.
        this.avatar_url = message_list_avatar_url;
        this.message_list_avatar_url = message_list_avatar_url;
    }
}
