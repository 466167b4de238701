/*
 * Binds the text view of a section header row in the grid, looked up by id in source and cast to
 * TextView, and sets it back to null in unbind; a missing id fails bind with the quoted
 * description.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class InterestSearchActivity$InterestSearchAdapter$TittleViewHolder$$ViewBinder<T extends InterestSearchActivity.InterestSearchAdapter.TittleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_interest_tag, "field 'tv_interest_tag'");
    target.tv_interest_tag = (TextView) finder.castView(view, R.id.tv_interest_tag, "field 'tv_interest_tag'");
  }

  @Override public void unbind(T target) {
    target.tv_interest_tag = null;
  }
}
