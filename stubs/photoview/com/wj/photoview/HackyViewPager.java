// Stand-in for PhotoView's HackyViewPager: a ViewPager that ignores bad touch events
package com.wj.photoview;

public class HackyViewPager {
}
