/*
 * Shows a message-action popup next to a tapped message view and routes its buttons to a
 * ConversationTextMessageListener. The constructor configures the window, derives a margin for the
 * inner bubble from the anchor's window x, and places the popup above or below it from the
 * anchor's y. It then adjusts the buttons to the message type string. Creating an instance
 * displays it, and each button calls the listener and then dismisses.
 */
package com.velvavan.popuwind;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;

/***
 * 消息操作弹出框
 *
 */
public class ConversationTextMessagePopuWindows extends PopupWindow {
	
	public interface ConversationTextMessageListener{

		void copyListener();
		void tranmsitListener();
		void deleateListener();

	}

	/**
	 * content must not be null, since equals is called on it; parent only supplies resources for a
	 * drawable.
	 */
	public ConversationTextMessagePopuWindows(final Context context, View parent,final ConversationTextMessageListener listener,  final View relativeLayout, final String content) {
		View view = View.inflate(context, R.layout.textmessagepopuwindows, null);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		//设置显示位置
		int Screen[] = new int[2];  
		relativeLayout.getLocationOnScreen(Screen);
		Log.d("test", "Screenx--->"+ Screen[0] +"  Screeny--->"+Screen[1]);
		
		int Window[] = new int[2];  
		relativeLayout.getLocationInWindow(Window);
		Log.d("test", "Window--->"+ Window[0] +"  Window--->"+Window[1]);
	
		Log.d("test", "left:"+relativeLayout.getLeft());
		Log.d("test", "right:"+relativeLayout.getRight());
		Log.d("test", "Top:"+relativeLayout.getTop());
		Log.d("test", "Bottom:"+relativeLayout.getBottom());
		Log.d("test", "Width:"+relativeLayout.getWidth());
		Log.d("test", "Height:"+relativeLayout.getHeight());
		// Overwrites the screen coordinates with window coordinates, and all placement below uses
		// these.
		relativeLayout.getLocationInWindow(Screen);
		RelativeLayout textmessage_relative = (RelativeLayout)view.findViewById(R.id.textmessage_relative);
		LinearLayout.LayoutParams la = (LinearLayout.LayoutParams)textmessage_relative.getLayoutParams();
		// On a 1080 px wide screen getwidth is 290, and the anchor's centre x minus 290 is the
		// candidate left margin.
		int getwidth = (int)(ScreenUtil.getScreenWidthPix(context)*0.26875f);
		// Right half: x 600 and width 300 give candidate 460, and 1080 - 460 = 620 exceeds 580.5,
		// so the margin is 460; x 800 and width 200 give 610, leaving only 470, so 499 is used.
		if (ScreenUtil.getScreenWidthPix(context)/2<Screen[0]){
			if (ScreenUtil.getScreenWidthPix(context) - (Screen[0] + relativeLayout.getWidth() / 2 - getwidth) >ScreenUtil.getScreenWidthPix(context)* 0.53750f){
				la.setMargins(Screen[0] + relativeLayout.getWidth() / 2-getwidth, 0, 0, 0);
			}else {
				int width = (int)(ScreenUtil.getScreenWidthPix(context) * 0.46249998f);
				la.setMargins(width, 0, 0, 0);
			}
		}else {
			// Left half: below x 499 the bubble gets the candidate margin, or half the anchor
			// width if the candidate would be negative; further right it takes a right margin of
			// 499 instead.
			int width = (int)(ScreenUtil.getScreenWidthPix(context) * 0.46249998f);
			if(width>Screen[0]){
				if (getwidth>(relativeLayout.getWidth()/2)+Screen[0]){
					la.setMargins(relativeLayout.getWidth()/2, 0, 0, 0);
				}else {
					la.setMargins(Screen[0] + relativeLayout.getWidth() / 2-getwidth, 0, 0, 0);
				}
			}else {
				la.setMargins(0, 0, width, 0);

			}

		}
		textmessage_relative.setLayoutParams(la);
		// On a 1080 px wide screen the threshold is 136. When y is under it, the popup's bottom
		// edge sits at the anchor's top; otherwise its top is placed 136 px above the anchor's
		// top.
		if (Screen[1]<ScreenUtil.getScreenWidthPix(context)*0.12638889f){
			showAtLocation(relativeLayout, Gravity.BOTTOM, 0, ScreenUtil.getScreenHeightPix(context)-Screen[1]);
		}else {
			showAtLocation(relativeLayout, Gravity.TOP, 0, Screen[1]-(int)(ScreenUtil.getScreenWidthPix(context)*0.12638889f));
		}

		update();
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView transmit_tv = (TextView) view.findViewById(R.id.transmit_tv);
		TextView copy_tv = (TextView) view.findViewById(R.id.copy_tv);
		TextView zhuan_tv = (TextView) view.findViewById(R.id.zhuan_tv);
		TextView delete_tv = (TextView) view.findViewById(R.id.delete_tv);
		// Image messages lose the forward button and the copy button becomes forward, matching its
		// click handler below.
		if (content.equals("RC:ImgMsg")){
			transmit_tv.setVisibility(View.GONE);
			copy_tv.setText("转发");
		}
		// For RC:other only transmit_tv stays visible, and its handler below then deletes rather
		// than forwards.
		if (content.equals("RC:other")){
			copy_tv.setVisibility(View.GONE);
			delete_tv.setVisibility(View.GONE);
			transmit_tv.setBackgroundDrawable(parent.getResources().getDrawable(R.drawable.only_image));
			zhuan_tv.setText("删除");
		}

		transmit_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (content.equals("RC:other")){
					// 删除
					listener.deleateListener();
				}else {
					// 转发
					listener.tranmsitListener();
				}

				dismiss();
			}
		});
		copy_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (content.equals("RC:ImgMsg")){
					// 转发
					listener.tranmsitListener();
				}else {
					// 复制
					listener.copyListener();
				}
				dismiss();
			}
		});
		delete_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 删除
				listener.deleateListener();
				dismiss();
			}
		});

	}

}
