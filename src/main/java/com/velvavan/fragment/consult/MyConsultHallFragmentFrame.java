/*
 * Builds a scrollable consult home screen from two server responses: an ad carousel, up to eight
 * channel buttons, a survey carousel and up to eight adviser sections, each with a horizontal
 * list. initData draws from JSON cached through Tools where it can, and requests the ad list and
 * the home list. adsHttpFlag and hallHttpFlag record which side has been handled, and notifyData
 * redraws the blocks from adsList, channelList, surveyList and adviserNew_Lsit. Both carousels pad
 * their data with a copy of the last item in front and a copy of the first at the end. A
 * page-change listener then jumps from a copy to its real page without animation, so the pager
 * wraps. Pull-to-refresh resets page and reruns initData, and scroll events reach the back-to-top
 * button through a Handler.
 */
package com.velvavan.fragment.consult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.view.sample.AbInnerViewPager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.activity.consult.ConsultSecondActivity;
import com.velvavan.adapter.ConsultHoudlerAdapter;
import com.velvavan.adapter.consult.PageAdapter;
import com.velvavan.adapter.consult.ZoomOutPageTransformer;
import com.velvavan.adapter.consult_Pageradapter;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.AdviserNew;
import com.velvavan.entity.AdviserNew_Lsit;
import com.velvavan.entity.Channel;
import com.velvavan.entity.NewQuestionnaire;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyPtrFrameLayout;
import com.velvavan.my.ObservableScrollView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fragment kept as a process-wide single instance through getInstance. Its page, flags and lists
 * outlive any one view, while the ButterKnife-bound fields are valid only between onCreateView and
 * onDestroyView.
 */
public class MyConsultHallFragmentFrame extends Fragment {
    @Bind(R.id.myconcase_scroll)
    ObservableScrollView myconcaseScroll;
    @Bind(R.id.top_line)
    View topLine;
    /**
     * Pull-to-refresh container configured in addonclike. refreshComplete is called on it from
     * several places, because a cached load, the ad request and the home-list request can each end
     * a refresh.
     */
    @Bind(R.id.content_ptr)
    MyPtrFrameLayout mPtrLayout;
    /**
     * Instance returned by getInstance, created on the first call and reused after that. A view
     * built later attaches to the same object and finds its earlier lists and flags.
     */
    public static MyConsultHallFragmentFrame fragment;
    private View bkView;
    /**
     * Static flag: getInstance and onResume set it false, and a successful ad response sets it
     * true. initData's network branch re-applies the cached banner and the cached home list only
     * while it is false.
     */
    public static boolean iffirst = true;
    /**
     * Written as 1 on every scroll event. It is static, so it can be read without a reference to
     * the fragment.
     */
    public static float adv = 1;
    /**
     * Reset to 0 when the back-to-top button is pressed and on the first notifyData after
     * construction.
     */
    protected int scrollY = 0;
    @Bind(R.id.title_view_pager)
    AbInnerViewPager titleViewPager;
    @Bind(R.id.title_adapter_radiogroup)
    RadioGroup titleAdapterRadiogroup;
    @Bind(R.id.tv_adviser_sub_header)
    TextView tvAdviserSubHeader;
    /**
     * True once a home-list response has been handled. Together with adsHttpFlag it decides
     * whether a redraw can run, and initData clears both before loading.
     */
    private boolean hallHttpFlag = false;
    /**
     * True once ad data is in adsList, whether from the cache or from adsHttpTask's success.
     * addmessage redraws only when this is set.
     */
    private boolean adsHttpFlag = false;
    /**
     * Sent as the page query parameter by HttpTask. Pull-to-refresh sets it back to 1 before
     * reloading.
     */
    protected int page = 1;
    protected int prePage = 1;
    /**
     * Starts true, so the first initData on a newly constructed instance takes the network branch.
     * onResume sets it false, so later initData calls, such as pull-to-refresh, take the cached
     * city-list branch instead.
     */
    protected boolean isPullDown = true;
    protected boolean isPull = false;
    protected boolean isEnd = false;
    /**
     * Page size that addmessage compares with the number of adviser groups. HttpTask sends the
     * same value as its per parameter.
     */
    private final int per = 6;
    /**
     * Makes notifyData reset scrollY just once per instance.
     */
    private boolean isfirstLoad = true;
    @Bind(R.id.adapter_radiogroup)
    RadioGroup adapter_radiogroup;
    @Bind(R.id.consult_houdler_title_name)
    TextView consultHoudlerTitleName;
    @Bind(R.id.consult_houdler_TV)
    TextView consultHoudlerTV;
    @Bind(R.id.consult_houdler_recyclerView)
    RecyclerView consultHoudlerRecyclerView;
    @Bind(R.id.consult_houdler_Image)
    ImageView consultHoudlerImage;
    @Bind(R.id.consult_tomore_Image)
    ImageView consultTomoreImage;
    @Bind(R.id.consult_houdler_more_TV)
    TextView consultHoudlerMoreTV;
    @Bind(R.id.consult_houdler_title_name2)
    TextView consultHoudlerTitleName2;
    @Bind(R.id.consult_houdler_TV2)
    TextView consultHoudlerTV2;
    @Bind(R.id.consult_houdler_recyclerView2)
    RecyclerView consultHoudlerRecyclerView2;
    @Bind(R.id.consult_houdler_Image2)
    ImageView consultHoudlerImage2;
    @Bind(R.id.consult_tomore_Image2)
    ImageView consultTomoreImage2;
    @Bind(R.id.consult_houdler_more_TV2)
    TextView consultHoudlerMoreTV2;
    @Bind(R.id.consult_houdler_title_name3)
    TextView consultHoudlerTitleName3;
    @Bind(R.id.consult_houdler_TV3)
    TextView consultHoudlerTV3;
    @Bind(R.id.consult_houdler_recyclerView3)
    RecyclerView consultHoudlerRecyclerView3;
    @Bind(R.id.consult_houdler_Image3)
    ImageView consultHoudlerImage3;
    @Bind(R.id.consult_tomore_Image3)
    ImageView consultTomoreImage3;
    @Bind(R.id.consult_houdler_more_TV3)
    TextView consultHoudlerMoreTV3;
    @Bind(R.id.consult_houdler_title_name4)
    TextView consultHoudlerTitleName4;
    @Bind(R.id.consult_houdler_TV4)
    TextView consultHoudlerTV4;
    @Bind(R.id.consult_houdler_recyclerView4)
    RecyclerView consultHoudlerRecyclerView4;
    @Bind(R.id.consult_houdler_Image4)
    ImageView consultHoudlerImage4;
    @Bind(R.id.consult_tomore_Image4)
    ImageView consultTomoreImage4;
    @Bind(R.id.consult_houdler_more_TV4)
    TextView consultHoudlerMoreTV4;
    @Bind(R.id.consult_houdler_title_name5)
    TextView consultHoudlerTitleName5;
    @Bind(R.id.consult_houdler_TV5)
    TextView consultHoudlerTV5;
    @Bind(R.id.consult_houdler_recyclerView5)
    RecyclerView consultHoudlerRecyclerView5;
    @Bind(R.id.consult_houdler_Image5)
    ImageView consultHoudlerImage5;
    @Bind(R.id.consult_tomore_Image5)
    ImageView consultTomoreImage5;
    @Bind(R.id.consult_houdler_more_TV5)
    TextView consultHoudlerMoreTV5;
    @Bind(R.id.consult_houdler_title_name6)
    TextView consultHoudlerTitleName6;
    @Bind(R.id.consult_houdler_TV6)
    TextView consultHoudlerTV6;
    @Bind(R.id.consult_houdler_recyclerView6)
    RecyclerView consultHoudlerRecyclerView6;
    @Bind(R.id.consult_houdler_Image6)
    ImageView consultHoudlerImage6;
    @Bind(R.id.consult_tomore_Image6)
    ImageView consultTomoreImage6;
    @Bind(R.id.consult_houdler_more_TV6)
    TextView consultHoudlerMoreTV6;
    @Bind(R.id.consult_houdler_title_name7)
    TextView consultHoudlerTitleName7;
    @Bind(R.id.consult_houdler_TV7)
    TextView consultHoudlerTV7;
    @Bind(R.id.consult_houdler_recyclerView7)
    RecyclerView consultHoudlerRecyclerView7;
    @Bind(R.id.consult_houdler_Image7)
    ImageView consultHoudlerImage7;
    @Bind(R.id.consult_tomore_Image7)
    ImageView consultTomoreImage7;
    @Bind(R.id.consult_houdler_more_TV7)
    TextView consultHoudlerMoreTV7;
    @Bind(R.id.consult_houdler_title_name8)
    TextView consultHoudlerTitleName8;
    @Bind(R.id.consult_houdler_TV8)
    TextView consultHoudlerTV8;
    @Bind(R.id.consult_houdler_recyclerView8)
    RecyclerView consultHoudlerRecyclerView8;
    @Bind(R.id.consult_houdler_Image8)
    ImageView consultHoudlerImage8;
    @Bind(R.id.consult_tomore_Image8)
    ImageView consultTomoreImage8;
    @Bind(R.id.consult_houdler_more_TV8)
    TextView consultHoudlerMoreTV8;
    @Bind(R.id.consult_more_relative)
    RelativeLayout consultMoreRelative;
    @Bind(R.id.consult_more_relative2)
    RelativeLayout consultMoreRelative2;
    @Bind(R.id.consult_more_relative3)
    RelativeLayout consultMoreRelative3;
    @Bind(R.id.consult_more_relative4)
    RelativeLayout consultMoreRelative4;
    @Bind(R.id.consult_more_relative5)
    RelativeLayout consultMoreRelative5;
    @Bind(R.id.consult_more_relative6)
    RelativeLayout consultMoreRelative6;
    @Bind(R.id.consult_more_relative7)
    RelativeLayout consultMoreRelative7;
    @Bind(R.id.consult_more_relative8)
    RelativeLayout consultMoreRelative8;
    @Bind(R.id.view_pager)
    ViewPager view_pager;

    @Bind(R.id.root)
    LinearLayout root;
    /**
     * Adviser id taken from the home response's adviser_id field; it stays 0 until one arrives. It
     * is read when a channel or section is clicked, not when the listener is set, so a click made
     * after a newer response carries the newer id.
     */
    private int serverId = 0;
    @Bind(R.id.class1_linear)
    LinearLayout class1Linear;
    @Bind(R.id.class1_linear2)
    LinearLayout class1Linear2;
    @Bind(R.id.class1_linear3)
    LinearLayout class1Linear3;
    @Bind(R.id.class1_linear4)
    LinearLayout class1Linear4;
    @Bind(R.id.class1_linear5)
    LinearLayout class1Linear5;
    @Bind(R.id.class1_linear6)
    LinearLayout class1Linear6;
    @Bind(R.id.class1_linear7)
    LinearLayout class1Linear7;
    @Bind(R.id.class1_linear8)
    LinearLayout class1Linear8;
   //适配器列表
    private List<AdviserNew_Lsit> adviserNew_Lsit = new ArrayList<>();
    /**
     * Channels from the latest home response. addmessage replaces the whole list rather than
     * changing it, and pairs channel i with entry i of the advisers array.
     */
    private List<Channel> channelList = new ArrayList<>();
    @Bind(R.id.channel_iv_11)
    ImageView channelIv11;
    @Bind(R.id.channel_iv_12)
    ImageView channelIv12;
    @Bind(R.id.channel_iv_13)
    ImageView channelIv13;
    @Bind(R.id.channel_iv_14)
    ImageView channelIv14;
    @Bind(R.id.channel_iv_21)
    ImageView channelIv21;
    @Bind(R.id.channel_iv_22)
    ImageView channelIv22;
    @Bind(R.id.channel_iv_23)
    ImageView channelIv23;
    @Bind(R.id.channel_iv_24)
    ImageView channelIv24;
    @Bind(R.id.channel_btn_11)
    LinearLayout channelBtn11;
    @Bind(R.id.channel_btn_12)
    LinearLayout channelBtn12;
    @Bind(R.id.channel_btn_13)
    LinearLayout channelBtn13;
    @Bind(R.id.channel_btn_14)
    LinearLayout channelBtn14;
    @Bind(R.id.channel_btn_4)
    LinearLayout channelBtn21;
    @Bind(R.id.channel_btn_5)
    LinearLayout channelBtn22;
    @Bind(R.id.channel_btn_23)
    LinearLayout channelBtn23;
    @Bind(R.id.channel_btn_24)
    LinearLayout channelBtn24;
    @Bind(R.id.channel_TV_111)
    TextView channel_TV_111;
    @Bind(R.id.channel_TV_121)
    TextView channel_TV_121;
    @Bind(R.id.channel_TV_131)
    TextView channel_TV_131;
    @Bind(R.id.channel_TV_141)
    TextView channelTV141;
    @Bind(R.id.channel_TV_211)
    TextView channel_TV_211;
    @Bind(R.id.channel_TV_221)
    TextView channel_TV_221;
    @Bind(R.id.channel_TV_231)
    TextView channel_TV_231;
    @Bind(R.id.channel_TV_241)
    TextView channelTV241;
    /**
     * Ad records. A success or a cache load replaces this with a newly parsed list, and notifyData
     * swaps a null or empty list for an empty ArrayList.
     */
    private List<AdsEntity> adsList = new ArrayList<>();
    @Bind(R.id.ViewPager_rela)
    RelativeLayout ViewPagerRela;
    @Bind(R.id.btn_to_top)
    ImageView btnToTop;
    /**
     * Adapter over the padded ad pages, created again on every carousel rebuild.
     */
    private consult_Pageradapter consult_pageradapter;
    @Bind(R.id.include_lay)
    LinearLayout includeLay;
    /**
     * Adapter over the padded survey pages, created again on every survey rebuild.
     */
    private PageAdapter adapter;
    /**
     * One dot view per padded ad page, rebuilt with the carousel. The dot listener indexes it by
     * pager position, so its size matches listaddtewo.
     */
    private List<ImageView> radioButtonList;
    @Bind(R.id.item_Relative)
    RelativeLayout itemRelative;
    private List<NewQuestionnaire> surveyList = new ArrayList<>();
    @Bind(R.id.item_linear)
    LinearLayout itemLinear;
    @Bind(R.id.survey_label)
    TextView surveyLabel;
    /**
     * One dot view per padded survey page, indexed by pager position in the survey dot listener.
     */
    private List<ImageView> newradioButtonList;
    /**
     * Handles messages sent from the scroll listener, onResume and notifyData: 0 hides the
     * back-to-top button, 1 shows it, and 3 rebuilds the ad carousel from adsList. The no-argument
     * Handler binds to the Looper of the thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // btnToTop becomes null after ButterKnife.unbind in onDestroyView. Messages that
            // arrive once the view is gone, including the rebuild request, are dropped here.
            if (btnToTop != null) {
                if (msg.what == 0) {
                    btnToTop.setVisibility(View.INVISIBLE);
                } else if (msg.what == 1) {
                    btnToTop.setVisibility(View.VISIBLE);
                } else if (msg.what == 3) {
                    //矫正高度
                    showConsult_Title_ViewHoudler(adsList);
                }
            }

        }
    };
    /**
     * Ads padded for wrap-around, as built in showConsult_Title_ViewHoudler.
     */
    private List<AdsEntity> listaddtewo = new ArrayList<>();
    /**
     * One inflated page view per entry of listaddtewo. The ad cycle listener uses its size to find
     * the padded ends.
     */
    private List<View> listview = new ArrayList<>();
    /**
     * Survey page views, one per entry of newlistaddtewo. The survey cycle listener uses its size
     * to find the padded ends.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Surveys padded for wrap-around, as built in showNewSurveyViewHolder.
     */
    private List<NewQuestionnaire> newlistaddtewo = new ArrayList<>();
    /**
     * Original layout params of each adviser section, recorded the first time collapseSection sees
     * the section. Weak keys let section views from an old layout be collected after the view is
     * destroyed and rebuilt.
     */
    private final Map<View, ViewGroup.LayoutParams> sectionParams = new WeakHashMap<>();
    /**
     * The four listeners are kept so a rebuild can remove the ones it added last time before
     * adding new ones. Without that, each notifyData would stack another listener on the same
     * pager.
     */
    private ViewPager.OnPageChangeListener titleCycleListener;
    private ViewPager.OnPageChangeListener titleDotListener;
    private ViewPager.OnPageChangeListener surveyDotListener;
    private ViewPager.OnPageChangeListener surveyCycleListener;

    public MyConsultHallFragmentFrame() {
    }

    /**
     * Returns the cached instance, creating it on the first call, and sets iffirst false on every
     * call.
     */
    public static MyConsultHallFragmentFrame getInstance() {
        if (fragment == null) {
            fragment = new MyConsultHallFragmentFrame();
        }
        iffirst = false;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.myconsulthallfragmentframe, container, false);
        ButterKnife.bind(this, view);
        addonclike();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. The request callbacks and the handler test
        // mPtrLayout or btnToTop for null to detect this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing isPullDown here routes later initData calls to the city-list branch.
        isPullDown = false;
        iffirst = false;
        // Hides the back-to-top button on return if the page is near the top. The limit here is
        // 400 and in the scroll listener it is 410; between the two, onResume leaves the button as
        // it was.
        if (myconcaseScroll.getScrollY() < 400) {
            handler.obtainMessage(0).sendToTarget();
        }
    }

    /**
     * Configures the pull-to-refresh layout and wires the scroll listener, the refresh handler and
     * the back-to-top button. onCreateView calls it once per view, after binding.
     */
    void addonclike() {
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        mPtrLayout.setHeaderView(header);
        mPtrLayout.addPtrUIHandler(header);
        // Higher resistance makes the header move less than the finger: at 2.2, a 220 px pull
        // moves it about 100 px.
        mPtrLayout.setResistance(2.2f);
        // A refresh needs the header pulled to 1.2 times its height; a 100 px header needs 120 px.
        mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrLayout.setDurationToClose(200);
        mPtrLayout.setDurationToCloseHeader(2000);
        // With false, the refresh starts when the finger is released past that point, not as soon
        // as the point is reached.
        mPtrLayout.setPullToRefresh(false);
        // The header stays visible while the reload runs, until refreshComplete is called.
        mPtrLayout.setKeepHeaderWhenRefresh(true);
        // Horizontal drags, such as swipes on the carousels, are not taken as pulls.
        mPtrLayout.disableWhenHorizontalMove(true);

        //这个height  头部距离头部 位移距离
        myconcaseScroll.setOnScrollChanged(new ObservableScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Sends a message on every scroll event: a position below 410 px hides the
                // back-to-top button, and 410 px or more shows it.
                if (t < 410) {
                    handler.obtainMessage(0).sendToTarget();
                } else {
                    handler.obtainMessage(1).sendToTarget();
                }
                //动态顶部透明度
                float alpha = Math.min(1f, (float) t / UIUtil.dip2px(getActivity(), 220f));
                // bkView comes from setBkView and is dereferenced here, so setBkView must be
                // called before the first scroll event. Its alpha is held at 1.
                bkView.setAlpha(1f);
                adv = 1f;
            }
        });
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets the page before reloading so HttpTask asks for the first page.
                page = 1;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content cannot scroll further up.
                return (PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header));
            }
        });

        btnToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top without animation, and scrollY is reset to match.
                myconcaseScroll.scrollTo(0, 0);
                scrollY = 0;
            }
        });
        // Hands the ad pager to the custom refresh layout.
        mPtrLayout.setViewPager(titleViewPager);
    }

    /**
     * Receives the view whose alpha the scroll listener sets. It must be called before scrolling
     * starts.
     */
    public void setBkView(View v) {
        this.bkView = v;
    }

    /**
     * Returns serverId as text, which is "0" until a response has carried adviser_id.
     */
    public String getTalkId() {
        return serverId + "";
    }

    /**
     * Loads the screen data from the cache and the network. Redraws go through notifyData, and
     * isPullDown decides which of the two branches below runs.
     */
    public void initData() {
        // Clearing both arrival flags makes redraws in this round wait for ad and list data to be
        // marked again.
        isEnd = true;
        adsHttpFlag = false;
        hallHttpFlag = false;
        //如果有缓存则用缓存
        if (Tools.getXmlCanchValues(getActivity(), "consult_banner") != null) {
            String content = Tools.getXmlCanchValues(getActivity(), "consult_banner");
            JSONObject jsonObject = JSON.parseObject(content);
            // The cached records replace adsList only on status 200 with isPullDown set. Otherwise
            // the current adsList is kept, but adsHttpFlag is still set.
            if (jsonObject.getInteger("status") == 200 && isPullDown) {
                adsList.clear();
                adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
            }
            adsHttpFlag = true;
            if (hallHttpFlag) {
                notifyData();
                mPtrLayout.refreshComplete();
                UIUtil.closeLoadingDialog();
                root.setVisibility(View.VISIBLE);

            }
        } else {
            //没有缓存任务请求广告
            adsHttpTask();
        }
        // Network branch: requests ads again even if a cached banner was just used, then requests
        // the home list for the saved location, using "" when none is saved.
        if (isPullDown) {
            //广告请求
            adsHttpTask();
            //取得地址
            String Paddress = Tools.getXmlCanchValues(getActivity(), "u_location");
            if (Paddress == null) {
                Paddress = "";
            }
            //请求列表网络内容
            HttpTask(Paddress);
            // Runs while iffirst is false, that is, before an ad response has succeeded since the
            // last getInstance or onResume. The cached banner is applied again, and a cached home
            // response for the location, if any, is drawn at once through addmessage.
            if (!iffirst) {
                if (Tools.getXmlCanchValues(getActivity(), "consult_banner") != null) {
                    String content = Tools.getXmlCanchValues(getActivity(), "consult_banner");
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("status") == 200 && isPullDown) {
                        adsList.clear();
                        adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                    }
                    adsHttpFlag = true;
                    if (hallHttpFlag) {
                        notifyData();
                        mPtrLayout.refreshComplete();
                        UIUtil.closeLoadingDialog();
                        root.setVisibility(View.VISIBLE);

                    }
                }
                //给没有的城市数据添加内容
                Paddress = Tools.getXmlCanchValues(getActivity(), "u_location");
                // The home response is cached under the location itself as key; HttpTask writes it
                // there on success.
                if (Tools.getXmlCanchValues(getActivity().getApplication(), Paddress) != null) {
                    addmessage(Tools.getXmlCanchValues(getActivity().getApplication(), Paddress));
                }
            }
        } else {
            //下载数组
            String Paddress = "";
            // Cache branch: citynamelist is a comma-separated list of locations already requested.
            // With list "A,B" and location "B", hasaddress becomes true and Paddress "B"; location
            // "C" leaves hasaddress false; with no list, Paddress is the saved location as it is.
            boolean hasaddress = false;
            String city_namestring = Tools.getXmlCanchValues(getActivity(), "citynamelist");
            if (city_namestring != null && !city_namestring.equals("")) {
                String[] stringcitys = city_namestring.split(",");
                if (Tools.getXmlCanchValues(getActivity(), "u_location") != null) {
                    String getstring = Tools.getXmlCanchValues(getActivity(), "u_location");
                    // An empty saved location is used as it is and is never counted as listed.
                    if (!getstring.equals("")) {
                        if (stringcitys.length != 0) {
                            for (int i = 0; i < stringcitys.length; i++) {
                                if (getstring.equals(stringcitys[i])) {
                                    hasaddress = true;
                                    Paddress = getstring;
                                }
                            }
                        }
                    } else {
                        Paddress = Tools.getXmlCanchValues(getActivity(), "u_location");
                    }
                }
            } else {
                Paddress = Tools.getXmlCanchValues(getActivity(), "u_location");
            }
            // For a listed location, a cached response is drawn at once if one exists, and then
            // the network is asked for a fresh one.
            if (hasaddress) {
                if (Tools.getXmlCanchValues(getActivity().getApplication(), Paddress) != null) {
                    addmessage(Tools.getXmlCanchValues(getActivity().getApplication(), Paddress));
                    HttpTask(Paddress);
                } else {
                    //说明有数组如果有能够调取的数组则直接调取后刷新
                    // The location is already recorded. HttpTask writes its response under that
                    // key when the request succeeds.
                    Tools.setXmlCanchsValues(getActivity(), "citynamelist", city_namestring);
                    HttpTask(Paddress);
                }
            } else {
                // An unlisted location is appended before it is requested: list "A,B" and location
                // "C" give "A,B,C". With no list, the location becomes the whole list.
                Paddress = Tools.getXmlCanchValues(getActivity(), "u_location");
                city_namestring = city_namestring == null ? Paddress : city_namestring + "," + Paddress;
                Tools.setXmlCanchsValues(getActivity(), "citynamelist", city_namestring);
                HttpTask(Paddress);
                //调取网络同时存入数组之中
            }
        }
    }

    /**
     * Rebuilds every block from the current lists. A null or empty list is replaced by an empty
     * one, so each show method gets a non-null list.
     */
    public void notifyData() {
        //广告适配器
        if (adsList != null && adsList.size() > 0) {
            showConsult_Title_ViewHoudler(adsList);
        } else {
            adsList = new ArrayList<>();
            showConsult_Title_ViewHoudler(adsList);
        }

        //类别适配器
        if (channelList != null && channelList.size() > 0) {
            showClass(channelList);
        } else {
            channelList = new ArrayList<>();
            showClass(channelList);
        }
        //问券页适配器
        if (surveyList != null && surveyList.size() > 0) {
            showNewSurveyViewHolder(surveyList);
        } else {
            surveyList = new ArrayList<>();
            showNewSurveyViewHolder(surveyList);
        }
        // Shared 1 × 0 px params that collapseSection gives to unused adviser sections, which
        // takes them out of the visible height.
        RelativeLayout.LayoutParams la = new RelativeLayout.LayoutParams(1, 0);
        // Adviser group k (counting from 0) fills section k+1 for k below 8. Groups past the
        // eighth have no section.
        if (adviserNew_Lsit != null) {
            int size = adviserNew_Lsit.size();
            if (size > 0) {
                AdviserNew_Lsit adviser = adviserNew_Lsit.get(0);
                showConsultListHolder(consultHoudlerRecyclerView, adviser, consultHoudlerImage, consultHoudlerTitleName, consultHoudlerTV, consultMoreRelative);
            }
            if (size > 1) {
                AdviserNew_Lsit adviser = adviserNew_Lsit.get(1);
                showConsultListHolder(consultHoudlerRecyclerView2, adviser, consultHoudlerImage2, consultHoudlerTitleName2, consultHoudlerTV2, consultMoreRelative2);
            }
            if (size > 2) {
                AdviserNew_Lsit adviser = adviserNew_Lsit.get(2);
                showConsultListHolder(consultHoudlerRecyclerView3, adviser, consultHoudlerImage3, consultHoudlerTitleName3, consultHoudlerTV3, consultMoreRelative3);
            }
            if (size > 3) {
                AdviserNew_Lsit adviser = adviserNew_Lsit.get(3);
                showConsultListHolder(consultHoudlerRecyclerView4, adviser, consultHoudlerImage4, consultHoudlerTitleName4, consultHoudlerTV4, consultMoreRelative4);
            }
            if (size > 4) {
                AdviserNew_Lsit adviser = adviserNew_Lsit.get(4);
                showConsultListHolder(consultHoudlerRecyclerView5, adviser, consultHoudlerImage5, consultHoudlerTitleName5, consultHoudlerTV5, consultMoreRelative5);
            }
            if (size > 5) {
                AdviserNew_Lsit adviser = adviserNew_Lsit.get(5);
                showConsultListHolder(consultHoudlerRecyclerView6, adviser, consultHoudlerImage6, consultHoudlerTitleName6, consultHoudlerTV6, consultMoreRelative6);
            }
            if (size > 6) {
                AdviserNew_Lsit adviser = adviserNew_Lsit.get(6);
                showConsultListHolder(consultHoudlerRecyclerView7, adviser, consultHoudlerImage7, consultHoudlerTitleName7, consultHoudlerTV7, consultMoreRelative7);
            }
            if (size > 7) {
                AdviserNew_Lsit adviser = adviserNew_Lsit.get(7);
                showConsultListHolder(consultHoudlerRecyclerView8, adviser, consultHoudlerImage8, consultHoudlerTitleName8, consultHoudlerTV8, consultMoreRelative8);
            }
            //隐藏
            // Counts down from section 8. Sections below size get back the params they had
            // before they were first collapsed.
            collapseSection(class1Linear8, size < 8, la);
            collapseSection(class1Linear7, size < 7, la);
            collapseSection(class1Linear6, size < 6, la);
            collapseSection(class1Linear5, size < 5, la);
            collapseSection(class1Linear4, size < 4, la);
            collapseSection(class1Linear3, size < 3, la);
            collapseSection(class1Linear2, size < 2, la);
            // Example: with size 3, sections 4 to 8 take la and sections 1 to 3 get their stored
            // params back. With size 0, every section is collapsed.
            collapseSection(class1Linear, size < 1, la);

        }
        // Ends a running pull-to-refresh whichever path led here.
        mPtrLayout.refreshComplete();
        // The first redraw after construction resets scrollY.
        if (isfirstLoad) {
            scrollY = 0;
            isfirstLoad = false;
        }

        isPull = false;

        // Queues message 3, so the ad carousel is built a second time from adsList on a later turn
        // of the message loop, after this pass's layout changes.
        handler.obtainMessage(3).sendToTarget();
    }

    /**
     * The first call for a section records its current params, and later calls never replace that
     * record. Collapsing in one round and expanding in the next therefore restores the params the
     * section had before any collapse, not la.
     */
    private void collapseSection(View section, boolean collapse, ViewGroup.LayoutParams la) {
        if (!sectionParams.containsKey(section)) {
            sectionParams.put(section, section.getLayoutParams());
        }
        section.setLayoutParams(collapse ? la : sectionParams.get(section));
    }

    //添加数据
    private void addmessage(String content) {
        JSONObject jsonObject = JSON.parseObject(content);
        if (jsonObject.getInteger("status") == 200) {
            // prePage records the page that produced this data.
            prePage = page;
            jsonObject = jsonObject.getJSONObject("response");
            // Both lists are emptied, so the response replaces their contents instead of adding to
            // them.
            surveyList.clear();
            adviserNew_Lsit.clear();
            isEnd = jsonObject.getJSONArray("advisers").size() < per;
            isEnd = true;
            List<NewQuestionnaire> newQuestionnaireList = JSON.parseArray(jsonObject.getJSONArray("questionnaires").toJSONString(), NewQuestionnaire.class);
            surveyList.addAll(newQuestionnaireList);
            // When adviser_id is present and not null, it becomes serverId and is also cached as
            // text under "serverId".
            if (jsonObject.containsKey("adviser_id") && jsonObject.getString("adviser_id") != null) {
                serverId = jsonObject.getInteger("adviser_id");
                Tools.setXmlCanchsValues(getActivity(), "serverId", serverId + "");
            }
            channelList = JSON.parseArray(jsonObject.getJSONArray("channels").toJSONString(), Channel.class);
             JSONArray jsonArray = jsonObject.getJSONArray("advisers");
            // Entry i of advisers is an object keyed by the name of channel i, so channels must
            // have at least as many entries as advisers. Example: if channel 0 is named X,
            // advisers[0].X holds that channel's advisers.
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                 JSONObject channelEntry = jsonArray.getJSONObject(i);
                JSONArray jsonArray2 = channelEntry.getJSONArray(channelList.get(i).getName());
                // A channel with a missing or empty adviser array is skipped, so section positions
                // follow the kept groups. If channel 1 is skipped, channel 2's group fills section
                // 2.
                if (jsonArray2!=null&&jsonArray2.size()!=0) {
                    List<AdviserNew> adviserNewList = JSON.parseArray(jsonArray2.toJSONString(), AdviserNew.class);
                    AdviserNew_Lsit adviserNew_lsit1 = new AdviserNew_Lsit();
                    adviserNew_lsit1.setName(channelList.get(i).getName());
                    adviserNew_lsit1.setId(channelList.get(i).getId() + "");
                    adviserNew_lsit1.setLanguage_on(channelList.get(i).getLanguage_on());
                    adviserNew_lsit1.setPic(channelList.get(i).getPic());
                    adviserNew_lsit1.setSlogan(channelList.get(i).getSlogan());
                    adviserNew_lsit1.setLogo(channelList.get(i).getLogo());
                    adviserNew_lsit1.setAdviserNewList(adviserNewList);
                    adviserNew_Lsit.add(adviserNew_lsit1);
                }
            }
            mPtrLayout.refreshComplete();
            isPull = false;
            UIUtil.closeLoadingDialog();
            // Makes the content visible once list data is in place.
            root.setVisibility(View.VISIBLE);
            hallHttpFlag = false;
            // Redraws now only if ad data is already marked as arrived.
            if (adsHttpFlag) {
                notifyData();
            }
        }
    }

    //广告请求
    private void adsHttpTask() {
        RequestInfo.initDoGet(getActivity(), "https://www.consult-hall.example/api/v1.2.6/ads/adviser_home_top", new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    Tools.setXmlCanchsValues(getActivity(), "consult_banner", content);
                    adsList.clear();
                    adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                }
                // A null mPtrLayout means the view was unbound. root is a bound view too, so both
                // calls are skipped together.
                if (mPtrLayout != null) {
                    mPtrLayout.refreshComplete();
                    root.setVisibility(View.VISIBLE);
                }
                isPull = false;
                // Setting iffirst stops the next network-branch initData from re-applying the
                // cached banner and home list.
                iffirst = true;
                UIUtil.closeLoadingDialog();
                adsHttpFlag = true;
                if (hallHttpFlag) {
                    notifyData();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //首页列表内容
    private void HttpTask(final String Paddress) {
        String url = "https://www.consult-hall.example/api/v1.2.6/adviser/homes";
        final StringBuilder urlBuilder = new StringBuilder(url);
        urlBuilder.append("?page=").append(page);//获取当前页
        urlBuilder.append("&per=").append(6);//获取每页条模板
        RequestInfo.initDoGet(getActivity(), urlBuilder.toString(), new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
                // After unbinding, only the loading dialog is closed.
                if (mPtrLayout != null) {
                    mPtrLayout.refreshComplete();
                }
                UIUtil.closeLoadingDialog();
            }

            @Override
            public void onSuccess(String content) {
                // Drops responses that arrive after the view has been unbound.
                if (mPtrLayout == null) {
                    return;
                }
                if (JSON.parseObject(content).getInteger("status") == 200 && content != null) {
                    try {
                        // The raw response is cached under the location key once it has been
                        // parsed. If parsing fails it is not stored, and the exception is only printed.
                        addmessage(content);
                        Tools.setXmlCanchsValues(getActivity(), Paddress, content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Marks the list as arrived and redraws from the current lists, even when the
                // status was not 200 and nothing new was parsed.
                hallHttpFlag = true;
                if (hallHttpFlag) {
                    notifyData();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //广告页
    public void showConsult_Title_ViewHoudler(final List<AdsEntity> adsList) {
        listaddtewo.clear();
        listview.clear();
        for (int i = 0; i < adsList.size(); i++) {
            if (adsList.size() != 1) {
                if (i == 0) {
                    listaddtewo.add(adsList.get(adsList.size() - 1));
                    listaddtewo.add(adsList.get(i));
                } else if (i == adsList.size() - 1) {
                    listaddtewo.add(adsList.get(i));
                    listaddtewo.add(adsList.get(0));
                } else {
                    listaddtewo.add(adsList.get(i));
                }
            } else {
                if (i == 0) {
                    listaddtewo.add(adsList.get(adsList.size() - 1));
                    listaddtewo.add(adsList.get(i));
                    listaddtewo.add(adsList.get(i));
                }
            }
        }
        // Keeps up to three pages on each side of the current one attached.
        titleViewPager.setOffscreenPageLimit(3);
        titleAdapterRadiogroup.removeAllViews();
        radioButtonList = new ArrayList<>();
        // One dot per padded page. The first and last dots stand for the copies and are invisible
        // and 70 px wide; the others are 27 × 27 px. All get a 4 px left margin and 12 px left
        // padding.
        for (int i = 0; i < listaddtewo.size(); i++) {
            ImageView tempButton = new ImageView(getActivity());
            if (i == 0 || i == listaddtewo.size() - 1) {
                tempButton.setImageResource(R.drawable.other_check_image);
                RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(70, 27);
                params_rb.setMargins(4, 0, 0, 0);
                tempButton.setLayoutParams(params_rb);
                tempButton.setVisibility(View.INVISIBLE);
            } else {
                tempButton.setImageResource(R.drawable.other_check_image);
                RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                params_rb.setMargins(4, 0, 0, 0);
                tempButton.setLayoutParams(params_rb);

            }
            tempButton.setPadding(12, 0, 0, 0);
            tempButton.setClickable(true);
            radioButtonList.add(tempButton);
            titleAdapterRadiogroup.addView(tempButton);
        }
        // The page views must exist before the adapter is built from listview.
        createPageItems(getActivity());
        // Removes the previous rebuild's listeners. The cycle listener is then added before
        // setAdapter and the dot listener after it.
        titleViewPager.removeOnPageChangeListener(titleCycleListener);
        titleViewPager.removeOnPageChangeListener(titleDotListener);
        titleViewPager.addOnPageChangeListener(titleCycleListener = new CycleScrollOnPageChangeListener());
        consult_pageradapter = new consult_Pageradapter(listview, listaddtewo, getActivity());
        titleViewPager.setAdapter(consult_pageradapter);
        titleViewPager.addOnPageChangeListener(titleDotListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The dot at the selected position is dimmed to half alpha and the rest are shown
                // fully. Every dot, the invisible end dots included, is reset to 27 × 27, so the
                // end dots lose their 70 px width after the first selection but stay invisible.
                for (int i = 0; i < radioButtonList.size(); i++) {
                    if (position == i) {
                        radioButtonList.get(i).setImageResource(R.drawable.other_check_image);
                        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                        params_rb.setMargins(4, 0, 0, 0);
                        radioButtonList.get(i).setAlpha(0.5f);
                        radioButtonList.get(i).setLayoutParams(params_rb);
                    } else {
                        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                        params_rb.setMargins(4, 0, 0, 0);
                        radioButtonList.get(i).setAlpha(1.0f);
                        radioButtonList.get(i).setImageResource(R.drawable.other_check_image);
                        radioButtonList.get(i).setLayoutParams(params_rb);
                    }
                    radioButtonList.get(i).setPadding(12, 0, 0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on page 1, the first real ad, so that page 0 is available as the wrap target when
        // swiping backwards. Set after the dot listener is added, so the first ad's dot shows as
        // selected.
        titleViewPager.setCurrentItem(1, false);
    }

    /**
     * Inflates one ad page per padded entry, as wide as the screen and 5/9 as tall: a 1080 px wide
     * screen gives 600 px pages. Views are appended, so listview must be cleared first, as the
     * caller does.
     */
    private void createPageItems(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < listaddtewo.size(); i++) {
            final View view = inflater.inflate(R.layout.consult_title_viewhoudler, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidthPix(getActivity()), ScreenUtil.getScreenWidthPix(getActivity()) * 5 / 9));
            listview.add(view);
        }
    }

    //图片加载顺序
    void showClass(final List<Channel> channelList) {
        if (channelList.size() > 0) {
            channel_TV_111.setText(channelList.get(0).getName());
            Glide.with(getActivity()).load(channelList.get(0).getPic()).into(channelIv11);
            // Opens the second-level screen with the channel's id, its name and the current
            // serverId, under the extras id, title and serviceid.
            channelBtn11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list checked here is the one passed in. addmessage replaces channelList
                    // with a new list instead of changing it, so this listener keeps reading the
                    // older list until showClass runs again.
                    if (channelList.size() > 0) {
                        Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                        intent.putExtra("id", channelList.get(0).getId());
                        intent.putExtra("title", channelList.get(0).getName());
                        intent.putExtra("serviceid", serverId);
                        startActivity(intent);
                    }
                }
            });
        }
        if (channelList.size() > 1) {
            channel_TV_121.setText(channelList.get(1).getName());
            Glide.with(getActivity()).load(channelList.get(1).getPic()).into(channelIv12);
            channelBtn12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (channelList.size() > 1) {
                        Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                        intent.putExtra("id", channelList.get(1).getId());
                        intent.putExtra("title", channelList.get(1).getName());
                        intent.putExtra("serviceid", serverId);
                        startActivity(intent);
                    }
                }
            });
        }
        if (channelList.size() > 2) {
            channel_TV_131.setText(channelList.get(2).getName());
            Glide.with(getActivity()).load(channelList.get(2).getPic()).into(channelIv13);
            channelBtn13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (channelList.size() > 2) {
                        Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                        intent.putExtra("id", channelList.get(2).getId());
                        intent.putExtra("title", channelList.get(2).getName());
                        intent.putExtra("serviceid", serverId);
                        startActivity(intent);
                    }
                }
            });
        }
        if (channelList.size() > 3) {
            channelTV141.setText(channelList.get(3).getName());
            Glide.with(getActivity()).load(channelList.get(3).getPic()).into(channelIv14);
            channelBtn14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (channelList.size() > 3) {
                        Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                        intent.putExtra("id", channelList.get(3).getId());
                        intent.putExtra("title", channelList.get(3).getName());
                        intent.putExtra("serviceid", serverId);
                        startActivity(intent);
                    }
                }
            });
        }
        if (channelList.size() > 4) {
            channel_TV_211.setText(channelList.get(4).getName());
            Glide.with(getActivity()).load(channelList.get(4).getPic()).into(channelIv21);
            channelBtn21.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (channelList.size() > 4) {
                        Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                        intent.putExtra("id", channelList.get(4).getId());
                        intent.putExtra("title", channelList.get(4).getName());
                        intent.putExtra("serviceid", serverId);
                        startActivity(intent);
                    }
                }
            });
        }
        if (channelList.size() > 5) {
            channel_TV_221.setText(channelList.get(5).getName());
            Glide.with(getActivity()).load(channelList.get(5).getPic()).into(channelIv22);
            channelBtn22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (channelList.size() > 5) {
                        Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                        intent.putExtra("id", channelList.get(5).getId());
                        intent.putExtra("title", channelList.get(5).getName());
                        intent.putExtra("serviceid", serverId);
                        startActivity(intent);
                    }
                }
            });
        }
        if (channelList.size() > 6) {
            channel_TV_231.setText(channelList.get(6).getName());
            Glide.with(getActivity()).load(channelList.get(6).getPic()).into(channelIv23);
            channelBtn23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (channelList.size() > 6) {
                        Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                        intent.putExtra("id", channelList.get(6).getId());
                        intent.putExtra("title", channelList.get(6).getName());
                        intent.putExtra("serviceid", serverId);
                        startActivity(intent);
                    }
                }
            });
        }
        if (channelList.size() > 7) {
            channelTV241.setText(channelList.get(7).getName());
            Glide.with(getActivity()).load(channelList.get(7).getPic()).into(channelIv24);
            channelBtn24.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (channelList.size() > 7) {
                        Intent intent = new Intent(getActivity(), ConsultSecondActivity.class);
                        intent.putExtra("id", channelList.get(7).getId());
                        intent.putExtra("title", channelList.get(7).getName());
                        intent.putExtra("serviceid", serverId);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    //加载调查
    public void showNewSurveyViewHolder(final List<NewQuestionnaire> list) {
        newlistaddtewo.clear();
        viewList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                newlistaddtewo.add(list.get(list.size() - 1));
                newlistaddtewo.add(list.get(i));
            } else if (i == list.size() - 1) {
                newlistaddtewo.add(list.get(i));
                newlistaddtewo.add(list.get(0));
            } else {
                newlistaddtewo.add(list.get(i));
            }
        }
        // Keeps up to five pages on each side of the current one attached.
        view_pager.setOffscreenPageLimit(5);
        newradioButtonList = new ArrayList<>();
        adapter_radiogroup.removeAllViews();
        for (int i = 0; i < newlistaddtewo.size(); i++) {
            ImageView tempButton = new ImageView(getActivity());
            // The end dots are hidden here, and the block below sets their final size: index 1
            // gets the wide know_check_image style at 70 × 27 and every other dot the 27 × 27
            // style. With five pages, dots 0 and 4 are small and invisible, dot 1 is wide, and
            // dots 2 and 3 are small.
            if (i == 0 || i == newlistaddtewo.size() - 1) {
                tempButton.setImageResource(R.drawable.other_check_image);
                RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(70, 27);
                params_rb.setMargins(4, 0, 0, 0);
                tempButton.setLayoutParams(params_rb);
                tempButton.setVisibility(View.INVISIBLE);
            }
            if (i == 1) {
                tempButton.setImageResource(R.drawable.know_check_image);
                RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(70, 27);
                params_rb.setMargins(4, 0, 0, 0);
                tempButton.setLayoutParams(params_rb);
            } else {
                tempButton.setImageResource(R.drawable.other_check_image);
                RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                params_rb.setMargins(4, 0, 0, 0);
                tempButton.setLayoutParams(params_rb);

            }
            tempButton.setPadding(12, 0, 0, 0);
            tempButton.setClickable(true);
            newradioButtonList.add(tempButton);
            adapter_radiogroup.addView(tempButton);
        }
        // The transformer is also given the dot group, and the pager applies it to the pages while
        // they scroll.
        view_pager.setPageTransformer(true, new ZoomOutPageTransformer(adapter_radiogroup));
        view_pager.removeOnPageChangeListener(surveyDotListener);
        view_pager.removeOnPageChangeListener(surveyCycleListener);
        view_pager.addOnPageChangeListener(surveyDotListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected dot takes the wide 70 × 27 style and the rest take the small one.
                for (int i = 0; i < newradioButtonList.size(); i++) {
                    if (position == i) {
                        newradioButtonList.get(i).setImageResource(R.drawable.know_check_image);
                        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(70, 27);
                        params_rb.setMargins(4, 0, 0, 0);
                        newradioButtonList.get(i).setLayoutParams(params_rb);
                    } else {
                        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                        params_rb.setMargins(4, 0, 0, 0);
                        newradioButtonList.get(i).setImageResource(R.drawable.other_check_image);
                        newradioButtonList.get(i).setLayoutParams(params_rb);

                    }
                    newradioButtonList.get(i).setPadding(12, 0, 0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Survey views are appended to viewList before the cycle listener, which reads its size,
        // and the adapter are created.
        newcreatePageItems();
        view_pager.addOnPageChangeListener(surveyCycleListener = new NewSurveyViewHolderCycleScrollOnPageChangeListener());
        adapter = new PageAdapter(getActivity(), newlistaddtewo, viewList);
        view_pager.setAdapter(adapter);
        // Opens on the first real survey and leaves page 0 as the wrap target for swiping
        // backwards.
        view_pager.setCurrentItem(1, false);
    }

    /**
     * Inflates one survey page per padded entry. Views are appended, so viewList must be cleared
     * first, as the caller does.
     */
    private void newcreatePageItems() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < newlistaddtewo.size(); i++) {
            View view = inflater.inflate(R.layout.item_view, null);
            viewList.add(view);
        }
    }
    //专家列表

    /**
     * @param consult_houdler_recyclerView 适配器
     * @param adviserNew_lsit              数据
     * @param consult_houdler_Image        图像
     * @param consult_houdler_title_name   名字
     * @param consult_houdler_TV           内容
     */
    public void showConsultListHolder(RecyclerView consult_houdler_recyclerView, final AdviserNew_Lsit adviserNew_lsit, ImageView consult_houdler_Image, TextView consult_houdler_title_name, TextView consult_houdler_TV, RelativeLayout consult_more_relative) {
        // Sets up one adviser section with a new horizontal adapter and layout manager on each
        // call. It also shows the group's logo, name and slogan, and makes a click on the more
        // area open the group's second-level screen.
        ConsultHoudlerAdapter adapter = new ConsultHoudlerAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        consult_houdler_recyclerView.setLayoutManager(manager);
        // An empty adviser list is swapped for a fresh empty list, so in that case the adapter
        // gets its own list object.
        if (adviserNew_lsit.getAdviserNewList().size() > 0) {
            adapter.setAdviserNewList(adviserNew_lsit.getAdviserNewList());
        } else {
            adapter.setAdviserNewList(new ArrayList<AdviserNew>());
        }
        Glide.with(getActivity()).load(adviserNew_lsit.getLogo()).into(consult_houdler_Image);
        // With "" in front, a null name or slogan shows as the text null.
        consult_houdler_title_name.setText("" + adviserNew_lsit.getName());
        consult_houdler_TV.setText("" + adviserNew_lsit.getSlogan());
        consult_more_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // serverId is read when the click happens, not when the listener is set.
                startActivity(getActivity(),adviserNew_lsit,serverId);
            }
        });
        consult_houdler_recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the second-level screen for a group. The id was stored as text, so Integer.valueOf
     * converts it back, and a non-numeric id would throw NumberFormatException. The extras use the
     * same keys as the channel buttons.
     */
    void startActivity(Context context,AdviserNew_Lsit adviserNew_lsit,int serverId){
        Intent intent = new Intent(context, ConsultSecondActivity.class);
        intent.putExtra("id", Integer.valueOf(adviserNew_lsit.getId()));
        intent.putExtra("title", adviserNew_lsit.getName());
        intent.putExtra("serviceid", serverId);
        context.startActivity(intent);
    }
    /**
     * ViewHolder that only holds the item view.
     */
    class questionViewHoudler extends RecyclerView.ViewHolder {

        public questionViewHoudler(View itemView) {
            super(itemView);
        }
    }

    /*** 新版滑动监听*/
    class NewSurveyViewHolderCycleScrollOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public NewSurveyViewHolderCycleScrollOnPageChangeListener() {
            super();
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // Jumps away from a padded copy once a scroll has settled exactly on a page (offset
            // 0). With five survey pages, landing on page 0 jumps to page 3, the real last survey,
            // and landing on page 4 jumps to page 1, the real first. The jump is not animated, and
            // the copy shows the same survey as the real page.
            if (offset == 0) {
                if (position == 0) {
                    view_pager.setCurrentItem(viewList.size() - 2, false);
                } else if (position == viewList.size() - 1) {
                    view_pager.setCurrentItem(1, false);
                }
            }
        }

        @Override
        public void onPageSelected(int arg0) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /*** 广告页适配器*/
    class CycleScrollOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public CycleScrollOnPageChangeListener() {
            super();
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // Same wrap for the ads. With five pages, page 0 goes to 3 and page 4 goes to 1; with
            // one ad and three pages, both ends go to page 1.
            if (offset == 0) {
                if (position == 0) {
                    titleViewPager.setCurrentItem(listview.size() - 2, false);
                } else if (position == listview.size() - 1) {
                    titleViewPager.setCurrentItem(1, false);
                }
            }
        }

        @Override
        public void onPageSelected(int arg0) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
