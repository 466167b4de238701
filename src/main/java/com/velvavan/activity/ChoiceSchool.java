/*
 * Lets the user pick a school and hands the choice back to the calling screen. On start it shows a
 * progress dialog and loads schools near the stored coordinates, first requesting a location fix
 * when no longitude is stored. Typing in the search box instead sends the text as a keyword. Both
 * network callbacks fill the shared schools list and then post to mHandler, which attaches a fresh
 * SchoolAdapter reading that list. Tapping a row returns the school's name and id as a result and
 * closes the screen.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velvavan.entity.LocationEntity;
import com.velvavan.entity.SeekSearchModel;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择学校
 */

public class ChoiceSchool extends ActivityParent {

    /**
     * Shared by both request callbacks and the adapter, which reads it by position. It must be
     * emptied before a new request fills it.
     */
    private List<School> schools = new ArrayList<School>();
    @Bind(R.id.tv_school_near)
    TextView tv_school_near;

    @Bind(R.id.et_search)
    EditText et_search;

    @Bind(R.id.bt_school_cancle)
    Button bt_school_cancle;

    @Bind(R.id.rl_school_body)
    RecyclerView rl_school_body;

    @Override
    public int setContentView() {
        return R.layout.activity_school;
    }

    @Override
    public void afertOp() {
        // Views are bound first because initTittle and initEditText both use et_search.
        ButterKnife.bind(this);//绑定View注解
        initTittle();
        initEditText();
        // Message 2 opens the progress dialog. It stays open until nearbyListener finishes or
        // location fails, since both of those post message 1.
        handler.obtainMessage(2).sendToTarget();
        initDefaultSchool();
    }

    @OnClick(R.id.bt_school_cancle)
    public void btCancle(View v){
        finish();
    }

    @OnClick(R.id.rl_cancle)
    public void cancle(View v){
        // Setting empty text fires onTextChanged with an empty string, which switches back to the
        // nearby list.
        et_search.setText("");
    }

    /**
     * Label used while the list holds nearby results, with a location icon left of the text.
     * setCompoundDrawables draws by the drawable's bounds, so these are set to its minimum size
     * first.
     */
    private void initNear(){
        Drawable drawable= getResources().getDrawable(R.drawable.location_school);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_school_near.setCompoundDrawables(drawable,null,null,null);
        tv_school_near.setText("附近的学校");
        tv_school_near.setTextColor(Color.parseColor("#929292"));
    }

    private void initSchool(){
        // Label used while the list holds keyword results, with the icon removed.
        tv_school_near.setCompoundDrawables(null,null,null,null);
        tv_school_near.setText("学校");
        tv_school_near.setTextColor(Color.parseColor("#929292"));
    }


    /**
     * 绑定事件 输入完成发送消息
     */
    private void initEditText() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only search or unspecified actions that carry a key event are consumed.
                // Returning false lets the system handle every other action.
                if(actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(event != null){
                        // Runs the same branch as onTextChanged for the current text, so pressing
                        // search sends the request again, then hides the keyboard.
                        schools.clear();
                        if (et_search.getText()==null){
                            et_search.setText("");
                        }
                        if (et_search.getText().toString().length() > 0) {
                            initSchool();
                            initSearchSchool(et_search.getText().toString());
                        } else {
                            initNear();
                            initDefaultSchool();
                        }
                        AbAppUtil.closeSoftInput(activity);
                        return true;
                    }else {
                        return false;
                    }
                }else {
                    return false;
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit empties the list and refreshes any attached adapter at once, so old
                // rows vanish before the new answer arrives. For example, typing "ab" sends two
                // requests, one for "a" and then one for "ab".
                schools.clear();
                if (rl_school_body.getAdapter() != null) {
                    rl_school_body.getAdapter().notifyDataSetChanged();
                }

                if (s.length() > 0) {
                    initSchool();
                    initSearchSchool(s.toString());
                } else {
                    initNear();
                    initDefaultSchool();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the text as "keyword"; the result goes to searchListener.
     */
    private void initSearchSchool(String s) {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("keyword", s);
        RequestInfo.get_school(ChoiceSchool.this, ohHttpParams, searchListener);
    }

    /**
     * Created on the activity's thread, so network and location callbacks can toggle the dialog
     * through it. A what of 2 shows the dialog and any other value hides it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                showProgessDialog();
            } else {
                cancleProgessDialog();
            }
        }

    };


    private void initDefaultSchool() {
        // A null or empty stored longitude triggers a location fix first. initSchoolInfo still
        // reads the coordinates from preferences afterwards.
        if (Tools.getSharedPreferencesValues(activity, "longitude") == null || Tools.getSharedPreferencesValues(activity, "longitude").equals("")) {
            UserSetting_ChooseCity.startLocation(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    int locType = bdLocation.getLocType();
                    // On a server, network or criteria error the client is started again and the
                    // dialog is closed, so no school request is sent this time.
                    if (locType == BDLocation.TypeServerError || locType == BDLocation.TypeNetWorkException || locType == BDLocation.TypeCriteriaException) {
                        UserSetting_ChooseCity.mLocationClient.start();
                        handler.obtainMessage(1).sendToTarget();
                        Log.i("tag", "start");
                    } else {
                        // A fix with a city name leads to the nearby request, while a fix without
                        // one only closes the dialog.
                        if (!AbStrUtil.isEmpty(bdLocation.getAddress().city)) {
                            initSchoolInfo();
                            Log.i("tag", "unstart");
                        } else {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            });
        } else {
            initSchoolInfo();
        }
    }

    private void initSchoolInfo() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        // The stored values are joined to an empty string, so a null preference is sent as the
        // text "null". The search covers a radius of 100 km.
        ohHttpParams.put("longitude", ("" + Tools.getSharedPreferencesValues(activity, "longitude")));
        ohHttpParams.put("latitude", ("" + Tools.getSharedPreferencesValues(activity, "latitude")));
        ohHttpParams.put("radius", "100");
        ohHttpParams.put("unit", "km");
        Log.i("tag", "longitude" + Tools.getSharedPreferencesValues(activity, "longitude")
                + "\nlatitude" + Tools.getSharedPreferencesValues(activity, "latitude"));
        RequestInfo.getradiusResultCode(ChoiceSchool.this, ohHttpParams, nearbyListener);
    }

    /**
     * Overrides dispatchMessage, so every message rebuilds the list view whatever its what value.
     * Callbacks post 11, but the number is not checked.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            initRecycleView();
        }
    };

    private void initRecycleView() {
        // A new layout manager and adapter are set on each call, so the list is redrawn from the
        // current schools starting at the first row.
        rl_school_body.setLayoutManager(new LinearLayoutManager(ChoiceSchool.this, LinearLayoutManager.VERTICAL, false));
        rl_school_body.setAdapter(new SchoolAdapter());
    }


    OhStringCallbackListener searchListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int code, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Only status 200 is used, and any other status shows the no-data tip. A JSON
                // error is only printed, which leaves the list as it was.
                if (jsonObject.getInt("status") == 200) {
                    SeekSearchModel seekSearchModel = JSON.parseObject(content, SeekSearchModel.class);
                    List<SeekSearchModel.ResponseBean.SchoolsBean> seekschools = seekSearchModel.getResponse().getSchools();
                    if (seekschools.size() > 0) {
                        rl_school_body.setVisibility(View.VISIBLE);
                        // Replaces the list rather than appending to it. Ids and names are joined
                        // to empty strings, so a null name becomes "null".
                        schools.clear();
                        for (int i = 0; i < seekschools.size(); i++) {
                            schools.add(new School(""+ seekschools.get(i).getId(), "" + seekschools.get(i).getName()));
                        }
                        mHandler.sendEmptyMessage(11);
                    } else {
                        // No matches hide the list view but keep its space in the layout.
                        rl_school_body.setVisibility(View.INVISIBLE);
                        Tools.showTip(ChoiceSchool.this, "暂无数据");
                    }

                } else {
                    Tools.showTip(ChoiceSchool.this, "暂无数据");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }
    };

    OhStringCallbackListener nearbyListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int code, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {

                    // Each record is parsed into a LocationEntity and appended to schools. Nothing
                    // is cleared here, so callers rely on schools being empty beforehand.
                    JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("records");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LocationEntity locationEntity = JSON.parseObject(jsonArray.get(i).toString(), LocationEntity.class);
                        schools.add(new School("" + locationEntity.getId(), "" + locationEntity.getName()));
                    }
                    if (schools.size() > 0) {
                        mHandler.sendEmptyMessage(11);
                    } else {
                        Tools.showTip(ChoiceSchool.this, "暂无数据");
                    }
                    // The location client is stopped once a status 200 answer arrives, whether or
                    // not it holds records.
                    UserSetting_ChooseCity.mLocationClient.stop();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            // Posts message 1 to close the progress dialog opened in afertOp.
            handler.obtainMessage(1).sendToTarget();
        }
    };


    /**
     * Rows read schools directly, so the list must only change together with a rebuild or a
     * notify.
     */
    public class SchoolAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ChoiceSchool.this).inflate(R.layout.item_school, parent, false);
            return new BodyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            bodyViewHolder.tv_school_name.setText(schools.get(position).getName());

            // position is captured when the row is bound. Tapping the row returns school_name and
            // school_id to the caller with result code VALUE_SCHOOL_CODE and closes the screen.
            bodyViewHolder.ll_school_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    //把返回数据存入Intent
                    intent.putExtra("school_name", schools.get(position).getName());

                    intent.putExtra("school_id", "" + schools.get(position).getId());
                    //设置返回数据
                    ChoiceSchool.this.setResult(VALUE_SCHOOL_CODE, intent);
                    //关闭Activity
                    ChoiceSchool.this.finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the shared list, which the text watcher empties before
            // notifying.
            return schools.size();
        }

        class BodyViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_school_name)
            TextView tv_school_name;
            @Bind(R.id.ll_school_root)
            LinearLayout ll_school_root;

            public BodyViewHolder(View itemView) {
                super(itemView);
                // Binds the row's name and root views from the inflated item layout.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 初始化标题
     */
    private void initTittle() {
        // Also sets the search hint, so et_search must be bound before this runs.
        title_content.setText("选择学校");
        title.setBackgroundResource(R.color._titlebar);
        setBacktoFinsh(R.drawable.blue_back);
        et_search.setHint("请输入学校");
    }

    /**
     * Holds a school's id and name as strings, used for the rows and for the returned result.
     */
    class School {
        private String id;
        private String name;

        public School(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Result code passed to setResult when a school is picked, so the caller receives 3.
     */
    public static final int VALUE_SCHOOL_CODE = 3;

}
