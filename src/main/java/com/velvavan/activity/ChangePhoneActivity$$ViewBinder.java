/*
 * Binds the eight views of ChangePhoneActivity's layout to the activity's fields by resource id,
 * and clears them again. bind looks up each id in the given source through the finder and casts it
 * to the field's type. findRequiredView fails for a missing id, and the quoted field name is its
 * description. unbind sets the same fields back to null so the target no longer holds the views.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    // castView checks the found view against the field's declared type and uses the id and
    // description to report a mismatch.
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.chang_pnone_btn, "field 'changPnoneBtn'");
    target.changPnoneBtn = finder.castView(view, R.id.chang_pnone_btn, "field 'changPnoneBtn'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind assigned, in the same order, so each one is null after
    // unbinding.
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.phoneTv = null;
    target.changPnoneBtn = null;
  }
}
