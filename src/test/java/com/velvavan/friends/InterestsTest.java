package com.velvavan.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.velvavan.account.AccountTestBase;
import com.velvavan.activity.FindInterestActivity;
import com.velvavan.activity.InterestActivity;
import com.velvavan.activity.InterestSearchActivity;
import com.velvavan.activity.MoreInterestActivity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Interests: pick and drop up to five, one category's list, search and report a missing one. */
@RunWith(RobolectricTestRunner.class)
public class InterestsTest extends AccountTestBase {

    @Test
    public void pickAndDropInterests() throws Exception {
        loginAs("1");
        InterestActivity a = open(InterestActivity.class, null);
        waitFor(() -> find(a, "篮球") != null);
        tap(a, "篮球");
        waitFor(() -> "添加成功".equals(toast()));
        assertEquals("101", hobbies().getJSONObject(0).getString("id"));
        for (String name : new String[]{"足球", "羽毛球", "网球", "滑雪"}) {
            ShadowToast.reset();
            tap(a, name);
            waitFor(() -> "添加成功".equals(toast()));
        }
        assertEquals(5, hobbies().size());
        waitFor(() -> ((ViewGroup) a.findViewById(R.id.rl_interest_sel)).getChildCount() == 5);
        tap(a, "瑜伽");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, hobbies().size());

        ShadowToast.reset();
        ((ViewGroup) a.findViewById(R.id.rl_interest_sel)).getChildAt(0).performClick();
        waitFor(() -> "取消成功".equals(toast()));
        assertEquals(4, hobbies().size());
    }

    @Test
    public void moreRowOpensItsCategory() throws Exception {
        loginAs("1");
        InterestActivity a = open(InterestActivity.class, null);
        waitFor(() -> find(a, "更多") != null);
        TextView more = find(a, "更多");
        assertEquals(R.id.tv_interest_body_tag, more.getId());
        more.performClick();
        Intent next = started(a);
        assertEquals(MoreInterestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("运动", next.getStringExtra("name"));
    }

    @Test
    public void pickForTheClassmateSearch() throws Exception {
        loginAs("1");
        Activity a = open(FindInterestActivity.class, new Intent(ctx, FindInterestActivity.class).putExtra("value", 1));
        waitFor(() -> find(a, "篮球") != null);
        tap(a, "篮球");
        tap(a, "吉他");
        click(a, R.id.iv_interest_back);
        assertEquals(101, shadowOf(a).getResultCode());
        assertEquals("篮球  吉他  ", shadowOf(a).getResultIntent().getStringExtra("interests_sel"));
        assertEquals("101  109  ", shadowOf(a).getResultIntent().getStringExtra("interests_sel_id"));
        assertEquals(0, hobbies().size());
    }

    @Test
    public void moreOfOneCategory() throws Exception {
        loginAs("1");
        Activity a = open(MoreInterestActivity.class, new Intent(ctx, MoreInterestActivity.class).putExtra("name", "美食"));
        waitFor(() -> find(a, "火锅") != null);
        assertNotNull(find(a, "烘焙"));
        ((ViewGroup) find(a, "火锅").getParent()).findViewById(R.id.bt_search_add).performClick();
        waitFor(() -> "添加成功".equals(toast()));
        assertEquals("112", hobbies().getJSONObject(0).getString("id"));
    }

    @Test
    public void searchAndReportMissing() throws Exception {
        loginAs("1");
        Activity a = open(InterestSearchActivity.class, null);
        type(a, R.id.et_search_info, "羽毛");
        waitFor(() -> find(a, "添加兴趣") != null);
        a.findViewById(R.id.bt_search_add).performClick();
        waitFor(() -> "添加成功".equals(toast()));
        assertEquals("103", hobbies().getJSONObject(0).getString("id"));
        type(a, R.id.et_search_info, "冲浪");
        waitFor(() -> a.findViewById(R.id.rl_search_null).getVisibility() == View.VISIBLE);
        click(a, R.id.bt_searchnull_commit);
        waitFor(() -> "提交成功".equals(toast()));
        assertEquals("冲浪", api.table("interest_requests").getJSONObject(0).getString("name"));
        assertEquals(2, api.where("interest_searches", "user_id", 1).size());
        Activity again = open(InterestSearchActivity.class, null);
        waitFor(() -> find(again, "冲浪") != null && find(again, "羽毛") != null);
    }

    private JSONArray hobbies() {
        JSONArray h = api.find("users", "id", "1").getJSONArray("hobbies");
        return h == null ? new JSONArray() : h;
    }

    private void tap(Activity a, String name) {
        View v = find(a, name);
        while (v.getId() != R.id.ll_interest_body_root) v = (View) v.getParent();
        v.performClick();
    }

    /** The shown TextView with this text, after laying the screen out. */
    static TextView find(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return find(root, text);
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
