/*
 * Looks up the answer list and the empty-content placeholder of a PersonAnswerFragment by resource
 * id and stores them in its fields. findRequiredView fails with an error naming the field if
 * either id is absent from the source view.
 */
package com.velvavan.fragment.personcircleoffriends;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

public class PersonAnswerFragment$$ViewBinder<T extends PersonAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.answer_xrecycleview, "field 'answerXrecycleview'");
    target.answerXrecycleview = finder.castView(view, R.id.answer_xrecycleview, "field 'answerXrecycleview'");
    view = finder.findRequiredView(source, R.id.no_content_lyout, "field 'no_content_lyout'");
    target.no_content_lyout = finder.castView(view, R.id.no_content_lyout, "field 'no_content_lyout'");
  }

  /**
   * Clearing both fields lets the fragment's request callbacks detect that the view is gone, since
   * they check these fields for null.
   */
  @Override public void unbind(T target) {
    target.answerXrecycleview = null;
    target.no_content_lyout = null;
  }
}
