/*
 * Finds the four views of one body row of the full interest grid inside the given item view and
 * stores them on the holder, casting each one to the field's type; unbind sets them back to null.
 * A row layout that lacks any of these ids makes bind fail at once, so onBindViewHolder never
 * meets a null field.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class FindInterestActivity$InterestRecyAdapter$BodyViewHolder$$ViewBinder<T extends com.velvavan.activity.FindInterestActivity.InterestRecyAdapter.BodyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view1;
    // Glide loads the interest picture into the unselected image; the selected image is a marker
    // that is shown or hidden by the entry's check flag.
    view1 = (View) finder.findRequiredView(source, R.id.iv_interest_body_unsel, "field 'iv_interest_body_unsel'");
    target.iv_interest_body_unsel = (ImageView) finder.castView(view1, R.id.iv_interest_body_unsel, "field 'iv_interest_body_unsel'");
    view1 = (View) finder.findRequiredView(source, R.id.iv_interest_body_sel, "field 'iv_interest_body_sel'");
    target.iv_interest_body_sel = (ImageView) finder.castView(view1, R.id.iv_interest_body_sel, "field 'iv_interest_body_sel'");
    view1 = (View) finder.findRequiredView(source, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
    target.tv_interest_body_tag = (TextView) finder.castView(view1, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
    // The root layout is the click target that toggles the entry's selection.
    view1 = (View) finder.findRequiredView(source, R.id.ll_interest_body_root, "field 'll_interest_body_root'");
    target.ll_interest_body_root = (LinearLayout) finder.castView(view1, R.id.ll_interest_body_root, "field 'll_interest_body_root'");
  }

  @Override
  public void unbind(T target) {
    target.iv_interest_body_unsel = null;
    target.iv_interest_body_sel = null;
    target.tv_interest_body_tag = null;
    target.ll_interest_body_root = null;
  }
}
