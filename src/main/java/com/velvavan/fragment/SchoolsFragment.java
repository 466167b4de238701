package com.velvavan.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obbevio.adapter.AbFragmentPagerAdapter;
import com.obbevio.view.ViewPager.AbViewPager;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;

/**
 * 院校：热门、筛选、排名、对比四页
 */
public class SchoolsFragment extends FragmentParent implements View.OnClickListener {
    private AbViewPager viewPager;
    private LinearLayout tags;
    private View bkView;
    private CompleFragment compleFragment = new CompleFragment();

    /** The title backdrop of the hosting page: the schools pages have no banner, so it stays opaque. */
    public void setBkView(View bkView) {
        this.bkView = bkView;
        bkView.setAlpha(1f);
    }

    @Override
    public int setContentView() {
        return R.layout.schoolsfragment;
    }

    @Override
    public void init() {
        viewPager = (AbViewPager) contentView.findViewById(R.id.schools_viewpager);
        tags = (LinearLayout) contentView.findViewById(R.id.ll_schools_tag);
        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HotSchoolsFragment());
        fragments.add(new SchoolsSiftFragment());
        fragments.add(new SchoolsRankFragment());
        fragments.add(compleFragment);
        viewPager.setAdapter(new AbFragmentPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 3) {
                    compleFragment.set();
                } else {
                    CompleFragment.chooseds.clear();
                }
                choose(position);
            }
        });
        for (int i = 0; i < tags.getChildCount(); i++) {
            tags.getChildAt(i).setOnClickListener(this);
        }
        choose(0);
        if (bkView != null) bkView.setAlpha(1f);
    }

    private void choose(int position) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            tags.getChildAt(i).setBackgroundResource(i == position ? R.drawable.tab_back_line : android.R.color.transparent);
        }
    }

    @Override
    public void onClick(View v) {
        int position = tags.indexOfChild(v);
        if (position >= 0 && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
            choose(position);
        }
    }
}
