/*
 * Wires FriendListActivity's result list and its empty-state layout into the activity's fields.
 * bind looks up each view by resource id in the source and casts it to the field's type. unbind
 * nulls both fields, so the activity no longer holds the views.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

public class FriendListActivity$$ViewBinder<T extends com.velvavan.activity.FriendListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_findfriend_list, "field 'rl_findfriend_list'");
    target.rl_findfriend_list = finder.castView(view, R.id.rl_findfriend_list, "field 'rl_findfriend_list'");
    view = finder.findRequiredView(source, R.id.rl_friendlsit_no, "field 'rl_friendlsit_no'");
    target.rl_friendlsit_no = finder.castView(view, R.id.rl_friendlsit_no, "field 'rl_friendlsit_no'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the order bind set them; after this they stay null until bind runs
    // again.
    target.rl_findfriend_list = null;
    target.rl_friendlsit_no = null;
  }
}
