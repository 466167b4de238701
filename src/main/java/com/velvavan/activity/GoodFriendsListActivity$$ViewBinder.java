/*
 * Looks up nine views of a GoodFriendsListActivity by resource id and assigns them to its fields,
 * casting each one to the field's type, and unbind sets those nine fields back to null.
 * findRequiredView fails when an id is missing from the inflated layout, and castView fails when
 * the view's type does not match the field. The quoted strings name the field in those failure
 * messages. bind expects the layout to be set already, because the lookups search the views passed
 * in as source.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class GoodFriendsListActivity$$ViewBinder<T extends GoodFriendsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 is a plain View field, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.include_left_tv, "field 'includeLeftTv'");
    target.includeLeftTv = finder.castView(view, R.id.include_left_tv, "field 'includeLeftTv'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.goodfriend_recycleview, "field 'goodfriendRecycleview'");
    target.goodfriendRecycleview = finder.castView(view, R.id.goodfriend_recycleview, "field 'goodfriendRecycleview'");
    // Unlike the other fields, this one keeps its underscore name, so the description quotes
    // no_content_lyout exactly.
    view = finder.findRequiredView(source, R.id.no_content_lyout, "field 'no_content_lyout'");
    target.no_content_lyout = finder.castView(view, R.id.no_content_lyout, "field 'no_content_lyout'");
  }

  /**
   * Releases every view reference set by bind, in the same order, so the views can be freed along
   * with the activity.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.includeLeftTv = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.goodfriendRecycleview = null;
    target.no_content_lyout = null;
  }
}
