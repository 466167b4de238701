/*
 * Binds SchoolMateFragment's TabLayout and ViewPager fields by looking each id up in source and
 * casting it to the package-private field's type; a missing id fails binding. unbind sets both
 * fields back to null.
 */
package com.velvavan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class SchoolMateFragment$$ViewBinder<T extends com.velvavan.fragment.SchoolMateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_schoolmate_tag, "field 'tb_schoolmate_tag'");
    target.tb_schoolmate_tag = finder.castView(view, R.id.tb_schoolmate_tag, "field 'tb_schoolmate_tag'");
    view = finder.findRequiredView(source, R.id.vp_schoolmate_page, "field 'vp_schoolmate_page'");
    target.vp_schoolmate_page = finder.castView(view, R.id.vp_schoolmate_page, "field 'vp_schoolmate_page'");
  }

  @Override public void unbind(T target) {
    target.tb_schoolmate_tag = null;
    target.vp_schoolmate_page = null;
  }
}
