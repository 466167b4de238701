package com.velvavan.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.velvavan.app.AppApplication;
import com.velvavan.cache.CacheAddrUtils;
import com.velvavan.cache.RecordsBean;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.WzEntity;
import com.velvavan.utils.DBmangerTools;
import com.velvavan.utils.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local stores that the screens' jobs rest on: favourites tables, liked/disliked ids, the friends cache. */
@RunWith(RobolectricTestRunner.class)
public class SharedDataTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        Table_Local.setDatabase(null);
        Table_Local.sqlHelper = null;
        ZanIdsData.zan_ids.clear();
        DisLikeIdsData.dislike_ids.clear();
    }

    private static WzEntity article(String id, String... imgs) {
        WzEntity wz = new WzEntity();
        wz.setId(id);
        wz.setTitle("标题" + id);
        wz.setImgurls(new ArrayList<>(Arrays.asList(imgs)));
        return wz;
    }

    @Test
    public void favouritesKeepEveryImageAndTrimToMaxSize() {
        Table_Local sc = new Table_Local(ctx, "sc");
        assertTrue(sc.addSc(article("1", "http://a/1.jpg", "http://a/2.jpg")));
        assertFalse(sc.addSc(article("1")));
        List<WzEntity> all = sc.selectAll();
        assertEquals(1, all.size());
        assertEquals(Arrays.asList("http://a/1.jpg", "http://a/2.jpg"), all.get(0).getImgurls());

        sc.setMaxSize(1);
        sc.addSc(article("2"));
        sc.addSc(article("3"));
        assertEquals(2, sc.selectAll().size());
        sc.delSc("3");
        assertEquals("2", sc.selectAll().get(0).getId());
        assertEquals(0, new Table_Local(ctx, "near").selectAll().size());
    }

    @Test
    public void favouritesAreReadAgainAfterTheDatabaseIsClosed() {
        Table_Local sc = new Table_Local(ctx, "sc");
        sc.addSc(article("1"));
        sc.closeDB();
        assertEquals(1, new Table_Local(ctx, "sc").selectAll().size());
    }

    @Test
    public void likedAndDislikedIdsSurviveARestart() {
        ZanIdsData.init(ctx, "zan");
        ZanIdsData.add(7);
        DisLikeIdsData.init(ctx, "dislike");
        DisLikeIdsData.add("9");
        ZanIdsData.zan_ids.clear();
        DisLikeIdsData.dislike_ids.clear();

        ZanIdsData.init(ctx, "zan");
        DisLikeIdsData.init(ctx, "dislike");
        assertTrue(ZanIdsData.isContent("7"));
        assertTrue(DisLikeIdsData.isContent(9));
        assertFalse(DisLikeIdsData.isContent(7));
    }

    @Test
    public void friendsCacheIsPerUserAndSortedByInitial() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(activity.getApplication() instanceof AppApplication);
        Tools.setSharedPreferencesValues(ctx, "u_id", "5");
        List<RecordsBean> rows = new ArrayList<>();
        for (String[] f : new String[][]{{"11", "123", "1", "5"}, {"12", "Bob", "1", "5"}, {"13", "顾问", "2", "5"}, {"14", "Amy", "1", "6"}}) {
            RecordsBean r = new RecordsBean();
            r.setId(Integer.parseInt(f[0]));
            r.setNick_name(f[1]);
            r.setUser_type(f[2]);
            r.setUserId(Integer.parseInt(f[3]));
            rows.add(r);
        }
        DBmangerTools.getDbManger(activity).save(rows);

        final List<RecordsBean> got = new ArrayList<>();
        CacheAddrUtils.getDataFriend(activity, new CacheAddrUtils.OnFriendUpdataOve() {
            @Override
            public void onUpdataOver(List<RecordsBean> friendRecords) {
                got.addAll(friendRecords);
            }
        });
        assertEquals(3, got.size());
        assertEquals(13, got.get(0).getId());
        assertEquals(12, got.get(1).getId());
        assertEquals(11, got.get(2).getId());
    }
}
