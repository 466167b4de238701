/*
 * Shows one Baidu map PoiInfo as a list row: its name, its address only when non-empty, and a
 * marker when it is the selected POI.
 */
package com.velvavan.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import io.rong.callkit.R;

public class SelectLocationViewHolder extends RecyclerView.ViewHolder {
    private TextView name;
    private TextView addr;
    private View selected;
    public SelectLocationViewHolder(ViewGroup parent) {
        // The name and selected ids resolve through io.rong.callkit.R, while the layout and addr
        // come from the app's own R.
        super(LayoutInflater.from(parent.getContext()).inflate(com.velvavan.velvavan.R.layout.view_holder_select_location, parent, false));
        name = (TextView) itemView.findViewById(R.id.name);
        addr = (TextView) itemView.findViewById(com.velvavan.velvavan.R.id.addr);
        selected = itemView.findViewById(R.id.selected);
    }

    public void setData(PoiInfo poiInfo,PoiInfo selectPoi) {
        name.setText(poiInfo.name);
        if (poiInfo.address == null || poiInfo.address.equals("")) {
            addr.setVisibility(View.GONE);
        } else {
            addr.setVisibility(View.VISIBLE);
            addr.setText(poiInfo.address);
        }
        // Selection is matched by name alone, so every POI sharing the selected name is marked; a
        // null selectPoi marks none.
        if (selectPoi == null || !selectPoi.name.equals(poiInfo.name)) {
            selected.setVisibility(View.GONE);
        } else {
            selected.setVisibility(View.VISIBLE);
        }
    }
}
