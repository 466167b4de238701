/*
 * Copies the views of StudyAbroadProgramsDetailActivity's layout into its seventeen bound fields
 * and clears them again. bind finds each id through the Finder, casting where the field is typed
 * narrower than View, and unbind nulls the same fields. Every lookup is required, so bind fails if
 * the layout lacks any of these ids.
 */
package com.velvavan.activity.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class StudyAbroadProgramsDetailActivity$$ViewBinder<T extends com.velvavan.activity.consult.StudyAbroadProgramsDetailActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The single local is overwritten by each lookup after the previous view has been stored.
		View view;
		// titleSystembar1 is a plain View, so it needs no cast; include_bottom_View below is
		// handled the same way.
		view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
		target.titleSystembar1 = view;
		// findRequiredView throws when the id is absent, naming the quoted field in its message.
		view = finder.findRequiredView(source, R.id.content_header_left_img,
				"field 'contentHeaderLeftImg'");
		target.contentHeaderLeftImg = finder.castView(view,
				R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
		view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
		target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
		view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
		// castView checks the found view against the field's declared type, here RelativeLayout,
		// and reports the id and field name on a mismatch.
		target.titleSystembar = finder.castView(view,
				R.id.title_systembar, "field 'titleSystembar'");
		view = finder.findRequiredView(source, R.id.content_TV, "field 'contentTV'");
		target.contentTV = finder.castView(view, R.id.content_TV, "field 'contentTV'");
		view = finder.findRequiredView(source, R.id.all_country_image, "field 'allCountryImage'");
		target.allCountryImage = finder.castView(view,
				R.id.all_country_image, "field 'allCountryImage'");
		view = finder.findRequiredView(source, R.id.programs_name_TV, "field 'programsNameTV'");
		target.programsNameTV = finder.castView(view,
				R.id.programs_name_TV, "field 'programsNameTV'");
		view = finder.findRequiredView(source, R.id.recruit_name_TV, "field 'recruitNameTV'");
		target.recruitNameTV = finder.castView(view, R.id.recruit_name_TV, "field 'recruitNameTV'");
		view = finder.findRequiredView(source, R.id.recruit_TV, "field 'recruitTV'");
		target.recruitTV = finder.castView(view, R.id.recruit_TV, "field 'recruitTV'");
		view = finder.findRequiredView(source, R.id.time_name_TV, "field 'timeNameTV'");
		target.timeNameTV = finder.castView(view, R.id.time_name_TV, "field 'timeNameTV'");
		view = finder.findRequiredView(source, R.id.time_TV, "field 'timeTV'");
		target.timeTV = finder.castView(view, R.id.time_TV, "field 'timeTV'");
		view = finder.findRequiredView(source, R.id.subsidy_name_TV, "field 'subsidyNameTV'");
		target.subsidyNameTV = finder.castView(view,
				R.id.subsidy_name_TV, "field 'subsidyNameTV'");
		view = finder.findRequiredView(source, R.id.subsidy_TV, "field 'subsidyTV'");
		target.subsidyTV = finder.castView(view, R.id.subsidy_TV, "field 'subsidyTV'");
		view = finder.findRequiredView(source, R.id.studyadapter, "field 'studyadapter'");
		// The field studyadapter is declared as a LinearLayout, so castView returns that type.
		target.studyadapter = finder.castView(view,
				R.id.studyadapter, "field 'studyadapter'");
		view = finder.findRequiredView(source, R.id.study_detail_TV, "field 'studyDetailTV'");
		target.studyDetailTV = finder.castView(view,
				R.id.study_detail_TV, "field 'studyDetailTV'");
		view = finder.findRequiredView(source, R.id.include_bottom_View, "field 'include_bottom_View'");
		target.include_bottom_View = view;
		view = finder.findRequiredView(source, R.id.study_image, "field 'study_image'");
		target.study_image = finder.castView(view,
				R.id.study_image, "field 'study_image'");
	}

	@Override
	public void unbind(T target) {
		// After these assignments the activity no longer refers to its views, and any later read
		// of these fields returns null.
		target.titleSystembar1 = null;
		target.contentHeaderLeftImg = null;
		target.consultTV = null;
		target.titleSystembar = null;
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
		target.studyDetailTV = null;
		target.include_bottom_View = null;
		target.study_image =null;
	}
}
