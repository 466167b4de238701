package com.velvavan.popuwind;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvavan.velvavan.R;

/**
 * The "post" sheet of the circle: take a picture or write a text, shown at once over parent.
 */
public class PullCircleSelectPopuWindows extends PopupWindow {

    public interface OnSelectWhillToListener {
        void onSelectTakingPictures();

        void onSelectTxt();
    }

    public PullCircleSelectPopuWindows(Context context, View parent, final OnSelectWhillToListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pullcircleselectpopuwindows_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        view.findViewById(R.id.sheet_shade).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.sheet_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.sheet_pictures).setOnClickListener(v -> {
            dismiss();
            listener.onSelectTakingPictures();
        });
        view.findViewById(R.id.sheet_txt).setOnClickListener(v -> {
            dismiss();
            listener.onSelectTxt();
        });
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
