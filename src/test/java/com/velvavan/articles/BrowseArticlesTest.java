package com.velvavan.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velvavan.activity.BkDetail;
import com.velvavan.activity.MainActivity;
import com.velvavan.entity.WzEntity;
import com.velvavan.fragment.AllsubjectFragment;
import com.velvavan.fragment.NewsCoomentFragment;
import com.velvavan.fragment.NewsFragment;
import com.velvavan.fragment.NewsGreatFeagmnet;
import com.velvavan.fragment.NewsGreatFragemnet;
import com.velvavan.fragment.TabMenuFragment;
import com.velvavan.fragment.TrendsFragment;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** 头条 (NewsFragment): recommended, trends, a channel's articles, and the forum boards down to a board's topics. */
@RunWith(RobolectricTestRunner.class)
public class BrowseArticlesTest extends ArticlesTestBase {

    private List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            Object o = a.getItem(i);
            if (o instanceof WzEntity) out.add(((WzEntity) o).getTitle());
        }
        return out;
    }

    /** The app's first start from the launcher (its channels loaded, then the guide's last page; the start clears the session, so user 1 logs in again), and MainActivity's news tab. */
    private NewsFragment openNews() throws Exception {
        Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        android.app.Activity loading = open(Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class), launcher);
        waitFor(() -> Tools.getXmlCanchValues(ctx, "pindaoversion") != null);
        ((android.support.v4.view.ViewPager) loading.findViewById(R.id.load_pager)).setCurrentItem(3, false);
        settle();
        loading.findViewById(R.id.toApp).performClick();
        Intent[] next = {null};
        waitFor(() -> {
            Intent started = shadowOf(loading).getNextStartedActivity();
            if (started != null && started.getComponent() != null) next[0] = started;
            return next[0] != null;
        });
        login();
        MainActivity main = open(MainActivity.class, next[0]);
        ((android.view.ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1).performClick();
        MainActivity.changNum = 0;
        settle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabMenuFragment) return ((TabMenuFragment) f).todays;
        }
        return null;
    }

    private TextView column(NewsFragment news, String title) {
        android.view.ViewGroup columns = (android.view.ViewGroup) news.contentView.findViewById(R.id.news_column_content);
        for (int i = 0; i < columns.getChildCount(); i++) {
            if (title.equals(((TextView) columns.getChildAt(i)).getText().toString())) return (TextView) columns.getChildAt(i);
        }
        return null;
    }

    @Test
    public void channelTabsFromTheStartListTheirArticles() throws Exception {
        NewsFragment news = openNews();
        assertTrue(column(news, "留学资讯") != null && column(news, "签证指南") != null);
        assertEquals(null, column(news, "语言考试"));
        column(news, "留学资讯").performClick();
        ListView channel = (ListView) ((NewsCoomentFragment) NewsFragment.mFragments.get(NewsFragment.mViewPager.getCurrentItem())).contentView.findViewById(R.id.trendslist);
        waitFor(() -> titles(channel).size() > 0);
        assertTrue(titles(channel).contains("英国硕士一年制值不值"));
        assertTrue(!titles(channel).contains("澳洲签证材料清单"));
    }

    @Test
    public void recommendedAndTrends() throws Exception {
        NewsFragment news = openNews();
        assertEquals(5, NewsFragment.mFragments.size());
        ListView great = (ListView) ((NewsGreatFragemnet) NewsFragment.mFragments.get(0)).contentView.findViewById(R.id.newslist);
        waitFor(() -> titles(great).size() >= 10);
        assertEquals("澳洲留学费用全解析", titles(great).get(0));
        assertEquals(10, titles(great).size());
        ctx.sendBroadcast(new Intent("getnews").putExtra("type", 0));
        waitFor(() -> titles(great).size() == 14);
        assertEquals(14, new java.util.HashSet<>(titles(great)).size());
        great.performItemClick(great.getAdapter().getView(14, null, great), 14, 14);
        Intent last = shadowOf((android.app.Activity) great.getContext()).getNextStartedActivity();
        assertEquals(((WzEntity) great.getAdapter().getItem(14)).getId(), last.getStringExtra("id"));

        NewsFragment.mViewPager.setCurrentItem(1);
        settle();
        ListView trends = (ListView) ((TrendsFragment) NewsFragment.mFragments.get(1)).contentView.findViewById(R.id.trendslist);
        waitFor(() -> titles(trends).size() > 0);
        assertEquals("2026中国留学趋势报告", titles(trends).get(0));
    }

    @Test
    public void trendsShowARecordWithoutImagesAndTheRestOfItsPage() throws Exception {
        api.table("reports").add(com.alibaba.fastjson.JSON.parseObject("{\"id\":173,\"title\":\"英国签证新规解读\",\"comments_count\":0,\"country\":\"英国\",\"author\":\"星河研究院\",\"created_at\":\"2026-12-07 09:00:00\"}"));
        openNews();
        NewsFragment.mViewPager.setCurrentItem(1);
        settle();
        ListView trends = (ListView) ((TrendsFragment) NewsFragment.mFragments.get(1)).contentView.findViewById(R.id.trendslist);
        waitFor(() -> titles(trends).size() >= 3);
        assertEquals(java.util.Arrays.asList("2026中国留学趋势报告", "英国签证新规解读", "澳洲留学生人数创新高"), titles(trends));
    }

    @Test
    public void olderRecommendedPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsGreatFeagmnet old = new NewsGreatFeagmnet();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, old).commitNow();
        old.setUserVisibleHint(true);
        ListView list = (ListView) old.contentView.findViewById(R.id.newslist);
        waitFor(() -> titles(list).size() >= 10);
        assertEquals("澳洲留学费用全解析", titles(list).get(0));
    }

    @Test
    public void boardsToTopics() throws Exception {
        NewsFragment news = openNews();
        NewsFragment.mViewPager.setCurrentItem(4);
        AllsubjectFragment subjects = (AllsubjectFragment) NewsFragment.mFragments.get(4);
        ListView parents = (ListView) subjects.contentView.findViewById(R.id.lv_parentsubject);
        ListView boards = (ListView) subjects.contentView.findViewById(R.id.lv_allsubject);
        waitFor(() -> parents.getAdapter() != null && parents.getAdapter().getCount() == 2);
        assertEquals(2, boards.getAdapter().getCount());
        parents.performItemClick(null, 1, 1);
        assertEquals(1, boards.getAdapter().getCount());
        parents.performItemClick(null, 0, 0);
        boards.performItemClick(null, 0, 0);
        Intent open = shadowOf(subjects.getActivity()).getNextStartedActivity();
        assertEquals(BkDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("311", open.getStringExtra("category_id"));

        BkDetail board = open(BkDetail.class, open);
        ListView topics = (ListView) board.findViewById(R.id.mylv_topic);
        waitFor(() -> titles(topics).size() == 2);
        assertEquals("个人陈述怎么开头", titles(topics).get(0));
        waitFor(() -> "个人陈述与推荐信".equals(((TextView) topics.findViewById(R.id.tv_description)).getText().toString()));
        assertEquals("个人陈述与推荐信", ((TextView) topics.findViewById(R.id.tv_description)).getText().toString());

        topics.findViewById(R.id.ll_newest).performClick();
        settle();
        ListView orders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_country_category);
        assertEquals(5, orders.getAdapter().getCount());
        orders.performItemClick(null, 4, 4);
        waitFor(() -> titles(topics).size() == 1);
        assertEquals("推荐信找谁写", titles(topics).get(0));

        board.other_down.performClick();
        settle();
        Intent ask = shadowOf(board).getNextStartedActivity();
        assertEquals(com.velvavan.activity.Commtents.class.getName(), ask.getComponent().getClassName());
        assertTrue(ask.getStringExtra("data").contains("文书写作"));
    }
}
