/*
 * Wires the ad carousel header holder to its layout: bind finds each of the five required views by
 * id in source and stores them on the holder, throwing if one is missing, and unbind nulls the
 * same five fields so a dropped holder keeps no view alive.
 */
package com.velvavan.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class CircleFriendAdapter$Title_ViewHoudler$$ViewBinder<T extends CircleFriendAdapter.Title_ViewHoudler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cff_view_pager, "field 'cffViewPager'");
    target.cffViewPager = finder.castView(view, R.id.cff_view_pager, "field 'cffViewPager'");
    view = finder.findRequiredView(source, R.id.cff_radiogroup, "field 'cffRadiogroup'");
    target.cffRadiogroup = finder.castView(view, R.id.cff_radiogroup, "field 'cffRadiogroup'");
    view = finder.findRequiredView(source, R.id.ViewPager_relative, "field 'ViewPagerRelative'");
    target.ViewPagerRelative = finder.castView(view, R.id.ViewPager_relative, "field 'ViewPagerRelative'");
    view = finder.findRequiredView(source, R.id.messageCircle, "field 'messageCircle'");
    // messageCircle is declared as a plain View, so the found view is stored as it is, with no
    // cast.
    target.messageCircle = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.cffViewPager = null;
    target.cffRadiogroup = null;
    target.ViewPagerRelative = null;
    target.messageCircle = null;
    target.name = null;
  }
}
