/*
 * Fills the bound view fields of UserSchoolActivity from its layout and clears them again. bind
 * looks up each id through the ButterKnife finder and casts the view to the field's declared type.
 * A required lookup fails when the id is absent, and the quoted text names the field in that
 * error. unbind sets the same nineteen fields back to null.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

/**
 * Because T is bounded by UserSchoolActivity, this binder can also serve any subclass, since it
 * touches only fields declared on that activity.
 */
public class UserSchoolActivity$$ViewBinder<T extends com.velvavan.activity.UserSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleSystembar1 is declared as a plain View, so it is assigned directly without a castView
    // step.
    view = finder.findRequiredView(source, R.id.title_systembar1, "field 'titleSystembar1'");
    target.titleSystembar1 = view;
    view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
    view = finder.findRequiredView(source, R.id.title_name_TV, "field 'titleNameTV'");
    target.titleNameTV = finder.castView(view, R.id.title_name_TV, "field 'titleNameTV'");
    view = finder.findRequiredView(source, R.id.consult_TV, "field 'consultTV'");
    target.consultTV = finder.castView(view, R.id.consult_TV, "field 'consultTV'");
    view = finder.findRequiredView(source, R.id.more_IV, "field 'moreIV'");
    target.moreIV = finder.castView(view, R.id.more_IV, "field 'moreIV'");
    view = finder.findRequiredView(source, R.id.title_systembar, "field 'titleSystembar'");
    target.titleSystembar = finder.castView(view, R.id.title_systembar, "field 'titleSystembar'");
    view = finder.findRequiredView(source, R.id.school_TV, "field 'schoolTV'");
    target.schoolTV = finder.castView(view, R.id.school_TV, "field 'schoolTV'");
    view = finder.findRequiredView(source, R.id.to_next_iamge4, "field 'toNextIamge4'");
    target.toNextIamge4 = finder.castView(view, R.id.to_next_iamge4, "field 'toNextIamge4'");
    view = finder.findRequiredView(source, R.id.school_image, "field 'schoolImage'");
    target.schoolImage = finder.castView(view, R.id.school_image, "field 'schoolImage'");
    view = finder.findRequiredView(source, R.id.school_relayout, "field 'schoolRelayout'");
    target.schoolRelayout = finder.castView(view, R.id.school_relayout, "field 'schoolRelayout'");
    view = finder.findRequiredView(source, R.id.major_image, "field 'majorImage'");
    target.majorImage = finder.castView(view, R.id.major_image, "field 'majorImage'");
    view = finder.findRequiredView(source, R.id.major_TV, "field 'majorTV'");
    target.majorTV = finder.castView(view, R.id.major_TV, "field 'majorTV'");
    view = finder.findRequiredView(source, R.id.to_next_iamge5, "field 'toNextIamge5'");
    target.toNextIamge5 = finder.castView(view, R.id.to_next_iamge5, "field 'toNextIamge5'");
    view = finder.findRequiredView(source, R.id.major_relayout, "field 'majorRelayout'");
    target.majorRelayout = finder.castView(view, R.id.major_relayout, "field 'majorRelayout'");
    view = finder.findRequiredView(source, R.id.class_image, "field 'classImage'");
    target.classImage = finder.castView(view, R.id.class_image, "field 'classImage'");
    view = finder.findRequiredView(source, R.id.class_TV, "field 'classTV'");
    target.classTV = finder.castView(view, R.id.class_TV, "field 'classTV'");
    view = finder.findRequiredView(source, R.id.to_next_iamge6, "field 'toNextIamge6'");
    target.toNextIamge6 = finder.castView(view, R.id.to_next_iamge6, "field 'toNextIamge6'");
    view = finder.findRequiredView(source, R.id.class_relayout, "field 'classRelayout'");
    target.classRelayout = finder.castView(view, R.id.class_relayout, "field 'classRelayout'");
    // bindTopRela is a LinearLayout. The activity uses it as the anchor for its bottom popup and
    // fades its alpha.
    view = finder.findRequiredView(source, R.id.bindTopRela, "field 'bindTopRela'");
    target.bindTopRela = finder.castView(view, R.id.bindTopRela, "field 'bindTopRela'");
  }

  @Override
  public void unbind(T target) {
    target.titleSystembar1 = null;
    target.contentHeaderLeftImg = null;
    target.titleNameTV = null;
    target.consultTV = null;
    target.moreIV = null;
    target.titleSystembar = null;
    target.schoolTV = null;
    target.toNextIamge4 = null;
    target.schoolImage = null;
    target.schoolRelayout = null;
    target.majorImage = null;
    target.majorTV = null;
    target.toNextIamge5 = null;
    target.majorRelayout = null;
    target.classImage = null;
    target.classTV = null;
    target.toNextIamge6 = null;
    target.classRelayout = null;
    target.bindTopRela = null;
  }
}
