/*
 * Shows a paged list of comments for the item whose "id" arrives in the launching intent. afertOp
 * sets up the pull-to-refresh view and a scroll listener, then loads page 1. A header pull resets
 * page to 1 through onHeaderRefresh, while reaching the list bottom raises the view's loading flag
 * and advances page through onFooterLoad. Both paths call getData, which reads that flag to choose
 * between appending to responseBeen and rebuilding the adapter, then clears it. The page counter
 * and the loading flag are shared state that every request reads and updates.
 */
package com.velvavan.activity.privileged;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.privileged.PrivilegedCommentAdapter;
import com.velvavan.entity.privileged.CommentEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.ReshView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * 大家怎么说
 */
public class PrivilegedMoreComment extends ActivityParent implements AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {
    private RecyclerView comment_list;
    private String id;
    private AbPullToRefreshView pullrefreshView;
    /**
     * One-based page number sent with each request; raised before a load-more, reset to 1 on
     * header refresh, and stepped back when a load-more fails.
     */
    private int page = 1;
    private List<CommentEntity> responseBeen;
    private PrivilegedCommentAdapter privilegedCommentAdapter;

    @Override
    public int setContentView() {
        return R.layout.privileged_morecomment;
    }

    @Override
    public void afertOp() {
        setBacktoFinsh(R.drawable.icon_return);
        setThemeColor(io.rong.imkit.R.color.white);
        title_content.setText("大家怎么说");
        pullrefreshView = (AbPullToRefreshView) findViewById(R.id.pullrefreshView);
        pullrefreshView.setOnHeaderRefreshListener(this);
        pullrefreshView.setOnFooterLoadListener(this);
        // Footer loading is started by the scroll listener below, not by the view's own footer
        // gesture.
        pullrefreshView.setLoadMoreEnable(false);
        comment_list = (RecyclerView) findViewById(R.id.comment_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        comment_list.setLayoutManager(linearLayoutManager);
        comment_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bottom is reached when the visible height plus the scrolled distance covers
                // the full content height, e.g. extent 800 + offset 1200 >= range 2000.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {//已经到底了
                    //如果拉动刷新对象未在刷新
                    if (!pullrefreshView.isPullLoading()) {
                        pullrefreshView.setmPullLoading(true);
                        onFooterLoad(pullrefreshView);
                    }
                }
            }
        });
        if (getIntent() != null && getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            getData();
        }
    }

    private void getData() {
        // e.g. id "42" and page 2 give "42/comments?page=2".
        String appendUrl = id + "/comments?page=" + page;
        RequestInfo.getPrivilegedComment(activity, appendUrl, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    List<CommentEntity> commentEntities = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), CommentEntity.class);
                    // Only the scroll listener sets the loading flag, so true means this response
                    // is the next page to append; otherwise it is the first load or a header
                    // refresh, and it replaces the list.
                    if (pullrefreshView.isPullLoading()) {
                        responseBeen.addAll(commentEntities);
                        privilegedCommentAdapter.notifyDataSetChanged();
                        if (privilegedCommentAdapter.isLoadMore) {
                            // The footer row is taken to be the last attached child; an empty page
                            // sets its status to false, and any records set it to true.
                            if (commentEntities.size() < 1) {
                                ((ReshView) comment_list.getChildAt(comment_list.getChildCount() - 1)).setStatus(false);
                            } else {
                                ((ReshView) comment_list.getChildAt(comment_list.getChildCount() - 1)).setStatus(true);
                            }
                        }
                    } else {
                        responseBeen = commentEntities;
                        privilegedCommentAdapter = new PrivilegedCommentAdapter(responseBeen);
                        // Turns on the footer row so later pages can report their status on it.
                        privilegedCommentAdapter.isLoadMore = true;
                        comment_list.setAdapter(privilegedCommentAdapter);
                    }
                }
                // Cleared after every successful response, even one whose status is not 200, so
                // the next scroll to the bottom can load again. onFailure also clears the flag
                // and steps the page back.
                pullrefreshView.setmPullLoading(false);
            }

            @Override
            public void onFailure(int errorno, String strMsg, Throwable e) {
                if (pullrefreshView.isPullLoading()) {
                    // Undoes the increment from onFooterLoad so the next scroll to the bottom asks
                    // for the same page again.
                    page = page - 1;
                }
                pullrefreshView.setmPullLoading(false);
            }

            @Override
            public void onFinish() {
                // Stops the header spinner only when this request came from a header pull.
                if (pullrefreshView.isPullRefreshing()) {
                    pullrefreshView.onHeaderRefreshFinish();
                }
            }
        });
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        page = page + 1;
        getData();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        page = 1;
        getData();
    }
}
