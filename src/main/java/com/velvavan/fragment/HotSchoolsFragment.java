/*
 * Extends FragmentListParent to page through popular schools. init assigns the list and
 * pull-to-refresh view, shows the cached first page and requests page 1. A header refresh resets
 * to page 1, and a footer load requests the next page; isDataFinsh allows only one footer request
 * at a time. Every response passes through jxData, which replaces the list on page 1 and appends
 * to it otherwise.
 */
package com.velvavan.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.velvavan.activity.SchoolDetailActivity;
import com.velvavan.activity.SearchSchool;
import com.velvavan.adapter.HotSchoolsAdapter;
import com.velvavan.data.Data;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.FragmentListParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

/**
 * Paged list of popular schools with a search row as the list header. The last page-1 response is
 * cached under "hotschool".
 */
public class HotSchoolsFragment extends FragmentListParent implements AdapterView.OnItemClickListener {
    private HotSchoolsAdapter adapter;
    /**
     * Number of the page last requested; onFailure steps it back so the same page is requested
     * again.
     */
    private int page = 1;
    private ArrayList<SchoolEntity> schools = new ArrayList<>();
    private ArrayList<SchoolEntity> sc_list;
    /**
     * False while a footer request is in flight; onFinish sets it back to true.
     */
    private boolean isDataFinsh = true;
    private View search_item;
    private int reshNum;

    @Override
    public int setContentView() {
        return R.layout.hotschools;
    }

    @Override
    public void init() {

        contentList = (ListView) contentView.findViewById(R.id.all_hotschools);
        mAbPullToRefreshView = (AbPullToRefreshView) contentView.findViewById(R.id.pullrefreshView);
        super.init();
        search_item = LayoutInflater.from(activity).inflate(R.layout.listview_search_item, null);
        contentList.addHeaderView(search_item);
        // Cached content is parsed first so the list fills before the network reply; since page is
        // still 1, jxData builds the adapter from it.
        if (Tools.getXmlCanchValues(activity, "hotschool") != null) {
            jxData(Tools.getXmlCanchValues(activity, "hotschool"));
        }
        getData();
    }

    public void reshListview(){
        if(adapter!=null){
            // With 10 or fewer schools the adapter is not notified.
            if(schools.size()>10){
                adapter.notifyDataSetChanged();
            }
        }

    }
    private void getData() {
        RequestInfo.getHotSchools(activity, page, hotpResponse);
    }

    OhStringCallbackListener hotpResponse = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            // Only page 1 is cached, so the cache always holds a first page and parsing it at
            // start rebuilds the list from scratch.
            if (page == 1) {
                Tools.setXmlCanchsValues(activity, "hotschool", content);
            }
            jxData(content);
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            // A failed page 3 steps back to 2, so the next footer load requests 3 again; a failed
            // page 1 stays at 1.
            if (page > 1) {
                page = page - 1;
            }
        }

        @Override
        public void onFinish() {
            isDataFinsh = true;
        }
    };

    private void jxData(String content) {
        sc_list = Data.jxHotschools(content);

        // Page 1 clears the old items so a header refresh replaces the list instead of appending
        // to it.
        if (page == 1 && schools.size() > 0) {
            schools.clear();
        }
        reshNum = sc_list.size();

        // Ten or more items means more pages may follow. Fewer items is the last page (setNone).
        if (reshNum >= 10) {
            setListFoot();
            footView.setText("正在推荐中...");

        } else if (reshNum < 10) {
            setNone();
            reshNum = 0;
        }

        schools.addAll(sc_list);

        if (page == 1) {
            // Each page 1 gets a new adapter; setSelection(1) scrolls past the search header to
            // the first school.
            adapter = new HotSchoolsAdapter(schools);
            contentList.setAdapter(adapter);
            contentList.setSelection(1);
            contentList.setOnItemClickListener(this);
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        reshNum = 0;
    }

    @Override
    public void onResume() {
        if(adapter!=null){
        adapter.notifyDataSetChanged();
    }
        super.onResume();

    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // If two footer loads fire before the reply, the second is ignored until onFinish clears
        // the flag.
        if (isDataFinsh) {
            isDataFinsh = false;
            page = page + 1;
            getData();
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        page = 1;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position == 0) {
            Intent intent = new Intent(activity, SearchSchool.class);
            startActivity(intent);
        } else {
            // position 0 is the search header, so school items start at position 1
            if (schools.size() >= position&&schools.get(position - 1).getId()!=0) {
                Intent intent = new Intent(activity, SchoolDetailActivity.class);
                intent.putExtra("url", "https://www.schools-app.example/common/newest/colleges/" + schools.get(position - 1).getId());
                intent.putExtra("entity", schools.get(position - 1));
                startActivity(intent);
            }
        }


    }

}
