/*
 * Binds a center ad record into a row that shows only its image. Tapping the image opens
 * CommonWebActivity with the record's URL and title wrapped in an AdsEntity, but only when the
 * record has an image and a non-empty URL.
 */
package com.velvavan.viewholder.circle;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvavan.activity.consult.CommonWebActivity;
import com.velvavan.entity.AdsEntity;
import com.velvavan.fragment.circle_ben.CenterAdsRecordsBean;
import com.velvavan.parent.BaseViewHolder;
import com.wjabase.R;

public class CircleCenterAdsViewHoldler extends BaseViewHolder {
    private ImageView imageView;
    public CircleCenterAdsViewHoldler(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(com.velvavan.velvavan.R.layout.view_holder_circle_center_ads,parent,false));

        // R here is the imported base-module class, while the layout above uses this app's R.
        imageView = (ImageView) findViewById(R.id.image);
    }
    public  void setData(final CenterAdsRecordsBean centerAdsRecordsBean){

        Glide.with(itemView.getContext()).load(centerAdsRecordsBean.getImage()).into(imageView);
        // The listener sits on the image only, not on the whole itemView.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null test runs before equals(""), so a null URL never reaches equals.
                // Example: image present, URL "" → no screen opens.
                if (centerAdsRecordsBean.getImage() != null && centerAdsRecordsBean.getUrl() != null
                        && !centerAdsRecordsBean.getUrl().equals("")){
                 Intent intent=new Intent(v.getContext(), CommonWebActivity.class);
                    // The URL and title are copied into a fresh AdsEntity, which is sent as the
                    // "ads" extra.
                    AdsEntity adsEntity = new AdsEntity();
                    adsEntity.setUrl(centerAdsRecordsBean.getUrl());
                    adsEntity.setTitle(centerAdsRecordsBean.getTitle());
                    intent.putExtra("ads",adsEntity);
                    v.getContext().startActivity(intent);
                }

            }
        });
    }

}
