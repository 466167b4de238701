/*
 * Fills one school row holder by finding the name TextView and the root LinearLayout by id in the
 * row view and storing them on the holder. The holder's constructor starts this through
 * ButterKnife.bind(this, itemView), and unbind sets both fields back to null.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velvavan.velvavan.R;

public class ChoiceSchool$SchoolAdapter$BodyViewHolder$$ViewBinder<T extends ChoiceSchool.SchoolAdapter.BodyViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tv_school_name'");
    target.tv_school_name = finder.castView(view, R.id.tv_school_name, "field 'tv_school_name'");
    view = finder.findRequiredView(source, R.id.ll_school_root, "field 'll_school_root'");
    target.ll_school_root = finder.castView(view, R.id.ll_school_root, "field 'll_school_root'");
  }

  @Override public void unbind(T target) {
    target.tv_school_name = null;
    target.ll_school_root = null;
  }
}
