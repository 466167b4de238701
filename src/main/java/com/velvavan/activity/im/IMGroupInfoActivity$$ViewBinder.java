/*
 * Binds the group-avatar views of IMGroupInfoActivity and releases them again. bind finds each
 * required view by id in the given source, casts it to the field's declared type and stores it in
 * the target. unbind sets each of those same fields back to null. The fields hold views only
 * between a bind call and the matching unbind call.
 */
package com.velvavan.activity.im;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import io.rong.callkit.R;
import io.rong.imkit.widget.RongCircleImageView;

public class IMGroupInfoActivity$$ViewBinder<T extends IMGroupInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when an id is absent from source. The quoted
   * field description is the text used to name the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view local is reused for every lookup. castView converts it to the type of the field
    // it is assigned to, which is RongCircleImageView for avatar slots and RelativeLayout for the
    // container layouts.
    view = finder.findRequiredView(source, R.id.twoUser1, "field 'twoUser1'");
    target.twoUser1 = finder.castView(view, R.id.twoUser1, "field 'twoUser1'");
    view = finder.findRequiredView(source, R.id.twoUser2, "field 'twoUser2'");
    target.twoUser2 = finder.castView(view, R.id.twoUser2, "field 'twoUser2'");
    view = finder.findRequiredView(source, R.id.two, "field 'two'");
    target.two = finder.castView(view, R.id.two, "field 'two'");
    view = finder.findRequiredView(source, R.id.threeUser1, "field 'threeUser1'");
    target.threeUser1 = finder.castView(view, R.id.threeUser1, "field 'threeUser1'");
    view = finder.findRequiredView(source, R.id.threeUser2, "field 'threeUser2'");
    target.threeUser2 = finder.castView(view, R.id.threeUser2, "field 'threeUser2'");
    view = finder.findRequiredView(source, R.id.threeUser3, "field 'threeUser3'");
    target.threeUser3 = finder.castView(view, R.id.threeUser3, "field 'threeUser3'");
    view = finder.findRequiredView(source, R.id.three, "field 'three'");
    target.three = finder.castView(view, R.id.three, "field 'three'");
    view = finder.findRequiredView(source, R.id.fourUser1, "field 'fourUser1'");
    target.fourUser1 = finder.castView(view, R.id.fourUser1, "field 'fourUser1'");
    view = finder.findRequiredView(source, R.id.fourUser2, "field 'fourUser2'");
    target.fourUser2 = finder.castView(view, R.id.fourUser2, "field 'fourUser2'");
    view = finder.findRequiredView(source, R.id.fourUser3, "field 'fourUser3'");
    target.fourUser3 = finder.castView(view, R.id.fourUser3, "field 'fourUser3'");
    view = finder.findRequiredView(source, R.id.fourUser4, "field 'fourUser4'");
    target.fourUser4 = finder.castView(view, R.id.fourUser4, "field 'fourUser4'");
    view = finder.findRequiredView(source, R.id.four, "field 'four'");
    target.four = finder.castView(view, R.id.four, "field 'four'");
    view = finder.findRequiredView(source, R.id.fiveUser1, "field 'fiveUser1'");
    target.fiveUser1 = finder.castView(view, R.id.fiveUser1, "field 'fiveUser1'");
    view = finder.findRequiredView(source, R.id.fiveUser2, "field 'fiveUser2'");
    target.fiveUser2 = finder.castView(view, R.id.fiveUser2, "field 'fiveUser2'");
    view = finder.findRequiredView(source, R.id.fiveUser3, "field 'fiveUser3'");
    target.fiveUser3 = finder.castView(view, R.id.fiveUser3, "field 'fiveUser3'");
    view = finder.findRequiredView(source, R.id.fiveUser4, "field 'fiveUser4'");
    target.fiveUser4 = finder.castView(view, R.id.fiveUser4, "field 'fiveUser4'");
    view = finder.findRequiredView(source, R.id.fiveUser5, "field 'fiveUser5'");
    target.fiveUser5 = finder.castView(view, R.id.fiveUser5, "field 'fiveUser5'");
    view = finder.findRequiredView(source, R.id.five, "field 'five'");
    target.five = finder.castView(view, R.id.five, "field 'five'");
    // This id comes from the app's own R class, while the others come from io.rong.callkit.R. The
    // field is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, com.velvavan.velvavan.R.id.groupPhoto_include, "field 'groupPhoto_include'");
    target.groupPhoto_include = view;
  }

  /**
   * Nulls every field that bind filled, in the same grouping, so the target no longer holds views
   * after it is torn down.
   */
  @Override public void unbind(T target) {
    target.twoUser1 = null;
    target.twoUser2 = null;
    target.two = null;
    target.threeUser1 = null;
    target.threeUser2 = null;
    target.threeUser3 = null;
    target.three = null;
    target.fourUser1 = null;
    target.fourUser2 = null;
    target.fourUser3 = null;
    target.fourUser4 = null;
    target.four = null;
    target.fiveUser1 = null;
    target.fiveUser2 = null;
    target.fiveUser3 = null;
    target.fiveUser4 = null;
    target.fiveUser5 = null;
    target.five = null;
    target.groupPhoto_include = null;
  }
}
