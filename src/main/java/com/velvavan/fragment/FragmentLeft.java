/*
 * Shows a menu ListView filled by LeftListAdapter from the left_array string resource. On the
 * first layout pass it tints the first row's text deepred, so that row looks selected. init runs
 * from onCreateView before the view is returned. The global-layout listener is needed because list
 * rows exist only after layout.
 */
package com.velvavan.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.velvavan.adapter.LeftListAdapter;
import com.velvavan.velvavan.R;

public class FragmentLeft extends Fragment {
	public static int num = 0;
	private ListView ablesList;
	private TypedArray array;
	private TypedArray _array;
	private boolean isFirst = true;
	private LeftListAdapter adapter;
	private LayoutInflater inflater;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragmentleft, null);
		init(v);
		return v;
	}

	private void init(View v) {
		inflater=LayoutInflater.from(getActivity());
		ablesList = (ListView) v.findViewById(R.id.left_caidan);
		adapter = new LeftListAdapter(getActivity(),
				getResources().getStringArray(R.array.left_array), array);
		ablesList.setAdapter(adapter);
		ablesList.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					public void onGlobalLayout() {
						if (isFirst) {
							TextView textView = (TextView) ablesList
									.getChildAt(0).findViewById(
											R.id.leftlist_content);
							textView.setTextColor(getResources().getColor(
									R.color.deepred));
						}
						// isFirst is cleared on every callback, so later layouts never recolour
						// the row again, although the listener stays registered.
						isFirst = false;
					}

				});

	}

}
