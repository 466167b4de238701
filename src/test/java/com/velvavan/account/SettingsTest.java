package com.velvavan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvavan.activity.AbroadMajorActivity;
import com.velvavan.activity.AppSet;
import com.velvavan.activity.MainActivity;
import com.velvavan.activity.BindInvitationActivity;
import com.velvavan.activity.Suggestion;
import com.velvavan.activity.SuggestionFinsh;
import com.velvavan.activity.TextSet;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountTestBase {

    /** MainActivity's "me" tab, then its settings button. */
    private AppSet settingsFromMeTab() {
        MainActivity.changNum = 4;
        android.app.Activity main = open(MainActivity.class, null);
        MainActivity.changNum = 0;
        click(main, R.id.iv_usercenter_set);
        return open(AppSet.class, started(main));
    }

    @Test
    public void updateCheckSaysLatestOrShowsTheNewerVersion() throws Exception {
        AppSet set = settingsFromMeTab();
        System.setProperty("velvavan.update.version", "580");
        try {
            click(set, R.id.set_lin_update);
            waitFor(() -> toast() != null && toast().startsWith("已经是最新版本"));
            assertEquals("已经是最新版本4.9.0", toast());
            assertEquals(null, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());

            System.setProperty("velvavan.update.version", "581");
            click(set, R.id.set_lin_update);
            waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
            android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("最新版本：581", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        } finally {
            System.clearProperty("velvavan.update.version");
        }
    }

    @Test
    public void fontSizeRowOpensTheFontScreen() {
        AppSet set = settingsFromMeTab();
        click(set, R.id.set_lin_textset);
        assertEquals(TextSet.class.getName(), started(set).getComponent().getClassName());
    }

    @Test
    public void fontSizeChoiceIsSavedAndBroadcast() throws Exception {
        TextSet set = open(TextSet.class, null);
        assertTrue(((CheckBox) set.findViewById(R.id.textset_font1)).isChecked());
        ((CheckBox) set.findViewById(R.id.textset_font4)).setChecked(true);
        assertEquals(4, Tools.getXmlIntCanchValues(ctx, "font"));
        assertFalse(((CheckBox) set.findViewById(R.id.textset_font1)).isChecked());
        List<Intent> sent = org.robolectric.Shadows.shadowOf(set.getApplication()).getBroadcastIntents();
        assertEquals(4, sent.get(sent.size() - 1).getIntExtra("fonttype", -1));
        ((CheckBox) set.findViewById(R.id.textset_font4)).setChecked(false);
        assertTrue(((CheckBox) set.findViewById(R.id.textset_font4)).isChecked());
    }

    @Test
    public void invitationCodeBindsTheInviter() throws Exception {
        loginAs("3");
        BindInvitationActivity bind = open(BindInvitationActivity.class, null);
        type(bind, R.id.bind_invitation_code, "NOPE");
        click(bind, R.id.bind_invitation_btn);
        waitFor(() -> "邀请码错误或已绑定".equals(toast()));
        assertEquals("邀请码错误或已绑定", toast());
        type(bind, R.id.bind_invitation_code, "XH002");
        click(bind, R.id.bind_invitation_btn);
        waitFor(bind::isFinishing);
        assertEquals("2", api.find("users", "id", "3").getString("inviter_id"));

        com.velvavan.entity.CodeUser inviter = new com.velvavan.entity.CodeUser();
        inviter.setCode("XH002");
        inviter.setNick_name("阿河");
        android.app.Activity bound = open(com.velvavan.activity.BindSuccessfulActivity.class,
                new Intent(ctx, com.velvavan.activity.BindSuccessfulActivity.class).putExtra("codeUser", inviter));
        assertEquals("阿河", ((TextView) bound.findViewById(R.id.tv_bind_name)).getText().toString());
    }

    @Test
    public void olderAndSmallScreensOpen() throws Exception {
        assertNotNull(open(Suggestion.class, null).findViewById(R.id.suggestion_msglist));
        SuggestionFinsh finsh = open(SuggestionFinsh.class, new Intent(ctx, SuggestionFinsh.class).putExtra("code", 7));
        assertNotNull(finsh);
        AbroadMajorActivity major = open(AbroadMajorActivity.class, null);
        type(major, R.id.abroad_major_et, "传媒");
        click(major, R.id.abroad_major_btn);
        assertEquals("传媒", org.robolectric.Shadows.shadowOf(major).getResultIntent().getStringExtra("abroadMajor"));

        loginAs("1");
        android.app.Activity zy = open(com.velvavan.activity.UserSetting_Zy.class,
                new Intent(ctx, com.velvavan.activity.UserSetting_Zy.class).putExtra("type", 1));
        type(zy, R.id.usersetting_input, "小河");
        click(zy, R.id.other);
        assertEquals("小河", Tools.getSharedPreferencesValues(ctx, "u_name"));
        assertFalse("小河".equals(Tools.getSharedPreferencesValues(ctx, "u_zy")));
        waitFor(() -> "小河".equals(api.find("users", "id", "1").getString("nick_name")));
        assertEquals("小河", api.find("users", "id", "1").getString("nick_name"));

        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.velvavan.fragment.FragmentLeft())
                .add(android.R.id.content, new com.velvavan.fragment.MyFragment()).add(android.R.id.content, new com.velvavan.fragment.ReleaseFragment()).commitNow();
        android.widget.ListView menu = (android.widget.ListView) host.findViewById(R.id.left_caidan);
        assertEquals(6, menu.getAdapter().getCount());
        assertEquals("全部", menu.getAdapter().getItem(0));
    }
}
