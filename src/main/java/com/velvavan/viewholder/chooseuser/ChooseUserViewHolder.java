/*
 * Binds one person in a member picker: a selected mark, a photo chosen by avatar and gender, the
 * nickname, the school in parentheses, and a major/grade line. The holder tags itemView with
 * itself and keeps the bound record for getData.
 */
package com.velvavan.viewholder.chooseuser;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.velvavan.cache.BaseContactsEntity;
import com.velvavan.cache.RecordsBean;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;
import com.velvavan.utils.LoadImageUtils;

import java.util.List;

public class ChooseUserViewHolder extends BaseViewHolder {

    private ImageView select;
    private RoundImageView photo;
    private TextView userName, school, year;
    private RecordsBean recordsBean;

    public ChooseUserViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_choose_user, parent, false));
        select = (ImageView) findViewById(R.id.select);
        photo = (RoundImageView) findViewById(R.id.image);
        userName = (TextView) findViewById(R.id.name);
        school = (TextView) findViewById(R.id.school);
        year = (TextView) findViewById(R.id.tv2);
    }

    public void setData(RecordsBean data, List<BaseContactsEntity> selectData) {
        this.recordsBean = data;
        itemView.setTag(this);
        boolean isIn = false;
        // The record counts as selected when any RecordsBean entry in the mixed selectData list
        // has the same id; an empty list means unselected.
        for (int i = 0; i < selectData.size(); i++) {
            if (data instanceof RecordsBean && selectData.get(i) instanceof RecordsBean && ((RecordsBean) selectData.get(i)).getId() == data.getId()) {
                isIn = true;
                break;
            }
        }
        select.setImageResource(isIn ? R.drawable.icon_selected_friends : R.drawable.icon_selected_friends_normal);
        LoadImageUtils.loadPhoto(this.photo,data.getAvatar(),""+data.getGender());
        userName.setText(data.getNick_name());
        // The school is wrapped in parentheses, and cleared otherwise so a recycled row loses the
        // old value.
        if (!AbStrUtil.isEmpty(data.getSchool_name()))
            school.setText("(" + data.getSchool_name() + ")");
        else
            school.setText("");
        // Joins major and grade with " / " only when both are present. Major "Math" with grade
        // "G3" gives "Math / G3"; only grade "G3" gives "G3"; neither gives an empty text.
        String string = "";
        if (!AbStrUtil.isEmpty(data.getMajor()))
            string = string + data.getMajor();
        if (!AbStrUtil.isEmpty(data.getGrade())) {
            if (!AbStrUtil.isEmpty(string))
                string = string + " / ";
            string = string + data.getGrade();
        }
        if(!AbStrUtil.isEmpty(string))
            year.setText(string);
        else
            year.setText("");
    }


    /**
     * Returns the record from the latest setData call, or null before the first bind.
     */
    public RecordsBean getData() {
        return recordsBean;
    }
}
