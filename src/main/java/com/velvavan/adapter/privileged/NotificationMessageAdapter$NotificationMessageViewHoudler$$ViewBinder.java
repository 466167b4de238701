/*
 * Connects the four annotated fields of a notification row holder to their views in the inflated
 * layout, and clears them again. bind looks up each view by id through the finder, which requires
 * the view to be present, then casts it to the field's type. unbind sets every field back to null,
 * so the holder's views can't be used after that.
 */
package com.velvavan.adapter.privileged;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class NotificationMessageAdapter$NotificationMessageViewHoudler$$ViewBinder<T extends NotificationMessageAdapter.NotificationMessageViewHoudler> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for each lookup before the result is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.notifitionadapter_linear, "field 'notifitionadapter_linear'");
    target.notifitionadapter_linear = finder.castView(view, R.id.notifitionadapter_linear, "field 'notifitionadapter_linear'");
    view = finder.findRequiredView(source, R.id.notification_image, "field 'notificationImage'");
    target.notificationImage = finder.castView(view, R.id.notification_image, "field 'notificationImage'");
    view = finder.findRequiredView(source, R.id.notification_tv, "field 'notificationTv'");
    target.notificationTv = finder.castView(view, R.id.notification_tv, "field 'notificationTv'");
    view = finder.findRequiredView(source, R.id.message_time_tv, "field 'message_time_tv'");
    target.message_time_tv = finder.castView(view, R.id.message_time_tv, "field 'message_time_tv'");
  }

  @Override
  public void unbind(T target) {
    target.notifitionadapter_linear = null;
    target.notificationImage = null;
    target.notificationTv = null;
    target.message_time_tv = null;
  }
}
