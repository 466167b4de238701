/*
 * Binds FindFriendActivity's views and click handlers for the ButterKnife library. bind looks up
 * each required view in the source, casts it to the target's field type and assigns it. It then
 * wires seven click targets to the activity's handler methods. unbind later clears the fifteen
 * view fields. bind must run before the activity touches any bound field, and unbind drops only
 * the field references.
 */
package com.velvavan.activity;

import android.view.View;

import com.velvavan.velvavan.R;

public class FindFriendActivity$$ViewBinder<T extends com.velvavan.activity.FindFriendActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each assignment below reads the view fetched on the
    // line just before it.
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error; castView then converts the found View to the declared field
    // type, so a layout widget of another class also fails here.
    view = finder.findRequiredView(source, R.id.ll_findfriend_root, "field 'll_findfriend_root'");
    target.ll_findfriend_root = finder.castView(view, R.id.ll_findfriend_root, "field 'll_findfriend_root'");
    // The two EditText fields are read as text by commit and isNull, so they must be bound before
    // the commit button can be used.
    view = finder.findRequiredView(source, R.id.et_findfriend_name, "field 'et_findfriend_name'");
    target.et_findfriend_name = finder.castView(view, R.id.et_findfriend_name, "field 'et_findfriend_name'");
    view = finder.findRequiredView(source, R.id.et_findfriend_phone, "field 'et_findfriend_phone'");
    target.et_findfriend_phone = finder.castView(view, R.id.et_findfriend_phone, "field 'et_findfriend_phone'");
    // The rl_ rows bound here get the activity itself as click listener in initOnClick, not a
    // listener from this binder.
    view = finder.findRequiredView(source, R.id.rl_findfriend_sex, "field 'rl_findfriend_sex'");
    target.rl_findfriend_sex = finder.castView(view, R.id.rl_findfriend_sex, "field 'rl_findfriend_sex'");
    view = finder.findRequiredView(source, R.id.rl_findfriend_city, "field 'rl_findfriend_city'");
    target.rl_findfriend_city = finder.castView(view, R.id.rl_findfriend_city, "field 'rl_findfriend_city'");
    view = finder.findRequiredView(source, R.id.rl_findfriend_school, "field 'rl_findfriend_school'");
    target.rl_findfriend_school = finder.castView(view, R.id.rl_findfriend_school, "field 'rl_findfriend_school'");
    view = finder.findRequiredView(source, R.id.rl_findfriend_major, "field 'rl_findfriend_major'");
    target.rl_findfriend_major = finder.castView(view, R.id.rl_findfriend_major, "field 'rl_findfriend_major'");
    view = finder.findRequiredView(source, R.id.rl_findfriend_grade, "field 'rl_findfriend_grade'");
    target.rl_findfriend_grade = finder.castView(view, R.id.rl_findfriend_grade, "field 'rl_findfriend_grade'");
    view = finder.findRequiredView(source, R.id.rl_findfriend_interest, "field 'rl_findfriend_interest'");
    target.rl_findfriend_interest = finder.castView(view, R.id.rl_findfriend_interest, "field 'rl_findfriend_interest'");
    // The tv_ labels are the views the pickers write the chosen sex, city, school, major, grade
    // and interests into.
    view = finder.findRequiredView(source, R.id.tv_findfriend_sex, "field 'tv_findfriend_sex'");
    target.tv_findfriend_sex = finder.castView(view, R.id.tv_findfriend_sex, "field 'tv_findfriend_sex'");
    view = finder.findRequiredView(source, R.id.tv_findfriend_city, "field 'tv_findfriend_city'");
    target.tv_findfriend_city = finder.castView(view, R.id.tv_findfriend_city, "field 'tv_findfriend_city'");
    view = finder.findRequiredView(source, R.id.tv_findfriend_school, "field 'tv_findfriend_school'");
    target.tv_findfriend_school = finder.castView(view, R.id.tv_findfriend_school, "field 'tv_findfriend_school'");
    view = finder.findRequiredView(source, R.id.tv_findfriend_major, "field 'tv_findfriend_major'");
    target.tv_findfriend_major = finder.castView(view, R.id.tv_findfriend_major, "field 'tv_findfriend_major'");
    view = finder.findRequiredView(source, R.id.tv_findfriend_grade, "field 'tv_findfriend_grade'");
    target.tv_findfriend_grade = finder.castView(view, R.id.tv_findfriend_grade, "field 'tv_findfriend_grade'");
    view = finder.findRequiredView(source, R.id.tv_findfriend_interest, "field 'tv_findfriend_interest'");
    target.tv_findfriend_interest = finder.castView(view, R.id.tv_findfriend_interest, "field 'tv_findfriend_interest'");

    // The click section starts here: each id is still looked up as required, and the description
    // names the target method instead of a field.
    view = finder.findRequiredView(source, R.id.bt_findfriend_commit, "method 'commit'");
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, which
    // forwards the clicked view to the matching public activity method.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.commit(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.ll_findfriend_novel, "method 'novel'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.novel(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.ll_findfriend_wchat, "method 'wchat'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.wchat(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.ll_findfriend_qq, "method 'qq'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.qq(p0);
      }
    });

    // ll_findfriend_school is a different view from the rl_findfriend_school row bound above; this
    // one opens a school page, while the row opens the school picker.
    view = finder.findRequiredView(source, R.id.ll_findfriend_school, "method 'school'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.school(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.ll_findfriend_local, "method 'local'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.local(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.ll_findfriend_recomend, "method 'recomend'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.recomend(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_findfriend_root = null;
    target.et_findfriend_name = null;
    target.et_findfriend_phone = null;
    target.rl_findfriend_sex = null;
    target.rl_findfriend_city = null;
    target.rl_findfriend_school = null;
    target.rl_findfriend_major = null;
    target.rl_findfriend_grade = null;
    target.rl_findfriend_interest = null;
    target.tv_findfriend_sex = null;
    target.tv_findfriend_city = null;
    target.tv_findfriend_school = null;
    target.tv_findfriend_major = null;
    target.tv_findfriend_grade = null;
    target.tv_findfriend_interest = null;
  }
}
