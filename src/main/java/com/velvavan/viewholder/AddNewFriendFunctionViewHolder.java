/*
 * Inflates the add-friend function row into its parent without attaching it, and exposes the
 * layout's three entry rows, search bar and text view as public fields. The caller reads these
 * fields to set text or attach click handlers.
 */
package com.velvavan.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;

public class AddNewFriendFunctionViewHolder extends BaseViewHolder {

    /**
     * Field initializers run only after the super constructor returns, so these lookups happen
     * after the inflated layout has been handed to BaseViewHolder.
     */
    public LinearLayout addLoctionFriend = (LinearLayout) findViewById(R.id.addLoctionFriend);
    public LinearLayout addWeChatFriend = (LinearLayout) findViewById(R.id.addWeChatFriend);

    public LinearLayout addQQFriend = (LinearLayout) findViewById(R.id.addQQFriend);
    public RelativeLayout search_bar = (RelativeLayout) findViewById(R.id.search_bar);
    public TextView tv = (TextView) findViewById(R.id.tv);

    public AddNewFriendFunctionViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_add_new_friend_function, parent, false));
    }
}
