/*
 * Copies the search screen's views into the matching fields of a MessageSearchActivity and clears
 * those fields again. bind looks up each of the sixteen resource ids in the given source with
 * findRequiredView, and casts the result to the field's declared type with castView where the
 * field is narrower than View. unbind sets the same sixteen fields back to null. bind has to run
 * before the activity reads any of these fields.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.MaxListView;
import com.velvavan.velvavan.R;

public class MessageSearchActivity$$ViewBinder<T extends MessageSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each quoted description names the target field, so an error raised for a missing or mistyped
   * view points to the field rather than only to the id. Because every lookup is required, a
   * layout that lacks any of these ids fails here and not later with a NullPointerException.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.serach_editText, "field 'serachEditText'");
    target.serachEditText = finder.castView(view, R.id.serach_editText, "field 'serachEditText'");
    view = finder.findRequiredView(source, R.id.serach_return_tv, "field 'serachReturnTv'");
    target.serachReturnTv = finder.castView(view, R.id.serach_return_tv, "field 'serachReturnTv'");
    view = finder.findRequiredView(source, R.id.contacts_listview, "field 'contactsListview'");
    target.contactsListview = finder.castView(view, R.id.contacts_listview, "field 'contactsListview'");
    view = finder.findRequiredView(source, R.id.contacts_more_TV, "field 'contactsMoreTV'");
    target.contactsMoreTV = finder.castView(view, R.id.contacts_more_TV, "field 'contactsMoreTV'");
    view = finder.findRequiredView(source, R.id.contacts_linear, "field 'contactsLinear'");
    target.contactsLinear = finder.castView(view, R.id.contacts_linear, "field 'contactsLinear'");
    view = finder.findRequiredView(source, R.id.group_chat_listview, "field 'groupChatListview'");
    target.groupChatListview = finder.castView(view, R.id.group_chat_listview, "field 'groupChatListview'");
    view = finder.findRequiredView(source, R.id.group_chat_more_TV, "field 'groupChatMoreTV'");
    target.groupChatMoreTV = finder.castView(view, R.id.group_chat_more_TV, "field 'groupChatMoreTV'");
    view = finder.findRequiredView(source, R.id.group_chat_linear, "field 'groupChatLinear'");
    target.groupChatLinear = finder.castView(view, R.id.group_chat_linear, "field 'groupChatLinear'");
    view = finder.findRequiredView(source, R.id.chat_listview, "field 'chatListview'");
    target.chatListview = finder.castView(view, R.id.chat_listview, "field 'chatListview'");
    view = finder.findRequiredView(source, R.id.chat_more_TV, "field 'chatMoreTV'");
    target.chatMoreTV = finder.castView(view, R.id.chat_more_TV, "field 'chatMoreTV'");
    view = finder.findRequiredView(source, R.id.chat_linear, "field 'chatLinear'");
    target.chatLinear = finder.castView(view, R.id.chat_linear, "field 'chatLinear'");
    view = finder.findRequiredView(source, R.id.clean_editext_iv, "field 'clean_editext_iv'");
    target.clean_editext_iv = finder.castView(view, R.id.clean_editext_iv, "field 'clean_editext_iv'");
    // contact_view, chat_view and titleSystembar1 are declared as plain View, so the found view is
    // assigned directly without a castView step.
    view = finder.findRequiredView(source, R.id.contact_view, "field 'contact_view'");
    target.contact_view = view;
    view = finder.findRequiredView(source, R.id.chat_view, "field 'chat_view'");
    target.chat_view = view;
    view = finder.findRequiredView(source, R.id.hasnocontent_rela, "field 'hasnocontent_rela'");
    target.hasnocontent_rela = finder.castView(view, R.id.hasnocontent_rela, "field 'hasnocontent_rela'");
    // The id mess_rela is bound to a field with a different name, titleSystembar1, which is why
    // the description names the field and not the id.
    view = finder.findRequiredView(source, R.id.mess_rela, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
  }

  /**
   * This clears every reference that bind assigned, so the target holds no views after unbinding.
   * Any field added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.serachEditText = null;
    target.serachReturnTv = null;
    target.contactsListview = null;
    target.contactsMoreTV = null;
    target.contactsLinear = null;
    target.groupChatListview = null;
    target.groupChatMoreTV = null;
    target.groupChatLinear = null;
    target.chatListview = null;
    target.chatMoreTV = null;
    target.chatLinear = null;
    target.clean_editext_iv = null;
    target.contact_view = null;
    target.chat_view = null;
    target.hasnocontent_rela = null;
    target.titleSystembar1 = null;
  }
}
