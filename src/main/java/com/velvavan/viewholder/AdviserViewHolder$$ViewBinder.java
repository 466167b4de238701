/*
 * Binder that ButterKnife.bind uses for AdviserViewHolder: bind fills each of the holder's
 * seventeen view fields from the item layout, and unbind sets them all back to null. Each field is
 * found by its resource id and then cast to the field's declared type, so the layout must contain
 * every listed id with a compatible view class. The quoted field description only appears in the
 * error raised when a view is missing or has the wrong type.
 */
package com.velvavan.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class AdviserViewHolder$$ViewBinder<T extends AdviserViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder from the AdviserViewHolder constructor, with the item view as source.
   * Each pair of lines reuses the local view to look up one field and then assign it. A required
   * lookup fails at bind time instead of leaving a field null for setData to reach later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_adviser, "field 'ivAdviser'");
    target.ivAdviser = finder.castView(view, R.id.iv_adviser, "field 'ivAdviser'");
    view = finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
    target.ivLevel = finder.castView(view, R.id.iv_level, "field 'ivLevel'");
    view = finder.findRequiredView(source, R.id.tv_adviser_category, "field 'tvAdviserCategory'");
    target.tvAdviserCategory = finder.castView(view, R.id.tv_adviser_category, "field 'tvAdviserCategory'");
    view = finder.findRequiredView(source, R.id.adviser_consult_num, "field 'adviserConsultNum'");
    target.adviserConsultNum = finder.castView(view, R.id.adviser_consult_num, "field 'adviserConsultNum'");
    view = finder.findRequiredView(source, R.id.image_lay, "field 'imageLay'");
    target.imageLay = finder.castView(view, R.id.image_lay, "field 'imageLay'");
    view = finder.findRequiredView(source, R.id.tv_name_bg, "field 'tvNameBg'");
    target.tvNameBg = finder.castView(view, R.id.tv_name_bg, "field 'tvNameBg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_period_label, "field 'tvPeriodLabel'");
    target.tvPeriodLabel = finder.castView(view, R.id.tv_period_label, "field 'tvPeriodLabel'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'tvPeriod'");
    target.tvPeriod = finder.castView(view, R.id.tv_period, "field 'tvPeriod'");
    view = finder.findRequiredView(source, R.id.tv_success_rate_label, "field 'tvSuccessRateLabel'");
    target.tvSuccessRateLabel = finder.castView(view, R.id.tv_success_rate_label, "field 'tvSuccessRateLabel'");
    view = finder.findRequiredView(source, R.id.tv_success_rate, "field 'tvSuccessRate'");
    target.tvSuccessRate = finder.castView(view, R.id.tv_success_rate, "field 'tvSuccessRate'");
    view = finder.findRequiredView(source, R.id.name_lay, "field 'nameLay'");
    target.nameLay = finder.castView(view, R.id.name_lay, "field 'nameLay'");
    view = finder.findRequiredView(source, R.id.tv_org, "field 'tvOrg'");
    target.tvOrg = finder.castView(view, R.id.tv_org, "field 'tvOrg'");
    view = finder.findRequiredView(source, R.id.org_description_label, "field 'orgDescriptionLabel'");
    target.orgDescriptionLabel = finder.castView(view, R.id.org_description_label, "field 'orgDescriptionLabel'");
    view = finder.findRequiredView(source, R.id.org_description, "field 'orgDescription'");
    target.orgDescription = finder.castView(view, R.id.org_description, "field 'orgDescription'");
    view = finder.findRequiredView(source, R.id.consult_btn, "field 'consultBtn'");
    target.consultBtn = finder.castView(view, R.id.consult_btn, "field 'consultBtn'");
    // root is the whole-card container whose click opens the adviser detail screen in
    // AdviserViewHolder.setData.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Clears the same seventeen fields that bind assigned, dropping the holder's references to the
   * item views. Keep this list in step with bind whenever a field is added or removed.
   */
  @Override public void unbind(T target) {
    target.ivAdviser = null;
    target.ivLevel = null;
    target.tvAdviserCategory = null;
    target.adviserConsultNum = null;
    target.imageLay = null;
    target.tvNameBg = null;
    target.tvName = null;
    target.tvPeriodLabel = null;
    target.tvPeriod = null;
    target.tvSuccessRateLabel = null;
    target.tvSuccessRate = null;
    target.nameLay = null;
    target.tvOrg = null;
    target.orgDescriptionLabel = null;
    target.orgDescription = null;
    target.consultBtn = null;
    target.root = null;
  }
}
