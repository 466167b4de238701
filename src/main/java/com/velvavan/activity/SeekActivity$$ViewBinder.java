/*
 * Looks up four widgets of a SeekActivity by resource id and assigns them to its package-private
 * fields; unbind sets the same four fields back to null.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class SeekActivity$$ViewBinder<T extends SeekActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, when an id is absent from source; castView
   * then converts the View to the field's type, e.g. seek_edit into the EditText seekEdit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seek_edit, "field 'seekEdit'");
    target.seekEdit = finder.castView(view, R.id.seek_edit, "field 'seekEdit'");
    view = finder.findRequiredView(source, R.id.cancel_TV, "field 'cancelTV'");
    target.cancelTV = finder.castView(view, R.id.cancel_TV, "field 'cancelTV'");
    view = finder.findRequiredView(source, R.id.seeklistview, "field 'seeklistview'");
    target.seeklistview = finder.castView(view, R.id.seeklistview, "field 'seeklistview'");
    view = finder.findRequiredView(source, R.id.seek_near_Text, "field 'seekNearText'");
    target.seekNearText = finder.castView(view, R.id.seek_near_Text, "field 'seekNearText'");
  }

  @Override public void unbind(T target) {
    target.seekEdit = null;
    target.cancelTV = null;
    target.seeklistview = null;
    target.seekNearText = null;
  }
}
