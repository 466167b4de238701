/*
 * Copies each view the notification screen needs out of its inflated layout into the activity's
 * fields, and clears those fields again on unbind. bind looks up each id through the ButterKnife
 * finder and assigns the view to the matching field. unbind nulls the same seven fields that bind
 * fills. bind depends on the layout already being in place on source, because every lookup
 * resolves an id against it.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

public class NotificationMessageActivity$$ViewBinder<T extends com.velvavan.activity.NotificationMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 is declared as a plain View, so the found view is stored directly without a
    // castView step; the quoted text names the field in whatever error the finder reports for this
    // id.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    // castView converts the found View to the field's declared type, here ImageView; the other
    // fields follow the same find-then-cast pattern.
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.notification_recycle, "field 'notificationListview'");
    target.notificationListview = finder.castView(view, R.id.notification_recycle, "field 'notificationListview'");
  }

  /**
   * After this, the target no longer holds references to these layout views, and each bound field
   * reads as null.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.notificationListview = null;
  }
}
