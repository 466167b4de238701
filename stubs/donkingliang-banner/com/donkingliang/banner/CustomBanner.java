// Stand-in for CustomBanner: a view that pages its items
package com.donkingliang.banner;

public class CustomBanner {
}
