/*
 * Declares the callbacks that feed rows raise to their host. Four of them take the row position;
 * the image, share and popup callbacks receive the list or feed item itself, so the host needs no
 * lookup for those.
 */
package com.velvavan.viewholder;

import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.ImagesBean;

import java.util.List;

/**
 * 朋友列表的监听事件
 */

public interface OnCircleItemClickListener {
    void onAddClick(int position);

    void onVoted(int position, boolean isVoted, int type);

    // 显示图片的点击回调
    void onShowImages(List<ImagesBean> images, int index);

    // 评论的回调
    void onComment(int position, int replyId, CircleOfFriendsposts.ResponseBean.FeedsBean.comments replycommentbodyBean);

    // 分享的回调
    void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean body);

    // 显示弹出窗的回调
    void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean);

    //点击头像的回调
    void onClickHeadImage(int position);
}
