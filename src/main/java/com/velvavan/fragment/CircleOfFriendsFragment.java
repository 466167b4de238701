/*
 * Shows the friends-circle feed: a paged, pull-to-refresh XRecyclerView whose rows come from one
 * mixed list, plus a bottom input bar for commenting on a post or replying to a comment. Network
 * callbacks fill adsList, feedsBeans and centerAdsRecordsBean. notifyData then rebuilds feeds from
 * them, which is the list the adapter was built with, and redraws. Comment sending depends on
 * ifOnclike first storing the target post index and optional reply target, which uploadFile and
 * its reply handler then read. EventBus events trigger reloads, row removals or friend-flag
 * updates, and share callbacks arrive through the interfaces the class implements. onCreateView
 * must run first, since it binds views, stores context and registers for events that onDestroyView
 * unregisters.
 */
package com.velvavan.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.activity.Login;
import com.velvavan.activity.UsersSetting;
import com.velvavan.activity.circle.CircleMessageActivity;
import com.velvavan.adapter.CommentRecycleAdapter;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.CircleDetailEntity;
import com.velvavan.entity.CircleIsReadEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.HitEntity;
import com.velvavan.entity.ImagesBean;
import com.velvavan.entity.ObjectEntity;
import com.velvavan.entity.RecommendFriendsBean;
import com.velvavan.event.CirclePostAddFriendEvent;
import com.velvavan.event.DeleteCircleEvent;
import com.velvavan.event.SelectPageEvent;
import com.velvavan.fragment.circle_ben.CenterAdsBean;
import com.velvavan.fragment.circle_ben.CenterAdsRecordsBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.httputils.HttpParams;
import com.velvavan.utils.MyAndroidKeyboardHeight;
import com.velvavan.my.ShareCircleDialog;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.popuwind.CircleDetailSharePopuWindows;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.Tools;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.wj.photoview.HackyViewPager;
import com.wj.photoview.PhotoView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is its own listener for clicks, emoji panel input, adapter callbacks, the share
 * popup, ShareSDK results and the repost dialog.
 */
public class CircleOfFriendsFragment extends Fragment implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, CommentRecycleAdapter.OnCallBack , CircleDetailSharePopuWindows.OnShareCircleDetaileToListener, PlatformActionListener, ShareCircleDialog.OnShareCircleDialogClickListener {
    //朋友圈显示页面
    View view;
    //自定义的RecyclerView
    @Bind(R.id.comment_recycle)
    XRecyclerView commentRecycle;
    /**
     * initData creates this anew with the feeds list. notifyData and the event handlers notify it,
     * so it must exist before any network reply reaches them.
     */
    CommentRecycleAdapter commentRecycleAdapter;
    /**
     * Reset to 0 together with page and the backdrop alpha on the reset paths of onResume.
     */
    protected int scrollY = 0;
    /**
     * One-based page number sent by getPosts. Page 1 replaces the post list and also fetches the
     * mid-feed ad; larger values append to it.
     */
    private int page = 1;
    /**
     * Top banner records. When non-empty, notifyData puts the whole list into feeds as a single
     * element at index 0.
     */
    private List<AdsEntity> adsList = new ArrayList<>();
    /**
     * When true, onResume skips reloading the first page; onDestroyView sets it back to false.
     */
    public boolean ifbigimage = false;
    /**
     * Backdrop view supplied through setBkView. onResume sets its alpha to 0 on every reset path,
     * so it must be set before the fragment resumes.
     */
    private View bkView;
    /**
     * First record of the mid-feed ad reply, or null until one arrives. When non-null, notifyData
     * inserts it after the fourth post.
     */
    private CenterAdsRecordsBean centerAdsRecordsBean;
//底部输入框RelativeLayout
    @Bind(R.id.fragment_bottom_rela)
    RelativeLayout fragment_bottom_rela;
    //底部输入框
    @Bind(R.id.circle_inputpl)
    EmojiconEditText comment_inputpl;
    @Bind(R.id.circleoff_rela)
    RelativeLayout circleoff_rela;
    //发送
    @Bind(R.id.circle_TV)
    TextView circle_TV;

    /**
     * Time in milliseconds of the last send triggered by Enter; repeats within 2000 ms are
     * ignored.
     */
    private long mExitTime;
    /**
     * Instance kept by getInstance; initData hands it to the adapter.
     */
    public static CircleOfFriendsFragment fragment;

    public static float adv = 0;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static CircleOfFriendsFragment getInstance() {
        if (fragment == null) {
            fragment = new CircleOfFriendsFragment();
        }
        return fragment;
    }

    /**
     * Last parsed posts reply; each successful page overwrites it.
     */
    CircleOfFriendsposts circleOfFriendsposts;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Adjust-resize shrinks the window when the soft keyboard opens, keeping the bottom input
        // bar above the keyboard. The keyboard starts hidden.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The view is inflated against container without being attached; the fragment manager
        // attaches the returned view.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.circleoffriendsfragment, container, false);
        // Binding must come before the keyboard helper and addOnclike, because both use the bound
        // fields.
        ButterKnife.bind(this, view);
        // context must be set before the keyboard callback below can run, since the callback reads
        // it.
        context = getActivity();
        // The helper gets 19/192 of the screen height, for example 190 px on a 1920 px screen. In
        // the callback, a position at or below a quarter of the screen height (480 px on 1920 px)
        // hides the input bar. The null check covers a callback that arrives after unbind.
        MyAndroidKeyboardHeight.assistActivity(getActivity(), ScreenUtil.getScreenHeightPix(getActivity()) * 19 / 192, new RecyListViewOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Note that position here is the callback's value, not the post index stored in
                // the field of the same name.
                if (position <= ScreenUtil.getScreenHeightPix(context) / 4) {
                    if (circleoff_rela != null) {
                        circleoff_rela.setGravity(RelativeLayout.CENTER_VERTICAL);
                        fragment_bottom_rela.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Listeners and list setup run once per created view; the data itself is loaded from
        // onResume.
        addOnclike();
        //注册EventBus，以接收碎片消息
        EventBus.getDefault().register(this);
        return view;
    }
    /**
     * Recommended users handed to the adapter. initData starts the list empty and
     * recommendListener replaces it.
     */
    private List<RecommendFriendsBean.ResponseBean.RecommendBean> recommend;
    RecommendFriendsBean recommendFriendsBean;

    /**
     * Rebuilds the adapter and fires the banner, posts and unread-status requests. Nothing happens
     * while the views are unbound, so calls before onCreateView or after onDestroyView are
     * ignored. Callers set page first; page 1 makes the posts reply replace the list.
     */
    public void initData() {
        if (commentRecycle != null) {
            recommend = new ArrayList<>();
            // The adapter holds a reference to feeds, so notifyData refills this same list object
            // instead of assigning a new one.
            commentRecycleAdapter = new CommentRecycleAdapter(getActivity(), fragment, feeds);
            commentRecycleAdapter.setOnCallBack(this);
            // The recommendation list stays empty until recommendListener supplies users.
            commentRecycleAdapter.setRecommend(recommend);
            commentRecycle.setAdapter(commentRecycleAdapter);
            // The three requests run independently. Whichever of banner, ad or posts answers last
            // re-runs notifyData, so the final row layout does not depend on the order of arrival.
            getBanner();
            getPosts();
            getCircleRead();
        }
    }
    /**
     * Static, so it outlives a single instance. While true, onResume calls getData, which clears
     * it after the load starts.
     */
    public static boolean isChactOut = true;//为true时onResume中重新初始化数据
    /**
     * First-load entry point. After it runs, onResume stops calling getData until isChactOut is
     * set to true again.
     */
    public void getData() {
        initData();
        isChactOut = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread status is refreshed on every resume, whatever the branches below decide.
        getCircleRead();
        if (isChactOut) {
            getData();
        }
        // The list position is kept only when coming back from the image viewer while logged in
        // both before and after. Every other path resets paging, scroll and the backdrop alpha,
        // and a return from any other screen also reloads the first page.
        if (ifbigimage) {
            // iflogin holds the login state captured at the end of the previous onResume.
            if (iflogin) {
                if (Login.isLogin(getActivity())) {
                    AbAppUtil.closeSoftInput(getActivity(), comment_inputpl);
                    fragment_bottom_rela.setVisibility(View.GONE);
                } else {
                    // The user was logged in before but is not now: the list position is reset,
                    // but no reload is started here.
                    page = 1;
                    scrollY = 0;
                    bkView.setAlpha(0);
                    AbAppUtil.closeSoftInput(getActivity(), comment_inputpl);
                    fragment_bottom_rela.setVisibility(View.GONE);
                }
            } else {
                // The user was not logged in at the previous resume: the position is reset, again
                // without a reload.
                page = 1;
                scrollY = 0;
                bkView.setAlpha(0);
                AbAppUtil.closeSoftInput(getActivity(), comment_inputpl);
                fragment_bottom_rela.setVisibility(View.GONE);
            }

        } else {
            // page must be 1 before initData so that the posts reply replaces the list rather than
            // appending to it.
            page = 1;
            initData();
            scrollY = 0;
            bkView.setAlpha(0);
            AbAppUtil.closeSoftInput(getActivity(), comment_inputpl);
            fragment_bottom_rela.setVisibility(View.GONE);
        }
        // Stored so the next onResume can compare against it.
        iflogin = Login.isLogin(getActivity());
    }
    @Bind(R.id.messageCircle)
    RelativeLayout messageCircle;
    @Bind(R.id.numMessage)
    TextView numMessage;
    @Bind(R.id.openOvwrInfor)
    RelativeLayout openOvwrInfor;

    @Bind(R.id.clossOvwrInfor)
    ImageView clossOvwrInfor;
    @Bind(R.id.toOverInfor)
    LinearLayout toOverInfor;

    /*添加点击事件*/
    void addOnclike() {
        // The input bar starts hidden; ifOnclike shows it when a comment is started.
        fragment_bottom_rela.setVisibility(View.GONE);
        // Enter and Back pressed in the input field are handled by onKey.
        comment_inputpl.setOnKeyListener(onKey);
        comment_inputpl.setOnClickListener(this);
        toOverInfor.setOnClickListener(this);
        circle_TV.setOnClickListener(this);
        LinearLayoutManager Recyclemanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        commentRecycle.setNestedScrollingEnabled(false);
        commentRecycle.setLayoutManager(Recyclemanager);
        // Pull-to-refresh calls onRefresh and reaching the end calls onLoadMore. Each must be
        // closed with refreshComplete or loadMoreComplete, which the posts listener does in
        // onFinish.
        commentRecycle.setPullRefreshEnabled(true);
        commentRecycle.setLoadingMoreEnabled(true);
        commentRecycle.setLoadingMoreProgressStyle(12);
        commentRecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1. Through initData it also re-requests the banner,
                // the ad and the unread status.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request and stepped back if the request
                // fails.
                page = page + 1;
                // For example, page 2 becomes 3 here; if the request fails, onFailure sets it back
                // to 2.
                getPosts();
            }
        });
        clossOvwrInfor.setOnClickListener(this);

    }
    /**
     * Stores the backdrop view that onResume resets to alpha 0.
     */
    public void setBkView(View v) {
        bkView = v;
    }
    /**
     * unbind nulls the bound fields, and unregister pairs with the register call in onCreateView.
     * Network replies that arrive later check commentRecycle or messageCircle for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ifbigimage = false;//销毁时恢复原始值
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_inputpl://点击输入框时获取焦点
                view.findViewById(R.id.circle_inputpl).setFocusable(true);
                view.findViewById(R.id.circle_inputpl).requestFocus();
                break;
            // The send button takes the same path as Enter, but without the 2000 ms guard.
            case R.id.circle_TV:
                uploadFile();
                break;
            case R.id.expre_iamge://点击表情
                AbAppUtil.showSoftInput(getActivity(), comment_inputpl);
                break;
            case R.id.toOverInfor://没有填写个人信息
                openOvwrInfor.setVisibility(View.GONE);
                // checkLogin decides whether the profile settings screen opens; the banner is
                // hidden either way.
                if (Login.checkLogin(context)) {
                    startActivity(new Intent(getContext(), UsersSetting.class));
                }
                break;
            case R.id.clossOvwrInfor://没有填写完成个人信息
                // This static flag keeps the banner hidden on later page loads until onDestroy
                // sets it back to true.
                StaticSetting.IS_SHOW_OVER_INFO=false;
                openOvwrInfor.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Requests recommended users with the school, year and hobby filters all empty;
     * recommendListener handles the reply.
     */
    private void getRecommend() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("school_id", "");
        ohHttpParams.put("admission_year", "");
        ohHttpParams.put("hobby_ids", "");
        RequestInfo.getrecommend(getActivity(), ohHttpParams, recommendListener);

    }
    /**
     * 获取所有的朋友圈的更新和互动
     */
    private void getCircleRead() {
        // Failure and finish are ignored. On status 200, the response object is posted on EventBus
        // to any subscriber of its type.
        RequestInfo.getCricleRead(getActivity(), new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {

            }

            @Override
            public void onSuccess(String content) {
                CircleIsReadEntity circleIsReadEntity = JSON.parseObject(content, CircleIsReadEntity.class);
                if (circleIsReadEntity.getStatus() == 200) {
                    EventBus.getDefault().post(circleIsReadEntity.getResponse());
                    if (circleIsReadEntity.getResponse().isState()) {
                        if (!circleIsReadEntity.getResponse().isState()) {
                            notifyData();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * On status 200, replaces the recommended users and the recommendation type on the adapter.
     * Other statuses and parse errors leave everything unchanged.
     */
    OhStringCallbackListener recommendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // The status is read with org.json before the full fastjson parse. A reply without
                // a status throws JSONException, which is only logged.
                if (jsonObject.getInt("status") == 200) {
                    recommendFriendsBean = JSON.parseObject(content, RecommendFriendsBean.class);
                    recommend = recommendFriendsBean.getResponse().getUsers();
                    String recommend_type = recommendFriendsBean.getResponse().getRecommend_type();
                    commentRecycleAdapter.setRecommend_type(recommend_type);
                    commentRecycleAdapter.setRecommend(recommend);
                } else {
                    if (jsonObject.has("message")) {

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, String error_msg, Throwable t) {

        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * Requests one page of 6 posts for the user id stored in shared preferences. On page 1 it also
     * requests the mid-feed ad so that notifyData can place it.
     */
    private void getPosts() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page + "");
        // Parameters are sent as strings; per fixes the page size at 6.
        httpParams.put("per", "6");
        httpParams.put("user_id", Tools.getSharedPreferencesValues(getActivity(), "u_id"));

        RequestInfo.getImCirclelabe(context, "https://www.app.example/api/v1.2.7/im/posts", httpParams, postsListener_httpcallback);
        if (page == 1) {
            getCenterAds();
        }
    }
    /**
     * All loaded posts in server order across pages. notifyData copies them into feeds around the
     * banner and ad slots.
     */
    private List<CircleOfFriendsposts.ResponseBean.FeedsBean> feedsBeans = new ArrayList<>();
    /**
     * Index into feeds of the post being commented on. ifOnclike sets it, and uploadFile and
     * newSendListener read it.
     */
    private int position = 0;

    /**
     * The comment being replied to, or null for a top-level comment. It is cleared after every
     * send attempt.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments = null;

    /**
     * Rows shown by the adapter, mixing three element types: the banner list, posts and the
     * mid-feed ad. Code that reads posts from it either checks instanceof or relies on the index
     * pointing at a post.
     */
    private List<Object> feeds = new ArrayList<>();
    OhStringCallbackListener postsListener_httpcallback = new OhStringCallbackListener() {
        @Override
        public void onFailure(int statusCode, String error_msg, Throwable t) {
            // Only load-more requests roll page back; a failed page-1 refresh leaves page at 1.
            if (page > 1) {
                page = page - 1;
                if (commentRecycle != null) {
                    commentRecycle.loadMoreComplete();
                }
            }
        }

        // Parses with org.json to read the status, then with fastjson into CircleOfFriendsposts.
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    circleOfFriendsposts = JSON.parseObject(content, CircleOfFriendsposts.class);
                    // Page 1 replaces feedsBeans; later pages append. For example, 6 loaded posts
                    // plus another page of 6 gives 12. notifyData then rebuilds the rows.
                    if (page == 1) {
                        feedsBeans.clear();//第一页清空
                        feedsBeans.addAll(circleOfFriendsposts.getResponse().getFeeds());
                        notifyData();
                    } else {
                        List<CircleOfFriendsposts.ResponseBean.FeedsBean> feedss = new ArrayList<>();
                        feedss = circleOfFriendsposts.getResponse().getFeeds();
                        for (int i = 0; i < feedss.size(); i++) {
                            feedsBeans.add(feedss.get(i));
                        }
                        notifyData();
                    }
                    // The view may have been destroyed while the request ran, and unbind nulls the
                    // fields, so the badge and banner steps are skipped.
                    if (messageCircle == null) {
                        return;
                    }
                    HitEntity hitEntity = circleOfFriendsposts.getResponse().getHit();
                    // The badge shows the unread interaction count. Tapping it opens the message
                    // screen and hides the badge until a later load shows it again.
                    if (hitEntity != null && hitEntity.getTotal_count() > 0) {
                        messageCircle.setVisibility(View.VISIBLE);
                        numMessage.setText(hitEntity.getTotal_count() + "");

                        // A new click listener replaces the previous one on each successful load.
                        messageCircle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getContext().startActivity(new Intent(getContext(), CircleMessageActivity.class));
                                messageCircle.setVisibility(View.GONE);
                            }
                        });
                    }else {
                        messageCircle.setVisibility(View.GONE);
                    }
                    // The profile banner appears when the server reports an incomplete profile and
                    // the user has not closed it since the fragment was created.
                    if(!circleOfFriendsposts.getResponse().isCompleted_user()&&StaticSetting.IS_SHOW_OVER_INFO){
                        openOvwrInfor.setVisibility(View.VISIBLE);

                    }else{
                        openOvwrInfor.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 reply shows the server's message when it has one; the list stays
                    // as it was.
                    if (jsonObject.has("message")) {
                        Tools.showTip(getActivity(), jsonObject.getString("message"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs when the request ends; page decides which loading indicator is stopped. Both calls
        // are null-checked because the view may be gone by then.
        @Override
        public void onFinish() {
            if (page == 1) {
                if (commentRecycle != null) {
                    commentRecycle.refreshComplete();
                }
            } else if (commentRecycle != null) {
                commentRecycle.loadMoreComplete();
            }
        }
    };
    /**
     * Variant of the posts listener. For pages after the first it appends posts straight to feeds
     * without calling notifyData, and its badge code reads the views without null checks.
     */
    OhStringCallbackListener postsListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int statusCode, String error_msg, Throwable t) {

        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    circleOfFriendsposts = JSON.parseObject(content, CircleOfFriendsposts.class);
                    if (page == 1) {
                        feedsBeans.clear();//第一页清空
                        feedsBeans.addAll(circleOfFriendsposts.getResponse().getFeeds());
                        notifyData();
                    } else {
                        List<CircleOfFriendsposts.ResponseBean.FeedsBean> feedss = new ArrayList<>();
                        feedss = circleOfFriendsposts.getResponse().getFeeds();
                        for (int i = 0; i < feedss.size(); i++) {
                            feeds.add(feedss.get(i));
                        }
                    }
                    HitEntity hitEntity = circleOfFriendsposts.getResponse().getHit();
                    if (hitEntity != null && hitEntity.getTotal_count() > 0) {
                        messageCircle.setVisibility(View.VISIBLE);
                        numMessage.setText(hitEntity.getTotal_count() + "");

                        messageCircle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getContext().startActivity(new Intent(getContext(), CircleMessageActivity.class));
                                messageCircle.setVisibility(View.GONE);
                            }
                        });
                    }else {
                        messageCircle.setVisibility(View.GONE);
                    }
                    if(!circleOfFriendsposts.getResponse().isCompleted_user()&&StaticSetting.IS_SHOW_OVER_INFO){
                        openOvwrInfor.setVisibility(View.VISIBLE);

                    }else{
                        openOvwrInfor.setVisibility(View.GONE);
                    }
                } else {
                    if (jsonObject.has("message")) {
                        Tools.showTip(getActivity(), jsonObject.getString("message"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            if (page == 1) {
                if (commentRecycle != null) {
                    commentRecycle.refreshComplete();
                }
            } else if (commentRecycle != null) {
                commentRecycle.loadMoreComplete();
            }
        }
    };
    /**
     * The activity saved in onCreateView; it is used for screen sizes, the image dialog and
     * checkLogin.
     */
    private Context context;
    /**
     * Login state at the previous onResume; false before the first one.
     */
    private boolean iflogin = false;

    /**
     * Opens the input bar for a new comment on the post at feeds index position, or for a reply
     * when comments1 is non-null. The text is cleared and the hint names either the reply target
     * or the post author.
     */
    public void ifOnclike(int position, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments1) {
        fragment_bottom_rela.setVisibility(View.VISIBLE);
        comment_inputpl.setVisibility(View.VISIBLE);
        view.findViewById(R.id.circle_inputpl).setFocusable(true);
        view.findViewById(R.id.circle_inputpl).requestFocus();
        circleoff_rela.setGravity(RelativeLayout.CENTER_VERTICAL);
        AbAppUtil.showSoftInput(getActivity(), view.findViewById(R.id.circle_inputpl));

        // Stored before any request so that uploadFile and the reply handler know which post and
        // comment are targeted.
        this.comments = comments1;
        this.position = position;
        comment_inputpl.setText("");
        if (comments1 != null) {
            comment_inputpl.setHint("回复 " + comments1.getNick_name());

        } else {
            // A top-level comment names the post author in the hint. This cast requires position
            // to index a post, not a banner or ad row.
            comment_inputpl.setHint("评论 " + ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position)).getCreator_name());
        }

    }

    /**
     * Every path returns false, so the field still processes the key itself.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // For example, Enter at 0 ms sends, Enter at 1500 ms is ignored, and Enter at
                    // 2100 ms sends again. mExitTime starts at 0, so the first Enter sends.
                    if ((System.currentTimeMillis() - mExitTime) > 2000) {
                        uploadFile();
                        mExitTime = System.currentTimeMillis();
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                {
                    // Back hides the keyboard and makes the bar INVISIBLE, which keeps its layout
                    // space, unlike the GONE used elsewhere.
                    AbAppUtil.closeSoftInput(getActivity(), comment_inputpl);
                    fragment_bottom_rela.setVisibility(View.INVISIBLE);
                }
            }
            return false;
        }
    };
    /**
     * Handles the reply to uploadFile's comment request.
     */
    OhStringCallbackListener newSendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    // On success, the commented post is fetched again by id. Its comments and
                    // comment count are replaced in place so that only that row redraws.
                    Tools.showTip(getActivity(), "评论成功", Gravity.TOP, 0, 300);
                    //刷新被评论动态的评论列表
                    RequestInfo.getImCircleDetail(getContext(), ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position)).getId(), new OhStringCallbackListener() {
                        @Override
                        public void onFailure(int statusCode, String error_msg, Throwable t) {

                        }

                        @Override
                        public void onSuccess(String content) {
                            // fastjson parses the detail reply; a non-200 status leaves the row
                            // untouched.
                            CircleDetailEntity circleDetailEntity = JSON.parseObject(content, CircleDetailEntity.class);
                            if (circleDetailEntity.getStatus() == 200) {
                                ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position)).setComments(circleDetailEntity.getResponse().getRecord().getComments());
                                ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position)).setComments_count(circleDetailEntity.getResponse().getRecord().getComments_count());
                                // Rows are notified at the feeds index plus one, the same offset
                                // used for removals and friend updates.
                                commentRecycleAdapter.notifyItemChanged(position + 1);
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                    // The keyboard is hidden only after a successful send; the bar itself stays
                    // visible.
                    AbAppUtil.closeSoftInput(getActivity(), comment_inputpl);
                } else {
                    if (jsonObject.has("message")) {
                        Tools.showTip(getActivity(), "评论失败", Gravity.TOP, 0, 300);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reset here and in onFinish and onFailure, so the next send is a top-level comment
            // unless ifOnclike sets a reply target again.
            comments = null;
        }

        @Override
        public void onFinish() {
            comments = null;
        }

        @Override
        public void onFailure(int statusCode, String error_msg, Throwable t) {
            comments = null;
        }
    };

    /**
     * Sends the trimmed text as a comment on the post at position; a reply also carries parent_id
     * from comments. Text that trims to empty, such as three spaces, only shows a prompt.
     */
    private void uploadFile() {
        if (comment_inputpl.getText().toString().trim() == null || comment_inputpl.getText().toString().trim().equals("")) {
            Tools.showTip(getActivity(), "请输入评论内容 ", Gravity.TOP, 0, 300);
        } else {
            OhHttpParams params = new OhHttpParams();
            params.put("content", comment_inputpl.getText().toString().trim());
            params.put("user_id", Tools.getSharedPreferencesValues(getActivity(), "u_id"));/*评论的用户的Id*/
            // parent_id is added only when a reply target was stored by ifOnclike.
            if (comments != null) {
                params.put("parent_id", comments.getId() + "");/*评论/回复评论的ID*/
            }
            // The cast assumes position indexes a post; position comes from the last ifOnclike
            // call.
            params.put("item_id", ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position)).getId() + "");/*要评论的对象的ID*/
            params.put("item_type", "6");
            // newSendListener handles the result. The field text is not cleared here; the next
            // ifOnclike clears it.
            RequestInfo.newcomments(getActivity(), params, newSendListener);

        }
    }

    /**
     * Inserts the chosen emoji into the edit text found under R.id.comment_inputpl in this
     * fragment's view.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconEditText mEditEmojicon = (EmojiconEditText) view.findViewById(R.id.comment_inputpl);
        EmojiconsFragment.input(mEditEmojicon, emojicon);
    }

    /**
     * Removes one character or emoji from that same field.
     */
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconEditText mEditEmojicon = (EmojiconEditText) view.findViewById(R.id.comment_inputpl);
        EmojiconsFragment.backspace(mEditEmojicon);
    }

    /**
     * 获取顶部banner
     */

    private void getBanner() {
        // On status 200, the banner records replace adsList and the rows are rebuilt. A failure
        // keeps the previous banner.
        RequestInfo.initDoGet(getActivity(), "https://www.app.example/api/v1.2.7/ads/user_post_top.json", new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    adsList.clear();
                    // The parsed list replaces adsList, and notifyData reads the field, so it sees
                    // the new records.
                    adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                    notifyData();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {

            }
        });
    }

    /**
     * Rebuilds feeds from adsList, feedsBeans and centerAdsRecordsBean, then redraws the whole
     * list. With a banner, 6 posts and an ad, the result is [banner list, p0, p1, p2, p3, ad, p4,
     * p5], eight rows. With 3 posts and an ad, the ad comes last; without an ad, the posts follow
     * the banner directly.
     */
    private void notifyData() {
        // Clearing and refilling keeps the same list object that the adapter holds.
        feeds.clear();
        if (adsList != null && adsList.size() > 0) {
            feeds.add(adsList);
        }
        if (centerAdsRecordsBean != null) {//中间广告插在前4条动态之后
            List<CircleOfFriendsposts.ResponseBean.FeedsBean> end = new ArrayList<>();
            // With 6 posts, indexes 0 to 3 go before the ad and indexes 4 and 5 go into end.
            for (int i = 0; i < feedsBeans.size(); i++) {
                if (i < 4) {
                    feeds.add(feedsBeans.get(i));
                } else {
                    end.add(feedsBeans.get(i));
                }
            }
            feeds.add(centerAdsRecordsBean);
            if (end.size() > 0) {
                feeds.addAll(end);
            }
        } else {
            feeds.addAll(feedsBeans);
        }
        // Requires commentRecycleAdapter, which initData creates.
        commentRecycleAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the mid-feed ad and keeps only the first record.
     */
    private void getCenterAds() {
        RequestInfo.initDoGet(getActivity(), "https://www.app.example/api/v1.2.7/ads/user_post_medium.json", new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    CenterAdsBean centerAdsBean = JSON.parseObject(content, CenterAdsBean.class);
                    // Each level of the reply is null-checked; a missing or empty records list
                    // leaves any earlier ad in place.
                    if (centerAdsBean.getResponse() != null && centerAdsBean.getResponse().getRecords() != null && centerAdsBean.getResponse().getRecords().size() > 0) {
                        centerAdsRecordsBean = centerAdsBean.getResponse().getRecords().get(0);
                        notifyData();
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {

            }
        });
    }
    /**
     * The image dialog from the latest showImg call.
     */
    public Dialog showalertDialog;

    /**
     * 查看大图
     */

    public void showImg(List<ImagesBean> urls, int po) {
        // Shows the images of urls full-screen in a swipeable pager starting at po. The dialog is
        // sized to the screen and closes on an outside touch or on a single tap on an image.
        View view = LayoutInflater.from(context).inflate(R.layout.watch_img, null);
        TextView imgPosition = (TextView) view.findViewById(R.id.img_position);
        HackyViewPager viewPager = (HackyViewPager) view.findViewById(R.id.vp);
        showalertDialog = new Dialog(context, R.style.fulldialog);
        showalertDialog.setContentView(view);
        showalertDialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);
        showalertDialog.show();
        List<String> imgs = new ArrayList<>();
        // Collects the original-size URL of each image in order. i runs from 1 to size, so urls
        // index i - 1 covers every entry.
        for (int i = 1; i < urls.size()+1; i++) {
            imgs.add(urls.get(i-1).getOriginal());
        }
        // position starts at po and changes only if the entry at po equals one of the collected
        // strings.
        int position = po;
        for (int i = 0; i < imgs.size(); i++) {
            if(urls.get(position).equals(imgs.get(i))){
                position = i;
                break;
            }
        }
        // The pager is set up after show. The window is then sized from the screen width and
        // height.
        openLoadImgs(viewPager, showalertDialog, imgs, position, imgPosition, context);
        showalertDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = showalertDialog.getWindow().getAttributes();
        lp.width = Tools.getScreenWH(context)[0];
        lp.height = Tools.getScreenWH(context)[1];
        showalertDialog.getWindow().setAttributes(lp);
    }

    /**
     * Builds one zoomable PhotoView per URL into a pager adapter and keeps the counter text in
     * sync with the current page.
     */
    public void openLoadImgs(final HackyViewPager viewPager, final Dialog alertDialog, final List<String> imgs, int position, final TextView textView, final Context context) {
        ArrayList<View> mListViews = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            PhotoView imageView = new PhotoView(context);
            // Glide loads each image into its PhotoView asynchronously.
            Glide.with(context).load(imgs.get(i)).into(imageView);
            imageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // A single tap cancels the dialog; the double-tap methods here do nothing.
                    if (alertDialog != null) {
                        alertDialog.cancel();
                    }
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });
            mListViews.add(imageView);
        }
        viewPager.setAdapter(new AbViewPagerAdapter(context, mListViews));
        // The counter shows the one-based page over the total, for example 2/5 when opening at
        // index 1 of 5 images.
        textView.setText((position + 1) + "/" + imgs.size());
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is the zero-based page, so one is added for the counter.
                textView.setText((arg0 + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * EventBus接受单个碎片发来的信息
     */
    public void onEventMainThread(String event) {
        // A sendOver string reloads from page 1; any other string is ignored.
        if (event.equals("sendOver")) {
            page = 1;
            initData();
        }
    }

    /**
     * Matches posts by id. The matching entry is flagged with are_friends 2 and removed from the list.
     */
    public void onEventMainThread(DeleteCircleEvent event) {
        for (int i = 0; i < feeds.size(); i++) {
            if (!(feeds.get(i) instanceof CircleOfFriendsposts.ResponseBean.FeedsBean)) {
                continue;
            }
            if (event.getCircleId() == ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).getId()) {
                ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).setAre_friends(2);
                // The post leaves both feedsBeans and feeds, so a later notifyData does not bring
                // it back.
                feedsBeans.remove(feeds.get(i));
                feeds.remove(i);
                // The adapter slot is the feeds index plus one.
                commentRecycleAdapter.notifyItemRemoved(i + 1);
                // Steps back after a removal so the element that shifted into slot i is checked as
                // well.
                i--;
            }
        }
    }

    public void onEventMainThread(SelectPageEvent event) {
        // Page 0 reloads the feed from page 1; any other page only refreshes the unread status.
        if (event.getPageId() == 0) {
            page = 1;
            initData();
        } else {
            getCircleRead();
        }
    }

    /**
     * Marks every post by the given user with are_friends 2 and redraws each such row. User ids
     * are compared as strings, so id 42 matches "42".
     */
    public void onEventMainThread(CirclePostAddFriendEvent event) {
        for (int i = 0; i < feeds.size(); i++) {
            if (!(feeds.get(i) instanceof CircleOfFriendsposts.ResponseBean.FeedsBean)) {
                continue;
            }
            if (event.getUserId().equals(((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).getUser_id() + "")) {
                ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).setAre_friends(2);
                commentRecycleAdapter.notifyItemChanged(i + 1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the profile-banner flag that the close button cleared, so a new fragment shows
        // the banner again.
        StaticSetting.IS_SHOW_OVER_INFO=true;
    }

    @Override
    public void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    /**
     * Hides the keyboard and opens the share popup anchored to rootlayout, with this fragment as
     * its listener.
     */
    @Override
    public void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        AbAppUtil.closeSoftInput(getActivity(), comment_inputpl);
        if (Tools.getSharedPreferencesValues(getContext(), "u_id") != null && Tools.getSharedPreferencesValues(getContext(), "u_id").equals(feedsBean.getUser_id() + "")) {
            new CircleDetailSharePopuWindows(getContext(), view.findViewById(R.id.rootlayout), 3, feedsBean, this);
        } else {
            new CircleDetailSharePopuWindows(getContext(), view.findViewById(R.id.rootlayout), 3, feedsBean, this);
        }

    }

    /**
     * Opens the repost dialog with the text creator:content and the post's first small picture, or
     * an empty image string when it has none. The dialog calls back onClickListener.
     */
    public void onVelvaVan(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (feed.getPics_small() != null && feed.getPics_small().size() > 0) {
            ShareCircleDialog.showDialog(getContext(), feed.getCreator_name() + ":" + feed.getContent(), feed.getPics_small().get(0), feed, this);
        } else {
            ShareCircleDialog.showDialog(getContext(), feed.getCreator_name() + ":" + feed.getContent(), "", feed, this);
        }
    }

    /**
     * Shares the post as a web page through the ShareSDK Wechat platform. The content becomes the
     * title and sharing_url fills every URL field; the outcome comes back to onComplete, onError
     * or onCancel.
     */
    @Override
    public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());//标题
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    }

    /**
     * Same web-page share as onWechat, sent to WechatMoments.
     */
    @Override
    public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    /**
     * Same web-page share, sent to SinaWeibo.
     */
    @Override
    public void onSinaCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    /**
     * Same web-page share, sent to QQ.
     */
    @Override
    public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    /**
     * Same web-page share, sent to QZone.
     */
    @Override
    public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    /**
     * Report and delete choices from the popup go through the private request helpers at the end
     * of the class.
     */
    @Override
    public void onReport(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        report(feed);
    }

    @Override
    public void onDelete(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        removeComment(feed);
    }

    /**
     * Handled the same way as onVelvaVan: it opens the repost dialog.
     */
    @Override
    public void onQianfandulin(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        onVelvaVan(feed);
    }

    /**
     * Shows a success toast for any platform; onError shows a failure toast and onCancel shows
     * nothing.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Reposts the dialog's post with the typed text. Success reloads the feed from page 1; a
     * non-200 status shows the server message.
     */
    @Override
    public void onClickListener(ShareCircleDialog promptDialog) {//分享
        AbAppUtil.closeSoftInput(getActivity(), promptDialog.getEditTv());
        CircleOfFriendsposts.ResponseBean.FeedsBean feed = promptDialog.getFeed();
        OhHttpParams ohHttpParams = new OhHttpParams();
        // kind and share_id identify the post being reposted; content is the text typed in the
        // dialog.
        ohHttpParams.put("kind", "sharing");
        ohHttpParams.put("content", promptDialog.getEditTv().getText().toString().trim() + "");
        ohHttpParams.put("share_id", feed.getId() + "");
        RequestInfo.postImCircle(getContext(), ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {

            }

            @Override
            public void onSuccess(String content) {
                ObjectEntity objectEntity = JSON.parseObject(content, ObjectEntity.class);
                if (objectEntity.getStatus() == 200) {
                    Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
                    page = 1;
                    initData();
                } else {
                    Toast.makeText(getContext(), objectEntity.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClickDismissListener(ShareCircleDialog promptDialog) {

    }

    /**
     * Deletes the post by id and shows a tip on status 200; failures and parse errors only log.
     */
    private void removeComment(final CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (feed != null) {
            ohHttpParams.put("ids", feed.getId() + "");
        }
        RequestInfo.getdelete(getContext(), ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {
            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        Tools.showTip(getContext(), "删除成功", Gravity.TOP, 0, 300);
                        // Posting on EventBus reaches this fragment's own DeleteCircleEvent
                        // handler, which removes the row. The RxBus post goes to subscribers of
                        // CRICLE_DELETE.
                        EventBus.getDefault().post(new DeleteCircleEvent(feed.getId()));
                        RxBus.getInstance().post(StaticSetting.CRICLE_DELETE, new DeleteCircleEvent(feed.getId()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Reports the post with item_type 1 and empty content. Status 200 with the message success is
     * a new report, and 200 with any other message shows as already reported. Other statuses and
     * parse errors show a failure tip.
     */
    private void report(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (feed != null) {
            ohHttpParams.put("item_id", feed.getId() + "");
        }
        ohHttpParams.put("item_type", "1");
        ohHttpParams.put("content", "");
        RequestInfo.user_reports(getContext(), ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {
            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        if (jsonObject.has("message") && jsonObject.getString("message").equals("success")) {
                            Tools.showTip(getContext(), "举报成功", Gravity.TOP, 0, 300);
                        } else {
                            Tools.showTip(getContext(), "已举报", Gravity.TOP, 0, 300);
                        }
                    } else {
                        Tools.showTip(getContext(), "举报失败", Gravity.TOP, 0, 300);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tools.showTip(getContext(), "举报失败", Gravity.TOP, 0, 300);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
