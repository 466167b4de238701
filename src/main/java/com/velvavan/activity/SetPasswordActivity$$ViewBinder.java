/*
 * Binds the six views of SetPasswordActivity's layout into the activity's fields and releases them
 * again. bind looks up each id in source through the finder and stores the result in the matching
 * field of target. unbind sets those same fields to null, so the two lists must be changed
 * together.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a missing id makes the finder fail with an error naming the
        // field in the given description instead of leaving the field null.
        View view;
        view = finder.findRequiredView(source, R.id.set_back_iv, "field 'setBackIv'");
        target.setBackIv = finder.castView(view, R.id.set_back_iv, "field 'setBackIv'");
        view = finder.findRequiredView(source, R.id.set_password_et, "field 'setPasswordEt'");
        target.setPasswordEt = finder.castView(view, R.id.set_password_et, "field 'setPasswordEt'");
        view = finder.findRequiredView(source, R.id.set_password_visible_box, "field 'setPasswordVisibleBox'");
        target.setPasswordVisibleBox = finder.castView(view, R.id.set_password_visible_box, "field 'setPasswordVisibleBox'");
        view = finder.findRequiredView(source, R.id.set_password_btn, "field 'setPasswordBtn'");
        target.setPasswordBtn = finder.castView(view, R.id.set_password_btn, "field 'setPasswordBtn'");
        view = finder.findRequiredView(source, R.id.set_delete_password_tv, "field 'set_delete_password_tv'");
        target.set_delete_password_tv = finder.castView(view, R.id.set_delete_password_tv, "field 'set_delete_password_tv'");
        view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
        // No cast is needed here because the field is a plain View.
        target.titleSystembar1 = view;
    }

    @Override
    public void unbind(T target) {
        target.setBackIv = null;
        target.setPasswordEt = null;
        target.setPasswordVisibleBox = null;
        target.setPasswordBtn = null;
        target.set_delete_password_tv = null;
        target.titleSystembar1 = null;
    }
}
