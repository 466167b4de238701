/*
 * Wires WalletActivity's annotated views and its click method to the inflated layout. bind looks
 * up each view by id in source, casts it to the field's type and stores it on the target. It then
 * hooks the display button's clicks to target.display. unbind clears the stored fields again, so
 * the two calls pair around the target's lifetime.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.donkingliang.banner.CustomBanner;
import com.velvavan.velvavan.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the quoted text names the field in
    // that failure's message.
    view = finder.findRequiredView(source, R.id.cb_wallet_banner, "field 'cb_wallet_banner'");
    target.cb_wallet_banner = finder.castView(view, R.id.cb_wallet_banner, "field 'cb_wallet_banner'");
    view = finder.findRequiredView(source, R.id.tv_wallet_money, "field 'tv_wallet_money'");
    target.tv_wallet_money = finder.castView(view, R.id.tv_wallet_money, "field 'tv_wallet_money'");
    view = finder.findRequiredView(source, R.id.tv_wallet_cash, "field 'tv_wallet_cash'");
    target.tv_wallet_cash = finder.castView(view, R.id.tv_wallet_cash, "field 'tv_wallet_cash'");
    view = finder.findRequiredView(source, R.id.tv_wallet_royalty, "field 'tv_wallet_royalty'");
    target.tv_wallet_royalty = finder.castView(view, R.id.tv_wallet_royalty, "field 'tv_wallet_royalty'");
    view = finder.findRequiredView(source, R.id.tv_wallet_ads, "field 'tv_wallet_ads'");
    target.tv_wallet_ads = finder.castView(view, R.id.tv_wallet_ads, "field 'tv_wallet_ads'");
    view = finder.findRequiredView(source, R.id.royalties_linear, "field 'royalties_linear'");
    target.royalties_linear = finder.castView(view, R.id.royalties_linear, "field 'royalties_linear'");
    view = finder.findRequiredView(source, R.id.wallet_linear, "field 'wallet_linear'");
    target.wallet_linear = finder.castView(view, R.id.wallet_linear, "field 'wallet_linear'");
    // The button is not kept in a field; only its listener is set, and the description names the
    // method it feeds.
    view = finder.findRequiredView(source, R.id.bt_wallet_display, "method 'display'");
    // DebouncingOnClickListener passes a click on through doClick, filtering rapid repeat taps so
    // display is not started twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.display(p0);
      }
    });
  }

  /**
   * Only the seven fields are cleared; the button's listener set in bind is left in place because
   * the button has no field here.
   */
  @Override
  public void unbind(T target) {
    target.cb_wallet_banner = null;
    target.tv_wallet_money = null;
    target.tv_wallet_cash = null;
    target.tv_wallet_royalty = null;
    target.tv_wallet_ads = null;
    target.royalties_linear = null;
    target.wallet_linear = null;
  }
}
