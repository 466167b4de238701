package com.velvavan.cache;

import com.velvavan.orm.db.annotation.Column;
import com.velvavan.orm.db.annotation.Table;
import com.velvavan.utils.HanyuPinyinHelper;

/**
 * A friend row of the "friends" table, kept per userId. topc is the sort letter: "@" for advisers and service
 * accounts (user_type 2 and 3), else the first pinyin letter of the nick name, "#" outside A to Z.
 */
@Table(name = "friends")
public class RecordsBean extends BaseContactsEntity {
    @Column(isId = true, name = "_id")
    private int _tabeId;
    @Column(name = "userId")
    private int userId;
    @Column(name = "avatar")
    private String avatar;
    @Column(name = "gender")
    private String gender;
    @Column(name = "grade")
    private String grade;
    @Column(name = "firendId")
    private int id;
    @Column(name = "major")
    private String major;
    @Column(name = "nick_name")
    private String nick_name;
    @Column(name = "school_name")
    private String school_name;
    @Column(name = "user_type")
    private String user_type;
    @Column(name = "friendship")
    private boolean friendship;
    @Column(name = "topc")
    public String topc = "#";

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
        setTopc();
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
        setTopc();
    }

    public boolean isFriendship() {
        return friendship;
    }

    public void setFriendship(boolean friendship) {
        this.friendship = friendship;
    }

    private void setTopc() {
        if ("2".equals(user_type) || "3".equals(user_type)) {
            topc = "@";
        } else if (nick_name != null && nick_name.length() > 0) {
            String letter = new HanyuPinyinHelper().toHanyuPinyin(nick_name).substring(0, 1).toUpperCase();
            topc = letter.matches("[A-Z]") ? letter : "#";
        } else {
            topc = "#";
        }
    }
}
