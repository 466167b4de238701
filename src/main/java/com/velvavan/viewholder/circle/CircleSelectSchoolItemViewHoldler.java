/*
 * Binds one school entry in a school chooser list, showing the school's name or fixed placeholder
 * text when the name is empty.
 */
package com.velvavan.viewholder.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.entity.SeekSearchModel;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

public class CircleSelectSchoolItemViewHoldler extends BaseViewHolder {

    private View chooseSchool= findViewById(R.id.chooseSchool);
    private TextView choseSchoolTv=(TextView) findViewById(R.id.choseSchoolTv);

    public CircleSelectSchoolItemViewHoldler(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.circle_select_school_item_view_holder,viewGroup,false));
    }

    public void setData(SeekSearchModel.ResponseBean.SchoolsBean schoolsBean) {
        // schoolsBean itself must be non-null because getName is called on it directly;
        // StringUtil.isEmpty decides when the placeholder is shown instead of the name.
        choseSchoolTv.setText(StringUtil.isEmpty(schoolsBean.getName())?"为选择学校":schoolsBean.getName());
    }
}
