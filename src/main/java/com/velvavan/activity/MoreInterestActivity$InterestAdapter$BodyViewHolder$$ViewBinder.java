/*
 * Wires the four row views of one interest entry, namely head image, name, info text and add
 * button, from the row's view into the holder's fields, each through findRequiredView and
 * castView; unbind clears them so the holder drops its views.
 */
package com.velvavan.activity;

import android.view.View;

import com.velvavan.velvavan.R;

public class MoreInterestActivity$InterestAdapter$BodyViewHolder$$ViewBinder<T extends com.velvavan.activity.MoreInterestActivity.InterestAdapter.BodyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so the row layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.iv_search_head, "field 'iv_search_head'");
    target.iv_search_head = finder.castView(view, R.id.iv_search_head, "field 'iv_search_head'");
    view = finder.findRequiredView(source, R.id.tv_search_name, "field 'tv_search_name'");
    target.tv_search_name = finder.castView(view, R.id.tv_search_name, "field 'tv_search_name'");
    view = finder.findRequiredView(source, R.id.tv_interest_info, "field 'tv_interest_info'");
    target.tv_interest_info = finder.castView(view, R.id.tv_interest_info, "field 'tv_interest_info'");
    view = finder.findRequiredView(source, R.id.bt_search_add, "field 'bt_search_add'");
    target.bt_search_add = finder.castView(view, R.id.bt_search_add, "field 'bt_search_add'");
  }

  @Override public void unbind(T target) {
    target.iv_search_head = null;
    target.tv_search_name = null;
    target.tv_interest_info = null;
    target.bt_search_add = null;
  }
}
