// Stand-in for AndBase's bottom tab view: fragments above a row of tabs; tapping a tab shows its fragment
package com.ab.view.sliding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AbBottomTabView extends LinearLayout {
    private final FrameLayout content;
    private final LinearLayout tabLayout;
    private final View line;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<Drawable> drawables = new ArrayList<>();
    private int textColor = 0xFF000000;
    private int selectColor = 0xFF000000;
    private int textSize;
    private int tabBackground;
    private int selected = -1;

    public AbBottomTabView(Context context) {
        this(context, null);
    }

    public AbBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        line.setVisibility(GONE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSlidingEnabled(boolean enabled) {
    }

    public LinearLayout getmTabLayout() {
        return tabLayout;
    }

    public void isShowLine(boolean show) {
        line.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTabTextSize(int size) {
        textSize = size;
    }

    public void setTabTextColor(int color) {
        textColor = color;
    }

    public void setTabSelectColor(int color) {
        selectColor = color;
    }

    public void setTabBackgroundResource(int resId) {
        tabBackground = resId;
    }

    public void setTabLayoutBackgroundResource(int resId) {
        tabLayout.setBackgroundResource(resId);
    }

    /** drawables come in pairs per tab: normal, then selected. */
    public void addItemViews(List<String> texts, List<Fragment> items, List<Drawable> icons) {
        fragments.addAll(items);
        drawables.addAll(icons);
        for (int i = 0; i < texts.size(); i++) {
            final int index = tabs.size();
            TextView tab = new TextView(getContext());
            tab.setText(texts.get(i));
            tab.setGravity(Gravity.CENTER);
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (tabBackground != 0) {
                tab.setBackgroundResource(tabBackground);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            tabs.add(tab);
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (selected < 0 && !fragments.isEmpty()) {
            select(0);
        }
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            tab.setTextColor(i == index ? selectColor : textColor);
            int d = i * 2 + (i == index ? 1 : 0);
            if (d < drawables.size()) {
                tab.setCompoundDrawablesWithIntrinsicBounds(null, drawables.get(d), null, null);
            }
        }
        if (index < fragments.size() && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .replace(content.getId(), fragments.get(index)).commitAllowingStateLoss();
        }
    }
}
