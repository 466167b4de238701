// Stand-in for SwipeMenuListView: a ListView with per-row menus
package com.wj.swipemenulistview;

public class SwipeMenuListView {
}
