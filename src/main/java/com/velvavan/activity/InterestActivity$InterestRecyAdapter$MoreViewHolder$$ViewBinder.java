/*
 * Binds the single text view of the "more" row holder, which uses the same tag id as the tag cell
 * layout, and clears it on unbind.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class InterestActivity$InterestRecyAdapter$MoreViewHolder$$ViewBinder<T extends InterestActivity.InterestRecyAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Here the id is looked up in the inflated more-row view, not in a tag cell.
    view = (View) finder.findRequiredView(source, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
    target.tv_interest_body_tag = (TextView) finder.castView(view, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
  }

  @Override public void unbind(T target) {
    target.tv_interest_body_tag = null;
  }
}
