/*
 * Binds the single text view of a search-history cell to its holder by id, failing with the quoted
 * description if the view is missing or is not a TextView, and nulls it in unbind. It reuses the
 * tv_interest_body_tag id that the hot-interest cell also binds.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class InterestSearchActivity$InterestSearchAdapter$HisViewHolder$$ViewBinder<T extends InterestSearchActivity.InterestSearchAdapter.HisViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
    target.tv_interest_body_tag = (TextView) finder.castView(view, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
  }

  @Override public void unbind(T target) {
    target.tv_interest_body_tag = null;
  }
}
