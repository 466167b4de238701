/*
 * Callback an adapter calls with the tapped row's view and its position.
 */
package com.velvavan.myinterface;

import android.view.View;

public interface RecyListViewOnItemClick {
    void onItemClick(View view, int position);
}
