package com.velvavan.fragment;

import android.support.v4.app.Fragment;

/**
 * Adviser list page; isYY tells a language channel, whose rows show languages instead of countries.
 */
public class ConsultFragment extends Fragment {
    private boolean yy;

    public boolean isYY() {
        return yy;
    }
}
