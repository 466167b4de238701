package com.velvavan.friends;

import static com.velvavan.friends.InterestsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.account.AccountTestBase;
import com.velvavan.activity.AddLoctionFriendsActivity;
import com.velvavan.activity.ConversationActivity;
import com.velvavan.activity.FindFriendActivity;
import com.velvavan.activity.IMMapActivity;
import com.velvavan.activity.FriendListActivity;
import com.velvavan.activity.GoodFriendsListActivity;
import com.velvavan.activity.MeetActivity;
import com.velvavan.activity.MeetPersonDetailsActivity;
import com.velvavan.activity.MutualFriendsActivity;
import com.velvavan.activity.NearRecommendFriendsActivity;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.activity.RecommendFriendActivity;
import com.velvavan.entity.IntentInfo;
import com.velvavan.fragment.FindFriendFragment;
import com.velvavan.my.widget.MyWheelView;
import android.support.v4.app.FragmentActivity;
import org.robolectric.Robolectric;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import org.junit.Test;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import java.util.HashMap;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageStore;
import io.rong.message.MeetMapMessage;
import io.rong.message.TextMessage;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Friends: a user's friends, mutual friends, classmate search, recommendations, people nearby, encounters. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends AccountTestBase {

    @Test
    public void friendsAndMutualFriends() throws Exception {
        loginAs("1");
        Activity list = open(GoodFriendsListActivity.class, new Intent(ctx, GoodFriendsListActivity.class).putExtra("ID", "1"));
        waitFor(() -> find(list, "阿河") != null);

        JSONObject f = new JSONObject();
        f.put("user_id", 3);
        f.put("friend_id", 2);
        api.insert("friends", f);
        Activity mutual = open(MutualFriendsActivity.class, new Intent(ctx, MutualFriendsActivity.class).putExtra("friendId", "3"));
        ListView lv = (ListView) mutual.findViewById(R.id.listView);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        lv.performItemClick(null, 0, 0);
        Intent profile = started(mutual);
        assertEquals(PersonageCircleOfFriendsActivty.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra("id"));
    }

    @Test
    public void findClassmatesFormAndInvite() throws Exception {
        loginAs("1");
        Activity a = open(FindFriendActivity.class, null);
        click(a, R.id.bt_findfriend_commit);
        assertEquals("请选择搜索条件", toast());
        assertNull(started(a));
        type(a, R.id.et_findfriend_name, "阿");
        click(a, R.id.bt_findfriend_commit);
        assertEquals("阿", ((IntentInfo) started(a).getSerializableExtra("intentInfo")).getName());
        click(a, R.id.ll_findfriend_local);
        assertEquals(NearRecommendFriendsActivity.class.getName(), started(a).getComponent().getClassName());

        boolean[] shared = {false};
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform p, int action, HashMap<String, Object> res) { shared[0] = true; }
            public void onError(Platform p, int action, Throwable t) { }
            public void onCancel(Platform p, int action) { }
        });
        click(a, R.id.ll_findfriend_wchat);
        assertTrue(shared[0]);
    }

    @Test
    public void findClassmatesTab() throws Exception {
        loginAs("3");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFriendFragment()).commitNow();
        waitFor(() -> find(host, "阿河") != null && find(host, "小星") != null);
        assertNotNull(find(host, "多伦多大学 · 金融"));
        assertNotNull(find(host, "墨尔本大学 · 计算机科学"));
        assertNull(find(host, "新同学"));
    }

    @Test
    public void inviteFromThePhoneBook() throws Exception {
        loginAs("1");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity a = open(AddLoctionFriendsActivity.class, null);
        waitFor(() -> find(a, "张三") != null);
        ((View) find(a, "张三").getParent()).findViewById(R.id.view).performClick();
        Intent sms = started(a);
        assertEquals("smsto:13900000009", sms.getData().toString());
    }

    @Test
    public void inviteWithoutAMessagingAppKeepsTheScreen() throws Exception {
        loginAs("1");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity a = open(AddLoctionFriendsActivity.class, null);
        waitFor(() -> find(a, "张三") != null);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            ((View) find(a, "张三").getParent()).findViewById(R.id.view).performClick();
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
        assertNull(started(a));
    }

    @Test
    public void addPhoneBookUsers() throws Exception {
        loginAs("1");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity find = open(FindFriendActivity.class, null);
        click(find, R.id.ll_findfriend_novel);
        Activity a = open(AddLoctionFriendsActivity.class, started(find));
        waitFor(() -> find(a, "新同学") != null);
        assertNotNull(find(a, "您有1个好友待添加"));
        assertNotNull(find(a, "您有1个好友可邀请"));
        assertNull(find(a, "小新"));
        View add = ((View) find(a, "新同学").getParent()).findViewById(R.id.view);
        assertTrue(add.isShown());
        add.performClick();
        assertEquals("3", started(a).getStringExtra("requestid"));
    }

    /** A phone book: one contact who is not a user, and 新同学's number under another name. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String s, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"张三", "139 0000 0009"});
            c.addRow(new Object[]{"小新", "+86 138-0000-0003"});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void searchClassmates() throws Exception {
        loginAs("3");
        Activity a = open(FriendListActivity.class, new Intent(ctx, FriendListActivity.class).putExtra("intentInfo", new IntentInfo("阿", "", "", "", "", "", "", "", "")));
        waitFor(() -> find(a, "阿河") != null);
        assertNull(find(a, "小星"));
        a.findViewById(R.id.iv_friendlist_addfried).performClick();
        assertEquals("2", started(a).getStringExtra("requestid"));

        Activity all = open(FriendListActivity.class, new Intent(ctx, FriendListActivity.class).putExtra("intentInfo", new IntentInfo("", "", "", "", "", "", "", "", "")));
        waitFor(() -> find(all, "阿河") != null && find(all, "小星") != null);
        click(all, R.id.other_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_record_girl).performClick();
        settle(100);
        assertNull(find(all, "阿河"));
        assertNotNull(find(all, "小星"));

        // a grade-only search sends the grade
        Activity none = open(FriendListActivity.class, new Intent(ctx, FriendListActivity.class).putExtra("intentInfo", new IntentInfo("", "", "", "", "", "", "2019", "", "")));
        waitFor(() -> none.findViewById(R.id.rl_friendlsit_no).isShown());
        assertNull(find(none, "阿河"));
    }

    @Test
    public void aClassmateWithoutGenderIsListed() throws Exception {
        loginAs("3");
        api.find("users", "id", "2").put("gender", "");
        Activity a = open(FriendListActivity.class, new Intent(ctx, FriendListActivity.class).putExtra("intentInfo", new IntentInfo("阿", "", "", "", "", "", "", "", "")));
        waitFor(() -> find(a, "阿河") != null);
        assertNotNull(find(a, "阿河"));
    }

    @Test
    public void recommendedWithFilter() throws Exception {
        loginAs("3");
        RecommendFriendActivity a = open(RecommendFriendActivity.class, null);
        waitFor(() -> find(a, "阿河") != null);
        click(a, R.id.other);
        Tools.setXmlCanchsValues(a, "school_id", "11");
        click(a, R.id.makesure_IV);
        settle(500);
        assertNull(find(a, "阿河"));
        assertNotNull(find(a, "小星"));
    }

    @Test
    public void recommendedByYear() throws Exception {
        loginAs("3");
        api.find("users", "id", "2").put("admission_year", "2019");
        Activity find = open(FindFriendActivity.class, null);
        click(find, R.id.ll_findfriend_recomend);
        RecommendFriendActivity a = open(RecommendFriendActivity.class, started(find));
        waitFor(() -> find(a, "阿河") != null && find(a, "小星") != null);
        click(a, R.id.other);
        click(a, R.id.class_relative);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((MyWheelView) pop.findViewById(R.id.id_school_year)).setValue(19);
        pop.findViewById(R.id.confirm_TV).performClick();
        click(a, R.id.makesure_IV);
        waitFor(() -> find(a, "小星") == null && find(a, "阿河") != null);
        assertNull(find(a, "小星"));
        assertNotNull(find(a, "阿河"));
    }

    @Test
    public void peopleNearby() throws Exception {
        loginAs("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("velvavan.location", "30.70,104.10,四川省,成都市");
        try {
            Activity a = open(NearRecommendFriendsActivity.class, null);
            waitFor(() -> find(a, "阿河") != null);
            assertEquals("30.7", Tools.getSharedPreferencesValues(a, "latitude"));
            assertNotNull(find(a, "0.0km"));
        } finally {
            System.clearProperty("velvavan.location");
        }
    }

    @Test
    public void encounters() throws Exception {
        loginAs("1");
        Activity meet = open(MeetActivity.class, null);
        meet.onWindowFocusChanged(true);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("firstshow", Tools.getSharedPreferencesValues(meet, "firstshow"));
        TextView num = (TextView) meet.findViewById(R.id.meet_num_tv);
        waitFor(() -> num.getText().toString().contains("1人与你相遇"));

        Activity cards = open(MeetPersonDetailsActivity.class, null);
        cards.onWindowFocusChanged(true);
        waitFor(() -> find(cards, "香港") != null);
        cards.findViewById(R.id.click_view).performClick();
        Intent map = started(cards);
        assertEquals(104.07, map.getDoubleExtra("lo", 0), 1e-6);
        Activity place = open(IMMapActivity.class, map);
        assertNotNull(place.findViewById(R.id.meet_map_mv));
    }

    @Test
    public void greetAnEncounter() throws Exception {
        loginAs("1");
        RongIMClient.getInstance().connect("im-1", null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFriendFragment()).commitNow();
        waitFor(() -> host.findViewById(R.id.meetion_layoutr) != null);
        host.findViewById(R.id.meetion_layoutr).performClick();
        assertEquals(MeetActivity.class.getName(), started(host).getComponent().getClassName());
        // MeetActivity lets one in to the cards from 20:00 to 06:00 (Beijing time) only
        Activity cards = open(MeetPersonDetailsActivity.class, null);
        cards.onWindowFocusChanged(true);
        waitFor(() -> find(cards, "香港") != null);
        click(cards, R.id.greet_tv);
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, started(cards)).setup();
        try {
            waitFor(() -> find(chat.get(), "相遇时间：2026-12-15 21:10:00") != null);
            assertNotNull(find(chat.get(), "相遇时间：2026-12-15 21:10:00"));
            MeetMapMessage card = (MeetMapMessage) MessageStore.getInstance().history("3", Conversation.ConversationType.PRIVATE, "1", MessageStore.objectName(new MeetMapMessage()), 0, 1).get(0).getContent();
            assertEquals(1, card.getMeetingCount());
            assertEquals(104.07, card.getLongitude(), 1e-6);
        } finally {
            chat.pause().stop().destroy();
            RongIM.reset();
        }
    }

    @Test
    public void aMeetingChatWithRepliesOffersToAddAFriend() throws Exception {
        loginAs("1");
        RongIMClient.getInstance().connect("im-1", null);
        for (int i = 0; i < 5; i++) {
            MessageStore.getInstance().add("1", Conversation.ConversationType.PRIVATE, "3", TextMessage.obtain("你好"));
            MessageStore.getInstance().add("3", Conversation.ConversationType.PRIVATE, "1", TextMessage.obtain("你好呀"));
        }
        Intent meeting = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.velvavan.velvavan/conversation/private?targetId=3"))
                .putExtra("id", "3").putExtra("type", "1").putExtra("xiangyu", "xiangyu");
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, meeting).setup();
        try {
            View bar = chat.get().findViewById(R.id.add_friend_layout);
            waitFor(() -> bar.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, bar.getVisibility());
        } finally {
            chat.pause().stop().destroy();
            RongIM.reset();
        }
    }
}
