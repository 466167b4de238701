/*
 * Shows a paged list of pushed items, fetched from the server or, with no connection, read once
 * from the local "pushsave" table. Online, page 1 loads at start. Scrolling to the last row while
 * idle calls loadMore, and the loading flag keeps requests from overlapping. Each response is
 * appended to wzEntities, and a footer row is added once the list passes 10 items. Tapping a row
 * opens WzDetail for that item.
 */
package com.velvavan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbWifiUtil;
import com.obbevio.view.pullview.AbListViewFooter;
import com.velvavan.adapter.WzListViewAdapter;
import com.velvavan.data.Data;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class PushMessage extends ActivityParent implements AdapterView.OnItemClickListener {
    private ListView commentListView;
    private WzListViewAdapter adapter;
    private Table_Local table_Local;
    private List<WzEntity> wzEntities = new ArrayList<WzEntity>();
    /**
     * Last page requested. loadMore increments it before sending, and onFailure steps it back
     * while it is above 1.
     */
    private int page = 1;
    /**
     * Set before each request and cleared in both success and failure, so loadMore drops scroll
     * events while a page is in flight.
     */
    private boolean loading = false;
    private AbListViewFooter footView;
    private TextView nodata;
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_FLING:
                    break;
                case SCROLL_STATE_IDLE:
                    // Fires only when scrolling stops with the last row visible. A list with no
                    // rows never asks for more.
                    if (view.getCount() > 0 && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        // 加载更多数据
                        loadMore();
                    }
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    public int setContentView() {
        return R.layout.pushmessage;
    }

    @Override
    public void afertOp() {
        title.setBackgroundColor(getResources().getColor(R.color.white));
        title_content.setText("热门活动");
        setBacktoFinsh(R.drawable.blue_back);
        init();
    }



    private void init() {
        table_Local = new Table_Local(this,"pushsave");
        commentListView = (ListView) findViewById(R.id.sclist);
        nodata = (TextView) findViewById(R.id.nodata);
        commentListView.setOnScrollListener(onScrollListener);
        commentListView.setOnItemClickListener(this);
        // The no-data view shows until the first response or cached read decides otherwise.
        nodata.setVisibility(View.VISIBLE);
        setData();
    }



    OhStringCallbackListener abStringHttpResponseListener = new OhStringCallbackListener() {

        @Override
        public void onFinish() {

        }

        //  获取数据成功会调用这里
        @Override
        public void onSuccess(final String content) {
            loading = false;
            // This local list shadows the field. It holds only this page, while the field
            // accumulates every page.
            ArrayList<WzEntity> wzEntities = Data.jxNews(content);
            PushMessage.this.wzEntities.addAll(wzEntities);
            if (adapter == null) {
                adapter = new WzListViewAdapter(PushMessage.this.wzEntities,
                        PushMessage.this);
                commentListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // With more than 10 items in total, the footer is added once. At exactly 10 the
            // footer is left as it is.
            if (PushMessage.this.wzEntities.size() > 10) {
                // setListFoot adds a footer only if none exists, so later pages just reset its
                // text and spinner. For example, with 11 items or more, the same footer is reused.
                setListFoot();
                footView.getHeadImage().setVisibility(View.VISIBLE);
                footView.setText("正在推荐中...");
            } else if (PushMessage.this.wzEntities.size() < 10) {
                commentListView.removeFooterView(footView);
            }
            // An empty page after the footer exists turns the footer into the end-of-data message.
            // For example, page 3 returning nothing shows "没有数据了".
            if (wzEntities.isEmpty() && footView != null) {
                footView.getHeadImage().setVisibility(View.GONE);
                footView.setText("没有数据了");
            }
            if (PushMessage.this.wzEntities.isEmpty()) {
                nodata.setVisibility(View.VISIBLE);
            } else {
                nodata.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            loading = false;
            // Undoing the increment lets the next bottom scroll retry the same page.
            if (page > 1) {
                page--;
            }
            Toast.makeText(PushMessage.this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    };

    private void setData() {
        // With a connection, page 1 is requested. Without one, the cached rows become the list and
        // the table is then emptied, so cached rows are shown only once.
        if (AbWifiUtil.isConnectivity(activity)) {
            loading = true;
            RequestInfo.getPushList(activity,"1",abStringHttpResponseListener);
        } else {
            wzEntities = table_Local.selectAll();
            // More than 50 cached rows, for example 51, empties the table right away. The rows
            // already read are still displayed.
            if (wzEntities.size() > 50) {
                table_Local.delAll();
            }
            if (wzEntities.isEmpty()) {
                nodata.setVisibility(View.VISIBLE);
            } else {
                nodata.setVisibility(View.GONE);
            }
            adapter = new WzListViewAdapter(wzEntities, this);
            commentListView.setAdapter(adapter);
            commentListView.setOnItemClickListener(this);
            table_Local.delAll();
        }

    }

    private void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        page++;
        RequestInfo.getPushList(activity,""+page,abStringHttpResponseListener);
    }

    protected void setListFoot() {
        // The footer is created and added only while the list has no footer views, so repeated
        // calls never stack footers.
        if (commentListView.getFooterViewsCount() <= 0) {
            footView = new AbListViewFooter(activity);
            footView.setState(AbListViewFooter.STATE_LOADING);
            footView.setText("正在推荐中...");
            footView.setProgressWH(32);
            footView.setFooterProgressBarDrawable(activity.getResources()
                    .getDrawable(R.drawable.animtion_rote));
            commentListView.addFooterView(footView);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions at or past the data size, such as the footer row, are ignored.
        if (position >= wzEntities.size()) {
            return;
        }
        TextView title = (TextView) view.findViewById(R.id.wz_title);
        title.setTextColor(getResources().getColor(android.R.color.darker_gray));
        Intent intent = new Intent(this, WzDetail.class);
        // The detail screen gets the article URL built from the item id, the entity itself, and
        // contentType 0.
        intent.putExtra("url", "http://www.app-portal.example/common/newest/articles/" +wzEntities.get(position).getId());
        intent.putExtra("wzentity", wzEntities.get(position));
        intent.putExtra("contentType", 0);
        try {
            intent.putExtra("id", wzEntities.get(position).getId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        startAnimActivity(intent);
    }

}
