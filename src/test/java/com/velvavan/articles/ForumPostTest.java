package com.velvavan.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.Addphoto;
import com.velvavan.activity.Choose_bkfl;
import com.velvavan.activity.Commtents;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

/** Post a topic with a picture on a board; an empty content is refused; Choose_bkfl picks a board. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostTest extends ArticlesTestBase {

    private Commtents openBoard312() throws Exception {
        Intent intent = new Intent(ctx, Commtents.class).putExtra("category_parent_id", "31").putExtra("category_id", "312")
                .putExtra("data", JSON.parseObject(get("bk_category/31")).getJSONObject("response").toJSONString());
        return open(Commtents.class, intent);
    }

    @Test
    public void postTopicWithPicture() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "a.png"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        Commtents post = openBoard312();
        assertEquals("语言考试", post.other.getText().toString());

        GridView photos = (GridView) post.findViewById(R.id.comments_photos);
        photos.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(Addphoto.class.getName(), pick.intent.getComponent().getClassName());
        Addphoto addphoto = open(Addphoto.class, pick.intent);
        GridView grid = (GridView) addphoto.findViewById(R.id.addphoto_grid);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.id_item_image).performClick();
        addphoto.other_down.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(addphoto).getResultCode());
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(addphoto).getResultIntent());
        assertEquals(2, photos.getAdapter().getCount());

        ((TextView) post.findViewById(R.id.comments_title)).setText("雅思写作求助");
        ((TextView) post.findViewById(R.id.comments_content)).setText("大作文总是6分");
        post.findViewById(R.id.comments_sub).performClick();
        waitFor(() -> api.find("topics", "title", "雅思写作求助") != null && api.find("topics", "title", "雅思写作求助").containsKey("images"));
        JSONObject topic = api.find("topics", "title", "雅思写作求助");
        assertEquals("312", topic.getString("category_id"));
        assertEquals("1", topic.getString("user_id"));
        assertEquals(1, topic.getJSONArray("images").size());
        assertTrue(get("forum/topics?category_id=312").contains("雅思写作求助"));
    }

    @Test
    public void emptyContentIsRefused() throws Exception {
        Commtents post = openBoard312();
        int before = api.table("topics").size();
        ((TextView) post.findViewById(R.id.comments_title)).setText("只有标题");
        post.findViewById(R.id.comments_sub).performClick();
        assertEquals("内容为空", toast());
        assertEquals(before, api.table("topics").size());
    }

    @Test
    public void chooseBoard() throws Exception {
        Choose_bkfl choose = open(Choose_bkfl.class, new Intent(ctx, Choose_bkfl.class).putExtra("name", "文书写作"));
        ExpandableStickyListHeadersListView list = (ExpandableStickyListHeadersListView) choose.findViewById(R.id.expandablelist);
        waitFor(() -> list.getWrappedList().getCount() > 0);
        assertEquals(3, list.getWrappedList().getCount());
        list.getWrappedList().performItemClick(null, 2, 2);
        Intent result = shadowOf(choose).getResultIntent();
        assertNotNull(result);
        assertEquals("321", result.getStringExtra("child_id"));
        assertEquals("租房住宿", result.getStringExtra("child_name"));
        assertEquals("32", result.getStringExtra("parent_id"));
    }
}
