/*
 * Connects each field of the search-result row holder to a view in its row layout, and later
 * releases those fields. bind runs once per holder, called from the holder's constructor through
 * ButterKnife.bind, and looks up every id under the row's root view. unbind sets the same fields
 * back to null. The fields in both methods must match the @Bind annotations in
 * SerachResultAdapter.SerachResultAdapterViewhoudler. Ids from both the app's R and
 * io.rong.callkit.R are looked up in the same row layout.
 */
package com.velvavan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

/**
 * The type parameter lets this binder fill the holder or any subclass of it, because it only
 * touches fields declared on the holder.
 */
public class SerachResultAdapter$SerachResultAdapterViewhoudler$$ViewBinder<T extends SerachResultAdapter.SerachResultAdapterViewhoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds a view by id under source, then casts it with castView to the
   * field's declared type. findRequiredView throws, using the quoted field description, when the
   * layout lacks that id. Because every view is required, bind stops at the first missing id
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.serach_result_left, "field 'serachResultLeft'");
    target.serachResultLeft = finder.castView(view, R.id.serach_result_left, "field 'serachResultLeft'");
    // The mosaic avatars and their containers use ids from io.rong.callkit.R, so the row layout
    // must contain views carrying those library ids alongside the app's own.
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
    // From here the ids come from the app's R again: the frame, name text, message text, time text
    // and row container.
    view = finder.findRequiredView(source, R.id.chat_framelay, "field 'chatFramelay'");
    target.chatFramelay = finder.castView(view, R.id.chat_framelay, "field 'chatFramelay'");
    view = finder.findRequiredView(source, R.id.serach_result_name_tv, "field 'serachResultNameTv'");
    target.serachResultNameTv = finder.castView(view, R.id.serach_result_name_tv, "field 'serachResultNameTv'");
    view = finder.findRequiredView(source, R.id.serach_result_tv, "field 'serachResultTv'");
    target.serachResultTv = finder.castView(view, R.id.serach_result_tv, "field 'serachResultTv'");
    view = finder.findRequiredView(source, R.id.serachresult_time_tv, "field 'serachresultTimeTv'");
    target.serachresultTimeTv = finder.castView(view, R.id.serachresult_time_tv, "field 'serachresultTimeTv'");
    view = finder.findRequiredView(source, R.id.serach_result_relative, "field 'serachResultRelative'");
    target.serachResultRelative = finder.castView(view, R.id.serach_result_relative, "field 'serachResultRelative'");
    // groupPhoto is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, io.rong.callkit.R.id.groupPhoto, "field 'groupPhoto'");
    target.groupPhoto = view;
  }

  /**
   * Clears exactly the 25 fields that bind set, so the holder keeps no references to the row's
   * views after unbinding. Any use of these fields afterward sees null.
   */
  @Override public void unbind(T target) {
    target.serachResultLeft = null;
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
    target.chatFramelay = null;
    target.serachResultNameTv = null;
    target.serachResultTv = null;
    target.serachresultTimeTv = null;
    target.serachResultRelative = null;
    target.groupPhoto = null;
  }
}
