/*
 * Binds the header row holder's text view from its inflated item view, so the adapter can set each
 * category's name, and clears the reference on unbind.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class InterestActivity$InterestRecyAdapter$TittleViewHolder$$ViewBinder<T extends InterestActivity.InterestRecyAdapter.TittleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails while the holder is being created if the header layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.tv_interest_tag, "field 'tv_interest_tag'");
    target.tv_interest_tag = (TextView) finder.castView(view, R.id.tv_interest_tag, "field 'tv_interest_tag'");
  }

  @Override public void unbind(T target) {
    target.tv_interest_tag = null;
  }
}
