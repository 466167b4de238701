/*
 * Connects the twelve annotated view fields of ZXingActivity to the views in its layout and clears
 * them again. bind looks up each id in source and casts the view to the field's type. unbind sets
 * the same twelve fields back to null.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

/**
 * Binder for ZXingActivity or any subclass, so the bound fields must be reachable from this
 * package.
 */
public class ZXingActivity$$ViewBinder<T extends ZXingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when an id is missing from the layout. The quoted text
   * names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.iv_zxing_head, "field 'ivZxingHead'");
    target.ivZxingHead = finder.castView(view, R.id.iv_zxing_head, "field 'ivZxingHead'");
    view = finder.findRequiredView(source, R.id.zx_sex, "field 'zxSex'");
    target.zxSex = finder.castView(view, R.id.zx_sex, "field 'zxSex'");
    view = finder.findRequiredView(source, R.id.zx_name_tv, "field 'zxNameTv'");
    target.zxNameTv = finder.castView(view, R.id.zx_name_tv, "field 'zxNameTv'");
    view = finder.findRequiredView(source, R.id.zx_content_tv, "field 'zxContentTv'");
    target.zxContentTv = finder.castView(view, R.id.zx_content_tv, "field 'zxContentTv'");
    view = finder.findRequiredView(source, R.id.iv_userssetting_zxing, "field 'ivUserssettingZxing'");
    target.ivUserssettingZxing = finder.castView(view, R.id.iv_userssetting_zxing, "field 'ivUserssettingZxing'");
    view = finder.findRequiredView(source, R.id.copy_linear, "field 'copy_linear'");
    target.copy_linear = finder.castView(view, R.id.copy_linear, "field 'copy_linear'");
    // The field type is View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
  }

  /**
   * Nulls every field that bind set, so the target keeps no references to the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.ivZxingHead = null;
    target.zxSex = null;
    target.zxNameTv = null;
    target.zxContentTv = null;
    target.ivUserssettingZxing = null;
    target.copy_linear = null;
    target.titleSystembar1 = null;
  }
}
