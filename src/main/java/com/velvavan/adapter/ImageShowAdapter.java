package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvavan.velvavan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖所选图片：已选图片在前，最后一格是添加按钮
 */
public class ImageShowAdapter extends BaseAdapter {
	private Context context;
	private List<String> mImagePaths = new ArrayList<String>();
	private View addView;
	private int size;
	private int imgHeight;

	public ImageShowAdapter(Context context, View addView, int size, int imgHeight) {
		this.context = context;
		this.addView = addView;
		this.size = size;
		this.imgHeight = imgHeight;
	}

	public ImageShowAdapter(Context context, List<String> paths, int size, int imgHeight) {
		this(context, LayoutInflater.from(context).inflate(R.layout.choosephoto, null), size, imgHeight);
		mImagePaths.addAll(paths);
	}

	public List<String> getmImagePaths() {
		return mImagePaths;
	}

	public void addItem(int position, String path) {
		mImagePaths.add(position, path);
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		mImagePaths.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mImagePaths.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < mImagePaths.size() ? mImagePaths.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position < mImagePaths.size() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == mImagePaths.size()) {
			addView.setLayoutParams(new AbsListView.LayoutParams(imgHeight, imgHeight));
			return addView;
		}
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		imageView.setLayoutParams(new AbsListView.LayoutParams(imgHeight, imgHeight));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Glide.with(context).load(new File(mImagePaths.get(position))).override(size, size).into(imageView);
		return imageView;
	}
}
