/*
 * Fills the view fields of a ChangePoneNumActivity from its inflated layout and later clears them.
 * bind looks up each view by resource id through the ButterKnife Finder, casts it to the field's
 * declared type and stores it on the target. unbind sets the same twelve fields back to null.
 * ButterKnife.bind in the activity's onCreate drives bind, so setContentView must already have run
 * or the lookups find nothing.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class ChangePoneNumActivity$$ViewBinder<T extends com.velvavan.activity.ChangePoneNumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * every id listed here must exist in the inflated layout; that third string only labels the
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    // This field is declared as a plain View, so the found view is stored as is; each other field
    // goes through castView to reach its declared widget type.
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.new_phone_et, "field 'newPhoneEt'");
    target.newPhoneEt = finder.castView(view, R.id.new_phone_et, "field 'newPhoneEt'");
    view = finder.findRequiredView(source, R.id.affirm_chane_code_et, "field 'affirmChaneCodeEt'");
    target.affirmChaneCodeEt = finder.castView(view, R.id.affirm_chane_code_et, "field 'affirmChaneCodeEt'");
    view = finder.findRequiredView(source, R.id.affirm_change_getcode_tv, "field 'affirmChangeGetcodeTv'");
    target.affirmChangeGetcodeTv = finder.castView(view, R.id.affirm_change_getcode_tv, "field 'affirmChangeGetcodeTv'");
    view = finder.findRequiredView(source, R.id.affirm_change_delete_code_tv, "field 'affirmChangeDeleteCodeTv'");
    target.affirmChangeDeleteCodeTv = finder.castView(view, R.id.affirm_change_delete_code_tv, "field 'affirmChangeDeleteCodeTv'");
    view = finder.findRequiredView(source, R.id.affirm_chang_phone_btn, "field 'affirmChangPhoneBtn'");
    target.affirmChangPhoneBtn = finder.castView(view, R.id.affirm_chang_phone_btn, "field 'affirmChangPhoneBtn'");
    view = finder.findRequiredView(source, R.id.affirm_change_delete_phone_iv, "field 'getAffirmChanePhoneiv'");
    target.getAffirmChanePhoneiv = finder.castView(view, R.id.affirm_change_delete_phone_iv, "field 'getAffirmChanePhoneiv'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the target holds no view references once unbound.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.newPhoneEt = null;
    target.affirmChaneCodeEt = null;
    target.affirmChangeGetcodeTv = null;
    target.affirmChangeDeleteCodeTv = null;
    target.affirmChangPhoneBtn = null;
    target.getAffirmChanePhoneiv = null;
  }
}
