/*
 * Keeps one feed row's FeedsBean and the CircleItemViewHoldler's views in step with messages from
 * the bus. accept handles two kinds of message. Code 1113 carries a CirclePostAddFriendEvent and
 * marks the poster as a friend. Any other code with a FeedsBean payload of the same id copies that
 * bean's counters into the bound one and rebuilds the likes and comments adapters. Comment clicks
 * go through onCommentItemClick and avatar clicks through startVoteList; the bean, listener and
 * position are captured once at construction and reused for every message.
 */
package com.velvavan.viewholder.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velvavan.activity.Login;
import com.velvavan.activity.circle.VoteListActivity;
import com.velvavan.adapter.AllCommentsAdapter;
import com.velvavan.adapter.LikesRecycleAdater;
import com.velvavan.entity.CircleOfFriendsposts.ResponseBean.FeedsBean;
import com.velvavan.event.CirclePostAddFriendEvent;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.utils.Tools;
import com.velvavan.viewholder.OnCircleItemClickListener;

import io.reactivex.functions.Consumer;

import java.io.Serializable;

class CircleItemViewHoldler$10 implements Consumer<Msg> {
    /**
     * The bound row's state is shared with the holder, so setters called here change the bean the
     * holder shows on its next bind.
     */
    final /* synthetic */ CircleItemViewHoldler this$0;
    final /* synthetic */ FeedsBean val$feedsBean;
    final /* synthetic */ OnCircleItemClickListener val$listener;
    final /* synthetic */ int val$position;

    CircleItemViewHoldler$10(CircleItemViewHoldler this$0, FeedsBean feedsBean, OnCircleItemClickListener onCircleItemClickListener, int i) {
        this.this$0 = this$0;
        this.val$feedsBean = feedsBean;
        this.val$listener = onCircleItemClickListener;
        this.val$position = i;
    }

    public void accept(Msg msg) throws Exception {
        // Under code 1113, msg.object is cast straight to CirclePostAddFriendEvent, so a payload
        // of another type would throw ClassCastException.
        if (msg.code == 1113) {
            CirclePostAddFriendEvent newFriend = (CirclePostAddFriendEvent) msg.object;
            // User ids are compared as strings: the bean's numeric id is joined to an empty
            // string, so 42 becomes "42", and the event id must use the same decimal form to
            // match.
            if (newFriend.getUserId().equals(this.val$feedsBean.getUser_id() + "")) {
                // The friend state is written into the bean as well as the view, so a later rebind
                // of this row keeps it; 0 passed to setVisibility is View.VISIBLE.
                this.val$feedsBean.setAre_friends(2);
                this.this$0.add_TV.setVisibility(0);
                this.this$0.add_TV.setBackgroundResource(R.drawable.circle_add_friend_end);
                return;
            }
            return;
        }
        // Any payload that is not a FeedsBean is ignored under codes other than 1113.
        if (msg.object instanceof FeedsBean) {
            FeedsBean postdata = (FeedsBean) msg.object;
            // Posts are matched by id, and only the counters and flags below are copied, so the
            // bound bean keeps its own comment list even when comments_count changes.
            if (postdata.getId() == this.val$feedsBean.getId()) {
                this.val$feedsBean.setVotes_count(postdata.getVotes_count());
                this.val$feedsBean.setVoted(postdata.isVoted());
                this.val$feedsBean.setVote_avatar(postdata.getVote_avatar());
                this.val$feedsBean.setDisliked_on(postdata.isDisliked_on());
                this.val$feedsBean.setDislikes_count(postdata.getDislikes_count());
                this.val$feedsBean.setComments_count(postdata.getComments_count());
                this.val$feedsBean.setViews_count(postdata.getViews_count());
                // The bean is fully updated before voted runs, and a new likes adapter is built
                // from the new avatar list instead of changing the old one.
                this.this$0.voted(this.val$feedsBean);
                this.this$0.likesRecycleAdater = new LikesRecycleAdater(this.val$feedsBean.getVote_avatar());
                this.this$0.likesRecycleAdater.setOnItemClickListener(view -> startVoteList(this.val$feedsBean, view));
                this.this$0.commentlike_linear.setAdapter(this.this$0.likesRecycleAdater);
                // The comment count is shown as text, so 0 becomes "0".
                this.this$0.shareTo_TV.setText("" + this.val$feedsBean.getComments_count());
                this.this$0.comments.setTag(Integer.valueOf(this.val$feedsBean.getId()));
                if (!this.this$0.comments.getTag().equals(Integer.valueOf(this.val$feedsBean.getId()))) {
                    return;
                }
                // With no comments the list is hidden (8 is View.GONE) and no adapter is built.
                if (this.val$feedsBean.getComments_count() <= 0) {
                    this.this$0.comments.setVisibility(8);
                    return;
                }
                this.this$0.comments.setVisibility(0);
                // A fresh AllCommentsAdapter is built on each matching message from the bean's
                // current comment list.
                this.this$0.allCommentsAdapter = new AllCommentsAdapter(this.this$0.itemView.getContext(), this.val$feedsBean.getComments());
                this.this$0.allCommentsAdapter.setMax(2);
                this.this$0.comments.setAdapter(this.this$0.allCommentsAdapter);
                // The handler captures this row's bean, listener and position, so a comment click
                // reports the row's position together with the index of the clicked comment.
                this.this$0.comments.setOnItemClickListener((parent, view, commentPosition, id) -> onCommentItemClick(
                        this.val$feedsBean, this.val$listener, this.val$position, parent, view, commentPosition, id));
            }
        }
    }

    // Replies to a comment, unless the user is not logged in or wrote the comment themselves.
    final void onCommentItemClick(FeedsBean feedsBean, OnCircleItemClickListener onItemClickListener, int position,
            AdapterView parent, View view, int commentPosition, long id) {
        // Because && short-circuits, the comment list is read only after the login check passes.
        // The comment's creator id is then compared with the "u_id" value from shared preferences,
        // and a null listener drops the click without any effect.
        if (Login.checkLogin(view.getContext())
                && !((FeedsBean.comments) feedsBean.getComments().get(commentPosition)).getCreator_id()
                .equals(Tools.getSharedPreferencesValues(this.this$0.itemView.getContext(), "u_id"))
                && onItemClickListener != null) {
            // The listener receives the row position, the post id and the clicked comment object
            // taken from the bean's list at commentPosition.
            onItemClickListener.onComment(position, feedsBean.getId(),
                    (FeedsBean.comments) feedsBean.getComments().get(commentPosition));
        }
    }

    /**
     * The bean's avatar list is read when the avatar is clicked and sent as the "notify_msg"
     * extra; the Serializable cast throws if its runtime type is not serializable.
     */
    final void startVoteList(FeedsBean feedsBean, View view) {
        this.this$0.itemView.getContext().startActivity(new Intent(this.this$0.itemView.getContext(), VoteListActivity.class).putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));
    }
}
