// Stand-in for the IM SDK: the base of the app's input bar; holds the first panel icon.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class InputView extends LinearLayout {

    protected ImageView mIcon1;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIcon1 = new ImageView(context);
        addView(mIcon1);
    }
}
