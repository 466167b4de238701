/*
 * Wires the search screen's views and click handlers to the layout found through the finder, and
 * later releases them. bind looks up each required view by id, casts it to its field's type and
 * stores it on the target. It also attaches debounced click listeners that call the activity's
 * cancle and commit methods. unbind sets the same eight fields back to null.
 */
package com.velvavan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

public class InterestSearchActivity$$ViewBinder<T extends InterestSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, and
    // castView fails the same way when the view is not the field's type, so a layout change
    // surfaces here at bind time.
    view = (View) finder.findRequiredView(source, R.id.tv_search_cancle, "field 'tv_search_cancle' and method 'cancle'");
    target.tv_search_cancle = (TextView) finder.castView(view, R.id.tv_search_cancle, "field 'tv_search_cancle'");
    // The view that fills tv_search_cancle also gets the click handler; DebouncingOnClickListener
    // ignores repeat clicks until a re-enable posted after the first click runs, then passes the
    // clicked view on to target.cancle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancle(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_search_info, "field 'et_search_info'");
    target.et_search_info = (EditText) finder.castView(view, R.id.et_search_info, "field 'et_search_info'");
    view = (View) finder.findRequiredView(source, R.id.ll_search_his, "field 'll_search_his'");
    target.ll_search_his = (LinearLayout) finder.castView(view, R.id.ll_search_his, "field 'll_search_his'");
    view = (View) finder.findRequiredView(source, R.id.rv_interestsearch_body, "field 'rv_interestsearch_body'");
    target.rv_interestsearch_body = (RecyclerView) finder.castView(view, R.id.rv_interestsearch_body, "field 'rv_interestsearch_body'");
    view = (View) finder.findRequiredView(source, R.id.ll_search_interest, "field 'll_search_interest'");
    target.ll_search_interest = (LinearLayout) finder.castView(view, R.id.ll_search_interest, "field 'll_search_interest'");
    view = (View) finder.findRequiredView(source, R.id.rv_search_interest, "field 'rv_search_interest'");
    target.rv_search_interest = (RecyclerView) finder.castView(view, R.id.rv_search_interest, "field 'rv_search_interest'");
    view = (View) finder.findRequiredView(source, R.id.ll_search_unnull, "field 'll_search_unnull'");
    target.ll_search_unnull = (LinearLayout) finder.castView(view, R.id.ll_search_unnull, "field 'll_search_unnull'");
    view = (View) finder.findRequiredView(source, R.id.rl_search_null, "field 'rl_search_null'");
    target.rl_search_null = (RelativeLayout) finder.castView(view, R.id.rl_search_null, "field 'rl_search_null'");
    // bt_searchnull_commit is looked up only for its click listener and no field holds it, so
    // unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.bt_searchnull_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_search_cancle = null;
    target.et_search_info = null;
    target.ll_search_his = null;
    target.rv_interestsearch_body = null;
    target.ll_search_interest = null;
    target.rv_search_interest = null;
    target.ll_search_unnull = null;
    target.rl_search_null = null;
  }
}
