/*
 * Connects the two view fields of ConsultHallFragment to the inflated layout: bind finds each id
 * under the source view, casts it into its field and fails with the quoted field name when a view
 * is missing, and unbind clears both fields.
 */
package com.velvavan.fragment.consult;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.velvavan.R;

public class ConsultHallFragment$$ViewBinder<T extends com.velvavan.fragment.consult.ConsultHallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advise_more_relativelayout, "field 'advise_more_relativelayout'");
    target.advise_more_relativelayout = finder.castView(view, R.id.advise_more_relativelayout, "field 'advise_more_relativelayout'");
    view = finder.findRequiredView(source, R.id.consult_xrecycleview, "field 'consultXrecycleview'");
    target.consultXrecycleview = finder.castView(view, R.id.consult_xrecycleview, "field 'consultXrecycleview'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the fragment holds no reference to views from a destroyed layout.
    target.advise_more_relativelayout = null;
    target.consultXrecycleview = null;
  }
}
