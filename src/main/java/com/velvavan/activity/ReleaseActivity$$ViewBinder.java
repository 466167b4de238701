/*
 * Connects the five tappable views of the release screen to handler methods on the target
 * activity. bind looks up each view by resource id in source and attaches a click listener that
 * passes the tapped view to one target method. unbind does nothing, so the listeners stay
 * attached.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

public class ReleaseActivity$$ViewBinder<T extends ReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted string names the
    // handler in that error message.
    view = (View) finder.findRequiredView(source, R.id.rl_release_camera, "method 'camera'");
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still
    // pending, so a quick double tap calls camera only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera(p0);
      }
    });
    // The photo row is routed to release, which opens the multi-picture picker.
    view = (View) finder.findRequiredView(source, R.id.rl_release_photo, "method 'release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.release(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_release_text, "method 'text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_release_question, "method 'question'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.question(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_release_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
