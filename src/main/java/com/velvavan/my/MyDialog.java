package com.velvavan.my;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's dialog: an AlertDialog whose content the screens set with setView.
 */
public class MyDialog extends AlertDialog {
    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }
}
