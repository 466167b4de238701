/*
 * Shows each child category of a PrivilegedTypesEntity as an icon and a name. Tapping a row either
 * opens PrivilegedChilders for that category or, if that screen is already running, sends the
 * choice back to it over RxBus. The choice is made at click time from the static
 * PrivilegedChilders.isRuning flag, so one adapter serves both first entry into the category
 * screen and re-selection from inside it.
 */
package com.velvavan.adapter.privileged;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.privileged.PrivilegedChilders;
import com.velvavan.entity.privileged.PrivilegedTypesEntity;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.parent.ActivityParent;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;

import java.util.List;

public class Privileged_TypeList_Adapter extends RecyclerView.Adapter<Privileged_TypeList_Adapter.ViewHolder> {
    private List<PrivilegedTypesEntity.ChildrenBean> childrenBean;
    private RecyListViewOnItemClick recyListViewOnItemClick;
    public void setRecyListViewOnItemClick(RecyListViewOnItemClick recyListViewOnItemClick){
        this.recyListViewOnItemClick=recyListViewOnItemClick;
    }

    public Privileged_TypeList_Adapter(List<PrivilegedTypesEntity.ChildrenBean> childrenBean) {
        this.childrenBean=childrenBean;
    }

    private int choosed = -1;
    private RequestManager requestManager;
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Replaced on every holder creation; binds use whichever manager was created last.
        requestManager = Glide.with(parent.getContext());
        // Inflated with a null root, so the layout's root layout parameters are not resolved
        // against the RecyclerView.
        return new ViewHolder (LayoutInflater.from (parent.getContext ()).inflate (R.layout.zstq_typelayout,null));
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder, final int position) {
        holder.tv.setText(childrenBean.get(position).getName());
        // The logo loads with no error placeholder, so a failed load shows nothing.
        requestManager.load(childrenBean.get (position).getLogo ()).into(holder.img);

        holder.itemView.setOnClickListener (
                v -> {
                    Intent intent = new Intent(holder.itemView.getContext (), PrivilegedChilders.class);
                        // When the screen is running, the bean itself is posted under RESHGODSTYPE
                        // and finshTo is called. The context must be an ActivityParent, or the
                        // cast throws.
                        if (PrivilegedChilders.isRuning){
                            // event code of the type choice
                            RxBus.getInstance().post(StaticSetting.RESHGODSTYPE,childrenBean.get (position));
                            ((ActivityParent) holder.itemView.getContext ()).finshTo();
                        }else{
                        // The id and name are passed as strings; a null name becomes "null"
                        // through the string concatenation.
                        intent.putExtra("id" , childrenBean.get (position).getId ()+"");
                            intent.putExtra("name" , childrenBean.get (position).getName ()+"");
                        holder.itemView.getContext ().startActivity(intent);
                    }
                }
        );
    }
    @Override
    public int getItemCount() {
        return childrenBean.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView img;
        public TextView tv;
        public ViewHolder(View itemView) {

            super(itemView);
            img = (ImageView)itemView.findViewById(R.id.zstq_sc_img);
            tv = (TextView)itemView.findViewById(R.id.zstq_sc_tv);
        }
    }
}
