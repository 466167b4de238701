/*
 * Attaches the publish prompt row holder to its layout: bind resolves six required views by id in
 * source, casts each to its declared field type and stores it, and unbind clears all six. bind has
 * to run before the holder's click setup, which reads cffSayLinear and cff_phone_linear.
 */
package com.velvavan.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class CircleFriendAdapter$publishViewHoudler$$ViewBinder<T extends CircleFriendAdapter.publishViewHoudler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cff_say_linear, "field 'cffSayLinear'");
    target.cffSayLinear = finder.castView(view, R.id.cff_say_linear, "field 'cffSayLinear'");
    view = finder.findRequiredView(source, R.id.cff_phone_linear, "field 'cff_phone_linear'");
    target.cff_phone_linear = finder.castView(view, R.id.cff_phone_linear, "field 'cff_phone_linear'");
    view = finder.findRequiredView(source, R.id.center_view, "field 'centerView'");
    // centerView is typed as View, which every found view already is, so no cast is needed.
    target.centerView = view;
    view = finder.findRequiredView(source, R.id.icon_video_IM, "field 'iconVideoIM'");
    target.iconVideoIM = finder.castView(view, R.id.icon_video_IM, "field 'iconVideoIM'");
    view = finder.findRequiredView(source, R.id.cff_video_linear, "field 'cffVideoLinear'");
    target.cffVideoLinear = finder.castView(view, R.id.cff_video_linear, "field 'cffVideoLinear'");
    view = finder.findRequiredView(source, R.id.notext_tv, "field 'notextTv'");
    target.notextTv = finder.castView(view, R.id.notext_tv, "field 'notextTv'");
  }

  /**
   * Clearing every field releases the row's views; any field read after this returns null.
   */
  @Override public void unbind(T target) {
    target.cffSayLinear = null;
    target.cff_phone_linear = null;
    target.centerView = null;
    target.iconVideoIM = null;
    target.cffVideoLinear = null;
    target.notextTv = null;
  }
}
