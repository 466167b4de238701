/*
 * Fills the recommended-friends holder's two view fields from its item view by resource id, and
 * clears them again on unbind. findRequiredView stops binding with an error naming the field when
 * an id is missing from the layout. castView converts each found view to the field's declared
 * type.
 */
package com.velvavan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class CommentRecycleAdapter$LoadMoreViewHoudler$$ViewBinder<T extends CommentRecycleAdapter.LoadMoreViewHoudler> implements ButterKnife.ViewBinder<T> {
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
