/*
 * Fills the quick-question holder's fields from its item view: twelve tag labels plus the
 * adviseMoreRelative and quix_linearLayout click areas. unbind clears all fourteen. The holder
 * later puts quixClass1 to quixClass12 into an ordered list and assigns tags by index, so the
 * id-to-field pairing here decides which tag appears in which slot. A layout missing any of these
 * ids makes bind throw, so all twelve slots must exist even when fewer tags arrive.
 */
package com.velvavan.adapter.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class ConsultHallFragmentAdapter$QuixViewHoudler$$ViewBinder<T extends ConsultHallFragmentAdapter.QuixViewHoudler> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per holder, from ButterKnife.bind in the constructor. Recycled rows keep these
     * references, and only their text and listeners change when the row is rebound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Slot 1 receives tags.get(0) in the holder. With five tags, slots 1 to 5 are filled and
        // slots 6 to 12 are left untouched.
        view = finder.findRequiredView(source, R.id.quix_class1, "field 'quixClass1'");
        target.quixClass1 = finder.castView(view, R.id.quix_class1, "field 'quixClass1'");
        view = finder.findRequiredView(source, R.id.quix_class2, "field 'quixClass2'");
        target.quixClass2 = finder.castView(view, R.id.quix_class2, "field 'quixClass2'");
        view = finder.findRequiredView(source, R.id.quix_class3, "field 'quixClass3'");
        target.quixClass3 = finder.castView(view, R.id.quix_class3, "field 'quixClass3'");
        view = finder.findRequiredView(source, R.id.quix_class4, "field 'quixClass4'");
        target.quixClass4 = finder.castView(view, R.id.quix_class4, "field 'quixClass4'");
        view = finder.findRequiredView(source, R.id.quix_class5, "field 'quixClass5'");
        target.quixClass5 = finder.castView(view, R.id.quix_class5, "field 'quixClass5'");
        view = finder.findRequiredView(source, R.id.quix_class6, "field 'quixClass6'");
        target.quixClass6 = finder.castView(view, R.id.quix_class6, "field 'quixClass6'");
        view = finder.findRequiredView(source, R.id.quix_class7, "field 'quixClass7'");
        target.quixClass7 = finder.castView(view, R.id.quix_class7, "field 'quixClass7'");
        view = finder.findRequiredView(source, R.id.quix_class8, "field 'quixClass8'");
        target.quixClass8 = finder.castView(view, R.id.quix_class8, "field 'quixClass8'");
        view = finder.findRequiredView(source, R.id.quix_class9, "field 'quixClass9'");
        target.quixClass9 = finder.castView(view, R.id.quix_class9, "field 'quixClass9'");
        view = finder.findRequiredView(source, R.id.quix_class10, "field 'quixClass10'");
        target.quixClass10 = finder.castView(view, R.id.quix_class10, "field 'quixClass10'");
        view = finder.findRequiredView(source, R.id.quix_class11, "field 'quixClass11'");
        target.quixClass11 = finder.castView(view, R.id.quix_class11, "field 'quixClass11'");
        view = finder.findRequiredView(source, R.id.quix_class12, "field 'quixClass12'");
        target.quixClass12 = finder.castView(view, R.id.quix_class12, "field 'quixClass12'");
        // advise_more_relative is bound as a RelativeLayout and quix_linearLayout as a
        // LinearLayout. The holder uses both only as click targets.
        view = finder.findRequiredView(source, R.id.advise_more_relative, "field 'adviseMoreRelative'");
        target.adviseMoreRelative = finder.castView(view, R.id.advise_more_relative, "field 'adviseMoreRelative'");
        view = finder.findRequiredView(source, R.id.quix_linearLayout, "field 'quix_linearLayout'");
        target.quix_linearLayout = finder.castView(view, R.id.quix_linearLayout, "field 'quix_linearLayout'");
    }

    @Override
    public void unbind(T target) {
        target.quixClass1 = null;
        target.quixClass2 = null;
        target.quixClass3 = null;
        target.quixClass4 = null;
        target.quixClass5 = null;
        target.quixClass6 = null;
        target.quixClass7 = null;
        target.quixClass8 = null;
        target.quixClass9 = null;
        target.quixClass10 = null;
        target.quixClass11 = null;
        target.quixClass12 = null;
        target.adviseMoreRelative = null;
        target.quix_linearLayout = null;
    }
}
