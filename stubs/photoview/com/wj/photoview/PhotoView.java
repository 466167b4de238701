// Stand-in for PhotoView: an ImageView for a full picture
package com.wj.photoview;

public class PhotoView {
}
