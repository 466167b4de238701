/*
 * Shows how many selected friends share the current user's school, and marks the quick-select icon
 * when every same-school user in the list is selected. The school is read from shared preferences.
 * Rows are matched by exact school name and by id. onCallBack is only ever called with true, and
 * only when that full match holds.
 */
package com.velvavan.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ChooseFriendsQuickViewHolder extends RecyclerView.ViewHolder {
    private TextView schoolFriendNum = (TextView) itemView.findViewById(R.id.schoolFriendNum);
    private ImageView select = (ImageView) itemView.findViewById(R.id.select);

    public ChooseFriendsQuickViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_choose_friend_quick, parent, false));
    }


    public void setData(List<Object> datas, List<IM_UserInfoEntity> selectFrindes, OnCallBack onCallBack) {
        String userSchool = Tools.getSharedPreferencesValues(itemView.getContext(), "school_name");
        // With no stored school the method returns before touching the views, so a recycled row
        // keeps its previous text and icon.
        if (userSchool == null || userSchool.equals("")) {
            return;
        }
        List<IM_UserInfoEntity> userSchoolFrieds = new ArrayList<>();
        for (Object object : datas) {
            if (object instanceof IM_UserInfoEntity) {
                if (userSchool.equals(((IM_UserInfoEntity) object).getSchool_name())) {
                    userSchoolFrieds.add(((IM_UserInfoEntity) object));
                }
            }
        }

        // The text and icon are reset before the early returns below, so a null or empty selection
        // shows the normal icon and a blank count.
        schoolFriendNum.setText("");
        select.setImageResource(R.drawable.icon_selected_friends_normal);
        if (selectFrindes == null) {
            return;
        }
        int i = 0;
        for (IM_UserInfoEntity userInfoEntity : selectFrindes) {
            if (userSchool.equals(userInfoEntity.getSchool_name())) {
                i++;
            }
        }
        // Example: with school "A", datas users 1(A), 2(A), 3(B) and selected users 1 and 2, the
        // count is 2, both are found, and the icon is set with onQuick(true). Selecting only 1
        // shows a count of 1 and stops at the loop below.
        schoolFriendNum.setText("已选中本校" + i + "位好友");
        if (i == 0) {
            return;
        }
        boolean isIn = false;
        for (IM_UserInfoEntity school : userSchoolFrieds) {
            isIn = false;
            // The loop variable shadows the select field only inside this loop; the icon set after
            // the loop goes to the field again.
            for (IM_UserInfoEntity select : selectFrindes) {
                if (select.getId() == school.getId()) {
                    isIn = true;
                    break;
                }
            }
            // One same-school user missing from the selection is enough to stop. If datas holds no
            // same-school users while some selected ones match, this loop never runs and the icon
            // is still marked.
            if (!isIn) {
                return;
            }
        }

        select.setImageResource(R.drawable.icon_selected_friends);
        onCallBack.onQuick(true);
    }


    public interface OnCallBack {
        void onQuick(boolean isAllSelect);
    }
}
