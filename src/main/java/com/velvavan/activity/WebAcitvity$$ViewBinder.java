/*
 * Connects a WebAcitvity to the views of its layout. bind looks up each required view by id
 * through the finder and casts it into the matching field on the target. It also attaches click
 * listeners that forward to the target's one, two and three methods. unbind clears the four view
 * fields, but the click listeners stay on their views and still hold the target, so bind must run
 * before the activity reads any of these fields.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

public class WebAcitvity$$ViewBinder<T extends WebAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_web_root, "field 'll_web_root'");
    target.ll_web_root = finder.<LinearLayout>castView(view, R.id.ll_web_root, "field 'll_web_root'");
    view = finder.findRequiredView(source, R.id.ll_bindinvitation_number, "field 'll_bindinvitation_number'");
    target.ll_bindinvitation_number = finder.<LinearLayout>castView(view, R.id.ll_bindinvitation_number, "field 'll_bindinvitation_number'");
    view = finder.findRequiredView(source, R.id.iv_web_info, "field 'iv_web_info'");
    target.iv_web_info = finder.<ImageView>castView(view, R.id.iv_web_info, "field 'iv_web_info'");
    view = finder.findRequiredView(source, R.id.web_progress, "field 'webProgress'");
    target.webProgress = finder.<ProgressBar>castView(view, R.id.web_progress, "field 'webProgress'");
    view = finder.findRequiredView(source, R.id.bt_web_invitation, "method 'one'");
    // A DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.one(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_web_rank, "method 'two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.two(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_web_record, "method 'three'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.three(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ll_web_root = null;
    target.ll_bindinvitation_number = null;
    target.iv_web_info = null;
    target.webProgress = null;
  }
}
