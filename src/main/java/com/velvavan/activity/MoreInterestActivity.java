/*
 * Shows the interests under a category name passed in the "name" extra, each row with a button to
 * add or remove it. afertOp binds the views, sets the title and requests the list;
 * moreInterestListener parses the records into hots, which InterestAdapter reads by position. A
 * row tap sends an add or delete through InterestUtils with this activity as listener, and a 200
 * in getCode or getCancle requests the list again so row states refresh. hots is the state shared
 * by the listener, the adapter and the click handlers.
 */
package com.velvavan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velvavan.entity.InterestSearchEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.InterestUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreInterestActivity extends ActivityParent implements InterestUtils.CodeListener {
    /**
     * Returns this screen's layout id to ActivityParent.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_moreinterest;
    }
    @Bind(R.id.re_moreinterest_more)
    RecyclerView re_moreinterest_more;
    private List<InterestSearchEntity.Hot> hots = new ArrayList<>();
    private boolean isAdd = false;
    /**
     * Category name from the "name" extra; it stays empty when the extra is missing, so the title
     * reads only 更多 and the request sends an empty name.
     */
    private String name = "";

    @Override
    public void afertOp() {
        ButterKnife.bind(this);
        if(getIntent().hasExtra("name")){
             name = getIntent().getStringExtra("name");
        }
        initTittle();
        initMoreInterestInfo(name);
        Log.i("name",name);
    }

    private void initTittle() {
        title_content.setText("更多"+name);
        title.setBackgroundResource(R.color._titlebar);
        setBacktoFinsh(R.drawable.blue_back);
    }

    private void initMoreInterestInfo( String s) {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("name", s);
        // Only the first page is requested and per is sent empty, so the list is whatever the
        // server returns for that one request.
        ohHttpParams.put("page", "1");
        ohHttpParams.put("per", "");
        RequestInfo.getMoreInterest(this,
                ohHttpParams,moreInterestListener);
    }




    OhStringCallbackListener moreInterestListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if(jsonObject.getInt("status")==200){
                    JSONArray hobbies = jsonObject.getJSONObject("response").getJSONArray("records");
                    // hots is emptied before refilling, so the reload after an add or cancel does
                    // not duplicate rows.
                    hots.clear();
                    for (int i=0;i<hobbies.length();i++){
                        JSONObject _json = hobbies.getJSONObject(i);
                         InterestSearchEntity.Hot hot = JSON.parseObject(_json.toString(),InterestSearchEntity.Hot.class);
                        hots.add(hot);
                        // A fresh layout manager and adapter are attached after every record, so
                        // the last pass shows all records; when records is empty no adapter is
                        // attached in this reply.
                        initInterestMoreView();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Only a JSON problem, including a missing status, response or records key, shows
                // the load-failure toast; a non-200 status shows nothing.
                Toast.makeText(MoreInterestActivity.this,"加载失败",Toast.LENGTH_SHORT).show();
            }
        }

        // Completion and network failures are ignored, so a failed request leaves the current list
        // and shows no message.
        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
        }

    };

    private void initInterestMoreView() {
        re_moreinterest_more.setLayoutManager(new LinearLayoutManager(this));
        InterestAdapter interestAdapter = new InterestAdapter();
        re_moreinterest_more.setAdapter(interestAdapter);
    }

    /**
     * Reads hots directly by position; the item count is hots.size().
     */
    public  class InterestAdapter extends RecyclerView.Adapter{
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View bodyView = LayoutInflater.from(MoreInterestActivity.this).inflate(R.layout.item_search_bady, null);
            return new BodyViewHolder(bodyView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            Glide.with(MoreInterestActivity.this).load(hots.get(position).getPic()).into(bodyViewHolder.iv_search_head);
            bodyViewHolder.tv_search_name.setText(hots.get(position).getName());
            // Every row's info text shows the category name, not a per-item value.
            bodyViewHolder.tv_interest_info.setText(name);
            // check_on drives both the label and what a tap does: checked rows show 已添加 on gray
            // and a tap cancels, unchecked rows show 添加兴趣 on yellow and a tap adds.
            if(hots.get(position).getCheck_on()){
                bodyViewHolder.bt_search_add.setText("已添加");
                bodyViewHolder.bt_search_add.setBackgroundResource(R.drawable.shap_usercenter_gray);
            }else{
                bodyViewHolder.bt_search_add.setText("添加兴趣");
                bodyViewHolder.bt_search_add.setBackgroundResource(R.drawable.shap_usercenter_yellow);
            }
            bodyViewHolder.bt_search_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position is captured, so the tap acts on whatever item sits at
                    // that index in hots when it is clicked.
                    if(!hots.get(position).getCheck_on()){
                        saveInterestInfo(hots.get(position).getId()+"");
                    }else{
                        cancleInterestInfo(hots.get(position).getId()+"");
                    }

                }
            });
        }
        @Override
        public int getItemCount() {
            return hots.size();
        }

        class BodyViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_search_head)
            RoundImageView iv_search_head;
            @Bind(R.id.tv_search_name)
            TextView tv_search_name;
            @Bind(R.id.tv_interest_info)
            TextView tv_interest_info;
            @Bind(R.id.bt_search_add)
            Button bt_search_add;

            public BodyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Result of an add request: 200 reloads the list so the row shows its new state and toasts
     * success; 1011, 2006 and 2007 toast their meaning; any other code is ignored.
     */
    @Override
    public void getCode(int code) {
        switch (code) {
            case 200://添加成功
                initMoreInterestInfo(name);
                Toast.makeText(this,"添加成功",Toast.LENGTH_SHORT).show();
                break;
            case 1011://该兴趣不存在
                Toast.makeText(this,"该兴趣不存在",Toast.LENGTH_SHORT).show();
                break;
            case 2006://超出限制
                Toast.makeText(this,"超出限制",Toast.LENGTH_SHORT).show();
                break;
            case 2007://该兴趣已添加
                Toast.makeText(this,"该兴趣已添加",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Same codes for a cancel request; only 200 reloads the list.
     */
    @Override
    public void getCancle(int code) {
        switch (code) {
            case 200://取消成功
                initMoreInterestInfo(name);
                Toast.makeText(this,"取消成功",Toast.LENGTH_SHORT).show();
                break;
            case 1011://该兴趣不存在
                Toast.makeText(this,"该兴趣不存在",Toast.LENGTH_SHORT).show();
                break;
            case 2006://超出限制
                Toast.makeText(this,"超出限制",Toast.LENGTH_SHORT).show();
                break;
            case 2007://该兴趣已添加
                Toast.makeText(this,"该兴趣已添加",Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Sends hobby_id through InterestUtils.addInterest, passing this activity as the CodeListener
     * for the result.
     */
    private void saveInterestInfo( String hobbyId) {
        Log.i("code", "idbuilder    " + hobbyId);
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("hobby_id", "" + hobbyId);
        new InterestUtils(this).addInterest(ohHttpParams, this);
    }
    /**
     * Same as saveInterestInfo but through delInterest.
     */
    private void cancleInterestInfo( String hobbyId) {
        Log.i("code", "idbuilder    " + hobbyId);
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("hobby_id", "" + hobbyId);
        new InterestUtils(this).delInterest(ohHttpParams, this);
    }



}
