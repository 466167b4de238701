package com.velvavan.im;

import static com.velvavan.im.MessagesImTest.open;
import static com.velvavan.im.MessagesImTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.velvavan.activity.ConversationActivity;
import com.velvavan.activity.consult.AdviserDetailActivity;
import com.velvavan.entity.AdviserBean;
import com.velvavan.entity.Adviser_Entity;
import com.velvavan.activity.MessageSearchActivity;
import com.velvavan.activity.NotificationMessageActivity;
import com.velvavan.activity.SerachResultActivity;
import com.velvavan.api.ApiServer;
import com.velvavan.activity.im.AddNewFriendActivity;
import com.velvavan.activity.im.DataSetActivity;
import com.velvavan.activity.im.GroupMembersAnnouncementActivity;
import com.velvavan.activity.im.IMFridendInfoActivity;
import com.velvavan.activity.im.IMFridendSetingActivity;
import com.velvavan.activity.im.IMGroupInfoActivity;
import com.velvavan.activity.im.ImToFriendToGroupActivity;
import com.velvavan.activity.im.InAddFriendsActivity;
import com.velvavan.activity.im.RemarkActivity;
import com.velvavan.activity.im.SearchFriendAndAddActivity;
import com.velvavan.activity.im.SendAddFriendMessageActivity;
import com.velvavan.fragment.im.MessageCenterFragment;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;
import com.velvavan.utils.zxingutil.zxing.android.CaptureActivity;
import com.velvavan.viewholder.ChooseFriendsViewHolder;
import com.velvavan.velvavan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageStore;
import io.rong.message.CommandMessage;
import io.rong.message.CommodityNoticeMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/** Messages and IM: the screens that join the app through the friend, circle and shop screens. */
@RunWith(RobolectricTestRunner.class)
public class ImScreensTest {
    private ApiServer api;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        api = MessagesImTest.begin();
        RongIMClient.getInstance().connect("im-1", null);
        MessageStore.getInstance().clear("1", Conversation.ConversationType.PRIVATE, "2");
        MessageStore.getInstance().clear("2", Conversation.ConversationType.PRIVATE, "1");
    }

    @After
    public void stop() {
        MessagesImTest.end(api);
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
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void messageTabListsConversationsOpensThemAndShowsContacts() throws Exception {
        MessageStore.getInstance().add("2", Conversation.ConversationType.PRIVATE, "1", TextMessage.obtain("在吗"));
        MessageStore.getInstance().add("2", Conversation.ConversationType.GROUP, "701", TextMessage.obtain("大家好"));
        FragmentActivity host = open(FragmentActivity.class, new Intent());
        MessageCenterFragment tab = new MessageCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("" + ConversationListFragment.class) != null);
        ListView list = find(host.getSupportFragmentManager().findFragmentByTag("" + ConversationListFragment.class).getView(), ListView.class);
        waitFor(() -> texts(list).contains("阿河") && texts(list).contains("墨大新生群"));
        assertTrue(texts(list), texts(list).contains("阿河") && texts(list).contains("墨大新生群"));
        TextView unread = tab.getView().findViewById(R.id.tv_unread_number);
        waitFor(() -> unread.getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(unread.getText().toString()) >= 2);
        int row = texts(list.getAdapter().getView(0, null, list)).contains("阿河") ? 0 : 1;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("2", next.getData().getQueryParameter("targetId"));

        Tools.setSpBooleanValues(app, "user_set", "push", false);
        RxBus.getInstance().post(StaticSetting.PUSH_ON_OFF, null);
        waitFor(() -> texts(tab.getView()).contains("开启推送通知"));
        assertTrue(texts(tab.getView()).contains("开启推送通知"));
        tab.getView().findViewById(R.id.add).performClick();
        popup().findViewById(R.id.creatGroup).performClick();
        assertEquals("com.velvavan.activity.textpic.ChooseFriendsActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tab.onActivityResult(MessageCenterFragment.REQUEST_CODE_CARN, CaptureActivity.RESULT_CODE_SCANNED, new Intent().putExtra("codedContent", "velvavan42"));
        assertEquals("42", shadowOf(host).getNextStartedActivity().getStringExtra("id"));

        tab.getView().findViewById(R.id.ll_school).performClick();
        waitFor(() -> texts(tab.getView()).contains("我的群组|1|"));
        assertTrue(texts(tab.getView()).contains("我的群组|1|"));
        assertTrue(texts(tab.getView()).contains("我的好友|1|A|阿河|"));
    }

    @Test
    public void messageTabShowsTheAddButtonAfterALogin() throws Exception {
        Tools.setSharedPreferencesValues(app, "Token", "");
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        MessageCenterFragment tab = new MessageCenterFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View add = tab.getView().findViewById(R.id.add);
        assertEquals(View.GONE, add.getVisibility());
        tab.getView().findViewById(R.id.line).performClick();
        screen.pause().stop();
        Tools.setSharedPreferencesValues(app, "Token", "t1");
        screen.restart().start().resume();
        assertEquals(View.VISIBLE, add.getVisibility());
        screen.pause().stop().destroy();
    }

    private boolean friends(String a, String b) {
        for (Object o : api.where("friends", "user_id", a)) if (b.equals(((com.alibaba.fastjson.JSONObject) o).getString("friend_id"))) return true;
        return false;
    }

    @Test
    public void friendRequestsSearchProfileRemarkAndDelete() throws Exception {
        Tools.setSharedPreferencesValues(app, "im_friends", "");
        api.tokens.put("t3", "3");
        Tools.setSharedPreferencesValues(app, "Token", "t3");
        SendAddFriendMessageActivity send = open(SendAddFriendMessageActivity.class, new Intent().putExtra("requestid", "1"));
        send.findViewById(R.id.other_down).performClick();
        waitFor(send::isFinishing);
        Tools.setSharedPreferencesValues(app, "Token", "t1");
        RongIM.connect("im-1", null);
        waitFor(() -> Tools.getSharedPreferencesValues(app, "im_friends").contains("新同学"));

        AddNewFriendActivity requests = open(AddNewFriendActivity.class, new Intent());
        ListView list = requests.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).contains("新同学"));
        row.findViewById(R.id.tv4).performClick();
        waitFor(() -> friends("1", "3"));
        assertTrue(friends("3", "1"));

        SearchFriendAndAddActivity search = open(SearchFriendAndAddActivity.class, new Intent());
        EditText box = search.findViewById(R.id.editText);
        box.setText("阿");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> texts(search.findViewById(R.id.recyclerview)).contains("阿河"));
        assertTrue(texts(search.findViewById(R.id.recyclerview)).contains("阿河"));

        RemarkActivity remark = open(RemarkActivity.class, new Intent().putExtra("id", "2"));
        ((EditText) remark.findViewById(R.id.remark_edt)).setText("河哥");
        remark.findViewById(R.id.consult_TV).performClick();
        waitFor(remark::isFinishing);
        // a scanned card carries "velvavan" and the id (ZXingActivity)
        IMFridendInfoActivity profile = open(IMFridendInfoActivity.class, new Intent().putExtra("id", "velvavan2"));
        waitFor(() -> texts(profile.getWindow().getDecorView()).contains("河哥"));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("河哥"));
        profile.findViewById(R.id.other_down).performClick();
        DataSetActivity data = open(DataSetActivity.class, shadowOf(profile).getNextStartedActivity());
        assertEquals("河哥", ((TextView) data.findViewById(R.id.remark_tv)).getText().toString());
        data.findViewById(R.id.remark_rela).performClick();
        assertEquals("2", shadowOf(data).getNextStartedActivity().getStringExtra("id"));
        profile.findViewById(R.id.deal).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(profile::isFinishing);
        assertTrue(!friends("1", "2"));
    }

    @Test
    public void aFriendRemovalKeepsTheOtherRequestsStoredAsOneObject() throws Exception {
        Tools.setSharedPreferencesValues(app, "im_friends", "{\"id\":3,\"name\":\"新同学\"}");
        MessageStore.getInstance().add("2", Conversation.ConversationType.SYSTEM, "1", new CommandMessage("{\"type\":\"remove_friend\",\"sourceId\":\"2\"}"));
        waitFor(() -> Tools.getSharedPreferencesValues(app, "im_friends").startsWith("["));
        assertTrue(Tools.getSharedPreferencesValues(app, "im_friends").contains("新同学"));
    }

    @Test
    public void aCardOfAUserWhoIsGoneOpensNoChat() throws Exception {
        IMFridendInfoActivity profile = open(IMFridendInfoActivity.class, new Intent().putExtra("id", "velvavan99"));
        waitFor(() -> ApiServer.appCalls().runningCallsCount() == 0);
        profile.findViewById(R.id.send).performClick();
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
        assertTrue(!profile.isFinishing());
    }

    @Test
    public void acceptingARequestOnTheProfileShowsTheNewFriend() throws Exception {
        IMFridendInfoActivity profile = open(IMFridendInfoActivity.class, new Intent().putExtra("id", "3").putExtra("type", 1));
        waitFor(() -> profile.findViewById(R.id.line5).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.line5).performClick();
        waitFor(() -> profile.findViewById(R.id.line2).getVisibility() == View.VISIBLE);
        assertTrue(friends("1", "3"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.line2).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.line5).getVisibility());
    }

    @Test
    public void closingAProfileBeforeItArrivesLeavesItAlone() throws Exception {
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        api.on("GET", "friend_info/2", r -> { // a profile with a moments picture, held until the screen is gone
            try { answer.await(); } catch (InterruptedException e) { }
            return ApiServer.ok(com.alibaba.fastjson.JSON.parseObject("{\"record\":{\"id\":2,\"nick_name\":\"阿河\",\"pics\":[\"{api}/img/u2.png\"],\"hobbies\":[]}}"));
        });
        Robolectric.buildActivity(IMFridendInfoActivity.class, new Intent(app, IMFridendInfoActivity.class).putExtra("id", "2")).setup().pause().stop().destroy();
        answer.countDown();
        waitFor(() -> ApiServer.appCalls().runningCallsCount() == 0);
    }

    @Test
    public void createJoinAndDisbandGroups() throws Exception {
        ImToFriendToGroupActivity create = open(ImToFriendToGroupActivity.class, new Intent().putExtra("id", "2"));
        waitFor(() -> ((RecyclerView) create.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 1);
        create.findViewById(R.id.other).performClick();
        waitFor(create::isFinishing);
        com.alibaba.fastjson.JSONObject group = api.find("groups", "name", "群聊");
        assertEquals("1,2", group.getString("members"));
        Intent opened = shadowOf(create).getNextStartedActivity();
        assertEquals(group.getString("id"), opened.getData().getQueryParameter("targetId"));

        api.find("groups", "id", "701").put("members", "1");
        InAddFriendsActivity join = open(InAddFriendsActivity.class, new Intent().putExtra("removeFriends", new java.util.ArrayList<>())
                .putExtra("type", 1).putExtra("groupId", "701"));
        waitFor(() -> ((RecyclerView) join.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 1);
        ((ChooseFriendsViewHolder) MessagesImTest.row(join, R.id.recyclerview, 1)).getFriendView().performClick();
        join.findViewById(R.id.other).performClick();
        waitFor(join::isFinishing);
        assertEquals("1,2", api.find("groups", "id", "701").getString("members"));

        IMGroupInfoActivity info = open(IMGroupInfoActivity.class, new Intent().putExtra("groupId", group.getString("id")).putExtra("userNum", 2));
        TextView name = info.findViewById(R.id.groupName);
        waitFor(() -> name.getText().toString().equals("群聊"));
        assertEquals("群聊", name.getText().toString());
        info.findViewById(R.id.exitGroup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        waitFor(info::isFinishing);
        assertEquals(null, api.find("groups", "name", "群聊"));
    }

    @Test
    public void groupAvatarByTheOwnerThenAMemberReportsAndLeaves() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IMGroupInfoActivity owner = open(IMGroupInfoActivity.class, new Intent().putExtra("groupId", "701").putExtra("userNum", 2));
        owner.findViewById(R.id.setGroupImage).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sheet_photo).performClick();
        java.io.File photo = new java.io.File(app.getCacheDir(), "group.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(owner).getNextStartedActivityForResult().intent;
        shadowOf(owner).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(owner).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        java.nio.file.Files.copy(photo.toPath(), new java.io.File(cropped.getPath()).toPath());
        shadowOf(owner).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, cropped));
        waitFor(() -> String.valueOf(api.find("groups", "id", "701").get("avatar_url")).contains("group-701") && "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        api.tokens.put("t2", "2");
        Tools.setSharedPreferencesValues(app, "Token", "t2");
        Tools.setSharedPreferencesValues(app, "u_id", "2");
        IMGroupInfoActivity member = open(IMGroupInfoActivity.class, new Intent().putExtra("groupId", "701").putExtra("userNum", 2));
        member.findViewById(R.id.report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        waitFor(() -> api.find("user_reports", "item_id", "701") != null);
        assertEquals("2", api.find("user_reports", "item_id", "701").getString("item_type"));
        waitFor(() -> ((TextView) member.findViewById(R.id.groupName)).getText().toString().equals("墨大新生群"));
        member.findViewById(R.id.setAnnouncement).performClick();
        GroupMembersAnnouncementActivity notice = open(GroupMembersAnnouncementActivity.class, shadowOf(member).getNextStartedActivity());
        assertEquals("欢迎新同学", ((EditText) notice.findViewById(R.id.editTv)).getText().toString());
        member.findViewById(R.id.exitGroup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        waitFor(member::isFinishing);
        assertEquals("1", api.find("groups", "id", "701").getString("members"));
    }

    @Test
    public void privateChatSettingsPinMuteClearAndReport() throws Exception {
        MessageStore.getInstance().add("2", Conversation.ConversationType.PRIVATE, "1", TextMessage.obtain("在吗"));
        IMFridendSetingActivity settings = open(IMFridendSetingActivity.class, new Intent().putExtra("id", "2"));
        TextView name = settings.findViewById(R.id.userName);
        waitFor(() -> name.getText().toString().equals("阿河"));
        assertEquals("阿河", name.getText().toString());
        ((Switch) settings.findViewById(R.id.setMessageToUp)).setChecked(true);
        ((Switch) settings.findViewById(R.id.setMessageNoRemib)).setChecked(true);
        Conversation chat = MessageStore.getInstance().conversation("1", Conversation.ConversationType.PRIVATE, "2");
        assertTrue(chat.isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, MessageStore.getInstance().status("1", Conversation.ConversationType.PRIVATE, "2"));
        settings.findViewById(R.id.removMessage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        waitFor(() -> "清空消息记录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, MessageStore.getInstance().history("1", Conversation.ConversationType.PRIVATE, "2", null, -1, 10).size());
        settings.findViewById(R.id.report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", api.find("user_reports", "item_id", "2").getString("item_type"));
    }

    @Test
    public void searchContactsGroupsAndOpenAGroupOnce() throws Exception {
        MessageStore.getInstance().clear("1", Conversation.ConversationType.GROUP, "701");
        MessageStore.getInstance().add("2", Conversation.ConversationType.GROUP, "701", TextMessage.obtain("阿河生日快乐"));
        MessageSearchActivity search = open(MessageSearchActivity.class, new Intent());
        EditText box = search.findViewById(R.id.serach_editText);
        box.setText("阿");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ListView contacts = search.findViewById(R.id.contacts_listview);
        ListView groups = search.findViewById(R.id.group_chat_listview);
        waitFor(() -> contacts.getCount() > 0 && groups.getCount() > 0);
        assertTrue(texts(contacts.getAdapter().getView(0, null, contacts)).contains("阿河"));
        assertTrue(texts(groups.getAdapter().getView(0, null, groups)).contains("墨大新生群"));
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        assertEquals("701", shadowOf(search).getNextStartedActivity().getData().getQueryParameter("targetId"));
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        ListView chats = search.findViewById(R.id.chat_listview);
        waitFor(() -> chats.getCount() > 0);
        chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
        SerachResultActivity found = open(SerachResultActivity.class, shadowOf(search).getNextStartedActivity());
        ListView matches = found.findViewById(R.id.serach_return_listview);
        waitFor(() -> matches.getCount() > 0);
        assertTrue(texts(matches.getAdapter().getView(matches.getCount() - 1, null, matches)).contains("阿河生日快乐"));
        matches.performItemClick(matches.getAdapter().getView(matches.getCount() - 1, null, matches), matches.getCount() - 1, 0);
        assertEquals("701", shadowOf(found).getNextStartedActivity().getData().getQueryParameter("targetId"));
        assertEquals(null, shadowOf(found).getNextStartedActivity());
    }

    /** A row first drawn for a friend with no nick name, then reused for one with a remark and a nick name, lays out as a new row does. */
    @Test
    public void aReusedContactRowShowsTheNickNameAsANewRowDoes() throws Exception {
        api.find("friends", "id", "801").put("remark_name", "阿哥");
        api.find("users", "id", "3").put("nick_name", "");
        api.insert("friends", new com.alibaba.fastjson.JSONObject().fluentPut("user_id", 1).fluentPut("friend_id", 3).fluentPut("remark_name", "阿新"));
        MessageSearchActivity search = open(MessageSearchActivity.class, new Intent());
        EditText box = search.findViewById(R.id.serach_editText);
        box.setText("阿");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ListView contacts = search.findViewById(R.id.contacts_listview);
        waitFor(() -> contacts.getCount() == 2);
        View reused = contacts.getAdapter().getView(0, contacts.getAdapter().getView(1, null, contacts), contacts);
        View fresh = contacts.getAdapter().getView(0, null, contacts);
        assertEquals(texts(fresh), texts(reused));
        assertEquals(((android.widget.LinearLayout) fresh.findViewById(R.id.contact_linearlyout)).getGravity(),
                ((android.widget.LinearLayout) reused.findViewById(R.id.contact_linearlyout)).getGravity());
    }

    @Test
    public void systemNotificationsListTheNotices() throws Exception {
        MessageStore.getInstance().add("1", Conversation.ConversationType.SYSTEM, "1", new CommodityNoticeMessage("拼团成功，快去看看", "", "{\"item_type\":\"User::Spell\",\"item_id\":\"971\"}"));
        NotificationMessageActivity notices = open(NotificationMessageActivity.class, new Intent());
        RecyclerView list = notices.findViewById(R.id.notification_recycle);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertTrue(texts(list).contains("拼团成功，快去看看"));
        MessagesImTest.row(notices, R.id.notification_recycle, 1).itemView.findViewById(R.id.notifitionadapter_linear).performClick();
        waitFor(() -> shadowOf(notices).peekNextStartedActivity() != null);
        Intent next = shadowOf(notices).getNextStartedActivity();
        assertEquals("com.velvavan.activity.Group_Bokking_activity", next.getComponent().getClassName());
        assertEquals(971, next.getIntExtra("gotogroup", 0));
    }

    @Test
    public void adviserChatAndItsDrawerOfServiceAndAdvisers() throws Exception {
        Tools.setXmlCanchsValues(app, "serverId", "2");
        ConversationActivity.table_local.delSc("301");
        AdviserBean li = new AdviserBean();
        li.setId("302");
        li.setName("李顾问");
        li.setLogo("");
        li.setPeriod("5");
        ConversationActivity.table_local.addAdviser(li);
        MessageStore.getInstance().add("302", Conversation.ConversationType.PRIVATE, "1", TextMessage.obtain("欢迎咨询英国留学"));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        Adviser_Entity wang = com.alibaba.fastjson.JSON.parseObject(api.find("consult_advisers", "id", "301").toJSONString(), Adviser_Entity.class);
        AdviserDetailActivity detail = open(AdviserDetailActivity.class, new Intent().putExtra("adviser", wang));
        detail.findViewById(R.id.free_linear).performClick();
        ConversationActivity chat = open(ConversationActivity.class, shadowOf(detail).getNextStartedActivity());
        TextView title = chat.findViewById(R.id.content_header_center_text);
        assertEquals("王老师", title.getText().toString());
        waitFor(() -> "121".equals(api.find("consult_advisers", "id", "301").getString("consultation_count")));
        assertEquals("121", api.find("consult_advisers", "id", "301").getString("consultation_count"));

        chat.findViewById(R.id.content_header_right_img).performClick();
        waitFor(() -> chat.findViewById(R.id.imlist_listView) != null && ((ListView) chat.findViewById(R.id.imlist_listView)).getCount() == 2);
        ListView rows = chat.findViewById(R.id.imlist_listView);
        assertTrue(texts(rows), texts(rows).contains("阿老师") && texts(rows).contains("李老师"));
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        android.support.v4.app.FragmentManager frames = chat.getSupportFragmentManager();
        waitFor(() -> frames.findFragmentByTag("李顾问") != null && find(frames.findFragmentByTag("李顾问").getView(), ListView.class).getCount() == 1);
        assertEquals(1, find(frames.findFragmentByTag("李顾问").getView(), ListView.class).getCount());
        assertEquals("李顾问老师", title.getText().toString());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        waitFor(() -> frames.findFragmentByTag("阿河") != null && "阿河".equals(title.getText().toString()));
        assertTrue(frames.findFragmentByTag("阿河") != null && "阿河".equals(title.getText().toString()));

        TextView edit = chat.findViewById(R.id.editor_Text);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.iomconver_Left_image).performClick();
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.deleteTV).performClick();
        waitFor(() -> rows.getCount() == 1);
        assertEquals(1, rows.getCount());
        assertTrue(ConversationActivity.table_local.selectADVISER().stream().noneMatch(a -> "302".equals(a.getId())));
    }

    /** The content of the popup window shown last (found among the window manager's root views). */
    static View popup() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<?> roots = (java.util.List<?>) views.get(global.getMethod("getInstance").invoke(null));
        return (View) roots.get(roots.size() - 1);
    }

    @Test
    public void chatMessageMenuCopiesDeletesAndForwards() throws Exception {
        MessageStore.getInstance().add("2", Conversation.ConversationType.PRIVATE, "1", TextMessage.obtain("明天见"));
        ConversationActivity chat = open(ConversationActivity.class, chat("private", "2"));
        ListView list = find(chat.getSupportFragmentManager().findFragmentByTag("conversationFragment").getView(), ListView.class);
        waitFor(() -> list.getCount() == 1);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        popup().findViewById(R.id.copy_tv).performClick();
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("明天见", clip.getText().toString());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        popup().findViewById(R.id.transmit_tv).performClick();
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.velvavan.activity.ChooseUserActivity", forward.getComponent().getClassName());
        assertEquals("明天见", ((TextMessage) forward.getParcelableExtra("MessageContent")).getContent());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        popup().findViewById(R.id.delete_tv).performClick();
        waitFor(() -> list.getCount() == 0);
        assertEquals(0, list.getCount());
        assertEquals(0, MessageStore.getInstance().history("1", Conversation.ConversationType.PRIVATE, "2", null, -1, 10).size());

        MessageStore.getInstance().add("2", Conversation.ConversationType.PRIVATE, "1", ImageMessage.obtain(Uri.parse("file:///sdcard/a.png"), Uri.parse("file:///sdcard/a.png")));
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("com.velvavan.activity.PopuWindowViewPagerActivity", shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    /** MainActivity's tab 3: the conversation row with the name opens the chat with what the tab passes. */
    static ConversationActivity chatFromTab3(String name) throws Exception {
        com.velvavan.activity.MainActivity.changNum = 3;
        FragmentActivity main = open(com.velvavan.activity.MainActivity.class, new Intent());
        com.velvavan.activity.MainActivity.changNum = 0;
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("" + ConversationListFragment.class) != null);
        ListView list = find(main.getSupportFragmentManager().findFragmentByTag("" + ConversationListFragment.class).getView(), ListView.class);
        waitFor(() -> texts(list).contains(name));
        int row = 0;
        while (!texts(list.getAdapter().getView(row, null, list)).contains(name)) row++;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        return open(ConversationActivity.class, shadowOf(main).getNextStartedActivity());
    }

    static View button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = button(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aPictureSentInAChatReachesTheOtherUser() throws Exception {
        MessageStore.getInstance().add("2", Conversation.ConversationType.PRIVATE, "1", TextMessage.obtain("发张照片看看"));
        ConversationActivity chat = chatFromTab3("阿河");
        View kit = chat.getSupportFragmentManager().findFragmentByTag("conversationFragment").getView();
        button(kit, "+").performClick();
        button(kit, "图片").performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri photo = Uri.fromFile(new java.io.File(app.getCacheDir(), "photo.png"));
        shadowOf(chat).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        ListView mine = find(kit, ListView.class);
        waitFor(() -> mine.getCount() == 2);
        assertTrue(texts(mine).contains("[图片]"));

        api.tokens.put("t2", "2");
        Tools.setSharedPreferencesValues(app, "Token", "t2");
        Tools.setSharedPreferencesValues(app, "u_id", "2");
        RongIM.connect("im-2", null);
        ConversationActivity theirs = open(ConversationActivity.class, chat("private", "1"));
        ListView list = find(theirs.getSupportFragmentManager().findFragmentByTag("conversationFragment").getView(), ListView.class);
        waitFor(() -> list.getCount() == 2);
        assertTrue(texts(list).contains("[图片]"));
        assertEquals(photo, ((ImageMessage) ((io.rong.imlib.model.Message) list.getAdapter().getItem(1)).getContent()).getLocalUri());
    }

    @Test
    public void chatTitleFromTheMessageTabOpensTheChatSettings() throws Exception {
        MessageStore.getInstance().add("2", Conversation.ConversationType.PRIVATE, "1", TextMessage.obtain("在吗"));
        ConversationActivity chat = chatFromTab3("阿河");
        chat.findViewById(R.id.content_header_center_lay).performClick();
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(IMFridendSetingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("2", settings.getStringExtra("id"));
    }

    @Test
    public void searchAndForwardingShowAGroupWhoseMembersHaveNoPicture() throws Exception {
        api.find("users", "id", "1").put("avatar_url", "");
        api.find("users", "id", "2").put("avatar_url", "");
        MessageStore.getInstance().add("2", Conversation.ConversationType.GROUP, "701", TextMessage.obtain("阿河到了"));
        MessageSearchActivity search = open(MessageSearchActivity.class, new Intent());
        EditText box = search.findViewById(R.id.serach_editText);
        box.setText("阿");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ListView chats = search.findViewById(R.id.chat_listview);
        waitFor(() -> chats.getCount() > 0);
        assertTrue(texts(chats).contains("墨大新生群"));
        chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
        SerachResultActivity found = open(SerachResultActivity.class, shadowOf(search).getNextStartedActivity());
        assertTrue(texts(found.getWindow().getDecorView()).contains("墨大新生群"));

        com.velvavan.activity.ChooseUserActivity forward = open(com.velvavan.activity.ChooseUserActivity.class,
                new Intent().putExtra("type", "txt").putExtra("MessageContent", TextMessage.obtain("转发")));
        waitFor(() -> MessagesImTest.row(forward, R.id.recyclerview, 0) != null);
        MessagesImTest.row(forward, R.id.recyclerview, 0).itemView.performClick();
        waitFor(() -> texts(forward.findViewById(R.id.recyclerview)).contains("墨大新生群"));
        assertTrue(texts(forward.findViewById(R.id.recyclerview)).contains("墨大新生群"));
    }
}
