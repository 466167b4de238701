package com.velvavan.my;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A birthday picker of three wheels; getYear, getMonth and getDay answer "1995年", "3月", "12日".
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final NumberPicker year, month, day;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        year = wheel(1950, thisYear, thisYear - 20);
        month = wheel(1, 12, 1);
        day = wheel(1, 31, 1);
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker != day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    public String getYear() {
        return year.getValue() + "年";
    }

    public String getMonth() {
        return month.getValue() + "月";
    }

    public String getDay() {
        return day.getValue() + "日";
    }
}
