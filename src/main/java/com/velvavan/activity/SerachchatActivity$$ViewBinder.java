/*
 * Butter Knife binder for the chat-search screen. bind finds each of seven required views in the
 * given source by resource id and casts it into the matching field of the target activity. unbind
 * nulls the same seven fields. bind has to run before the activity uses any of these fields, and a
 * missing id makes findRequiredView fail instead of leaving a field null.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class SerachchatActivity$$ViewBinder<T extends com.velvavan.activity.SerachchatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView and castView pair must use
        // the same id, and the description string names the field in the failure message when the
        // view is absent or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.serach_editText, "field 'serachEditText'");
        target.serachEditText = finder.castView(view, R.id.serach_editText, "field 'serachEditText'");
        view = finder.findRequiredView(source, R.id.clean_editext_iv, "field 'cleanEditextIv'");
        target.cleanEditextIv = finder.castView(view, R.id.clean_editext_iv, "field 'cleanEditextIv'");
        view = finder.findRequiredView(source, R.id.serach_return_tv, "field 'serachReturnTv'");
        target.serachReturnTv = finder.castView(view, R.id.serach_return_tv, "field 'serachReturnTv'");
        view = finder.findRequiredView(source, R.id.serach_more_tv, "field 'serachMoreTv'");
        target.serachMoreTv = finder.castView(view, R.id.serach_more_tv, "field 'serachMoreTv'");
        view = finder.findRequiredView(source, R.id.hasnocontent_rela, "field 'hasnocontent_rela'");
        target.hasnocontent_rela = finder.castView(view, R.id.hasnocontent_rela, "field 'hasnocontent_rela'");
        view = finder.findRequiredView(source, R.id.chat_more_TV, "field 'chatMoreTV'");
        target.chatMoreTV = finder.castView(view, R.id.chat_more_TV, "field 'chatMoreTV'");
        view = finder.findRequiredView(source, R.id.contacts_linear, "field 'contactsLinear'");
        target.contactsLinear = finder.castView(view, R.id.contacts_linear, "field 'contactsLinear'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the activity stops holding those views. The
        // recycler view is not among them because the activity finds it itself.
        target.serachEditText = null;
        target.cleanEditextIv = null;
        target.serachReturnTv = null;
        target.serachMoreTv = null;
        target.hasnocontent_rela = null;
        target.chatMoreTV = null;
        target.contactsLinear = null;
    }
}
