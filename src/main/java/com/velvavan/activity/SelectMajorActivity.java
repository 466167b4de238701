/*
 * Lets the user pick a major for the school named in the intent and hands the choice back to the
 * caller. afertOp binds views, reads school_id, starts an unfiltered load, then installs the
 * search and list handlers. Every keyword change, whether typed or sent from the search key, goes
 * through initNetInfo. initNetInfo shows a loading dialog, requests majors for school_id and the
 * keyword, and refills the shared records list that the adapter displays. Tapping a row returns
 * that entry with result code CHANGE_MAJOR_TYPE and closes the screen.
 */
package com.velvavan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.SelectMajorAdapter;
import com.velvavan.entity.MajorBen;
import com.velvavan.entity.MajorEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectMajorActivity extends ActivityParent {
    @Bind(R.id.et_search)
    EditText  et_search;
    @Bind(R.id.lv_major_body)
    ListView  lv_major_body;
    /**
     * Stays null when the intent carries no "school_id" extra, and that value is what every
     * request then sends.
     */
    private   String school_id;
    SelectMajorAdapter selectMajorAdapter;
    /**
     * The adapter and the item-click handler both read this one list, and initNetInfo clears and
     * refills it in place so the adapter keeps seeing the same instance.
     */
    private List<MajorEntity>records=new ArrayList<>();
    public MyDialog alertDialog;
    public LayoutInflater inflater;
    /**
     * Passed to setResult as the result code, so the caller must compare it against the result
     * code it receives, not against its request code.
     */
    public static final int CHANGE_MAJOR_TYPE=55986;
    public Animation operatingAnim;
    @Override
    public int setContentView() {
        return R.layout.activity_select_major;
    }
    @OnClick(R.id.rl_cancle)
    public void  cancle(View view){
        et_search.setText("");
    }
    private void initTittle() {
        title_content.setText("选择专业");
        title.setBackgroundResource(R.color._titlebar);
        setBacktoFinsh(R.drawable.back);
    }

    @Override
    public void afertOp() {
     // Binding has to come first because every later step reads et_search or lv_major_body.
     ButterKnife.bind(this);
     if (getIntent().hasExtra("school_id")){
         school_id= getIntent().getStringExtra("school_id");
     }
     initTittle();
     initNetInfo(school_id,"");
     initEditText();
     initListView();
    }
    private void initEditText() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Reacts only when a KeyEvent is present and the action is unspecified or search;
                // otherwise it returns false and the event is left to other handlers.
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) && event != null) {
                    //搜索功能
                    if (et_search.getText()==null){
                        et_search.setText("");
                    }
                    // An empty box sends "" as keywords, which asks for the unfiltered list.
                    if (et_search.getText().toString().length()>0){
                        initNetInfo(school_id,et_search.getText().toString());
                    }else{
                        initNetInfo(school_id,"");
                    }
                    AbAppUtil.closeSoftInput(activity);
                    flag = true;
                }
                return flag;
            }
        });

//        对editText内容变化进行监听 监听框内内容的变化
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // 监听内容变化后的回调
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change, including setText from cancle, starts its own request and its
                // own loading dialog.
                if (s.length()>0){
                    initNetInfo(school_id,s.toString());
                }else{
                    initNetInfo(school_id,"");
                }

            }

            @Override
            public void   afterTextChanged(Editable s) {
            }
        });
    }

    private void initListView() {
        selectMajorAdapter=new SelectMajorAdapter(this,records);
        lv_major_body.setAdapter(selectMajorAdapter);
        lv_major_body.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into records, so it relies on records matching the
                // rows the adapter shows; the entry is cast to Serializable to fit the intent
                // extra.
                setResult(CHANGE_MAJOR_TYPE,new Intent().putExtra("major", (Serializable) records.get(position)));
         finish();
            }
        });
    }

    private void initNetInfo(String id, String name) {
        // showProgessDialog cancels any dialog still open before building a new one, so
        // back-to-back requests leave only the newest dialog on screen.
        showProgessDialog(this);
        OhHttpParams ohHttpParams=new OhHttpParams();
        ohHttpParams.put("school_id",id);
        ohHttpParams.put("keywords",name);
        RequestInfo.getGrade(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
                cancleProgessDialog();
            }
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject= JSON.parseObject(content);
                // Only status 200 changes the list; any other status leaves records and the view
                // as they were, but the dialog is still dismissed below.
                if (jsonObject.getInteger("status")==200){
                    MajorBen majorBen=JSON.parseObject(content,MajorBen.class);
                    records.clear();
                    records.addAll(majorBen.getResponse().getRecords());
                    // Example: a keyword matching nothing yields an empty records list, so the
                    // adapter is notified to drop its old rows, the list is hidden and a no-data
                    // tip appears.
                    if (records.size()>0){
                        lv_major_body.setVisibility(View.VISIBLE);
                        selectMajorAdapter.notifyDataSetChanged();
                    }else{
                        selectMajorAdapter.notifyDataSetChanged();
                        lv_major_body.setVisibility(View.GONE);
                        Tools.showTip(SelectMajorActivity.this,"暂无数据");
                    }
                }
                cancleProgessDialog();
            }

            @Override
            public void onFinish() {
                cancleProgessDialog();
            }
        });
    }

    /**
     * onFailure, onSuccess and onFinish each call this, so it can run more than once per request.
     * alertDialog keeps its reference after cancel, and the next showProgessDialog cancels it
     * again before replacing it.
     */
    @Override
    public void cancleProgessDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
            inflater=null;
        }
    }

    public void showProgessDialog(Context context) {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
        inflater = LayoutInflater.from(context);
        alertDialog = new MyDialog(context, 5);
        // Inflated without a parent because the view is handed to the dialog through setView.
        View v = inflater.inflate(R.layout.dialog_item, null);// 得到加载view
        ImageView gifImageView = (ImageView)v.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        if(operatingAnim != null) {
            gifImageView.startAnimation(operatingAnim);
        }
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        // The window attributes are read and rewritten after show(), fixing the dialog at 120 by
        // 120 dp with a transparent background.
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AbViewUtil.dp2px(context, 120);
        lp.height = AbViewUtil.dp2px(context, 120);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
        alertDialog.getWindow().setAttributes(lp);
    }
}
