/*
 * Connects StudyActivity's layout views to its fields and click handlers: bind looks up each
 * required view in the source, casts three into the target's fields and attaches debounced
 * listeners that forward taps to chooseCity and back, while unbind clears those same three fields.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

// Generated code from Butter Knife. Do not modify!
public class StudyActivity$$ViewBinder<T extends com.velvavan.activity.StudyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.rl_city_choose, "field 'rl_city_choose' and method 'chooseCity'");
    target.rl_city_choose = finder.castView(view, R.id.rl_city_choose, "field 'rl_city_choose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chooseCity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tv_city_name'");
    target.tv_city_name = finder.castView(view, R.id.tv_city_name, "field 'tv_city_name'");
    view = finder.findRequiredView(source, R.id.iv_city_arrow, "field 'iv_city_arrow'");
    target.iv_city_arrow = finder.castView(view, R.id.iv_city_arrow, "field 'iv_city_arrow'");
    // rl_back only gets a listener and is never stored in a field, which is why unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.rl_city_choose = null;
    target.tv_city_name = null;
    target.iv_city_arrow = null;
  }
}
