/*
 * Fills a ListView with mutual-friend rows, one row per element of the MutualRecords list given to
 * the constructor. getCount and getItem read straight from that list, so the rows reflect whatever
 * it holds when the ListView next asks for them. getView inflates a row only when no recycled view
 * is passed in, and caches the row's child views in a ViewHoldler stored as the row's tag. It then
 * writes the avatar, the gender icons and background, the nickname and the school from the record
 * at that position.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.MutualRecords;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * 共同好友
 */

public class MutualFriednsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * ListView redraws.
     */
    private List<MutualRecords> msgEnitiys;
        public MutualFriednsAdapter(Context mContext, List<MutualRecords> msgEnitiys){
            this.mContext=mContext;
            this.msgEnitiys=msgEnitiys;
        }

    @Override
    public int getCount() {
        return msgEnitiys.size();
    }

    @Override
    public Object getItem(int position) {
        return msgEnitiys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is reordered or items are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoldler holdler;
        // A null convertView means there is no row to reuse. Otherwise the holder taken from
        // getTag already points at that row's children, which skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.remid_list_item, null);
            holdler = new ViewHoldler();
            holdler.roundImageView= (RoundImageView) convertView.findViewById(
                    R.id.image);
            holdler.commment_name_TV = (TextView) convertView.findViewById(R.id.commment_name_TV);
            holdler.sendAge= (TextView) convertView.findViewById(R.id.sendAge);
            holdler.shool_name_TV=(TextView) convertView.findViewById(R.id.shool_name_TV);
            holdler.sendSexBg= (LinearLayout) convertView.findViewById(R.id.sendSexBg);
            holdler.UserSex= (ImageView) convertView.findViewById(R.id.UserSex);
            holdler.userSexForPhoto= (ImageView) convertView.findViewById(R.id.userSexForPhoto);
            convertView.setTag(holdler);
        }else {
            holdler= (ViewHoldler) convertView.getTag();
        }

        //设置头像
        Glide.with(mContext).load(msgEnitiys.get(position).getAvatar()).into(holdler.roundImageView);
        // Gender 1 picks the girl icon, and any other value picks the boy icon. Both branches set
        // an image, so a recycled row never keeps the previous record's picture.
        if(msgEnitiys.get(position).getGender()==1){
            holdler.userSexForPhoto.setImageResource(R.drawable.icon_girl);
        }else{
            holdler.userSexForPhoto.setImageResource(R.drawable.icon_boy);
        }

        //设置头像结束

        //设置性别和字体颜色
        if(msgEnitiys.get(position).getGender()==1){
            holdler.UserSex.setImageResource(R.drawable.woman);
            holdler.sendSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
        }else{
            holdler.UserSex.setImageResource(R.drawable.man);
            holdler.sendSexBg.setBackgroundResource(R.drawable.sex_boy_bg);
        }
        //设置性别和字体颜色

        //设置名字
        holdler.commment_name_TV.setText(msgEnitiys.get(position).getNick_name()+"");
        //设置名字结束

        //设置学校

        if (msgEnitiys.get(position).getSchool_name() != null ){
            // A null name (outer check) and an empty name both end in the same placeholder text,
            // so a recycled row never keeps the previous person's school.
            if (!msgEnitiys.get(position).getSchool_name().equals("")) {
                holdler.shool_name_TV.setText(msgEnitiys.get(position).getSchool_name() + "");
            }else{
                holdler.shool_name_TV.setText("暂无学校信息");
            }
        }else{
            holdler.shool_name_TV.setText("暂无学校信息");
        }




        return convertView;
    }


    /**
     * Holds one row's child views, found once when the row is inflated and then reused through the
     * row's tag.
     */
    class ViewHoldler{
        RoundImageView roundImageView;
        TextView commment_name_TV,shool_name_TV,sendAge;
        LinearLayout sendSexBg;
        ImageView UserSex,userSexForPhoto;

    }
}
