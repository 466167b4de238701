/*
 * Shows the user's wallet: the balance, a withdrawal threshold hint, a notice text and a list of
 * wallet records. afertOp binds the views and starts with the cash button disabled, and each
 * onResume reloads page 1 with 10 records through RequestInfo.getWalletistList. On a 200 status
 * the listener parses the response into WalletListEntity. initView then shows the balance and
 * enables the cash button only when the balance reaches the minimum, and initRecycleView refills
 * walletLists, which the inner adapter reads by position. The cash button passes the balance text
 * on to WalletCashActivity.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.velvavan.entity.WalletListEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletInfoActivity extends ActivityParent {

    @Bind(R.id.bt_wallet_cash)
    Button bt_wallet_cash;
    @Bind(R.id.tv_walletlist_money)
    TextView tv_walletlist_money;
    @Bind(R.id.tv_walletlist_dis)
    TextView tv_walletlist_dis;
    @Bind(R.id.ll_wallet_nobalence)
    LinearLayout ll_wallet_nobalence;
    @Bind(R.id.walltet)
    TextView walltet;
    private int count=1;
    /**
     * Balance as text, written by initView; it stays empty until the first successful load and is
     * sent by cash as the "cashStr" extra.
     */
    private String cashStr="";
    /**
     * Shared with the adapter, which reads it by position; it is cleared and refilled on each
     * successful load.
     */
    private List<WalletListEntity.WalletList> walletLists = new ArrayList<WalletListEntity.WalletList>();
    @Override
    public int setContentView() {
        return R.layout.activity_walletinfo;
    }

    @Override
    public void afertOp() {
        // Binding comes first because initButton dereferences the bound fields.
        ButterKnife.bind(this);
        initTittle();
        initButton();

    }
    private void initButton() {
        // The gray disabled state holds until initView confirms the balance is at least the
        // minimum, so the button can't be pressed before data arrives.
        tv_walletlist_dis.setVisibility(View.VISIBLE);
        bt_wallet_cash.setBackgroundResource(R.drawable.shap_solide_gray_cir);
        bt_wallet_cash.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume together with the reload below, so returning from
        // WalletCashActivity refreshes the balance and the list.
        walltet.setText("        亲爱的同学们大家好，感谢大家对云桥的支持，目前我们发现有大量人员通过不正当手段盗刷邀请链接，获取大额返现。\n" +
                "        我们正在积极排查，并把恶意盗刷人员信息及证据送到国家相关法律部门。其中通过正常操作邀请注册获得的返现不会受到影响，" +
                "同时我们把提现暂时改为人工审核，提现速度会相对受到影响，审核通过后工作人员会及时发放返现，请大家耐心等待！");
        initNetInfo("1", "10");
    }


    private void initTittle() {
        title.setVisibility(View.VISIBLE);
        title_content.setText("余额");
        title.setBackgroundResource(R.color.white);
        setBacktoFinsh(R.drawable.blue_back);
    }

    @OnClick(R.id.bt_wallet_cash)
    public void cash(View view){
        Intent intent=new Intent(this,WalletCashActivity.class);
        // The extra holds the Float-formatted balance, e.g. a balance of 12 arrives as "12.0", or
        // an empty string when no load has succeeded.
        intent.putExtra("cashStr",cashStr);
        startActivity(intent);
    }

    private void initNetInfo(String page, String per) {
        // progress() opens a loading state; every listener branch, failure included, closes it
        // with cancel().
        progress();
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("page", page);
        ohHttpParams.put("per", per);
        RequestInfo.getWalletistList(this, ohHttpParams, walletLListener);
    }

    OhStringCallbackListener walletLListener = new OhStringCallbackListener() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(int i, String s, Throwable throwable) {
            cancel();
            Toast.makeText(WalletInfoActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // getInt throws JSONException when "status" is missing or not numeric, which the
                // catch below handles by cancelling the loading state.
                if (jsonObject.getInt("status") == 200) {
                    cancel();
                    JSONObject response = jsonObject.getJSONObject("response");
                    // fastjson maps the fields of the "response" object onto WalletListEntity.
                    WalletListEntity walletListEntity = JSON.parseObject(response.toString(), WalletListEntity.class);
                    if (walletListEntity!=null) {
                        ll_wallet_nobalence.setVisibility(View.VISIBLE);
                        initView(walletListEntity);
                        initRecycleView(walletListEntity);
                    }else {
                        ll_wallet_nobalence.setVisibility(View.VISIBLE);
                    }
                } else {
                    cancel();
                }
            } catch (JSONException e) {
                cancel();
                e.printStackTrace();
            }
        }
    };

    private void initRecycleView(WalletListEntity walletListEntity) {
        // Clearing first keeps records from an earlier resume from piling up in the list.
        walletLists.clear();
        walletLists.addAll(walletListEntity.getList());
        RecyclerView rv_walletlist_info = (RecyclerView) findViewById(R.id.rv_walletlist_info);
        rv_walletlist_info.setLayoutManager(new LinearLayoutManager(this));
        // A new layout manager and adapter are attached on each load, so the list is rebuilt from
        // the current walletLists.
        rv_walletlist_info.setAdapter(new WalletListAdapter());
    }
    private void initView(WalletListEntity walletListEntity){
        tv_walletlist_money.setText(walletListEntity.getBalance()+"");
        // Both values pass through string concatenation and parseFloat, so they compare as floats
        // whatever numeric type the entity returns; e.g. balance 8 and minimum 10 give 8.0 < 10.0,
        // the button stays gray, the hint shows 10.0 and cashStr becomes "8.0".
        Float cash=Float.parseFloat(walletListEntity.getBalance()+"");
        Float minCash=Float.parseFloat(walletListEntity.getMin_withdraw_num()+"");
        cashStr=cash+"";
        tv_walletlist_dis.setText("金额超过"+minCash+"元可提现");
        // Equal amounts count as enough: a balance of 10.0 against a minimum of 10.0 takes the
        // else branch and enables the button.
        if(cash<minCash){
            tv_walletlist_dis.setVisibility(View.VISIBLE);
            bt_wallet_cash.setBackgroundResource(R.drawable.shap_solide_gray_cir);
            bt_wallet_cash.setEnabled(false);
        }else {
            tv_walletlist_dis.setVisibility(View.GONE);
            bt_wallet_cash.setBackgroundResource(R.drawable.shap_walletinfo_yellow);
            bt_wallet_cash.setEnabled(true);
        }

    }



        /**
         * As an inner class the adapter reads the activity's walletLists and resources directly.
         */
        public class WalletListAdapter extends RecyclerView.Adapter {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with the parent and attachToRoot false applies the row's layout params
                // without adding it to the RecyclerView yet.
                View view = LayoutInflater.from(WalletInfoActivity.this).inflate(R.layout.item_walletlist, parent, false);
                return new BodyViewHolder(view);

            }
            /**
             * 展示数据
             *
             * @param holder
             * @param position
             */
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BodyViewHolder bodyViewHolder = ((BodyViewHolder) holder);
                bodyViewHolder.tv_wallet_time.setText(walletLists.get(position).getDate()+"");

                // parseInt throws NumberFormatException when fund_type is not numeric; a value of
                // 1 shows the amount with a plus sign in green, any other value with a minus sign
                // in the dark color.
                int income_kind=Integer.parseInt(walletLists.get(position).getFund_type());
                if(income_kind==1){
                    bodyViewHolder.tv_wallet_money.setText("+"+walletLists.get(position).getPrice()+"元");
                    bodyViewHolder.tv_wallet_money.setTextColor(getResources().getColor(R.color.wallet_green));
                }else {
                    bodyViewHolder.tv_wallet_money.setText("-"+walletLists.get(position).getPrice()+"元");
                    bodyViewHolder.tv_wallet_money.setTextColor(getResources().getColor(R.color.wallet_dark));
                }
                // Kinds 1 to 5 each choose a label and a matching icon; other values set neither,
                // so a reused holder keeps what it showed before.
                switch (Integer.parseInt(walletLists.get(position).getKind())){
                    case 1:
                        bodyViewHolder.tv_wallet_type.setText("邀请返现收入");
                        bodyViewHolder.iv_wallet_icon.setImageResource(R.drawable.icon_walletlist_cash);
                        break;
                    case 2:
                        bodyViewHolder.tv_wallet_type.setText("稿费收入");
                        bodyViewHolder.iv_wallet_icon.setImageResource(R.drawable.icon_walletlist_royalty);
                        break;
                    case 3:
                        bodyViewHolder.tv_wallet_type.setText("广告费收入");
                        bodyViewHolder.iv_wallet_icon.setImageResource(R.drawable.icon_walletlist_ads);
                        break;
                    case 4:
                        bodyViewHolder.tv_wallet_type.setText("提现到支付宝");
                        bodyViewHolder.iv_wallet_icon.setImageResource(R.drawable.icon_walletlist_alipay);
                        break;
                    case 5:
                        bodyViewHolder.tv_wallet_type.setText("提现到微信");
                        bodyViewHolder.iv_wallet_icon.setImageResource(R.drawable.icon_walletlist_wechat);
                        break;
                }
            }

            class BodyViewHolder extends RecyclerView.ViewHolder {
                @Bind(R.id.tv_wallet_time)
                TextView tv_wallet_time;
                @Bind(R.id.tv_wallet_money)
                TextView tv_wallet_money;
                @Bind(R.id.tv_wallet_type)
                TextView tv_wallet_type;
                @Bind(R.id.iv_wallet_icon)
                ImageView iv_wallet_icon;

                public BodyViewHolder(View itemView) {
                    super(itemView);
                    // Binds the row fields with the item view as source, before onBindViewHolder
                    // reads them.
                    ButterKnife.bind(this, itemView);

                }
            }



            @Override
            public int getItemCount() {
                // Follows walletLists, so the list is empty until the first successful load.
                return walletLists.size();
            }

        }


}
