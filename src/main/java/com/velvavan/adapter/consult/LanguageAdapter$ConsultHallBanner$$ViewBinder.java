/*
 * Binds the banner row's pager and dot group by resource id into the holder's fields and nulls
 * them on unbind; the banner's show method relies on both being set, and a missing id or a view of
 * another type makes bind throw.
 */
package com.velvavan.adapter.consult;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.obbevio.view.sample.AbInnerViewPager;
import com.velvavan.velvavan.R;

public class LanguageAdapter$ConsultHallBanner$$ViewBinder<T extends LanguageAdapter.ConsultHallBanner> implements ButterKnife.ViewBinder<T> {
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
