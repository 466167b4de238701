/*
 * Binds the search screen's views to a SerachMoreMessageActivity. Each required id is found in
 * source, cast to the target field's type and stored; the quoted string names the field in the
 * error raised when the view is missing. unbind nulls all seven fields, so none of them may be
 * used after unbinding.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

public class SerachMoreMessageActivity$$ViewBinder<T extends SerachMoreMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.serach_editText, "field 'serachEditText'");
    target.serachEditText = finder.castView(view, R.id.serach_editText, "field 'serachEditText'");
    view = finder.findRequiredView(source, R.id.clean_editext_iv, "field 'cleanEditextIv'");
    target.cleanEditextIv = finder.castView(view, R.id.clean_editext_iv, "field 'cleanEditextIv'");
    view = finder.findRequiredView(source, R.id.serach_return_tv, "field 'serachReturnTv'");
    target.serachReturnTv = finder.castView(view, R.id.serach_return_tv, "field 'serachReturnTv'");
    view = finder.findRequiredView(source, R.id.serach_xrecycleview, "field 'serachXrecycleview'");
    target.serachXrecycleview = finder.castView(view, R.id.serach_xrecycleview, "field 'serachXrecycleview'");
    view = finder.findRequiredView(source, R.id.contacts_linear, "field 'contactsLinear'");
    target.contactsLinear = finder.castView(view, R.id.contacts_linear, "field 'contactsLinear'");
    view = finder.findRequiredView(source, R.id.hasnocontent_rela, "field 'hasnocontent_rela'");
    target.hasnocontent_rela = finder.castView(view, R.id.hasnocontent_rela, "field 'hasnocontent_rela'");
    // The field name does not follow the id here: the serachview view goes into titleSystembar1,
    // stored without a cast because the field is a plain View.
    view = finder.findRequiredView(source, R.id.serachview, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
  }

  @Override public void unbind(T target) {
    target.serachEditText = null;
    target.cleanEditextIv = null;
    target.serachReturnTv = null;
    target.serachXrecycleview = null;
    target.contactsLinear = null;
    target.hasnocontent_rela = null;
    target.titleSystembar1 = null;
  }
}
