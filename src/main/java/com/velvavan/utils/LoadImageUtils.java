/*
 * Loads a remote image into an ImageView with Glide, showing a sex-specific default avatar while
 * loading and on error.
 */
package com.velvavan.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvavan.velvavan.R;

/**
 * 1.获取图片的工具类
 */
public class LoadImageUtils {


    /**
     * 加载网络图片
     */
     public static void loadPhoto(final ImageView showInView, String url,String six) {
         // A null sex flag counts as "1", the female default; any other value picks the male one.
         six=six==null? "1":six;
         Glide.with(showInView.getContext())
                 .load(url)
                 .dontAnimate()
                 .placeholder(six.equals("1") ? R.drawable.girle_deft_photo_icon : R.drawable.boy_deft_photo_icon)
                 .error(six.equals("1") ? R.drawable.girle_deft_photo_icon : R.drawable.boy_deft_photo_icon)
                 .into(showInView);
     }

    public static void loadPhoto(final ImageView showInView, String url) {
          loadPhoto(showInView,url,"0");
    }

}
