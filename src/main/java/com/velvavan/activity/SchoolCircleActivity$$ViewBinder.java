/*
 * A Butter Knife view binder for SchoolCircleActivity. `bind` looks up each view id in `source`
 * through the `Finder`, casts the result to the type of the matching activity field, and assigns
 * it. `unbind` sets the same fifteen fields back to null. The activity calls `ButterKnife.bind`
 * right after `setContentView`, so every id must already exist in the inflated layout. The quoted
 * description passed with each lookup names the field in Butter Knife's error message when a view
 * is missing or has the wrong type.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

/**
 * The type parameter lets the same binder fill a subclass of the activity, because every
 * assignment goes through the generic target.
 */
public class SchoolCircleActivity$$ViewBinder<T extends com.velvavan.activity.SchoolCircleActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses `findRequiredView`, so one missing id stops the binding with an error instead
   * of leaving that field null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    // `titleSystembar1` is declared as a plain `View`, so it is assigned directly and is the only
    // field with no cast step.
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    // `castView` converts the found view to the field's declared type, such as `ImageView` here,
    // and reports the field description if the types do not match.
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.seek_edit, "field 'seekEdit'");
    target.seekEdit = finder.castView(view, R.id.seek_edit, "field 'seekEdit'");
    view = finder.findRequiredView(source, R.id.school_title_linear, "field 'schoolTitleLinear'");
    target.schoolTitleLinear = finder.castView(view, R.id.school_title_linear, "field 'schoolTitleLinear'");
    view = finder.findRequiredView(source, R.id.school_circle_xrecycleview, "field 'schoolCircleXrecycleview'");
    target.schoolCircleXrecycleview = finder.castView(view, R.id.school_circle_xrecycleview, "field 'schoolCircleXrecycleview'");
    view = finder.findRequiredView(source, R.id.rl_friendlsit_no, "field 'rl_friendlsit_no'");
    target.rl_friendlsit_no = finder.castView(view, R.id.rl_friendlsit_no, "field 'rl_friendlsit_no'");
    view = finder.findRequiredView(source, R.id.address_book_layout, "field 'address_book_layout'");
    target.address_book_layout = finder.castView(view, R.id.address_book_layout, "field 'address_book_layout'");
    view = finder.findRequiredView(source, R.id.QQ_layout, "field 'QQ_layout'");
    target.QQ_layout = finder.castView(view, R.id.QQ_layout, "field 'QQ_layout'");
    view = finder.findRequiredView(source, R.id.weixin_layout, "field 'weixin_layout'");
    target.weixin_layout = finder.castView(view, R.id.weixin_layout, "field 'weixin_layout'");
    view = finder.findRequiredView(source, R.id.iv_findfriend_sel, "field 'iv_findfriend_sel'");
    target.iv_findfriend_sel = finder.castView(view, R.id.iv_findfriend_sel, "field 'iv_findfriend_sel'");
    view = finder.findRequiredView(source, R.id.scroll_name_tv, "field 'scroll_name_tv'");
    target.scroll_name_tv = finder.castView(view, R.id.scroll_name_tv, "field 'scroll_name_tv'");
  }

  /**
   * `unbind` clears exactly the fields that `bind` set, so the activity no longer holds references
   * to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.seekEdit = null;
    target.schoolTitleLinear = null;
    target.schoolCircleXrecycleview = null;
    target.rl_friendlsit_no = null;
    target.address_book_layout = null;
    target.QQ_layout = null;
    target.weixin_layout = null;
    target.iv_findfriend_sel = null;
    target.scroll_name_tv = null;
  }
}
