/*
 * Forwards a click on a View to CommentDetailActivity.reportOption4, handing it the clicked view;
 * each instance holds only the activity it was made for.
 */
package com.velvavan.activity.circle;

import android.view.View;

final class CommentDetailActivityClickListener5 implements View.OnClickListener {
  private final CommentDetailActivity activity;

  private CommentDetailActivityClickListener5(CommentDetailActivity activity) {
    this.activity = activity;
  }

  private static View.OnClickListener get$Lambda(CommentDetailActivity activity) {
    return new CommentDetailActivityClickListener5(activity);
  }

  /**
   * This factory is the public path around the private constructor, and it builds a new listener
   * on every call with no reuse.
   */
  public static View.OnClickListener lambdaFactory$(CommentDetailActivity activity) {
    return new CommentDetailActivityClickListener5(activity);
  }

  @Override
  public void onClick(View view) {
    activity.reportOption4(view);
  }
}
