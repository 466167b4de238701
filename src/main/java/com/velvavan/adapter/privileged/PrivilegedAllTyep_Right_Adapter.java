/*
 * Shows a single category block: one row whose text is the entity's name and whose nested grid
 * lists the entity's children. The outer adapter always reports one item. The ViewHolder attaches
 * a three-column ScrollGridLayoutManager to the inner list, and each bind builds a fresh
 * Privileged_TypeList_Adapter over getChildren().
 */
package com.velvavan.adapter.privileged;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.entity.privileged.PrivilegedTypesEntity;
import com.velvavan.my.ScrollGridLayoutManager;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;

public class PrivilegedAllTyep_Right_Adapter extends RecyclerView.Adapter<PrivilegedAllTyep_Right_Adapter.ViewHolder> {

    private ScrollGridLayoutManager gridLayoutManager;
    private LayoutInflater layoutInflater;
    private PrivilegedTypesEntity privilegedTypesEntity;
    private RecyListViewOnItemClick recyListViewOnItemClick;

    public void setRecyListViewOnItemClick(RecyListViewOnItemClick recyListViewOnItemClick) {
        this.recyListViewOnItemClick = recyListViewOnItemClick;
    }

    public PrivilegedAllTyep_Right_Adapter(PrivilegedTypesEntity privilegedTypesEntity) {
        this.privilegedTypesEntity = privilegedTypesEntity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the first parent's context and reused for every later holder.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new ViewHolder(layoutInflater.inflate(R.layout.privileged_alltyper_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tv.setText(privilegedTypesEntity.getName());
        // A new child adapter is made on each bind, so rebinding shows the current children of the
        // entity passed to the constructor.
        Privileged_TypeList_Adapter privileged_typeList_adapter = new Privileged_TypeList_Adapter(privilegedTypesEntity.getChildren());
        holder.recyclerView.setAdapter(privileged_typeList_adapter);

    }

    @Override
    public int getItemCount() {

        // Exactly one row, however many children the entity has; the children are counted by the
        // inner adapter instead.
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        RecyclerView recyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            // The field is replaced each time a holder is created, so it refers only to the newest
            // holder's layout manager.
            gridLayoutManager = new ScrollGridLayoutManager(itemView.getContext(), 3);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
    }

}
