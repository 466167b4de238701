/*
 * Shows, page by page, the friend list of the circle whose ID is set through setID, with a header
 * row that collapses and expands the list. onCreateView binds the views, and addOnclick sets up
 * the recycler, its load-more listener and an adapter over an empty list. Each onResume then
 * restarts from page 1. initData requests the current page and either replaces or extends records,
 * which the adapter shows only while open is true. The loading listener, the response callback and
 * the click handler all share page, isEnd, records and open.
 */
package com.velvavan.fragment.personcircleoffriends;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class FriendsFrigment extends Fragment implements View.OnClickListener {
    private View view;
    @Bind(R.id.unfold)
    ImageView unfold;
    @Bind(R.id.goodfriend_num_tv)
    TextView goodfriendNumTv;
    @Bind(R.id.goodfrieng_list)
    XRecyclerView goodfriengList;
    /**
     * Set when a page returns fewer than 8 records. From then on, load-more stops at once until a
     * reload from page 1 clears the flag.
     */
    private boolean isEnd = false;
    FriendsFrigmentAdapter adapter;
    @Bind(R.id.changenormal_rela)
    RelativeLayout changenormal_rela;
    /**
     * When false, the adapter is given an empty list, which hides the rows while records keeps the
     * data.
     */
    public boolean open = true;
    private Context context;
    /**
     * Records loaded across pages. Page 1 replaces the list with the server's, and later pages
     * append to it.
     */
    private List<FriendsFriendBean.response.records> records;
    private int page=1;
    /**
     * Circle id passed to each request and to the adapter. The adapter receives whatever value is
     * set when addOnclick runs.
     */
    private String ID;
    /**
     * Holds the instance most recently created by newInstance.
     */
    public static FriendsFrigment friendsFrigment;
    @Bind(R.id.goodfriends_TV)
    TextView goodfriends_TV;
    @Bind(R.id.no_content_lyout)
    LinearLayout no_content_lyout;
    public void setID(String ID) {
        this.ID = ID;
    }

    public static FriendsFrigment newInstance() {
        friendsFrigment = new FriendsFrigment();
        return friendsFrigment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so a later onCreateView reuses it and only rebinds the views
        // and registers listeners again.
        if (view == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.friendsfrigment, container, false);
        }
        ButterKnife.bind(this, view);
        addOnclick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, and pages appended earlier are replaced when
        // the response arrives.
        page = 1;
        isEnd = false;
        initData();
    }

    void addOnclick() {
        page=1;
        changenormal_rela.setOnClickListener(this);
        unfold.setOnClickListener(this);
        LinearLayoutManager commentRecyclemanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        goodfriengList.setLayoutManager(commentRecyclemanager);
        goodfriengList.setPullRefreshEnabled(false);
        goodfriengList.setLoadingMoreEnabled(true);
        goodfriengList.setLoadingMoreProgressStyle(12);

        goodfriengList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isEnd = false;
                initData();
            }

            @Override
            public void onLoadMore() {
                // Once the end is reached, this closes the loading indicator without a request and
                // leaves page unchanged.
                if (isEnd) {
                    goodfriengList.loadMoreComplete();
                    return;
                }
                page++;
                initData();
            }
        });

        // The adapter starts with an empty list, and the first successful response supplies the
        // real one.
        records = new ArrayList<>();
        adapter = new FriendsFrigmentAdapter(context,ID);
        adapter.setRecords(records);
        goodfriengList.setAdapter(adapter);
    }

    void initData() {
        HttpParams httpParams =new HttpParams();
        // Pages are numbered from 1, and each request asks for 15 records.
        httpParams.put("page",""+page);
        httpParams.put("per","15");
        RequestInfo.getImCircleDetailFriends(context, ID,httpParams,new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
                // Steps page back after a failed load-more, so the next attempt requests the same
                // page again. Page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                // ButterKnife.unbind nulls the views in onDestroyView, so a response that arrives
                // later must not touch them.
                if (goodfriengList == null) {
                    return;
                }
                goodfriengList.loadMoreComplete();
            }

            @Override
            public void onSuccess(String content) {
                if (goodfriengList == null) {
                    return;
                }
                FriendsFriendBean commentsBean = JSON.parseObject(content, FriendsFriendBean.class);
                if (commentsBean.getStatus() == 200) {
                    // Ends paging when a page has fewer than 8 records. With 15 requested, a full
                    // page of 15 continues and a page of 7 marks the end.
                    if (commentsBean.getResponse().getRecords().size() < 8) {
                        isEnd = true;
                    }
                    if(page==1)
                    {
                        records = commentsBean.getResponse().getRecords();
                    }
                    else
                    {
                        records.addAll(commentsBean.getResponse().getRecords());
                    }
                    // While the list is collapsed, the adapter gets an empty list, so new data
                    // stays hidden until the header is tapped.
                    adapter.setRecords(open ? records : new ArrayList<FriendsFriendBean.response.records>());
                    if (records == null) {
                    }else {
                        try {

                            // Shows the total loaded so far: 15 after a full first page, and 22
                            // after a second page of 7.
                            goodfriendNumTv.setText(""+records.size());
                        }catch (Exception e){
                            goodfriendNumTv.setText(""+0);
                        }
                    }
                    // When the stored u_id equals this circle's ID, the header gets a fixed label
                    // for the user's own friends.
                    if (Tools.getSharedPreferencesValues(getActivity(), "u_id") != null) {
                        //这是自己的朋友圈
                        if (Tools.getSharedPreferencesValues(getActivity(), "u_id").equals(""+ID)) {
                            goodfriends_TV.setText("我的好友");
                        }
                    }
                    // An empty list shows the no-content layout and hides the header row.
                    // Otherwise the header row is shown and the no-content layout is hidden.
                    if (records.size()>0){

                        no_content_lyout.setVisibility(View.GONE);
                        changenormal_rela.setVisibility(View.VISIBLE);

                    }else {
                        no_content_lyout.setVisibility(View.VISIBLE);
                        changenormal_rela.setVisibility(View.GONE);
                    }
                } else {
                    if (page == 1) {
                        no_content_lyout.setVisibility(View.VISIBLE);
                        changenormal_rela.setVisibility(View.GONE);
                    }
                    Tools.showTip(getActivity(), commentsBean.getMessage());
                }
                goodfriengList.loadMoreComplete();
            }

            @Override
            public void onFinish() {
                if (goodfriengList == null) {
                    return;
                }
                goodfriengList.loadMoreComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changenormal_rela:
                // Tapping the header swaps the icon and the adapter's list. records is left
                // untouched, so expanding shows everything loaded so far.
                if (open) {
                    unfold.setImageResource(R.drawable.open_list_icon);
                    adapter.setRecords(new ArrayList<FriendsFriendBean.response.records>());

                } else {

                    unfold.setImageResource(R.drawable.close_list_icon);
                    adapter.setRecords(records);
                }
                open = !open;
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Callbacks that run after this point rely on the
        // goodfriengList null check.
        ButterKnife.unbind(this);
    }
}
