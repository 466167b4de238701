/*
 * Connects each view field of the feed-post row holder to its widget inside an inflated row
 * layout, and clears those fields again. ButterKnife runs bind when the holder's constructor calls
 * ButterKnife.bind with the row's root view, and runs unbind when the holder is unbound. Each
 * field is looked up by resource id under that root, checked against its declared type and stored
 * on the holder. The adapter's row-filling method reads these fields afterwards, so bind must have
 * run before any row is filled.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;

/**
 * Typed to the feed-row holder, so it can assign that holder's package-visible fields directly;
 * ButterKnife locates this class by the holder's class name with the $$ViewBinder suffix.
 */
public class PersonageCircleOfFriendsAdapter$PersonageCircleOfFriendsViewHoudler$$ViewBinder<T extends PersonageCircleOfFriendsAdapter.PersonageCircleOfFriendsViewHoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up twenty-four ids under source, one per holder field. Each findRequiredView requires
   * the id to exist in the inflated layout, and each castView requires the widget to match the
   * field's type; the quoted description names the field in the error raised when either check
   * fails, so a layout edit that removes or retypes one of these widgets stops the row from being
   * built.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pcaf_time_TV, "field 'pcafTimeTV'");
    target.pcafTimeTV = (TextView) finder.castView(view, R.id.pcaf_time_TV, "field 'pcafTimeTV'");
    view = finder.findRequiredView(source, R.id.comment_head_IV, "field 'commentHeadIV'");
    target.commentHeadIV = (CircleImageView) finder.castView(view, R.id.comment_head_IV, "field 'commentHeadIV'");
    view = finder.findRequiredView(source, R.id.commment_name_TV, "field 'commmentNameTV'");
    target.commmentNameTV = (TextView) finder.castView(view, R.id.commment_name_TV, "field 'commmentNameTV'");
    view = finder.findRequiredView(source, R.id.shool_name_TV, "field 'shoolNameTV'");
    target.shoolNameTV = (TextView) finder.castView(view, R.id.shool_name_TV, "field 'shoolNameTV'");
    view = finder.findRequiredView(source, R.id.comment_time_TV, "field 'commentTimeTV'");
    target.commentTimeTV = (TextView) finder.castView(view, R.id.comment_time_TV, "field 'commentTimeTV'");
    view = finder.findRequiredView(source, R.id.add_TV, "field 'addTV'");
    target.addTV = (TextView) finder.castView(view, R.id.add_TV, "field 'addTV'");
    view = finder.findRequiredView(source, R.id.add_linear, "field 'addLinear'");
    target.addLinear = (LinearLayout) finder.castView(view, R.id.add_linear, "field 'addLinear'");
    view = finder.findRequiredView(source, R.id.detail_relative, "field 'detailRelative'");
    target.detailRelative = (RelativeLayout) finder.castView(view, R.id.detail_relative, "field 'detailRelative'");
    view = finder.findRequiredView(source, R.id.commtent_TV, "field 'commtentTV'");
    target.commtentTV = (TextView) finder.castView(view, R.id.commtent_TV, "field 'commtentTV'");
    view = finder.findRequiredView(source, R.id.commemt_num_TV, "field 'commemtNumTV'");
    target.commemtNumTV = (TextView) finder.castView(view, R.id.commemt_num_TV, "field 'commemtNumTV'");
    view = finder.findRequiredView(source, R.id.allcomment_TV, "field 'allcommentTV'");
    target.allcommentTV = (TextView) finder.castView(view, R.id.allcomment_TV, "field 'allcommentTV'");
    view = finder.findRequiredView(source, R.id.content_linear1, "field 'contentLinear1'");
    target.contentLinear1 = (LinearLayout) finder.castView(view, R.id.content_linear1, "field 'contentLinear1'");
    view = finder.findRequiredView(source, R.id.content_linear2, "field 'contentLinear2'");
    target.contentLinear2 = (LinearLayout) finder.castView(view, R.id.content_linear2, "field 'contentLinear2'");
    view = finder.findRequiredView(source, R.id.content_linear3, "field 'contentLinear3'");
    target.contentLinear3 = (LinearLayout) finder.castView(view, R.id.content_linear3, "field 'contentLinear3'");
    view = finder.findRequiredView(source, R.id.content_linear4, "field 'contentLinear4'");
    target.contentLinear4 = (LinearLayout) finder.castView(view, R.id.content_linear4, "field 'contentLinear4'");
    view = finder.findRequiredView(source, R.id.content_linear5, "field 'contentLinear5'");
    target.contentLinear5 = (LinearLayout) finder.castView(view, R.id.content_linear5, "field 'contentLinear5'");
    view = finder.findRequiredView(source, R.id.likenum_TV, "field 'likenum_TV'");
    target.likenum_TV = (TextView) finder.castView(view, R.id.likenum_TV, "field 'likenum_TV'");
    view = finder.findRequiredView(source, R.id.image_linear1, "field 'image_linear1'");
    target.image_linear1 = (LinearLayout) finder.castView(view, R.id.image_linear1, "field 'image_linear1'");
    view = finder.findRequiredView(source, R.id.image_linear2, "field 'image_linear2'");
    target.image_linear2 = (LinearLayout) finder.castView(view, R.id.image_linear2, "field 'image_linear2'");
    view = finder.findRequiredView(source, R.id.image_linear3, "field 'image_linear3'");
    target.image_linear3 = (LinearLayout) finder.castView(view, R.id.image_linear3, "field 'image_linear3'");
    view = finder.findRequiredView(source, R.id.commentcycle_linear, "field 'commentcycle_linear'");
    target.commentcycle_linear = (LinearLayout) finder.castView(view, R.id.commentcycle_linear, "field 'commentcycle_linear'");
    view = finder.findRequiredView(source, R.id.commentlike_linear, "field 'commentlike_linear'");
    target.commentlike_linear = (LinearLayout) finder.castView(view, R.id.commentlike_linear, "field 'commentlike_linear'");
    // bottom_view is declared as a plain View, so it is stored without castView and any widget
    // type at that id is accepted.
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    target.bottom_view = view;
    view = finder.findRequiredView(source, R.id.tag_linear, "field 'tag_linear'");
    target.tag_linear = (LinearLayout) finder.castView(view, R.id.tag_linear, "field 'tag_linear'");
  }

  /**
   * Sets all twenty-four fields back to null so the holder no longer references the row's widgets;
   * code that reads these fields after unbinding gets null.
   */
  @Override public void unbind(T target) {
    target.pcafTimeTV = null;
    target.commentHeadIV = null;
    target.commmentNameTV = null;
    target.shoolNameTV = null;
    target.commentTimeTV = null;
    target.addTV = null;
    target.addLinear = null;
    target.detailRelative = null;
    target.commtentTV = null;
    target.commemtNumTV = null;
    target.allcommentTV = null;
    target.contentLinear1 = null;
    target.contentLinear2 = null;
    target.contentLinear3 = null;
    target.contentLinear4 = null;
    target.contentLinear5 = null;
    target.likenum_TV = null;
    target.image_linear1 = null;
    target.image_linear2 = null;
    target.image_linear3 = null;
    target.commentcycle_linear = null;
    target.commentlike_linear = null;
    target.bottom_view = null;
    target.tag_linear = null;
  }
}
