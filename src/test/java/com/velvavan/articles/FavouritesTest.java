package com.velvavan.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.velvavan.activity.LikeWz;
import com.velvavan.activity.RecentlyReads;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.entity.WzEntity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的收藏 (articles, topics, schools; delete one) and 最近阅读 (list, clear). */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends ArticlesTestBase {

    private String first(ListView list) {
        if (list.getAdapter() == null || list.getAdapter().getCount() == 0) return null;
        Object o = list.getAdapter().getItem(0);
        return o instanceof WzEntity ? ((WzEntity) o).getTitle() : ((SchoolEntity) o).getName();
    }

    private boolean stored(String table, String id) {
        for (Object o : api.where(table, "user_id", "1")) if (id.equals(((com.alibaba.fastjson.JSONObject) o).getString("item_id"))) return true;
        return false;
    }

    @Test
    public void favouritesAndDelete() throws Exception {
        LikeWz like = open(LikeWz.class, null);
        ListView articles = (ListView) like.findViewById(R.id.sclist);
        ListView topics = (ListView) like.findViewById(R.id.likewz_list_tz);
        ListView schools = (ListView) like.findViewById(R.id.likewz_list_school);
        waitFor(() -> first(articles) != null && first(topics) != null && first(schools) != null);
        assertEquals("澳洲留学费用全解析", first(articles));
        assertEquals("推荐信找谁写", first(topics));
        assertEquals("墨尔本大学", first(schools));

        like.other_down.performClick();
        assertEquals("取消", like.other.getText().toString());
        articles.getAdapter().getView(0, null, articles).findViewById(R.id.deal).performClick();
        waitFor(() -> !stored("stores", "103"));
        assertTrue(!stored("stores", "103"));
        waitFor(() -> articles.getAdapter().getCount() == 0);
        assertEquals(0, articles.getAdapter().getCount());
        assertTrue(stored("stores", "203"));
    }

    @Test
    public void schoolsTabListsTheFavouriteSchools() throws Exception {
        api.insert("stores", new com.alibaba.fastjson.JSONObject().fluentPut("user_id", "1").fluentPut("item_type", "School::Basic").fluentPut("item_id", "12"));
        LikeWz like = open(LikeWz.class, null);
        like.findViewById(R.id.like_to_school).performClick();
        ListView schools = (ListView) like.findViewById(R.id.likewz_list_school);
        waitFor(() -> schools.getAdapter() != null && schools.getAdapter().getCount() == 2);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < schools.getAdapter().getCount(); i++) {
            shown.add(((android.widget.TextView) schools.getAdapter().getView(i, null, schools).findViewById(R.id.school_name_zh)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("多伦多大学", "墨尔本大学"), shown);
    }

    @Test
    public void tappingTheShownTabKeepsItSelected() throws Exception {
        LikeWz like = open(LikeWz.class, null);
        ListView articles = (ListView) like.findViewById(R.id.sclist);
        waitFor(() -> first(articles) != null);
        like.findViewById(R.id.like_to_wz).performClick();
        assertTrue(like.findViewById(R.id.like_to_wz).isSelected());
        like.findViewById(R.id.like_to_school).performClick();
        like.findViewById(R.id.like_to_school).performClick();
        assertTrue(like.findViewById(R.id.like_to_school).isSelected());
        assertEquals(android.view.View.VISIBLE, like.findViewById(R.id.likewz_list_school).getVisibility());
    }

    @Test
    public void recentlyReadAndClear() throws Exception {
        RecentlyReads reads = open(RecentlyReads.class, null);
        ListView articles = (ListView) reads.findViewById(R.id.near_list);
        ListView topics = (ListView) reads.findViewById(R.id.near_list_tz);
        waitFor(() -> first(articles) != null && first(topics) != null);
        assertEquals("澳洲签证材料清单", first(articles));
        assertEquals("雅思口语7分经验", first(topics));

        reads.other_down.performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> !stored("browses", "104"));
        assertTrue(!stored("browses", "104"));
        assertTrue(stored("browses", "204"));
        waitFor(() -> articles.getAdapter().getCount() == 0);
        assertEquals(0, articles.getAdapter().getCount());
    }
}
