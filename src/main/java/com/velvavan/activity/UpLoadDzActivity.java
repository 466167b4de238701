package com.velvavan.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.velvavan.entity.SalesEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.utils.DoubleTool;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

/**
 * 确认订单: quantity, receiver, coupon; places the order (or the group-buy order) and opens the payment screen.
 */
public class UpLoadDzActivity extends ActivityParent implements View.OnClickListener {
    public static Activity activityCancle;
    private String id, price, spells_id, isspell_products;
    private int count, purchase_quantity, number = 1, cut;
    private SalesEntity salesEntity;
    private TextView updz_num, updz_total, updz_yhq;
    private EditText updz_name, updz_phone, updz_address;

    @Override
    public int setContentView() {
        return R.layout.upload_dz_layout;
    }

    @Override
    public void afertOp() {
        activityCancle = this;
        title_content.setText("确认订单");
        id = extra("id");
        price = extra("price");
        spells_id = extra("spells_id");
        isspell_products = extra("isspell_products");
        count = toInt(extra("count"));
        purchase_quantity = toInt(extra("purchase_quantity"));
        if (isspell_products != null && toInt(extra("spell_limit")) > 0) purchase_quantity = toInt(extra("spell_limit"));
        ((TextView) findViewById(R.id.updz_title)).setText(extra("title"));
        ((TextView) findViewById(R.id.updz_price)).setText("￥" + price);
        if (!AbStrUtil.isEmpty(extra("pic"))) Glide.with(this).load(extra("pic")).into((ImageView) findViewById(R.id.updz_pic));
        updz_num = (TextView) findViewById(R.id.updz_num);
        updz_total = (TextView) findViewById(R.id.updz_total);
        updz_yhq = (TextView) findViewById(R.id.updz_yhq);
        updz_name = (EditText) findViewById(R.id.updz_name);
        updz_phone = (EditText) findViewById(R.id.updz_phone);
        updz_address = (EditText) findViewById(R.id.updz_address);
        updz_name.setText(Tools.getSharedPreferencesValues(this, "u_name"));
        updz_phone.setText(Tools.getSharedPreferencesValues(this, "u_phone"));
        findViewById(R.id.updz_minus).setOnClickListener(this);
        findViewById(R.id.updz_plus).setOnClickListener(this);
        updz_yhq.setOnClickListener(this);
        findViewById(R.id.updz_commit).setOnClickListener(this);
        show();
    }

    private String extra(String key) {
        Object o = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        return o == null ? null : "" + o;
    }

    private int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private double total() {
        return Math.max(0, DoubleTool.sub(BigDecimal.valueOf(Double.parseDouble(price)).multiply(BigDecimal.valueOf(number)).doubleValue(), cut));
    }

    private void show() {
        updz_num.setText("" + number);
        updz_total.setText("合计:￥" + total());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updz_minus:
                if (number > 1) number--;
                show();
                break;
            case R.id.updz_plus:
                if ((purchase_quantity > 0 && number >= purchase_quantity) || number >= count) {
                    Tools.showTip(activity, "已达到购买上限");
                } else {
                    number++;
                }
                show();
                break;
            case R.id.updz_yhq:
                Intent intent = new Intent(activity, CouponActivity.class);
                intent.putExtra("price", "" + BigDecimal.valueOf(Double.parseDouble(price)).multiply(BigDecimal.valueOf(number)).doubleValue());
                intent.putExtra("type", "1");
                intent.putExtra("id", id);
                startActivityForResult(intent, 11);
                break;
            case R.id.updz_commit:
                commit();
                break;
        }
    }

    private void commit() {
        if (AbStrUtil.isEmpty(updz_name.getText().toString().trim())) {
            Tools.showTip(activity, "请填写收货人");
            return;
        }
        if (!Tools.isMobileNum(updz_phone.getText().toString().trim())) {
            Tools.showTip(activity, "手机号输入错误");
            return;
        }
        OhHttpParams params = new OhHttpParams();
        params.put("item_id", id);
        params.put("count", "" + number);
        params.put("price", "" + total());
        params.put("user_name", updz_name.getText().toString().trim());
        params.put("phone", updz_phone.getText().toString().trim());
        params.put("address", updz_address.getText().toString().trim());
        if (isspell_products != null) params.put("isspell_products", isspell_products);
        if (spells_id != null) params.put("spells_id", spells_id);
        if (salesEntity != null && cut > 0) params.put("coupon_id", "" + salesEntity.getId());
        RequestInfo.postOrder(activity, params, new OhStringCallbackListener() {
            @Override
            public void onStart() {
                showProgessDialog();
            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("status") == 200) {
                    Intent intent = new Intent(activity, PostOrderResult.class);
                    intent.putExtra("json", jsonObject.getJSONObject("response").toJSONString());
                    startAnimActivity(intent);
                } else {
                    Tools.showTip(activity, jsonObject.getString("message"));
                }
            }

            @Override
            public void onFailure(int code, String errBody, Throwable errMessage) {
                Tools.showTip(activity, "下单失败");
            }

            @Override
            public void onFinish() {
                cancleProgessDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == 11 && data != null) {
            salesEntity = data.getParcelableExtra("entity");
            cut = salesEntity.getCut();
            updz_yhq.setText("-￥" + cut);
            show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityCancle == this) activityCancle = null;
    }
}
