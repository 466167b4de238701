// Stand-in for SwipeMenuListView: a row's menu
package com.wj.swipemenulistview;

public class SwipeMenu {
}
