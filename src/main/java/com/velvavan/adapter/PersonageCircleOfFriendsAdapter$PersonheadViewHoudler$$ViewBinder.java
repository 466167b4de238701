/*
 * Connects the nine view fields of the profile header holder to widgets in the inflated header
 * layout and clears them again. ButterKnife runs bind when the header holder's constructor calls
 * ButterKnife.bind, looking up each id under the row's root view, checking its type and storing it
 * on the holder; unbind sets every field back to null.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;

public class PersonageCircleOfFriendsAdapter$PersonheadViewHoudler$$ViewBinder<T extends PersonageCircleOfFriendsAdapter.PersonheadViewHoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup requires the id to exist in the header layout and the widget to match the field's
   * type; the quoted description names the field in the error raised when either check fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage'");
    target.returnImage = (ImageView) finder.castView(view, R.id.return_image, "field 'returnImage'");
    view = finder.findRequiredView(source, R.id.pcf_head_TV, "field 'pcfHeadTV'");
    target.pcfHeadTV = (TextView) finder.castView(view, R.id.pcf_head_TV, "field 'pcfHeadTV'");
    view = finder.findRequiredView(source, R.id.pcf_iv_icon, "field 'pcfIvIcon'");
    target.pcfIvIcon = (CircleImageView) finder.castView(view, R.id.pcf_iv_icon, "field 'pcfIvIcon'");
    view = finder.findRequiredView(source, R.id.pacf_name_TV, "field 'pacfNameTV'");
    target.pacfNameTV = (TextView) finder.castView(view, R.id.pacf_name_TV, "field 'pacfNameTV'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = (ImageView) finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.pacf_shool_name_TV, "field 'pacfShoolNameTV'");
    target.pacfShoolNameTV = (TextView) finder.castView(view, R.id.pacf_shool_name_TV, "field 'pacfShoolNameTV'");
    view = finder.findRequiredView(source, R.id.interest_TV1, "field 'interestTV1'");
    target.interestTV1 = (TextView) finder.castView(view, R.id.interest_TV1, "field 'interestTV1'");
    view = finder.findRequiredView(source, R.id.interest_TV2, "field 'interestTV2'");
    target.interestTV2 = (TextView) finder.castView(view, R.id.interest_TV2, "field 'interestTV2'");
    view = finder.findRequiredView(source, R.id.interest_TV3, "field 'interestTV3'");
    target.interestTV3 = (TextView) finder.castView(view, R.id.interest_TV3, "field 'interestTV3'");
  }

  /**
   * Drops the nine widget references; the header's fill method must not run after this, since
   * every field it writes would be null.
   */
  @Override public void unbind(T target) {
    target.returnImage = null;
    target.pcfHeadTV = null;
    target.pcfIvIcon = null;
    target.pacfNameTV = null;
    target.sexImage = null;
    target.pacfShoolNameTV = null;
    target.interestTV1 = null;
    target.interestTV2 = null;
    target.interestTV3 = null;
  }
}
