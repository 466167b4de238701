/*
 * Holds a list of type entries with one selected row, tracked by index in choosed and shown
 * through the text view's selected state. setId moves the selection to the entry whose id matches.
 * Tapping an unselected row selects it, notifies the RecyListViewOnItemClick listener if one is
 * set, and redraws all rows so the previous row loses its selection.
 */
package com.velvavan.adapter.privileged;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.entity.privileged.PrivilegedTypesEntity;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * 左侧列表adapter
 */

public class PrivilegedAllTyep_Left_Adapter extends RecyclerView.Adapter<PrivilegedAllTyep_Left_Adapter.ViewHolder> {

    /**
     * Index of the selected row; starts at the first row.
     */
    private int choosed = 0;
    private List<PrivilegedTypesEntity> privilegedTypesEntities;
    private String id;
    private RecyListViewOnItemClick recyListViewOnItemClick;

    /**
     * Compares against each entry's id as text, so id 7 matches "7". The first match wins, and no
     * match keeps the old selection. Needs a non-null id and list, and does not redraw by itself.
     */
    public void setId(String id) {
        this.id = id;
        for (int i = 0; i < privilegedTypesEntities.size(); i++) {

            if (id.equals("" + privilegedTypesEntities.get(i).getId())) {
                choosed = i;
                break;
            }
        }

    }

    public int getChoosed() {
        return choosed;
    }

    public void setRecyListViewOnItemClick(RecyListViewOnItemClick recyListViewOnItemClick) {
        this.recyListViewOnItemClick = recyListViewOnItemClick;
    }

    public PrivilegedAllTyep_Left_Adapter(List<PrivilegedTypesEntity> privilegedTypesEntities) {
        this.privilegedTypesEntities = privilegedTypesEntities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.privileged_alltype_item_layout, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (choosed == position) {
            holder.tv.setSelected(true);
        } else {
            holder.tv.setSelected(false);
        }
        holder.tv.setText(privilegedTypesEntities.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the row that is already selected does nothing, so the listener fires
                // only on a change.
                if (!holder.tv.isSelected()) {
                    holder.tv.setSelected(true);
                    choosed = position;

                    if (recyListViewOnItemClick != null) {
                        recyListViewOnItemClick.onItemClick(v, position);
                    }
                    // The full redraw is what clears the highlight on the previously selected row.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return privilegedTypesEntities.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
