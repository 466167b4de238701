/*
 * Supplies a fixed list of CircleFriendFragment pages to a ViewPager, using the list given at
 * construction.
 */
package com.velvavan.activity.circle.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.velvavan.activity.circle.CircleFriendFragment;

import java.util.List;

public class ExamplePagerAdapter extends FragmentPagerAdapter {

    private List<CircleFriendFragment> mDataList;

    public ExamplePagerAdapter(FragmentManager fm,
                               List<CircleFriendFragment> hotCircleFriendsFragment) {
        super(fm);
        mDataList = hotCircleFriendsFragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public CircleFriendFragment getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call reuses a fragment the FragmentManager already holds for this position
        // before asking getItem. The cast holds because getItem only returns CircleFriendFragment.
        CircleFriendFragment f = (CircleFriendFragment) super.instantiateItem(container, position);
        return f;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the ViewPager
        // rebuild all its items.
        return POSITION_NONE;
    }
}
