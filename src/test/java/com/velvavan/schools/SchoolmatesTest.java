package com.velvavan.schools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.account.AccountTestBase;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.activity.AddLoctionFriendsActivity;
import com.velvavan.activity.SchoolCircleActivity;
import com.velvavan.activity.SchoolMoreActivity;
import com.velvavan.activity.SchoolSeekActivity;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SchoolmatesTest extends AccountTestBase {

    @Test
    public void schoolmatesAreListedAndNarrowedToAChosenSchool() throws Exception {
        loginAs("1");
        SchoolCircleActivity circle = open(SchoolCircleActivity.class, null);
        View none = circle.findViewById(R.id.rl_friendlsit_no);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.getVisibility());

        circle.findViewById(R.id.school_title_linear).performClick();
        Intent seekIntent = shadowOf(circle).getNextStartedActivityForResult().intent;
        SchoolSeekActivity seek = open(SchoolSeekActivity.class, seekIntent);
        ((EditText) seek.findViewById(R.id.seek_edit)).setText("多伦多");
        ListView schools = (ListView) seek.findViewById(R.id.school_xrecycleview);
        waitFor(() -> schools.getAdapter().getCount() == 2);
        schools.getAdapter().getView(1, null, schools).findViewById(R.id.school_adapter).performClick();
        Intent chosen = shadowOf(seek).getResultIntent();
        assertEquals("多伦多大学", chosen.getStringExtra("name"));

        shadowOf(circle).receiveResult(seekIntent, shadowOf(seek).getResultCode(), chosen);
        XRecyclerView list = (XRecyclerView) circle.findViewById(R.id.school_circle_xrecycleview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && none.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, none.getVisibility());
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertTrue(shows(list, "阿河"));
        circle.findViewById(R.id.iv_findfriend_sel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_record_boy).performClick();
        assertEquals(View.VISIBLE, none.getVisibility());
        circle.findViewById(R.id.iv_findfriend_sel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_record_girl).performClick();
        assertEquals(View.GONE, none.getVisibility());

        circle.findViewById(R.id.weixin_layout).performClick();
        circle.findViewById(R.id.address_book_layout).performClick();
        assertEquals(AddLoctionFriendsActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyMatchingSchoolIsListedAndOnePicked() throws Exception {
        loginAs("1");
        for (String name : new String[]{"悉尼大学", "麦吉尔大学", "爱丁堡大学", "东京大学"}) api.insert("schools", new JSONObject().fluentPut("name", name));
        SchoolSeekActivity seek = open(SchoolSeekActivity.class, null);
        ((EditText) seek.findViewById(R.id.seek_edit)).setText("大学");
        ListView schools = (ListView) seek.findViewById(R.id.school_xrecycleview);
        waitFor(() -> schools.getAdapter().getCount() == 7);
        schools.getAdapter().getView(6, null, schools).findViewById(R.id.school_adapter).performClick();
        waitFor(() -> shadowOf(seek).peekNextStartedActivity() != null);
        Intent more = shadowOf(seek).getNextStartedActivity();
        assertEquals(7, more.getStringArrayListExtra("liststring").size());

        SchoolMoreActivity all = open(SchoolMoreActivity.class, more);
        ListView list = (ListView) all.findViewById(R.id.schoolmore_list);
        assertEquals(7, list.getAdapter().getCount());
        list.performItemClick(null, 5, 5);
        assertEquals(SchoolCircleActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        assertEquals("爱丁堡大学", Tools.getXmlCanchValues(ctx, "schoolmorename"));
    }

    private boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
