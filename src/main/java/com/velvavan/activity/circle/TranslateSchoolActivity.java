/*
 * Lets the user pick a school and hands it back to the calling screen with result code 10024. The
 * school comes either from a list of schools near the current position or from a separate search
 * screen. afertOp builds the list and starts location. When a fix with a city arrives, the
 * coordinates are saved to shared preferences and a 10 km radius query is sent. Its callback
 * refills records and posts to mHandler, which refreshes the adapter.
 */
package com.velvavan.activity.circle;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velvavan.activity.UserSetting_ChooseCity;
import com.velvavan.activity.circle.adapter.TranlsateAdapter;
import com.velvavan.entity.SeekSearchModel;
import com.velvavan.entity.Seek_nearSchoolModel;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateSchoolActivity extends ActivityParent {

    private ListView schoolList;
    private View headerView;
    /**
     * Holds the rows shown by the adapter. The network callback replaces its contents in place and
     * the adapter keeps a reference to this same list object, so the list must never be
     * reassigned.
     */
    private List<Seek_nearSchoolModel.ResponseBean.RecordsBean> records = new ArrayList<>();
    private TranlsateAdapter adapter;
    private BDLocationListener locationListener;
    /**
     * Handles the nearby-school query. On success it fills records and signals mHandler. onFinish
     * and onFailure do nothing.
     */
    OhStringCallbackListener radiusListener = new OhStringCallbackListener() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(String content) {

            try {
                JSONObject jsonObject2 = new JSONObject(content);
                // Only status 200 counts as success. Any other status shows the server's message
                // field as a tip, if the response has one.
                if (jsonObject2.getInt("status") == 200) {

                    Seek_nearSchoolModel seek_nearSchoolModel = JSON.parseObject(content, Seek_nearSchoolModel.class);
                    List<Seek_nearSchoolModel.ResponseBean.RecordsBean> seekrecords = seek_nearSchoolModel.getResponse().getRecords();
                    // An empty result leaves the previous rows in place and only shows a tip.
                    if (seekrecords.size() != 0) {
                        records.clear();
                        records.addAll(seekrecords);
                        // Message code 11 is sent, but the handler ignores the code and refreshes
                        // on any message.
                        mHandler.sendEmptyMessage(11);

                    } else {
                        Tools.showTip(TranslateSchoolActivity.this, "暂无数据");
                    }
                } else {
                    if (jsonObject2.has("message")) {
                        Tools.showTip(TranslateSchoolActivity.this, jsonObject2.getString("message"));
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, and the list stays as it was.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String content, Throwable error) {

        }
    };
    /**
     * Created during field initialisation without a Looper argument, so it binds to the thread
     * that builds the activity, normally the main thread. Overriding dispatchMessage means every
     * message triggers a refresh, whatever its what value.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            adapter.notifyDataSetChanged();
        }
    };


    @Override
    public int setContentView() {
        return R.layout.activity_translate_school;
    }

    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        title_content.setText("切换学校");
        setBacktoFinsh(R.drawable.blue_back);
        schoolList = (ListView) findViewById(R.id.schoolList);
        headerView = findViewById(R.id.toSchool);
        // The header row opens the search screen with request code 10024. Its answer comes back
        // through onActivityResult.
        headerView.setOnClickListener(v -> {
            startActivityForResult(new Intent(TranslateSchoolActivity.this, SearchSchoolActivity.class), 10024);
        });

        // The adapter must exist before getLocation runs, because the query callback refreshes it
        // through mHandler.
        adapter = new TranlsateAdapter(records);
        schoolList.setAdapter(adapter);
        schoolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped record's id and name into a SchoolsBean. The caller receives
                // it as the "school" extra, with result code 10024.
                SeekSearchModel.ResponseBean.SchoolsBean schoolsBean = new SeekSearchModel.ResponseBean.SchoolsBean();
                schoolsBean.setId(records.get(position).getId());
                schoolsBean.setName(records.get(position).getName());
                setResult(10024, new Intent().putExtra("school", schoolsBean));
                finish();

            }
        });
        getLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards any non-null reply from the search screen unchanged and closes this screen. The
        // result code is not checked. A null intent, for example when the user backs out of
        // search, keeps this screen open.
        if (requestCode == 10024) {
            if (data != null) {
                setResult(10024,data);
                finish();

            }
        }
    }

    @Override
    protected void onDestroy() {
        // mLocationClient is a static client shared with UserSetting_ChooseCity. It is stopped and
        // this screen's listener removed, so no callbacks reach the destroyed activity.
        if (UserSetting_ChooseCity.mLocationClient != null) {
            UserSetting_ChooseCity.mLocationClient.stop();
            if (locationListener != null) {
                UserSetting_ChooseCity.mLocationClient.unRegisterLocationListener(locationListener);
            }
        }
        super.onDestroy();
    }

    private void getLocation() {
        //开始定位
        UserSetting_ChooseCity.startLocation(locationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {

                // A server, network or criteria error restarts the shared client to retry. The
                // shown code sets no retry limit.
                if (location.getLocType() == BDLocation.TypeServerError
                        || location.getLocType() == BDLocation.TypeNetWorkException
                        || location.getLocType() == BDLocation.TypeCriteriaException) {
                    // locating failed, try again
                    UserSetting_ChooseCity.mLocationClient.start();
                } else {
                    // Only a fix that carries a city leads to a request. Without a city nothing is
                    // sent and the client is not stopped here.
                    if (!AbStrUtil.isEmpty(location.getAddress().city)) {
                        //设置经纬度
                        Tools.setSharedPreferencesValues(TranslateSchoolActivity.this, "latitude", location.getLatitude() + "");
                        Tools.setSharedPreferencesValues(TranslateSchoolActivity.this, "longitude", location.getLongitude() + "");

                        OhHttpParams ohHttpParams = new OhHttpParams();
                        ohHttpParams.put("longitude", location.getLongitude() + "");
                        ohHttpParams.put("latitude", location.getLatitude() + "");
                        // The search radius is 10 in the unit given below, km.
                        ohHttpParams.put("radius", "10");
                        String city = location.getAddress().city.toString();
                        // A trailing 市 is dropped before the city is used as the key. For example,
                        // a three-character city name ending in 市 is sent as its first two
                        // characters.
                        if (city.endsWith("市")) {
                            city = location.getAddress().city.toString().substring(0,
                                    location.getAddress().city.length() - 1);

                        }
                        ohHttpParams.put("key", city);
                        ohHttpParams.put("unit", "km");

                        RequestInfo.getradiusResultCode(TranslateSchoolActivity.this, ohHttpParams, radiusListener);
                        // Stopping after the first usable fix limits this screen to a single query
                        // per location start.
                        UserSetting_ChooseCity.mLocationClient.stop();
                    }
                }
            }
        });
    }

}
