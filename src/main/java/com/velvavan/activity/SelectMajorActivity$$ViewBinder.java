/*
 * Wires a SelectMajorActivity to its layout. bind looks up the search box and list view by id,
 * casts them into the target's fields, and attaches a debounced click listener to the cancel area
 * that calls the target's cancle method. unbind nulls only those two fields and leaves the click
 * listener on its view.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

public class SelectMajorActivity$$ViewBinder<T extends SelectMajorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.lv_major_body, "field 'lv_major_body'");
    target.lv_major_body = finder.castView(view, R.id.lv_major_body, "field 'lv_major_body'");
    view = finder.findRequiredView(source, R.id.rl_cancle, "method 'cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancle(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_search = null;
    target.lv_major_body = null;
  }
}
