/*
 * Hosts an auto-turning image banner in a list row. The constructor sizes the banner to the full
 * screen width, with a height of five ninths of that width. It then hands the ad list to
 * setAdsViewPagerAdapter with a 5000 interval. That method builds each page with a
 * NetworkImageHolderView, sets a two-drawable page indicator and starts turning. Calling
 * setAdsViewPagerAdapter again replaces the stored list and the pages.
 */
package com.velvavan.viewholder;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.velvavan.adapter.consult.NetworkImageHolderView;
import com.velvavan.entity.AdsEntity;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;

import java.util.List;

public class AdsViewHolder extends RecyclerView.ViewHolder {
    public ConvenientBanner viewpager;
    private List<AdsEntity> adsList;

    public AdsViewHolder(View itemView, List<AdsEntity> list) {
        super(itemView);
        this.adsList = list;
        viewpager = (ConvenientBanner) itemView.findViewById(R.id.vp);
        // Multiplying before dividing keeps the ratio in integer arithmetic. For example, a width
        // of 1080 px gives 1080 * 5 / 9 = 600 px of height, whereas 5 / 9 alone would be 0.
        viewpager.setLayoutParams
                (new ViewGroup.LayoutParams(
                        ScreenUtil.getScreenWidthPix(itemView.getContext()),
                        ScreenUtil.getScreenWidthPix(itemView.getContext()) * 5 / 9
                ));
        // The 5000l value is the interval passed to startTurning.
        setAdsViewPagerAdapter(adsList, viewpager, 5000l);
    }

    public void setAdsViewPagerAdapter
            (List<AdsEntity> adsList, ConvenientBanner viewpager, final long uplangthTim) {

        this.adsList = adsList;
        //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
        viewpager.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, adsList);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewpager.setPageIndicator(new int[]{R.drawable.dot_gary, R.drawable.dot_white});
        viewpager.startTurning(uplangthTim);
    }
}
