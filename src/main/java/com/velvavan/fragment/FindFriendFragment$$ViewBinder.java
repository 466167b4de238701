/*
 * Finds the list and back-to-top views inside the given source, casts them into the fragment's
 * xlv_info and rl_totop fields, and sends clicks on the back-to-top view to toTop. unbind sets
 * both fields back to null.
 */
package com.velvavan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

public class FindFriendFragment$$ViewBinder<T extends FindFriendFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        View view;
        view = finder.findRequiredView(source, R.id.xlv_info, "field 'xlv_info'");
        target.xlv_info = finder.castView(view, R.id.xlv_info, "field 'xlv_info'");

        view = finder.findRequiredView(source, R.id.rl_totop, "field 'rl_totop' and method 'toTop'");
        target.rl_totop = finder.castView(view, R.id.rl_totop, "field 'rl_totop'");
        // The debouncing listener ignores a click that closely follows another one, so a quick
        // double tap runs toTop only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toTop(v);
            }
        });

    }

    @Override
    public void unbind(T target) {


        target.xlv_info = null;
        target.rl_totop = null;

    }

}
