/*
 * Binds one row of a single-choice member picker, using the same layout as the friend picker. The
 * row shows an avatar loaded by LoadImageUtils with the gender as a fallback hint, a name with
 * nick name first, a bracketed school and a major, grade and degree line. The check icon is on
 * only when the row's id equals that of the single selected entity. A title section shows only on
 * the row at index 1 when the list starts with a String entry. setData returns the holder for
 * chaining, and getFriendView exposes the friendView sub-view.
 */
package com.velvavan.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.LoadImageUtils;

import java.util.List;

public class ChooseGroupMangerViewHolder extends RecyclerView.ViewHolder {
    private View friendView = itemView.findViewById(R.id.friendView);
    private View titleView = itemView.findViewById(R.id.titleView);
    private ImageView select = (ImageView) itemView.findViewById(R.id.select);
    private RoundImageView image = (RoundImageView) itemView.findViewById(R.id.image);
    private TextView name = (TextView) itemView.findViewById(R.id.name);
    private TextView school = (TextView) itemView.findViewById(R.id.school);
    private TextView tv2 = (TextView) itemView.findViewById(R.id.tv2);

    public ChooseGroupMangerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_choose_friend, parent, false));
    }

    public ChooseGroupMangerViewHolder setData(List<Object> datas, IM_UserInfoEntity selectFrindes, IM_UserInfoEntity infoEntity, int i) {
        /*---------------------判断是否展示标题  开始---------------------*/
        if (datas.get(0) instanceof String && i == 1) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        /*---------------------判断是否展示标题  结束---------------------*/
        LoadImageUtils.loadPhoto(image, infoEntity.getAvatar(), infoEntity.getGender() + "");
        name.setText(infoEntity.getNick_name());
        // A null or empty nick name falls back to the plain name, so the name field is never left
        // showing an empty nick name when a name exists.
        if (infoEntity.getNick_name() == null || infoEntity.getNick_name().equals("")) {
            name.setText(infoEntity.getName());
        }

        //判断是否要显示学校
        if (!AbStrUtil.isEmpty(infoEntity.getSchool_name())) {
            school.setText("(" + infoEntity.getSchool_name() + ")");
        } else {
            school.setText("");
        }

        String tv2String = "";
        // With only a major set the line is just the major, for example "Math". A degree alone is
        // never shown, because it is appended only inside the grade branch.
        if (!AbStrUtil.isEmpty(infoEntity.getMajor())) {
            tv2String += infoEntity.getMajor();
        }
        if (!AbStrUtil.isEmpty(infoEntity.getGrade())) {

            //判断有没有专业
            if (!AbStrUtil.isEmpty(tv2String)) {
                tv2String += " / ";
            }
            // 级 is appended unless the grade already holds it, then the degree when set (unlike
            // the friend picker, also after a grade that holds 级). For example, major
            // "Math", grade "2016" and degree "本科" give "Math / 2016级本科".
            tv2String += infoEntity.getGrade();
            if (!infoEntity.getGrade().contains("级")) {
                tv2String += "级";
            }
            if (!AbStrUtil.isEmpty(infoEntity.getDegree())) {
                tv2String += infoEntity.getDegree();
            }
        }
        if (!AbStrUtil.isEmpty(tv2String)) {
            tv2.setText(tv2String);
        } else {
            tv2.setText("");
        }

        //判断是否选中得按钮状态
        boolean isSelect = false;
        // At most one row is checked, the one whose id equals the selected entity's id. A null
        // selection leaves every row unchecked.
        if (selectFrindes != null) {
            if (selectFrindes.getId() == infoEntity.getId()) {
                isSelect = true;
            }
        }
        select.setImageResource(isSelect ? R.drawable.icon_selected_friends : R.drawable.icon_selected_friends_normal);
        return this;
    }

    public View getFriendView() {
        return friendView;
    }
}
