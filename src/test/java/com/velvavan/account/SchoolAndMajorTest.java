package com.velvavan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.velvavan.activity.ChangeSchoolActivity;
import com.velvavan.activity.ChoiceSchool;
import com.velvavan.activity.HobbiesActivity;
import com.velvavan.activity.SelectMajorActivity;
import com.velvavan.entity.MajorEntity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolAndMajorTest extends AccountTestBase {

    @Test
    public void schoolIsSearchedAndItsMajorPicked() throws Exception {
        loginAs("3");
        ChoiceSchool choice = open(ChoiceSchool.class, null);
        type(choice, R.id.et_search, "墨尔本");
        RecyclerView list = (RecyclerView) choice.findViewById(R.id.rl_school_body);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_school_root).performClick();
        Intent school = shadowOf(choice).getResultIntent();
        assertEquals("墨尔本大学", school.getStringExtra("school_name"));
        assertEquals("11", school.getStringExtra("school_id"));

        SelectMajorActivity select = open(SelectMajorActivity.class,
                new Intent(ctx, SelectMajorActivity.class).putExtra("school_id", school.getStringExtra("school_id")));
        ListView majors = (ListView) select.findViewById(R.id.lv_major_body);
        waitFor(() -> majors.getAdapter().getCount() == 2);
        assertEquals(2, majors.getAdapter().getCount());
        type(select, R.id.et_search, "金融");
        waitFor(() -> majors.getAdapter().getCount() == 1);
        majors.performItemClick(null, 0, 0);
        MajorEntity major = (MajorEntity) shadowOf(select).getResultIntent().getSerializableExtra("major");
        assertEquals("金融学", major.getName());
        assertEquals("1102", major.getId());
    }

    @Test
    public void hobbiesArePickedAfterSignUp() throws Exception {
        loginAs("3");
        ChangeSchoolActivity school = open(ChangeSchoolActivity.class, null); // a registration screen before this one
        HobbiesActivity hobbies = open(HobbiesActivity.class, new Intent(ctx, HobbiesActivity.class).putExtra("user_id", "3"));
        waitFor(() -> hobbies.findViewById(R.id.hobb_relative11) != null);
        click(hobbies, R.id.hbb_submit_TV);
        assertEquals("请选择至少一个兴趣", toast());

        click(hobbies, R.id.hobb_relative11);
        click(hobbies, R.id.hbb_submit_TV);
        waitFor(hobbies::isFinishing);
        assertEquals("跑步", api.find("users", "id", "3").getJSONArray("hobbies").getJSONObject(0).getString("name"));
        assertEquals("跑步", shadowOf(hobbies).getResultIntent().getStringExtra("hobbystring"));
        assertTrue(school.isFinishing());
    }
}
