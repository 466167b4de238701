/*
 * Shows shipping details for the order whose id comes in the "id" extra, and requests nothing
 * without it. The express record fills the waybill number, carrier and delivery status, and its
 * tracking entries fill a vertical RecyclerView. A non-200 response or an empty waybill number
 * hides the content and shows the no-data view instead.
 */
package com.velvavan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.privileged.OrderProgressAdapter;
import com.velvavan.entity.DdEntity_item;
import com.velvavan.entity.LogisticsEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import observablescrollview.ObservableScrollView;

public class OrderLogistics extends ActivityParent {
    private ObservableScrollView observableScrollView;
    private TextView tv, tv1, tv2;
    private LogisticsEntity logisticsEntity;
    private RecyclerView order_progress;
    private LinearLayoutManager linearLayoutManager;
    private OrderProgressAdapter orderProgressAdapter;
    /**
     * Order id from the intent; sent as is to the express request.
     */
    private String id;
    private View no_data, content;

    @Override
    public int setContentView() {
        return R.layout.orderlogistics_layout;
    }

    @Override
    public void afertOp() {
        title_line.setVisibility(View.GONE);
        backto_img.setImageResource(R.drawable.icon_return);
        setThemeColor(io.rong.imkit.R.color.white);
        title_content.setText("物流信息");
        title_content.setTextColor(getResources().getColor(R.color.themecolor));
        init();
        if (getIntent() != null && getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            // A failed request leaves both views as the layout set them.
            RequestInfo.postExpress(activity, id, new OhStringCallbackListener() {
                @Override
                public void onSuccess(String content) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("status") == 200) {
                        logisticsEntity = JSONObject.parseObject(jsonObject.getJSONObject("response").getJSONObject("record").toJSONString(), LogisticsEntity.class);
                        tv.setText("运单编号:" + logisticsEntity.getNumber());
                        tv1.setText("承运来源:" + logisticsEntity.getCompany_name());
                        // Status 1 shows delivered; any other value shows in transit.
                        if (logisticsEntity.getStatus()==1){
                            tv2.setText("物流状态: 配送完成");
                        }else {
                            tv2.setText("物流状态: 运输中");
                        }

                        // Swaps to the no-data view but still builds the adapter below from the
                        // same record.
                        if (AbStrUtil.isEmpty(logisticsEntity.getNumber())){
                            OrderLogistics.this.content.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                        }
                        // The record's list is a JSON string parsed into DdEntity_item rows, and
                        // each response gets a new adapter.
                        orderProgressAdapter = new OrderProgressAdapter(JSONArray.parseArray(logisticsEntity.getList(), DdEntity_item.class));
                        order_progress.setAdapter(orderProgressAdapter);
                        orderProgressAdapter.notifyDataSetChanged();
                    }else {
                        OrderLogistics.this.content.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(int i, String content, Throwable error) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    private void init() {
        tv = (TextView) findViewById(R.id.tv);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        order_progress = (RecyclerView) findViewById(R.id.order_progress);
        // The scroll view's id comes from the com.wjabase resources, not this app's R.
        observableScrollView = (ObservableScrollView) findViewById(com.wjabase.R.id.scrollView);
        no_data=findViewById(R.id.no_data);
        content=findViewById(R.id.content);
        // Vertical and not reversed, so tracking entries appear in the order the server sends
        // them.
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        order_progress.setLayoutManager(linearLayoutManager);


        observableScrollView.setViewMove(false);
    }
}
