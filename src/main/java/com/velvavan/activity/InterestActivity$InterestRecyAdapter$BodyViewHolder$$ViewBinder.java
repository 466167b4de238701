/*
 * Fills the four view fields of the full-list adapter's tag cell holder from one inflated item
 * view. Each id is looked up as a required view, cast to the holder field's widget type and
 * stored, and unbind sets the same four fields back to null. The holder's constructor calls bind
 * with its item view, so the fields are ready before onBindViewHolder touches them.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class InterestActivity$InterestRecyAdapter$BodyViewHolder$$ViewBinder<T extends InterestActivity.InterestRecyAdapter.BodyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the cell layout lacks one of these ids, findRequiredView fails while the holder is being
    // created, so the adapter never sees a null field.
    view = (View) finder.findRequiredView(source, R.id.iv_interest_body_unsel, "field 'iv_interest_body_unsel'");
    target.iv_interest_body_unsel = (ImageView) finder.castView(view, R.id.iv_interest_body_unsel, "field 'iv_interest_body_unsel'");
    view = (View) finder.findRequiredView(source, R.id.iv_interest_body_sel, "field 'iv_interest_body_sel'");
    target.iv_interest_body_sel = (ImageView) finder.castView(view, R.id.iv_interest_body_sel, "field 'iv_interest_body_sel'");
    view = (View) finder.findRequiredView(source, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
    target.tv_interest_body_tag = (TextView) finder.castView(view, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
    view = (View) finder.findRequiredView(source, R.id.ll_interest_body_root, "field 'll_interest_body_root'");
    target.ll_interest_body_root = (LinearLayout) finder.castView(view, R.id.ll_interest_body_root, "field 'll_interest_body_root'");
  }

  @Override public void unbind(T target) {
    target.iv_interest_body_unsel = null;
    target.iv_interest_body_sel = null;
    target.tv_interest_body_tag = null;
    target.ll_interest_body_root = null;
  }
}
