/*
 * Binds a grid of image file names from one directory and lets the user tap to select or deselect
 * them. The selection lives in the shared list Bimp.drr as full paths built from dir + "/" + name,
 * capped at Bimp.selectMaxPhoto. setDir must therefore be called before the grid is drawn, and any
 * adapter reading that list sees the same selection. After each tap the TextCallback receives the
 * new count, or onListenMax when the cap is reached.
 */
package com.velvavan.activity.textpic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import java.util.List;

public class ImageGridSelectAdapter extends BaseAdapter {
	Activity act;
	List<String> dataList;
	private String dir;// 根目录

	public ImageGridSelectAdapter(Activity act, List<String> list) {
		this.act = act;
		dataList = list;
		requestManager = Glide.with(act);
	}

	private RequestManager requestManager;

	private TextCallback textcallback = null;

	/**
	 * Set through setTextCallback before items can be tapped; each tap calls onListen with the
	 * selected count, and a tap past the cap also calls onListenMax.
	 */
	public interface TextCallback {
		public void onListen(int count);

		public void onListenMax();
	}

	public void setTextCallback(TextCallback listener) {
		textcallback = listener;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(act, R.layout.item_image_grid, null);
			holder.iv = (ImageView) convertView.findViewById(com.wjabase.R.id.image);
			holder.selected = (ImageView) convertView
					.findViewById(R.id.isselected);
			holder.text = (TextView) convertView
					.findViewById(R.id.item_image_grid_text);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		if (!StringUtil.isEmpty(dataList.get(position))) {
			// Names containing ".gif" load as animated GIFs with the source file cached on disk;
			// all other names load as still images.
			if (dataList.get(position).contains(".gif")) {
				Glide.with(act)
						.load(dir + "/" + dataList.get(position)).asGif()
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(holder.iv);
			} else {
				Glide.with(act)
						.load(dir + "/" + dataList.get(position))
						.into(holder.iv);
			}
		}

		// Views are recycled, so the mark and background are reset to unselected before checking
		// whether this path is in Bimp.drr.
		holder.selected.setImageResource(R.drawable.icon_data_select);
		holder.selected.setVisibility(View.INVISIBLE);
		holder.text.setBackgroundColor(act.getResources().getColor(io.rong.imkit.R.color.white));
		boolean isSelected = false;
		for (int i = 0; i < Bimp.drr.size(); i++) {
			if (Bimp.drr.get(i).equals(dir + "/" + dataList.get(position))) {
				isSelected = true;
				break;
			}
		}
		if (isSelected) {
			holder.selected.setVisibility(View.VISIBLE);
			holder.text.setBackgroundResource(R.drawable.bgd_relatly_line);
		}

		holder.iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isSelected = false;
				int num = -1;
				for (int i = 0; i < Bimp.drr.size(); i++) {
					if (Bimp.drr.get(i).equals(dir + "/" + dataList.get(position))) {
						isSelected = true;
						num = i;
						break;
					}
				}
				// Tapping a selected image removes its path. Tapping an unselected one adds it
				// only while fewer than Bimp.selectMaxPhoto are chosen; e.g. with a cap of 9 and 9
				// chosen, it calls onListenMax and the count stays 9.
				if (isSelected) {
					if (num != -1) {
						Bimp.drr.remove(num);
						holder.selected.setVisibility(View.INVISIBLE);
					}
				} else {
					if (Bimp.drr.size() < Bimp.selectMaxPhoto) {
						Bimp.drr.add(dir + "/" + dataList.get(position));
						holder.selected.setVisibility(View.VISIBLE);
					} else {
						textcallback.onListenMax();
					}

				}
				textcallback.onListen(Bimp.drr.size());
			}
		});

		return convertView;
	}

	class Holder {
		private ImageView iv;
		private ImageView selected;
		private TextView text;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}
}
