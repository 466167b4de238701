/*
 * Binds the seven child views of one evaluation row into the EvaHoudler fields and releases them
 * again. bind looks each view up by id under source, then casts it to the declared field type. The
 * quoted field name is the label ButterKnife puts in its error when a required view is missing or
 * has the wrong type. unbind nulls the same fields, so the holder holds no views after it runs.
 */
package com.velvavan.adapter.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;

public class GveListadapter$EvaHoudler$$ViewBinder<T extends GveListadapter.EvaHoudler> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, since each field is set from its own id. A missing id
   * stops binding at that view with an exception, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = (ImageView) finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = (View) finder.findRequiredView(source, R.id.student_iv_icon, "field 'studentIvIcon'");
    target.studentIvIcon = (CircleImageView) finder.castView(view, R.id.student_iv_icon, "field 'studentIvIcon'");
    view = (View) finder.findRequiredView(source, R.id.eva_name_TV, "field 'evaNameTV'");
    target.evaNameTV = (TextView) finder.castView(view, R.id.eva_name_TV, "field 'evaNameTV'");
    view = (View) finder.findRequiredView(source, R.id.eva_time_TV, "field 'evaTimeTV'");
    target.evaTimeTV = (TextView) finder.castView(view, R.id.eva_time_TV, "field 'evaTimeTV'");
    view = (View) finder.findRequiredView(source, R.id.eva_conent_TV, "field 'eva_conent_TV'");
    target.eva_conent_TV = (TextView) finder.castView(view, R.id.eva_conent_TV, "field 'eva_conent_TV'");
    view = (View) finder.findRequiredView(source, R.id.give_rationbar3, "field 'give_rationbar3'");
    target.give_rationbar3 = (RatingBar) finder.castView(view, R.id.give_rationbar3, "field 'give_rationbar3'");
    view = (View) finder.findRequiredView(source, R.id.school_name, "field 'school_name'");
    target.school_name = (TextView) finder.castView(view, R.id.school_name, "field 'school_name'");
  }

  /**
   * Nulls only the fields that bind set. The row view itself is left to its RecyclerView owner.
   */
  @Override public void unbind(T target) {
    target.sexImage = null;
    target.studentIvIcon = null;
    target.evaNameTV = null;
    target.evaTimeTV = null;
    target.eva_conent_TV = null;
    target.give_rationbar3 = null;
    target.school_name = null;
  }
}
