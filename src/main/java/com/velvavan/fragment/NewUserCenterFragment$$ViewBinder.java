/*
 * Connects the user-center fragment to its inflated layout. bind looks up each view by resource id
 * through the Finder and casts it into the matching fragment field. For clickable rows it also
 * attaches a debouncing click listener that forwards to one of the fragment's handler methods.
 * unbind undoes only the field half by setting the bound view fields back to null, while the
 * listeners stay on the views. Every lookup is required, so the layout must contain every id named
 * here, and the fragment's fields stay null until bind has run.
 */
package com.velvavan.fragment;

import android.view.View;

import com.velvavan.velvavan.R;

/**
 * T is bounded by the fragment type, so the binder can assign its package-visible fields and call
 * its click handlers directly rather than by reflection.
 */
public class NewUserCenterFragment$$ViewBinder<T extends com.velvavan.fragment.NewUserCenterFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups top to bottom, reusing the single view local for each id; source is the root
   * the finder searches, which is the fragment's content view when the fragment calls
   * ButterKnife.bind(this, contentView). Because each lookup is required, the first id missing
   * from the layout aborts binding with an exception, and every field after it stays unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is not a lookup key; it only names the field in the exception message raised
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.ll_usercenter_root, "field 'll_usercenter_root'");
    // castView narrows the found View to the field's declared type, LinearLayout here; a layout
    // element of another type makes it throw with the same description instead of a bare
    // ClassCastException.
    target.ll_usercenter_root = finder.castView(view, R.id.ll_usercenter_root, "field 'll_usercenter_root'");
    view = finder.findRequiredView(source, R.id.iv_usercenter_set, "field 'iv_usercenter_set'");
    target.iv_usercenter_set = finder.castView(view, R.id.iv_usercenter_set, "field 'iv_usercenter_set'");
    view = finder.findRequiredView(source, R.id.iv_usercenter_edit, "field 'iv_usercenter_edit'");
    target.iv_usercenter_edit = finder.castView(view, R.id.iv_usercenter_edit, "field 'iv_usercenter_edit'");
    view = finder.findRequiredView(source, R.id.rv_usercenter_head, "field 'rv_usercenter_head'");
    // The head and sex views are cast to the fragment's RoundImageView type, so the layout must
    // declare that class for both ids or the cast fails.
    target.rv_usercenter_head = finder.castView(view, R.id.rv_usercenter_head, "field 'rv_usercenter_head'");
    view = finder.findRequiredView(source, R.id.rv_usercenter_sex, "field 'rv_usercenter_sex'");
    target.rv_usercenter_sex = finder.castView(view, R.id.rv_usercenter_sex, "field 'rv_usercenter_sex'");
    view = finder.findRequiredView(source, R.id.tv_usercneter_login, "field 'tv_usercneter_login'");
    target.tv_usercneter_login = finder.castView(view, R.id.tv_usercneter_login, "field 'tv_usercneter_login'");
    view = finder.findRequiredView(source, R.id.ll_usercenter_logininfo, "field 'll_usercenter_logininfo'");
    target.ll_usercenter_logininfo = finder.castView(view, R.id.ll_usercenter_logininfo, "field 'll_usercenter_logininfo'");
    view = finder.findRequiredView(source, R.id.tv_usercneter_name, "field 'tv_usercneter_name'");
    target.tv_usercneter_name = finder.castView(view, R.id.tv_usercneter_name, "field 'tv_usercneter_name'");
    view = finder.findRequiredView(source, R.id.tv_usercneter_school, "field 'tv_usercneter_school'");
    target.tv_usercneter_school = finder.castView(view, R.id.tv_usercneter_school, "field 'tv_usercneter_school'");
    view = finder.findRequiredView(source, R.id.ll_usercneter_tag, "field 'll_usercneter_tag'");
    target.ll_usercneter_tag = finder.castView(view, R.id.ll_usercneter_tag, "field 'll_usercneter_tag'");
    view = finder.findRequiredView(source, R.id.tv_usercneter_remarks, "field 'tv_usercneter_remarks'");
    target.tv_usercneter_remarks = finder.castView(view, R.id.tv_usercneter_remarks, "field 'tv_usercneter_remarks'");
    // The description names both a field and a method because this id serves two bindings: the
    // field assignment on the next line and the click handler attached after it.
    view = finder.findRequiredView(source, R.id.ll_usercenter_fresh, "field 'll_usercenter_fresh' and method 'fresh'");
    target.ll_usercenter_fresh = finder.castView(view, R.id.ll_usercenter_fresh, "field 'll_usercenter_fresh'");
    // DebouncingOnClickListener forwards a click to doClick and ignores further clicks from any
    // such listener until the main thread has moved on, so a fast double tap opens the destination
    // screen once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the clicked view itself, passed unchanged to the fragment's fresh(View).
          target.fresh(p0);
        }
      });
    // A plain field binding with no listener; the fragment writes the post counter into this text
    // view.
    view = finder.findRequiredView(source, R.id.tv_usercenter_frsh, "field 'tv_usercenter_frsh'");
    target.tv_usercenter_frsh = finder.castView(view, R.id.tv_usercenter_frsh, "field 'tv_usercenter_frsh'");
    view = finder.findRequiredView(source, R.id.ll_usercenter_visit, "field 'll_usercenter_visit' and method 'visit'");
    target.ll_usercenter_visit = finder.castView(view, R.id.ll_usercenter_visit, "field 'll_usercenter_visit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.visit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_usercenter_visit, "field 'tv_usercenter_visit'");
    target.tv_usercenter_visit = finder.castView(view, R.id.tv_usercenter_visit, "field 'tv_usercenter_visit'");
    // The wallet row follows the same field-plus-listener pattern; the money text view bound after
    // it carries no listener of its own.
    view = finder.findRequiredView(source, R.id.ll_usercenter_wallet, "field 'll_usercenter_wallet' and method 'wallet'");
    target.ll_usercenter_wallet = finder.castView(view, R.id.ll_usercenter_wallet, "field 'll_usercenter_wallet'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.wallet(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_usercenter_money, "field 'tv_usercenter_money'");
    target.tv_usercenter_money = finder.castView(view, R.id.tv_usercenter_money, "field 'tv_usercenter_money'");
    // The integral row forwards to integral, which in the fragment opens the same screen as fresh
    // and adds one extra value.
    view = finder.findRequiredView(source, R.id.ll_usercenter_integral, "field 'll_usercenter_integral' and method 'integral'");
    target.ll_usercenter_integral = finder.castView(view, R.id.ll_usercenter_integral, "field 'll_usercenter_integral'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.integral(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_usercenter_number, "field 'tv_usercenter_number'");
    target.tv_usercenter_number = finder.castView(view, R.id.tv_usercenter_number, "field 'tv_usercenter_number'");
    // The order row's handler reads the fragment's cached activity, so it depends on the fragment
    // having been attached before the first click.
    view = finder.findRequiredView(source, R.id.ll_usercenter_order, "field 'll_usercenter_order' and method 'order'");
    target.ll_usercenter_order = finder.castView(view, R.id.ll_usercenter_order, "field 'll_usercenter_order'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.order(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_usercenter_ordernumber, "field 'tv_usercenter_ordernumber'");
    target.tv_usercenter_ordernumber = finder.castView(view, R.id.tv_usercenter_ordernumber, "field 'tv_usercenter_ordernumber'");
    view = finder.findRequiredView(source, R.id.ll_usercenter_wish, "field 'll_usercenter_wish' and method 'wish'");
    target.ll_usercenter_wish = finder.castView(view, R.id.ll_usercenter_wish, "field 'll_usercenter_wish'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.wish(p0);
        }
      });
    // Card and wish rows each get a field and a handler, but only the card row has a matching
    // count text view bound after it.
    view = finder.findRequiredView(source, R.id.ll_usercenter_card, "field 'll_usercenter_card' and method 'card'");
    target.ll_usercenter_card = finder.castView(view, R.id.ll_usercenter_card, "field 'll_usercenter_card'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.card(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_usercenter_cardnumber, "field 'tv_usercenter_cardnumber'");
    target.tv_usercenter_cardnumber = finder.castView(view, R.id.tv_usercenter_cardnumber, "field 'tv_usercenter_cardnumber'");
    view = finder.findRequiredView(source, R.id.ll_usercenter_intent, "field 'll_usercenter_intent' and method 'intent'");
    target.ll_usercenter_intent = finder.castView(view, R.id.ll_usercenter_intent, "field 'll_usercenter_intent'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_usercenter_icurriculum, "field 'll_usercenter_icurriculum' and method 'icurriculum'");
    target.ll_usercenter_icurriculum = finder.castView(view, R.id.ll_usercenter_icurriculum, "field 'll_usercenter_icurriculum'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.icurriculum(p0);
        }
      });
    // question and center are wired like the navigating rows even though their handlers only show
    // a toast; they are still debounced.
    view = finder.findRequiredView(source, R.id.ll_usercenter_question, "field 'll_usercenter_question' and method 'question'");
    target.ll_usercenter_question = finder.castView(view, R.id.ll_usercenter_question, "field 'll_usercenter_question'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.question(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_usercenter_partener, "field 'll_usercenter_partener' and method 'partener'");
    target.ll_usercenter_partener = finder.castView(view, R.id.ll_usercenter_partener, "field 'll_usercenter_partener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.partener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_usercenter_opinion, "field 'll_usercenter_opinion' and method 'opinion'");
    target.ll_usercenter_opinion = finder.castView(view, R.id.ll_usercenter_opinion, "field 'll_usercenter_opinion'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.opinion(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_usercenter_center, "field 'll_usercenter_center' and method 'center'");
    target.ll_usercenter_center = finder.castView(view, R.id.ll_usercenter_center, "field 'll_usercenter_center'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.center(p0);
        }
      });
    // The banner image is bound to both a field and a handler, but getPic takes no parameter, so
    // the clicked view p0 is dropped at the call below.
    view = finder.findRequiredView(source, R.id.iv_usercenter_pic, "field 'iv_usercenter_pic' and method 'getPic'");
    target.iv_usercenter_pic = finder.castView(view, R.id.iv_usercenter_pic, "field 'iv_usercenter_pic'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getPic();
        }
      });
    // market, study and bind are click-only bindings: their ids appear in this method alone, so no
    // field is assigned and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_usercenter_market, "method 'market'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.market(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_usercenter_study, "method 'study'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.study(p0);
        }
      });
    // target.bind(p0) calls the fragment's own bind(View) click handler, not this binder's bind
    // method; the two only share a name.
    view = finder.findRequiredView(source, R.id.ll_usercenter_bind, "method 'bind'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.bind(p0);
        }
      });
  }

  /**
   * Clears each field bound above so the fragment no longer references the views once its
   * hierarchy is gone. It does not remove the click listeners, which keep target reachable through
   * their closures for as long as those views live.
   */
  @Override public void unbind(T target) {
    target.ll_usercenter_root = null;
    target.iv_usercenter_set = null;
    target.iv_usercenter_edit = null;
    target.rv_usercenter_head = null;
    target.rv_usercenter_sex = null;
    target.tv_usercneter_login = null;
    target.ll_usercenter_logininfo = null;
    target.tv_usercneter_name = null;
    target.tv_usercneter_school = null;
    target.ll_usercneter_tag = null;
    target.tv_usercneter_remarks = null;
    target.ll_usercenter_fresh = null;
    target.tv_usercenter_frsh = null;
    target.ll_usercenter_visit = null;
    target.tv_usercenter_visit = null;
    target.ll_usercenter_wallet = null;
    target.tv_usercenter_money = null;
    target.ll_usercenter_integral = null;
    target.tv_usercenter_number = null;
    target.ll_usercenter_order = null;
    target.tv_usercenter_ordernumber = null;
    target.ll_usercenter_wish = null;
    target.ll_usercenter_card = null;
    target.tv_usercenter_cardnumber = null;
    target.ll_usercenter_intent = null;
    target.ll_usercenter_icurriculum = null;
    target.ll_usercenter_question = null;
    target.ll_usercenter_partener = null;
    target.ll_usercenter_opinion = null;
    target.ll_usercenter_center = null;
    target.iv_usercenter_pic = null;
  }
}
