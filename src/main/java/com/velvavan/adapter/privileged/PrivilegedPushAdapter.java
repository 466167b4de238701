/*
 * Binds a list of ZstqEntity items into RecyclerView cards, each showing an image, title, discount
 * badge, price, stock left, struck-through original price and a countdown; tapping a card opens
 * ZstqSpDetailActivity. When isLoadMore is true, one footer row built from a ReshView is added
 * after the last item, so getItemCount, getItemViewType and onCreateViewHolder must agree on that
 * extra position. The countdown compares each item's closing time with the string given to
 * setDate, and both are parsed with the shared sf format. The type and date values are also
 * forwarded to the detail screen. Callers set isLoadMore, date and type before binding, because
 * binding reads them.
 */
package com.velvavan.adapter.privileged;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.ZstqSpDetailActivity;
import com.velvavan.entity.ZstqEntity;
import com.velvavan.my.ReshView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PrivilegedPushAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; later changes to the list appear once the caller notifies the adapter.
     */
    private List<ZstqEntity> zstqEntitys;
    /**
     * Sent unchanged as the "type" extra to the detail screen; it stays -1 unless setType is
     * called.
     */
    private int type = -1;
    /**
     * Holds the most recently created card holder; each new card holder replaces it.
     */
    private  ViewHolder viewHolder;
    /**
     * Parses both the closing time and the date string; if either string does not match this
     * pattern, the countdown is hidden.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public PrivilegedPushAdapter(List<ZstqEntity> zstqEntitys){
        this.zstqEntitys = zstqEntitys;

    }
    private  RequestManager glide;
    /**
     * When true, an extra footer row sits at index zstqEntitys.size().
     */
    public boolean isLoadMore=false;
    /**
     * The reference time for every countdown; it is also written into the entity when a card is
     * tapped.
     */
    private String date;

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Created from the first parent's context and reused by every later bind.
        if (glide==null){
            glide = Glide.with(parent.getContext());
        }
        RecyclerView.ViewHolder holder;
        // Only the footer position returns a non-zero view type, so this branch builds the footer
        // and every other type inflates a card.
        if (viewType != 0 && isLoadMore) {
            holder =
                    new FootViewHolder(
                            //引入上拉 加载的效果。
                            new ReshView (
                                    parent.getContext ()
                            )
                    );
        } else {
            viewHolder =  new ViewHolder (LayoutInflater.from (parent.getContext ()).inflate (R.layout.privilegedpush_item_layout,parent,false));
            holder= viewHolder;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With isLoadMore set and 4 items, position 4 returns 1 (footer) and positions 0–3 return
        // 0 (cards).
        return isLoadMore &&position==zstqEntitys.size()?1:0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyholder, final int position) {
        if (recyholder instanceof ViewHolder){
            final ViewHolder holder = (ViewHolder) recyholder;
            final ZstqEntity zstqEntity = zstqEntitys.get(position);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.img.getLayoutParams();

            // The image height is set to half of the first value from Tools.getScreenWH on every
            // bind.
            layoutParams.height = (int)(Tools.getScreenWH(holder.itemView.getContext())[0]*0.5);

            holder.img.setLayoutParams(layoutParams);
            holder.tv.setText("浏览 • "+ zstqEntity.getViews_count());
            glide.load(zstqEntitys.get(position).getPic()).error(R.drawable.loading).into(holder.img);
            holder.zstq_sp_title.setText(zstqEntity.getTitle());
            // A discount of 0 hides the badge; any other value shows it with the 折 suffix.
            if (zstqEntity.getDiscount()!=0){
                holder.zstq_sp_z.setVisibility(View.VISIBLE);
                holder.zstq_sp_z.setText(zstqEntity.getDiscount()+"折");
            }else{
                holder.zstq_sp_z.setVisibility(View.GONE);
            }
            if(AbStrUtil.isEmpty(zstqEntity.getDiscount()+"")){
                holder.zstq_sp_z.setVisibility(View.GONE);
            }

            // A dot after the first character enlarges the decimal part: for price "12.50" the
            // builder holds "￥12.50", the span runs from 3 to 6, and ".50" is drawn at 14dp. The
            // +1 offsets account for the leading ￥.
            if(zstqEntity.getPrice().indexOf(".")>0){
                SpannableStringBuilder ss = new SpannableStringBuilder("￥"+zstqEntity.getPrice());
                ss.setSpan(
                        new AbsoluteSizeSpan((int)AbViewUtil.dip2px(holder.itemView.getContext(), 14))
                        , zstqEntity.getPrice().indexOf(".")+1, zstqEntity.getPrice().length()+1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.zstq_sp_jg.setText(ss);
            }else{
                // With no dot past index 0, the price is parsed and truncated to an int, so "99"
                // shows "￥99". A non-numeric price throws NumberFormatException here.
                holder.zstq_sp_jg.setText("￥"+(int)(Double.parseDouble(zstqEntity.getPrice()))+"");
            }
            holder.zstq_recount.setText("剩"+zstqEntity.getRemain_count()+"件");
            holder.zstq_sp_origin_price.setText("￥"+zstqEntity.getOrigin_price());
            // OR-ing the flag adds the strike-through and keeps the paint's existing flags.
            holder.zstq_sp_origin_price.getPaint().setFlags(holder.zstq_sp_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.itemView.setOnClickListener (
                    v ->{
                        Intent intent = new Intent(holder.itemView.getContext(),ZstqSpDetailActivity.class);
                        // The date is written into the entity before the entity goes into the
                        // Intent, so the detail screen receives it with current_time set.
                        zstqEntity.setCurrent_time(date);
                        // Reads the list at click time using the position captured at bind.
                        intent.putExtra("id", zstqEntitys.get(position).getId()+"");
                        intent.putExtra("buy_on", zstqEntitys.get(position).isBuy_on());
                        intent.putExtra("type", type);
                        intent.putExtra("ZstqEntity",zstqEntitys.get(position));
                        holder.itemView.getContext().startActivity(intent);
                    }
            );

            // special_on decides visibility first; the status and countdown steps below can still
            // change the view.
            if(!zstqEntity.isSpecial_on()){
                holder.zstq_time.setVisibility(View.GONE);
            }else{
                holder.zstq_time.setVisibility(View.VISIBLE);
            }
            // Any status other than "progressing" shows 已结束. When date is non-empty, each branch
            // below either overwrites this text or hides the view.
            if(!zstqEntity.getStatus().equals("progressing")){
                holder.zstq_time.setText("已结束");
            }else{
                holder.zstq_time.setText("");
            }
            if(!AbStrUtil.isEmpty(date)){
                try {
                    if ("".equals(zstqEntity.getClosing_time())){
                        holder.zstq_time.setVisibility(View.GONE);
                    }else{
                        // d is the number of milliseconds from date to the closing time.
                        long d = sf.parse(zstqEntity.getClosing_time()).getTime()-sf.parse(date).getTime();
                        // Splits d into whole days, then hours, minutes and seconds of the
                        // remainder. For example, d = 9,000,000 gives day 0, h 2, m 30, s 0.
                        long day = d/1000/60/60/24;//天
                        long h = (d - day*24*1000*60*60)/1000/60/60;//小时
                        long m = (d -(day*24*1000*60*60) - h* 1000*60*60)/1000/60;//分钟
                        long s = (d -(day*24*1000*60*60)- h* 1000*60*60- m*1000*60)/1000;//秒
                        String timestr = day+"天";
                        // Shows only the largest non-zero unit: the 9,000,000 ms example gives
                        // "2小时", while one day or more shows days alone.
                        if(day<1 &&h>0 ){
                            timestr =h+"小时";
                        }else if (day<1 &&h<1 && m>0){
                            timestr =m+"分钟";
                        }else if (day<1 &&h<1 && m<1 ){
                            timestr =s+"秒";
                        }
                        // A second or less remaining, or a closing time already past, hides the
                        // countdown.
                        if(d>1000){
                            holder.zstq_time.setText("剩"+timestr);
                        }else{
                            holder.zstq_time.setVisibility(View.GONE);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // An unparseable closing time or date hides the countdown instead of showing
                    // stale text.
                    holder.zstq_time.setVisibility(View.GONE);
                }
            }
        }else{
            FootViewHolder holder =(FootViewHolder)recyholder;
            // The load-more footer is hidden while the list has fewer than 3 items.
            if (zstqEntitys.size()<3){
                holder.itemView.setVisibility(View.GONE);
            }else{
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer when isLoadMore is true.
        return isLoadMore ? zstqEntitys.size()+1:zstqEntitys.size();
    }


    /**
     * Wraps the ReshView created in onCreateViewHolder; it needs no view lookups.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the card's child views once per inflated row, so binds only set their contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView img,status;
        public TextView zstq_sp_title,zstq_recount,zstq_sp_jg,tv,zstq_sp_origin_price;
        public TextView zstq_sp_z,zstq_time;
        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView)itemView.findViewById(R.id.zstq_sp_img);
            zstq_sp_title = (TextView)itemView.findViewById(R.id.zstq_sp_title);;
            zstq_sp_z = (TextView)itemView.findViewById(R.id.zstq_sp_z);;
            zstq_recount = (TextView)itemView.findViewById(R.id.zstq_recount);;
            zstq_sp_jg = (TextView)itemView.findViewById(R.id.zstq_sp_jg);;
            zstq_sp_origin_price =  (TextView)itemView.findViewById(R.id.zstq_sp_origin_price);;
            zstq_time = (TextView)itemView.findViewById(R.id.zstq_time);
            status = (ImageView)itemView.findViewById(R.id.status);
            tv = (TextView)itemView.findViewById(R.id.tv);


        }
    }

}
