/*
 * Shows the user's orders in four swipeable tabs (all, pending, initialized_spell, waiting), each
 * a RecyclerView fed by its own OrderListAdapter. afertOp leads to init, which builds the pages
 * with setViewPager and then fires four parallel requests in getData, one per tab, whose callbacks
 * create and attach the adapters. When the scroll view reports reaching the bottom, loadMore
 * requests the next page for the tab in indexNow and appends it. The static lists and adapters,
 * with the static type and position, let reshData and deteleData replace or remove one order from
 * outside the activity. The adapter's share click records the row in shareposition, and the share
 * callbacks turn that row into a webpage share through ShareSDK.
 */
package com.velvavan.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.obbevio.view.sample.AbInnerViewPager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.privileged.OrderListAdapter;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.DdEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.RecyclerSpace;
import com.velvavan.my.ReshView;
import com.velvavan.my.ScrollViewRefresh;
import com.velvavan.my.ShareCircleDialog;
import com.velvavan.parent.ActivityParent;
import com.velvavan.popuwind.CircleDetailSharePopuWindows;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import observablescrollview.ScrollState;

/**
 * 订单列表页面
 */

public class OrderListActivity extends ActivityParent implements View.OnClickListener, ScrollViewRefresh.OnScrollViewRefresh, CircleDetailSharePopuWindows.OnShareCircleDetaileToListener, PlatformActionListener, ShareCircleDialog.OnShareCircleDialogClickListener {
    /** 拼团分享链接前缀 */
    private static final String GROUP_SHARE_URL = "https://www.groupbuy.example/privilege/groupshare/";

    /**
     * Next page number to request per tab, indexed like the tabs (0 all, 1 pending, 2
     * initialized_spell, 3 waiting). The first page comes from getData's requests, which send no
     * page parameter, so loadMore starts at 2 and advances a tab only when that tab receives a
     * full batch of 10.
     */
    private int[] pages = {2, 2, 2, 2};
    /**
     * Tab index (0 to 3) that reshData and deteleData use to pick the list and adapter to change.
     * Nothing in this class assigns it, so callers must set it before calling them.
     */
    public static int type;
    /**
     * Per-tab flag for whether more pages may exist. It is cleared when a tab's first batch has
     * fewer than 10 records or a later page does not return exactly 10, and it is shown on
     * resh_buttom when a tab is selected.
     */
    private boolean[] morebl = {true, true, true, true};
    /**
     * Row index used by reshData and deteleData inside the list chosen by type. It must be within
     * that list's bounds, or the remove call throws IndexOutOfBoundsException.
     */
    public static int position;
    /**
     * Server time from the most recent successful order response. Each of the four getData
     * callbacks overwrites it, so it holds the value from whichever response arrived last.
     */
    public static String current_time;
    /**
     * Order list for tab 0, filled by the unfiltered request. It is static so reshData and
     * deteleData can reach it, and it stays null if that request fails or returns a non-200
     * status.
     */
    public static List<DdEntity> zstqEntitys;
    /**
     * Order list for tab 1, filled by the request with status "pending".
     */
    public static List<DdEntity> zstqEntitys1;
    /**
     * Order list for tab 2, filled by the request with status "initialized_spell".
     */
    public static List<DdEntity> zstqEntitys2;
    /**
     * Order list for tab 3, filled by the request with status "waiting".
     */
    public static List<DdEntity> zstqEntitys3;
    /**
     * Currently visible tab (0 to 3). It is kept in step by onPageSelected and onClick, and it
     * decides which list loadMore pages and which list the share callbacks read.
     */
    private int indexNow = 0;
    private AbInnerViewPager zstqdetail_vp_list;
    private ScrollViewRefresh flypaly_scrooll;
    private View textView1, textView2, textView3, receivingtextView;
    private View imageview1, imageview2, imageview3, receivingimageview;
    private View framelayout1, framelayout2, framelayout3, receivingframelayout;
    /** 列表上按钮 */
    private ReshView resh_buttom;
    /** viewpager中的布局 */
    private RecyclerView recyclerView, recyclerView1, recyclerView2, recyclerView3;
    /**
     * One adapter per tab, each wrapping the list of the same index. They are created only inside
     * the getData success callbacks, so each is null until its tab's first request succeeds.
     * loadMore checks this before paging.
     */
    private static OrderListAdapter zstqSpAdapter, zstqSpAdapter1, zstqSpAdapter2, zstqSpAdapter3;
    private AbViewPagerAdapter abViewPagerAdapter;

    /**
     * load is the retry control and back is the error view shown by the tab-0 failure callback.
     * no_data is shown when the selected tab has nothing to display.
     */
    private View load, back, no_data;
    /**
     * True while a loadMore request is in flight. It blocks a second request, is passed to the
     * scroll view on every scroll, and is reset in onFinish.
     */
    private boolean isLoad = false;
    /**
     * Overwritten by each creatRecyclerView call, so it refers to the manager of the last page
     * created.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Single callback shared by all four adapters. It reports which row's share action was tapped.
     */
    private OrderListAdapter.DialogInterface dialogInterface;

    private View orderlist_back;
    private LinearLayout orderlist_linear;

    /**
     * Link for the current share. Each share callback rebuilds it from GROUP_SHARE_URL plus the
     * selected order's spell id.
     */
    private String url = GROUP_SHARE_URL;
    /**
     * Row index within the current tab's list that the next share callback reads. It is set when
     * an adapter row's share action is tapped.
     */
    private int shareposition = 0;

    @Override
    public int setContentView() {
        // Layout that ActivityParent inflates into contentView.
        return R.layout.orderlist_layout;
    }

    @Override
    public void afertOp() {
        // The parent's title bar is hidden because this layout has its own back control,
        // orderlist_back, wired to onClick.
        title.setVisibility(View.GONE);
        setThemeColor(R.color._titlebar);
        orderlist_back = contentView.findViewById(R.id.orderlist_back);
        orderlist_back.setOnClickListener(this);
        init();
    }

    /**
     * 初始化页面
     */
    private void init() {
        // Looks up every view first, because the listeners, setViewPager and the getData callbacks
        // below all dereference these fields.
        flypaly_scrooll = (ScrollViewRefresh) contentView.findViewById(R.id.flypaly_scrooll);
        zstqdetail_vp_list = (AbInnerViewPager) contentView.findViewById(R.id.zstqdetail_vp_list);
        textView1 = contentView.findViewById(R.id.textView1);
        textView2 = contentView.findViewById(R.id.textView2);
        textView3 = contentView.findViewById(R.id.textView3);
        receivingtextView = contentView.findViewById(R.id.receivingtextView);
        imageview1 = contentView.findViewById(R.id.imageview1);
        imageview2 = contentView.findViewById(R.id.imageview2);
        imageview3 = contentView.findViewById(R.id.imageview3);
        receivingimageview = contentView.findViewById(R.id.receivingimageview);
        framelayout1 = contentView.findViewById(R.id.framelayout1);
        framelayout2 = contentView.findViewById(R.id.framelayout2);
        framelayout3 = contentView.findViewById(R.id.framelayout3);
        receivingframelayout = contentView.findViewById(R.id.receivingframelayout);
        resh_buttom = (ReshView) contentView.findViewById(R.id.resh_buttom);
        load = contentView.findViewById(R.id.load);
        back = contentView.findViewById(io.rong.callkit.R.id.back);
        no_data = contentView.findViewById(R.id.no_data);
        orderlist_linear = (LinearLayout) findViewById(R.id.orderlist_linear);

        // The scroll view drives the shared load-more button and reports bottom and scroll events
        // back through this activity's OnScrollViewRefresh methods.
        flypaly_scrooll.setResh_buttom(resh_buttom);
        flypaly_scrooll.setOnScrollViewRefresh(this);
        framelayout1.setOnClickListener(this);
        framelayout2.setOnClickListener(this);
        framelayout3.setOnClickListener(this);
        receivingframelayout.setOnClickListener(this);
        load.setOnClickListener(this);

        zstqdetail_vp_list.setJsHeight(true);
        // A limit of 4 on each side keeps all four pages attached. This lets onPageSelected
        // measure a page's first child, and lets getData's callbacks set adapters on pages that
        // are off screen.
        zstqdetail_vp_list.setOffscreenPageLimit(4);

        // Records the tapped row, then opens the share popup anchored on orderlist_linear with
        // this activity as the target. The popup is given an empty FeedsBean, and the share
        // callbacks ignore it and read the order at shareposition instead.
        dialogInterface= new OrderListAdapter.DialogInterface() {
            @Override
            public void onclick(int position) {
                shareposition = position;
                new CircleDetailSharePopuWindows(OrderListActivity.this, orderlist_linear, 0, new CircleOfFriendsposts.ResponseBean.FeedsBean(), OrderListActivity.this,false);
            }
        };

        // The pages must exist before getData runs, because its callbacks call setAdapter on
        // recyclerView through recyclerView3.
        setViewPager();
        getData();

    }


    /**
     * 获取数据
     */
    private void getData() {
        // Tab 0 request, sent with no parameters. Only this request's callbacks switch between the
        // error view and the pager, so a failure in the other three tabs leaves the screen
        // unchanged.
        RequestInfo.getOrders(activity, null, new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {
                back.setVisibility(View.GONE);
                zstqdetail_vp_list.setVisibility(View.VISIBLE);
                JSONObject jsonObject = JSON.parseObject(content);
                // Any status other than 200 leaves the list and adapter null. loadMore then
                // refuses to page this tab, and reshData and deteleData return early.
                if (jsonObject.getInteger("status") == 200) {
                    current_time = jsonObject.getString("current_time");
                    zstqEntitys = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), DdEntity.class);
                    // Fewer than 10 records is taken to mean the first page is also the last. For
                    // example, 7 records clears morebl[0], so selecting this tab shows resh_buttom
                    // with the no-more status.
                    if (zstqEntitys.size() < 10) {
                        morebl[0] = false;
                    }
                    zstqSpAdapter = new OrderListAdapter(zstqEntitys, 0);
                    zstqSpAdapter.setDialogInterface(dialogInterface);
                    recyclerView.setAdapter(zstqSpAdapter);
                    // The load-more button is shown up front only for tab 0, and only when it has
                    // more than 5 orders. For the other tabs, visibility is decided in
                    // onPageSelected.
                    if (zstqEntitys != null && zstqEntitys.size() > 5) {
                        resh_buttom.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String content, Throwable error) {
                back.setVisibility(View.VISIBLE);
                zstqdetail_vp_list.setVisibility(View.GONE);
            }
        });
        // Each tab gets a fresh OhHttpParams with only a status filter. The four requests run
        // independently, so they can finish in any order.
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("status", "pending");
        // Tab 1 request. Failures are ignored, which leaves zstqEntitys1 and zstqSpAdapter1 null.
        RequestInfo.getOrders(activity, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    current_time = jsonObject.getString("current_time");
                    zstqEntitys1 = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), DdEntity.class);

                    zstqSpAdapter1 = new OrderListAdapter(zstqEntitys1, 1);
                    if (zstqEntitys1.size() < 10) {
                        morebl[1] = false;
                    }
                    zstqSpAdapter1.setDialogInterface(dialogInterface);
                    recyclerView1.setAdapter(zstqSpAdapter1);
                }
            }

            @Override
            public void onFailure(int errorCode, String content, Throwable error) {

            }
        });
        OhHttpParams ohHttpParams1 = new OhHttpParams();
        ohHttpParams1.put("status", "initialized_spell");
        // Tab 2 request for status initialized_spell. It follows the same rules as tab 1.
        RequestInfo.getOrders(activity, ohHttpParams1, new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {

                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    current_time = jsonObject.getString("current_time");
                    zstqEntitys2 = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), DdEntity.class);

                    zstqSpAdapter2 = new OrderListAdapter(zstqEntitys2, 2);
                    if (zstqEntitys2.size() < 10) {
                        morebl[2] = false;
                    }
                    zstqSpAdapter2.setDialogInterface(dialogInterface);
                    recyclerView2.setAdapter(zstqSpAdapter2);
                }
            }

            @Override
            public void onFailure(int errorCode, String content, Throwable error) {

            }
        });
        OhHttpParams ohHttpParams2 = new OhHttpParams();
        ohHttpParams2.put("status", "waiting");
        // Tab 3 request for status waiting. It follows the same rules as tab 1.
        RequestInfo.getOrders(activity, ohHttpParams2, new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {

                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    current_time = jsonObject.getString("current_time");
                    zstqEntitys3 = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), DdEntity.class);
                    zstqSpAdapter3 = new OrderListAdapter(zstqEntitys3, 3);
                    if (zstqEntitys3.size() < 10) {
                        morebl[3] = false;
                    }
                    zstqSpAdapter3.setDialogInterface(dialogInterface);
                    recyclerView3.setAdapter(zstqSpAdapter3);
                }
            }

            @Override
            public void onFailure(int errorCode, String content, Throwable error) {

            }
        });

    }

    /**
     * 设置viewpager
     */
    private void setViewPager() {
        // The order of views here fixes the page index to tab mapping used by indexNow, pages,
        // morebl and the four list and adapter sets.
        ArrayList<View> views = new ArrayList<>();

        recyclerView = creatRecyclerView();
        recyclerView1 = creatRecyclerView();
        recyclerView2 = creatRecyclerView();
        recyclerView3 = creatRecyclerView();
        views.add(recyclerView);
        views.add(recyclerView1);
        views.add(recyclerView2);
        views.add(recyclerView3);
        abViewPagerAdapter = new AbViewPagerAdapter(activity, views);
        zstqdetail_vp_list.setAdapter(abViewPagerAdapter);
        // Swipes and tab taps both arrive here, because setCurrentItem in onClick also fires
        // onPageSelected.
        zstqdetail_vp_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager's height is changed through its LinearLayout params, so its parent in
                // the layout must be a LinearLayout or this cast fails.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) zstqdetail_vp_list.getLayoutParams();
                // Each case marks its own tab indicator, clears the other three, then sets no_data
                // and resh_buttom for that tab's list and resizes the pager.
                switch (position) {
                    case 0:
                        indexNow = 0;
                        textView1.setSelected(true);
                        imageview1.setVisibility(View.VISIBLE);
                        textView2.setSelected(false);
                        imageview2.setVisibility(View.GONE);
                        textView3.setSelected(false);
                        imageview3.setVisibility(View.GONE);
                        receivingtextView.setSelected(false);
                        receivingimageview.setVisibility(View.GONE);
                        // With a null or empty list, a page that still has a first child shows the
                        // button. Otherwise no_data is shown. The return skips setLayoutParams, so
                        // the pager keeps its previous height.
                        if (zstqEntitys == null || zstqEntitys.size() < 1) {
                            if (recyclerView.getChildAt(0) != null) {
                                resh_buttom.setVisibility(View.VISIBLE);
                                resh_buttom.setStatus(morebl[0]);
                                no_data.setVisibility(View.GONE);
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                                resh_buttom.setVisibility(View.GONE);
                            }
                            return;
                        } else {
                            resh_buttom.setVisibility(View.VISIBLE);
                            resh_buttom.setStatus(morebl[0]);
                            no_data.setVisibility(View.GONE);
                            if (zstqEntitys.size() > 0 && recyclerView.getChildAt(0) != null) {
                                // Pager height is the first row's height times the number of
                                // orders, assuming all rows share that height. For example, a 120
                                // px first row and 10 orders give 1200 px. This is skipped when no
                                // row has been laid out yet.
                                layoutParams.height = recyclerView.getChildAt(0).getHeight() * zstqEntitys.size();
                            }
                        }
                        break;
                    case 1:
                        indexNow = 1;
                        textView1.setSelected(false);
                        imageview1.setVisibility(View.GONE);
                        textView2.setSelected(true);
                        imageview2.setVisibility(View.VISIBLE);
                        textView3.setSelected(false);
                        imageview3.setVisibility(View.GONE);
                        receivingtextView.setSelected(false);
                        receivingimageview.setVisibility(View.GONE);
                        // Same empty-list handling as case 0, applied to tab 1.
                        if (zstqEntitys1 == null || zstqEntitys1.size() < 1) {
                            if (recyclerView1.getChildAt(0) != null) {
                                resh_buttom.setVisibility(View.VISIBLE);
                                resh_buttom.setStatus(morebl[1]);
                                no_data.setVisibility(View.GONE);
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                                resh_buttom.setVisibility(View.GONE);
                            }
                            return;
                        } else {
                            resh_buttom.setVisibility(View.VISIBLE);
                            resh_buttom.setStatus(morebl[1]);
                            no_data.setVisibility(View.GONE);
                            if (zstqEntitys1.size() > 0 && recyclerView1.getChildAt(0) != null) {
                                layoutParams.height = recyclerView1.getChildAt(0).getHeight() * zstqEntitys1.size();
                            }
                        }
                        break;
                    case 2:
                        indexNow = 2;
                        textView1.setSelected(false);
                        imageview1.setVisibility(View.GONE);
                        textView2.setSelected(false);
                        imageview2.setVisibility(View.GONE);
                        textView3.setSelected(true);
                        imageview3.setVisibility(View.VISIBLE);
                        receivingtextView.setSelected(false);
                        receivingimageview.setVisibility(View.GONE);
                        // Same empty-list handling as case 0, applied to tab 2.
                        if (zstqEntitys2 == null || zstqEntitys2.size() < 1) {
                            if (recyclerView2.getChildAt(0) != null) {
                                resh_buttom.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                resh_buttom.setStatus(morebl[2]);
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                                resh_buttom.setVisibility(View.GONE);
                            }
                            return;
                        } else {
                            resh_buttom.setVisibility(View.VISIBLE);
                            resh_buttom.setStatus(morebl[2]);
                            no_data.setVisibility(View.GONE);
                            if (zstqEntitys2.size() > 0 && recyclerView2.getChildAt(0) != null) {
                                layoutParams.height = recyclerView2.getChildAt(0).getHeight() * zstqEntitys2.size();
                            }
                        }
                        break;
                    case 3:
                        textView1.setSelected(false);
                        imageview1.setVisibility(View.GONE);
                        textView2.setSelected(false);
                        imageview2.setVisibility(View.GONE);
                        textView3.setSelected(false);
                        imageview3.setVisibility(View.GONE);
                        receivingtextView.setSelected(true);
                        receivingimageview.setVisibility(View.VISIBLE);
                        // Unlike cases 0 to 2, indexNow is assigned after the indicators here.
                        // Nothing in between reads it, so the result is the same.
                        indexNow = 3;
                        // Same empty-list handling as case 0, applied to tab 3.
                        if (zstqEntitys3 == null || zstqEntitys3.size() < 1) {
                            if (recyclerView3.getChildAt(0) != null) {
                                resh_buttom.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                resh_buttom.setStatus(morebl[3]);
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                                resh_buttom.setVisibility(View.GONE);
                            }
                            return;
                        } else {
                            resh_buttom.setVisibility(View.VISIBLE);
                            resh_buttom.setStatus(morebl[3]);
                            no_data.setVisibility(View.GONE);
                            if (zstqEntitys3.size() > 0 && recyclerView3.getChildAt(0) != null) {
                                layoutParams.height = recyclerView3.getChildAt(0).getHeight() * zstqEntitys3.size();
                            }
                        }
                        break;
                }
                // Applies the height computed in the selected case. It is reached only when that
                // tab's list has entries.
                zstqdetail_vp_list.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 动态创建recyclerview
     *
     * @return
     */
    private RecyclerView creatRecyclerView() {
        // Builds one page. Each page needs its own LayoutManager, because a LayoutManager can be
        // attached to only one RecyclerView at a time.
        RecyclerView recyclerView = new RecyclerView(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        // A 500 px minimum keeps an empty page from collapsing to zero height inside the
        // wrap-content pager.
        recyclerView.setMinimumHeight(500);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds item spacing of 10, in the units RecyclerSpace uses.
        recyclerView.addItemDecoration(new RecyclerSpace(10));
        return recyclerView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry reruns getData, which re-requests all four tabs and replaces their lists and
            // adapters.
            case R.id.load:                  //加载失败
                getData();
                break;
            case R.id.orderlist_back:               //后退
                // Closes the screen. onDestroy then clears the static lists and adapters.
                finish();
                break;
            // Tab taps switch the page. onPageSelected also sets indexNow and does the indicator
            // and height updates.
            case R.id.framelayout1:
                if (zstqdetail_vp_list != null) {
                    zstqdetail_vp_list.setCurrentItem(0);
                    indexNow = 0;
                }
                break;
            case R.id.framelayout2:
                if (zstqdetail_vp_list != null) {
                    zstqdetail_vp_list.setCurrentItem(1);
                    indexNow = 1;
                }
                break;
            case R.id.framelayout3:
                if (zstqdetail_vp_list != null) {
                    zstqdetail_vp_list.setCurrentItem(2);
                    indexNow = 2;
                }
                break;
            case R.id.receivingframelayout:
                if (zstqdetail_vp_list != null) {
                    zstqdetail_vp_list.setCurrentItem(3);
                    indexNow = 3;
                }
                break;
        }
    }

    @Override
    public void bottom() {
        loadMore();
    }

    @Override
    public void top() {

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Gives the scroll view the current loading state on every scroll, so it can tell whether
        // a load-more is already running.
        flypaly_scrooll.setLoad(isLoad);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }


    /**
     * 加载更多
     */
    private void loadMore() {
        // Proceeds only when no load is in flight and the visible tab's adapter exists. Each
        // clause blocks just its own tab: with indexNow = 2 and zstqSpAdapter2 null the third
        // clause is false, and no request is sent.
        if (!isLoad && (indexNow != 0 || zstqSpAdapter != null) && (indexNow != 1 || zstqSpAdapter1 != null) && (indexNow != 2 || zstqSpAdapter2 != null) && (indexNow != 3 || zstqSpAdapter3 != null)) {
            // When the tab is already known to be exhausted, the button shows the no-more status.
            // The request is still sent.
            if (!morebl[indexNow]) {
                resh_buttom.setStatus(false);
            }
            isLoad = true;
            OhHttpParams params = new OhHttpParams();
            // Builds the same status filter the tab used in getData, plus the tab's next page. Tab
            // 0 sends only the page.
            if (indexNow == 0) {
                params.put("page", "" + pages[0]);
            } else if (indexNow == 1) {
                params.put("status", "pending");
                params.put("page", "" + pages[1]);
            } else if (indexNow == 2) {
                params.put("status", "initialized_spell");
                params.put("page", "" + pages[2]);
            } else if (indexNow == 3) {
                params.put("status", "waiting");
                params.put("page", "" + pages[3]);
            }
            // Captures the tab at request time, so the response updates the list it was requested
            // for even if the user switches tabs before it arrives.
            final int tab = indexNow;
            RequestInfo.getOrders(activity, params, new OhStringCallbackListener() {
                @Override
                public void onFinish() {
                    // onFinish clears the in-flight flag, so the next bottom event can load again.
                    isLoad = false;
                }

                @Override
                public void onSuccess(String content) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("status") == 200) {
                        JSONArray array = jsonObject.getJSONObject("response").getJSONArray("records");
                        // Exactly 10 records means another page may follow. For example, pages[1]
                        // = 2 with a full batch becomes 3 for the next request. Any other size
                        // marks the tab exhausted and tells the scroll view there are no more
                        // results.
                        if (array.size() == 10) {
                            pages[tab]++;
                            resh_buttom.setStatus(true);
                        } else {
                            resh_buttom.setStatus(false);
                            morebl[tab] = false;
                            flypaly_scrooll.setNoResult();
                        }
                        // An empty page adds nothing, but the exhausted state was already recorded
                        // above.
                        if (array.size() > 0) {
                            switch (tab) {
                                case 0:
                                    List<DdEntity> ddEntities = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), DdEntity.class);
                                    // Appends to the same list instance the adapter holds, so
                                    // notifyDataSetChanged shows the new rows.
                                    zstqEntitys.addAll(ddEntities);
                                    zstqSpAdapter.notifyDataSetChanged();
                                    break;
                                case 1:
                                    ddEntities = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), DdEntity.class);
                                    zstqEntitys1.addAll(ddEntities);
                                    zstqSpAdapter1.notifyDataSetChanged();
                                    break;
                                case 2:
                                    ddEntities = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), DdEntity.class);
                                    zstqEntitys2.addAll(ddEntities);
                                    zstqSpAdapter2.notifyDataSetChanged();
                                    break;
                                case 3:
                                    ddEntities = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), DdEntity.class);
                                    zstqEntitys3.addAll(ddEntities);
                                    zstqSpAdapter3.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }

                }

                @Override
                public void onFailure(int errorCode, String content, Throwable error) {

                }
            });
        }
    }



    @Override
    protected void onDestroy() {
        // Clearing the static lists and adapters lets reshData and deteleData detect, through
        // their null guard, that the screen is gone.
        super.onDestroy();
        zstqEntitys = null;
        zstqEntitys1 = null;
        zstqEntitys2 = null;
        zstqEntitys3 = null;
        zstqSpAdapter = null;
        zstqSpAdapter1 = null;
        zstqSpAdapter2 = null;
        zstqSpAdapter3 = null;
    }

    /**
     * Replaces the order at position in the list for tab type with ddEntity, then refreshes that
     * tab's adapter. Removing and then adding at the same index keeps the list size and the
     * positions of other orders unchanged.
     */
    public static void reshData(DdEntity ddEntity) {
        // Returns if any of the four lists is null, so a failed request on one tab stops updates
        // on every tab.
        if (zstqEntitys == null || zstqEntitys1 == null || zstqEntitys2 == null || zstqEntitys3 == null) {
            return;
        }
        // A type outside 0 to 3 matches no branch and changes nothing.
        if (type == 0) {
            zstqEntitys.remove(position);
            zstqEntitys.add(position, ddEntity);
            zstqSpAdapter.notifyDataSetChanged();
        } else if (type == 1) {
            zstqEntitys1.remove(position);
            zstqEntitys1.add(position, ddEntity);
            zstqSpAdapter1.notifyDataSetChanged();
        } else if (type == 2) {
            zstqEntitys2.remove(position);
            zstqEntitys2.add(position, ddEntity);
            zstqSpAdapter2.notifyDataSetChanged();
        } else if (type == 3) {
            zstqEntitys3.remove(position);
            zstqEntitys3.add(position, ddEntity);
            zstqSpAdapter3.notifyDataSetChanged();
        }

    }

    /**
     * Removes the order at position from the list for tab type and refreshes that tab, shifting
     * later rows up by one. It uses the same all-lists null guard and the same type rules as
     * reshData.
     */
    public static void deteleData() {
        if (zstqEntitys == null || zstqEntitys1 == null || zstqEntitys2 == null || zstqEntitys3 == null) {
            return;
        }
        if (type == 0) {
            zstqEntitys.remove(position);
            zstqSpAdapter.notifyDataSetChanged();
        } else if (type == 1) {
            zstqEntitys1.remove(position);
            zstqSpAdapter1.notifyDataSetChanged();
        } else if (type == 2) {
            zstqEntitys2.remove(position);
            zstqSpAdapter2.notifyDataSetChanged();
        } else if (type == 3) {
            zstqEntitys3.remove(position);
            zstqSpAdapter3.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(final Platform platform, final int i, HashMap<String, Object> hashMap) {
        Toast.makeText(this,"分享成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(this,"分享失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }


    @Override
    public void onClickListener(ShareCircleDialog promptDialog) {

    }

    @Override
    public void onClickDismissListener(ShareCircleDialog promptDialog) {

    }

    @Override
    public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // indexNow picks the tab list. shareposition must still be valid in that list, or get
        // throws.
        if (indexNow == 0) {
            url = GROUP_SHARE_URL + zstqEntitys.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys.get(shareposition).getPrice() + "拼了" + zstqEntitys.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys.get(shareposition).getProduct_pic());
        } else if (indexNow == 1) {
            url = GROUP_SHARE_URL + zstqEntitys1.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys1.get(shareposition).getPrice() + "拼了" + zstqEntitys1.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys1.get(shareposition).getProduct_pic());
        } else if(indexNow == 2) {
            url = GROUP_SHARE_URL + zstqEntitys2.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys2.get(shareposition).getPrice() + "拼了" + zstqEntitys2.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys2.get(shareposition).getProduct_pic());
        }else if(indexNow == 3){
            url = GROUP_SHARE_URL + zstqEntitys3.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys3.get(shareposition).getPrice() + "拼了" + zstqEntitys3.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys3.get(shareposition).getProduct_pic());
        }
        // The same link goes into the title, content and site URL fields. If no branch matched,
        // url keeps its previous value.
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (indexNow == 0) {
            url = GROUP_SHARE_URL + zstqEntitys.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys.get(shareposition).getPrice() + "拼了" + zstqEntitys.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys.get(shareposition).getProduct_pic());
        } else if (indexNow == 1) {
            url = GROUP_SHARE_URL + zstqEntitys1.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys1.get(shareposition).getPrice() + "拼了" + zstqEntitys1.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys1.get(shareposition).getProduct_pic());
        } else if(indexNow == 2) {
            url = GROUP_SHARE_URL + zstqEntitys2.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys2.get(shareposition).getPrice() + "拼了" + zstqEntitys2.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys2.get(shareposition).getProduct_pic());
        }else if(indexNow == 3){
            url = GROUP_SHARE_URL + zstqEntitys3.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys3.get(shareposition).getPrice() + "拼了" + zstqEntitys3.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys3.get(shareposition).getProduct_pic());
        }
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onSinaCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (indexNow == 0) {
            url = GROUP_SHARE_URL + zstqEntitys.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys.get(shareposition).getPrice() + "拼了" + zstqEntitys.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys.get(shareposition).getProduct_pic());
        } else if (indexNow == 1) {
            url = GROUP_SHARE_URL + zstqEntitys1.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys1.get(shareposition).getPrice() + "拼了" + zstqEntitys1.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys1.get(shareposition).getProduct_pic());
        } else if(indexNow == 2) {
            url = GROUP_SHARE_URL + zstqEntitys2.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys2.get(shareposition).getPrice() + "拼了" + zstqEntitys2.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys2.get(shareposition).getProduct_pic());
        }else if(indexNow == 3){
            url = GROUP_SHARE_URL + zstqEntitys3.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys3.get(shareposition).getPrice() + "拼了" + zstqEntitys3.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys3.get(shareposition).getProduct_pic());
        }
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (indexNow == 0) {
            url = GROUP_SHARE_URL + zstqEntitys.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys.get(shareposition).getPrice() + "拼了" + zstqEntitys.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys.get(shareposition).getProduct_pic());
        } else if (indexNow == 1) {
            url = GROUP_SHARE_URL + zstqEntitys1.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys1.get(shareposition).getPrice() + "拼了" + zstqEntitys1.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys1.get(shareposition).getProduct_pic());
        } else if(indexNow == 2) {
            url = GROUP_SHARE_URL + zstqEntitys2.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys2.get(shareposition).getPrice() + "拼了" + zstqEntitys2.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys2.get(shareposition).getProduct_pic());
        }else if(indexNow == 3){
            url = GROUP_SHARE_URL + zstqEntitys3.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys3.get(shareposition).getPrice() + "拼了" + zstqEntitys3.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys3.get(shareposition).getProduct_pic());
        }
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        if (indexNow == 0) {
            url = GROUP_SHARE_URL + zstqEntitys.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys.get(shareposition).getPrice() + "拼了" + zstqEntitys.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys.get(shareposition).getProduct_pic());
        } else if (indexNow == 1) {
            url = GROUP_SHARE_URL + zstqEntitys1.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys1.get(shareposition).getPrice() + "拼了" + zstqEntitys1.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys1.get(shareposition).getProduct_pic());
        } else if(indexNow == 2) {
            url = GROUP_SHARE_URL + zstqEntitys2.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys2.get(shareposition).getPrice() + "拼了" + zstqEntitys2.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys2.get(shareposition).getProduct_pic());
        }else if(indexNow == 3){
            url = GROUP_SHARE_URL + zstqEntitys3.get(shareposition).getSpell_id();
            sp.setText("我" + zstqEntitys3.get(shareposition).getPrice() + "拼了" + zstqEntitys3.get(shareposition).getProduct_title());
            sp.setImageUrl(zstqEntitys3.get(shareposition).getProduct_pic());
        }
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onReport(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    @Override
    public void onDelete(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    @Override
    public void onQianfandulin(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

}
