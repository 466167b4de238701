/*
 * Fills the eight view fields of one friend-list row holder, which onBindViewHolder then populates
 * for each record. bind resolves every id against the row view passed as source, so the item
 * layout must contain all eight ids or binding fails. unbind clears the same fields in the same
 * order.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

public class FriendListActivity$FriendListAdapter$ItemViewHolder$$ViewBinder<T extends com.velvavan.activity.FriendListActivity.FriendListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first finds the view, failing with the quoted field name in the message
    // when the id is absent. It then casts the view to that field's declared type: LinearLayout,
    // RoundImageView, TextView or ImageView.
    view = finder.findRequiredView(source, R.id.ll_friendlist_pic, "field 'll_friendlist_pic'");
    target.ll_friendlist_pic = finder.castView(view, R.id.ll_friendlist_pic, "field 'll_friendlist_pic'");
    view = finder.findRequiredView(source, R.id.ll_userinfo, "field 'll_userinfo'");
    target.ll_userinfo = finder.castView(view, R.id.ll_userinfo, "field 'll_userinfo'");
    view = finder.findRequiredView(source, R.id.rv_friendlist_head, "field 'rv_friendlist_head'");
    target.rv_friendlist_head = finder.castView(view, R.id.rv_friendlist_head, "field 'rv_friendlist_head'");
    view = finder.findRequiredView(source, R.id.rv_friendlist_sex, "field 'rv_friendlist_sex'");
    target.rv_friendlist_sex = finder.castView(view, R.id.rv_friendlist_sex, "field 'rv_friendlist_sex'");
    view = finder.findRequiredView(source, R.id.tv_friendlist_nickname, "field 'tv_friendlist_nickname'");
    target.tv_friendlist_nickname = finder.castView(view, R.id.tv_friendlist_nickname, "field 'tv_friendlist_nickname'");
    view = finder.findRequiredView(source, R.id.tv_friendlist_school, "field 'tv_friendlist_school'");
    target.tv_friendlist_school = finder.castView(view, R.id.tv_friendlist_school, "field 'tv_friendlist_school'");
    view = finder.findRequiredView(source, R.id.iv_friendlist_addfried, "field 'iv_friendlist_addfried'");
    target.iv_friendlist_addfried = finder.castView(view, R.id.iv_friendlist_addfried, "field 'iv_friendlist_addfried'");
    view = finder.findRequiredView(source, R.id.tv_friendlist_interest, "field 'tv_friendlist_interest'");
    target.tv_friendlist_interest = finder.castView(view, R.id.tv_friendlist_interest, "field 'tv_friendlist_interest'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row views; any access before the
    // next bind sees null.
    target.ll_friendlist_pic = null;
    target.ll_userinfo = null;
    target.rv_friendlist_head = null;
    target.rv_friendlist_sex = null;
    target.tv_friendlist_nickname = null;
    target.tv_friendlist_school = null;
    target.iv_friendlist_addfried = null;
    target.tv_friendlist_interest = null;
  }
}
