/*
 * Fills each view field of the search-result row holder from its row view, and clears those fields
 * again. bind looks up every id in source through the finder and casts the result to the field's
 * declared type. unbind sets the same fields back to null, so both methods must cover the same
 * field list. ButterKnife reaches this class when the holder constructor calls
 * ButterKnife.bind(this, itemView), finding it by the holder's binary class name followed by
 * $$ViewBinder.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

import io.rong.imkit.widget.RongCircleImageView;

public class SerachchatAdapter$SerachchatAdapterViewHoudler$$ViewBinder<T extends SerachchatAdapter.SerachchatAdapterViewHoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder, from its constructor. findRequiredView throws with the given field
   * description if the row view lacks an id, so every id listed here must exist in the
   * messagechatadapter layout that the holder is inflated from.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup; each result is stored in its field before the next
    // lookup overwrites it.
    View view;
    // The single round avatar and the two text views use ids from the app's own R class, while the
    // mosaic cells, their containers and groupPhoto use ids from io.rong.callkit.R, so both
    // resource sets must be present in the built app.
    view = finder.findRequiredView(source, R.id.rc_chat_left, "field 'rcLeft'");
    target.rcLeft = finder.castView(view, R.id.rc_chat_left, "field 'rcLeft'");
    // Cells are bound per container size: two, three, four and five image slots, each group
    // followed by its RelativeLayout, which the adapter shows or hides as a whole.
    view = finder.findRequiredView(source, io.rong.callkit.R.id.twoUser1, "field 'twoUser1'");
    target.twoUser1 = finder.castView(view, io.rong.callkit.R.id.twoUser1, "field 'twoUser1'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.twoUser2, "field 'twoUser2'");
    target.twoUser2 = finder.castView(view, io.rong.callkit.R.id.twoUser2, "field 'twoUser2'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.two, "field 'two'");
    target.two = finder.castView(view, io.rong.callkit.R.id.two, "field 'two'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.threeUser1, "field 'threeUser1'");
    target.threeUser1 = finder.castView(view, io.rong.callkit.R.id.threeUser1, "field 'threeUser1'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.threeUser2, "field 'threeUser2'");
    target.threeUser2 = finder.castView(view, io.rong.callkit.R.id.threeUser2, "field 'threeUser2'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.threeUser3, "field 'threeUser3'");
    target.threeUser3 = finder.castView(view, io.rong.callkit.R.id.threeUser3, "field 'threeUser3'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.three, "field 'three'");
    target.three = finder.castView(view, io.rong.callkit.R.id.three, "field 'three'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fourUser1, "field 'fourUser1'");
    target.fourUser1 = finder.castView(view, io.rong.callkit.R.id.fourUser1, "field 'fourUser1'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fourUser2, "field 'fourUser2'");
    target.fourUser2 = finder.castView(view, io.rong.callkit.R.id.fourUser2, "field 'fourUser2'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fourUser3, "field 'fourUser3'");
    target.fourUser3 = finder.castView(view, io.rong.callkit.R.id.fourUser3, "field 'fourUser3'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fourUser4, "field 'fourUser4'");
    target.fourUser4 = finder.castView(view, io.rong.callkit.R.id.fourUser4, "field 'fourUser4'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.four, "field 'four'");
    target.four = finder.castView(view, io.rong.callkit.R.id.four, "field 'four'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser1, "field 'fiveUser1'");
    target.fiveUser1 = finder.castView(view, io.rong.callkit.R.id.fiveUser1, "field 'fiveUser1'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser2, "field 'fiveUser2'");
    target.fiveUser2 = finder.castView(view, io.rong.callkit.R.id.fiveUser2, "field 'fiveUser2'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser3, "field 'fiveUser3'");
    target.fiveUser3 = finder.castView(view, io.rong.callkit.R.id.fiveUser3, "field 'fiveUser3'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser4, "field 'fiveUser4'");
    target.fiveUser4 = finder.castView(view, io.rong.callkit.R.id.fiveUser4, "field 'fiveUser4'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser5, "field 'fiveUser5'");
    target.fiveUser5 = finder.castView(view, io.rong.callkit.R.id.fiveUser5, "field 'fiveUser5'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.five, "field 'five'");
    target.five = finder.castView(view, io.rong.callkit.R.id.five, "field 'five'");
    view = finder.findRequiredView(source, R.id.chat_name_tv, "field 'chatNameTv'");
    target.chatNameTv = finder.castView(view, R.id.chat_name_tv, "field 'chatNameTv'");
    view = finder.findRequiredView(source, R.id.chat_tv, "field 'chatTv'");
    target.chatTv = finder.castView(view, R.id.chat_tv, "field 'chatTv'");
    // groupPhoto and messagechat_view are declared as plain View, so the found view is stored as
    // it is, with no castView step.
    view = finder.findRequiredView(source, io.rong.callkit.R.id.groupPhoto, "field 'groupPhoto'");
    target.groupPhoto = view;
    view = finder.findRequiredView(source, R.id.messagechat_view, "field 'messagechat_view'");
    target.messagechat_view = view;
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference lets the row views be released together with the holder; any later
    // use of these fields would throw a NullPointerException until bind runs again.
    target.rcLeft = null;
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
    target.chatNameTv = null;
    target.chatTv = null;
    target.groupPhoto = null;
    target.messagechat_view = null;
  }
}
