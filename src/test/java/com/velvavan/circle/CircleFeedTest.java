package com.velvavan.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvavan.activity.MainActivity;
import com.velvavan.activity.circle.CommentDetailActivity;
import com.baidu.mapapi.search.core.PoiInfo;
import com.velvavan.activity.textpic.Bimp;
import com.velvavan.activity.textpic.ChooseFriendsActivity;
import com.velvavan.activity.textpic.PublishedActivity;
import com.velvavan.activity.textpic.SelectUserLoucationActivity;
import com.velvavan.activity.textpic.TestPicActivity;
import com.velvavan.activity.textpic.WhoLookActivity;
import com.velvavan.content.Content;
import com.velvavan.entity.SelectFriendsLookEntity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleFeedTest extends CircleTestBase {

    @Test
    public void theCircleTabShowsPostsAndQuestions() throws Exception {
        loginAs("1");
        MainActivity.changNum = 0;
        Activity main = open(MainActivity.class, null);
        waitFor(() -> findText(main.getWindow().getDecorView(), "今天到墨尔本了") != null);
        waitFor(() -> findText(main.getWindow().getDecorView(), "墨尔本哪里租房方便") != null);
        assertNotNull(findText(main.getWindow().getDecorView(), "欢迎！"));
        assertNotNull(findText(main.getWindow().getDecorView(), "墨尔本哪里租房方便"));

        View dislike = clickable(main.getWindow().getDecorView(), R.id.dislikeView);
        dislike.performClick();
        waitFor(() -> api.where("votes", "item_id", "501").size() == 1);
        assertEquals("dislike", api.where("votes", "item_id", "501").getJSONObject(0).getString("kind"));
        View row = dislike;
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        View shown = row;
        waitFor(() -> "1".equals(((TextView) shown.findViewById(R.id.dislikenum_TV)).getText().toString()));
        assertEquals("1", ((TextView) row.findViewById(R.id.dislikenum_TV)).getText().toString());

        clickable(main.getWindow().getDecorView(), R.id.choose_city).performClick();
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) cities.findViewById(R.id.beijing_TV).getParent()).performClick();
        assertEquals("北京", ((TextView) main.findViewById(R.id.has_choosed_city)).getText().toString());
        assertEquals("北京", com.velvavan.utils.Tools.getXmlCanchValues(ctx, "u_location"));

        clickable(main.getWindow().getDecorView(), R.id.pull).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sheet_txt).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("sendType", 0));
    }

    @Test
    public void myPostIsDeletedAndOthersReported() throws Exception {
        loginAs("2");
        MainActivity.changNum = 0;
        Activity main = open(MainActivity.class, null);
        waitFor(() -> findText(main.getWindow().getDecorView(), "今天到墨尔本了") != null);
        clickable(main.getWindow().getDecorView(), R.id.function_Linear).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.jubao).performClick();
        waitFor(() -> "举报成功".equals(toast()));
        assertEquals("举报成功", toast());
        assertEquals(1, api.where("reports", "item_id", "501").size());

        loginAs("1");
        clickable(main.getWindow().getDecorView(), R.id.function_Linear).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.delete).performClick();
        waitFor(() -> findText(main.getWindow().getDecorView(), "今天到墨尔本了") == null);
        assertNull(api.find("posts", "id", "501"));
        assertNull(findText(main.getWindow().getDecorView(), "今天到墨尔本了"));
    }

    @Test
    public void aPostIsSharedInTheCircle() throws Exception {
        loginAs("2");
        MainActivity.changNum = 0;
        Activity main = open(MainActivity.class, null);
        waitFor(() -> findText(main.getWindow().getDecorView(), "今天到墨尔本了") != null);
        clickable(main.getWindow().getDecorView(), R.id.function_Linear).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.qianfandulin).performClick();
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) share.findViewById(R.id.editTv)).setText("同去");
        share.findViewById(R.id.okbtn).performClick();
        waitFor(() -> api.where("posts", "share_id", "501").size() == 1);
        String id = api.where("posts", "share_id", "501").getJSONObject(0).getString("id");
        CommentDetailActivity detail = open(CommentDetailActivity.class,
                new Intent(ctx, CommentDetailActivity.class).putExtra("string", "3").putExtra("id", Integer.parseInt(id)));
        waitFor(() -> findText(detail.getWindow().getDecorView(), "今天到墨尔本了") != null);
        assertNotNull(findText(detail.getWindow().getDecorView(), "同去"));
    }

    @Test
    public void aPostIsSharedOutside() throws Exception {
        loginAs("2");
        MainActivity.changNum = 0;
        Activity main = open(MainActivity.class, null);
        waitFor(() -> findText(main.getWindow().getDecorView(), "今天到墨尔本了") != null);
        clickable(main.getWindow().getDecorView(), R.id.function_Linear).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wechatFr).performClick();
        waitFor(() -> api.find("posts", "id", "501").getIntValue("forwards_count") == 1 && "分享成功".equals(toast()));
        assertEquals(1, api.find("posts", "id", "501").getIntValue("forwards_count"));
        assertEquals("分享成功", toast());
    }

    @Test
    public void aPostIsShownToChosenFriendsOnly() throws Exception {
        loginAs("1");
        PublishedActivity publish = open(PublishedActivity.class, new Intent(ctx, PublishedActivity.class).putExtra("sendType", 1));
        ((EditText) publish.findViewById(R.id.content)).setText("只给阿河看");
        clickText(publish.getWindow().getDecorView(), "谁可以看：公开");
        Intent asked = shadowOf(publish).getNextStartedActivityForResult().intent;
        WhoLookActivity who = open(WhoLookActivity.class, asked);
        View row = findText(who.getWindow().getDecorView(), "选中朋友可见");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent pick = shadowOf(who).getNextStartedActivityForResult().intent;
        clickText(who.getWindow().getDecorView(), "完成");
        assertEquals("最少选择一位好友!", toast());
        ChooseFriendsActivity choose = open(ChooseFriendsActivity.class, pick);
        waitFor(() -> clickable(choose.getWindow().getDecorView(), R.id.friendView) != null);
        clickable(choose.getWindow().getDecorView(), R.id.friendView).performClick();
        clickText(choose.getWindow().getDecorView(), "完成");
        assertEquals(1224, shadowOf(choose).getResultCode());
        shadowOf(who).receiveResult(pick, 1224, shadowOf(choose).getResultIntent());
        waitFor(() -> findText(who.getWindow().getDecorView(), "阿河,...") != null);
        assertNotNull(findText(who.getWindow().getDecorView(), "阿河,..."));
        clickText(who.getWindow().getDecorView(), "完成");
        shadowOf(publish).receiveResult(asked, 1223, shadowOf(who).getResultIntent());
        assertNotNull(findText(publish.getWindow().getDecorView(), "谁可以看：部分可见"));
        clickText(publish.getWindow().getDecorView(), "发布");
        waitFor(publish::isFinishing);
        assertEquals("2", api.table("posts").getJSONObject(api.table("posts").size() - 1).getString("visible_ids"));
    }

    @Test
    public void photosArePickedFromTheAlbum() throws Exception {
        java.io.File dcim = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(new java.io.File(dcim, "a.jpg")));
        Bimp.drr.clear();
        TestPicActivity pick = open(TestPicActivity.class, null);
        clickText(pick.getWindow().getDecorView(), "完成(0/9)");
        assertEquals("请选择图片", toast());
        clickable(pick.getWindow().getDecorView(), R.id.image).performClick();
        assertEquals(new java.io.File(dcim, "a.jpg").getPath(), Bimp.drr.get(0));
        clickText(pick.getWindow().getDecorView(), "完成(1/9)");
        assertEquals(PublishedActivity.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
        Bimp.drr.clear();
    }

    @Test
    public void aTextPostIsPublished() throws Exception {
        loginAs("1");
        PublishedActivity publish = open(PublishedActivity.class, new Intent(ctx, PublishedActivity.class).putExtra("sendType", 1));
        clickText(publish.getWindow().getDecorView(), "发布");
        assertEquals("内容不能为空", toast());
        ((EditText) publish.findViewById(R.id.content)).setText("新学期开始了");
        clickText(publish.getWindow().getDecorView(), "发布");
        waitFor(publish::isFinishing);
        assertTrue(publish.isFinishing());
        assertEquals("新学期开始了", api.table("posts").getJSONObject(api.table("posts").size() - 1).getString("content"));
    }

    @Test
    public void aPhotoPostIsPublishedWithItsPlace() throws Exception {
        loginAs("1");
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(photo));
        Bimp.drr.clear();
        Bimp.drr.add(photo.getPath());
        PublishedActivity publish = open(PublishedActivity.class, null);
        clickText(publish.getWindow().getDecorView(), "所在位置");
        PoiInfo place = new PoiInfo();
        place.name = "墨尔本中央图书馆";
        Intent asked = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(SelectUserLoucationActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(publish).receiveResult(asked, 1221, new Intent().putExtra("addr", place));
        assertNotNull(findText(publish.getWindow().getDecorView(), "墨尔本中央图书馆"));
        clickText(publish.getWindow().getDecorView(), "谁可以看：公开");
        asked = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(WhoLookActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(publish).receiveResult(asked, 1223, new Intent().putExtra("chooseFirend", new SelectFriendsLookEntity("私密", "仅自己可见", 0, 0)));
        clickText(publish.getWindow().getDecorView(), "发布");
        waitFor(publish::isFinishing);
        com.alibaba.fastjson.JSONObject post = api.table("posts").getJSONObject(api.table("posts").size() - 1);
        assertEquals("墨尔本中央图书馆", post.getString("location"));
        assertEquals(1, post.getJSONArray("images").size());
        assertEquals("1", post.getString("private"));
        assertTrue(Bimp.drr.isEmpty());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPhotoGoneBeforePublishingStopsThePost() throws Exception {
        loginAs("1");
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        Bimp.drr.clear();
        Bimp.drr.add(photo.getPath());
        photo.delete();
        int posts = api.table("posts").size();
        PublishedActivity publish = open(PublishedActivity.class, null);
        ((EditText) publish.findViewById(R.id.content)).setText("看这张照片");
        clickText(publish.getWindow().getDecorView(), "发布");
        settle(500);
        assertEquals("图片读取失败", toast());
        assertEquals(posts, api.table("posts").size());
        Bimp.drr.clear();
    }

    @Test
    public void eachTabListsItsOwnPosts() throws Exception {
        api.insert("posts", new com.alibaba.fastjson.JSONObject().fluentPut("content", "图书馆自习").fluentPut("user_id", 2)
                .fluentPut("category", "学习").fluentPut("created_at", "2026-12-06 10:00:00"));
        api.insert("posts", new com.alibaba.fastjson.JSONObject().fluentPut("content", "周末去海边").fluentPut("user_id", 1)
                .fluentPut("category", "生活").fluentPut("created_at", "2026-12-07 10:00:00"));
        Activity main = tab0("1");
        waitFor(() -> findText(main.getWindow().getDecorView(), "周末去海边") != null);
        clickText(main.getWindow().getDecorView(), "学习");
        waitFor(() -> page(main, Content.TYPE_MATE, "学习") != null && findText(page(main, Content.TYPE_MATE, "学习"), "图书馆自习") != null);
        assertNotNull(findText(page(main, Content.TYPE_MATE, "学习"), "图书馆自习"));
        assertNull(findText(page(main, Content.TYPE_MATE, "学习"), "周末去海边"));
        clickText(main.getWindow().getDecorView(), "关注");
        waitFor(() -> page(main, Content.TYPE_MATE, "关注") != null && findText(page(main, Content.TYPE_MATE, "关注"), "图书馆自习") != null);
        assertNotNull(findText(page(main, Content.TYPE_MATE, "关注"), "图书馆自习"));
        assertNull(findText(page(main, Content.TYPE_MATE, "关注"), "周末去海边"));
    }

    @Test
    public void aFriendsRowShowsTheAgeAndNoAddButton() throws Exception {
        Activity main = tab0("2");
        waitFor(() -> findText(main.getWindow().getDecorView(), "今天到墨尔本了") != null);
        View row = row(findText(main.getWindow().getDecorView(), "今天到墨尔本了"));
        assertEquals("22", ((TextView) row.findViewById(R.id.sendAge)).getText().toString());
        assertTrue(!row.findViewById(R.id.add_TV).isShown());
    }

    @Test
    public void aPostWithTwoPicturesShowsBoth() throws Exception {
        api.insert("posts", new com.alibaba.fastjson.JSONObject().fluentPut("content", "两张照片").fluentPut("user_id", 2).fluentPut("category", "生活")
                .fluentPut("images", java.util.Arrays.asList("{api}/img/u1.png", "{api}/img/u2.png")).fluentPut("created_at", "2026-12-06 10:00:00"));
        Activity main = tab0("1");
        waitFor(() -> findText(main.getWindow().getDecorView(), "两张照片") != null);
        android.widget.GridView pics = (android.widget.GridView) row(findText(main.getWindow().getDecorView(), "两张照片")).findViewById(R.id.pics);
        waitFor(() -> pics.getChildCount() == 2);
        assertNotNull(pics.getChildAt(1).findViewById(R.id.priture));
    }

    @Test
    public void aPostDeletedOnItsPageLeavesTheFeed() throws Exception {
        Activity main = tab0("1");
        CommentDetailActivity detail = deleteOnItsPage(main, "今天到墨尔本了", "欢迎！");
        waitFor(() -> detail.isFinishing() && findText(main.getWindow().getDecorView(), "今天到墨尔本了") == null);
        assertNull(api.find("posts", "id", "501"));
        assertNull(findText(main.getWindow().getDecorView(), "今天到墨尔本了"));
    }

    @Test
    public void theNewerOfTwoPostsDeletedOnItsPageLeavesTheFeedAndTheOtherStays() throws Exception {
        api.insert("posts", new com.alibaba.fastjson.JSONObject().fluentPut("content", "宿舍终于装修完了").fluentPut("user_id", 1)
                .fluentPut("category", "生活").fluentPut("created_at", "2026-12-07 10:00:00"));
        Activity main = tab0("1");
        CommentDetailActivity detail = deleteOnItsPage(main, "宿舍终于装修完了", "宿舍终于装修完了");
        waitFor(() -> detail.isFinishing() && findText(main.getWindow().getDecorView(), "宿舍终于装修完了") == null
                && findText(main.getWindow().getDecorView(), "今天到墨尔本了") != null);
        assertNull(findText(main.getWindow().getDecorView(), "宿舍终于装修完了"));
        assertNotNull(findText(main.getWindow().getDecorView(), "今天到墨尔本了"));
    }

    /** Opens the feed's post with this text and deletes it on its page (more → 删除 → 删除) once that page shows the text in shown. */
    private CommentDetailActivity deleteOnItsPage(Activity main, String post, String shown) throws Exception {
        waitFor(() -> findText(main.getWindow().getDecorView(), post) != null);
        row(findText(main.getWindow().getDecorView(), post)).performClick();
        CommentDetailActivity detail = open(CommentDetailActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> findText(detail.getWindow().getDecorView(), shown) != null);
        detail.findViewById(R.id.more_IV).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_cam).performClick();
        return detail;
    }

    @Test
    public void aCommentWrittenInARowShowsInTheRow() throws Exception {
        Activity main = tab0("2");
        waitFor(() -> findText(main.getWindow().getDecorView(), "今天到墨尔本了") != null);
        clickable(row(findText(main.getWindow().getDecorView(), "今天到墨尔本了")), R.id.shareTo_Linear).performClick();
        waitFor(() -> main.findViewById(R.id.circle_inputpl).isShown());
        ((EditText) main.findViewById(R.id.circle_inputpl)).setText("好羡慕");
        main.findViewById(R.id.circle_TV).performClick();
        waitFor(() -> findText(row(findText(main.getWindow().getDecorView(), "今天到墨尔本了")), "好羡慕") != null);
        assertEquals(2, api.where("comments", "item_id", "501").size());
        assertEquals("2", ((TextView) row(findText(main.getWindow().getDecorView(), "今天到墨尔本了")).findViewById(R.id.shareTo_TV)).getText().toString());
    }

    @Test
    public void aCommentWithAngleBracketsShowsAsWritten() throws Exception {
        api.insert("comments", new com.alibaba.fastjson.JSONObject().fluentPut("item_id", "501").fluentPut("item_type", "6")
                .fluentPut("content", "选了<Java>和<C>两门课").fluentPut("user_id", 3).fluentPut("created_at", "2026-12-05 09:00:00"));
        Activity main = tab0("1");
        waitFor(() -> findText(main.getWindow().getDecorView(), "今天到墨尔本了") != null);
        waitFor(() -> findText(row(findText(main.getWindow().getDecorView(), "今天到墨尔本了")), "两门课") != null);
        assertNotNull(findText(row(findText(main.getWindow().getDecorView(), "今天到墨尔本了")), "选了<Java>和<C>两门课"));
    }

    @Test
    public void sameSchoolOpensForAUserWithoutASchool() throws Exception {
        Activity main = tab0("3");
        waitFor(() -> findText(main.getWindow().getDecorView(), "今天到墨尔本了") != null);
        clickText(main.getWindow().getDecorView(), "同校");
        waitFor(() -> page(main, Content.TYPE_MATE, "同校") != null && findText(page(main, Content.TYPE_MATE, "同校"), "为选择学校") != null);
        assertNotNull(findText(page(main, Content.TYPE_MATE, "同校"), "为选择学校"));
        assertNull(findText(page(main, Content.TYPE_MATE, "同校"), "今天到墨尔本了"));
    }
}
