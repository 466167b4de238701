/*
 * Binds the question-detail screen's twelve view fields by layout id and clears them again. bind
 * looks up each required view in source, casts it to the field's type and assigns it on the
 * target. ButterKnife's finder throws if a view is missing or has the wrong type, and the quoted
 * field description names the field in that error. unbind sets the same twelve fields to null, so
 * the target stops holding the views. bind must run after the layout is set, and unbind undoes
 * exactly what bind assigned.
 */
package com.velvavan.activity.consult;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;
import com.rockerhieu.emojicon.EmojiconEditText;

public class QuestionDetailActivity$$ViewBinder<T extends QuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 and question_relative are declared as plain View, so they are assigned
    // without a cast; every other field goes through castView.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = (ImageView) finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = (TextView) finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = (TextView) finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = (RelativeLayout) finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.question_detail_recycleview, "field 'questionDetailRecycleview'");
    target.questionDetailRecycleview = (XRecyclerView) finder.castView(view, R.id.question_detail_recycleview, "field 'questionDetailRecycleview'");
    // The layout id, not the field name, picks the view: detail_inputpl fills commentInputpl, and
    // questionmojicons fills commentemojicons.
    view = finder.findRequiredView(source, R.id.detail_inputpl, "field 'commentInputpl'");
    target.commentInputpl = (EmojiconEditText) finder.castView(view, R.id.detail_inputpl, "field 'commentInputpl'");
    view = finder.findRequiredView(source, R.id.expre_iamge, "field 'expreIamge'");
    target.expreIamge = (ImageView) finder.castView(view, R.id.expre_iamge, "field 'expreIamge'");
    view = finder.findRequiredView(source, R.id.questionmojicons, "field 'commentemojicons'");
    target.commentemojicons = (FrameLayout) finder.castView(view, R.id.questionmojicons, "field 'commentemojicons'");
    view = finder.findRequiredView(source, R.id.bottom_rela, "field 'bottomRela'");
    target.bottomRela = (LinearLayout) finder.castView(view, R.id.bottom_rela, "field 'bottomRela'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'more_IV'");
    target.more_IV = (ImageView) finder.castView(view, R.id.more_IV, "field 'more_IV'");
    view = finder.findRequiredView(source, R.id.question_relative, "field 'question_relative'");
    target.question_relative = view;
  }

  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind set them; only the target's references are
    // dropped, and the views themselves are left as they are.
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.titleSystembar = null;
    target.questionDetailRecycleview = null;
    target.commentInputpl = null;
    target.expreIamge = null;
    target.commentemojicons = null;
    target.bottomRela = null;
    target.more_IV = null;
    target.question_relative = null;
  }
}
