/*
 * Connects InterestActivity's annotated fields and click handlers to the views in its layout. bind
 * looks up each id in source through the finder, casts the view to the field's widget type and
 * stores it on the target. unbind clears those fields so the activity no longer holds the views.
 * bind must run before any of these fields is read.
 */
package com.velvavan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

public class InterestActivity$$ViewBinder<T extends InterestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_interest_add, "field 'll_interest_add'");
    target.ll_interest_add = (LinearLayout) finder.castView(view, R.id.ll_interest_add, "field 'll_interest_add'");
    view = (View) finder.findRequiredView(source, R.id.iv_interest_back, "field 'iv_interest_back' and method 'back'");
    target.iv_interest_back = (ImageView) finder.castView(view, R.id.iv_interest_back, "field 'iv_interest_back'");
    // The back arrow forwards its click to back(View), and the debouncing listener ignores clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_interest_sel, "field 'rl_interest_sel'");
    target.rl_interest_sel = (RecyclerView) finder.castView(view, R.id.rl_interest_sel, "field 'rl_interest_sel'");
    view = (View) finder.findRequiredView(source, R.id.rl_interest_info, "field 'rl_interest_info'");
    target.rl_interest_info = (RecyclerView) finder.castView(view, R.id.rl_interest_info, "field 'rl_interest_info'");
    // The search view only gets a click handler and no field, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.et_interest_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ll_interest_add = null;
    target.iv_interest_back = null;
    target.rl_interest_sel = null;
    target.rl_interest_info = null;
  }
}
