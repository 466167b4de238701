/*
 * Hosts the main content as an AbBottomTabView with a single NewsFragment page. Tab swiping is
 * turned off and the tab strip is hidden, so the page takes up the whole view. The fragment also
 * starts an Umeng update check during init and reports pause and resume to MobclickAgent.
 */
package com.velvavan.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obbevio.view.sliding.AbBottomTabView;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class TabMenuFragment extends FragmentParent {

	private AbBottomTabView mBottomTabView;
	private List<Drawable> tabDrawables = null;
	/**
	 * Created but never added to mFragments, so no tab shows it.
	 */
	private SchoolsFragment sc = new SchoolsFragment();
	public NewsFragment todays = new NewsFragment();

	@Override
	public int setContentView() {
		return R.layout.tabbuttom;
	}

	@Override
	public void init() {
		mBottomTabView = (AbBottomTabView) contentView.findViewById(R.id.mBottomTabView);
		mBottomTabView.setSlidingEnabled(false);
		// With only one page, the tab row is hidden and sliding is disabled, so the user cannot
		// switch pages.
		mBottomTabView.getmTabLayout().setVisibility(View.GONE);
		List<Fragment> mFragments = new ArrayList<Fragment>();
		mFragments.add(todays);

		List<String> tabTexts = new ArrayList<String>();
		tabTexts.add("最头条");

		mBottomTabView.isShowLine(true);
		mBottomTabView.setTabTextSize(getResources().getDimensionPixelSize(R.dimen.small_font_size));
		mBottomTabView.setTabTextColor(0xFF000000);
		
		mBottomTabView.setTabSelectColor(getResources().getColor(R.color.titlebar));
		mBottomTabView.setTabBackgroundResource(R.color.blackwhite);
		mBottomTabView.setTabLayoutBackgroundResource(R.color.blackwhite);
		tabDrawables = new ArrayList<Drawable>();
		// The two drawables are passed together with the single text and fragment to addItemViews.
		tabDrawables.add(getResources().getDrawable(R.drawable.todaynews_));
		tabDrawables.add(getResources().getDrawable(R.drawable.todaynews));
		mBottomTabView.addItemViews(tabTexts, mFragments, tabDrawables);
		// Runs the update check every time this fragment is
		// initialised.
		open();
	}

	/**
	 * Unlike the check in UserCenter, this one shows no tip and registers no listener.
	 */
	private void open() {
		UmengUpdateAgent.update(activity);
		AnalyticsConfig.sEncrypt = true;
	}

	/**
	 * Paired with the MobclickAgent.onResume call below, so Umeng analytics receives matching
	 * lifecycle events for the host activity.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(activity);
	}
}
