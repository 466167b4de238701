/*
 * Shows the detail screen for one sale product, identified by the "id" extra. afertOp binds views
 * through init and paints a preview from the ZstqEntity extra. It then calls getData, which
 * fetches the full record and works out which bottom buttons are visible, enabled and labelled.
 * The decision draws on the special flag, status, desire flag, group-buy flag, stock and the
 * zstq_status text. For group-buy products, init_Group fills up to two recommended-group panels,
 * and handler ticks their countdowns once per second. A bottom input panel with an emoji fragment
 * posts comments, and onDestroy disposes the delayed page load and removes pending countdown
 * messages.
 */
package com.velvavan.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.transition.ChangeImageTransform;
import android.transition.Explode;
import android.transition.TransitionSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.obbevio.util.AndroidKeyboardHeight;
import com.obbevio.view.sliding.SlidBar;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.privileged.PrivilegedMoreComment;
import com.velvavan.adapter.privileged.PrivilegedCommentAdapter;
import com.velvavan.adapter.privileged.PrivilegedPushAdapter;
import com.velvavan.entity.ZstqEntity;
import com.velvavan.entity.ZstqSpDetailEntity;
import com.velvavan.entity.privileged.CommentEntity;
import com.velvavan.entity.privileged.ZstqSpDetailGroupEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.LoadWeb;
import com.velvavan.my.RecyclerSpace;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.DoubleTool;
import com.velvavan.utils.Tools;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.wj.photoview.HackyViewPager;
import com.wj.photoview.PhotoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import observablescrollview.ObservableScrollView;
import observablescrollview.ObservableScrollViewCallbacks;
import observablescrollview.ScrollState;

/**
 * Implements the scroll-view callbacks (all left empty), the shared click dispatcher and the two
 * emoji listeners that edit the comment input.
 */
public class ZstqSpDetailActivity extends ActivityParent implements ObservableScrollViewCallbacks, View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private ObservableScrollView flypaly_scrooll;
    private SlidBar slidBar;
    /**
     * Views bound in init; tuijian also serves as the View whose post() queues header and web-view
     * work to run after the network callback has returned.
     */
    private View d_pl, more, wz_write_pl, emjons, tuijian, line1, image, image2;
    View text_center, nodata_resh, view1, view2, view3, view4;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    ZstqSpDetailEntity zstqSpDetailEntity;
    /**
     * Static, so it belongs to the class rather than to any one screen instance; it is set from
     * outside through setAdapterView, and the want-to success callback clears and disables it.
     */
    private static TextView zstq_playnow;
    /**
     * Request code passed with the Login screen launch when a user without a stored u_id tries to
     * write a comment.
     */
    public static int RESTARTWEB = 1202;
    /**
     * Product id from the "id" extra; it goes into the detail request, the web page address,
     * favourite, comment and share requests, and ZstqListActivity.setHandListener.
     */
    private String id;
    /**
     * Chat partner id for the zstq_srzl button; it stays empty until the posted runnable in
     * getData copies the group leader id, so chat taps before then do nothing.
     */
    String talkId = "";
    private int type;
    View zstqdeail_buttom, imgView, zstqdetail_fa, no_data, tv, image1, zstq_share;
    TextView zstqdeail_title, zstq_sp_jg, zstq_recount, zstq_sp_origin_price, title_content, zstq_time, readcount, tv_time;
    LoadWeb webView;
    private View zstq_back, zstq_linstore, zstq_srzl;
    View zstq_store;
    private ImageView trend_img;
    /**
     * Created in init and shut down in onDestroy; afertOp and setSlider load through it, so init
     * must run before any image is loaded.
     */
    private RequestManager glide;
    TextView playnow,zstq_sp_z;
    RecyclerView sptuj, comment_list;
    List<ZstqEntity> pushGodsEntitys;
    /**
     * Comment list shared with privilegedCommentAdapter; new comments are inserted into this same
     * list, so notifyDataSetChanged on the adapter shows them.
     */
    List<CommentEntity> responseBeen;
    PrivilegedCommentAdapter privilegedCommentAdapter;
    PrivilegedPushAdapter spPullAdapter;
    private EmojiconsFragment emojiconsFragment;
    /**
     * Animator loaded once in init and retargeted at line1 for the favourite pulse each time a
     * favourite request succeeds.
     */
    private Animator animation;
    /**
     * Null until setWzPl opens the comment panel; the emoji callbacks check it, so emoji taps
     * before the panel opens are ignored.
     */
    private View plPopContentView;
    /**
     * Handle for the 3-second delayed web load; onDestroy disposes it so the completion callback
     * cannot touch views after the screen is gone.
     */
    Disposable connect;
    long df;


    /**
     * Layout resource the parent activity inflates for this screen.
     */
    @Override
    public int setContentView() {
        return R.layout.zstqspdetail_layout;
    }

    /**
     * On API 21 and above, installs an enter transition that combines a 1000 ms
     * ChangeImageTransform with an Explode; older devices get no custom transition.
     */
    @Override
    public void before() {
        if (Build.VERSION.SDK_INT >= 21) {
            TransitionSet transitionSet=new TransitionSet();
            ChangeImageTransform changeImageTransform=new ChangeImageTransform();
            changeImageTransform.setDuration(1000);
            transitionSet.addTransition(changeImageTransform);
            Explode explode=new Explode();
            transitionSet.addTransition(explode);
            getWindow().setEnterTransition(transitionSet);
        }
    }

    /**
     * Hides the inherited title bar, binds views, shows the one-time group hint, paints a preview
     * from intent extras, then always calls getData. getData runs even when the intent has no
     * "id", in which case id stays null.
     */
    @Override
    public void afertOp() {
        title_line.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        init();
        // "first_group" works as a one-shot flag: on the first launch the preference is empty, so
        // the group hint overlay is shown and the flag is written; every later launch finds it set
        // and hides the overlay.
        if (Tools.getSharedPreferencesValues(this, "first_group") != null && !Tools.getSharedPreferencesValues(this, "first_group").equals("")) {
            groupback_rela.setVisibility(View.GONE);
        } else {
            groupback_rela.setVisibility(View.VISIBLE);
            Tools.setSharedPreferencesValues(this, "first_group", "first_group");
        }
        if (getIntent() != null) {
            if (getIntent().hasExtra("id")) {
                id = getIntent().getStringExtra("id");
                // With the extra present, isspell_products takes it (default -1). Without it, the
                // field keeps 0 and the bottom bar switches to single-buy layout: playnow fills
                // its parent, group controls are hidden and good_buy_tv turns red.
                if (getIntent().hasExtra("isspell_products")) {
                    isspell_products = getIntent().getIntExtra("isspell_products", -1);
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) playnow.getLayoutParams();
                    linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    playnow.setLayoutParams(linearParams);
                    good_group_dtv.setVisibility(View.GONE);
                    good_buy_tv.setBackgroundColor(getResources().getColor(R.color.red));
                    groupback_rela.setVisibility(View.GONE);
                    guoup_good_linar.setVisibility(View.GONE);
                    group_linear.setVisibility(View.GONE);
                }
                // 三秒后显示轮播图并加载详情网页
                connect = Observable.empty().delay(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                        }, throwable -> {
                        }, () -> {
                            // Runs in onComplete: Observable.empty emits no items, so only
                            // completion fires, 3 s later on the main thread. The slider replaces
                            // the placeholder image and the detail page for id is loaded. A
                            // successful getData does the same through tuijian.post, so whichever
                            // comes second loads the page again.
                            slidBar.setVisibility(View.VISIBLE);
                            trend_img.setVisibility(View.GONE);
                            webView.setUrl("https://www.shop.example/privilege/app/detail/" + id);
                        });
                if (getIntent().hasExtra("type")) {
                    // Only read when the extra exists; otherwise type keeps its default of 0.
                    type = getIntent().getIntExtra("type", -1);
                }
                // Defaults to true when "buy_on" is missing. getData then forces any item in
                // "finishing" status into the ended, disabled state unless the launcher passed
                // buy_on=false.
                isFinsh=getIntent().getBooleanExtra("buy_on",true);
                if (getIntent().hasExtra("ZstqEntity")) {
                    // Preview data from the list screen, shown before the network answer; a
                    // successful getData overwrites the title, prices, discount badge, view count
                    // and slider with the fetched record.
                    ZstqEntity zstqEntity = getIntent().getParcelableExtra("ZstqEntity");
                    // A discount of exactly 10 hides the badge; any other value is shown with a
                    // suffix, e.g. 8.5 shows "8.5" followed by the suffix.
                    if (zstqEntity.getDiscount()!=10) {
                        zstq_sp_z.setVisibility(View.VISIBLE);
                        zstq_sp_z.setText(zstqEntity.getDiscount()+"折");
                    }else {
                        zstq_sp_z.setVisibility(View.GONE);
                    }
                    glide.load(zstqEntity.getPic()).into(trend_img);
                    List<String> strings = new ArrayList<>();
                    strings.add(zstqEntity.getPic());
                    setSlider(strings, null);
                    readcount.setText("浏览 •" + " " + zstqEntity.getViews_count());
                    if (zstqEntity.getCut_price() != 0) {
                        // Only the cut-price prefix is coloured, because the span ends at the
                        // prefix length. Example: cut_price 5 gives a prefix of four characters,
                        // then "5", then one character, so the first 6 characters are red and the
                        // title follows in the default colour.
                        SpannableStringBuilder ss = new SpannableStringBuilder("下单立减" + zstqEntity.getCut_price() + "元" + zstqEntity.getTitle());
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F91117")), 0, ("下单立减" + zstqEntity.getCut_price() + "元").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        zstqdeail_title.setText(ss);
                    } else {
                        zstqdeail_title.setText("" + zstqEntity.getTitle());
                    }
                    if (zstqEntity.getPrice().indexOf(".") > 0) {
                        SpannableStringBuilder ss = new SpannableStringBuilder("￥" + zstqEntity.getPrice());
                        // The "￥" prefix shifts indexes by one, so indexOf(".")+1 lands on the dot
                        // itself. For price "12.50", the string "￥12.50" gets the 14dp span over
                        // indexes 3 to 6, which is ".50". Prices without a dot, or starting with
                        // one, go to the else branch.
                        ss.setSpan(new AbsoluteSizeSpan((int) AbViewUtil.dip2px(activity, 14)), zstqEntity.getPrice().indexOf(".") + 1, zstqEntity.getPrice().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        zstq_sp_jg.setText(ss);
                    } else {
                        // Whole-number prices are parsed and truncated, e.g. "12" shows "￥12"; a
                        // non-numeric price string throws NumberFormatException here.
                        zstq_sp_jg.setText("￥" + (int) Double.parseDouble(zstqEntity.getPrice()));
                    }
                    zstq_sp_origin_price.setText("￥" + zstqEntity.getOrigin_price());
                    //给市场价添加中间线
                    zstq_sp_origin_price.getPaint().setFlags(zstq_sp_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if (zstqEntity.isSpecial_on()&&zstqEntity.getStatus().equals("progressing")) {
                        title_content.setText("");
                        text_center.setVisibility(View.VISIBLE);
                        try {
                            // closing_time and current_time are both server strings in
                            // dateTimeFormat's pattern, so the difference uses the server's clock,
                            // not the device clock. Example: df = 90,061,000 ms gives d=1, then
                            // 3,661,000 ms leaves h=1, then 61,000 ms leaves m=1 and s=1.
                            long df=dateTimeFormat.parse(zstqEntity.getClosing_time()).getTime()-dateTimeFormat.parse(zstqEntity.getCurrent_time()).getTime();
                            long d = df / 1000 / 60 / 60 / 24;
                            long h = (df - d * 24 * 1000 * 60 * 60) / 1000 / 60 / 60;
                            long m = (df - d * 24 * 1000 * 60 * 60 - h * 1000 * 60 * 60) / 1000 / 60;
                            long s = (df - d * 24 * 1000 * 60 * 60 - h * 1000 * 60 * 60 - m * 1000 * 60) / 1000;
                            if (df > 0) {
                                tv_time.setText(d + "天" + h + "时" + m + "分" + s + "秒");
                            } else {
                                // A non-positive difference shows an all-zero countdown and hides
                                // both image1 and zstq_time; d, h, m and s are zero or negative in
                                // that case.
                                tv_time.setText("0天0时0分0秒");
                                image1.setVisibility(View.GONE);
                                zstq_time.setVisibility(View.GONE);
                            }
                            //活动结束时间
                            String time=d+"天";
                            if (d<1&&h>0) {
                                time=h+"小时";
                            }else if (d<1&&h<1&&m>0) {
                                time=m+"分钟";
                            }else if (d<1&&h<1&&m<1) {
                                time=s+"秒";
                            }
                            // The short label is shown only for time still remaining, matching the
                            // hide at the non-positive branch above.
                            if (df > 0) {
                                zstq_time.setVisibility(View.VISIBLE);
                                zstq_time.setText("剩" + time);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }else if (!zstqEntity.isSpecial_on()&&zstqEntity.getStatus().equals("progressing")){
                        //普通活动
                        title_content.setText(zstqEntity.getCategory_name());
                        // Non-special items in progress show their category instead of the
                        // countdown. The price text gets the pay caption only when
                        // isspell_products is not 1, because group-buy products keep a bare price
                        // on this button.
                        text_center.setVisibility(View.GONE);
                        if (isspell_products!=1) {
                            playnow.setText("￥" + zstqEntity.getPrice() + " 立即支付");
                        }else {
                            playnow.setText("￥" + zstqEntity.getPrice() + " ");
                        }
                    }else{
                    //活动已结束
                        title_content.setText(zstqEntity.getCategory_name());
                        // Any other state, with the special flag and status taken together, is
                        // drawn as ended. The buttons turn yellow, playnow stretches to full width
                        // with the want-again label, and the group price label is hidden.
                        text_center.setVisibility(View.GONE);
                        zstq_time.setVisibility(View.VISIBLE);
                        zstq_time.setText("已结束");
                        good_buy_tv.setBackgroundColor(getResources().getColor(R.color.yellow));
                        playnow.setBackgroundColor(getResources().getColor(R.color.yellow));
                        playnow.setText("还想要");
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) playnow.getLayoutParams();
                        linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        playnow.setLayoutParams(linearParams);

                        good_group_dtv.setVisibility(View.GONE);
                        //判断用户是否想要
                        if (zstqEntity.isDesire_on()) {
                            // A user who already registered a desire gets the price on a disabled
                            // grey playnow. One LayoutParams object sized 0×0 is applied to both
                            // good_buy_tv and guoup_good_linar, so both collapse.
                            if (isspell_products!=1) {
                                playnow.setText("￥" + zstqEntity.getPrice() + " 立即支付");
                            }else {
                                playnow.setText("￥" + zstqEntity.getPrice() + " ");
                            }
                            LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) good_buy_tv.getLayoutParams();
                            linearParams1.height = 0;
                            linearParams1.width = 0;
                            good_buy_tv.setLayoutParams(linearParams1);
                            guoup_good_linar.setLayoutParams(linearParams1);
                            imgView.setVisibility(View.VISIBLE);
                            iamgview_linear.setVisibility(View.VISIBLE);
                            playnow.setEnabled(false);
                            playnow.setBackgroundResource(android.R.color.darker_gray);
                        }
                    }

                }
            }
        }
        getData();
    }

    /**
     * Loads the full record for id. A network failure shows no_data and the retry control
     * zstqdetail_fa, whose click calls getData again. On status 200 the steps below run in order,
     * and each later check may override the button state an earlier one set, so reordering them
     * changes what the user sees.
     */
    private void getData() {
        RequestInfo.getTqSpDetail(activity, id, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                no_data.setVisibility(View.VISIBLE);
                nodata_resh.setVisibility(View.GONE);
                zstqdetail_fa.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                // Any status other than 200 gets the same error layout as a parse exception: the
                // bottom bar, placeholder image and slider are hidden and the retry control is
                // shown.
                if (jsonObject.getInteger("status") == 200) {
                    nodata_resh.setVisibility(View.GONE);
                    zstqdeail_buttom.setVisibility(View.VISIBLE);
                    try {
                        // Every step of the success path sits in this try: a missing key, an
                        // unparseable date or price, or a null field throws into the catch. The
                        // catch switches to the error layout, and UI changes already made stay in
                        // place.
                        zstqSpDetailEntity = JSON.parseObject(jsonObject.getJSONObject("response").getJSONObject("records").toJSONString(), ZstqSpDetailEntity.class);
                        if (jsonObject.getJSONObject("response").containsKey("recommend_spells"))
                            zstqSpDetailGroupEntitylist = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("recommend_spells").toJSONString(), ZstqSpDetailGroupEntity.class);
                        //判断该商品是否为拼团商品
                        isspell_products = zstqSpDetailEntity.getSpell_products();
                        //判断是否为拼团商品
                        if (isspell_products==1) {
                            if (getIntent().hasExtra("isspell_products")) {
                                //跳转过来的isspell_products
                                if (isspell_products==1) {
                                    // init_Group reads zstqSpDetailEntity and the
                                    // recommended-group list parsed just above, so it must run
                                    // after both assignments.
                                    init_Group();
                                    guoup_good_linar.setVisibility(View.VISIBLE);
                                    good_buy_tv.setVisibility(View.VISIBLE);
                                }else {
                                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) playnow.getLayoutParams();
                                    linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                                    linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    playnow.setLayoutParams(linearParams);
                                    good_group_dtv.setVisibility(View.GONE);
                                    good_buy_tv.setBackgroundColor(getResources().getColor(R.color.red));
                                    groupback_rela.setVisibility(View.GONE);
                                    guoup_good_linar.setVisibility(View.GONE);
                                    group_linear.setVisibility(View.GONE);
                                }
                            } else {
                                //任何团的Id进来
                                init_Group();
                                guoup_good_linar.setVisibility(View.VISIBLE);
                                good_buy_tv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Non-group items use the single-buy layout: playnow fills its parent,
                            // the group price label, hint overlay and group panels are hidden, and
                            // good_buy_tv is red.
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) playnow.getLayoutParams();
                            linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                            linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            playnow.setLayoutParams(linearParams);
                            good_group_dtv.setVisibility(View.GONE);
                            good_buy_tv.setBackgroundColor(getResources().getColor(R.color.red));
                            groupback_rela.setVisibility(View.GONE);
                            guoup_good_linar.setVisibility(View.GONE);
                            group_linear.setVisibility(View.GONE);
                        }
                        // Status chain, in order: special and progressing; special and finishing;
                        // special and successed or refunding; non-special and finishing. Any other
                        // combination, including non-special progressing, falls to the final else
                        // and is shown as ended.
                        if (zstqSpDetailEntity.isSpecial_on()&&zstqSpDetailEntity.getStatus().equals("progressing")) {
                            text_center.setVisibility(View.VISIBLE);
                            title_content.setText("");
                            //判断用户是否想要
                            if (zstqSpDetailEntity.isDesire_on()) {
                                if (isspell_products!=1) {
                                    playnow.setText("￥" + zstqSpDetailEntity.getPrice() + " 立即支付");
                                }else {
                                    playnow.setText("￥" + zstqSpDetailEntity.getPrice() + " ");
                                }
                                LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) good_buy_tv.getLayoutParams();
                                linearParams1.height = 0;
                                linearParams1.width = 0;
                                good_buy_tv.setLayoutParams(linearParams1);
                                guoup_good_linar.setLayoutParams(linearParams1);
                                imgView.setVisibility(View.VISIBLE);
                                iamgview_linear.setVisibility(View.VISIBLE);
                                playnow.setEnabled(false);
                                playnow.setBackgroundResource(android.R.color.darker_gray);
                            }
                        } else if (zstqSpDetailEntity.isSpecial_on()&&zstqSpDetailEntity.getStatus().equals("finishing")) {
                            // For a special item in finishing status, a closing time already past
                            // only changes the countdown text; otherwise the countdown area is
                            // shown and the desire branch below decides the button.
                            long df=dateTimeFormat.parse(zstqSpDetailEntity.getClosing_time()).getTime()-dateTimeFormat.parse(zstqSpDetailEntity.getCurrent_time()).getTime();
                            if (df<=0) {
                                tv_time.setText("特卖已结束");
                            }else{
                                text_center.setVisibility(View.VISIBLE);
                                if (zstqSpDetailEntity.isDesire_on()) {
                                    title_content.setText("");
                                    if (isspell_products!=1) {
                                        playnow.setText("￥" + zstqSpDetailEntity.getPrice() + " 立即支付");
                                    }else {
                                        playnow.setText("￥" + zstqSpDetailEntity.getPrice() + " ");
                                    }
                                    LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) good_buy_tv.getLayoutParams();
                                    linearParams1.height = 0;
                                    linearParams1.width = 0;
                                    good_buy_tv.setLayoutParams(linearParams1);
                                    guoup_good_linar.setLayoutParams(linearParams1);
                                    imgView.setVisibility(View.VISIBLE);
                                    iamgview_linear.setVisibility(View.VISIBLE);
                                    playnow.setEnabled(false);
                                    playnow.setBackgroundResource(android.R.color.darker_gray);
                                } else {
                                    title_content.setText("");
                                    // A user without a registered desire sees desire_count inside
                                    // the want label, e.g. 12 gives the label with 12 in
                                    // parentheses.
                                    playnow.setText("想要([fire2]" + zstqSpDetailEntity.getDesire_count() + ")");
                                }
                            }
                        } else if(zstqSpDetailEntity.isSpecial_on()&&zstqSpDetailEntity.getStatus().equals("successed")||zstqSpDetailEntity.isSpecial_on()&&zstqSpDetailEntity.getStatus().equals("refunding")){
                            // Both successed and refunding reach here because && binds tighter
                            // than ||. The condition reads as (special and successed) or (special
                            // and refunding).
                            tv_time.setText("特卖已结束");
                            title_content.setText("");
                            imgView.setVisibility(View.VISIBLE);
                            iamgview_linear.setVisibility(View.VISIBLE);
                            playnow.setText("");
                            playnow.setEnabled(false);
                            playnow.setBackgroundResource(R.drawable.upload_end);
                        }else if(!zstqSpDetailEntity.isSpecial_on()&&zstqSpDetailEntity.getStatus().equals("finishing")) {
                            text_center.setVisibility(View.GONE);
                            if (zstqSpDetailEntity.getRemain_count()==0) {
                                title_content.setText("");
                                playnow.setText("");
                                good_group_dtv.setVisibility(View.GONE);
                                playnow.setEnabled(false);
                                playnow.setBackgroundResource(R.drawable.upload_end);
                                iamgview_linear.setVisibility(View.VISIBLE);
                            }else{
                                // The runnable runs after onSuccess returns, so its title_content
                                // and playnow text replace any text set later in this method. This
                                // includes the desire label below and the blanks set by the
                                // group_name, settling and isFinsh checks. The enabled state and
                                // background those checks set stay.
                                tuijian.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            long diff = dateTimeFormat.parse(zstqSpDetailEntity.getClosing_time()).getTime() - dateTimeFormat.parse(zstqSpDetailEntity.getCurrent_time()).getTime();
                                            long d = diff / 1000 / 60 / 60 / 24;
                                            long h = (diff - d * 24 * 1000 * 60 * 60) / 1000 / 60 / 60;
                                            long m = (diff - d * 24 * 1000 * 60 * 60 - h * 1000 * 60 * 60) / 1000 / 60;
                                            long s = (diff - d * 24 * 1000 * 60 * 60 - h * 1000 * 60 * 60 - m * 1000 * 60) / 1000;
                                            if (diff > 0) {
                                                tv_time.setText(d + "天" + h + "时" + m + "分" + s + "秒");
                                            } else {
                                                tv_time.setText("0天0时0分0秒");
                                            }
                                            //活动结束时间
                                            zstq_time.setVisibility(View.VISIBLE);
                                            String time=d+"天";
                                            if (d<1&&h>0) {
                                                time=h+"小时";
                                            }else if (d<1&&h<1&&m>0) {
                                                time=m+"分钟";
                                            }else if (d<1&&h<1&&m<1) {
                                                time=s+"秒";
                                            }
                                            zstq_time.setText("剩" + time);
                                            title_content.setText(zstqSpDetailEntity.getCategory_name());
                                            if (isspell_products!=1) {
                                                playnow.setText("￥" + zstqSpDetailEntity.getPrice() + " 立即支付");
                                            }else {
                                                playnow.setText("￥" + zstqSpDetailEntity.getPrice() + " ");
                                            }

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Runs immediately, before the runnable above, so the desire label
                                // written here is visible only until that runnable replaces
                                // playnow's text with the price.
                                text_center.setVisibility(View.VISIBLE);
                                //判断用户是否想要
                                if (zstqSpDetailEntity.isDesire_on()) {
                                    title_content.setText("");
                                    if (isspell_products!=1) {
                                        playnow.setText("￥" + zstqSpDetailEntity.getPrice() + " 立即支付");
                                    }else {
                                        playnow.setText("￥" + zstqSpDetailEntity.getPrice() + " ");
                                    }
                                    LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) good_buy_tv.getLayoutParams();
                                    linearParams1.height = 0;
                                    linearParams1.width = 0;
                                    good_buy_tv.setLayoutParams(linearParams1);
                                    guoup_good_linar.setLayoutParams(linearParams1);
                                    imgView.setVisibility(View.VISIBLE);
                                    iamgview_linear.setVisibility(View.VISIBLE);
                                    playnow.setEnabled(false);
                                    playnow.setBackgroundResource(android.R.color.darker_gray);
                                } else {
                                    title_content.setText("");
                                    playnow.setText("想要([fire2]" + zstqSpDetailEntity.getDesire_count() + ")");
                                }
                            }
                        }else {
                            // Fallback ended state: the end image overlays are shown, and playnow
                            // is blanked, disabled and given the ended background.
                            tv_time.setText("特卖已结束");
                            title_content.setText("");
                            imgView.setVisibility(View.VISIBLE);
                            iamgview_linear.setVisibility(View.VISIBLE);
                            playnow.setText("");
                            playnow.setEnabled(false);
                            playnow.setBackgroundResource(R.drawable.upload_end);
                        }
                        // Without a group name, neither single-buy nor group-buy container is
                        // shown.
                        if (AbStrUtil.isEmpty(zstqSpDetailEntity.getGroup_name())) {
                            guoup_good_linar.setVisibility(View.GONE);
                            good_buy_tv.setVisibility(View.GONE);
                        }
                        // An empty group name together with finishing status forces the ended
                        // state, whatever the status chain above chose.
                        if (AbStrUtil.isEmpty(zstqSpDetailEntity.getGroup_name())&&zstqSpDetailEntity.getStatus().equals("finishing")) {
                            tv_time.setText("特卖已结束");
                            title_content.setText("");
                            imgView.setVisibility(View.VISIBLE);
                            iamgview_linear.setVisibility(View.VISIBLE);
                            playnow.setText("");
                            playnow.setEnabled(false);
                            playnow.setBackgroundResource(R.drawable.upload_end);
                        }
                        // Settling items are always disabled, but unlike the other ended states
                        // this step does not show the image overlays.
                        if(zstqSpDetailEntity.getStatus().equals("settling")) {
                            tv_time.setText("特卖已结束");
                            title_content.setText("");
                            playnow.setText("");
                            playnow.setEnabled(false);
                            playnow.setBackgroundResource(R.drawable.upload_end);
                        }
                        // With isFinsh true, the default when the launcher gave no "buy_on", every
                        // finishing item ends up disabled here, overriding the countdown and
                        // desire handling above.
                        if(isFinsh){
                            if (zstqSpDetailEntity.getStatus().equals("finishing")) {
                                tv_time.setText("特卖已结束");
                                title_content.setText("");
                                imgView.setVisibility(View.VISIBLE);
                                iamgview_linear.setVisibility(View.VISIBLE);
                                playnow.setText("");
                                playnow.setEnabled(false);
                                playnow.setBackgroundResource(R.drawable.upload_end);
                            }
                        }


                        // A non-empty zstq_status is shown as the disabled button's text, except
                        // for special items not in progress, whose button is left as set above;
                        // the image overlays are shown in both cases.
                        if (AbStrUtil.isEmpty(zstqSpDetailEntity.getZstq_status())) {
                        } else {
                            if (zstqSpDetailEntity.isSpecial_on()&&!zstqSpDetailEntity.getStatus().equals("progressing")) {
                            } else {
                                playnow.setEnabled(false);
                                playnow.setBackgroundResource(R.drawable.upload_end);
                                playnow.setText(zstqSpDetailEntity.getZstq_status());
                            }
                            iamgview_linear.setVisibility(View.VISIBLE);
                            imgView.setVisibility(View.VISIBLE);
                        }
                        // Disabled products get the yellow full-width want-again layout; playnow's
                        // enabled flag is not changed here, so it keeps whatever the checks above
                        // set.
                        if (!zstqSpDetailEntity.isEnabled()) {
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) playnow.getLayoutParams();
                            linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                            linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            playnow.setLayoutParams(linearParams);
                            good_group_dtv.setVisibility(View.GONE);
                            good_buy_tv.setBackgroundColor(getResources().getColor(R.color.yellow));
                            playnow.setBackgroundColor(getResources().getColor(R.color.yellow));
                            playnow.setText("还想要");
                        }
                        //商品标题
                        tuijian.post(new Runnable() {
                            @Override
                            public void run() {
                                // Fills the header from the fetched record with the same
                                // formatting as the preview in afertOp. setSlider clears the
                                // single preview image first, so the full picture list replaces
                                // it.
                                setSlider(zstqSpDetailEntity.getPics(), null);
                                readcount.setText("浏览 •" + " " + zstqSpDetailEntity.getViews_count());
                                if (zstqSpDetailEntity.getDiscount()!=10) {
                                    zstq_sp_z.setVisibility(View.VISIBLE);
                                    zstq_sp_z.setText(zstqSpDetailEntity.getDiscount()+"折");
                                }else {
                                    zstq_sp_z.setVisibility(View.GONE);
                                }
                                if (zstqSpDetailEntity.getCut_price() != 0) {
                                    SpannableStringBuilder ss = new SpannableStringBuilder("下单立减" + zstqSpDetailEntity.getCut_price() + "元" + zstqSpDetailEntity.getTitle());
                                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F91117")), 0, ("下单立减" + zstqSpDetailEntity.getCut_price() + "元").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    zstqdeail_title.setText(ss);
                                } else {
                                    zstqdeail_title.setText("" + zstqSpDetailEntity.getTitle());
                                }
                                if (zstqSpDetailEntity.getPrice().indexOf(".") > 0) {
                                    SpannableStringBuilder ss = new SpannableStringBuilder("￥" + zstqSpDetailEntity.getPrice());
                                    ss.setSpan(new AbsoluteSizeSpan((int) AbViewUtil.dip2px(activity, 14)), zstqSpDetailEntity.getPrice().indexOf(".") + 1, zstqSpDetailEntity.getPrice().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    zstq_sp_jg.setText(ss);
                                } else {
                                    zstq_sp_jg.setText("￥" + (int)Double.parseDouble(zstqSpDetailEntity.getPrice()));
                                }
                                zstq_sp_origin_price.setText("￥" + zstqSpDetailEntity.getOrigin_price());
                                //给市场价添加中间线
                                zstq_sp_origin_price.getPaint().setFlags(zstq_sp_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                        });

                        // The selected state of zstq_store marks the product as already
                        // favourited; the zstq_linstore click only sends a favourite request while
                        // it is unselected.
                        if (zstqSpDetailEntity.isOn_stock()) {
                            zstq_store.setSelected(true);
                        } else {
                            zstq_store.setSelected(false);
                        }
                        zstq_recount.setText("推荐 " + zstqSpDetailEntity.getLikes_percent() + "%");
                        // Guarantee values 1 and 4 show the guarantee image, whose click opens the
                        // rule page; only 4 also shows tv. Other values leave image as the layout
                        // or an earlier load left it.
                        if (zstqSpDetailEntity.getGuarantee()==1||zstqSpDetailEntity.getGuarantee()==4) {
                            image.setVisibility(View.VISIBLE);
                        }
                        if (zstqSpDetailEntity.getGuarantee()==4) {
                            tv.setVisibility(View.VISIBLE);
                        }else {
                            tv.setVisibility(View.GONE);
                        }
                        // Records on the web view whether a u_id is stored at this moment.
                        if (AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(activity, "u_id"))) {
                            webView.tag = false;
                        } else {
                            webView.tag = true;
                        }
                        tuijian.post(new Runnable() {
                            @Override
                            public void run() {
                                // talkId gets its value only here, so the chat button has a target
                                // only after this runnable runs.
                                talkId = zstqSpDetailEntity.getGroup_leader_huanxin_id();
                                slidBar.setVisibility(View.VISIBLE);
                                trend_img.setVisibility(View.GONE);
                                webView.setUrl("https://www.shop.example/privilege/app/detail/"+ id);
                            }
                        });


                        //猜你喜欢
                        spPullAdapter = new PrivilegedPushAdapter(zstqSpDetailEntity.getRecommending());
                        // Recommended products go into the two-column grid set up in init.
                        sptuj.setAdapter(spPullAdapter);
                        //评论
                        if (zstqSpDetailEntity.getComments() != null && zstqSpDetailEntity.getComments().size() > 0) {
                            // When comments exist, responseBeen becomes the entity's own list.
                            // Later posted comments are inserted into it, and the adapter built on
                            // the same list sees them.
                            view1.setVisibility(View.VISIBLE);
                            responseBeen = zstqSpDetailEntity.getComments();
                            privilegedCommentAdapter = new PrivilegedCommentAdapter(responseBeen);
                            comment_list.setAdapter(privilegedCommentAdapter);
                        } else {
                            responseBeen = new ArrayList<>();
                            view1.setVisibility(View.GONE);
                        }
                        // Passes this activity and id to ZstqListActivity.setHandListener, only
                        // after every step above has succeeded.
                        ZstqListActivity.setHandListener(ZstqSpDetailActivity.this,id);


                    } catch (Exception e) {
                        zstqdeail_buttom.setVisibility(View.GONE);
                        trend_img.setVisibility(View.GONE);
                        slidBar.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                        zstqdetail_fa.setVisibility(View.VISIBLE);
                    }

                } else {
                    zstqdeail_buttom.setVisibility(View.GONE);
                    trend_img.setVisibility(View.GONE);
                    slidBar.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                    zstqdetail_fa.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Parses the server's closing and current times with a 24-hour pattern; an unparseable string
     * throws ParseException, caught locally in afertOp and by the general catch in getData.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat timeOfDayFormat = new SimpleDateFormat("HH:mm:ss");
    Thread thread;
    /**
     * Starts false, but afertOp replaces it with the "buy_on" extra, whose default is true.
     */
    boolean isFinsh = false;

    /**
     * Binds every view and must run before anything else touches them. The two group panels are
     * includes with identical inner ids, so each lookup is scoped to its include root to get two
     * distinct sets of views.
     */
    private void init() {
        groupback_rela=(RelativeLayout)findViewById(R.id.groupback_rela);
        groupback_rela.setOnClickListener(this);
        group_linear=(LinearLayout)findViewById(R.id.group_linear);
        iamgview_linear = (LinearLayout) findViewById(R.id.iamgview_linear);
        good_include_layout1 = (RelativeLayout) findViewById(R.id.good_include_layout1);
        good_include_layout2 = (RelativeLayout) findViewById(R.id.good_include_layout2);
        good_head_IV1 = (CircleImageView) good_include_layout1.findViewById(R.id.good_head_IV);
        sex_image1 = (ImageView) good_include_layout1.findViewById(R.id.sex_image);
        good_group_name_TV1 = (TextView) good_include_layout1.findViewById(R.id.good_group_name_TV);
        school_name1 = (TextView) good_include_layout1.findViewById(R.id.school_name);
        personnum_TV1 = (TextView) good_include_layout1.findViewById(R.id.personnum_TV);
        hour1 = (TextView) good_include_layout1.findViewById(R.id.hour);
        minute1 = (TextView) good_include_layout1.findViewById(R.id.minute);
        seconds1 = (TextView) good_include_layout1.findViewById(R.id.seconds);
        good_head_IV2 = (CircleImageView) good_include_layout2.findViewById(R.id.good_head_IV);
        sex_image2 = (ImageView) good_include_layout2.findViewById(R.id.sex_image);
        good_group_name_TV2 = (TextView) good_include_layout2.findViewById(R.id.good_group_name_TV);
        school_name2 = (TextView) good_include_layout2.findViewById(R.id.school_name);
        personnum_TV2 = (TextView) good_include_layout2.findViewById(R.id.personnum_TV);
        hour2 = (TextView) good_include_layout2.findViewById(R.id.hour);
        minute2 = (TextView) good_include_layout2.findViewById(R.id.minute);
        seconds2 = (TextView) good_include_layout2.findViewById(R.id.seconds);
        good_group_dtv = (TextView) findViewById(R.id.good_group_dtv);
        playnow_group = (TextView) findViewById(R.id.playnow_group);
        group_personnum_TV = (TextView) findViewById(R.id.group_personnum_TV);
        good_buy_tv = (LinearLayout) findViewById(R.id.good_buy_tv);
        guoup_good_linar = (LinearLayout) findViewById(R.id.guoup_good_linar);
        flypaly_scrooll = (ObservableScrollView) findViewById(R.id.flypaly_scrooll);
        zstqdeail_title = (TextView) findViewById(R.id.zstqdeail_title);
        zstq_sp_jg = (TextView) findViewById(R.id.zstq_sp_jg);
        slidBar = (SlidBar) findViewById(R.id.slidebar);
        zstq_store = findViewById(R.id.zstq_store);
        webView = (LoadWeb) contentView.findViewById(R.id.loadwebview);
        zstq_back = contentView.findViewById(R.id.zstq_back);
        zstq_srzl = contentView.findViewById(R.id.zstq_srzl);
        playnow = (TextView) contentView.findViewById(R.id.playnow);
        zstq_share = contentView.findViewById(R.id.zstq_share);
        zstq_sp_origin_price = (TextView) findViewById(R.id.zstq_sp_origin_price);
        zstq_linstore = findViewById(R.id.zstq_linstore);
        zstqdetail_fa = findViewById(R.id.zstqdetail_fa);
        zstq_recount = (TextView) findViewById(R.id.zstq_recount);
        sptuj = (RecyclerView) findViewById(R.id.sptuj);
        comment_list = (RecyclerView) findViewById(R.id.comment_list);
        image = findViewById(com.wjabase.R.id.image);
        tv_time = (TextView) findViewById(com.wjabase.R.id.time);
        tuijian = findViewById(R.id.view);
        zstq_sp_z=(TextView)findViewById(R.id.zstq_sp_z);
        imgView = findViewById(R.id.imgView);
        zstqdeail_buttom = findViewById(R.id.zstqdeail_buttom);
        image1 = findViewById(R.id.image1);
        zstq_time = (TextView) findViewById(R.id.zstq_time);
        nodata_resh = findViewById(R.id.nodata_resh);
        trend_img = (ImageView) findViewById(R.id.trend_img);
        no_data = findViewById(R.id.no_data);
        tv = findViewById(R.id.tv);
        readcount = (TextView) findViewById(R.id.readcount);
        more = findViewById(R.id.more);
        d_pl = findViewById(R.id.d_pl);
        line1 = findViewById(com.wjabase.R.id.line1);
        wz_write_pl = findViewById(R.id.wz_write_pl);
        emjons = findViewById(R.id.emojicons);
        animation = AnimatorInflater.loadAnimator(activity, R.animator.jia1);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        text_center = findViewById(R.id.text_center);
        title_content = (TextView) findViewById(R.id.tv6);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        // Uses getScreenWH index 0, the same value setSlider uses as the dialog width, so the
        // placeholder image is as tall as the screen is wide.
        trend_img.getLayoutParams().height = Tools.getScreenWH(activity)[0];
        slidBar.setVisibility(View.GONE);
        gridLayoutManager = new GridLayoutManager(activity, 2);
        sptuj.setLayoutManager(gridLayoutManager);
        sptuj.addItemDecoration(new RecyclerSpace(3));
        // GridLayoutManager.VERTICAL is the same constant LinearLayoutManager inherits, so the
        // comment list scrolls vertically without reversal.
        linearLayoutManager = new LinearLayoutManager(activity, GridLayoutManager.VERTICAL, false);
        comment_list.setLayoutManager(linearLayoutManager);
        flypaly_scrooll.setViewMove(false);
        flypaly_scrooll.addScrollViewCallbacks(this);

        zstq_linstore.setOnClickListener(this);
        zstq_back.setOnClickListener(this);
        zstq_srzl.setOnClickListener(this);
        image.setOnClickListener(this);
        good_buy_tv.setOnClickListener(this);
        guoup_good_linar.setOnClickListener(this);
        view4.setOnClickListener(this);
        zstqdetail_fa.setOnClickListener(this);
        more.setOnClickListener(this);
        d_pl.setOnClickListener(this);
        good_include_layout1.setOnClickListener(this);
        good_include_layout2.setOnClickListener(this);
        glide = Glide.with(activity);
        // Exposed to the page as "javaop": show() closes the screen through finshTo and
        // scene_comment() opens the full comment list for id. Android calls these methods on a
        // WebView thread, not the main thread.
        webView.mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void show() {
                finshTo();
            }

            @JavascriptInterface
            public void scene_comment() {
                Intent intent = new Intent(ZstqSpDetailActivity.this, PrivilegedMoreComment.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        }, "javaop");
        // Created once here and attached by addBq to the emojicons container; openBq later reuses
        // this instance.
        emojiconsFragment = EmojiconsFragment.newInstance(false);
        addBq();
        AndroidKeyboardHeight.assistActivity(activity);

    }

    /**
     * Rebuilds the slider from imgs. It clears old pages, colours the indicator, sets the height
     * to the screen width and passes 5000 to setTime, then adds one FIT_XY ImageView per entry and
     * starts playback. Each entry is cast to String, so imgs must hold URL strings; urls is not
     * read.
     */
    final void setSlider(List imgs, List<String> urls) {
        slidBar.removeAllViews();
        slidBar.getCirclePageIndicator().setFillColor(getResources().getColor(R.color.yellow));
        slidBar.getLayoutParams().height = Tools.getScreenWH(activity)[0];
        slidBar.setTime(5000);
        for (int i = 0; i < imgs.size(); i++) {
            String url = (String) imgs.get(i);
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(linearParams);
            glide.load(url).dontAnimate().into(imageView);
            slidBar.addView(imageView);
            // Captures the loop index so each tap opens the viewer at its own picture.
            final int finalI = i;
            if (imgs!=null) {
                imageView.setOnClickListener(v -> {
                    View view = LayoutInflater.from(activity).inflate(R.layout.watch_img, null);
                    TextView imgPosition = (TextView) view.findViewById(R.id.img_position);
                    HackyViewPager viewPager = (HackyViewPager) view.findViewById(R.id.vp);
                    // A new full-screen dialog is made on each tap and stored in alertDialog. Its
                    // window is sized to the full screen after show(), because setAttributes
                    // changes the window that show() created.
                    alertDialog = new Dialog(activity, R.style.fulldialog);
                    alertDialog.setContentView(view);
                    alertDialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);
                    alertDialog.show();
                    openLoadImgs(viewPager, alertDialog, imgs, finalI, imgPosition);
                    alertDialog.setCanceledOnTouchOutside(true);
                    WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
                    lp.width = Tools.getScreenWH(activity)[0];
                    lp.height = Tools.getScreenWH(activity)[1];
                    alertDialog.getWindow().setAttributes(lp);
                });
            }
        }
        slidBar.startPlay();
    }


    /**
     * Recommended groups from recommend_spells: entry 0 drives the first panel and the countdown
     * chain, entry 1 the second panel. It is null until a response carries the key.
     */
    List<ZstqSpDetailGroupEntity> zstqSpDetailGroupEntitylist;
    /**
     * Milliseconds left for the first group, and below it for the second. init_Group fills both
     * from left_time, and each handler tick subtracts 1000.
     */
    private long groupCountdownMs;
    private long secondGroupCountdownMs;
    private RelativeLayout good_include_layout1;
    private RelativeLayout good_include_layout2;
    //头像
    private CircleImageView good_head_IV1;
    private CircleImageView good_head_IV2;
    //性别
    private ImageView sex_image1;
    private ImageView sex_image2;
    //用户名
    private TextView good_group_name_TV1;
    private TextView good_group_name_TV2;
    //学校
    private TextView school_name1;
    private TextView school_name2;
    //还差人数
    private TextView personnum_TV1;
    private TextView personnum_TV2;
    //时分秒
    private TextView hour1;
    private TextView hour2;
    private TextView minute1;
    private TextView minute2;
    private TextView seconds1;
    private TextView seconds2;
    TextView good_group_dtv;
    private TextView playnow_group;
    private TextView group_personnum_TV;
    private RelativeLayout groupback_rela;
    private LinearLayout group_linear;
    //单独购买组件
    LinearLayout good_buy_tv;
    LinearLayout iamgview_linear;
    //拼团组件
    LinearLayout guoup_good_linar;
    /**
     * 1 marks a group-buy product; the value comes first from the intent, then from the server
     * record in getData.
     */
    int isspell_products;

    //拼团
    void init_Group(){
        // Fills the group price bar and panels. A missing spell_number shows a zero-person label.
        // A missing spell_price shows 0.00, and any other value is formatted to two decimals, e.g.
        // "19.9" gives "¥19.90". A non-numeric price throws NumberFormatException up to getData's
        // catch.
        if (zstqSpDetailEntity.getSpell_number()!=null&&!zstqSpDetailEntity.getSpell_number().equals("")) {
            group_personnum_TV.setText(zstqSpDetailEntity.getSpell_number()+"人团");
        }else{
            group_personnum_TV.setText("0人团");
        }

        Double price = 0.0;
        if (zstqSpDetailEntity.getSpell_price()!=null && !zstqSpDetailEntity.getSpell_price().equals("")) {
            price = Double.valueOf(zstqSpDetailEntity.getSpell_price());
        }
        if (price==null) {
            price = 0.0;
        }
        String priceresult = String.format("%.2f",price);
        playnow_group.setText("¥" + priceresult);
        //团数据的设置
        if (zstqSpDetailGroupEntitylist!=null && zstqSpDetailGroupEntitylist.size()>0) {
            // One group hides the second panel. With two or more, entry 1 fills it from the first
            // element of each participant list, so those lists must not be empty. Gender "2"
            // selects the boy icon; anything else, including null, selects the girl icon.
            if(zstqSpDetailGroupEntitylist.size() < 2){
                good_include_layout2.setVisibility(View.GONE);
            }else{
                Glide.with(activity).load(zstqSpDetailGroupEntitylist.get(1).getParticipants_avatar().get(0)).error(R.drawable.user_center_head).into(good_head_IV2);
                //判断性别是男还是女，将图片设置
                if (zstqSpDetailGroupEntitylist.get(1).getParticipants_gender().get(0)!=null&&!zstqSpDetailGroupEntitylist.get(1).getParticipants_gender().get(0).isEmpty()&&zstqSpDetailGroupEntitylist.get(1).getParticipants_gender().get(0).equals("2")){
                    sex_image2.setImageResource(io.rong.callkit.R.drawable.icon_boy);
                }else {
                    sex_image2.setImageResource(io.rong.callkit.R.drawable.icon_girl);
                }
                good_group_name_TV2.setText(""+zstqSpDetailGroupEntitylist.get(1).getParticipants_name().get(0));
                school_name2.setText(""+zstqSpDetailGroupEntitylist.get(1).getParticipants_school().get(0));
                personnum_TV2.setText("还差"+zstqSpDetailGroupEntitylist.get(1).getLeft_persons_number()+"人成团");
            }
            // A first group with zero people left hides group_linear, the container of both
            // panels, and no countdown starts; the second panel may already be filled but stays
            // hidden with its container.
            if(zstqSpDetailGroupEntitylist.get(0).getLeft_persons_number().equals("0")){
                group_linear.setVisibility(View.GONE);
            }else{
                Glide.with(activity).load(zstqSpDetailGroupEntitylist.get(0).getParticipants_avatar().get(0)).error(R.drawable.user_center_head).into(good_head_IV1);
                //判断性别是男还是女，将图片设置
                if (zstqSpDetailGroupEntitylist.get(0).getParticipants_gender().get(0)!=null&&!zstqSpDetailGroupEntitylist.get(0).getParticipants_gender().get(0).isEmpty()&&zstqSpDetailGroupEntitylist.get(0).getParticipants_gender().get(0).equals("2")){
                    sex_image1.setImageResource(io.rong.callkit.R.drawable.icon_boy);
                }else {
                    sex_image1.setImageResource(io.rong.callkit.R.drawable.icon_girl);
                }
                good_group_name_TV1.setText(""+zstqSpDetailGroupEntitylist.get(0).getParticipants_name().get(0));
                school_name1.setText(""+zstqSpDetailGroupEntitylist.get(0).getParticipants_school().get(0));
                personnum_TV1.setText("还差"+zstqSpDetailGroupEntitylist.get(0).getLeft_persons_number()+"人成团");

                //倒计时
                try {
                    // dateToStamp turns left_time into milliseconds. The first tick is queued 1 s
                    // later and handler reschedules itself from then on.
                    groupCountdownMs = dateToStamp(zstqSpDetailGroupEntitylist.get(0).getLeft_time());
                    if (zstqSpDetailGroupEntitylist.size()>1) {
                        secondGroupCountdownMs = dateToStamp(zstqSpDetailGroupEntitylist.get(1).getLeft_time());
                    }
                    handler.sendEmptyMessageDelayed(1, 1000);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }else{
            group_linear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            AbAppUtil.closeSoftInput(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 将时分秒转换成毫秒
    public static int dateToStamp(String s) throws ParseException {
        // Converts "h:m:s", "m:s" or "s" into milliseconds, e.g. "01:02:03" gives 3,600,000 +
        // 120,000 + 3,000 = 3,723,000. Any other part count returns 0. A non-numeric part throws
        // NumberFormatException, not ParseException. The result is an int, so more than about 596
        // hours overflows.
        int returnint = 0;
        String[] timelist = s.split(":");
        switch (timelist.length) {
            case 1:
                returnint = Integer.valueOf(timelist[0]) * 1000;
                break;
            case 2:
                returnint = Integer.valueOf(timelist[0]) * 60 * 1000 + Integer.valueOf(timelist[1]) * 1000;
                break;
            case 3:
                returnint = Integer.valueOf(timelist[0]) * 60 * 60 * 1000 + Integer.valueOf(timelist[1]) * 60 * 1000 + Integer.valueOf(timelist[2]) * 1000;
                break;
            default:
                break;
        }
        return returnint;
    }

    /**
     * Created while the activity is constructed on the main thread, so ticks run there and may
     * touch views. The message code is not checked, so every delivered message counts as one tick.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            try {
                // 单位毫秒
                groupCountdownMs = groupCountdownMs - 1000;
                // Once the first countdown drops under one second, both panels show zeros and no
                // further tick is queued, so the chain stops.
                if(groupCountdownMs < 1000){
                    hour1.setText("00");
                    minute1.setText("00");
                    seconds1.setText("00");
                    if (zstqSpDetailGroupEntitylist.size() > 1) {
                        hour2.setText("00");
                        minute2.setText("00");
                        seconds2.setText("00");
                    }
                }else {
                    //1、时
                    long h = groupCountdownMs / 1000 / 60 / 60;
                    // Splits the remainder into hours, minutes and seconds with no day unit, so
                    // hours can exceed 24. Example: 3,722,000 ms gives h=1, m=2, s=2.
                    long m = (groupCountdownMs - h * 1000 * 60 * 60) / 1000 / 60;
                    long s = (groupCountdownMs - h * 1000 * 60 * 60 - m * 1000 * 60) / 1000;
                    if (h > 0) {
                        hour1.setText(h + "");
                    } else {
                        hour1.setText("00");
                    }
                    if (m > 0) {
                        minute1.setText(m + "");
                    } else {
                        minute1.setText("00");
                    }
                    // Only values above 0 are printed, so a remainder of 0 seconds shows "00".
                    if (s > 0) {
                        seconds1.setText(s + "");
                    } else {
                        seconds1.setText("00");
                    }
                    // The second countdown only moves while the first is still running, since this
                    // branch is the only place it is decremented and rescheduling depends on the
                    // first alone.
                    secondGroupCountdownMs = secondGroupCountdownMs - 1000;
                    if(zstqSpDetailGroupEntitylist.size()>1){
                        if(groupCountdownMs < 1000){
                            hour2.setText("00");
                            minute2.setText("00");
                            seconds2.setText("00");
                        }
                        //2、时
                        long th = secondGroupCountdownMs / 1000 / 60 / 60;
                        // Same split as the first panel, e.g. 61,000 ms gives th=0, tm=1, ts=1.
                        long tm = (secondGroupCountdownMs - th * 1000 * 60 * 60) / 1000 / 60;
                        long ts = (secondGroupCountdownMs - th * 1000 * 60 * 60 - tm * 1000 * 60) / 1000;
                        if (th > 0) {
                            hour2.setText(th + "");
                        } else {
                            hour2.setText("00");
                        }
                        if (tm > 0) {
                            minute2.setText(tm + "");
                        } else {
                            minute2.setText("00");
                        }
                        if (ts > 0) {
                            seconds2.setText(ts + "");
                        } else {
                            seconds2.setText("00");
                        }
                    }
                    // Queues the next tick only while at least one second remains on the first
                    // countdown.
                    if (groupCountdownMs >= 1000) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private Dialog alertDialog;

    /**
     * Stops Glide requests for this screen. It disposes the delayed web load and empties the
     * slider when that subscription exists, then zeroes the first countdown and removes pending
     * tick messages so no tick reaches views after destruction.
     */
    @Override
    protected void onDestroy() {
        glide.onDestroy();
        if (connect != null) {
            connect.dispose();
            slidBar.removeAllViews();
        }
        groupCountdownMs=0;
        handler.removeMessages(1);
        super.onDestroy();
    }

    /**
     * Builds a PhotoView per picture for the dialog's pager and opens it at postion. The label is
     * 1-based, e.g. postion 0 of 3 pictures shows "1/3", and it updates on every page change. A
     * confirmed single tap cancels the dialog; double-tap callbacks return false and do nothing
     * here.
     */
    private void openLoadImgs(HackyViewPager viewPager, Dialog alertDialog, List<String> imgs, int postion, TextView textView) {
        ArrayList<View> mListViews = new ArrayList<>();
        GestureDetector.OnDoubleTapListener listener = new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (alertDialog != null)
                    alertDialog.cancel();
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return false;
            }
        };
        for (int i = 0; i < imgs.size(); i++) {
            PhotoView imageView = new PhotoView(this);
            imageView.setOnDoubleTapListener(listener);
            Glide.with(activity).load(imgs.get(i)).into(imageView);
            mListViews.add(imageView);
        }
        viewPager.setAdapter(new AbViewPagerAdapter(this, mListViews));
        textView.setText((postion + 1) + "/" + imgs.size());
        viewPager.setCurrentItem(postion);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                textView.setText((arg0 + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Required by ObservableScrollViewCallbacks; scroll position, down and up events are all
     * ignored.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Single dispatcher for every registered view. intent starts as an Intent with no target so
     * the group-panel cases can test getComponent() before starting anything.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Opens the guarantee rule page in AppRule through the parent's animated start.
            case com.wjabase.R.id.image:
                intent = new Intent(activity, AppRule.class);
                intent.putExtra("content", "https://www.shop.example/privilege/guarantee");
                startAnimActivity(intent);
                break;
            case R.id.more:
                intent = new Intent(activity, PrivilegedMoreComment.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.view4:
                if (zstqSpDetailEntity != null) {
                    // Sharing needs the loaded record for its title, so taps before a successful
                    // getData do nothing.
                    showShare(activity, "https://www.shop.example/privilege/detail/" + id, zstqSpDetailEntity.getTitle(), null);
                }
                break;
            case R.id.zstq_srzl:
                // Chat needs both a login and the group leader id from the loaded record; it opens
                // a private conversation with the stored true_name.
                if (Login.checkLogin(activity)) {
                    if (!AbStrUtil.isEmpty(talkId)) {
                        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, talkId, Tools.getXmlCanchValues(this, "true_name"));
                    }
                }
                break;
            case R.id.d_pl:
                setWzPl();
                break;
            case R.id.zstq_back:
                finshTo();
                break;
            case R.id.zstqdetail_fa:
                // Retry: shows the loading view, hides the retry control and repeats the whole
                // detail request.
                nodata_resh.setVisibility(View.VISIBLE);
                zstqdetail_fa.setVisibility(View.GONE);
                getData();
                break;
            // The user counts as a member when their u_id equals any participant id of the first
            // group. Membership and the group status "2", "3" or "5" pick the target screen. Any
            // other status leaves the intent without a target class, and nothing opens. Preconditions:
            // zstqSpDetailGroupEntitylist has an entry and u_id is stored.
            case R.id.good_include_layout1:
                if (Login.checkLogin(activity)&&zstqSpDetailEntity!=null) {
                    String u_id = Tools.getSharedPreferencesValues(this, "u_id");
                    boolean ifjiongroup = false;
                    for (int i = 0; i < zstqSpDetailGroupEntitylist.get(0).getParticipants_id().size(); i++) {
                        if (u_id.equals(zstqSpDetailGroupEntitylist.get(0).getParticipants_id().get(i))) {
                            ifjiongroup = true;
                        }
                    }
                    if (zstqSpDetailGroupEntitylist.get(0).getStatus().equals("2") && ifjiongroup == true) {
                        intent.setClass(this, InviteActivity.class);
                    } else if (zstqSpDetailGroupEntitylist.get(0).getStatus().equals("2") && ifjiongroup == false) {
                        intent.setClass(this, Group_Bokking_activity.class);
                    } else if (zstqSpDetailGroupEntitylist.get(0).getStatus().equals("3") && ifjiongroup == false) {
                        intent.setClass(this, Group_Bokking_activity.class);
                    } else if (zstqSpDetailGroupEntitylist.get(0).getStatus().equals("3") && ifjiongroup == true) {
                        intent.setClass(this, Group_Bokking_activity.class);
                    } else if (zstqSpDetailGroupEntitylist.get(0).getStatus().equals("5") && ifjiongroup == true) {
                        intent.setClass(this, AddGroupDefeatedActivity.class);
                        intent.putExtra("talkId",talkId);
                    } else if (zstqSpDetailGroupEntitylist.get(0).getStatus().equals("5") && ifjiongroup == false) {
                        intent.setClass(this, GroupOutTimeActivity.class);
                    }
                    intent.putExtra("gotogroup", zstqSpDetailGroupEntitylist.get(0).getId());
                    if (intent.getComponent() != null) {
                        startActivity(intent);
                    }
                }
                break;
            // Same decision as the first panel, applied to entry 1 of the group list; init_Group
            // hides this panel when the list has fewer than two entries.
            case R.id.good_include_layout2:
                if (Login.checkLogin(activity)&&zstqSpDetailEntity!=null) {
                    String u_id = Tools.getSharedPreferencesValues(this, "u_id");
                    boolean ifjiongroup = false;
                    for (int i = 0; i < zstqSpDetailGroupEntitylist.get(1).getParticipants_id().size(); i++) {
                        if (u_id.equals(zstqSpDetailGroupEntitylist.get(1).getParticipants_id().get(i))) {
                            ifjiongroup = true;
                        }
                    }
                    if (zstqSpDetailGroupEntitylist.get(1).getStatus().equals("2") && ifjiongroup == true) {
                        intent.setClass(this, InviteActivity.class);
                    } else if (zstqSpDetailGroupEntitylist.get(1).getStatus().equals("2") && ifjiongroup == false) {
                        intent.setClass(this, Group_Bokking_activity.class);
                    } else if (zstqSpDetailGroupEntitylist.get(1).getStatus().equals("3") && ifjiongroup == false) {
                        intent.setClass(this, Group_Bokking_activity.class);
                    } else if (zstqSpDetailGroupEntitylist.get(1).getStatus().equals("3") && ifjiongroup == true) {
                        intent.setClass(this, Group_Bokking_activity.class);
                    } else if (zstqSpDetailGroupEntitylist.get(1).getStatus().equals("5") && ifjiongroup == true) {
                        intent.setClass(this, AddGroupDefeatedActivity.class);
                        intent.putExtra("talkId",talkId);
                    } else if (zstqSpDetailGroupEntitylist.get(1).getStatus().equals("5") && ifjiongroup == false) {
                        intent.setClass(this, GroupOutTimeActivity.class);
                    }
                    intent.putExtra("gotogroup", zstqSpDetailGroupEntitylist.get(1).getId());
                    if (intent.getComponent() != null) {
                        startActivity(intent);
                    }
                }
                break;
            case R.id.zstq_linstore:
                // Without a login nothing is sent. An item already favourited sends no request. On
                // status 200, line1 plays the pulse animation and the selected state flips when
                // the animation ends. Request failures are ignored.
                if (!Login.checkLogin(activity)) {
                } else {
                    if (!zstq_store.isSelected()) {
                        OhHttpParams ohHttpParams = new OhHttpParams();
                        ohHttpParams.put("item_id", id);
                        ohHttpParams.put("type", "Privilege::Product");
                        RequestInfo.postTqSpStore(activity, ohHttpParams, new OhStringCallbackListener() {
                            @Override
                            public void onSuccess(String content) {
                                JSONObject jsonObject = JSON.parseObject(content);
                                if (jsonObject.getInteger("status") == 200) {
                                    line1.setVisibility(View.VISIBLE);
                                    animation.setTarget(line1);
                                    animation.start();
                                    animation.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            line1.setVisibility(View.GONE);
                                            zstq_store.setSelected(!zstq_store.isSelected());
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                }
                break;
            case R.id.good_buy_tv:
                // In finishing status the button registers a want. Otherwise a logged-in tap opens
                // the order screen with DoubleTool.sub applied to price and cut_price, plus id,
                // stock, purchase limit, first picture or empty and title.
                if (Login.checkLogin(activity)&&zstqSpDetailEntity != null&&zstqSpDetailEntity.getStatus().equals("finishing")) {
                    OhHttpParams ohHttpParams=new OhHttpParams();
                    ohHttpParams.put("item_id",""+zstqSpDetailEntity.getId());
                    ohHttpParams.put("type","Privilege::Product");
                    RequestInfo.postWantTo(activity, ohHttpParams, new OhStringCallbackListener() {
                        @Override
                        public void onSuccess(String content) {
                            JSONObject jsonObject=JSON.parseObject(content);
                            // Success needs both an outer status of 200 and a true status inside
                            // response. playnow then shows the bare price, disabled and grey, and
                            // the externally registered buy button is blanked and disabled too.
                            if (jsonObject.getInteger("status")==200 && jsonObject.getJSONObject("response").getBoolean("status")) {
                                Tools.showTip(activity,"已将心仪的它加入愿望清单，它可能还会再次上架哦！记得随时来看看");
                                playnow.setText("￥"+zstqSpDetailEntity.getPrice());
                                imgView.setVisibility(View.VISIBLE);
                                iamgview_linear.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) good_buy_tv.getLayoutParams();
                                linearParams1.height = 0;
                                linearParams1.width = 0;
                                playnow.setLayoutParams(linearParams1);
                                playnow.setEnabled(false);
                                playnow.setBackgroundResource(android.R.color.darker_gray);
                                if (zstq_playnow!=null) {
                                    zstq_playnow.setText("");
                                    zstq_playnow.setEnabled(false);
                                    zstq_playnow.setBackgroundResource(R.drawable.upload_end);
                                }
                            }else{
                                Tools.showTip(activity,"提交失败");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String content, Throwable error) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                } else if (Login.checkLogin(activity)&&zstqSpDetailEntity != null) {
                    intent = new Intent(activity, UpLoadDzActivity.class);
                    intent.putExtra("price", "" + DoubleTool.sub(Double.parseDouble(zstqSpDetailEntity.getPrice()), Double.parseDouble("" + zstqSpDetailEntity.getCut_price())));
                    intent.putExtra("id", zstqSpDetailEntity.getId());
                    intent.putExtra("cut_price", "" + zstqSpDetailEntity.getCut_price());
                    intent.putExtra("count", zstqSpDetailEntity.getRemain_count());
                    intent.putExtra("purchase_quantity", zstqSpDetailEntity.getPurchase_quantity());
                    if (zstqSpDetailEntity.getPics().size() > 0) {
                        intent.putExtra("pic", "" + zstqSpDetailEntity.getPics().get(0));
                    } else {
                        intent.putExtra("pic", "");
                    }
                    intent.putExtra("title", "" + zstqSpDetailEntity.getTitle());
                    startAnimActivity(intent);
                }
                break;
            //开团
            case R.id.guoup_good_linar:
                // Opening a group needs more than one unit in stock, so remain_count 1 or 0 only
                // shows a toast. The order screen gets the spell price instead of the normal
                // price, plus the group-buy flag and spell_limit.
                if(Login.checkLogin(activity)&&zstqSpDetailEntity != null){
                    //判断商品数量是否足够 不足不能开团
                    if(zstqSpDetailEntity.getRemain_count()>1){
                        intent = new Intent(activity, UpLoadDzActivity.class);
                        intent.putExtra("price", "" + DoubleTool.sub(Double.parseDouble(zstqSpDetailEntity.getSpell_price()), Double.parseDouble("" + zstqSpDetailEntity.getCut_price())));
                        intent.putExtra("id", zstqSpDetailEntity.getId());
                        intent.putExtra("cut_price", "" + zstqSpDetailEntity.getCut_price());
                        intent.putExtra("count", zstqSpDetailEntity.getRemain_count());
                        intent.putExtra("purchase_quantity", zstqSpDetailEntity.getPurchase_quantity());
                        intent.putExtra("isspell_products",isspell_products);
                        intent.putExtra("spell_limit",""+zstqSpDetailEntity.getSpell_limit());
                        if (zstqSpDetailEntity.getPics().size() > 0) {
                            intent.putExtra("pic", "" + zstqSpDetailEntity.getPics().get(0));
                        } else {
                            intent.putExtra("pic", "");
                        }
                        intent.putExtra("title", "" + zstqSpDetailEntity.getTitle());
                        startAnimActivity(intent);
                    }else{
                        Tools.showToast(activity,"商品数量不足,无法开团");
                    }
                }
                break;
            case R.id.groupback_rela:
                // Dismisses the first-launch group hint shown by afertOp.
                groupback_rela.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finshTo();
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    private void setWzPl() {
        // Without a stored u_id, the user is sent to Login for a result instead of seeing the
        // panel.
        if (AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(activity, "u_id"))) {
            Tools.showTip(activity, "请登录");
            Intent intent = new Intent(activity, Login.class);
            startActivityForResult(intent, RESTARTWEB);
        } else {
            // The comment panel is part of this layout and is only made visible; wz_lin_back gets
            // an empty click listener so taps inside the panel are consumed and never reach the
            // outside area.
            plPopContentView = findViewById(R.id.wz_write_pl);
            plPopContentView.setVisibility(View.VISIBLE);
            findViewById(R.id.wz_lin_back).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            View wz_set_outslide = plPopContentView.findViewById(R.id.wz_set_outslide);
            // 点击布局以外区域关闭dialog
            wz_set_outslide.setOnClickListener(wzPLClick);
            final TextView wz_inputpl = (TextView) plPopContentView.findViewById(R.id.wz_inputpl);
            wz_inputpl.setFocusable(true);
            wz_inputpl.requestFocus();
            wz_inputpl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    wz_write_pl.findViewById(R.id.emojicons).setVisibility(View.GONE);
                }
            });
            // 发表评论--情感
            final Button wz_write_bq = (Button) plPopContentView.findViewById(R.id.writepl_bq);
            // The button's selected state tracks the emoji grid: an unselected tap opens the grid
            // through openBq, a selected tap brings back the keyboard and hides the grid, then the
            // state flips.
            wz_write_bq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (!wz_write_bq.isSelected()) {
                        openBq();
                    } else {
                        AbAppUtil.showSoftInput(activity, wz_inputpl);
                        emjons.setVisibility(View.GONE);
                    }
                    wz_write_bq.setSelected(!wz_write_bq.isSelected());
                }
            });
            wz_inputpl.setFocusable(true);
            wz_inputpl.requestFocus();
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Button wz_write_sina = (Button) plPopContentView.findViewById(R.id.writepl_send);
            wz_write_sina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty-input message depends on whether the intent carries "webtype".
                    // Input is cleared and the panel hidden before the request, so the typed text
                    // is gone even if posting fails.
                    String pl = wz_inputpl.getText().toString();
                    if (AbStrUtil.isEmpty(pl) && !getIntent().hasExtra("webtype")) {
                        Tools.showTip(activity, "评论不能为空");
                        return;
                    }
                    if (AbStrUtil.isEmpty(pl) && getIntent().hasExtra("webtype")) {
                        Tools.showTip(activity, "回答不能为空");
                        return;
                    }
                    wz_inputpl.setText("");
                    wz_write_pl.setVisibility(View.GONE);
                    emjons.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(wz_write_pl.getWindowToken(), 0);
                    OhHttpParams params = new OhHttpParams();
                    params.put("item_type", "8");
                    params.put("item_id", id);
                    params.put("user_id", Tools.getSharedPreferencesValues(activity, "u_id"));
                    params.put("content", pl);
                    RequestInfo.pushComment(activity, params, new OhStringCallbackListener() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(int i, String s, Throwable throwable) {

                        }

                        @Override
                        public void onSuccess(String s) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            if (jsonObject.getInteger("status") == 200) {
                                CommentEntity commentEntity = JSON.parseObject(jsonObject.getJSONObject("response").getJSONObject("record").toJSONString(), CommentEntity.class);
                                if (responseBeen == null) {
                                    responseBeen = new ArrayList<>();
                                }
                                // The new comment goes to the top. When the list reaches six
                                // entries the last is dropped, so a list of five stays at five.
                                // With no adapter yet, one is made on responseBeen and the comment
                                // section is shown.
                                responseBeen.add(0, commentEntity);
                                if (responseBeen.size() == 6) {
                                    responseBeen.remove(5);
                                }
                                if (privilegedCommentAdapter != null) {
                                    privilegedCommentAdapter.notifyDataSetChanged();
                                } else {
                                    privilegedCommentAdapter = new PrivilegedCommentAdapter(responseBeen);
                                    comment_list.setAdapter(privilegedCommentAdapter);
                                    view1.setVisibility(View.VISIBLE);
                                }

                                Tools.showTip(activity, "评论成功");
                            } else {
                                Tools.showTip(activity, "评论失败");
                            }

                        }
                    });
                }
            });
            // 自动弹出输入键盘
            final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forces the keyboard up for the input as soon as the panel opens.
            inputManager.showSoftInput(wz_inputpl, InputMethodManager.SHOW_FORCED);
            wz_inputpl.requestFocus();
        }
    }

    private void addBq() {
        // 查找fragment是否被添加了
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Looks for a fragment tagged with the emoji fragment's class name. The replace
        // transaction is committed only when none is found or the manager returns no list, so
        // repeated calls do not stack copies.
        boolean isHave = false;
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).getTag().equals(EmojiconsFragment.class.toString())) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.emojicons, emojiconsFragment, EmojiconsFragment.class.toString()).commit();
            }
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.emojicons, emojiconsFragment, EmojiconsFragment.class.toString()).commit();
        }
    }

    /**
     * 关闭表情
     */
    private void closeBq() {
        // Closes the keyboard and hides both the comment panel and the emoji grid.
        AbAppUtil.closeSoftInput(activity, wz_write_pl);
        wz_write_pl.setVisibility(View.GONE);
        emjons.setVisibility(View.GONE);
    }

    /**
     * 打开表情
     */
    private void openBq() {
        // Acts only while the grid is hidden. The keyboard close is requested first and the grid
        // appears about 100 ms later on the UI thread. The finally block runs even when the sleep
        // is interrupted, so the grid is shown in that case too.
        if (emjons.getVisibility() == View.GONE) {
            AbAppUtil.closeSoftInput(activity, wz_write_pl);
            Thread thread = new Thread() {
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }finally {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                addBq();
                                emjons.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            };
            thread.start();
        }
    }

    View.OnClickListener wzPLClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on the outside area closes the panel and grid and clears both text and hint of
            // the input.
            switch (v.getId()) {
                case R.id.wz_set_outslide:
                    closeBq();
                    TextView tv = (TextView) plPopContentView.findViewById(R.id.wz_inputpl);
                    tv.setText("");
                    tv.setHint("");
                    break;
            }
        }
    };

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // The input must be an EmojiconEditText for the cast; backspace deletes from the current
        // input through the emoji library.
        if (plPopContentView != null) {
            EmojiconEditText mEditEmojicon = (EmojiconEditText) plPopContentView.findViewById(R.id.wz_inputpl);
            EmojiconsFragment.backspace(mEditEmojicon);
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji into the comment input, but only after setWzPl has opened the
        // panel.
        if (plPopContentView != null) {
            EmojiconEditText mEditEmojicon = (EmojiconEditText) plPopContentView.findViewById(R.id.wz_inputpl);
            EmojiconsFragment.input(mEditEmojicon, emojicon);
        }
    }

    /**
     * 记录外部的购买按钮，以便同步其状态.
     */
    public static void setAdapterView(TextView textView) {
        // Stores the view in a static field, so it stays set across instances of this screen until
        // replaced.
        zstq_playnow = textView;
    }
}
