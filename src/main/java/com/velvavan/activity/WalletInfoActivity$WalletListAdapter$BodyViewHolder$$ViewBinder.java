/*
 * Binds the four views of one wallet list row to a BodyViewHolder by id, and clears them in
 * unbind. The holder's constructor calls ButterKnife.bind(this, itemView), so source here is the
 * inflated row, and every id must be present in that row layout or the required lookup fails.
 */
package com.velvavan.activity;

import android.view.View;

import com.velvavan.velvavan.R;

public class WalletInfoActivity$WalletListAdapter$BodyViewHolder$$ViewBinder<T extends com.velvavan.activity.WalletInfoActivity.WalletListAdapter.BodyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wallet_time, "field 'tv_wallet_time'");
    target.tv_wallet_time = finder.castView(view, R.id.tv_wallet_time, "field 'tv_wallet_time'");
    view = finder.findRequiredView(source, R.id.tv_wallet_money, "field 'tv_wallet_money'");
    target.tv_wallet_money = finder.castView(view, R.id.tv_wallet_money, "field 'tv_wallet_money'");
    view = finder.findRequiredView(source, R.id.tv_wallet_type, "field 'tv_wallet_type'");
    target.tv_wallet_type = finder.castView(view, R.id.tv_wallet_type, "field 'tv_wallet_type'");
    view = finder.findRequiredView(source, R.id.iv_wallet_icon, "field 'iv_wallet_icon'");
    target.iv_wallet_icon = finder.castView(view, R.id.iv_wallet_icon, "field 'iv_wallet_icon'");
  }

  /**
   * Nulling the fields releases the holder's references to the row views; the holder itself stays
   * usable only after a new bind.
   */
  @Override public void unbind(T target) {
    target.tv_wallet_time = null;
    target.tv_wallet_money = null;
    target.tv_wallet_type = null;
    target.iv_wallet_icon = null;
  }
}
