package com.velvavan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvavan.db.Table_Local;
import com.velvavan.my.ChannelItem;
import com.velvavan.my.ChannelManage;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.obbevio.util.AbViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条：推荐、趋势、用户频道（分类文章）与话题，顶部频道条切换
 */
public class NewsFragment extends FragmentParent {
	public static ViewPager mViewPager;
	public static List<Fragment> mFragments = new ArrayList<Fragment>();
	private List<Fragment> pages = new ArrayList<Fragment>();
	private List<String> titles = new ArrayList<String>();
	private LinearLayout columnContent;
	private View bkView;

	@Override
	public int setContentView() {
		return R.layout.fragment_news;
	}

	public void setBkView(View bkView) {
		this.bkView = bkView;
	}

	@Override
	public void init() {
		if (bkView != null) {
			bkView.setAlpha(1);
		}
		mViewPager = (ViewPager) contentView.findViewById(R.id.news_viewpager);
		columnContent = (LinearLayout) contentView.findViewById(R.id.news_column_content);
		// A recreated view keeps this instance's pages, which the child fragment manager still holds.
		if (pages.isEmpty()) {
			add(StaticSetting.tips[0], new NewsGreatFragemnet(), 0, 0);
			add("趋势", new TrendsFragment(), 1, 0);
			List<ChannelItem> channels = new ArrayList<ChannelItem>();
			try {
				channels = ChannelManage.getManage(Table_Local.helper(activity)).getUserChannel();
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (ChannelItem item : channels) {
				add(item.getName(), new NewsCoomentFragment(), item.getChildID(), item.getParentId());
			}
			add("话题", new AllsubjectFragment(), -2, 0);
		}
		mFragments = pages;
		mViewPager.setOffscreenPageLimit(1);
		mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages.get(position);
			}

			@Override
			public int getCount() {
				return pages.size();
			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectColumn(position);
			}
		});
		initColumn();
		selectColumn(0);
	}

	private void add(String title, Fragment fragment, int type, int parentType) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putInt("parentType", parentType);
		fragment.setArguments(bundle);
		pages.add(fragment);
		titles.add(title);
	}

	private void initColumn() {
		columnContent.removeAllViews();
		int padding = AbViewUtil.dp2px(activity, 14);
		for (int i = 0; i < titles.size(); i++) {
			TextView tv = new TextView(activity);
			tv.setText(titles.get(i));
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(padding, 0, padding, 0);
			tv.setTextSize(16);
			final int index = i;
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(index);
				}
			});
			columnContent.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}

	private void selectColumn(int position) {
		for (int i = 0; i < columnContent.getChildCount(); i++) {
			TextView tv = (TextView) columnContent.getChildAt(i);
			tv.setSelected(i == position);
			tv.setTextColor(getResources().getColor(i == position ? R.color.titlebar : R.color.black));
		}
	}
}
