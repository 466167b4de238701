/*
 * Renders each PrivilegedAdsEntity as one row: a PrivilegedCommonView topic block plus an optional
 * banner image with a divider line. Only entities with 5, 6 or 8 topics are drawn. The topic count
 * is passed to the view as its type before the data; any other count collapses the block and the
 * line. The banner uses the entity's first ad, and tapping it calls FlyPlayFragment.onClickGG.
 */
package com.velvavan.adapter.privileged;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.entity.privileged.PrivilegedAdsEntity;
import com.velvavan.fragment.FlyPlayFragment;
import com.velvavan.my.PrivilegedCommonView;
import com.velvavan.velvavan.R;

import java.util.List;

public class Privileged_gg_Adapter extends RecyclerView.Adapter<Privileged_gg_Adapter.ViewHolder > {
    private List<PrivilegedAdsEntity> privilegedAdsEntities;
    private PrivilegedCommonView commonview;

    public Privileged_gg_Adapter(List<PrivilegedAdsEntity> privilegedAdsEntities) {
        this.privilegedAdsEntities=privilegedAdsEntities;
    }
    private RequestManager requestManager;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        requestManager = Glide.with(parent.getContext());
        // Inflated with a null root, so the row's root layout parameters are not resolved against
        // the RecyclerView.
        return new ViewHolder (LayoutInflater.from (parent.getContext ()).inflate (R.layout.include_gg_view,null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so the image and listener are cleared first; a row without a
        // banner would otherwise keep the previous row's image and click action.
        holder.gg.setImageDrawable (null);
        holder.gg.setOnClickListener (null);
        // Only topic counts of 5, 6 or 8 are drawn; an entity with 7 topics, for example, goes to
        // the collapsed branch.
        if (privilegedAdsEntities.get (position).getTopics ().size ()==5 || privilegedAdsEntities.get (position).getTopics ().size ()==6 || privilegedAdsEntities.get (position).getTopics ().size ()==8){
            // The type is set before the data so the view knows its layout variant when it
            // receives the entity.
            holder.commonview.setType (privilegedAdsEntities.get (position).getTopics ().size ());
            holder.commonview.setData (privilegedAdsEntities.get (position));
            holder.commonview.setVisibility (View.VISIBLE);
            // Only the first ad is used; an empty ad list leaves the image cleared and hides the
            // line.
            if (privilegedAdsEntities.get (position).getAd ().size ()>0){
                Glide.with (holder.itemView.getContext ()).load (privilegedAdsEntities.get (position).getAd ().get (0).getImage ()).into (holder.gg);
                // The listener reads the ad through the position captured at bind time.
                holder.gg.setOnClickListener (view -> FlyPlayFragment.onClickGG(holder.itemView.getContext (),privilegedAdsEntities.get (position).getAd ().get (0)));
                holder.line.setVisibility (View.VISIBLE);
            }else{
                holder.line.setVisibility (View.GONE);
            }
        }else{
            // The image was already cleared above, so the row shows neither the block nor a
            // banner.
            holder.commonview.setVisibility (View.GONE);
            holder.line.setVisibility (View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return privilegedAdsEntities.size ();
    }

   class  ViewHolder extends RecyclerView.ViewHolder{
        public ImageView gg;
        public TextView tv;
        private View line;
       private PrivilegedCommonView commonview;

       public ViewHolder(View itemView) {
           super(itemView);
           gg = (ImageView)itemView.findViewById(R.id.gg);
           tv =   (TextView)itemView.findViewById(R.id.zstq_sc_tv);
           line =   itemView.findViewById(R.id.line);
           commonview =   (PrivilegedCommonView) itemView.findViewById(R.id.commonview);

       }
   }
}
