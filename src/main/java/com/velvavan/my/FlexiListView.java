/*
 * A ListView that lets vertical overscroll travel a density-scaled distance, whatever maximum the
 * framework passes in. Each constructor sets the limit to 200 dp in pixels. overScrollBy
 * substitutes that limit on every scroll, and configGlobalMaxOverScrollDistance changes it at
 * runtime while also writing it into the context's ViewConfiguration by reflection.
 */
package com.velvavan.my;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FlexiListView extends ListView {

    /**
     * Limit in pixels, read by overScrollBy on every scroll.
     */
    private float mMaxYOverscrollDistance;
    /**
     * Default limit in dp, converted to pixels by initBounceListView.
     */
    private static final float MAX_Y_OVERSCROLL_DISTANCE = 200;

    public FlexiListView(Context context) {
        super(context);
        initBounceListView();
    }

    public FlexiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBounceListView();
    }

    public FlexiListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBounceListView();
    }

    private void initBounceListView() {
        //get the density of the screen and do some maths with it on the max overscroll distance
        //variable so that you get similar behaviors no matter what the screen size
        final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        final float density = metrics.density;

        // Density 2.0 gives 400 px; density 1.5 gives 300; the int cast drops any fraction.
        mMaxYOverscrollDistance = (int) (MAX_Y_OVERSCROLL_DISTANCE * density);
    }

    /**
     * Only the vertical maximum is replaced; horizontal overscroll keeps the framework value.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,

                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        //This is where the magic happens, we have replaced the incoming maxOverScrollY with our own custom variable mMaxYOverscrollDistance;
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,

                maxOverScrollX, (int) mMaxYOverscrollDistance, isTouchEvent);
    }

    /**
     * Takes a distance in dp; this view's limit is updated before the reflection step, so it still
     * applies when false is returned. Writing the private mOverscrollDistance also changes the
     * value for other views reading the same ViewConfiguration instance.
     */
    public boolean  configGlobalMaxOverScrollDistance(Context ctx, int newMaxYOverScrollDistance) {

        try {
            DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
            final float density = metrics.density;
            int newConfigMaxOverscrollValue =  (int)(newMaxYOverScrollDistance*density);
            mMaxYOverscrollDistance = newConfigMaxOverscrollValue;
            ViewConfiguration configuration = ViewConfiguration.get(ctx);
            Field mOverscrollDistance = ViewConfiguration.class.getDeclaredField("mOverscrollDistance");
            // The field is not public, so access is opened before setInt, which would throw
            // otherwise.
            if(!mOverscrollDistance.isAccessible()
                    || Modifier.isPublic(mOverscrollDistance.getModifiers()) == false) {
                // use anyway
                mOverscrollDistance.setAccessible(true);
            }
            mOverscrollDistance.setInt(configuration, newConfigMaxOverscrollValue);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
