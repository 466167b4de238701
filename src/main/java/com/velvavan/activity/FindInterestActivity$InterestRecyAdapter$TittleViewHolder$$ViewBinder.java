/*
 * Binds the single heading text of a category title row to its holder and nulls it on unbind; the
 * adapter writes the category name into it.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class FindInterestActivity$InterestRecyAdapter$TittleViewHolder$$ViewBinder<T extends com.velvavan.activity.FindInterestActivity.InterestRecyAdapter.TittleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view1;
    // If the title layout lacks this id, bind fails here.
    view1 = (View) finder.findRequiredView(source, R.id.tv_interest_tag, "field 'tv_interest_tag'");
    target.tv_interest_tag = (TextView) finder.castView(view1, R.id.tv_interest_tag, "field 'tv_interest_tag'");
  }

  @Override
  public void unbind(T target) {
    target.tv_interest_tag = null;
  }
}
