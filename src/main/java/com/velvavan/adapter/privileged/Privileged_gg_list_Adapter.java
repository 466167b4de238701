/*
 * A ListView counterpart of Privileged_gg_Adapter. It uses the same include_gg_view layout and the
 * same rule: only ads entities with 5, 6 or 8 topics show the PrivilegedCommonView, and the first
 * ad, if there is one, becomes a clickable banner. Rows are recycled through convertView, with a
 * ViewHolder stored as the view's tag, so the child lookups run once per inflated row.
 */
package com.velvavan.adapter.privileged;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.privileged.PrivilegedAdsEntity;
import com.velvavan.fragment.FlyPlayFragment;
import com.velvavan.my.PrivilegedCommonView;
import com.velvavan.velvavan.R;

import java.util.List;

public class Privileged_gg_list_Adapter extends BaseAdapter {
    private List<PrivilegedAdsEntity> privilegedAdsEntities;
    private Context mContext;

    @Override
    public int getCount() {
        // Follows the list passed to the constructor, which is held by reference.
        return privilegedAdsEntities.size();
    }
    public Privileged_gg_list_Adapter(List<PrivilegedAdsEntity> privilegedAdsEntities, Context context) {
        this.privilegedAdsEntities = privilegedAdsEntities;
        mContext=context;
    }
    @Override
    public Object getItem(int position) {
        return privilegedAdsEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated, its children are looked up and the holder is attached as the
        // tag; a recycled row reads the holder back from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null root, so the root layout parameters are not resolved against
            // the ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.include_gg_view, null);
            viewHolder.gg = (ImageView)convertView.findViewById(R.id.gg);
            viewHolder.tv =   (TextView)convertView.findViewById(R.id.zstq_sc_tv);
            viewHolder.line =   convertView.findViewById(R.id.line);
            viewHolder.commonview =   (PrivilegedCommonView) convertView.findViewById(R.id.commonview);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Same filter as the RecyclerView version: 5, 6 or 8 topics show the block, and any other
        // count collapses it.
        if (privilegedAdsEntities.get (position).getTopics ().size ()==5 || privilegedAdsEntities.get (position).getTopics ().size ()==6 ||privilegedAdsEntities.get (position).getTopics ().size ()==8){
            viewHolder.commonview.setType (privilegedAdsEntities.get (position).getTopics ().size ());
            viewHolder.commonview.setData (privilegedAdsEntities.get (position));
            viewHolder.commonview.setVisibility (View.VISIBLE);
            if (privilegedAdsEntities.get (position).getAd ().size ()>0){
                // If the image fails to load, R.drawable.loading is shown instead.
                Glide.with (mContext).load (privilegedAdsEntities.get (position).getAd ().get (0).getImage ()).error(R.drawable.loading).into (viewHolder.gg);
                // The click reads the first ad again at click time through the bound position.
                viewHolder.gg.setOnClickListener (view -> FlyPlayFragment.onClickGG(mContext,privilegedAdsEntities.get (position).getAd ().get (0)));

                viewHolder.line.setVisibility (View.VISIBLE);
            }else{
                // Recycled rows may still carry the previous row's banner and listener, so every
                // branch without a banner clears both.
                viewHolder.gg.setImageDrawable (null);
                viewHolder.gg.setOnClickListener (null);
                viewHolder.line.setVisibility (View.GONE);
            }
        }else{
            // Collapses the topic block and line and clears the banner, leaving nothing drawn for
            // this entity.
            viewHolder.commonview.setVisibility (View.GONE);
            viewHolder.gg.setImageDrawable (null);
            viewHolder.gg.setOnClickListener (null);
            viewHolder.line.setVisibility (View.GONE);
        }

        // Returns the same view object, whether recycled or newly inflated.
        return convertView;
    }


    /**
     * Filled once when a row is inflated and kept as that row's tag for later reuse.
     */
    static class ViewHolder {
        public ImageView gg;
        public TextView tv;
        private PrivilegedCommonView commonview;
        private View line;
    }

}
