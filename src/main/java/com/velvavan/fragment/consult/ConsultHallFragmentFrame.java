/*
 * Runs the consultation hall screen: a scrolling list with an ad pager, a six-slot channel grid, a
 * questionnaire pager, a paged adviser list and a load-more footer, under a header whose
 * background fades in as the list scrolls. initHttpTask starts two requests at once. The hall data
 * (channels, advisers, questionnaires, adviser_id) is handled in httpSuccess and the ads in
 * adsHttpTask. Each handler sets its own flag, and whichever finishes second calls notifyData to
 * refresh the adapter and both pagers. The header's left side opens a city popup that saves the
 * choice under the u_location preference and broadcasts a getnews intent. The right side opens a
 * private chat with the adviser_id user, or the login screen when no user is logged in.
 */
package com.velvavan.fragment.consult;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bumptech.glide.Glide;
import com.velvavan.activity.AppRule;
import com.velvavan.activity.Login;
import com.velvavan.activity.UserSetting_ChooseCity;
import com.velvavan.activity.consult.ConsultSecondActivity;
import com.velvavan.app.AppApplication;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.Adviser;
import com.velvavan.entity.Channel;
import com.velvavan.entity.QuestionaryPage;
import com.velvavan.entity.Questionnaire;
import com.velvavan.fragment.NewsFragment;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyPopWindows;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;
import com.velvavan.viewholder.AdsViewHolder;
import com.velvavan.viewholder.AdviserViewHolder;
import com.velvavan.viewholder.BottomViewHolder;
import com.velvavan.viewholder.SurveyViewHolder;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import observablescrollview.ScrollUtils;

public class ConsultHallFragmentFrame extends BaseFrameListFragment {

    /**
     * Kept from onCreateViewHolder so that notifyData can give the current ads and questionnaire
     * pages to the two pagers after a pull-down.
     */
    private AdsViewHolder adsViewHolder;
    private SurveyViewHolder surveyViewHolder;

    /**
     * Completion flags for the two parallel requests. initHttpTask resets both to false, and
     * notifyData runs only once both are true, whatever order they finish in.
     */
    private boolean hallHttpFlag = false;
    private boolean adsHttpFlag = false;

    /**
     * adsList and adviserList are replaced by freshly parsed lists rather than refilled, so code
     * must read these fields at use time rather than keep a reference.
     */
    private List<AdsEntity> adsList = new ArrayList<>();
    private List<QuestionaryPage> surveyList = new ArrayList<>();
    private List<Channel> channelList = new ArrayList<>();
    private List<Adviser> adviserList = new ArrayList<>();

    /**
     * Page size sent as per. A response with fewer advisers than this marks the list as ended.
     */
    private final int per = 6;
    /**
     * Set false after the first notifyData, so only the first refresh scrolls the list back to the
     * top.
     */
    private boolean isfirstLoad = true;//是否是第一次加载
    /**
     * Taken from adviser_id on the first page. It is passed to channel screens as serviceid and
     * used as the chat targetId, and it stays 0 until that page has loaded.
     */
    private int serverId = 0;

    /**
     * Header colour and its current opacity, recomputed on every scroll from the accumulated
     * scrollY.
     */
    private int baseColor;
    private float alpha;

    /**
     * Sizes the status bar spacer, fills the header and wires the scroll listener that fades in
     * the header colour.
     */
    @Override
    protected void init() {
        // Falls back to 20dp when no status bar height has been measured.
        if (statusBarHeight <= 0)
            statusBarHeight = UIUtil.dip2px(getActivity(), 20);
        statusBar.getLayoutParams().height = statusBarHeight;

        // From KitKat the spacer stays in place with a transparent background, so the fading
        // colour can show behind the status bar. On older versions the root is padded by the same
        // height and the spacer is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            statusBar.setBackgroundResource(R.color.tran);
        else {
            root.setPadding(0, statusBarHeight, 0, 0);
            statusBar.setVisibility(View.GONE);
        }

        baseColor = getResources().getColor(R.color.primary_blue_dark);
        contentHeaderCenterText.setText("咨询大厅");
        contentHeaderLeftImg.setImageResource(R.drawable.xiala);
        contentHeaderLeftImg.setPadding(UIUtil.dip2px(getActivity(), 14), UIUtil.dip2px(getActivity(), 20), UIUtil.dip2px(getActivity(), 14), UIUtil.dip2px(getActivity(), 20));
        contentHeaderLeftText.setText(appContext.cityName);
        contentHeaderLeftText.setVisibility(View.VISIBLE);
        contentHeaderRightText.setText("投诉建议");

        setHasPtr(true);

        // The listener is what drives the header colour; onScrollStateChanged only calls through
        // to the base class.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollY accumulates vertical deltas rather than reading an offset, which is why
                // the scroll-to-top and first-load paths reset it to 0 by hand.
                scrollY += dy;
                // Opacity rises linearly over the first 220dp of scrolling and then stays at 1;
                // for example, 110dp scrolled gives 0.5.
                alpha = Math.min(1, (float) scrollY / UIUtil.dip2px(getActivity(), 220));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    statusBar.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
                headerLay.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Fixed row layout: 0 ads, 1 channel grid, 2 questionnaires, then one row per adviser, then a
     * footer as the last row.
     */
    @Override
    protected void initAdapter() {
        adapter = new RecyclerView.Adapter() {

            // getItemViewType returns only these five values, so the default branch below, which
            // returns a null holder, is never reached.
            private final int TYPE_ADS = 0;
            private final int TYPE_CHANEL = 1;
            private final int TYPE_SURVEY = 2;

            private final int TYPE_ADVISER = 3;
            private final int TYPE_BOTTOM = 4;
            private LayoutInflater inflater;

            {
                inflater = LayoutInflater.from(getActivity());
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder holder = null;
                switch (viewType) {
                    case TYPE_ADS: {
                        // The holder is kept in adsViewHolder, and the adsList held at this moment
                        // is passed in. notifyData later supplies whatever list the field holds
                        // after a pull-down.
                        adsViewHolder = new AdsViewHolder(inflater.inflate(R.layout.single_viewpager, parent, false), adsList);
                        holder = adsViewHolder;
                    }
                    break;
                    case TYPE_CHANEL: {
                        holder = new ChannelViewHolder(inflater.inflate(R.layout.item_channel_grid, parent, false));
                    }
                    break;
                    case TYPE_SURVEY: {
                        surveyViewHolder = new SurveyViewHolder(inflater.inflate(R.layout.item_survey_viewpager, parent, false), surveyList, getActivity());
                        holder = surveyViewHolder;
                    }
                    break;
                    case TYPE_ADVISER: {
                        holder = new AdviserViewHolder(inflater.inflate(R.layout.item_adviser, parent, false));
                    }
                    break;
                    case TYPE_BOTTOM: {
                        holder = new BottomViewHolder(inflater.inflate(R.layout.item_list_bottom, parent, false));
                    }
                    break;
                    default:
                        break;
                }

                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                // The ad row has nothing to bind here; its pager is filled from notifyData.
                if (position == 0) {

                } else if (position == 1) {
                    final ChannelViewHolder mHolder = (ChannelViewHolder) holder;

                    // Channels fill the six fixed slots in list order, slot by slot while the list
                    // lasts. Channels past the sixth are not shown, and slots with no channel keep
                    // whatever the layout shows.
                    if(channelList.size()>0){
                        mHolder.channelTv11.setText(channelList.get(0).getName());
                        Glide.with(getActivity())
                                .load(channelList.get(0).getPic())
                                .into(mHolder.channelIv11);
                        // Each click reads channelList when the user taps, so it opens the channel
                        // at that index in the current list, with its id and name as title plus
                        // serverId.
                        mHolder.channelBtn11.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                                intent.putExtra("id", channelList.get(0).getId());
                                intent.putExtra("title", channelList.get(0).getName());
                                intent.putExtra("serviceid", serverId);
                                startActivity(intent);
                            }
                        });
                    }

                    if(channelList.size()>1){
                        mHolder.channelTv12.setText(channelList.get(1).getName());
                        Glide.with(getActivity())
                                .load(channelList.get(1).getPic())
                                .into(mHolder.channelIv12);
                        mHolder.channelBtn12.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                                intent.putExtra("id", channelList.get(1).getId());
                                intent.putExtra("title", channelList.get(1).getName());
                                intent.putExtra("serviceid", serverId);
                                startActivity(intent);
                            }
                        });
                    }

                    if(channelList.size()>2){
                        mHolder.channelTv13.setText(channelList.get(2).getName());
                        Glide.with(getActivity())
                                .load(channelList.get(2).getPic())
                                .into(mHolder.channelIv13);
                        mHolder.channelBtn13.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                                intent.putExtra("id", channelList.get(2).getId());
                                intent.putExtra("title", channelList.get(2).getName());
                                intent.putExtra("serviceid", serverId);
                                startActivity(intent);
                            }
                        });
                    }

                    if(channelList.size()>3){
                        mHolder.channelTv21.setText(channelList.get(3).getName());
                        Glide.with(getActivity())
                                .load(channelList.get(3).getPic())
                                .into(mHolder.channelIv21);
                        mHolder.channelBtn21.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                                intent.putExtra("id", channelList.get(3).getId());
                                intent.putExtra("title", channelList.get(3).getName());
                                intent.putExtra("serviceid", serverId);
                                startActivity(intent);
                            }
                        });
                    }

                    if(channelList.size()>4){
                        mHolder.channelTv22.setText(channelList.get(4).getName());
                        Glide.with(getActivity())
                                .load(channelList.get(4).getPic())
                                .into(mHolder.channelIv22);
                        mHolder.channelBtn22.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                                intent.putExtra("id", channelList.get(4).getId());
                                intent.putExtra("title", channelList.get(4).getName());
                                intent.putExtra("serviceid", serverId);
                                startActivity(intent);
                            }
                        });
                    }

                    if(channelList.size()>5){
                        mHolder.channelTv23.setText(channelList.get(5).getName());
                        Glide.with(getActivity())
                                .load(channelList.get(5).getPic())
                                .into(mHolder.channelIv23);
                        mHolder.channelBtn23.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                                intent.putExtra("id", channelList.get(5).getId());
                                intent.putExtra("title", channelList.get(5).getName());
                                intent.putExtra("serviceid", serverId);
                                startActivity(intent);
                            }
                        });
                    }

                } else if (position == 2) {
                    //加载线上问卷调查Vp
                    SurveyViewHolder holder1 = (SurveyViewHolder) holder;
                    // The pager and its label are hidden when no questionnaire pages were built,
                    // for example before the first page loads.
                    if (surveyList.size() == 0) {
                        holder1.vp.setVisibility(View.GONE);
                        holder1.surveyLabel.setVisibility(View.GONE);
                    } else {
                        holder1.vp.setVisibility(View.VISIBLE);
                        holder1.surveyLabel.setVisibility(View.VISIBLE);
                    }
                } else if (position == getItemCount() - 1) {
                    // The footer's text is hidden once isEnd is set; otherwise it reads "加载更多".
                    BottomViewHolder mHolder = (BottomViewHolder) holder;
                    if (isEnd)
                        mHolder.bottomText.setVisibility(View.GONE);
                    else {
                        mHolder.bottomText.setVisibility(View.VISIBLE);
                        mHolder.bottomText.setText("加载更多");
                    }
                } else {
                    //加载专属顾问列表
                    AdviserViewHolder mHodler = (AdviserViewHolder) holder;
                    // Advisers start at row 3, so row 3 maps to index 0. With 6 advisers the rows
                    // are 3 to 8 and the footer is row 9.
                    Adviser adviser = adviserList.get(position - 3);
                    mHodler.setData(getActivity(), adviser);
                }
            }

            @Override
            public int getItemCount() {
                // Four rows are always present: ads, channels, questionnaires and the footer. With
                // an empty adviser list the footer is row 3.
                return adviserList.size() + 4;
            }

            @Override
            public int getItemViewType(int position) {
                int value;
                // The last-row test comes after rows 0 to 2. Since the count is at least 4, the
                // footer is always row 3 or later.
                if (position == 0)
                    value = TYPE_ADS;
                else if (position == 1)
                    value = TYPE_CHANEL;
                else if (position == 2)
                    value = TYPE_SURVEY;
                else if (position == getItemCount() - 1)
                    value = TYPE_BOTTOM;
                else
                    value = TYPE_ADVISER;
                return value;
            }
        };
    }

    /**
     * Resets both flags before issuing the two requests, so a refresh waits for both new
     * responses.
     */
    @Override
    protected void initHttpTask() {
        adsHttpFlag = false;
        hallHttpFlag = false;
        // The hall request carries the base class's current page and the fixed page size; its
        // reply is handled by httpSuccess.
        String urlBuilder = "http://api.example/api/v1.1/adviser/homes.json?" +
                "page=" + page + "&per=" + per;
        setHttpRequset("get", urlBuilder, null);

        adsHttpTask();
    }

    /**
     * Handles a hall response. Anything other than status 200 is ignored and leaves hallHttpFlag
     * false, so this round triggers no refresh.
     */
    @Override
    protected void httpSuccess(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        if (jsonObject.getInteger("status") == 200) {
            prePage = page;
            jsonObject = jsonObject.getJSONObject("response");
            // A pull-down clears the questionnaire pages and advisers before the new data is
            // added.
            if (isPullDown) {
                surveyList.clear();
                adviserList.clear();
            }
            // For example, with per at 6, a reply with 4 advisers sets isEnd and hides the
            // load-more text.
            isEnd = jsonObject.getJSONArray("advisers").size() < per;
            // Page 1 rebuilds questionnaires, channels, serverId and the adviser list; later pages
            // only append advisers.
            if (page == 1) {
                //加载线上问卷调查VP

                List<Questionnaire> questionList = JSON.parseArray(jsonObject.getJSONArray("questionnaires").toJSONString(), Questionnaire.class);
                // Groups questionnaires three to a pager page. For 7 questionnaires, the remainder
                // is 1 and pageNum is 3, so two full pages hold items 0–2 and 3–5 and the last
                // page holds item 6.
                int lastpageNum = questionList.size() % 3;
                int pageNum;
                if (lastpageNum == 0)
                    pageNum = questionList.size() / 3;
                else
                    pageNum = questionList.size() / 3 + 1;

                // Builds every page but the last as a full page of three; the last page is built
                // after the loop, so that it can be short.
                for (int i = 0; i < pageNum - 1; i++) {
                    QuestionaryPage questionaryPage = new QuestionaryPage();
                    questionaryPage.questionNum = 3;
                    questionaryPage.questionnaire1 = questionList.get((i) * 3);
                    questionaryPage.questionnaire2 = questionList.get((i) * 3 + 1);
                    questionaryPage.questionnaire3 = questionList.get((i) * 3 + 2);
                    surveyList.add(questionaryPage);
                }

                // With no questionnaires pageNum is 0, so neither the loop nor this block adds a
                // page.
                if (questionList.size() > 0) {
                    QuestionaryPage questionaryPage = new QuestionaryPage();
                    // The last page starts at (pageNum − 1) × 3. A remainder of 2 adds a second
                    // item, and a remainder of 0 means a full page of three. With 8 questionnaires
                    // it holds items 6 and 7, and questionNum is 2.
                    questionaryPage.questionnaire1 = questionList.get(pageNum * 3 - 3);
                    if (lastpageNum > 1 || lastpageNum == 0)
                        questionaryPage.questionnaire2 = questionList.get(pageNum * 3 - 2);
                    if (lastpageNum == 0)
                        questionaryPage.questionnaire3 = questionList.get(pageNum * 3 - 1);
                    // A remainder of 0 means the last page is full, so its count becomes 3.
                    if (lastpageNum == 0)
                        lastpageNum = 3;
                    questionaryPage.questionNum = lastpageNum;
                    surveyList.add(questionaryPage);
                }
                serverId = jsonObject.getInteger("adviser_id");
                // Channels and advisers are replaced by new lists parsed from this page.
                channelList = JSON.parseArray(jsonObject.getJSONArray("channels").toJSONString(), Channel.class);
                adviserList = JSON.parseArray(jsonObject.getJSONArray("advisers").toJSONString(), Adviser.class);
            } else {
                List<Adviser> tempList = JSON.parseArray(jsonObject.getJSONArray("advisers").toJSONString(), Adviser.class);
                adviserList.addAll(tempList);
            }
            // Marks the hall half as done; it refreshes only if the ads reply has already arrived.
            // Otherwise the ads callback does it.
            hallHttpFlag = true;
            if (adsHttpFlag)
                notifyData();
        }
    }

    /**
     * Does nothing: hallHttpFlag stays false, so a failed hall request triggers no notifyData from
     * either callback.
     */
    @Override
    protected void httpFail() {

    }

    @Override
    protected void httpFinish() {

    }

    /**
     * Routes the back-to-top button and the three header views to onClick below.
     */
    @Override
    protected void setAllClick() {
        super.setAllClick();
        btnToTop.setOnClickListener(this);
        contentHeaderRightText.setOnClickListener(this);
        contentHeaderLeftText.setOnClickListener(this);
        contentHeaderLeftImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Jumps to the top and resets scrollY, so the next onScrolled fades from 0 again, and
            // makes the header transparent at once.
            case R.id.btn_to_top: {
                recyclerView.scrollToPosition(0);
                scrollY = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    statusBar.setBackgroundColor(getResources().getColor(R.color.tran));
                headerLay.setBackgroundResource(R.color.tran);
            }
            break;
            // The city arrow and the city text share one toggle. An open popup is dismissed and
            // the arrow turned back, and otherwise a new popup is built and the arrow turned over.
            case R.id.content_header_left_img:
            case R.id.content_header_left_text: {
                // popIsShowing is cleared only here and in the popup's own click handlers, so the
                // toggle depends on it being kept in step with the popup.
                if (choose_pop != null) {
                    if (popIsShowing) {
                        choose_pop.dismiss();
                        contentHeaderLeftImg.setRotation(0);
                        popIsShowing = false;
                    } else {
                        showChoosedCity();
                        contentHeaderLeftImg.setRotation(180);
                    }
                } else {
                    showChoosedCity();
                    contentHeaderLeftImg.setRotation(180);
                }

            }
            break;
            case R.id.content_header_right_text: {
                if (appContext.isLogin()) {
                    Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().processName).buildUpon()
                            .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                            .appendQueryParameter("targetId", serverId + "").appendQueryParameter("title", "小千").build();
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                } else startActivity(new Intent(getActivity(), Login.class));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Called once both requests have completed. It refreshes every row, then on a pull-down hands
     * the current ads and questionnaire pages to the two pagers.
     */
    public void notifyData() {
        adapter.notifyDataSetChanged();

        if (adsViewHolder != null && isPullDown)
            adsViewHolder.setAdsViewPagerAdapter(adsList, adsViewHolder.viewpager, 5000);
        if (surveyViewHolder != null && isPullDown)
            surveyViewHolder.setQuesionaryPagerAdapter(surveyViewHolder.vp, surveyList);
        // Only the first completed load scrolls to the top and resets scrollY; later loads keep
        // the user's position.
        if (isfirstLoad) {
            recyclerView.scrollToPosition(0);
            scrollY = 0;
            isfirstLoad = false;
        }
    }

    /**
     * Ads for the top pager. The list is replaced only on a pull-down. adsHttpFlag is set after
     * any parsed response, whatever its status, and after a failed request.
     */
    private void adsHttpTask() {
        // Runs alongside the hall request. Each callback sets adsHttpFlag and refreshes only if
        // the hall half has already finished.
        RequestInfo.initDoGet(getActivity(), "http://api.example/api/v1.1/ads/adviser_homes_slide_app.json", new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
                adsHttpFlag = true;
                if (hallHttpFlag)
                    notifyData();
            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    // Ads outside a pull-down are not applied, so paging through advisers keeps
                    // the current ad list.
                    if (isPullDown) {
                        adsList.clear();
                        adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                    }
                }
                adsHttpFlag = true;
                if (hallHttpFlag)
                    notifyData();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Can run before the view or activity exists, hence both null checks. When a city is saved
     * under u_location, the header shows its name as mapped by StaticSetting.getName.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getActivity() != null && Tools.getSharedPreferencesValues(getActivity(), "u_location") != null) {
            if (contentHeaderLeftText != null)
                contentHeaderLeftText.setText(StaticSetting.getName(Tools.getSharedPreferencesValues(getActivity(), "u_location")));
        }
    }


    /**
     * The most recent city popup. showChoosedCity creates a new one on every call, and onClick
     * only checks this latest one.
     */
    private MyPopWindows choose_pop;

    /**
     * 选择城市弹窗
     */
    private void showChoosedCity() {
        // Marks the popup as open before it is built. Tapping its background dismisses it and
        // clears the flag.
        popIsShowing = true;
        final String city = Tools.getSharedPreferencesValues(getActivity(), "u_location");
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_location_city, null);
        final View choose_city_1in = view.findViewById(R.id.choose_city_1in);
        final ImageView choose_city_1 = (ImageView) view.findViewById(R.id.choose_city_1);
        View gps = view.findViewById(R.id.gps);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose_pop.dismiss();
                popIsShowing = false;
            }
        });
        final TextView tv_city = (TextView) view.findViewById(R.id.choose_city);
        // A stored location city longer than two characters is taken as already located, and the
        // saved u_location value is shown. Otherwise a location request is started.
        if (UserSetting_ChooseCity.location_city.length() > 2) {
            tv_city.setText(Tools.getSharedPreferencesValues(getActivity(), "u_location"));
        } else {
            UserSetting_ChooseCity.startLocation(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Server, network and criteria errors restart the location client. A result
                    // with an empty city is ignored and the client keeps running.
                    if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException
                            || location.getLocType() == BDLocation.TypeCriteriaException) {
                        // 重启动。
                        UserSetting_ChooseCity.mLocationClient.start();
                    } else {
                        if (AbStrUtil.isEmpty(location.getAddress().city))
                            return;
                        else {
                            UserSetting_ChooseCity.location_city = location.getAddress().city;
                            tv_city.setText(UserSetting_ChooseCity.location_city);
                            UserSetting_ChooseCity.mLocationClient.stop();
                            String city;
                            // Only a city that maps to 成都 is saved as 成都; any other located city
                            // is saved as 北京. The change is then broadcast to the news list.
                            if (StaticSetting.getCity(UserSetting_ChooseCity.location_city).equals("成都"))
                                city = "成都";
                            else city = "北京";
                            Tools.setSharedPreferencesValues(getActivity(), "u_location", city);
                            reshOnShowFragment();
                        }
                    }
                }
            });
        }
        final LinearLayout lin_choosed_city = (LinearLayout) view.findViewById(R.id.lin_choosed_city);
        // Marks the first row's label as selected before the loop below sets selection from the
        // saved city.
        TextView tv = (TextView) ((ViewGroup) lin_choosed_city.getChildAt(0)).getChildAt(0);
        tv.setSelected(true);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the check mark and selection from every row, then marks the tapped label,
                // so only one row carries " √".
                for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
                    TextView tv = (TextView) ((ViewGroup) lin_choosed_city.getChildAt(i)).getChildAt(0);
                    tv.setSelected(false);
                    tv.setText(tv.getText().toString().replace(" √", ""));
                }
                v.setSelected(true);
                TextView tv = (TextView) v;
                tv.setText(tv.getText().toString() + " √");
                String city = tv.getText().toString().replace(" √", "");
                // The header shows the first two characters of the label without its check mark,
                // e.g. "成都 √" gives "成都"; a label shorter than two characters would make substring
                // throw.
                contentHeaderLeftText.setText(city.substring(0, 2));
                if (city.contains("成都"))
                    city = "成都";
                else city = "北京";
                Tools.setSharedPreferencesValues(getActivity(), "u_location", city);
                reshOnShowFragment();
                choose_pop.dismiss();
                popIsShowing = false;
            }
        };
        // Marks the row whose text contains the saved city's mapped name and strips the mark from
        // the others. Every row gets the same click handler.
        for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
            TextView tv1 = (TextView) ((ViewGroup) lin_choosed_city.getChildAt(i)).getChildAt(0);

            if (tv1.getText().toString().contains(StaticSetting.getName(city))) {
                tv1.setText(tv1.getText().toString() + " √");
                tv1.setSelected(true);
            } else {
                tv1.setText(tv1.getText().toString().replace(" √", ""));
                tv1.setSelected(false);
            }
            tv1.setOnClickListener(onClickListener);
        }
        gps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handling as the automatic lookup above, except that the located city is
                // first normalised through StaticSetting.getCity before the 成都 check.
                UserSetting_ChooseCity.startLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException
                                || location.getLocType() == BDLocation.TypeCriteriaException) {
                            // 重启动。
                            UserSetting_ChooseCity.mLocationClient.start();
                        } else {
                            if (AbStrUtil.isEmpty(location.getAddress().city))
                                return;
                            else {
                                UserSetting_ChooseCity.location_city = location.getAddress().city;
                                tv_city.setText(UserSetting_ChooseCity.location_city);
                                UserSetting_ChooseCity.location_city = StaticSetting.getCity(UserSetting_ChooseCity.location_city);
                                UserSetting_ChooseCity.mLocationClient.stop();
                                String city;
                                if (UserSetting_ChooseCity.location_city.equals("成都"))
                                    city = "成都";
                                else city = "北京";
                                Tools.setSharedPreferencesValues(getActivity(), "u_location", city);
                                reshOnShowFragment();
                            }
                        }
                    }
                });
            }
        });
        // The popup closes on outside touches and opens below the city text. Its dismiss listener
        // only turns the arrow back; it does not clear popIsShowing.
        choose_pop = new MyPopWindows(view);
        choose_pop.setOutsideTouchable(true);
        choose_pop.showAsDropDown(contentHeaderLeftText);
        choose_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                contentHeaderLeftImg.setRotation(0);
            }
        });

        // 获取顶部一张图
        RequestInfo.getHangkongBar(getActivity(), "branch_middle", new OhStringCallbackListener() {
                    @Override
                    public void onFailure(int code, String content, Throwable error) {

                    }

                    @Override
                    public void onSuccess(String content) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(content);
                            // On status 200 the banner container is shown, and the first record's
                            // image is loaded through the application context, so the load is not
                            // tied to this fragment.
                            if (jsonObject.getInteger("status") == 200) {
                                choose_city_1in.setVisibility(View.VISIBLE);
                                jsonObject = jsonObject.getJSONObject("response").getJSONArray("records").getJSONObject(0);
                                Glide.with(AppApplication.mAppApplication).load(jsonObject.getString("image")).into(choose_city_1);
                                // Tapping the banner opens AppRule with the record's url as
                                // content and an empty title.
                                final String url = jsonObject.getString("url");
                                choose_city_1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), AppRule.class);
                                        intent.putExtra("content", url);
                                        intent.putExtra("title", "");
                                        startActivity(intent);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any exception thrown while reading the reply is caught and printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }

        );
    }

    /**
     * 告诉产品列表我的城市变化了。
     */
    private void reshOnShowFragment() {
        // Broadcasts getnews with updowm set to true, so the news list reloads for the new city.
        try {
            Intent broadcastIntent = new Intent();
            int selectedIndex = NewsFragment.mViewPager.getCurrentItem();
            // Index 0 is sent as the type itself. Any later tab sends the type argument of the
            // fragment at that index in NewsFragment.mFragments.
            if (selectedIndex < 1) {
                broadcastIntent.putExtra("type", selectedIndex);
            } else {
                broadcastIntent.putExtra("type", NewsFragment.mFragments.get(selectedIndex)
                        .getArguments().getInt("type"));
            }
            broadcastIntent.putExtra("updowm", true);
            broadcastIntent.setAction("getnews");
            getActivity().sendBroadcast(broadcastIntent);
        } catch (Exception e) {
            // Any exception, such as the static pager not being set yet, is caught and printed,
            // and no broadcast is sent.
            e.printStackTrace();
        }
    }

    /**
     * Releases the ButterKnife bindings made for this fragment once its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Holder for the channel grid row, with six slots of image, label and clickable layout. Its
     * constructor binds the fields through the companion ViewBinder.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.channel_iv_11)
        ImageView channelIv11;
        @Bind(R.id.channel_tv_11)
        TextView channelTv11;
        @Bind(R.id.channel_btn_11)
        LinearLayout channelBtn11;
        @Bind(R.id.channel_iv_12)
        ImageView channelIv12;
        @Bind(R.id.channel_tv_12)
        TextView channelTv12;
        @Bind(R.id.channel_btn_12)
        LinearLayout channelBtn12;
        @Bind(R.id.channel_iv_13)
        ImageView channelIv13;
        @Bind(R.id.channel_tv_13)
        TextView channelTv13;
        @Bind(R.id.channel_btn_13)
        LinearLayout channelBtn13;

        @Bind(R.id.channel_iv_21)
        ImageView channelIv21;
        @Bind(R.id.channel_tv_21)
        TextView channelTv21;
        @Bind(R.id.channel_btn_4)
        LinearLayout channelBtn21;
        @Bind(R.id.channel_iv_22)
        ImageView channelIv22;
        @Bind(R.id.channel_tv_22)
        TextView channelTv22;
        @Bind(R.id.channel_btn_5)
        LinearLayout channelBtn22;
        @Bind(R.id.channel_iv_23)
        ImageView channelIv23;
        @Bind(R.id.channel_tv_23)
        TextView channelTv23;
        @Bind(R.id.channel_btn_23)
        LinearLayout channelBtn23;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * True while a city popup is meant to be open; onClick reads it to decide between dismissing
     * and showing.
     */
    private boolean popIsShowing = false;

    /**
     * Refreshes the header's city from appContext.cityName on each resume, whereas
     * setUserVisibleHint shows the name mapped from u_location.
     */
    @Override
    public void onResume() {
        super.onResume();
        contentHeaderLeftText.setText(appContext.cityName);
    }
}
