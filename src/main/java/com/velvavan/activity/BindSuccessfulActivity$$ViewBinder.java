/*
 * Fills the four view fields of a BindSuccessfulActivity from its layout and clears them again.
 * bind looks up each id with findRequiredView and casts the result into the matching field, while
 * unbind sets those same fields back to null.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;

public class BindSuccessfulActivity$$ViewBinder<T extends BindSuccessfulActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls: the lookup, then the cast to the field's declared type. The
    // quoted text names the field for the finder.
    view = finder.findRequiredView(source, R.id.ll_bindinvitation_number, "field 'll_bindinvitation_number'");
    target.ll_bindinvitation_number = finder.castView(view, R.id.ll_bindinvitation_number, "field 'll_bindinvitation_number'");
    view = finder.findRequiredView(source, R.id.iv_bindinvitation_head, "field 'iv_bindinvitation_head'");
    target.iv_bindinvitation_head = finder.castView(view, R.id.iv_bindinvitation_head, "field 'iv_bindinvitation_head'");
    view = finder.findRequiredView(source, R.id.tv_bind_name, "field 'tv_bind_name'");
    target.tv_bind_name = finder.castView(view, R.id.tv_bind_name, "field 'tv_bind_name'");
    view = finder.findRequiredView(source, R.id.tv_bind_school, "field 'tv_bind_school'");
    target.tv_bind_school = finder.castView(view, R.id.tv_bind_school, "field 'tv_bind_school'");
  }

  @Override
  public void unbind(T target) {
    // These lines match bind field for field, so any new binding must be added to both methods.
    target.ll_bindinvitation_number = null;
    target.iv_bindinvitation_head = null;
    target.tv_bind_name = null;
    target.tv_bind_school = null;
  }
}
