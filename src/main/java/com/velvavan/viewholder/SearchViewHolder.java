/*
 * Row holder that only inflates view_holder_search_location; it keeps no view references and binds
 * no data.
 */
package com.velvavan.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvavan.velvavan.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    public SearchViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_search_location, parent, false));

    }
}
