/*
 * Fills the view fields of AddGroupDefeatedActivity from a layout source and clears them again
 * later. bind looks up each view by its resource id through the finder, casts it to the field's
 * declared type where needed and stores it on the target. unbind sets the same 22 fields back to
 * null. bind must therefore run before any field is read, and unbind drops every view reference
 * that bind took.
 */
package com.velvavan.activity;

import android.view.View;

import com.velvavan.velvavan.R;

/**
 * T is bounded by AddGroupDefeatedActivity so the binder can write that activity's package-visible
 * fields directly; a subclass of the activity is accepted as well.
 */
public class AddGroupDefeatedActivity$$ViewBinder<T extends com.velvavan.activity.AddGroupDefeatedActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches; the activity binds itself, so here it is the activity.
   * Each string such as "field 'titleSystembar1'" only names the field in the error raised when a
   * required view is missing or has the wrong type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 is declared as a plain View, so the found view is assigned without castView;
    // every other field goes through castView to its declared type.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    // findRequiredView fails at once when the id is not in the layout, so every id used here has
    // to exist in the layout that was set before binding.
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    // castView checks the found view against the field's type, ImageView here, and reports the
    // named field if the layout holds another kind of view under that id.
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.user_tv, "field 'userTv'");
    target.userTv = finder.castView(view, R.id.user_tv, "field 'userTv'");
    view = finder.findRequiredView(source, R.id.addgood_head_IV, "field 'addgoodHeadIV'");
    target.addgoodHeadIV = finder.castView(view, R.id.addgood_head_IV, "field 'addgoodHeadIV'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.hasadd_personimage_linear, "field 'hasaddPersonimageLinear'");
    target.hasaddPersonimageLinear = finder.castView(view, R.id.hasadd_personimage_linear, "field 'hasaddPersonimageLinear'");
    view = finder.findRequiredView(source, R.id.group_goodname_TV, "field 'groupGoodnameTV'");
    target.groupGoodnameTV = finder.castView(view, R.id.group_goodname_TV, "field 'groupGoodnameTV'");
    view = finder.findRequiredView(source, R.id.group_name_tv, "field 'groupNameTv'");
    target.groupNameTv = finder.castView(view, R.id.group_name_tv, "field 'groupNameTv'");
    view = finder.findRequiredView(source, R.id.group_num_name_TV, "field 'groupNumNameTV'");
    target.groupNumNameTV = finder.castView(view, R.id.group_num_name_TV, "field 'groupNumNameTV'");
    view = finder.findRequiredView(source, R.id.group_num_tv, "field 'groupNumTv'");
    target.groupNumTv = finder.castView(view, R.id.group_num_tv, "field 'groupNumTv'");
    view = finder.findRequiredView(source, R.id.group_start_time, "field 'groupStartTime'");
    target.groupStartTime = finder.castView(view, R.id.group_start_time, "field 'groupStartTime'");
    view = finder.findRequiredView(source, R.id.return_money_tv, "field 'returnMoneyTv'");
    target.returnMoneyTv = finder.castView(view, R.id.return_money_tv, "field 'returnMoneyTv'");
    view = finder.findRequiredView(source, R.id.return_money, "field 'returnMoney'");
    target.returnMoney = finder.castView(view, R.id.return_money, "field 'returnMoney'");
    view = finder.findRequiredView(source, R.id.return_money_relative, "field 'returnMoneyRelative'");
    target.returnMoneyRelative = finder.castView(view, R.id.return_money_relative, "field 'returnMoneyRelative'");
    view = finder.findRequiredView(source, R.id.group_bt, "field 'groupBt'");
    target.groupBt = finder.castView(view, R.id.group_bt, "field 'groupBt'");
    // The last four fields hold the time label, the success section, the error section and the
    // status text that the activity shows or hides depending on the "success" extra.
    view = finder.findRequiredView(source, R.id.group_start_time_TV, "field 'group_start_time_TV'");
    target.group_start_time_TV = finder.castView(view, R.id.group_start_time_TV, "field 'group_start_time_TV'");
    view = finder.findRequiredView(source, R.id.add_group_rela, "field 'add_group_rela'");
    target.add_group_rela = finder.castView(view, R.id.add_group_rela, "field 'add_group_rela'");
    view = finder.findRequiredView(source, R.id.error_linear, "field 'error_linear'");
    target.error_linear = finder.castView(view, R.id.error_linear, "field 'error_linear'");
    view = finder.findRequiredView(source, R.id.add_success_tv, "field 'add_success_tv'");
    target.add_success_tv = finder.castView(view, R.id.add_success_tv, "field 'add_success_tv'");
  }

  /**
   * Clears the same 22 fields that bind set, in the same order, so the activity stops holding its
   * views; afterwards any of these fields reads as null.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.userTv = null;
    target.addgoodHeadIV = null;
    target.sexImage = null;
    target.hasaddPersonimageLinear = null;
    target.groupGoodnameTV = null;
    target.groupNameTv = null;
    target.groupNumNameTV = null;
    target.groupNumTv = null;
    target.groupStartTime = null;
    target.returnMoneyTv = null;
    target.returnMoney = null;
    target.returnMoneyRelative = null;
    target.groupBt = null;
    target.group_start_time_TV = null;
    target.add_group_rela = null;
    target.error_linear = null;
    target.add_success_tv = null;
  }
}
