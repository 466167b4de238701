package com.obbevio.view.pullview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载:头部和底部包着一个可滚动的内容 View
 */
public class AbPullToRefreshView extends LinearLayout {
    /** 刷新结束、开始时发出的广播 */
    public static final String FINSH = "com.obbevio.view.pullview.FINSH";
    public static final String START = "com.obbevio.view.pullview.START";
    /** 刷新结束后头部收起的时间(毫秒) */
    public static int finshTime = 500;

    private static final int PULL_UP = 0;
    private static final int PULL_DOWN = 1;

    private final AbListViewHeader mHeaderView;
    private final AbListViewFooter mFooterView;
    private View mContentView;
    private int mHeaderViewHeight;
    private int mFooterViewHeight;
    private int mLastMotionY;
    private int mPullState;
    private boolean mLoadMoreEnable = true;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    /** 拉动距离的比例 */
    private float reshRatio = 1f;
    /** 刷新时头部保持在全高 */
    private boolean reshHeaderHeight;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterLoadListener mOnFooterLoadListener;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderView = new AbListViewHeader(context);
        mHeaderView.measure(0, 0);
        mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderViewHeight);
        params.topMargin = -mHeaderViewHeight;
        addView(mHeaderView, 0, params);
        mFooterView = new AbListViewFooter(context);
        mFooterView.measure(0, 0);
        mFooterViewHeight = mFooterView.getMeasuredHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) mContentView = getChildAt(1);
        addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mFooterViewHeight));
        mFooterView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - mLastMotionY;
                if (Math.abs(deltaY) > 10 && isRefreshViewScroll(deltaY)) return true;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int deltaY = (int) ((y - mLastMotionY) * reshRatio);
                if (mPullState == PULL_DOWN) {
                    int top = Math.min(changeHeaderTopMargin(deltaY), mHeaderViewHeight);
                    mHeaderView.setState(top >= 0 ? AbListViewHeader.STATE_READY : AbListViewHeader.STATE_NORMAL);
                }
                mLastMotionY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int top = getHeaderTopMargin();
                if (mPullState == PULL_DOWN) {
                    if (top >= 0) headerRefreshing();
                    else setHeaderTopMargin(-mHeaderViewHeight);
                }
                return true;
        }
        return super.onTouchEvent(e);
    }

    private boolean isRefreshViewScroll(int deltaY) {
        if (mPullRefreshing || mPullLoading || mContentView == null) return false;
        if (deltaY > 0 && !ViewCompat.canScrollVertically(mContentView, -1)) {
            mPullState = PULL_DOWN;
            return true;
        }
        if (deltaY < 0 && mLoadMoreEnable && !ViewCompat.canScrollVertically(mContentView, 1)) {
            mPullState = PULL_UP;
            footerLoading();
            return false;
        }
        return false;
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        mHeaderView.setLayoutParams(params);
    }

    private int changeHeaderTopMargin(int deltaY) {
        int top = Math.max(getHeaderTopMargin() + deltaY / 2, -mHeaderViewHeight);
        setHeaderTopMargin(top);
        return top;
    }

    /** 开始头部刷新 */
    public void headerRefreshing() {
        mPullRefreshing = true;
        mHeaderView.setState(AbListViewHeader.STATE_REFRESHING);
        setHeaderTopMargin(reshHeaderHeight ? 0 : -mHeaderViewHeight / 2);
        getContext().sendBroadcast(new Intent(START));
        if (mOnHeaderRefreshListener != null) mOnHeaderRefreshListener.onHeaderRefresh(this);
    }

    private void footerLoading() {
        mPullLoading = true;
        mFooterView.setVisibility(VISIBLE);
        mFooterView.setState(AbListViewFooter.STATE_LOADING);
        if (mOnFooterLoadListener != null) mOnFooterLoadListener.onFooterLoad(this);
    }

    /** 头部刷新结束 */
    public void onHeaderRefreshFinish() {
        setHeaderTopMargin(-mHeaderViewHeight);
        mHeaderView.setState(AbListViewHeader.STATE_NORMAL);
        mPullRefreshing = false;
        getContext().sendBroadcast(new Intent(FINSH));
    }

    /** 底部加载结束 */
    public void onFooterLoadFinish() {
        mFooterView.setState(AbListViewFooter.STATE_READY);
        mFooterView.setVisibility(GONE);
        mPullLoading = false;
    }

    public boolean isPullRefreshing() {
        return mPullRefreshing;
    }

    public boolean isPullLoading() {
        return mPullLoading;
    }

    public void setmPullLoading(boolean pullLoading) {
        mPullLoading = pullLoading;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setDefaultReshH(float ratio) {
        reshRatio = ratio;
    }

    public void setReshHeaderHeight(boolean reshHeaderHeight) {
        this.reshHeaderHeight = reshHeaderHeight;
    }

    public int getmFooterViewHeight() {
        return mFooterViewHeight;
    }

    public AbListViewHeader getHeaderView() {
        return mHeaderView;
    }

    public AbListViewFooter getFooterView() {
        return mFooterView;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        mOnFooterLoadListener = listener;
    }
}
