/*
 * Binds RFFragment's seventeen view fields to the views in its inflated layout and clears them
 * again. bind runs from ButterKnife.bind(this, view) in RFFragment.onCreateView, and unbind runs
 * from ButterKnife.unbind(this) in onDestroyView. Each bind step first looks the view up by id in
 * source, then casts it into the fragment field. Those fields are package-private, so this binder
 * has to stay in com.velvavan.fragment. Renaming a field or id means changing both sides together.
 */
package com.velvavan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class RFFragment$$ViewBinder<T extends com.velvavan.fragment.RFFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView searches source by resource id, and castView narrows the View
   * to the field's declared type. The quoted description string names the field in the error
   * ButterKnife raises when that id is absent from the layout or the view has an incompatible
   * type. Either failure aborts binding, so every one of these ids must exist in the rffragment
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For example, cancel_IV must resolve to a TextView, because cancelIV is declared as a
    // TextView in RFFragment. If the layout placed an ImageView there, the cast would fail at bind
    // time rather than at first use.
    view = finder.findRequiredView(source, R.id.cancel_IV, "field 'cancelIV'");
    target.cancelIV = finder.castView(view, R.id.cancel_IV, "field 'cancelIV'");
    view = finder.findRequiredView(source, R.id.makesure_IV, "field 'makesureIV'");
    target.makesureIV = finder.castView(view, R.id.makesure_IV, "field 'makesureIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = finder.castView(view, R.id.textView7, "field 'textView7'");
    view = finder.findRequiredView(source, R.id.school_Image, "field 'schoolImage'");
    target.schoolImage = finder.castView(view, R.id.school_Image, "field 'schoolImage'");
    view = finder.findRequiredView(source, R.id.school_TV, "field 'schoolTV'");
    target.schoolTV = finder.castView(view, R.id.school_TV, "field 'schoolTV'");
    view = finder.findRequiredView(source, R.id.school_relative, "field 'schoolRelative'");
    target.schoolRelative = finder.castView(view, R.id.school_relative, "field 'schoolRelative'");
    view = finder.findRequiredView(source, R.id.class_Image, "field 'classImage'");
    target.classImage = finder.castView(view, R.id.class_Image, "field 'classImage'");
    view = finder.findRequiredView(source, R.id.class_TV, "field 'classTV'");
    target.classTV = finder.castView(view, R.id.class_TV, "field 'classTV'");
    view = finder.findRequiredView(source, R.id.class_relative, "field 'classRelative'");
    target.classRelative = finder.castView(view, R.id.class_relative, "field 'classRelative'");
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
    view = finder.findRequiredView(source, R.id.interest_Image, "field 'interestImage'");
    target.interestImage = finder.castView(view, R.id.interest_Image, "field 'interestImage'");
    view = finder.findRequiredView(source, R.id.interest_TV, "field 'interestTV'");
    target.interestTV = finder.castView(view, R.id.interest_TV, "field 'interestTV'");
    view = finder.findRequiredView(source, R.id.interest_relative, "field 'interestRelative'");
    target.interestRelative = finder.castView(view, R.id.interest_relative, "field 'interestRelative'");
    view = finder.findRequiredView(source, R.id.clear_TV, "field 'clearTV'");
    target.clearTV = finder.castView(view, R.id.clear_TV, "field 'clearTV'");
    view = finder.findRequiredView(source, R.id.first_linerarlayout, "field 'firstLinerarlayout'");
    target.firstLinerarlayout = finder.castView(view, R.id.first_linerarlayout, "field 'firstLinerarlayout'");
    view = finder.findRequiredView(source, R.id.rffragment_linezr, "field 'rffragmentLinezr'");
    target.rffragmentLinezr = finder.castView(view, R.id.rffragment_linezr, "field 'rffragmentLinezr'");
  }

  /**
   * Sets every bound field back to null so the fragment stops referencing the destroyed view
   * hierarchy. Any code in RFFragment that touches these fields after onDestroyView, such as a
   * late popup or click callback, would then see null.
   */
  @Override public void unbind(T target) {
    target.cancelIV = null;
    target.makesureIV = null;
    target.titleSystembar = null;
    target.textView7 = null;
    target.schoolImage = null;
    target.schoolTV = null;
    target.schoolRelative = null;
    target.classImage = null;
    target.classTV = null;
    target.classRelative = null;
    target.textView8 = null;
    target.interestImage = null;
    target.interestTV = null;
    target.interestRelative = null;
    target.clearTV = null;
    target.firstLinerarlayout = null;
    target.rffragmentLinezr = null;
  }
}
