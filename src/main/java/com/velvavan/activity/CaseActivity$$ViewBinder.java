/*
 * Connects CaseActivity's view fields to the views of its layout, and later releases them.
 * ButterKnife.bind(CaseActivity.this) in onCreate resolves to this binder and calls bind with the
 * activity as both target and source, after setContentView has run. For each id, bind looks up the
 * view under source, casts it to the field's declared type and assigns it. unbind sets those same
 * fields back to null, so any later code touching them has to check for null, as CaseActivity's
 * Handler does for btnToTop. The ids here and the @Bind annotations in CaseActivity have to stay
 * in step.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.my.ObservableScrollView;
import com.velvavan.velvavan.R;

/**
 * The type parameter lets one binder serve CaseActivity or any subclass, always writing into
 * fields declared on CaseActivity.
 */
public class CaseActivity$$ViewBinder<T extends CaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched. findRequiredView throws if an id is absent, and
   * castView throws if the view is not of the field's type; the quoted field name appears in the
   * error text. Lookups run in field order and stop at the first failure, leaving the later fields
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    // Each remaining pair repeats one pattern: find the view by id, then cast it into the declared
    // type of the field named in the description string.
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.school_image, "field 'schoolImage'");
    target.schoolImage = finder.castView(view, R.id.school_image, "field 'schoolImage'");
    view = finder.findRequiredView(source, R.id.school_C_name_TV, "field 'schoolCNameTV'");
    target.schoolCNameTV = finder.castView(view, R.id.school_C_name_TV, "field 'schoolCNameTV'");
    view = finder.findRequiredView(source, R.id.school_I_name_TV, "field 'schoolINameTV'");
    target.schoolINameTV = finder.castView(view, R.id.school_I_name_TV, "field 'schoolINameTV'");
    view = finder.findRequiredView(source, R.id.case_I_TV, "field 'caseITV'");
    target.caseITV = finder.castView(view, R.id.case_I_TV, "field 'caseITV'");
    view = finder.findRequiredView(source, R.id.case_C_TV, "field 'caseCTV'");
    target.caseCTV = finder.castView(view, R.id.case_C_TV, "field 'caseCTV'");
    view = finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'");
    target.imageView4 = finder.castView(view, R.id.imageView4, "field 'imageView4'");
    view = finder.findRequiredView(source, R.id.case_student_message_TV, "field 'caseStudentMessageTV'");
    target.caseStudentMessageTV = finder.castView(view, R.id.case_student_message_TV, "field 'caseStudentMessageTV'");
    view = finder.findRequiredView(source, R.id.case_student_name_TV, "field 'caseStudentNameTV'");
    target.caseStudentNameTV = finder.castView(view, R.id.case_student_name_TV, "field 'caseStudentNameTV'");
    view = finder.findRequiredView(source, R.id.case_graduate_school_TV, "field 'caseGraduateSchoolTV'");
    target.caseGraduateSchoolTV = finder.castView(view, R.id.case_graduate_school_TV, "field 'caseGraduateSchoolTV'");
    view = finder.findRequiredView(source, R.id.case_major_TV, "field 'caseMajorTV'");
    target.caseMajorTV = finder.castView(view, R.id.case_major_TV, "field 'caseMajorTV'");
    view = finder.findRequiredView(source, R.id.condition_TV, "field 'conditionTV'");
    target.conditionTV = finder.castView(view, R.id.condition_TV, "field 'conditionTV'");
    view = finder.findRequiredView(source, R.id.apply_for_TV, "field 'applyForTV'");
    target.applyForTV = finder.castView(view, R.id.apply_for_TV, "field 'applyForTV'");
    view = finder.findRequiredView(source, R.id.enroll_school_name_TV, "field 'enrollSchoolNameTV'");
    target.enrollSchoolNameTV = finder.castView(view, R.id.enroll_school_name_TV, "field 'enrollSchoolNameTV'");
    view = finder.findRequiredView(source, R.id.case_detail_TV, "field 'caseDetailTV'");
    target.caseDetailTV = finder.castView(view, R.id.case_detail_TV, "field 'caseDetailTV'");
    view = finder.findRequiredView(source, R.id.case_content_TV, "field 'caseContentTV'");
    target.caseContentTV = finder.castView(view, R.id.case_content_TV, "field 'caseContentTV'");
    view = finder.findRequiredView(source, R.id.case_adviser_TV, "field 'caseAdviserTV'");
    target.caseAdviserTV = finder.castView(view, R.id.case_adviser_TV, "field 'caseAdviserTV'");
    view = finder.findRequiredView(source, R.id.case_iv_icon, "field 'caseIvIcon'");
    target.caseIvIcon = finder.castView(view, R.id.case_iv_icon, "field 'caseIvIcon'");
    view = finder.findRequiredView(source, R.id.teacher_name_TV, "field 'teacherNameTV'");
    target.teacherNameTV = finder.castView(view, R.id.teacher_name_TV, "field 'teacherNameTV'");
    view = finder.findRequiredView(source, R.id.adviser_TV, "field 'adviserTV'");
    target.adviserTV = finder.castView(view, R.id.adviser_TV, "field 'adviserTV'");
    view = finder.findRequiredView(source, R.id.case_year_TV, "field 'caseYearTV'");
    target.caseYearTV = finder.castView(view, R.id.case_year_TV, "field 'caseYearTV'");
    view = finder.findRequiredView(source, R.id.person_num_TV, "field 'personNumTV'");
    target.personNumTV = finder.castView(view, R.id.person_num_TV, "field 'personNumTV'");
    view = finder.findRequiredView(source, R.id.case_succes_TV, "field 'caseSuccesTV'");
    target.caseSuccesTV = finder.castView(view, R.id.case_succes_TV, "field 'caseSuccesTV'");
    view = finder.findRequiredView(source, R.id.good_at_TV, "field 'goodAtTV'");
    target.goodAtTV = finder.castView(view, R.id.good_at_TV, "field 'goodAtTV'");
    view = finder.findRequiredView(source, R.id.btn_to_top, "field 'btnToTop'");
    target.btnToTop = finder.castView(view, R.id.btn_to_top, "field 'btnToTop'");
    // case_scroll must be the custom ObservableScrollView, because CaseActivity registers its
    // scroll callback on it right after binding.
    view = finder.findRequiredView(source, R.id.case_scroll, "field 'case_scroll'");
    target.case_scroll = finder.castView(view, R.id.case_scroll, "field 'case_scroll'");
  }

  /**
   * Clears all 28 fields that bind assigns, so the activity no longer holds the views; a field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleSystembar = null;
    target.schoolImage = null;
    target.schoolCNameTV = null;
    target.schoolINameTV = null;
    target.caseITV = null;
    target.caseCTV = null;
    target.imageView4 = null;
    target.caseStudentMessageTV = null;
    target.caseStudentNameTV = null;
    target.caseGraduateSchoolTV = null;
    target.caseMajorTV = null;
    target.conditionTV = null;
    target.applyForTV = null;
    target.enrollSchoolNameTV = null;
    target.caseDetailTV = null;
    target.caseContentTV = null;
    target.caseAdviserTV = null;
    target.caseIvIcon = null;
    target.teacherNameTV = null;
    target.adviserTV = null;
    target.caseYearTV = null;
    target.personNumTV = null;
    target.caseSuccesTV = null;
    target.goodAtTV = null;
    target.btnToTop = null;
    target.case_scroll = null;
  }
}
