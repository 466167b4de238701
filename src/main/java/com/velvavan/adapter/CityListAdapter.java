package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.entity.City;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * Provinces of UserSetting_ChooseCity sorted by first letter. type -1 is the full list with a
 * letter header over each group; 1 is a search result without headers.
 */
public class CityListAdapter extends BaseAdapter {
	private Context context;
	private List<City> list;
	private int type;

	public CityListAdapter(Context context, List<City> list, int type) {
		this.context = context;
		this.list = list;
		this.type = type;
	}

	public void updateListView(List<City> list) {
		this.list = list;
		notifyDataSetChanged();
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
		City city = list.get(position);
		TextView letter = (TextView) convertView.findViewById(R.id.item_city_letter);
		boolean first = type == -1 && (position == 0 || !city.getFirstLetter().equals(list.get(position - 1).getFirstLetter()));
		letter.setVisibility(first ? View.VISIBLE : View.GONE);
		letter.setText(city.getFirstLetter());
		((TextView) convertView.findViewById(R.id.item_city_name)).setText(city.getName());
		return convertView;
	}
}
