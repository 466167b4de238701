/*
 * Groups the images of one album: its name, image list and count.
 */
package com.velvavan.activity.textpic;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
