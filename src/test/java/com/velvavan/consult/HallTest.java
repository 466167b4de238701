package com.velvavan.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.activity.StudyActivity;
import com.velvavan.activity.consult.AdviserDetailActivity;
import com.velvavan.articles.ArticlesTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallTest extends ArticlesTestBase {

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void hallShowsChannelsAndAdvisers() throws Exception {
        // the user centre's "study" entry opens the consult shell that hosts the hall
        android.support.v4.app.FragmentActivity me = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        me.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.velvavan.fragment.NewUserCenterFragment()).commitNow();
        me.findViewById(com.velvavan.velvavan.R.id.ll_usercenter_study).performClick();
        Intent study = shadowOf(me).getNextStartedActivity();
        assertEquals(StudyActivity.class.getName(), study.getComponent().getClassName());
        StudyActivity a = open(StudyActivity.class, study);
        View root = a.getWindow().getDecorView();
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) a.findViewById(com.velvavan.velvavan.R.id.consult_xrecycleview);
        waitFor(() -> rv.getAdapter().getItemCount() >= 6);
        for (int i = 0; i < 8 && find(root, "王顾问") == null; i++) {
            rv.scrollBy(0, 300);
            settle();
        }
        assertEquals("2", com.velvavan.utils.Tools.getXmlCanchValues(ctx, "serverId"));
        assertTrue(find(root, "王顾问") != null);
        rv.findViewById(com.velvavan.velvavan.R.id.adviser_linear).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AdviserDetailActivity.class.getName(), next.getComponent().getClassName());

        // the adviser's page loads the adviser, then rating opens GiveEvaluateActivity with the adviser
        AdviserDetailActivity d = open(AdviserDetailActivity.class, next);
        settle();
        d.findViewById(com.velvavan.velvavan.R.id.comment_linear).performClick();
        Intent rate = shadowOf(d).getNextStartedActivity();
        assertEquals("王顾问", ((com.velvavan.entity.AdviserDetailBean.ResponseBean.AdviserBean) rate.getSerializableExtra("adviser")).getTrue_name());

        // the page script opens a case (javaop.item), and the case screen loads it
        d.new javaop().item("3401");
        Intent caseIntent = shadowOf(d).getNextStartedActivity();
        com.velvavan.activity.CaseActivity c = open(com.velvavan.activity.CaseActivity.class, caseIntent);
        waitFor(() -> find(c.getWindow().getDecorView(), "墨尔本大学") != null);
        assertTrue(find(c.getWindow().getDecorView(), "墨尔本大学") != null);
    }
}
