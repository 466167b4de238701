/*
 * Copies each layout view that the activity declares as a bound field into that field, and clears
 * the fields again. bind looks up every id under source through the Finder, which fails with the
 * quoted field description when a view is absent. castView then converts the view to the field's
 * declared type. unbind sets the same thirteen fields back to null, so bind must run before the
 * activity touches any of them.
 */
package com.velvavan.activity.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

/**
 * T is bounded by the activity so the binder can assign its fields directly; those fields must
 * therefore stay non-private and keep the types that castView infers.
 */
public class ServerStudyAbroadActivity$$ViewBinder<T extends com.velvavan.activity.consult.ServerStudyAbroadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView result is only needed until it
    // has been cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    // titleSystembar1 is declared as a plain View, so the found view is stored without a castView
    // step.
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    // castView infers the target type from the field, here ImageView, and reports the same
    // description if the view's real type does not match.
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.server_study_xrecycleview, "field 'serverStudyXrecycleview'");
    target.serverStudyXrecycleview = finder.castView(view, R.id.server_study_xrecycleview, "field 'serverStudyXrecycleview'");
    view = finder.findRequiredView(source, R.id.labguage_TV, "field 'labguageTV'");
    target.labguageTV = finder.castView(view, R.id.labguage_TV, "field 'labguageTV'");
    view = finder.findRequiredView(source, R.id.language_layout, "field 'languageLayout'");
    target.languageLayout = finder.castView(view, R.id.language_layout, "field 'languageLayout'");
    view = finder.findRequiredView(source, R.id.sort_TV, "field 'sortTV'");
    target.sortTV = finder.castView(view, R.id.sort_TV, "field 'sortTV'");
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.screen_TV, "field 'screenTV'");
    target.screenTV = finder.castView(view, R.id.screen_TV, "field 'screenTV'");
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screenLayout'");
    target.screenLayout = finder.castView(view, R.id.screen_layout, "field 'screenLayout'");
    view = finder.findRequiredView(source, R.id.sort_linearlayout, "field 'sortLinearlayout'");
    target.sortLinearlayout = finder.castView(view, R.id.sort_linearlayout, "field 'sortLinearlayout'");
  }

  /**
   * Runs once the activity's view tree is no longer needed.
   */
  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled in the same order, so the activity keeps no references to
    // its views afterwards.
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.titleSystembar = null;
    target.serverStudyXrecycleview = null;
    target.labguageTV = null;
    target.languageLayout = null;
    target.sortTV = null;
    target.sortLayout = null;
    target.screenTV = null;
    target.screenLayout = null;
    target.sortLinearlayout = null;
  }
}
