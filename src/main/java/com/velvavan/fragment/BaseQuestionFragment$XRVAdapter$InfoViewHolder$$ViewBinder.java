/*
 * Fills the thirteen view fields of a question-list row holder from the row layout, looking each
 * up by its id in the source and casting it to the field's type. bind has to run before any of the
 * holder's fields are read, since onBindViewHolder in BaseQuestionFragment uses several of them.
 * unbind sets every field back to null.
 */
package com.velvavan.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.my.TagsLayout;
import com.velvavan.velvavan.R;

public class BaseQuestionFragment$XRVAdapter$InfoViewHolder$$ViewBinder<T extends BaseQuestionFragment.XRVAdapter.InfoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is required: findRequiredView throws when the id is absent from the row layout, and
   * the description string names the field in that error. A layout change that drops or renames an
   * id therefore fails when the holder is created, not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_base_head, "field 'civ_base_head'");
    target.civ_base_head = finder.castView(view, R.id.civ_base_head, "field 'civ_base_head'");
    view = finder.findRequiredView(source, R.id.civ_base_sex, "field 'civ_base_sex'");
    target.civ_base_sex = finder.castView(view, R.id.civ_base_sex, "field 'civ_base_sex'");
    view = finder.findRequiredView(source, R.id.tv_base_name, "field 'tv_base_name'");
    target.tv_base_name = finder.castView(view, R.id.tv_base_name, "field 'tv_base_name'");
    view = finder.findRequiredView(source, R.id.tv_base_time, "field 'tv_base_time'");
    target.tv_base_time = finder.castView(view, R.id.tv_base_time, "field 'tv_base_time'");
    view = finder.findRequiredView(source, R.id.tv_base_school, "field 'tv_base_school'");
    target.tv_base_school = finder.castView(view, R.id.tv_base_school, "field 'tv_base_school'");
    view = finder.findRequiredView(source, R.id.tv_base_question, "field 'tv_base_question'");
    target.tv_base_question = finder.castView(view, R.id.tv_base_question, "field 'tv_base_question'");
    view = finder.findRequiredView(source, R.id.tv_base_watchman, "field 'tv_base_watchman'");
    target.tv_base_watchman = finder.castView(view, R.id.tv_base_watchman, "field 'tv_base_watchman'");
    // tag_question is cast to TagsLayout, the container that initTagView clears and refills with
    // one text view per tag.
    view = finder.findRequiredView(source, R.id.tag_question, "field 'tag_question'");
    target.tag_question = finder.castView(view, R.id.tag_question, "field 'tag_question'");
    view = finder.findRequiredView(source, R.id.civ_base_one, "field 'civ_base_one'");
    target.civ_base_one = finder.castView(view, R.id.civ_base_one, "field 'civ_base_one'");
    view = finder.findRequiredView(source, R.id.civ_base_two, "field 'civ_base_two'");
    target.civ_base_two = finder.castView(view, R.id.civ_base_two, "field 'civ_base_two'");
    view = finder.findRequiredView(source, R.id.civ_base_three, "field 'civ_base_three'");
    target.civ_base_three = finder.castView(view, R.id.civ_base_three, "field 'civ_base_three'");
    view = finder.findRequiredView(source, R.id.tv_base_number, "field 'tv_base_number'");
    target.tv_base_number = finder.castView(view, R.id.tv_base_number, "field 'tv_base_number'");
    view = finder.findRequiredView(source, R.id.ll_base_toquestion, "field 'll_base_toquestion'");
    target.ll_base_toquestion = finder.castView(view, R.id.ll_base_toquestion, "field 'll_base_toquestion'");
  }

  /**
   * Covers the same thirteen fields as bind, so a field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.civ_base_head = null;
    target.civ_base_sex = null;
    target.tv_base_name = null;
    target.tv_base_time = null;
    target.tv_base_school = null;
    target.tv_base_question = null;
    target.tv_base_watchman = null;
    target.tag_question = null;
    target.civ_base_one = null;
    target.civ_base_two = null;
    target.civ_base_three = null;
    target.tv_base_number = null;
    target.ll_base_toquestion = null;
  }
}
