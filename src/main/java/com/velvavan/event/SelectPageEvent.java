/*
 * Pairs an int page id with a refresh flag, both given at construction and changeable later; the
 * flag is read with isRefresh and written with setRefresh.
 */
package com.velvavan.event;

public class SelectPageEvent {
    private int pageId;

    private boolean isRefresh;

    public SelectPageEvent(int pageId, boolean isRefresh) {
        this.pageId = pageId;
        this.isRefresh = isRefresh;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
