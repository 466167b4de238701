package com.velvavan.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.velvavan.R;

/**
 * Menu rows of FragmentLeft; icons is an optional TypedArray of drawables beside the names.
 */
public class LeftListAdapter extends BaseAdapter {
	private Context context;
	private String[] names;
	private TypedArray icons;

	public LeftListAdapter(Context context, String[] names, TypedArray icons) {
		this.context = context;
		this.names = names;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.leftlist_item, parent, false);
		}
		TextView content = (TextView) convertView.findViewById(R.id.leftlist_content);
		content.setText(names[position]);
		if (icons != null && position < icons.length()) {
			content.setCompoundDrawablesWithIntrinsicBounds(icons.getDrawable(position), null, null, null);
		}
		return convertView;
	}
}
