/*
 * Shows a questionnaire list as a looping ViewPager with a row of indicator images.
 * showNewSurveyViewHolder builds a padded copy of the list, with the last item in front and the
 * first item at the end. It then adds one indicator and one inflated page per padded entry and
 * starts on index 1, the first real item. One page listener widens the indicator of the selected
 * page. The other jumps from either padding page to its real twin without animation, so swiping
 * wraps around. Each call clears and rebuilds the lists, indicators, listeners and adapter.
 */
package com.velvavan.adapter.consult;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.velvavan.entity.NewQuestionnaire;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷调查
 */
public class NewSurveyViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout item_Relative;
    public LinearLayout item_linear;
    private ViewPager view_pager;
    private Context context;
    private RadioGroup adapter_radiogroup;
    private List<ImageView> radioButtonList;
    private PageAdapter adapter;
    private List<View> viewList = new ArrayList<>();
    /**
     * The padded list holds n + 2 entries for n items, so A,B,C becomes C,A,B,C,A. A single item
     * gives only A,A, because the i == 0 branch wins, and an empty list gives nothing.
     */
    private List<NewQuestionnaire> listaddtewo;

    public NewSurveyViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        view_pager = (ViewPager) itemView.findViewById(R.id.view_pager);
        adapter_radiogroup = (RadioGroup) itemView.findViewById(R.id.adapter_radiogroup);
        item_Relative = (RelativeLayout) itemView.findViewById(R.id.item_Relative);
        item_linear = (LinearLayout) itemView.findViewById(R.id.item_linear);
        listaddtewo = new ArrayList<>();
    }

    public void showNewSurveyViewHolder(List<NewQuestionnaire> list) {
        listaddtewo.clear();
        viewList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                listaddtewo.add(list.get(list.size() - 1));
                listaddtewo.add(list.get(i));
            } else if (i == list.size() - 1) {
                listaddtewo.add(list.get(i));
                listaddtewo.add(list.get(0));
            } else {
                listaddtewo.add(list.get(i));
            }
        }
        view_pager.setOffscreenPageLimit(5);
        radioButtonList = new ArrayList<>();
        adapter_radiogroup.removeAllViews();
        for (int i = 0; i < listaddtewo.size(); i++) {
            RadioGroup.LayoutParams params_rb;
            ImageView tempButton = new ImageView(context);
            // The padding slots are made invisible. The if/else below then sets the image and size
            // again: index 1 gets the wide 70x27 image and every other index the 27x27 one, while
            // the two padding slots stay INVISIBLE.
            if (i == 0 || i == listaddtewo.size() - 1) {
                tempButton.setImageResource(R.drawable.other_check_image);
                params_rb = new RadioGroup.LayoutParams(70, 27);
                params_rb.setMargins(4, 0, 0, 0);
                tempButton.setLayoutParams(params_rb);
                tempButton.setVisibility(View.INVISIBLE);
            }
            if (i == 1) {
                tempButton.setImageResource(R.drawable.know_check_image);
                params_rb = new RadioGroup.LayoutParams(70, 27);
                params_rb.setMargins(4, 0, 0, 0);
                tempButton.setLayoutParams(params_rb);

            } else {
                tempButton.setImageResource(R.drawable.other_check_image);
                params_rb = new RadioGroup.LayoutParams(27, 27);
                params_rb.setMargins(4, 0, 0, 0);
                tempButton.setLayoutParams(params_rb);
            }
            tempButton.setPadding(12, 0, 0, 0);

            tempButton.setClickable(true);
            radioButtonList.add(tempButton);
            adapter_radiogroup.addView(tempButton);
        }
        view_pager.setPageTransformer(true, new ZoomOutPageTransformer(adapter_radiogroup));
        // Removes the listeners of a previous bind before the two new ones are added, so a reused
        // holder does not stack listeners.
        view_pager.clearOnPageChangeListeners();
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                RadioGroup.LayoutParams params_rb;

                // Indicator i matches page i of the padded list. The selected page gets the wide
                // 70x27 image and all others get the 27x27 one.
                for (int i = 0; i < radioButtonList.size(); i++) {
                    if (position == i) {
                        radioButtonList.get(i).setImageResource(R.drawable.know_check_image);
                        params_rb = new RadioGroup.LayoutParams(70, 27);
                        params_rb.setMargins(4, 0, 0, 0);
                        radioButtonList.get(i).setLayoutParams(params_rb);
                    } else {
                        params_rb = new RadioGroup.LayoutParams(27, 27);
                        params_rb.setMargins(4, 0, 0, 0);
                        radioButtonList.get(i).setImageResource(R.drawable.other_check_image);
                        radioButtonList.get(i).setLayoutParams(params_rb);
                    }
                    radioButtonList.get(i).setPadding(12, 0, 0, 0);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must run after the padded list is built and before the adapter is created, because
        // viewList needs one view per padded entry and the cycle listener reads viewList.size().
        createPageItems(context);
        view_pager.addOnPageChangeListener(new CycleScrollOnPageChangeListener());
        adapter = new PageAdapter(context, listaddtewo, viewList);
        view_pager.setAdapter(adapter);
        // Index 0 is the copy of the last item, so index 1 is where the first real item appears.
        view_pager.setCurrentItem(1, false);
    }

    private void createPageItems(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < listaddtewo.size(); i++) {
            // The view is inflated with a null parent, so the root layout parameters from the
            // layout file are not applied.
            View view = inflater.inflate(R.layout.item_view, null);
            viewList.add(view);
        }
    }

    class CycleScrollOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageSelected(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float offset, int arg2) {

            // Acts only once the pager has settled on a page, at offset 0. With five padded pages
            // (three items), landing on 0 jumps to 3, the real last item, and landing on 4 jumps
            // to 1, the real first item.
            if (offset == 0f) {
                if (arg0 == 0) {
                    view_pager.setCurrentItem(viewList.size() - 2, false);
                } else if (arg0 == viewList.size() - 1) {
                    view_pager.setCurrentItem(1, false);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
