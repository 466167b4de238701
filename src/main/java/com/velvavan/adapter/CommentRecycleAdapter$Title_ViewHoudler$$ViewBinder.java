/*
 * Looks up the banner row's five views by id and stores them in the holder's fields. Each is cast
 * to its field type except messageCircle, which is kept as a plain View. unbind sets all five back
 * to null so the holder no longer refers to the views.
 */
package com.velvavan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class CommentRecycleAdapter$Title_ViewHoudler$$ViewBinder<T extends CommentRecycleAdapter.Title_ViewHoudler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cff_view_pager, "field 'cffViewPager'");
    target.cffViewPager = finder.castView(view, R.id.cff_view_pager, "field 'cffViewPager'");
    view = finder.findRequiredView(source, R.id.cff_radiogroup, "field 'cffRadiogroup'");
    target.cffRadiogroup = finder.castView(view, R.id.cff_radiogroup, "field 'cffRadiogroup'");
    view = finder.findRequiredView(source, R.id.ViewPager_relative, "field 'ViewPagerRelative'");
    target.ViewPagerRelative = finder.castView(view, R.id.ViewPager_relative, "field 'ViewPagerRelative'");
    view = finder.findRequiredView(source, R.id.messageCircle, "field 'messageCircle'");
    target.messageCircle = view;
    // This id comes from the io.rong.callkit R class, not the app's own, so the banner layout must
    // contain a view with that library's name id or binding fails.
    view = finder.findRequiredView(source, io.rong.callkit.R.id.name, "field 'name'");
    target.name = finder.castView(view, io.rong.callkit.R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.cffViewPager = null;
    target.cffRadiogroup = null;
    target.ViewPagerRelative = null;
    target.messageCircle = null;
    target.name = null;
  }
}
