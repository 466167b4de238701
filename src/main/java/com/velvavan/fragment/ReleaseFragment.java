/*
 * Supplies the fragment_null layout to FragmentParent and performs no setup in init.
 */
package com.velvavan.fragment;

import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;

public class ReleaseFragment extends FragmentParent {
    @Override
    public int setContentView() {
        return R.layout.fragment_null;
    }

    @Override
    public void init() {

    }
}
