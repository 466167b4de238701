/*
 * Copies the views of SimpleListActivity's layout into the activity's fields and clears them
 * again. bind looks each id up through the Finder and, for every field typed narrower than View,
 * casts the found view to that field's type; unbind sets the same eleven fields back to null.
 * Every lookup is required, so bind can only succeed once the layout holding all eleven ids is in
 * place.
 */
package com.velvavan.activity.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.velvavan.velvavan.R;

public class SimpleListActivity$$ViewBinder<T extends com.velvavan.activity.consult.SimpleListActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each found view is stored into its field before
		// the next lookup overwrites it.
		View view;
		// findRequiredView throws when the id is missing, and the quoted field name is what its
		// error message reports.
		view = finder.findRequiredView(source, R.id.content_header_left_img,
				"field 'contentHeaderLeftImg'");
		target.contentHeaderLeftImg = finder.castView(view,
				R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
		view = finder.findRequiredView(source, R.id.content_header_center_text,
				"field 'contentHeaderCenterText'");
		target.contentHeaderCenterText = finder.castView(view,
				R.id.content_header_center_text, "field 'contentHeaderCenterText'");
		view = finder.findRequiredView(source,
				R.id.content_header_right_text, "field 'contentHeaderRightText'");
		target.contentHeaderRightText = finder.castView(view,
				R.id.content_header_right_text, "field 'contentHeaderRightText'");
		view = finder.findRequiredView(source, R.id.content_header_right_img,
				"field 'contentHeaderRightImg'");
		target.contentHeaderRightImg = finder.castView(view,
				R.id.content_header_right_img, "field 'contentHeaderRightImg'");
		view = finder.findRequiredView(source, R.id.header_lay, "field 'headerLay'");
		target.headerLay = finder.castView(view,
				R.id.header_lay, "field 'headerLay'");
		view = finder.findRequiredView(source, R.id.content_rv, "field 'recyclerView'");
		target.recyclerView = finder.castView(view,
				R.id.content_rv, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.content_ptr, "field 'mPtrLayout'");
		target.mPtrLayout = finder.castView(view,
				R.id.content_ptr, "field 'mPtrLayout'");
		view = finder.findRequiredView(source, R.id.root, "field 'root'");
		target.root = finder.castView(view,
				R.id.root, "field 'root'");
		// topLine and statusBar are declared as plain View, so the found view is assigned without
		// a cast.
		view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
		target.topLine = view;
		view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
		target.statusBar = view;
		view = finder.findRequiredView(source, R.id.btn_to_top, "field 'toTopBtn'");
		target.toTopBtn = finder.castView(view,
				R.id.btn_to_top, "field 'toTopBtn'");
	}

	@Override
	public void unbind(T target) {
		// Clearing every field drops the activity's references to its views; code that reads these
		// fields afterwards sees null.
		target.contentHeaderLeftImg = null;
		target.contentHeaderCenterText = null;
		target.contentHeaderRightText = null;
		target.contentHeaderRightImg = null;
		target.headerLay = null;
		target.recyclerView = null;
		target.mPtrLayout = null;
		target.root = null;
		target.topLine = null;
		target.statusBar = null;
		target.toTopBtn = null;
	}
}
