/*
 * Binds each view field of the reset-password screen to its layout view and clears those fields
 * again. bind runs once against the inflated layout and resolves every id through the ButterKnife
 * finder, casting each view to the field's declared type. unbind nulls the same eleven fields, so
 * the activity stops holding views after teardown.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.widget.LastInputEditText;
import com.velvavan.velvavan.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.velvavan.activity.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception naming the field if the id is absent from
   * the source layout, so every id here must exist in the screen's layout. castView then checks
   * the view against the field type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reset_back_iv, "field 'resetBackIv'");
    target.resetBackIv = (ImageView) finder.castView(view, R.id.reset_back_iv, "field 'resetBackIv'");
    view = finder.findRequiredView(source, R.id.phone_num_et, "field 'phoneNumEt'");
    target.phoneNumEt = (EditText) finder.castView(view, R.id.phone_num_et, "field 'phoneNumEt'");
    view = finder.findRequiredView(source, R.id.verification_et, "field 'verificationEt'");
    target.verificationEt = (LastInputEditText) finder.castView(view, R.id.verification_et, "field 'verificationEt'");
    view = finder.findRequiredView(source, R.id.getcode_tv, "field 'getcodeTv'");
    target.getcodeTv = (TextView) finder.castView(view, R.id.getcode_tv, "field 'getcodeTv'");
    view = finder.findRequiredView(source, R.id.delete_password_tv, "field 'deletePasswordTv'");
    target.deletePasswordTv = (ImageView) finder.castView(view, R.id.delete_password_tv, "field 'deletePasswordTv'");
    view = finder.findRequiredView(source, R.id.new_password_et, "field 'newPasswordEt'");
    target.newPasswordEt = (EditText) finder.castView(view, R.id.new_password_et, "field 'newPasswordEt'");
    view = finder.findRequiredView(source, R.id.new_password_visible_box, "field 'newPasswordVisibleBox'");
    target.newPasswordVisibleBox = (ImageView) finder.castView(view, R.id.new_password_visible_box, "field 'newPasswordVisibleBox'");
    view = finder.findRequiredView(source, R.id.cimmit_btn, "field 'cimmitBtn'");
    target.cimmitBtn = (Button) finder.castView(view, R.id.cimmit_btn, "field 'cimmitBtn'");
    view = finder.findRequiredView(source, R.id.delete_phone_tv, "field 'delete_phone_tv'");
    target.delete_phone_tv = (ImageView) finder.castView(view, R.id.delete_phone_tv, "field 'delete_phone_tv'");
    view = finder.findRequiredView(source, R.id.delete_new_password_tv, "field 'delete_new_password_tv'");
    target.delete_new_password_tv = (ImageView) finder.castView(view, R.id.delete_new_password_tv, "field 'delete_new_password_tv'");
    // This field is a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
  }

  /**
   * Nulls exactly the fields bind assigned. A field added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.resetBackIv = null;
    target.phoneNumEt = null;
    target.verificationEt = null;
    target.getcodeTv = null;
    target.deletePasswordTv = null;
    target.newPasswordEt = null;
    target.newPasswordVisibleBox = null;
    target.cimmitBtn = null;
    target.delete_phone_tv = null;
    target.delete_new_password_tv = null;
    target.titleSystembar1 = null;
  }
}
