/*
 * Wires the invitation screen's views and taps to an InvitationActivity through ButterKnife's
 * finder. bind looks up the banner by id and stores it in the activity's field. It then gives each
 * of seven share and cancel views a click listener that passes the tapped view to the matching
 * activity method. unbind clears only the banner field, and the listeners stay on their views.
 * Every lookup uses findRequiredView, so a layout without one of these ids fails inside bind.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.donkingliang.banner.CustomBanner;
import com.velvavan.velvavan.R;

public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.cb_invitation_banner, "field 'cb_invitation_banner'");
    target.cb_invitation_banner = finder.castView(view, R.id.cb_invitation_banner, "field 'cb_invitation_banner'");
    view = finder.findRequiredView(source, R.id.ll_invitation_wechat, "method 'wechat'");
    // DebouncingOnClickListener drops taps that arrive before the first one is handled, so a quick
    // double tap starts one share, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invitation_friendcir, "method 'friendcir'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friendcir(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invitation_sina, "method 'sina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sina(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invitation_qq, "method 'qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qq(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invitation_qqroom, "method 'qqroom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqroom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invitation_sms, "method 'sms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sms(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invitation_cancle, "method 'cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the banner is a bound field; the click handlers are methods, so there is nothing else
    // to clear.
    target.cb_invitation_banner = null;
  }
}
