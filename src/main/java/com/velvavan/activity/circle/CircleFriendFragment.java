/*
 * Shows one tab of circle posts in a pull-to-refresh, load-more list and keeps that list in step
 * with changes made elsewhere. getPosts fetches six posts per page. A first page is stored in
 * feedsBeans, then getRecommend runs, and its onFinish calls notifyData to rebuild feeds, the
 * adapter's mixed list; later pages are appended to feeds directly. EventBus and RxBus deliveries
 * about deleted posts, changed or removed comments and login are matched against feeds by id and
 * patched in place, but only while the fragment is visible. Share, report and delete actions from
 * the adapter and popups become network requests or ShareSDK shares, and mHandler shows or hides a
 * progress dialog guarded by a counter kept in the parent tab fragment.
 */
package com.velvavan.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.activity.Login;
import com.velvavan.activity.circle.Entity.CircleTabs;
import com.velvavan.app.BaseLazyFragment;
import com.velvavan.content.Content;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.CircleDetailEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.HitEntity;
import com.velvavan.entity.ObjectEntity;
import com.velvavan.entity.RecommendFriendsBean;
import com.velvavan.entity.SeekSearchModel;
import com.velvavan.event.CirclePostAddFriendEvent;
import com.velvavan.event.DeleteCircleEvent;
import com.velvavan.event.DeleteCommentEvent;
import com.velvavan.http.RequestInfo;
import com.velvavan.httputils.HttpParams;
import com.velvavan.httputils.OnHttpCallback;
import com.velvavan.my.MyDialog;
import com.velvavan.my.ShareCircleDialog;
import com.velvavan.popuwind.CircleDetailSharePopuWindows;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.utils.Tools;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's callback, the RxBus consumer, the login prompt's click listener, the
 * in-app share dialog's listener, the share popup's target and the ShareSDK result listener, so
 * all of these paths land in this one object and its shared feed state.
 */
public class CircleFriendFragment extends BaseLazyFragment implements CircleFriendAdapter.OnCallBack, Consumer<Msg>, View.OnClickListener, ShareCircleDialog.OnShareCircleDialogClickListener, CircleDetailSharePopuWindows.OnShareCircleDetaileToListener, PlatformActionListener {
    /**
     * Request code used by onToSelectSchool and checked in onActivityResult; results under any
     * other code are ignored there.
     */
    public static final int SCHOOL_RES = 10024;
    LinearLayoutManager Recyclemanager = null;
    private View view;
    private XRecyclerView commentRecycle;
    private CircleFriendAdapter commentRecycleAdapter;
    /**
     * Backing list handed to the adapter. Its entries are of several types (the school bean, the
     * whole ads list as one entry, posts, and adapter marker constants), so the code that reads it
     * checks instanceof before casting.
     */
    private List<Object> feeds = new ArrayList<>();
    private CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments = null;
    private CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean = null;
    private Context context;
    /**
     * Holds first-page posts only: each successful getPosts clears it, only page 1 refills it, and
     * notifyData may splice a recommend card into it.
     */
    private List<CircleOfFriendsposts.ResponseBean.FeedsBean> feedsBeans = new ArrayList<>();
    /**
     * Page sent to the server. It is reset to 1 on refresh, on a school change and after a
     * successful in-app share, raised by load-more, and lowered again when that load fails.
     */
    private int page = 1;
    private CircleOfFriendsposts circleOfFriendsposts;
    int lastItemPosition = 0;
    int firstItemPosition = 0;
    private List<AdsEntity> adsList = new ArrayList<>();
    /**
     * Makes the school tab fetch only once per login; an RxBus LONG_IN message sets it back to
     * false so the next lazyLoad fetches again.
     */
    private boolean isFristLoad = false;
    private CircleTabs circleTabs;
    private View toLonginView;
    /**
     * Stays 0 unless the two-argument constructor is used; it is passed to the adapter and the
     * list request, and picks the delete endpoint in removeComment.
     */
    private int type;
    /**
     * Progress overlay state: the dialog, the inflater that built it (dropped on cancel) and its
     * spinning animation.
     */
    public MyDialog alertDialog;
    public LayoutInflater inflater;
    public Animation operatingAnim;
    /**
     * Id of the post whose deletion was last requested; DelListener reads it when the reply
     * arrives, so it always names the latest request.
     */
    private int id;


    private Activity activity;

    /**
     * RxBus subscription made in findViews and disposed in onDestroy.
     */
    private Disposable evenBus;
    private SeekSearchModel.ResponseBean.SchoolsBean schoolsBean;


    public CircleFriendFragment(CircleTabs circleTabs) {
        this.circleTabs = circleTabs;
    }

    public CircleFriendFragment(CircleTabs circleTabs, int type) {
        this.circleTabs = circleTabs;
        this.type = type;
    }

    public CircleFriendFragment() {
    }

    /**
     * Registers the onEventMainThread handlers with EventBus; onDestroy unregisters, so the two
     * calls must stay paired.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * The context kept here is the one the adapter and getPosts use.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Only the school tab (id 3) loads here, and only once findViews has set toLonginView. When
     * logged out it shows the login prompt and sends message 2 to cancel the progress dialog that
     * initData opened. When logged in it hides the prompt and, on the first pass, builds
     * schoolsBean from saved preferences and fetches page 1.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (circleTabs.getId() == 3 && toLonginView != null) {
            if (!Login.isLogin(getActivity())) {
                toLonginView.setVisibility(View.VISIBLE);
                mHandler.obtainMessage(2).sendToTarget();
            } else {
                toLonginView.setVisibility(View.GONE);
                if (isFristLoad == false) {
                    isFristLoad = true;
                    page = 1;
                    schoolsBean = new SeekSearchModel.ResponseBean.SchoolsBean();
                    schoolsBean.setName(Tools.getSharedPreferencesValues(getContext(), "school_name") + "");
                    // A missing school_id asks for school 0. A missing school_name becomes the text
                    // "null", which the school row shows as no school chosen.
                    String schoolId = Tools.getSharedPreferencesValues(getContext(), "school_id");
                    schoolsBean.setId(schoolId == null || schoolId.isEmpty() ? 0 : Integer.parseInt(schoolId));
                    getPosts();
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Finds the views, then queues message 1 so mHandler opens the progress dialog. Tabs other
     * than the school tab load page 1 at once; the school tab waits for lazyLoad, which checks the
     * login state first.
     */
    @Override
    protected void initData() {
        findViews();
        mHandler.obtainMessage(1).sendToTarget();
        if (circleTabs.getId() != 3) {
            toLonginView.setVisibility(View.GONE);
            getPosts();
        }

    }

    /**
     * Takes the school picked in TranslateSchoolActivity. A null intent leaves the current school,
     * but the result code is not checked, so any result carrying data replaces schoolsBean. On the
     * school tab, page 1 is then fetched again with the new school_id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SCHOOL_RES && data != null) {
            schoolsBean = (SeekSearchModel.ResponseBean.SchoolsBean) data.getSerializableExtra("school");
            if (circleTabs.getId() == 3) {
                page = 1;
                getPosts();
            }
        }
    }

    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_circle, container, false);
        return view;
    }


    /**
     * Must run before any load, because it creates the adapter over feeds and the RxBus
     * subscription that getPosts, notifyData and the event handlers rely on.
     */
    private void findViews() {
        toLonginView = view.findViewById(R.id.toLonginView);
        toLonginView.setOnClickListener(this);
        commentRecycle = (XRecyclerView) view.findViewById(R.id.comment_recycle);
        Recyclemanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        commentRecycle.setNestedScrollingEnabled(false);
        commentRecycle.setLayoutManager(Recyclemanager);
        commentRecycle.setPullRefreshEnabled(true);
        commentRecycle.setLoadingMoreEnabled(true);
        commentRecycle.setLoadingMoreProgressStyle(12);
        // Refresh restarts at page 1. Load-more raises page first, and getPosts lowers it again if
        // that request fails, so the next pull asks for the same page.
        commentRecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getPosts();


            }

            @Override
            public void onLoadMore() {
                page++;
                getPosts();
            }
        });

        // The adapter reads feeds by reference, so every change to feeds below has to be followed
        // by a notify call before the list shows it.
        commentRecycleAdapter = new CircleFriendAdapter(context, feeds, type);
        commentRecycleAdapter.setCircleTabs(circleTabs);
        commentRecycleAdapter.setOnCallBack(this);
        commentRecycle.setAdapter(commentRecycleAdapter);

        commentRecycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any drag on the list asks the parent tab fragment to hide its edit view;
                // returning false still lets the list scroll.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    ((CircleFriendTableFragment) getParentFragment()).setEditViewGONE();
                }
                return false;
            }
        });
        // Subscribing here rather than in onCreate means accept never runs before the adapter it
        // updates exists.
        evenBus = RxBus.getInstance().tObservable(Msg.class).subscribe(this);


    }

    /**
     * 获取后取FEED
     */
    private void notifyData() {
        // Rebuilds feeds from scratch in a fixed order: the school header on tab 3 (added even if
        // schoolsBean is null), then the ads list as a single entry, then the first-page posts, or
        // the NOT_DATA marker when there are none.
        feeds.clear();
        if (circleTabs.getId() == 3) {
            feeds.add(schoolsBean);
        }
        if (adsList != null && adsList.size() > 0) {
            feeds.add(adsList);
        }
        if (feedsBeans != null && feedsBeans.size() > 0) {
            // On tab 1, when recommendations exist, a synthetic post holding only the recommend
            // list goes right after the second post. Example: posts A, B, C become A, B, R, C.
            // With a single post the loop never reaches index 1, so no card is added. The merged
            // list then replaces feedsBeans.
            if (circleTabs.getId() == 1 && recommend != null && recommend.size() > 0) {
                List<CircleOfFriendsposts.ResponseBean.FeedsBean> feedsBeanList = new ArrayList<>();
                for (int i = 0; i < feedsBeans.size(); i++) {
                    if (i == 1 && feedsBeans.get(1).getRecommend() == null) {
                        feedsBeanList.add(feedsBeans.get(1));
                        CircleOfFriendsposts.ResponseBean.FeedsBean responfeeds = new CircleOfFriendsposts.ResponseBean.FeedsBean();
                        responfeeds.setRecommend(recommend);
                        feedsBeanList.add(responfeeds);
                    } else
                        feedsBeanList.add(feedsBeans.get(i));
                }
                feedsBeans.clear();
                feedsBeans.addAll(feedsBeanList);
            }

            // Posts go after the header entries, so feeds index 0 is a post only when there is no
            // school header and no ads.
            feeds.addAll(feedsBeans);
        } else
            feeds.add(CircleFriendAdapter.NOT_DATA);//显示无帖子view

        commentRecycleAdapter.notifyDataSetChanged();//刷新Adapter
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (evenBus != null) {
            evenBus.dispose();
        }
        EventBus.getDefault().unregister(this);

    }


    /**
     * Sets are_friends to 2 on the first post by the befriended user and redraws it. User ids are
     * compared as strings. The adapter position is the feeds index plus one, matching the refresh
     * header row that XRecyclerView keeps ahead of the adapter's items.
     */
    public void onEventMainThread(CirclePostAddFriendEvent event) {
        if (isVisible) {
            for (int i = 0; i < feeds.size(); i++) {
                if (feeds.get(i) instanceof CircleOfFriendsposts.ResponseBean.FeedsBean) {
                    if (event.getUserId().equals(((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).getUser_id() + "")) {
                        ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).setAre_friends(2);
                        commentRecycleAdapter.notifyItemChanged(i + 1);
                        break;
                    }

                }

            }
        }
    }

    //侦听是否删除了帖子
    public void onEventMainThread(DeleteCircleEvent event) {
        // Drops the deleted post from feeds and animates its row out. DelListener posts the same
        // deletion on both EventBus and RxBus, so this handler runs twice; the second pass finds
        // no matching id and changes nothing.
        if (isVisible) {
            for (int i = 0; i < feeds.size(); i++) {
                if (feeds.get(i) instanceof CircleOfFriendsposts.ResponseBean.FeedsBean) {
                    if (event.getCircleId() == ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).getId()) {
                        if (i == feeds.size() - 1) {
                            feeds.remove(i);
                            commentRecycleAdapter.notifyItemRemoved(i + 1);
                            //提醒被删除的位置
                        } else {
                            feeds.remove(i);
                            commentRecycleAdapter.notifyItemRemoved(i + 1);
                        }
                        break;
                    }

                }

            }
        }
    }

    //侦听是否添加了评论

    public void onEventMainThread(CircleDetailEntity event) {
        // A post-detail update replaces the matching post's comment list and comment count, then
        // redraws only that row.
        if (isVisible) {
            for (int i = 0; i < feeds.size(); i++) {
                if (feeds.get(i) instanceof CircleOfFriendsposts.ResponseBean.FeedsBean) {
                    if (event.getResponse().getRecord().getId() == ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).getId()) {
                        ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).setComments(event.getResponse().getRecord().getComments());
                        ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).setComments_count(event.getResponse().getRecord().getComments_count());

                        commentRecycleAdapter.notifyItemChanged(i + 1);
                        break;
                    }

                }

            }
        }
    }

    //侦听是否删除了评论
    public void onEventMainThread(DeleteCommentEvent event) {
        // Finds the post by its id as a string, then removes every comment whose id equals the
        // event's comment id, redrawing the row after each removal. The outer loop stops at the
        // first matching post.
        if (isVisible) {
            for (int i = 0; i < feeds.size(); i++) {
                if (feeds.get(i) instanceof CircleOfFriendsposts.ResponseBean.FeedsBean) {
                    if (event.getId().equals(((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).getId() + "")) {
                        for (int j = 0; j < ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).getComments().size(); j++) {
                            if (((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).getComments().get(j).getId().equals(event.getCommentsid())) {
                                ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(i)).getComments().remove(j);
                                commentRecycleAdapter.notifyItemChanged(i + 1);
                            }
                        }
                        break;
                    }

                }

            }
        }
    }

    /**
     * Message 2 hides the progress dialog and any other what value shows it; overriding
     * dispatchMessage handles both cases without handleMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            if (msg.what == 2) {// 取消进度条
                cancleProgessDialog();
            } else {
                showProgessDialog(getActivity());
            }
        }

    };

    /**
     * Sets the shared counter back to 1 so the next show request from any sibling tab can open a
     * dialog, then closes this fragment's dialog if it has one.
     */
    public void cancleProgessDialog() {
        CircleFriendTableFragment.DIALOG = 1;
        if (alertDialog != null) {
            alertDialog.cancel();
            inflater = null;
        }
    }

    /**
     * Opens a dialog only while the shared counter is 1 and raises the counter afterwards, so
     * among the tabs sharing CircleFriendTableFragment.DIALOG only one dialog is open at a time.
     * Example: DIALOG is 1, so a show opens a dialog and sets it to 2; a second show sees 2 and
     * does nothing; a cancel sets it back to 1.
     */
    public void showProgessDialog(Context context) {
        if (CircleFriendTableFragment.DIALOG == 1) {
            inflater = LayoutInflater.from(context);
            alertDialog = new MyDialog(context, 5);

            View v = inflater.inflate(R.layout.dialog_item, null);// 得到加载view

            ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
            operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
            if (operatingAnim != null) {
                gifImageView.startAnimation(operatingAnim);
            }

            // Size (120 dp square) and the clear background are set on the dialog's window after
            // show().
            alertDialog.setView(v, 0, 0, 0, 0);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.width = AbViewUtil.dp2px(context, 120);
            lp.height = AbViewUtil.dp2px(context, 120);
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
            alertDialog.getWindow().setAttributes(lp);
            CircleFriendTableFragment.DIALOG++;
        }
    }


    //Get请求接口
    public void getPosts() {
        // Asks for one page of six posts in the tab's category. The school tab also sends
        // school_id, which is 0 when no school is known, and type chooses which circle request is
        // made.
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page + "");
        if (circleTabs.getId() == 3)
            httpParams.put("school_id", schoolsBean != null ? schoolsBean.getId() + "" : "0");
        httpParams.put("category", circleTabs.getName() + "");
        httpParams.put("per", "6");
        // 传入的参数包含type,网络请求类型，以及不同微选项卡参数category
        RequestInfo.getImCircle(context, type, httpParams, new OhStringCallbackListener() {
            // Belongs to this single request and is set only when a page above 1 fails, so
            // onFinish undoes only this load-more's page step.
            private boolean loadMoreFailed;

            @Override
            public void onFailure(int code, String content, Throwable error) {
                if (page > 1) {
                    loadMoreFailed = true;
                }
            }

            // A 200 reply replaces the ads and clears feedsBeans. Page 1 refills feedsBeans and
            // starts getRecommend, whose onFinish rebuilds feeds; until then the
            // notifyDataSetChanged at the end redraws the old list.
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        circleOfFriendsposts = JSON.parseObject(content, CircleOfFriendsposts.class);
                        adsList.clear();
                        adsList.addAll(circleOfFriendsposts.getResponse().getTop_ads());

                        feedsBeans.clear();
                        int i = circleOfFriendsposts.getResponse().getFeeds().size();

                        if (page == 1) {
                            feedsBeans.addAll(circleOfFriendsposts.getResponse().getFeeds());
                            getRecommend();
                        } else {
                            // Later pages are appended to the end of feeds without going through
                            // notifyData. Fewer than six posts marks the last page: the SUCCESS
                            // marker is added and load-more is switched off. Example: 6 posts keep
                            // loading on, 4 posts end it.
                            List<CircleOfFriendsposts.ResponseBean.FeedsBean> feedss = new ArrayList<>();
                            feedss = circleOfFriendsposts.getResponse().getFeeds();
                            for (int i1 = 0; i1 < feedss.size(); i1++) {
                                feeds.add(feedss.get(i1));
                            }
                            if (circleOfFriendsposts.getResponse().getFeeds().size() < 6) {
                                feeds.add(CircleFriendAdapter.SUCCESS);
                                commentRecycle.setLoadingMoreEnabled(false);
                            } else
                                commentRecycle.setLoadingMoreEnabled(true);
                        }
                        // After each parsed 200 reply, the hit total, or 0 when it is missing or
                        // not positive, is posted on RxBus as CRICLE_NON_MESSAGE.
                        HitEntity hitEntity = circleOfFriendsposts.getResponse().getHit();
                        if (hitEntity != null && hitEntity.getTotal_count() > 0) {
                            RxBus.getInstance().post(StaticSetting.CRICLE_NON_MESSAGE, Integer.valueOf(hitEntity.getTotal_count()));
                        } else
                            RxBus.getInstance().post(StaticSetting.CRICLE_NON_MESSAGE, Integer.valueOf(0));

                } else if (jsonObject.has("message")) {
                    // A non-200 reply with a message shows that message as a tip; without a
                    // message nothing is shown.
                    Tools.showTip(getActivity(), jsonObject.getString("message"));
                }
            } catch (
                    JSONException e)

            {
                e.printStackTrace();
            }
            commentRecycleAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFinish () {
            // Ends the spinner this request started (refresh for page 1, load-more otherwise),
            // steps page back after a failed load-more so the next pull repeats it, and then
            // cancels the progress dialog.
            if (page == 1) {
                if (commentRecycle != null) {
                    commentRecycle.refreshComplete();
                }
            } else {
                commentRecycle.loadMoreComplete();
                if (loadMoreFailed) {
                    page--;
                }
            }
            mHandler.obtainMessage(2).sendToTarget();
        }
    })

    ;
}

/**
 * Handles a list reply like getPosts' listener, except that page 1 goes straight to notifyData
 * without the recommend request, and a failure keeps page as it is because onFailure does nothing.
 */
private OnHttpCallback postsListener_httpcallback =new OnHttpCallback() {

    @Override
    public void onSuccess(String content) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
            if (jsonObject.getInt("status") == 200) {
                circleOfFriendsposts = JSON.parseObject(content, CircleOfFriendsposts.class);
                adsList.clear();
                adsList.addAll(circleOfFriendsposts.getResponse().getTop_ads());

                feedsBeans.clear();
                int i = circleOfFriendsposts.getResponse().getFeeds().size();

                if (page == 1) {
                    feedsBeans.addAll(circleOfFriendsposts.getResponse().getFeeds());
                    notifyData();
                } else {
                    List<CircleOfFriendsposts.ResponseBean.FeedsBean> feedss = new ArrayList<>();
                    feedss = circleOfFriendsposts.getResponse().getFeeds();
                    for (int i1 = 0; i1 < feedss.size(); i1++) {
                        feeds.add(feedss.get(i1));
                    }
                    if (circleOfFriendsposts.getResponse().getFeeds().size() < 6) {
                        feeds.add(CircleFriendAdapter.SUCCESS);
                        commentRecycle.setLoadingMoreEnabled(false);
                        Log.i("load", "feedss.size() < 6 ---> " + circleOfFriendsposts.getResponse().getFeeds().size());
                    } else
                        commentRecycle.setLoadingMoreEnabled(true);
                }
                HitEntity hitEntity = circleOfFriendsposts.getResponse().getHit();
                if (hitEntity != null && hitEntity.getTotal_count() > 0) {
                    RxBus.getInstance().post(StaticSetting.CRICLE_NON_MESSAGE, Integer.valueOf(hitEntity.getTotal_count()));
                } else
                    RxBus.getInstance().post(StaticSetting.CRICLE_NON_MESSAGE, Integer.valueOf(0));

            } else if (jsonObject.has("message")) {
                Tools.showTip(getActivity(), jsonObject.getString("message"));
            }
        } catch (
                JSONException e)

        {
            e.printStackTrace();
        }
        commentRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure (Call call, IOException e){

    }

    @Override
    public void onFinish () {
        if (page == 1) {
            if (commentRecycle != null) {
                commentRecycle.refreshComplete();
            }
        } else {
            commentRecycle.loadMoreComplete();

        }
        mHandler.obtainMessage(2).sendToTarget();
    }
};

    @Override
    public void comment (int posoition, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments){
        // Forwards the tapped post, the comment and the position on RxBus as CRICLE_COMMENT, and
        // only from the visible tab; the position indexes feeds directly.
        if (isVisible)
            RxBus.getInstance().post(StaticSetting.CRICLE_COMMENT, ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(posoition)), comments, posoition);
    }

    /**
     * The in-app share action goes to onVelvaVan.
     */
    public
    @Override
    void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        onVelvaVan(feedsBean);
    }

    /**
     * Opens the share popup in mode 0 when the saved u_id equals the post's user id, and in mode 1
     * otherwise, including when no u_id is saved.
     */
    @Override
    public void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {

        if (Tools.getSharedPreferencesValues(getContext(), "u_id") != null && Tools.getSharedPreferencesValues(getContext(), "u_id").equals(feedsBean.getUser_id() + "")) {
            new CircleDetailSharePopuWindows(getContext(), view.findViewById(R.id.rootlayout), 0, feedsBean, this);
        } else
            new CircleDetailSharePopuWindows(getContext(), view.findViewById(R.id.rootlayout), 1, feedsBean, this);

    }

    /**
     * Opens the school picker with the current school name; the result comes back through
     * onActivityResult under SCHOOL_RES.
     */
    @Override
    public void onToSelectSchool() {
        startActivityForResult(new Intent(getContext(), TranslateSchoolActivity.class).putExtra("school", schoolsBean.getName()), SCHOOL_RES);
    }

    /**
     * Turns off the parent's keyboard patch before opening the share dialog; onClickListener and
     * onClickDismissListener turn it back on. The dialog shows the creator and content, plus the
     * first image's small picture, or an empty string when the post has no images.
     */
    public void onVelvaVan(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        ((CircleFriendTableFragment) getParentFragment()).keyboardPatch.disable();
        if (feed.getImages() != null && feed.getImages().size() > 0)
            ShareCircleDialog.showDialog(getContext(), feed.getCreator_name() + ":" + feed.getContent(), feed.getImages().get(0).getSmall(), (feed), this);
        else
            ShareCircleDialog.showDialog(getContext(), feed.getCreator_name() + ":" + feed.getContent(), "", (feed), this);
    }


    /**
     * Routes RxBus messages: delete, update and comment-removal codes go to the matching
     * onEventMainThread handler, LONG_IN clears isFristLoad so the school tab loads again on its
     * next lazyLoad, and CRICLE_ADD_FRIEND and unknown codes are ignored.
     */
    @Override
    public void accept (Msg msg) throws Exception {
        if (msg.code != StaticSetting.CRICLE_ADD_FRIEND) {
            if (msg.code == StaticSetting.CRICLE_DELETE) {
                onEventMainThread((DeleteCircleEvent) msg.object);
            } else if (msg.code == StaticSetting.CRICLE_UP_DATA) {
                onEventMainThread((CircleDetailEntity) msg.object);
            } else if (msg.code == StaticSetting.LONG_IN)
                isFristLoad = false;
            else if (msg.code == StaticSetting.REMOVE_COM) {
                onEventMainThread((DeleteCommentEvent) msg.object);
            }
        }
    }

    /**
     * Only the visible tab 1 list is refreshed; other tabs and hidden ones ignore the call.
     */
    public void onRefresh () {
        if (isVisible)
            if (circleTabs.getId() == 1)
                commentRecycle.refresh();
    }

    /**
     * The login prompt opens the Login screen.
     */
    @Override
    public void onClick (View v){
        switch (v.getId()) {
            case R.id.toLonginView:
                Intent intent = new Intent(getContext(), Login.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the typed text as a new sharing post that points at the shared post through share_id.
     * For a post of kind 4, the text is followed by // and the original creator and content; typed
     * text T therefore becomes T//creator:content. The keyboard patch is re-enabled as soon as the
     * request is sent, not when it finishes.
     */
    @Override
    public void onClickListener (ShareCircleDialog promptDialog){
        AbAppUtil.closeSoftInput(getActivity(), promptDialog.getEditTv());
        final CircleOfFriendsposts.ResponseBean.FeedsBean feed = promptDialog.getFeed();
        final OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("kind", "sharing");
        if (feed.getKind() == 4) {
            ohHttpParams.put("content", promptDialog.getEditTv().getText().toString().trim() + "//" + feed.getCreator_name() + ":" + feed.getContent());
        } else
            ohHttpParams.put("content", promptDialog.getEditTv().getText().toString().trim() + "");
        ohHttpParams.put("share_id", feed.getId() + "");
        RequestInfo.postImCircle(getContext(), ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            // A 200 reply shows a success toast and reloads page 1 so the new share appears; any
            // other status toasts the server's message.
            @Override
            public void onSuccess(String content) {
                //分享数据
                ObjectEntity objectEntity = JSON.parseObject(content, ObjectEntity.class);
                //分享成功提示
                if (objectEntity.getStatus() == 200) {
                    Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
                    page = 1;
                    getPosts();
                } else {
                    Toast.makeText(getContext(), objectEntity.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {

            }
        });
        ((CircleFriendTableFragment) getParentFragment()).keyboardPatch.enable();
    }

    /**
     * Closing the dialog without sharing hides the keyboard and re-enables the patch that
     * onVelvaVan or onQianfandulin turned off.
     */
    @Override
    public void onClickDismissListener (ShareCircleDialog promptDialog){
        AbAppUtil.closeSoftInput(getActivity(), promptDialog.getEditTv());
        ((CircleFriendTableFragment) getParentFragment()).keyboardPatch.enable();
    }

    /**
     * Each external share first counts the post through shareIncrement, then shares the post's
     * sharing_url as a web page titled with its content. The outcome comes back to onComplete,
     * onError or onCancel on this fragment.
     */
    @Override
    public void onWechat (CircleOfFriendsposts.ResponseBean.FeedsBean feed){
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url()); // 标题的超链接
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    }

    /**
     * The same steps as onWechat, sent to the WeChat moments platform.
     */
    @Override
    public void onWechatCircle (CircleOfFriendsposts.ResponseBean.FeedsBean feed){
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url()); // 标题的超链接
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    }

    /**
     * The same steps as onWechat, sent to the Sina Weibo platform.
     */
    @Override
    public void onSinaCircle (CircleOfFriendsposts.ResponseBean.FeedsBean feed){
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url()); // 标题的超链接
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(SinaWeibo.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    }

    /**
     * The same steps as onWechat, sent to the QQ platform.
     */
    @Override
    public void onQQFriend (CircleOfFriendsposts.ResponseBean.FeedsBean feed){
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url()); // 标题的超链接
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(QQ.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    }

    /**
     * The same steps as onWechat, sent to the QZone platform.
     */
    @Override
    public void onQQCircle (CircleOfFriendsposts.ResponseBean.FeedsBean feed){
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url()); // 标题的超链接
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(QZone.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    }

    @Override
    public void onReport (CircleOfFriendsposts.ResponseBean.FeedsBean feed){
        report(feed);
    }

    @Override
    public void onDelete (CircleOfFriendsposts.ResponseBean.FeedsBean feed){
        removeComment(feed);
    }


    /**
     * Works like onVelvaVan, but first counts the share through shareIncrement.
     */
    @Override
    public void onQianfandulin (CircleOfFriendsposts.ResponseBean.FeedsBean feed){
        shareIncrement(feed.getId());
        ((CircleFriendTableFragment) getParentFragment()).keyboardPatch.disable();
        if (feed.getImages() != null && feed.getImages().size() > 0)
            ShareCircleDialog.showDialog(getContext(), feed.getCreator_name() + ":" + feed.getContent(), feed.getImages().get(0).getSmall(), (feed), this);
        else
            ShareCircleDialog.showDialog(getContext(), feed.getCreator_name() + ":" + feed.getContent(), "", (feed), this);
    }

    /**
     * Platform results only show a toast; a cancel does nothing.
     */
    @Override
    public void onComplete (Platform platform,int i, HashMap < String, Object > hashMap){
        Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError (Platform platform,int i, Throwable throwable){
        Toast.makeText(getContext(), "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel (Platform platform,int i){

    }


    /**
     * Deletes the whole post, not a comment. The id is stored first so DelListener can announce
     * which post went. Question posts (TYPE_QUES) use postDelQuestion; every other type uses
     * getdelete.
     */
    private void removeComment(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        id = feed.getId();
        final OhHttpParams ohHttpParams = new OhHttpParams();
        if (feed != null)
            ohHttpParams.put("ids", feed.getId() + "");
        if (type == Content.TYPE_MATE) {
            RequestInfo.getdelete(getContext(), ohHttpParams, new DelListener());
        } else if (type == Content.TYPE_QUES) {
            RequestInfo.postDelQuestion(getContext(), ohHttpParams, new DelListener());
        } else {
            RequestInfo.getdelete(getContext(), ohHttpParams, new DelListener());
        }

    }

    /**
     * Reports the post with item_type 1 and empty content. A 200 reply whose message is success
     * shows a reported tip, a 200 reply with any other message shows already reported, and a
     * non-200 reply or unreadable JSON shows a failure tip.
     */
    private void report(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        final OhHttpParams ohHttpParams = new OhHttpParams();
        if (feed != null)
            ohHttpParams.put("item_id", feed.getId() + "");
        ohHttpParams.put("item_type", "1");
        ohHttpParams.put("content", "");
        RequestInfo.user_reports(getContext(), ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        if (jsonObject.has("message") && jsonObject.getString("message").equals("success"))
                            Tools.showTip(getContext(), "举报成功", Gravity.TOP, 0, 300);
                        else
                            Tools.showTip(getContext(), "已举报", Gravity.TOP, 0, 300);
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

    /**
     * On a 200 reply, shows a success tip and posts a DeleteCircleEvent with the stored id on both
     * EventBus and RxBus, so this list and any other subscribed ones drop the post. A failed
     * request shows nothing.
     */
    private class DelListener extends OhStringCallbackListener {

        @Override
        public void onFailure(int code, String content, Throwable error) {
        }

        @Override
        public void onSuccess(String content) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    Tools.showTip(getContext(), "删除成功", Gravity.TOP, 0, 300);
                    EventBus.getDefault().post(new DeleteCircleEvent(CircleFriendFragment.this.id));
                    RxBus.getInstance().post(StaticSetting.CRICLE_DELETE, new DeleteCircleEvent(CircleFriendFragment.this.id));

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        @Override
        public void onFinish() {

        }
    }

    public CircleTabs getCircleTabs() {
        return circleTabs;
    }

    /**
     * Sends the post id to the server's share counter; nothing on screen changes from the reply.
     */
    public void shareIncrement(int id) {
        RequestInfo.circle_posts(getActivity(), id + "", new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        int forwards_count = jsonObject.getJSONObject("response").getInt("forwards_count");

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
     * Recommended users for tab 1's card, filled by recommendCardListener and read by notifyData.
     */
    private List<RecommendFriendsBean.ResponseBean.RecommendBean> recommend;
    String Recommend_type = "";
    RecommendFriendsBean recommendFriendsBean;

    /**
     * Called only after a page 1 success. notifyData runs from this request's onFinish, so the
     * first page is shown whether or not the recommend call succeeds.
     */
    private void getRecommend() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        RequestInfo.getrecommend_card(getActivity(), ohHttpParams, recommendCardListener);
    }

    OhStringCallbackListener recommendCardListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(content);
                // A 200 reply replaces recommend with the server's users and, when avatars_more is
                // non-empty, appends one extra entry that carries only those avatars as the card's
                // last item. A failed or non-200 reply leaves recommend unchanged, so notifyData
                // reuses any earlier list.
                if (jsonObject.getInt("status") == 200) {
                    recommendFriendsBean = JSON.parseObject(content, RecommendFriendsBean.class);
                    recommend = recommendFriendsBean.getResponse().getUsers();
                    if (recommendFriendsBean.getResponse().getAvatars_more() != null && recommendFriendsBean.getResponse().getAvatars_more().size() > 0) {
                        RecommendFriendsBean.ResponseBean.RecommendBean avatars_more = new RecommendFriendsBean.ResponseBean.RecommendBean();
                        avatars_more.setAvatars_more(recommendFriendsBean.getResponse().getAvatars_more());
                        recommend.add(avatars_more);
                    }
                    Recommend_type = recommendFriendsBean.getResponse().getRecommend_type();
                } else if (jsonObject.has("message")) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }

        // Runs after both success and failure and rebuilds feeds from the page 1 posts that
        // getPosts just stored.
        @Override
        public void onFinish() {
            notifyData();
        }
    };

}
