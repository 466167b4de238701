package com.velvavan.fragment;

import android.support.v4.app.Fragment;

/**
 * Blank page between the hall pages of TestActivity.
 */
public class SpFragmnet extends Fragment {
}
