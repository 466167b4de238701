// Stand-in for the IM SDK: a message as the current user sees it (target is the other side or the group).
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {

    public enum MessageDirection {
        SEND, RECEIVE
    }

    int messageId;
    Conversation.ConversationType conversationType;
    String targetId;
    String senderUserId;
    MessageDirection messageDirection;
    long sentTime;
    MessageContent content;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        m.messageDirection = MessageDirection.SEND;
        return m;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public long getSentTime() {
        return sentTime;
    }

    public MessageContent getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageId);
        dest.writeString(conversationType.name());
        dest.writeString(targetId);
        dest.writeString(senderUserId);
        dest.writeString(messageDirection.name());
        dest.writeLong(sentTime);
        dest.writeParcelable(content, flags);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            m.messageId = in.readInt();
            m.conversationType = Conversation.ConversationType.valueOf(in.readString());
            m.targetId = in.readString();
            m.senderUserId = in.readString();
            m.messageDirection = MessageDirection.valueOf(in.readString());
            m.sentTime = in.readLong();
            m.content = in.readParcelable(Message.class.getClassLoader());
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
