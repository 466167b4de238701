/*
 * Binds the placeholder row shown when a circle channel has no posts. The prompt text is chosen by
 * channel id, and the tab id decides which of two empty-state views is visible.
 */
package com.velvavan.viewholder.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.activity.circle.Entity.CircleTabs;
import com.velvavan.content.Content;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;

public class CircleNotDataItemViewHoldler extends BaseViewHolder {
    /**
     * Field initializers run right after super(...) returns, so these lookups see the layout
     * inflated in the constructor.
     */
    private View otherNotData = findViewById(R.id.otherNotData);
    private View schoolNotData = findViewById(R.id.schoolNotData);
    private TextView tv_nodate = ((TextView) findViewById(R.id.tv_nodate));

    public CircleNotDataItemViewHoldler(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.circle_item_not_data_view_holder, viewGroup, false));
    }

    public void setData(CircleTabs circleTabs, int channelId) {
        // Only Content.TYPE_QUES gets the question prompt; TYPE_MATE and every other channel id
        // get the same post prompt.
        if (channelId == Content.TYPE_MATE) {
            tv_nodate.setText("此频道还没有内容，赶紧发个动态吧！");
        } else if (channelId == Content.TYPE_QUES) {
            tv_nodate.setText("此频道还没有内容，赶紧发个问题把！");
        }else {
            tv_nodate.setText("此频道还没有内容，赶紧发个动态吧！");
        }
        // With a null circleTabs both placeholder views keep whatever visibility a previous bind
        // left on this reused holder.
        if (circleTabs != null) {
            // Tab id 3 shows the school placeholder and hides the other; any other id does the
            // reverse.
            if (circleTabs.getId() == 3) {
                schoolNotData.setVisibility(View.VISIBLE);
                otherNotData.setVisibility(View.GONE);
            } else {
                schoolNotData.setVisibility(View.GONE);
                otherNotData.setVisibility(View.VISIBLE);
            }
        }
    }
}
