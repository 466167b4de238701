/*
 * Wires ShopMallActivity's three view fields and its back handler to views found under the given
 * source when bind runs, and clears those fields again in unbind.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

public class ShopMallActivity$$ViewBinder<T extends ShopMallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, and
    // castView checks the found view against the field's type before it is assigned.
    view = (View) finder.findRequiredView(source, R.id.rl_city_choose, "field 'rl_city_choose'");
    target.rl_city_choose = (RelativeLayout) finder.castView(view, R.id.rl_city_choose, "field 'rl_city_choose'");
    view = (View) finder.findRequiredView(source, R.id.tv_city_name, "field 'tv_city_name'");
    target.tv_city_name = (TextView) finder.castView(view, R.id.tv_city_name, "field 'tv_city_name'");
    view = (View) finder.findRequiredView(source, R.id.iv_city_arrow, "field 'iv_city_arrow'");
    target.iv_city_arrow = (ImageView) finder.castView(view, R.id.iv_city_arrow, "field 'iv_city_arrow'");
    view = (View) finder.findRequiredView(source, R.id.rl_back, "method 'back'");
    // DebouncingOnClickListener drops further clicks until its re-enable runs on the main thread,
    // so a quick double tap reaches back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  /**
   * Only the three fields are nulled; the click listener set on rl_back stays on that view.
   */
  @Override public void unbind(T target) {
    target.rl_city_choose = null;
    target.tv_city_name = null;
    target.iv_city_arrow = null;
  }
}
