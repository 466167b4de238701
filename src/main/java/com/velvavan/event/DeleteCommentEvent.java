/*
 * Holds two string ids taken by the constructor; both can be replaced through setters, and nothing
 * checks them for null or emptiness.
 */
package com.velvavan.event;

public class DeleteCommentEvent {
    private String id;
    private String commentsid;

    public DeleteCommentEvent(String id, String commentsid) {
        this.id = id;
        this.commentsid = commentsid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentsid() {
        return commentsid;
    }

    public void setCommentsid(String commentsid) {
        this.commentsid = commentsid;
    }
}
