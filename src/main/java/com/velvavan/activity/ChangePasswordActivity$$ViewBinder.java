/*
 * Wires the views of ChangePasswordActivity's layout onto its fields and releases them again. bind
 * looks up fourteen views in source by resource id, casts each to the type of the matching field
 * on target and stores it. unbind sets those same fourteen fields back to null. bind has to run
 * before the activity touches any of these fields, because they stay null until then.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.widget.LastInputEditText;
import com.velvavan.velvavan.R;

/**
 * Generic over T, so the same binder serves ChangePasswordActivity and any subclass of it, since
 * it only assigns fields declared there.
 */
public class ChangePasswordActivity$$ViewBinder<T extends com.velvavan.activity.ChangePasswordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field when the id is absent from
     * source, so every listed view must exist in the layout. castView likewise reports a view
     * whose class does not match the field. The shared local view only carries each lookup through
     * to its cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
        // No cast is needed here because the field is declared as plain View.
        target.titleSystembar1 = view;
        view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
        target.contentHeaderLeftImg = (ImageView) finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
        view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
        target.titleNameTV = (TextView) finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
        view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
        target.consultTV = (TextView) finder.castView(view, R.id.consult_TV, "field 'consultTV'");
        view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
        target.moreIV = (ImageView) finder.castView(view, R.id.more_IV, "field 'moreIV'");
        view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
        target.titleSystembar = (RelativeLayout) finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
        view = finder.findRequiredView(source, R.id.change_phone_tv, "field 'changePhoneTv'");
        target.changePhoneTv = (TextView) finder.castView(view, R.id.change_phone_tv, "field 'changePhoneTv'");
        view = finder.findRequiredView(source, R.id.chane_code_et, "field 'chaneCodeEt'");
        // Both the code input and the password input are cast to LastInputEditText, so the layout
        // must use that widget class for these two ids.
        target.chaneCodeEt = (LastInputEditText) finder.castView(view, R.id.chane_code_et, "field 'chaneCodeEt'");
        view = finder.findRequiredView(source, R.id.change_getcode_tv, "field 'changeGetcodeTv'");
        target.changeGetcodeTv = (TextView) finder.castView(view, R.id.change_getcode_tv, "field 'changeGetcodeTv'");
        view = finder.findRequiredView(source, R.id.change_delete_code_tv, "field 'changeDeleteCodeTv'");
        target.changeDeleteCodeTv = (ImageView) finder.castView(view, R.id.change_delete_code_tv, "field 'changeDeleteCodeTv'");
        view = finder.findRequiredView(source, R.id.change_pwd, "field 'changePwd'");
        target.changePwd = (LastInputEditText) finder.castView(view, R.id.change_pwd, "field 'changePwd'");
        view = finder.findRequiredView(source, R.id.change_password_visible_box, "field 'changePasswordVisibleBox'");
        target.changePasswordVisibleBox = (ImageView) finder.castView(view, R.id.change_password_visible_box, "field 'changePasswordVisibleBox'");
        view = finder.findRequiredView(source, R.id.change_delete_password_tv, "field 'changeDeletePasswordTv'");
        target.changeDeletePasswordTv = (ImageView) finder.castView(view, R.id.change_delete_password_tv, "field 'changeDeletePasswordTv'");
        view = finder.findRequiredView(source, R.id.chang_paswd_btn, "field 'changPaswdBtn'");
        target.changPaswdBtn = (Button) finder.castView(view, R.id.chang_paswd_btn, "field 'changPaswdBtn'");
    }

    /**
     * Clearing the fields drops the target's references to the views; after this the activity's
     * code sees null for each of them.
     */
    @Override public void unbind(T target) {
        target.titleSystembar1 = null;
        target.contentHeaderLeftImg = null;
        target.titleNameTV = null;
        target.consultTV = null;
        target.moreIV = null;
        target.titleSystembar = null;
        target.changePhoneTv = null;
        target.chaneCodeEt = null;
        target.changeGetcodeTv = null;
        target.changeDeleteCodeTv = null;
        target.changePwd = null;
        target.changePasswordVisibleBox = null;
        target.changeDeletePasswordTv = null;
        target.changPaswdBtn = null;
    }
}
