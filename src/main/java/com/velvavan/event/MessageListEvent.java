package com.velvavan.event;

import java.util.List;

import io.rong.imlib.model.Conversation;

/**
 * Carries the current conversation list, for unread counts.
 */
public class MessageListEvent {

    private List<Conversation> conversations;

    public MessageListEvent(List<Conversation> conversations) {
        this.conversations = conversations;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }
}
