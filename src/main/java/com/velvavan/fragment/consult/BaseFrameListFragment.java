/*
 * Paged RecyclerView list fragment with pull-to-refresh, driven by subclass hooks. initViews sets
 * up the ptr frame, a vertical linear layout manager, the subclass adapter and a scroll listener;
 * process then hides the root and triggers an automatic refresh. A refresh resets page to 1 and a
 * scroll to the last item advances it; both call httpTask, which sends a GET or POST by type and
 * passes only the latest request's reply to httpSuccess or httpFail, then httpFinish. page,
 * prePage, isLoading and requestSeq are shared by these paths, so a failure restores the previous
 * page and stale replies are dropped.
 */
package com.velvavan.fragment.consult;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyPtrFrameLayout;
import com.velvavan.velvavan.R;
import com.velvavan.utils.UIUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 通用的带有ptr功能的列表界面(只需根据自己的需要来重写一些 类中的方法就ok了)
 */
public abstract class BaseFrameListFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.content_header_left_text)
    TextView contentHeaderLeftText;
    @Bind(R.id.content_header_center_text)
    TextView contentHeaderCenterText;
    @Bind(R.id.content_header_right_text)
    TextView contentHeaderRightText;
    @Bind(R.id.content_header_right_img)
    ImageView contentHeaderRightImg;
    @Bind(R.id.header_lay)
    RelativeLayout headerLay;
    /**
     * Unannotated twin of headerLay, filled by findViewById in initViews rather than by the
     * binder.
     */
    RelativeLayout header_lay;
    @Bind(R.id.content_rv)
    RecyclerView recyclerView;
    @Bind(R.id.content_ptr)
    MyPtrFrameLayout mPtrLayout;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.top_line)
    View topLine;
    @Bind(R.id.btn_to_top)
    ImageView btnToTop;


    /**
     * httpTask tests only the exact strings "get" and "noget"; any other value sends a POST with
     * params.
     */
    protected String type = "get";     //请求类型 get 或 noget(不请求) 或 post
    protected String url = "";          //请求接口
    protected OhHttpParams params;  //post请求的参数
    protected int page = 1;                 // 当前的页数
    /**
     * Page to restore when a request fails; it is saved before page changes on load-more, and on
     * refresh unless a request is already running.
     */
    protected int prePage = 1;              // 之前的页数
    protected RecyclerView.Adapter adapter; //适配器
    protected boolean isPullDown = true;   // 是否为刷新
    protected boolean isPull = false;       //  true为刷新模式 false为加载更多
    protected boolean isEnd = false;        // 是否已经到底
    protected boolean hasNetwork = false;   // 是否已经联网
    protected boolean hasPtr = true;      // 默认包含有ptr效果的下拉刷新
    protected int scrollY = 0;          //滚动的距离
    /**
     * True from sending a request until that request's onFinish; it blocks load-more and keeps a
     * refresh from overwriting prePage.
     */
    private boolean isLoading = false;  // 是否有请求正在进行
    /**
     * Incremented by every httpTask; a callback whose captured number differs belongs to a
     * superseded request and returns at once.
     */
    private int requestSeq = 0;         // 最新请求的序号



    /**
     * 设置是否启用下拉刷新 true包含 false不包含
     *
     * @param hasPtr ptr头 如果有就显示  没有就不显示的
     */
    protected void setHasPtr(boolean hasPtr) {
        // Must be set before onCreateView runs, because initViews reads it once to decide whether
        // to attach the header view.
        this.hasPtr = hasPtr;
    }


    /**
     * 设置请求参数
     *
     * @param type   请求类型
     * @param url    请求接口
     * @param params post类型的请求参数
     */
    protected void setHttpRequset(String type, String url, OhHttpParams params) {
        this.type = type;
        this.url = url;
        this.params = params;
    }


    /**
     * 网络加载
     */
    protected void httpTask() {
            // Runs first so a subclass can set url, type and params, for example from page, before
            // they are read below.
            initHttpTask();
            final int seq = ++requestSeq;
            // 请求接口
            OhStringCallbackListener ohStringCallbackListener = new OhStringCallbackListener() {
                @Override
                public void onFailure(int errorNo, String strMsg, Throwable error) {
                    // Stale reply: if a refresh starts while a page-3 load is running, the load
                    // holds seq 1 and requestSeq is 2, so this returns and neither page nor the
                    // list is touched.
                    if (seq != requestSeq) return;
                    // A null mPtrLayout means unbind has cleared the views, so no view work is
                    // done.
                    if (mPtrLayout != null) {
                        httpFail();
                        hasNetwork = false;
                        // Rolls back the page change: if load-more moved page from 2 to 3 with
                        // prePage 2, a failure restores 2 and the next scroll to the end asks for
                        // page 3 again.
                        page = prePage;
                        mPtrLayout.refreshComplete();
                        UIUtil.closeLoadingDialog();
                        // root was hidden by process before the first request, so either outcome
                        // reveals it.
                        root.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(String resultStr) {
                    if (seq != requestSeq) return;
                    if (mPtrLayout != null) {
                        hasNetwork = true;
                        httpSuccess(resultStr);
                        mPtrLayout.refreshComplete();
                        UIUtil.closeLoadingDialog();
                        root.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFinish() {
                    if (seq != requestSeq) return;
                    // Only the current request clears isLoading; a stale onFinish leaves the flag
                    // to the newer request.
                    isLoading = false;
                    httpFinish();
                }
            };
            // For "noget" nothing is sent and no callback will arrive, so isLoading must stay
            // false or load-more would never fire again.
            isLoading = !type.equals("noget");
            if (type.equals("get")) {
                RequestInfo.initDoGet(appContext, url, ohStringCallbackListener);
            } else if (!type.equals("noget")) {
                RequestInfo.initDoPost(appContext, url, params, ohStringCallbackListener);
            }
    }



    /**
     * 初始化头部控件 如果只需展示一个中间的文字 只需要重写该方法就好了 切记:其他地方的涉及到的和该头部相关的控件切记把显示和隐藏调整好 不然会显示为null哦
     */
    protected abstract void init();


    /**
     * 网络连接时时的参数拼装
     */
    protected abstract void initHttpTask();


    /**
     * 网络连接成功时的处理
     */
    protected abstract void httpSuccess(String resultStr);


    /**
     * 网络连接结束时
     */
    protected abstract void httpFinish();


    /**
     * 网络连接失败时
     */
    protected abstract void httpFail();


    /**
     * 初始化adapter
     */
    protected abstract void initAdapter();


    /**
     * 数据的加载 网络连接和逻辑处理
     */
    @Override
    protected void process() {
        // 先请求一次网络

            root.setVisibility(View.GONE);
            // autoRefresh puts the frame into its refreshing state, which calls onRefreshBegin
            // below and so sends the first request for page 1.
            mPtrLayout.autoRefresh();

    }


    @Override
    protected void setAllClick() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initViews(View view) {
        header_lay = (RelativeLayout) view.findViewById(R.id.header_lay);
        // The status bar spacer is made visible only from KitKat on; below that it keeps the
        // visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
        }
        root.setBackgroundResource(io.rong.imkit.R.color.white);
        // The cast requires the RecyclerView's parent to be a PtrFrameLayout, as in the inflated
        // layout; its margins are then cleared.
        PtrFrameLayout.LayoutParams layoutParams = (PtrFrameLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        topLine.setVisibility(View.GONE);
        // 初始化标题栏控件
        init();
        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        // Without ptr the header is not attached, but it is still registered as a UI handler
        // below.
        if (hasPtr) {
            mPtrLayout.setHeaderView(header);
        }
        mPtrLayout.addPtrUIHandler(header);
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新的处理
                isEnd = false;
                isPullDown = true;
                isPull = true;
                // A refresh always restarts at page 1. The old page is kept in prePage, unless a
                // request is still running and prePage already holds the page to go back to.
                if (!isLoading) prePage = page;
                page = 1;
                httpTask();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrLayout.setResistance(2.2f);   //设置阻力
        mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);  //设置回弹高度
        // Both durations are in milliseconds.
        mPtrLayout.setDurationToClose(200);
        mPtrLayout.setDurationToCloseHeader(2000);
        // 释放时刷新
        mPtrLayout.setPullToRefresh(false);
        // 保持头部的状态
        mPtrLayout.setKeepHeaderWhenRefresh(true);
        // 横向滑动的处理
        mPtrLayout.disableWhenHorizontalMove(true);
        // 设置布局管理器(这里直接用线性管理器 如有需要可能修改)
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Held in a final local so the scroll listener can read the last visible position from it.
        recyclerView.setLayoutManager(manager);

        // 初始化适配器
        initAdapter();
        // 设置适配器
        recyclerView.setAdapter(adapter);
        // recyclerview滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 监听上拉加载更多

                    if (newState == recyclerView.SCROLL_STATE_IDLE) {
                        // Loads more only when the last item is visible, isEnd is false and no
                        // request is running.
                        // Subclasses set isEnd to stop paging. For example, with 20 items and last
                        // visible index 19, 19 + 1 == 20 triggers.
                        if (newState == recyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount()&&isEnd == false && !isLoading) {
                            // Marks the coming request as a load-more rather than a refresh, for
                            // the subclass hooks to read.
                            isPullDown = false;
                            isPull = false;
                            // 记录翻页的页数
                            prePage = page;
                            page++;
                            httpTask();
                        }
                    }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 监听上下滑动的处理
                scrollY += dy;
                // Updated on every scroll, so the idle check compares the position where the list
                // came to rest.
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 加载根布局 不准修改!! 如有需要改根布局 重新布局即可
     *
     * @param inflater
     * @param container
     */
    @Override
    protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.activity_frame_simple_list, container, false);
        // Binding must come before initViews, which reads bound fields such as root, statusBar and
        // mPtrLayout.
        ButterKnife.bind(this, view);
        return view;
    }
}
