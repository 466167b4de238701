/*
 * Copies the views of InviteActivity's layout into its fields and later clears them.
 * InviteActivity.onCreate reaches bind through ButterKnife.bind(this), and every field below is
 * null until that call returns. For each of the 24 fields bind looks up the id with
 * findRequiredView and, for every field except titleSystembar1, casts the view to the field's
 * declared type with castView. unbind sets the same 24 fields back to null.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the ids are searched in; for ButterKnife.bind(this) on an activity it is
   * the activity itself. findRequiredView throws when an id has no view, so a layout lacking any
   * of these ids fails here rather than later through a null field. The quoted text names the
   * field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 is declared as a plain View, so it is assigned without a castView step;
    // onCreate then shows or hides it by API level.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    // castView converts the found view to the field's declared type, here ImageView. A layout that
    // gives this id to another kind of widget fails at this call, with the field named in the
    // message.
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.hour, "field 'hour'");
    target.hour = finder.castView(view, R.id.hour, "field 'hour'");
    view = finder.findRequiredView(source, R.id.minute, "field 'minute'");
    target.minute = finder.castView(view, R.id.minute, "field 'minute'");
    view = finder.findRequiredView(source, R.id.seconds, "field 'seconds'");
    target.seconds = finder.castView(view, R.id.seconds, "field 'seconds'");
    view = finder.findRequiredView(source, R.id.good_time_linear, "field 'goodTimeLinear'");
    target.goodTimeLinear = finder.castView(view, R.id.good_time_linear, "field 'goodTimeLinear'");
    view = finder.findRequiredView(source, R.id.addgroup_linear, "field 'addgroupLinear'");
    target.addgroupLinear = finder.castView(view, R.id.addgroup_linear, "field 'addgroupLinear'");
    view = finder.findRequiredView(source, R.id.addtime_TV, "field 'addtimeTV'");
    target.addtimeTV = finder.castView(view, R.id.addtime_TV, "field 'addtimeTV'");
    view = finder.findRequiredView(source, R.id.add_group_rela, "field 'addGroupRela'");
    target.addGroupRela = finder.castView(view, R.id.add_group_rela, "field 'addGroupRela'");
    view = finder.findRequiredView(source, R.id.need_konw_TV, "field 'needKonwTV'");
    target.needKonwTV = finder.castView(view, R.id.need_konw_TV, "field 'needKonwTV'");
    view = finder.findRequiredView(source, R.id.user_tv, "field 'userTv'");
    target.userTv = finder.castView(view, R.id.user_tv, "field 'userTv'");
    view = finder.findRequiredView(source, R.id.addgood_head_IV, "field 'addgoodHeadIV'");
    // The cast target is CircleImageView, so this id must be that custom view in the layout;
    // setData loads the first participant avatar into it.
    target.addgoodHeadIV = finder.castView(view, R.id.addgood_head_IV, "field 'addgoodHeadIV'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.hasadd_personimage_linear, "field 'hasaddPersonimageLinear'");
    // setData empties this container and refills it with the remaining participant avatars.
    target.hasaddPersonimageLinear = finder.castView(view, R.id.hasadd_personimage_linear, "field 'hasaddPersonimageLinear'");
    view = finder.findRequiredView(source, R.id.group_goodname_TV, "field 'groupGoodnameTV'");
    target.groupGoodnameTV = finder.castView(view, R.id.group_goodname_TV, "field 'groupGoodnameTV'");
    view = finder.findRequiredView(source, R.id.group_name_tv, "field 'groupNameTv'");
    target.groupNameTv = finder.castView(view, R.id.group_name_tv, "field 'groupNameTv'");
    view = finder.findRequiredView(source, R.id.group_num_name_TV, "field 'groupNumNameTV'");
    target.groupNumNameTV = finder.castView(view, R.id.group_num_name_TV, "field 'groupNumNameTV'");
    view = finder.findRequiredView(source, R.id.group_num_tv, "field 'groupNumTv'");
    target.groupNumTv = finder.castView(view, R.id.group_num_tv, "field 'groupNumTv'");
    view = finder.findRequiredView(source, R.id.group_start_time_TV, "field 'groupStartTimeTV'");
    target.groupStartTimeTV = finder.castView(view, R.id.group_start_time_TV, "field 'groupStartTimeTV'");
    view = finder.findRequiredView(source, R.id.group_start_time, "field 'groupStartTime'");
    target.groupStartTime = finder.castView(view, R.id.group_start_time, "field 'groupStartTime'");
    view = finder.findRequiredView(source, R.id.group_bt, "field 'groupBt'");
    target.groupBt = finder.castView(view, R.id.group_bt, "field 'groupBt'");
    view = finder.findRequiredView(source, R.id.invite_linear, "field 'invite_linear'");
    // invite_linear is the anchor view that the activity passes to the share popup, both from the
    // group button and from the delayed message 101.
    target.invite_linear = finder.castView(view, R.id.invite_linear, "field 'invite_linear'");
  }

  /**
   * Nulls each field that bind assigned, in the same order, so the activity keeps no reference to
   * the views; any read of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.titleSystembar = null;
    target.hour = null;
    target.minute = null;
    target.seconds = null;
    target.goodTimeLinear = null;
    target.addgroupLinear = null;
    target.addtimeTV = null;
    target.addGroupRela = null;
    target.needKonwTV = null;
    target.userTv = null;
    target.addgoodHeadIV = null;
    target.sexImage = null;
    target.hasaddPersonimageLinear = null;
    target.groupGoodnameTV = null;
    target.groupNameTv = null;
    target.groupNumNameTV = null;
    target.groupNumTv = null;
    target.groupStartTimeTV = null;
    target.groupStartTime = null;
    target.groupBt = null;
    target.invite_linear = null;
  }
}
