/*
 * Binds a list of ZstqEntity records into product cards in a RecyclerView and handles each card's
 * clicks. onBindViewHolder fills the image, title, discount, price, stock, sale progress and a
 * countdown. The countdown runs from the entity's closing time to the adapter-wide date string.
 * The action button is first reset to the defaults the ViewHolder captured at inflation, then
 * changed in turn by the type, sold-out, finishing and reservation checks, so a later check wins.
 * setDate and setType change only later binds, so they must be called before the list is bound or
 * refreshed.
 */
package com.velvavan.adapter.privileged;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.Login;
import com.velvavan.activity.ZstqSpDetailActivity;
import com.velvavan.app.AppApplication;
import com.velvavan.entity.ZstqEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 商品列表Adapter
 */
public class ZstqSpAdapter extends RecyclerView.Adapter<ZstqSpAdapter.ViewHolder> {
    /**
     * The only value the shown code tests for is 2. It relabels the button as a sale reminder and
     * makes a button click post a reservation instead of opening the detail screen. The value is
     * also forwarded to the detail screen as the "type" extra.
     */
    private int type = -1;
    /**
     * Reference time in "yyyy-MM-dd HH:mm:ss" form. When it is empty, binding skips the countdown
     * block, so the countdown views keep whatever visibility they last had. Clicks copy it onto
     * the entity as its current time.
     */
    private String date;
    /**
     * Parses both the closing time and the date in the same default time zone, so their difference
     * stays consistent.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private List<ZstqEntity> zstqEntitys;
    /**
     * Created lazily from the first parent's context and then reused for every later holder.
     */
    private RequestManager glide;
    private ViewHolder viewHolder;

    /**
     * The list is kept by reference; getItemCount and binding read it directly, so a caller that
     * changes it must notify the adapter.
     */
    public ZstqSpAdapter(List<ZstqEntity> zstqEntitys) {
        this.zstqEntitys = zstqEntitys;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zstq_splayout, parent, false));
        if (glide == null) {
            glide = Glide.with(parent.getContext());
        }
        viewHolder.setIsRecyclable(true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ZstqEntity zstqEntity = zstqEntitys.get(position);


        // 重置图片高度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.img.getLayoutParams();
        // The image height is half the first value from Tools.getScreenWH. For example, 1080 gives
        // 540, whatever the picture's own size.
        layoutParams.height = (int) (Tools.getScreenWH(AppApplication.mAppApplication)[0] * 0.5);
        holder.img.setLayoutParams(layoutParams);

        // An entity with no pictures shows the placeholder instead of an image.
        if (zstqEntity.getPics().size() > 0)
            glide.load(zstqEntitys.get(position).getPics().get(0)).placeholder(R.color.gray).into(holder.img);
        else
            glide.load((String) null).placeholder(R.color.gray).into(holder.img);

        // 标题
        if (zstqEntity.getCut_price() != 0) {
            // Only the prefix up to "元" is red; the span end is the prefix length. For example, a
            // cut price that prints as 5 gives "下单立减5元", which has length 6, so the span covers
            // characters 0 to 6 and leaves the space and the title uncoloured.
            SpannableStringBuilder ss = new SpannableStringBuilder("下单立减" + zstqEntity.getCut_price() + "元 " + zstqEntity.getTitle());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F91117")), 0, ("下单立减" + zstqEntity.getCut_price() + "元").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.zstq_sp_title.setText(ss);
        } else {
            holder.zstq_sp_title.setText(zstqEntity.getTitle());
        }

        // 折扣
        if (zstqEntity.getDiscount() != 0) {
            holder.zstq_sp_z.setVisibility(View.VISIBLE);
            holder.zstq_sp_z.setText(zstqEntity.getDiscount() + "折");
        } else {
            holder.zstq_sp_z.setVisibility(View.GONE);
        }
        if (AbStrUtil.isEmpty(zstqEntity.getDiscount() + "")) {
            holder.zstq_sp_z.setVisibility(View.GONE);
        }

        // 价格
        if (zstqEntity.getPrice().indexOf(".") > 0) {
            // The "￥" sign shifts every index by one, so the dot's index in the price plus one
            // lands on the dot in the built text. For example, "12.50" has its dot at index 2; the
            // span runs from 3 to 6 and shrinks ".50" to 14dp.
            SpannableStringBuilder ss = new SpannableStringBuilder("￥" + zstqEntity.getPrice());
            ss.setSpan(new AbsoluteSizeSpan((int) AbViewUtil.dip2px(holder.itemView.getContext(), 14)), zstqEntity.getPrice().indexOf(".") + 1, zstqEntity.getPrice().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.zstq_sp_jg.setText(ss);
        } else {
            // Runs when the price has no dot or starts with one, and the cast drops any fraction.
            // For example, "12" shows "￥12" and ".5" shows "￥0". A non-numeric price makes
            // parseDouble throw.
            holder.zstq_sp_jg.setText("￥" + (int) Double.parseDouble(zstqEntity.getPrice()));
        }

        holder.zstq_sp_origin_price.setText("￥" + zstqEntity.getOrigin_price());
        // Paint.setFlags replaces the paint's whole flag set with strike-through alone.
        holder.zstq_sp_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.zstq_recount.setText("仅剩" + zstqEntity.getRemain_count() +
                "件");
        // The same sale_percent value drives both the bar and the "已售N%" label.
        holder.progress_bar1.setProgress(zstqEntity.getSale_percent());
        holder.progress_tv.setText("已售" + zstqEntity.getSale_percent() + "%");

        // 售完后隐藏剩余数量
        if (zstqEntity.getRemain_count() < 1) {
            // Both branches set visibility because recycled holders may still carry the state of
            // another item.
            holder.zstq_recount.setVisibility(View.GONE);
            holder.image1.setVisibility(View.GONE);
        } else {
            holder.zstq_recount.setVisibility(View.VISIBLE);
            holder.image1.setVisibility(View.VISIBLE);
        }

        // 结束日期
        if (!AbStrUtil.isEmpty(date)) {
            try {
                // The difference is in milliseconds and is negative once the closing time has
                // passed.
                long diff = dateTimeFormat.parse(zstqEntity.getClosing_time()).getTime()
                        - dateTimeFormat.parse(date).getTime();

                // Integer division splits the difference into units. For example, 90,061,000 ms
                // gives day 1, hour 1, min 1 and s 1, and 3,725,000 ms gives day 0, hour 1, min 2
                // and s 5.
                long day = diff / 1000 / 60 / 60 / 24;
                long hour = (diff - day * 24 * 1000 * 60 * 60) / 1000 / 60 / 60;
                long min = (diff - day * 24 * 1000 * 60 * 60 - hour * 1000 * 60 * 60) / 1000 / 60;
                long s = (diff - day * 24 * 1000 * 60 * 60 - hour * 1000 * 60 * 60 - min * 1000 * 60) / 1000;

                // The label uses the largest non-zero unit: any whole day shows days only ("1天");
                // otherwise hours, then minutes, then seconds. The second example above reads
                // "1小时".
                String title = day + "天";
                if (day < 1 && hour > 0) {
                    title = hour + "小时";
                } else if (day < 1 && hour < 1 && min > 0) {
                    title = min + "分钟";
                } else if (day < 1 && hour < 1 && min < 1) {
                    title = s + "秒";
                }

                // The label is shown only while more than one second remains; a past or nearly
                // reached closing time hides it and its icon.
                if (diff > 1000) {
                    holder.zstq_time.setVisibility(View.VISIBLE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.zstq_time.setText("剩" + title);
                } else {
                    holder.zstq_time.setVisibility(View.GONE);
                    holder.image.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                // An unparsable date leaves the countdown views as the previous bind left them.
                e.printStackTrace();
            }
        }

        // The button is restored to its inflated text, background and enabled state first, because
        // the checks below only change it in some cases and holders are reused.
        holder.zstq_playnow.setEnabled(true);
        holder.zstq_playnow.setText(holder.playnowText);
        holder.zstq_playnow.setBackgroundDrawable(holder.playnowBackground);

        // 预订处理
        if (type == 2) {
            // This changes only the label; the button stays enabled unless the reservation check
            // below disables it.
            holder.zstq_playnow.setText("开售提醒");
        }

        // 售罄处理
        if (zstqEntity.getRemain_count() < 1 && zstqEntity.isSold_out()) {
            // Sold out needs both a remaining count below 1 and the sold_out flag. If the user
            // already asked for the item again (desire_on), the button goes blank and disabled.
            holder.zstq_playnow.setText("还想要");
            holder.zstq_playnow.setBackgroundResource(R.drawable.shape_yellow);
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setImageResource(R.drawable.hassaleout);

            // 点击了还想要
            if (zstqEntity.isDesire_on()) {
                holder.zstq_playnow.setText("");
                holder.zstq_playnow.setEnabled(false);
                holder.zstq_playnow.setBackgroundResource(R.drawable.upload_end);
            }
        }

        // 已结束处理
        if (zstqEntity.getStatus().equals("finishing")) {
            // Runs after the sold-out check, so an item that is both sold out and "finishing" ends
            // with the hasend badge.
            holder.zstq_playnow.setText("还想要");
            holder.zstq_playnow.setBackgroundResource(R.drawable.shape_yellow);
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setImageResource(R.drawable.hasend);

            // 点击了还想要
            if (zstqEntity.isDesire_on()) {
                holder.zstq_playnow.setText("");
                holder.zstq_playnow.setEnabled(false);
                holder.zstq_playnow.setBackgroundResource(R.drawable.upload_end);
            }
        }

        // 预订处理
        if (!zstqEntity.isPublished() && zstqEntity.isReservation_on()) {
            // Runs last, so an unpublished item with a reservation already placed is always
            // disabled and gray. It keeps its label, for example "开售提醒" when type is 2.
            holder.zstq_playnow.setEnabled(false);
            holder.zstq_playnow.setBackgroundResource(R.drawable.shape_deep_gray);
        }

        // The entity gets the adapter's date before it goes into the intent, so the detail screen
        // counts down from the same moment. The context must be an Activity for the shared-element
        // transition named "trantion_img". The button is then handed to ZstqSpDetailActivity
        // through a static call.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(holder.itemView.getContext(), ZstqSpDetailActivity.class);
            zstqEntity.setCurrent_time(date);
            intent.putExtra("id",zstqEntitys.get(position).getId()+"");
            intent.putExtra("buy_on", zstqEntitys.get(position).isBuy_on());
            intent.putExtra("type", type);
            intent.putExtra("ZstqEntity", zstqEntitys.get(position));
            holder.itemView.getContext().startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) holder.itemView.getContext(), holder.img, "trantion_img").toBundle());
            ZstqSpDetailActivity.setAdapterView(holder.zstq_playnow);
        });

        // 立即购买 开售提醒 还想要
        holder.zstq_playnow.setOnClickListener(view -> {
            // This branch tests the status or the sold_out flag alone, without the remaining-count
            // check that binding uses, and sends a "want it again" request.
            if (zstqEntitys.get(position).getStatus().equals("finishing") || zstqEntitys.get(position).isSold_out()) {
                // Nothing is sent unless Login.checkLogin returns true.
                if (Login.checkLogin(holder.itemView.getContext())) {
                    OhHttpParams ohHttpParams = new OhHttpParams();
                    ohHttpParams.put("item_id", zstqEntitys.get(position).getId() + "");
                    ohHttpParams.put("type", "Privilege::Product");
                    RequestInfo.postWantTo(holder.itemView.getContext(), ohHttpParams, new OhStringCallbackListener() {
                        @Override
                        public void onSuccess(String rep) {
                            JSONObject jo = JSON.parseObject(rep);
                            /**
                             * 提交成功
                             * 系统返回状态
                             */
                            if (jo.getInteger("status") == 200 && jo.getJSONObject("response").getBoolean("status")) {
                                Tools.showTip(holder.itemView.getContext(), "已将心仪的它加入愿望清单，它可能还会再次上架哦！记得随时来看看");
                                holder.zstq_playnow.setText("");
                                holder.zstq_playnow.setEnabled(false);
                                holder.zstq_playnow.setBackgroundResource(R.drawable.upload_end);
                            } else {
                                Tools.showTip(holder.itemView.getContext(), "提交失败");
                            }
                        }

                        // Failures and the finish callback do nothing, so the button keeps its
                        // current state.
                        @Override
                        public void onFailure(int status, String msg, Throwable error) {
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                }
            } else {

                /**
                 * type为2时提交开售提醒
                 */
                if (type == 2) {
                    // Posts a sale reminder. On success the button gets the same disabled gray
                    // look that binding gives a reserved, unpublished item.
                    if (Login.checkLogin(holder.itemView.getContext())) {
                        OhHttpParams ohHttpParams = new OhHttpParams();
                        ohHttpParams.put("item_id", zstqEntitys.get(position).getId() + "");
                        ohHttpParams.put("type", "Privilege::Product");
                        RequestInfo.postReservations(holder.itemView.getContext(), ohHttpParams, new OhStringCallbackListener() {
                            @Override
                            public void onSuccess(String rep) {
                                JSONObject jo = JSON.parseObject(rep);
                                /**
                                 * 提交成功
                                 * 系统返回状态
                                 */
                                if (jo.getInteger("status") == 200 && jo.getJSONObject("response").getBoolean("status")) {
                                    Tools.showTip(holder.itemView.getContext(), "已将心仪的它加入愿望清单，记得将它领回家");
                                    holder.zstq_playnow.setText("开售提醒");
                                    holder.zstq_playnow.setEnabled(false);
                                    holder.zstq_playnow.setBackgroundResource(R.drawable.shape_deep_gray);
                                } else {
                                    Tools.showTip(holder.itemView.getContext(), "提交失败");
                                }
                            }

                            @Override
                            public void onFailure(int status, String msg, Throwable error) {
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                    }

                } else {
                    // For other types the button acts like a click on the whole card and opens the
                    // detail screen.
                    Intent intent = new Intent(holder.itemView.getContext(), ZstqSpDetailActivity.class);
                    zstqEntity.setCurrent_time(date);
                    intent.putExtra("id", zstqEntitys.get(position).getId() + "");
                    intent.putExtra("buy_on", zstqEntitys.get(position).isBuy_on());
                    intent.putExtra("type", type);
                    intent.putExtra("ZstqEntity", zstqEntitys.get(position));
                    holder.itemView.getContext().startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) holder.itemView.getContext(), holder.img, "trantion_img").toBundle());
                    ZstqSpDetailActivity.setAdapterView(holder.zstq_playnow);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return zstqEntitys.size();
    }

    /**
     * Caches the card's views once per inflation so binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public TextView zstq_sp_title;
        public TextView zstq_sp_z;
        public TextView zstq_sp_jg;
        public TextView zstq_sp_origin_price;
        public Button zstq_playnow;
        private CharSequence playnowText;
        private Drawable playnowBackground;
        public TextView zstq_recount;
        public TextView zstq_time;
        private ProgressBar progress_bar1;
        public ImageView status;
        public TextView progress_tv;
        public ImageView image;
        public ImageView image1;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.zstq_sp_img);
            zstq_sp_title = (TextView) itemView.findViewById(R.id.zstq_sp_title);
            zstq_sp_z = (TextView) itemView.findViewById(R.id.zstq_sp_z);
            zstq_sp_jg = (TextView) itemView.findViewById(R.id.zstq_sp_jg);
            zstq_sp_origin_price = (TextView) itemView.findViewById(R.id.zstq_sp_origin_price);
            zstq_playnow = (Button) itemView.findViewById(R.id.zstq_playnow);
            // The button's text and background are captured here, before any bind changes them;
            // binding restores them on every reuse.
            playnowText = zstq_playnow.getText();
            playnowBackground = zstq_playnow.getBackground();
            zstq_recount = (TextView) itemView.findViewById(R.id.zstq_recount);
            zstq_time = (TextView) itemView.findViewById(R.id.zstq_time);
            progress_bar1 = (ProgressBar) itemView.findViewById(R.id.progress_bar1);
            status = (ImageView) itemView.findViewById(R.id.status);
            progress_tv = (TextView) itemView.findViewById(R.id.progress_tv);
            // This id comes from com.wjabase.R, unlike the other lookups, which use the app's own
            // R.
            image = (ImageView) itemView.findViewById(com.wjabase.R.id.image);
            image1 = (ImageView) itemView.findViewById(R.id.image1);
        }
    }
}
