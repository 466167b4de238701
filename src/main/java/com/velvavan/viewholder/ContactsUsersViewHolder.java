/*
 * Binds one contact row: avatar, nickname, school and a major/grade line. It keeps the bound
 * `RecordsBean` so that `getData` can return it, for example through the view tag set on each
 * bind.
 */
package com.velvavan.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.velvavan.cache.RecordsBean;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.utils.LoadImageUtils;
import com.wjabase.R;

public class ContactsUsersViewHolder extends BaseViewHolder{

    private ImageView img;
    private TextView tv;
    private TextView tv1;
    private TextView tv2;

    private RecordsBean recordsBean;

    public ContactsUsersViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(com.velvavan.velvavan.R.layout.contacts_layout_item, viewGroup, false));
        img = (ImageView) findViewById(R.id.image);
        tv = (TextView) findViewById(com.velvavan.velvavan.R.id.tv);
        tv1 = (TextView) findViewById(com.velvavan.velvavan.R.id.tv1);
        tv2 = (TextView) findViewById(com.velvavan.velvavan.R.id.tv2);
    }

    public void setData(RecordsBean data){
        this.recordsBean=data;
        itemView.setTag(ContactsUsersViewHolder.this);
        // The gender is passed as a string, so a value of 1 becomes "1" for `LoadImageUtils`.
        LoadImageUtils.loadPhoto(img,data.getAvatar(),data.getGender()+"");
        tv.setText(data.getNick_name());
        // A school name "X" is shown as "(X)". An empty school clears the text so that a recycled
        // row shows none.
        if(!AbStrUtil.isEmpty(data.getSchool_name())){
            tv1.setText("("+data.getSchool_name()+")");
        }else {
            tv1.setText("");
        }

        // Joins major and grade with " / " only when both exist. Major "Math" and grade "G2" give
        // "Math / G2". A grade alone gives "G2", and a major alone gives "Math".
        String tv2String="";
        if(!AbStrUtil.isEmpty(data.getMajor())){
            tv2String+=data.getMajor();
        }

        if(!AbStrUtil.isEmpty(data.getGrade())){
            if(!AbStrUtil.isEmpty(tv2String)){
                tv2String+=" / ";
            }
            tv2String+=data.getGrade();
        }

        // If both parts are empty, the text is cleared so that a recycled row drops its old line.
        if(!AbStrUtil.isEmpty(tv2String)){
            tv2.setText(tv2String);
        }else {
            tv2.setText("");
        }
    }

    public RecordsBean getData(){
        return recordsBean;
    }
}
