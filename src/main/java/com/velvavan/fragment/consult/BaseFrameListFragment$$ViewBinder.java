/*
 * Copies the views of an inflated list layout into the package-private fields of a
 * BaseFrameListFragment, and clears them again. bind resolves each id through the finder and casts
 * the view to the field's type. unbind nulls the same twelve fields. After unbind, the fragment's
 * network callbacks, which check mPtrLayout for null, skip their view work.
 */
package com.velvavan.fragment.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.MyPtrFrameLayout;
import com.velvavan.velvavan.R;

public class BaseFrameListFragment$$ViewBinder<T extends BaseFrameListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id absent from the layout makes binding throw
   * instead of leaving a field null; the description string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.content_header_left_text, "field 'contentHeaderLeftText'");
    target.contentHeaderLeftText = finder.castView(view, R.id.content_header_left_text, "field 'contentHeaderLeftText'");
    view = finder.findRequiredView(source, R.id.content_header_center_text, "field 'contentHeaderCenterText'");
    target.contentHeaderCenterText = finder.castView(view, R.id.content_header_center_text, "field 'contentHeaderCenterText'");
    view = finder.findRequiredView(source, R.id.content_header_right_text, "field 'contentHeaderRightText'");
    target.contentHeaderRightText = finder.castView(view, R.id.content_header_right_text, "field 'contentHeaderRightText'");
    view = finder.findRequiredView(source, R.id.content_header_right_img, "field 'contentHeaderRightImg'");
    target.contentHeaderRightImg = finder.castView(view, R.id.content_header_right_img, "field 'contentHeaderRightImg'");
    view = finder.findRequiredView(source, R.id.header_lay, "field 'headerLay'");
    target.headerLay = finder.castView(view, R.id.header_lay, "field 'headerLay'");
    view = finder.findRequiredView(source, R.id.content_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.content_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.content_ptr, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.content_ptr, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    // statusBar and topLine are declared as plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.btn_to_top, "field 'btnToTop'");
    target.btnToTop = finder.castView(view, R.id.btn_to_top, "field 'btnToTop'");
  }

  /**
   * Nulls the fields in the same order bind set them, releasing the view references held by the
   * fragment.
   */
  @Override public void unbind(T target) {
    target.contentHeaderLeftImg = null;
    target.contentHeaderLeftText = null;
    target.contentHeaderCenterText = null;
    target.contentHeaderRightText = null;
    target.contentHeaderRightImg = null;
    target.headerLay = null;
    target.recyclerView = null;
    target.mPtrLayout = null;
    target.root = null;
    target.statusBar = null;
    target.topLine = null;
    target.btnToTop = null;
  }
}
