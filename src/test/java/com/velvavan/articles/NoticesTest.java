package com.velvavan.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.velvavan.activity.MessageCenter;
import com.velvavan.activity.PushMessage;
import com.velvavan.activity.WzDetail;
import com.velvavan.entity.WzEntity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 热门活动 (PushMessage) and 我的消息 (MessageCenter: comment and like notices, notifications, clear). */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends ArticlesTestBase {

    @Test
    public void hotActivities() throws Exception {
        PushMessage push = open(PushMessage.class, null);
        ListView list = (ListView) push.findViewById(R.id.sclist);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("澳洲留学费用全解析", ((WzEntity) list.getAdapter().getItem(0)).getTitle());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = shadowOf(push).getNextStartedActivity();
        assertEquals(WzDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("103", open.getStringExtra("id"));
    }

    @Test
    public void messagesAndClear() throws Exception {
        MessageCenter messages = open(MessageCenter.class, null);
        ListView comments = (ListView) messages.findViewById(R.id.message_list_pl);
        ListView notices = (ListView) messages.findViewById(R.id.message_list_tz);
        waitFor(() -> comments.getAdapter() != null && notices.getAdapter() != null);
        assertEquals(2, comments.getAdapter().getCount());
        assertEquals(2, notices.getAdapter().getCount());

        comments.performItemClick(comments.getAdapter().getView(0, null, comments), 0, 0);
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals("202", open.getStringExtra("id"));
        assertEquals(1, open.getIntExtra("contentType", -1));

        notices.performItemClick(notices.getAdapter().getView(0, null, notices), 0, 0);
        assertEquals(null, shadowOf(messages).getNextStartedActivity());

        messages.other_down.performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> comments.getAdapter().getCount() == 0);
        assertEquals(0, comments.getAdapter().getCount());
        assertEquals(0, api.where("messages", "user_id", "1").size());
    }

    @Test
    public void longListsGetTheirFootersAndTheFooterRowOpensNothing() throws Exception {
        for (int i = 0; i < 20; i++) {
            api.insert("messages", JSON.parseObject(api.find("messages", "id", 202).toJSONString()).fluentPut("id", 1000 + i));
            api.insert("notices", JSON.parseObject(api.find("notices", "id", 163).toJSONString()).fluentPut("id", 1000 + i));
        }
        MessageCenter messages = open(MessageCenter.class, null);
        ListView comments = (ListView) messages.findViewById(R.id.message_list_pl);
        ListView notices = (ListView) messages.findViewById(R.id.message_list_tz);
        waitFor(() -> comments.getAdapter() != null && notices.getAdapter() != null);
        assertEquals(1, comments.getFooterViewsCount());
        assertEquals(1, notices.getFooterViewsCount());

        comments.performItemClick(null, 22, 0);
        assertEquals(null, shadowOf(messages).getNextStartedActivity());
    }
}
