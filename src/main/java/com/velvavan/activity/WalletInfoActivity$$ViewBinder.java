/*
 * Connects WalletInfoActivity's five annotated view fields and its cash click handler to views
 * looked up by id in the source, and clears those fields again in unbind. bind has to run before
 * the activity reads any of the fields. findRequiredView fails when an id is missing, so each of
 * the five ids must exist in the bound layout.
 */
package com.velvavan.activity;

import android.view.View;

import com.velvavan.velvavan.R;

public class WalletInfoActivity$$ViewBinder<T extends com.velvavan.activity.WalletInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_wallet_cash, "field 'bt_wallet_cash' and method 'cash'");
    target.bt_wallet_cash = finder.castView(view, R.id.bt_wallet_cash, "field 'bt_wallet_cash'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls cash once
    // rather than opening two screens.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.cash(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_walletlist_money, "field 'tv_walletlist_money'");
    target.tv_walletlist_money = finder.castView(view, R.id.tv_walletlist_money, "field 'tv_walletlist_money'");
    view = finder.findRequiredView(source, R.id.tv_walletlist_dis, "field 'tv_walletlist_dis'");
    target.tv_walletlist_dis = finder.castView(view, R.id.tv_walletlist_dis, "field 'tv_walletlist_dis'");
    view = finder.findRequiredView(source, R.id.ll_wallet_nobalence, "field 'll_wallet_nobalence'");
    target.ll_wallet_nobalence = finder.castView(view, R.id.ll_wallet_nobalence, "field 'll_wallet_nobalence'");
    // Like the other lookups, this one is required, so the layout must contain walltet or binding
    // stops here.
    view = finder.findRequiredView(source, R.id.walltet, "field 'walltet'");
    target.walltet = finder.castView(view, R.id.walltet, "field 'walltet'");
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays attached to the button view
   * itself.
   */
  @Override public void unbind(T target) {
    target.bt_wallet_cash = null;
    target.tv_walletlist_money = null;
    target.tv_walletlist_dis = null;
    target.ll_wallet_nobalence = null;
    target.walltet = null;
  }
}
