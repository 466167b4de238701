/*
 * Connects GroupOutTimeActivity's view fields to the views of its layout, and later lets go of
 * them. bind looks up each id in the source through the ButterKnife Finder. It stores the found
 * view on the target, cast to the type that field is declared with. unbind clears the same twenty
 * fields again. bind needs the target's layout to be set already, and the fields must not be used
 * after unbind.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;

/**
 * T is bounded to GroupOutTimeActivity, so bind and unbind can write that activity's
 * package-private fields directly.
 */
public class GroupOutTimeActivity$$ViewBinder<T extends GroupOutTimeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field gets a lookup followed by a cast. findRequiredView resolves the id against source
   * and fails when no such view exists, and the quoted text naming the field goes into that
   * failure. So if the layout lacks any of these ids, binding stops at that entry and the fields
   * after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.groupoutlinear, "field 'groupoutlinear'");
    // castView converts the found view to the field's declared type. For example, groupoutlinear
    // becomes a LinearLayout and groupBt a TextView.
    target.groupoutlinear = finder.castView(view, R.id.groupoutlinear, "field 'groupoutlinear'");
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    // titleSystembar1 is declared as a plain View, so the found view is stored as is, with no
    // cast.
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.group_end_linear, "field 'groupEndLinear'");
    target.groupEndLinear = finder.castView(view, R.id.group_end_linear, "field 'groupEndLinear'");
    view = finder.findRequiredView(source, R.id.order_group_tv, "field 'orderGroupTv'");
    target.orderGroupTv = finder.castView(view, R.id.order_group_tv, "field 'orderGroupTv'");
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
    // addgoodHeadIV is declared as the custom CircleImageView, so its view must be of that class
    // in the layout.
    target.addgoodHeadIV = finder.castView(view, R.id.addgood_head_IV, "field 'addgoodHeadIV'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.hasadd_personimage_linear, "field 'hasaddPersonimageLinear'");
    target.hasaddPersonimageLinear = finder.castView(view, R.id.hasadd_personimage_linear, "field 'hasaddPersonimageLinear'");
    view = finder.findRequiredView(source, R.id.neadperson_num_tv, "field 'neadpersonNumTv'");
    target.neadpersonNumTv = finder.castView(view, R.id.neadperson_num_tv, "field 'neadpersonNumTv'");
    view = finder.findRequiredView(source, R.id.group_bt, "field 'groupBt'");
    target.groupBt = finder.castView(view, R.id.group_bt, "field 'groupBt'");
  }

  /**
   * Sets every field that bind assigned back to null, so the target stops holding its views. When
   * a bound field is added or removed, this list must change together with bind.
   */
  @Override public void unbind(T target) {
    target.groupoutlinear = null;
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.groupEndLinear = null;
    target.orderGroupTv = null;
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
  }
}
