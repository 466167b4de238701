/*
 * Binds the four child views of one search-result row to its holder, looking each up by id in
 * source and casting it to the field's type, and clears those fields in unbind. A missing id or a
 * wrong view type fails inside bind with the quoted field description. No click listener is
 * attached here; the add button's handler is set when the row is bound to data.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

public class InterestSearchActivity$InterestAdapter$BodyViewHolder$$ViewBinder<T extends InterestSearchActivity.InterestAdapter.BodyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_search_head, "field 'iv_search_head'");
    target.iv_search_head = (RoundImageView) finder.castView(view, R.id.iv_search_head, "field 'iv_search_head'");
    view = (View) finder.findRequiredView(source, R.id.tv_search_name, "field 'tv_search_name'");
    target.tv_search_name = (TextView) finder.castView(view, R.id.tv_search_name, "field 'tv_search_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_interest_info, "field 'tv_interest_info'");
    target.tv_interest_info = (TextView) finder.castView(view, R.id.tv_interest_info, "field 'tv_interest_info'");
    view = (View) finder.findRequiredView(source, R.id.bt_search_add, "field 'bt_search_add'");
    target.bt_search_add = (Button) finder.castView(view, R.id.bt_search_add, "field 'bt_search_add'");
  }

  @Override public void unbind(T target) {
    target.iv_search_head = null;
    target.tv_search_name = null;
    target.tv_interest_info = null;
    target.bt_search_add = null;
  }
}
