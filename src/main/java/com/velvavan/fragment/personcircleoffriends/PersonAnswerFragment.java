/*
 * Shows a paged list of answers for one ID, fetched from the server 15 at a time into an
 * XRecyclerView that loads more at its bottom edge. onCreateView binds the views with ButterKnife,
 * then addOnclike sets up the list and adapter and resets the page, and then initData requests the
 * current page. The request callbacks share page, isEnd and records: page 1 replaces the list,
 * later pages append to it, and a failed request steps the page back. setID,
 * setOnCircleItemClickListener and setAnsweronclick must be called before onCreateView, because
 * initData sends ID and addOnclike hands the listeners to the adapter there.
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
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbLogUtil;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.PersonAnswerFragmentAdapter;
import com.velvavan.entity.PersonAnserBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.httputils.HttpParams;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.velvavan.viewholder.OnCircleItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PersonAnswerFragment extends Fragment {
    private View view;
    private List<PersonAnserBean.ResponseBean.RecordsBean> records;
    PersonAnswerFragmentAdapter adapter;

    OnCircleItemClickListener onCircleItemClickListener;

    private int page=1;
    @Bind(R.id.answer_xrecycleview)
    XRecyclerView answerXrecycleview;
    private boolean isEnd=false;
    public String ID;
    /**
     * Holds the most recent instance created by newInstance, and each call replaces it.
     */
    static public PersonAnswerFragment personAnswerFragment;
    @Bind(R.id.no_content_lyout)
    ScrollView no_content_lyout;
    private Context context;
    private PersonAnswerFragmentAdapter.Answeronclick answeronclick;
    public static PersonAnswerFragment  newInstance(){
        personAnswerFragment=new PersonAnswerFragment();
        return personAnswerFragment;
    }
    public void setID(String ID){
        this.ID=ID;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    public void setAnsweronclick(PersonAnswerFragmentAdapter.Answeronclick answeronclick) {
        this.answeronclick = answeronclick;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a recreated view hierarchy reuses the first
        // inflation and ButterKnife binds into it again.
        if(view==null){
            view=LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_personanswer,container,false);
        }
        ButterKnife.bind(this,view);
        addOnclike();
        initData();
        return view;
    }
    void addOnclike(){
        // Resetting to 1 makes the initData call that follows onCreateView fetch the first page,
        // even when the view is created again.
        page=1;
        LinearLayoutManager commentRecyclemanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        answerXrecycleview.setLayoutManager(commentRecyclemanager);
        // With pull-to-refresh off, paging happens only through onLoadMore.
        answerXrecycleview.setPullRefreshEnabled(false);
        answerXrecycleview.setLoadingMoreEnabled(true);
        answerXrecycleview.setLoadingMoreProgressStyle(12);
        answerXrecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                initData();
                isEnd=false;
            }

            @Override
            public void onLoadMore() {
                // only request the next page while the last one was not the end
                if(!isEnd){
                    page++;
                    initData();
                }else {
                    answerXrecycleview.loadMoreComplete();
                }
            }
        });
        // Starts with an empty list, so the adapter has something to show before the first
        // response arrives.
        records=new ArrayList<>();
        adapter=new PersonAnswerFragmentAdapter(context);
        adapter.setFeeds(records);
        adapter.setOnCircleItemClickListener(onCircleItemClickListener);
        adapter.setAnsweronclick(answeronclick);
        answerXrecycleview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
    public void setOnCircleItemClickListener(OnCircleItemClickListener onCircleItemClickListener){
        this.onCircleItemClickListener=onCircleItemClickListener;
    }
    /**
     * Redraws the rows from outside without reloading them, and does nothing until addOnclike has
     * created the adapter.
     */
    public void notyfiAdapter(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }

    }
    void initData(){
        HttpParams httpParams=new HttpParams();
        // Both paging values go as strings, with a fixed page size of 15.
        httpParams.put("page",page+"");
        httpParams.put("per","15");
        RequestInfo.getImCircleDetailAnswer(context, ID, httpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                AbLogUtil.i(context,content);
                // After onDestroyView, ButterKnife has nulled this field, so a response that
                // arrives once the view is gone is dropped here.
                if(no_content_lyout==null){
                    return;
                }
                PersonAnserBean personAnserBean=JSON.parseObject(content,PersonAnserBean.class);
                if(personAnserBean.getStatus()==200){
                    // The list counts as ended when a page brings fewer than 8 records. For
                    // example, 5 records set isEnd, so the next onLoadMore only stops the spinner,
                    // while 12 records leave it false.
                    if(personAnserBean.getResponse().getRecords().size()<8){
                        isEnd=true;
                    }
                    // Page 1 takes over the response's own list object, and later pages append to
                    // that object.
                    if(page==1){
                        records=personAnserBean.getResponse().getRecords();
                    }else {
                        records.addAll(personAnserBean.getResponse().getRecords());

                    }
                    adapter.setFeeds(records);
                    // The placeholder depends on the total accumulated so far, not on this page.
                    // INVISIBLE keeps the space it takes in the layout.
                    if(records.size()<=0){
                        no_content_lyout.setVisibility(View.VISIBLE);
                    }else {
                        no_content_lyout.setVisibility(View.INVISIBLE);
                    }
                }else {
                    // On a non-200 status the server's message is shown and page is left as it is.
                    Tools.showTip(getActivity(),personAnserBean.getMessage());
                    if(page==1){
                        no_content_lyout.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable e) {
                // Stepping back lets the next load-more ask for the same page again. For example,
                // a failed page 3 leaves page at 2, and onLoadMore raises it back to 3.
                if(page>1){
                    page--;
                }
                // getActivity() returns null once the fragment is detached, so the tip is skipped
                // then.
                if(getActivity()!=null){
                    Tools.showTip(getActivity(),"加载失败");
                }
            }

            @Override
            public void onFinish() {
                // Runs when the request answers. The footer spinner stops
                // whatever the outcome.
                if(answerXrecycleview!=null){
                    answerXrecycleview.loadMoreComplete();
                }
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which the null checks in the request callbacks
        // depend on.
        ButterKnife.unbind(this);
    }
}
