/*
 * Wires the group-message search screen's views into the activity's fields and releases them
 * again. bind looks up each id in source with findRequiredView and casts it to the field's type
 * with castView, storing the result straight into the target's package-visible fields; unbind sets
 * the same nine fields back to null so the activity stops referencing its views.
 */
package com.velvavan.activity;

import android.view.View;

import com.velvavan.velvavan.R;

public class MoreGroupMessageActivity$$ViewBinder<T extends com.velvavan.activity.MoreGroupMessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.serach_more_tv, "field 'serach_more_tv'");
    target.serach_more_tv = finder.castView(view, R.id.serach_more_tv, "field 'serach_more_tv'");
    view = finder.findRequiredView(source, R.id.chat_more_TV, "field 'chat_more_TV'");
    target.chat_more_TV = finder.castView(view, R.id.chat_more_TV, "field 'chat_more_TV'");
    view = finder.findRequiredView(source, R.id.hasnocontent_rela, "field 'hasnocontent_rela'");
    target.hasnocontent_rela = finder.castView(view, R.id.hasnocontent_rela, "field 'hasnocontent_rela'");
    // The id serachview is stored in titleSystembar1; that field is a plain View, so no cast is
    // needed, and the description string names the field rather than the id.
    view = finder.findRequiredView(source, R.id.serachview, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
  }

  /**
   * Every field assigned in bind must be cleared here; a field added to one method needs the
   * matching line in the other.
   */
  @Override public void unbind(T target) {
    target.serachEditText = null;
    target.cleanEditextIv = null;
    target.serachReturnTv = null;
    target.serachXrecycleview = null;
    target.contactsLinear = null;
    target.serach_more_tv = null;
    target.chat_more_TV = null;
    target.hasnocontent_rela = null;
    target.titleSystembar1 = null;
  }
}
