/*
 * Shows the activity_test layout, and during init enables KeyboardPatch for the host activity on
 * that layout's view.
 */
package com.velvavan.fragment;

import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.KeyboardPatch;

public class MyFragment extends FragmentParent{

    @Override
    public int setContentView() {
        return R.layout.activity_test;
    }

    @Override
    public void init() {
        KeyboardPatch.patch(getActivity(),getViewById(R.id.layout)).enable();

    }
}
