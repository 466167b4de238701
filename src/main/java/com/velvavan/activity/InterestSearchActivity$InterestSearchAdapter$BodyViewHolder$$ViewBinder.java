/*
 * Fills the holder of one hot-interest cell in the grid with its two images, tag text and root
 * layout, each found by id in source and cast to its field's type, and nulls them again in unbind.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class InterestSearchActivity$InterestSearchAdapter$BodyViewHolder$$ViewBinder<T extends InterestSearchActivity.InterestSearchAdapter.BodyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Both the unselected picture and the selected overlay are required: findRequiredView throws
    // with the quoted description if either id is missing, and the adapter later toggles the
    // overlay and fades the picture through these fields.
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
