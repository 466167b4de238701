package com.velvavan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WishesTest extends ShopTestBase {

    private void touch(RecyclerView list, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void questionnaireWishIsLiked() throws Exception {
        likeTheFirstWish();
        assertEquals(5, row("questionnaire_items", "id", 961).getIntValue("like_count"));
    }

    @Test
    public void aSecondTapDoesNotTakeTheWishBack() throws Exception {
        Activity wish = likeTheFirstWish();
        click(wish, R.id.view);
        settle(500);
        assertEquals(5, row("questionnaire_items", "id", 961).getIntValue("like_count"));
        assertTrue(row("questionnaire_items", "id", 961).getBooleanValue("like_on"));
    }

    @Test
    public void collectedProductIsSwipedOffTheList() throws Exception {
        loginAs("1");
        JSONObject stored = api.insert("stores", new JSONObject().fluentPut("user_id", "1").fluentPut("item_type", "Privilege::Product").fluentPut("item_id", 901));
        Activity list = open("WantsListActivity");
        waitFor(() -> filledList(list.getWindow().getDecorView()) != null);
        RecyclerView rows = filledList(list.getWindow().getDecorView());
        assertTrue(rows(rows).contains("接机服务"));
        View row = rows.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getRight() - 5;
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        touch(rows, MotionEvent.ACTION_MOVE, x - 40, y);
        touch(rows, MotionEvent.ACTION_MOVE, x - 100, y);
        touch(rows, MotionEvent.ACTION_UP, x - 100, y);
        touch(rows, MotionEvent.ACTION_DOWN, row.getRight() - 10, y);
        touch(rows, MotionEvent.ACTION_UP, row.getRight() - 10, y);
        waitFor(() -> row("stores", "id", stored.get("id")) == null);
        assertNull(row("stores", "id", stored.get("id")));
    }

    /** User 1 opens the first wish of the 接机 category and likes it: its count goes from 4 to 5. */
    private Activity likeTheFirstWish() throws Exception {
        loginAs("1");
        Activity category = open("ZstqDetailActivity", "parent_id", "31", "name", "接机");
        RecyclerView wishes = (RecyclerView) category.findViewById(R.id.flyplsy_dc);
        waitFor(() -> wishes.getAdapter() != null && wishes.getAdapter().getItemCount() > 0);
        clickRow(wishes, 0);
        Activity wish = follow(category, "WantsDetailActivity");
        waitFor(() -> text(wish, R.id.u_tv_wants).startsWith("4"));
        click(wish, R.id.view);
        waitFor(() -> text(wish, R.id.u_tv_wants).startsWith("5"));
        return wish;
    }
}
