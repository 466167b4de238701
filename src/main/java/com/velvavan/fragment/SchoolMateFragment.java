/*
 * Presents two tabs, "同学圈" and "问答", each backed by its own CircleFriendTableFragment in a
 * ViewPager linked to a TabLayout. init binds views against contentView, fills the title and
 * fragment lists, then builds the pager, which reads those lists. The fragment also subscribes to
 * RxBus Msg events to switch pages, and disposes that subscription in onDestroyView. Tab margins
 * are adjusted afterwards by reaching into TabLayout's internal tab strip via reflection.
 */
package com.velvavan.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvavan.activity.circle.CircleFriendTableFragment;
import com.velvavan.content.Content;
import com.velvavan.parent.FragmentParent;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 同学圈大界面
 */

public class SchoolMateFragment extends FragmentParent implements Consumer<Msg> {
    @Bind(R.id.tb_schoolmate_tag)
    TabLayout tb_schoolmate_tag;
    @Bind(R.id.vp_schoolmate_page)
    ViewPager vp_schoolmate_page;
    private List<String> tittle_list = new ArrayList<>();
    private List<Fragment> fragment_list = new ArrayList<>();
    private Disposable evenBus;

    @Override
    public int setContentView() {
        return R.layout.fragment_schoolmate;
    }

    @Override
    public void init() {
        ButterKnife.bind(this, contentView);
        // initDate has to run first, because initView's offscreen limit and adapter count both
        // read fragment_list.
        initDate();
        initView();

    }

    private void initView() {
        // Posting defers the margin change until after layout, when tab children have measured
        // sizes; setIndicator copies those sizes into new LayoutParams.
        tb_schoolmate_tag.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tb_schoolmate_tag, 0, 0);//设置标签边距
            }
        });
        // With two pages, a limit of 2 keeps both fragments alive while swiping.
        vp_schoolmate_page.setOffscreenPageLimit(fragment_list.size());
        vp_schoolmate_page.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                int type;
                // Position 0 gets TYPE_MATE and position 1 gets TYPE_QUES; any further position
                // falls back to TYPE_MATE. The returned fragment is the pre-built instance at the
                // same index, given a "type" argument.
                if (position == 0) {
                    type = Content.TYPE_MATE;
                } else if (position == 1) {
                    type = Content.TYPE_QUES;
                } else {
                    type = Content.TYPE_MATE;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                CircleFriendTableFragment fragment = (CircleFriendTableFragment) fragment_list.get(position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragment_list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tittle_list.get(position);
            }
        });
        // Tab labels come from getPageTitle, so tittle_list and fragment_list must stay
        // index-aligned.
        tb_schoolmate_tag.setupWithViewPager(vp_schoolmate_page);
    }

    private void initDate() {
        tittle_list.add("同学圈");
        tittle_list.add("问答");
        fragment_list.add(new CircleFriendTableFragment());
        fragment_list.add(new CircleFriendTableFragment());
        // The subscription delivers each Msg to accept and is kept so onDestroyView can dispose
        // it.
        evenBus = RxBus.getInstance().tObservable(Msg.class).subscribe(this);
    }


    @SuppressLint("NewApi")
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {

        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField only searches tabs' exact runtime class, not its superclasses. If
            // that class lacks this field, the stack trace is printed and the tabs keep their
            // default layout.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);

        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics. For example, 8 dp at density 2.0
        // gives 16 px; the call from initView passes 0 and 0, so both margins become 0.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());

        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(child.getMeasuredWidth(), child.getMeasuredHeight());
            params.leftMargin = left;
            params.rightMargin = right;
            // Unlike left and right, the top margin is a raw 8 pixels with no dp conversion.
            params.topMargin = 8;
            child.setLayoutParams(params);
            child.invalidate();

        }

    }

    @Override
    public void accept(Msg msg) throws Exception {
        // SCHOOL_UP selects the second tab and -1 selects the first; any other code is ignored.
        if (msg.code == StaticSetting.SCHOOL_UP) {
            vp_schoolmate_page.setCurrentItem(1);
        } else if (msg.code == -1) {
            vp_schoolmate_page.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops accept from touching the pager once the views are gone. The checks avoid
        // disposing a missing or already disposed subscription.
        if (evenBus != null && !evenBus.isDisposed()) {
            evenBus.dispose();
        }
    }
}
