/*
 * Lists recommended nearby friends page by page, ten per page, using the user's coordinates.
 * onCreate binds the views, sets up the refresh and load-more listener and the adapter, and then
 * checks location permissions. Once they are granted, notifyInitData does one of two things. If a
 * latitude is stored in shared preferences, it requests a page with the stored coordinates. If
 * not, it gets a location fix, saves it and posts the request through mHandler. Both paths report
 * to nearFriendsListener, which replaces or extends records depending on page and signals handler
 * to redraw. page and hasmore are shared by the listener, the request builders and the callback.
 */
package com.velvavan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.NearRecommendFriendsAdapter;
import com.velvavan.entity.NearRecommendBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//附近推荐好友
public class NearRecommendFriendsActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.near_xrecycleview)
    XRecyclerView nearXrecycleview;
    private NearRecommendFriendsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced wholesale when page 1 arrives and appended to for later pages; the adapter is
     * handed the current list after each change.
     */
    private List<NearRecommendBean.ResponseBean.RecordsBean> records;
    /**
     * Page number starting at 1, sent as "page". It is incremented before a load-more request and
     * stepped back by restorePage when that load fails.
     */
    private int page = 1;
    /**
     * Cleared when a response brings fewer than ten records (the "per" size); set to true again on
     * refresh.
     */
    private boolean hasmore = true;
    private final int POST_HTTP = 0x290;
    /**
     * Sends the request built in the location callback, so getNearRecommendFriend is called from
     * this handler's thread, the one the activity was created on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case POST_HTTP:
                    RequestInfo.getNearRecommendFriend(NearRecommendFriendsActivity.this, (OhHttpParams) msg.obj, nearFriendsListener);
                    break;
            }
        }
    };
    OhStringCallbackListener nearFriendsListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    nearRecommendBean = JSON.parseObject(content, NearRecommendBean.class);
                    // Example with per=10: a page returning 7 records sets hasmore to false, so
                    // the next onLoadMore only closes the footer. A page of exactly 10 keeps it
                    // true, and the next request then decides.
                    if (nearRecommendBean.getResponse().getRecords().size() < 10) {
                        hasmore = false;
                    }
                    // Page 1 replaces the list, so a refresh does not duplicate rows.
                    if (page == 1) {
                        records = nearRecommendBean.getResponse().getRecords();
                    } else {
                        records.addAll(nearRecommendBean.getResponse().getRecords());
                    }
                    adapter.setRecords(records);
                    // The redraw goes through handler, whose handleMessage ignores the message
                    // code and only notifies the adapter.
                    handler.obtainMessage(11).sendToTarget();
                } else {
                    // A status other than 200 counts as a failed page: the page number is stepped
                    // back before the server's message, if any, is shown.
                    restorePage();
                    if (jsonObject.has("message")) {
                        Tools.showTip(NearRecommendFriendsActivity.this, jsonObject.getString("message"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            restorePage();
        }

        @Override
        public void onFinish() {
            // Only load-more requests close the footer spinner here; onRefresh closes its own
            // indicator.
            if (page != 1) {
                nearXrecycleview.loadMoreComplete();
            }
        }
    };
    private NearRecommendBean nearRecommendBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.nearrecommendfriendsactivity);
        ButterKnife.bind(this);
        String longitude = Tools.getSharedPreferencesValues(this, "longitude");
        String latitude = Tools.getSharedPreferencesValues(this, "latitude");
        Log.i("tag", longitude + "\n" + latitude);
        addOnClick();
        InitData();
    }
    void addOnClick() {
        // The status-bar spacer is shown only above API 21; at 21 and below it is removed.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        contentHeaderLeftImg.setOnClickListener(this);
        nearXrecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and re-enables paging. refreshComplete is called
                // right after the request starts, not when the response arrives.
                page = 1;
                hasmore = true;
                notifyInitData();
                nearXrecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // When hasmore is false, no request is made and the footer is simply closed, so
                // page stays at the last loaded value.
                if (hasmore) {
                    page++;
                    notifyInitData();
                } else {
                    nearXrecycleview.loadMoreComplete();
                }
            }
        });
    }
    void InitData() {
        adapter = new NearRecommendFriendsAdapter(this, 1);
        records = new ArrayList<>();
        consultTV.setVisibility(View.GONE);
        titleNameTV.setText("附近");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nearXrecycleview.setLayoutManager(layoutManager);
        nearXrecycleview.setLoadingMoreEnabled(true);
        nearXrecycleview.setLoadingMoreProgressStyle(12);
        adapter.setRecords(records);
        nearXrecycleview.setAdapter(adapter);
        // The adapter and the empty list are set up before this call, because the load it may
        // start writes into them.
        getPerMissions();
    }
    void notifyInitData() {
        // A missing or empty latitude leads to a location fix. A stored latitude alone selects the
        // stored branch; longitude is read without a check.
        if (Tools.getSharedPreferencesValues(this, "latitude") == null || Tools.getSharedPreferencesValues(this, "latitude").equals("")) {
            getLocation();
        } else {
            OhHttpParams ohHttpParams = new OhHttpParams();
            ohHttpParams.put("longitude", Tools.getSharedPreferencesValues(this, "longitude"));
            ohHttpParams.put("latitude", Tools.getSharedPreferencesValues(this, "latitude"));
            ohHttpParams.put("page", page + "");
            ohHttpParams.put("per", "10");
            // Stored coordinates go to getLocalNear, while the fresh-fix path in getLocation uses
            // getNearRecommendFriend; both report to nearFriendsListener.
            RequestInfo.getLocalNear(this, ohHttpParams, nearFriendsListener);
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
        }
    }
    /**
     * Steps page back after a failed load-more, so the same page is asked for again.
     */
    private void restorePage() {
        // On page 1 nothing changes: there is no earlier page to step back to, and the load-more
        // footer is not in use.
        if (page > 1) {
            page--;
            nearXrecycleview.loadMoreComplete();
        }
    }
    void getLocation() {
        UserSetting_ChooseCity.startLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // 167, 63 and 62 are the failed location types
                if (location.getLocType() != BDLocation.TypeServerError
                        && location.getLocType() != BDLocation.TypeNetWorkException
                        && location.getLocType() != BDLocation.TypeCriteriaException) {
                    // A fix is used only when it carries a non-empty city. Its coordinates are
                    // saved first, so later refreshes and pages take the stored branch of
                    // notifyInitData.
                    if (!AbStrUtil.isEmpty(location.getAddress().city)) {
                        Tools.setSharedPreferencesValues(NearRecommendFriendsActivity.this, "latitude", location.getLatitude() + "");
                        Tools.setSharedPreferencesValues(NearRecommendFriendsActivity.this, "longitude", location.getLongitude() + "");
                        OhHttpParams ohHttpParams = new OhHttpParams();
                        ohHttpParams.put("longitude", location.getLongitude() + "");
                        ohHttpParams.put("latitude", location.getLatitude() + "");
                        ohHttpParams.put("page", page + "");
                        ohHttpParams.put("per", "10");
                        Message message = new Message();
                        message.what = POST_HTTP;
                        message.obj = ohHttpParams;
                        // The request is handed to mHandler as a message, and the location client
                        // is stopped after the first usable fix.
                        mHandler.sendMessage(message);
                        UserSetting_ChooseCity.mLocationClient.stop();
                    }
                } else {
                    // On one of the failed types the client is started again to retry. A fix
                    // without a city neither stops nor restarts the client.
                    UserSetting_ChooseCity.mLocationClient.start();
                }
            }
        });
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise the reply to
     * getPerMissions.
     */
    private final int MY_PERMISSIONS_REQUEST_LOCATION = 23145;

    private void getPerMissions() {
//        判断是否动态获取了定位权限，没有请先获取权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Both coarse and fine location must already be granted to load straight away.
            // Otherwise both are requested, and loading waits for onRequestPermissionsResult.
            notifyInitData();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION)//如果用户取消，grantResults可能为空
        {
            // Only grantResults[0], the coarse-location answer (first in the request array),
            // decides whether loading starts. On denial a toast is shown and no request is made.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                notifyInitData();
            } else {
                Toast.makeText(this, "需要定位权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
        }
    };
}
