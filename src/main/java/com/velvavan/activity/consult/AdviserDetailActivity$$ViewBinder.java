/*
 * Binds the views of AdviserDetailActivity's layout to its fields and clears them again. bind
 * looks up each view by resource id in the given source and casts it to the field's declared type.
 * unbind sets the same ten fields back to null. Fields are null until bind has run.
 */
package com.velvavan.activity.consult;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class AdviserDetailActivity$$ViewBinder<T extends com.velvavan.activity.consult.AdviserDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes the finder fail during bind rather than leave
   * a null field. The quoted string only names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout root and the second title spacer are declared as plain View fields, so they are
    // stored without a cast.
    view = finder.findRequiredView(source, R.id.activitylauout, "field 'activitylauout'");
    target.activitylauout = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.comment_linear, "field 'commentLinear'");
    target.commentLinear = finder.castView(view, R.id.comment_linear, "field 'commentLinear'");
    view = finder.findRequiredView(source, R.id.free_linear, "field 'freeLinear'");
    target.freeLinear = finder.castView(view, R.id.free_linear, "field 'freeLinear'");
    view = finder.findRequiredView(source, R.id.phone_linear, "field 'phoneLinear'");
    target.phoneLinear = finder.castView(view, R.id.phone_linear, "field 'phoneLinear'");
    view = finder.findRequiredView(source, R.id.bottom_linear, "field 'bottomLinear'");
    target.bottomLinear = finder.castView(view, R.id.bottom_linear, "field 'bottomLinear'");
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.web_progress, "field 'webProgress'");
    target.webProgress = finder.castView(view, R.id.web_progress, "field 'webProgress'");
    // The view with id my_web goes into the field named web.
    view = finder.findRequiredView(source, R.id.my_web, "field 'web'");
    target.web = finder.castView(view, R.id.my_web, "field 'web'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity keeps no view after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.activitylauout = null;
    target.contentHeaderLeftImg = null;
    target.titleSystembar = null;
    target.commentLinear = null;
    target.freeLinear = null;
    target.phoneLinear = null;
    target.bottomLinear = null;
    target.titleSystembar1 = null;
    target.webProgress = null;
    target.web = null;
  }
}
