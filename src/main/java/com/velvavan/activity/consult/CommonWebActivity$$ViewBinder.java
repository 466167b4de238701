/*
 * Connects each view in a CommonWebActivity's layout to its matching field by resource id, and
 * clears those fields again. bind looks up nine views in source through the finder and casts each
 * one to its field's type before assigning it. unbind sets the same nine fields back to null, so
 * the activity no longer holds its views.
 */
package com.velvavan.activity.consult;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

/**
 * T is bounded by CommonWebActivity, so the binder can write that activity's package-private view
 * fields directly.
 */
public class CommonWebActivity$$ViewBinder<T extends CommonWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so a layout without this id fails here; the quoted
        // text names the field that the failure concerns.
        view = finder.findRequiredView(source, R.id.content_header_left_text, "field 'contentHeaderLeftText'");
        // castView turns the plain View into the field's declared type, which is TextView here,
        // and uses the same id and field text if the type does not match.
        target.contentHeaderLeftText = finder.castView(view,R.id.content_header_left_text,"field 'contentHeaderLeftText'");
        view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
        target.contentHeaderLeftImg = finder.castView(view,R.id.content_header_left_img,"field 'contentHeaderLeftImg'");
        view = finder.findRequiredView(source, R.id.content_header_center_text, "field 'contentHeaderCenterText'");
        target.contentHeaderCenterText = finder.castView(view,R.id.content_header_center_text,"field 'contentHeaderCenterText'");
        view = finder.findRequiredView(source, R.id.content_header_right_text, "field 'contentHeaderRightText'");
        target.contentHeaderRightText = finder.castView(view,R.id.content_header_right_text,"field 'contentHeaderRightText'");
        view = finder.findRequiredView(source, R.id.content_header_right_img, "field 'contentHeaderRightImg'");
        target.contentHeaderRightImg = finder.castView(view,R.id.content_header_right_img,"field 'contentHeaderRightImg'");
        view = finder.findRequiredView(source, R.id.header_lay, "field 'headerLay'");
        target.headerLay = finder.castView(view,R.id.header_lay,"field 'headerLay'");
        view = finder.findRequiredView(source, R.id.web_progress, "field 'webProgress'");
        target.webProgress = finder.castView(view,R.id.web_progress,"field 'webProgress'");
        view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        // statusBar is declared as a plain View, so no cast is needed and the found view is
        // assigned as is.
        target.statusBar = view;
        view = finder.findRequiredView(source, R.id.my_web, "field 'web'");
        target.web = finder.castView(view,R.id.my_web,"field 'web'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, in the same order, so no view reference is kept
        // after unbinding.
        target.contentHeaderLeftText = null;
        target.contentHeaderLeftImg = null;
        target.contentHeaderCenterText = null;
        target.contentHeaderRightText = null;
        target.contentHeaderRightImg = null;
        target.headerLay = null;
        target.webProgress = null;
        target.statusBar = null;
        target.web = null;
    }
}
