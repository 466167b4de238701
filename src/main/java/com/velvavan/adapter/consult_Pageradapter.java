/*
 * Serves a ViewPager banner from prebuilt page views, one per ad entry. Each page's image is sized
 * from the screen width and loaded with Glide. A click opens CommonWebActivity with the ad's URL
 * and title. Pages are added to the container when instantiated and removed when destroyed, and
 * the page view itself serves as the page key.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.velvavan.activity.consult.CommonWebActivity;
import com.velvavan.entity.AdsEntity;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.StringUtil;

import java.util.List;

public class consult_Pageradapter extends PagerAdapter {
    private List<View> viewList;
    private List<AdsEntity> adsList;
    private Context context;

    @Override
    public int getCount() {
        // The page count comes from adsList, so viewList needs at least that many views, or
        // get(position) throws.
        return adsList.size();
    }

    public consult_Pageradapter(List<View> viewlist,List<AdsEntity> adsList,Context context) {
        this.viewList =viewlist;
        this.adsList=adsList;
        this.context=context;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The same View object is added and returned. That is why isViewFromObject can compare by
        // identity.
        final View view = viewList.get(position);
        ImageView consult_title_iamge= (ImageView) view.findViewById(R.id.consult_title_iamge);
        int w = ScreenUtil.getScreenWidthPix(context);
        // The height is a fixed fraction of the screen width. A 1080-pixel-wide screen gives (int)
        // 374.4 = 374 pixels.
        int h = (int) (0.34666666f*w);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context), h);

        consult_title_iamge.setLayoutParams(ll);
        Glide.with(context).load(adsList.get(position).getImage()).into(consult_title_iamge);

        // adsList.size() is called before the null test, so a null list fails here rather than
        // being skipped.
        if(adsList.size()>0 && adsList!=null){
            consult_title_iamge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click does nothing when the ad has no image or an empty URL. Otherwise a
                    // new AdsEntity carrying only the URL and title is put in the intent as "ads".
                    if(adsList.get(position).getImage()!=null){
                        if(!StringUtil.isEmpty(adsList.get(position).getUrl())){
                            Intent intent = new Intent(context, CommonWebActivity.class);
                            AdsEntity ads=new AdsEntity();
                            ads.setUrl(adsList.get(position).getUrl());
                            ads.setTitle(adsList.get(position).getTitle());
                            intent.putExtra("ads",ads);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, so a view in viewList can be added
        // again later.
        View view=(View)object;
        container.removeView(view);
    }
}
