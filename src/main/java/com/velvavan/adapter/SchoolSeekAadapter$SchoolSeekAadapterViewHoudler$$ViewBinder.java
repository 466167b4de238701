/*
 * Wires the views of one schoolseekadapter row into a SchoolSeekAadapterViewHoudler when the
 * holder's constructor calls ButterKnife.bind on a row view.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class SchoolSeekAadapter$SchoolSeekAadapterViewHoudler$$ViewBinder<T extends SchoolSeekAadapter.SchoolSeekAadapterViewHoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a missing id fails with the quoted field name, and is
   * then cast to the field's type; schoolview is stored as a plain View with no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.schoolseek_Text, "field 'schoolseekText'");
    target.schoolseekText = finder.castView(view, R.id.schoolseek_Text, "field 'schoolseekText'");
    view = finder.findRequiredView(source, R.id.school_moreiamge, "field 'school_moreiamge'");
    target.school_moreiamge = finder.castView(view, R.id.school_moreiamge, "field 'school_moreiamge'");
    view = finder.findRequiredView(source, R.id.school_adapter, "field 'school_adapter'");
    target.school_adapter = finder.castView(view, R.id.school_adapter, "field 'school_adapter'");
    view = finder.findRequiredView(source, R.id.schoolview, "field 'schoolview'");
    target.schoolview = view;
  }

  /**
   * Drops all four references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.schoolseekText = null;
    target.school_moreiamge = null;
    target.school_adapter = null;
    target.schoolview = null;
  }
}
