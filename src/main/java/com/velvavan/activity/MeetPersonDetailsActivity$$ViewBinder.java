/*
 * Connects the activity's annotated view fields to its inflated layout. bind looks up each
 * resource id in the source, casts the view to the field's type and assigns it. unbind sets the
 * same seven fields back to null. bind has to run after the layout is set, because every lookup is
 * required.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.OptimizeStackLayout;
import com.velvavan.velvavan.R;

public class MeetPersonDetailsActivity$$ViewBinder<T extends MeetPersonDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id and then casts it; the quoted field description is
   * what the finder reports if the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    // titleSystembar1 is declared as a plain View, so it is assigned without a cast.
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.meet_num_tv, "field 'meetNumTv'");
    target.meetNumTv = finder.castView(view, R.id.meet_num_tv, "field 'meetNumTv'");
    view = finder.findRequiredView(source, R.id.cardview_layout, "field 'cardview_layout'");
    target.cardview_layout = finder.castView(view, R.id.cardview_layout, "field 'cardview_layout'");
    view = finder.findRequiredView(source, R.id.greet_tv, "field 'greetTv'");
    target.greetTv = finder.castView(view, R.id.greet_tv, "field 'greetTv'");
    view = finder.findRequiredView(source, R.id.meet_person_titile_layout, "field 'meet_person_titile_layout'");
    target.meet_person_titile_layout = finder.castView(view, R.id.meet_person_titile_layout, "field 'meet_person_titile_layout'");
    view = finder.findRequiredView(source, R.id.stack_layout, "field 'mStackLayout'");
    target.mStackLayout = finder.castView(view, R.id.stack_layout, "field 'mStackLayout'");
  }

  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.meetNumTv = null;
    target.cardview_layout = null;
    target.greetTv = null;
    target.meet_person_titile_layout = null;
    target.mStackLayout = null;
  }
}
