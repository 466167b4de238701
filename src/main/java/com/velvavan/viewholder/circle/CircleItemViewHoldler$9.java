/*
 * Refreshes one feed post once an earlier request succeeds. It checks that the first reply's JSON
 * status is 200, then asks RequestInfo.getImCircleDetail for the post detail. On a 200 detail
 * reply it copies response and record fields into the bound FeedsBean, calls voted and rebuilds
 * the likes adapter. Errors and finish events at both levels are swallowed, so nothing changes
 * unless both replies report 200.
 */
package com.velvavan.viewholder.circle;

import android.content.Intent;
import android.view.View;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.velvavan.activity.circle.VoteListActivity;
import com.velvavan.adapter.LikesRecycleAdater;
import com.velvavan.entity.CircleDetailEntity;
import com.velvavan.entity.CircleOfFriendsposts.ResponseBean.FeedsBean;
import com.velvavan.http.RequestInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

class CircleItemViewHoldler$9 extends OhStringCallbackListener {
    final /* synthetic */ CircleItemViewHoldler this$0;
    final /* synthetic */ FeedsBean val$feedsBean;

    CircleItemViewHoldler$9(CircleItemViewHoldler this$0, FeedsBean feedsBean) {
        this.this$0 = this$0;
        this.val$feedsBean = feedsBean;
    }

    public void onSuccess(String content) {
        try {
            // The reply body must be a JSON object with an integer "status" key; otherwise a
            // JSONException is thrown and handled by the catch below.
            if (new JSONObject(content).getInt("status") == 200) {
                RequestInfo.getImCircleDetail(this.this$0.itemView.getContext(), this.val$feedsBean.getId(), new OhStringCallbackListener() {
                    public void onSuccess(String content) {
                        // The second reply is parsed with fastjson, and its own status must be 200
                        // before any field is copied.
                        CircleDetailEntity circleDetailEntity = JSON.parseObject(content, CircleDetailEntity.class);
                        if (circleDetailEntity.getStatus() == 200) {
                            CircleItemViewHoldler$9.this.val$feedsBean.setNotify_msg(circleDetailEntity.getResponse().getNotify_msg());
                            CircleItemViewHoldler$9.this.val$feedsBean.setSelected_msg(circleDetailEntity.getResponse().getSelected_msg());
                            CircleItemViewHoldler$9.this.val$feedsBean.setSharing(circleDetailEntity.getResponse().getSharing());
                            // The friend state comes from the detail response, so it overwrites
                            // any value set locally on the bean.
                            CircleItemViewHoldler$9.this.val$feedsBean.setAre_friends(circleDetailEntity.getResponse().getAre_friends());
                            // Vote avatars, counts and the voted and disliked flags are read from
                            // getRecord(), one level below the response.
                            CircleItemViewHoldler$9.this.val$feedsBean.setVote_avatar(circleDetailEntity.getResponse().getRecord().getVote_avatar());
                            CircleItemViewHoldler$9.this.val$feedsBean.setVotes_count(circleDetailEntity.getResponse().getRecord().getVotes_count());
                            CircleItemViewHoldler$9.this.val$feedsBean.setVoted(circleDetailEntity.getResponse().getRecord().isVoted());
                            CircleItemViewHoldler$9.this.val$feedsBean.setDisliked_on(circleDetailEntity.getResponse().getRecord().isDisliked_on());
                            CircleItemViewHoldler$9.this.val$feedsBean.setDislikes_count(circleDetailEntity.getResponse().getRecord().getDislikes_count());
                            // voted is called only after every setter has run, so the holder reads
                            // the updated bean.
                            CircleItemViewHoldler$9.this.this$0.voted(CircleItemViewHoldler$9.this.val$feedsBean);
                            // Each successful refresh installs a new likes adapter built from the
                            // updated avatar list.
                            CircleItemViewHoldler$9.this.this$0.likesRecycleAdater = new LikesRecycleAdater(CircleItemViewHoldler$9.this.val$feedsBean.getVote_avatar());
                            CircleItemViewHoldler$9.this.this$0.likesRecycleAdater.setOnItemClickListener(view -> startVoteList(CircleItemViewHoldler$9.this.val$feedsBean, view));
                            CircleItemViewHoldler$9.this.this$0.commentlike_linear.setAdapter(CircleItemViewHoldler$9.this.this$0.likesRecycleAdater);
                        }
                    }

                    // Builds the VoteListActivity intent with the avatar list as the "notify_msg"
                    // extra, read from the bean when the avatar is clicked.
                    final void startVoteList(FeedsBean feedsBean, View view) {
                        CircleItemViewHoldler$9.this.this$0.itemView.getContext().startActivity(new Intent(CircleItemViewHoldler$9.this.this$0.itemView.getContext(), VoteListActivity.class).putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));
                    }

                    // Detail fetch errors leave the bean untouched.
                    public void onFailure(int resuleCode, String content, Throwable error) {
                    }

                    public void onFinish() {
                    }
                });
            }
        } catch (JSONException e) {
            // A JSON error in the first reply is logged and stops the refresh.
            e.printStackTrace();
        }
    }

    /**
     * Failure of the first request is ignored, so no detail is fetched.
     */
    public void onFailure(int resuleCode, String content, Throwable error) {
    }

    public void onFinish() {
    }
}
