package com.obbevio.view.sample;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 带字母索引的列表:包住一个 ListView,右侧 A-Z 索引,按住字母跳到以该字母开头的第一项
 */
public class AbLetterFilterListView extends RelativeLayout {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private ListView mListView;
    private final LinearLayout letterBar;
    private final TextView letterTip;

    public AbLetterFilterListView(Context context) {
        this(context, null);
    }

    public AbLetterFilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        letterBar = new LinearLayout(context);
        letterBar.setOrientation(LinearLayout.VERTICAL);
        letterBar.setGravity(Gravity.CENTER);
        for (String letter : LETTERS) {
            TextView tv = new TextView(context);
            tv.setText(letter);
            tv.setTextSize(11);
            tv.setGravity(Gravity.CENTER);
            letterBar.addView(tv, new LinearLayout.LayoutParams((int) (24 * density), 0, 1));
        }
        letterBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int index = (int) (event.getY() / v.getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    letterTip.setVisibility(GONE);
                } else {
                    letterTip.setText(LETTERS[index]);
                    letterTip.setVisibility(VISIBLE);
                    jumpTo(LETTERS[index], index);
                }
                return true;
            }
        });
        letterTip = new TextView(context);
        letterTip.setTextSize(30);
        letterTip.setTextColor(Color.WHITE);
        letterTip.setBackgroundColor(0x99000000);
        letterTip.setGravity(Gravity.CENTER);
        letterTip.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) mListView = (ListView) getChildAt(i);
        }
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        barParams.addRule(ALIGN_PARENT_RIGHT);
        addView(letterBar, barParams);
        int tip = (int) (70 * getResources().getDisplayMetrics().density);
        LayoutParams tipParams = new LayoutParams(tip, tip);
        tipParams.addRule(CENTER_IN_PARENT);
        addView(letterTip, tipParams);
    }

    public ListView getListView() {
        return mListView;
    }

    private void jumpTo(String letter, int index) {
        if (mListView == null || mListView.getAdapter() == null) return;
        Adapter adapter = mListView.getAdapter();
        if (adapter instanceof SectionIndexer) {
            mListView.setSelection(((SectionIndexer) adapter).getPositionForSection(index));
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item != null && item.toString().toUpperCase().startsWith(letter)) {
                mListView.setSelection(i);
                return;
            }
        }
    }
}
