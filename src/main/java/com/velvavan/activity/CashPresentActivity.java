/*
 * Shows the result screen of a cash withdrawal request. afertOp binds the views, sets up the title
 * bar and fills in the masked account and the amount from the launching Intent's extras. Tapping
 * the commit button calls finishAllActivityExcept(MainActivity.class) on the app manager, opens
 * WalletActivity and finishes this activity.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.AppManagerUtil;

public class CashPresentActivity extends ActivityParent {

    @Bind(R.id.tv_cashresult_phone)
    TextView tv_cashresult_phone;
    @Bind(R.id.tv_cashresult_moeny)
    TextView tv_cashresult_moeny;

    @Override
    public int setContentView() {
        return R.layout.activity_cashpresent;
    }

    @Override
    public void afertOp() {
        // Binding has to come first because initView writes to the bound TextViews.
        ButterKnife.bind(this);
        initTittle();
        initView();
    }

    private void initView() {
        if(getIntent().hasExtra("account")){
            tv_cashresult_phone.setText(maskAccount(getIntent().getStringExtra("account")));
        }
        if(getIntent().hasExtra("amount")){
            // The amount extra is shown as is after a yuan sign, with no formatting, so "100.00"
            // becomes "￥100.00".
            tv_cashresult_moeny.setText("￥"+getIntent().getStringExtra("amount"));

        }
    }

    private void initTittle() {
        title.setVisibility(View.VISIBLE);
        title_content.setText("提现申请");
        title.setBackgroundResource(io.rong.imkit.R.color.white);
        setBacktoFinsh(R.drawable.blue_back);

    }
    @OnClick(R.id.bt_cash_commit)
    public  void commit(View view) {
        AppManagerUtil.getAppManager().finishAllActivityExcept(MainActivity.class);
        Intent intent = new Intent(this, WalletActivity.class);
        startActivity(intent);
        finish();
    }

    // Masks the characters at positions 3..6 of the account; short or empty accounts are fully masked
    private String maskAccount(String account) {
        StringBuilder stringBuilder=new StringBuilder();
        if (TextUtils.isEmpty(account)||account.length()<=6){
            // Always five stars whatever the length, so a 6-character account and an empty one
            // look the same.
            return "*****";
        }else{
            for(int i=0;i<account.length();i++){
                char c = account.charAt(i);
                // Example: "abcdefghij" becomes "abc****hij", and a 7-character account keeps only
                // its first three characters.
                if(i>=3&&i<=6){
                    stringBuilder.append('*');
                }else{
                    stringBuilder.append(c);
                }
            }
        }
        return stringBuilder.toString();
    }
}
