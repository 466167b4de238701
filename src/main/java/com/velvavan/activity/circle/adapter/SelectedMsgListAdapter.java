/*
 * Builds list rows for Selected_msgEntity users, using the same item layout as the reminder list.
 * Each row shows avatar, nickname, age and gender marks, plus a coloured HTML line of school and
 * major. A ViewHoldler kept in the row's tag lets a recycled row reuse its child views.
 */
package com.velvavan.activity.circle.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvavan.entity.Selected_msgEntity;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.LoadImageUtils;
import com.velvavan.utils.StringUtil;

import java.util.List;

public class SelectedMsgListAdapter  extends BaseAdapter {
    private Context mContext;
    private List<Selected_msgEntity> msgEnitiys;


    public SelectedMsgListAdapter(Context mContext, List<Selected_msgEntity> msgEnitiys) {
        this.mContext = mContext;
        this.msgEnitiys = msgEnitiys;

    }

    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it directly.
        return msgEnitiys.size();
    }

    @Override
    public Object getItem(int position) {
        return msgEnitiys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectedMsgListAdapter.ViewHoldler viewHoldler = null;
        // Only a fresh row is inflated and given a new holder. A recycled convertView returns its
        // cached holder from the tag.
        if(convertView == null){
            // remid_list_item is inflated with no parent, so its root layout parameters are
            // dropped.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.remid_list_item,null);
            viewHoldler = new SelectedMsgListAdapter.ViewHoldler();

            viewHoldler.roundImageView = (RoundImageView)convertView.findViewById(R.id.image);
            viewHoldler.commment_name_TV = (TextView)convertView.findViewById(R.id.commment_name_TV);
            viewHoldler.sendAge = (TextView)convertView.findViewById(R.id.sendAge);
            viewHoldler.shool_name_TV = (TextView)convertView.findViewById(R.id.shool_name_TV);
            viewHoldler.sendSexBg = (LinearLayout) convertView.findViewById(R.id.sendSexBg);
            viewHoldler.UserSex = (ImageView) convertView.findViewById(R.id.UserSex);
            viewHoldler.userSexForPhoto = (ImageView)convertView.findViewById(R.id.userSexForPhoto);


            convertView.setTag(viewHoldler);
        }else{
            viewHoldler = (SelectedMsgListAdapter.ViewHoldler) convertView.getTag();
        }

        // The gender goes to loadPhoto as a string, so 2 becomes "2".
        LoadImageUtils.loadPhoto(viewHoldler.roundImageView,msgEnitiys.get(position).getAvatar_url(),msgEnitiys.get(position).getGender()+"");

        // Only gender 1 gets the girl photo mark. Every other value, including 0, gets the boy
        // mark.
        if(msgEnitiys.get(position).getGender() == 1){
            viewHoldler.userSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_girl);
        }else{
            viewHoldler.userSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_boy);
        }

        // The same test chooses the badge icon and background, so they agree with the photo mark.
        if(msgEnitiys.get(position).getGender() == 1){
            viewHoldler.UserSex.setImageResource(R.drawable.woman);
            viewHoldler.sendSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
        }else{
            viewHoldler.UserSex.setImageResource(R.drawable.man);
            viewHoldler.sendSexBg.setBackgroundResource(R.drawable.sex_boy_bg);
        }

        viewHoldler.commment_name_TV.setText(msgEnitiys.get(position).getNick_name()+"");
        //来自哪个学校，主修什么专业

        String school ="";

        // Assembles the school line. The school is grey, a dot separator is added only if a major
        // is also present, and the major is grey. For example, school X alone gives just grey X.
        if(!StringUtil.isEmpty(msgEnitiys.get(position).getSchool())){

            school = school + "<font color='#b9b9b9'>"+msgEnitiys.get(position).getSchool()+"</font>";
            if(!StringUtil.isEmpty(msgEnitiys.get(position).getMajor())){
                school = school+"<font color='#faba01'> · "+"</font>";
            }
        }
        if(!StringUtil.isEmpty(msgEnitiys.get(position).getMajor())){

            school = school + "<font color='#b9b9b9'>"+msgEnitiys.get(position).getMajor()+"</font>";
        }

        // If neither school nor major is set, fallback text replaces the empty line.
        if(StringUtil.isEmpty(school)){
            school = school +"暂无学校信息";
        }

        // Html.fromHtml applies the font colour tags as spans.
        viewHoldler.shool_name_TV.setText(Html.fromHtml(school));

        // The age is an integer made into text by concatenation.
        viewHoldler.sendAge.setText(msgEnitiys.get(position).getAge()+"");

        return convertView;
    }
    /**
     * Holds the child views of one row for reuse across getView calls.
     */
    class ViewHoldler{
        RoundImageView roundImageView;
        TextView commment_name_TV;
        TextView sendAge;
        TextView shool_name_TV;
        LinearLayout sendSexBg;
        ImageView UserSex;
        ImageView userSexForPhoto;

    }
}
