/*
 * Binds the three text views of one list row to a BodyViewHolder, looking the ids up in that row's
 * item view, which the holder's constructor passes in as the source. The same ids exist as headers
 * in the activity layout, but scoping the lookup to the row keeps the two sets apart. unbind
 * clears the same three fields.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class InvitationRecordActivity$InvitationAdapter$BodyViewHolder$$ViewBinder<T extends com.velvavan.activity.InvitationRecordActivity.InvitationAdapter.BodyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_invitation_name, "field 'tv_invitation_name'");
    target.tv_invitation_name = finder.castView(view, R.id.tv_invitation_name, "field 'tv_invitation_name'");
    view = finder.findRequiredView(source, R.id.tv_invitation_time, "field 'tv_invitation_time'");
    target.tv_invitation_time = finder.castView(view, R.id.tv_invitation_time, "field 'tv_invitation_time'");
    view = finder.findRequiredView(source, R.id.tv_invitation_money, "field 'tv_invitation_money'");
    target.tv_invitation_money = finder.castView(view, R.id.tv_invitation_money, "field 'tv_invitation_money'");
  }

  /**
   * Clears the row's field references; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.tv_invitation_name = null;
    target.tv_invitation_time = null;
    target.tv_invitation_money = null;
  }
}
