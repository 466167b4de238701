/*
 * Test screen that pages through four fragments in a ViewPager, alternating
 * ConsultHallFragmentFrame and SpFragmnet.
 */
package com.velvavan.activity.consult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.velvavan.fragment.SpFragmnet;
import com.velvavan.fragment.consult.ConsultHallFragmentFrame;
import com.velvavan.velvavan.R;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity {
    ViewPager viewPager;
    /**
     * Filled once in onCreate; page position maps directly to list index, so the pager reports
     * four pages.
     */
    ArrayList<Fragment> fragments=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);
        viewPager= (ViewPager) findViewById(R.id.vp);
        ConsultHallFragmentFrame fragment=new ConsultHallFragmentFrame();
        SpFragmnet fragmnet1=new SpFragmnet();
        ConsultHallFragmentFrame fragment3=new ConsultHallFragmentFrame();
        SpFragmnet fragmnet4=new SpFragmnet();

        fragments.add(fragment);
        fragments.add(fragmnet1);
        fragments.add(fragment3);
        fragments.add(fragmnet4);


        // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for a
        // position, so each instance in the list is added at most once and then reused.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return fragments.size();
            }
        });

    }
}
