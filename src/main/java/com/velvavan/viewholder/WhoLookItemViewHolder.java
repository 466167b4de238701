/*
 * Binds one visibility-option row. Name and details are always shown; the check icon and the arrow
 * are shown only for the entry that matches the selected option by both type and name.
 */
package com.velvavan.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.entity.SelectFriendsLookEntity;
import com.velvavan.velvavan.R;

public class WhoLookItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageView select_icom;
    private final ImageView select;
    private final TextView selectName;
    private final TextView selectDetail;

    public WhoLookItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_who_look_item, parent, false));
        select_icom = (ImageView) itemView.findViewById(R.id.select_icom);
        select = (ImageView) itemView.findViewById(R.id.select);
        selectName = (TextView) itemView.findViewById(R.id.selectName);
        selectDetail = (TextView) itemView.findViewById(R.id.selectDetail);
    }

    public void setData(SelectFriendsLookEntity friendsLookEntity, SelectFriendsLookEntity selectFrinds) {
        // Defaults come first because rows are recycled. INVISIBLE keeps the check icon's space so
        // names stay aligned, while GONE removes the arrow entirely.
        select_icom.setVisibility(View.INVISIBLE);
        select.setVisibility(View.GONE);
        select.setImageResource(R.drawable.icon_drop_down);
        if(friendsLookEntity.getType() == selectFrinds.getType() && friendsLookEntity.getName().equals(selectFrinds.getName())){
            //弹出框的选中状态
            select_icom.setVisibility(View.VISIBLE);
            // Type 2 gets a red check and the pack-up arrow. Type 1 gets a green check and no
            // arrow. Any other type gets a green check with the pack-up arrow.
            if (friendsLookEntity.getType() != 2) {
                select_icom.setImageResource(R.drawable.icon_choose_green);
                if (friendsLookEntity.getType() != 1) {
                    select.setVisibility(View.VISIBLE);
                    select.setImageResource(R.drawable.icon_pack_up);
                }
            } else {
                select_icom.setImageResource(R.drawable.icon_choose_red);
                select.setVisibility(View.VISIBLE);
                select.setImageResource(R.drawable.icon_pack_up);
            }
        }
        selectName.setText(friendsLookEntity.getName());
        selectDetail.setText(friendsLookEntity.getDetails());
    }
}
