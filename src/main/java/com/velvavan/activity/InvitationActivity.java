/*
 * Shows the invite-friends screen with a title bar, an image banner and a row of share targets.
 * afertOp binds the views first, then sets up the title and the banner. Five of the taps call
 * openShare with a ShareSDK platform name, and every platform gets the same web-page content built
 * by setShareParameter. The SMS tap opens a message composer with prefilled text instead of using
 * ShareSDK. Cancel closes the screen.
 */
package com.velvavan.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

/**
* Explain:
 * 邀请好友
 */
public class InvitationActivity extends ActivityParent {


    @Bind(R.id.cb_invitation_banner)
    CustomBanner cb_invitation_banner;

    @Override
    public int setContentView() {
        return R.layout.activity_invitation;
    }

    @Override
    public void afertOp() {
        // Binding must come before initBnner, which calls methods on cb_invitation_banner and
        // would get null without it.
        ButterKnife.bind(this);
        initTittle();
        initBnner();
    }


    /**
     * 微信
     *
     * @param view
     */
    @OnClick(R.id.ll_invitation_wechat)
    public void wechat(View view) {
        // Only the platform name differs between the share buttons; the title, text, link and
        // image are the same for each.
        openShare(Wechat.NAME);
    }

    /**
     * 朋友圈
     *
     * @param view
     */
    @OnClick(R.id.ll_invitation_friendcir)
    public void friendcir(View view) {
        openShare(WechatMoments.NAME);
    }

    /**
     * 微博
     *
     * @param view
     */
    @OnClick(R.id.ll_invitation_sina)
    public void sina(View view) {
        openShare(SinaWeibo.NAME);
    }

    /**
     * qq
     *
     * @param view
     */
    @OnClick(R.id.ll_invitation_qq)
    public void qq(View view) {

        openShare(QQ.NAME);
    }

    /**
     * qq 空间
     *
     * @param view
     */
    @OnClick(R.id.ll_invitation_qqroom)
    public void qqroom(View view) {
        openShare(QZone.NAME);
    }

    /**
     * 短信
     *
     * @param view
     */
    @OnClick(R.id.ll_invitation_sms)
    public void sms(View view) {
        // The "smsto:" URI has no number, so the recipient is left blank for the user to choose,
        // and ACTION_SENDTO limits the choice to messaging apps.
        Uri smsToUri = Uri.parse("smsto:");
        Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        mIntent.putExtra("sms_body", "我正在使用［远航教育］，推荐给你，随时随地了解留学的最新的留学资讯，免费下载：http://www.study-app.example/app");
        try {
            // startActivity throws ActivityNotFoundException when no app handles the intent;
            // catching it makes the tap do nothing instead of crashing.
            startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            // No messaging app is installed; there is nothing to open.
        }
    }

    /**
     * 取消
     *
     * @param view
     */
    @OnClick(R.id.tv_invitation_cancle)
    public void cancle(View view) {
        finish();
    }


    /**
     * 初始化标题栏
     */
    private void initTittle() {
        title.setVisibility(View.VISIBLE);
        title_content.setText("邀好友，得现金");
        title.setBackgroundResource(io.rong.imkit.R.color.white);
        setBacktoFinsh(R.drawable.blue_back);
    }

    /**
     * 初始化广告条
     */
    private void initBnner() {

        List<String> list = new ArrayList<>();

        cb_invitation_banner.setPages(
                new CustomBanner.ViewCreator<String>() {
                    @Override
                    public View createView(Context context, int position) {
                        // Each page is a plain ImageView, and FIT_XY stretches the image to fill
                        // the page whatever its aspect ratio.
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        return imageView;
                    }

                    @Override
                    public void updateUI(Context context, View view, int position, String data) {
                        // updateUI receives the page's string, used as an image URL, and Glide
                        // loads it into the ImageView made by createView.
                        Glide.with(context).load(data).into((ImageView) view);
                    }
                }, list);

    }

    /**
     * 设置分享属性
     */
    public static Wechat.ShareParams setShareParameter(Wechat.ShareParams sp) {
        // 分享文本到微信好友
        sp.setText("我正在使用［远航教育］，推荐给你，随时随地了解留学的最新的留学资讯。");
        // 标题
        sp.setTitle("远航教育");
        // 标题链接地址
        sp.setTitleUrl("http://www.study-app.example/app");
        // 分享网络图片
        sp.setImageUrl("https://study-app.example/assets/mobile/download/logo.png");
        // 分享本地图片（无本地图片，使用上面的网络图片）
        sp.setImagePath(null);
        // 地址
        sp.setUrl("http://www.study-app.example/app");
        // SHARE_WEBPAGE makes the share a link card built from the title, text, image URL and URL
        // above, not plain text.
        sp.setShareType(Platform.SHARE_WEBPAGE);

        // Returns the same object it was given after changing it, so the result can be passed
        // straight to share.
        return sp;
    }

    /**
     * 调用相关服务器进行分享
     */
    public static void openShare(String name) {

        // The Wechat parameter class is used for every platform, including QQ, QZone and Weibo.
        Wechat.ShareParams sp = new Wechat.ShareParams();

        try {
            setShareParameter(sp);

            Platform shares = ShareSDK.getPlatform(name);
            // With a null listener, no success, failure or cancel result comes back to this
            // screen.
            shares.setPlatformActionListener(null); // 设置分享事件回调
            shares.share(setShareParameter(sp));
        } catch (Exception e) {
            // Any exception from the platform lookup or the share is printed, and the tap has no
            // other effect.
            e.printStackTrace();
        }
    }

}
