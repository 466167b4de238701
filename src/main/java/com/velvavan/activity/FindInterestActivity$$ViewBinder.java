/*
 * Connects the activity's four view fields to views found by id in the source and routes clicks on
 * the back image to the activity's back method; unbind later clears the same four fields. Every
 * lookup uses findRequiredView, so a layout missing any of these ids makes bind fail at once. Each
 * cast checks the found view against the field's declared type.
 */
package com.velvavan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

public class FindInterestActivity$$ViewBinder<T extends com.velvavan.activity.FindInterestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view1;
    view1 = (View) finder.findRequiredView(source, R.id.ll_interest_add, "field 'll_interest_add'");
    target.ll_interest_add = (LinearLayout) finder.castView(view1, R.id.ll_interest_add, "field 'll_interest_add'");
    // One lookup serves both the field and the click listener, which is why its description names
    // the back method too.
    view1 = (View) finder.findRequiredView(source, R.id.iv_interest_back, "field 'iv_interest_back' and method 'back'");
    target.iv_interest_back = (ImageView) finder.castView(view1, R.id.iv_interest_back, "field 'iv_interest_back'");
    // The debouncing listener ignores a click that comes too soon after one it has already
    // handled, so a rapid double tap reaches back only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view1 = (View) finder.findRequiredView(source, R.id.rl_interest_sel, "field 'rl_interest_sel'");
    target.rl_interest_sel = (RecyclerView) finder.castView(view1, R.id.rl_interest_sel, "field 'rl_interest_sel'");
    view1 = (View) finder.findRequiredView(source, R.id.rl_interest_info, "field 'rl_interest_info'");
    target.rl_interest_info = (RecyclerView) finder.castView(view1, R.id.rl_interest_info, "field 'rl_interest_info'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's hold on the views; the click listener stays attached
    // to the view itself.
    target.ll_interest_add = null;
    target.iv_interest_back = null;
    target.rl_interest_sel = null;
    target.rl_interest_info = null;
  }
}
