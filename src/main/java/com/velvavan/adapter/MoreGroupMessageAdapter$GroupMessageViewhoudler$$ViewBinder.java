/*
 * Fills the row holder's view fields by looking up each resource id inside the given source view
 * and casting the result to the field's declared widget type, then clears the same fields on
 * unbind. bind must run before any holder code reads these fields, and every id must exist in the
 * inflated row layout. ButterKnife's required lookup reports a missing id using the quoted field
 * name. unbind clears every field that bind set, so a holder needs a new bind before its views are
 * used again.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

import io.rong.imkit.widget.RongCircleImageView;

/**
 * T is bounded to the adapter's row holder, so this class can assign that holder's package-private
 * fields directly.
 */
public class MoreGroupMessageAdapter$GroupMessageViewhoudler$$ViewBinder<T extends MoreGroupMessageAdapter.GroupMessageViewhoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view that the holder constructor passes to ButterKnife.bind, and finder
   * searches inside it. Each lookup's string argument is only used to name the field in the error
   * raised for a missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_left, "field 'groupLeft'");
    target.groupLeft = (RoundImageView) finder.castView(view, R.id.group_left, "field 'groupLeft'");
    // The grid ids from here down to the five container come from the io.rong.callkit resource
    // class, not the app's, so the row layout has to declare views with those ids.
    view = finder.findRequiredView(source, io.rong.callkit.R.id.twoUser1, "field 'twoUser1'");
    target.twoUser1 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.twoUser1, "field 'twoUser1'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.twoUser2, "field 'twoUser2'");
    target.twoUser2 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.twoUser2, "field 'twoUser2'");
    // two, three, four and five are the containers for the 2-, 3-, 4- and 5-avatar arrangements,
    // and the adapter shows at most one of them at a time.
    view = finder.findRequiredView(source, io.rong.callkit.R.id.two, "field 'two'");
    target.two = (RelativeLayout) finder.castView(view, io.rong.callkit.R.id.two, "field 'two'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.threeUser1, "field 'threeUser1'");
    target.threeUser1 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.threeUser1, "field 'threeUser1'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.threeUser2, "field 'threeUser2'");
    target.threeUser2 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.threeUser2, "field 'threeUser2'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.threeUser3, "field 'threeUser3'");
    target.threeUser3 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.threeUser3, "field 'threeUser3'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.three, "field 'three'");
    target.three = (RelativeLayout) finder.castView(view, io.rong.callkit.R.id.three, "field 'three'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fourUser1, "field 'fourUser1'");
    target.fourUser1 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.fourUser1, "field 'fourUser1'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fourUser2, "field 'fourUser2'");
    target.fourUser2 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.fourUser2, "field 'fourUser2'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fourUser3, "field 'fourUser3'");
    target.fourUser3 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.fourUser3, "field 'fourUser3'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fourUser4, "field 'fourUser4'");
    target.fourUser4 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.fourUser4, "field 'fourUser4'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.four, "field 'four'");
    target.four = (RelativeLayout) finder.castView(view, io.rong.callkit.R.id.four, "field 'four'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser1, "field 'fiveUser1'");
    target.fiveUser1 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.fiveUser1, "field 'fiveUser1'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser2, "field 'fiveUser2'");
    target.fiveUser2 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.fiveUser2, "field 'fiveUser2'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser3, "field 'fiveUser3'");
    target.fiveUser3 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.fiveUser3, "field 'fiveUser3'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser4, "field 'fiveUser4'");
    target.fiveUser4 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.fiveUser4, "field 'fiveUser4'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser5, "field 'fiveUser5'");
    target.fiveUser5 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.fiveUser5, "field 'fiveUser5'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.five, "field 'five'");
    target.five = (RelativeLayout) finder.castView(view, io.rong.callkit.R.id.five, "field 'five'");
    // The remaining ids come from the app's own resource class again.
    view = finder.findRequiredView(source, R.id.group_chat_framelay, "field 'groupChatFramelay'");
    target.groupChatFramelay = (FrameLayout) finder.castView(view, R.id.group_chat_framelay, "field 'groupChatFramelay'");
    view = finder.findRequiredView(source, R.id.group_chat_name_tv, "field 'groupChatNameTv'");
    target.groupChatNameTv = (TextView) finder.castView(view, R.id.group_chat_name_tv, "field 'groupChatNameTv'");
    view = finder.findRequiredView(source, R.id.gtoup_chat_tv, "field 'gtoupChatTv'");
    target.gtoupChatTv = (TextView) finder.castView(view, R.id.gtoup_chat_tv, "field 'gtoupChatTv'");
    // groupPhoto_include and groupchaview are stored as plain View with no cast, because the
    // adapter only changes visibility and sets a click listener on them.
    view = finder.findRequiredView(source, R.id.groupPhoto_include, "field 'groupPhoto_include'");
    target.groupPhoto_include = view;
    view = finder.findRequiredView(source, R.id.groupchaview, "field 'groupchaview'");
    target.groupchaview = view;
  }

  /**
   * Every field assigned in bind is set back to null here, in the same order.
   */
  @Override public void unbind(T target) {
    target.groupLeft = null;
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
    target.groupChatFramelay = null;
    target.groupChatNameTv = null;
    target.gtoupChatTv = null;
    target.groupPhoto_include = null;
    target.groupchaview = null;
  }
}
