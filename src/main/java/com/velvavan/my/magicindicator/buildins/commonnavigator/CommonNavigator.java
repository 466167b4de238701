package com.velvavan.my.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velvavan.my.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * A scrolling row of the adapter's title views; the selected one is marked selected, underlined
 * and scrolled into view.
 */
public class CommonNavigator extends HorizontalScrollView {
    private final LinearLayout titleContainer;
    private final Paint linePaint = new Paint();
    private CommonNavigatorAdapter adapter;
    private int selected;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        linePaint.setColor(0xFFFFDB4C);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    private void rebuild() {
        titleContainer.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = adapter.getTitleView(getContext(), i);
            if (title != null) {
                titleContainer.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        onPageSelected(Math.min(selected, Math.max(0, count - 1)));
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            titleContainer.getChildAt(i).setSelected(i == position);
        }
        post(() -> {
            View title = titleContainer.getChildAt(selected);
            if (title != null) {
                smoothScrollTo(title.getLeft() + title.getWidth() / 2 - getWidth() / 2, 0);
            }
        });
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View title = titleContainer.getChildAt(selected);
        if (title != null) {
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(title.getLeft(), getHeight() - height, title.getRight(), getHeight(), linePaint);
        }
    }
}
