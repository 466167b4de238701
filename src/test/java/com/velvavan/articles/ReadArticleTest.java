package com.velvavan.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.SchoolsDiffActivity;
import com.velvavan.activity.WzDetail;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WzDetail: read (history), favourite and unfavourite, comment, share, not interested, compare a school. */
@RunWith(RobolectricTestRunner.class)
public class ReadArticleTest extends ArticlesTestBase {

    private WzDetail read(String id, int contentType) {
        return open(WzDetail.class, new Intent(ctx, WzDetail.class).putExtra("url", api.url() + "/news/" + id)
                .putExtra("id", id).putExtra("contentType", contentType));
    }

    private JSONObject mark(String table, String type, String id) {
        for (Object o : api.where(table, "user_id", "1")) {
            JSONObject m = (JSONObject) o;
            if (type.equals(m.getString("item_type")) && id.equals(m.getString("item_id"))) return m;
        }
        return null;
    }

    @Test
    public void readArticle() throws Exception {
        WzDetail detail = read("105", 0);
        waitFor(() -> mark("browses", "Data::Article", "105") != null);
        assertNotNull(mark("browses", "Data::Article", "105"));

        detail.findViewById(R.id.d_sc).performClick();
        waitFor(() -> mark("stores", "Data::Article", "105") != null);
        assertNotNull(mark("stores", "Data::Article", "105"));
        detail.findViewById(R.id.d_sc).performClick();
        waitFor(() -> mark("stores", "Data::Article", "105") == null);
        assertNull(mark("stores", "Data::Article", "105"));

        detail.findViewById(R.id.d_t_wpl).performClick();
        detail.findViewById(R.id.writepl_send).performClick();
        assertEquals("评论不能为空", toast());
        ((TextView) detail.findViewById(R.id.wz_inputpl)).setText("写得真好");
        detail.findViewById(R.id.writepl_send).performClick();
        waitFor(() -> api.find("comments", "content", "写得真好") != null);
        assertEquals("105", api.find("comments", "content", "写得真好").getString("item_id"));
        waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.d_t_plnum)).getText().toString()));
        assertEquals("1", ((TextView) detail.findViewById(R.id.d_t_plnum)).getText().toString());

        Object js = shadowOf((WebView) detail.findViewById(R.id.webView)).getJavascriptInterface("javaop");
        java.lang.reflect.Method share = js.getClass().getMethod("shareToZone", String.class);
        share.setAccessible(true);
        share.invoke(js, api.url() + "/news/105");
        waitFor(() -> api.find("articles", "id", "105").getIntValue("shared_count") == 1);
        assertEquals(1, api.find("articles", "id", "105").getIntValue("shared_count"));

        detail.findViewById(R.id.d_t_more).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup reasons = (ViewGroup) popup.findViewById(R.id.wz_dislike);
        reasons.getChildAt(1).performClick();
        popup.findViewById(R.id.finsh).performClick();
        waitFor(() -> api.find("dissents", "item_id", "105") != null);
        assertEquals("不感兴趣 " + ((TextView) reasons.getChildAt(1)).getText(), api.find("dissents", "item_id", "105").getString("content"));
    }

    @Test
    public void pageCallsBeforeTheDetailOrTheCommentBoxDoNotCrash() throws Exception {
        WzDetail detail = read("999", 0);
        settle();
        Object js = shadowOf((WebView) detail.findViewById(R.id.webView)).getJavascriptInterface("javaop");
        java.lang.reflect.Method share = js.getClass().getMethod("shareToZone", String.class);
        share.setAccessible(true);
        share.invoke(js, api.url() + "/news/999");
        java.lang.reflect.Method reply = js.getClass().getMethod("reply_", String.class);
        reply.setAccessible(true);
        reply.invoke(js, "{\"parent_id\":\"7\",\"username\":\"小星\"}");
        settle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.wz_write_pl).getVisibility());
        assertEquals("回复 小星", ((TextView) detail.findViewById(R.id.wz_inputpl)).getHint().toString());
    }

    @Test
    public void readTopicAndCompareSchool() throws Exception {
        WzDetail topic = read("203", 1);
        waitFor(() -> mark("browses", "Forum::Topic", "203") != null);
        assertEquals("5人回答", topic.title_content.getText().toString());

        SchoolEntity school = new SchoolEntity();
        school.setId(12);
        school.setName("多伦多大学");
        WzDetail compare = open(WzDetail.class, new Intent(ctx, WzDetail.class).putExtra("url", api.url() + "/schools/12")
                .putExtra("entity", school).putExtra("duib", true).putExtra("title", "多伦多大学"));
        compare.other.performClick();
        assertEquals("添加成功", toast());
        assertTrue(SchoolsDiffActivity.chooseds.contains(school));
        compare.other.performClick();
        assertEquals("已加入对比", toast());
    }
}
