/*
 * Binds VisitorFrigment's two @Bind fields, the visitor recycler and the no-content layout, from
 * the given source view. unbind clears them again.
 */
package com.velvavan.fragment.personcircleoffriends;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

public class VisitorFrigment$$ViewBinder<T extends VisitorFrigment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails with the field's name in the error.
    view = finder.findRequiredView(source, R.id.visitor_recycle, "field 'visitorRecycle'");
    target.visitorRecycle = finder.castView(view, R.id.visitor_recycle, "field 'visitorRecycle'");
    view = finder.findRequiredView(source, R.id.no_content_lyout, "field 'no_content_lyout'");
    target.no_content_lyout = finder.castView(view, R.id.no_content_lyout, "field 'no_content_lyout'");
  }

  /**
   * Runs from ButterKnife.unbind in onDestroyView. Afterwards visitorRecycle is null, which the
   * response callback checks.
   */
  @Override public void unbind(T target) {
    target.visitorRecycle = null;
    target.no_content_lyout = null;
  }
}
