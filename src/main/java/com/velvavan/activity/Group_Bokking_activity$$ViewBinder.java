/*
 * ButterKnife binding for Group_Bokking_activity: bind() finds each view in the layout by its
 * resource id and stores it in the matching field of the activity, and unbind() clears those
 * fields again. bind() has to run before the activity touches any bound field, and unbind() leaves
 * every one of them null.
 */
package com.velvavan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

/**
 * The generic bound T lets one binder serve Group_Bokking_activity and any subclass. It writes
 * straight into the target's package-private fields, so it must stay in the same package as the
 * activity.
 */
public class Group_Bokking_activity$$ViewBinder<T extends Group_Bokking_activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field costs two calls. findRequiredView fails with the given description if the id is
   * absent from source. castView then converts the found View to the declared type of the field,
   * so a field type that does not match its layout view also fails here rather than later. Reusing
   * the single local view keeps each lookup independent of the others.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 is declared as a plain View, so no castView call is needed and the found
    // view is assigned directly.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    // This id differs from title_systembar1 above by one character. Each maps to its own field of
    // a different type, so swapping the two would fail at the cast.
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.addtime_TV, "field 'addtimeTV'");
    target.addtimeTV = finder.castView(view, R.id.addtime_TV, "field 'addtimeTV'");
    view = finder.findRequiredView(source, R.id.addgroup_linear, "field 'addgroupLinear'");
    target.addgroupLinear = finder.castView(view, R.id.addgroup_linear, "field 'addgroupLinear'");
    view = finder.findRequiredView(source, R.id.hour, "field 'hour'");
    target.hour = finder.castView(view, R.id.hour, "field 'hour'");
    view = finder.findRequiredView(source, R.id.minute, "field 'minute'");
    target.minute = finder.castView(view, R.id.minute, "field 'minute'");
    view = finder.findRequiredView(source, R.id.seconds, "field 'seconds'");
    target.seconds = finder.castView(view, R.id.seconds, "field 'seconds'");
    view = finder.findRequiredView(source, R.id.good_time_linear, "field 'goodTimeLinear'");
    target.goodTimeLinear = finder.castView(view, R.id.good_time_linear, "field 'goodTimeLinear'");
    view = finder.findRequiredView(source, R.id.addgroup_good_image, "field 'addgroupGoodImage'");
    target.addgroupGoodImage = finder.castView(view, R.id.addgroup_good_image, "field 'addgroupGoodImage'");
    view = finder.findRequiredView(source, R.id.addgroup_goodname_tv, "field 'addgroupGoodnameTv'");
    target.addgroupGoodnameTv = finder.castView(view, R.id.addgroup_goodname_tv, "field 'addgroupGoodnameTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.group_price_tv, "field 'groupPriceTv'");
    target.groupPriceTv = finder.castView(view, R.id.group_price_tv, "field 'groupPriceTv'");
    view = finder.findRequiredView(source, R.id.addgroup_personnum_tv, "field 'addgroupPersonnumTv'");
    target.addgroupPersonnumTv = finder.castView(view, R.id.addgroup_personnum_tv, "field 'addgroupPersonnumTv'");
    view = finder.findRequiredView(source, R.id.user_tv, "field 'userTv'");
    target.userTv = finder.castView(view, R.id.user_tv, "field 'userTv'");
    view = finder.findRequiredView(source, R.id.addgood_head_IV, "field 'addgoodHeadIV'");
    target.addgoodHeadIV = finder.castView(view, R.id.addgood_head_IV, "field 'addgoodHeadIV'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.hasadd_personimage_linear, "field 'hasaddPersonimageLinear'");
    target.hasaddPersonimageLinear = finder.castView(view, R.id.hasadd_personimage_linear, "field 'hasaddPersonimageLinear'");
    view = finder.findRequiredView(source, R.id.neadperson_num_tv, "field 'neadpersonNumTv'");
    target.neadpersonNumTv = finder.castView(view, R.id.neadperson_num_tv, "field 'neadpersonNumTv'");
    view = finder.findRequiredView(source, R.id.group_bt, "field 'groupBt'");
    target.groupBt = finder.castView(view, R.id.group_bt, "field 'groupBt'");
    // Field names here keep underscores, unlike the camel-case fields above. The description
    // string must match whatever name the field has in the activity.
    view = finder.findRequiredView(source, R.id.add_group_rela, "field 'add_group_rela'");
    target.add_group_rela = finder.castView(view, R.id.add_group_rela, "field 'add_group_rela'");
    view = finder.findRequiredView(source, R.id.group_end_linear, "field 'group_end_linear'");
    target.group_end_linear = finder.castView(view, R.id.group_end_linear, "field 'group_end_linear'");
  }

  /**
   * Sets all 25 fields bound above back to null, so the activity no longer holds references to its
   * views. Any field added to bind() needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.addtimeTV = null;
    target.addgroupLinear = null;
    target.hour = null;
    target.minute = null;
    target.seconds = null;
    target.goodTimeLinear = null;
    target.addgroupGoodImage = null;
    target.addgroupGoodnameTv = null;
    target.priceTv = null;
    target.groupPriceTv = null;
    target.addgroupPersonnumTv = null;
    target.userTv = null;
    target.addgoodHeadIV = null;
    target.sexImage = null;
    target.hasaddPersonimageLinear = null;
    target.neadpersonNumTv = null;
    target.groupBt = null;
    target.add_group_rela = null;
    target.group_end_linear = null;
  }
}
