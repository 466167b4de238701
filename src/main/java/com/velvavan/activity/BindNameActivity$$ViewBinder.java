/*
 * Connects the view fields of a BindNameActivity (or subclass) to the screen's views, and releases
 * them again. bind looks up each resource id in the source through the ButterKnife Finder, then
 * casts the found view to the field's declared type before assigning it. unbind sets the same
 * seventeen fields back to null. The activity reaches bind through its ButterKnife.bind(this) call
 * in onCreate, so every field is set before addOnclick and initDate use them.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

/**
 * T is bounded by BindNameActivity so the binder can write that class's package-private fields
 * directly. The binder holds no fields of its own, so one instance can serve any number of
 * targets.
 */
public class BindNameActivity$$ViewBinder<T extends BindNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This one local is reused for every lookup and holds each view only until it is cast and
        // assigned.
        View view;
        // titleSystembar is typed as a plain View, so unlike the other fields it is assigned
        // without a castView step.
        view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
        target.titleSystembar = view;
        view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
        // castView checks the found view against the field type and reports the id and field name
        // on a mismatch. For example, an ImageView id that points at a TextView in the layout
        // fails here instead of at first use.
        target.contentHeaderLeftImg = (ImageView) finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
        view = finder.findRequiredView(source, R.id.bind_name_submit_TV, "field 'bindNameSubmitTV'");
        target.bindNameSubmitTV = (Button) finder.castView(view, R.id.bind_name_submit_TV, "field 'bindNameSubmitTV'");
        view = finder.findRequiredView(source, R.id.head_name_TV, "field 'headNameTV'");
        target.headNameTV = (TextView) finder.castView(view, R.id.head_name_TV, "field 'headNameTV'");
        view = finder.findRequiredView(source, R.id.name_us_icon, "field 'usIcon'");
        target.usIcon = (RoundImageView) finder.castView(view, R.id.name_us_icon, "field 'usIcon'");
        view = finder.findRequiredView(source, R.id.name_head_linear, "field 'nameHeadLinear'");
        target.nameHeadLinear = (RelativeLayout) finder.castView(view, R.id.name_head_linear, "field 'nameHeadLinear'");
        view = finder.findRequiredView(source, R.id.bind_name_TV, "field 'bindNameTV'");
        target.bindNameTV = (TextView) finder.castView(view, R.id.bind_name_TV, "field 'bindNameTV'");
        view = finder.findRequiredView(source, R.id.bind_name_EditT, "field 'bindNameEditT'");
        // bind_name_EditT is cast to TextView, matching the field's declared type, so a layout
        // that uses an EditText there still passes the cast.
        target.bindNameEditT = (TextView) finder.castView(view, R.id.bind_name_EditT, "field 'bindNameEditT'");
        view = finder.findRequiredView(source, R.id.bind_phone_linear, "field 'bindPhoneLinear'");
        target.bindPhoneLinear = (LinearLayout) finder.castView(view, R.id.bind_phone_linear, "field 'bindPhoneLinear'");
        view = finder.findRequiredView(source, R.id.bind_sex_TV, "field 'bindSexTV'");
        target.bindSexTV = (TextView) finder.castView(view, R.id.bind_sex_TV, "field 'bindSexTV'");
        view = finder.findRequiredView(source, R.id.bind_top_Rela, "field 'bindTopRela'");
        target.bindTopRela = (RelativeLayout) finder.castView(view, R.id.bind_top_Rela, "field 'bindTopRela'");
        view = finder.findRequiredView(source, R.id.man_linearlayout, "field 'man_linearlayout'");
        target.man_linearlayout = (LinearLayout) finder.castView(view, R.id.man_linearlayout, "field 'man_linearlayout'");
        view = finder.findRequiredView(source, R.id.wman_linearlayout, "field 'wman_linearlayout'");
        target.wman_linearlayout = (LinearLayout) finder.castView(view, R.id.wman_linearlayout, "field 'wman_linearlayout'");
        view = finder.findRequiredView(source, R.id.name_woman_iv, "field 'name_woman_iv'");
        target.name_woman_iv = (ImageView) finder.castView(view, R.id.name_woman_iv, "field 'name_woman_iv'");
        view = finder.findRequiredView(source, R.id.name_woman_tv, "field 'name_woman_tv'");
        target.name_woman_tv = (TextView) finder.castView(view, R.id.name_woman_tv, "field 'name_woman_tv'");
        view = finder.findRequiredView(source, R.id.name_man_tv, "field 'name_man_tv'");
        target.name_man_tv = (TextView) finder.castView(view, R.id.name_man_tv, "field 'name_man_tv'");
        view = finder.findRequiredView(source, R.id.name_man_iv, "field 'name_man_iv'");
        target.name_man_iv = (ImageView) finder.castView(view, R.id.name_man_iv, "field 'name_man_iv'");
    }

    @Override
    public void unbind(T target) {
        target.titleSystembar = null;
        target.contentHeaderLeftImg = null;
        target.bindNameSubmitTV = null;
        target.headNameTV = null;
        target.usIcon = null;
        target.nameHeadLinear = null;
        target.bindNameTV = null;
        target.bindNameEditT = null;
        target.bindPhoneLinear = null;
        target.bindSexTV = null;
        target.bindTopRela = null;
        target.man_linearlayout = null;
        target.wman_linearlayout = null;
        target.name_woman_iv = null;
        target.name_woman_tv = null;
        target.name_man_tv = null;
        target.name_man_iv = null;
    }
}
