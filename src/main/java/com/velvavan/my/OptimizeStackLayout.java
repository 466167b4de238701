package com.velvavan.my;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fashare.stack_layout.StackLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A stack of cards from an adapter: the top card follows the finger and, dragged far enough
 * sideways, flies off, showing the next. Each visible card goes through the page transformers
 * with its position (0 the top card, 1, 2... those below; the top card moves toward -1 while
 * it is dragged away).
 */
public class OptimizeStackLayout extends FrameLayout {
    private static final int VISIBLE_CARDS = 3;
    private final int touchSlop;
    private final List<StackLayout.PageTransformer> transformers = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private OnSwipeListener onSwipeListener;
    private int current;
    private float downX, downY;
    private boolean dragging;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public interface OnSwipeListener {
        void onSwiped(View swipedView, int swipedItemPos, boolean isSwipeLeft, int itemLeft);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    public OptimizeStackLayout(Context context) {
        this(context, null);
    }

    public OptimizeStackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.unregisterObserver(observer);
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.observable.registerObserver(observer);
        }
        rebuild();
    }

    public void addPageTransformer(StackLayout.PageTransformer... pageTransformers) {
        transformers.addAll(Arrays.asList(pageTransformers));
        transform(0, false);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        holders.clear();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // The top card is added last so that it is drawn over the others.
        for (int i = Math.min(count, current + VISIBLE_CARDS) - 1; i >= current; i--) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            holders.add(0, holder);
            addView(holder.itemView);
        }
        transform(0, false);
    }

    private void transform(float progress, boolean isSwipeLeft) {
        for (int i = 0; i < holders.size(); i++) {
            for (StackLayout.PageTransformer transformer : transformers) {
                transformer.transformPage(holders.get(i).itemView, i - progress, isSwipeLeft);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !holders.isEmpty()
                && Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (holders.isEmpty()) {
            return super.onTouchEvent(ev);
        }
        View top = holders.get(0).itemView;
        float dx = ev.getX() - downX;
        boolean left = dx < 0;
        float progress = Math.min(1, Math.abs(dx) / Math.max(1, getWidth()));
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                transform(progress, left);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(dx) > getWidth() / 3f) {
                    swipe(top, left);
                } else {
                    top.setTranslationX(0);
                    transform(0, left);
                }
                return true;
        }
        return true;
    }

    private void swipe(final View top, final boolean left) {
        final int swiped = current;
        top.animate().translationX(left ? -getWidth() * 1.5f : getWidth() * 1.5f).setDuration(200).withEndAction(() -> {
            current = swiped + 1;
            rebuild();
            if (onSwipeListener != null) {
                onSwipeListener.onSwiped(top, swiped, left, adapter.getItemCount() - current);
            }
        }).start();
    }
}
