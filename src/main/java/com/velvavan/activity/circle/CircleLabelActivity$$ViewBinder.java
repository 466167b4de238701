/*
 * Wires the label-circle screen's views into the activity's bound fields and clears them again.
 * bind looks up each view by resource id in the given source, casts it to the field's type and
 * stores it on the target. unbind sets every one of those fields back to null. bind must run
 * before the activity touches any of these fields; after unbind they must not be used.
 */
package com.velvavan.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class CircleLabelActivity$$ViewBinder<T extends CircleLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails at once with the quoted field description if the id is missing from
    // the inflated layout, so a layout change shows up when the screen opens rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    // The field is declared as a plain View, so no cast is needed here, unlike every other field.
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.include_left_tv, "field 'includeLeftTv'");
    target.includeLeftTv = finder.castView(view, R.id.include_left_tv, "field 'includeLeftTv'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.circle_Label_xrecycle, "field 'circleLabelXrecycle'");
    target.circleLabelXrecycle = finder.castView(view, R.id.circle_Label_xrecycle, "field 'circleLabelXrecycle'");
    view = finder.findRequiredView(source, R.id.circle_TV, "field 'circleTV'");
    target.circleTV = finder.castView(view, R.id.circle_TV, "field 'circleTV'");
    view = finder.findRequiredView(source, R.id.circleoff_rela, "field 'circleoffRela'");
    target.circleoffRela = finder.castView(view, R.id.circleoff_rela, "field 'circleoffRela'");
    view = finder.findRequiredView(source, R.id.labellayout, "field 'labellayout'");
    target.labellayout = finder.castView(view, R.id.labellayout, "field 'labellayout'");
  }

  /**
   * Drops each reference bind set so the views are no longer held through the target.
   */
  @Override
  public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.includeLeftTv = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.circleLabelXrecycle = null;
    target.circleTV = null;
    target.circleoffRela = null;
    target.labellayout = null;
  }
}
