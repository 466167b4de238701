/*
 * Lets the user pick a school, major or grade and returns the choice to the calling screen as an
 * activity result. On start it gets the device location and fills the first list with schools
 * within 10 km. Typing in the search box then requests matching schools, majors and grades and
 * attaches three search adapters to the three lists. A click on a row finishes with that row's
 * type and name, while a click on the first row of a search list asks for that type's full list
 * and opens SchoolMoreActivity with it. The last searched keyword is kept in selection, which the
 * search, the full-list request and the adapters all share.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velvavan.adapter.SchoolSeekAadapter;
import com.velvavan.entity.SchoolSeekMoreBean;
import com.velvavan.entity.SchoolseekBean;
import com.velvavan.entity.Seek_nearSchoolModel;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MaxListView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolSeekActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.seek_edit)
    EditText seekEdit;
    @Bind(R.id.return_tv)
    TextView return_tv;
    @Bind(R.id.school_title_linear)
    LinearLayout schoolTitleLinear;
    @Bind(R.id.school_xrecycleview)
    MaxListView schoolXrecycleview;
    @Bind(R.id.major_xrecycleview)
    MaxListView majorXrecycleview;
    @Bind(R.id.class_xrecycleview)
    MaxListView classXrecycleview;
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    private SchoolseekBean schoolseekBean;
    /**
     * adapter lists nearby schools. schooladapter, majoradapter and gradeadapter hold search
     * results for types "1", "2" and "3".
     */
    private SchoolSeekAadapter adapter, schooladapter, majoradapter, gradeadapter;
    private Seek_nearSchoolModel seek_nearSchoolModel;
    private List<Seek_nearSchoolModel.ResponseBean.RecordsBean> records;
    /**
     * Used as the result code in setResult for every pick made on this screen.
     */
    private static int SCHOOLSEEK = 10082;
    /**
     * school, major and grade hold the lists from the latest accepted search reply; Morerecords
     * holds the latest full-list reply.
     */
    private List<String> school, major, grade, Morerecords;
    SchoolSeekMoreBean schoolSeekMoreBean;
    /**
     * Set by getmoreHttpMessage and read by searchMoreListener when a reply arrives, so it holds
     * the type of the most recent full-list request.
     */
    private String adaptertype;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.schoolseekactivity);
        // Views must be bound before initDate runs, because initDate reads titleSystembar1 and the
        // three lists.
        ButterKnife.bind(this);
        initDate();
        addOnclick();
    }

    void initDate() {
        // Shows the status bar spacer only from API 22 upward; on API 21 and lower, GONE removes
        // it from the layout.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        records = new ArrayList<>();
        // For the nearby list a click at position 0 does nothing; any other row finishes with type
        // "1" and the school name.
        adapter = new SchoolSeekAadapter(new SchoolSeekAadapter.Relativelayoutinterface() {
            @Override
            public void onclick(int position, String type, String name) {
                if (position != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    intent.putExtra("name", name);
                    setResult(SCHOOLSEEK, intent);
                    finish();
                }
            }
        }, "");
        // In the search lists, position 0 asks getmoreHttpMessage for this adapter's full list;
        // any other row finishes with this adapter's type and the clicked name.
        schooladapter = new SchoolSeekAadapter(new SchoolSeekAadapter.Relativelayoutinterface() {
            @Override
            public void onclick(int position, String type, String name) {
                if (position == 0) {
                    getmoreHttpMessage(type);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("type", type);
                    intent.putExtra("name", name);
                    setResult(SCHOOLSEEK, intent);
                    finish();
                }
            }
        }, "1");
        majoradapter = new SchoolSeekAadapter(new SchoolSeekAadapter.Relativelayoutinterface() {
            @Override
            public void onclick(int position, String type, String name) {
                if (position == 0) {
                    getmoreHttpMessage(type);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("type", type);
                    intent.putExtra("name", name);
                    setResult(SCHOOLSEEK, intent);
                    finish();
                }
            }
        }, "2");
        gradeadapter = new SchoolSeekAadapter(new SchoolSeekAadapter.Relativelayoutinterface() {
            @Override
            public void onclick(int position, String type, String name) {
                if (position == 0) {
                    getmoreHttpMessage(type);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("type", type);
                    intent.putExtra("name", name);
                    setResult(SCHOOLSEEK, intent);

                    finish();
                }
            }
        }, "3");
        // The school list starts with the nearby adapter, and searchListener later replaces it
        // with schooladapter. The major and grade lists get their search adapters at once, which
        // receive data only from a search reply.
        schoolXrecycleview.setAdapter(adapter);
        majorXrecycleview.setAdapter(majoradapter);
        classXrecycleview.setAdapter(gradeadapter);
        getdefaultHttpMessage();
    }

    void addOnclick() {
        return_tv.setOnClickListener(this);
        // Each edit that leaves text in the box sends a search, so fast typing sends one request
        // per keystroke and replies can arrive out of order.
        seekEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box sends nothing and leaves the last results on screen.
                if (s.length() > 0) {
                    if (!s.toString().equals("")) {
                        getHttpMessage();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only return_tv registers this listener; any other id reaches default and does nothing.
        switch (v.getId()) {
            case R.id.return_tv:
                finish();
                break;
            default:
                break;
        }
    }

    // 101: re-attach the search result adapters; otherwise refresh the nearby list
    Handler mHandler = new Handler() {
        // Message 11 from nearSchoolListener takes the else branch, as does any other what value
        // except 101.
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                schoolXrecycleview.setAdapter(schooladapter);
                majorXrecycleview.setAdapter(majoradapter);
                classXrecycleview.setAdapter(gradeadapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Nearby results depend only on a location fix; no request goes out until onReceiveLocation
     * gets a city.
     */
    void getdefaultHttpMessage() {
        getLocation();
    }

    /**
     * Registers with the shared location client in UserSetting_ChooseCity. On a server, network or
     * criteria error it calls start again to retry. On a fix with a non-empty city it saves the
     * coordinates, sends the radius request and stops the client; a fix without a city does none
     * of these.
     */
    void getLocation() {
        UserSetting_ChooseCity.startLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if ((bdLocation.getLocType() != BDLocation.TypeServerError) && (bdLocation.getLocType() != BDLocation.TypeNetWorkException) && (bdLocation.getLocType() != BDLocation.TypeCriteriaException)) {
                    if (!AbStrUtil.isEmpty(bdLocation.getAddress().city)) {
                        // Coordinates are stored as strings under latitude and longitude in shared
                        // preferences before the request is sent.
                        Tools.setSharedPreferencesValues(SchoolSeekActivity.this, "latitude", bdLocation.getLatitude() + "");
                        Tools.setSharedPreferencesValues(SchoolSeekActivity.this, "longitude", bdLocation.getLongitude() + "");
                        OhHttpParams ohHttpParams = new OhHttpParams();
                        ohHttpParams.put("longitude", bdLocation.getLongitude() + "");
                        ohHttpParams.put("latitude", bdLocation.getLatitude() + "");
                        ohHttpParams.put("radius", "10");
                        String city = bdLocation.getAddress().city.toString();
                        // The key sent is the city with one trailing 市 removed; for example, a
                        // three-character name ending in 市 is sent as its first two characters.
                        if (city.endsWith("市")) {
                            city = bdLocation.getAddress().city.toString().substring(0, bdLocation.getAddress().city.length() - 1);
                        }
                        ohHttpParams.put("key", city);
                        ohHttpParams.put("unit", "km");
                        RequestInfo.getradiusResultCode(SchoolSeekActivity.this, ohHttpParams, nearSchoolListener);
                        // The client is stopped as soon as the request is sent, not when the reply
                        // arrives.
                        UserSetting_ChooseCity.mLocationClient.stop();
                    }
                } else {
                    UserSetting_ChooseCity.mLocationClient.start();
                }
            }
        });
    }

    /**
     * Reads the status with org.json first, and maps the whole body with fastjson only when it is
     * 200.
     */
    OhStringCallbackListener nearSchoolListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getInt("status") == 200) {
                    seek_nearSchoolModel = JSON.parseObject(s, Seek_nearSchoolModel.class);
                    List<Seek_nearSchoolModel.ResponseBean.RecordsBean> seekrecords = seek_nearSchoolModel.getResponse().getRecords();
                    // An empty record list shows a tip and keeps whatever the nearby list already
                    // showed.
                    if (seekrecords.size() != 0) {
                        // records is cleared and refilled in place, so the adapter keeps the same
                        // list object; the refresh is then posted to mHandler with what 11.
                        records.clear();
                        records.addAll(seekrecords);
                        adapter.setRecords(records);
                        mHandler.sendEmptyMessage(11);
                    } else {
                        Tools.showTip(SchoolSeekActivity.this, "暂无数据");
                    }
                } else {
                    // A non-200 reply without a message field is dropped without any tip.
                    if (jsonObject.has("message")) {
                        Tools.showTip(SchoolSeekActivity.this, jsonObject.getString("message"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int i, String s, Throwable throwable) {

        }

        @Override
        public void onFinish() {

        }
    };

    //    搜索输入
    void getHttpMessage() {
        String keyword = seekEdit.getText().toString().trim();
        // selection takes the trimmed text before the empty check, so it holds the latest keyword
        // even when that keyword's reply is later dropped.
        selection = keyword;
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (keyword == null || keyword.equals("")) {
            Tools.showTip(this, "请输入学校/专业/年级");
        } else {
            ohHttpParams.put("name", keyword);
            // Captured so the reply can be compared with the box at arrival. For example, a reply
            // for "ab" that arrives when the box reads "abc" is ignored. Failure and finish are
            // forwarded either way.
            final String requested = keyword;
            RequestInfo.getseeklist(SchoolSeekActivity.this, ohHttpParams, new OhStringCallbackListener() {
                @Override
                public void onSuccess(String s) {
                    // Only the reply for the text currently in the box updates the lists.
                    if (requested.equals(seekEdit.getText().toString().trim())) {
                        searchListener.onSuccess(s);
                    }
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    searchListener.onFailure(i, s, throwable);
                }

                @Override
                public void onFinish() {
                    searchListener.onFinish();
                }
            });
        }
    }

    //   搜索返回
    OhStringCallbackListener searchListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);

                // On 200 each list goes to its adapter together with selection, and then all three
                // adapters are attached, which replaces the nearby adapter on the school list.
                if (jsonObject.getInt("status") == 200) {
                    schoolseekBean = JSON.parseObject(s, SchoolseekBean.class);
                    school = schoolseekBean.getResponse().getSchool();
                    major = schoolseekBean.getResponse().getMajor();
                    grade = schoolseekBean.getResponse().getGrade();
                    schooladapter.setSchool(school);
                    schooladapter.setSelection(selection);
                    majoradapter.setSchool(major);
                    majoradapter.setSelection(selection);
                    gradeadapter.setSchool(grade);
                    gradeadapter.setSelection(selection);
                    schoolXrecycleview.setAdapter(schooladapter);
                    majorXrecycleview.setAdapter(majoradapter);
                    classXrecycleview.setAdapter(gradeadapter);
                    mHandler.obtainMessage(101).sendToTarget();//为了让adapater先刷新再更改其界面布局属性
                } else {
                    // Any non-200 status shows the same no-data tip and does not read the message
                    // field.
                    Tools.showTip(SchoolSeekActivity.this, "暂无数据");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int i, String s, Throwable throwable) {
            Tools.showTip(SchoolSeekActivity.this, "网络请求失败");
        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * A field may be declared after code that uses it. It starts empty, so getmoreHttpMessage only
     * shows a tip until a search has set it.
     */
    private String selection = "";

    //    获取更多数据http
    void getmoreHttpMessage(String type) {
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (selection == null || selection.equals("")) {
            Tools.showTip(this, "请输入学校/专业/年级");
        } else {
            ohHttpParams.put("name", selection);
            ohHttpParams.put("type", type);
            // Kept in a field because the shared searchMoreListener gets no type of its own.
            adaptertype = type;
            RequestInfo.getseekldetail(SchoolSeekActivity.this, ohHttpParams, searchMoreListener);
        }
    }

    OhStringCallbackListener searchMoreListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getInt("status") == 200) {
                    schoolSeekMoreBean = JSON.parseObject(s, SchoolSeekMoreBean.class);
                    Morerecords = schoolSeekMoreBean.getResponse().getRecords();
                    // Copied into an ArrayList because putStringArrayListExtra takes that type.
                    ArrayList<String> liststring = new ArrayList<>();
                    liststring.addAll(Morerecords);
                    Intent intent = new Intent(SchoolSeekActivity.this, SchoolMoreActivity.class);
                    // The type extra follows adaptertype; any other value starts
                    // SchoolMoreActivity without the list and type extras, with only selection.
                    switch (adaptertype) {
                        case "1":
                            schooladapter.setSelection(selection);
                            intent.putStringArrayListExtra("liststring", liststring);
                            intent.putExtra("type", "1");
                            break;
                        case "2":
                            majoradapter.setSelection(selection);
                            intent.putStringArrayListExtra("liststring", liststring);
                            intent.putExtra("type", "2");
                            break;
                        case "3":
                            gradeadapter.setSelection(selection);
                            intent.putStringArrayListExtra("liststring", liststring);
                            intent.putExtra("type", "3");
                            break;
                    }

                    intent.putExtra("selection", selection);
                    // Started with startActivity, so this screen stays open and gets no result
                    // back from SchoolMoreActivity.
                    startActivity(intent);
                } else {
                    Tools.showTip(SchoolSeekActivity.this, "暂无数据");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int i, String s, Throwable throwable) {

        }

        @Override
        public void onFinish() {

        }
    };
}
