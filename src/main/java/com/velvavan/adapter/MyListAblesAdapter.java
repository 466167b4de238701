/*
 * Shows two parallel arrays as list rows, each with ables[i] as text and drawables[i] as an image
 * background. The count comes from ables, so drawables must be at least as long or binding throws.
 */
package com.velvavan.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.velvavan.R;

public class MyListAblesAdapter extends BaseAdapter {
	private String[] ables;
	private Drawable[] drawables;
	 
	public MyListAblesAdapter(String[] ables,Drawable[] drawables){
		this.ables=ables;
		this.drawables=drawables;
	}
	 
	@Override
	public int getCount() {
		 
		return ables.length;
	}

	@Override
	public Object getItem(int position) {
		 
		return ables[position];
	}

	 
	@Override
	public long getItemId(int position) {
		 
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so nothing carries over
		// between rows, at the cost of one inflation per bind.
		View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.my_list_item, null);
		TextView textView=(TextView)view.findViewById(R.id.able_desrction);
		textView.setText(ables[position]);
		
		ImageView img_able=(ImageView)view.findViewById(R.id.img_able);
		// The drawable is set as the view's background, not as its image content.
		img_able.setBackgroundDrawable(drawables[position]);
		
		return view;
	}
}
