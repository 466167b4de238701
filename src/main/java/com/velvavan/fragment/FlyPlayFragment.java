/*
 * Builds the privilege home screen. The cached home JSON is bound first, then a network request
 * rebinds the same views and refreshes the cache. An EventBus consult event or pull-to-refresh
 * repeats that load. bindHomeData is the one path from a response to the views: it stores the
 * adviser id and name, fills the banner slider, the ten-slot category pager, the flash-sale row,
 * the recommendation grid, the group-buying row and two activity blocks, and hides a section when
 * its list is empty. The server time in date is shared with the adapters and with setDateTimer,
 * whose RxJava ticker counts df down to the next 10:00 once a second.
 */
package com.velvavan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.obbevio.view.sliding.SlidBar;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.activity.AppRule;
import com.velvavan.activity.Login;
import com.velvavan.activity.RechargePhoneActivity;
import com.velvavan.activity.ZstqSpDetailActivity;
import com.velvavan.activity.privileged.PrivilegedAllType;
import com.velvavan.activity.privileged.PrivilegedChilders;
import com.velvavan.adapter.privileged.Group_Booking_Adapter;
import com.velvavan.adapter.privileged.PrivilegedMainAdapter;
import com.velvavan.adapter.privileged.PrivilegedPushAdapter;
import com.velvavan.adapter.privileged.Privileged_gg_list_Adapter;
import com.velvavan.adapter.privileged.ZstqAdapter;
import com.velvavan.adapter.privileged.Zstq_TypesAdapter;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.DcwqEntity;
import com.velvavan.entity.ZstqEntity;
import com.velvavan.entity.ZstqTypeEntity;
import com.velvavan.entity.privileged.PrivilegedAdsEntity;
import com.velvavan.entity.privileged.PrvilegedProductsBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyGridLayoutManager;
import com.velvavan.my.PrivilegedCommonView;
import com.velvavan.my.RecyclerSpace;
import com.velvavan.my.ReshView;
import com.velvavan.my.ScrollViewRefresh;
import com.velvavan.myinterface.ConsultEvent;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;
import io.rong.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import observablescrollview.ScrollState;

/**
 * Implements the scroll view's refresh callbacks: top re-requests the home data, bottom calls
 * loadMore, and each scroll change reports isLoad. View.OnClickListener handles the retry view and
 * the scroll-to-top view.
 */
public class FlyPlayFragment extends FragmentParent implements View.OnClickListener, ScrollViewRefresh.OnScrollViewRefresh{

    /*获取顶部dc*/
    private JSONArray canchDc = new JSONArray();

    /**
     * recyclerView holds the horizontal flash-sale row and recy_list the two-column recommendation
     * grid.
     */
    private RecyclerView recyclerView, recyclerViewShop, recy_list;
    private EditText editText;
    private TextView tv2;
    private View back;
    private ReshView resh_header;
    private ScrollViewRefresh flypaly_scrooll;
    private LinearLayoutManager linearLayoutManager;
    private MyGridLayoutManager gridLayoutManager;

    /**
     * Set from records.adviser_id on each bind that succeeds and also cached under "serverIds".
     * getTalkId exposes it.
     */
    private String talkId = "";//获取服务Id

    /**
     * slidBar holds the top ad banner; slider_types pages the category grid, ten entries per page.
     */
    private SlidBar slidBar,slider_types;

    /**
     * pages holds the next page number per list and morebl whether more pages exist. indexNow
     * picks the list, and loadMore reads pages[0] when it is 0. reshHomeData resets morebl.
     */
    private int pages[] = {2,2,2};
    private boolean morebl[] = {true,true,true};
    private int indexNow = 0;
    private int topY = -1;
    private int[] xy;

    /**
     * Handle of the running one-second ticker. It is null until the first setDateTimer and again
     * after onDestroyView.
     */
    private Disposable connect;
    private TextView hours, mintues, seconds;
    /**
     * Milliseconds left until the next 10:00 flash-sale start. It is computed from the server time
     * and lowered by 1000 on each tick.
     */
    private long df;
    private List<ZstqEntity> pushGodsEntitys;
    private ZstqAdapter zstqAdapter;
    /**
     * Server time as "yyyy-MM-dd HH:mm:ss". init fills it from the device clock and each bind
     * replaces it with current_time. The flash-sale and recommendation adapters receive it too.
     */
    private String date;
    private PrivilegedPushAdapter privilegedPushAdapter;
    private PrivilegedMainAdapter spAdapter;
    /**
     * zstqEntitys and pushGodsEntitys are replaced on every bind, from the products and guess
     * arrays.
     */
    private List<ZstqEntity> zstqEntitys;
    private List<ZstqTypeEntity> zstqTypeEntities;

    public String getTalkId() {
        return talkId;
    }
    private Group_Booking_Adapter group_booking_adapter;private ImageView gg_0,gg_1;private View view, view2, view3;
    private View scrool2top,line_gg_0,line_gg_1;
    private PrivilegedCommonView commonview0,commonview1,commonview2;
    private ImageView gg_img;

    /**
     * Registers this fragment with EventBus while returning the layout id; onDestroy undoes the
     * registration.
     */
    @Override
    public int setContentView() {
        EventBus.getDefault().register(this);
        return R.layout.flypaly_layout;
    }
    /**
     * Set by loadMore to block a second page request while one is marked running. It is passed to
     * the scroll view on every scroll.
     */
    private boolean isLoad = false;

    /**
     * By the EventBus onEventMainThread naming convention, a ConsultEvent arrives on the main
     * thread and triggers a full reload from cache and network.
     */
    public void onEventMainThread(ConsultEvent event) {
        loadCanchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private LinearLayout pingtuan_linear;
    private RecyclerView recy_list_gg;
    private ListView list_gg;
    private Privileged_gg_list_Adapter privileged_gg_list_adapter;
    private List<PrvilegedProductsBean> prvilegedProductsBeen;
    /**
     * Looks up the views, wires the layout managers, listeners and refresh header, and seeds date
     * from the device clock before the first load. date must be set before loadCanchData because
     * setDateTimer parses it even when no cache exists.
     */
    @Override
    public void init() {
        //加载商品数据
        pingtuan_linear = contentView.findViewById(R.id.pingtuan_linear);
        // The cached "zanlist" JSON replaces the empty default array only when a value is stored.
        if (Tools.getXmlCanchValues(activity, "zanlist") != null) {
            canchDc = JSONArray.parseArray(Tools.getXmlCanchValues(activity, "zanlist"));
        }

        flypaly_scrooll = contentView.findViewById(R.id.flypaly_scrooll);
        slidBar = contentView.findViewById(R.id.flyplsy_slid);
        recyclerView = contentView.findViewById(R.id.recyclerview);
        recy_list = contentView.findViewById(R.id.recy_list);
        editText = contentView.findViewById(R.id.editText);
        tv2 = contentView.findViewById(R.id.tv2);
        // This view acts as a retry button. getHomeData shows it after a 400 response when nothing
        // is cached, and onClick retries the request.
        back = contentView.findViewById(io.rong.callkit.R.id.back);
        resh_header = contentView.findViewById(R.id.resh_header);
        slider_types = contentView.findViewById(R.id.zstq_types);
        hours = contentView.findViewById(R.id.hours);
        mintues = contentView.findViewById(R.id.mintues);
        seconds = contentView.findViewById(R.id.seconds);
        scrool2top = contentView.findViewById(R.id.scrool2top);
        gg_img = contentView.findViewById(R.id.gg_img);
        view = contentView.findViewById(R.id.view);
        view3 = contentView.findViewById(R.id.view3);
        commonview2 = contentView.findViewById(R.id.commonview2);
        recy_list_gg = contentView.findViewById(R.id.recy_list_gg);
        list_gg = contentView.findViewById(R.id.list_gg);
        view2 = contentView.findViewById(R.id.view2);

        linearLayoutManager = new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A second manager is created because a RecyclerView layout manager can serve only one
        // list; the first one stays with recyclerView.
        linearLayoutManager = new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false);
        recy_list_gg.setLayoutManager(linearLayoutManager);//1.拼团
        recy_list_gg.addItemDecoration(new RecyclerSpace(2));
        gridLayoutManager = new MyGridLayoutManager(activity, 2);
        recy_list.setLayoutManager(gridLayoutManager);//2.猜你喜欢
        recy_list.addItemDecoration(new RecyclerSpace(5));

        slider_types.getCirclePageIndicator().setFillColor(getResources().getColor(R.color.yellow));
        slider_types.getViewPager().setPageMargin(10);//设置ViewPage的外间距

        flypaly_scrooll.setResh_header(resh_header);
        // Passes the header view to the scroll view and registers this fragment for its top,
        // bottom and scroll callbacks.
        flypaly_scrooll.setOnScrollViewRefresh(this);

        back.setOnClickListener(this);
        scrool2top.setOnClickListener(this);

        // The ripple drawable is applied only from Lollipop on; older devices keep the layout's
        // background.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            scrool2top.setBackgroundResource(R.drawable.selector_ripple);

        // The device time is a fallback, so setDateTimer has a parseable value before any server
        // time arrives.
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        loadCanchData();
    }

    /**
     * Binds the cached response first, without saving it again, so the screen fills before the
     * network answers. getHomeData then runs asynchronously and rebinds on success.
     */
    private void loadCanchData() {
        //设置缓存配置数据
        if (!AbStrUtil.isEmpty(Tools.getXmlCanchValues(activity, "https://api.example/api/v1.2.7/privilege/homes"))) {
            bindHomeData(Tools.getXmlCanchValues(activity, "https://api.example/api/v1.2.7/privilege/homes"), false);
        }

        getHomeData();
        // The countdown uses the date known at this point: the cached server time if a cache
        // exists, otherwise the device time taken in init. A successful network response updates
        // date and restarts the timer.
        setDateTimer();//等于是每次重启软件后得到的秒杀倒计时时间
    }

    /**
     * 获取顾问姓名并缓存
     */
    void getAdviser_Homes(String serverId) {
        // Requests the adviser record for the given id. On status 200 it caches
        // response.adviser.true_name under "true_name". A failure leaves the name cached earlier
        // in place.
        String url = "https://api.example/api/v1.2.7/adviser/users/" + serverId + ".json";
        RequestInfo.initDoGet(getActivity(), url, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.containsKey("status") && jsonObject.getInteger("status") == 200) {
                    String true_name = jsonObject.getJSONObject("response").getJSONObject("adviser").getString("true_name");
                    Tools.setXmlCanchsValues(getActivity(), "true_name", true_name);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 绑定主页数据
     */
    private void bindHomeData(String s, boolean isSave) {
        // Handles both the cached string and a fresh response. Only a fresh one (isSave true) is
        // written back to the cache, keyed by the request URL, and only after its status is 200,
        // so an error body never replaces cached data.
        JSONObject jsonObject = JSON.parseObject(s);
        if (jsonObject.getInteger("status") == 200) {
            if (isSave)
                //第一次数据
                Tools.setXmlCanchsValues(activity, "https://api.example/api/v1.2.7/privilege/homes", s);

            //获取当前时间
            date = jsonObject.getString("current_time");

            //获取相关信息
            jsonObject = jsonObject.getJSONObject("response").getJSONObject("records");

            // From here jsonObject points at response.records. The adviser id is cached and then
            // used to fetch and cache the adviser's name.
            talkId = jsonObject.getString("adviser_id");
            Tools.setXmlCanchsValues(getActivity(), "serverIds", "" + talkId);//并且获取客服对象id映射
            getAdviser_Homes(talkId);//获取客服基本信息
            //1.广告
            setSlider(activity, slidBar, JSON.parseArray(jsonObject.getJSONArray("slide").toJSONString(), AdsEntity.class), 0.4);
            //2.专属特权
            setSlider_types(jsonObject.getString("categories"));
            //3.秒杀
            zstqEntitys = JSON.parseArray(jsonObject.getJSONArray("products").toJSONString(), ZstqEntity.class);
            //4.为你推荐
            pushGodsEntitys = JSON.parseArray(jsonObject.getJSONArray("guess").toJSONString(), ZstqEntity.class);
            //4.拼团
            if(jsonObject.containsKey("spell_products")){
                // spell_products is optional. A missing key gives an empty list, so the
                // group-buying check below hides the section.
                prvilegedProductsBeen = JSONArray.parseArray(jsonObject.getJSONArray("spell_products").toJSONString(),PrvilegedProductsBean.class);
            }else{
                prvilegedProductsBeen = new ArrayList<>();
            }

            //加载品牌街
            if (jsonObject.containsKey("activity_part1")) {
                // Only the first activity_part1 entry is shown, and its topic count sets
                // commonview2's type. The block and view are hidden when there are no entries or
                // no topics. A missing key leaves them as they were.
                List<PrivilegedAdsEntity> adsEntities = JSON.parseArray(jsonObject.getJSONArray("activity_part1").toJSONString(), PrivilegedAdsEntity.class);

                if(adsEntities.size()<1){
                    commonview2.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }else {
                    commonview2.setType(adsEntities.get(0).getTopics().size());
                    commonview2.setHasTitle(false);
                    if(adsEntities.get(0).getTopics().size()<1){
                        commonview2.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }else {
                        commonview2.setData(adsEntities.get(0));
                        commonview2.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }

            //拼团
            group_booking_adapter = new Group_Booking_Adapter();
            // A new adapter is built on every bind. It is attached only when there are
            // group-buying products; otherwise the list and pingtuan_linear are hidden.
            if (prvilegedProductsBeen.size() > 0) {
                recy_list_gg.setVisibility(View.VISIBLE);
                pingtuan_linear.setVisibility(View.VISIBLE);
                group_booking_adapter.setPrvilegedProductsBeen(prvilegedProductsBeen);
                recy_list_gg.setAdapter(group_booking_adapter);
            }else {
                recy_list_gg.setVisibility(View.GONE);
                pingtuan_linear.setVisibility(View.GONE);
            }

            //加载广告列表
            if (jsonObject.containsKey("activity_part2")) {
                // activity_part2 entries fill the list_gg ad list. An empty array hides the list,
                // and a missing key leaves it unchanged.
                List<PrivilegedAdsEntity> adsEntities = JSON.parseArray(jsonObject.getJSONArray("activity_part2").toJSONString(), PrivilegedAdsEntity.class);
                if(adsEntities.size()<1){
                    list_gg.setVisibility(View.GONE);
                }else {
                    privileged_gg_list_adapter = new Privileged_gg_list_Adapter(adsEntities, getContext());
                    list_gg.setAdapter(privileged_gg_list_adapter);
                    list_gg.setVisibility(View.VISIBLE);
                }
            }

            // The recommendation grid gets a fresh adapter carrying date. view2 is hidden when
            // guess is empty.
            if (pushGodsEntitys.size() < 1)
                view2.setVisibility(View.GONE);
            else {
                view2.setVisibility(View.VISIBLE);
                privilegedPushAdapter = new PrivilegedPushAdapter(pushGodsEntitys);
                privilegedPushAdapter.setDate(date);
                recy_list.setAdapter(privilegedPushAdapter);
            }

            // The flash-sale row follows the same pattern with products, again passing date to its
            // adapter.
            if (zstqEntitys.size() > 0) {
                spAdapter = new PrivilegedMainAdapter(zstqEntitys);
                spAdapter.setDate(date);
                recyclerView.setAdapter(spAdapter);
                view3.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                view3.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        } else
            Tools.showTip(activity, "获取数据错误");
        // Runs for error responses too. The instant scrollTo followed by smoothScrollTo returns
        // the page to the top after each bind.
        flypaly_scrooll.scrollTo(0, 0);
        flypaly_scrooll.smoothScrollTo(0, 0);
    }

    /**
     * 时间计时
     */
    private void setDateTimer() {
        // The target is 10:00:00 on date's day, moved to the next day once the device clock is
        // past that 10:00. df is the target minus the server time. With date at 08:30:00 and the
        // device also before 10:00, df = 5,400,000 ms. With date at 14:00:00 the target is the
        // next day's 10:00, so df = 72,000,000 ms.
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sf.parse(date));
            if (new Date().getTime() > new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date.split(" ")[0] + " 10:00:00").getTime())
                cal.add(Calendar.DAY_OF_YEAR, 1);
            String nextDate_1;
            nextDate_1 = sf.format(cal.getTime()) + " 10:00:00";
            SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            df = sf1.parse(nextDate_1).getTime() - sf1.parse(date).getTime();

            // Splits df into days, hours, minutes and seconds, and days are not displayed, so only
            // the remainder under 24 h shows. For 5,400,000 ms this gives d=0, h=1, m=30, s=0.
            long d = (df / 1000 / 60 / 60 / 24);
            long h = ((df - d * 24 * 1000 * 60 * 60) / 1000 / 60 / 60);
            long m = ((df - d * 24 * 1000 * 60 * 60 - h * 1000 * 60 * 60) / 1000 / 60);
            long s = ((df - d * 24 * 1000 * 60 * 60 - h * 1000 * 60 * 60 - m * 1000 * 60) / 1000);
            // Under one second, including any negative df, the display shows zeros.
            if (d < 1 && h < 1 && m < 1 && s < 1) {
                hours.setText("0");
                mintues.setText("0");
                seconds.setText("0");
            }
            else {
                hours.setText(h + "");
                mintues.setText(m + "");
                seconds.setText(s + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An active previous ticker is disposed before a new one starts, so repeated loads do not
        // stack several decrements per second. onDestroyView clears connect, so a recreated view
        // starts a new ticker.
        if (connect == null || connect != null && !connect.isDisposed()) {
            if (connect != null)
                connect.dispose();

            // interval emits on a background scheduler. observeOn moves the ticks to the main
            // thread because the subscriber writes TextViews. publish makes the stream
            // connectable, and the Disposable from connect stops it. Subscribing right after
            // connect misses nothing because the first tick comes only after one second.
            ConnectableObservable<Long> observable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).publish();
            connect = observable.connect();//打开连接
            observable.subscribe(aLong -> {
                // Each tick removes one second. Below one second the display shows zeros and df
                // restarts at 86,400,000 ms, a full 24 h to the next day's 10:00. Otherwise the
                // same split runs: for example, 3,661,000 ms shows 1 h 1 min 1 s.
                df -= 1000;
                if (df < 1000) {
                    hours.setText("0");
                    mintues.setText("0");
                    seconds.setText("0");
                    df = 86400000;
                }
                else {
                    long d = (df / 1000 / 60 / 60 / 24);
                    long h = ((df - d * 24 * 1000 * 60 * 60) / 1000 / 60 / 60);
                    long m = ((df - d * 24 * 1000 * 60 * 60 - h * 1000 * 60 * 60) / 1000 / 60);
                    long s = ((df - d * 24 * 1000 * 60 * 60 - h * 1000 * 60 * 60 - m * 1000 * 60) / 1000);
                    hours.setText(h + "");
                    mintues.setText(m + "");
                    seconds.setText(s + "");
                }
            });
        }
    }

    /**
     * Stops the ticker before the view is torn down, so no tick writes to TextViews of a destroyed
     * view.
     */
    @Override
    public void onDestroyView() {
        if (connect != null)
            connect.dispose();
        connect = null;
        super.onDestroyView();
    }

    /**
     * 绑定专属特权数据
     */
    private boolean setSlider_types(String s) {
        // Normalises the categories to nine slots: missing slots are padded with blank entities
        // and extra ones are cut off. An entry named 全部 is then appended, so a parse that succeeds
        // always gives ten entries. Parse errors return false and leave the pager empty, because
        // it was cleared first.
        try {
            slider_types.removeAllViews();
            zstqTypeEntities = JSON.parseArray(s, ZstqTypeEntity.class);
            for (int i =zstqTypeEntities.size(); i < 9; i++) {
                ZstqTypeEntity zstqTypeEntity = new ZstqTypeEntity();
                zstqTypeEntities.add(zstqTypeEntity);
            }
            if (zstqTypeEntities.size() > 9)
                zstqTypeEntities = zstqTypeEntities.subList(0, 9);
            ZstqTypeEntity zstqTypeEntity = new ZstqTypeEntity();
            zstqTypeEntity.setName("全部");
            zstqTypeEntity.setLogo("11");
            zstqTypeEntities.add(zstqTypeEntity);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        int sizes = zstqTypeEntities.size();
        if (zstqTypeEntities.size() < 1)
            return false;

        ArrayList<View> views = new ArrayList<>();
        // Each page holds ten entries: pageCount is sizes/10, plus one for a partial page. With
        // the usual ten entries this makes one page, pageEnds[0][0] stays 10, and page 0 shows
        // subList(0, 10).
        int pageCount = (sizes / 10 < 0 ? 1 : sizes / 10);
        if (sizes % 10 > 0)
            pageCount++;

        // 每页的结束下标
        final int pageEnds[][] = new int[pageCount][1];
        for (int i = 0; i < pageEnds.length; i++) {
            pageEnds[i][0] = 10;
            if (i == 0 && sizes < 10)
                pageEnds[i][0] = sizes;
            else if (i == pageEnds.length - 1 && sizes % 10 > 0)
                pageEnds[i][0] = i * 10 + sizes % 10;
        }

        for (int i = 0; i < pageCount; i++) {
            // Each page gets its own adapter and RecyclerView; zstqAdapter keeps the last one.
            // finalI copies i because the click lambda needs an effectively final value.
            zstqAdapter = new ZstqAdapter(zstqTypeEntities.subList(i * 10, pageEnds[i][0]));
            RecyclerView recyclerView = creatRecyclerView();
            recyclerView.setAdapter(zstqAdapter);
            views.add(recyclerView);
            int finalI = i;
            zstqAdapter.setRecyListViewOnItemClick((view, position) -> {
                // position is counted within the page. On the single ten-entry page, position 9
                // equals size - 1, which is the appended 全部 entry, and it opens PrivilegedAllType.
                if (position == zstqTypeEntities.size() - 1) {
                    Intent intent = new Intent(activity, PrivilegedAllType.class);
                    startAnimActivity(intent);
                } else {
                    List<ZstqTypeEntity> zstqTypeEntities1 = zstqTypeEntities;
                    // Other positions are looked up in the same page slice the adapter shows.
                    // p_charge opens RechargePhoneActivity with type 0 and p_flow with type 1, but
                    // only when Login.checkLogin passes; if it fails, the click does nothing here.
                    // Any other category opens PrivilegedChilders with its id and name.
                    zstqTypeEntities1 = zstqTypeEntities1.subList(finalI * 10, pageEnds[finalI][0]);
                    if (zstqTypeEntities1.get(position).getAlias().equals("p_charge") && Login.checkLogin(activity)) {
                        Intent intent = new Intent(activity, RechargePhoneActivity.class);
                        intent.putExtra("type", 0);
                        startAnimActivity(intent);
                    } else if (zstqTypeEntities1.get(position).getAlias().equals("p_flow") && Login.checkLogin(activity)) {
                        Intent intent = new Intent(activity, RechargePhoneActivity.class);
                        intent.putExtra("type", 1);
                        startAnimActivity(intent);
                    } else if (zstqTypeEntities1.get(position).getAlias().equals("p_charge") || zstqTypeEntities1.get(position).getAlias().equals("p_flow")) {
                        //充值充话费
                    } else {
                        Intent intent = new Intent(activity, PrivilegedChilders.class);
                        intent.putExtra("id", "" + zstqTypeEntities1.get(position).getId());
                        intent.putExtra("name", "" + zstqTypeEntities1.get(position).getName());
                        activity.startActivity(intent);
                    }
                }
            });
        }
        slider_types.addViews(views);

        return true;
    }

    /**
     * Builds one category page: a full-width, wrap-height grid of five columns, so ten entries
     * form two rows, with a 1 dp gap converted to pixels. gridLayoutManager is overwritten on each
     * call because every page needs its own manager.
     */
    private RecyclerView creatRecyclerView() {
        int spacing = AbViewUtil.dp2px(activity, 1);
        RecyclerView recyclerView = new RecyclerView(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        gridLayoutManager = new MyGridLayoutManager(activity, 5);
        recyclerView.setLayoutManager(gridLayoutManager);//1.专属
        recyclerView.addItemDecoration(new RecyclerSpace(spacing));
        return recyclerView;
    }

    /**
     * 刷新首页
     */
    @MainThread
    public void reshHomeData() {
        // Marks all three lists as having more pages again, then asks the scroll view to refresh.
        // Call it on the main thread.
        morebl = new boolean[]{true, true, true};
        flypaly_scrooll.Refresh();
    }

    /**
     * 获取信息
     */
    private void getHomeData() {
        // Asynchronous home request. On failure the retry view appears only for code 400 with
        // nothing cached, so a cached screen stays as it is. On success the retry view is hidden
        // and the response is bound and cached. The timer restarts from the new server time only
        // while connect is non-null.
        RequestInfo.getZstqHome(activity, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                if (i == 400 && Tools.getXmlCanchValues(activity, "https://api.example/api/v1.2.7/privilege/homes") == null)
                    back.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String s) {
                back.setVisibility(View.GONE);
                bindHomeData(s, true);
                if (connect != null)
                    setDateTimer();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 设置顶部择一工群信息
     */
    public static void setDc(Context activity, RecyclerView recyclerView, DcwqEntity obj, JSONArray canchDc) {

        //顶部择一工群
        if (recyclerView.getLayoutManager() == null) {
            // The layout manager and spacing decoration are added only when the list has no
            // manager yet. Repeated calls then replace the adapter without stacking decorations.
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLinearLayoutManager);//1.分类广场
            recyclerView.addItemDecoration(new RecyclerSpace(1));

        }
        Zstq_TypesAdapter zstq_typesAdapter = new Zstq_TypesAdapter(obj, canchDc);
        recyclerView.setAdapter(zstq_typesAdapter);
    }

    /**
     * 设置广告
     *
     * @param adsEntities         数据
     */
    public static void setSlider(Activity activity, SlidBar slidBar, List<AdsEntity> adsEntities, double proportionIntHeight) {
        // Clears earlier slides and sizes the slider and each slide to the screen width by a fixed
        // height ratio. A 1080 px wide screen gives (int)(1080 × 0.34666666) = 374 px.
        slidBar.removeAllViews();
        slidBar.setTime(5000);

        int w = ScreenUtil.getScreenWidthPix(activity);
        // 固定的广告高宽比
        float heightRatio = 0.34666666F;
        int h = (int) (w * heightRatio);

        slidBar.setLayoutParams(new LinearLayout.LayoutParams(w, h));//更改布局大小.
        for (int i = 0; i < adsEntities.size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.slider_item_layout, null);
            String url = adsEntities.get(i).getImage();
            ImageView imageView = view.findViewById(com.wjabase.R.id.image);
            view.setLayoutParams(new ViewGroup.LayoutParams(w, h));
            imageView.setLayoutParams(new FrameLayout.LayoutParams(w, h));

            // Activity.isDestroyed exists only from API 17, so older devices skip the image load,
            // and no load starts for a destroyed activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed())//4.2以上有此效果.
                Glide.with(activity).load(url).into(imageView);
            slidBar.addView(view);
            final int finalI = i;
            // finalI fixes the index for the click lambda, so each slide opens its own ad.
            imageView.setOnClickListener((v) -> {
                onClickGG(activity, adsEntities.get(finalI));
            });
        }
        slidBar.startPlay();

        // An empty ad list collapses the slider to zero size, so no blank banner area is left.
        if (adsEntities.size() <= 0)
            slidBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
    }

    /**
     * 广告点击事件
     */
    public static void onClickGG(Context activity, AdsEntity ad) {
        // A non-empty URL on an ad that is not an app target opens AppRule as a shareable web
        // page. Otherwise only a Privilege::Category target acts, opening ZstqSpDetailActivity
        // with its id and type 2. A null ad or any other target does nothing.
        if (ad != null) {
            if (!AbStrUtil.isEmpty(ad.getUrl()) && !ad.isApp_target()) {//打开网页地址
                Intent intent = new Intent(activity, AppRule.class);
                intent.putExtra("sharetitle", ad.getTitle());
                intent.putExtra("content", ad.getUrl());
                intent.putExtra("share", true);
                activity.startActivity(intent);
            } else if (!AbStrUtil.isEmpty(ad.getTarget().getType()) && ad.getTarget().getType().equals("Privilege::Category")) {
                Intent intent = new Intent(activity, ZstqSpDetailActivity.class);
                intent.putExtra("id", "" + ad.getTarget().getId());
                intent.putExtra("type", 2);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 加載更多
     */
    private void loadMore() {
        // Returns while a load is marked running or before the flash-sale adapter exists. isLoad
        // is set before the params are built, so another bottom callback is ignored.
        if (isLoad || spAdapter == null) return;
        isLoad = true;
        OhHttpParams params = new OhHttpParams();
        if (indexNow == 0) {
            params.put("type", "today");
            params.put("page", "" + pages[0]);
        }
    }

    /**
     * The back view retries the home request. Scroll-to-top is posted, so it runs after the work
     * already queued for the view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case io.rong.callkit.R.id.back:
                getHomeData();
                break;
            case R.id.scrool2top:
                flypaly_scrooll.post(() -> {
                    flypaly_scrooll.scrollTo(0, 0);
                });
                break;
        }
    }

    /**
     * Reaching the bottom of the scroll view tries to load the next page.
     */
    @Override
    public void bottom() {
        loadMore();
    }

    /**
     * Pull-to-refresh re-requests the home data without rebinding the cache.
     */
    @Override
    public void top() {
        getHomeData();
    }

    /**
     * Keeps the scroll view's loading flag in step with isLoad on every scroll event.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        flypaly_scrooll.setLoad(isLoad);
    }

    /**
     * Touch up and cancel events are ignored.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
