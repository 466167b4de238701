package com.velvavan.my.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts: setData fills it and selects the first, getSelected/getSelectedText read it;
 * OnSelectListener hears selecting while it turns and endSelect when it stops.
 */
public class MyWheelView extends NumberPicker {
    private List<String> data = new ArrayList<>();
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onSelectListener != null) {
                onSelectListener.selecting(newVal, getSelectedText());
            }
        });
        setOnScrollListener((view, scrollState) -> {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && onSelectListener != null) {
                onSelectListener.endSelect(getValue(), getSelectedText());
            }
        });
    }

    public void setData(ArrayList<String> data) {
        show(data, 0);
    }

    /** Replaces the texts and keeps the selection where it still fits. */
    public void refreshData(ArrayList<String> data) {
        show(data, getValue());
    }

    private void show(List<String> list, int selected) {
        data = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) {
            setDisplayedValues(data.toArray(new String[0]));
        }
        setValue(Math.min(selected, Math.max(0, data.size() - 1)));
        setWrapSelectorWheel(false);
    }

    public int getSelected() {
        return getValue();
    }

    public String getSelectedText() {
        return data.isEmpty() ? "" : data.get(getValue());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
