/*
 * Adapts a list of MsgCenterEntity to list rows in one of two layouts, chosen by the type given to
 * the constructor. A type other than -1 gives a short notice row with HTML content and a date. A
 * type of -1 gives a detailed row with avatar, name, the text being answered, the reply, a like
 * marker and a display date. Views are recycled through a MyHoder kept in the view tag. Because
 * the type is fixed for the adapter, a recycled view always holds a holder built for the same
 * layout. One Glide RequestManager, made from the constructor context, loads every avatar.
 */
package com.velvavan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.entity.MsgCenterEntity;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * 消息中心适配器
 */
public class MsgCenterAdapter extends BaseAdapter{

	/**
	 * The empty list set here is replaced by the constructor argument, which is kept by reference.
	 */
	private ArrayList<MsgCenterEntity> msgs = new ArrayList<MsgCenterEntity>();
	private MyHoder hoder = null;
	private LayoutInflater inflater;
	private Date d;
	private RequestManager glide;
	/**
	 * 判断列表类型
	 * -1，点赞列表
	 */
	private int type = -1; 

	public MsgCenterAdapter(Context context,ArrayList<MsgCenterEntity> msgs,int type){
		super();
		this.msgs = msgs;
		this.type = type;
		this.inflater = LayoutInflater.from(context);
		glide = Glide.with(context);
	}

	@Override
	public int getCount() {
		return msgs.size();
	}

	@Override
	public Object getItem(int position) {

		return msgs.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The layout depends on the adapter-wide type, not on the position, so all rows of one
		// adapter share a single layout.
		if(type!=-1){
			if(convertView==null){
				hoder=new MyHoder();
				convertView = inflater.inflate(R.layout.messagecenter_tz_item, null);
				hoder.name = (TextView) convertView.findViewById(R.id.msg_tz_content);
				hoder.date = (TextView) convertView.findViewById(R.id.msg_tz_date);
				convertView.setTag(hoder);
			}else{
				hoder = (MyHoder) convertView.getTag();
			}
			// Html.fromHtml renders markup in the content instead of showing raw tags.
			hoder.name.setText(Html.fromHtml(msgs.get(position).getContent()));
			// The date is cleared when null, so a recycled row does not keep the previous row's
			// date.
			if(msgs.get(position).getDate()!=null){
				hoder.date.setText(msgs.get(position).getDate());
			}else{
				hoder.date.setText("");
			}
		}else{
			if(convertView==null){
				hoder = new MyHoder();
				convertView = inflater.inflate(R.layout.messagecenter_xilist_item, null);
				hoder.name = (TextView) convertView.findViewById(R.id.messagecenter_name);
				hoder.b_content = (TextView) convertView.findViewById(R.id.messagecenter_content);
				hoder.content = (TextView) convertView.findViewById(R.id.messagecenter_pl);
				hoder.date = (TextView) convertView.findViewById(R.id.messagecenter_date);
				hoder.img = (ImageView) convertView.findViewById(R.id.messagecenter_icon);
				hoder.zan = (ImageView) convertView.findViewById(R.id.messagecenter_zan);
				convertView.setTag(hoder);
			}else{
				hoder = (MyHoder) convertView.getTag();
			}
			// The icon is loaded when present; a null icon clears the recycled row's old image.
			glide.load(msgs.get(position).getMsg_icon()).into(hoder.img);
			hoder.name.setText(msgs.get(position).getName());
			//评论为空，或者为‘null’
			try {
				// Content counts as missing when it is null or the literal string "null". If
				// rendering throws, the exception is printed and the text keeps whatever the
				// recycled row showed.
				if(msgs.get(position).getContent()!=null&&!msgs.get(position).getContent().equals("null")){
					hoder.content.setText(Html.fromHtml(msgs.get(position).getContent()));
				}else {
					hoder.content.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Same "null"-string rule for the text being answered, shown as plain text without
			// HTML rendering.
			if(msgs.get(position).getBpl_content()!=null&&!msgs.get(position).getBpl_content().equals("null")){
				hoder.b_content.setText(msgs.get(position).getBpl_content());
			}else {
				hoder.b_content.setText("");
			}
			// This text is replaced below by getDis_date, and that value is what the row finally
			// shows.
			hoder.date.setText(msgs.get(position).getDate());
			// A liked message shows the like icon and hides the reply. Otherwise the reverse
			// holds. Both views are set in each branch, so recycled rows do not carry over
			// visibility.
			if(msgs.get(position).isZan()){
				hoder.zan.setVisibility(View.VISIBLE);
				hoder.content.setVisibility(View.GONE);
			}else{
				hoder.zan.setVisibility(View.GONE);
				hoder.content.setVisibility(View.VISIBLE);
			}

			hoder.date.setText(msgs.get(position).getDis_date());


		}
		return convertView;
	}
	/**
	 * The notice layout fills only name and date. The other fields stay null for holders of that
	 * layout.
	 */
	public class MyHoder{
		private TextView name,date,b_content,content;
		private ImageView img,zan;
	}

}
