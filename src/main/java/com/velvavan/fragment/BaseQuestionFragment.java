/*
 * Shows one question category for the user's school: a banner of ad images on top and a vertically
 * scrolling list of question feeds below. init binds the views, reads the school id from shared
 * preferences and the category from the arguments, then requests page 0. A 200 reply is parsed
 * into a QuestionMainEntity, and initViewDate fills the banner and appends the feeds. The list
 * adapter reads the fragment's feed_list directly, so it shows whatever has been appended, and
 * each row's tags are rebuilt by initTagView on every bind.
 */
package com.velvavan.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.FeedEntity;
import com.velvavan.entity.QuestionMainEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.TagsLayout;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class BaseQuestionFragment extends FragmentParent{

    @Bind(R.id.banner_one)
    CustomBanner banner_one;

    @Bind(R.id.xrv_question_info)
    XRecyclerView xrv_question_info;

    private int school_id;
    private String category;

    private List<FeedEntity> feed_list = new ArrayList<>();

    /**
     * The category travels in the arguments bundle, which the fragment framework keeps when it
     * recreates the fragment. init reads it back, so getInstance is how an instance with a
     * category is made.
     */
    public static BaseQuestionFragment getInstance(String category){
        BaseQuestionFragment baseQuestionFragment = new BaseQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category",category);
        baseQuestionFragment.setArguments(bundle);
        return baseQuestionFragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_question_base;
    }

    /**
     * ButterKnife.bind must run first, because the request callback leads to initViewDate writing
     * to banner_one and xrv_question_info. The stored school_id has to parse as an integer;
     * otherwise Integer.parseInt throws and init stops.
     */
    @Override
    public void init() {
        ButterKnife.bind(this,contentView);

        //获取学校id
        school_id = Integer.parseInt(Tools.getSharedPreferencesValues(getContext(),"school_id"));
        category = getArguments().getString("category");

        //获取网络信息
        initNetInfo(0);
    }

    /**
     * 获取网络信息
     */
    private void initNetInfo(int page) {
        // All parameters are sent as strings; page is the only part that varies between calls.
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("school_id",school_id+"");
        ohHttpParams.put("category",category);
        ohHttpParams.put("page",page+"");
        ohHttpParams.put("per","");
        RequestInfo.getQuestionMainPage(getActivity(), ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // Only a status of 200 is acted on. Other statuses, failures and the finish
                // callback leave the screen as it was.
                if(jsonObject.getInteger("status")==200){
                    JSONObject object = jsonObject.getJSONObject("response");
                    QuestionMainEntity questionMainEntity = JSON.parseObject(object.toString(),QuestionMainEntity.class);
                    initViewDate(questionMainEntity);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }
        });


    }

    /**
     * Feeds are appended to feed_list and never replaced, so a second reply would add its rows
     * after the first. The banner and the list setup are both redone on each call.
     */
    private void initViewDate(QuestionMainEntity questionMainEntity) {
        //上部广告信息
        List<AdsEntity> ads_list = questionMainEntity.getTop_ads();
        initBanner(ads_list);

        //问题列表
        List<FeedEntity> newFeeds = questionMainEntity.getFeeds();
        if(newFeeds.size()>0){
            feed_list.addAll(newFeeds);
        }
        initXrvView();
    }


    /**
     * Each call installs a fresh layout manager, loading listener and adapter on the same recycler
     * view. The adapter keeps no copy of the data and reads feed_list on every bind.
     */
    private void initXrvView() {
        //设置xrv
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv_question_info.setLayoutManager(layoutManager);
        xrv_question_info.setLoadingMoreEnabled(true);
        xrv_question_info.setLoadingMoreProgressStyle(12);
        xrv_question_info.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });

        XRVAdapter xrvAdapter = new XRVAdapter();
        xrv_question_info.setAdapter(xrvAdapter);
    }

    /**
     * Collects only the image URL of each ad. With no ads the banner is left without pages.
     */
    private void initBanner(List<AdsEntity> ads_list) {
        List<String> str_list = new ArrayList<>();
        if(ads_list.size()>0){
            for(AdsEntity adsEntity : ads_list){
                str_list.add((adsEntity.getImage()));
            }
            initBannerView(str_list);

        }
    }

    /**
     * 初始化一个Banner
     * @param list
     */
    private void initBannerView(List<String> list) {
        banner_one.setPages(new CustomBanner.ViewCreator<String>() {
            @Override
            public View createView(Context context, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }

            @Override
            public void updateUI(Context context, View view, int position, String data) {
                Glide.with(context).load(data).into(((ImageView)view));
            }
        },list);
        // Pages turn automatically every 3000 ms only when there are at least two; a single image
        // stays still.
        if(list.size()>1){
            banner_one.startTurning(3000);
        }else{
            banner_one.stopTurning();
        }

    }


    /**
     * Adds one white text view per tag, in list order. Each has a gradient background, 10 px side
     * padding and a 5 px top and bottom margin.
     */
    private void initTagView(TagsLayout tag_question,List<String> tag_list) {
        // 复用的条目先清掉旧标签
        tag_question.removeAllViews();
        for(int i = 0;i<tag_list.size();i++){
            TextView textView = new TextView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,5,0,5);
            textView.setLayoutParams(lp);
            textView.setText(tag_list.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.shap_gradient_blue);
            textView.setPadding(10,0,10,0);
            tag_question.addView(textView,lp);
        }
    }

    /**
     * An inner, non-static class, so it can read feed_list and getActivity from the enclosing
     * fragment. It has a single view type.
     */
    public class XRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_basequestion,parent,false);
            return new InfoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns InfoViewHolder.
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            // Each row reads the item at the same position in feed_list, which matches
            // getItemCount returning that list's size.
            Glide.with(getActivity()).load(feed_list.get(position).getAvatar()).into(infoViewHolder.civ_base_head);
            infoViewHolder.tv_base_name.setText(feed_list.get(position).getCreator_name());
            infoViewHolder.tv_base_time.setText(feed_list.get(position).getCreated_at());
            infoViewHolder.tv_base_school.setText(feed_list.get(position).getSchool_name());
            infoViewHolder.tv_base_question.setText(feed_list.get(position).getContent());
            infoViewHolder.tv_base_watchman.setText(feed_list.get(position).getSelected_msg());

            //标签
            List<String> tag_list = feed_list.get(position).getTags();
            initTagView(infoViewHolder.tag_question,tag_list);

        }

        @Override
        public int getItemCount() {
            return feed_list.size();
        }

        /**
         * 基础问题内容
         */
        class InfoViewHolder extends RecyclerView.ViewHolder{
            @Bind(R.id.civ_base_head)                   //头像
            CircleImageView civ_base_head;

            @Bind(R.id.civ_base_sex)                    //性别
            CircleImageView civ_base_sex;

            @Bind(R.id.tv_base_name)                    //用户名
            TextView tv_base_name;

            @Bind(R.id.tv_base_time)                    //时间
            TextView tv_base_time;

            @Bind(R.id.tv_base_school)                  //学校
            TextView tv_base_school;

            @Bind(R.id.tv_base_question)                //问题内容
            TextView tv_base_question;

            @Bind(R.id.tv_base_watchman)
            TextView tv_base_watchman;

            @Bind(R.id.tag_question)                    //标签
            TagsLayout tag_question;

            @Bind(R.id.civ_base_one)
            CircleImageView civ_base_one;

            @Bind(R.id.civ_base_two)
            CircleImageView civ_base_two;

            @Bind(R.id.civ_base_three)
            CircleImageView civ_base_three;

            @Bind(R.id.tv_base_number)
            TextView tv_base_number;

            @Bind(R.id.ll_base_toquestion)
            LinearLayout ll_base_toquestion;

            public InfoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
