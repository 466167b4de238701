/*
 * Shows the user's coupons in one list with three tabs: not used, used and expired. afertOp sets
 * up the title and tabs, marks the first tab selected, and starts one RequestInfo.getYhqs call per
 * status. Each successful reply is turned into a SalesAdapter that is kept in its own field.
 * onClick moves the selected state between the three tab TextViews and puts the matching adapter
 * on the shared ListView, but only once that adapter has been loaded.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.SalesAdapter;
import com.velvavan.entity.SalesEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.List;

public class SalesJuanActivity extends ActivityParent implements View.OnClickListener {
    /**
     * Adapter for the not_used tab. Like salesAdapter0 (was_used) and salesAdapter1 (expired), it
     * stays null until its request succeeds, which is why onClick checks for null before using it.
     */
    private SalesAdapter salesAdapter;
    private SalesAdapter salesAdapter0;
    private SalesAdapter salesAdapter1;
    private TextView salesquan_0;
    private TextView salesquan_1;
    private TextView salesquan_2;
    private ListView salesquan_list;
    private View hkjpd_back;
    private String json_response_card;
    /**
     * Parsed records for each tab. These lists are handed to the adapters and are not read
     * anywhere else in this class.
     */
    private List<SalesEntity> salesEntities;
    private List<SalesEntity> salesEntities0;
    private List<SalesEntity> salesEntities1;

    @Override
    public int setContentView() {
        return R.layout.salesjuan_layout;
    }

    /**
     * Configures the title bar using title, title_content and titlebar, which come from
     * ActivityParent rather than this class.
     */
    private void initTittle() {
        // The cast requires the title's parent to be a LinearLayout; any other LayoutParams type
        // would throw ClassCastException here.
        LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) title.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        title.setLayoutParams(params);
        title.setVisibility(View.VISIBLE);
        title_content.setText("优惠券");
        title.setBackgroundResource(R.color.white);
        titlebar.setBackgroundResource(R.color.statebar);
        setBacktoFinsh(R.drawable.blue_back);
    }

    @Override
    public void afertOp() {
        initTittle();
        hkjpd_back = contentView.findViewById(R.id.orderlist_back);
        salesquan_0 = (TextView) contentView.findViewById(R.id.salesquan_0);
        salesquan_1 = (TextView) contentView.findViewById(R.id.salesquan_1);
        salesquan_2 = (TextView) contentView.findViewById(R.id.salesquan_2);
        salesquan_list = (ListView) contentView.findViewById(R.id.salesquan_list);
        // Pre-selecting the first tab lets the not_used callback show its list right away, unless
        // the user has switched tabs before the reply arrives.
        salesquan_0.setSelected(true);
        hkjpd_back.setOnClickListener(this);
        salesquan_0.setOnClickListener(this);
        salesquan_1.setOnClickListener(this);
        salesquan_2.setOnClickListener(this);
        // The three requests run concurrently and may finish in any order. Only this one sets the
        // list adapter, and only while its tab is still selected; the other two just store theirs
        // until their tab is tapped.
        RequestInfo.getYhqs(activity,"?status=not_used", new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // Any status other than 200 is ignored, leaving this tab's adapter null.
                if (jsonObject.getInteger("status") == 200) {
                    // Records sit at response.records. They are written back out as a JSON string
                    // so fastjson can map them to a typed SalesEntity list.
                    JSONArray array = jsonObject.getJSONObject("response").getJSONArray("records");
                    salesEntities = JSON.parseArray(array.toJSONString(), SalesEntity.class);
                    salesAdapter = new SalesAdapter(salesEntities);
                    // Style 0 is applied here because this adapter may go onto the list straight
                    // away; onClick sets it again whenever the tab is chosen.
                    salesAdapter.setStyle(0);
                    if (salesquan_0.isSelected()) {
                        salesquan_list.setAdapter(salesAdapter);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
        RequestInfo.getYhqs(activity,"?status=was_used", new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("status") == 200) {
                    JSONArray array = jsonObject.getJSONObject("response").getJSONArray("records");
                    salesEntities0 = JSON.parseArray(array.toJSONString(), SalesEntity.class);
                    // No style is set yet; onClick sets style 1 before this adapter is first
                    // shown.
                    salesAdapter0 = new SalesAdapter(salesEntities0);
                }
            }

            @Override
            public void onFinish() {

            }
        });
        RequestInfo.getYhqs(activity,"?status=expired", new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("status") == 200) {
                    JSONArray array = jsonObject.getJSONObject("response").getJSONArray("records");
                    salesEntities1 = JSON.parseArray(array.toJSONString(), SalesEntity.class);
                    // Same as the was_used tab: this adapter is only stored, and onClick gives it
                    // style 2 when its tab is chosen.
                    salesAdapter1 = new SalesAdapter(salesEntities1);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.orderlist_back:
                finish();
                break;
            case R.id.salesquan_0:
                // Exactly one tab is kept selected, so the isSelected check in the not_used
                // callback always reflects the tab the user is on.
                salesquan_0.setSelected(true);
                salesquan_1.setSelected(false);
                salesquan_2.setSelected(false);
                // If the data has not arrived yet, only the tab highlight changes and the list
                // keeps its old adapter; tapping the tab again after loading shows the new one.
                if (salesAdapter != null) {
                    salesAdapter.setStyle(0);
                    salesquan_list.setAdapter(salesAdapter);
                }
                break;
            case R.id.salesquan_1:
                salesquan_0.setSelected(false);
                salesquan_1.setSelected(true);
                salesquan_2.setSelected(false);
                if (salesAdapter0 != null) {
                    salesAdapter0.setStyle(1);
                    salesquan_list.setAdapter(salesAdapter0);
                }
                break;
            case R.id.salesquan_2:
                salesquan_0.setSelected(false);
                salesquan_1.setSelected(false);
                salesquan_2.setSelected(true);
                if (salesAdapter1 != null) {
                    salesAdapter1.setStyle(2);
                    salesquan_list.setAdapter(salesAdapter1);
                }
                break;
        }
    }

}
