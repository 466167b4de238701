/*
 * Full-screen menu popup that drops down below parent as soon as it is constructed. It forwards
 * each of its three entries to an OnSelectWhillToListener and dismisses itself after the callback.
 * A tap on any other part of the content view just dismisses it.
 */
package com.velvavan.popuwind;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvavan.velvavan.R;

public class CreatGroupImPopuWindows extends PopupWindow {
	/**
	 * onSelectWhillToListener must not be null, because each item calls it directly before
	 * dismissing.
	 */
	public CreatGroupImPopuWindows(Context mContext, View parent,final OnSelectWhillToListener onSelectWhillToListener) {
		View view = View.inflate(mContext, R.layout.popupwindow_creat_group_im, null);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		//设置显示位置
		showAsDropDown(parent);
		update();

		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		View creatGroup = view.findViewById(R.id.creatGroup);
		View addFirend = view.findViewById(R.id.addFirend);
		View ll_message_zxing = view.findViewById(R.id.ll_message_zxing);
		creatGroup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onSelectWhillToListener.onCreatGroup();
				dismiss();
			}
		});
		addFirend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onSelectWhillToListener.onAddFirend();
				dismiss();
			}
		});
		ll_message_zxing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSelectWhillToListener.onDisZxing();
				dismiss();

			}
		});
	}

	public interface OnSelectWhillToListener {

		public void onCreatGroup();
		public void onAddFirend();
		public void onDisZxing();

	}
	

}
