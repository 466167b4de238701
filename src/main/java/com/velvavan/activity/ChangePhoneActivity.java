/*
 * Shows the user's stored phone number in masked form and opens the screen that changes it.
 * onCreate sets a light status bar, inflates the layout and binds the views through ButterKnife.
 * It then wires the clicks and sets up the header, and bind must come first because addOnclick and
 * initData both use the bound fields. onResume re-reads "u_phone" each time the screen returns, so
 * a newly stored value appears. onClick closes the screen from the back icon and starts
 * ChangePoneNumActivity from the button.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

/**
 * 修改手机号页面
 */

public class ChangePhoneActivity extends AppCompatActivity implements View.OnClickListener{
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.chang_pnone_btn)
    Button changPnoneBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        addOnclick();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no "u_phone" value is stored, phoneTv is left with whatever text it already held.
        if (Tools.getSharedPreferencesValues(this, "u_phone") != null) {
            StringBuilder phonenum = new StringBuilder(Tools.getSharedPreferencesValues(this, "u_phone"));
           // Keeps the first three characters and everything from the eighth onward, so
           // 13812345678 becomes 138****5678. The stored value needs at least seven characters for
           // substring(7).
           phoneTv.setText(phonenum.substring(0,3)+ "****" + phonenum.substring(7));
        }
    }

    void initData(){
        // The system-bar spacer is shown only above API 21, so on API 21 and below it is removed
        // from the layout.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        titleNameTV.setText("修改手机号");
        // The header's "more" icon and consult text are hidden because this screen does not use
        // them.
        moreIV.setVisibility(View.GONE);
        consultTV.setVisibility(View.GONE);
    }

    void addOnclick(){
        contentHeaderLeftImg.setOnClickListener(this);
        changPnoneBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in addOnclick send clicks here, and any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.chang_pnone_btn:
                startActivity(new Intent(this,ChangePoneNumActivity.class));
                break;
        }
    }
}
