/*
 * Looks up each view the chat row holder needs inside a row view and stores it in the matching
 * holder field, then clears those fields on unbind. bind walks a fixed list of ids:
 * findRequiredView fetches the view by id and castView converts it to the field's declared type,
 * with the quoted field name used in the error if the id is absent or the type does not fit. The
 * ids come from two resource classes, the app's own R and io.rong.callkit.R, so the row layout
 * must hold views with ids from both. unbind nulls the same 22 fields that bind fills.
 */
package com.velvavan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class MessageChatAdapter$MessageChatAdapterViewHoudler$$ViewBinder<T extends MessageChatAdapter.MessageChatAdapterViewHoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout lacking any of these ids makes binding fail instead
   * of leaving a field null. source is the root view passed to ButterKnife.bind in the holder's
   * constructor.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the holder field in error messages. rcLeft is the single round
    // avatar used for one-person rows and for groups with their own picture.
    view = finder.findRequiredView(source, R.id.rc_chat_left, "field 'rcLeft'");
    target.rcLeft = finder.castView(view, R.id.rc_chat_left, "field 'rcLeft'");
    // The two- to five-member collage views and their containers come from io.rong.callkit.R, not
    // from the app's R, so both resource sets must agree with the row layout.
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
    // groupPhoto is stored as a plain View with no cast, matching the field's declared type View,
    // since only its visibility is ever changed.
    view = finder.findRequiredView(source, io.rong.callkit.R.id.groupPhoto, "field 'groupPhoto'");
    target.groupPhoto = view;
  }

  /**
   * Drops the holder's references so it no longer keeps the row's views alive; the holder must be
   * bound again before its fields are used.
   */
  @Override
  public void unbind(T target) {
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
  }
}
