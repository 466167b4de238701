// Stand-in for XRecyclerView: a RecyclerView whose row 0 is its refresh header (empty unless refreshing), then the
// header views, then its items; the adapter's notifications reach the list at the positions the adapter gives.
// A pull-down at the top calls onRefresh and a scroll to the last item calls onLoadMore, until
// refreshComplete/loadMoreComplete
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> headers = new ArrayList<>();
    private final ProgressBar refreshProgress;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshProgress = new ProgressBar(context);
        refreshProgress.setVisibility(GONE);
        FrameLayout refreshHeader = new FrameLayout(context);
        refreshHeader.addView(refreshProgress, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        headers.add(refreshHeader);
    }

    public void addHeaderView(View view) {
        headers.add(view);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            refreshing = true;
            refreshProgress.setVisibility(VISIBLE);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        refreshProgress.setVisibility(GONE);
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = downY < 0 ? 0 : e.getRawY() - downY;
                downY = -1;
                if (pulled > getResources().getDisplayMetrics().density * 60 && !canScrollVertically(-1)) {
                    refresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing
                || getAdapter() == null || getAdapter().getItemCount() == 1) {
            return;
        }
        if (lastVisible() >= getAdapter().getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    private int lastVisible() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return -1;
    }

    /** Shows the refresh header and the header views as the first rows, then the wrapped adapter's items. */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers.size() ? HEADER_TYPE + position : inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int h = viewType - HEADER_TYPE;
            if (h >= 0 && h < headers.size()) {
                View header = headers.get(h);
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position >= headers.size()) {
                inner.onBindViewHolder(holder, position - headers.size(), payloads);
            }
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }
    }
}
