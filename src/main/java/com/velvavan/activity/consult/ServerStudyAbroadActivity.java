/*
 * Shows a paged list of advisers for one channel, with a banner header and a floating bar of
 * country, sort and screen filters. onCreate binds the views, wires the listeners and calls
 * initData, which reads the intent extras and loads the first page through notifyInitData. Two
 * request paths share page, hasmore and advisers. sortInterface fetches the unfiltered channel
 * list and refreshes the filter option lists, while adviserSort sends the chosen filters; once
 * adviserSort has run, ifstore stays true and later refreshes and load-mores go through it.
 * changeDrawable builds the popup for a pressed filter, and its row clicks set filter values and
 * restart from page 1 through beforeadviserSort.
 */
package com.velvavan.activity.consult;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.consult.ServerStudyAbroadAdapter;
import com.velvavan.adapter.consult.WindowsAdapter;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.Adviser_Entity;
import com.velvavan.entity.ServerAdviserBean;
import com.velvavan.entity.ServerStudyAbroadBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyPopWindows;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerStudyAbroadActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.server_study_xrecycleview)
    XRecyclerView serverStudyXrecycleview;
    @Bind(R.id.labguage_TV)
    TextView labguageTV;
    @Bind(R.id.language_layout)
    LinearLayout languageLayout;
    @Bind(R.id.sort_TV)
    TextView sortTV;
    @Bind(R.id.sort_layout)
    LinearLayout sortLayout;
    @Bind(R.id.screen_TV)
    TextView screenTV;
    @Bind(R.id.screen_layout)
    LinearLayout screenLayout;
    @Bind(R.id.sort_linearlayout)
    LinearLayout sortLinearlayout;

    /**
     * Shared row text for the popup; each changeDrawable case and each screen-category click
     * clears and refills it before handing it to the popup adapter.
     */
    private List<String> poplist;

    /**
     * drawable and getDrawable are the pressed and normal arrows shown to the right of the country
     * and sort labels; initData gives them bounds once, because setCompoundDrawables draws nothing
     * without bounds.
     */
    private Drawable drawable;
    private Drawable getDrawable;
    /**
     * Normal and pressed icons for the screen label; only case 3 of changeDrawable shows the
     * pressed one.
     */
    private Drawable screenDrawable;
    private Drawable screenDrawablepress;
    private LinearLayoutManager layoutManager;
    private String id;
    private String name;
    ServerStudyAbroadAdapter abroadAdapter;
    private ServerStudyAbroadBean abroadBean;
    private boolean isPullDown = false;
    private MyPopWindows choose_pop;
    /**
     * Running sum of dy from onScrolled. The floating bar shows once it reaches 41/72 of the
     * screen height: on a 1920 px screen that is 1920 * 41 / 72 = 1093 in integer maths. It is set
     * to 0 whenever the list jumps back to the top.
     */
    private int heaghtx = 0;//监听列表滚动的偏移值
    private int page = 1;//加载数据页码
    /**
     * Holds the i of the previous changeDrawable call; it is written only at the end of that
     * method.
     */
    private int changeint = 0;//判断点击的是哪个
    /**
     * The 100 start values mean no row has been stored yet; the country loop in changeDrawable
     * preselects a row only while languageposition is still 100.
     */
    private int languageposition = 100;//存储国家角标
    private int sorepositiong = 100;
    /**
     * 0 is majors, 1 is organisations and 2 is exams; 10 means no category picked yet, and then no
     * row is highlighted when the screen popup reopens.
     */
    private int screen = 10;
    private int screenposition_majors = 100;
    private int screenposition_org = 100;
    /**
     * Cleared when a page returns fewer than 6 advisers; refresh and beforeadviserSort set it back
     * to true.
     */
    private Boolean hasmore = true;
    /**
     * True only while the screen popup lists its two categories; a row click then swaps in that
     * category's options instead of applying a filter.
     */
    private boolean ifsort = true;//判断筛选是专业还是机构
    /**
     * Set by adviserSort and never cleared in this class, so once the user applies any filter,
     * notifyInitData always uses the filtered request.
     */
    private Boolean ifstore = false;//判断是否是排序
    /**
     * True when the intent carried country_id; sortInterface then calls adviserSort after each
     * successful load, so the list is filtered by that country.
     */
    private boolean country = false;//判断是否是跳转的
    /**
     * Static, so it outlives the activity; initData resets it to 0 for each new screen.
     */
    public static int changeInt = 0;//记录选择了哪个
    private List<ServerStudyAbroadBean.response.countries_filter> countries_filter = new ArrayList<>();//左边国家列表
    private List<ServerStudyAbroadBean.response.org_filter> org_filter = new ArrayList<>();
    private List<ServerStudyAbroadBean.response.majors_filter> majors_filter = new ArrayList<>();
    private List<ServerStudyAbroadBean.response.exams_filter> exams_filter = new ArrayList<>();//考试列表
    private List<Adviser_Entity> advisers = new ArrayList<>();//老师列表
    private ServerStudyAbroadBean.response.order_filter order_filter;//临时变量,用以获取排序数据


    private ServerAdviserBean serverAdviserBean;

    /**
     * Filter values sent by adviserSort; an empty string means that filter is unset.
     */
    private String country_id = "";
    private String major_id = "";
    private String exam_id = "";
    private String item_id = "";
    private String order = "";
    private String item_type = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before addOnclike and
        // initData, because both use the bound fields.
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(ServerStudyAbroadActivity.this);
        setContentView(R.layout.serverstudyabroadactivity);
        ButterKnife.bind(this);
        addOnclike();
        initData();
    }

    void addOnclike() {
        // The status bar spacer view is shown only when SDK_INT is above 21.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }

        contentHeaderLeftImg.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        screenLayout.setOnClickListener(this);

    }

    void initData() {
        changeInt = 0;
        // initData expects the name extra to be present, since later code calls name.equals on it;
        // country_id is optional and is normalised to an empty string when absent.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        country_id = getIntent().getStringExtra("country_id");
        if (country_id != null) {
            country = true;
        } else {
            country_id = "";
        }

        titleNameTV.setText("留学服务");
        consultTV.setVisibility(View.GONE);
        sortLinearlayout.setVisibility(View.INVISIBLE);
        serverStudyXrecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and isPullDown makes addBaner fetch the banner from
                // the network instead of the cache; refreshComplete runs right after the request
                // starts, not when it answers.
                page = 1;
                isPullDown = true;
                hasmore = true;
                notifyInitData();
                serverStudyXrecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // page advances first. A request is only sent while the last page came back full.
                // A failed request steps page back so the same page is requested again.
                page++;
                if (hasmore) {
                    //加载更多监听,默认每页6条数据
                    notifyInitData();
                } else {
                    serverStudyXrecycleview.loadMoreComplete();
                }
            }
        });
        poplist = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        serverStudyXrecycleview.setLayoutManager(layoutManager);
        serverStudyXrecycleview.setLoadingMoreEnabled(true);//true开启加载更多，false关闭
        serverStudyXrecycleview.setLoadingMoreProgressStyle(12);
        // The adapter calls change(i) with the same 1/2/3 filter codes as the header buttons; the
        // list scrolls so that position 3 is at the top, and heaghtx is set to the threshold so
        // onScrolled keeps the floating bar visible.
        abroadAdapter = new ServerStudyAbroadAdapter(this, new ServerStudyAbroadAdapter.ChangeState() {
            @Override
            public void change(int i) {
                sortLinearlayout.setVisibility(View.VISIBLE);
                changeDrawable(i);
                layoutManager.scrollToPositionWithOffset(3, 0);

                heaghtx = ScreenUtil.getScreenHeightPix(ServerStudyAbroadActivity.this) * 41 / 72; //设置恰好滑动道banner低部的高度
            }
        });
        serverStudyXrecycleview.setAdapter(abroadAdapter);

        //设置悬浮头部的监听
        serverStudyXrecycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the net offset from the last reset.
                heaghtx = heaghtx + dy;   //监听添加显示头部的高度值

                if (heaghtx >= ScreenUtil.getScreenHeightPix(ServerStudyAbroadActivity.this) * 41 / 72) {//滑动到显示头部的高度时显示筛选的头部布局
                    sortLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    sortLinearlayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        //图片的绘制
        drawable = getResources().getDrawable(R.drawable.change_press);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        getDrawable = getResources().getDrawable(R.drawable.change_normal);
        if (getDrawable != null) {
            getDrawable.setBounds(0, 0, getDrawable.getMinimumWidth(), getDrawable.getMinimumHeight());
        }
        screenDrawable = getResources().getDrawable(R.drawable.sort_image);
        if (screenDrawable != null) {
            screenDrawable.setBounds(0, 0, screenDrawable.getMinimumWidth(), screenDrawable.getMinimumHeight());
        }
        screenDrawablepress = getResources().getDrawable(R.drawable.sort_press_image);
        if (screenDrawablepress != null) {
            screenDrawablepress.setBounds(0, 0, screenDrawablepress.getMinimumWidth(), screenDrawablepress.getMinimumHeight());
        }
        // labguageTV gets its arrow only when a country name is preset or its popup opens; here
        // only the padding is set.
        labguageTV.setCompoundDrawablePadding(16);
        sortTV.setCompoundDrawables(null, null, getDrawable, null);
        sortTV.setCompoundDrawablePadding(16);
        screenTV.setCompoundDrawables(null, null, screenDrawable, null);
        screenTV.setCompoundDrawablePadding(16);

        // A preset country name from the intent is shown in the highlighted colour, both on the
        // bar and in the adapter's header.
        if (!name.equals("")) {
            labguageTV.setTextColor(Color.parseColor("#ffa500"));
            labguageTV.setCompoundDrawables(null, null, drawable, null);
            labguageTV.setText(name);
            abroadAdapter.setCountry_name(name);
        }

        // Initial load with page 1; ifstore is still false, so this goes through sortInterface.
        notifyInitData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:

                // The popup is dismissed before finish so that it is not left showing over the
                // closing activity.
                if (choose_pop != null && choose_pop.isShowing()) {
                    clossPopWindow();
                }
                finish();
                break;
            case R.id.language_layout:
                // 1, 2 and 3 are the filter codes that changeDrawable switches on: country, sort
                // and screen.
                changeDrawable(1);
                break;
            case R.id.sort_layout:
                changeDrawable(2);
                break;
            case R.id.screen_layout:
                changeDrawable(3);
                break;
        }
    }

    void notifyInitData() {

        // The banner is reloaded before the list on every initial load, refresh and load-more.
        addBaner();


        // In filtered mode, a page-1 load clears only country_id and order and resets their
        // labels; the major, exam and organisation filters stay as they were.
        if (ifstore) {
            if (page == 1) {
                country_id = "";
                order = "";
                sortTV.setText("排序");
                labguageTV.setText("全部国家");
                abroadAdapter.setCountry_name("全部国家");
                abroadAdapter.setStore_name("排序");
            }
            adviserSort();
        } else {
            sortInterface();
        }
    }


    /**
     * The banner JSON is cached under the key consult_banner. With a cached status of 200 it is
     * parsed from the cache unless a pull-down asked for a network fetch; with no cache it is
     * always fetched. isPullDown is only ever set to true, so after the first pull-down every
     * later call goes to the network.
     */
    void addBaner() {
        if (Tools.getXmlCanchValues(ServerStudyAbroadActivity.this, "consult_banner") != null) {
            String content = Tools.getXmlCanchValues(ServerStudyAbroadActivity.this, "consult_banner");
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
            if (jsonObject.getInteger("status") == 200) {
                if (isPullDown) {
                    adsHttpTask();
                } else {
                    // clear empties the list the adapter currently holds before adsList is pointed
                    // at the newly parsed list.
                    adsList.clear();
                    adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                    abroadAdapter.setAdsList(adsList);
                }
            }
        } else {
            adsHttpTask();
        }

    }

    private List<AdsEntity> adsList = new ArrayList<>();

    /**
     * A successful response with status 200 is written to the cache for later addBaner calls and
     * then shown; failures are ignored and the current banner stays.
     */
    private void adsHttpTask() {
        RequestInfo.initDoGet(ServerStudyAbroadActivity.this, "https://www.consult-host.example/api/v1.2.7/ads/adviser_home_top", new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
            }

            @Override
            public void onSuccess(String content) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    Tools.setXmlCanchsValues(ServerStudyAbroadActivity.this, "consult_banner", content);
                    adsList.clear();
                    adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                    abroadAdapter.setAdsList(adsList);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //显示对应的popupwindow
    private void changeDrawable(final int i) {

        // Pressing the filter whose popup is already open closes it, hides the floating bar and
        // scrolls back to the top, instead of rebuilding the popup.
        if (choose_pop != null) {

            if (choose_pop.isShowing() && changeInt == i) {
                clossPopWindow();
                sortLinearlayout.setVisibility(View.GONE);
                heaghtx = 0;
                layoutManager.scrollToPositionWithOffset(0, 0);
                return;
            }
        }

        // Each call inflates a new view and adapter, so the old popup's listeners are dropped
        // along with it.
        View view = LayoutInflater.from(this).inflate(R.layout.language_window_layout, null);
        final ListView listView = (ListView) view.findViewById(R.id.alnguage_windows_listview);

        final WindowsAdapter adapter = new WindowsAdapter();


        if (poplist == null) {

            poplist = new ArrayList<>();
        }

        switch (i) {

            // Row 0 is the all-countries row, so country j appears on row j + 1. While no row has
            // been stored yet, a preset name that matches countries_filter[2] highlights and
            // stores row 3.
            case 1:
                poplist.clear();
                poplist.add("全部国家");
                for (int j = 0; j < countries_filter.size(); j++) {
                    poplist.add(countries_filter.get(j).getName());
                    if (!name.equals("") && languageposition == 100) {
                        if (name.equals(countries_filter.get(j).getName())) {
                            adapter.setWindowsposition(j + 1);
                            languageposition = j + 1;
                        }
                    }
                }

                labguageTV.setCompoundDrawables(null, null, drawable, null);
                labguageTV.setCompoundDrawablePadding(16);
                sortTV.setCompoundDrawables(null, null, getDrawable, null);
                sortTV.setCompoundDrawablePadding(16);
                screenTV.setCompoundDrawables(null, null, screenDrawable, null);
                screenTV.setCompoundDrawablePadding(16);

                labguageTV.setTextColor(Color.parseColor("#ffa500"));
                sortTV.setTextColor(Color.parseColor("#323232"));
                screenTV.setTextColor(Color.parseColor("#323232"));
                ifsort = false;

                changeInt = 1;

                break;
            // The row order is fixed: row 0 is the default order and rows 1 to 4 map to the four
            // order keys in the click handler; when order_filter is still null, only the default
            // row appears.
            case 2:

                poplist.clear();
                poplist.add("综合排序");
                if (order_filter != null) {
                    poplist.add("" + order_filter.getPeriod_desc());
                    poplist.add("" + order_filter.getPeriod_asc());
                    poplist.add("" + order_filter.getConsultation_count_desc());
                    poplist.add("" + order_filter.getConsultation_count_asc());
                }

                labguageTV.setCompoundDrawables(null, null, getDrawable, null);
                labguageTV.setCompoundDrawablePadding(16);
                sortTV.setCompoundDrawables(null, null, drawable, null);
                sortTV.setCompoundDrawablePadding(16);
                screenTV.setCompoundDrawables(null, null, screenDrawable, null);
                screenTV.setCompoundDrawablePadding(16);

                labguageTV.setTextColor(Color.parseColor("#323232"));
                sortTV.setTextColor(Color.parseColor("#ffa500"));
                screenTV.setTextColor(Color.parseColor("#323232"));

                ifsort = false;
                changeInt = 2;
                break;
            // Only the two category rows are listed at first; ifsort = true makes the first click
            // expand a category rather than filter.
            case 3:
                poplist.clear();
                poplist.add("按专业筛选");
                poplist.add("按机构筛选");

                labguageTV.setCompoundDrawables(null, null, getDrawable, null);
                labguageTV.setCompoundDrawablePadding(16);
                sortTV.setCompoundDrawables(null, null, getDrawable, null);
                sortTV.setCompoundDrawablePadding(16);
                screenTV.setCompoundDrawables(null, null, screenDrawablepress, null);
                screenTV.setCompoundDrawablePadding(16);

                labguageTV.setTextColor(Color.parseColor("#323232"));
                sortTV.setTextColor(Color.parseColor("#323232"));
                screenTV.setTextColor(Color.parseColor("#ffa500"));
                ifsort = true;
                changeInt = 3;

                break;
        }

        // Tapping below the list closes the popup; the floating bar is hidden and heaghtx reset
        // only when fewer than 3 advisers are loaded, or the list is null.
        View bottom_View = view.findViewById(R.id.bottom_View);
        bottom_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (advisers != null) {
                    if (advisers.size() < 3) {
                        sortLinearlayout.setVisibility(View.GONE);
                        heaghtx = 0;
                    }
                } else {
                    sortLinearlayout.setVisibility(View.GONE);
                    heaghtx = 0;
                }

                clossPopWindow();
            }
        });


        adapter.setWindlist(poplist);
        if (i == 3) {
            adapter.setIfsort(ifsort);
        }
        listView.setAdapter(adapter);

        // Here changeint still holds the previous call's i. A showing popup for the same code is
        // closed; otherwise the old popup is dismissed before the new one replaces it.
        if (choose_pop != null) {
            if (choose_pop.isShowing()) {

                if (changeint == i) {
                    clossPopWindow();

                    return;
                } else {
                    choose_pop.dismiss();
                }

            }
        }

        // Re-highlights the row chosen last time for this filter; for the screen filter this
        // happens only after a category has been picked.
        if (changeInt == 1) {
            adapter.setWindowsposition(languageposition);
        } else if (changeInt == 2) {
            adapter.setWindowsposition(sorepositiong);
        } else if (changeInt == 3) {
            if (screen != 10) {
                adapter.setWindowsposition(screen);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // First click in the screen popup: row 0 loads majors, row 1 loads organisations,
                // any other row loads exams. Majors and organisations get an all row first, while
                // exams get none. The stored row for that category is highlighted again.
                if (ifsort) {
                    poplist.clear();
                    if (position == 1) {
                        screen = 1;
                        poplist.add("全部机构");
                        for (int j = 0; j < org_filter.size(); j++) {
                            poplist.add(org_filter.get(j).getName());
                        }
                    } else if (position == 0) {
                        screen = 0;
                        poplist.add("全部专业");
                        for (int j = 0; j < majors_filter.size(); j++) {
                            poplist.add(majors_filter.get(j).getName());
                        }
                    } else {
                        screen = 2;
                        for (int j = 0; j < exams_filter.size(); j++) {
                            poplist.add(exams_filter.get(j).getName());
                        }
                    }

                    if (changeInt == 3) {
                        if (screen == 0) {
                            adapter.setWindowsposition(screenposition_majors);
                        } else if (screen == 1) {
                            adapter.setWindowsposition(screenposition_org);
                        }
                    }

                    adapter.setWindlist(poplist);
                    // ifsort is still true here, so the adapter is told false: the list now holds
                    // options, not categories.
                    adapter.setIfsort(!ifsort);
                } else {
                    // Stores the clicked row for the open filter, so the next popup for it opens
                    // with that row highlighted.
                    if (changeInt == 1) {
                        languageposition = position;
                    } else if (changeInt == 2) {
                        sorepositiong = position;
                    } else if (changeInt == 3) {
                        if (screen == 0) {
                            screenposition_majors = position;
                        } else if (screen == 1) {
                            screenposition_org = position;
                        }
                    }


                    adapter.setWindowsposition(position);
                    // Setting the adapter again redraws the list with the new highlight.
                    listView.setAdapter(adapter);
                    //排序设置
                    if (i == 2) {
                        sortTV.setText(poplist.get(position));
                        abroadAdapter.setStore_name(poplist.get(position));
                        if (position == 0) {
                            order = "";
                        } else if (position == 1) {
                            order = "period_desc";
                        } else if (position == 2) {
                            order = "period_asc";
                        } else if (position == 3) {
                            order = "consultation_count_desc";
                        } else if (position == 4) {
                            order = "consultation_count_asc";
                        }
                        beforeadviserSort();
                    }
                    // Rows are shifted by one for the all-countries row, so row 1 reads
                    // countries_filter[0]; the label and the adapter header get the same name.
                    if (i == 1) {
                        if (position == 0) {
                            country_id = "";
                            labguageTV.setText("全部国家");
                            abroadAdapter.setCountry_name("全部国家");
                        } else {
                            labguageTV.setText("" + countries_filter.get(position - 1).getName());
                            country_id = "" + countries_filter.get(position - 1).getId();
                            abroadAdapter.setCountry_name("" + countries_filter.get(position - 1).getName());


                        }
                        beforeadviserSort();
                    }
                    if (i == 3) {
                        // Majors and organisations also reserve row 0 for all, which clears the id
                        // (and item_type for organisations); other rows index the list at position
                        // - 1.
                        if (screen == 0) {
                            if (position == 0) {
                                major_id = "";
                            } else {
                                major_id = "" + majors_filter.get(position - 1).getId();
                            }
                            beforeadviserSort();
                        } else if (screen == 1) {
                            if (position == 0) {
                                item_id = "";
                                item_type = "";
                            } else {
                                item_id = "" + org_filter.get(position - 1).getId();
                                item_type =  org_filter.get(position - 1).getItem_type();
                            }
                            beforeadviserSort();
                        } else if (screen == 2) {
                            // The exam list has no all row, so position indexes exams_filter
                            // directly.
                            exam_id = "" + exams_filter.get(position).getId();
                            beforeadviserSort();
                        }
                    }
                }
                // After the category click, ifsort becomes false, so the next click in the same
                // screen popup applies the chosen option.
                if (i == 3) {
                    ifsort = false;
                }
            }
        });
        // Anchored under languageLayout; with outside touches off, it closes through bottom_View,
        // the back key or a filter button.
        choose_pop = new MyPopWindows(view);
        choose_pop.setOutsideTouchable(false);
        choose_pop.showAsDropDown(languageLayout);

        // The adapter's in-list header shows the same labels, so it is refreshed after they
        // change.
        abroadAdapter.notifyDataSetChanged();

        changeint = i;

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open popup first and only finishes the activity when none is showing; the
        // menu key is consumed and ignored, and other keys get the default handling.
        boolean consume = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //关闭筛选
            if (choose_pop != null) {
                if (choose_pop.isShowing()) {
                    sortLinearlayout.setVisibility(View.GONE);
                    heaghtx = 0;
                    clossPopWindow();
                    return consume;
                }
            }
            finish();


        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    /**
     * Unfiltered page request with 6 advisers per page. Page 1 replaces advisers and later pages
     * append to them. Every successful response also replaces the filter option lists that
     * changeDrawable reads. Fewer than 6 results clear hasmore, and a failure steps page back so
     * the same page is asked again.
     */
    private void sortInterface() {
        String URL = "https://www.consult-host.example/api/v1.2.7/adviser/homes/sub_channel?page=" + page + "&per=6&channel_id=" + id;
        RequestInfo.initDoGet(ServerStudyAbroadActivity.this, URL, new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
                if (page > 1) {
                    page--;
                }
                serverStudyXrecycleview.loadMoreComplete();
            }

            @Override
            public void onSuccess(String content) {
                if (JSON.parseObject(content).getInteger("status") == 200) {

                    try {
                        if (content != null) {
                            // A parse or data exception is caught below and only printed, leaving
                            // the list and the filters as they were.
                            abroadBean = JSON.parseObject(content, ServerStudyAbroadBean.class);
                            abroadAdapter.setTags(abroadBean.getResponse().getTags());
                            if (abroadBean.getResponse().getAdvisers().size() == 0) {
                                Toast.makeText(ServerStudyAbroadActivity.this, "没有数据了亲", Toast.LENGTH_SHORT).show();
                            }

                            if (abroadBean.getResponse().getAdvisers().size() < 6) {
                                hasmore = false;
                            }


                            if (page == 1) {
                                advisers = new ArrayList<>();
                                advisers = abroadBean.getResponse().getAdvisers();

                            } else {
                                advisers.addAll(abroadBean.getResponse().getAdvisers());
                            }
                            abroadAdapter.setAdvisers(advisers);

                            countries_filter = abroadBean.getResponse().getCountries_filter();
                            org_filter = abroadBean.getResponse().getOrg_filter();
                            majors_filter = abroadBean.getResponse().getMajors_filter();
                            exams_filter = abroadBean.getResponse().getExams_filter();
                            order_filter = abroadBean.getResponse().getOrder_filter();


                        }

                        // When the screen was opened with a country, the unfiltered page is
                        // followed at once by a filtered request for the same page.
                        if (country) {
                            adviserSort();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                serverStudyXrecycleview.loadMoreComplete();
            }

            @Override
            public void onFinish() {
                serverStudyXrecycleview.loadMoreComplete();
            }
        });
    }


    /**
     * Any new filter choice restarts the list: hasmore is set back to true, the popup is closed,
     * page returns to 1, the list scrolls to the top and the floating bar is hidden with heaghtx
     * reset.
     */
    void beforeadviserSort() {
        if (advisers.size() < 3) {
            sortLinearlayout.setVisibility(View.INVISIBLE);
            heaghtx = 0;
        }
        hasmore = true;
        clossPopWindow();
        page = 1;
        layoutManager.scrollToPositionWithOffset(0, 0);
        sortLinearlayout.setVisibility(View.INVISIBLE);
        heaghtx = 0;
        adviserSort();
    }

    /**
     * Sends every filter each time, with empty strings for unset ones, together with page and a
     * page size of 6; the response lands in completeListener.
     */
    void adviserSort() {
        ifstore = true;
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("channel_id", "" + id);
        ohHttpParams.put("order", "" + order);
        ohHttpParams.put("country_id", "" + country_id);
        ohHttpParams.put("major_id", "" + major_id);
        ohHttpParams.put("exam_id", "" + exam_id);
        ohHttpParams.put("item_id", "" + item_id);
        ohHttpParams.put("item_type", "" + item_type);
        ohHttpParams.put("page", "" + page);
        ohHttpParams.put("per", "6");
        RequestInfo.getConsultsort(ServerStudyAbroadActivity.this, ohHttpParams, completeListener);
    }

    /**
     * Merges filtered pages like sortInterface does, replacing on page 1 and appending after, but
     * leaves the filter option lists untouched; a status other than 200 changes nothing.
     */
    OhStringCallbackListener completeListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                if (new JSONObject(content).getInt("status") == 200) {
                    serverAdviserBean = JSON.parseObject(content, ServerAdviserBean.class);

                    if (serverAdviserBean.getResponse().getAdvisers().size() == 0) {
                        Toast.makeText(ServerStudyAbroadActivity.this, "没有数据了亲", Toast.LENGTH_SHORT).show();
                    }
                    if (page == 1) {
                        advisers = new ArrayList<>();
                        advisers = serverAdviserBean.getResponse().getAdvisers();
                    } else {
                        advisers.addAll(serverAdviserBean.getResponse().getAdvisers());
                    }
                    abroadAdapter.setAdvisers(advisers);
                    if (serverAdviserBean.getResponse().getAdvisers().size() < 6) {
                        hasmore = false;
                    }
                }

                // If the status cannot be read, the JSONException skips this call, and onFinish
                // also ends the load-more state.
                serverStudyXrecycleview.loadMoreComplete();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            serverStudyXrecycleview.loadMoreComplete();
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            // Steps page back so that a retried load-more asks for the same page again.
            if (page > 1) {
                page--;
            }
            serverStudyXrecycleview.loadMoreComplete();
        }
    };

    /**
     * choose_pop must already exist. All three labels go back to the normal colour and arrow
     * before the popup is dismissed.
     */
    void clossPopWindow() {
        screenTV.setTextColor(Color.parseColor("#323232"));
        screenTV.setCompoundDrawables(null, null, screenDrawable, null);
        screenTV.setCompoundDrawablePadding(16);
        sortTV.setTextColor(Color.parseColor("#323232"));
        sortTV.setCompoundDrawables(null, null, getDrawable, null);
        sortTV.setCompoundDrawablePadding(16);
        labguageTV.setCompoundDrawables(null, null, getDrawable, null);
        labguageTV.setCompoundDrawablePadding(16);
        labguageTV.setTextColor(Color.parseColor("#323232"));
        choose_pop.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics page end is logged before the session pause; onResume logs them in the
        // opposite order.
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }
}
