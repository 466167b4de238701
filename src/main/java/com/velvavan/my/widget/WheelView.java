package com.velvavan.my.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.velvavan.my.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel showing an ArrayWheelAdapter's items; a new adapter starts at its first item.
 */
public class WheelView extends NumberPicker {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, oldVal, newVal);
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        int count = adapter.getItemsCount();
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(adapter.getItemText(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, count - 1));
        if (count > 0) {
            setDisplayedValues(texts);
        }
        setValue(0);
        setWrapSelectorWheel(false);
    }

    /** The wheel always shows the current item with its neighbours; the count is not adjustable. */
    public void setVisibleItems(int count) {
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
