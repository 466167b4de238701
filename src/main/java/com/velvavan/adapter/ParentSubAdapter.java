package com.velvavan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.entity.SchoolsDbEntity;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * 话题一级分类（左侧列表）
 */
public class ParentSubAdapter extends BaseAdapter {
	private List<SchoolsDbEntity> wzEntities;
	private Context context;
	private int selected = 0;

	public ParentSubAdapter(List<SchoolsDbEntity> wzEntities, Context context) {
		this.wzEntities = wzEntities;
		this.context = context;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return wzEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return wzEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.parentsub_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.parentsub_name);
		SchoolsDbEntity entity = wzEntities.get(position);
		name.setText(entity.getValues());
		int color = Color.WHITE;
		try {
			color = Color.parseColor(entity.getColor());
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		if (position == selected) {
			convertView.setBackgroundColor(Color.WHITE);
			name.setTextColor(color == Color.WHITE ? Color.BLACK : color);
		} else {
			convertView.setBackgroundResource(R.color.listback);
			name.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}
}
