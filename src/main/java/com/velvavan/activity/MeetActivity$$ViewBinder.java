/*
 * Attaches seven views of MeetActivity's layout to the activity's package-private fields and
 * clears them again. bind looks each view up by id in the given source and assigns it. unbind sets
 * all seven fields back to null.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class MeetActivity$$ViewBinder<T extends com.velvavan.activity.MeetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string such as "field 'meetBackIv'" names the field in the error raised when
   * that view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.meet_back_iv, "field 'meetBackIv'");
    target.meetBackIv = finder.castView(view, R.id.meet_back_iv, "field 'meetBackIv'");
    view = finder.findRequiredView(source, R.id.meet_header_left_img, "field 'meetHeaderLeftImg'");
    target.meetHeaderLeftImg = finder.castView(view, R.id.meet_header_left_img, "field 'meetHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.meet_num_tv, "field 'meetNumTv'");
    target.meetNumTv = finder.castView(view, R.id.meet_num_tv, "field 'meetNumTv'");
    view = finder.findRequiredView(source, R.id.jion_tv, "field 'jionTv'");
    target.jionTv = finder.castView(view, R.id.jion_tv, "field 'jionTv'");
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv'");
    target.startTimeTv = finder.castView(view, R.id.start_time_tv, "field 'startTimeTv'");
    view = finder.findRequiredView(source, R.id.presentation_tv, "field 'presentationTv'");
    target.presentationTv = finder.castView(view, R.id.presentation_tv, "field 'presentationTv'");
  }

  /**
   * After this call the target must not touch any of the seven fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.meetBackIv = null;
    target.meetHeaderLeftImg = null;
    target.meetNumTv = null;
    target.jionTv = null;
    target.startTimeTv = null;
    target.presentationTv = null;
  }
}
