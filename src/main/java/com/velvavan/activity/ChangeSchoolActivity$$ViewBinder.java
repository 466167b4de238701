/*
 * Looks up each view the activity needs in the source by resource id and stores it in the matching
 * field of the target, then clears those same fields in unbind. bind must run after the layout has
 * been set, because findRequiredView fails for an id the layout lacks. The quoted field names are
 * used only in those failure messages.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class ChangeSchoolActivity$$ViewBinder<T extends ChangeSchoolActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields declared as plain View take the found view directly. Every other field goes through
   * castView, which converts the view to that field's declared type and names the field if the
   * layout element has a different type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view holds only the latest lookup, and each field is assigned right after its own
    // lookup. This makes the pairs independent of each other's order.
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.bind_pohen_name_TV, "field 'bindPohenNameTV'");
    target.bindPohenNameTV = finder.castView(view, R.id.bind_pohen_name_TV, "field 'bindPohenNameTV'");
    view = finder.findRequiredView(source, R.id.bind_school_EditT, "field 'bindschoolEditT'");
    target.bindschoolEditT = finder.castView(view, R.id.bind_school_EditT, "field 'bindschoolEditT'");
    view = finder.findRequiredView(source, R.id.bind_phone_linear, "field 'bindPhoneLinear'");
    target.bindPhoneLinear = finder.castView(view, R.id.bind_phone_linear, "field 'bindPhoneLinear'");
    view = finder.findRequiredView(source, R.id.bind_View_1, "field 'bindView1'");
    target.bindView1 = view;
    view = finder.findRequiredView(source, R.id.bind_auth_code_TV, "field 'bindAuthCodeTV'");
    target.bindAuthCodeTV = finder.castView(view, R.id.bind_auth_code_TV, "field 'bindAuthCodeTV'");
    view = finder.findRequiredView(source, R.id.bind_phone_auth_code_linear, "field 'bindPhoneAuthCodeLinear'");
    target.bindPhoneAuthCodeLinear = finder.castView(view, R.id.bind_phone_auth_code_linear, "field 'bindPhoneAuthCodeLinear'");
    view = finder.findRequiredView(source, R.id.bind_View_2, "field 'bindView2'");
    target.bindView2 = view;
    view = finder.findRequiredView(source, R.id.bind_class_code_TV, "field 'bindClassCodeTV'");
    target.bindClassCodeTV = finder.castView(view, R.id.bind_class_code_TV, "field 'bindClassCodeTV'");
    view = finder.findRequiredView(source, R.id.class_code, "field 'classCode'");
    target.classCode = finder.castView(view, R.id.class_code, "field 'classCode'");
    view = finder.findRequiredView(source, R.id.years_code, "field 'yearsCode'");
    target.yearsCode = finder.castView(view, R.id.years_code, "field 'yearsCode'");
    view = finder.findRequiredView(source, R.id.bind_class_auth_code_linear, "field 'bindClassAuthCodeLinear'");
    target.bindClassAuthCodeLinear = finder.castView(view, R.id.bind_class_auth_code_linear, "field 'bindClassAuthCodeLinear'");
    view = finder.findRequiredView(source, R.id.bind_View_3, "field 'bindView3'");
    target.bindView3 = view;
    view = finder.findRequiredView(source, R.id.bind_submit_TV, "field 'bindSubmitTV'");
    target.bindSubmitTV = finder.castView(view, R.id.bind_submit_TV, "field 'bindSubmitTV'");
    // bindTopRela is the header that the activity's onResume and onActivityResult restyle, so it
    // must be bound before either of them runs.
    view = finder.findRequiredView(source, R.id.bind_top_Rela, "field 'bindTopRela'");
    target.bindTopRela = finder.castView(view, R.id.bind_top_Rela, "field 'bindTopRela'");
  }

  /**
   * Nulls exactly the sixteen fields that bind sets, which releases the activity's references to
   * the layout. The fields cannot be used again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.titleSystembar = null;
    target.contentHeaderLeftImg = null;
    target.bindPohenNameTV = null;
    target.bindschoolEditT = null;
    target.bindPhoneLinear = null;
    target.bindView1 = null;
    target.bindAuthCodeTV = null;
    target.bindPhoneAuthCodeLinear = null;
    target.bindView2 = null;
    target.bindClassCodeTV = null;
    target.classCode = null;
    target.yearsCode = null;
    target.bindClassAuthCodeLinear = null;
    target.bindView3 = null;
    target.bindSubmitTV = null;
    target.bindTopRela = null;
  }
}
