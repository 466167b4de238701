// Stand-in for SwipeMenuListView: fills a row's menu
package com.wj.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
