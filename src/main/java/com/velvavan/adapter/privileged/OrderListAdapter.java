/*
 * Binds a list of DdEntity orders to RecyclerView rows and draws each row one of two ways:
 * recharge orders (order_type 2), and all other orders, which show product fields. For each row it
 * picks the status texts, colours and action button from the status code. For unpaid orders it
 * works out the minutes left in a 30-minute payment window from OrderListActivity.current_time and
 * the order's created_at. A tap on the action button goes, by the button's current text, to a
 * repurchase screen, the payment screen or the host's DialogInterface callback. A tap on the row
 * first writes type and position into static fields of OrderListActivity, then opens a detail
 * screen.
 */
package com.velvavan.adapter.privileged;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.OrderDetailActivity;
import com.velvavan.activity.OrderDetailRecharge;
import com.velvavan.activity.OrderListActivity;
import com.velvavan.activity.PostOrderResult;
import com.velvavan.activity.RechargePhoneActivity;
import com.velvavan.activity.ZstqSpDetailActivity;
import com.velvavan.entity.DdEntity;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so when the caller changes this list and notifies the
     * adapter, getItemCount and later binds see the change.
     */
    private List<DdEntity> zstqEntitys;
    private RecyListViewOnItemClick recyListViewOnItemClick;
    private ViewHolder viewHolder;
    private RequestManager glide;
    /**
     * This is the nested callback type declared at the bottom of this class, not
     * android.content.DialogInterface. It is used only for the group-buy invite button, so it must
     * be set before a tap on that button.
     */
    private DialogInterface dialogInterface;
    /**
     * Used only on a row click, when it is copied into OrderListActivity.type together with the
     * clicked position.
     */
    public int  type;//传来的type
    /**
     * Parses both the shared current time and each order's created_at. If either string does not
     * match this pattern, a ParseException makes the bind skip the countdown block.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Payment window in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    private long  must=30*60*1000;//设置30分钟

    public OrderListAdapter(List<DdEntity> zstqEntitys,int  type) {
        this.zstqEntitys = zstqEntitys;
        this.type=type;
    }

    public void setRecyListViewOnItemClick(RecyListViewOnItemClick recyListViewOnItemClick) {
        this.recyListViewOnItemClick = recyListViewOnItemClick;
    }


    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params of the row root in the XML are not
        // resolved against the RecyclerView.
        viewHolder = new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.orderlist_item_layout, null));
        // The Glide request manager is taken here, so it exists before the first onBindViewHolder;
        // each new holder takes it again from the same parent context.
        glide=Glide.with(parent.getContext());
        // Holders are kept out of the recycled pool. The bind branches set only the views they
        // change (zstq_playnow is hidden in several branches but never made visible again) and
        // rely on a freshly inflated layout for the rest.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DdEntity ddEntity=zstqEntitys.get(position);
        // Hidden on every bind; only the product branch shows it again, for spell orders.
        holder.order_group_tv.setVisibility(View.INVISIBLE);
        // Order type 2 draws a recharge row priced by payment_price, with title and pic. Every
        // other type goes to the product branch below.
        if(ddEntity.getOrder_type()==2){//充值订单
            holder.orderlist_price.setText(""+ddEntity.getPayment_price());
            if(ddEntity.getStatus()==0){//待付款 剩多少时间
                holder.orderlist_type.setText("待支付");
                // The tag is set to the same created_at that the check below compares against, so
                // the countdown text is written only for the row being bound.
                holder.orderlist_typedc.setTag(zstqEntitys.get(position).getCreated_at());
                holder.orderlist_typedc.setTextColor(Color.parseColor("#F91117"));
                long  xchatime;
                try {
                    // Milliseconds since creation. Example: current 10:20:00 and created 10:05:30
                    // give 870,000; (1,800,000 − 870,000)/1000/60 = 930/60 = 15 minutes, because
                    // integer division drops the half minute.
                    xchatime=simpleDateFormat.parse(OrderListActivity.current_time).getTime()-simpleDateFormat.parse(zstqEntitys.get(position).getCreated_at()).getTime();
                    // When elapsed time is zero or negative (current time at or before creation),
                    // no countdown text is written, but the else below still turns the button into
                    // a pay button.
                    if(xchatime >0 && xchatime <= must && holder.orderlist_typedc.getTag().equals(zstqEntitys.get(position).getCreated_at())){
                        holder.orderlist_typedc.setText("请在"+((must-xchatime)/1000 / 60)+"分钟内支付");
                    }
                    // After 30 minutes the unpaid order is shown as cancelled, and the button
                    // switches to the repurchase text that the click handler matches.
                    if(xchatime > must){//说明已经超时了
                        holder.orderlist_type.setText("已取消");
                        holder.zstq_playnow.setText("再次购买");
                        holder.zstq_playnow.setBackgroundResource(R.color.yellow);
                        holder.orderlist_typedc.setText("已超时");
                        holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                        holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                    }else {
                        holder.zstq_playnow.setText("立即支付");
                        holder.zstq_playnow.setBackgroundResource(R.color.red);
                    }
                } catch (ParseException e) {
                    // On a parse failure neither the countdown nor the button text is set, so the
                    // row keeps whatever the layout provides.
                    e.printStackTrace();
                }
            }else if(ddEntity.getStatus()==1){//待发货 充值处理中和失败
                // Only charge_status 0 (processing) and 2 (failed) change the row; any other
                // charge_status leaves the status texts and button as inflated.
                if(ddEntity.getCharge_status()==0){
                    holder.orderlist_type.setText("处理中");
                    holder.orderlist_typedc.setText("充值处理中");
                    holder.zstq_playnow.setVisibility(View.GONE);
                }else if(ddEntity.getCharge_status()==2){
                    holder.orderlist_type.setText("充值失败");
                    holder.orderlist_typedc.setText("充值失败，联系客服");
                    holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                    holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                    holder.zstq_playnow.setVisibility(View.GONE);
                }
            }else if(ddEntity.getStatus()==3){//充值已取消
                holder.orderlist_type.setText("充值取消");
                holder.orderlist_typedc.setText("充值取消");
                holder.zstq_playnow.setText("再次购买");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setBackgroundResource(R.color.yellow);
            }else if(ddEntity.getStatus()==2){
                // A completed recharge hides the button, so no click action applies to it.
                holder.orderlist_type.setText("交易完成");
                holder.orderlist_typedc.setText("充值成功");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setBackgroundResource(R.color.yellow);
                holder.zstq_playnow.setVisibility(View.GONE);
            }
            // Image load errors are caught so that the rest of the bind (title, order number,
            // listeners) still runs.
            try {
                glide.load(ddEntity.getPic())
                        .into(holder.orderlist_pic);
            }catch (Exception e){
                e.printStackTrace();
            }
            holder.orderlist_title.setText(ddEntity.getTitle());


        }else {//商品订单
            // Product rows show price rather than payment_price; order_type 1 and every other
            // value except 2 land here.
            holder.orderlist_price.setText(""+ ddEntity.getPrice());
            if (ddEntity.getStatus() == 0) {//待付款 剩多少时间
                holder.orderlist_type.setText("待支付");
                holder.orderlist_typedc.setTag(zstqEntitys.get(position).getCreated_at());
                long  xchatime;
                try {
                    // Same 30-minute countdown as the recharge branch. Here the red text colour is
                    // set only when the order has not timed out, so the grey used for a timed-out
                    // order is not overwritten.
                    xchatime=simpleDateFormat.parse(OrderListActivity.current_time).getTime()-simpleDateFormat.parse(zstqEntitys.get(position).getCreated_at()).getTime();
                    if(xchatime >0 && xchatime <= must && holder.orderlist_typedc.getTag().equals(zstqEntitys.get(position).getCreated_at())){
                        holder.orderlist_typedc.setText("请在"+((must-xchatime)/1000 / 60)+"分钟内支付");
                    }
                    if(xchatime > must){//说明已经超时了
                        holder.orderlist_type.setText("您的订单已取消");
                        holder.zstq_playnow.setText("再次购买");
                        holder.zstq_playnow.setBackgroundResource(R.color.yellow);
                        holder.orderlist_typedc.setText("已超时");
                        holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                        holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                    }else {

                        holder.orderlist_typedc.setTextColor(Color.parseColor("#F91117"));
                        holder.zstq_playnow.setText("立即支付");
                        holder.zstq_playnow.setBackgroundResource(R.color.red);

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }  else if (ddEntity.getStatus() == 1) {//待发货
                holder.orderlist_type.setText("待发货");
                holder.orderlist_typedc.setText("您的订单待发货");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setVisibility(View.GONE);
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            } else if (ddEntity.getStatus() == 3) {//已取消
                // Inside this branch order_type is never 2, so the else covers any type other than
                // 1.
                if(ddEntity.getOrder_type()==1)
                    holder.orderlist_typedc.setText("您的订单已取消");
                else
                    holder.orderlist_typedc.setText("充值取消");
                holder.orderlist_type.setText("已取消");
                holder.zstq_playnow.setText("再次购买");
                holder.zstq_playnow.setBackgroundResource(R.color.yellow);
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }else if(ddEntity.getStatus()==2){//完成
                if(ddEntity.getOrder_type()==1)
                    holder.orderlist_type.setText("已完成");
                else
                    holder.orderlist_type.setText("充值成功");
                holder.orderlist_typedc.setText("恭喜您，订单已完成");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setVisibility(View.GONE);
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }
            else if(ddEntity.getStatus()==4){//已发货
                holder.orderlist_type.setText("已发货");
                holder.orderlist_typedc.setText("您的订单已发货");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setVisibility(View.GONE);
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }else if(ddEntity.getStatus()==11){
                holder.orderlist_type.setText("申请退款");
                holder.orderlist_typedc.setText("您的订单申请退款中");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setVisibility(View.GONE);
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }else if(ddEntity.getStatus()==12){
                holder.orderlist_type.setText("申请退货并退款中");
                holder.orderlist_typedc.setText("您的订单申请退货并退款中");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setVisibility(View.GONE);
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }else if(ddEntity.getStatus()==13){
                holder.orderlist_type.setText("申请换货");
                holder.orderlist_typedc.setText("您的订单申请换货中");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setVisibility(View.GONE);
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }else if(ddEntity.getStatus()==14){
                holder.orderlist_type.setText("退款中");
                holder.orderlist_typedc.setText("您的订单退款中");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setVisibility(View.GONE);
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }else if(ddEntity.getStatus()==15){
                holder.orderlist_type.setText("退货并退款中");
                holder.orderlist_typedc.setText("您的订单退货并退款中");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setVisibility(View.GONE);
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }else if(ddEntity.getStatus()==16){
                holder.orderlist_type.setText("换货中");
                holder.orderlist_typedc.setText("您的订单换货中");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setVisibility(View.GONE);
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }else if(ddEntity.getStatus()==17){
                holder.orderlist_type.setText("退款成功");
                holder.orderlist_typedc.setText("您的订单退款成功");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setVisibility(View.GONE);
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }else if(ddEntity.getStatus()==18){
                holder.orderlist_type.setText("退货并退款成功");
                holder.orderlist_typedc.setText("您的订单退货并退款成功");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setVisibility(View.GONE);
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }else if(ddEntity.getStatus()==19){
                holder.orderlist_type.setText("交易完成");
                holder.orderlist_typedc.setText("您的订单交易完成");
                holder.orderlist_typedc.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
                holder.zstq_playnow.setVisibility(View.GONE);
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }else if(ddEntity.getStatus()==20){
                // The button text set here must stay exactly the string the click handler compares
                // against, or a tap falls through to the payment path.
                holder.orderlist_typedc.setText("正在拼团,还差"+zstqEntitys.get(position).getLeft_persons_number()+"人成团");
                holder.zstq_playnow.setText("邀请好友拼团");
                holder.zstq_playnow.setBackgroundResource(R.drawable.group_item_bg);
                holder.orderlist_typedc.setTextColor(Color.parseColor("#ff7979"));
                holder.orderlist_type.setText("待成团");
                holder.orderlist_type.setTextColor(holder.itemView.getResources().getColor(android.R.color.darker_gray));
            }
            try {
                // Checked inside the try, so an exception here is caught, but it also skips the
                // image load below.
                if(zstqEntitys.get(position).getIs_spell_order()){
                    holder.order_group_tv.setVisibility(View.VISIBLE);
                }

                glide.load(ddEntity.getProduct_pic())
                        .into(holder.orderlist_pic);
            }catch (Exception e){
                e.printStackTrace();
            }

            holder.orderlist_title.setText(ddEntity.getProduct_title());
        }
        // From here on the code is shared by both row kinds.
        holder.orderlist_num.setText("订单号:"+ddEntity.getIdentifier());
        // For a value in the yyyy-MM-dd HH:mm:ss pattern, only the date part before the space is
        // shown; a value without a space is shown whole.
        if(zstqEntitys.get(position).getCreated_at().contains(" ")){
            holder.orderlist_time.setText(zstqEntitys.get(position).getCreated_at().split(" ")[0]);
        }else {
            holder.orderlist_time.setText(zstqEntitys.get(position).getCreated_at());
        }
        holder.orderlist_count.setText("数量 X "+ddEntity.getTotal_count());
        // The action depends on the button's displayed text plus order_type. The strings set in
        // the branches above must stay identical to the ones compared here.
        holder.zstq_playnow.setOnClickListener(v -> {
            // Repurchasing a product order reopens the product detail by product_id, with buy_on
            // true and type 0.
            if(((TextView)v).getText().toString().equals("再次购买")&&ddEntity.getOrder_type()==1){
                int  cz=0;
                Intent intent=new Intent(holder.itemView.getContext(), ZstqSpDetailActivity.class);
                intent.putExtra("id","" + zstqEntitys.get(position).getProduct_id());
                intent.putExtra("buy_on",true);
                intent.putExtra("type",cz);
                holder.itemView.getContext().startActivity(intent);
            }else if(((TextView)v).getText().toString().equals("再次购买")&&ddEntity.getOrder_type()==2){
                // Repurchasing a recharge opens the phone recharge screen with type 0; no order
                // data is passed.
                Intent intent=new Intent(holder.itemView.getContext(), RechargePhoneActivity.class);
                intent.putExtra("type",0);
                holder.itemView.getContext().startActivity(intent);
            }else {//邀请好友
                if (((TextView)v).getText().toString().equals("邀请好友拼团")){
                    // Passes the position captured when this row was bound to the host;
                    // dialogInterface must be set by then.
                    dialogInterface.onclick(position);
                }else{//立即支付
                    // Any other text, including the pay text, starts payment. The screen gets the
                    // identifier, both timestamps, a price string chosen by order_type, and the
                    // whole record serialized with fastjson under json_.
                    Intent intent=new Intent(holder.itemView.getContext(), PostOrderResult.class);
                    intent.putExtra("identifier",zstqEntitys.get(position).getIdentifier());
                    intent.putExtra("created_at",zstqEntitys.get(position).getCreated_at());
                    intent.putExtra("current_time",OrderListActivity.current_time);
                    if(ddEntity.getOrder_type()==1)
                        intent.putExtra("product_price",""+ zstqEntitys.get(position).getPrice());
                    else
                        intent.putExtra("product_price",""+ zstqEntitys.get(position).getPayment_price());

                    JSONObject  jsonObject=new JSONObject();
                    jsonObject.put("record",zstqEntitys.get(position));
                    intent.putExtra("json_",jsonObject.toJSONString());
                    // The cz extra is added only for recharge orders.
                    if(ddEntity.getOrder_type()==2){
                        intent.putExtra("cz","");
                    }
                    holder.itemView.getContext().startActivity(intent);
                }

            }
        });
        //跳转详情页
        holder.itemView.setOnClickListener(v -> {
            // Static fields on OrderListActivity receive this adapter's type and the row position
            // before the detail screen opens, so they hold the values from the last clicked row.
            OrderListActivity.type=type;
            OrderListActivity.position=position;
            // Recharge orders open OrderDetailRecharge and all others open OrderDetailActivity;
            // both receive the entity object as the entity extra.
            if(ddEntity.getOrder_type()==2){
                Intent intent=new Intent(holder.itemView.getContext(), OrderDetailRecharge.class);
                intent.putExtra("entity", zstqEntitys.get(position));
                holder.itemView.getContext().startActivity(intent);
            }else{
                Intent intent=new Intent(holder.itemView.getContext(), OrderDetailActivity.class);
                intent.putExtra("entity", zstqEntitys.get(position));
                holder.itemView.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return zstqEntitys.size();
    }

    /**
     * Looks up each row view once when the layout is inflated, so binding only touches cached
     * references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView orderlist_type, orderlist_num, orderlist_time, orderlist_title, orderlist_count,
                orderlist_price, orderlist_typedc, zstq_playnow,order_group_tv;
        private ImageView orderlist_pic;

        public ViewHolder(View itemView) {
            super(itemView);
            order_group_tv= (TextView) itemView.findViewById(R.id.order_group_tv);
            orderlist_type = (TextView) itemView.findViewById(R.id.orderlist_type);
            orderlist_num = (TextView) itemView.findViewById(R.id.orderlist_num);
            orderlist_time = (TextView) itemView.findViewById(R.id.orderlist_time);
            orderlist_pic = (ImageView) itemView.findViewById(R.id.orderlist_pic);
            orderlist_title = (TextView) itemView.findViewById(R.id.orderlist_title);
            orderlist_count = (TextView) itemView.findViewById(R.id.orderlist_count);
            orderlist_price = (TextView) itemView.findViewById(R.id.orderlist_price);
            orderlist_typedc = (TextView) itemView.findViewById(R.id.orderlist_typedc);
            zstq_playnow = (TextView) itemView.findViewById(R.id.zstq_playnow);

        }
    }

    /**
     * Host callback for the group-buy invite button; position is the adapter index captured when
     * the row was bound.
     */
    public interface DialogInterface {
        void onclick(int position);
    }

}
