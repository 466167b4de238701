/*
 * Binds a row that stays collapsed to zero height unless its entity's type equals the selected
 * entity's type. A shown row is 45dp tall and lists up to three friend names, or a fixed prompt
 * when there are no friends. Its check icon is red for type 2 and green for any other type.
 */
package com.velvavan.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.entity.SelectFriendsLookEntity;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.velvavan.R;
import com.velvavan.utils.UIUtil;

public class WhoLookFriendsItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView select_icom;
    private TextView selectName;

    public WhoLookFriendsItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_who_look_frends_item, parent, false));
        select_icom = (ImageView) itemView.findViewById(R.id.select_icom);
        selectName = (TextView) itemView.findViewById(R.id.selectName);
    }

    public void setData(SelectFriendsLookEntity friendsLookEntity, SelectFriendsLookEntity selectFrinds) {
        // Height and icon are reset before the type check because a recycled row may still be
        // expanded from an earlier bind.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
        select_icom.setVisibility(View.GONE);
        if (friendsLookEntity.getType() == selectFrinds.getType()) {
            select_icom.setVisibility(View.VISIBLE);
            layoutParams.height = UIUtil.dip2px(itemView.getContext(),45);
            itemView.setLayoutParams(layoutParams);

            if (friendsLookEntity.getFriends() != null && friendsLookEntity.getFriends().size() > 0) {
                String names = "";
                int count;
                // At most three names are listed: a size of 5 gives count 3, a size of 2 gives
                // count 2.
                if (friendsLookEntity.getFriends().size() > 2) {
                    count = 3;
                } else {
                    count = friendsLookEntity.getFriends().size();
                }
                for (int i = 0; i < count; i++) {
                    // A non-empty nickname wins over the plain name. With friends A, B, C, D the
                    // text is "A,B,C,..."; with only A it is "A,...", because every name is
                    // followed by a comma and "..." is always added.
                    String name = friendsLookEntity.getFriends().get(i).getName();
                    if (friendsLookEntity.getFriends().get(i).getNick_name() != null && !friendsLookEntity.getFriends().get(i).getNick_name().equals(""))
                        name = friendsLookEntity.getFriends().get(i).getNick_name();
                    names = names + name + ",";
                }
                names = names + "...";
                selectName.setText(names);
            } else {
                // Fixed prompt text shown when the friend list is null or empty.
                selectName.setText("选择好友");
            }
            if (friendsLookEntity.getType() != 2) {
                select_icom.setImageResource(R.drawable.icon_choose_green);
            } else {
                select_icom.setImageResource(R.drawable.icon_choose_red);
            }
        }
    }
}
