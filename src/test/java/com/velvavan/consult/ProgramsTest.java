package com.velvavan.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvavan.activity.StudyAbroadProgramsActivity;
import com.velvavan.activity.consult.StudyAbroadProgramsDetailActivity;
import com.velvavan.articles.ArticlesTestBase;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgramsTest extends ArticlesTestBase {

    @Test
    public void filterByCountryAndOpenProgram() throws Exception {
        StudyAbroadProgramsActivity a = open(StudyAbroadProgramsActivity.class, null);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.study_xrecycleview);
        waitFor(() -> HallTest.find(rv, "墨尔本大学暑期学分课") != null);
        a.findViewById(R.id.all_country_linear).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popwindow_listview);
        assertEquals("英国", list.getAdapter().getItem(2));
        list.performItemClick(null, 2, 2);
        waitFor(() -> HallTest.find(rv, "墨尔本大学暑期学分课") == null && HallTest.find(rv, "伦敦名校游学") != null);
        assertNull(HallTest.find(rv, "墨尔本大学暑期学分课"));
        rv.findViewById(R.id.studyadapter).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("3502", next.getStringExtra("id"));
        StudyAbroadProgramsDetailActivity d = open(StudyAbroadProgramsDetailActivity.class, next);
        waitFor(() -> "伦敦名校游学".equals(((TextView) d.findViewById(R.id.content_TV)).getText().toString()));
        assertEquals("¥1000", ((TextView) d.findViewById(R.id.subsidy_TV)).getText().toString());
    }

    @Test
    public void closingTheProgramBeforeItsDetailArrivesLeavesItAlone() throws Exception {
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        api.on("GET", "study_abroad_programs/\\d+", r -> { // holds the answer, then leaves it to the stand-in's route
            try { answer.await(); } catch (InterruptedException e) { }
            return null;
        });
        Intent intent = new Intent(ctx, StudyAbroadProgramsDetailActivity.class).putExtra("id", "3502");
        Robolectric.buildActivity(StudyAbroadProgramsDetailActivity.class, intent).setup().pause().stop().destroy();
        answer.countDown();
        waitFor(() -> com.velvavan.api.ApiServer.appCalls().runningCallsCount() == 0);
    }
}
