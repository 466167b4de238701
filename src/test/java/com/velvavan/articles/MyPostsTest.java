package com.velvavan.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbevio.task.AbThreadFactory;
import com.velvavan.activity.Commtents;
import com.velvavan.activity.MyPost;
import com.velvavan.api.ApiServer;
import com.velvavan.entity.WzEntity;
import com.velvavan.fragment.TztopicFragment;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/** 我的提问 (MyPost: my topics, a post that failed is kept and resent) and my replies (TztopicFragment: list, delete). */
@RunWith(RobolectricTestRunner.class)
public class MyPostsTest extends ArticlesTestBase {

    @Test
    public void failedPostIsResent() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        }
        Intent intent = new Intent(ctx, Commtents.class).putExtra("category_parent_id", "31").putExtra("category_id", "311")
                .putExtra("data", JSON.parseObject(get("bk_category/31")).getJSONObject("response").toJSONString());
        Commtents post = open(Commtents.class, intent);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture.getPath());
        ((GridView) post.findViewById(R.id.comments_photos)).performItemClick(null, 0, 0);
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("phontos", photos));
        ((TextView) post.findViewById(R.id.comments_title)).setText("断网时发的帖");
        ((TextView) post.findViewById(R.id.comments_content)).setText("网络恢复后重发");
        api.stop();
        post.findViewById(R.id.comments_sub).performClick();
        waitFor(() -> "发帖失败".equals(toast()));
        assertEquals("发帖失败", toast());

        api = ApiServer.startForApp();
        api.tokens.put("test-1", "1");
        MyPost mine = open(MyPost.class, null);
        ListView list = (ListView) mine.findViewById(R.id.mylist_mypost);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        assertEquals("个人陈述怎么开头", ((WzEntity) list.getAdapter().getItem(0)).getTitle());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.post_failed).getVisibility());

        mine.findViewById(R.id.click_post).performClick();
        waitFor(() -> api.find("topics", "title", "断网时发的帖") != null && api.find("topics", "title", "断网时发的帖").containsKey("images"));
        JSONObject topic = api.find("topics", "title", "断网时发的帖");
        assertEquals("网络恢复后重发", topic.getString("content"));
        assertEquals(1, topic.getJSONArray("images").size());
        waitFor(() -> "重新发帖成功".equals(toast()));
        assertEquals("重新发帖成功", toast());
    }

    @Test
    public void myRepliesAndDelete() throws Exception {
        reply("找研究生导师");
        ListView list = show(new TztopicFragment());
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("找研究生导师", ((WzEntity) list.getAdapter().getItem(0)).getContent());

        list.getAdapter().getView(0, null, list).findViewById(R.id.pl_moresettings).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_delecte).performClick();
        waitFor(() -> api.find("comments", "content", "找研究生导师") == null);
        assertEquals(null, api.find("comments", "content", "找研究生导师"));
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aRefreshChangesTheShownRepliesOnlyWhenItsAnswerIsShown() throws Exception {
        reply("找研究生导师");
        TztopicFragment replies = new TztopicFragment();
        ListView list = show(replies);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        reply("学校附近租房");
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AbThreadFactory.getExecutorService();
        long tasks = pool.getTaskCount();
        replies.onHeaderRefresh(null);
        // the main thread runs until the answer goes to the pool, then only the pool runs
        for (int i = 0; i < 1000 && pool.getTaskCount() == tasks; i++, Thread.sleep(5)) shadowOf(Looper.getMainLooper()).runOneTask();
        for (int i = 0; i < 1000 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) Thread.sleep(5);
        assertEquals(1, list.getAdapter().getCount());
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void repliesFoundOnlyOnTheNextPageAreShown() throws Exception {
        TztopicFragment replies = new TztopicFragment();
        ListView list = show(replies);
        waitFor(() -> replies.contentView.findViewById(R.id.no_post_pl).getVisibility() == View.VISIBLE);
        for (int i = 0; i < 11; i++) reply("回复" + i);
        replies.onFooterLoad(null);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("回复0", ((WzEntity) list.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void aPullUpAfterAFailedOneAsksForThePageThatFailed() throws Exception {
        for (int i = 0; i < 11; i++) reply("回复" + i);
        TztopicFragment replies = new TztopicFragment();
        ListView list = show(replies);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        api.stop();
        replies.onFooterLoad(null);
        waitFor(() -> replies.contentView.findViewById(R.id.tz_no_data).getVisibility() == View.VISIBLE);
        api = ApiServer.startForApp();
        login();
        for (int i = 0; i < 11; i++) reply("回复" + i);
        replies.onFooterLoad(null);
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertEquals("回复0", ((WzEntity) list.getAdapter().getItem(10)).getContent());
    }

    @Test
    public void aRetryAfterAFailedLoadShowsTheRepliesInsteadOfTheNoDataView() throws Exception {
        api.stop();
        TztopicFragment replies = new TztopicFragment();
        ListView list = show(replies);
        View noData = replies.contentView.findViewById(R.id.tz_no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        api = ApiServer.startForApp();
        login();
        reply("找研究生导师");
        replies.contentView.findViewById(R.id.tz_nodata_resh).performClick();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void aRefreshThatFindsNoRepliesTakesTheOldRowsOffTheList() throws Exception {
        reply("找研究生导师");
        TztopicFragment replies = new TztopicFragment();
        ListView list = show(replies);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        api.table("comments").remove(api.find("comments", "content", "找研究生导师"));
        replies.onHeaderRefresh(null);
        waitFor(() -> replies.contentView.findViewById(R.id.no_post_pl).getVisibility() == View.VISIBLE);
        settle();
        assertEquals(0, list.getChildCount());
    }

    /** A reply of user 1 to topic 203. */
    private void reply(String content) {
        api.insert("comments", new JSONObject().fluentPut("item_type", "Forum::Topic").fluentPut("item_id", "203").fluentPut("user_id", "1")
                .fluentPut("content", content).fluentPut("created_at", "2026-12-09 12:00:00"));
    }

    /** Shows the replies page in a plain host, as the page it belongs to would, and gives its list. */
    private ListView show(TztopicFragment replies) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, replies).commitNow();
        replies.setUserVisibleHint(true);
        return (ListView) replies.contentView.findViewById(R.id.lv_tztopic);
    }
}
