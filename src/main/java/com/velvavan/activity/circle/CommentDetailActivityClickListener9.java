/*
 * Forwards a click on a View to CommentDetailActivity.initView8, handing over the clicked view;
 * each instance stores only that activity.
 */
package com.velvavan.activity.circle;

import android.view.View;

final class CommentDetailActivityClickListener9 implements View.OnClickListener {
  private final CommentDetailActivity activity;

  private CommentDetailActivityClickListener9(CommentDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener get$Lambda(CommentDetailActivity activity) {
    return new CommentDetailActivityClickListener9(activity);
  }

  /**
   * The constructor is private, so this factory is the outside entry point, and it creates a new
   * listener on every call.
   */
  public static View.OnClickListener lambdaFactory$(CommentDetailActivity activity) {
    return new CommentDetailActivityClickListener9(activity);
  }

  @Override
  public void onClick(View view) {
    activity.initView8(view);
  }
}
