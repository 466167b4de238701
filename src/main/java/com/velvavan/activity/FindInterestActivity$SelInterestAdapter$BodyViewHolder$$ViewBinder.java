/*
 * Binds the four views of a row in the selected-interests strip and clears them on unbind, casting
 * both images to RoundImageView. Both adapters inflate the same body layout, so the views under
 * these two ids must be RoundImageView instances for this cast to pass.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

public class FindInterestActivity$SelInterestAdapter$BodyViewHolder$$ViewBinder<T extends com.velvavan.activity.FindInterestActivity.SelInterestAdapter.BodyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view1;
    // The root is the click target that removes the interest from the selection.
    view1 = (View) finder.findRequiredView(source, R.id.ll_interest_body_root, "field 'll_interest_body_root'");
    target.ll_interest_body_root = (LinearLayout) finder.castView(view1, R.id.ll_interest_body_root, "field 'll_interest_body_root'");
    view1 = (View) finder.findRequiredView(source, R.id.iv_interest_body_unsel, "field 'iv_interest_body_unsel'");
    // Glide draws the picture into the unselected image, while the selected image is made visible
    // for every row of the strip.
    target.iv_interest_body_unsel = (RoundImageView) finder.castView(view1, R.id.iv_interest_body_unsel, "field 'iv_interest_body_unsel'");
    view1 = (View) finder.findRequiredView(source, R.id.iv_interest_body_sel, "field 'iv_interest_body_sel'");
    target.iv_interest_body_sel = (RoundImageView) finder.castView(view1, R.id.iv_interest_body_sel, "field 'iv_interest_body_sel'");
    view1 = (View) finder.findRequiredView(source, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
    target.tv_interest_body_tag = (TextView) finder.castView(view1, R.id.tv_interest_body_tag, "field 'tv_interest_body_tag'");
  }

  @Override
  public void unbind(T target) {
    target.ll_interest_body_root = null;
    target.iv_interest_body_unsel = null;
    target.iv_interest_body_sel = null;
    target.tv_interest_body_tag = null;
  }
}
