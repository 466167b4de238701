/*
 * Wires the twelve view fields of the adapter's header holder, patentViewHoudler, to views in its
 * layout, and releases them in unbind. Each field is fetched from source with findRequiredView,
 * which throws and names the quoted field when the id is absent. castView then converts it to the
 * type the field declares.
 */
package com.velvavan.adapter.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class QuestionDetailAdapter$patentViewHoudler$$ViewBinder<T extends QuestionDetailAdapter.patentViewHoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the header item view passed to ButterKnife.bind in the holder constructor; every one
   * of the twelve ids must exist in that layout, or binding stops with an exception at the first
   * missing one.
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
    view = finder.findRequiredView(source, R.id.questain_liner, "field 'questain_liner'");
    target.questain_liner = finder.castView(view, R.id.questain_liner, "field 'questain_liner'");
    view = finder.findRequiredView(source, R.id.question_detail_content_TV, "field 'questionDetailContentTV'");
    target.questionDetailContentTV = finder.castView(view, R.id.question_detail_content_TV, "field 'questionDetailContentTV'");
    view = finder.findRequiredView(source, R.id.dianzan_num_TV, "field 'dianzanNumTV'");
    target.dianzanNumTV = finder.castView(view, R.id.dianzan_num_TV, "field 'dianzanNumTV'");
    view = finder.findRequiredView(source, R.id.message_num_TV, "field 'messageNumTV'");
    target.messageNumTV = finder.castView(view, R.id.message_num_TV, "field 'messageNumTV'");
    view = finder.findRequiredView(source, R.id.zanrelative, "field 'zanrelative'");
    target.zanrelative = finder.castView(view, R.id.zanrelative, "field 'zanrelative'");
    view = finder.findRequiredView(source, R.id.question_detail_Linear, "field 'questionDetailLinear'");
    target.questionDetailLinear = finder.castView(view, R.id.question_detail_Linear, "field 'questionDetailLinear'");
    // The same id question_head_relative is cast to LinearLayout here because that is this
    // holder's field type, while the comment-row holder casts it to RelativeLayout; the view in
    // each layout has to match its own holder's type or castView fails.
    view = finder.findRequiredView(source, R.id.question_head_relative, "field 'questionHeadRelative'");
    target.questionHeadRelative = finder.castView(view, R.id.question_head_relative, "field 'questionHeadRelative'");
    view = finder.findRequiredView(source, R.id.add_animator, "field 'add_animator'");
    target.add_animator = finder.castView(view, R.id.add_animator, "field 'add_animator'");
  }

  /**
   * Nulls the same twelve fields that bind set, so keep the two lists in step when adding or
   * removing a binding.
   */
  @Override public void unbind(T target) {
    target.questionHeadIV = null;
    target.sexImage = null;
    target.questinListNameTV = null;
    target.schoolName = null;
    target.questain_liner = null;
    target.questionDetailContentTV = null;
    target.dianzanNumTV = null;
    target.messageNumTV = null;
    target.zanrelative = null;
    target.questionDetailLinear = null;
    target.questionHeadRelative = null;
    target.add_animator = null;
  }
}
