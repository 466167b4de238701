/*
 * Callback contract for clicks on five kinds of views, each handler receiving the clicked View.
 */
package io.rong.imkit.widget.adapter;

import android.view.View;

public interface OnCommodityNoticeItemClick {

    void onMessageTitleSearchViewClick(View v);

    void onCommodityNoticeClick(View v);

    void onXiaoDuKeeperClick(View v);

    void onFeedBackClick(View v);

    void onPushOpenClick(View v);

}
