package com.velvavan.schools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velvavan.account.AccountTestBase;
import com.velvavan.activity.AddDiffSchool;
import com.velvavan.activity.SchoolsDiffActivity;
import com.velvavan.activity.SchoolsDuib;
import com.velvavan.adapter.AddDiffSchoolsAdapter;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompareTest extends AccountTestBase {

    private static SchoolEntity school(int id, String name) {
        SchoolEntity s = new SchoolEntity();
        s.setId(id);
        s.setName(name);
        return s;
    }

    @Test
    public void twoCheckedSchoolsAreComparedAndAColumnIsSwapped() throws Exception {
        SchoolsDiffActivity.chooseds.clear();
        AddDiffSchoolsAdapter.choosed.clear();
        SchoolsDiffActivity.chooseds.add(school(11, "墨尔本大学"));
        SchoolsDiffActivity.chooseds.add(school(12, "多伦多大学"));
        SchoolsDiffActivity.chooseds.add(school(13, "伦敦大学学院"));

        SchoolsDiffActivity diff = open(SchoolsDiffActivity.class, null);
        ListView list = (ListView) diff.findViewById(R.id.addlist_schools);
        assertEquals(3, list.getAdapter().getCount());
        diff.findViewById(R.id.start_duib).performClick();
        assertEquals("必须选择两个对比项", ShadowToast.getTextOfLatestToast());
        list.getAdapter().getView(0, null, list).findViewById(R.id.lin_choosedschool).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.lin_choosedschool).performClick();
        diff.findViewById(R.id.start_duib).performClick();
        Intent duibIntent = shadowOf(diff).getNextStartedActivity();
        assertEquals("11,12", duibIntent.getStringExtra("schools_id"));

        ActivityController<SchoolsDuib> c = Robolectric.buildActivity(SchoolsDuib.class, duibIntent).setup();
        SchoolsDuib duib = c.get();
        TextView tv2 = (TextView) duib.findViewById(R.id.tv2), tv3 = (TextView) duib.findViewById(R.id.tv3);
        waitFor(() -> tv3.getText().length() > 0);
        assertEquals("墨尔本大学", tv2.getText().toString());
        assertEquals("多伦多大学", tv3.getText().toString());
        duib.other.performClick();
        assertEquals("显示相同项", duib.other.getText().toString());
        duib.other.performClick();
        assertEquals("隐藏相同项", duib.other.getText().toString());

        tv3.performClick();
        assertEquals("", tv3.getText().toString());
        tv3.performClick();
        Intent add = shadowOf(duib).getNextStartedActivity();
        AddDiffSchool pick = open(AddDiffSchool.class, add);
        ListView choices = (ListView) pick.findViewById(R.id.add_diff_list);
        assertEquals(2, choices.getAdapter().getCount());
        choices.performItemClick(null, 1, 1);
        assertTrue(pick.isFinishing());

        c.pause().resume();
        waitFor(() -> tv3.getText().length() > 0);
        assertEquals("伦敦大学学院", tv3.getText().toString());
        assertEquals("墨尔本大学", tv2.getText().toString());
        diff.findViewById(R.id.bj).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.lin_choosedschool).performClick();
        assertEquals(2, SchoolsDiffActivity.chooseds.size());
        assertEquals("伦敦大学学院", SchoolsDiffActivity.chooseds.get(1).getName());
        diff.findViewById(R.id.clear).performClick();
        assertEquals(0, SchoolsDiffActivity.chooseds.size());
        assertEquals(android.view.View.VISIBLE, diff.findViewById(R.id.nodata).getVisibility());
    }

    @Test
    public void rowsHiddenAsIdenticalComeBackWhenAColumnIsCleared() throws Exception {
        SchoolsDiffActivity.chooseds.clear();
        AddDiffSchoolsAdapter.choosed.clear();
        SchoolsDuib duib = open(SchoolsDuib.class, new Intent(ctx, SchoolsDuib.class).putExtra("schools_id", "11,12"));
        TextView tv3 = (TextView) duib.findViewById(R.id.tv3);
        waitFor(() -> tv3.getText().length() > 0);
        duib.other.performClick();
        settle(100);
        assertTrue(collapsedRows(duib) > 0);

        tv3.performClick();
        settle(100);
        assertEquals("", tv3.getText().toString());
        assertEquals(0, collapsedRows(duib));
    }

    private static int collapsedRows(SchoolsDuib duib) {
        ViewGroup list = (ViewGroup) ((ViewGroup) duib.findViewById(R.id.expandablelist)).getChildAt(0);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.layout_childall);
            if (row != null && row.getLayoutParams().height == 0) n++;
        }
        return n;
    }
}
