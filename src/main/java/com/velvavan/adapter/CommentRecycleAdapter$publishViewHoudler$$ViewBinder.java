/*
 * Binds the publish row's six views by resource id into its holder and nulls them in unbind. Every
 * lookup is required, so a layout lacking any of these ids fails during bind with an error naming
 * the field. castView gives each view its declared type, except centerView, which is stored as a
 * plain View.
 */
package com.velvavan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class CommentRecycleAdapter$publishViewHoudler$$ViewBinder<T extends CommentRecycleAdapter.publishViewHoudler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cff_say_linear, "field 'cffSayLinear'");
    target.cffSayLinear = finder.castView(view, R.id.cff_say_linear, "field 'cffSayLinear'");
    view = finder.findRequiredView(source, R.id.cff_phone_linear, "field 'cff_phone_linear'");
    target.cff_phone_linear = finder.castView(view, R.id.cff_phone_linear, "field 'cff_phone_linear'");
    view = finder.findRequiredView(source, R.id.center_view, "field 'centerView'");
    target.centerView = view;
    view = finder.findRequiredView(source, R.id.icon_video_IM, "field 'iconVideoIM'");
    target.iconVideoIM = finder.castView(view, R.id.icon_video_IM, "field 'iconVideoIM'");
    view = finder.findRequiredView(source, R.id.cff_video_linear, "field 'cffVideoLinear'");
    target.cffVideoLinear = finder.castView(view, R.id.cff_video_linear, "field 'cffVideoLinear'");
    view = finder.findRequiredView(source, R.id.notext_tv, "field 'notextTv'");
    target.notextTv = finder.castView(view, R.id.notext_tv, "field 'notextTv'");
  }

  /**
   * Clearing every field drops the holder's references to the views; the holder must be bound
   * again before any field is used.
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
