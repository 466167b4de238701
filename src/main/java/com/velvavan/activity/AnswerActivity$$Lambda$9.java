/*
 * Adapts an AnswerActivity to View.OnClickListener, and each onClick forwards the clicked view to
 * the activity's _lambda$initView$8.
 */
package com.velvavan.activity;

import android.view.View;

final class AnswerActivity$$Lambda$9 implements View.OnClickListener {
  private final AnswerActivity activity;

  private AnswerActivity$$Lambda$9(AnswerActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity._lambda$initView$8(view);
  }

  private static View.OnClickListener get$Lambda(AnswerActivity activity) {
    return new AnswerActivity$$Lambda$9(activity);
  }

  /**
   * This is the public factory, since the constructor and get$Lambda are private. Every call
   * returns a separate listener bound to the given activity.
   */
  public static View.OnClickListener lambdaFactory$(AnswerActivity activity) {
    return new AnswerActivity$$Lambda$9(activity);
  }
}
