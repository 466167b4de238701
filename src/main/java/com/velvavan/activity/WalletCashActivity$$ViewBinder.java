/*
 * Binds the activity's view fields and click handlers to its inflated layout. bind looks up each
 * required view by id in the source, casts it into the matching field on the target, and attaches
 * debouncing click listeners that forward to commit and cashAll. unbind nulls the same seven
 * fields. bind must run before the activity touches any of these fields.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

public class WalletCashActivity$$ViewBinder<T extends com.velvavan.activity.WalletCashActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_cash_phone, "field 'et_cash_phone'");
    target.et_cash_phone = finder.castView(view, R.id.et_cash_phone, "field 'et_cash_phone'");
    view = finder.findRequiredView(source, R.id.et_cash_name, "field 'et_cash_name'");
    target.et_cash_name = finder.castView(view, R.id.et_cash_name, "field 'et_cash_name'");
    view = finder.findRequiredView(source, R.id.et_cash_money, "field 'et_cash_money'");
    target.et_cash_money = finder.castView(view, R.id.et_cash_money, "field 'et_cash_money'");
    view = finder.findRequiredView(source, R.id.tv_cash_all, "field 'tv_cash_all'");
    target.tv_cash_all = finder.castView(view, R.id.tv_cash_all, "field 'tv_cash_all'");
    // The commit button is both stored in a field and given a listener, so its description names
    // the field and the method. A missing view then reports both uses.
    view = finder.findRequiredView(source, R.id.bt_cash_commit, "field 'bt_cash_commit' and method 'commit'");
    target.bt_cash_commit = finder.castView(view, R.id.bt_cash_commit, "field 'bt_cash_commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.caution_layout, "field 'caution_layout'");
    target.caution_layout = finder.castView(view, R.id.caution_layout, "field 'caution_layout'");
    view = finder.findRequiredView(source, R.id.wallet_approve_tv, "field 'wallet_approve_tv'");
    target.wallet_approve_tv = finder.castView(view, R.id.wallet_approve_tv, "field 'wallet_approve_tv'");
    // bt_cash_all is looked up only to attach its listener and is never stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_cash_all, "method 'cashAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cashAll(p0);
        }
      });
  }

  /**
   * Only the fields are nulled here. The listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.et_cash_phone = null;
    target.et_cash_name = null;
    target.et_cash_money = null;
    target.tv_cash_all = null;
    target.bt_cash_commit = null;
    target.caution_layout = null;
    target.wallet_approve_tv = null;
  }
}
