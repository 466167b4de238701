/*
 * Shows the advisers of one channel in a two-column grid, with a country strip, an ad slider, a
 * questionnaire pager and a sort/organisation filter bar stacked above the adviser cards and a
 * load-more footer below them. init reads the channel from the intent; initHttpTask builds either
 * the channel ("home") URL or the filter URL from the shared fields channelId, httpType, orgId,
 * orgType, order and page; httpSuccess merges the JSON into the lists; and notifyData refreshes
 * the adapter and the header holders it captured. A country tap reloads page 1 directly, while a
 * filter pick goes through the pull-to-refresh layout. Two Handlers toggle the back-to-top button
 * by scroll distance and collapse the footer once the last page is shown. Tapping an adviser's
 * chat icon opens a private conversation and stores the adviser in a local table.
 */
package com.velvavan.activity.consult;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.activity.Login;
import com.velvavan.adapter.consult.NewSurveyViewHolder;
import com.velvavan.app.AppApplication;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.AdviserBean;
import com.velvavan.entity.AdviserNew;
import com.velvavan.entity.Channel;
import com.velvavan.entity.NewQuestionnaire;
import com.velvavan.entity.OrgFilter;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;
import com.velvavan.viewholder.AdsViewHolder;
import com.velvavan.viewholder.BottomViewHolder;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConsultSecondActivity extends SimpleListActivity {

    /**
     * Channel id passed in the intent. channelId is compared with it to tell the "all countries"
     * view from a single country, which decides label colours and whether the country strip is
     * replaced.
     */
    private int allcountrychannelId;//所有国家channelId
    /**
     * Channel currently requested. It starts equal to allcountrychannelId and is changed only by
     * taps in the country strip.
     */
    private int channelId;
    private String channelName;

    /**
     * Page size sent as the per parameter. A response with fewer advisers than this marks the last
     * page.
     */
    private final int per = 6;

    private List<AdsEntity> adsList = new ArrayList<>();
    private List<NewQuestionnaire> surveyList = new ArrayList<>();
    private List<AdviserNew> adviserList = new ArrayList<>();
    private List<Channel> channelList = new ArrayList<>();
    private List<OrgFilter> filterList = new ArrayList<>();
    private List<List<AdviserNew>> adviserNew_Lsit = new ArrayList<>();


    private boolean adsHttpFlag = false;
    private boolean mainHttpFlag = false;
    private boolean isfirstLoad = true;
    /**
     * Chat target id read from the intent (default 0). The header's right-hand text uses it as the
     * targetId of the conversation it opens.
     */
    private int serviceid;

    private AdsViewHolder adsViewHolder;
    /**
     * The holders below are captured when the adapter creates them, so notifyData can refresh the
     * header rows without rebinding them.
     */
    private ConsultSecondAdapter.CountryViewHolder countryViewHolder;
    private ConsultSecondAdapter.FilterViewHolder filterViewHolder;
    private NewSurveyViewHolder newSurveyViewHolder;
    /**
     * "home" requests sub_channel.json and also refreshes filters, surveys and channels. Any other
     * value, set to "filter" by the dropdowns, requests filter_results.json with orgId, orgType
     * and order.
     */
    private String httpType = "home";
    private String orgType = "";
    private int orgId;
    private AdviserBean adviserBean;


    private String order = "";
    private PopupWindow mPopupWindow;
    private View contentView;
    /**
     * Message code that makes mHander collapse the footer row.
     */
    private static final int CLOSSWINDOW = 3213;
    private int orgIndex = 0;
    /**
     * Static, so every instance of this screen writes chat-opened advisers to the same "adviser"
     * table.
     */
    public static Table_Local table_local = new Table_Local(AppApplication.mAppApplication, "adviser");
    private MyDialog alertDialog;
    /**
     * Set by a channel tap and consumed by the next notifyData, which then scrolls toward the
     * first adviser cards.
     */
    private boolean skiptoposion = false;
    private boolean change = false;
    /**
     * Root of the footer row, remembered while the last page is shown so it can be shrunk to 0x0.
     * rootParams keeps its original layout params so a later bind can restore them.
     */
    private RelativeLayout view;
    private ViewGroup.LayoutParams rootParams;

    @Override
    protected void init() {
        headerLay.setBackgroundResource(R.color.login_yellow);
        statusBar.setBackgroundResource(R.color.login_yellow);
        // Both extras default to 0 and null when absent, so the channel id and title must come
        // from the caller.
        allcountrychannelId = getIntent().getIntExtra("id", 0);
        channelName = getIntent().getStringExtra("title");
        channelId = allcountrychannelId;
        // First-page URL for the channel. page comes from the base class, and initHttpTask
        // rebuilds this string before every request.
        httpUrl = "https://www.velvavan.com/api/v1.2.6/adviser/homes/sub_channel.json?" +
                "channel_id=" + channelId +
                "&user_id=" + appContext.userId +
                "&page=" + page +
                "&per=" + per;
        contentHeaderLeftImg.setPadding(UIUtil.dip2px(this, 15), UIUtil.dip2px(this, 15), UIUtil.dip2px(this, 15), UIUtil.dip2px(this, 15));
        contentHeaderLeftImg.setImageResource(R.drawable.consult_icon_return);
        contentHeaderCenterText.setText(channelName);
        contentHeaderCenterText.setTextColor(Color.parseColor("#3B0303"));
        contentHeaderRightText.setText("投诉建议");
        contentHeaderRightText.setTextColor(Color.parseColor("#3B0303"));
        // Customer-service chat target. It stays 0 if the caller does not pass it.
        serviceid = getIntent().getIntExtra("serviceid", 0);
        setHasPtr(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollY adds up every dy since the last reset to 0 (back-to-top tap or refresh).
                // The value is an estimate of the offset, not read from the view.
                scrollY += dy;//移动距离
                // Below 410 px of accumulated scroll, message 0 hides the back-to-top button; at
                // 410 or more, message 1 shows it. For example, three flings of 150 px give 450
                // and show it.
                if (scrollY < 410) {
                    handler.obtainMessage(0).sendToTarget();
                } else {
                    handler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the footer as the last item asked for a
                // span and the last page already loaded. lastVisibleItem is set as a side effect
                // of getSpanSize.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && isEnd) {
                    // Waits one second off the main thread, then posts CLOSSWINDOW so mHander
                    // shrinks the footer on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                mHander.obtainMessage(CLOSSWINDOW).sendToTarget();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        // Two spans per row: adviser cards take one span each (two per row), and every header row
        // and the footer take both.
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Records each position the layout asks about. The scroll listener compares it
                // with the item count to detect the footer.
                lastVisibleItem = position;//获取最是一个limtId
                // Positions 4 to adviserList.size()+3 are advisers and get span 1; every other
                // position gets span 2. With 3 advisers: positions 4, 5 and 6 are half width, and
                // 0 to 3 and the footer at 7 are full width.
                return adviserList.size() + 4 > position && position > 3 ? 1 : 2;
            }
        });
        adapter = new ConsultSecondAdapter();
    }

    @Override
    protected void initHttpTask() {
        // The channel last tapped stays for load-more pages, refreshes and the sort/organisation filters.
        change = false;
        // The home URL ignores the filter fields; the filter URL adds item_id, item_type and
        // order, with an empty item_type and item_id 0 meaning "all organisations".
        if (httpType.equals("home")) {
            httpUrl = "https://www.velvavan.com/api/v1.2.6/adviser/homes/sub_channel.json?" +
                    "channel_id=" + channelId +
                    "&user_id=" + appContext.userId +
                    "&page=" + page +
                    "&per=" + per;
        } else {
            httpUrl = "https://www.velvavan.com/api/v1.2.6/adviser/homes/filter_results.json?" +
                    "channel_id=" + channelId +
                    "&user_id=" + appContext.userId +
                    "&page=" + page +
                    "&per=" + per +
                    "&item_id=" + orgId +
                    "&item_type=" + orgType +
                    "&order=" + order;
        }
        // Adviser request goes through the base class. The ad slider is fetched separately on
        // every call, including load-more pages.
        setHttpRequset("get", httpUrl, null);
        adsHttpTask();
    }

    @Override
    protected void httpSuccess(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        // Responses whose status is not 200 leave all lists and the adapter unchanged.
        if (jsonObject.getInteger("status") == 200) {
            prePage = page;
            jsonObject = jsonObject.getJSONObject("response");
            // On a refresh the adviser list is cleared. Filters and surveys are cleared only in
            // home mode, and the channel strip only on the all-countries channel, so picking one
            // country keeps the strip from the all-countries response.
            if (isPullDown) {
                adviserList.clear();
                if (httpType.equals("home")) {
                    filterList.clear();
                    surveyList.clear();
                    if (channelId == allcountrychannelId)
                        channelList.clear();
                }
            }
            // Fewer than per advisers means no further page. For example, 4 advisers with per 6
            // sets isEnd, which hides the "load more" text and allows the footer to collapse.
            if (jsonObject.getJSONArray("advisers").size() < per) {
                isEnd = true;
            } else {
                isEnd = false;
            }
            // Page 1 replaces adviserList with a new list; later pages append to the current one.
            if (page == 1) {
                adviserList = JSON.parseArray(jsonObject.getJSONArray("advisers").toJSONString(), AdviserNew.class);
                // Questionnaires, organisation filters and channels are read only in home mode;
                // filter responses leave them as they were.
                if (httpType.equals("home")) {
                    List<NewQuestionnaire> newQuestionnaireList = JSON.parseArray(jsonObject.getJSONArray("questionnaires").toJSONString(), NewQuestionnaire.class);
                    final JSONArray jsonArray3 = jsonObject.getJSONArray("questionnaires");
                    if (jsonArray3.size() > 0) {
                    }
                    surveyList.addAll(newQuestionnaireList);
                    filterList = JSON.parseArray(jsonObject.getJSONArray("org_filter").toJSONString(), OrgFilter.class);
                    // The channel strip is replaced only for the all-countries channel, keeping
                    // the full list of countries visible after one is picked.
                    if (channelId == allcountrychannelId)
                        channelList = JSON.parseArray(jsonObject.getJSONArray("channels").toJSONString(), Channel.class);
                }
            } else {
                // Load-more pages append their advisers, which grows getItemCount and pushes the
                // footer down.
                List<AdviserNew> tempList = JSON.parseArray(jsonObject.getJSONArray("advisers").toJSONString(), AdviserNew.class);
                adviserList.addAll(tempList);
                adviserNew_Lsit.clear();
                adviserNew_Lsit.add(adviserList);
            }
            notifyData();
        }
    }


    @Override
    protected void httpFail() {

    }

    @Override
    protected void setIsImerse() {
        isImmerse = false;
    }

    @Override
    protected void setAllClick() {
        // Keeps the base class listeners and adds this screen's header and back-to-top handlers.
        super.setAllClick();
        contentHeaderLeftImg.setOnClickListener(this);
        contentHeaderRightText.setOnClickListener(this);
        toTopBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_to_top:
                // Jumps to the top and resets the accumulated scroll, so the next scroll hides the
                // button again.
                recyclerView.scrollToPosition(0);
                scrollY = 0;
                break;
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.content_header_right_text:
                // Logged-in users open a private chat with customer service, but only when a
                // cached "true_name" exists. Logged-out users are sent to Login.
                if (appContext.isLogin()) {   //判断已经登陆
                    if (Tools.getXmlCanchValues(this, "true_name") != null) {
                        Uri uri = Uri.parse("rong://" + getApplicationInfo().processName).buildUpon()//"rong://com.velvavan"
                                .appendPath("conversation")
                                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                                .appendQueryParameter("targetId", serviceid + "")                //serviceId
                                .appendQueryParameter("title", Tools.getXmlCanchValues(this, "true_name")) //名字
                                .build();
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(this, Login.class));
                }
                break;
        }
    }

    /**
     * Rebinds the whole grid, then pushes new data into the captured header holders. The header
     * updates run only after a refresh, because load-more pages change advisers only.
     */
    private void notifyData() {
        adapter.notifyDataSetChanged();
        if (adsViewHolder != null && isPullDown) {
            adsViewHolder.setAdsViewPagerAdapter(adsList, adsViewHolder.viewpager, 5000);
        }
        if (countryViewHolder != null && isPullDown) {
            countryViewHolder.recyclerView.getAdapter().notifyDataSetChanged();
        }
        if (newSurveyViewHolder != null && isPullDown) {
            newSurveyViewHolder.showNewSurveyViewHolder(surveyList);
        }
        // Only the first refresh after the filter row exists scrolls back to the top; isfirstLoad
        // then stays false for the life of the screen.
        if (filterViewHolder != null && isPullDown && isfirstLoad) {
            recyclerView.scrollToPosition(0);
            scrollY = 0;
            isfirstLoad = false;
        }
        // After a channel tap, scrolls toward the adviser cards. The target is 3 + min(size, 3): 1
        // adviser gives position 4, 2 give 5, and 3 or more give 6. With no advisers it does not
        // scroll.
        if (skiptoposion) {
            skiptoposion = false;
            if (adviserList.size() >= 3) {
                recyclerView.scrollToPosition(6);
            } else if (adviserList.size() == 2) {
                recyclerView.scrollToPosition(5);
            } else if (adviserList.size() == 1) {
                recyclerView.scrollToPosition(4);
            }
        }
    }


    /**
     * Ad slider request. Its result is applied only while isPullDown is set, so ads change on
     * refreshes and are ignored on load-more pages.
     */
    private void adsHttpTask() {
        RequestInfo.initDoGet(this, "https://www.velvavan.com/api/v1.2.6/ads/adviser_homes_sub_slide_app.json", new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    if (isPullDown) {
                        adsList.clear();
                        // Replaces the ad list with the "records" array and hands it to the
                        // ViewPager holder with 5000 as the third argument, if that holder has
                        // been created.
                        adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                        if (adsViewHolder != null && isPullDown) {
                            adsViewHolder.setAdsViewPagerAdapter(adsList, adsViewHolder.viewpager, 5000);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Fixed row layout: 0 country strip, 1 ads, 2 surveys, 3 filter bar, 4 onward advisers, and
     * the footer last. Every position check below depends on this order.
     */
    public class ConsultSecondAdapter extends RecyclerView.Adapter {
        private final int TYPE_HEADER = 0;
        private final int TYPE_ADS = 1;
        private final int TYPE_SURVEY = 2;
        private final int TYPE_ADVISER = 3;
        private final int TYPE_BOTTOM = 4;
        private final int TYPE_FILTER = 5;
        /**
         * Inflater shared by the outer adapter and the country strip's inner adapter.
         */
        private LayoutInflater inflater = LayoutInflater.from(ConsultSecondActivity.this);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_HEADER:
                    // Header holders are kept in activity fields so notifyData can update them
                    // after a refresh.
                    countryViewHolder = new CountryViewHolder(inflater.inflate(R.layout.item_country_list, parent, false));
                    holder = countryViewHolder;
                    break;
                case TYPE_ADS:
                    adsViewHolder = new AdsViewHolder(inflater.inflate(R.layout.single_viewpager, parent, false), adsList);
                    holder = adsViewHolder;
                    break;
                case TYPE_SURVEY:
                    newSurveyViewHolder = new NewSurveyViewHolder(inflater.inflate(R.layout.item_survey_viewpager_new, parent, false), ConsultSecondActivity.this);
                    holder = newSurveyViewHolder;
                    break;
                case TYPE_ADVISER:
                    holder = new ConsultHoudlerviewhoudler(inflater.inflate(R.layout.consulthoudleradapter, parent, false));
                    break;
                case TYPE_BOTTOM:
                    holder = new BottomViewHolder(inflater.inflate(R.layout.item_list_bottom, parent, false));
                    break;
                case TYPE_FILTER:
                    filterViewHolder = new FilterViewHolder(inflater.inflate(R.layout.item_filter, parent, false));
                    holder = filterViewHolder;
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Binding goes by position, matching getItemViewType, so each cast below holds as long
            // as that order is kept.
            if (position == 0) {
                CountryViewHolder holder1 = (CountryViewHolder) holder;
                // The "all countries" label is black when the all-countries channel is selected
                // and gray otherwise.
                if (channelId == allcountrychannelId) {
                    holder1.textView.setTextColor(getResources().getColor(R.color.black));
                } else {
                    holder1.textView.setTextColor(getResources().getColor(R.color.gray_text_ba));
                }
            } else if (position == 1) {
            } else if (position == 2) {
                NewSurveyViewHolder holder1 = (NewSurveyViewHolder) holder;
                holder1.showNewSurveyViewHolder(surveyList);
                // Both survey views are hidden when there are no questionnaires, for example in
                // filter mode after a refresh cleared them.
                if (surveyList.size() == 0) {
                    holder1.item_Relative.setVisibility(View.GONE);
                    holder1.item_linear.setVisibility(View.GONE);
                } else {
                    holder1.item_Relative.setVisibility(View.VISIBLE);
                    holder1.item_linear.setVisibility(View.VISIBLE);
                }
            } else if (position == 3) {
                FilterViewHolder holder1 = (FilterViewHolder) holder;
            } else if (position == getItemCount() - 1) {
                BottomViewHolder mHolder = (BottomViewHolder) holder;
                // On the last page the footer text is hidden and its root is remembered for
                // mHander to collapse. Otherwise the text reads "load more" and a collapsed root
                // gets its original params back.
                if (isEnd) {
                    mHolder.bottomText.setVisibility(View.GONE);
                    view = mHolder.root;
                } else {
                    mHolder.bottomText.setVisibility(View.VISIBLE);
                    mHolder.bottomText.setText("加载更多");
                    if (mHolder.root == view && rootParams != null) {
                        view.setLayoutParams(rootParams);
                    }
                }
            } else {
                ConsultHoudlerviewhoudler mHodler = (ConsultHoudlerviewhoudler) holder;
                // Adviser positions start after the four header rows, so position 4 binds
                // adviserList index 0.
                mHodler.showConsultHoudlerviewhoudler(adviserList.get(position - 4));
            }

        }


        @Override
        public int getItemCount() {
            // Four header rows plus the footer. For example, 2 advisers give 7 items, with the
            // footer at position 6.
            return adviserList.size() + 5;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps positions to types in the same order that onBindViewHolder casts them.
            return position == 0 ? TYPE_HEADER : (position == 1 ? TYPE_ADS : (position == 2 ? TYPE_SURVEY : (position == 3 ? TYPE_FILTER : (position == getItemCount() - 1 ? TYPE_BOTTOM : TYPE_ADVISER))));
        }

        /**
         * Horizontal strip made of an "all countries" button followed by one entry per channel in
         * channelList.
         */
        class CountryViewHolder extends RecyclerView.ViewHolder {
            LinearLayout btn;
            TextView textView;
            RecyclerView recyclerView;
            private final int TYPE_ALL = 0;
            private final int TYPE_COUNTRY = 1;

            CountryViewHolder(View itemView) {
                super(itemView);
                btn = (LinearLayout) itemView.findViewById(R.id.root);
                textView = (TextView) itemView.findViewById(R.id.tv_all_country);
                // Back to the all-countries channel in home mode, reloading page 1 without the
                // pull animation.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change = true;
                        channelId = allcountrychannelId;
                        httpType = "home";
                        refreshRecyclerViewWithNoPull();
                        // Set after the reload is started, so the scroll to the advisers happens
                        // on the next notifyData.
                        skiptoposion = true;
                    }
                });
                recyclerView = (RecyclerView) itemView.findViewById(R.id.rv);
                recyclerView.setLayoutManager(new LinearLayoutManager(ConsultSecondActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // Inner adapter over channelList. Only TYPE_COUNTRY is ever returned by
                // getItemViewType, so onCreateViewHolder always builds a SingleCountryViewHolder.
                recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        RecyclerView.ViewHolder holder = null;
                        switch (viewType) {
                            case TYPE_COUNTRY:
                                holder = new SingleCountryViewHolder(inflater.inflate(R.layout.item_sigle_country, parent, false));
                                break;
                        }
                        return holder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                        SingleCountryViewHolder holder1 = (SingleCountryViewHolder) holder;
                        Glide.with(ConsultSecondActivity.this).load(channelList.get(position).getPic()).into(holder1.imageView);
                        // The selected channel's name is black and the others are gray, compared
                        // by channel id.
                        if (channelId == channelList.get(position).getId()) {
                            holder1.textView.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            holder1.textView.setTextColor(getResources().getColor(R.color.gray_text_ba));
                        }
                        holder1.textView.setText(channelList.get(position).getName());
                        // Switches to this country in home mode and reloads page 1. The channel
                        // list is kept because channelId no longer equals allcountrychannelId.
                        holder1.btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                change = true;
                                channelId = channelList.get(position).getId();
                                httpType = "home";
                                refreshRecyclerViewWithNoPull();
                                skiptoposion = true;
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        return channelList.size();
                    }

                    @Override
                    public int getItemViewType(int position) {
                        return TYPE_COUNTRY;
                    }
                });
            }

            class SingleCountryViewHolder extends RecyclerView.ViewHolder {
                ImageView imageView;
                TextView textView;
                LinearLayout btn;

                SingleCountryViewHolder(View itemView) {
                    super(itemView);
                    imageView = (ImageView) itemView.findViewById(R.id.iv_country);
                    textView = (TextView) itemView.findViewById(R.id.tv_country);
                    btn = (LinearLayout) itemView.findViewById(R.id.root);
                }
            }
        }

        /**
         * Filter bar with two dropdowns: sort order on the left image, organisation on the right.
         */
        class FilterViewHolder extends RecyclerView.ViewHolder {
            ImageView item_right_image;
            ImageView item_image;

            public FilterViewHolder(View itemView) {
                super(itemView);
                item_right_image = (ImageView) itemView.findViewById(R.id.item_right_image);
                item_image = (ImageView) itemView.findViewById(R.id.item_image);
                // Sort dropdown with two entries, years in practice and success rate, opened as
                // type 0.
                item_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<String> list = new ArrayList<>();
                        list.add("从业年限");
                        list.add("成功率");
                        alertDialog1(ConsultSecondActivity.this, item_image, list, 0);
                    }
                });
                item_right_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Organisation dropdown: "全部" (all) first, then one entry per filterList
                        // item, so dropdown position n stands for filterList index n-1. It is
                        // opened as type 1.
                        List<String> list = new ArrayList<>();
                        list.add("全部");
                        for (int i = 0; i < filterList.size(); i++) {
                            list.add(filterList.get(i).getName());
                        }
                        alertDialog1(ConsultSecondActivity.this, item_right_image, list, 1);
                    }
                });
            }
        }
    }

    /**
     * Used by the dropdowns: closes the popup, scrolls to the top and asks the pull-to-refresh
     * layout to refresh.
     */
    private void refreshRecyclerView() {
        orgIndex = 0;
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        recyclerView.scrollToPosition(0);
        scrollY = 0;
        mPtrLayout.autoRefresh();
    }

    /**
     * Reloads page 1 without a pull gesture. isPullDown is set so httpSuccess clears the lists
     * instead of appending, and isEnd is cleared so the footer shows "load more" again.
     */
    private void refreshRecyclerViewWithNoPull() {
        UIUtil.showLoadingDialog(this, "数据加载中", false);
        recyclerView.scrollToPosition(0);
        scrollY = 0;
        isEnd = false;
        isPullDown = true;
        // The current page is kept in prePage before page is reset to 1.
        prePage = page;
        page = 1;
        httpTask();
    }

    /**
     * Builds a dropdown under anchor from list. type 0 picks a sort order and type 1 picks an
     * organisation; both switch to filter mode and refresh.
     */
    public void alertDialog1(final Context context, ImageView anchor, final List<String> list, final int type) {
        mPopupWindow = null;
        contentView = LayoutInflater.from(this).inflate(R.layout.consult_dialog, null);
        ListView listView = (ListView) contentView.findViewById(R.id.consult_list);
        DialogAdapter dialogAdapter = new DialogAdapter(list);
        listView.setAdapter(dialogAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 0) {
                    httpType = "filter";
                    // The sort dropdown offers two entries, so position 0 selects "period desc"
                    // and position 1 selects "success_rate desc".
                    switch (position) {
                        case 0:
                            order = "period desc";
                            break;
                        case 1:
                            order = "success_rate desc";
                            break;
                        case 2:
                            order = "success_rate asc";
                            break;
                        case 3:
                            order = "period  desc";
                            break;
                        case 4:
                            order = "period  asc";
                            break;
                    }
                    refreshRecyclerView();
                } else if (type == 1) {
                    httpType = "filter";
                    // Position 0 ("all") clears the organisation filter. Other positions read
                    // item_id and item_type from filterList, shifted by one for the "all" entry.
                    if (position == 0) {
                        orgId = 0;
                        orgType = "";
                    } else {
                        orgId = filterList.get(position - 1).getItem_id();
                        orgType = filterList.get(position - 1).getItem_type();
                    }
                    orgIndex = position;
                    refreshRecyclerView();
                }
            }
        });
        // Width is 15/72 of the screen width, and height is 8/72 of the screen width per entry
        // plus 3 px. On a 720 px screen with 2 entries: width 720*15/72 = 150, height 720*2*8/72+3
        // = 163.
        mPopupWindow = new PopupWindow(contentView, ScreenUtil.getScreenWidthPix(context) * 15 / 72, ScreenUtil.getScreenWidthPix(context) * list.size() * 8 / 72 + 3);
        // Focusable and outside-touchable, so a tap outside closes the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 必须设置，否则点击空白区域不会使其消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        int location[] = new int[2];
        anchor.getLocationOnScreen(location);
        // Shown directly below the anchor image.
        mPopupWindow.showAsDropDown(anchor);
    }

    /**
     * Card for one adviser: texts, avatar and organisation logo, plus two click targets, chat and
     * detail.
     */
    class ConsultHoudlerviewhoudler extends RecyclerView.ViewHolder {
        public TextView nationality_TV;
        public TextView consult_recycle_content_TV;
        public TextView consult_return_TV;
        public TextView consult_name_TV;
        public TextView success_TV;
        public TextView consult_num_TV;
        public TextView consult_icon_TV;
        public ImageView consult_recycle_Image;
        public ImageView consult_image;
        public ImageView consult_icon_Image;

        public ConsultHoudlerviewhoudler(View itemView) {
            super(itemView);
            nationality_TV = (TextView) itemView.findViewById(R.id.nationality_TV);
            consult_recycle_content_TV = (TextView) itemView.findViewById(R.id.consult_recycle_content_TV);
            consult_return_TV = (TextView) itemView.findViewById(R.id.consult_return_TV);
            consult_name_TV = (TextView) itemView.findViewById(R.id.consult_name_TV);
            success_TV = (TextView) itemView.findViewById(R.id.success_TV);
            consult_num_TV = (TextView) itemView.findViewById(R.id.consult_num_TV);
            consult_icon_TV = (TextView) itemView.findViewById(R.id.consult_icon_TV);
            consult_recycle_Image = (ImageView) itemView.findViewById(R.id.consult_recycle_Image);
            consult_image = (ImageView) itemView.findViewById(R.id.consult_image);
            consult_icon_Image = (ImageView) itemView.findViewById(R.id.consult_icon_Image);
        }

        public void showConsultHoudlerviewhoudler(final AdviserNew adviserNew) {

            consult_return_TV.setText(adviserNew.getSale_intro());
            consult_recycle_content_TV.setText(adviserNew.getAssurance());
            consult_icon_TV.setText(adviserNew.getOrg());
            // Country is shown only when it is non-null and non-empty. INVISIBLE keeps its space,
            // so cards stay aligned.
            if (!"".equals(adviserNew.getCountry()) && adviserNew.getCountry() != null) {
                nationality_TV.setText(adviserNew.getCountry());
                nationality_TV.setVisibility(View.VISIBLE);
            } else {
                nationality_TV.setVisibility(View.INVISIBLE);
            }
            consult_num_TV.setText("咨询量 " + adviserNew.getConsultation_count());
            // Success rate is shown with a "%" appended to the raw value.
            success_TV.setText("申请成功率 " + adviserNew.getSuccess_rate() + "%");
            Glide.with(ConsultSecondActivity.this).load(adviserNew.getOrg_logo()).into(consult_icon_Image);
            Glide.with(ConsultSecondActivity.this).load(adviserNew.getLogo()).into(consult_recycle_Image);
            consult_name_TV.setText(adviserNew.getTrue_name());
            consult_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-in users open a private chat with this adviser, with the adviser
                    // attached as a Serializable extra. Logged-out users are sent to Login.
                    if (((AppApplication) getApplicationContext()).isLogin()) {   //判断已经登陆
                        Uri uri = Uri.parse("rong://" + getApplicationInfo().processName).buildUpon()//"rong://com.velvavan"
                                .appendPath("conversation")
                                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                                .appendQueryParameter("targetId", adviserNew.getId() + "")
                                .appendQueryParameter("title", adviserNew.getTrue_name()) //名字
                                .build();
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("adviser", adviserNew);
                        intent.putExtras(bundle);
                        // The adviser is written to the local table before the chat starts.
                        addlistadviser(adviserNew);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(ConsultSecondActivity.this, Login.class));
                    }
                }
            });
            // Tapping the avatar opens AdviserDetailActivity with the adviser as an extra, without
            // a login check.
            consult_recycle_Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ConsultSecondActivity.this, AdviserDetailActivity.class);
                    intent.putExtra("adviser", adviserNew);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Copies the chat-opened adviser into an AdviserBean, turning the numeric id and period into
     * strings, and adds it to the shared table_local.
     */
    void addlistadviser(AdviserNew adviser) {
        adviserBean = new AdviserBean();
        adviserBean.setId(adviser.getId() + "");
        adviserBean.setLogo(adviser.getLogo());
        adviserBean.setOrg(adviser.getOrg());
        adviserBean.setPeriod(adviser.getPeriod() + "");
        adviserBean.setName(adviser.getTrue_name());
        adviserBean.setAssurance(adviser.getAssurance());
        table_local.addAdviser(adviserBean);
    }



    /**
     * Simple list adapter for the dropdown entries.
     */
    class DialogAdapter extends BaseAdapter {
        private List<String> list;

        public DialogAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are reused. The holder is kept in the view's tag, so findViewById runs only
            // once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_diago_text, parent, false);
            }
            adapterViewHoudler adapterViewHoudler = null;
            if (convertView.getTag() == null) {
                adapterViewHoudler = new adapterViewHoudler();
                adapterViewHoudler.textView = (TextView) convertView.findViewById(R.id.consult_dialog_TV);
                convertView.setTag(adapterViewHoudler);
            } else {
                adapterViewHoudler = (adapterViewHoudler) convertView.getTag();
            }
            // Every entry is centred in its row.
            adapterViewHoudler.textView.setGravity(Gravity.CENTER);
            adapterViewHoudler.textView.setText(list.get(position));
            return convertView;
        }

        class adapterViewHoudler {
            TextView textView;
        }
    }

    /**
     * Collapses the footer when CLOSSWINDOW arrives. Its original layout params are saved only the
     * first time, so a later bind can restore the real size.
     */
    Handler mHander = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLOSSWINDOW:
                    if (view != null) {
                        if (rootParams == null) {
                            rootParams = view.getLayoutParams();
                        }
                        // A 0x0 RelativeLayout.LayoutParams makes the footer take no space while
                        // it stays in the list.
                        view.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Receives the scroll listener's messages: what 0 hides the back-to-top button, and any other
     * value shows it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                toTopBtn.setVisibility(View.INVISIBLE);
            } else {
                toTopBtn.setVisibility(View.VISIBLE);
            }
        }
    };
}
