// Stand-in for the IM SDK: the client, on an in-memory store shared by every user of this process.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RongIMClient {

    public enum ErrorCode {
        NOT_CONNECTED("未连接"), PARAMETER_ERROR("参数错误");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static TypingStatusListener typingStatusListener;

    private final MessageStore store = MessageStore.getInstance();
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    /** The API stand-in issues "im-<user id>"; any other token is incorrect. */
    public void connect(String token, ConnectCallback callback) {
        String user = token != null && token.startsWith("im-") ? token.substring(3).trim() : "";
        if (user.isEmpty()) {
            currentUserId = null;
            if (callback != null) {
                MAIN.post(callback::onTokenIncorrect);
            }
            return;
        }
        currentUserId = user;
        if (callback != null) {
            MAIN.post(() -> callback.onSuccess(user));
        }
    }

    public void logout() {
        currentUserId = null;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Stores the message from the current user; null when not connected. */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        if (currentUserId == null || type == null || targetId == null || content == null) {
            return null;
        }
        return store.add(currentUserId, type, targetId, content);
    }

    /** Messages that reached the current user since the last call. */
    public List<Message> takeReceivedMessages() {
        return currentUserId == null ? new ArrayList<Message>() : store.undelivered(currentUserId);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, null, oldestMessageId, count, callback);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        if (connected(callback)) {
            answer(callback, store.history(currentUserId, type, targetId, objectName, oldestMessageId, count));
        }
    }

    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count, long beginTime, ResultCallback<List<Message>> callback) {
        if (connected(callback)) {
            List<Message> list = store.search(currentUserId, type, targetId, keyword);
            answer(callback, count > 0 && list.size() > count ? list.subList(0, count) : list);
        }
    }

    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        return currentUserId == null ? null : store.conversations(currentUserId, types);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (connected(callback)) {
            answer(callback, store.conversations(currentUserId, types));
        }
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        if (connected(callback)) {
            answer(callback, store.conversation(currentUserId, type, targetId));
        }
    }

    public int getTotalUnreadCount() {
        return currentUserId == null ? 0 : store.totalUnread(currentUserId);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        if (connected(callback)) {
            answer(callback, store.totalUnread(currentUserId));
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (connected(callback)) {
            store.remove(currentUserId, type, targetId);
            answer(callback, true);
        }
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (connected(callback)) {
            store.clear(currentUserId, type, targetId);
            answer(callback, true);
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (connected(callback)) {
            store.markRead(currentUserId, type, targetId);
            answer(callback, true);
        }
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (connected(callback)) {
            store.delete(currentUserId, messageIds);
            answer(callback, true);
        }
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop) {
        if (currentUserId != null) {
            store.setTop(currentUserId, type, targetId, isTop);
        }
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (connected(callback)) {
            answer(callback, store.status(currentUserId, type, targetId));
        }
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (connected(callback)) {
            store.setStatus(currentUserId, type, targetId, status);
            answer(callback, status);
        }
    }

    private boolean connected(ResultCallback<?> callback) {
        if (currentUserId != null) {
            return true;
        }
        if (callback != null) {
            MAIN.post(() -> callback.onError(ErrorCode.NOT_CONNECTED));
        }
        return false;
    }

    private static <T> void answer(ResultCallback<T> callback, T value) {
        if (callback != null) {
            MAIN.post(() -> callback.onSuccess(value));
        }
    }
}
