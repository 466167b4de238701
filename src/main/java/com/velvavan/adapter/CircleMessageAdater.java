/*
 * Renders HitsBean message entries in a ListView, reusing recycled rows through a tag-stored
 * holder. Each row loads the avatar with Glide and sets a gender icon, the nickname and the time.
 * It then picks between a praise icon and comment text by the entry's kind, and between an
 * attachment image and the post text by whether attachments are empty.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.HitsBean;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.List;

/**
 * 消息
 */
public class CircleMessageAdater extends BaseAdapter{

	private List<HitsBean> rootEntities;
	private Context mContext;

	public CircleMessageAdater(List<HitsBean> rootEntities, Context mContext) {
		this.rootEntities = rootEntities;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return rootEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return rootEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row caches its child views in a holder stored as the tag. A recycled row reads
		// that holder back instead of searching the views again.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(com.velvavan.velvavan.R.layout.circle_message_item, null);
			holder = new ViewHolder();
			holder.attachments = (ImageView) convertView.findViewById(R.id.attachments);
			holder.comment_head_IV = (CircleImageView) convertView.findViewById(R.id.comment_head_IV);
			// Several view ids come from other modules' R classes (io.rong.callkit, com.wjabase)
			// rather than this app's R.
			holder.userSex = (ImageView) convertView.findViewById(io.rong.callkit.R.id.userSex);
			holder.post_content = (TextView) convertView.findViewById(R.id.post_content);
			holder.name = (TextView) convertView.findViewById(io.rong.callkit.R.id.name);
			holder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
			holder.time = (TextView) convertView.findViewById(com.wjabase.R.id.time);
			holder.kind = (ImageView) convertView.findViewById(R.id.kind);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Glide.with(mContext).load(rootEntities.get(position).getAvatar_url()).into(holder.comment_head_IV);
		// Gender 1 gets the girl icon; every other value gets the boy icon.
		if(rootEntities.get(position).getGender() ==1){
			holder.userSex.setImageResource(io.rong.callkit.R.drawable.icon_girl);
		}else holder.userSex.setImageResource(io.rong.callkit.R.drawable.icon_boy);
		// Concatenating with "" turns any value into text, and a null nickname or time shows as
		// "null".
		holder.name.setText(""+rootEntities.get(position).getNick_name());
		holder.time.setText(""+rootEntities.get(position).getCreated_at());
		// Kind 2 shows the praise icon in place of text, kind 0 shows a fixed mention text, and
		// any other kind shows the comment content. Every branch sets both visibilities, because a
		// recycled row may still carry the previous entry's state.
		if(rootEntities.get(position).getKind() == 2){
			holder.kind.setVisibility(View.VISIBLE);
			holder.comment_content.setVisibility(View.GONE);
			holder.kind.setImageResource(R.drawable.icon_praise_normal);
		}else if(rootEntities.get(position).getKind() ==0){
			holder.kind.setVisibility(View.GONE);
			holder.comment_content.setVisibility(View.VISIBLE);
			holder.comment_content.setText("提到了你");
		}else{
			holder.kind.setVisibility(View.GONE);
			holder.comment_content.setVisibility(View.VISIBLE);
			holder.comment_content.setText(""+rootEntities.get(position).getComment_content());
		}
		// When Tools.isEmpty reports no attachments, the post text is shown; otherwise the
		// attachment is loaded as an image and the text is hidden.
		if(Tools.isEmpty(rootEntities.get(position).getAttachments())){
			holder.attachments.setVisibility(View.GONE);
			holder.post_content.setVisibility(View.VISIBLE);
			holder.post_content.setText(""+rootEntities.get(position).getPost_content());
		}else{
			holder.attachments.setVisibility(View.VISIBLE);
			holder.post_content.setVisibility(View.GONE);
			Glide.with(mContext).load(rootEntities.get(position).getAttachments()).into(holder.attachments);
		}

		return convertView;
	}
	class ViewHolder {
		ImageView attachments;
		CircleImageView comment_head_IV;
		ImageView userSex,kind;
		TextView post_content,name,comment_content,time;
	}
}
