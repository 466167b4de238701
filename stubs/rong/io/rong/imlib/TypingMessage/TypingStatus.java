// Stand-in for the IM SDK: who is typing what kind of message.
package io.rong.imlib.TypingMessage;

public class TypingStatus {

    private final String typingContentType;

    public TypingStatus(String typingContentType) {
        this.typingContentType = typingContentType;
    }

    public String getTypingContentType() {
        return typingContentType;
    }
}
