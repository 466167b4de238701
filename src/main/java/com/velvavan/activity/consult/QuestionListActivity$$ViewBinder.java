/*
 * Connects the question-list screen's eight view fields to its layout and clears them again. bind
 * looks up each id in source through the Finder and casts the view to the field's type.
 * findRequiredView fails if an id is not found, so every view must be present in the layout.
 * unbind sets the same eight fields back to null, so it must come after bind and before the
 * screen's views are used again.
 */
package com.velvavan.activity.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

public class QuestionListActivity$$ViewBinder<T extends com.velvavan.activity.consult.QuestionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 is declared as a plain View, so this field is assigned without a castView
    // step.
    view = (View) finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = (View) finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = (ImageView) finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = (View) finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = (TextView) finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = (View) finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = (TextView) finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = (View) finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = (RelativeLayout) finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = (View) finder.findRequiredView(source, R.id.question_new_time_TV, "field 'questionNewTimeTV'");
    target.questionNewTimeTV = (TextView) finder.castView(view, R.id.question_new_time_TV, "field 'questionNewTimeTV'");
    view = (View) finder.findRequiredView(source, R.id.question_person_num_TV, "field 'questionPersonNumTV'");
    target.questionPersonNumTV = (TextView) finder.castView(view, R.id.question_person_num_TV, "field 'questionPersonNumTV'");
    view = (View) finder.findRequiredView(source, R.id.qustion_xrecycleview, "field 'qustionXrecycleview'");
    target.qustionXrecycleview = (XRecyclerView) finder.castView(view, R.id.qustion_xrecycleview, "field 'qustionXrecycleview'");
  }

  @Override
  public void unbind(T target) {
    // Releasing each view reference set in bind lets the target stop holding the layout's views.
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.titleSystembar = null;
    target.questionNewTimeTV = null;
    target.questionPersonNumTV = null;
    target.qustionXrecycleview = null;
  }
}
