package com.velvavan.im;

import static com.velvavan.im.MessagesImTest.open;
import static com.velvavan.im.MessagesImTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvavan.activity.ConversationActivity;
import com.velvavan.api.ApiServer;
import com.velvavan.fragment.im.MessageCenterFragment;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageStore;
import io.rong.message.TextMessage;

/** Messages and IM: the screens that join the app through the friend, circle and shop screens. */
@RunWith(RobolectricTestRunner.class)
public class ImScreensTest {
    private ApiServer api;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        api = ApiServer.startForApp();
        api.tokens.put("t1", "1");
        Tools.setSharedPreferencesValues(app, "Token", "t1");
        Tools.setSharedPreferencesValues(app, "u_id", "1");
        Tools.setSharedPreferencesValues(app, "u_name", "小星");
        RongIMClient.getInstance().connect("im-1", null);
        MessageStore.getInstance().clear("1", Conversation.ConversationType.PRIVATE, "2");
        MessageStore.getInstance().clear("2", Conversation.ConversationType.PRIVATE, "1");
    }

    @After
    public void stop() {
        api.stop();
        System.clearProperty("velvavan.api");
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static Intent chat(String type, String id) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.velvavan.velvavan/conversation/" + type + "?targetId=" + id));
    }

    @Test
    public void chatSendsAndReceivesTextAndShowsTheGroup() throws Exception {
        ConversationActivity chat = open(ConversationActivity.class, chat("private", "2").putExtra("name", "阿河"));
        View kit = chat.getSupportFragmentManager().findFragmentByTag("conversationFragment").getView();
        find(kit, EditText.class).setText("周五一起自习");
        find(kit, Button.class).performClick();
        MessageStore.getInstance().add("2", Conversation.ConversationType.PRIVATE, "1", TextMessage.obtain("好呀"));
        waitFor(() -> find(kit, ListView.class).getCount() == 2);
        assertEquals(2, find(kit, ListView.class).getCount());
        RongIMClient.getInstance().connect("im-2", null);
        final String[] last = {null};
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "1", -1, 10, new RongIMClient.ResultCallback<java.util.List<io.rong.imlib.model.Message>>() {
            public void onSuccess(java.util.List<io.rong.imlib.model.Message> m) { last[0] = ((TextMessage) m.get(m.size() - 1).getContent()).getContent(); }
            public void onError(RongIMClient.ErrorCode e) { }
        });
        waitFor(() -> last[0] != null);
        assertEquals("周五一起自习", last[0]);
        RongIMClient.getInstance().connect("im-1", null);

        ConversationActivity group = open(ConversationActivity.class, chat("group", "701"));
        TextView title = group.findViewById(R.id.content_header_center_text);
        waitFor(() -> title.getText().toString().contains("("));
        assertEquals("墨大新生群(2)", title.getText().toString());

        ConversationActivity gone = open(ConversationActivity.class, chat("group", "799"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        assertTrue(gone.isFinishing());
    }

    static String texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2560);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText()).append('|');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void messageTabListsConversationsOpensThemAndShowsContacts() throws Exception {
        MessageStore.getInstance().add("2", Conversation.ConversationType.PRIVATE, "1", TextMessage.obtain("在吗"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageCenterFragment tab = new MessageCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("" + ConversationListFragment.class) != null);
        ListView list = find(host.getSupportFragmentManager().findFragmentByTag("" + ConversationListFragment.class).getView(), ListView.class);
        waitFor(() -> list.getCount() > 0 && texts(list).contains("阿河"));
        assertTrue(texts(list), texts(list).contains("阿河"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("2", next.getData().getQueryParameter("targetId"));

        tab.getView().findViewById(R.id.ll_school).performClick();
        waitFor(() -> texts(tab.getView()).contains("我的群组|1|"));
        assertTrue(texts(tab.getView()).contains("我的群组|1|"));
        assertTrue(texts(tab.getView()).contains("我的好友|1|A|阿河|"));
    }
}
