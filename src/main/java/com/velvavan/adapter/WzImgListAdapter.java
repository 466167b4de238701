/*
 * Shows a list of image URLs in a RecyclerView, one image view per URL, each loaded through a
 * shared AbImageLoader with its cache turned on.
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

import java.util.List;

public class WzImgListAdapter extends RecyclerView.Adapter<WzImgListAdapter.MyHoder> {

	private List<String> imgurls;
	private Context context;
	private AbImageLoader imageLoader;// 图片异步加载

	public WzImgListAdapter(List<String> imgurls, Context context) {
		this.imgurls = imgurls;
		this.context = context;
		// The static cache flag is set before the loader is created, as in the trends adapter.
		DiskBasedCache.isClearNotCache = false;
		imageLoader = new AbImageLoader(context);
		imageLoader.setLoadCanch(true);
	}

	@Override
	public int getItemCount() {
		return imgurls.size();
	}

	@Override
	public void onBindViewHolder(MyHoder holder, final int location) {
		// The cast needs the root of R.layout.imageview to be an ImageView.
		ImageView img = (ImageView) holder.view;
		imageLoader.display(img, imgurls.get(location));
	}

	@Override
	public MyHoder onCreateViewHolder(ViewGroup parent, int location) {
		// Inflated with no parent, so the root's layout parameters from the XML are not applied.
		View v = LayoutInflater.from(context).inflate(R.layout.imageview, null);
		return new MyHoder(v);
	}

	public static class MyHoder extends RecyclerView.ViewHolder {
		public View view;

		public MyHoder(View view) {
			super(view);
			this.view = view;
		}
	}
}
