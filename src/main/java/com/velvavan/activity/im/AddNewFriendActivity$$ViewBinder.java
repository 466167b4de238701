/*
 * Binds the three banner views of AddNewFriendActivity. bind finds each view by id, casts it to
 * the field's type and assigns it. unbind sets the same three fields back to null.
 */
package com.velvavan.activity.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.donkingliang.banner.CustomBanner;
import com.velvavan.velvavan.R;

public class AddNewFriendActivity$$ViewBinder<T extends com.velvavan.activity.im.AddNewFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, so the layout must contain all three
    // banner views.
    view = finder.findRequiredView(source, R.id.rl_banner, "field 'rl_banner'");
    target.rl_banner = (RelativeLayout) finder.castView(view, R.id.rl_banner, "field 'rl_banner'");
    view = finder.findRequiredView(source, R.id.banner_one, "field 'banner_one'");
    target.banner_one = (CustomBanner) finder.castView(view, R.id.banner_one, "field 'banner_one'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'iv_banner'");
    target.iv_banner = (ImageView) finder.castView(view, R.id.iv_banner, "field 'iv_banner'");
  }

  @Override
  public void unbind(T target) {
    target.rl_banner = null;
    target.banner_one = null;
    target.iv_banner = null;
  }
}
