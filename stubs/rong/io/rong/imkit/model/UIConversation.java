// Stand-in for the IM SDK: a row of the conversation list.
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class UIConversation {

    private Conversation.ConversationType conversationType;
    private String conversationTargetId;
    private String conversationSenderId;
    private String uiConversationTitle;
    private Uri iconUrl;
    private long uiConversationTime;
    private boolean top;
    private MessageContent messageContent;
    private int unReadMessageCount;
    private final List<String> nicknames = new ArrayList<>();

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public void setConversationTargetId(String conversationTargetId) {
        this.conversationTargetId = conversationTargetId;
    }

    public void setConversationSenderId(String conversationSenderId) {
        this.conversationSenderId = conversationSenderId;
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    public void setUIConversationTitle(String title) {
        this.uiConversationTitle = title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUIConversationTime(long time) {
        this.uiConversationTime = time;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(MessageContent messageContent) {
        this.messageContent = messageContent;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int count) {
        this.unReadMessageCount = count;
    }

    public void addNickname(String nickname) {
        nicknames.add(nickname);
    }
}
