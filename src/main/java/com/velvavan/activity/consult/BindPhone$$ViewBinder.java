/*
 * Connects the BindPhone screen's layout views to the activity's fields, for use through
 * ButterKnife. bind looks up each id in source, requires that it exists and assigns it to the
 * matching field of the target, casting where the field's type is narrower than View. unbind
 * clears the same thirteen fields, so bind must run before the views are used and unbind undoes
 * it.
 */
package com.velvavan.activity.consult;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class BindPhone$$ViewBinder<T extends BindPhone> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object handed to ButterKnife.bind (the activity here). findRequiredView fails
   * with the quoted field description when an id is absent, so a layout missing any of these views
   * stops binding at that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    // titleSystembar and bindView1 are declared as plain View, so they are assigned without
    // castView; every other field goes through castView, which reports the field description when
    // the found view is not of the declared type.
    target.titleSystembar = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.iv_mobile_phone, "field 'ivMobilePhone'");
    target.ivMobilePhone = finder.castView(view, R.id.iv_mobile_phone, "field 'ivMobilePhone'");
    view = finder.findRequiredView(source, R.id.bind_phone_EditT, "field 'bindPhoneEditT'");
    target.bindPhoneEditT = finder.castView(view, R.id.bind_phone_EditT, "field 'bindPhoneEditT'");
    view = finder.findRequiredView(source, R.id.bind_phone_linear, "field 'bindPhoneLinear'");
    target.bindPhoneLinear = finder.castView(view, R.id.bind_phone_linear, "field 'bindPhoneLinear'");
    view = finder.findRequiredView(source, R.id.bind_View_1, "field 'bindView1'");
    target.bindView1 = view;
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'ivLock'");
    target.ivLock = finder.castView(view, R.id.iv_lock, "field 'ivLock'");
    view = finder.findRequiredView(source, R.id.l_code, "field 'lCode'");
    target.lCode = finder.castView(view, R.id.l_code, "field 'lCode'");
    view = finder.findRequiredView(source, R.id.getcode, "field 'getcode'");
    target.getcode = finder.castView(view, R.id.getcode, "field 'getcode'");
    view = finder.findRequiredView(source, R.id.bind_phone_auth_code_linear, "field 'bindPhoneAuthCodeLinear'");
    target.bindPhoneAuthCodeLinear = finder.castView(view, R.id.bind_phone_auth_code_linear, "field 'bindPhoneAuthCodeLinear'");
    view = finder.findRequiredView(source, R.id.bind_View_2, "field 'bindView2'");
    // bindView2 is declared as a TextView in BindPhone, so the layout's bind_View_2 must be a
    // TextView for this cast to pass.
    target.bindView2 = finder.castView(view, R.id.bind_View_2, "field 'bindView2'");
    view = finder.findRequiredView(source, R.id.bind_submit_TV, "field 'bindSubmitTV'");
    target.bindSubmitTV = finder.castView(view, R.id.bind_submit_TV, "field 'bindSubmitTV'");
    view = finder.findRequiredView(source, R.id.bind_top_Rela, "field 'bindTopRela'");
    target.bindTopRela = finder.castView(view, R.id.bind_top_Rela, "field 'bindTopRela'");
  }

  /**
   * Nulls every field that bind set, so the target keeps no view references afterwards; the fields
   * stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleSystembar = null;
    target.contentHeaderLeftImg = null;
    target.ivMobilePhone = null;
    target.bindPhoneEditT = null;
    target.bindPhoneLinear = null;
    target.bindView1 = null;
    target.ivLock = null;
    target.lCode = null;
    target.getcode = null;
    target.bindPhoneAuthCodeLinear = null;
    target.bindView2 = null;
    target.bindSubmitTV = null;
    target.bindTopRela = null;
  }
}
