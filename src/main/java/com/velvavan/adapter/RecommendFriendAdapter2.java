/*
 * Pages through pre-built recommended-user views in a ViewPager, matching page i with the user at
 * index i of adsList. When a page is created, its large image and four thumbnails are sized from
 * the screen width. The user's first picture goes into the large image and the next four into the
 * thumbnails, then the name and school are filled in. Pages are removed from the container when
 * destroyed, but their views stay in viewList for later use. adsList must be at least as long as
 * viewList.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.RecommendUserBen;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;

import java.util.List;

/**
 * 推荐好友的翻页适配器
 */

public class RecommendFriendAdapter2 extends PagerAdapter {
    /**
     * Holds the page views themselves. The count comes from this list, not from adsList.
     */
    private List<View> viewList;// 界面列表
    private Context context;
    List<RecommendUserBen> adsList;
    /**
     * Overwritten on every instantiateItem, so it holds the user of the most recently created
     * page.
     */
    private RecommendUserBen recommendBean;

    public RecommendFriendAdapter2(List<View> viewList, List<RecommendUserBen> adsList, Context context) {
        this.viewList = viewList;
        this.context = context;
        this.adsList = adsList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, so identity comparison is enough.
        return view == object;
    }

    @Override
    // 这个方法用来实例化页卡
    public Object instantiateItem(ViewGroup container, final int position) {
        final  View view = viewList.get(position);
        ImageView rfpageradapter_image = (ImageView) view.findViewById(R.id.rfpageradapter_image);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.log_bigiamge_linear);
        ImageView rfp_image1 = (ImageView) view.findViewById(R.id.rfp_image1);
        ImageView rfp_image2 = (ImageView) view.findViewById(R.id.rfp_image2);
        ImageView rfp_image3 = (ImageView) view.findViewById(R.id.rfp_image3);
        ImageView rfp_image4 = (ImageView) view.findViewById(R.id.rfp_image4);
        TextView rfp_name_TV = (TextView) view.findViewById(R.id.rfp_name_TV);
        TextView rfp_school_TV = (TextView) view.findViewById(R.id.rfp_school_TV);

        TextView interestTV1 = (TextView) view.findViewById(R.id.interestTV1);
        TextView interestTV2 = (TextView) view.findViewById(R.id.interestTV2);
        TextView interestTV3 = (TextView) view.findViewById(R.id.interestTV3);

        // Sizes the large image from the screen width. For 1080 px: width 1080*63/72-50 = 895,
        // height 1080*50/63-130 = 727.
        LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) * 63 / 72- 50, (ScreenUtil.getScreenWidthPix(context) * 50 / 63)-130);
        la.setMargins(10, 0, 0, 0);
        rfpageradapter_image.setLayoutParams(la);

        // Sizes each thumbnail. For 1080 px: width 1080*15/72-6 = 219, height 1080*12/72+20 = 200.
        LinearLayout.LayoutParams rfp = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) * 15 / 72-6, (ScreenUtil.getScreenWidthPix(context) * 12 / 72)+20);
        rfp_image1.setLayoutParams(rfp);
        // All four thumbnails share this one params object, so this 5 px left margin also ends up
        // on the object rfp_image1 already holds.
        rfp.setMargins(5, 0, 0, 0);
        rfp_image2.setLayoutParams(rfp);
        rfp_image3.setLayoutParams(rfp);
        rfp_image4.setLayoutParams(rfp);

        // 调用contaniner的addView，用来添加pager
        container.addView(view);
        recommendBean = adsList.get(position);

        List<String> getpic=recommendBean.getPics();
        // Only indices 0 to 4 of the picture list are used. A thumbnail whose index is past the
        // list end is not loaded.
        if(getpic.size()>0) {
            Glide.with(context).load(getpic.get(0)).into(rfpageradapter_image);
            if(getpic.size()>1){
                Glide.with(context).load(getpic.get(1)).into(rfp_image1);
                rfp_image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            if(getpic.size()>2){
                Glide.with(context).load(getpic.get(2)).into(rfp_image2);
                rfp_image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            if(getpic.size()>3){
                Glide.with(context).load(getpic.get(3)).into(rfp_image3);
                rfp_image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            if(getpic.size()>4){
                Glide.with(context).load(getpic.get(4)).into(rfp_image4);
                rfp_image4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

        }

        rfp_name_TV.setText(recommendBean.getNick_name());
        rfp_school_TV.setText(recommendBean.getSchool_name());

        return view;
    }

    @Override
    // 销毁position位置的界面
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Removes the page from the container only, leaving it in viewList so it can be added
        // again later.
        container.removeView(view);
    }

}
