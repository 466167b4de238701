/*
 * Binds seven views of SchoolActivity's layout to its fields by id and casts each one to the
 * field's type. It also routes clicks on rl_back, which is not stored in a field, to
 * SchoolActivity.back through a debounced listener. unbind clears the seven fields again.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obbevio.view.ViewPager.AbViewPager;
import com.velvavan.velvavan.R;

public class SchoolActivity$$ViewBinder<T extends SchoolActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the field when the id is missing from the
   * layout, so every one of these ids must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ab_school_viewpager, "field 'ab_school_viewpager'");
    target.ab_school_viewpager = finder.castView(view, R.id.ab_school_viewpager, "field 'ab_school_viewpager'");
    view = finder.findRequiredView(source, R.id.rl_school_comple, "field 'rl_school_comple'");
    target.rl_school_comple = finder.castView(view, R.id.rl_school_comple, "field 'rl_school_comple'");
    view = finder.findRequiredView(source, R.id.bt_school_hot, "field 'bt_school_hot'");
    target.bt_school_hot = finder.castView(view, R.id.bt_school_hot, "field 'bt_school_hot'");
    view = finder.findRequiredView(source, R.id.bt_school_screen, "field 'bt_school_screen'");
    target.bt_school_screen = finder.castView(view, R.id.bt_school_screen, "field 'bt_school_screen'");
    view = finder.findRequiredView(source, R.id.bt_school_rank, "field 'bt_school_rank'");
    target.bt_school_rank = finder.castView(view, R.id.bt_school_rank, "field 'bt_school_rank'");
    view = finder.findRequiredView(source, R.id.bt_school_comple, "field 'bt_school_comple'");
    target.bt_school_comple = finder.castView(view, R.id.bt_school_comple, "field 'bt_school_comple'");
    view = finder.findRequiredView(source, R.id.ll_school_tag, "field 'll_school_tag'");
    target.ll_school_tag = finder.castView(view, R.id.ll_school_tag, "field 'll_school_tag'");
    // rl_back is only looked up to attach the click handler; no field keeps a reference to it.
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

  /**
   * Only the seven bound fields are nulled; the click listener set on rl_back stays attached to
   * that view.
   */
  @Override public void unbind(T target) {
    target.ab_school_viewpager = null;
    target.rl_school_comple = null;
    target.bt_school_hot = null;
    target.bt_school_screen = null;
    target.bt_school_rank = null;
    target.bt_school_comple = null;
    target.ll_school_tag = null;
  }
}
