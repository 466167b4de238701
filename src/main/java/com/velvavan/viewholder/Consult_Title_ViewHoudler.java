/*
 * Shows a cycling banner pager with a row of indicator dots as a RecyclerView item. Each call to
 * showConsult_Title_ViewHoudler pads the ad list with a copy at each end, makes one dot and one
 * inflated page view per padded entry, and installs a new adapter over them. Two page listeners
 * then work together: one silently jumps from an end copy to its real page when a scroll settles,
 * and the other restyles the dots for the selected page. The padded list, page views and dots
 * share indices, so they must keep the same length.
 */
package com.velvavan.viewholder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.view.sample.AbInnerViewPager;
import com.velvavan.adapter.consult_Pageradapter;
import com.velvavan.entity.AdsEntity;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class Consult_Title_ViewHoudler extends RecyclerView.ViewHolder {
    @Bind(R.id.title_view_pager)
    AbInnerViewPager titleViewPager;
    @Bind(R.id.title_adapter_radiogroup)
    RadioGroup titleAdapterRadiogroup;
    /**
     * listaddtewo is the padded ad list and listview holds its page views, index for index. Both
     * are cleared and refilled on every show call.
     */
    private consult_Pageradapter consult_pageradapter;
    private List<View> listview;
    private List<AdsEntity> listaddtewo;
    private List<AdsEntity> adsList;
    private Context context;
    private List<ImageView> radioButtonList;
    /**
     * Kept so the next show call can remove the previous listeners before adding new ones. Without
     * that, a rebound holder would stack duplicate listeners.
     */
    private ViewPager.OnPageChangeListener cycleListener;
    private ViewPager.OnPageChangeListener dotListener;

    public Consult_Title_ViewHoudler(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        adsList = new ArrayList<>();
        listaddtewo = new ArrayList<>();
        listview = new ArrayList<>();


    }

    public void showConsult_Title_ViewHoudler(List<AdsEntity> list, Context context) {
        this.context = context;
        listaddtewo.clear();
        listview.clear();
        Log.v("this", list.size() + "==list.size()");
        // 首尾各加一页，用于循环滑动
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                listaddtewo.add(list.get(list.size() - 1));
                listaddtewo.add(list.get(i));
            } else if (i == list.size() - 1) {
                listaddtewo.add(list.get(i));
                listaddtewo.add(list.get(0));
            } else
                listaddtewo.add(list.get(i));
        }
        // Keeps up to three pages on each side of the current one alive, so a five-entry list
        // keeps all its pages attached from any position.
        titleViewPager.setOffscreenPageLimit(3);
        titleAdapterRadiogroup.removeAllViews();
        radioButtonList = new ArrayList<>();
        for (int i = 0; i < listaddtewo.size(); i++) {
            RadioGroup.LayoutParams params_rb;
            ImageView tempButton = new ImageView(context);
            // The dots for the two end copies are made wider and invisible. They keep the dot row
            // in step with the page indices without showing extra dots.
            if (i == 0 || i == listaddtewo.size() - 1){
                tempButton.setImageResource(R.drawable.other_check_image);
                params_rb = new RadioGroup.LayoutParams(70, 27);
                params_rb.setMargins(4, 0, 0, 0);
                tempButton.setLayoutParams(params_rb);
                tempButton.setVisibility(View.INVISIBLE);
            }else {
                tempButton.setImageResource(R.drawable.other_check_image);
                params_rb = new RadioGroup.LayoutParams(27, 27);
                params_rb.setMargins(4, 0, 0, 0);
                tempButton.setLayoutParams(params_rb);
            }
            tempButton.setPadding(12,0,0,0);
            tempButton.setClickable(true);
            radioButtonList.add(tempButton);
            titleAdapterRadiogroup.addView(tempButton);
        }
        // Fills listview, which the adapter is given just below.
        createPageItems(context);

        titleViewPager.removeOnPageChangeListener(cycleListener);
        titleViewPager.removeOnPageChangeListener(dotListener);
        titleViewPager.addOnPageChangeListener(cycleListener = new CycleScrollOnPageChangeListener());
        consult_pageradapter = new consult_Pageradapter(listview, listaddtewo, context);
        titleViewPager.setAdapter(consult_pageradapter);
        //ViewPager滑动时RaiDoButton的状态跟踪
        titleViewPager.addOnPageChangeListener(dotListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // i counts pages of the padded list, so dot j matches page j. The selected dot is
                // drawn at half opacity and the others fully opaque, and all are resized to 27 by
                // 27. The end dots stay invisible.
                for (int j = 0; j< radioButtonList.size(); j++){
                    RadioGroup.LayoutParams params_rb;
                    if (i == j){
                            radioButtonList.get(j).setImageResource(R.drawable.other_check_image);
                            params_rb = new RadioGroup.LayoutParams(27,27);
                            params_rb.setMargins(4, 0, 0, 0);
                        radioButtonList.get(j).setAlpha(0.5f);
                        radioButtonList.get(j).setLayoutParams(params_rb);
                        }else {
                            params_rb = new RadioGroup.LayoutParams(27,27);
                            params_rb.setMargins(4, 0, 0, 0);
                        radioButtonList.get(j).setAlpha(1f);
                            radioButtonList.get(j).setImageResource(R.drawable.other_check_image);
                            radioButtonList.get(j).setLayoutParams(params_rb);
                        }
                    radioButtonList.get(j).setPadding(12,0,0,0);

                    }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts on index 1, the first real item, not the leading copy. Set after the indicator
        // listener is added, so the first item's indicator shows as selected.
        titleViewPager.setCurrentItem(1, false);

    }

    private void createPageItems(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < listaddtewo.size(); i++) {
            // Inflated without a parent, so the layout params are set explicitly: full screen
            // width and a 9:5 aspect. For example, 1080 pixels wide gives 600 high.
            View view = inflater.inflate(R.layout.consult_title_viewhoudler, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidthPix(itemView.getContext()), (ScreenUtil.getScreenWidthPix(itemView.getContext())) * 5 / 9));
            listview.add(view);
        }
    }

    class CycleScrollOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {}

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Acts only once a scroll has come to rest on a page, at offset 0. Landing on index 0,
            // the copy of the last ad, jumps to size - 2, which is the real last ad. Landing on
            // the last index, the copy of the first ad, jumps to 1. With five entries, 0 goes to 3
            // and 4 goes to 1. Passing false skips the animation, so the jump is unseen.
            if (positionOffset == 0){
                if (position == 0) {
                    titleViewPager.setCurrentItem(listview.size() - 2, false);
                } else if (position == listview.size() - 1) {
                    titleViewPager.setCurrentItem(1, false);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {}

    }

}
