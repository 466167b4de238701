package com.velvavan.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.ViewGroup;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.ChooseUserActivity;
import com.velvavan.activity.MoreGroupMessageActivity;
import com.velvavan.activity.SerachchatActivity;
import com.velvavan.cache.CacheAddrUtils;
import com.velvavan.activity.im.GroupMangerToActivity;
import com.velvavan.activity.im.GroupSetAnnouncementActivity;
import com.velvavan.activity.im.GroupSetNameActivity;
import com.velvavan.activity.im.ImQuitFriendsActivity;
import com.velvavan.activity.im.ImSearchMessageActivity;
import com.velvavan.activity.im.SendAddFriendMessageActivity;
import com.velvavan.api.ApiServer;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.utils.Tools;
import com.velvavan.viewholder.ChooseFriendsViewHolder;
import com.velvavan.viewholder.ChooseGroupMangerViewHolder;
import com.velvavan.velvavan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageStore;
import io.rong.message.MeetMapMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.TextMessage;

/** Messages and IM: each job through its screen, RequestInfo, the API stand-in and the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagesImTest {
    private ApiServer api;
    private final Context app = RuntimeEnvironment.getApplication();

    static final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new ArrayList<>();

    /** The IM stand-in and the screens are process-wide: each test starts and leaves them fresh (other classes run before and after). */
    static void endScreens() {
        for (org.robolectric.android.controller.ActivityController<?> c : screens) c.pause().stop().destroy();
        screens.clear();
        io.rong.imkit.RongIM.reset();
    }

    /** A fresh IM and API stand-in, with user 1 (小星) logged in. */
    static ApiServer begin() throws Exception {
        io.rong.imkit.RongIM.reset();
        ApiServer api = ApiServer.startForApp();
        api.tokens.put("t1", "1");
        Context app = RuntimeEnvironment.getApplication();
        Tools.setSharedPreferencesValues(app, "Token", "t1");
        Tools.setSharedPreferencesValues(app, "u_id", "1");
        Tools.setSharedPreferencesValues(app, "u_name", "小星");
        return api;
    }

    static void end(ApiServer api) {
        endScreens();
        api.stop();
        System.clearProperty("velvavan.api");
    }

    @Before
    public void start() throws Exception {
        api = begin();
    }

    @After
    public void stop() {
        end(api);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        screens.add(Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup());
        return type.cast(screens.get(screens.size() - 1).get());
    }

    @Test
    public void connectFetchesTheTokenOnceAndConnectsAsTheUser() throws Exception {
        final int[] connected = {0};
        final String[] user = {null};
        IMInit.connectRongYun(app, new RongIMClient.ConnectCallback() {
            public void onSuccess(String userId) { connected[0]++; user[0] = userId; }
            public void onError(RongIMClient.ErrorCode errorCode) { }
            public void onTokenIncorrect() { }
        });
        waitFor(() -> user[0] != null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", user[0]);
        assertEquals(1, connected[0]);
        assertEquals("im-1", Tools.getSharedPreferencesValues(app, "IMToken"));
    }

    @Test
    public void renameGroupAndRefuseAnEmptyName() throws Exception {
        GroupSetNameActivity screen = open(GroupSetNameActivity.class, new Intent().putExtra("name", "墨大新生群").putExtra("groupId", "701"));
        EditText edit = screen.findViewById(R.id.editTv);
        edit.setText("  ");
        screen.findViewById(R.id.other).performClick();
        assertEquals("群名称不能为空", ShadowToast.getTextOfLatestToast());
        edit.setText("墨大2027群");
        screen.findViewById(R.id.other).performClick();
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("墨大2027群", api.find("groups", "id", "701").getString("name"));
    }

    @Test
    public void sendFriendRequestReachesTheOtherUser() throws Exception {
        SendAddFriendMessageActivity screen = open(SendAddFriendMessageActivity.class, new Intent().putExtra("requestid", "3"));
        screen.findViewById(R.id.other_down).performClick();
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        JSONObject request = api.find("friend_requests", "friend_id", "3");
        assertEquals("1", request.getString("user_id"));
        final Message[] got = {null};
        RongIMClient.getInstance().connect("im-3", null);
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, "1", -1, 10, new RongIMClient.ResultCallback<java.util.List<Message>>() {
            public void onSuccess(java.util.List<Message> messages) { got[0] = messages.get(0); }
            public void onError(RongIMClient.ErrorCode e) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Request", ((ContactNotificationMessage) got[0].getContent()).getOperation());
    }

    static IM_UserInfoEntity member(int id, String nick) {
        IM_UserInfoEntity u = new IM_UserInfoEntity();
        u.setId(id);
        u.setNick_name(nick);
        u.setSchool_name("");
        return u;
    }

    static RecyclerView.ViewHolder row(Activity screen, int recycler, int position) {
        RecyclerView list = screen.findViewById(recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void groupMembersOwnerAndAnnouncement() throws Exception {
        ImQuitFriendsActivity quit = open(ImQuitFriendsActivity.class, new Intent().putExtra("removeFriends", new ArrayList<>(Arrays.asList(member(2, "阿河"))))
                .putExtra("type", 1).putExtra("groupId", "701"));
        quit.findViewById(R.id.other).performClick();
        assertEquals("至少选择一位好友。", ShadowToast.getTextOfLatestToast());
        ((ChooseFriendsViewHolder) row(quit, R.id.recyclerview, 0)).getFriendView().performClick();
        quit.findViewById(R.id.other).performClick();
        waitFor(quit::isFinishing);
        assertEquals("1", api.find("groups", "id", "701").getString("members"));

        GroupMangerToActivity owner = open(GroupMangerToActivity.class, new Intent().putExtra("GroupUsers", new ArrayList<>(Arrays.asList(member(2, "阿河"))))
                .putExtra("groupId", "701"));
        ((ChooseGroupMangerViewHolder) row(owner, R.id.recyclerview, 0)).getFriendView().performClick();
        owner.findViewById(R.id.other).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        waitFor(owner::isFinishing);
        assertEquals("2", api.find("groups", "id", "701").getString("owner_id"));

        GroupSetAnnouncementActivity notice = open(GroupSetAnnouncementActivity.class, new Intent().putExtra("description", "欢迎新同学").putExtra("groupId", "701"));
        ((EditText) notice.findViewById(R.id.editTv)).setText("");
        notice.findViewById(R.id.other).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        assertEquals("群公告不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) notice.findViewById(R.id.editTv)).setText("周五聚餐");
        notice.findViewById(R.id.other).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        waitFor(notice::isFinishing);
        assertEquals("周五聚餐", api.find("groups", "id", "701").getString("description"));
    }

    @Test
    public void aMemberWithoutADegreeShowsOnlyTheGradeWhenPickingTheOwner() throws Exception {
        IM_UserInfoEntity he = member(2, "阿河");
        he.setGrade("2025");
        GroupMangerToActivity owner = open(GroupMangerToActivity.class, new Intent().putExtra("GroupUsers", new ArrayList<>(Arrays.asList(he))).putExtra("groupId", "701"));
        assertEquals("2025级", ((TextView) row(owner, R.id.recyclerview, 0).itemView.findViewById(R.id.tv2)).getText().toString());
    }

    @Test
    public void searchGroupsAndChatHistory() throws Exception {
        MoreGroupMessageActivity groups = open(MoreGroupMessageActivity.class, new Intent().putExtra("keyword", "阿"));
        RecyclerView list = groups.findViewById(R.id.serach_xrecycleview);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(2, list.getAdapter().getItemCount()); // the refresh header and the group

        RongIMClient.getInstance().connect("im-2", null);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "1", TextMessage.obtain("周五去图书馆吗"));
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "1", TextMessage.obtain("好的"));
        RongIMClient.getInstance().connect("im-1", null);
        final boolean[] cached = {false};
        CacheAddrUtils.getFriendsList(groups, friends -> cached[0] = friends != null && !friends.isEmpty());
        waitFor(() -> cached[0]);
        SerachchatActivity chats = open(SerachchatActivity.class, new Intent().putExtra("keyword", "图书馆"));
        RecyclerView rows = chats.findViewById(R.id.serach_xrecycleview);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        assertEquals(2, rows.getAdapter().getItemCount()); // the refresh header and the chat

        ImSearchMessageActivity search = open(ImSearchMessageActivity.class, new Intent().putExtra("id", "2").putExtra("type", "PRIVATE"));
        EditText box = search.findViewById(R.id.editText);
        box.setText("图书馆");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView found = search.findViewById(R.id.recyclerview);
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
    }

    @Test
    public void aFoundGroupOpensItsChatOnce() throws Exception {
        MoreGroupMessageActivity groups = open(MoreGroupMessageActivity.class, new Intent().putExtra("keyword", "阿"));
        RecyclerView list = groups.findViewById(R.id.serach_xrecycleview);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        row(groups, R.id.serach_xrecycleview, 1).itemView.findViewById(R.id.groupchaview).performClick();
        assertEquals("rong", shadowOf(groups).getNextStartedActivity().getData().getScheme());
        assertEquals(null, shadowOf(groups).getNextStartedActivity());
    }

    @Test
    public void meetingCardShowsInTheChatThroughItsTemplate() throws Exception {
        RongIMClient.getInstance().connect("im-1", null);
        MessageStore.getInstance().add("2", Conversation.ConversationType.PRIVATE, "1", new MeetMapMessage("2026-12-15 10:00", 144.96, "墨尔本", 3, -37.81));
        FragmentActivity host = open(FragmentActivity.class, new Intent());
        ConversationFragment chat = new ConversationFragment();
        chat.setUri(Uri.parse("rong://com.velvavan.velvavan/conversation/private?targetId=2"));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        waitFor(() -> ((ListView) ((ViewGroup) chat.getView()).getChildAt(0)).getCount() > 0);
        ListView list = (ListView) ((ViewGroup) chat.getView()).getChildAt(0);
        View card = list.getAdapter().getView(list.getCount() - 1, null, list);
        assertEquals("相遇时间：2026-12-15 10:00", ((TextView) card.findViewById(R.id.meet_time_tv)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.today_meet_tv)).getText().toString().contains("3"));
    }

    @Test
    public void aMeetingCardWithoutATimeIsEncodedAndDecoded() throws Exception {
        MeetMapMessage card = new MeetMapMessage(new MeetMapMessage(null, 144.96, "墨尔本", 3, -37.81).encode());
        assertEquals("墨尔本", card.getMeetingAddress());
        assertEquals(3, card.getMeetingCount());
    }

    @Test
    public void forwardAMessageToAGroup() throws Exception {
        RongIMClient.getInstance().connect("im-1", null);
        ChooseUserActivity choose = open(ChooseUserActivity.class, new Intent().putExtra("type", "txt").putExtra("MessageContent", TextMessage.obtain("转发给大家")));
        waitFor(() -> row(choose, R.id.recyclerview, 0) != null);
        row(choose, R.id.recyclerview, 0).itemView.performClick();
        waitFor(() -> row(choose, R.id.recyclerview, 1) != null && ImScreensTest.texts(row(choose, R.id.recyclerview, 1).itemView).contains("墨大新生群"));
        row(choose, R.id.recyclerview, 1).itemView.performClick();
        choose.findViewById(R.id.other).performClick();
        assertTrue(choose.isFinishing());
        java.util.List<Message> sent = MessageStore.getInstance().history("1", Conversation.ConversationType.GROUP, "701", null, -1, 10);
        assertEquals("转发给大家", ((TextMessage) sent.get(0).getContent()).getContent());
    }

    @Test
    public void refusedAnswersKeepTheScreenOpen() throws Exception {
        GroupSetNameActivity gone = open(GroupSetNameActivity.class, new Intent().putExtra("name", "旧群").putExtra("groupId", "799"));
        ((EditText) gone.findViewById(R.id.editTv)).setText("新群");
        gone.findViewById(R.id.other).performClick();
        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!gone.isFinishing() && gone.findViewById(R.id.other).isEnabled());

        Tools.setSharedPreferencesValues(app, "IMToken", "bad");
        final boolean[] refused = {false};
        IMInit.connectRongYun(app, new RongIMClient.ConnectCallback() {
            public void onSuccess(String userId) { }
            public void onError(RongIMClient.ErrorCode errorCode) { }
            public void onTokenIncorrect() { refused[0] = true; }
        });
        waitFor(() -> refused[0]);
        assertTrue(refused[0]);
    }
}
