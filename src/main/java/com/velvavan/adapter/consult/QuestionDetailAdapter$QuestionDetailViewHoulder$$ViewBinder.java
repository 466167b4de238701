/*
 * Wires the nine view fields of a QuestionDetailAdapter comment-row holder to views in its layout,
 * and clears them again. bind looks up each id in source through ButterKnife's findRequiredView,
 * which throws and names the quoted field when the layout has no such id. castView then turns that
 * view into the field's declared type, and unbind sets the same nine fields back to null.
 */
package com.velvavan.adapter.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class QuestionDetailAdapter$QuestionDetailViewHoulder$$ViewBinder<T extends QuestionDetailAdapter.QuestionDetailViewHoulder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind(this, itemView) in the holder's constructor, so source is the
   * inflated row view and target is the holder itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_head_IV, "field 'questionHeadIV'");
    target.questionHeadIV = finder.castView(view, R.id.question_head_IV, "field 'questionHeadIV'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.questin_list_name_TV, "field 'questinListNameTV'");
    target.questinListNameTV = finder.castView(view, R.id.questin_list_name_TV, "field 'questinListNameTV'");
    view = finder.findRequiredView(source, R.id.school_name, "field 'schoolName'");
    target.schoolName = finder.castView(view, R.id.school_name, "field 'schoolName'");
    view = finder.findRequiredView(source, R.id.question_head_relative, "field 'questionHeadRelative'");
    target.questionHeadRelative = finder.castView(view, R.id.question_head_relative, "field 'questionHeadRelative'");
    view = finder.findRequiredView(source, R.id.question_detail_TV, "field 'questionDetailTV'");
    target.questionDetailTV = finder.castView(view, R.id.question_detail_TV, "field 'questionDetailTV'");
    view = finder.findRequiredView(source, R.id.question_detail_time_TV, "field 'questionDetailTimeTV'");
    target.questionDetailTimeTV = finder.castView(view, R.id.question_detail_time_TV, "field 'questionDetailTimeTV'");
    view = finder.findRequiredView(source, R.id.googat_TV, "field 'googat_TV'");
    target.googat_TV = finder.castView(view, R.id.googat_TV, "field 'googat_TV'");
    view = finder.findRequiredView(source, R.id.add_animator, "field 'add_animator'");
    target.add_animator = finder.castView(view, R.id.add_animator, "field 'add_animator'");
  }

  /**
   * Must null exactly the fields that bind assigns; a field added to bind but left out here keeps
   * its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.questionHeadIV = null;
    target.sexImage = null;
    target.questinListNameTV = null;
    target.schoolName = null;
    target.questionHeadRelative = null;
    target.questionDetailTV = null;
    target.questionDetailTimeTV = null;
    target.googat_TV = null;
    target.add_animator = null;
  }
}
