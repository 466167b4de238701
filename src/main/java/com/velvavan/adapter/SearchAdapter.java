package com.velvavan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.entity.WzEntity;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * 搜索历史：每行一个搜索词，右侧删除
 */
public class SearchAdapter extends BaseAdapter {
	private List<WzEntity> wzEntities;
	private int type;
	private RecyListViewOnItemClick onItem;

	public SearchAdapter(List<WzEntity> wzEntities, int type) {
		this.wzEntities = wzEntities;
		this.type = type;
	}

	public void setOnItem(RecyListViewOnItemClick onItem) {
		this.onItem = onItem;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item, null);
		}
		((TextView) convertView.findViewById(R.id.search_history_name)).setText(wzEntities.get(position).getTitle());
		View del = convertView.findViewById(R.id.search_history_del);
		del.setVisibility(onItem == null ? View.GONE : View.VISIBLE);
		del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItem != null) {
					onItem.onItemClick(v, position);
				}
			}
		});
		return convertView;
	}
}
