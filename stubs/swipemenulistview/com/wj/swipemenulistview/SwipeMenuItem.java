// Stand-in for SwipeMenuListView: a menu item
package com.wj.swipemenulistview;

public class SwipeMenuItem {
}
