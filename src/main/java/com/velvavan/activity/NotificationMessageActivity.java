/*
 * Shows the system notifications from the Rong IM client in a list, and opens a group-booking page
 * when one of them is tapped. onCreate binds the views and calls addOnclike, which wires the
 * listeners and asks RongIM for the history messages, then initData, which builds the adapter. The
 * history callback writes into adapter, so it relies on arriving after initData has created it. A
 * tap passes the message's Extra JSON to getHttpMessage, which fetches the record into
 * zstqSpDetailGroupEntity. toStartActivity then picks a destination from that record.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.privileged.NotificationMessageAdapter;
import com.velvavan.entity.privileged.ZstqSpDetailGroupEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：  消息通知
 */
public class NotificationMessageActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.notification_recycle)
    XRecyclerView notificationListview;
    private LinearLayoutManager layoutManager;
    private NotificationMessageAdapter adapter;
    /**
     * Holds the most recently fetched record; the getHttpMessage success callback writes it and
     * toStartActivity reads it right after.
     */
    private ZstqSpDetailGroupEntity zstqSpDetailGroupEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.notificationmessageactivity);
        ButterKnife.bind(this);
        addOnclike();
        // The comparison is strictly greater than 21, so on API 21 itself the spacer is hidden
        // along with every older version.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        }else {
            titleSystembar1.setVisibility(View.GONE);
        }
        // Runs after addOnclike, so the history request is already issued before adapter exists.
        initData();
    }

    /**
     * 初始化数据
     */
    void initData() {
        titleNameTV.setText("通知消息");
        moreIV.setVisibility(View.GONE);
        consultTV.setVisibility(View.GONE);
        // Both the spacer and the title bar are painted with the white colour resource from the
        // Rong IM kit, not the app's own resources.
        titleSystembar1.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
        titleSystembar.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        notificationListview.setLayoutManager(layoutManager);
        // Load-more is switched on, but the listener in addOnclike only dismisses the indicator,
        // so no further pages are ever fetched.
        notificationListview.setLoadingMoreEnabled(true);
        notificationListview.setLoadingMoreProgressStyle(12);
        // The handler parses Extra as JSON and acts only when item_type is "User::Spell". For
        // example, {"item_type":"User::Spell","item_id":"42"} leads to getHttpMessage("42"). Bad
        // JSON, or an absent item_type that makes equals throw, is caught and only printed.
        adapter = new NotificationMessageAdapter(new NotificationMessageAdapter.NotificationOnclike() {
            @Override
            public void onclike(String Extra) {
                String item_type;
                String item_id;
                try {
                    JSONObject jsonObject = JSON.parseObject(Extra);
                    item_type = jsonObject.getString("item_type");
                    item_id = jsonObject.getString("item_id");
                    if (item_type.equals("User::Spell")) {
                        getHttpMessage(item_id);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        notificationListview.setAdapter(adapter);
    }

    /**
     * 添加监听事件
     */
    void addOnclike() {
        contentHeaderLeftImg.setOnClickListener(this);
        // Both pull-to-refresh and load-more complete at once, so the gestures hide their
        // indicators without reloading the list.
        notificationListview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                notificationListview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                notificationListview.loadMoreComplete();
            }
        });
        // Asks for the SYSTEM conversation with target "1", limited to the "QFD:ImgTextMsg"
        // message type, with -1 as the starting message id and Integer.MAX_VALUE as the count, so
        // the request sets no practical limit.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, "1", "QFD:ImgTextMsg",
                -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                List<Message> listMessage;
                // A null result is replaced with an empty list, so the adapter always receives a
                // non-null list.
                if (messages == null) {
                    listMessage = new ArrayList<Message>();
                } else {
                    listMessage = messages;
                }
                adapter.setMessages(listMessage);
            }

            // Errors are ignored; the list keeps whatever the adapter held before.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled, and it simply closes the screen; any other id is a
        // no-op.
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 从融云通知消息获取服务号，去获取详情
     *
     * @param id 通知中的 item_id
     */
    void getHttpMessage(String id) {
        // String concatenation turns a null id into the text "null" rather than throwing here.
        RequestInfo.getspells(this, "" + id, new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                // Only a body whose status is 200 moves on to navigation; other statuses, failures
                // and the finish callback all do nothing.
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    // The nested response.record object is serialised back to text and parsed
                    // again into the entity type.
                    zstqSpDetailGroupEntity = JSON.parseObject(
                            jsonObject.getJSONObject("response")
                                    .getJSONObject("record").toJSONString(),
                            ZstqSpDetailGroupEntity.class);
                    zstqSpDetailGroupEntity.getId();
                    toStartActivity();
                }
            }
            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * 根据当前的状态去启动对应的状态页面
     */
    void toStartActivity() {
        boolean ifjiongroup = false;
        // The current user's id is read from shared preferences and compared as a string against
        // each participant id.
        String u_id = Tools.getSharedPreferencesValues(NotificationMessageActivity.this, "u_id");
        Intent intent1 = new Intent();
        // The flag becomes true if u_id matches any participant; the loop keeps scanning after a
        // match, which does not change the result.
        for (int i = 0; i < zstqSpDetailGroupEntity.getParticipants_id().size(); i++) {
            if (u_id.equals(zstqSpDetailGroupEntity.getParticipants_id().get(i))) {
                ifjiongroup = true;
            }
        }
        // Status 2 sends a participant to InviteActivity and a non-participant to
        // Group_Bokking_activity. Status 3 always goes to Group_Bokking_activity. Status 5 sends a
        // participant to AddGroupDefeatedActivity with talkId, and a non-participant to
        // GroupOutTimeActivity. Status 4 goes to AddGroupDefeatedActivity with "success".
        if (zstqSpDetailGroupEntity.getStatus().equals("2") && ifjiongroup) {
            intent1.setClass(NotificationMessageActivity.this, InviteActivity.class);
        } else if (zstqSpDetailGroupEntity.getStatus().equals("2") && !ifjiongroup) {
            intent1.setClass(NotificationMessageActivity.this, Group_Bokking_activity.class);
        } else if (zstqSpDetailGroupEntity.getStatus().equals("3") && !ifjiongroup) {
            intent1.setClass(NotificationMessageActivity.this, Group_Bokking_activity.class);
        } else if (zstqSpDetailGroupEntity.getStatus().equals("3") && ifjiongroup) {
            intent1.setClass(NotificationMessageActivity.this, Group_Bokking_activity.class);
        } else if (zstqSpDetailGroupEntity.getStatus().equals("5") && ifjiongroup) {
            intent1.setClass(NotificationMessageActivity.this, AddGroupDefeatedActivity.class);
            String talkId = Tools.getXmlCanchValues(NotificationMessageActivity.this, "serverIds");
            intent1.putExtra("talkId", talkId);
        } else if (zstqSpDetailGroupEntity.getStatus().equals("5") && !ifjiongroup) {
            intent1.setClass(NotificationMessageActivity.this, GroupOutTimeActivity.class);
        } else if (zstqSpDetailGroupEntity.getStatus().equals("4")) {
            intent1.setClass(NotificationMessageActivity.this, AddGroupDefeatedActivity.class);
            intent1.putExtra("success", "success");
        }
        // Any other status leaves the intent without a component, so nothing is started.
        if (intent1.getComponent() == null) {
            return;
        }
        // Each destination receives the record id under the key "gotogroup".
        intent1.putExtra("gotogroup", zstqSpDetailGroupEntity.getId());
        startActivity(intent1);
    }
}
