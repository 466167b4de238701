package com.velvavan.schools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velvavan.account.AccountTestBase;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.SchoolDetailActivity;
import com.velvavan.activity.SchoolsDiffActivity;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends AccountTestBase {

    private JSONObject store() {
        for (Object o : api.where("stores", "user_id", "1")) {
            JSONObject m = (JSONObject) o;
            if ("School::Basic".equals(m.getString("item_type")) && "11".equals(m.getString("item_id"))) return m;
        }
        return null;
    }

    @Test
    public void aSchoolIsShownFavouritedCommentedAndAddedToTheComparison() throws Exception {
        loginAs("1");
        new com.velvavan.db.Table_Local(ctx, "scts").delAll();
        SchoolsDiffActivity.chooseds.clear();
        SchoolEntity entity = new SchoolEntity();
        entity.setId(11);
        entity.setName("墨尔本大学");
        entity.setAdmission_rate("70");
        entity.setTuition("280000");
        entity.setWorldwide_university_ranking("42");
        entity.setSchool_address("澳大利亚");
        SchoolDetailActivity detail = open(SchoolDetailActivity.class, new Intent(ctx, SchoolDetailActivity.class)
                .putExtra("url", "https://www.campus-guide.example/common/newest/colleges/11").putExtra("entity", entity));
        TextView students = (TextView) detail.findViewById(R.id.schools_num);
        waitFor(() -> students.getText().toString().contains("47000"));
        assertTrue(students.getText().toString().contains("47000"));

        // the seed has user 1 favouriting school 11: the record's store_on marks it, a click takes it back
        assertTrue(detail.findViewById(R.id.sc).isSelected());
        detail.findViewById(R.id.sc).performClick();
        waitFor(() -> store() == null);
        assertNull(store());
        detail.findViewById(R.id.sc).performClick();
        waitFor(() -> store() != null);
        assertNotNull(store());

        detail.findViewById(R.id.school_pl).performClick();
        detail.findViewById(R.id.writepl_send).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) detail.findViewById(R.id.wz_inputpl)).setText("环境很好");
        detail.findViewById(R.id.writepl_send).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject comment = api.find("comments", "content", "环境很好");
        assertEquals("School::Basic", comment.getString("item_type"));
        assertEquals("11", comment.getString("item_id"));

        detail.findViewById(R.id.school_jrdb).performClick();
        assertEquals(1, SchoolsDiffActivity.chooseds.size());
        assertEquals("已加入对比", ((TextView) detail.findViewById(R.id.school_qxdb)).getText().toString());

        detail.findViewById(R.id.share).performClick();
        while (shadowOf(detail).getNextStartedActivity() != null) ;
        ctx.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("IMToken", "im-1").commit();
        detail.findViewById(R.id.school_twhg).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertTrue(chat.toUri(0), chat.toUri(0).contains("targetId=2"));
    }

    @Test
    public void aSchoolOpenedByItsIdAloneIsShownWithoutAnAdmissionRate() throws Exception {
        api.find("school_info", "school_id", "12").put("admission_rate", null);
        SchoolDetailActivity detail = open(SchoolDetailActivity.class, new Intent(ctx, SchoolDetailActivity.class).putExtra("id", "12"));
        TextView name = (TextView) detail.findViewById(R.id.school_name_zh);
        waitFor(() -> name.getText().toString().contains("多伦多大学"));
        assertTrue(name.getText().toString().contains("多伦多大学"));
        assertEquals("61000", ((TextView) detail.findViewById(R.id.schools_num)).getText().toString());

        // no record comes for an unknown id: share does nothing
        SchoolDetailActivity unknown = open(SchoolDetailActivity.class, new Intent(ctx, SchoolDetailActivity.class).putExtra("id", "99"));
        settle(300);
        unknown.findViewById(R.id.share).performClick();
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }
}
