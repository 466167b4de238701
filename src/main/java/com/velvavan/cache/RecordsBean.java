package com.velvavan.cache;

import com.velvavan.orm.db.annotation.Column;
import com.velvavan.orm.db.annotation.Table;

/**
 * 好友:服务器好友列表的一条,按当前用户(userId)缓存在表 friends 中
 */
@Table(name = "friends")
public class RecordsBean extends BaseContactsEntity {
    @Column(isId = true, name = "_id")
    private int _tabeId;
    @Column(name = "userId")
    private int userId;
    @Column(name = "firendId")
    private Integer id;
    @Column(name = "nick_name")
    private String nick_name;
    @Column(name = "avatar")
    private String avatar;
    @Column(name = "gender")
    private int gender;
    @Column(name = "user_type")
    private int user_type;
    @Column(name = "friendship")
    private boolean friendship;
    @Column(name = "school_name")
    private String school_name;
    @Column(name = "grade")
    private String grade;
    @Column(name = "major")
    private String major;
    /** 排序用的首字母,"@" 在前,"#" 在后 */
    @Column(name = "topc")
    public String topc;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public boolean isFriendship() {
        return friendship;
    }

    public void setFriendship(boolean friendship) {
        this.friendship = friendship;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getTopc() {
        return topc;
    }

    public void setTopc(String topc) {
        this.topc = topc;
    }
}
