/*
 * Looks up QuestionFragment's tag tabs, pager and add-tag image by id, stores them in its fields,
 * and routes the image's clicks to addtag. The debouncing listener drops clicks that come in quick
 * succession.
 */
package com.velvavan.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvavan.velvavan.R;

public class QuestionFragment$$ViewBinder<T extends QuestionFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is absent, so the layout must contain all three views.
        view = (View) finder.findRequiredView(source, R.id.tb_question_tag, "field 'tb_question_tag'");
        target.tb_question_tag = finder.castView(view, R.id.tb_question_tag, "field 'tb_question_tag'");
        view = (View) finder.findRequiredView(source, R.id.vp_question_page, "field 'vp_question_page'");
        target.vp_question_page = finder.castView(view, R.id.vp_question_page, "field 'vp_question_page'");
        view = (View) finder.findRequiredView(
                source, R.id.iv_question_addtag, "field 'iv_question_addtag' and method 'addtag'");
        target.iv_question_addtag = finder.castView(view, R.id.iv_question_addtag, "field 'iv_question_addtag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addtag(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays attached to the view.
        target.tb_question_tag = null;
        target.vp_question_page = null;
        target.iv_question_addtag = null;
    }
}
