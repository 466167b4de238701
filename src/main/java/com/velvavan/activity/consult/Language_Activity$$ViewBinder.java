/*
 * Binds a Language_Activity instance to the views of its inflated layout, in the ButterKnife
 * ViewBinder form. bind looks up each of thirteen view ids in the source through the Finder, casts
 * each view to its field's declared type and stores it in the target's package-visible field.
 * unbind clears the same thirteen fields. The layout must already be set before bind runs, because
 * every lookup is required.
 */
package com.velvavan.activity.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

public class Language_Activity$$ViewBinder<T extends com.velvavan.activity.consult.Language_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent, so a
    // layout missing any of these ids stops the whole binding.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    // titleSystembar1 is declared as a plain View, so it is stored without a cast.
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    // castView gets the same id and field description, so a view of the wrong type is reported
    // against this field.
    target.contentHeaderLeftImg = (ImageView) finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = (TextView) finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = (TextView) finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = (RelativeLayout) finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.server_study_xrecycleview, "field 'serverStudyXrecycleview'");
    target.serverStudyXrecycleview = (XRecyclerView) finder.castView(view, R.id.server_study_xrecycleview, "field 'serverStudyXrecycleview'");
    view = finder.findRequiredView(source, R.id.labguage_TV, "field 'labguageTV'");
    target.labguageTV = (TextView) finder.castView(view, R.id.labguage_TV, "field 'labguageTV'");
    view = finder.findRequiredView(source, R.id.language_layout, "field 'languageLayout'");
    target.languageLayout = (LinearLayout) finder.castView(view, R.id.language_layout, "field 'languageLayout'");
    view = finder.findRequiredView(source, R.id.sort_TV, "field 'sortTV'");
    target.sortTV = (TextView) finder.castView(view, R.id.sort_TV, "field 'sortTV'");
    view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    target.sortLayout = (LinearLayout) finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    view = finder.findRequiredView(source, R.id.screen_TV, "field 'screenTV'");
    target.screenTV = (TextView) finder.castView(view, R.id.screen_TV, "field 'screenTV'");
    view = finder.findRequiredView(source, R.id.screen_layout, "field 'screenLayout'");
    target.screenLayout = (LinearLayout) finder.castView(view, R.id.screen_layout, "field 'screenLayout'");
    view = finder.findRequiredView(source, R.id.sort_linearlayout, "field 'sortLinearlayout'");
    target.sortLinearlayout = (LinearLayout) finder.castView(view, R.id.sort_linearlayout, "field 'sortLinearlayout'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target no longer holds the views
   * after unbinding; a later bind fills them again.
   */
  @Override
  public void unbind(T target) {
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
