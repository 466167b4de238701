/*
 * A school screen with four pages in a ViewPager (hot, screening, ranking and a completion page)
 * and a row of tab buttons above it. The selected tab is marked by giving its button the
 * tab_back_line background and clearing all the others. Tab clicks move the pager, and page
 * changes repaint the tabs and either refresh CompleFragment or clear its static chooseds.
 * onResume and a "changduib" broadcast repaint the tab for the current page. The receiver is
 * registered in afertOp and unregistered in onDestroy.
 */
package com.velvavan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.adapter.AbFragmentPagerAdapter;
import com.obbevio.view.ViewPager.AbViewPager;
import com.velvavan.fragment.CompleFragment;
import com.velvavan.fragment.HotSchoolsFragment;
import com.velvavan.fragment.SchoolsRankFragment;
import com.velvavan.fragment.SchoolsSiftFragment;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.UIUtil;

import java.util.ArrayList;

import observablescrollview.ObservableScrollViewCallbacks;
import observablescrollview.ScrollState;

/*
 * 学校箱界面
 *
 * */
public class SchoolActivity extends ActivityParent implements View.OnClickListener, ObservableScrollViewCallbacks {
    /**
     * Filled in by the generated ViewBinder when ButterKnife.bind runs in afertOp.
     */
    @Bind(R.id.rl_school_comple)
    RelativeLayout rl_school_comple;//完善按钮外布局

    @Bind(R.id.ab_school_viewpager)
    AbViewPager ab_school_viewpager;
    @Bind(R.id.ll_school_tag)
    LinearLayout ll_school_tag;

    @Bind(R.id.bt_school_hot)
    Button bt_school_hot;
    @Bind(R.id.bt_school_screen)
    Button bt_school_screen;
    @Bind(R.id.bt_school_rank)
    Button bt_school_rank;
    @Bind(R.id.bt_school_comple)
    Button bt_school_comple;//完善信息

    /**
     * Created once with the activity and then placed into the pager in setData.
     */
    private SchoolsSiftFragment sift = new SchoolsSiftFragment();
    private HotSchoolsFragment hotSchoolsFragment = new HotSchoolsFragment();
    private SchoolsRankFragment allSchoolsFragment = new SchoolsRankFragment();
    /**
     * Must be registered by afertOp before onDestroy runs, because onDestroy unregisters it
     * without checking.
     */
    private Refresh refresh;

    @Override
    public int setContentView() {
        return R.layout.activity_schoolbox;
    }

    @OnClick(R.id.rl_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void afertOp() {
        // Must come first, because every @Bind field used below stays null until bind runs.
        ButterKnife.bind(this);
        title.setVisibility(View.GONE);
        bt_school_screen.setOnClickListener(this);
        bt_school_rank.setOnClickListener(this);
        bt_school_hot.setOnClickListener(this);
        bt_school_comple.setOnClickListener(this);
        rl_school_comple.setOnClickListener(this);
        // The pager starts on page 0, so the hot tab is highlighted to match.
        choosed(bt_school_hot);
        setData();
        setBordCast();
    }

    @Override
    public void onResume() {
       // Repaints the tab highlight from the pager's current page each time the screen comes back
       // into view.
       setDuiB();
        super.onResume();
    }
    private void setDuiB(){
        reStart();
        // Relies on the tag row holding, at each page's index, a FrameLayout whose first child is
        // a Button. For example, if current item is 2, the first child of tag 2 is highlighted.
        choosed((Button) ((FrameLayout) ll_school_tag.getChildAt(ab_school_viewpager.getCurrentItem())).getChildAt(0));
    }

    private void setBordCast() {
        IntentFilter filter = new IntentFilter();
        // This action string must match the check in Refresh.onReceive and whatever sends the
        // broadcast.
        filter.addAction("changduib");
        refresh=new Refresh();
        activity.registerReceiver(refresh,filter);
    }
    @Override
    protected void onDestroy() {
        activity.unregisterReceiver(refresh);
        super.onDestroy();
    }

    private void setData() {

        //添加fragment
        final ArrayList<Fragment> mFragments = new ArrayList<>();
        // List order sets the page indices: 0 hot, 1 sift, 2 rank and 3 CompleFragment. These
        // match the tab indices used in onClick and the position==3 check below.
        mFragments.add(hotSchoolsFragment);
        mFragments.add(sift);
        mFragments.add(allSchoolsFragment);
        mFragments.add(new CompleFragment());
        //生成适配器
        FragmentManager mFragmentManager = getSupportFragmentManager();
        AbFragmentPagerAdapter mFragmentPagerAdapter = new AbFragmentPagerAdapter(
                mFragmentManager, mFragments);
        ab_school_viewpager.setAdapter(mFragmentPagerAdapter);
        // A limit equal to the page count keeps all four fragments alive instead of recreating
        // them as the user swipes.
        ab_school_viewpager.setOffscreenPageLimit(mFragments.size());
        ab_school_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < ll_school_tag.getChildCount(); i++) {
                    // Entering page 3 calls CompleFragment.set; any other page clears the static
                    // chooseds set instead.
                    if (position == 3) {
                        CompleFragment compleFragment = (CompleFragment) mFragments.get(3);
                        compleFragment.set();
                    }else{
                        CompleFragment.chooseds.clear();
                    }
                    View v = ll_school_tag.getChildAt(i);
                    try {
                        // Children that are not FrameLayouts are skipped, and a failed cast to
                        // Button is caught and logged instead of stopping the loop.
                        if (v instanceof FrameLayout) {
                            Button textView = (Button) ((FrameLayout) v).getChildAt(0);
                            if (i == position) {
                                textView.setBackgroundResource(R.drawable.tab_back_line);
                            } else {
                                textView.setBackgroundResource(android.R.color.transparent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_school_comple:
                Intent intent = new Intent(activity, SchoolsDiffActivity.class);
                startAnimActivity(intent);
                break;
            case R.id.bt_school_hot:
                // Tapping the tab that is already showing does nothing. Otherwise the button is
                // highlighted at once, and setCurrentItem then fires onPageSelected, which
                // repaints the row again.
                if (ab_school_viewpager.getCurrentItem() != 0) {
                    choosed(bt_school_hot);
                    ab_school_viewpager.setCurrentItem(0);
                }
                break;
            case R.id.bt_school_screen:
                if (ab_school_viewpager.getCurrentItem() != 1) {
                    choosed(bt_school_screen);
                    ab_school_viewpager.setCurrentItem(1);
                }
                break;
            case R.id.bt_school_rank:
                if (ab_school_viewpager.getCurrentItem() != 2) {
                    choosed(bt_school_rank);
                    ab_school_viewpager.setCurrentItem(2);
                }
                break;
            case R.id.bt_school_comple:
                if (ab_school_viewpager.getCurrentItem() != 3) {
                    choosed(bt_school_comple);
                    ab_school_viewpager.setCurrentItem(3);
                }

                break;
        }
    }

    private void reStart() {
        // The loop runs up to getChildCount inclusive; getChildAt returns null for that last
        // index, and instanceof rejects null, so it is skipped.
        for (int i = 0; i <= ll_school_tag.getChildCount(); i++) {

            View v = ll_school_tag.getChildAt(i);
            try {
                if (v instanceof FrameLayout) {
                    // A Button is a TextView, so the tab buttons can be cast this way here.
                    TextView textView = (TextView) ((FrameLayout) v).getChildAt(0);
                    textView.setBackgroundResource(android.R.color.transparent);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears every tab first so that only the given button carries the highlight.
     */
    private void choosed(Button button) {
        reStart();
        button.setBackgroundResource(R.drawable.tab_back_line);
    }


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int mActionBarSize = 220;
        if (scrollY < 1) {
            scrollY = 0;
        }
        float alpha = Math.min(1, (float) scrollY / UIUtil.dip2px(this, mActionBarSize));
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
    /**
     * An inner (non-static) class, so it can call the activity's setDuiB when the broadcast
     * arrives.
     */
    public class Refresh extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("changduib")){
                setDuiB();
            }
        }
    }
}
