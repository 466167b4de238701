package io.rong.imkit.widget.adapter;

/**
 * A contact as the conversation list names it.
 */
public class RongRecordsBean {

    private final int id;
    private final String nick_name;
    private final String gender;
    private final int user_type;
    private final boolean friendship;
    private final String avatar;
    private final String school_name;
    private final String grade;
    private final String major;

    public RongRecordsBean(int id, String nick_name, String gender, int user_type, boolean friendship, String avatar,
                           String school_name, String grade, String major) {
        this.id = id;
        this.nick_name = nick_name;
        this.gender = gender;
        this.user_type = user_type;
        this.friendship = friendship;
        this.avatar = avatar;
        this.school_name = school_name;
        this.grade = grade;
        this.major = major;
    }

    public RongRecordsBean(int id, String nick_name, String gender, String user_type, boolean friendship, String avatar,
                           String school_name, String grade, String major) {
        this(id, nick_name, gender, user_type == null || user_type.isEmpty() ? 0 : Integer.parseInt(user_type), friendship,
                avatar, school_name, grade, major);
    }

    public int getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getGender() {
        return gender;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSchool_name() {
        return school_name;
    }
}
