/*
 * Connects the header row's views to the fields of a HeadViewHoudler: bind locates each of
 * seventeen ids in the item view and casts it to the field's declared type, and unbind resets
 * those fields to null. It runs from ButterKnife.bind in the holder's constructor, so
 * showHeadViewHoudler can rely on every field being set. A layout missing any of these ids makes
 * findRequiredView fail when the holder is created, not later when the field is first used.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;

public class AdviserDetailAdapter$HeadViewHoudler$$ViewBinder<T extends AdviserDetailAdapter.HeadViewHoudler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_TV, "field 'headTV'");
    target.headTV = finder.castView(view, R.id.head_TV, "field 'headTV'");
    // ad_iv_icon is cast to CircleImageView, so the layout must declare that custom class for this
    // id rather than a plain ImageView.
    view = finder.findRequiredView(source, R.id.ad_iv_icon, "field 'adIvIcon'");
    target.adIvIcon = finder.castView(view, R.id.ad_iv_icon, "field 'adIvIcon'");
    view = finder.findRequiredView(source, R.id.head_name_TV, "field 'headNameTV'");
    target.headNameTV = finder.castView(view, R.id.head_name_TV, "field 'headNameTV'");
    // head_rationbar must be a RatingBar in the layout, because the holder calls setRating on it.
    view = finder.findRequiredView(source, R.id.head_rationbar, "field 'headRationbar'");
    target.headRationbar = finder.castView(view, R.id.head_rationbar, "field 'headRationbar'");
    view = finder.findRequiredView(source, R.id.heade_Relative, "field 'headeRelative'");
    target.headeRelative = finder.castView(view, R.id.heade_Relative, "field 'headeRelative'");
    view = finder.findRequiredView(source, R.id.head_success_TV, "field 'headSuccessTV'");
    target.headSuccessTV = finder.castView(view, R.id.head_success_TV, "field 'headSuccessTV'");
    view = finder.findRequiredView(source, R.id.promise_TV, "field 'promiseTV'");
    target.promiseTV = finder.castView(view, R.id.promise_TV, "field 'promiseTV'");
    view = finder.findRequiredView(source, R.id.head_year_TV, "field 'headYearTV'");
    target.headYearTV = finder.castView(view, R.id.head_year_TV, "field 'headYearTV'");
    view = finder.findRequiredView(source, R.id.person_num_TV, "field 'personNumTV'");
    target.personNumTV = finder.castView(view, R.id.person_num_TV, "field 'personNumTV'");
    view = finder.findRequiredView(source, R.id.head_score_TV, "field 'headScoreTV'");
    target.headScoreTV = finder.castView(view, R.id.head_score_TV, "field 'headScoreTV'");
    // back_image through back_linear are the views showHeadViewHoudler uses for the blurred
    // backdrop, the level badge and the tap-to-toggle rating hint. back_linear is the click
    // target; the others change their visibility or content.
    view = finder.findRequiredView(source, R.id.back_image, "field 'back_image'");
    target.back_image = finder.castView(view, R.id.back_image, "field 'back_image'");
    view = finder.findRequiredView(source, R.id.check_TV, "field 'check_TV'");
    target.check_TV = finder.castView(view, R.id.check_TV, "field 'check_TV'");
    view = finder.findRequiredView(source, R.id.dj_im, "field 'dj_im'");
    target.dj_im = finder.castView(view, R.id.dj_im, "field 'dj_im'");
    view = finder.findRequiredView(source, R.id.head_image, "field 'head_image'");
    target.head_image = finder.castView(view, R.id.head_image, "field 'head_image'");
    view = finder.findRequiredView(source, R.id.head_image1, "field 'head_image1'");
    target.head_image1 = finder.castView(view, R.id.head_image1, "field 'head_image1'");
    view = finder.findRequiredView(source, R.id.check_TV1, "field 'check_TV1'");
    target.check_TV1 = finder.castView(view, R.id.check_TV1, "field 'check_TV1'");
    view = finder.findRequiredView(source, R.id.back_linear, "field 'back_linear'");
    target.back_linear = finder.castView(view, R.id.back_linear, "field 'back_linear'");
  }

  /**
   * Nulls the same seventeen fields. Any field added to bind needs its own line here.
   */
  @Override public void unbind(T target) {
    target.headTV = null;
    target.adIvIcon = null;
    target.headNameTV = null;
    target.headRationbar = null;
    target.headeRelative = null;
    target.headSuccessTV = null;
    target.promiseTV = null;
    target.headYearTV = null;
    target.personNumTV = null;
    target.headScoreTV = null;
    target.back_image = null;
    target.check_TV = null;
    target.dj_im = null;
    target.head_image = null;
    target.head_image1 = null;
    target.check_TV1 = null;
    target.back_linear = null;
  }
}
