/*
 * Carries one user id string, set only through the constructor.
 */
package com.velvavan.event;

public class CirclePostAddFriendEvent {
    private String userId;

    public CirclePostAddFriendEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
