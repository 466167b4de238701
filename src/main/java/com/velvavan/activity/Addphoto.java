package com.velvavan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.velvavan.adapter.MyAdapter;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择照片：相册目录的照片墙，第一格拍照；完成后以 "phontos" 返回所选路径
 */
public class Addphoto extends ActivityParent {
	private static final int TAKE_PICTURE = 1;
	private File dir;
	private File photo;
	private MyAdapter adapter;
	private GridView grid;

	@Override
	public int setContentView() {
		return R.layout.addphoto;
	}

	@Override
	public void afertOp() {
		title_content.setText("选择照片");
		other.setText("完成");
		grid = (GridView) findViewById(R.id.addphoto_grid);
		dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		dir.mkdirs();
		load();
		other_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putStringArrayListExtra("phontos", adapter.mSelectedImage);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	private void load() {
		List<String> names = new ArrayList<String>();
		names.add("");
		String[] files = dir.list();
		if (files != null) {
			Arrays.sort(files);
			for (String name : files) {
				if (name.toLowerCase().matches(".*\\.(jpg|jpeg|png)$")) {
					names.add(name);
				}
			}
		}
		ArrayList<String> selected = adapter == null ? null : adapter.mSelectedImage;
		adapter = new MyAdapter(this, names, R.layout.addphoto_item, dir.getAbsolutePath(), getIntent().getIntExtra("num", 0));
		if (selected != null) {
			adapter.mSelectedImage.addAll(selected);
			adapter.selectedCount = selected.size();
		}
		adapter.setItemClick(new RecyListViewOnItemClick() {
			@Override
			public void onItemClick(View view, int position) {
				photo = new File(dir, System.currentTimeMillis() + ".jpg");
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
				startActivityForResult(intent, TAKE_PICTURE);
			}
		});
		grid.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && photo != null && photo.exists()) {
			load();
		}
	}
}
