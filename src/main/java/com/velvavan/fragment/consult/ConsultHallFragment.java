/*
 * Shows the consult hall home page as one pull-to-refresh list whose adapter is fed three ad lists
 * and one home-data reply. Each load, whether on view creation, pull-down or a ConsultEvent, first
 * applies replies cached in local storage and then requests fresh ones, writing each good reply
 * back under its own key. The home data carries an adviser id, which starts a second request whose
 * name and avatar are stored as well. Scrolling keeps a running offset from the top and shows the
 * 'more' layer past a screen-height threshold; tapping it opens the service channel page of the
 * last home data.
 */
package com.velvavan.fragment.consult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.activity.consult.ServerStudyAbroadActivity;
import com.velvavan.adapter.consult.ConsultHallFragmentAdapter;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.ConsultHallBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.myinterface.ConsultEvent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.Tools;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 咨询大厅首页的fragment
 */
public class ConsultHallFragment extends Fragment {
    /**
     * Static flag, set back to false on every getInstance call.
     */
    public static boolean iffirst=false;
    @Bind(R.id.consult_xrecycleview)
    XRecyclerView consultXrecycleview;
    @Bind(R.id.advise_more_relativelayout)
    RelativeLayout advise_more_relativelayout;//咨询更多的铺层
    private Context context;
    private ConsultHallFragmentAdapter adapter;
    private boolean isPullDown = false;
    private int serverId = 0;
    /**
     * The single instance handed out by getInstance.
     */
    public static ConsultHallFragment fragment;
    private List<AdsEntity> adsList = new ArrayList<>();
    private List<AdsEntity> adsiamge_nottom;
    /**
     * Sum of every dy since the last notifyInitData reset; scrolling up adds negative dy, so it
     * follows the current offset and not the total travel.
     */
    private int heaghtx = 0;//用于标识从最顶部向下滚动的距离
    /**
     * Compared with the stored 'u_location' before cached home data is used, and replaced by that
     * stored value on each successful home reply, so the cache is reused only while the location
     * is unchanged since that reply.
     */
    private String city_name = "四川";//用于标识上次的城市 用于判断
    /**
     * Last parsed home data, from cache or network; while it is null the 'more' click does
     * nothing.
     */
    private ConsultHallBean bean;

    /**
     * Creates the instance on the first call, or after onDestroy has cleared it, and otherwise
     * returns the same object.
     */
    public static ConsultHallFragment getInstance() {
        if (fragment == null) {
            fragment = new ConsultHallFragment();
        }
        iffirst=false;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because inflation, local storage and every request callback below use it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the attached context and passes false for attachToRoot, since the fragment
        // manager adds the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.consulthallfragment, container, false);
        // Binding has to come before addOnclike and initData, because both use the bound views at
        // once.
        ButterKnife.bind(this, view);
        addOnclike();
        initData();
        // Paired with unregister in onDestroyView. While registered, each ConsultEvent reloads the
        // whole page.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 添加的点击等事件
     */
    void addOnclike() {
        advise_more_relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean!=null){
                    Intent intent=new Intent(context, ServerStudyAbroadActivity.class);
                    // The channel id is sent as a string; the name extra is sent empty.
                    intent.putExtra("id",""+bean.getResponse().getService_channel().getId());
                    intent.putExtra("name","");
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs for each ConsultEvent posted while registered; initData builds a new adapter, so the
     * list starts empty until cached and fresh data refill it.
     */
    public void onEventMainThread(ConsultEvent event) {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callers keep getInstance()'s fragment in a field and show it again after another tab,
        // so the shared instance is let go only when its activity finishes.
        if (fragment == this && getActivity() != null && getActivity().isFinishing()) {
            fragment = null;
        }
    }

    /**
     * Rebuilds the list from scratch: new loading and scroll listeners, a new adapter and layout
     * manager and an empty bottom-ad list, then loads data. Calling it again drops the old adapter
     * and everything it held.
     */
    public void initData() {


        consultXrecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Set before notifyInitData so addBaner fetches all three ad lists instead of
                // reading them from cache; nothing here sets it back, so every later load of this
                // fragment object also fetches ads.
                isPullDown = true;
                notifyInitData();
                // Runs as soon as notifyInitData returns, not from any request callback.
                consultXrecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });
        adapter = new ConsultHallFragmentAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        consultXrecycleview.setLayoutManager(layoutManager);
        // Only pull-down is used; onLoadMore is empty.
        consultXrecycleview.setLoadingMoreEnabled(false);
        consultXrecycleview.setAdapter(adapter);
        // Starts empty; addBaner may replace it from cache before the adapter first receives it.
        adsiamge_nottom = new ArrayList<>();
        consultXrecycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling toward the end of the list.
                heaghtx += dy;
                // The threshold is 1.25 screen heights in integer math: on a 1920-pixel screen
                // 1920*25/20 = 2400, so the layer shows once the sum reaches 2400 and turns
                // invisible again below that.
                if (heaghtx >= ScreenUtil.getScreenHeightPix(context) * 25 / 20) {//显示咨询所有
                    advise_more_relativelayout.setVisibility(View.VISIBLE);
                } else {
                    advise_more_relativelayout.setVisibility(View.INVISIBLE);
                }
            }


        });
        notifyInitData();
    }

    /**
     * The adviser id from the latest home data as text; "0" before any home data has been parsed.
     */
    public String getTalkId() {
        return serverId + "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering undoes the register in onCreateView; unbind then nulls the two view fields
        // through the generated binder.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * 上部拉伸刷新 和界面重新调入的时候调用的方法
     */
    void notifyInitData() {
        // The scroll sum restarts at zero on each load.
        heaghtx = 0;
        // Ads are loaded first, so the cached bottom list is already in the field when the cached
        // home data passes it to the adapter.
        addBaner();
        Log.v("this","city_name=="+city_name);
        // Cached home data is used only when the stored location equals city_name. The first load
        // compares against the field's initial value; after that, city_name holds the location
        // read on the last successful home reply.
        if (city_name != null && !"".equals(city_name) && Tools.getXmlCanchValues(context, "u_location") != null) {
            if (city_name.equals(Tools.getXmlCanchValues(context, "u_location"))) {//先对比之前的城市
                //如果取到了上次储存的数据 就先用上次的
                if (Tools.getXmlCanchValues(context, "CONSULT_HOME") != null) {
                    String content = Tools.getXmlCanchValues(context, "CONSULT_HOME");
                    // Only replies whose status is 200 are parsed into the bean and applied.
                    int State = JSON.parseObject(content).getInteger("status");
                    if (State == 200 && content != null) {
                        try {

                            bean = JSON.parseObject(content, ConsultHallBean.class);
                            serverId = bean.getResponse().getAdviser_id();
                            adapter.setServerId(serverId);
                            // The adviser id is also written to local storage under the key
                            // 'serverId'.
                            Tools.setXmlCanchsValues(context.getApplicationContext(), "serverId", serverId + "");

                            adapter.setProject_channel(bean.getResponse().getProject_channel(), bean.getResponse().getLanguage_channel(), bean.getResponse().getService_channel());
                            adapter.setAdvisersBeen(bean.getResponse().getAdvisers()); //设置咨询师列表
                            adapter.setTags(bean.getResponse().getTags());
                            // Passes the bottom list that addBaner read from cache, or the empty
                            // list made in initData.
                            adapter.setAdsiamge_nottom(adsiamge_nottom);
                            // Requests the name and avatar of the adviser with this id.
                            getAdviser_Homes(serverId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
        // Always runs, so fresh home data replaces the cached view.
        addSecondClass();
    }

    /**
     * 添加 小轮播
     */
    void addBaner() {
        // The 'consult_banner' entry decides the path: without it, all three ad lists are fetched
        // from the network; with it, the middle and bottom entries are read only when they are
        // present.
        if (Tools.getXmlCanchValues(context, "consult_banner") != null) {
            String content = Tools.getXmlCanchValues(context, "consult_banner");
            JSONObject  jsonObject = JSON.parseObject(content);
            int State = jsonObject.getInteger("status");
            if (State == 200) {
                // On a pull-down the network fetch replaces the cached top ads, and the middle and
                // bottom blocks below skip their cache reads through their own !isPullDown checks.
                if (isPullDown) {//如果当前是下拉的话就需要对数据进行修改
                    adsHttpTask();
                } else {
                    adsList.clear();
                    // Reads the response.records array of the cached reply into AdsEntity objects.
                    adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                    adapter.setAdsList(adsList);
                }
            }
            if (Tools.getXmlCanchValues(context, "CONSULT_MIDDLE") != null) {
                String MIDDLEcontent = Tools.getXmlCanchValues(context, "CONSULT_MIDDLE");
                JSONObject MIDDLEjsonObject = JSON.parseObject(MIDDLEcontent);
                int MIDDLEStatus=MIDDLEjsonObject.getInteger("status");
                if (MIDDLEStatus==200&&!isPullDown){
                    List<AdsEntity> adsiamge = JSON.parseArray(MIDDLEjsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                    // Only the first middle record is shown; an empty records array leaves the
                    // adapter's image as it was.
                    if (adsiamge.size()>0)
                        adapter.setImage(adsiamge.get(0));
                }
            }

            //底部的广告
            if (Tools.getXmlCanchValues(context, "CONSULT_BOTTOM") != null) {
                String bootomcontent = Tools.getXmlCanchValues(context, "CONSULT_BOTTOM");
                JSONObject bootomjsonObject = JSON.parseObject(bootomcontent);
                int bootomStatus = bootomjsonObject.getInteger("status");
                if (bootomStatus == 200 && !isPullDown) {
                    // Only stored in the field here; notifyInitData, addSecondClass or a top-ad
                    // reply passes it to the adapter.
                    adsiamge_nottom = JSON.parseArray(bootomjsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);

                }
            }
        } else {
            adsHttpTask();
        }
    }

    /**
     * Starts three separate requests for the top, middle and bottom ads. Each success stores its
     * raw reply under its own key and updates the adapter; failures and non-200 replies leave both
     * cache and adapter untouched.
     */
    private void adsHttpTask() {
        RequestInfo.initDoGet(context, "https://www.velvavan.com/api/v1.2.7/ads/adviser_home_top", new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                int State = jsonObject.getInteger("status");
                if (State == 200) {
                    // This is the key addBaner checks first, so after one good reply later loads
                    // read ads from cache unless the list was pulled down.
                    Tools.setXmlCanchsValues(context, "consult_banner", content);
                    adsList.clear();
                    adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                    adapter.setAdsList(adsList);
                    // Passes the bottom list held at this moment. A later bottom reply hands its
                    // own list to the adapter.
                    adapter.setAdsiamge_nottom(adsiamge_nottom);
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });
        RequestInfo.initDoGet(context, "https://www.velvavan.com/api/v1.2.7/ads/adviser_home_middle", new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                int State = jsonObject.getInteger("status");
                if (State == 200) {
                    List<AdsEntity> adsiamge = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                    if (adsiamge.size()>0)
                        adapter.setImage(adsiamge.get(0));
                    // Stored under the key that addBaner reads for the middle image.
                    Tools.setXmlCanchsValues(context, "CONSULT_MIDDLE", content);
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });
        RequestInfo.initDoGet(context, "https://www.velvavan.com/api/v1.2.7/ads/adviser_home_bottom", new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                int State = jsonObject.getInteger("status");
                if (State == 200) {
                    // Kept in the field and handed to the adapter.
                    adsiamge_nottom = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                    adapter.setAdsiamge_nottom(adsiamge_nottom);
                    // Stored under the key that addBaner reads for the bottom list.
                    Tools.setXmlCanchsValues(context, "CONSULT_BOTTOM", content);
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches the first page of home data, eight per page, applies it the same way as the cached
     * path in notifyInitData, and then caches the reply under 'CONSULT_HOME'.
     */
    private void addSecondClass() {
        String URL = "https://www.velvavan.com/api/v1.2.7/adviser/homes?page=1&per=8";
        RequestInfo.initDoGet(context, URL, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                // The location is read when the reply arrives, so the next load's cache check
                // compares against the location current at this moment.
                city_name = Tools.getXmlCanchValues(context, "u_location");
                Log.v("this","UserSetting_ChooseCity=="+city_name);
                // Every reply is parsed, applied and cached, so a fresh adapter (a city pick) is
                // filled even when the reply equals the cached one.
                {
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject == null) {
                        // A reply that parses to null changes nothing.
                        return;
                    } else {
                        int State = jsonObject.getInteger("status");
                        if (State == 200 && content != null) {
                            try {

                                bean = JSON.parseObject(content, ConsultHallBean.class);
                                serverId = bean.getResponse().getAdviser_id();
                                adapter.setServerId(serverId);
                                Tools.setXmlCanchsValues(context.getApplicationContext(), "serverId", serverId + "");

                                adapter.setProject_channel(bean.getResponse().getProject_channel(), bean.getResponse().getLanguage_channel(), bean.getResponse().getService_channel());
                                adapter.setAdvisersBeen(bean.getResponse().getAdvisers()); //设置咨询师列表
                                adapter.setTags(bean.getResponse().getTags());
                                adapter.setAdsiamge_nottom(adsiamge_nottom);
                                getAdviser_Homes(serverId);
                                // Written only after every adapter call above has succeeded; an
                                // exception skips it, so the previously cached home data stays.
                                Tools.setXmlCanchsValues(context, "CONSULT_HOME", content);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * 获取个人信息
     */

    void getAdviser_Homes(final int serverId) {

        // Fetches one adviser by id and writes its true_name and avatar_url to local storage under
        // 'true_name' and 'adviser'; nothing is passed to the adapter. Any parse error is
        // swallowed, so the earlier stored values remain.
        RequestInfo.initDoGet(context, "https://www.velvavan.com/api/v1.2.7/adviser/users/" + serverId + ".json", new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    int State = jsonObject.getInteger("status");
                    if (State == 200) {
                        JSONObject adviser = jsonObject.getJSONObject("response").getJSONObject("adviser");
                        String true_name = adviser.getString("true_name");
                        String avatar_url = adviser.getString("avatar_url");
                        Tools.setXmlCanchsValues(context, "true_name", true_name);
                        Tools.setXmlCanchsValues(context, "adviser", avatar_url);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
