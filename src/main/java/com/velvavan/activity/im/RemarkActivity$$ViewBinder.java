/*
 * Copies views out of the RemarkActivity layout into the activity's bound fields and clears them
 * again. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it. unbind sets the same ten fields to null so the activity no longer
 * holds its views. bind only works once the layout is in place, which is why RemarkActivity calls
 * ButterKnife.bind right after setContentView.
 */
package com.velvavan.activity.im;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class RemarkActivity$$ViewBinder<T extends com.velvavan.activity.im.RemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    // No castView here because titleSystembar1 is declared as a plain View.
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.remark_name_tv, "field 'remarkNameTv'");
    target.remarkNameTv = finder.castView(view, R.id.remark_name_tv, "field 'remarkNameTv'");
    view = finder.findRequiredView(source, R.id.remark_edt, "field 'remarkEdt'");
    target.remarkEdt = finder.castView(view, R.id.remark_edt, "field 'remarkEdt'");
    view = finder.findRequiredView(source, R.id.remark_delete_iv, "field 'remarkDeleteIv'");
    target.remarkDeleteIv = finder.castView(view, R.id.remark_delete_iv, "field 'remarkDeleteIv'");
    view = finder.findRequiredView(source, R.id.include_left_tv, "field 'include_left_tv'");
    target.include_left_tv = finder.castView(view, R.id.include_left_tv, "field 'include_left_tv'");
  }

  /**
   * Clears the same fields bind filled; a field missing here would keep its view referenced after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.remarkNameTv = null;
    target.remarkEdt = null;
    target.remarkDeleteIv = null;
    target.include_left_tv = null;
  }
}
