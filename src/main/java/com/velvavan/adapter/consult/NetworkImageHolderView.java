package com.velvavan.adapter.consult;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.velvavan.entity.AdsEntity;

/**
 * One page of the ad banner: the ad's picture.
 */
public class NetworkImageHolderView implements Holder<AdsEntity> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, AdsEntity data) {
        Glide.with(context).load(data.getImage()).into(imageView);
    }
}
