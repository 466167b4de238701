/*
 * Copies views from a group chat row layout into the row holder's fields, and clears them again.
 * bind looks up each id in source through the finder, which fails with the quoted field name when
 * the id is missing, then casts the view to the field's type. unbind sets every field that bind
 * fills back to null. Ids come from two resource classes, the app's own R and io.rong.callkit.R,
 * so the row layout must contain views carrying ids from both.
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
 * Generic over the holder type so one binder serves GroupChatAdapterViewHoudler and its
 * subclasses; ButterKnife locates it by name, the holder's class name followed by $$ViewBinder.
 */
public class MessageGroupChatAdapter$GroupChatAdapterViewHoudler$$ViewBinder<T extends MessageGroupChatAdapter.GroupChatAdapterViewHoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object handed to ButterKnife.bind, here the inflated row view; finder decides
   * how ids are resolved against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each pair of lines finds one view, then casts it
    // before moving to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.group_left, "field 'groupLeft'");
    target.groupLeft = (RoundImageView) finder.castView(view, R.id.group_left, "field 'groupLeft'");
    // The member avatar circles and their containers use ids from io.rong.callkit.R rather than
    // the app's R, so the row layout must declare those ids.
    view = finder.findRequiredView(source, io.rong.callkit.R.id.twoUser1, "field 'twoUser1'");
    target.twoUser1 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.twoUser1, "field 'twoUser1'");
    view = finder.findRequiredView(source, io.rong.callkit.R.id.twoUser2, "field 'twoUser2'");
    target.twoUser2 = (RongCircleImageView) finder.castView(view, io.rong.callkit.R.id.twoUser2, "field 'twoUser2'");
    // The two, three, four and five containers are RelativeLayouts holding the circles bound just
    // above them; the adapter shows or hides them as whole grids.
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
    // The frame, the name text, the remark text and the include use ids from the app's own R.
    view = finder.findRequiredView(source, R.id.group_chat_framelay, "field 'groupChatFramelay'");
    target.groupChatFramelay = (FrameLayout) finder.castView(view, R.id.group_chat_framelay, "field 'groupChatFramelay'");
    view = finder.findRequiredView(source, R.id.group_chat_name_tv, "field 'groupChatNameTv'");
    target.groupChatNameTv = (TextView) finder.castView(view, R.id.group_chat_name_tv, "field 'groupChatNameTv'");
    view = finder.findRequiredView(source, R.id.gtoup_chat_tv, "field 'gtoupChatTv'");
    target.gtoupChatTv = (TextView) finder.castView(view, R.id.gtoup_chat_tv, "field 'gtoupChatTv'");
    // groupPhoto_include is stored as a plain View with no cast, so any view type under that id is
    // accepted.
    view = finder.findRequiredView(source, R.id.groupPhoto_include, "field 'groupPhoto_include'");
    target.groupPhoto_include = view;
  }

  /**
   * Clears exactly the fields bind set, dropping the holder's references to the row's views; no
   * view is read or changed here.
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
  }
}
