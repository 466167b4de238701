/*
 * Shows a consultation hall screen as a RecyclerView with fixed rows: a banner pager at position
 * 0, an eight-cell channel grid at 1, a survey pager at 2, one row per adviser group after that,
 * and a bottom spacer last. Its data comes from two requests, a banner list and a home list of
 * channels, questionnaires and advisers. Each response is also stored as a cached string through
 * Tools, so initData can draw the cached copy before the network answers. The two responses meet
 * through adsHttpFlag and hallHttpFlag, and notifyData redraws the list when the other side's flag
 * is already set. Scrolling fades in the header and status bar and toggles the back-to-top button
 * through the handler.
 */
package com.velvavan.fragment.consult;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.activity.Login;
import com.velvavan.activity.consult.ConsultSecondActivity;
import com.velvavan.adapter.consult.ConsultListHolder;
import com.velvavan.adapter.consult.NewSurveyViewHolder;
import com.velvavan.app.AppApplication;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.AdviserNew;
import com.velvavan.entity.AdviserNew_Lsit;
import com.velvavan.entity.Channel;
import com.velvavan.entity.NewQuestionnaire;
import com.velvavan.fragment.NewsFragment;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;
import com.velvavan.viewholder.BottomViewHolder;
import com.velvavan.viewholder.Consult_Title_ViewHoudler;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import observablescrollview.ScrollUtils;

/**
 * 咨询大厅的frame模式
 */
public class NewConsultHallFragmentFrame extends BaseFrameListFragment {
    /**
     * The static field keeps the one instance that getInstance hands out across calls.
     */
    public static   NewConsultHallFragmentFrame fragment;

    /**
     * Cleared by getInstance and onResume, and set back to true when the banner request succeeds.
     * On a pull-down, initData reads it to decide whether to draw the cached banner and home data
     * at once.
     */
    public static  boolean  iffirst=true;
    /**
     * Creates the instance on the first call and returns the same object afterwards. There is no
     * locking. Every call clears iffirst, not only the first.
     */
    public static  NewConsultHallFragmentFrame getInstance() {
        if (fragment == null) {
            fragment = new NewConsultHallFragmentFrame();
        }
        iffirst=false;
        return fragment;
    }
    /**
     * Loading dialog built by showProgessDialog and cancelled by cancleProgessDialog, which
     * HttpTask calls after a response or a failure.
     */
    public MyDialog alertDialog;
    private   LayoutInflater inflater;
    /**
     * Holder of the channel grid, stored on each bind of position 1.
     */
    private ChannelViewHolder mHolder;
    /**
     * The view's alpha follows the scroll. It must be set through setBkView before the first
     * scroll event, because onScrolled calls setAlpha on it without a null check.
     */
    private View bkView;
    /**
     * Base colour for the header and status bar fade, set to white in init and combined with the
     * scroll alpha.
     */
    private int baseColor;

    /**
     * Record which of the home and banner responses has been handled. initData resets both to
     * false before starting a load.
     */
    private boolean hallHttpFlag = false;
    private boolean adsHttpFlag = false;
    private Consult_Title_ViewHoudler adsViewHolder;
    private List<AdsEntity> adsList = new ArrayList<>();
    private  NewSurveyViewHolder newSurveyViewHolder;
    private  ConsultListHolder consultListHolder;
    private List<NewQuestionnaire> surveyList = new ArrayList<>();

    private List<Channel> channelList = new ArrayList<>();

    private List<AdviserNew_Lsit> adviserNew_Lsit=new ArrayList<>();
    /**
     * Page size sent as the per query parameter and compared with the number of adviser groups
     * returned.
     */
    private final int per=6;
    /**
     * True until the first notifyData, which then scrolls the list to the top once and clears it.
     */
    private boolean isfirstLoad=true;


    @Override
    protected void init() {
        View layout11 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_item, null);
        ImageView proImg=(ImageView)layout11.findViewById(R.id.dialog_pro);
        // Falls back to 20dp when the base class left the status bar height at zero or below.
        if (statusBarHeight <= 0) {
            statusBarHeight = UIUtil.dip2px(getActivity(), 20);
        }
        statusBar.getLayoutParams().height = statusBarHeight;//设置状态栏的高度

        // On KitKat and later the status bar strip is made transparent so the list draws behind
        // it. Older versions pad the root by the bar height and hide the strip instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态
            statusBar.setBackgroundResource(R.color.tran);
        } else {
            //Paddding
            root.setPadding(0, statusBarHeight, 0, 0);
            statusBar.setVisibility(View.GONE);
        }

        header_lay.setVisibility(View.INVISIBLE);
        baseColor=getResources().getColor(R.color.white);
        contentHeaderCenterText.setText("咨询大厅");
        contentHeaderLeftImg.setImageResource(R.drawable.xiala);
        contentHeaderLeftImg.setPadding(UIUtil.dip2px(getActivity(), 14),UIUtil.dip2px(getActivity(), 20),UIUtil.dip2px(getActivity(), 14),UIUtil.dip2px(getActivity(), 20));
        contentHeaderLeftText.setText(appContext.cityName);
        contentHeaderLeftText.setVisibility(View.VISIBLE);
        contentHeaderRightText.setText("投诉建议");
        // The saved location, if any, replaces city_name.
        if(Tools.getXmlCanchValues(getActivity(),"u_location")!=null) {
            city_name = Tools.getXmlCanchValues(getActivity(), "u_location");
        }
        setHasPtr(true);//设置上拉,下拉刷新
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollY is the running sum of every dy seen. The test uses the value before this
                // event's dy is added, so the button state follows one event behind. Below 410
                // pixels message 0 hides the button; otherwise message 1 shows it.
                if (scrollY < 410) {
                    handler.obtainMessage(0).sendToTarget();
                } else {
                    handler.obtainMessage(1).sendToTarget();
                }

                scrollY += dy;
                // The fade reaches full opacity at 220dp of scroll. At a density of 2 that is
                // 440px: scrollY 220 gives alpha 0.5, and any value from 440 up stays at 1.
                float alpha = Math.min(1, (float) scrollY / (UIUtil.dip2px(getActivity(), 220)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    statusBar.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
                }
                bkView.setAlpha(alpha);
                headerLay.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public void setBkView(View v) {
        bkView = v;
    }

    /**
     * Returns serverId as text; it is "0" until a home response has carried adviser_id.
     */
    public String getTalkId() {
        return serverId + "";
    }
    /**
     * Filled from adviser_id in the home response. It is passed as serviceid to channel screens,
     * to adviser rows, and as the chat target id.
     */
    private int serverId=0;

    @Override
    protected void initAdapter() {
        // Positions are fixed: 0 banner, 1 channels, 2 survey, then one row per entry of
        // adviserNew_Lsit, and the bottom view last. getItemCount adds 4 for the fixed rows. With
        // 2 adviser groups there are 6 items: positions 3 and 4 are adviser rows and 5 is the
        // bottom.
        adapter = new RecyclerView.Adapter() {
            private final int TYPE_ADS = 0;
            private final int TYPE_CHANEL = 1;
            private final int TYPE_SURVEY = 2;
            private final int TYPE_ADVISER = 3;
            private final int TYPE_BOTTOM = 4;
            private LayoutInflater inflater = LayoutInflater.from(getActivity());

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder holder = null;
                switch (viewType) {
                    case TYPE_ADS:
                        // The banner, survey and adviser holders are also kept in fields so the
                        // handler and notifyData can reach them. With several adviser rows,
                        // consultListHolder only keeps the most recently created one.
                        adsViewHolder = new Consult_Title_ViewHoudler(inflater.inflate(R.layout.consulttitleviewpager,
                                parent, false));
                        holder = adsViewHolder;
                        break;
                    case TYPE_CHANEL:
                        holder = new ChannelViewHolder(inflater.inflate(R.layout.item_channel_grid_new, parent, false));
                        break;
                    case TYPE_SURVEY:
                        newSurveyViewHolder = new NewSurveyViewHolder(inflater.inflate(R.layout.item_survey_viewpager_new,
                                parent, false), getActivity());
                        holder = newSurveyViewHolder;
                        break;
                    case TYPE_ADVISER:
                        consultListHolder= new ConsultListHolder(inflater.inflate(R.layout.consultlistholder,
                                parent, false));
                        holder =consultListHolder;
                        break;
                    case TYPE_BOTTOM:
                        holder = new BottomViewHolder(inflater.inflate(R.layout.item_list_bottom, parent, false));
                        break;


                }


                return holder;

            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Follows the same position layout as getItemViewType. Position 0 draws through
                // the adsViewHolder field rather than the holder argument.
                if (position == 0) {
                    adsViewHolder.showConsult_Title_ViewHoudler(adsList, getActivity());
                } else if (position == 1)
                {
                    mHolder = (ChannelViewHolder) holder;
                    // Each of the eight cells is filled only when channelList has that many
                    // entries. Cells past the end of the list are left untouched, including any
                    // listener set by an earlier bind.
                    if(channelList.size()>0)
                    {
                        mHolder.channel_TV_111.setText(channelList.get(0).getName());
                        Glide.with(getActivity()).load(channelList.get(0).getPic()).into
                                ((mHolder).channelIv11);
                        mHolder.channelBtn11.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The size is checked again at click time, because a later
                                // response can replace channelList between binding and the click.
                                if(channelList.size()>0)
                                {
                                    // Opens the second-level screen with the channel's id, its
                                    // name and the current serverId.
                                    Intent intent = new Intent(getActivity(),ConsultSecondActivity.class);
                                    intent.putExtra("id",channelList.get(0).getId());
                                    intent.putExtra("title",channelList.get(0).getName());
                                    intent.putExtra("serviceid",serverId);
                                    startActivity(intent);
                                }

                            }
                        });
                    }
                    if(channelList.size()>1)
                    {
                        mHolder.channel_TV_121.setText(channelList.get(1).getName());
                        Glide.with(getActivity()).load(channelList.get(1).getPic()).into
                                (mHolder.channelIv12);
                        mHolder.channelBtn12.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(channelList.size()>1)
                                {
                                    Intent intent = new Intent(getActivity(),ConsultSecondActivity.class);
                                    intent.putExtra("id",channelList.get(1).getId());
                                    intent.putExtra("title",channelList.get(1).getName());
                                    intent.putExtra("serviceid",serverId);
                                    startActivity(intent);
                                }

                            }
                        });
                    }
                   if(channelList.size()>2)
                   {
                       mHolder.channel_TV_131.setText(channelList.get(2).getName());
                       Glide.with(getActivity()).load(channelList.get(2).getPic()).into
                               (mHolder.channelIv13);
                       mHolder.channelBtn13.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               if(channelList.size()>2)
                               {
                                   Intent intent = new Intent(getActivity(),ConsultSecondActivity.class);
                                   intent.putExtra("id",channelList.get(2).getId());
                                   intent.putExtra("title",channelList.get(2).getName());
                                   intent.putExtra("serviceid",serverId);
                                   startActivity(intent);
                               }

                           }
                       });
                   }

                    // List index 3 goes to the fourth cell of the first row. Indices 4 to 6 fill
                    // the second row's first three cells, and index 7 its fourth.
                    if(channelList.size()>3)
                    {
                        ( mHolder).channelTV141.setText(channelList.get(3).getName());
                        Glide.with(getActivity()).load(channelList.get(3).getPic()).into
                                (mHolder.channelIv14);
                        mHolder.channelBtn14.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(channelList.size()>3)
                                {
                                    Intent intent = new Intent(getActivity(),ConsultSecondActivity.class);
                                    intent.putExtra("id",channelList.get(3).getId());
                                    intent.putExtra("title",channelList.get(3).getName());
                                    intent.putExtra("serviceid",serverId);
                                    startActivity(intent);
                                }

                            }
                        });

                    }

                    if(channelList.size()>4)
                    {
                        ( mHolder).channel_TV_211.setText(channelList.get(4).getName());
                        Glide.with(getActivity()).load(channelList.get(4).getPic()).into
                                (mHolder.channelIv21);
                        mHolder.channelBtn21.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(channelList.size()>4)
                                {
                                    Intent intent = new Intent(getActivity(),ConsultSecondActivity.class);
                                    intent.putExtra("id",channelList.get(4).getId());
                                    intent.putExtra("title",channelList.get(4).getName());
                                    intent.putExtra("serviceid",serverId);
                                    startActivity(intent);
                                }
                            }
                        });

                    }

                    if(channelList.size()>5)
                    {
                        ( mHolder).channel_TV_221.setText(channelList.get(5).getName());
                        Glide.with(getActivity()).load(channelList.get(5).getPic()).into
                                (mHolder.channelIv22);
                        mHolder.channelBtn22.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(channelList.size()>5)
                                {
                                    Intent intent = new Intent(getActivity(),ConsultSecondActivity.class);
                                    intent.putExtra("id",channelList.get(5).getId());
                                    intent.putExtra("title",channelList.get(5).getName());
                                    intent.putExtra("serviceid",serverId);
                                    startActivity(intent);
                                }

                            }
                        });
                    }


                    if(channelList.size()>6)
                    {  ( mHolder).channel_TV_231.setText(channelList.get(6).getName());
                        Glide.with(getActivity()).load(channelList.get(6).getPic()).into
                                (mHolder.channelIv23);
                        mHolder.channelBtn23.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(channelList.size()>6)
                                {
                                    Intent intent = new Intent(getActivity(),ConsultSecondActivity.class);
                                    intent.putExtra("id",channelList.get(6).getId());
                                    intent.putExtra("title",channelList.get(6).getName());
                                    intent.putExtra("serviceid",serverId);
                                    startActivity(intent);
                                }
                            }
                        });

                    }

                    if(channelList.size()>7)
                    { ( mHolder).channelTV241.setText(channelList.get(7).getName());
                        Glide.with(getActivity()).load(channelList.get(7).getPic()).into
                                (mHolder.channelIv24);
                        mHolder.channelBtn24.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(channelList.size()>7)
                                {
                                    Intent intent = new Intent(getActivity(),ConsultSecondActivity.class);
                                    intent.putExtra("id",channelList.get(7).getId());
                                    intent.putExtra("title",channelList.get(7).getName());
                                    intent.putExtra("serviceid",serverId);
                                    startActivity(intent);
                                }

                            }
                        });
                    }

                } else if (position == 2) {
                    NewSurveyViewHolder holder1=(NewSurveyViewHolder)holder;
                    holder1.showNewSurveyViewHolder(surveyList);

                }
                else if(position==getItemCount()-1){
                    BottomViewHolder mHolder=(BottomViewHolder)holder;
                    mHolder.bottomText.setVisibility(View.GONE);
                    mHolder.endImage.setVisibility(View.GONE);
                    // The bottom row is reduced to a 1x1 pixel box with its text and image hidden.
                    mHolder.item_list_rela.setLayoutParams(new RelativeLayout.LayoutParams(1,1));
                }
                else {
                    ConsultListHolder mHodler=(ConsultListHolder)holder;
                    // Position minus the three fixed rows gives the group index; position 3 reads
                    // group 0.
                    AdviserNew_Lsit adviser=adviserNew_Lsit.get(position-3);
                    // A group with an empty adviser list leaves the row's previous content in
                    // place.
                    if(adviser.getAdviserNewList().size()>0){
                        mHodler.setAdviser(adviser);
                        mHodler.showConsultListHolder(getActivity(),serverId);
                    }
                }
            }

            @Override
            public int getItemCount() {
                return adviserNew_Lsit.size()+4;
            }

            @Override
            public int getItemViewType(int position) {
                int type = TYPE_CHANEL;
                if (position == 0)
                    type = TYPE_ADS;
                else if (position == 1)
                    type = TYPE_CHANEL;
                else if (position == 2)
                    type = TYPE_SURVEY;
                else if(position==getItemCount()-1){
                    type=TYPE_BOTTOM;
                }
                else
                    type = TYPE_ADVISER;
                return type;
            }
        };

    }



    /**
     * Created as a field, so it is bound to the looper of the thread that builds the fragment.
     * Message 0 hides the back-to-top button, 1 shows it, and 3 redraws the banner and the whole
     * list. While btnToTop is null, every message, including the refresh from notifyData, is
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (btnToTop==null){

            }else {
                if (msg.what == 0) {
                    btnToTop.setVisibility(View.INVISIBLE);
                } else if (msg.what == 1) {
                    btnToTop.setVisibility(View.VISIBLE);
                } else if (msg.what == 3) {
                    if (adsViewHolder != null) adsViewHolder.showConsult_Title_ViewHoudler(adsList,getActivity());
                    adapter.notifyDataSetChanged();
                    }
                }
            }

    };

    public void initData() {
        // Starts a load by resetting isEnd and both completion flags, so the two responses must
        // report again before a combined refresh.
        isEnd = true;
        adsHttpFlag=false;
        hallHttpFlag = false;
        //这里先获取缓存，在获取最新的网络数据，然后替换显示，
        StringBuilder urlBuilder = new StringBuilder();
        // Hands the home URL for the current page to the base class. HttpTask builds the same URL
        // again and issues its own request.
        urlBuilder.append("http://www.consult-app.example/api/v1.1/").append("adviser/homes.json?page=").append(page).append("&per=" + per);
        setHttpRequset("noget", urlBuilder.toString(), null);
        // With a cached banner, the cache is parsed here and no banner request is made on this
        // path. The cached list replaces adsList only during a pull-down.
        if(Tools.getXmlCanchValues(getActivity(),"consult_banner")!=null){
            String content=Tools.getXmlCanchValues(getActivity(),"consult_banner");
            JSONObject jsonObject = JSON.parseObject(content);
            if (jsonObject.getInteger("status") == 200) {
                if (isPullDown) {
                    adsList.clear();
                    adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(),
                            AdsEntity.class);
                }
            }
            adsHttpFlag=true;
            if (hallHttpFlag) {//只有两者都完成才刷新
                notifyData();
                mPtrLayout.refreshComplete();
                UIUtil.closeLoadingDialog();
                root.setVisibility(View.VISIBLE);
            }
        }else{
            adsHttpTask(); //广告页的数据请求
        }

        // A pull-down always requests both the banner and the home data. The saved location, or an
        // empty string, names the cache entry for the home response.
        if(isPullDown){  //下拉判断
            adsHttpTask(); //广告页的数据请求
            String Paddress=Tools.getXmlCanchValues(getActivity(),"u_location");
            if(Paddress==null){
                Paddress="";
            }
            HttpTask(Paddress);

            // Outside the first load, the cached banner and the cached home data for the location
            // are drawn at once, before the requests above answer.
            if(!iffirst)//非首次时渲染缓存的页面数据
            {
                if(Tools.getXmlCanchValues(getActivity(),"consult_banner")!=null){
                    String content=Tools.getXmlCanchValues(getActivity(),"consult_banner");
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("status") == 200) {
                        if (isPullDown) {
                            adsList.clear();
                            adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(),
                                    AdsEntity.class);
                        }
                    }
                    adsHttpFlag=true;
                    if (hallHttpFlag) {//只有两者都完成才刷新
                        notifyData();
                        mPtrLayout.refreshComplete();
                        UIUtil.closeLoadingDialog();
                        root.setVisibility(View.VISIBLE);
                    }
                }
                Paddress=Tools.getXmlCanchValues(getActivity(),"u_location");
                if(Tools.getXmlCanchValues(getActivity().getApplication(),Paddress)!=null){
                    addmessage(Tools.getXmlCanchValues(getActivity().getApplication(),Paddress));
                }
            }
        }else{
            // Without a pull-down, citynamelist holds comma-separated locations seen before. With
            // the list "a,b" and the saved location "b", hasaddress becomes true, so cached data
            // for "b" is drawn before the request. With "c" the list becomes "a,b,c" and only the
            // request runs.
            String Paddress="";
           boolean hasaddress=false;
            String city_namestring=Tools.getXmlCanchValues(getActivity(),"citynamelist");
            if(city_namestring!=null&&!city_namestring.equals("")){
                String[] stringcitys=city_namestring.split(",");
                if(Tools.getXmlCanchValues(getActivity(),"u_location")!=null){
                    String getstring=Tools.getXmlCanchValues(getActivity(),"u_location");
                    // An empty saved location is taken as is and leaves hasaddress false.
                    if(!getstring.equals("")){
                        if(stringcitys.length!=0){
                            for(int i=0;i<stringcitys.length;i++){
                                if(getstring.equals(stringcitys[i])){
                                    hasaddress=true;
                                    Paddress=getstring;
                                }
                            }
                        }
                    }else{
                        Paddress=Tools.getXmlCanchValues(getActivity(),"u_location");
                    }
                }

            }else{
                Paddress=Tools.getXmlCanchValues(getActivity(),"u_location");
            }
            if(hasaddress){
                if(Tools.getXmlCanchValues(getActivity().getApplication(),Paddress)!=null){
                    addmessage(Tools.getXmlCanchValues(getActivity().getApplication(),Paddress));
                    HttpTask(Paddress);
                }else{
                    // The location is in the list but has no cached data, so it is written to
                    // citynamelist again and then requested.
                    city_namestring=city_namestring+","+Paddress;
                    Tools.setXmlCanchsValues(getActivity(),"citynamelist",city_namestring);
                    HttpTask(Paddress);
                }

            }else{
                Paddress=Tools.getXmlCanchValues(getActivity(),"u_location");
                city_namestring=city_namestring+","+Paddress;
                Tools.setXmlCanchsValues(getActivity(),"citynamelist",city_namestring);
                HttpTask(Paddress);
            }

        }

    }

    @Override
    protected void initHttpTask() {
        // The base class's load hook goes straight to initData.
        initData(); //集中调用
    }

    @Override
    protected void httpSuccess(String result) {
        // Caches the raw response under "new_consudata" before any parsing, whatever its status.
        Tools.setXmlCanchsValues(getActivity().getApplication(),"new_consudata",result);
        JSONObject jsonObject = JSON.parseObject(result);
        if (jsonObject.getInteger("status") == 200) {
            prePage = page;
            jsonObject = jsonObject.getJSONObject("response");
            // A pull-down replaces the surveys and adviser groups; otherwise new entries are
            // appended.
            if (isPullDown) {
                surveyList.clear();
                adviserNew_Lsit.clear();
            }
            // The second assignment leaves isEnd true whatever the adviser count, so no further
            // page is requested from here.
            isEnd = jsonObject.getJSONArray("advisers").size() < per;
            isEnd=true;
            List<NewQuestionnaire> newQuestionnaireList = JSON.parseArray(jsonObject.getJSONArray("questionnaires").toJSONString(), NewQuestionnaire.class);
            jsonObject.getJSONArray("questionnaires");
            surveyList.addAll(newQuestionnaireList);
            // adviser_id is read only when the key exists and is non-null, and is also saved under
            // "serverId".
            if(jsonObject.containsKey("adviser_id")&&jsonObject.getString("adviser_id")!=null){
               serverId=jsonObject.getInteger("adviser_id");
                Tools.setXmlCanchsValues(getActivity(),"serverId",""+serverId);
            }

            // channelList is replaced as a whole, which the channel grid and the click listeners
            // then read.
            channelList=JSON.parseArray(jsonObject.getJSONArray("channels").toJSONString(),Channel.class);
            JSONArray advisersArray=jsonObject.getJSONArray("advisers");

            int arraySize=advisersArray.size();
            JSONArray jsonArray;
            JSONObject jsonChannel;
            // Adviser entries are matched to channels by index: element i is an object keyed by
            // channel i's name. Channels [A, B] with advisers [{"A":[x]}, {"B":[]}] yield one
            // group, for A. There must be at least as many channels as adviser entries, or
            // channelList.get(i) throws.
            for(int i=0;i<arraySize;i++){
                  jsonChannel=advisersArray.getJSONObject(i);
                jsonArray=jsonChannel.getJSONArray(channelList.get(i).getName());
                if(jsonArray!=null&&jsonArray.size()!=0){
                    List<AdviserNew> adviserList=JSON.parseArray(jsonArray.toJSONString(),AdviserNew.class);
                    AdviserNew_Lsit adviser_lsit=new AdviserNew_Lsit();
                    adviser_lsit.setName(channelList.get(i).getName());
                    adviser_lsit.setId(""+channelList.get(i).getId());
                    adviser_lsit.setLanguage_on(channelList.get(i).getLanguage_on());
                    adviser_lsit.setPic(channelList.get(i).getPic());
                    adviser_lsit.setSlogan(channelList.get(i).getSlogan());
                    adviser_lsit.setLogo(channelList.get(i).getLogo());
                    adviser_lsit.setAdviserNewList(adviserList);
                    adviserNew_Lsit.add(adviser_lsit);
                }
            }
            // The home flag is left false here, and the list is redrawn only if the banner side
            // has already set its flag.
            hallHttpFlag = false;
            if (adsHttpFlag) {//只有两者都完成才刷新

                notifyData();
            }


        }
    }

    @Override
    protected void httpFail() {

    }

    @Override
    protected void httpFinish() {


    }

    @Override
    protected void setAllClick() {
        super.setAllClick();
        // The fragment itself handles these clicks in onClick below.
        btnToTop.setOnClickListener(this);
        contentHeaderRightText.setOnClickListener(this);
        contentHeaderLeftText.setOnClickListener(this);
        contentHeaderLeftImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Jumps to the top and resets scrollY, so the next scroll fades the header again from
            // transparent.
            case R.id.btn_to_top:
                recyclerView.scrollToPosition(0);
                scrollY=0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //透明状态
                    statusBar.setBackgroundColor(getResources().getColor(R.color.tran));
                }
                headerLay.setBackgroundResource(R.color.tran);
                break;

            case R.id.content_header_right_text:
                // A logged-in user gets a private conversation view whose target is serverId,
                // built from the app's process name. Otherwise the login screen opens.
                if((((AppApplication) getActivity().getApplicationContext()).isLogin())){
                    Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().processName).buildUpon()
                            .appendPath("conversation")
                            .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                            .appendQueryParameter("targetId", serverId + "")
                            .appendQueryParameter("title", "小千")
                            .build();
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), Login.class));
                }
                break;
        }
    }


    /**
     * Redraws the list and, on a pull-down, the banner pager. It scrolls to the top on the first
     * load only and clears isPull. It then posts message 3, which redraws the banner and the list
     * once more on the handler's thread.
     */
    public void notifyData() {
        adapter.notifyDataSetChanged();
        if (adsViewHolder != null && isPullDown) {
            adsViewHolder.showConsult_Title_ViewHoudler(adsList,getActivity());
        }

        if (consultListHolder != null && isPullDown) {

        }
        if (isfirstLoad) {
            recyclerView.scrollToPosition(0);
            scrollY=0;
            isfirstLoad = false;
        }
        isPull = false;
        handler.obtainMessage(3).sendToTarget();
    }
    private  String city_name="";

    /**
     * Parses a home response string, either cached or fresh, into surveys, channels and adviser
     * groups the same way as httpSuccess. Unlike httpSuccess, it always clears the old lists
     * first, and it ends the pull-to-refresh and loading UI.
     */
    private void addmessage(String content){
        JSONObject jsonObject = JSON.parseObject(content);
        if (jsonObject.getInteger("status") == 200) {
            prePage = page;
            jsonObject = jsonObject.getJSONObject("response");
            surveyList.clear();
            adviserNew_Lsit.clear();
            isEnd = jsonObject.getJSONArray("advisers").size() < per;
            isEnd=true;
            List<NewQuestionnaire> newQuestionnaireList = JSON.parseArray(jsonObject.getJSONArray("questionnaires").toJSONString(), NewQuestionnaire.class);
            jsonObject.getJSONArray("questionnaires");
            surveyList.addAll(newQuestionnaireList);
            if(jsonObject.containsKey("adviser_id")&&jsonObject.getString("adviser_id")!=null){
                serverId=jsonObject.getInteger("adviser_id");
                Tools.setXmlCanchsValues(getActivity(),"serverId",""+serverId);
            }

            channelList=JSON.parseArray(jsonObject.getJSONArray("channels").toJSONString(),Channel.class);
            JSONArray advisersArray=jsonObject.getJSONArray("advisers");

            int arraySize=advisersArray.size();
            JSONArray jsonArray;
            JSONObject jsonChannel;
            for(int i=0;i<arraySize;i++){
                jsonChannel=advisersArray.getJSONObject(i);
                jsonArray=jsonChannel.getJSONArray(channelList.get(i).getName());
                if(jsonArray!=null&&jsonArray.size()!=0){
                    List<AdviserNew> adviserList=JSON.parseArray(jsonArray.toJSONString(),AdviserNew.class);
                    AdviserNew_Lsit adviser_lsit=new AdviserNew_Lsit();
                    adviser_lsit.setName(channelList.get(i).getName());
                    adviser_lsit.setId(""+channelList.get(i).getId());
                    adviser_lsit.setLanguage_on(channelList.get(i).getLanguage_on());
                    adviser_lsit.setPic(channelList.get(i).getPic());
                    adviser_lsit.setSlogan(channelList.get(i).getSlogan());
                    adviser_lsit.setLogo(channelList.get(i).getLogo());
                    adviser_lsit.setAdviserNewList(adviserList);
                    adviserNew_Lsit.add(adviser_lsit);
                }
            }
            mPtrLayout.refreshComplete();
            isPull = false;
            UIUtil.closeLoadingDialog();
            root.setVisibility(View.VISIBLE);
        // Cleared here; HttpTask sets it to true only after this method returns, so any refresh
        // here depends on the banner flag alone.
        hallHttpFlag = false;
        if (adsHttpFlag) {//只有两者都完成才刷新

            notifyData();
        }
    }
    }

    /**
     * Banner request. On success it caches the raw string, replaces adsList, sets iffirst and
     * adsHttpFlag, and refreshes if the home side has reported. A failure only ends the refresh UI
     * and leaves adsHttpFlag false.
     */
    private void adsHttpTask() {
        //获取广告数据
        RequestInfo.initDoGet(getActivity(), "http://www.consult-app.example/api/v1.1/ads/adviser_homes_slide_app.json", new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
                if(mPtrLayout!=null){
                    mPtrLayout.refreshComplete();
                    root.setVisibility(View.VISIBLE);
                }
                isPull = false;
                UIUtil.closeLoadingDialog();
            }
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                        // Only status 200 responses are cached, so the "consult_banner" entry that
                        // initData parses always holds a successful response.
                        Tools.setXmlCanchsValues(getActivity(),"consult_banner",content);
                        adsList.clear();
                        adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(),
                                AdsEntity.class);

                }
                if(mPtrLayout!=null){
                    mPtrLayout.refreshComplete();
                    root.setVisibility(View.VISIBLE);
                }
                isPull = false;
                iffirst=true;
                UIUtil.closeLoadingDialog();;

                adsHttpFlag = true;
                if (hallHttpFlag) {//只有两者都完成才刷新

                    notifyData();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * Paddress is not part of the URL; it only names the cache entry for the response.
     */
    private void HttpTask(String Paddress){
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://www.consult-app.example/api/v1.1/").append("adviser/homes.json?page=").append(page).append("&per=" + per);
           RequestInfo.initDoGet(getActivity(),urlBuilder.toString(), new OhStringCallbackListener(){
            @Override
            public void onFailure(int code, String content, Throwable error) {
                if(mPtrLayout!=null){
                    mPtrLayout.refreshComplete();
                    root.setVisibility(View.VISIBLE);
                }
                isPull = false;
                UIUtil.closeLoadingDialog();
                cancleProgessDialog();
            }
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    if (content != null) {
                        try {
                            // The response is cached before it is parsed. Any exception from
                            // either step is printed and swallowed, and the flag below is still
                            // set.
                            Tools.setXmlCanchsValues(getActivity(),Paddress,content);
                            addmessage(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cancleProgessDialog();
                }
                // Set after addmessage has run, so notifyData here can follow a redraw already
                // made inside addmessage.
                hallHttpFlag = true;
                if (adsHttpFlag) {//只有两者都完成才刷新

                    notifyData();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May be called before the views exist, hence the null check on the label. The saved
        // location is shown through StaticSetting.getName.
        if(Tools.getSharedPreferencesValues(getActivity(),"u_location")!=null&&contentHeaderLeftText!=null){
            contentHeaderLeftText.setText(StaticSetting.getName(Tools.getSharedPreferencesValues(getActivity(),"u_location")));
        }
    }

    /**
     * Forces a full reload as a pull-down. It clears the adviser groups, resets the scroll and
     * header colours and removes the list's child views, then runs the base class's process.
     * Afterwards it broadcasts "getnews" with the current news tab's type: the tab index itself
     * for index 0, otherwise the "type" argument of that tab's fragment. Failures in the news
     * lookup are printed and swallowed.
     */
    public void reshOnShowFragment(){
        adviserNew_Lsit.clear();
        isPullDown=true;
        recyclerView.scrollToPosition(0);
        scrollY=0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态
            statusBar.setBackgroundColor(getResources().getColor(R.color.tran));
        }
        headerLay.setBackgroundResource(R.color.tran);
        recyclerView.removeAllViews();
        process();
        try {
            Intent intent2 = new Intent();
            int selectedIndex = NewsFragment.mViewPager.getCurrentItem();
            if (selectedIndex < 1) {
                intent2.putExtra("type", selectedIndex);
            } else {
                intent2.putExtra("type", NewsFragment.mFragments.get(selectedIndex).getArguments().getInt("type"));
            }
            intent2.putExtra("updowm", true);
            intent2.setAction("getnews");
            getActivity().sendBroadcast(intent2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Holds the channel grid of two rows of four cells, each with an image, a caption and a
     * clickable container. The fields are bound from the item view in the constructor.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.channel_iv_11)
        ImageView channelIv11;
        @Bind(R.id.channel_TV_111)
        TextView channel_TV_111;
        @Bind(R.id.channel_btn_11)
        LinearLayout channelBtn11;
        @Bind(R.id.channel_iv_12)
        ImageView channelIv12;
        @Bind(R.id.channel_TV_121)
        TextView channel_TV_121;
        @Bind(R.id.channel_btn_12)
        LinearLayout channelBtn12;
        @Bind(R.id.channel_iv_13)
        ImageView channelIv13;
        @Bind(R.id.channel_TV_131)
        TextView channel_TV_131;
        @Bind(R.id.channel_btn_13)
        LinearLayout channelBtn13;
        @Bind(R.id.channel_iv_14)
        ImageView channelIv14;
        @Bind(R.id.channel_TV_141)
        TextView channelTV141;
        @Bind(R.id.channel_btn_14)
        LinearLayout channelBtn14;
        @Bind(R.id.channel_iv_21)
        ImageView channelIv21;
        @Bind(R.id.channel_TV_211)
        TextView channel_TV_211;
        @Bind(R.id.channel_btn_4)
        LinearLayout channelBtn21;
        @Bind(R.id.channel_iv_22)
        ImageView channelIv22;
        @Bind(R.id.channel_TV_221)
        TextView channel_TV_221;
        @Bind(R.id.channel_btn_5)
        LinearLayout channelBtn22;
        @Bind(R.id.channel_iv_23)
        ImageView channelIv23;
        @Bind(R.id.channel_TV_231)
        TextView channel_TV_231;
        @Bind(R.id.channel_btn_23)
        LinearLayout channelBtn23;
        @Bind(R.id.channel_btn_24)
        LinearLayout channelBtn24;
        @Bind(R.id.channel_TV_241)
        TextView channelTV241;
        @Bind(R.id.channel_iv_24)
        ImageView channelIv24;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the city label, clears isPullDown so the next initData takes the cached-city
        // path, and clears iffirst.
        contentHeaderLeftText.setText(appContext.cityName);
        isPullDown=false;
        iffirst=false;


    }

    public void cancleProgessDialog(){
        if (alertDialog != null) {
                alertDialog.cancel();
        }
    }
    public Animation operatingAnim;

    /**
     * Builds a new dialog on every call and replaces the field. It shows a 120dp square with a
     * spinning image, no dimming and a transparent background. The window attributes are read and
     * applied after show(), when the dialog's window is in use.
     */
    public void showProgessDialog() {
        inflater=LayoutInflater.from(getActivity());
        alertDialog = new MyDialog(getActivity(),5);
        View layout11 = inflater.inflate(R.layout.dialog_item, null);
        ImageView proImg=(ImageView)layout11.findViewById(R.id.dialog_pro);
        operatingAnim= AnimationUtils.loadAnimation(getActivity(), R.anim.loading_animation);
        // The animation is started only if loading it returned one.
        if(operatingAnim!=null){
            proImg.startAnimation(operatingAnim);
        }
        alertDialog.setView(layout11, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow()
                .getAttributes();
        lp.width = AbViewUtil.dp2px(getActivity(), 120);
        lp.height = AbViewUtil.dp2px(getActivity(), 120);

        lp.dimAmount = 0f;// 设置黑暗度
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);

        alertDialog.getWindow().setAttributes(lp);
    }
}
