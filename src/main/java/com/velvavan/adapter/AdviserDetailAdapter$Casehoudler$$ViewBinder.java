/*
 * Attaches each view of the adviser-detail case row to its field on a Casehoudler: bind looks up
 * every id inside the item view and stores the result, and unbind clears the same fields.
 * ButterKnife.bind in the Casehoudler constructor reaches this binder, so every field is filled
 * before showcasehoudler runs. Each lookup goes through findRequiredView, so a layout that lacks
 * one of these ids makes binding fail instead of leaving a null field. castView likewise fails
 * when the found view's class does not match the field's declared type. The quoted field name only
 * appears in those error messages.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class AdviserDetailAdapter$Casehoudler$$ViewBinder<T extends AdviserDetailAdapter.Casehoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the holder's item view. The single variable view is reused for each lookup, so every
   * findRequiredView must be followed by its own assignment before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups search only within source, so each id must be unique inside the case layout for the
    // intended view to be the one found.
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.good_at_TV, "field 'goodAtTV'");
    target.goodAtTV = finder.castView(view, R.id.good_at_TV, "field 'goodAtTV'");
    view = finder.findRequiredView(source, R.id.good_at_content_TV, "field 'goodAtContentTV'");
    target.goodAtContentTV = finder.castView(view, R.id.good_at_content_TV, "field 'goodAtContentTV'");
    view = finder.findRequiredView(source, R.id.organization_TV, "field 'organizationTV'");
    target.organizationTV = finder.castView(view, R.id.organization_TV, "field 'organizationTV'");
    view = finder.findRequiredView(source, R.id.organization_content_TV, "field 'organizationContentTV'");
    target.organizationContentTV = finder.castView(view, R.id.organization_content_TV, "field 'organizationContentTV'");
    // view2 and view3 are declared as plain View, so the found view is stored directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.case_success_TV, "field 'caseSuccessTV'");
    target.caseSuccessTV = finder.castView(view, R.id.case_success_TV, "field 'caseSuccessTV'");
    // The three case blocks follow one pattern: image, applied school, English school name,
    // student line, GPA label and value, score label and value. Some first-block ids have no
    // suffix (success_image1, I_school_name_TV) while later blocks use 12/2 and 13/3, so each id
    // in a new block has to be matched by hand.
    view = finder.findRequiredView(source, R.id.success_image1, "field 'successImage1'");
    target.successImage1 = finder.castView(view, R.id.success_image1, "field 'successImage1'");
    view = finder.findRequiredView(source, R.id.school_name_TV1, "field 'schoolNameTV1'");
    target.schoolNameTV1 = finder.castView(view, R.id.school_name_TV1, "field 'schoolNameTV1'");
    view = finder.findRequiredView(source, R.id.I_school_name_TV, "field 'ISchoolNameTV'");
    target.ISchoolNameTV = finder.castView(view, R.id.I_school_name_TV, "field 'ISchoolNameTV'");
    view = finder.findRequiredView(source, R.id.schoolmate_TV, "field 'schoolmateTV'");
    target.schoolmateTV = finder.castView(view, R.id.schoolmate_TV, "field 'schoolmateTV'");
    view = finder.findRequiredView(source, R.id.gpa_TV, "field 'gpaTV'");
    target.gpaTV = finder.castView(view, R.id.gpa_TV, "field 'gpaTV'");
    view = finder.findRequiredView(source, R.id.GPA_num, "field 'GPANum'");
    target.GPANum = finder.castView(view, R.id.GPA_num, "field 'GPANum'");
    view = finder.findRequiredView(source, R.id.class_name_TV, "field 'classNameTV'");
    target.classNameTV = finder.castView(view, R.id.class_name_TV, "field 'classNameTV'");
    view = finder.findRequiredView(source, R.id.class_name_num_TV, "field 'classNameNumTV'");
    target.classNameNumTV = finder.castView(view, R.id.class_name_num_TV, "field 'classNameNumTV'");
    view = finder.findRequiredView(source, R.id.success_image12, "field 'successImage12'");
    target.successImage12 = finder.castView(view, R.id.success_image12, "field 'successImage12'");
    view = finder.findRequiredView(source, R.id.school_name_TV12, "field 'schoolNameTV12'");
    target.schoolNameTV12 = finder.castView(view, R.id.school_name_TV12, "field 'schoolNameTV12'");
    view = finder.findRequiredView(source, R.id.I_school_name_TV2, "field 'ISchoolNameTV2'");
    target.ISchoolNameTV2 = finder.castView(view, R.id.I_school_name_TV2, "field 'ISchoolNameTV2'");
    view = finder.findRequiredView(source, R.id.schoolmate_TV2, "field 'schoolmateTV2'");
    target.schoolmateTV2 = finder.castView(view, R.id.schoolmate_TV2, "field 'schoolmateTV2'");
    view = finder.findRequiredView(source, R.id.gpa_TV2, "field 'gpaTV2'");
    target.gpaTV2 = finder.castView(view, R.id.gpa_TV2, "field 'gpaTV2'");
    view = finder.findRequiredView(source, R.id.GPA_num2, "field 'GPANum2'");
    target.GPANum2 = finder.castView(view, R.id.GPA_num2, "field 'GPANum2'");
    view = finder.findRequiredView(source, R.id.class_name_TV2, "field 'classNameTV2'");
    target.classNameTV2 = finder.castView(view, R.id.class_name_TV2, "field 'classNameTV2'");
    view = finder.findRequiredView(source, R.id.class_name_num_TV2, "field 'classNameNumTV2'");
    target.classNameNumTV2 = finder.castView(view, R.id.class_name_num_TV2, "field 'classNameNumTV2'");
    view = finder.findRequiredView(source, R.id.success_image13, "field 'successImage13'");
    target.successImage13 = finder.castView(view, R.id.success_image13, "field 'successImage13'");
    view = finder.findRequiredView(source, R.id.school_name_TV13, "field 'schoolNameTV13'");
    target.schoolNameTV13 = finder.castView(view, R.id.school_name_TV13, "field 'schoolNameTV13'");
    view = finder.findRequiredView(source, R.id.I_school_name_TV3, "field 'ISchoolNameTV3'");
    target.ISchoolNameTV3 = finder.castView(view, R.id.I_school_name_TV3, "field 'ISchoolNameTV3'");
    view = finder.findRequiredView(source, R.id.schoolmate_TV3, "field 'schoolmateTV3'");
    target.schoolmateTV3 = finder.castView(view, R.id.schoolmate_TV3, "field 'schoolmateTV3'");
    view = finder.findRequiredView(source, R.id.gpa_TV3, "field 'gpaTV3'");
    target.gpaTV3 = finder.castView(view, R.id.gpa_TV3, "field 'gpaTV3'");
    view = finder.findRequiredView(source, R.id.GPA_num3, "field 'GPANum3'");
    target.GPANum3 = finder.castView(view, R.id.GPA_num3, "field 'GPANum3'");
    view = finder.findRequiredView(source, R.id.class_name_TV3, "field 'classNameTV3'");
    target.classNameTV3 = finder.castView(view, R.id.class_name_TV3, "field 'classNameTV3'");
    view = finder.findRequiredView(source, R.id.class_name_num_TV3, "field 'classNameNumTV3'");
    target.classNameNumTV3 = finder.castView(view, R.id.class_name_num_TV3, "field 'classNameNumTV3'");
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.case_student_TV, "field 'caseStudentTV'");
    target.caseStudentTV = finder.castView(view, R.id.case_student_TV, "field 'caseStudentTV'");
    // These four RelativeLayouts are the containers that showcasehoudler hides and attaches click
    // listeners to. success_rela3 is bound before 1 and 2, which has no effect because each lookup
    // is independent.
    view = finder.findRequiredView(source, R.id.success_rela3, "field 'success_rela3'");
    target.success_rela3 = finder.castView(view, R.id.success_rela3, "field 'success_rela3'");
    view = finder.findRequiredView(source, R.id.success_rela1, "field 'success_rela1'");
    target.success_rela1 = finder.castView(view, R.id.success_rela1, "field 'success_rela1'");
    view = finder.findRequiredView(source, R.id.success_rela2, "field 'success_rela2'");
    target.success_rela2 = finder.castView(view, R.id.success_rela2, "field 'success_rela2'");
    view = finder.findRequiredView(source, R.id.success_Rela, "field 'success_Rela'");
    target.success_Rela = finder.castView(view, R.id.success_Rela, "field 'success_Rela'");
  }

  /**
   * Sets every field bound above back to null, so the holder no longer references the item's
   * views. A field added to bind needs a matching line here, or it keeps its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.consultTV = null;
    target.goodAtTV = null;
    target.goodAtContentTV = null;
    target.organizationTV = null;
    target.organizationContentTV = null;
    target.view2 = null;
    target.caseSuccessTV = null;
    target.successImage1 = null;
    target.schoolNameTV1 = null;
    target.ISchoolNameTV = null;
    target.schoolmateTV = null;
    target.gpaTV = null;
    target.GPANum = null;
    target.classNameTV = null;
    target.classNameNumTV = null;
    target.successImage12 = null;
    target.schoolNameTV12 = null;
    target.ISchoolNameTV2 = null;
    target.schoolmateTV2 = null;
    target.gpaTV2 = null;
    target.GPANum2 = null;
    target.classNameTV2 = null;
    target.classNameNumTV2 = null;
    target.successImage13 = null;
    target.schoolNameTV13 = null;
    target.ISchoolNameTV3 = null;
    target.schoolmateTV3 = null;
    target.gpaTV3 = null;
    target.GPANum3 = null;
    target.classNameTV3 = null;
    target.classNameNumTV3 = null;
    target.view3 = null;
    target.caseStudentTV = null;
    target.success_rela3 = null;
    target.success_rela1 = null;
    target.success_rela2 = null;
    target.success_Rela = null;
  }
}
