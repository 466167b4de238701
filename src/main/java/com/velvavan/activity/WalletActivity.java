/*
 * Shows the user's wallet: a banner of ad images and four amounts (balance, invite fee,
 * remuneration fee and ad fee). afertOp binds the views through Butter Knife and sets up the title
 * bar and row clicks. Each onResume shows a progress indicator and requests the wallet through
 * RequestInfo.getWallet with walletListener. On a body whose status is 200, the listener parses
 * "response" into a WalletEntity and fills the banner and the amount texts. The royalties row
 * opens WalletInfoHtmlActivity, and the display button opens WalletInfoActivity.
 */
package com.velvavan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.velvavan.entity.ADS;
import com.velvavan.entity.WalletEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包页面
 */
public class WalletActivity extends ActivityParent  {
    /**
     * Filled by WalletActivity$$ViewBinder when ButterKnife.bind runs in afertOp, and null before
     * that call.
     */
    @Bind(R.id.cb_wallet_banner)
    CustomBanner cb_wallet_banner;

    @Bind(R.id.tv_wallet_money)
    TextView tv_wallet_money;

    @Bind(R.id.tv_wallet_cash)
    TextView tv_wallet_cash;

    @Bind(R.id.tv_wallet_royalty)
    TextView tv_wallet_royalty;

    @Bind(R.id.tv_wallet_ads)
    TextView tv_wallet_ads;

    @Bind(R.id.royalties_linear)
    LinearLayout royalties_linear;//佣金

    @Bind(R.id.wallet_linear)
    LinearLayout wallet_linear;//钱包

    @Override
    public int setContentView() {
        return R.layout.activity_wallet;
    }

    @Override
    public void afertOp() {
        // Must come before initTittle, which sets listeners on royalties_linear and wallet_linear;
        // those fields are null until bound.
        ButterKnife.bind(this);
        initTittle();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in afertOp reloads the amounts every time the screen comes
        // back, for example after returning from WalletInfoActivity.
        initNetInfo();
    }

    /**
     * 头部
     */
    private void initTittle() {
        //清除头部外边距
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) title.getLayoutParams();
        params.setMargins(0, 0, 0,0);
        title.setLayoutParams(params);

        title.setVisibility(View.VISIBLE);



        title_content.setText("钱包");
        //title背景颜色
        title.setBackgroundResource(R.color._titlebar);
        //title下面的线
        title_line.setVisibility(View.GONE);
        setBacktoFinsh(R.drawable.blue_back);



        //显示佣金信息
        royalties_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(WalletActivity.this,WalletInfoHtmlActivity.class);
                startActivity(intent);
            }
        });

        //钱包
        wallet_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * 显示钱包信息
     * @param view
     */
    @OnClick(R.id.bt_wallet_display)
    public void display(View view){
        Intent intent =new Intent(this,WalletInfoActivity.class);
        startActivity(intent);
    }

    /**
     * 网络访问
     */
    private void initNetInfo() {
        // The indicator shown here is dismissed by cancel() in each branch of walletListener's
        // onSuccess and in onFailure; onFinish does nothing.
        progress();
        RequestInfo.getWallet(this,walletListener);
    }

    //访问网络服务器回调
    OhStringCallbackListener walletListener =new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject=new JSONObject(content);
                // The status checked is the one inside the JSON body, e.g.
                // {"status":200,"response":{...}}. A missing key or a non-JSON body throws
                // JSONException, which the catch below turns into cancel().
                if(jsonObject.getInt("status")==200){
                    cancel();
                    JSONObject response=jsonObject.getJSONObject("response");
                    // fastjson maps the keys of "response" onto WalletEntity's properties; a null
                    // result skips all view updates.
                    WalletEntity walletEntity= JSON.parseObject(response.toString(), WalletEntity.class);
                    if(walletEntity!=null){
                        initBnner(walletEntity);
                        initView(walletEntity);
                    }
                }else{
                    cancel();
                }
            } catch (JSONException e) {
                cancel();
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            cancel();
        }
    };

    private void initView(WalletEntity walletEntity) {
        // Concatenating with "" turns each amount into its string form for setText.
        tv_wallet_money.setText(""+walletEntity.getBalance());
        tv_wallet_cash.setText(""+walletEntity.getInvite_fee());
        tv_wallet_royalty.setText(""+walletEntity.getRemuneration_fee());
        tv_wallet_ads.setText(""+walletEntity.getAd_fee());
    }

    /**
     * 初始化横幅
     * @param walletEntity
     */
    private void initBnner(WalletEntity walletEntity) {
        // Image URLs are collected in the order of the ads list, which becomes the banner's page
        // order.
        List<ADS> adses = walletEntity.getAds();
        final List<String> list=new ArrayList<>();
        for(int i=0;i<adses.size();i++){
            list.add(adses.get(i).getImage());
        }
            // createView makes a blank FIT_XY ImageView for each page, and updateUI loads that
            // page's URL into it with Glide.
            cb_wallet_banner.setPages(new CustomBanner.ViewCreator<String>() {
                @Override
                public View createView(Context context, int position) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    return imageView;
                }
                @Override
                public void updateUI(Context context, View view, int position, String data) {
                    Glide.with(context).load(data).into((ImageView) view);
                }
            }, list);
            // The banner is made visible first and hidden only when the list is empty. A later
            // refresh that returns ads therefore shows it again.
            cb_wallet_banner.setVisibility(View.VISIBLE);
            if(list.size()==0){
                cb_wallet_banner.setVisibility(View.GONE);
            }
                // With more than one page, an indicator is shown and pages turn every 3000 ms;
                // e.g. 3 ads rotate. With 0 or 1 page, the indicator is hidden and turning is
                // stopped, which also halts rotation started by an earlier refresh.
                if(list.size()>1){
                    cb_wallet_banner.setIndicatorStyle(CustomBanner.IndicatorStyle.ORDINARY);
                    cb_wallet_banner.startTurning(3000);
                }else{
                    cb_wallet_banner.setIndicatorStyle(CustomBanner.IndicatorStyle.NONE);
                    cb_wallet_banner.stopTurning();
                }
    }
}
