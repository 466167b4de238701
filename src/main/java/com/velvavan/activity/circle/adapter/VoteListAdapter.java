/*
 * Binds a list of voter entries to list rows showing avatar, nickname, age, gender icons and a
 * school and major line. getView inflates the row layout only when no recycled view is given and
 * caches its child views in a holder kept as the view's tag. Every call then rebinds all fields
 * from the entry at that position.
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

import com.velvavan.entity.Vote_avatarEntity;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.LoadImageUtils;
import com.velvavan.utils.StringUtil;

import java.util.List;

public class VoteListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference and read directly by getCount and getItem, so the list must not be null.
	 */
	private List<Vote_avatarEntity> msgEnitiys;

	public VoteListAdapter(Context mContext,
						   List<Vote_avatarEntity> msgEnitiys) {
		super();
		this.mContext = mContext;
		this.msgEnitiys = msgEnitiys;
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
		// The id is just the row position, so it changes when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoldler viewHoldler = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.remid_list_item, null);
			viewHoldler = new ViewHoldler();
			viewHoldler.roundImageView = (RoundImageView) convertView.findViewById(com.wjabase.R.id.image);
			viewHoldler.commment_name_TV = (TextView) convertView.findViewById(R.id.commment_name_TV);
			viewHoldler.sendAge = (TextView) convertView.findViewById(R.id.sendAge);
			viewHoldler.shool_name_TV = (TextView) convertView.findViewById(R.id.shool_name_TV);
			//聊天的性别背景
			viewHoldler.sendSexBg  = (LinearLayout) convertView.findViewById(R.id.sendSexBg);
			//聊天性别
			viewHoldler.UserSex = (ImageView) convertView.findViewById(R.id.UserSex);
			//当前图像圆角后的白色背景
			viewHoldler.userSexForPhoto = (ImageView) convertView.findViewById(R.id.userSexForPhoto);
			// Keeping the holder as the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(viewHoldler);
		} else {
			viewHoldler = (ViewHoldler) convertView.getTag();
		}
		// Gender is passed as a string, so a gender of 1 becomes "1".
		LoadImageUtils.loadPhoto(viewHoldler.roundImageView,msgEnitiys.get(position).getAvatar_url(),msgEnitiys.get(position).getGender()+"");
		//圆角头像后的导致背每个头像周边白色边框
		if (msgEnitiys.get(position).getGender()==1){
			viewHoldler.userSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_girl);
		}else{
			viewHoldler.userSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_boy);

		}
		//男女性别图片和背景处理
		if (msgEnitiys.get(position).getGender()==1){
			viewHoldler.UserSex.setImageResource(R.drawable.woman);
			viewHoldler.sendSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
		}else{
			viewHoldler.UserSex.setImageResource(R.drawable.man);
			viewHoldler.sendSexBg.setBackgroundResource(R.drawable.sex_boy_bg);

		}
		viewHoldler.commment_name_TV.setText(""+msgEnitiys.get(position).getNick_name());

		// Builds coloured HTML. With school "A" and major "B" this gives grey "A", a yellow " · "
		// and grey "B". With only a major it gives just the major, and with neither it falls back
		// to the placeholder text.
		String what = "";
		if(!StringUtil.isEmpty(msgEnitiys.get(position).getSchool())){
			what = what  +"<font color='#b9b9b9'>"+msgEnitiys.get(position).getSchool()+"</font>" ;

			if(!StringUtil.isEmpty(msgEnitiys.get(position).getMajor())){
				what = what  +"<font color='#faba01'>" + " · " + "</font>" ;
			}
		}
		if(!StringUtil.isEmpty(msgEnitiys.get(position).getMajor())){
			what = what  +"<font color='#b9b9b9'>"+msgEnitiys.get(position).getMajor()+"</font>" ;
		}
		if(StringUtil.isEmpty(what)){
			what = what + "暂无学校信息";
		}
		viewHoldler.shool_name_TV.setText(Html.fromHtml(what));
		// Concatenating with an empty string turns the age into text before it is set.
		viewHoldler.sendAge.setText(""+msgEnitiys.get(position).getAge());

		return convertView;
	}

	class ViewHoldler {
		RoundImageView roundImageView;
		TextView commment_name_TV;
		TextView sendAge;
		TextView shool_name_TV;
		LinearLayout sendSexBg;
		ImageView    UserSex;
		ImageView userSexForPhoto;

	}
}
