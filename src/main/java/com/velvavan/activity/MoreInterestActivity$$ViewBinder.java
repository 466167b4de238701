/*
 * Binds the more-interest screen's single RecyclerView into re_moreinterest_more with
 * findRequiredView and castView, and unbind nulls that field so the activity drops the view.
 */
package com.velvavan.activity;

import android.view.View;

import com.velvavan.velvavan.R;

public class MoreInterestActivity$$ViewBinder<T extends com.velvavan.activity.MoreInterestActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_moreinterest_more, "field 're_moreinterest_more'");
    target.re_moreinterest_more = finder.castView(view, R.id.re_moreinterest_more, "field 're_moreinterest_more'");
  }

  @Override public void unbind(T target) {
    target.re_moreinterest_more = null;
  }
}
