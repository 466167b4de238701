/*
 * Connects each view field of a HobbiesActivity to its view in the inflated layout, looking it up
 * by resource id. bind runs once when ButterKnife binds the activity, and unbind releases the same
 * seven fields. A plain View field takes the found view as it is. Any other field goes through
 * finder.castView so it gets the declared widget type.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.velvavan.velvavan.R;

public class HobbiesActivity$$ViewBinder<T extends com.velvavan.activity.HobbiesActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string if the id is not present in
   * source. This means a layout missing one of these ids stops binding at that field instead of
   * leaving it null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = view;
    view = (View) finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = (View) finder.findRequiredView(source, R.id.hobb_vp, "field 'hobbVp'");
    target.hobbVp = finder.castView(view, R.id.hobb_vp, "field 'hobbVp'");
    view = (View) finder.findRequiredView(source, R.id.bind_View_2, "field 'bindView2'");
    target.bindView2 = view;
    view = (View) finder.findRequiredView(source, R.id.hbb_submit_TV, "field 'hbb_submit_TV'");
    target.hbb_submit_TV = finder.castView(view, R.id.hbb_submit_TV, "field 'hbb_submit_TV'");
    view = (View) finder.findRequiredView(source, R.id.hobbies_TV, "field 'hobbies_TV'");
    target.hobbies_TV = finder.castView(view, R.id.hobbies_TV, "field 'hobbies_TV'");
    view = (View) finder.findRequiredView(source, R.id.bind_top_Rela, "field 'bindTopRela'");
    target.bindTopRela = finder.castView(view, R.id.bind_top_Rela, "field 'bindTopRela'");
  }

  /**
   * Nulls the same fields that bind set, so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.titleSystembar = null;
    target.contentHeaderLeftImg = null;
    target.hobbVp = null;
    target.bindView2 = null;
    target.hbb_submit_TV = null;
    target.hobbies_TV = null;
    target.bindTopRela = null;
  }
}
