/*
 * Binds the four views of the invitation ranking screen to an InvitationRankActivity: the rank
 * list, the ad banner, the month label and the empty-state layout. Each view is looked up with
 * findRequiredView and cast to its field's type, so a missing id or a wrong view class fails
 * inside bind. unbind sets all four fields back to null. There are no click bindings.
 */
package com.velvavan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.donkingliang.banner.CustomBanner;
import com.velvavan.velvavan.R;

public class InvitationRankActivity$$ViewBinder<T extends InvitationRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_invitationrank_info, "field 'rv_invitationrank_info'");
    target.rv_invitationrank_info = finder.castView(view, R.id.rv_invitationrank_info, "field 'rv_invitationrank_info'");
    view = finder.findRequiredView(source, R.id.cb_invitation_banner, "field 'cb_invitation_banner'");
    target.cb_invitation_banner = finder.castView(view, R.id.cb_invitation_banner, "field 'cb_invitation_banner'");
    view = finder.findRequiredView(source, R.id.tv_text_info, "field 'tv_text_info'");
    target.tv_text_info = finder.castView(view, R.id.tv_text_info, "field 'tv_text_info'");
    view = finder.findRequiredView(source, R.id.ll_invitation_recordno, "field 'll_invitation_recordno'");
    target.ll_invitation_recordno = finder.castView(view, R.id.ll_invitation_recordno, "field 'll_invitation_recordno'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field means the activity holds no view references after unbind.
    target.rv_invitationrank_info = null;
    target.cb_invitation_banner = null;
    target.tv_text_info = null;
    target.ll_invitation_recordno = null;
  }
}
