/*
 * Binds the twelve annotated views of DataSetActivity to its fields. bind finds each required view
 * by id in the source, casts it to the field's type and stores it. unbind clears every one of
 * those fields to null. Each lookup passes a text naming its field, used in the error raised when
 * the view is missing or has the wrong type.
 */
package com.velvavan.activity.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class DataSetActivity$$ViewBinder<T extends com.velvavan.activity.im.DataSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup before the typed cast.
    View view;
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    // titleSystembar1 is declared as a plain View, so it is stored without a cast step.
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = (ImageView) finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.include_left_tv, "field 'includeLeftTv'");
    target.includeLeftTv = (TextView) finder.castView(view, R.id.include_left_tv, "field 'includeLeftTv'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = (TextView) finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = (TextView) finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = (ImageView) finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = (RelativeLayout) finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.remark_name_tv, "field 'remarkNameTv'");
    target.remarkNameTv = (TextView) finder.castView(view, R.id.remark_name_tv, "field 'remarkNameTv'");
    view = finder.findRequiredView(source, R.id.remark_edt, "field 'remarkEdt'");
    target.remarkEdt = (EditText) finder.castView(view, R.id.remark_edt, "field 'remarkEdt'");
    view = finder.findRequiredView(source, R.id.remark_delete_iv, "field 'remarkDeleteIv'");
    target.remarkDeleteIv = (ImageView) finder.castView(view, R.id.remark_delete_iv, "field 'remarkDeleteIv'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
    target.remarkTv = (TextView) finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
    // remark_rela is the row that DataSetActivity listens on for taps.
    view = finder.findRequiredView(source, R.id.remark_rela, "field 'remark_rela'");
    target.remark_rela = (RelativeLayout) finder.castView(view, R.id.remark_rela, "field 'remark_rela'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so any use of them must happen between bind and unbind.
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.includeLeftTv = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.remarkNameTv = null;
    target.remarkEdt = null;
    target.remarkDeleteIv = null;
    target.remarkTv = null;
    target.remark_rela = null;
  }
}
