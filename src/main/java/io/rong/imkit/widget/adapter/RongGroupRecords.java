package io.rong.imkit.widget.adapter;

import java.util.List;

/**
 * A group as the conversation list names it.
 */
public class RongGroupRecords {

    private final int id;
    private final String name;
    private final String avatar_url;
    private final String photos;
    private final List<String> member_avatars;

    public RongGroupRecords(int id, String name, String avatar_url, String photos, List<String> member_avatars) {
        this.id = id;
        this.name = name;
        this.avatar_url = avatar_url;
        this.photos = photos;
        this.member_avatars = member_avatars;
    }

    public String getName() {
        return name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }
}
