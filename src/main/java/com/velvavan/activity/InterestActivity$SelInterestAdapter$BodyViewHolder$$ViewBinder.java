/*
 * Fills the four fields of the picked-tags adapter's holder from the same cell layout the full
 * list uses, but casts both images to RoundImageView. That layout must therefore declare those two
 * ids as RoundImageView, or the cast fails. unbind nulls all four fields.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

public class InterestActivity$SelInterestAdapter$BodyViewHolder$$ViewBinder<T extends InterestActivity.SelInterestAdapter.BodyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_interest_body_root, "field 'll_interest_body_root'");
    target.ll_interest_body_root = (LinearLayout) finder.castView(view, R.id.ll_interest_body_root, "field 'll_interest_body_root'");
    view = (View) finder.findRequiredView(source, R.id.iv_interest_body_unsel, "field 'iv_interest_body_unsel'");
    // Both images are cast to RoundImageView here, while the full-list holder treats the same ids
    // as plain ImageView.
    target.iv_interest_body_unsel = (RoundImageView) finder.castView(view, R.id.iv_interest_body_unsel, "field 'iv_interest_body_unsel'");
    view = (View) finder.findRequiredView(source, R.id.iv_interest_body_sel, "field 'iv_interest_body_sel'");
    target.iv_interest_body_sel = (RoundImageView) finder.castView(view, R.id.iv_interest_body_sel, "field 'iv_interest_body_sel'");
    view = (View) finder.findRequiredView(source, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
    target.tv_interest_body_tag = (TextView) finder.castView(view, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
  }

  @Override public void unbind(T target) {
    target.ll_interest_body_root = null;
    target.iv_interest_body_unsel = null;
    target.iv_interest_body_sel = null;
    target.tv_interest_body_tag = null;
  }
}
