/*
 * Feeds a horizontal-style RecyclerView of adviser cards from its own copy of an AdviserNew list,
 * using one layout and one view-holder type. Each bind fills the texts, loads the organisation
 * logo and portrait with Glide, and attaches two click handlers. Tapping the chat image opens a
 * Rong IM private conversation after a login check and saves the adviser to a local table. Tapping
 * the portrait opens the detail screen. The adviser passed to the handlers is the one bound at
 * that moment, so a reused holder always acts on its current item.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.activity.Login;
import com.velvavan.activity.consult.AdviserDetailActivity;
import com.velvavan.app.AppApplication;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.AdviserBean;
import com.velvavan.entity.AdviserNew;
import com.velvavan.velvavan.R;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConsultHoudlerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Static, so every instance of this adapter writes to the same "adviser" table, created with
     * the application object rather than an activity context.
     */
    public static Table_Local table_local = new Table_Local(AppApplication.mAppApplication,"adviser");//保存到数据库的对象
    private List<AdviserNew> adviserNewList = new ArrayList<AdviserNew>();
    private AdviserNew adviserNew;
    private AdviserBean adviserBean;
    ConsultHoudlerviewhoudler houdlerviewhoudler;
    private Context context;
    /**
     * Copies the caller's elements into the adapter's own list, so later changes to the caller's
     * list are not seen until this method is called again; notifyDataSetChanged then rebinds every
     * visible card.
     */
    public void setAdviserNewList(List<AdviserNew> adviserNewLists){
        adviserNewList.clear();
        adviserNewList.addAll(adviserNewLists);
        notifyDataSetChanged();
    }

    public ConsultHoudlerAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         houdlerviewhoudler = new ConsultHoudlerviewhoudler(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.consulthoudleradapter,parent,false));
        return houdlerviewhoudler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConsultHoudlerviewhoudler houdlerviewhoudler = (ConsultHoudlerviewhoudler)holder;
        // The adapter-level field is overwritten on each bind and ends up holding whichever item
        // was bound last; the holder receives the item as a parameter instead.
        adviserNew = adviserNewList.get(position);
        houdlerviewhoudler.showConsultHoudlerviewhoudler(adviserNew,position);
    }

    @Override
    public int getItemCount() {
        return adviserNewList.size();
    }

    public class ConsultHoudlerviewhoudler extends RecyclerView.ViewHolder{
       public TextView nationality_TV,consult_recycle_content_TV,consult_return_TV,
               consult_name_TV,success_TV,consult_num_TV,consult_icon_TV;
      public   ImageView consult_recycle_Image,consult_image,consult_icon_Image;
      public   RelativeLayout consult_handler_REla;

        public ConsultHoudlerviewhoudler(View itemView) {
            super(itemView);
                nationality_TV = (TextView)itemView.findViewById(R.id.nationality_TV);
                consult_recycle_content_TV = (TextView)itemView.findViewById(R.id.consult_recycle_content_TV);
                consult_return_TV = (TextView)itemView.findViewById(R.id.consult_return_TV);
                consult_name_TV =(TextView)itemView.findViewById(R.id.consult_name_TV);
                success_TV = (TextView)itemView.findViewById(R.id.success_TV);
                consult_num_TV = (TextView)itemView.findViewById(R.id.consult_num_TV);
                consult_icon_TV = (TextView)itemView.findViewById(R.id.consult_icon_TV);

                consult_recycle_Image = (ImageView)itemView.findViewById(R.id.consult_recycle_Image);
                consult_image = (ImageView)itemView.findViewById(R.id.consult_image);
                consult_icon_Image = (ImageView)itemView.findViewById(R.id.consult_icon_Image);
                consult_handler_REla = (RelativeLayout)itemView.findViewById(R.id.consult_handler_REla);

        }

        /**
         * The final parameter shadows the adapter field, so the anonymous listeners capture this
         * row's adviser rather than the last one bound.
         */
        public void showConsultHoudlerviewhoudler(final AdviserNew adviserNew,final int position ){

            consult_return_TV.setText(adviserNew.getSale_intro());
            consult_recycle_content_TV.setText(adviserNew.getAssurance());
            consult_icon_TV.setText(adviserNew.getOrg());
            // An empty or null country hides the badge with INVISIBLE, which keeps its space so
            // the card layout does not shift.
            if(!"".equals(adviserNew.getCountry())&&adviserNew.getCountry()!=null){
                nationality_TV.setText(adviserNew.getCountry());
                nationality_TV.setVisibility(View.VISIBLE);
            }else{

                nationality_TV.setVisibility(View.INVISIBLE);
            }

                // The margins are in pixels. Every card has an 8px left
                // margin, which sets the gap between cards; only the last card also gets an 8px
                // right margin to match at the end.
                if(position == adviserNewList.size()-1){
                    // New params are created on every bind, so a card that stops being the last
                    // one after the data changes gets its right margin back to zero.
                    RecyclerView.LayoutParams la = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,RecyclerView.LayoutParams.WRAP_CONTENT);
                    la.setMargins(8,8,8,8);
                    consult_handler_REla.setLayoutParams(la);
                }else{
                    RecyclerView.LayoutParams la = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,RecyclerView.LayoutParams.WRAP_CONTENT);
                    la.setMargins(8,8,0,8);
                    consult_handler_REla.setLayoutParams(la);
                }

            // The counts are joined straight into the labels; a success rate of 85 shows as the
            // label followed by "85%".
            consult_num_TV.setText("咨询量 "+adviserNew.getConsultation_count());
            success_TV.setText("申请成功率 "+adviserNew.getSuccess_rate()+"%" );
            Glide.with(context).load(adviserNew.getOrg_logo()).into(consult_icon_Image);
            Glide.with(context).load(adviserNew.getLogo()).into(consult_recycle_Image);
            consult_name_TV.setText(adviserNew.getTrue_name());
            consult_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When Login.checkLogin returns false nothing happens here, and the adviser is
                    // neither saved nor opened.
                    if(Login.checkLogin(context)) {
                        // The URI uses the app's process name as the host and encodes the private
                        // conversation type, the adviser id as targetId and the adviser's name as
                        // title in path and query.
                        Uri uri = Uri.parse("rong://"+ context.getApplicationInfo().processName).buildUpon()
                                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                                .appendQueryParameter("targetId", adviserNew.getId()+"")
                                .appendQueryParameter("title", adviserNew.getTrue_name()).build();
                          /* 把会话页面的标题传过去 */
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("adviser", adviserNew);
                        intent.putExtras(mBundle);
                        // The adviser is written to the local table before the chat screen starts,
                        // so it is recorded even if the conversation is never used.
                        addlistadviser(adviserNew);
                        context.startActivity(intent);

                    }
                }
            });

            consult_recycle_Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No login check here: anyone can open the detail screen, which receives the
                    // whole adviser object as an extra.
                    Intent intent = new Intent(context, AdviserDetailActivity.class);
                    intent.putExtra("adviser", adviserNew);
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * Keeps only the fields the local table stores, turning the numeric id and period into
     * strings, and reuses the adviserBean field, so each call replaces the previous bean.
     */
    void addlistadviser(AdviserNew adviser){//将顾问保存到本地数据库
        adviserBean = new AdviserBean();
        adviserBean.setId(adviser.getId()+"");
        adviserBean.setLogo(adviser.getLogo());
        adviserBean.setOrg(adviser.getOrg());
        adviserBean.setPeriod(adviser.getPeriod() + "");
        adviserBean.setName(adviser.getTrue_name());
        adviserBean.setAssurance(adviser.getAssurance());
        table_local.addAdviser(adviserBean);
    }
}
