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
import com.velvavan.entity.AdviserBean;
import com.velvavan.entity.AdviserNew;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyConversationListFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter. The caller's list is not kept, so changes to it only show after
     * another setAdviserBeanlist call.
     */
    private List<AdviserBean> AdviserBeanlist = new ArrayList<>();

    public MyConversationListFragmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and refills in place, then redraws all rows. Passing null makes addAll throw.
     */
    public void setAdviserBeanlist(List<AdviserBean> adviserBeanlist) {
        AdviserBeanlist.clear();
        AdviserBeanlist.addAll(adviserBeanlist);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but false gives the row the parent's layout params without
        // attaching it, since RecyclerView attaches it itself.
        ConversationLisViewHoudler viewHoudler = new ConversationLisViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.myconversationlistfragmentadapter, parent, false));
        return viewHoudler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        ConversationLisViewHoudler viewHoudler = ((ConversationLisViewHoudler) holder);
        viewHoudler.showConversationLisViewHoudler(position);
    }

    @Override
    public int getItemCount() {
        return AdviserBeanlist.size();
    }

    /**
     * Inner class, so it can read the adapter's context and list directly.
     */
    private class ConversationLisViewHoudler extends RecyclerView.ViewHolder {
        TextView education_name_TV;
        ImageView mim_iv_icon;
        TextView im_name_TV;
        TextView recommend_num_TV;
        TextView time_TV;
        RelativeLayout unread_rela;
        RelativeLayout imc_ReTilayout;
        public ConversationLisViewHoudler(View itemView) {
            super(itemView);
            education_name_TV = ((TextView) itemView.findViewById(R.id.education_name_TV));
            mim_iv_icon = ((ImageView) itemView.findViewById(R.id.mim_iv_icon));
            im_name_TV = ((TextView) itemView.findViewById(R.id.im_name_TV));
            recommend_num_TV = ((TextView) itemView.findViewById(R.id.recommend_num_TV));
            time_TV = ((TextView) itemView.findViewById(R.id.time_TV));
            unread_rela = ((RelativeLayout) itemView.findViewById(R.id.unread_rela));
            imc_ReTilayout = ((RelativeLayout) itemView.findViewById(R.id.imc_ReTilayout));
        }

        /**
         * The listener reads the list at tap time with the position captured at bind time. Rows
         * must therefore be bound again after the list changes, which setAdviserBeanlist does
         * through notifyDataSetChanged.
         */
        void showConversationLisViewHoudler(final int position) {
            Glide.with(context).load(AdviserBeanlist.get(position).getLogo()).into(mim_iv_icon);
            im_name_TV.setText(AdviserBeanlist.get(position).getName());
            education_name_TV.setText(AdviserBeanlist.get(position).getLatestMessage());
            time_TV.setText(StaticSetting.stampToDate(AdviserBeanlist.get(position).getTime()));
            try {
                // Hides the unread badge when the count is 0 or reading it throws, and shows it
                // otherwise.
                if (AdviserBeanlist.get(position).getUnreadMessageCount()==0)
                {
                    // INVISIBLE instead of GONE keeps the badge's space, so the row layout does
                    // not shift between read and unread rows.
                    unread_rela.setVisibility(View.INVISIBLE);
                } else {
                    unread_rela.setVisibility(View.VISIBLE);
                }
            }catch (Exception e)
            {
                unread_rela.setVisibility(View.INVISIBLE);
            }
            imc_ReTilayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdviserNew adviserNew = new AdviserNew();
                    // Only when checkLogin returns true does the tap open the chat.
                    if (Login.checkLogin(context)) {
                        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase()).appendQueryParameter("targetId",AdviserBeanlist.get(position).getId()+"").appendQueryParameter("title",AdviserBeanlist.get(position).getName()).build();
                        // The action string is Intent.ACTION_VIEW, so the activity that handles
                        // this URI is the one started.
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        Bundle bundle = new Bundle();
                        intent.putExtra("id",AdviserBeanlist.get(position).getId());
                        intent.putExtra("icon",AdviserBeanlist.get(position).getName());
                        intent.putExtra("org",AdviserBeanlist.get(position).getOrg());
                        intent.putExtra("assurance",AdviserBeanlist.get(position).getAssurance());
                        intent.putExtra("period",AdviserBeanlist.get(position).getPeriod());
                        intent.putExtra("logo",AdviserBeanlist.get(position).getLogo());
                        intent.putExtra("ismycon","1");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        bundle.putSerializable("adviser", adviserNew);
                    }
                }
            });
        }
    }
}
