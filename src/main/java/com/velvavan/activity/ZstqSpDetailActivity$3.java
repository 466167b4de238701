/*
 * onStart shows the dialog, then one of onFailure or onSuccess runs, and onFinish hides the
 * refresh view. On status 200, onSuccess parses record, recommend_spells, guess and comments into
 * the activity's fields and builds adapters for the non-empty lists. It then styles title, price,
 * stock, discount and the pay button from the record's flags and status. For a special item still
 * in progress, it publishes a one-second interval whose ticks reach _lambda$onSuccess$0. That
 * method counts the activity's df field down and disposes the activity's connect field at the end.
 * All state lives in activity fields written through this$0.
 */
package com.velvavan.activity;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.privileged.PrivilegedCommentAdapter;
import com.velvavan.adapter.privileged.PrivilegedPushAdapter;
import com.velvavan.entity.ZstqEntity;
import com.velvavan.entity.ZstqSpDetailEntity;
import com.velvavan.entity.privileged.CommentEntity;
import com.velvavan.entity.privileged.ZstqSpDetailGroupEntity;
import com.velvavan.velvavan.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observables.ConnectableObservable;

import java.text.ParseException;
import java.util.concurrent.TimeUnit;

/**
 * Handles the detail request: fills the activity's views from the JSON, or switches between
 * failure and no-data views. The progress dialog opened in onStart is closed at the end of
 * onSuccess and in onFailure.
 */
class ZstqSpDetailActivity$3 extends OhStringCallbackListener {
    /**
     * Outer activity; every view, list, adapter and countdown field this callback reads or writes
     * is reached through it.
     */
    final ZstqSpDetailActivity this$0;

    ZstqSpDetailActivity$3(ZstqSpDetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onStart() {
        this.this$0.showProgessDialog();
    }

    @Override
    public void onFailure(int code, String content, Throwable error) {
        // 0 is View.VISIBLE and 8 is View.GONE in every setVisibility call here: a failed request
        // shows the failure view and hides the refresh view.
        this.this$0.zstqdetail_fa.setVisibility(0);
        this.this$0.nodata_resh.setVisibility(8);
        this.this$0.cancleProgessDialog();
    }

    @Override
    public void onSuccess(String content) {
        this.this$0.zstqdetail_fa.setVisibility(8);
        final JSONObject jsonObject = JSON.parseObject(content);
        // Only statuses 200 and 1033 change content; any other status just hides the failure view
        // and closes the dialog at the end.
        if (jsonObject.getInteger("status").intValue() == 200) {
            this.this$0.zstqdeail_buttom.setVisibility(0);
            // The server's current_time is kept for the push adapter and as the countdown's start,
            // so the remaining time does not depend on the device clock.
            String date = jsonObject.getString("current_time");
            this.this$0.talkId = jsonObject.getJSONObject("response").getString("adviser_id");
            JSONObject responseObject = jsonObject.getJSONObject("response");
            this.this$0.zstqSpDetailEntity = JSON.parseObject(responseObject.getJSONObject("record").toJSONString(), ZstqSpDetailEntity.class);
            this.this$0.zstqSpDetailGroupEntitylist = JSON.parseArray(responseObject.getJSONArray("recommend_spells").toJSONString(), ZstqSpDetailGroupEntity.class);
            this.this$0.init_Group();
            this.this$0.title_content.setText(this.this$0.zstqSpDetailEntity.getCategory_name() + "");
            this.this$0.pushGodsEntitys = JSON.parseArray(responseObject.getJSONArray("guess").toJSONString(), ZstqEntity.class);
            // An adapter is built only for a non-empty guess list; when the list is empty, view2
            // is hidden and sptuj is left untouched.
            if (this.this$0.pushGodsEntitys.size() > 0) {
                this.this$0.view2.setVisibility(0);
                this.this$0.spPullAdapter = new PrivilegedPushAdapter(this.this$0.pushGodsEntitys);
                this.this$0.spPullAdapter.setDate(date);
                this.this$0.sptuj.setAdapter(this.this$0.spPullAdapter);
            } else {
                this.this$0.view2.setVisibility(8);
            }
            this.this$0.responseBeen = JSON.parseArray(responseObject.getJSONArray("comments").toJSONString(), CommentEntity.class);
            if (this.this$0.responseBeen.size() > 0) {
                this.this$0.view1.setVisibility(0);
                this.this$0.privilegedCommentAdapter = new PrivilegedCommentAdapter(this.this$0.responseBeen);
                this.this$0.comment_list.setAdapter(this.this$0.privilegedCommentAdapter);
            } else {
                this.this$0.view1.setVisibility(8);
            }
            if (this.this$0.zstqSpDetailEntity != null) {
                this.this$0.isFinsh = this.this$0.zstqSpDetailEntity.isBuy_on();
                // A non-zero cut price puts a red prefix before the title, e.g. cut 5 and title X
                // give "下单立减5元 X". The span covers indexes 0 to 6 ("下单立减5元"), so the space and the
                // title keep the default colour; 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                if (Integer.valueOf(this.this$0.zstqSpDetailEntity.getCut_price()).intValue() != 0) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("下单立减" + this.this$0.zstqSpDetailEntity.getCut_price() + "元 " + this.this$0.zstqSpDetailEntity.getTitle());
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F91117")), 0, ("下单立减" + this.this$0.zstqSpDetailEntity.getCut_price() + "元").length(), 33);
                    this.this$0.zstqdeail_title.setText(spannableStringBuilder);
                } else {
                    this.this$0.zstqdeail_title.setText(this.this$0.zstqSpDetailEntity.getTitle() + "");
                }
                // The "￥" prefix shifts every price index by one. For "19.90" the point is at
                // index 2, so the 14dp span covers indexes 3 to 6 of "￥19.90", which is ".90". A
                // price starting with "." gives index 0 and takes the else branch.
                if (this.this$0.zstqSpDetailEntity.getPrice().indexOf(".") > 0) {
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder("￥" + this.this$0.zstqSpDetailEntity.getPrice());
                    spannableStringBuilder2.setSpan(new AbsoluteSizeSpan((int) AbViewUtil.dip2px(this.this$0.activity, 14.0f)), this.this$0.zstqSpDetailEntity.getPrice().indexOf(".") + 1, this.this$0.zstqSpDetailEntity.getPrice().length() + 1, 33);
                    this.this$0.zstq_sp_jg.setText(spannableStringBuilder2);
                } else {
                    // A price without a point is parsed as a double and truncated: "20" shows
                    // "￥20".
                    this.this$0.zstq_sp_jg.setText("￥" + ((int) Double.parseDouble(this.this$0.zstqSpDetailEntity.getPrice())));
                }
                this.this$0.zstq_sp_origin_price.setText("￥" + this.this$0.zstqSpDetailEntity.getOrigin_price());
                // 16 is Paint.STRIKE_THRU_TEXT_FLAG; it is added to the existing paint flags.
                this.this$0.zstq_sp_origin_price.getPaint().setFlags(this.this$0.zstq_sp_origin_price.getPaint().getFlags() | 16);
                this.this$0.setSlider(this.this$0.zstqSpDetailEntity.getPics(), null);
                this.this$0.zstq_store.setSelected(this.this$0.zstqSpDetailEntity.isStore_on());
                // A positive remaining count shows e.g. "剩3件"; zero or less hides the label.
                if (this.this$0.zstqSpDetailEntity.getRemain_count() > 0) {
                    this.this$0.zstq_recount.setText("剩" + this.this$0.zstqSpDetailEntity.getRemain_count() + "件");
                } else {
                    this.this$0.zstq_recount.setVisibility(8);
                }
                // A discount of 8.5 shows "8.5折"; exactly 0.0 hides the label.
                if (this.this$0.zstqSpDetailEntity.getDiscount() != 0.0d) {
                    this.this$0.zstq_sp_z.setText(this.this$0.zstqSpDetailEntity.getDiscount() + "折");
                } else {
                    this.this$0.zstq_sp_z.setVisibility(8);
                }
                this.this$0.readcount.setText("浏览" + " • " + this.this$0.zstqSpDetailEntity.getViews_count());
                // When isspell_products is 1, the button shows only the price; any other value
                // appends "立即支付".
                if (this.this$0.isspell_products != 1) {
                    this.this$0.playnow.setText("￥" + this.this$0.zstqSpDetailEntity.getPrice() + " 立即支付");
                } else {
                    this.this$0.playnow.setText("￥" + this.this$0.zstqSpDetailEntity.getPrice() + " ");
                }
                // Sold out with nothing left: if desire_on is set, the button keeps the price text
                // but is disabled and grey. Otherwise it turns yellow with "还想要" and the group
                // button is hidden.
                if (this.this$0.zstqSpDetailEntity.getRemain_count() < 1 && this.this$0.zstqSpDetailEntity.isSold_out()) {
                    if (this.this$0.zstqSpDetailEntity.isDesire_on()) {
                        if (this.this$0.isspell_products != 1) {
                            this.this$0.playnow.setText("￥" + this.this$0.zstqSpDetailEntity.getPrice() + " 立即支付");
                        } else {
                            this.this$0.playnow.setText("￥" + this.this$0.zstqSpDetailEntity.getPrice() + " ");
                        }
                        this.this$0.playnow.setEnabled(false);
                        this.this$0.playnow.setBackgroundResource(android.R.color.darker_gray);
                    } else {
                        this.this$0.good_buy_tv.setBackgroundColor(this.this$0.getResources().getColor(R.color.yellow));
                        this.this$0.playnow.setText("还想要");
                        this.this$0.good_group_dtv.setVisibility(8);
                        this.this$0.playnow.setBackgroundColor(this.this$0.getResources().getColor(R.color.yellow));
                    }
                }
                // A countdown starts only for a special item whose status is "progressing"; the
                // category title is cleared and the centre view shown instead.
                if (this.this$0.zstqSpDetailEntity.isSpecial_on() && this.this$0.zstqSpDetailEntity.getStatus().equals("progressing")) {
                    this.this$0.title_content.setText("");
                    this.this$0.text_center.setVisibility(0);
                    try {
                        // df is the milliseconds from server time to closing time, both parsed
                        // with sf; closing exactly one day later gives 86,400,000.
                        this.this$0.df = this.this$0.sf.parse(this.this$0.zstqSpDetailEntity.getClosing_time()).getTime() - this.this$0.sf.parse(date).getTime();
                        // A new timer starts only when none exists or the last one was disposed,
                        // so a repeated success does not add a second ticker. connect starts the
                        // interval, and its first emission comes one second later, after the
                        // subscriber is attached.
                        if (this.this$0.connect == null || (this.this$0.connect != null && this.this$0.connect.isDisposed())) {
                            ConnectableObservable<Long> publish = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).publish();
                            this.this$0.connect = publish.connect();
                            publish.subscribe(ZstqSpDetailActivity$3$$Lambda$1.lambdaFactory$(this));
                        }
                    } catch (ParseException e) {
                        // If either time fails to parse, no timer starts and df keeps its previous
                        // value.
                        e.printStackTrace();
                    }
                } else if (!this.this$0.zstqSpDetailEntity.isSpecial_on() && this.this$0.zstqSpDetailEntity.getStatus().equals("progressing")) {
                    this.this$0.title_content.setText(this.this$0.zstqSpDetailEntity.getCategory_name());
                    this.this$0.text_center.setVisibility(8);
                }
                // Any status other than "progressing" marks the item as ended: the countdown area
                // is hidden, "已结束" is shown and the button defaults to yellow "还想要".
                if (!this.this$0.zstqSpDetailEntity.getStatus().equals("progressing")) {
                    this.this$0.text_center.setVisibility(8);
                    this.this$0.zstq_time.setVisibility(0);
                    this.this$0.zstq_time.setText("已结束");
                    this.this$0.playnow.setBackgroundColor(this.this$0.getResources().getColor(R.color.yellow));
                    this.this$0.playnow.setText("还想要");
                    if (this.this$0.zstqSpDetailEntity.isDesire_on()) {
                        if (this.this$0.isspell_products != 1) {
                            this.this$0.playnow.setText("￥" + this.this$0.zstqSpDetailEntity.getPrice() + " 立即支付");
                        } else {
                            this.this$0.playnow.setText("￥" + this.this$0.zstqSpDetailEntity.getPrice() + " ");
                        }
                        // If desire_on is set, the same LayoutParams object, set to 0×0, is given
                        // to three views to collapse them. The image views are then shown and the
                        // button is disabled with the price text.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.this$0.good_buy_tv.getLayoutParams();
                        layoutParams.height = 0;
                        layoutParams.width = 0;
                        this.this$0.good_buy_tv.setLayoutParams(layoutParams);
                        this.this$0.guoup_good_linar.setLayoutParams(layoutParams);
                        this.this$0.good_group_dtv.setLayoutParams(layoutParams);
                        this.this$0.good_buy_tv.setBackgroundColor(this.this$0.getResources().getColor(R.color.red));
                        this.this$0.imgView.setVisibility(0);
                        this.this$0.iamgview_linear.setVisibility(0);
                        this.this$0.playnow.setEnabled(false);
                        this.this$0.playnow.setBackgroundResource(android.R.color.darker_gray);
                    }
                }
            }
        } else if (jsonObject.getInteger("status").intValue() == 1033) {
            // Status 1033 shows the no-data view and hides the share button and the content views
            // tv, view3 and view4.
            this.this$0.no_data.setVisibility(0);
            this.this$0.tv.setVisibility(8);
            this.this$0.zstq_share.setVisibility(8);
            this.this$0.view3.setVisibility(8);
            this.this$0.view4.setVisibility(8);
        }
        // Closing the dialog here covers status 200, status 1033 and any other status.
        this.this$0.cancleProgessDialog();
    }

    // Called once per second: counts the remaining time down and shows it
    final void _lambda$onSuccess$0(Long aLong) throws Exception {
        // The 1000 ms subtraction comes before display, so the first tick, one second after start,
        // already shows one second less.
        this.this$0.df = this.this$0.df - 1000;
        // Under one second left, the display is set to zeros and the labels are hidden. Disposing
        // connect stops the interval, so no further ticks arrive.
        if (this.this$0.df < 1000) {
            this.this$0.tv_time.setText("0天0时0分0秒");
            this.this$0.image1.setVisibility(8);
            this.this$0.zstq_time.setVisibility(8);
            this.this$0.connect.dispose();
            return;
        }
        // Each unit is what remains after the larger ones are removed: df 90,061,000 gives 1 day,
        // 1 hour, 1 minute and 1 second, shown as "1天1时1分1秒".
        long days = this.this$0.df / 1000 / 60 / 60 / 24;
        long hours = (this.this$0.df - 24 * days * 1000 * 60 * 60) / 1000 / 60 / 60;
        long minutes = (this.this$0.df - 24 * days * 1000 * 60 * 60 - 1000 * hours * 60 * 60) / 1000 / 60;
        long seconds = (this.this$0.df - 24 * days * 1000 * 60 * 60 - 1000 * hours * 60 * 60 - 1000 * minutes * 60) / 1000;
        this.this$0.tv_time.setText(days + "天" + hours + "时" + minutes + "分" + seconds + "秒");
        String time = days + "天";
        // The short label uses the largest non-zero unit: days if at least one, e.g. "1天".
        // Otherwise hours, e.g. "3小时", then minutes, e.g. "5分钟", else seconds, e.g. "42秒". It is
        // shown as "剩" plus that unit.
        if (days < 1 && hours > 0) {
            time = hours + "小时";
        } else if (days >= 1 || hours >= 1 || minutes <= 0) {
            if (days < 1 && hours < 1 && minutes < 1) {
                time = seconds + "秒";
            }
        } else {
            time = minutes + "分钟";
        }
        this.this$0.zstq_time.setVisibility(0);
        this.this$0.zstq_time.setText("剩" + time);
    }

    @Override
    public void onFinish() {
        this.this$0.nodata_resh.setVisibility(8);
    }
}
