// Stand-in for the IM SDK's kit: opens conversations, keeps the user and group info that the app
// provides, and passes every call on to the in-memory client.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessageStore;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationClick(Context context, View view, io.rong.imkit.model.UIConversation conversation);
    }

    public enum SentMessageErrorCode {
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public interface RequestPermissionsListener {
        void onPermissionRequest(String[] permissions, int requestCode);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static ConversationBehaviorListener conversationBehaviorListener;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;

    private final Map<String, UserInfo> userCache = Collections.synchronizedMap(new HashMap<String, UserInfo>());
    private final Map<String, Group> groupCache = Collections.synchronizedMap(new HashMap<String, Group>());
    private IGroupMembersProvider groupMembersProvider;
    private boolean messageAttachedUserInfo;
    private OnSendMessageListener sendMessageListener;
    private RequestPermissionsListener requestPermissionsListener;
    private OnReceiveUnreadCountChangedListener unreadCountChangedListener;

    private static final java.util.Set<Class<? extends MessageContent>> MESSAGE_TYPES = new java.util.HashSet<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> TEMPLATES = new HashMap<>();
    private static DefaultExtensionModule extensionModule = new DefaultExtensionModule();

    static {
        MessageStore.getInstance().setOnAdded(() -> MAIN.post(INSTANCE::deliverReceived));
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** A fresh process: no stored message, user, listener, provider or cached info left from the screens of before. */
    public static void reset() {
        INSTANCE.userCache.clear();
        INSTANCE.groupCache.clear();
        INSTANCE.groupMembersProvider = null;
        INSTANCE.sendMessageListener = null;
        INSTANCE.unreadCountChangedListener = null;
        userInfoProvider = null;
        groupInfoProvider = null;
        conversationBehaviorListener = null;
        RongIMClient.setTypingStatusListener(null);
        RongIMClient.getInstance().logout();
        MessageStore.getInstance().reset();
        EventBus.getDefault().reset();
    }

    /** Connects as the token's user; messages that reached that user meanwhile go to the receive listener. */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                if (callback != null) {
                    callback.onSuccess(userId);
                }
                INSTANCE.deliverReceived();
                INSTANCE.unreadChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }

            @Override
            public void onTokenIncorrect() {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            }
        });
    }

    /** Message types the app adds; a template draws its type in the conversation view. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MESSAGE_TYPES.add(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        TEMPLATES.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> type) {
        return TEMPLATES.get(type);
    }

    /** The input panel's plugins come from the last module registered. */
    public static void registerExtensionModule(DefaultExtensionModule module) {
        extensionModule = module;
    }

    public static DefaultExtensionModule getExtensionModule() {
        return extensionModule;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void setRequestPermissionListener(RequestPermissionsListener listener) {
        requestPermissionsListener = listener;
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener, Conversation.ConversationType... types) {
        unreadCountChangedListener = listener;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            userCache.put(userInfo.getUserId(), userInfo);
        }
    }

    public void refreshGroupInfoCache(Group group) {
        if (group != null) {
            groupCache.put(group.getId(), group);
        }
    }

    /** The cached user, else what the app's provider answers (null while it fetches). */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userCache.get(userId);
        if (info == null && userInfoProvider != null) {
            refreshUserInfoCache(info = userInfoProvider.getUserInfo(userId));
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        Group group = groupCache.get(groupId);
        if (group == null && groupInfoProvider != null) {
            refreshGroupInfoCache(group = groupInfoProvider.getGroupInfo(groupId));
        }
        return group;
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        start(context, uri);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    public void startCustomerServiceChat(Context context, String targetId, String title, CSCustomServiceInfo info) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, targetId, title);
    }

    public void startSubConversationList(Context context, Conversation.ConversationType type) {
        start(context, Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("subconversationlist")
                .appendQueryParameter("type", type.getName()).build());
    }

    private void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Passes the message through the send listener, stores it and reports it sent. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, RongIMClient.ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        if (sendMessageListener != null && (message = sendMessageListener.onSend(message)) == null) {
            return;
        }
        String me = RongIMClient.getInstance().getCurrentUserId();
        if (messageAttachedUserInfo && message.getContent() != null && userCache.containsKey(me)) {
            message.getContent().setUserInfo(userCache.get(me));
        }
        final Message sent = RongIMClient.getInstance().sendMessage(message.getConversationType(), message.getTargetId(), message.getContent());
        if (sent == null) {
            if (callback != null) {
                callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        if (sendMessageListener != null) {
            sendMessageListener.onSent(sent, null);
        }
        if (callback != null) {
            callback.onSuccess(sent);
        }
        EventBus.getDefault().post(sent);
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content, String pushContent, String pushData, RongIMClient.ResultCallback<Message> callback) {
        sendMessage(type, targetId, content, pushContent, pushData, callback);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId) {
        removeConversation(type, targetId, null);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
        unreadChanged();
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
        unreadChanged();
    }

    /** Deletes the messages; the conversation views showing them refresh (they get the ids). */
    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
        EventBus.getDefault().post(messageIds);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName, int oldestMessageId, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, objectName, oldestMessageId, count, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    private void deliverReceived() {
        List<Message> received = RongIMClient.getInstance().takeReceivedMessages();
        for (int i = 0; i < received.size(); i++) {
            if (receiveMessageListener != null) {
                receiveMessageListener.onReceived(received.get(i), received.size() - 1 - i);
            }
            EventBus.getDefault().post(received.get(i));
        }
        if (!received.isEmpty()) {
            unreadChanged();
        }
    }

    private void unreadChanged() {
        if (unreadCountChangedListener != null) {
            unreadCountChangedListener.onMessageIncreased(RongIMClient.getInstance().getTotalUnreadCount());
        }
    }
}
