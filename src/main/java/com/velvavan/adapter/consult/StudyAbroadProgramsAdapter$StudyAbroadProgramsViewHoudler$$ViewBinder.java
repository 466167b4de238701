/*
 * Fills the twelve view fields of a study-abroad program row holder from its inflated layout, and
 * clears them again. The holder's constructor calls ButterKnife.bind, which runs bind with the
 * item view as the source. Each field is looked up by its resource id, cast to the field's type
 * and stored on the target. Later, unbind sets the same fields back to null.
 */
package com.velvavan.adapter.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

/**
 * The type parameter lets the binder work on the holder or any subclass of it, since it only
 * touches fields that the holder declares.
 */
public class StudyAbroadProgramsAdapter$StudyAbroadProgramsViewHoudler$$ViewBinder<T extends StudyAbroadProgramsAdapter.StudyAbroadProgramsViewHoudler>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field in that failure. A removed or renamed layout id therefore shows up as a bind
        // error rather than as a null field later on.
        view = finder.findRequiredView(source, R.id.content_TV, "field 'contentTV'");
        target.contentTV = finder.castView(view, R.id.content_TV, "field 'contentTV'");
        view = finder.findRequiredView(source, R.id.all_country_image, "field 'allCountryImage'");
        target.allCountryImage = finder.castView(view, R.id.all_country_image, "field 'allCountryImage'");
        view = finder.findRequiredView(source, R.id.programs_name_TV, "field 'programsNameTV'");
        target.programsNameTV = finder.castView(view, R.id.programs_name_TV, "field 'programsNameTV'");
        view = finder.findRequiredView(source, R.id.recruit_name_TV, "field 'recruitNameTV'");
        target.recruitNameTV = finder.castView(view, R.id.recruit_name_TV, "field 'recruitNameTV'");
        view = finder.findRequiredView(source, R.id.recruit_TV, "field 'recruitTV'");
        target.recruitTV = finder.castView(view, R.id.recruit_TV, "field 'recruitTV'");
        view = finder.findRequiredView(source, R.id.time_name_TV, "field 'timeNameTV'");
        target.timeNameTV = finder.castView(view, R.id.time_name_TV, "field 'timeNameTV'");
        view = finder.findRequiredView(source, R.id.time_TV, "field 'timeTV'");
        target.timeTV = finder.castView(view, R.id.time_TV, "field 'timeTV'");
        view = finder.findRequiredView(source, R.id.subsidy_name_TV, "field 'subsidyNameTV'");
        target.subsidyNameTV = finder.castView(view, R.id.subsidy_name_TV, "field 'subsidyNameTV'");
        view = finder.findRequiredView(source, R.id.subsidy_TV, "field 'subsidyTV'");
        target.subsidyTV = finder.castView(view, R.id.subsidy_TV, "field 'subsidyTV'");
        view = finder.findRequiredView(source, R.id.studyadapter, "field 'studyadapter'");
        target.studyadapter = finder.castView(view, R.id.studyadapter, "field 'studyadapter'");
        view = finder.findRequiredView(source, R.id.study_image, "field 'study_image'");
        target.study_image = finder.castView(view, R.id.study_image, "field 'study_image'");
        // include_bottom_View is a plain View, so the found view is stored directly, with no
        // castView step.
        view = finder.findRequiredView(source, R.id.include_bottom_View, "field 'include_bottom_View'");
        target.include_bottom_View = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the holder's references to the row's views, so they are
        // not held after unbinding.
        target.contentTV = null;
        target.allCountryImage = null;
        target.programsNameTV = null;
        target.recruitNameTV = null;
        target.recruitTV = null;
        target.timeNameTV = null;
        target.timeTV = null;
        target.subsidyNameTV = null;
        target.subsidyTV = null;
        target.studyadapter = null;
        target.study_image = null;
        target.include_bottom_View = null;
    }
}
