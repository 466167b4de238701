/*
 * Lets the user withdraw wallet balance after their identity has been approved. afertOp binds the
 * views and reads the available balance from the "cashStr" extra. onResume re-requests the
 * approval status, which sets identityStatus and shows or hides the caution banner. commit runs
 * isCorrect, which shows a dialog for the first failed check; when all checks pass, a TYPE_CASH
 * confirmation dialog posts the withdrawal. walletLListener then either opens CashPresentActivity
 * with the returned account and amount, or shows an error dialog.
 */
package com.velvavan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.velvavan.entity.ApproveMessageBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包提现
 */

public class WalletCashActivity extends ActivityParent {
    @Bind(R.id.et_cash_phone)
    EditText et_cash_phone;
    @Bind(R.id.et_cash_name)
    EditText et_cash_name;
    @Bind(R.id.et_cash_money)
    EditText et_cash_money;
    @Bind(R.id.tv_cash_all)
    TextView tv_cash_all;
    @Bind(R.id.bt_cash_commit)
    Button bt_cash_commit;
    @Bind(R.id.caution_layout)
    RelativeLayout caution_layout;
    @Bind(R.id.wallet_approve_tv)
    TextView wallet_approve_tv;
    /**
     * The balance text from the intent. It is read by cashAll and by the balance comparison in
     * isCorrect, and stays null when the extra is absent.
     */
    private String cashStr;
    /**
     * getDialog sends the withdrawal request only for TYPE_CASH. TYPE_CANEL dialogs just show a
     * message.
     */
    private int TYPE_CASH = 1;
    private int TYPE_CANEL = 0;
    /**
     * Stays false until an approval response reports inner status 3. While it is false, isCorrect
     * rejects every withdrawal, so a failed approval request keeps withdrawals blocked.
     */
    private boolean identityStatus = false;

    /**
     * The last parsed approval response, handed to ApproveActiviity when the caution banner is
     * tapped. It is null until the first successful response.
     */
    ApproveMessageBean commentsBean;
    @Override
    public int setContentView() {
        return R.layout.activity_cash;
    }

    @Override
    public void afertOp() {
        // Binding has to come before initTittle, because initTittle attaches a listener to
        // caution_layout.
        ButterKnife.bind(this);
        initTittle();
        // A successful withdrawal disables this button in walletLListener; this is the only place
        // shown that enables it again.
        bt_cash_commit.setEnabled(true);
        if (getIntent().hasExtra("cashStr")) {
            cashStr = getIntent().getStringExtra("cashStr");
            tv_cash_all.setText("可用余额" + cashStr + "元");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means that coming back from the approval screen updates
        // identityStatus and the banner.
        getApproveMessage();
    }

    @OnClick(R.id.bt_cash_all)
    public void cashAll(View view) {
        // Fills the amount with the whole balance string, so the next submit withdraws everything.
        et_cash_money.setText("" + cashStr);
    }

    @OnClick(R.id.bt_cash_commit)
    public void commit(View view) {
        if (isCorrect()) {
            // When validation fails, isCorrect has already shown its own dialog, so the
            // confirmation dialog appears only on success.
            getDialog("请核对你的支付宝账号和\n姓名是否正确", TYPE_CASH);
        }
    }

    /**
     * 初始化Title
     */

    private void initTittle() {
        title.setVisibility(View.VISIBLE);
        title_content.setText("余额提现");
        title.setBackgroundResource(io.rong.imkit.R.color.white);
        setBacktoFinsh(R.drawable.blue_back);
        caution_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the approval screen, attaching the cached approval bean only if one has
                // been loaded.
                Intent  intent=new Intent(WalletCashActivity.this,ApproveActiviity.class);
                if (commentsBean!=null){
                    intent.putExtra("bean",commentsBean);
                }
                startActivity(intent);
            }
        });
    }


    /**
     * 判断输入是否正确
     */
    public boolean isCorrect() {
        String _account = et_cash_phone.getText().toString().trim();
        String _name = et_cash_name.getText().toString().trim();
        String _amount = et_cash_money.getText().toString().trim();
        // The checks run in order and only the first failure shows a dialog, after which control
        // falls through to return false. The identity message reuses whatever text
        // wallet_approve_tv currently shows.
        if (!identityStatus){
            getDialog(""+wallet_approve_tv.getText().toString(),TYPE_CANEL);
        }else
        if (StringUtil.isEmpty(_account)) {
            getDialog("请填写提现账户", TYPE_CANEL);
        } else if (StringUtil.isEmpty(_name)) {
            getDialog("请填写姓名", TYPE_CANEL);
        } else if (StringUtil.isEmpty(_amount)) {
            getDialog("请填写提取金额", TYPE_CANEL);
        } else if (!isNumber(_amount)) {
            getDialog("请填写提取金额", TYPE_CANEL);
        } else if (Float.parseFloat(_amount) < 5.0) {
            getDialog("提现金额必须大于5元", TYPE_CANEL);
        } else if (Float.parseFloat(_amount) > Float.parseFloat(cashStr)) {
            getDialog("余额不足", TYPE_CANEL);
        } else {
            return true;
        }
        return false;
    }


    /**
     * Accepts any string that Float.parseFloat accepts, including exponent forms such as "1e1".
     */
    private boolean isNumber(String s) {
        try {
            Float.parseFloat(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 提示框
     */
    public AlertDialog getDialog(String info, final int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cash, null);
        final Button bt_dialog_cancle = (Button) view.findViewById(R.id.bt_dialog_cancle);
        final Button bt_dialog_commit = (Button) view.findViewById(R.id.bt_dialog_commit);
        final TextView tv_head_info = (TextView) view.findViewById(R.id.tv_head_info);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        // show returns the dialog instance, which is kept so that both button handlers can close
        // it.
        final AlertDialog showdialog = dialog.show();
        tv_head_info.setText(info);

        // Cancel only restyles the buttons and closes the dialog; it never sends a request.
        bt_dialog_cancle.setOnClickListener(v -> {
            setCancle(bt_dialog_cancle, bt_dialog_commit);
            showdialog.cancel();
        });
        bt_dialog_commit.setOnClickListener(v -> {
            setCommit(bt_dialog_cancle, bt_dialog_commit);
            showdialog.cancel();
            // The request fields are read from the inputs at click time, and "way" is always sent
            // as "1".
            if (type == TYPE_CASH) {
                // The progress indicator opened here is closed by cancel() on every
                // walletLListener path: success, non-200 status, JSON error and network failure.
                progress();
                Log.i("deg", "account---" + et_cash_phone.getText().toString().trim() + "\naccount---" + et_cash_money.getText().toString().trim());
                OhHttpParams params = new OhHttpParams();
                params.put("way", "1");
                params.put("account", et_cash_phone.getText().toString().trim());
                params.put("amount", et_cash_money.getText().toString().trim());
                params.put("account_name", et_cash_name.getText().toString().trim());
                RequestInfo.postCash(this, params, walletLListener);

            }
        });
        return showdialog;
    }

    /**
     * setCancle and setCommit first reset both buttons through initButton, then highlight only the
     * pressed one.
     */
    private void setCancle(Button bt_dialog_cancle, Button bt_dialog_commit) {
        initButton(bt_dialog_cancle, bt_dialog_commit);
        bt_dialog_cancle.setTextColor(getResources().getColor(io.rong.imkit.R.color.white));
        bt_dialog_cancle.setBackgroundResource(R.drawable.shap_solid_yellow_cir);
    }

    private void setCommit(Button bt_dialog_cancle, Button bt_dialog_commit) {
        initButton(bt_dialog_cancle, bt_dialog_commit);
        bt_dialog_commit.setTextColor(getResources().getColor(io.rong.imkit.R.color.white));
        bt_dialog_commit.setBackgroundResource(R.drawable.shap_solid_yellow_cir);
    }

    private void initButton(Button bt_dialog_cancle, Button bt_dialog_commit) {
        bt_dialog_cancle.setTextColor(getResources().getColor(R.color.search_button_gray));
        bt_dialog_commit.setTextColor(getResources().getColor(R.color.search_button_gray));
        bt_dialog_cancle.setBackgroundResource(R.drawable.shap_solid_white_cir);
        bt_dialog_commit.setBackgroundResource(R.drawable.shap_solid_white_cir);
    }


    /*------------------------------------------------------------------------------------↓提现回调↓*/
    OhStringCallbackListener walletLListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // getInt throws JSONException when "status" is missing. The catch below then only
                // closes the progress indicator and shows no dialog.
                if (jsonObject.getInt("status") == 200) {
                    cancel();
                    // Disabling the button after a successful withdrawal keeps it from being
                    // submitted again from this screen.
                    bt_cash_commit.setEnabled(false);
                    JSONObject response=jsonObject.getJSONObject("response");
                    String account=""+response.getString("account");
                    String amount=""+response.getString("amount");
                    Intent intent = new Intent(WalletCashActivity.this, CashPresentActivity.class);
                    intent.putExtra("account", account);
                    intent.putExtra("amount", amount);
                    startActivity(intent);
                } else {
                    cancel();
                    getDialog("请核对你的支付宝账号和\n姓名是否正确", TYPE_CANEL);
                }
            } catch (JSONException e) {
                cancel();
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            cancel();
            getDialog("提现失败，请稍后重试", TYPE_CANEL);
        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * Fetches the approval status. Its failure callback does nothing, so identityStatus keeps its
     * previous value when the request fails.
     */
    void getApproveMessage() {
        RequestInfo.getApproveMessage(this, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {

                commentsBean = JSON.parseObject(content, ApproveMessageBean.class);
                // commentsBean is stored before this check, so even a non-200 response is passed
                // to the approval screen.
                if (commentsBean.getStatus()==200){
                    // Inner status 4 sets the rejection text but leaves the banner's visibility
                    // unchanged. Status 3 hides the banner, and any other status shows it and
                    // blocks withdrawal.
                    if (commentsBean.getResponse().getStatus()==4){
                        identityStatus = false;
                        wallet_approve_tv.setText("你的身份认证未通过，无法申请提现！");
                    }else  if (commentsBean.getResponse().getStatus()==3){
                        identityStatus = true;
                        caution_layout.setVisibility(View.GONE);
                    }else {
                        identityStatus = false;
                        caution_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
