/*
 * Shows a paged list of advisers for the channel given by the "id" extra, with a banner header and
 * three filter tabs: country, sort order and a two-step organisation or exam filter. The first
 * load uses the unfiltered endpoint in sortInterface, which also supplies the popup option lists.
 * After any filter choice, adviserSort takes over, and notifyInitData sends every later refresh
 * and load-more there. Both paths share page, hasmore and advisers. Tab taps from the sticky bar
 * or the list header reach changeDrawable, which builds the popup.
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
import com.velvavan.adapter.consult.LanguageAdapter;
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

public class Language_Activity extends AppCompatActivity implements View.OnClickListener {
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
    private String name;
    private Drawable drawable;
    private Drawable getDrawable;

    private boolean isPullDown = false;
    /**
     * Running vertical scroll total in pixels. It is compared with 21/72 of the screen height to
     * decide whether sortLinearlayout is visible, and it is reset to 0 whenever the list jumps
     * back to the top.
     */
    private int heaghtx = 0;
    private List<AdsEntity> adsList = new ArrayList<>();
    private String id;
    /**
     * Page being requested. Both endpoints use six items per page, and a rejected or failed later
     * page is stepped back so that the next load-more asks for it again.
     */
    private int page = 1;
    /**
     * Tab whose popup was opened last. changeDrawable compares it so that tapping the same tab
     * while its popup shows closes the popup.
     */
    private int changeint = 0;
    private int languageposition = 100;                   //记录国家  选中位置
    private int sorepositiong = 100;                      //记录排序方式  选中位置
    /**
     * Category picked in the screen tab: 0 for organisation, 1 for exam, 10 before any pick. The
     * value is also reused as the category row to highlight when that tab reopens.
     */
    private int screen = 10;                              //区别机构和考试
    private int screenposition_org = 100;                 //记录机构  选中位置
    private int screenposition_exams = 100;               //记录考试  选中位置
    private Drawable screenDrawable;
    private Drawable screenDrawablepress;
    /**
     * Cleared when a page returns fewer than six advisers. While it is false, onLoadMore only
     * shows a toast; a refresh or a new filter choice sets it again.
     */
    private Boolean hasmore = true;
    LanguageAdapter abroadAdapter;
    /**
     * Set by adviserSort and never cleared in this class. After the first filter choice,
     * notifyInitData uses the filtered endpoint, and late unfiltered responses are ignored.
     */
    private Boolean ifstore = false;
    /**
     * True while the screen tab's popup lists its two categories, so the next row tap picks a
     * category instead of a final value.
     */
    private boolean ifsort = true;
    private LinearLayoutManager layoutManager;
    private ServerStudyAbroadBean abroadBean;
    private ServerAdviserBean serverAdviserBean;
    private List<ServerStudyAbroadBean.response.countries_filter> countries_filter = new ArrayList<>();
    private List<ServerStudyAbroadBean.response.org_filter> org_filter = new ArrayList<>();
    private List<ServerStudyAbroadBean.response.majors_filter> majors_filter = new ArrayList<>();
    private List<ServerStudyAbroadBean.response.exams_filter> exams_filter = new ArrayList<>();
    private List<Adviser_Entity> advisers = new ArrayList<>();
    private MyPopWindows choose_pop;
    private List<String> poplist;
    /**
     * Filter values that adviserSort sends. An empty string means no filter for that key.
     */
    private String country_id = "";
    private String major_id = "";
    private String exam_id = "";
    private String item_id = "";
    private String order = "";
    private String item_type = "";
    private ServerStudyAbroadBean.response.order_filter order_filter;
    /**
     * Static, so every instance of this activity shares it; initData resets it to 0 on each start.
     */
    public static int changeInt = 0;//记录点击切换
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.serverstudyabroadactivity);
        // Binding must come after setContentView, because the binder finds the views in the
        // inflated layout. It must also come before addOnclike and initData, which use the bound
        // fields.
        ButterKnife.bind(this);
        addOnclike();
        initData();
    }

    void addOnclike() {
        // The extra top bar view shows only on API 22 and above; on 21 and below it is removed
        // from layout.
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
        // A size of 1×1 pixel with weight 0 shrinks the country tab of the sticky bar to a single
        // pixel.
        LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(1, 1, 0);
        languageLayout.setLayoutParams(la);
        changeInt = 0;

        // The launching intent must supply a non-null "name", because equals is called on it
        // below. A non-empty value is shown as the selected language, and it also preselects the
        // matching exam in the screen tab.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        titleNameTV.setText("语言考试");
        consultTV.setVisibility(View.GONE);
        sortLinearlayout.setVisibility(View.INVISIBLE);
        serverStudyXrecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, turns paging back on and makes addBaner
                // fetch the banner again. The refresh animation stops at once, without waiting for
                // the response.
                page = 1;
                isPullDown = true;
                hasmore = true;
                notifyInitData();
                //此方法为XRecyclerView 的停止 加载动画
                serverStudyXrecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // When there are no more pages, no request is sent, so loadMoreComplete must be
                // called here to stop the footer animation.
                if (hasmore) {
                    page++;
                    notifyInitData();
                } else {
                    Tools.showToast(Language_Activity.this, "没有更多了");
                    serverStudyXrecycleview.loadMoreComplete();
                }
            }
        });

        poplist = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        serverStudyXrecycleview.setLayoutManager(layoutManager);
        serverStudyXrecycleview.setLoadingMoreEnabled(true);
        serverStudyXrecycleview.setLoadingMoreProgressStyle(12);
        abroadAdapter = new LanguageAdapter(this, new ServerStudyAbroadAdapter.ChangeState() {
            // Called from the tabs in the list header. It opens the same popup as the sticky bar
            // and scrolls so that position 2 is at the top. It then shows the sticky bar and sets
            // the scroll counter to the threshold, so later scrolling is measured from there.
            @Override
            public void change(int i) {
                changeDrawable(i);
                layoutManager.scrollToPositionWithOffset(2, 0);

                sortLinearlayout.setVisibility(View.VISIBLE);
                // Example: on a screen 1920 pixels tall, 1920 * 21 / 72 = 560. The multiplication
                // comes first, so integer division does not cut the result early.
                heaghtx = ScreenUtil.getScreenHeightPix(Language_Activity.this) * 21 / 72;
            }
        });

        serverStudyXrecycleview.setAdapter(abroadAdapter);


        serverStudyXrecycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up. heaghtx
                // therefore follows the offset from the top, provided it was last reset while the
                // list was at the top.
                heaghtx += dy;

                // Uses the same 21/72 threshold as the header callback. Below it, the bar is
                // INVISIBLE, so it keeps its space in the layout.
                if (heaghtx >= ScreenUtil.getScreenHeightPix(Language_Activity.this) * 21 / 72) {
                    sortLinearlayout.setVisibility(View.VISIBLE);
                } else {
                    sortLinearlayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        // setCompoundDrawables draws with a drawable's current bounds, so each arrow gets its
        // bounds set once here. change_press marks the active tab and change_normal the inactive
        // ones.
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
        labguageTV.setCompoundDrawablePadding(16);
        sortTV.setCompoundDrawables(null, null, getDrawable, null);
        sortTV.setCompoundDrawablePadding(16);
        screenTV.setCompoundDrawables(null, null, screenDrawable, null);
        screenTV.setCompoundDrawablePadding(16);
        if (!name.equals("")) {
            labguageTV.setText(name);
            labguageTV.setTextColor(Color.parseColor("#ffa500"));
            labguageTV.setCompoundDrawables(null, null, drawable, null);
        }
        // The first load always goes to the unfiltered endpoint, because ifstore is still false at
        // this point.
        notifyInitData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                // Closing the popup first also resets the tab labels before the activity finishes.
                if (choose_pop != null && choose_pop.isShowing()) {
                    clossPopWindow();
                }
                finish();
                break;
            case R.id.language_layout:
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

    /**
     * Shared by the first load, refresh and load-more. It updates the banner, then requests the
     * current page from whichever endpoint is active.
     */
    void notifyInitData() {
        addBaner();
        if (ifstore) {

            // When filtered mode loads page 1 again, the tab labels go back to their default
            // texts, both on screen and in the adapter header.
            if (page == 1) {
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
     * Uses the cached "consult_banner" response when one is stored, unless isPullDown is set; in
     * that case, or with no cache, it fetches the banner. A cached status other than 200 leaves
     * the banner unchanged and sends no fetch. isPullDown is only ever set to true here, so after
     * one refresh every call fetches.
     */
    void addBaner() {
        if (Tools.getXmlCanchValues(this, "consult_banner") != null) {
            String content = Tools.getXmlCanchValues(this, "consult_banner");
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
            if (jsonObject.getInteger("status") == 200) {
                if (isPullDown) {
                    adsHttpTask();
                } else {
                    adsList.clear();
                    adsList = JSON.parseArray(jsonObject.getJSONObject("response").
                            getJSONArray("records").toJSONString(), AdsEntity.class);
                    abroadAdapter.setAdsList(adsList);
                }
            }
        } else {
            adsHttpTask();
        }
    }

    /**
     * Only a response with status 200 is cached and shown. A failure leaves the current banner in
     * place.
     */
    private void adsHttpTask() {
        RequestInfo.initDoGet(this, "https://www.app.example/api/v1.2.7/ads/adviser_home_top",
                new OhStringCallbackListener() {
                    @Override
                    public void onFailure(int code, String content, Throwable error) {

                    }

                    @Override
                    public void onSuccess(String content) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                        if (jsonObject.getInteger("status") == 200) {
                            Tools.setXmlCanchsValues(Language_Activity.this, "consult_banner", content);
                            adsList.clear();
                            adsList = JSON.parseArray(jsonObject.getJSONObject("response").
                                    getJSONArray("records").toJSONString(), AdsEntity.class);
                            abroadAdapter.setAdsList(adsList);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Handles responses from the filtered endpoint that adviserSort calls. org.json reads the
     * status before fastjson maps the body. Page 1 replaces advisers and later pages append. A
     * non-200 status or a failure on a later page steps page back; page 1 is never decremented.
     * The success, status-error and failure paths each stop the load-more animation.
     */
    OhStringCallbackListener completeListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject json = new JSONObject(content);
                if (json.getInt("status") == 200) {
                    serverAdviserBean = JSON.parseObject(content, ServerAdviserBean.class);
                    if (serverAdviserBean.getResponse().getAdvisers().size() == 0) {
                        Toast.makeText(Language_Activity.this, "没有数据了亲", Toast.LENGTH_SHORT).show();
                    }
                    if (page == 1) {
                        advisers.clear();
                        advisers = serverAdviserBean.getResponse().getAdvisers();
                    } else {
                        advisers.addAll(serverAdviserBean.getResponse().getAdvisers());
                    }
                    abroadAdapter.setAdvisers(advisers);
                    // Example: a page of 4 advisers, when per=6 was sent, sets hasmore to false,
                    // so the next onLoadMore only shows a toast.
                    if (serverAdviserBean.getResponse().getAdvisers().size() < 6) {
                        hasmore = false;
                    }
                } else if (page > 1) {
                    page--;
                }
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
            if (page > 1) {
                page--;
            }
            serverStudyXrecycleview.loadMoreComplete();
        }
    };

    /**
     * Opens or toggles the popup for tab i: 1 is country, 2 is sort order, 3 is the organisation
     * or exam screen. Tapping the tab whose popup is open closes it. Otherwise the rows are built
     * and the chosen tab's label turns orange with the pressed arrow, while the others reset. A
     * new MyPopWindows is shown with the last chosen row highlighted. A row tap either opens a
     * category or stores a choice and reloads through beforeadviserSort.
     */
    private void changeDrawable(int i) {
        if (choose_pop != null && choose_pop.isShowing() && changeInt == i) {
            clossPopWindow();
            // With fewer than three advisers, or a null list, the sticky bar is removed and the
            // scroll counter starts again at 0.
            if (advisers == null || advisers.size() < 3) {
                sortLinearlayout.setVisibility(View.GONE);
                heaghtx = 0;
            }
        } else {

            if (poplist == null) {
                poplist = new ArrayList<>();
            }
            switch (i) {
                case 1:
                    poplist.clear();
                    // Country rows map one-to-one to countries_filter, with no leading "all" row,
                    // so a row position indexes that list directly.
                    for (int j = 0; j < countries_filter.size(); j++) {
                        poplist.add(countries_filter.get(j).getName());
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
                case 2:

                    poplist.clear();
                    // Row 0 is the default order. Rows 1 to 4 match the order keys set in the
                    // click handler, and they are added only when the server sent order_filter.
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
                case 3:
                    poplist.clear();
                    // The screen tab first lists two categories, organisation and exam. Setting
                    // ifsort to true makes the first tap replace these rows with the list for the
                    // chosen category.
                    poplist.add("按机构筛选");
                    poplist.add("按考试筛选");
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
            final ListView listView;
            View view = LayoutInflater.from(this).inflate(R.layout.language_window_layout, null);
            listView = (ListView) view.findViewById(R.id.alnguage_windows_listview);
            // bottom_View is the area below the list; tapping it closes the popup, just as a
            // second tap on the tab does.
            View bottom_View = view.findViewById(R.id.bottom_View);
            bottom_View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (advisers != null && advisers.size() < 3) {
                        sortLinearlayout.setVisibility(View.GONE);
                        heaghtx = 0;
                    } else if (advisers == null) {
                        sortLinearlayout.setVisibility(View.GONE);
                        heaghtx = 0;
                    }
                    clossPopWindow();
                }
            });
            // A new WindowsAdapter is created each time a popup opens, so the highlighted row is
            // restored from the saved positions below.
            final WindowsAdapter adapter = new WindowsAdapter();
            adapter.setWindlist(poplist);
            if (i == 3) {
                adapter.setIfsort(ifsort);
            }

            listView.setAdapter(adapter);
            // If a popup for another tab is open, it is dismissed so that only one popup shows;
            // tapping the same tab just closes its popup.
            if (choose_pop != null && choose_pop.isShowing()) {
                if (changeint == i) {
                    clossPopWindow();
                    return;
                } else {
                    choose_pop.dismiss();
                }

            }
            if (changeInt == 1) {
                adapter.setWindowsposition(languageposition);
            } else if (changeInt == 2) {
                adapter.setWindowsposition(sorepositiong);
            } else if (changeInt == 3) {
                // A screen value of 10 means no category has been chosen yet, so no row is
                // highlighted. Otherwise screen is the category row, 0 or 1.
                if (screen == 10) {
                } else {
                    adapter.setWindowsposition(screen);
                }

            }
            final int finalI = i;
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (ifsort) {
                        poplist.clear();
                        if (position == 0) {
                            screen = 0;
                            poplist.add("全部机构");
                            for (int j = 0; j < org_filter.size(); j++) {
                                poplist.add(org_filter.get(j).getName());
                            }
                        } else {
                            screen = 1;
                            poplist.add("全部语言");
                            for (int j = 0; j < exams_filter.size(); j++) {
                                poplist.add(exams_filter.get(j).getName());
                                if (screenposition_exams == 100 && exams_filter.get(j).getName().equals(name)) {
                                    // Until an exam is chosen, pre-selects the exam whose name matches the "name" extra.
                                    // For example, a match at index 2 is row 3.
                                    screenposition_exams = j + 1;
                                }
                            }
                        }
                        // Highlights the row last chosen in that category. Both lists start with
                        // an "all" row, and the saved positions count it.
                        if (changeInt == 3) {
                            if (screen == 0) {
                                adapter.setWindowsposition(screenposition_org);
                            } else if (screen == 1) {
                                adapter.setWindowsposition(screenposition_exams);
                            }
                        }

                        // The category rows are replaced by the value rows in the same adapter.
                        // setIfsort receives false, because ifsort is true in this branch.
                        adapter.setWindlist(poplist);
                        adapter.setIfsort(!ifsort);

                    } else {
                        // A value was tapped. The position is saved per tab, and per category in
                        // the screen tab, so reopening the popup highlights it again.
                        if (changeInt == 1) {
                            languageposition = position;
                        } else if (changeInt == 2) {
                            sorepositiong = position;
                        } else if (changeInt == 3) {
                            if (screen == 0) {
                                screenposition_org = position;
                            } else if (screen == 1) {
                                screenposition_exams = position;
                            }
                        }
                        adapter.setWindowsposition(position);
                        // Setting the adapter again redraws the list with the new highlight.
                        listView.setAdapter(adapter);
                        if (finalI == 2) {
                            sortTV.setText(poplist.get(position));
                            abroadAdapter.setStore_name(poplist.get(position));
                            // Example: row 3 sends order=consultation_count_desc, and row 0 sends
                            // an empty order.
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
                        if (finalI == 1) {

                            // Here a position indexes countries_filter directly, because that list
                            // has no "all" row.
                            labguageTV.setText("" + countries_filter.get(position).getName());
                            country_id = "" + countries_filter.get(position).getId();
                            abroadAdapter.setCountry_name("" + countries_filter.get(position).getName());
                            beforeadviserSort();
                        }

                        if (finalI == 3) {
                            if (screen == 3) {
                                if (position == 0) {
                                    major_id = "";
                                } else {
                                    major_id = "" + majors_filter.get(position - 1).getId();
                                }
                                beforeadviserSort();
                            } else if (screen == 0) {

                                // Row 0 is "all" and clears the filter. Row n maps to
                                // org_filter.get(n - 1), so row 2 reads index 1, and its item_type
                                // is sent along with item_id.
                                if (position == 0) {
                                    item_id = "";
                                    item_type = "";
                                } else {
                                    item_id = "" + org_filter.get(position - 1).getId();
                                    item_type = org_filter.get(position - 1).getItem_type();
                                }
                                beforeadviserSort();
                            } else if (screen == 1) {
                                // Works like the organisation case: row 0 clears exam_id, and row
                                // n reads exams_filter.get(n - 1).
                                if (position == 0) {
                                    exam_id = "";
                                } else {
                                    exam_id = "" + exams_filter.get(position - 1).getId();
                                }
                                beforeadviserSort();
                            }
                        }
                    }
                    // After any tap in the screen tab, later taps select values, until
                    // changeDrawable(3) sets ifsort again.
                    if (finalI == 3) {
                        ifsort = false;
                    }

                }
            });

            // The popup hangs below sortLayout. It closes on a second tap of the same tab, on
            // bottom_View, on the back key or on a value choice.
            choose_pop = new MyPopWindows(view);
            choose_pop.setOutsideTouchable(false);
            choose_pop.showAsDropDown(sortLayout);
            abroadAdapter.notifyDataSetChanged();
            // changeint is updated only after the popup is shown, so the check above compares
            // against the tab that was open before.
            changeint = i;
        }
    }

    /**
     * Back closes an open popup and hides the sticky bar instead of leaving; with no popup open,
     * it finishes the activity. Back and menu return true, so the key is not handled further.
     * Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (choose_pop != null && choose_pop.isShowing()) {
                    sortLinearlayout.setVisibility(View.GONE);
                    heaghtx = 0;
                    clossPopWindow();
                } else {
                    finish();
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * 初始化出国数据
     */
    private void sortInterface() {
        // Loads one unfiltered page of six advisers for channel id. Each accepted page also
        // replaces the filter lists and order labels that the popups use.
        String URL = "https://www.app.example/api/v1.2.7/adviser/homes/sub_channel?page=" + page
                + "&per=6&channel_id=" + id;
        // Captured so the callbacks can tell whether page has moved on. Example: if load-more
        // asked for page 3 and a refresh then set page to 1, the page-3 response is ignored.
        final int requestPage = page;
        RequestInfo.initDoGet(Language_Activity.this, URL, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                // A response for a page that is no longer current is dropped.
                if (requestPage != page || ifstore) {
                    serverStudyXrecycleview.loadMoreComplete();
                    return;
                }
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    if (content != null) {
                        try {

                            abroadBean = JSON.parseObject(content, ServerStudyAbroadBean.class);
                            if (abroadBean.getResponse().getAdvisers().size() < 6) {
                                hasmore = false;
                            }
                            if (abroadBean.getResponse().getAdvisers().size() == 0) {
                                Toast.makeText(Language_Activity.this, "没有数据了亲", Toast.LENGTH_SHORT).show();
                            }
                            if (page == 1) {
                                advisers = new ArrayList<>();
                                advisers = abroadBean.getResponse().getAdvisers();
                            } else {
                                advisers.addAll(abroadBean.getResponse().getAdvisers());
                            }
                            abroadAdapter.setAdvisers(advisers);
                            // Filter lists are replaced on every accepted page, so the popups show
                            // what the latest response sent.
                            countries_filter = abroadBean.getResponse().getCountries_filter();
                            org_filter = abroadBean.getResponse().getOrg_filter();
                            majors_filter = abroadBean.getResponse().getMajors_filter();
                            exams_filter = abroadBean.getResponse().getExams_filter();
                            order_filter = abroadBean.getResponse().getOrder_filter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else if (page > 1) {
                    page--;
                }

                serverStudyXrecycleview.loadMoreComplete();

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {
                // Only rolls back the page that this request advanced; a failure for an old
                // request leaves page unchanged.
                if (requestPage == page && page > 1) {
                    page--;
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
     * Starts a new filtered query after a popup choice. It turns paging back on, closes the popup,
     * resets page to 1 and scrolls to the top. Because the list is back at the top, the sticky bar
     * is hidden and the scroll counter restarts at 0.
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
     * Sends all current filters, with page and per=6, to the filtered endpoint; unset filters go
     * as empty strings. Setting ifstore here makes later refreshes and load-mores repeat this
     * query, and causes pending unfiltered responses to be ignored.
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
        ohHttpParams.put("per", 6 + "");
        RequestInfo.getConsultsort(this, ohHttpParams, completeListener);
    }


    /**
     * Returns all three tab labels to grey with normal arrows, then dismisses choose_pop. A popup
     * must have been created first, because choose_pop is dismissed without a null check.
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


    /**
     * Reports page end and pause to the Umeng analytics agent under the class name, pairing with
     * the onPageStart call in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    /**
     * Starts page timing under the same name that onPause ends.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }
}
