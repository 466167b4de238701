/*
 * Wires each annotated view field of a SurveyViewHolder to its widget in the inflated layout, then
 * clears those fields again on unbind. bind looks up every id with findRequiredView, so a layout
 * that lacks any of the ten ids fails at bind time. castView then converts the found View to the
 * field's declared type. unbind nulls the same ten fields, so the holder keeps no widget
 * references afterward.
 */
package com.velvavan.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.velvavan.velvavan.R;

public class SurveyViewHolder$$ViewBinder<T extends SurveyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Reused for each lookup; each id is found and then cast before the next one, so a failure
        // is reported with that field's description string.
        View view;
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.btn_survey_submit, "field 'btnSurveySubmit'");
        target.btnSurveySubmit = finder.castView(view, R.id.btn_survey_submit, "field 'btnSurveySubmit'");
        view = finder.findRequiredView(source, R.id.et_survey_submit, "field 'etSurveySubmit'");
        target.etSurveySubmit = finder.castView(view, R.id.et_survey_submit, "field 'etSurveySubmit'");
        view = finder.findRequiredView(source, R.id.tv_adviser_header, "field 'tvAdviserHeader'");
        target.tvAdviserHeader = finder.castView(view, R.id.tv_adviser_header, "field 'tvAdviserHeader'");
        view = finder.findRequiredView(source, R.id.tv_adviser_sub_header, "field 'tvAdviserSubHeader'");
        target.tvAdviserSubHeader = finder.castView(view, R.id.tv_adviser_sub_header, "field 'tvAdviserSubHeader'");
        view = finder.findRequiredView(source, R.id.btn_survey_submit_lay, "field 'btnSurveySubmitLay'");
        target.btnSurveySubmitLay = finder.castView(view, R.id.btn_survey_submit_lay, "field 'btnSurveySubmitLay'");
        view = finder.findRequiredView(source, R.id.survey_label, "field 'surveyLabel'");
        target.surveyLabel = finder.castView(view, R.id.survey_label, "field 'surveyLabel'");
        view = finder.findRequiredView(source, R.id.input_lay, "field 'inputLay'");
        target.inputLay = finder.castView(view, R.id.input_lay, "field 'inputLay'");
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
        // topLine is declared as a plain View, so the found view is stored directly without a
        // cast.
        target.topLine = view;
    }

    @Override
    public void unbind(T target) {
        // Must mirror the fields set in bind; a field added there but not here would keep its view
        // reachable after unbind.
        target.vp = null;
        target.btnSurveySubmit = null;
        target.etSurveySubmit = null;
        target.tvAdviserHeader = null;
        target.tvAdviserSubHeader = null;
        target.btnSurveySubmitLay = null;
        target.surveyLabel = null;
        target.inputLay = null;
        target.root = null;
        target.topLine = null;
    }
}
