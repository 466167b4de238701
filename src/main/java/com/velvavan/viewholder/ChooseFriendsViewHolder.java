/*
 * Binds one row of a multi-select friend picker. The row shows an avatar loaded through Glide, a
 * name with nick name first, a bracketed school, a major, grade and degree line, and a check icon.
 * The check icon is on when the entity's id appears in the selected list. A title section is shown
 * only on the row at position 1 when the list starts with a String entry. setData returns the
 * holder for chaining, and getFriendView exposes the friendView sub-view to the caller.
 */
package com.velvavan.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

import java.util.List;

public class ChooseFriendsViewHolder extends RecyclerView.ViewHolder {
    private View friendView = itemView.findViewById(R.id.friendView);
    private View titleView = itemView.findViewById(R.id.titleView);
    private ImageView select = (ImageView) itemView.findViewById(R.id.select);
    private RoundImageView image = (RoundImageView) itemView.findViewById(R.id.image);
    private TextView name = (TextView) itemView.findViewById(R.id.name);
    private TextView school = (TextView) itemView.findViewById(R.id.school);
    private TextView tv2 = (TextView) itemView.findViewById(R.id.tv2);

    public ChooseFriendsViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_choose_friend, parent, false));
    }

    public ChooseFriendsViewHolder setData(List<Object> datas, List<IM_UserInfoEntity> selectFrindes, IM_UserInfoEntity infoEntity, RequestManager requestManager, int position) {
        /*---------------------判断是否展示标题  开始---------------------*/
        if (datas.get(0) instanceof String && position == 1) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        /*---------------------判断是否展示标题  结束---------------------*/
        if (requestManager == null){
            requestManager = Glide.with(itemView.getContext());
        }
        requestManager.load(infoEntity.getAvatar())
                .into(image);

        // The nick name is written first and overwritten with the plain name when it is null or
        // empty.
        name.setText(infoEntity.getNick_name());
        if (infoEntity.getNick_name() == null || infoEntity.getNick_name().equals("")) {
            name.setText(infoEntity.getName());
        }

        //判断是否要显示学校
        if (!AbStrUtil.isEmpty(infoEntity.getSchool_name())) {
            school.setText("(" + infoEntity.getSchool_name() + ")");
        } else {
            school.setText("");
        }

        // Example: major "Math", grade "2016" and degree "本科" give "Math / 2016级本科". A grade of
        // "2016级" gives "Math / 2016级" and drops the degree. A degree without a grade is never
        // shown.
        String tv2String = "";
        if (!AbStrUtil.isEmpty(infoEntity.getMajor())) {
            tv2String += infoEntity.getMajor();
        }
        if (!AbStrUtil.isEmpty(infoEntity.getGrade())) {

            //判断有没有专业
            if (!AbStrUtil.isEmpty(tv2String)) {
                tv2String += " / ";
            }
            if (infoEntity.getGrade().contains("级")) {
                tv2String += infoEntity.getGrade();
            } else {
                tv2String += infoEntity.getGrade() + "级";
                //判断有没有学历
                if (!AbStrUtil.isEmpty(infoEntity.getDegree())) {
                    tv2String += infoEntity.getDegree();
                }
            }
        }
        if (!AbStrUtil.isEmpty(tv2String)) {
            tv2.setText(tv2String);
        } else {
            tv2.setText("");
        }

        //判断是否选中得按钮状态
        boolean isSelect = false;
        // A null selection list leaves the row unchecked. Matching stops at the first entry with
        // the same id.
        if (selectFrindes != null) {
            for (IM_UserInfoEntity im_userInfoEntity : selectFrindes) {
                if (im_userInfoEntity.getId() == infoEntity.getId()) {
                    isSelect = true;
                    break;
                }
            }
        }
        select.setImageResource(isSelect ? R.drawable.icon_selected_friends : R.drawable.icon_selected_friends_normal);
        return this;
    }

    public View getFriendView() {
        return friendView;
    }
}
