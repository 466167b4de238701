/*
 * Shows one section title string in the phone-contacts friend list.
 */
package com.velvavan.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.parent.BaseViewHolder;
import com.ysq.album.R;

public class MobileFriendsTitleViewHolder extends BaseViewHolder{
    private TextView name;


    public MobileFriendsTitleViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(com.velvavan.velvavan.R.layout.view_holder_mobile_friend_title, viewGroup, false));

        // The title id is taken from the album library's R class, so the inflated layout must
        // contain a view with that id.
        name= (TextView) itemView.findViewById(R.id.title);
    }

    public void setData(String waitingAddBean){
        // A null title shows as the text "null" because of the concatenation with "".
        name.setText(waitingAddBean+"");
    }
}
