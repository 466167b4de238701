package com.velvavan.my;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One line of text at a time that scrolls up to the next line every few seconds, in a loop.
 * Set up with color(..).textSize(..).datas(..).commit(), then startScroll().
 */
public class VerticalMarqueeView extends View {
    private static final long INTERVAL = 3000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.BLACK;
    private float textSize = 40;
    private String[] datas = new String[0];
    private int index;
    private float offset;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || datas.length < 2) {
                return;
            }
            ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
            anim.setDuration(500);
            anim.addUpdateListener(a -> {
                offset = (Float) a.getAnimatedValue();
                if (offset >= 1) {
                    offset = 0;
                    index = (index + 1) % datas.length;
                }
                invalidate();
            });
            anim.start();
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalMarqueeView(Context context) {
        super(context);
    }

    public VerticalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMarqueeView color(int color) {
        this.color = color;
        return this;
    }

    public VerticalMarqueeView textSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public VerticalMarqueeView datas(String[] datas) {
        this.datas = datas == null ? new String[0] : datas;
        return this;
    }

    public void commit() {
        paint.setColor(color);
        paint.setTextSize(textSize);
        index = 0;
        offset = 0;
        invalidate();
    }

    public void startScroll() {
        removeCallbacks(next);
        scrolling = true;
        postDelayed(next, INTERVAL);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (datas.length == 0) {
            return;
        }
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2 - offset * getHeight();
        canvas.drawText(datas[index], getPaddingLeft(), baseline, paint);
        if (offset > 0) {
            canvas.drawText(datas[(index + 1) % datas.length], getPaddingLeft(), baseline + getHeight(), paint);
        }
    }
}
