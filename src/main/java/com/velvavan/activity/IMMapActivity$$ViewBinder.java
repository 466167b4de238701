/*
 * Connects the IMMapActivity title bar views to its layout by resource id in bind, and unbind
 * clears the same seven fields. titleSystembar1 stays a plain View, while every other field goes
 * through finder.castView. That includes titleSystembar, which the activity declares as a
 * RelativeLayout.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class IMMapActivity$$ViewBinder<T extends com.velvavan.activity.IMMapActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent from source, findRequiredView fails and uses the quoted description in the
   * error. The lookup order has no effect, because each field is set on its own.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = (View) finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = (View) finder.findRequiredView(source, R.id.include_left_tv, "field 'includeLeftTv'");
    target.includeLeftTv = finder.castView(view, R.id.include_left_tv, "field 'includeLeftTv'");
    view = (View) finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = (View) finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = (View) finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = (View) finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
  }

  /**
   * Drops every view reference that bind set, so that view fields are not used after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.includeLeftTv = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
  }
}
