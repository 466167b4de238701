/*
 * Fills the two dozen view fields of a QuesionairyHolderView from a layout and clears them again.
 * Each field is looked up by its resource id in the source view, then cast to the field's declared
 * type, and unbind sets every one of those fields back to null. The three question rows use ids
 * with suffixes none, 1 and 2, which land in fields numbered 1, 2 and 3.
 */
package com.velvavan.adapter.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

/**
 * ButterKnife ViewBinder typed to QuesionairyHolderView or a subclass, so it can write the
 * holder's package-private fields directly.
 */
public class QuesionairyHolderView$$ViewBinder<T extends com.velvavan.adapter.consult.QuesionairyHolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch reference is reused for each lookup, and every lookup result is assigned
    // before the next one runs.
    View view;
    // The quoted text names the target field and is used in ButterKnife's error message when a
    // required view is absent from the layout.
    view = finder.findRequiredView(source, R.id.survey_flag, "field 'surveyFlag1'");
    target.surveyFlag1 = finder.castView(view, R.id.survey_flag, "field 'surveyFlag1'");
    view = finder.findRequiredView(source, R.id.survey_btn, "field 'surveyBtn1'");
    target.surveyBtn1 = finder.castView(view, R.id.survey_btn, "field 'surveyBtn1'");
    view = finder.findRequiredView(source, R.id.icon_lay, "field 'iconLay1'");
    target.iconLay1 = finder.castView(view, R.id.icon_lay, "field 'iconLay1'");
    view = finder.findRequiredView(source, R.id.survey_text, "field 'surveyText1'");
    target.surveyText1 = finder.castView(view, R.id.survey_text, "field 'surveyText1'");
    view = finder.findRequiredView(source, R.id.survey_progress, "field 'surveyProgress1'");
    // The progress fields are declared as plain View, so the found view is stored without a
    // castView step.
    target.surveyProgress1 = view;
    view = finder.findRequiredView(source, R.id.text_lay, "field 'textLay1'");
    target.textLay1 = finder.castView(view, R.id.text_lay, "field 'textLay1'");
    // The id suffix is one lower than the field number: survey_flag1 fills surveyFlag2 and
    // survey_flag2 fills surveyFlag3.
    view = finder.findRequiredView(source, R.id.survey_flag1, "field 'surveyFlag2'");
    target.surveyFlag2 = finder.castView(view, R.id.survey_flag1, "field 'surveyFlag2'");
    view = finder.findRequiredView(source, R.id.survey_btn1, "field 'surveyBtn2'");
    target.surveyBtn2 = finder.castView(view, R.id.survey_btn1, "field 'surveyBtn2'");
    view = finder.findRequiredView(source, R.id.icon_lay1, "field 'iconLay2'");
    target.iconLay2 = finder.castView(view, R.id.icon_lay1, "field 'iconLay2'");
    view = finder.findRequiredView(source, R.id.survey_text1, "field 'surveyText2'");
    target.surveyText2 = finder.castView(view, R.id.survey_text1, "field 'surveyText2'");
    view = finder.findRequiredView(source, R.id.survey_progress1, "field 'surveyProgress2'");
    target.surveyProgress2 = view;
    view = finder.findRequiredView(source, R.id.text_lay1, "field 'textLay2'");
    target.textLay2 = finder.castView(view, R.id.text_lay1, "field 'textLay2'");
    view = finder.findRequiredView(source, R.id.survey_flag2, "field 'surveyFlag3'");
    target.surveyFlag3 = finder.castView(view, R.id.survey_flag2, "field 'surveyFlag3'");
    view = finder.findRequiredView(source, R.id.survey_btn2, "field 'surveyBtn3'");
    target.surveyBtn3 = finder.castView(view, R.id.survey_btn2, "field 'surveyBtn3'");
    view = finder.findRequiredView(source, R.id.icon_lay2, "field 'iconLay3'");
    target.iconLay3 = finder.castView(view, R.id.icon_lay2, "field 'iconLay3'");
    view = finder.findRequiredView(source, R.id.survey_text2, "field 'surveyText3'");
    target.surveyText3 = finder.castView(view, R.id.survey_text2, "field 'surveyText3'");
    view = finder.findRequiredView(source, R.id.survey_progress2, "field 'surveyProgress3'");
    target.surveyProgress3 = view;
    view = finder.findRequiredView(source, R.id.text_lay2, "field 'textLay3'");
    target.textLay3 = finder.castView(view, R.id.text_lay2, "field 'textLay3'");
    // The three row containers follow a different pattern, where question1 fills questionLay1, so
    // their numbers match.
    view = finder.findRequiredView(source, R.id.question1, "field 'questionLay1'");
    target.questionLay1 = finder.castView(view, R.id.question1, "field 'questionLay1'");
    view = finder.findRequiredView(source, R.id.question2, "field 'questionLay2'");
    target.questionLay2 = finder.castView(view, R.id.question2, "field 'questionLay2'");
    view = finder.findRequiredView(source, R.id.question3, "field 'questionLay3'");
    target.questionLay3 = finder.castView(view, R.id.question3, "field 'questionLay3'");
    // The support label ids have the same off-by-one suffix as the row widgets: support_text fills
    // supporTv1.
    view = finder.findRequiredView(source, R.id.support_text, "field 'supporTv1'");
    target.supporTv1 = finder.castView(view, R.id.support_text, "field 'supporTv1'");
    view = finder.findRequiredView(source, R.id.support_text1, "field 'supporTv2'");
    target.supporTv2 = finder.castView(view, R.id.support_text1, "field 'supporTv2'");
    view = finder.findRequiredView(source, R.id.support_text2, "field 'supporTv3'");
    target.supporTv3 = finder.castView(view, R.id.support_text2, "field 'supporTv3'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the holder keeps no references to the
   * inflated views after it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.surveyFlag1 = null;
    target.surveyBtn1 = null;
    target.iconLay1 = null;
    target.surveyText1 = null;
    target.surveyProgress1 = null;
    target.textLay1 = null;
    target.surveyFlag2 = null;
    target.surveyBtn2 = null;
    target.iconLay2 = null;
    target.surveyText2 = null;
    target.surveyProgress2 = null;
    target.textLay2 = null;
    target.surveyFlag3 = null;
    target.surveyBtn3 = null;
    target.iconLay3 = null;
    target.surveyText3 = null;
    target.surveyProgress3 = null;
    target.textLay3 = null;
    target.questionLay1 = null;
    target.questionLay2 = null;
    target.questionLay3 = null;
    target.supporTv1 = null;
    target.supporTv2 = null;
    target.supporTv3 = null;
  }
}
