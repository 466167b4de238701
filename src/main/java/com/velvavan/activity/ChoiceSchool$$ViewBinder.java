/*
 * Connects a ChoiceSchool screen to its layout. Each required view is looked up by id in the
 * source, cast to the field's type and stored on the target, and two of them get click listeners
 * that forward to the screen's methods. bind must run before the screen touches these fields, and
 * unbind clears them again.
 */
package com.velvavan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

public class ChoiceSchool$$ViewBinder<T extends ChoiceSchool> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_school_near, "field 'tv_school_near'");
    target.tv_school_near = finder.castView(view, R.id.tv_school_near, "field 'tv_school_near'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // The same view is both a field and a click source, so the description names both. Its
    // debounced listener calls btCancle, which closes the screen.
    view = finder.findRequiredView(source, R.id.bt_school_cancle, "field 'bt_school_cancle' and method 'btCancle'");
    target.bt_school_cancle = finder.castView(view, R.id.bt_school_cancle, "field 'bt_school_cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btCancle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_school_body, "field 'rl_school_body'");
    target.rl_school_body = finder.castView(view, R.id.rl_school_body, "field 'rl_school_body'");
    // rl_cancle gets a listener that calls cancle but has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.rl_cancle, "method 'cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cancle(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_school_near = null;
    target.et_search = null;
    target.bt_school_cancle = null;
    target.rl_school_body = null;
  }
}
