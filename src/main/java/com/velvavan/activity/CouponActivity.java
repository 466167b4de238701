/*
 * Fetches the coupons that apply to a given price and shows them in a vertical RecyclerView.
 * afertOp reads the optional price, type and id from the intent, sets up the list, and sends one
 * RequestInfo.getKyYhqs request. On a 200 status, the callback turns response.records into
 * SalesEntity objects and binds a Yhq_Adapter. It shows the no-data view if no records come back.
 */
package com.velvavan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.privileged.Yhq_Adapter;
import com.velvavan.entity.SalesEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.RecyclerSpace;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * 优惠券列表
 */

public class CouponActivity extends ActivityParent {

    private View orderlist_back;
    private List<SalesEntity> salesEntities;
    private String price_str;
    private RecyclerView recy_list;
    private LinearLayoutManager linearLayoutManager;
    private Yhq_Adapter yhq_adapter;
    private View no_data;
    /**
     * type defaults to "1" and id stays null when the intent has no "price" extra.
     */
    private String type = "1",id;

    @Override
    public int setContentView() {
        return R.layout.yhq_layout;
    }

    @Override
    public void afertOp() {
        title.setVisibility(View.GONE);
        setThemeColor(R.color.wzdetail);
        // All three extras are read only when "price" is present; then a missing "type" extra
        // replaces the default "1" with null.
        if (getIntent() != null && getIntent().hasExtra("price")) {
            price_str = getIntent().getStringExtra("price");
            type = getIntent().getStringExtra("type");
            id = getIntent().getStringExtra("id");
        }
        no_data = findViewById(R.id.no_data);
        recy_list = (RecyclerView) findViewById(R.id.recy_list);
        orderlist_back = findViewById(R.id.orderlist_back);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recy_list.setLayoutManager(linearLayoutManager);
        recy_list.addItemDecoration(new RecyclerSpace(10));
        RequestInfo.getKyYhqs(activity, price_str, type,id, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                Integer status = jsonObject.getInteger("status");
                // Any other status leaves the list without an adapter and no_data unchanged, so
                // the screen stays blank.
                if (status == 200) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                    // The records array is turned back into a JSON string so fastjson can map each
                    // element to SalesEntity.
                    salesEntities = JSON.parseArray(jsonObject1.getJSONArray("records").toJSONString(), SalesEntity.class);

                    yhq_adapter = new Yhq_Adapter(salesEntities);
                    yhq_adapter.setActivity(activity);
                    recy_list.setAdapter(yhq_adapter);
                    // no_data is only ever made visible here, never hidden; its starting state
                    // comes from the layout.
                    if (salesEntities.size() < 1) {
                        no_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Failures are ignored, so a failed request leaves an empty list with no message.
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });

        orderlist_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
