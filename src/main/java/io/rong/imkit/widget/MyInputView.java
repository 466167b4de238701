/*
 * Input view whose constructor hides mIcon1 by setting it GONE right after the parent InputView's
 * setup.
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MyInputView extends InputView {

     public MyInputView(Context context, AttributeSet attrs){
        super(context, attrs);
        mIcon1.setVisibility(View.GONE);
    }
}
