package com.velvavan.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.im.GroupSetNameActivity;
import com.velvavan.activity.im.SendAddFriendMessageActivity;
import com.velvavan.api.ApiServer;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;

/** Messages and IM: each job through its screen, RequestInfo, the API stand-in and the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagesImTest {
    private ApiServer api;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        api = ApiServer.startForApp();
        api.tokens.put("t1", "1");
        Tools.setSharedPreferencesValues(app, "Token", "t1");
        Tools.setSharedPreferencesValues(app, "u_id", "1");
        Tools.setSharedPreferencesValues(app, "u_name", "小星");
    }

    @After
    public void stop() {
        api.stop();
        System.clearProperty("velvavan.api");
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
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
}
