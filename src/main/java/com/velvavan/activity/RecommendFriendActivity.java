/*
 * Shows a paged list of recommended classmates, with filters picked in a right-hand drawer.
 * Pull-to-refresh and load-more set page and call getRecommend, which sends the page and filter
 * values and starts a handler-driven timeout. recommendListener fills the shared recommend list,
 * whose first entry is kept as an empty placeholder bean, and its onFinish stops the timeout loop.
 * When the drawer fragment reports position 0, initData reads the filters from stored values and
 * reloads from page 1. onDestroy clears those stored values.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.RecommendFriendAdapter2;
import com.velvavan.adapter.RecommendFriendsAdapter;
import com.velvavan.entity.RecommendFriendsBean;
import com.velvavan.entity.RecommendUserBen;
import com.velvavan.fragment.RFFragment;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐同学
 */
public class RecommendFriendActivity extends ActivityParent implements View.OnClickListener, RFFragment.RFFOnclike, RecommendFriendsAdapter.OnItemClickListener {
    @Override
    public int setContentView() {
        return R.layout.recommendfriendactivity;
    }

    private DrawerLayout drawer;
    /**
     * Page number of the next request; onRefresh resets it to 1, onLoadMore adds 1, and a failed
     * load-more takes the 1 back.
     */
    private int position = 0;
    private String codename = "";
    private String school_id = "";
    private String hobby_ids = "";
    private String hobbystring = "";
    private String admission_year = "";
    private boolean isopen = false;
    private LayoutInflater inflater;
    public Animation operatingAnim;
    public boolean ifbigimage = false;
    /**
     * Shared with recommendFriendsAdapter; index 0 holds an empty RecommendUserBen, so fetched
     * users start at index 1.
     */
    private List<RecommendUserBen> recommend = new ArrayList<RecommendUserBen>();
    private FrameLayout rf_lay;
    private int page = 1;
    private XRecyclerView commentRecycle;
    private RecommendFriendAdapter2 consult_pageradapter;
    private RecommendFriendsAdapter recommendFriendsAdapter;

    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        setBacktoFinsh(R.drawable.blue_back);
        title_line.setVisibility(View.GONE);
        title_content.setText("推荐同学");
        other.setTextColor(getResources().getColor(R.color.black));
        other.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("ResourceType")
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                    drawer.closeDrawer(Gravity.RIGHT);
                } else {
                    // Each opening builds a new RFFragment and replaces whatever is in rf_lay;
                    // commitAllowingStateLoss lets the commit proceed even after the activity
                    // state was saved.
                    isopen = true;
                    drawer.openDrawer(Gravity.RIGHT);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fra = fragmentManager.beginTransaction();
                    RFFragment rfFragment = new RFFragment();
                    fra.replace(R.id.rf_lay, rfFragment).commitAllowingStateLoss();
                }
            }
        });
        findView();
        addOnclike();
    }

    void findView() {
        rf_lay = (FrameLayout) findViewById(R.id.rf_lay);
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        commentRecycle = (XRecyclerView) findViewById(R.id.comment_recycle);
        LinearLayoutManager Recyclemanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentRecycle.setLayoutManager(Recyclemanager);
        commentRecycle.setPullRefreshEnabled(true);
        commentRecycle.setLoadingMoreEnabled(true);
        commentRecycle.setLoadingMoreProgressStyle(12);
        commentRecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getRecommend();
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                getRecommend();
            }
        });
        // Seeds the placeholder before the adapter is attached, matching what the success handler
        // rebuilds for page 1.
        recommend.add(new RecommendUserBen());
        recommendFriendsAdapter = new RecommendFriendsAdapter(this, recommend);
        recommendFriendsAdapter.setOnItemClickListener(this);
        commentRecycle.setAdapter(recommendFriendsAdapter);
    }

    void addOnclike() {
        getRecommend();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops the timeout loop from touching the adapter and
        // views after destroy.
        mHandler.removeCallbacksAndMessages(null);
        // The stored filter values are cleared so they do not carry over to the next time this
        // screen is opened.
        Tools.setXmlCanchsValues(this, "codename", null);
        Tools.setXmlCanchsValues(this, "school_id", null);
        Tools.setXmlCanchsValues(this, "hobby_ids", null);
        Tools.setXmlCanchsValues(this, "hobbystring", null);
        Tools.setXmlCanchsValues(this, "admission_year", null);
    }


    void initData() {
        // After filters are applied, the drawer can no longer be swiped open; the title button
        // still opens it through openDrawer.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        codename = Tools.getXmlCanchValues(this, "codename");
        school_id = Tools.getXmlCanchValues(this, "school_id");
        hobby_ids = Tools.getXmlCanchValues(this, "hobby_ids");
        hobbystring = Tools.getXmlCanchValues(this, "hobbystring");
        admission_year = Tools.getXmlCanchValues(this, "admission_year");
        // Null or empty years are kept as read. Otherwise the suffix and spaces are dropped, e.g.
        // "2015级  " becomes "2015".
        if (admission_year != null && !admission_year.equals("")) {
            admission_year = admission_year.replace("级", "").trim();
        }
        listview = new ArrayList<View>();
        page = 1;
        getRecommend();
    }


    private List<View> listview = new ArrayList<View>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void Oncike(int position) {
        isopen = false;
        switch (position) {
            case 0:
                initData();
                break;
        }
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        }

    }


    private void getRecommend() {
        // Marks the list as not finished while the request runs; the success path and onFailure
        // set it back to true.
        recommendFriendsAdapter.setEnd(false);
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("page", page + "");
        ohHttpParams.put("school_id", school_id);
        ohHttpParams.put("hobby_ids", hobby_ids);
        ohHttpParams.put("admission_year", admission_year);
        RequestInfo.getRecommend(this, ohHttpParams, recommendListener);
        // Starts the timeout count alongside the request.
        mHandler.sendEmptyMessage(CALCULATION);
    }

    /**
     * The three codes drive the timeout: CALCULATION starts it, CALCULATION_RUN ticks once a
     * second, CALCULATION_END stops it.
     */
    private final int CALCULATION = 1512;//计算倒计时
    private final int CALCULATION_RUN = 1513;//计算倒计时 程序
    private final int CALCULATION_END = 1514;//计算倒计时 结束;

    private boolean isRun = false;
    private int cal_count = 0;
    private Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case CALCULATION:
                    isRun = true;
                    // cal_count starts at 1 and each one-second tick adds 1, so tick 29, about 29
                    // seconds after start, reaches 30 and reports the timeout.
                    cal_count = 1;
                    recommendFriendsAdapter.setLodSttring("正在加载！请稍后...");
                    // Dropping a pending tick keeps back-to-back requests from running two tick
                    // chains at once.
                    mHandler.removeMessages(CALCULATION_RUN);
                    mHandler.sendEmptyMessageDelayed(CALCULATION_RUN, 1000);
                    break;
                case CALCULATION_RUN:
                    cal_count++;
                    if (cal_count >= 30) {
                        Toast.makeText(RecommendFriendActivity.this, "获取数据超时...", Toast.LENGTH_LONG).show();
                        recommendFriendsAdapter.setLodSttring("获取数据超时...");
                        commentRecycle.loadMoreComplete();
                        commentRecycle.refreshComplete();

                        // This break posts no further tick, so the chain stops here even though
                        // isRun stays true until CALCULATION_END arrives.
                        break;
                    }
                    // Once CALCULATION_END has cleared isRun, the next tick posts nothing more and
                    // the loop ends.
                    if (isRun) {
                        mHandler.sendEmptyMessageDelayed(CALCULATION_RUN, 1000);
                    }
                    break;
                case CALCULATION_END:
                    isRun = false;
                    break;
            }
        }
    };


    public MyDialog alertDialog;

    @Override
    public void cancleProgessDialog() {
        // Does nothing if showProgessDialog has never run; each showProgessDialog call makes a new
        // dialog, so only the latest one is cancelled here.
        if (alertDialog != null) {

            alertDialog.cancel();

        }
    }


    // 开始转菊花
    @Override
    public void showProgessDialog() {
        inflater = LayoutInflater.from(this);
        alertDialog = new MyDialog(this, 5);

        View v = inflater.inflate(R.layout.dialog_item, null);
        ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);

        if (operatingAnim != null) {

            gifImageView.startAnimation(operatingAnim);

        }

        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // The window is sized to 120 dp square after show(), with the tran colour as its
        // background.
        lp.width = AbViewUtil.dp2px(this, 120);// 宽高可设置具体大小
        lp.height = AbViewUtil.dp2px(this, 120);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
        alertDialog.getWindow().setAttributes(lp);


    }

    OhStringCallbackListener recommendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String response) {
            try {

                JSONObject jsonObject = new JSONObject(response);
                // org.json reads the status and message first; the fastjson parse into
                // RecommendFriendsBean happens only for status 200.
                if (jsonObject.getInt("status") == 200) {
                    recommendFriendsBean = JSON.parseObject(response, RecommendFriendsBean.class);
                    // Page 1 replaces the list and rebuilds the placeholder; later pages append
                    // after what is already there.
                    if (page == 1) {
                        recommend.clear();
                        recommend.add(new RecommendUserBen());
                    }
                    recommend.addAll(recommendFriendsBean.getResponse().getRecords());
                    // A size of 1 or less means only the placeholder is present, so no user has
                    // been loaded on any page.
                    if (recommend.size() <= 1) {
                        recommendFriendsAdapter.setLodSttring("暂无推荐！");
                    } else {
                        recommendFriendsAdapter.setLodSttring("加载完成！");
                    }
                    recommendFriendsAdapter.setEnd(true);
                    recommendFriendsAdapter.notifyDataSetChanged();
                    showviewPager(recommend);
                    cancleProgessDialog();
                } else {
                    if (jsonObject.has("message")) {
                        Tools.showTip(RecommendFriendActivity.this, jsonObject.getString("message"));
                    }
                    cancleProgessDialog();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // page still holds the value the request was sent with, so it tells which gesture to
            // complete: refresh for page 1, load-more otherwise.
            if (page == 1) {
                commentRecycle.refreshComplete();
            } else {

                commentRecycle.loadMoreComplete();
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            recommendFriendsAdapter.setEnd(true);
            recommendFriendsAdapter.notifyDataSetChanged();
            if (page == 1) {
                commentRecycle.refreshComplete();
            } else {
                // Undoes onLoadMore's increment so the next load-more asks for the same page
                // again.
                page = page - 1;
                commentRecycle.loadMoreComplete();
            }
        }

        @Override
        public void onFinish() {
            // Sent on every outcome, so the timeout loop stops however the request ended.
            mHandler.sendEmptyMessage(CALCULATION_END);
        }
    };
    RecommendFriendsBean recommendFriendsBean;

    private void showviewPager(List<RecommendUserBen> adsList) {
        // Rebuilds one inflated view per entry, placeholder included, and a new
        // RecommendFriendAdapter2 over those views and the list.
        listview.clear();

        newcreatePageItems(adsList);

        consult_pageradapter = new RecommendFriendAdapter2(listview, adsList, this);
    }

    private void newcreatePageItems(List<RecommendUserBen> adsList) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // 通过循环创建页面视图放入listview中
        for (int i = 0; i < adsList.size(); i++) {
            View view = inflater.inflate(R.layout.rfpageradapter, null);
            listview.add(view);
        }
    }

    @Override
    public void onClickAddFriend(RecommendUserBen bean) {
        // Opens the chosen user's page, passing the id as a string under "id".
        Intent intent = new Intent(this, PersonageCircleOfFriendsActivty.class);
        intent.putExtra("id", bean.getId() + "");
        startActivity(intent);
    }
}
