package com.velvavan.velvavan.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.activity.Group_Bokking_activity;
import com.velvavan.activity.OrderListActivity;
import com.velvavan.activity.PostOrderResult;
import com.velvavan.activity.UpLoadDzActivity;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Plays;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends ActivityParent implements IWXAPIEventHandler, View.OnClickListener {

    private TextView cancle, goto_orderlist;
    private ImageView img;
    private boolean isSuccess = false;
    private View orderlist_back;
    private TextView tv, tv1, bartitle;
    public static String jsonStr;

    @Override
    public int setContentView() {
        return R.layout.play_result;
    }


    @Override
    public void afertOp() {
        title.setVisibility(View.GONE);
        setThemeColor(R.color.gray);

        orderlist_back = findViewById(R.id.orderlist_back);
        goto_orderlist = (TextView) findViewById(R.id.goto_orderlist);
        cancle = (TextView) findViewById(R.id.cancle);
        tv = (TextView) findViewById(R.id.tv);
        tv1 = (TextView) findViewById(R.id.tv1);
        img = (ImageView) findViewById(R.id.img);
        bartitle = (TextView) findViewById(R.id.wxtitle);
        orderlist_back.setOnClickListener(this);
        goto_orderlist.setOnClickListener(this);
        cancle.setOnClickListener(this);
        /**
         * 初始化微信支付回调对象
         */
        Plays.gettPlay(this).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        //调用callback
        Plays.gettPlay(this).handleIntent(getIntent(), this);
    }

    /**
     * 请求请求回调
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 响应请求回调
     */
    @Override
    public void onResp(BaseResp response) {
        if (PostOrderResult.finshactivity != null) {
            PostOrderResult.finshactivity.finish();
            PostOrderResult.finshactivity = null;
        }
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                isSuccess = true;
                break;
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            default:
                break;
        }
        if (isSuccess) {
            img.setBackgroundResource(R.drawable.pay_success);
            tv.setText("支付成功");
            goto_orderlist.setText("立即查看");
            bartitle.setText("支付成功");
        }
    }

    @Override
    protected void onResume() {
        if (getIntent().hasExtra("code")) {
            if (getIntent().getIntExtra("code", -1) == 10000)
                isSuccess = true;
            else
                isSuccess = false;
        }
        if (isSuccess) {
            img.setBackgroundResource(R.drawable.pay_success);
            tv.setText("支付成功");
            goto_orderlist.setText("立即查看");
            bartitle.setText("支付成功");
        }

        super.onResume();
    }

    /**
     * 点击事件
     * ----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                if (UpLoadDzActivity.activityCancle != null) {
                    UpLoadDzActivity.activityCancle.finish();
                    UpLoadDzActivity.activityCancle = null;
                    if (Group_Bokking_activity.gropactivity != null) {
                        Group_Bokking_activity.gropactivity.finish();
                        Group_Bokking_activity.gropactivity = null;
                    }
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.orderlist_back:
                if (isSuccess == true) {
                    if (UpLoadDzActivity.activityCancle != null) {
                        UpLoadDzActivity.activityCancle.finish();
                        UpLoadDzActivity.activityCancle = null;
                        if (Group_Bokking_activity.gropactivity != null) {
                            Group_Bokking_activity.gropactivity.finish();
                            Group_Bokking_activity.gropactivity = null;
                        }
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.goto_orderlist:
                if (isSuccess == false) {
                    finish();
                    Intent intent1 = new Intent(activity,
                            PostOrderResult.class);
                    intent1.putExtra("json",jsonStr);
                    startAnimActivity(intent1);
                } else {
                    Intent intent2 = new Intent(activity,
                            OrderListActivity.class);
                    startAnimActivity(intent2);
                    finish();
                }
                break;
        }
    }

}
