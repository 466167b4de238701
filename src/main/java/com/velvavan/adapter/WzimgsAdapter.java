/*
 * Feeds an array of image URLs into a RecyclerView, one view per entry. onCreateViewHolder
 * inflates the imageview layout into a holder. onBindViewHolder then asks the one AbImageLoader,
 * built in the constructor with caching on, to load urls[position] into that view.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.image.AbImageLoader;
import com.ab.network.toolbox.DiskBasedCache;
import com.velvavan.velvavan.R;

public class WzimgsAdapter extends RecyclerView.Adapter<WzimgsAdapter.MyHoder> {
	private String[] urls;
	private Context context;
	private AbImageLoader imageLoader;

	public WzimgsAdapter(String[] urls, Context context) {
		super();
		this.urls = urls;
		this.context = context;
		DiskBasedCache.isClearNotCache = false;
		// 初始化ImageLoader
		imageLoader = new AbImageLoader(context);
		imageLoader.setLoadCanch(true);
	}

	@Override
	public int getItemCount() {
		return urls.length;
	}

	@Override
	public void onBindViewHolder(MyHoder holder, int location) {
		// The cast assumes the root of the imageview layout is an ImageView, since the holder
		// keeps only that root.
		ImageView img = (ImageView) holder.view;
		imageLoader.display(img, urls[location]);
	}

	@Override
	public MyHoder onCreateViewHolder(ViewGroup parent, int location) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.imageview, null);
		return new MyHoder(v);
	}

	public static class MyHoder extends RecyclerView.ViewHolder {
		public View view;

		public MyHoder(View itemView) {
			super(itemView);
			view = itemView;
		}
	}

}
