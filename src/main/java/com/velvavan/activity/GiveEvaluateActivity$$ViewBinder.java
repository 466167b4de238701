/*
 * Copies six views of a GiveEvaluateActivity into its fields by resource id, and unbind sets those
 * same six fields back to null. ButterKnife's findRequiredView fails with the quoted field
 * description when an id is absent from the layout. castView converts the found view to the
 * field's declared type.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class GiveEvaluateActivity$$ViewBinder<T extends GiveEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 is declared as a plain View, so the found view is stored without going
    // through castView.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.bind_submit_TV, "field 'bindSubmitTV'");
    target.bindSubmitTV = finder.castView(view, R.id.bind_submit_TV, "field 'bindSubmitTV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.comment_recycle, "field 'commentRecycle'");
    target.commentRecycle = finder.castView(view, R.id.comment_recycle, "field 'commentRecycle'");
    view = finder.findRequiredView(source, R.id.content_ptr, "field 'contentPtr'");
    target.contentPtr = finder.castView(view, R.id.content_ptr, "field 'contentPtr'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity stops holding references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.bindSubmitTV = null;
    target.titleSystembar = null;
    target.commentRecycle = null;
    target.contentPtr = null;
  }
}
