/*
 * Holds the views of a list footer row: a text, an end image and two relative layouts. They are
 * looked up once in the constructor so a binder can change them without searching the tree again.
 */
package com.velvavan.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvavan.velvavan.R;

public class BottomViewHolder extends RecyclerView.ViewHolder {
    public TextView bottomText;
    public ImageView endImage;
    public RelativeLayout item_list_rela;
    public RelativeLayout root;

    /**
     * Each of the four ids must exist in itemView; findViewById returns null for a missing one,
     * leaving that field null.
     */
    public BottomViewHolder(View itemView) {
        super(itemView);
        bottomText = (TextView) itemView.findViewById(R.id.item_bottom_more);
        endImage = (ImageView) itemView.findViewById(R.id.item_bottom_end);
        item_list_rela = (RelativeLayout) itemView.findViewById(R.id.item_list_rela);
        root = (RelativeLayout)  itemView.findViewById(R.id.root);
    }
}
