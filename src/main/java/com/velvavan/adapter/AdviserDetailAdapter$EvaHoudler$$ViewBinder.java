/*
 * Connects the five views of an evaluation row to the fields of an EvaHoudler. bind finds each id
 * in the item view with findRequiredView, which fails on a missing id, and casts it to the field's
 * type; unbind nulls the same five fields.
 */
package com.velvavan.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;

public class AdviserDetailAdapter$EvaHoudler$$ViewBinder<T extends AdviserDetailAdapter.EvaHoudler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.student_iv_icon, "field 'studentIvIcon'");
    target.studentIvIcon = finder.castView(view, R.id.student_iv_icon, "field 'studentIvIcon'");
    view = finder.findRequiredView(source, R.id.eva_name_TV, "field 'evaNameTV'");
    target.evaNameTV = finder.castView(view, R.id.eva_name_TV, "field 'evaNameTV'");
    view = finder.findRequiredView(source, R.id.eva_time_TV, "field 'evaTimeTV'");
    target.evaTimeTV = finder.castView(view, R.id.eva_time_TV, "field 'evaTimeTV'");
    // The field and the id both keep the spelling eva_conent_TV, so the layout must use exactly
    // that spelling.
    view = finder.findRequiredView(source, R.id.eva_conent_TV, "field 'eva_conent_TV'");
    target.eva_conent_TV = finder.castView(view, R.id.eva_conent_TV, "field 'eva_conent_TV'");
    view = finder.findRequiredView(source, R.id.give_rationbar3, "field 'give_rationbar3'");
    target.give_rationbar3 = finder.castView(view, R.id.give_rationbar3, "field 'give_rationbar3'");
  }

  /**
   * Clears every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.studentIvIcon = null;
    target.evaNameTV = null;
    target.evaTimeTV = null;
    target.eva_conent_TV = null;
    target.give_rationbar3 = null;
  }
}
