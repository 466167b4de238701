/*
 * Shows, page by page, the visitors of the circle whose ID is set through setID, grouped into
 * lists of visits made on the same day. onCreateView inflates and binds a new view, and addonclick
 * resets paging and creates the adapter over timelist. The first onResume after that triggers one
 * load. Each successful response passes through timeGroup, which splits that page's records into
 * day groups and appends them to timelist, the list the adapter displays.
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
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.VisitorFrigmentAdapter;
import com.velvavan.entity.VisitorBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.httputils.HttpParams;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class VisitorFrigment extends Fragment {
    private View view;
    @Bind(R.id.visitor_recycle)
    XRecyclerView visitorRecycle;
    private Context context;
    private List<VisitorBean.response.VisitorRecords> records;
    @Bind(R.id.no_content_lyout)
    LinearLayout no_content_lyout;
    private VisitorFrigmentAdapter adapter;
    /**
     * Day groups from all loaded pages, in the order they were loaded. The adapter holds this
     * list.
     */
    List<List<VisitorBean.response.VisitorRecords>> timelist = new ArrayList<>();
    private int page=1;
    private boolean isend = false;
    private boolean loaded = false;

    /**
     * The instance most recently created by newInstance.
     */
    public static VisitorFrigment visitorFrigment;

    public void setID(String ID) {
        VisitorFrigment.ID = ID;
    }

    /**
     * This field is static, so every instance shares one ID, and calling setID on any instance
     * sets it for all.
     */
    public static String ID;

    public static VisitorFrigment newInstance() {
        visitorFrigment = new VisitorFrigment();
        return visitorFrigment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.visitorfrigment, container, false);
        ButterKnife.bind(this, view);
        addonclick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // loaded allows one automatic load per view. addonclick clears it when a new view is
        // created, so resuming without a new view does not fetch again.
        if (!loaded) {
            loaded = true;
            initData();
        }
    }

    void addonclick() {
        page=1;
        isend = false;
        loaded = false;
        LinearLayoutManager commentRecyclemanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        visitorRecycle.setLayoutManager(commentRecyclemanager);
        visitorRecycle.setPullRefreshEnabled(false);
        visitorRecycle.setLoadingMoreEnabled(true);
        visitorRecycle.setLoadingMoreProgressStyle(12);


        visitorRecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                if (isend) {
                    visitorRecycle.loadMoreComplete();
                    return;
                }
                page++;
                initData();
            }
        });

        adapter = new VisitorFrigmentAdapter(context);


        records = new ArrayList<>();
        // timelist is recreated here and handed to the adapter, so each new view starts with no
        // groups.
        timelist = new ArrayList<>();

        adapter.setRecords(timelist);

        visitorRecycle.setAdapter(adapter);
    }

    void initData() {

        HttpParams httpParams =new HttpParams();
        httpParams.put("page",""+page);
        httpParams.put("per","15");
        RequestInfo.getImCircleDetailVisitor(context, ID,httpParams,new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
                // Steps page back after a failed load-more, so the next attempt requests the same
                // page.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(String content) {
                if (visitorRecycle == null) {
                    return;
                }
                VisitorBean commentsBean = JSON.parseObject(content, VisitorBean.class);
                if (commentsBean.getStatus() == 200) {
                    // A page with fewer than 8 of the 15 requested records marks the end, after
                    // which onLoadMore stops requesting.
                    if (commentsBean.getResponse().getRecords().size() < 8) {
                        isend = true;
                    }
                    // records holds only the current page, and timeGroup clears it after grouping.
                    records = commentsBean.getResponse().getRecords();
                    timeGroup();
                } else {
                    if (page == 1) {
                        no_content_lyout.setVisibility(View.VISIBLE);
                    }

                    Tools.showTip(getActivity(), commentsBean.getMessage());
                }

                visitorRecycle.loadMoreComplete();

            }

            @Override
            public void onFinish() {
                if (visitorRecycle != null) {
                    visitorRecycle.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Walks the current page in order and keys each record by the text of access_time before the
     * first space. A new group starts whenever the key differs from the previous record's key.
     * Example: keys d1, d1, d2 give groups [r0, r1] and [r2]. r0 starts a group and r1 joins it.
     * r2 closes that group into timelist and starts another, and the last open group is added
     * after the loop. Finally, the no-content layout is shown only if timelist is still empty.
     */
    public void timeGroup() {
        List<VisitorBean.response.VisitorRecords> visttorrecords = new ArrayList<>();
        String vistors = "";

        for (int i = 0; i < records.size(); i++) {
            String[] time = records.get(i).getAccess_time().split(" ");
            if (time[0].equals(vistors)) {
                visttorrecords.add(records.get(i));
            } else {
                // The first record has no earlier group to close, so nothing is added when i is 0.
                if (i != 0) {
                    timelist.add(visttorrecords);
                }
                visttorrecords = new ArrayList<>();
                visttorrecords.add(records.get(i));

            }
            vistors = time[0];

        }
        // Adds the last open group. An empty page adds nothing.
        if (records != null && records.size() > 0) {
            timelist.add(visttorrecords);
        }

        adapter.setRecords(timelist);
        // Clearing records after grouping keeps it to one page at a time.
        records.clear();
        if (timelist.size() > 0) {
            no_content_lyout.setVisibility(View.GONE);

        } else {
            no_content_lyout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
