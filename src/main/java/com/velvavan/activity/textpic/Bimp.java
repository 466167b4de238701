package com.velvavan.activity.textpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a post (full paths, at most selectMaxPhoto) and image down-scaling.
 */
public class Bimp {
	public static List<String> drr = new ArrayList<String>();
	public static int selectMaxPhoto = 9;

	public static void setSelectMaxPhoto(int max) {
		selectMaxPhoto = max;
	}

	/** Decodes the file halving its size until both sides are at most 1000 px. */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		while (options.outWidth / scale > 1000 || options.outHeight / scale > 1000) scale *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) throw new IOException("cannot decode " + path);
		return bitmap;
	}
}
