/*
 * Copies views from the inflated activity layout into the activity's bound fields, and clears them
 * again when unbinding. bind looks up each id through the finder, which reports the quoted field
 * description if the view is missing, then casts the view to the field's declared type. unbind
 * nulls the same ten fields, so the activity stops holding view references.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

public class StudyAbroadProgramsActivity$$ViewBinder<T extends com.velvavan.activity.StudyAbroadProgramsActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// titleSystembar1 and studyactivity are declared as plain View, so the found view is
		// stored directly without castView.
		View view; view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");target.titleSystembar1 = view;
		view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
		view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
		view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
		view = finder.findRequiredView(source, R.id.all_country_TV, "field 'allCountryTV'");target.allCountryTV = finder.castView(view, R.id.all_country_TV, "field 'allCountryTV'");
		view = finder.findRequiredView(source, R.id.all_country_linear, "field 'allCountryLinear'");target.allCountryLinear = finder.castView(view, R.id.all_country_linear, "field 'allCountryLinear'");
		view = finder.findRequiredView(source, R.id.all_programs_TV, "field 'allProgramsTV'");target.allProgramsTV = finder.castView(view, R.id.all_programs_TV, "field 'allProgramsTV'");
		view = finder.findRequiredView(source, R.id.all_programs_linear, "field 'allProgramsLinear'");target.allProgramsLinear = finder.castView(view, R.id.all_programs_linear, "field 'allProgramsLinear'");
		view = finder.findRequiredView(source, R.id.study_xrecycleview, "field 'studyXrecycleview'");target.studyXrecycleview = finder.castView(view, R.id.study_xrecycleview, "field 'studyXrecycleview'");
		view = finder.findRequiredView(source, R.id.studyactivity, "field 'studyactivity'");target.studyactivity = view;
	}

	/**
	 * Must clear exactly the fields that bind sets; a field bound above but not nulled here would
	 * keep its view referenced after unbinding.
	 */
	@Override
	public void unbind(T target)
	{
		target.titleSystembar1 = null;
		target.contentHeaderLeftImg = null;
		target.consultTV = null;
		target.titleSystembar = null;
		target.allCountryTV = null;
		target.allCountryLinear = null;
		target.allProgramsTV = null;
		target.allProgramsLinear = null;
		target.studyXrecycleview = null;
		target.studyactivity = null;
	}
}
