package com.velvavan.parent;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.obbevio.view.pullview.AbListViewFooter;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.velvavan.my.ReshView;
import com.velvavan.velvavan.R;

import java.util.ArrayList;

/**
 * Subclasses must assign mAbPullToRefreshView and contentList before this init() runs, because
 * every call here dereferences them.
 */
public class FragmentListParent extends FragmentParent implements AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {
    protected AbPullToRefreshView mAbPullToRefreshView = null;
    protected ListView contentList = null;
    protected AbListViewFooter footView = null;
    /**
     * Holds the totalItemCount that last triggered onFooterLoad. int keys are boxed to Integer, so
     * contains matches by value.
     */
    private ArrayList hasLoad = new ArrayList();
    private ReshView headerReshView;

    //设置视图
    @Override
    public int setContentView() {
        return 0;
    }

    //设置控件事件
    @Override
    public void init() {
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        contentList.setOnScrollListener(onScrollListener);
        mAbPullToRefreshView.setDefaultReshH(0.5f);
        mAbPullToRefreshView.setReshHeaderHeight(true);
        mAbPullToRefreshView.getHeaderView().getTipsTextview().setVisibility(View.GONE);
        mAbPullToRefreshView.setBackgroundColor(getResources().getColor(R.color.listback));
        mAbPullToRefreshView.getHeaderView().setProgressWH(50);
        headerReshView = new ReshView(activity);

        mAbPullToRefreshView.getHeaderView().getHeadImage().removeAllViews();
        mAbPullToRefreshView.getHeaderView().getHeadImage().addView(headerReshView);
        mAbPullToRefreshView.getHeaderView().getHeaderTimeView().setVisibility(View.GONE);
        mAbPullToRefreshView.getHeaderView().setStartImageview(true);
        // Pull-up loading is off; paging is driven only by onScroll below.
        mAbPullToRefreshView.setLoadMoreEnable(false);

    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        hasLoad.clear();
        headerReshView.reset();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {

    }

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Any change of scroll state while a header refresh is showing ends that refresh.
            if (mAbPullToRefreshView.isPullRefreshing()) {
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires when the list has been scrolled and the first visible row is 8 or fewer from
            // the end. Example: with 20 rows, it fires at position 12 or later, once for that size.
            // A list not scrolled yet (a short one, or one still empty) loads nothing more. The
            // recorded size is dropped once the list has another size, e.g. after a refresh.
            if (!hasLoad.contains(totalItemCount)) hasLoad.clear();
            if (firstVisibleItem > 0 && hasLoad.isEmpty() &&
                    firstVisibleItem >= totalItemCount - 8) {
                hasLoad.add(totalItemCount);
                onFooterLoad(mAbPullToRefreshView);
            }
        }
    };

    public void setNone() {
        if (footView != null) {
            // Assumes setListFoot already put a ReshView as the first child of the footer image.
            ReshView reshView = (ReshView) footView.getHeadImage().getChildAt(0);
            reshView.setImg(R.drawable.no_more);
            footView.setText("");
        }
    }

    protected void setListFoot() {
        // The footer is built only once; later calls just reset its ReshView.
        if (contentList.getFooterViewsCount() > 0) {
            ReshView reshView = (ReshView) footView.getHeadImage().getChildAt(0);
            reshView.reSet();
        } else {

            // The footer gets its own ReshView; headerReshView stays with the header.
            ReshView footReshView = new ReshView(activity);
            footView = new AbListViewFooter(activity);

            footView.setState(AbListViewFooter.STATE_LOADING);
            footView.setText("正在推荐中...");
            footView.setProgressWH(50);
            // The width matches the parent; the height follows the pull view's footer height.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mAbPullToRefreshView.getmFooterViewHeight());
            footView.setLayoutParams(layoutParams);
            footView.getHeadImage().removeAllViews();
            footView.getHeadImage().addView(footReshView);
            contentList.addFooterView(footView);
        }
    }

    @Override
    public void onFinsh(Intent intent) {
        super.onFinsh(intent);
    }
}
