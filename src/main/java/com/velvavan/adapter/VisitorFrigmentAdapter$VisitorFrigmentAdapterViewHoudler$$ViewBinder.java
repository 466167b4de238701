/*
 * Attaches the holder's visitorTimeTv and visitorListview fields to the views with ids
 * visitor_time_tv and visitor_listview, found in the given source view. Both ids are looked up
 * with findRequiredView, so neither may be missing, and unbind clears both fields again.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.MaxListView;
import com.velvavan.velvavan.R;

public class VisitorFrigmentAdapter$VisitorFrigmentAdapterViewHoudler$$ViewBinder<T extends VisitorFrigmentAdapter.VisitorFrigmentAdapterViewHoudler> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.visitor_time_tv, "field 'visitorTimeTv'");
    target.visitorTimeTv = finder.castView(view, R.id.visitor_time_tv, "field 'visitorTimeTv'");
    view = finder.findRequiredView(source, R.id.visitor_listview, "field 'visitorListview'");
    target.visitorListview = finder.castView(view, R.id.visitor_listview, "field 'visitorListview'");
  }

  /**
   * Sets both fields back to null so the holder no longer refers to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.visitorTimeTv = null;
    target.visitorListview = null;
  }
}
