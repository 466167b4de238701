/*
 * Fills the seventeen view fields of the PatentViewhoudler header from its inflated layout, and
 * clears them on unbind. The header shows the adviser's details, an EditText for the comment, and
 * three rating bars, each with its own label and container layout. Each field is found by id with
 * findRequiredView and cast to the field's declared class through castView. The string argument
 * names the field in the exception raised when the view is absent or of another type. unbind sets
 * every one of these fields back to null.
 */
package com.velvavan.adapter.consult;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;

public class GveListadapter$PatentViewhoudler$$ViewBinder<T extends GveListadapter.PatentViewhoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * Any view can be found by id under source. Because the lookups are required, a layout that
   * lacks any of these ids fails the whole bind, not just that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.case_iv_icon, "field 'caseIvIcon'");
    target.caseIvIcon = (CircleImageView) finder.castView(view, R.id.case_iv_icon, "field 'caseIvIcon'");
    view = (View) finder.findRequiredView(source, R.id.teacher_name_TV, "field 'teacherNameTV'");
    target.teacherNameTV = (TextView) finder.castView(view, R.id.teacher_name_TV, "field 'teacherNameTV'");
    view = (View) finder.findRequiredView(source, R.id.num_TV, "field 'numTV'");
    target.numTV = (TextView) finder.castView(view, R.id.num_TV, "field 'numTV'");
    view = (View) finder.findRequiredView(source, R.id.case_year_TV, "field 'caseYearTV'");
    target.caseYearTV = (TextView) finder.castView(view, R.id.case_year_TV, "field 'caseYearTV'");
    view = (View) finder.findRequiredView(source, R.id.person_num_TV, "field 'personNumTV'");
    target.personNumTV = (TextView) finder.castView(view, R.id.person_num_TV, "field 'personNumTV'");
    view = (View) finder.findRequiredView(source, R.id.case_succes_TV, "field 'caseSuccesTV'");
    target.caseSuccesTV = (TextView) finder.castView(view, R.id.case_succes_TV, "field 'caseSuccesTV'");
    view = (View) finder.findRequiredView(source, R.id.good_at_TV, "field 'goodAtTV'");
    target.goodAtTV = (TextView) finder.castView(view, R.id.good_at_TV, "field 'goodAtTV'");
    // The comment box is cast to EditText. The adapter later attaches its focus handling and text
    // watcher to this field, so a different widget type here would fail at the cast.
    view = (View) finder.findRequiredView(source, R.id.give_editext, "field 'giveEditext'");
    target.giveEditext = (EditText) finder.castView(view, R.id.give_editext, "field 'giveEditext'");
    view = (View) finder.findRequiredView(source, R.id.give_TA_TV, "field 'giveTATV'");
    target.giveTATV = (TextView) finder.castView(view, R.id.give_TA_TV, "field 'giveTATV'");
    // The three RatingBars (give, reply, answer) are separate fields. The adapter gives each one
    // its own listener, which writes to a different static value.
    view = (View) finder.findRequiredView(source, R.id.give_rationbar, "field 'giveRationbar'");
    target.giveRationbar = (RatingBar) finder.castView(view, R.id.give_rationbar, "field 'giveRationbar'");
    view = (View) finder.findRequiredView(source, R.id.give_relative, "field 'giveRelative'");
    target.giveRelative = (RelativeLayout) finder.castView(view, R.id.give_relative, "field 'giveRelative'");
    view = (View) finder.findRequiredView(source, R.id.reply_TA_TV, "field 'replyTATV'");
    target.replyTATV = (TextView) finder.castView(view, R.id.reply_TA_TV, "field 'replyTATV'");
    view = (View) finder.findRequiredView(source, R.id.reply_rationbar, "field 'replyRationbar'");
    target.replyRationbar = (RatingBar) finder.castView(view, R.id.reply_rationbar, "field 'replyRationbar'");
    view = (View) finder.findRequiredView(source, R.id.reply_relative, "field 'replyRelative'");
    target.replyRelative = (RelativeLayout) finder.castView(view, R.id.reply_relative, "field 'replyRelative'");
    view = (View) finder.findRequiredView(source, R.id.answer_TA_TV, "field 'answerTATV'");
    target.answerTATV = (TextView) finder.castView(view, R.id.answer_TA_TV, "field 'answerTATV'");
    view = (View) finder.findRequiredView(source, R.id.answer_rationbar, "field 'answerRationbar'");
    target.answerRationbar = (RatingBar) finder.castView(view, R.id.answer_rationbar, "field 'answerRationbar'");
    // This last container is bound here but nothing in the adapter's shown binding code reads it.
    view = (View) finder.findRequiredView(source, R.id.onclike_relative, "field 'onclike_relative'");
    target.onclike_relative = (RelativeLayout) finder.castView(view, R.id.onclike_relative, "field 'onclike_relative'");
  }

  /**
   * The order matches bind. A field added there must also be nulled here, or the holder keeps a
   * reference to its old view.
   */
  @Override public void unbind(T target) {
    target.caseIvIcon = null;
    target.teacherNameTV = null;
    target.numTV = null;
    target.caseYearTV = null;
    target.personNumTV = null;
    target.caseSuccesTV = null;
    target.goodAtTV = null;
    target.giveEditext = null;
    target.giveTATV = null;
    target.giveRationbar = null;
    target.giveRelative = null;
    target.replyTATV = null;
    target.replyRationbar = null;
    target.replyRelative = null;
    target.answerTATV = null;
    target.answerRationbar = null;
    target.onclike_relative = null;
  }
}
