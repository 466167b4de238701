/*
 * Looks up the banner row's pager and dot container in the item view, stores them in a
 * ConsultHallBanner, and nulls both on unbind. The holder's constructor resizes the pager right
 * after this binding runs.
 */
package com.velvavan.adapter.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class ConsultHallFragmentAdapter$ConsultHallBanner$$ViewBinder<T extends ConsultHallFragmentAdapter.ConsultHallBanner> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The layout must hold an AbInnerViewPager under this id, since castView converts to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.title_view_pager, "field 'titleViewPager'");
        target.titleViewPager = finder.castView(view, R.id.title_view_pager, "field 'titleViewPager'");
        view = finder.findRequiredView(source, R.id.title_adapter_radiogroup, "field 'titleAdapterRadiogroup'");
        target.titleAdapterRadiogroup = finder.castView(view, R.id.title_adapter_radiogroup, "field 'titleAdapterRadiogroup'");
    }

    @Override
    public void unbind(T target) {
        target.titleViewPager = null;
        target.titleAdapterRadiogroup = null;
    }
}
