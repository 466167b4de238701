/*
 * Wires the invitation-record screen's views into the fields of InvitationRecordActivity and hooks
 * its two tab buttons to the activity's invitation() and cash() handlers. bind looks each id up in
 * the source through the Finder, casts the view to the field's declared type and stores it, while
 * unbind nulls the same thirteen fields. findRequiredView throws when an id is absent, so the
 * layout must hold every id listed here.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

public class InvitationRecordActivity$$ViewBinder<T extends com.velvavan.activity.InvitationRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings are used only in the error raised when a view is missing or has
   * the wrong type. Because the local view is reused, each click listener has to be attached
   * before view is reassigned to the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_record_number, "field 'tv_record_number'");
    target.tv_record_number = finder.castView(view, R.id.tv_record_number, "field 'tv_record_number'");
    view = finder.findRequiredView(source, R.id.tv_record_allcash, "field 'tv_record_allcash'");
    target.tv_record_allcash = finder.castView(view, R.id.tv_record_allcash, "field 'tv_record_allcash'");
    view = finder.findRequiredView(source, R.id.tv_record_usecash, "field 'tv_record_usecash'");
    target.tv_record_usecash = finder.castView(view, R.id.tv_record_usecash, "field 'tv_record_usecash'");
    // These three ids are also bound inside every list row by the holder's binder. Here they
    // resolve in the activity's own layout, where they act as the column headers that invitation()
    // and cash() relabel.
    view = finder.findRequiredView(source, R.id.tv_invitation_name, "field 'tv_invitation_name'");
    target.tv_invitation_name = finder.castView(view, R.id.tv_invitation_name, "field 'tv_invitation_name'");
    view = finder.findRequiredView(source, R.id.tv_invitation_time, "field 'tv_invitation_time'");
    target.tv_invitation_time = finder.castView(view, R.id.tv_invitation_time, "field 'tv_invitation_time'");
    view = finder.findRequiredView(source, R.id.tv_invitation_money, "field 'tv_invitation_money'");
    target.tv_invitation_money = finder.castView(view, R.id.tv_invitation_money, "field 'tv_invitation_money'");
    view = finder.findRequiredView(source, R.id.ll_invitation_list, "field 'll_invitation_list'");
    target.ll_invitation_list = finder.castView(view, R.id.ll_invitation_list, "field 'll_invitation_list'");
    view = finder.findRequiredView(source, R.id.xrv_record_info, "field 'xrv_record_info'");
    target.xrv_record_info = finder.castView(view, R.id.xrv_record_info, "field 'xrv_record_info'");
    view = finder.findRequiredView(source, R.id.ll_invitation_recordno, "field 'll_invitation_recordno'");
    target.ll_invitation_recordno = finder.castView(view, R.id.ll_invitation_recordno, "field 'll_invitation_recordno'");
    view = finder.findRequiredView(source, R.id.bt_record_invitation, "field 'bt_record_invitation' and method 'invitation'");
    target.bt_record_invitation = finder.castView(view, R.id.bt_record_invitation, "field 'bt_record_invitation'");
    // ButterKnife's debouncing listener drops further clicks until its reset runs on the next
    // main-thread pass, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Passes the clicked button straight to the activity's handler.
        target.invitation(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_record_cash, "field 'bt_record_cash' and method 'cash'");
    target.bt_record_cash = finder.castView(view, R.id.bt_record_cash, "field 'bt_record_cash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cash(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record_info, "field 'tv_record_info'");
    target.tv_record_info = finder.castView(view, R.id.tv_record_info, "field 'tv_record_info'");
    view = finder.findRequiredView(source, R.id.iv_invitation_image, "field 'iv_invitation_image'");
    target.iv_invitation_image = finder.castView(view, R.id.iv_invitation_image, "field 'iv_invitation_image'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the buttons and keep their
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.tv_record_number = null;
    target.tv_record_allcash = null;
    target.tv_record_usecash = null;
    target.tv_invitation_name = null;
    target.tv_invitation_time = null;
    target.tv_invitation_money = null;
    target.ll_invitation_list = null;
    target.xrv_record_info = null;
    target.ll_invitation_recordno = null;
    target.bt_record_invitation = null;
    target.bt_record_cash = null;
    target.tv_record_info = null;
    target.iv_invitation_image = null;
  }
}
