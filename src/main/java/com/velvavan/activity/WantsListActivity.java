/*
 * Shows three lists of WantsEntity records (stores, wants and reservations) as pages of a
 * ViewPager inside a scroll view that reports when it reaches the bottom, with three tab frames to
 * switch pages. init wires the views and listeners, setViewPager builds one ItemRemoveRecyclerView
 * per page, and getDate then sends three first-page requests, each filling its own list, adapter
 * and swipe-delete handler. Tab clicks and the page listener keep indexNow equal to the visible
 * page. loadMore uses indexNow to choose which list, page counter and more-flag to advance when
 * the scroll view hits the bottom. The single isLoad flag is shared by all three tabs, so only one
 * load-more request runs at a time.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.view.sample.AbInnerViewPager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.privileged.WantsAdapter;
import com.velvavan.entity.WantsEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.ItemRemoveRecyclerView;
import com.velvavan.my.RecyclerSpace;
import com.velvavan.my.ReshView;
import com.velvavan.my.ScrollViewRefresh;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import observablescrollview.ScrollState;

public class WantsListActivity extends ActivityParent implements View.OnClickListener, ScrollViewRefresh.OnScrollViewRefresh {

    /**
     * Scroll container around the pager; this activity registers as its listener, so its bottom()
     * callback drives loadMore.
     */
    private ScrollViewRefresh flypaly_scrooll;
    /************** viewpage ************/
    AbInnerViewPager zstqdetail_vp_list;//选项菜单容器
    /**
     * Page 0 of the pager, showing the stores list from getStoresList.
     */
    ItemRemoveRecyclerView recyclerView;
    /**
     * Page 1 of the pager, showing the wants list from getWantsList.
     */
    ItemRemoveRecyclerView recyclerView1;
    /**
     * Page 2 of the pager, showing the reservations list from getReservationsList.
     */
    ItemRemoveRecyclerView recyclerView2;
    private AbViewPagerAdapter abViewPagerAdapter;
    private View textView1;
    private View textView2;
    private View textView3;
    private View framelayout1;
    private View framelayout2;
    private View framelayout3;
    /**
     * Index (0 to 2) of the page on screen; written by tab clicks and onPageSelected, and used by
     * loadMore to index pages and morebl.
     */
    private int indexNow;
    /**
     * Overwritten on each creatRecyclerView call, so it ends up holding the manager of the last
     * page built.
     */
    private LinearLayoutManager linearLayoutManager;
    private View orderlist_back;
    private View load;
    /**************  适配器***************/
    WantsAdapter zstqSpAdapter;
    WantsAdapter zstqSpAdapter1;
    WantsAdapter zstqSpAdapter2;

    /******************** 列表 *******************/
    List<WantsEntity> zstqEntitys;
    List<WantsEntity> zstqEntitys1;
    List<WantsEntity> zstqEntitys2;
    /**
     * Footer view handed to the scroll view; setStatus(true) or setStatus(false) is switched by
     * whether a full page of 10 came back.
     */
    ReshView resh_buttom;

    /**
     * Next page number to request for each tab; it starts at 2 because getDate already loaded page
     * "1", and it only rises when a full page of 10 records arrives.
     */
    private int[] pages = {2, 2, 2};
    /**
     * Per-tab "more may exist" flag; it is cleared when a load-more page returns fewer than 10
     * records, after which loadMore stops requesting that tab.
     */
    private boolean[] morebl = {true, true, true};
    /**
     * True while a load-more request is in flight for any tab; set in loadMore before the request
     * and cleared in that request's onFinish.
     */
    private boolean isLoad = false;
    /**
     * Empty-state view, shown when the selected tab's list is empty or a first-page request fails
     * with 400.
     */
    View back;

    @Override
    public int setContentView() {
        return R.layout.wantslist_layout;
    }

    @Override
    public void afertOp() {
        // The title is set up first; init then finds the content views and starts the network
        // requests.
        initTittle();
        init();
    }

    private void initTittle() {
        // The cast requires the title's parent to be a LinearLayout; its margins are zeroed before
        // it is made visible.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) title.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        title.setLayoutParams(lp);
        title.setVisibility(View.VISIBLE);
        title_content.setText("愿望清单");
        title.setBackgroundResource(io.rong.imkit.R.color.white);
        titlebar.setBackgroundResource(R.color.statebar);
        setBacktoFinsh(R.drawable.blue_back);
    }

    /**
     * @Description : 初始化
     */
    private void init() {
        flypaly_scrooll = (ScrollViewRefresh) contentView.findViewById(R.id.flypaly_scrooll);
        zstqdetail_vp_list = (AbInnerViewPager) contentView.findViewById(R.id.zstqdetail_vp_list);
        textView1 = contentView.findViewById(R.id.textView1);
        textView2 = contentView.findViewById(R.id.textView2);
        textView3 = contentView.findViewById(R.id.textView3);
        framelayout1 = contentView.findViewById(R.id.framelayout1);
        framelayout2 = contentView.findViewById(R.id.framelayout2);
        framelayout3 = contentView.findViewById(R.id.framelayout3);
        resh_buttom = (ReshView) contentView.findViewById(R.id.resh_buttom);
        back = contentView.findViewById(io.rong.callkit.R.id.back);
        orderlist_back = contentView.findViewById(R.id.orderlist_back);
        load = contentView.findViewById(R.id.load);
        // The footer must be given to the scroll view before the bottom callback can use it.
        flypaly_scrooll.setResh_buttom(resh_buttom);
        flypaly_scrooll.setOnScrollViewRefresh(this);
        // The first tab starts selected to match the pager's initial page 0.
        textView1.setSelected(true);
        // Gives the pager at least the screen height (index 1 of getScreenWH) so the pages fill
        // the view before any data arrives.
        zstqdetail_vp_list.setMinimumHeight(Tools.getScreenWH(activity)[1]);
        zstqdetail_vp_list.setJsHeight(true);
        // A limit of 3 with three pages keeps every page attached, so each RecyclerView keeps its
        // laid-out children for the height calculation in onPageSelected.
        zstqdetail_vp_list.setOffscreenPageLimit(3);
        framelayout1.setOnClickListener(this);
        framelayout2.setOnClickListener(this);
        framelayout3.setOnClickListener(this);
        orderlist_back.setOnClickListener(this);
        load.setOnClickListener(this);
        // setViewPager must run before getDate, because the request callbacks call setAdapter on
        // the RecyclerViews created there.
        setViewPager();
        getDate();
    }

    /**
     * Sends three independent first-page requests; they can complete in any order. Each success
     * hides the empty view and shows the pager, while a 400 failure from any of them does the
     * reverse, so the last callback to arrive decides what is shown.
     */
    private void getDate() {
        RequestInfo.getStoresList(activity, "1", new OhStringCallbackListener() {

            @Override
            public void onSuccess(String content) {
                back.setVisibility(View.GONE);
                zstqdetail_vp_list.setVisibility(View.VISIBLE);
                JSONObject jsonObject = JSON.parseObject(content);
                int status = jsonObject.getInteger("status");
                if (status == 200) {

                    // The records array is re-serialised and parsed into WantsEntity objects; this
                    // replaces the whole list, so a new adapter is created for it.
                    zstqEntitys = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), WantsEntity.class);
                    zstqSpAdapter = new WantsAdapter(zstqEntitys);
                    recyclerView.setAdapter(zstqSpAdapter);
                    // The footer is only made visible when there are more than 5 records; for
                    // example, with 3 records its visibility stays as the layout set it.
                    if (zstqEntitys != null && zstqEntitys.size() > 5) {
                        resh_buttom.setVisibility(View.VISIBLE);
                    }
                    // Swipe-delete handler: it sends the record's id to the server and removes the
                    // row locally only when the reply status is 200, using the position captured
                    // when the delete was tapped; notifyItemRemoved updates just that row.
                    recyclerView.setmListener((v, position) -> RequestInfo.deleteStore(activity, zstqEntitys.get(position).getId() + "", null, new OhStringCallbackListener() {

                        @Override
                        public void onSuccess(String content) {
                            int status = JSON.parseObject(content).getInteger("status");
                            if (status == 200) {
                                zstqEntitys.remove(position);
                                recyclerView.getAdapter().notifyItemRemoved(position);
                            }
                        }

                        @Override
                        public void onFailure(int statsCode, String responseString, Throwable throwable) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    }));
                }
            }

            @Override
            public void onFailure(int statsCode, String responseString, Throwable throwable) {
                // Only a 400 status switches to the empty view; other failures leave the current
                // views as they are.
                if (statsCode == 400) {
                    back.setVisibility(View.VISIBLE);
                    zstqdetail_vp_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {

            }
        });
        // Same flow as the stores request, for the page 1 list, with deleteWantSp as the delete
        // call.
        RequestInfo.getWantsList(activity, "1", new OhStringCallbackListener() {

            @Override
            public void onSuccess(String content) {
                back.setVisibility(View.GONE);
                zstqdetail_vp_list.setVisibility(View.VISIBLE);
                JSONObject jsonObject = JSON.parseObject(content);
                int status = jsonObject.getInteger("status");
                if (status == 200) {

                    zstqEntitys1 = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), WantsEntity.class);
                    zstqSpAdapter1 = new WantsAdapter(zstqEntitys1);
                    recyclerView1.setAdapter(zstqSpAdapter1);
                    if (zstqEntitys1 != null && zstqEntitys1.size() > 5) {
                        resh_buttom.setVisibility(View.VISIBLE);
                    }
                    recyclerView1.setmListener((v, position) -> RequestInfo.deleteWantSp(activity, zstqEntitys1.get(position).getId() + "", null, new OhStringCallbackListener() {

                        @Override
                        public void onSuccess(String content) {
                            int status = JSON.parseObject(content).getInteger("status");
                            if (status == 200) {
                                zstqEntitys1.remove(position);
                                recyclerView1.getAdapter().notifyItemRemoved(position);
                            }
                        }

                        @Override
                        public void onFailure(int statsCode, String responseString, Throwable throwable) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    }));
                }
            }

            @Override
            public void onFailure(int statsCode, String responseString, Throwable throwable) {
                if (statsCode == 400) {
                    back.setVisibility(View.VISIBLE);
                    zstqdetail_vp_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {

            }
        });
        // Same flow again for the page 2 list, with deleteReservations as the delete call.
        RequestInfo.getReservationsList(activity, "1", new OhStringCallbackListener() {

            @Override
            public void onSuccess(String content) {
                back.setVisibility(View.GONE);
                zstqdetail_vp_list.setVisibility(View.VISIBLE);
                JSONObject jsonObject = JSON.parseObject(content);
                int status = jsonObject.getInteger("status");
                if (status == 200) {

                    zstqEntitys2 = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), WantsEntity.class);
                    zstqSpAdapter2 = new WantsAdapter(zstqEntitys2);
                    recyclerView2.setAdapter(zstqSpAdapter2);
                    if (zstqEntitys2 != null && zstqEntitys2.size() > 5) {
                        resh_buttom.setVisibility(View.VISIBLE);
                    }
                    recyclerView2.setmListener((v, position) -> RequestInfo.deleteReservations(activity, zstqEntitys2.get(position).getId() + "", null, new OhStringCallbackListener() {

                        @Override
                        public void onSuccess(String content) {
                            int status = JSON.parseObject(content).getInteger("status");
                            if (status == 200) {
                                zstqEntitys2.remove(position);
                                recyclerView2.getAdapter().notifyItemRemoved(position);
                            }
                        }

                        @Override
                        public void onFailure(int statsCode, String responseString, Throwable throwable) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    }));
                }
            }

            @Override
            public void onFailure(int statsCode, String responseString, Throwable throwable) {
                if (statsCode == 400) {
                    back.setVisibility(View.VISIBLE);
                    zstqdetail_vp_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.load:
                // finish() only marks the activity to close, so the lines after it still run and
                // start MainActivity with changNum set to 2.
                finish();
                MainActivity.changNum = 2;
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                break;
            // The position of default does not matter here, because each case ends with break.
            default:
                break;
            case R.id.orderlist_back:
                finish();
                break;
            // setCurrentItem fires onPageSelected when the page changes, and that updates the tab
            // highlight; indexNow is also set here so it is correct when the tapped page is
            // already showing.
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

        }
    }

    /**
     * @Description : 设置ViewPager
     */
    private void setViewPager() {
        // 建立View的集合
        ArrayList<View> views = new ArrayList<View>();
        // 给view集合添加view
        recyclerView = creatRecyclerView();
        // The order these views are added sets the page indexes (0 stores, 1 wants, 2
        // reservations), which must match indexNow and the pages and morebl arrays.
        recyclerView1 = creatRecyclerView();
        recyclerView2 = creatRecyclerView();
        views.add(recyclerView);
        views.add(recyclerView1);
        views.add(recyclerView2);
        abViewPagerAdapter = new AbViewPagerAdapter(activity, views);
        // 添加适配器
        zstqdetail_vp_list.setAdapter(abViewPagerAdapter);
        // 设置页面改变时的监听器
        zstqdetail_vp_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The cast requires the pager's parent to be a LinearLayout; the height is changed
                // on this object and applied at the end of the method.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) zstqdetail_vp_list.getLayoutParams();
                switch (position) {
                    case 0:
                        indexNow = 0;
                        textView1.setSelected(true);
                        textView2.setSelected(false);
                        textView3.setSelected(false);
                        // If this tab has no data yet or is empty, the empty view is shown and the
                        // method returns early, skipping setLayoutParams, so the pager keeps its
                        // previous height.
                        if (zstqEntitys == null || zstqEntitys.size() < 1) {
                            back.setVisibility(View.VISIBLE);
                            return;
                        }
                        back.setVisibility(View.GONE);
                        if (zstqEntitys.size() > 0 && recyclerView.getChildAt(0) != null) {
                            // The pager height is set to the first row's height times the row
                            // count; for example, 120 px rows with 8 records give 960 px. This is
                            // skipped when no child is laid out yet.
                            layoutParams.height = recyclerView.getChildAt(0).getHeight() * zstqEntitys.size();
                        }
                        // Fewer than 10 records means the first page was not full, so the footer
                        // shows the no-more state; 10 or more means more pages may exist.
                        if (zstqEntitys.size() < 10) {
                            resh_buttom.setStatus(false);
                        } else {
                            resh_buttom.setStatus(true);
                        }

                        break;
                    case 1:
                        indexNow = 1;
                        textView1.setSelected(false);
                        textView2.setSelected(true);
                        textView3.setSelected(false);
                        if (zstqEntitys1 == null || zstqEntitys1.size() < 1) {
                            back.setVisibility(View.VISIBLE);
                            return;
                        }
                        back.setVisibility(View.GONE);
                        if (zstqEntitys1.size() > 0 && recyclerView1.getChildAt(0) != null) {
                            layoutParams.height = recyclerView1.getChildAt(0).getHeight() * zstqEntitys1.size();
                        }
                        if (zstqEntitys1.size() < 10) {
                            resh_buttom.setStatus(false);
                        } else {
                            resh_buttom.setStatus(true);
                        }

                        break;
                    case 2:
                        indexNow = 2;
                        textView1.setSelected(false);
                        textView2.setSelected(false);
                        textView3.setSelected(true);
                        if (zstqEntitys2 == null || zstqEntitys2.size() < 1) {
                            back.setVisibility(View.VISIBLE);
                            return;
                        }
                        back.setVisibility(View.GONE);
                        if (zstqEntitys2.size() > 0 && recyclerView2.getChildAt(0) != null) {
                            layoutParams.height = recyclerView2.getChildAt(0).getHeight() * zstqEntitys2.size();
                        }
                        if (zstqEntitys2.size() < 10) {
                            resh_buttom.setStatus(false);
                        } else {
                            resh_buttom.setStatus(true);
                        }

                        break;

                    default:
                        break;
                }
                // Reached only by the non-empty cases, because the empty cases return before this
                // point.
                zstqdetail_vp_list.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * @Description : 创建一个RecyclerView
     */
    private ItemRemoveRecyclerView creatRecyclerView() {
        // Each call builds a new full-size vertical list with RecyclerSpace(10) item spacing and
        // R.id.deal set as its item delete id.
        ItemRemoveRecyclerView recyclerView = new ItemRemoveRecyclerView(activity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(lp);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerSpace(10));
        recyclerView.setItem_delete(R.id.deal);
        return recyclerView;
    }

    @Override
    public void top() {

    }

    /**
     * Called by ScrollViewRefresh when scrolling reaches the bottom; this is the only trigger for
     * paging.
     */
    @Override
    public void bottom() {
        loadMore();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    private void loadMore() {
        // Returns early while a load is in flight, or when the current tab's adapter is still null
        // because its first page has not arrived. && binds tighter than ||, so the unbracketed
        // last pair groups the same way as the others.
        if (isLoad || (indexNow == 0 && zstqSpAdapter == null) || (indexNow == 1 && zstqSpAdapter1 == null) || indexNow == 2 && zstqSpAdapter2 == null) {
            return;
        }
        // This tab has already returned a short page, so the footer is reset and no request is
        // sent.
        if (!morebl[indexNow]) {
            resh_buttom.setStatus(false);
            return;
        }
        // Set before the request so that further bottom events during the call return at the guard
        // above.
        isLoad = true;
        if (indexNow == 0) {
            RequestInfo.getStoresList(activity, pages[0] + "", new OhStringCallbackListener() {

                @Override
                public void onSuccess(String content) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    int status = jsonObject.getInteger("status");
                    if (status == 200) {
                        JSONArray array = jsonObject.getJSONObject("response").getJSONArray("records");
                        // Exactly 10 records counts as a full page, so the counter advances. For
                        // example, with pages[0] = 2 and 10 records, the next request asks for
                        // page 3. With 7 records, morebl[0] becomes false and this tab is not
                        // requested again.
                        if (array.size() == 10) {
                            pages[0]++;
                            resh_buttom.setStatus(true);
                        } else {
                            resh_buttom.setStatus(false);
                            morebl[0] = false;
                            flypaly_scrooll.setNoResult();
                        }
                        List<WantsEntity> ddEntities = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), WantsEntity.class);
                        // Appends the new page even when it is empty; notifyDataSetChanged rebinds
                        // every row.
                        zstqEntitys.addAll(ddEntities);
                        zstqSpAdapter.notifyDataSetChanged();

                    }
                }

                @Override
                public void onFailure(int statsCode, String responseString, Throwable throwable) {

                }

                @Override
                public void onFinish() {
                    // Clearing the flag here releases the shared in-flight guard so the next
                    // bottom event can load again.
                    isLoad = false;
                }
            });
        } else if (indexNow == 1) {
            RequestInfo.getWantsList(activity, pages[1] + "", new OhStringCallbackListener() {

                @Override
                public void onSuccess(String content) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    int status = jsonObject.getInteger("status");
                    if (status == 200) {
                        JSONArray array = jsonObject.getJSONObject("response").getJSONArray("records");
                        if (array.size() == 10) {
                            pages[1]++;
                            resh_buttom.setStatus(true);
                        } else {
                            resh_buttom.setStatus(false);
                            morebl[1] = false;
                            flypaly_scrooll.setNoResult();
                        }
                        List<WantsEntity> ddEntities = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), WantsEntity.class);
                        // The adapter is only refreshed when the page actually brought records.
                        if (ddEntities.size() > 0) {
                            zstqEntitys1.addAll(ddEntities);
                            zstqSpAdapter1.notifyDataSetChanged();
                        }

                    }
                }

                @Override
                public void onFailure(int statsCode, String responseString, Throwable throwable) {

                }

                @Override
                public void onFinish() {
                    isLoad = false;
                }
            });
        } else if (indexNow == 2) {
            // Same paging flow for the reservations tab, using pages[2] and morebl[2].
            RequestInfo.getReservationsList(activity, pages[2] + "", new OhStringCallbackListener() {

                @Override
                public void onSuccess(String content) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    int status = jsonObject.getInteger("status");
                    if (status == 200) {
                        JSONArray array = jsonObject.getJSONObject("response").getJSONArray("records");
                        if (array.size() == 10) {
                            pages[2]++;
                            resh_buttom.setStatus(true);
                        } else {
                            resh_buttom.setStatus(false);
                            morebl[2] = false;
                            flypaly_scrooll.setNoResult();
                        }
                        List<WantsEntity> ddEntities = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), WantsEntity.class);
                        // An empty page adds nothing, so the refresh is skipped.
                        if (ddEntities.size() > 0) {
                            zstqEntitys2.addAll(ddEntities);
                            zstqSpAdapter2.notifyDataSetChanged();
                        }

                    }
                }

                @Override
                public void onFailure(int statsCode, String responseString, Throwable throwable) {

                }

                @Override
                public void onFinish() {
                    // Releases the shared in-flight flag for the next bottom event.
                    isLoad = false;
                }
            });
        }
    }

}
