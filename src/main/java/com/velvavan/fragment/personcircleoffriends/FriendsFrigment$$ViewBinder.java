/*
 * Connects and releases the views behind FriendsFrigment's @Bind fields. bind looks up each id in
 * the given source, casts the view to the field's declared type and assigns it to the target.
 * unbind sets the same six fields back to null.
 */
package com.velvavan.fragment.personcircleoffriends;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

public class FriendsFrigment$$ViewBinder<T extends FriendsFrigment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout.
    // A removed or renamed layout view therefore shows up at bind time rather than as a later
    // null.
    view = finder.findRequiredView(source, R.id.unfold, "field 'unfold'");
    target.unfold = finder.castView(view, R.id.unfold, "field 'unfold'");
    view = finder.findRequiredView(source, R.id.goodfriend_num_tv, "field 'goodfriendNumTv'");
    target.goodfriendNumTv = finder.castView(view, R.id.goodfriend_num_tv, "field 'goodfriendNumTv'");
    view = finder.findRequiredView(source, R.id.goodfrieng_list, "field 'goodfriengList'");
    target.goodfriengList = finder.castView(view, R.id.goodfrieng_list, "field 'goodfriengList'");
    view = finder.findRequiredView(source, R.id.changenormal_rela, "field 'changenormal_rela'");
    target.changenormal_rela = finder.castView(view, R.id.changenormal_rela, "field 'changenormal_rela'");
    view = finder.findRequiredView(source, R.id.goodfriends_TV, "field 'goodfriends_TV'");
    target.goodfriends_TV = finder.castView(view, R.id.goodfriends_TV, "field 'goodfriends_TV'");
    view = finder.findRequiredView(source, R.id.no_content_lyout, "field 'no_content_lyout'");
    target.no_content_lyout = finder.castView(view, R.id.no_content_lyout, "field 'no_content_lyout'");
  }

  /**
   * ButterKnife.unbind calls this from onDestroyView, after which the fragment's view fields are
   * null. For that reason its network callbacks check goodfriengList for null before using views.
   */
  @Override public void unbind(T target) {
    target.unfold = null;
    target.goodfriendNumTv = null;
    target.goodfriengList = null;
    target.changenormal_rela = null;
    target.goodfriends_TV = null;
    target.no_content_lyout = null;
  }
}
