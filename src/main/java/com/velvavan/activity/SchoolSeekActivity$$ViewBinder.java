/*
 * Binds the views of a SchoolSeekActivity layout to its fields by resource id, and clears those
 * fields again. bind finds each required view in the source and casts it to the field's declared
 * type, so a missing id or a view of the wrong type fails during bind, with the quoted field name
 * in the error. unbind sets the same seven fields back to null.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.MaxListView;
import com.velvavan.velvavan.R;

public class SchoolSeekActivity$$ViewBinder<T extends SchoolSeekActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seek_edit, "field 'seekEdit'");
    target.seekEdit = finder.castView(view, R.id.seek_edit, "field 'seekEdit'");
    view = finder.findRequiredView(source, R.id.return_tv, "field 'return_tv'");
    target.return_tv = finder.castView(view, R.id.return_tv, "field 'return_tv'");
    view = finder.findRequiredView(source, R.id.school_title_linear, "field 'schoolTitleLinear'");
    target.schoolTitleLinear = finder.castView(view, R.id.school_title_linear, "field 'schoolTitleLinear'");
    view = finder.findRequiredView(source, R.id.school_xrecycleview, "field 'schoolXrecycleview'");
    target.schoolXrecycleview = finder.castView(view, R.id.school_xrecycleview, "field 'schoolXrecycleview'");
    view = finder.findRequiredView(source, R.id.major_xrecycleview, "field 'majorXrecycleview'");
    target.majorXrecycleview = finder.castView(view, R.id.major_xrecycleview, "field 'majorXrecycleview'");
    view = finder.findRequiredView(source, R.id.class_xrecycleview, "field 'classXrecycleview'");
    target.classXrecycleview = finder.castView(view, R.id.class_xrecycleview, "field 'classXrecycleview'");
    // The status bar spacer is stored as a plain View, so it needs no cast step.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
  }

  /**
   * Clears exactly the fields that bind sets; after this the target's view fields are null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.seekEdit = null;
    target.return_tv = null;
    target.schoolTitleLinear = null;
    target.schoolXrecycleview = null;
    target.majorXrecycleview = null;
    target.classXrecycleview = null;
    target.titleSystembar1 = null;
  }
}
