// Stand-in for XRecyclerView: a RecyclerView with headers and refresh/load-more callbacks
package com.jcodecraeer.xrecyclerview;

public class XRecyclerView {
}
