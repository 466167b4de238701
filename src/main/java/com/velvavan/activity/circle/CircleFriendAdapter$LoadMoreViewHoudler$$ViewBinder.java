/*
 * Connects the recommendation row holder to its layout: bind finds the header circleFragemnt_rela
 * and the inner list goodfriend_recycle in source, casts each to its field's type and stores it on
 * the holder, throwing if either view is missing, and unbind nulls both fields so the holder no
 * longer holds the views.
 */
package com.velvavan.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class CircleFriendAdapter$LoadMoreViewHoudler$$ViewBinder<T extends CircleFriendAdapter.LoadMoreViewHoudler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circleFragemnt_rela, "field 'circleFragemntRela'");
    target.circleFragemntRela = finder.castView(view, R.id.circleFragemnt_rela, "field 'circleFragemntRela'");
    view = finder.findRequiredView(source, R.id.goodfriend_recycle, "field 'goodfriendRecycle'");
    target.goodfriendRecycle = finder.castView(view, R.id.goodfriend_recycle, "field 'goodfriendRecycle'");
  }

  @Override public void unbind(T target) {
    target.circleFragemntRela = null;
    target.goodfriendRecycle = null;
  }
}
