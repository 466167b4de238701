/*
 * Lists the products of one category in a two-column grid, with pull-to-refresh, paging at the
 * scroll bottom and four sort columns. getTypes joins the id, the rank picked by the sort columns
 * and the page number into a request path. bindData either replaces the list or, while a footer
 * load is flagged, appends to it. A response may also carry a guess list, which fills
 * recyclerview1 and hides the paged grid. An RxBus event can switch the screen to another category
 * while it is open.
 */
package com.velvavan.activity.privileged;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.privileged.PrivilegedPushAdapter;
import com.velvavan.entity.ZstqEntity;
import com.velvavan.entity.privileged.PrivilegedTypesEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.RecyclerSpace;
import com.velvavan.my.ReshView;
import com.velvavan.my.ScrollGridLayoutManager;
import com.velvavan.parent.ActivityParent;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.Tools;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PrivilegedChilders extends ActivityParent implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

    private RecyclerView recyclerView, recyclerview1;
    private List<ZstqEntity> pushGodsEntitys;
    private PrivilegedPushAdapter privilegedPushAdapter;
    private ImageView imageView1, imageView2, imageView3, imageView4;
    private TextView view1, view2, view3, view4;
    private TextView tv;
    private String id;
    private AbPullToRefreshView pullrefreshView;
    private View line, view, line1, nodata_resh,no_data;
    private Disposable disposable;
    /**
     * Static, so every instance shares it. afertOp sets it true and onDestroy sets it false.
     */
    public static boolean isRuning = false;
    /**
     * Sort code sent as the rank query parameter. The value -1 means no rank parameter is added.
     */
    private int rank = -1;
    /**
     * Page number starting at 1. restart and onHeaderRefresh reset it to 1, and onFooterLoad
     * raises it.
     */
    private int page = 1;
    private View back;
    private View back_linear;
    /**
     * The current_time of the last successful response, handed to each adapter that is built.
     */
    private String date;

    @Override
    public int setContentView() {
        return R.layout.privilegedchild_layout;
    }

    @Override
    public void afertOp() {
        title.setVisibility(View.GONE);
        setThemeColor(R.color.white);
        isRuning = true;
        tv = (TextView) findViewById(R.id.tv);
        back = findViewById(io.rong.callkit.R.id.back);
        line = findViewById(R.id.line);
        view = findViewById(R.id.view);
        view1 = (TextView) findViewById(R.id.view1);
        view2 = (TextView) findViewById(R.id.view2);
        view3 = (TextView) findViewById(R.id.view3);
        view4 = (TextView) findViewById(R.id.view4);
        imageView1 = (ImageView) findViewById(R.id.imageview1);
        imageView2 = (ImageView) findViewById(R.id.imageview2);
        imageView3 = (ImageView) findViewById(R.id.imageview3);
        imageView4 = (ImageView) findViewById(R.id.imageview4);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview1 = (RecyclerView) findViewById(R.id.recyclerview1);
        pullrefreshView = (AbPullToRefreshView) findViewById(R.id.pullrefreshView);
        back_linear = findViewById(R.id.back_linear);
        line1 = findViewById(com.wjabase.R.id.line1);
        nodata_resh = findViewById(R.id.nodata_resh);
        no_data = findViewById(R.id.no_data);
        back.setOnClickListener(this);
        line.setOnClickListener(this);
        view.setOnClickListener(this);
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);
        view3.setOnClickListener(this);
        view4.setOnClickListener(this);
        nodata_resh.setOnClickListener(this);
        pullrefreshView.setOnFooterLoadListener(this);
        pullrefreshView.setOnHeaderRefreshListener(this);
        // Paging is started by the scroll listener below, which calls onFooterLoad itself.
        pullrefreshView.setLoadMoreEnable(false);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager1);
        recyclerView.addItemDecoration(new RecyclerSpace(5));
        // Reads the adapter field at layout time, so it counts whichever main-list adapter was
        // assigned to it last.
        gridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the last item (load-more footer) spans both columns
                return position == privilegedPushAdapter.getItemCount() - 1 ? 2 : 1;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // True once the visible extent plus the scroll offset reaches the full content
                // height. For example, extent 800 plus offset 1200 against range 2000 gives 2000
                // >= 2000. The pull-loading check stops repeated calls while the user keeps
                // scrolling, and bindData clears the flag.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    if (!pullrefreshView.isPullLoading()) {
                        pullrefreshView.setmPullLoading(true);
                        onFooterLoad(pullrefreshView);
                    }
                }
            }
        });
        ScrollGridLayoutManager gridLayoutManager2 = new ScrollGridLayoutManager(activity, 2);
        recyclerview1.setLayoutManager(gridLayoutManager2);
        recyclerview1.addItemDecoration(new RecyclerSpace(5));
        // With no id extra, no request is made until an RxBus event supplies an id.
        if (getIntent() != null && getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            getTypes();
            tv.setText(getIntent().getStringExtra("name"));
        }
        // Each event switches the screen to another category: it sets the new id and title, clears
        // the rank, then starts a header refresh.
        disposable = RxBus.getInstance().tObservable(StaticSetting.RESHGODSTYPE, PrivilegedTypesEntity.ChildrenBean.class).subscribe(new Consumer<PrivilegedTypesEntity.ChildrenBean>() {
            @Override
            public void accept(PrivilegedTypesEntity.ChildrenBean childrenBean) throws Exception {
                id = childrenBean.getId() + "";
                tv.setText(childrenBean.getName());
                rank = -1;
                pullrefreshView.headerRefreshing();
            }
        });
    }

    /**
     * Builds the path from id, rank and page. For example, id 12 with rank 4 and page 1 gives
     * 12?rank=4&page=1, and rank -1 with page 2 gives 12?page=2. On failure only the retry view is
     * shown, and bindData is not called.
     */
    private void getTypes() {
        String url = id;
        if (rank != -1) {
            url += "?rank=" + rank + "&page=" + page;
        } else {
            url += "?page=" + page;
        }
        RequestInfo.getRankGoods(activity, url, new OhStringCallbackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                nodata_resh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String content) {
                bindData(content);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void bindData(String content) {
        JSONObject jsonObject = JSON.parseObject(content);
        List<ZstqEntity> guessEntitys = null;
        if (jsonObject.getInteger("status") == 200) {
            nodata_resh.setVisibility(View.GONE);
            // Read before any adapter is built, so the adapters created below get this response's
            // time.
            date = jsonObject.getString("current_time");
            // Stores the raw response under the endpoint key with no id suffix, unlike the per-id
            // key in PrivilegedAllType.
            Tools.setXmlCanchsValues(activity, "https://www.velvavan.com/api/v1.2.7/privilege/categories", content);
            jsonObject = jsonObject.getJSONObject("response").getJSONObject("records");
            if (jsonObject.containsKey("products")) {
                List<ZstqEntity> pushGodsEntitys1 = JSON.parseArray(jsonObject.getJSONArray("products").toJSONString(), ZstqEntity.class);
                // The pull-loading flag decides the branch. The scroll listener sets it before
                // onFooterLoad, so this page is appended; otherwise the whole list is replaced.
                if (pullrefreshView.isPullLoading()) {
                    pushGodsEntitys.addAll(pushGodsEntitys1);
                    privilegedPushAdapter.notifyDataSetChanged();
                    if (privilegedPushAdapter.isLoadMore) {
                        // The footer is taken to be the last attached child. An empty page sets
                        // its status to false, and any other page sets it to true.
                        if (pushGodsEntitys1.size() < 1) {
                            ((ReshView) recyclerView.getChildAt(recyclerView.getChildCount() - 1)).setStatus(false);
                        } else {
                            ((ReshView) recyclerView.getChildAt(recyclerView.getChildCount() - 1)).setStatus(true);
                        }
                    }
                } else {
                    pushGodsEntitys = pushGodsEntitys1;
                    privilegedPushAdapter = new PrivilegedPushAdapter(pushGodsEntitys);
                    // isLoadMore is set only on the main adapter. The append branch checks it
                    // before it touches the footer.
                    privilegedPushAdapter.isLoadMore = true;
                    privilegedPushAdapter.setDate(date);
                    recyclerView.setAdapter(privilegedPushAdapter);
                }
                // Shows the grid when the list has items and the back_linear panel when it is
                // empty. The guess block below can override this.
                if (pushGodsEntitys != null && pushGodsEntitys.size() > 0) {
                    back_linear.setVisibility(View.GONE);
                    pullrefreshView.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                } else {
                    back_linear.setVisibility(View.VISIBLE);
                    pullrefreshView.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                }
            }
            // When present, this list goes to recyclerview1 and the paged list is hidden. It
            // uses its own list and adapter, so the pushGodsEntitys and privilegedPushAdapter
            // fields keep the main list.
            if (jsonObject.containsKey("guess")) {
                guessEntitys = JSON.parseArray(jsonObject.getJSONArray("guess").toJSONString(), ZstqEntity.class);
                PrivilegedPushAdapter guessAdapter = new PrivilegedPushAdapter(guessEntitys);
                guessAdapter.setDate(date);
                recyclerview1.setAdapter(guessAdapter);
                if (guessEntitys.size() > 0) {
                    back_linear.setVisibility(View.VISIBLE);
                    pullrefreshView.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                } else {
                    back_linear.setVisibility(View.GONE);
                    pullrefreshView.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                }
            }
        }
        // The guess list is used when it was parsed, otherwise the main list. If that list is null
        // or empty, no_data is shown. This also happens for a non-200 status when no earlier list
        // exists.
        List<ZstqEntity> shownEntitys = guessEntitys != null ? guessEntitys : pushGodsEntitys;
        if (shownEntitys == null || shownEntitys.size() < 1) {
            no_data.setVisibility(View.VISIBLE);
            pullrefreshView.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        // Cleared on every bind, including non-200 responses, so the next scroll to the bottom can
        // ask for another page.
        pullrefreshView.setmPullLoading(false);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each sort tap calls restart first, which resets colours, icons, rank and page, and then
        // flips its own selected state. restart leaves the selected flags alone, so each column
        // remembers its last direction. For example, the first view1 tap selects it, shows the up
        // icon and uses rank 4, and the second tap deselects it, shows the down icon and uses rank
        // 3.
        switch (v.getId()) {
            case io.rong.callkit.R.id.back:
                finshTo();
                break;
            case R.id.line:
                // Opens the full category screen with this screen's id.
                intent = new Intent(activity, PrivilegedAllType.class);
                intent.putExtra("id", id + "");
                activity.startActivity(intent);
                break;
            case R.id.view:
                // Shows all items unsorted, starting from page 1.
                restart();
                rank = -1;
                getTypes();
                break;
            case R.id.view1:
                restart();
                view1.setSelected(view1.isSelected() ? false : true);
                if (view1.isSelected()) {
                    view1.setTextColor(getResources().getColor(R.color.yellow));
                    imageView1.setImageResource(R.drawable.privilegedchilders_u);
                    rank = 4;
                } else {
                    view1.setTextColor(getResources().getColor(R.color.yellow));
                    imageView1.setImageResource(R.drawable.privilegedchilders_d);

                    rank = 3;
                }
                getTypes();
                break;
            case R.id.view2:
                restart();
                view2.setSelected(view2.isSelected() ? false : true);
                if (view2.isSelected()) {
                    view2.setTextColor(getResources().getColor(R.color.yellow));
                    imageView2.setImageResource(R.drawable.privilegedchilders_u);
                    rank = 6;
                } else {
                    view2.setTextColor(getResources().getColor(R.color.yellow));
                    imageView2.setImageResource(R.drawable.privilegedchilders_d);
                    rank = 5;
                }
                getTypes();
                break;
            case R.id.view3:
                restart();
                view3.setSelected(view3.isSelected() ? false : true);
                if (view3.isSelected()) {
                    view3.setTextColor(getResources().getColor(R.color.yellow));
                    imageView3.setImageResource(R.drawable.privilegedchilders_u);
                    rank = 8;
                } else {
                    view3.setTextColor(getResources().getColor(R.color.yellow));
                    imageView3.setImageResource(R.drawable.privilegedchilders_d);

                    rank = 7;
                }
                getTypes();
                break;
            // Same toggle pattern with the code pair 2 and 1. view2 uses 6 and 5, and view3 uses 8
            // and 7.
            case R.id.view4:
                restart();
                view4.setSelected(view4.isSelected() ? false : true);
                if (view4.isSelected()) {
                    view4.setTextColor(getResources().getColor(R.color.yellow));
                    imageView4.setImageResource(R.drawable.privilegedchilders_u);
                    rank = 2;
                } else {
                    view4.setTextColor(getResources().getColor(R.color.yellow));
                    imageView4.setImageResource(R.drawable.privilegedchilders_d);
                    rank = 1;
                }
                getTypes();
                break;
            case R.id.nodata_resh:
                // Retries with the current id, rank and page.
                getTypes();
                break;
        }

    }

    /**
     * Puts all four columns back to the neutral icon and the theme colour, with no rank and page
     * 1. Callers set their own rank after this call.
     */
    private void restart() {
        view1.setTextColor(getResources().getColor(R.color.themecolor));
        view2.setTextColor(getResources().getColor(R.color.themecolor));
        view3.setTextColor(getResources().getColor(R.color.themecolor));
        view4.setTextColor(getResources().getColor(R.color.themecolor));
        imageView1.setImageResource(R.drawable.privilegedchilders_n);
        imageView2.setImageResource(R.drawable.privilegedchilders_n);
        imageView3.setImageResource(R.drawable.privilegedchilders_n);
        imageView4.setImageResource(R.drawable.privilegedchilders_n);
        rank = -1;
        page = 1;
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Starts over at page 1. bindData replaces the list as long as no footer load is flagged.
        page = 1;
        getTypes();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The page is raised before the request, so the request asks for the next page.
        page++;
        getTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the RxBus subscription, so category events no longer reach this closed
        // screen.
        if (disposable != null)
            RxBus.getInstance().unRegister(disposable);
        isRuning = false;
    }
}
