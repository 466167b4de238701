/*
 * Binds each view field of the question list row holder from a source view through the ButterKnife
 * Finder, and clears those fields again on unbind. Each field is looked up by resource id as a
 * required view and cast to the field's declared type. bind must run before the holder reads its
 * fields, and after unbind every field is null.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;

/**
 * The type bound of T lets bind and unbind write the package-private fields of any
 * QuestionListViewHoudler.
 */
public class QuestionListAdapter$QuestionListViewHoudler$$ViewBinder<T extends QuestionListAdapter.QuestionListViewHoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field declaration order. The quoted string names the field in the error that
   * findRequiredView raises when the id is absent from source.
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
    view = finder.findRequiredView(source, R.id.question_list_content_TV, "field 'questionListContentTV'");
    target.questionListContentTV = finder.castView(view, R.id.question_list_content_TV, "field 'questionListContentTV'");
    view = finder.findRequiredView(source, R.id.question_time_TV, "field 'questionTimeTV'");
    target.questionTimeTV = finder.castView(view, R.id.question_time_TV, "field 'questionTimeTV'");
    view = finder.findRequiredView(source, R.id.dianzan_num_TV, "field 'dianzanNumTV'");
    target.dianzanNumTV = finder.castView(view, R.id.dianzan_num_TV, "field 'dianzanNumTV'");
    view = finder.findRequiredView(source, R.id.message_num_TV, "field 'messageNumTV'");
    target.messageNumTV = finder.castView(view, R.id.message_num_TV, "field 'messageNumTV'");
    view = finder.findRequiredView(source, R.id.image_head_linear, "field 'imageHeadLinear'");
    target.imageHeadLinear = finder.castView(view, R.id.image_head_linear, "field 'imageHeadLinear'");
    // questionlist_adapter is declared as a plain View, so the found view is assigned without a
    // castView step.
    view = finder.findRequiredView(source, R.id.questionlist_adapter, "field 'questionlist_adapter'");
    target.questionlist_adapter = view;
    view = finder.findRequiredView(source, R.id.questain_Image_liner, "field 'questain_Image_liner'");
    target.questain_Image_liner = finder.castView(view, R.id.questain_Image_liner, "field 'questain_Image_liner'");
    view = finder.findRequiredView(source, R.id.add_animator, "field 'add_animator'");
    target.add_animator = finder.castView(view, R.id.add_animator, "field 'add_animator'");
  }

  /**
   * Nulls every field that bind set, so the holder keeps no references to the views of a released
   * layout.
   */
  @Override public void unbind(T target) {
    target.questionHeadIV = null;
    target.sexImage = null;
    target.questinListNameTV = null;
    target.schoolName = null;
    target.questionListContentTV = null;
    target.questionTimeTV = null;
    target.dianzanNumTV = null;
    target.messageNumTV = null;
    target.imageHeadLinear = null;
    target.questionlist_adapter = null;
    target.questain_Image_liner = null;
    target.add_animator = null;
  }
}
