/*
 * Builds a category detail screen with an ad slider, an ad image, a row of subcategory tabs, a
 * questionnaire marquee with a submit box, and three product lists (all, progressing, finishing)
 * shown as pages of a ViewPager inside a refreshing scroll view. afertOp calls init, which binds
 * views, reads the intent extras and starts the slider, tab, page and list requests. Shared fields
 * tie these together: loadid picks the category, indexNow the current page, and pages, morebl and
 * isLoad the per-tab paging. Tab clicks, the all label and pull-down refresh reset paging and call
 * getHomeData again, and reaching the bottom calls loadMore for the current page. An
 * instant-messaging badge and an adviser chat entry run alongside through RongIM.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.obbevio.view.sample.AbInnerViewPager;
import com.obbevio.view.sliding.SlidBar;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.adapter.privileged.ZstqSpAdapter;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.DcwqEntity;
import com.velvavan.entity.ZstqEntity;
import com.velvavan.entity.ZstqTypeEntity;
import com.velvavan.fragment.FlyPlayFragment;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.ColumnHorizontalScrollView;
import com.velvavan.my.RecyclerSpace;
import com.velvavan.my.ReshView;
import com.velvavan.my.ScrollViewRefresh;
import com.velvavan.my.VerticalMarqueeView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import observablescrollview.ScrollState;

/**
 * Serves as its own scroll-refresh listener (top, bottom and scroll callbacks) and as the click
 * listener for the tab bar, survey submit, back, scroll-to-top and all label views bound in init.
 */
public class ZstqDetailActivity extends ActivityParent implements ScrollViewRefresh.OnScrollViewRefresh, View.OnClickListener {
    ScrollViewRefresh flypaly_scrooll;
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;
    private LinearLayout mRadioGroup_content;
    private RelativeLayout rl_column;
    public ImageView shade_left;
    public ImageView shade_right;
    /**
     * Screen width in pixels, read in init and handed to the column scroll view in initTabColumn.
     */
    private int mScW;
    /**
     * Index of the selected subcategory tab, or -1 before any tab is picked. initTabColumn bolds
     * the tab at this index when it rebuilds the row, and the tv_all branch uses it to clear that
     * tab's highlight.
     */
    private int columnSelectIndex = -1;
    private SlidBar slidBar;//滚动广告
    RecyclerView flyplsy_dc;
    private AbInnerViewPager zstqdetail_vp_list;
    private AbViewPagerAdapter abViewPagerAdapter;
    /**
     * The three ViewPager pages, created in setViewPager in the fixed order all, progressing,
     * finishing. Index 0, 1 and 2 match zstqEntitys/zstqEntitys1/zstqEntitys2, the three adapters
     * and the slots of pages and morebl.
     */
    RecyclerView recyclerView, recyclerView1, recyclerView2;
    private View frameLayout, framelayout1, framelayout2, framelayout3;
    private View btn_survey_submit;
    private View zstqdetail_all;
    ReshView resh_buttom;
    private ReshView resh_header;
    private View tv_all;
    View no_data;
    EditText editText;
    private TextView tv_imcount;
    private View zstq_back;
    VerticalMarqueeView tv_marquee;
    ZstqSpAdapter zstqSpAdapter, zstqSpAdapter1, zstqSpAdapter2;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing lists for the three adapters, replaced on every getHomeData response and appended to
     * by loadMore. They stay null until the first successful response.
     */
    List<ZstqEntity> zstqEntitys, zstqEntitys1, zstqEntitys2;
    /**
     * Timestamp passed to every adapter through setDate. init sets a local value, and each
     * getHomeData response overwrites it with the server's current_time before the adapters are
     * built.
     */
    String date;
    DcwqEntity dcwqEntity;
    private View scrool2top;
    /**
     * Category id sent as the id for getHomeData and as category_id for loadMore. It starts as
     * parent_id, becomes a subcategory id on a tab click and returns to parent_id through the all
     * label. It stays null when the intent has no parent_id.
     */
    private String loadid;
    /**
     * Id of the top category from the intent. It stays fixed after init and is used for the
     * subcategory request and as item_id for survey submissions, whatever tab is selected.
     */
    private String parent_id = "";
    private List<ZstqTypeEntity> zstqTypeEntities;
    /**
     * Adviser id from the getHomeData response and the target of the private chat opened from
     * frameLayout. While it is empty, clicking shows a tip instead.
     */
    String talkId = "";
    private TextView content;
    /**
     * Next page to request per tab (all, progressing, finishing). getHomeData already delivers
     * page 1, so loadMore starts at 2. A category switch and top() reset all three to 2.
     */
    private int[] pages = new int[]{2, 2, 2};
    /**
     * Per-tab flag for whether the last loadMore returned records. Tab clicks restore the bottom
     * loader's state from it, and top() and a category switch reset all three to true.
     */
    private boolean[] morebl = new boolean[]{true, true, true};
    /**
     * Page currently shown, set in onPageSelected, so loadMore knows which status, page counter
     * and list to use.
     */
    private int indexNow = 0;
    ImageView gg_img;
    /**
     * True from the start of a loadMore request until its onFinish. It blocks overlapping loads
     * and is copied into the scroll view on every scroll event.
     */
    private boolean isLoad = false;
    /**
     * True until a tab or the all label triggers a reload. getHomeData only scrolls the list area
     * into view after layout when it is false, so the first load leaves the scroll position alone.
     */
    boolean isFristLoading = true;
    /**
     * Ad code from the intent, used by gg to fetch the slider ads.
     */
    private String gg_type;
    /**
     * Cached array parsed from the stored zanlist value in init, otherwise empty. It is passed to
     * FlyPlayFragment.setDc each time the questionnaire is rendered.
     */
    JSONArray canchDc = new JSONArray();


    @Override
    public int setContentView() {
        // Layout whose view ids init looks up through contentView.
        return R.layout.zstqdetail_layout;
    }

    @Override
    public void afertOp() {
        // Adjust-pan makes the window shift rather than resize when the keyboard opens for the
        // survey editText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        title_line.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        setThemeColor(R.color._titlebar);
        // init has to run first, because both unread-count callbacks below write to tv_imcount,
        // which init looks up.
        init();
        // One-off fetch of the total unread count. A count of 3 shows "3" on the badge, and 0
        // hides it. Errors leave the badge as laid out.
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer != 0) {
                    tv_imcount.setText(integer + "");
                    tv_imcount.setVisibility(View.VISIBLE);
                } else
                    tv_imcount.setVisibility(View.GONE);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

        });
        // Keeps the badge current as messages arrive, using the same zero-hides rule. onDestroy
        // clears this listener so the IM client no longer holds this activity's views.
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongIM.OnReceiveUnreadCountChangedListener() {
            @Override
            public void onMessageIncreased(int i) {
                if (i != 0) {
                    tv_imcount.setText(i + "");
                    tv_imcount.setVisibility(View.VISIBLE);
                } else
                    tv_imcount.setVisibility(View.GONE);
            }
        });
        // Opening the adviser chat requires a login. It then needs a non-empty talkId and a cached
        // true_name, which is used as the conversation title. When true_name is missing, the click
        // does nothing.
        frameLayout.setOnClickListener(v -> {
            boolean isLogin = Login.checkLogin(activity);
            if (isLogin) {
                if (!AbStrUtil.isEmpty(talkId)) {
                    if (Tools.getXmlCanchValues(this, "true_name") != null)
                        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, talkId, Tools.getXmlCanchValues(this, "true_name"));
                } else Tools.showTip(activity, "没有找到客服");
            }
        });
    }


    /**
     * Order matters: views are looked up before listeners are attached, and intent extras are read
     * before the requests, because gg uses gg_type, getRjTypes uses parent_id and getHomeData uses
     * loadid. setViewPager runs before getHomeData so the three RecyclerViews exist when the
     * response assigns their adapters.
     */
    private void init() {
        //获取屏幕分辨率
        mScW = Tools.getScreenWH(activity)[0];
        // The stored value is only parsed when present; otherwise canchDc keeps its empty array.
        if (Tools.getXmlCanchValues(activity, "zanlist") != null)
            canchDc = JSONArray.parseArray(Tools.getXmlCanchValues(activity, "zanlist"));
        //实例化控件
        content = contentView.findViewById(R.id.content);
        frameLayout = contentView.findViewById(R.id.frameLayout);
        tv_imcount = contentView.findViewById(R.id.tv_imcount);
        flypaly_scrooll = contentView.findViewById(R.id.flypaly_scrooll);
        mColumnHorizontalScrollView = contentView.findViewById(R.id.mColumnHorizontalScrollView);
        mRadioGroup_content = contentView.findViewById(R.id.mRadioGroup_content);
        shade_left = contentView.findViewById(R.id.shade_left);
        shade_right = contentView.findViewById(R.id.shade_right);
        rl_column = contentView.findViewById(R.id.rl_column);
        slidBar = contentView.findViewById(R.id.flyplsy_slid);
        flyplsy_dc = contentView.findViewById(R.id.flyplsy_dc);
        zstqdetail_vp_list = contentView.findViewById(R.id.zstqdetail_vp_list);
        framelayout1 = contentView.findViewById(R.id.framelayout1);
        framelayout2 = contentView.findViewById(R.id.framelayout2);
        framelayout3 = contentView.findViewById(R.id.framelayout3);
        resh_buttom = contentView.findViewById(R.id.resh_buttom);
        btn_survey_submit = contentView.findViewById(R.id.btn_survey_submit);
        editText = contentView.findViewById(R.id.editText);
        zstqdetail_all = contentView.findViewById(R.id.zstqdetail_all);
        resh_header = contentView.findViewById(R.id.resh_header);
        no_data = contentView.findViewById(R.id.no_data);
        zstq_back = contentView.findViewById(R.id.zstq_back);
        tv_marquee = contentView.findViewById(R.id.tv_marquee);
        scrool2top = contentView.findViewById(R.id.scrool2top);
        tv_all = contentView.findViewById(R.id.tv_all);
        gg_img = contentView.findViewById(R.id.gg_img);

        //绑定事件
        zstqdetail_vp_list.setJsHeight(true);
        // Giving the scroll view its header and footer views and this listener is what makes
        // pull-down call top() and reaching the bottom call bottom().
        flypaly_scrooll.setResh_buttom(resh_buttom);
        flypaly_scrooll.setResh_header(resh_header);
        flypaly_scrooll.setOnScrollViewRefresh(this);
        framelayout1.setOnClickListener(this);
        framelayout2.setOnClickListener(this);
        framelayout3.setOnClickListener(this);
        btn_survey_submit.setOnClickListener(this);
        zstqdetail_all.setOnClickListener(this);
        zstq_back.setOnClickListener(this);
        scrool2top.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        // The ripple drawable is only applied on Lollipop and later; older versions keep the
        // layout's background.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {//判断android版本是否不低于5.0
            scrool2top.setBackgroundResource(R.drawable.selector_ripple);
        }
        // Without a parent_id extra, none of the four values is read: parent_id stays "", loadid
        // stays null, and the title and gg_type are unset.
        if (getIntent() != null && getIntent().hasExtra("parent_id")) {
            parent_id = getIntent().getStringExtra("parent_id");
            loadid = parent_id;
            content.setText(getIntent().getStringExtra("name"));
            gg_type = getIntent().getStringExtra("gg_type");
        }
        // Fallback timestamp used only until the first getHomeData response supplies current_time.
        date = new SimpleDateFormat("yyyy-MM-dd HH;mm:ss").format(new Date());
        gg();
        getRjTypes();
        setViewPager();
        getHomeData();
        getgg();
    }

    /**
     * Loads the single image ad under the fixed code privilege_category_app_ad_1. Only the first
     * record is used. Its click either opens the ad's URL page or, for a category target, opens
     * another instance of this activity for that category.
     */
    private void getgg() {
        String code = "privilege_category_app_ad_1";
        RequestInfo.getHangkongBar(activity, code, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }

            @Override
            public void onSuccess(String content) {
                JSONObject obj = JSON.parseObject(content);
                if (obj.getInteger("status") == 200) {
                    gg_img.setVisibility(View.VISIBLE);
                    JSONObject response = obj.getJSONObject("response");
                    JSONArray records = response.getJSONArray("records");
                    List<AdsEntity> adsEntities = JSON.parseArray(records.toJSONString(), AdsEntity.class);
                    if (adsEntities.size() >= 1) {
                        // Fixed at 0, so only the first ad is shown and used for the click.
                        int finalI = 0;
                        Glide.with(activity).load(adsEntities.get(finalI).getImage()).into(gg_img);
                        // Height is 0.6 of the screen width, for example 1080 px wide gives 648
                        // px.
                        gg_img.getLayoutParams().height = (int) (Tools.getScreenWH(activity)[0] * 0.6);
                        gg_img.setOnClickListener(v -> {
                            // A non-empty URL wins unless the ad is flagged as an app target. In
                            // that case the target type decides, and only Privilege::Category
                            // opens anything. It passes the target's id, name and alias as
                            // parent_id, name and gg_type, mirroring what init reads.
                            if (!AbStrUtil.isEmpty(adsEntities.get(finalI).getUrl()) && !adsEntities.get(finalI).isApp_target()) {
                                Intent intent = new Intent(activity, AppRule.class);
                                intent.putExtra("content", adsEntities.get(finalI).getUrl());
                                intent.putExtra("share", true);
                                activity.startActivity(intent);
                            } else if (!AbStrUtil.isEmpty(adsEntities.get(finalI).getTarget().getType()))
                                if (adsEntities.get(finalI).getTarget().getType().equals("Privilege::Category")) {
                                    Intent intent = new Intent(activity, ZstqDetailActivity.class);
                                    intent.putExtra("parent_id", "" + adsEntities.get(finalI).getTarget().getId());
                                    intent.putExtra("name", "" + adsEntities.get(finalI).getTarget().getName());
                                    intent.putExtra("gg_type", "" + adsEntities.get(finalI).getTarget().getAlias());
                                    activity.startActivity(intent);
                                }
                        });
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * One request for loadid returns the adviser id, the questionnaire and all three product
     * lists. Every success builds new lists and new adapters for all three pages, which drops any
     * pages loadMore appended. That is why every caller resets pages to 2 and morebl to true
     * first. A non-200 status shows a tip, and any exception while parsing is printed, leaving
     * whatever was already assigned.
     */
    private void getHomeData() {
        RequestInfo.getZstqChild(activity, loadid, "", new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject obj = JSON.parseObject(content);
                    if (obj.getInteger("status") == 200) {
                        date = obj.getString("current_time");
                        talkId = obj.getJSONObject("response").getJSONObject("records").getString("adviser_id");
                        // The questionnaire supplies the hint for editText and the title list that
                        // feeds the marquee.
                        dcwqEntity = JSON.parseObject(obj.getJSONObject("response").getJSONObject("records").getJSONObject("questionnaires").toJSONString(), DcwqEntity.class);
                        JSONObject produtcs = obj.getJSONObject("response").getJSONObject("records").getJSONObject("products");
                        zstqEntitys = JSON.parseArray(produtcs.getJSONArray("all").toJSONString(), ZstqEntity.class);
                        zstqSpAdapter = new ZstqSpAdapter(zstqEntitys);
                        zstqSpAdapter.setType(3);
                        zstqSpAdapter.setDate(date);
                        recyclerView.setAdapter(zstqSpAdapter);
                        editText.setHint(dcwqEntity.getPlaceholder());
                        if (dcwqEntity.getTitle().size() > 0) {
                            // The marquee is only configured and started when there is at least
                            // one title. Its text size is 15dp converted to pixels.
                            tv_marquee.color(getResources().getColor(android.R.color.black)).textSize(AbViewUtil.dp2px(activity, 15)).datas(dcwqEntity.getTitle().toArray(new String[dcwqEntity.getTitle().size()])).commit();
                            tv_marquee.startScroll();
                        }
                        zstqEntitys1 = JSON.parseArray(produtcs.getJSONArray("progressing").toJSONString(), ZstqEntity.class);
                        zstqSpAdapter1 = new ZstqSpAdapter(zstqEntitys1);
                        zstqSpAdapter1.setType(3);
                        zstqSpAdapter1.setDate(date);
                        recyclerView1.setAdapter(zstqSpAdapter1);
                        zstqEntitys2 = JSON.parseArray(produtcs.getJSONArray("finishing").toJSONString(), ZstqEntity.class);
                        zstqSpAdapter2 = new ZstqSpAdapter(zstqEntitys2);
                        zstqSpAdapter2.setType(3);
                        zstqSpAdapter2.setDate(date);
                        recyclerView2.setAdapter(zstqSpAdapter2);
                        // The footer loader's visibility follows the all list only, whichever page
                        // is showing.
                        if (zstqEntitys != null && zstqEntitys.size() > 0)
                            resh_buttom.setVisibility(View.VISIBLE);
                        else resh_buttom.setVisibility(View.GONE);
                        if ((isFristLoading && zstqEntitys == null) || zstqEntitys.size() == 0)
                            no_data.setVisibility(View.VISIBLE);
                        else no_data.setVisibility(View.GONE);
                        // Renders the questionnaire into flyplsy_dc together with the cached array
                        // from init.
                        FlyPlayFragment.setDc(activity, flyplsy_dc, dcwqEntity, canchDc);
                        if (!isFristLoading) {
                            // Runs once after the next layout pass and then removes itself. The
                            // post defers the scroll until the rebuilt lists are laid out. With
                            // framelayout1 at window y 900 and a density of 3, 60dp is 180 px, so
                            // the view scrolls to 720, leaving the tab bar 60dp from the top.
                            flyplsy_dc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                @Override
                                public void onGlobalLayout() {
                                    flyplsy_dc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    flypaly_scrooll.post(() -> {
                                        int[] xy = new int[2];
                                        framelayout1.getLocationInWindow(xy);
                                        flypaly_scrooll.scrollTo(0, xy[1] - AbViewUtil.dp2px(activity, 60));
                                    });
                                }
                            });
                        }

                    } else Tools.showTip(activity, "获取数据错误");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Fetches the slider ads under gg_type and hands every record to FlyPlayFragment.setSlider
     * with a 0.4 ratio. Non-200 responses are ignored.
     */
    private void gg() {
        RequestInfo.getHangkongBar(activity, gg_type, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }

            @Override
            public void onSuccess(String content) {
                JSONObject obj = JSON.parseObject(content);
                if (obj.getInteger("status") == 200) {
                    JSONObject response = obj.getJSONObject("response");
                    JSONArray records = response.getJSONArray("records");
                    List<AdsEntity> adsEntities = JSON.parseArray(records.toJSONString(), AdsEntity.class);
                    FlyPlayFragment.setSlider(activity, slidBar, adsEntities, 0.4);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Creates the three list pages in the order all, progressing, finishing. An offscreen limit of
     * 3 keeps every page attached. On page change it highlights the matching tab header, sizes the
     * pager to fit the list and sets the footer state.
     */
    private void setViewPager() {
        ArrayList<View> views = new ArrayList<>();
        //view个数与数据数组的长度保持一致
        recyclerView = creatRecyclerView();
        recyclerView1 = creatRecyclerView();
        recyclerView2 = creatRecyclerView();
        views.add(recyclerView);
        views.add(recyclerView1);
        views.add(recyclerView2);
        abViewPagerAdapter = new AbViewPagerAdapter(activity, views);
        zstqdetail_vp_list.setOffscreenPageLimit(3);
        zstqdetail_vp_list.setAdapter(abViewPagerAdapter);
        zstqdetail_vp_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager sits inside a scroll view, so its height is set by hand to the height
                // of the first row times the list size. For example, 200 px rows times 10 items
                // gives 2000 px. This only happens once a first child is laid out; otherwise the
                // previous height stays.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) zstqdetail_vp_list.getLayoutParams();
                switch (position) {
                    case 0:
                        indexNow = 0;
                        // With a null list, the method returns before any visual change, although
                        // indexNow has already moved to this page.
                        if (zstqEntitys != null) {
                            framelayout1.setBackgroundResource(R.color.yellow);
                            framelayout2.setBackgroundResource(R.color.white);
                            framelayout3.setBackgroundResource(R.color.white);
                            no_data.setVisibility(View.GONE);
                            if (zstqEntitys.size() > 0 && recyclerView.getChildAt(0) != null)
                                layoutParams.height = recyclerView.getChildAt(0).getHeight() * (zstqEntitys.size());
                            if (zstqEntitys.size() < 1) {
                                no_data.setVisibility(View.VISIBLE);
                            } else {
                                no_data.setVisibility(View.GONE);
                            }
                            // The footer only allows loading when the list has at least 10 items.
                            // Fewer means the first page was not full, so a tab click's
                            // setStatus(morebl[i]) afterwards can override this.
                            if (zstqEntitys.size() < 10)
                                resh_buttom.setStatus(false);
                            else resh_buttom.setStatus(true);
                        } else return;
                        break;
                    case 1:
                        indexNow = 1;
                        if (zstqEntitys1 != null) {
                            framelayout1.setBackgroundResource(R.color.white);
                            framelayout2.setBackgroundResource(R.color.yellow);
                            framelayout3.setBackgroundResource(R.color.white);
                            no_data.setVisibility(View.GONE);
                            if (zstqEntitys1.size() > 0 && recyclerView1.getChildAt(0) != null)
                                layoutParams.height = recyclerView1.getChildAt(0).getHeight() * (zstqEntitys1.size());
                            if (zstqEntitys1.size() < 1) {
                                no_data.setVisibility(View.VISIBLE);
                            } else {
                                no_data.setVisibility(View.GONE);
                            }
                            if (zstqEntitys1.size() < 10)
                                resh_buttom.setStatus(false);
                            else resh_buttom.setStatus(true);
                        } else return;
                        break;
                    case 2:
                        indexNow = 2;
                        if (zstqEntitys2 != null) {
                            framelayout1.setBackgroundResource(R.color.white);
                            framelayout2.setBackgroundResource(R.color.white);
                            framelayout3.setBackgroundResource(R.color.yellow);
                            no_data.setVisibility(View.GONE);
                            if (zstqEntitys2.size() > 0 && recyclerView2.getChildAt(0) != null)
                                layoutParams.height = recyclerView2.getChildAt(0).getHeight() * (zstqEntitys2.size());
                            if (zstqEntitys2.size() < 1) {
                                no_data.setVisibility(View.VISIBLE);
                            } else {
                                no_data.setVisibility(View.GONE);
                            }
                            if (zstqEntitys2.size() < 10)
                                resh_buttom.setStatus(false);
                            else resh_buttom.setStatus(true);
                        } else return;
                        break;
                }
                zstqdetail_vp_list.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one vertical, full-width, wrap-content RecyclerView with 10 units of spacing between
     * items. Each call stores a new layout manager in linearLayoutManager, so that field ends up
     * holding the one from the third page.
     */
    private RecyclerView creatRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerSpace(10));
        return recyclerView;
    }

    /**
     * Requests the subcategories of parent_id and rebuilds the tab row from them. A non-200 status
     * shows a tip.
     */
    private void getRjTypes() {
        OhHttpParams params = new OhHttpParams();
        params.put("parent_id", parent_id);
        RequestInfo.getZstqTypes(activity, params, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }

            @Override
            public void onSuccess(String content) {
                JSONObject obj = JSON.parseObject(content);
                if (obj.getInteger("status") == 200) {
                    JSONObject response = obj.getJSONObject("response");
                    JSONArray records = response.getJSONArray("records");
                    zstqTypeEntities = JSON.parseArray(records.toJSONString(), ZstqTypeEntity.class);
                    initTabColumn();
                } else Tools.showTip(activity, "获取数据错误");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Clears the row and adds one FrameLayout per subcategory. Each holds a centred label with id
     * tv and a 10 px bottom line with id view_line, which the click handlers look up by id. Each
     * frame is inserted at index i, so child j always matches zstqTypeEntities entry j.
     */
    private void initTabColumn() {
        mRadioGroup_content.removeAllViews();
        int count = zstqTypeEntities.size();
        // Hands the scroll view the row, both edge shades, the all label and the column container,
        // along with the screen width.
        mColumnHorizontalScrollView.setParam(activity, mScW, mRadioGroup_content, shade_left, shade_right, tv_all, rl_column);
        for (int i = 0; i < count; i++) {
            FrameLayout frameLayout = new FrameLayout(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = AbViewUtil.dp2px(activity, 20);
            layoutParams.leftMargin = AbViewUtil.dp2px(activity, 3);
            frameLayout.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10);
            layoutParams1.gravity = Gravity.BOTTOM;
            View buttom_line = new View(activity);
            buttom_line.setLayoutParams(layoutParams1);
            buttom_line.setId(R.id.view_line);
            frameLayout.addView(buttom_line, 0);
            TextView textView = new TextView(activity);
            textView.setText(zstqTypeEntities.get(i).getName());
            textView.setTextColor(getResources().getColor(R.color.themecolor));
            textView.setId(R.id.tv);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            if (columnSelectIndex == i) {
                textView.setSelected(true);
                textView.getPaint().setFakeBoldText(true);
            }
            int finalI = i;
            textView.setOnClickListener(v -> {
                // A click on the selected tab does nothing. Otherwise the all label's underline is
                // hidden, and the loop clears every other tab's bold text and makes its line
                // transparent. The clicked tab gets bold text and a yellow line and becomes
                // columnSelectIndex, and its category becomes loadid. Paging then resets and
                // getHomeData reloads with isFristLoading false, so the view scrolls to the list
                // header.
                if (!v.isSelected()) {
                    TextView view = tv_all.findViewById(R.id.tv);
                    View line = tv_all.findViewById(R.id.v_line);
                    line.setVisibility(View.GONE);
                    if (!v.isSelected()) {
                        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
                            TextView label = mRadioGroup_content.getChildAt(j).findViewById(R.id.tv);
                            View line1 = mRadioGroup_content.getChildAt(j).findViewById(R.id.view_line);
                            if (v != label) {
                                label.setSelected(false);
                                label.getPaint().setFakeBoldText(false);
                                line1.setBackgroundResource(android.R.color.transparent);
                            } else {
                                label.setSelected(true);
                                label.getPaint().setFakeBoldText(true);
                                line1.setBackgroundResource(R.color.yellow);
                                columnSelectIndex = finalI;
                                loadid = zstqTypeEntities.get(j).getId() + "";
                                isFristLoading = false;
                                pages = new int[]{2, 2, 2};
                                morebl = new boolean[]{true, true, true};
                                getHomeData();
                            }
                        }
                    }
                }
            });
            frameLayout.addView(textView, 0);
            mRadioGroup_content.addView(frameLayout, i);
        }
    }

    /**
     * Appends the next page for the current tab. It returns when a load is already running or when
     * that tab's adapter has not been created yet. For an exhausted tab, it only turns the footer
     * off and still sends the request.
     */
    private void loadMore() {
        if (isLoad) return;
        if ((indexNow == 0 && zstqSpAdapter == null) || (indexNow == 1 && zstqSpAdapter1 == null) || (indexNow == 2 && zstqSpAdapter2 == null))
            return;
        if (!morebl[indexNow])
            resh_buttom.setStatus(false);
        isLoad = true;
        OhHttpParams params = new OhHttpParams();
        // Index 0 sends an empty status, index 1 progressing and index 2 finishing, each with its
        // own page counter. category_id is loadid in every case.
        if (indexNow == 0) {
            params.put("status", "");
            params.put("page", pages[0] + "");
        } else if (indexNow == 1) {
            params.put("status", "progressing");
            params.put("page", pages[1] + "");
        } else if (indexNow == 2) {
            params.put("status", "finishing");
            params.put("page", pages[2] + "");
        }
        params.put("category_id", loadid);
        // The tab is captured here so the response updates the list that asked, even if the user
        // changes page while it is in flight.
        final int index = indexNow;
        RequestInfo.getTqSpMore(activity, params, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }

            @Override
            public void onSuccess(String content) {
                JSONObject obj = JSON.parseObject(content);
                if (obj.getInteger("status") == 200) {
                    JSONObject response = obj.getJSONObject("response");
                    JSONArray records = response.getJSONArray("records");
                    // The counter advances on every 200 response, even an empty one. For example,
                    // the first loadMore requests page 2 and the next requests page 3.
                    pages[index]++;
                    // An empty page marks the tab exhausted and tells the scroll view there is no
                    // result. Any records re-enable the footer.
                    if (records.size() > 0) {
                        resh_buttom.setStatus(true);
                        morebl[index] = true;
                    } else {
                        resh_buttom.setStatus(false);
                        morebl[index] = false;
                        flypaly_scrooll.setNoResult();
                    }
                    // Records are appended to the captured tab's existing list, and its adapter is
                    // notified. Because the lists were created by getHomeData, this relies on that
                    // response having arrived, which the adapter null check above enforces.
                    if (records.size() > 0)
                        switch (index) {
                            case 0:
                                zstqEntitys.addAll(JSON.parseArray(records.toJSONString(), ZstqEntity.class));
                                zstqSpAdapter.notifyDataSetChanged();
                                if (zstqEntitys.size() < 1) {
                                    no_data.setVisibility(View.VISIBLE);
                                } else {
                                    no_data.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                zstqEntitys1.addAll(JSON.parseArray(records.toJSONString(), ZstqEntity.class));
                                zstqSpAdapter1.notifyDataSetChanged();
                                if (zstqEntitys1.size() < 1) {
                                    no_data.setVisibility(View.VISIBLE);
                                } else {
                                    no_data.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                zstqEntitys2.addAll(JSON.parseArray(records.toJSONString(), ZstqEntity.class));
                                zstqSpAdapter2.notifyDataSetChanged();
                                if (zstqEntitys2.size() < 1) {
                                    no_data.setVisibility(View.VISIBLE);
                                } else {
                                    no_data.setVisibility(View.GONE);
                                }
                                break;
                        }
                }
            }

            @Override
            public void onFinish() {
                // Releasing the guard in onFinish lets the next bottom() start a load.
                isLoad = false;
            }
        });
    }

    @Override
    public void bottom() {
        loadMore();
    }

    @Override
    public void top() {
        // Pull-down refresh re-enables loading on all tabs, resets paging and reloads the current
        // loadid.
        morebl = new boolean[]{true, true, true};
        pages = new int[]{2, 2, 2};
        getHomeData();
    }

    /**
     * Pushes the current load state into the scroll view. The scroll-to-top button is shown once
     * the offset reaches one screen height, for example 1920 px on a 1920 px tall screen, and is
     * hidden above that.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        flypaly_scrooll.setLoad(isLoad);
        scrool2top.setVisibility(View.VISIBLE);
        if (scrollY >= Tools.getScreenWH(activity)[1]) {
            scrool2top.setVisibility(View.VISIBLE);
        } else {
            scrool2top.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scrool2top:
                // Posted so the jump runs on the scroll view's message queue after any pending
                // layout.
                flypaly_scrooll.post(() -> flypaly_scrooll.scrollTo(0, 0));
                break;
            case R.id.btn_survey_submit:
                // Submitting needs a login and non-empty text. The question is always posted
                // against parent_id, not the selected subcategory. The progress dialog spans
                // onStart to onFinish, and on a 200 status the field is cleared, the keyboard
                // closed and a tip shown.
                boolean isLogin = Login.checkLogin(activity);
                if (isLogin) {
                    String str = editText.getText().toString();
                    if (!AbStrUtil.isEmpty(str)) {
                        OhHttpParams ohHttpParams = new OhHttpParams();
                        ohHttpParams.put("type", "Privilege::Category");
                        ohHttpParams.put("item_id", parent_id);
                        ohHttpParams.put("title", str);
                        RequestInfo.postZstqWj(activity, ohHttpParams, new OhStringCallbackListener() {
                            @Override
                            public void onStart() {
                                showProgessDialog();
                            }

                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {

                            }

                            @Override
                            public void onSuccess(String content) {
                                JSONObject obj = JSON.parseObject(content);
                                if (obj.getInteger("status") == 200) {
                                    editText.setText("");
                                    AbAppUtil.closeSoftInput(activity, editText);
                                    Tools.showTip(activity, "提交成功");
                                }
                            }

                            @Override
                            public void onFinish() {
                                cancleProgessDialog();
                            }
                        });
                    } else Tools.showTip(activity, "填写的内容不能为空");
                }
                break;
            // setCurrentItem triggers onPageSelected when the page changes, and that sets the
            // footer by list size. The stored per-tab flag set afterwards replaces it.
            case R.id.framelayout1:
                zstqdetail_vp_list.setCurrentItem(0);
                resh_buttom.setStatus(morebl[0]);
                break;
            case R.id.framelayout2:
                zstqdetail_vp_list.setCurrentItem(1);
                resh_buttom.setStatus(morebl[1]);
                break;
            case R.id.framelayout3:
                zstqdetail_vp_list.setCurrentItem(2);
                resh_buttom.setStatus(morebl[2]);
                break;
            case R.id.zstq_back:
                finish();
                break;
            case R.id.tv_all:
                // Only acts when the all label is not already selected. It shows its underline,
                // clears the highlight of the last chosen tab, returns loadid to parent_id, resets
                // paging and reloads with the scroll-to-list behaviour.
                if (!tv_all.isSelected()) {
                    TextView label = tv_all.findViewById(R.id.tv);
                    label.setGravity(Gravity.CENTER);
                    View line1 = tv_all.findViewById(R.id.v_line);
                    line1.setVisibility(View.VISIBLE);
                    if (columnSelectIndex != -1) {
                        label = mRadioGroup_content.getChildAt(columnSelectIndex).findViewById(R.id.tv);
                        line1 = mRadioGroup_content.getChildAt(columnSelectIndex).findViewById(R.id.view_line);
                        label.setSelected(false);
                        label.getPaint().setFakeBoldText(false);
                        line1.setBackgroundResource(R.color.white);
                    }
                    loadid = parent_id;
                    isFristLoading = false;
                    morebl = new boolean[]{true, true, true};
                    pages = new int[]{2, 2, 2};
                    getHomeData();
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Removes the unread-count listener registered in afertOp before the activity is torn
        // down.
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(null);
        super.onDestroy();
    }
}
