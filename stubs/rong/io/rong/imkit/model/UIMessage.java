// Stand-in for the IM SDK: a message as a conversation view shows it.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {

    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }
}
