/*
 * Binds CashPresentActivity's two result TextViews and its commit button from the layout by id;
 * findRequiredView fails if a view is missing. bind must run before the fields are used. unbind
 * nulls the two TextView fields but leaves the click listener on the button.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

public class CashPresentActivity$$ViewBinder<T extends com.velvavan.activity.CashPresentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cashresult_phone, "field 'tv_cashresult_phone'");
    target.tv_cashresult_phone = finder.castView(view, R.id.tv_cashresult_phone, "field 'tv_cashresult_phone'");
    view = finder.findRequiredView(source, R.id.tv_cashresult_moeny, "field 'tv_cashresult_moeny'");
    target.tv_cashresult_moeny = finder.castView(view, R.id.tv_cashresult_moeny, "field 'tv_cashresult_moeny'");
    view = finder.findRequiredView(source, R.id.bt_cash_commit, "method 'commit'");
    // The debouncing listener forwards a tap to commit and ignores further taps that follow in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.commit(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_cashresult_phone = null;
    target.tv_cashresult_moeny = null;
  }
}
