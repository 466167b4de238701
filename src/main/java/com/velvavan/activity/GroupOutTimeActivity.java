/*
 * Shows a group-buy record fetched by id and lets the user go on to the address page or share the
 * record. onCreate sets and binds the layout, wires the click handlers and calls initData, which
 * reads the id from the Intent and sends the request. onSuccess parses the record into
 * zstqSpDetailGroupEntity, appends its id to the share url and calls setData. setData copies the
 * order values into fields and then fills the views. Those fields become the extras that the group
 * button sends to UpLoadDzActivity. The share callbacks build their Platform.ShareParams from the
 * same entity and report the result through onComplete and onError.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.privileged.ZstqSpDetailGroupEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.ShareCircleDialog;
import com.velvavan.popuwind.CircleDetailSharePopuWindows;
import com.velvavan.velvavan.R;
import com.velvavan.utils.DoubleTool;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import java.util.HashMap;

/**
 * 拼团过期的,到未完成或者到分享页面
 */
public class GroupOutTimeActivity extends AppCompatActivity implements View.OnClickListener, CircleDetailSharePopuWindows.OnShareCircleDetaileToListener, PlatformActionListener, ShareCircleDialog.OnShareCircleDialogClickListener {
    @Bind(R.id.groupoutlinear)
    LinearLayout groupoutlinear;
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
    @Bind(R.id.group_end_linear)
    LinearLayout groupEndLinear;
    @Bind(R.id.order_group_tv)
    TextView orderGroupTv;
    @Bind(R.id.addgroup_good_image)
    ImageView addgroupGoodImage;
    @Bind(R.id.addgroup_goodname_tv)
    TextView addgroupGoodnameTv;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.group_price_tv)
    TextView groupPriceTv;
    @Bind(R.id.addgroup_personnum_tv)
    TextView addgroupPersonnumTv;
    @Bind(R.id.user_tv)
    TextView userTv;
    @Bind(R.id.addgood_head_IV)
    CircleImageView addgoodHeadIV;
    @Bind(R.id.sex_image)
    ImageView sexImage;
    @Bind(R.id.hasadd_personimage_linear)
    LinearLayout hasaddPersonimageLinear;
    @Bind(R.id.neadperson_num_tv)
    TextView neadpersonNumTv;
    @Bind(R.id.group_bt)
    TextView groupBt;
    /**
     * Record id read from the "gotogroup" extra, or 0 when the extra is absent. getHttpMessage
     * sends it to the request as a string.
     */
    private int id;  //传进来的id
    /**
     * Base share link. onSuccess appends the record's id, so a record with id 57 is shared as this
     * base followed by 57.
     */
    private String url = "https://www.groupbuy.example/privilege/groupshare/";
    /**
     * Set in setData from the spell price and the cut price, then sent as the "price" extra. It is
     * null until setData reaches that step.
     */
    private String price;
    /**
     * Raw limit string from the product info. It is sent as an extra and also parsed into
     * purchase_quantity.
     */
    private String spell_limit;

    private String spells_id;

    private String cut_price;          //砍价金额
    private int count;                  // 剩余数量
    private int purchase_quantity;       //购买数量
    private int isspell_products;   // 1：开团
    /**
     * Parsed record. It stays null until a status-200 response arrives, which is why the share
     * menu checks it before opening the popup.
     */
    private ZstqSpDetailGroupEntity zstqSpDetailGroupEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);

        // The layout has to be set before ButterKnife.bind, which resolves the annotated ids
        // against it. addOnclck comes after the bind because it uses the bound fields.
        setContentView(R.layout.groupouttimeactivity);
        ButterKnife.bind(this);
        addOnclck();
        // The check is strictly greater than 21, so the extra bar shows only on API level 22 and
        // above. On 21 and below it is GONE and takes no space.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        // initData runs last, so the request starts only once every view exists. Its response may
        // arrive later and fill those views in setData.
        initData();

    }

    void initData() {
        id = getIntent().getIntExtra("gotogroup", 0);   //点进来的是哪个id
        getHttpMessage();
    }

    /**
     * Registers this activity as the click listener for exactly the four views that onClick tells
     * apart by id.
     */
    void addOnclck() {
        groupBt.setOnClickListener(this);
        contentHeaderLeftImg.setOnClickListener(this);
        moreIV.setOnClickListener(this);
        consultTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            // This needs setData to have run, because count (the remaining stock) stays 0 until the
            // response is handled. Only more than one remaining item opens the address page. The
            // extras carry the values copied in setData.
            case R.id.group_bt:          //去上传地址
                /*获取拼团拼几商品的最大参团个数*/

                if (count > 1) {
                    Intent intent = new Intent(this, UpLoadDzActivity.class);
                    intent.putExtra("price", "" + price);
                    // The entity is non-null here: count can only exceed 1 after setData has
                    // copied it from the entity.
                    intent.putExtra("id", zstqSpDetailGroupEntity.getProduct_info().getId());
                    intent.putExtra("cut_price", cut_price);
                    intent.putExtra("count", count);
                    intent.putExtra("purchase_quantity", purchase_quantity);
                    intent.putExtra("isspell_products", isspell_products);
                    intent.putExtra("spell_limit", "" + spell_limit);
                    intent.putExtra("pic", zstqSpDetailGroupEntity.getProduct_info().getPic());
                    intent.putExtra("title", zstqSpDetailGroupEntity.getProduct_info().getTitle() + "");
                    startActivity(intent);
                } else {
                    Tools.showToast(this,"商品数量不足,无法拼团");
                }
                break;
            case R.id.consult_TV:
            // Both title actions fall through to the same share popup.
            case R.id.more_IV:
                // The share methods read the product data from the entity, so the menu does
                // nothing until the request has succeeded.
                if (zstqSpDetailGroupEntity == null) {
                    break;
                }
                // The popup is anchored on the root layout and given an empty feed. This activity
                // is passed twice, and it implements the listener whose share methods follow.
                new CircleDetailSharePopuWindows(this, groupoutlinear, 0, new CircleOfFriendsposts.ResponseBean.FeedsBean(), this, false);
                break;
        }
    }

    @Override
    public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Builds a webpage share whose title link, url and site url are all the record's share
        // link. The text joins the product's spell price and title, and the image is the product
        // picture. Unlike the other platforms, the title here is empty and the text starts with a
        // tag. ShareSDK reports the outcome to this activity through onComplete, onError or
        // onCancel.
        Platform.ShareParams sp = new Platform.ShareParams();

        sp.setTitleUrl(url); // 标题的超链接
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("");
        sp.setText("#邀您拼团#我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(this); // 设置分享事件回调
// 执行图文分享
        platform.share(sp);
    }

    @Override
    public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Builds the same share as onWechat for the WeChat Moments platform, but with a title set
        // and no leading tag in the text.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url); // 标题的超链接
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);

        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(this); // 设置分享事件回调
// 执行图文分享
        platform.share(sp);
    }

    @Override
    public void onSinaCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Builds the same share content as onWechatCircle and sends it to the Sina Weibo platform.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url); // 标题的超链接
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);

        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(this); // 设置分享事件回调
// 执行图文分享
        platform.share(sp);
    }

    @Override
    public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Builds the same share content as onWechatCircle and sends it to the QQ platform.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url); // 标题的超链接
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(this); // 设置分享事件回调
// 执行图文分享
        platform.share(sp);
    }

    @Override
    public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Builds the same share content as onWechatCircle and sends it to the QZone platform.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(this); // 设置分享事件回调
// 执行图文分享
        platform.share(sp);
    }

    @Override
    public void onReport(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    @Override
    public void onDelete(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    @Override
    public void onQianfandulin(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public void onClickListener(ShareCircleDialog promptDialog) {

    }

    @Override
    public void onClickDismissListener(ShareCircleDialog promptDialog) {

    }

    /**
     * onFailure and onFinish are empty. When the request fails, the views keep their layout
     * defaults and count stays 0, so the group button shows its toast.
     */
    void getHttpMessage() {
        RequestInfo.getspells(this, id + "", new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                // Only a status of 200 is handled. The record sits under response.record and is
                // turned back into text so fastjson can map it onto ZstqSpDetailGroupEntity.
                if (jsonObject.getInteger("status") == 200) {
                    zstqSpDetailGroupEntity = JSON.parseObject(jsonObject.getJSONObject("response").getJSONObject("record").toJSONString(), ZstqSpDetailGroupEntity.class);
                    url = url + zstqSpDetailGroupEntity.getId();
                    // An exception thrown while copying values or filling views is caught and
                    // printed here. Whatever was set before the throw stays as it was.
                    try {
                        setData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Copies the order values into fields before touching any view. That way the group button's
     * extras are already in place even if a later view step throws.
     */
    void setData() {
        spell_limit = zstqSpDetailGroupEntity.getProduct_info().getSpell_limit();
        spells_id = zstqSpDetailGroupEntity.getId() + "";

        cut_price = zstqSpDetailGroupEntity.getProduct_info().getCut_price();
        count = zstqSpDetailGroupEntity.getProduct_info().getRemain_count();
        // Integer.valueOf takes only integer text: "3" gives 3, while "3.0" throws
        // NumberFormatException. If it throws, the catch in onSuccess ends the rest of setData.
        purchase_quantity = Integer.valueOf(zstqSpDetailGroupEntity.getProduct_info().getSpell_limit());     //购买数量


        isspell_products = 1;        //1：开团


        // Both strings are parsed with Double.parseDouble and handed to DoubleTool.sub. Its result
        // becomes text by string concatenation, with no formatting applied here.
        price = "" + DoubleTool.sub(Double.parseDouble(zstqSpDetailGroupEntity.getProduct_info().getSpell_price()), (Double.parseDouble(cut_price + "")));


        Glide.with(GroupOutTimeActivity.this).load(zstqSpDetailGroupEntity.getProduct_info().getPic()).error(R.drawable.user_center_head).into(addgroupGoodImage);
        // The first avatar goes into the large head image, and the loop below shows the rest. If
        // the avatar list is empty, get(0) throws, which ends setData before the name and prices
        // are shown.
        Glide.with(GroupOutTimeActivity.this).load(zstqSpDetailGroupEntity.getParticipants_avatar().get(0)).error(R.drawable.user_center_head).into(addgoodHeadIV);
        addgroupGoodnameTv.setText("" + zstqSpDetailGroupEntity.getProduct_info().getTitle());

        Double d = Double.valueOf(zstqSpDetailGroupEntity.getProduct_info().getSpell_price());
        if (d == null) {
            d = 0d;
        }
        // Formats the value with two decimals after a ¥ sign, so a spell price of "29.9" shows as
        // ¥29.90.
        String result = String.format("%.2f", d);
        priceTv.setText("¥" + result);
        Double price = Double.valueOf(zstqSpDetailGroupEntity.getProduct_info().getPrice());
        if (price == null) {
            price = 0d;
        }
        // The product's price goes through the same two-decimal formatting into the second price
        // view.
        String priceresult = String.format("%.2f", price);
        groupPriceTv.setText("¥" + priceresult);

        // The group size comes from the product info, while the number of people still needed
        // comes from the record itself.
        addgroupPersonnumTv.setText(zstqSpDetailGroupEntity.getProduct_info().getSpell_number() + "人团");
        neadpersonNumTv.setText(zstqSpDetailGroupEntity.getLeft_persons_number() + "人");
        // The row is rebuilt only when there are avatars beyond the first. With 4 avatars, length
        // is 3 and the loop shows indices 1 to 3.
        if (zstqSpDetailGroupEntity.getParticipants_avatar().size() > 1) {
            int length = zstqSpDetailGroupEntity.getParticipants_avatar().size() - 1;
            // Each image is a square whose side is 77/720 of the screen width in pixels. On a 1080
            // px screen that is 1080*77/720 = 115.5, cut to 115 by integer division. The 5 px left
            // margin spaces the images apart, and the same LayoutParams object is shared by every
            // image.
            RelativeLayout.LayoutParams imagela = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidthPix(this) * 77 / 720, ScreenUtil.getScreenWidthPix(this) * 77 / 720);
            imagela.setMargins(5, 0, 0, 0);
            // Clearing the row first stops a second run of setData from adding the same avatars
            // again.
            hasaddPersonimageLinear.removeAllViews();
            for (int i = 0; i < length; i++) {
                CircleImageView imageView = new CircleImageView(this);
                // get(i + 1) skips the first avatar, which is already in the head image. Failed
                // loads fall back to the default head drawable.
                Glide.with(this).load(zstqSpDetailGroupEntity.getParticipants_avatar().get(i + 1)).error(R.drawable.user_center_head).into(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(imagela);
                hasaddPersonimageLinear.addView(imageView);
            }
        }
    }                                                                //设置数据
}
