/*
 * Turns a click on a View into a call to CommentDetailActivity.reportOption7 with that view; each
 * instance holds only the activity given at creation.
 */
package com.velvavan.activity.circle;

import android.view.View;

final class CommentDetailActivityClickListener8 implements View.OnClickListener {
  private final CommentDetailActivity activity;

  private CommentDetailActivityClickListener8(CommentDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener get$Lambda(CommentDetailActivity activity) {
    return new CommentDetailActivityClickListener8(activity);
  }

  /**
   * The public way to build this listener around its private constructor; every call returns a new
   * instance bound to the given activity.
   */
  public static View.OnClickListener lambdaFactory$(CommentDetailActivity activity) {
    return new CommentDetailActivityClickListener8(activity);
  }

  @Override
  public void onClick(View view) {
    activity.reportOption7(view);
  }
}
