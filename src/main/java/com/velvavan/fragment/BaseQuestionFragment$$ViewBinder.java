/*
 * Connects BaseQuestionFragment's banner_one and xrv_question_info fields to the views with those
 * ids in the given source. findRequiredView fails if either view is missing, and castView checks
 * the field type.
 */
package com.velvavan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.donkingliang.banner.CustomBanner;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

public class BaseQuestionFragment$$ViewBinder<T extends BaseQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_one, "field 'banner_one'");
    target.banner_one = finder.castView(view, R.id.banner_one, "field 'banner_one'");
    view = finder.findRequiredView(source, R.id.xrv_question_info, "field 'xrv_question_info'");
    target.xrv_question_info = finder.castView(view, R.id.xrv_question_info, "field 'xrv_question_info'");
  }

  /**
   * Clears both fields so the fragment no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.banner_one = null;
    target.xrv_question_info = null;
  }
}
