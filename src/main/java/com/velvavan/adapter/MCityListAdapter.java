package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.entity.CityModel;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * Cities of the province picked in UserSetting_ChooseCity.
 */
public class MCityListAdapter extends BaseAdapter {
	private Context context;
	private List<CityModel> list;

	public MCityListAdapter(Context context, List<CityModel> list, int type) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
		}
		convertView.findViewById(R.id.item_city_letter).setVisibility(View.GONE);
		((TextView) convertView.findViewById(R.id.item_city_name)).setText(list.get(position).getName());
		return convertView;
	}
}
