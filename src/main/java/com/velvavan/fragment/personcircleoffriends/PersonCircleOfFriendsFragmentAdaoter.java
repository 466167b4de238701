package com.velvavan.fragment.personcircleoffriends;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The posts and answers pages of a profile.
 */
public class PersonCircleOfFriendsFragmentAdaoter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public PersonCircleOfFriendsFragmentAdaoter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
