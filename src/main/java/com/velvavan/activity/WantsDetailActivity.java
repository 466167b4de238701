/*
 * Shows a detail page for an item whose id comes from the launching Intent, loads its web content,
 * and shows and lets the user add a "want" mark. afertOp reads the id and the already-marked flag,
 * init styles the views from that flag, and getWantDetail then fetches like_count. The view
 * becomes clickable only when the item is not yet marked. onClick posts the mark; on success it
 * shows the count plus one, switches to the marked style, removes the click listener and notifies
 * the static onItemClickListener with position -1. onDestroy clears that listener.
 */
package com.velvavan.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpClient;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.LoadWeb;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

public class WantsDetailActivity extends ActivityParent implements View.OnClickListener {

    private View orderlist_back, view;
    private int id;
    private TextView u_tv_wants, tv;
    private LoadWeb web;

    /**
     * Being static, this listener is shared by every instance of the page; it is cleared in
     * onDestroy.
     */
    private static RecyListViewOnItemClick onItemClickListener;

    public static void setOnItemClickListener(
            RecyListViewOnItemClick onItemClickListener) {
        WantsDetailActivity.onItemClickListener = onItemClickListener;
    }

    @Override
    public int setContentView() {
        return R.layout.wantdetail_layout;
    }

    @Override
    public void afertOp() {
        title.setVisibility(View.GONE);
        setThemeColor(R.color._titlebar);
        // Without an "id" extra, id keeps its default 0 and the request below still runs; -1 comes
        // only from an extra of another type.
        if (getIntent() != null && getIntent().hasExtra("id")) {
            id = getIntent().getIntExtra("id", -1);
            // isClick must be set before init(), which draws the marked style from it.
            isClick = getIntent().getBooleanExtra("want", false);
        }
        init();
        // 获取详情信息 是否浏览过获取想要数
        if (id != -1) {
            RequestInfo.getWantDetail(activity, id + "", new OhStringCallbackListener() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {

                }

                @Override
                public void onSuccess(String content) {
                    // 判断状态 设置值
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("status") == 200) {
                        // The view is shown only after a 200 status, so the count never appears
                        // empty.
                        view.setVisibility(View.VISIBLE);
                        // 获得想要数
                        likecount = jsonObject.getJSONObject("response")
                                .getJSONObject("record").getInteger("like_count");
                        u_tv_wants.setText(likecount + "•想要 ");
                        // Only an unmarked item gets a click listener, so a marked item can't be
                        // posted again from here.
                        if (!isClick) {
                            // 设置点击事件
                            view.setOnClickListener(WantsDetailActivity.this);
                        }

                    }

                }
            });
        }
    }


    /**
     * 标记是否点击过
     **/
    private boolean isClick = false;

    private void init() {
        u_tv_wants = (TextView) findViewById(R.id.u_tv_wants);
        web = (LoadWeb) findViewById(R.id.web);
        view = findViewById(R.id.view);
        tv = (TextView) findViewById(R.id.tv);

        orderlist_back = findViewById(R.id.orderlist_back);
        orderlist_back.setOnClickListener(v -> finshTo());

        // Same marked style as onClick applies after a successful post, so both paths look alike.
        if (isClick) {
            // 已被点击过
            view.setBackgroundResource(android.R.color.darker_gray);
            u_tv_wants.setTextColor(Color.parseColor("#6a6a6a"));
            tv.setText("");
            tv.setBackgroundResource(R.drawable.wantdetail_get);
            tv.getLayoutParams().width = AbViewUtil.dp2px(activity, 70);
            tv.getLayoutParams().height = AbViewUtil.dp2px(activity, 30);
        }
        // The page address ends with the item id.
        web.setUrl("https://www.campus-app.example/privilege/stuff/" + id);
    }

    /**
     * Holds the count from the detail response; onClick shows this value plus one without fetching
     * again, e.g. 5 becomes 6.
     */
    private int likecount;

    @Override
    protected void onDestroy() {
        // Clearing the static field stops it holding the caller's listener after this page closes.
        onItemClickListener = null;

        OhHttpClient.getInit().destoryUrl("https://www.campus-app.example/api/v1.2.7/user/questionnaires/" + id);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The path is the id followed by "/like", e.g. id 42 posts "42/like".
        RequestInfo.postWjZan(activity, id + "/like", new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String content) {

                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    // 如果点赞成功则改状态 点赞数加一
                    if (jsonObject.getJSONObject("response").getBoolean("status")) {
                        u_tv_wants.setText((likecount + 1) + "•想要 ");
                        isClick = true;
                        // Removing the listener and setting isClick together stop a second post
                        // for the same item.
                        view.setOnClickListener(null);
                        view.setBackgroundResource(android.R.color.darker_gray);
                        u_tv_wants.setTextColor(Color.parseColor("#6a6a6a"));
                        tv.setText("");
                        tv.setBackgroundResource(R.drawable.wantdetail_get);
                        tv.getLayoutParams().width = AbViewUtil.dp2px(activity, 70);
                        tv.getLayoutParams().height = AbViewUtil.dp2px(activity, 30);
                        if (onItemClickListener != null) {
                            // -1 is passed as the position because this screen has no list
                            // position to report.
                            onItemClickListener.onItemClick(v, -1);
                        }
                    }
                }
            }
        });
    }
}
