/*
 * Binds the seven views of one ranking row to a BodyViewHolder: the medal, the avatar, the gender
 * icon, the nickname, the school, the invite count and the cash-back amount. The holder's
 * constructor runs bind on its item view, so each recycled row view is looked up once, not on
 * every scroll. castView casts each view to its field type, which makes the avatar and gender
 * views RoundImageView. unbind sets all seven fields to null.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

public class InvitationRankActivity$InvitationAdapter$BodyViewHolder$$ViewBinder<T extends InvitationRankActivity.InvitationAdapter.BodyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the row layout lacks the id, so a layout change that drops one
    // of these views breaks holder creation.
    view = finder.findRequiredView(source, R.id.tv_rank_medal, "field 'tv_rank_medal'");
    target.tv_rank_medal = finder.castView(view, R.id.tv_rank_medal, "field 'tv_rank_medal'");
    view = finder.findRequiredView(source, R.id.rv_rank_head, "field 'rv_rank_head'");
    target.rv_rank_head = finder.castView(view, R.id.rv_rank_head, "field 'rv_rank_head'");
    view = finder.findRequiredView(source, R.id.rv_rank_sex, "field 'rv_rank_sex'");
    target.rv_rank_sex = finder.castView(view, R.id.rv_rank_sex, "field 'rv_rank_sex'");
    view = finder.findRequiredView(source, R.id.tv_rank_nickname, "field 'tv_rank_nickname'");
    target.tv_rank_nickname = finder.castView(view, R.id.tv_rank_nickname, "field 'tv_rank_nickname'");
    view = finder.findRequiredView(source, R.id.tv_rank_school, "field 'tv_rank_school'");
    target.tv_rank_school = finder.castView(view, R.id.tv_rank_school, "field 'tv_rank_school'");
    view = finder.findRequiredView(source, R.id.tv_rank_invitation, "field 'tv_rank_invitation'");
    target.tv_rank_invitation = finder.castView(view, R.id.tv_rank_invitation, "field 'tv_rank_invitation'");
    view = finder.findRequiredView(source, R.id.tv_rank_cash, "field 'tv_rank_cash'");
    target.tv_rank_cash = finder.castView(view, R.id.tv_rank_cash, "field 'tv_rank_cash'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the holder keeps no view references.
    target.tv_rank_medal = null;
    target.rv_rank_head = null;
    target.rv_rank_sex = null;
    target.tv_rank_nickname = null;
    target.tv_rank_school = null;
    target.tv_rank_invitation = null;
    target.tv_rank_cash = null;
  }
}
