/*
 * Shows a paged list of friends, 10 per request, for the ID passed in the intent, with
 * pull-to-refresh and load-more handled by an XRecyclerView. onCreate binds the views, and
 * addOnclick sets up the header, the list and its adapter before the first initData request. The
 * refresh and load-more callbacks change page and then call initData again. Each response either
 * replaces or extends records, and onFinish closes the matching indicator and undoes the page
 * increment after an error. An empty-state layout is shown when page 1 has nothing or fails.
 */
package com.velvavan.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.FriendsFrigmentAdapter;
import com.velvavan.entity.FriendsFriendBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.httputils.HttpParams;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class GoodFriendsListActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.include_left_tv)
    TextView includeLeftTv;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.goodfriend_recycleview)
    XRecyclerView goodfriendRecycleview;
    @Bind(R.id.no_content_lyout)
    LinearLayout no_content_lyout;

    FriendsFrigmentAdapter adapter;
    private List<FriendsFriendBean.response.records> records;
    private int page = 1;
    /**
     * Set by the error branches of the current request and read and cleared in onFinish.
     */
    private boolean pageFailed = false;
    /**
     * Stays "" when the intent carries no "ID" extra, and that value is still sent.
     */
    private String ID = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodfriendslistactivity);
        ButterKnife.bind(this);
        addOnclick();
        initData();
    }

    /**
     * Reads ID before the adapter is built, because FriendsFrigmentAdapter is constructed with it.
     */
    void addOnclick() {
        titleNameTV.setText("好友列表");
        moreIV.setVisibility(View.GONE);
        consultTV.setVisibility(View.GONE);
        if (getIntent().hasExtra("ID")) {
            ID = getIntent().getStringExtra("ID");
        }
        contentHeaderLeftImg.setOnClickListener(this);
        // The status-bar spacer is shown only when the API level is 22 or higher.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        goodfriendRecycleview.setLayoutManager(layoutManager);
        goodfriendRecycleview.setPullRefreshEnabled(true);
        goodfriendRecycleview.setLoadingMoreEnabled(true);
        goodfriendRecycleview.setLoadingMoreProgressStyle(12);
        goodfriendRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Log.i("tag", "onrefresh");
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, and onFinish lowers it again if the
                // request fails.
                page++;
                initData();
                Log.i("tag", "onLoadMore");
            }
        });
        // The adapter starts with an empty list until the first response replaces it.
        records = new ArrayList<>();
        adapter = new FriendsFrigmentAdapter(this, ID);
        adapter.setRecords(records);
        goodfriendRecycleview.setAdapter(adapter);
    }

    /**
     * Called from onCreate and from both loading callbacks, with page already set to the page
     * being requested.
     */
    void initData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page + "");
        httpParams.put("per", "10");
        RequestInfo.getImCircleDetailFriends(this, ID, httpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                FriendsFriendBean friendsBean = JSON.parseObject(content, FriendsFriendBean.class);
                if (friendsBean.getStatus() == 200) {
                    // Page 1 takes the response's own list, and later pages append to that same
                    // list object.
                    if (page == 1) {
                        records = friendsBean.getResponse().getRecords();
                    } else {
                        records.addAll(friendsBean.getResponse().getRecords());
                    }
                    adapter.setRecords(records);
                    // The empty state follows the combined list, so it disappears once any page
                    // has returned records.
                    if (records.size() <= 0) {
                        no_content_lyout.setVisibility(View.VISIBLE);
                    } else {
                        no_content_lyout.setVisibility(View.GONE);
                    }
                } else {
                    // When a later page fails, the items already loaded stay on screen and only
                    // page 1 shows the empty state.
                    if (page == 1){no_content_lyout.setVisibility(View.VISIBLE);}
                    pageFailed = true;
                    Tools.showTip(GoodFriendsListActivity.this, friendsBean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {
                pageFailed = true;
                if (page == 1){no_content_lyout.setVisibility(View.VISIBLE);}
                Tools.showTip(GoodFriendsListActivity.this, "加载失败");
            }

            @Override
            public void onFinish() {
                // This is what ends either indicator, on success or failure. The page number
                // decides which one is closed.
                if (page == 1) {
                    goodfriendRecycleview.refreshComplete();
                } else {
                    goodfriendRecycleview.loadMoreComplete();
                }
                // For example, if a load-more of page 3 fails, page goes back to 2 and the next
                // onLoadMore asks for 3 again. pageFailed is cleared so the next request starts
                // without an error recorded.
                if (pageFailed && page > 1) {
                    page--;
                }
                pageFailed = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
        }
    }
}
