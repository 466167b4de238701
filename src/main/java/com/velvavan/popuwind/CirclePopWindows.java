/*
 * Shows a small full-width action bar for a comment, placed vertically relative to the comment
 * view, offering copy and, when allowed, delete. The constructor indents the bar by a fraction of
 * the screen width and chooses a y offset depending on detial and position. It then uses candelete
 * to decide which action views appear and wires them to the listener.
 */
package com.velvavan.popuwind;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;

public class CirclePopWindows  extends PopupWindow {
    public CirclePopWindows(final Context context, final CircleMessageListener listener,
                            View parentview, int position, View comments, boolean detial,
                            boolean candelete) {

        View view = View.inflate(context, R.layout.textmessagepopuwindows, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        int[] location = new int[2];
        parentview.getLocationOnScreen(location);
        int[] location2 = new int[2];
        // Only the y coordinate of comments within its window is used, as the base for the popup's
        // vertical offset.
        comments.getLocationInWindow(location2);
        parentview.getLocationInWindow(location);
        RelativeLayout textmessage_relative = (RelativeLayout) view.findViewById(R.id.textmessage_relative);
        LinearLayout.LayoutParams la = (LinearLayout.LayoutParams)
                textmessage_relative.getLayoutParams();
        // Indents the content by one eighth of the screen width. On a 1080-pixel-wide screen the
        // left margin is 135.
        la.setMargins((int) (ScreenUtil.getScreenWidthPix(context)*0.125f),0,0,0);
        textmessage_relative.setLayoutParams(la);
        // With Gravity.TOP, y is measured down from the top of the window. For a comment at window
        // y 600 on a 1080-pixel screen, detail gives 600 - 105 = 495. The list form gives 600 - 90
        // + (int)(105.0 * position), so position 2 gives 720.
        if(detial){
            showAtLocation(comments, Gravity.TOP, 0, location2[1] - (int)
                    (ScreenUtil.getScreenWidthPix(context)*0.097222224f));
        }else {
            showAtLocation(parentview, Gravity.TOP, 0, (location2[1] - (int)
                    (ScreenUtil.getScreenWidthPix(context)*0.083333336f)) + (int)
                    (ScreenUtil.getScreenWidthPix(context)*0.097222224f*position));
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
        // Without delete permission, zhuan_tv (relabelled) and a restyled transmit_tv remain. With
        // delete permission, copy_tv and delete_tv remain instead.
        if(!candelete){
            copy_tv.setVisibility(View.GONE);
            delete_tv.setVisibility(View.GONE);
            transmit_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.only_image));
            zhuan_tv.setText("复制");
        }else {
            zhuan_tv.setVisibility(View.GONE);
            transmit_tv.setVisibility(View.GONE);
        }
        // zhuan_tv and copy_tv both call copyListener, so whichever of them is visible performs
        // the copy.
        zhuan_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.copyListener();
                dismiss();
            }
        });
        copy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.copyListener();
                dismiss();
            }
        });
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleateListener();
                dismiss();
            }
        });
    }

    /**
     * deleateListener is only reached through delete_tv, which is hidden when candelete is false.
     */
    public interface CircleMessageListener{
        public void deleateListener();
        public void copyListener();
    }
}
