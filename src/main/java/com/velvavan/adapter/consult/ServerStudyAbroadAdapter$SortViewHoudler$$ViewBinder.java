/*
 * Binds and clears the sort bar holder's three label TextViews, the three LinearLayouts that
 * receive clicks, and the enclosing sort_linearlayout. Each id is required and cast to the
 * holder's field type, so a layout lacking one of them fails on bind.
 */
package com.velvavan.adapter.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class ServerStudyAbroadAdapter$SortViewHoudler$$ViewBinder<T extends ServerStudyAbroadAdapter.SortViewHoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned in pairs of lookup and cast; a failing lookup stops the method before the
   * later pairs run.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.sort_linearlayout, "field 'sort_linearlayout'");
    target.sort_linearlayout = finder.castView(view, R.id.sort_linearlayout, "field 'sort_linearlayout'");
  }

  /**
   * Nulls all seven fields set by bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.labguageTV = null;
    target.languageLayout = null;
    target.sortTV = null;
    target.sortLayout = null;
    target.screenTV = null;
    target.screenLayout = null;
    target.sort_linearlayout = null;
  }
}
