package com.velvavan.parent;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.obbevio.view.pullview.AbListViewFooter;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.velvavan.my.ReshView;
import com.velvavan.velvavan.R;

import java.util.ArrayList;

/**
 * Base for pull-to-refresh list screens. Subclasses must assign mAbPullToRefreshView and
 * contentList before afertOp runs here, because it uses both right away.
 */
public class ActivityListParent extends ActivityParent implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

    protected AbPullToRefreshView mAbPullToRefreshView = null;
    protected ListView contentList = null;
    protected AbListViewFooter footView = null;
    private ReshView reshView;
    private ReshView headerReshView;
    /**
     * Holds the boxed totalItemCount that last triggered a load. It is dropped once the list has
     * another size, so a different size, such as after a refresh, can fire again.
     */
    private ArrayList hasLoad = new ArrayList();

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // Any change in scroll state ends a header refresh that is still running.
            if (mAbPullToRefreshView.isPullRefreshing()) {
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // A load fires when the list has been scrolled, the first visible row is within 8 of
            // the total (or within the visible row count, if larger) and this total has not fired
            // yet. E.g. with 40 items, reaching row 32 loads once. A list not scrolled yet (a short
            // one, or one still empty) loads nothing more.
            if (!hasLoad.contains(totalItemCount)) hasLoad.clear();
            if (firstVisibleItem > 0 && hasLoad.isEmpty() &&
                    firstVisibleItem >= totalItemCount - Math.max(8, visibleItemCount)) {
                // The total is recorded before the load call, so later onScroll callbacks with
                // the same total skip the load.
                hasLoad.add(totalItemCount);
                onFooterLoad(mAbPullToRefreshView);
            }
        }
    };

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public void afertOp() {
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        reshView = new ReshView(activity);
        contentList.setOnScrollListener(onScrollListener);
        contentList.setOnScrollListener(onScrollListener);
        mAbPullToRefreshView.setDefaultReshH(1f / 2f);
        mAbPullToRefreshView.setReshHeaderHeight(true);
        mAbPullToRefreshView.getHeaderView().getTipsTextview().setVisibility(View.GONE);
        mAbPullToRefreshView.setBackgroundColor(getResources().getColor(R.color.listback));
        mAbPullToRefreshView.getHeaderView().setProgressWH(50);
        headerReshView = new ReshView(activity);
        // The header's image container is emptied so headerReshView is its only child.
        mAbPullToRefreshView.getHeaderView().getHeadImage().removeAllViews();
        mAbPullToRefreshView.getHeaderView().getHeadImage().addView(headerReshView);
        mAbPullToRefreshView.getHeaderView().getHeaderTimeView().setVisibility(View.GONE);
        mAbPullToRefreshView.getHeaderView().setStartImageview(true);
        // The built-in footer loading stays off. More rows come from the scroll listener calling
        // onFooterLoad.
        mAbPullToRefreshView.setLoadMoreEnable(false);
    }


    /**
     * Left empty for subclasses to override.
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {

    }

    /**
     * The first call adds footView to the list. Later calls only reset the ReshView at child 0 of
     * its image container, assuming any list footer is footView. headerReshView is reassigned here
     * and afterwards refers to the footer's view.
     */
    protected void setListFoot() {
        if (contentList.getFooterViewsCount() > 0) {
            ReshView refreshView = (ReshView) footView.getHeadImage().getChildAt(0);
            refreshView.reSet();
        } else {
            headerReshView = new ReshView(activity);
            footView = new AbListViewFooter(activity);
            footView.setState(AbListViewFooter.STATE_LOADING);
            footView.setText("正在推荐中...");
            footView.setProgressWH(50);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mAbPullToRefreshView.getmFooterViewHeight());
            footView.setLayoutParams(params);
            footView.getHeadImage().removeAllViews();
            footView.getHeadImage().addView(headerReshView);
            contentList.addFooterView(footView);
        }
    }

    /**
     * Does nothing until setListFoot has built the footer. It then shows the no_more image and
     * clears the text.
     */
    public void setNone() {
        if (footView != null) {
            ReshView refreshView = (ReshView) footView.getHeadImage().getChildAt(0);
            refreshView.setImg(R.drawable.no_more);
            footView.setText("");
        }
    }


}
