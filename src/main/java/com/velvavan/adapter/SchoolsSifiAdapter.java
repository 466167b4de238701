/*
 * Shows each SifiEntity filter item as a row with its header and its current choice, inflating a
 * fresh row view on every getView call.
 */
package com.velvavan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.velvavan.entity.SifiEntity;
import com.velvavan.velvavan.R;

import java.util.List;

public class SchoolsSifiAdapter extends BaseAdapter {

	private List<SifiEntity> sifiEntities=null;
	
	
	
	public SchoolsSifiAdapter(List<SifiEntity> sifiEntities) {
		super();
		this.sifiEntities = sifiEntities;
		
	}

	@Override
	public int getCount() {
		return sifiEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return sifiEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
				View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.sift_expan_group, null);
				TextView tv=(TextView) view.findViewById(R.id.sifi_name);
				tv.setText(sifiEntities.get(position).getHeader());
				TextView tv1=(TextView) view.findViewById(R.id.sifi_other);
				// An empty value and the "不限" value both show "不限" unselected. Any other value is
				// shown with the view marked selected, so only a real choice carries the selected
				// state.
				if (!AbStrUtil.isEmpty(sifiEntities.get(position).getOher())&&!sifiEntities.get(position).getOher().equals("不限")) {
					tv1.setText(sifiEntities.get(position).getOher());
					tv1.setSelected(true);
				}else {
					tv1.setText("不限");
					tv1.setSelected(false);
				}
				return view;
		
	}

}
