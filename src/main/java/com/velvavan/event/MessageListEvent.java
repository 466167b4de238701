package com.velvavan.event;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class MessageListEvent {

    private List<Conversation> conversations;

    public List<Conversation> getConversations() {
        return conversations;
    }

    public void setConversations(List<Conversation> conversations) {
        this.conversations = conversations;
    }
}
