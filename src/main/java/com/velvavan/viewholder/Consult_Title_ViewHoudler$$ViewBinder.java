/*
 * Binder that ButterKnife.bind uses for Consult_Title_ViewHoudler. It fills the banner pager and
 * the indicator group from the item view by resource id, fails if either is missing or of the
 * wrong type, and clears both fields on unbind.
 */
package com.velvavan.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class Consult_Title_ViewHoudler$$ViewBinder<T extends Consult_Title_ViewHoudler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view_pager, "field 'titleViewPager'");
    target.titleViewPager = finder.castView(view, R.id.title_view_pager, "field 'titleViewPager'");
    view = finder.findRequiredView(source, R.id.title_adapter_radiogroup, "field 'titleAdapterRadiogroup'");
    target.titleAdapterRadiogroup = finder.castView(view, R.id.title_adapter_radiogroup, "field 'titleAdapterRadiogroup'");
  }

  @Override public void unbind(T target) {
    target.titleViewPager = null;
    target.titleAdapterRadiogroup = null;
  }
}
