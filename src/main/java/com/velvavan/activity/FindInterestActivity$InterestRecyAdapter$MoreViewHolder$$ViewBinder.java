/*
 * Binds the tag text and the root layout of a 'more' row holder from the item view, and clears
 * both on unbind; the adapter uses only the root, which it hides for every such row.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class FindInterestActivity$InterestRecyAdapter$MoreViewHolder$$ViewBinder<T extends com.velvavan.activity.FindInterestActivity.InterestRecyAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view1;
    view1 = (View) finder.findRequiredView(source, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
    target.tv_interest_body_tag = (TextView) finder.castView(view1, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
    // If the more layout lacks either id, bind fails before the holder is used.
    view1 = (View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = (LinearLayout) finder.castView(view1, R.id.ll_root, "field 'll_root'");
  }

  @Override
  public void unbind(T target) {
    target.tv_interest_body_tag = null;
    target.ll_root = null;
  }
}
