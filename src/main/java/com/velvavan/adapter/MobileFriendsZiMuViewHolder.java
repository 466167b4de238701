/*
 * Shows one letter header row for a contact list: the constructor inflates the letter layout,
 * finds its text view and colours it black, and setData writes the given string.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;

/**
 * 好友列表字母 key
 */

class MobileFriendsZiMuViewHolder extends BaseViewHolder {

    private TextView name;

    public MobileFriendsZiMuViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_contacts_letter, parent, false));
        name = (TextView) itemView.findViewById(R.id.ziMu);
        name.setTextColor(context.getResources().getColor(R.color.black));
    }

    /**
     * Concatenating with "" makes a null argument show as the text "null".
     */
    public void setData(String waitingAddBean) {
        name.setText(waitingAddBean + "");
    }
}
