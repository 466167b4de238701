/*
 * Connects the conversation screen's view fields to views in its layout and later clears them.
 * bind looks up each id through the ButterKnife Finder in the given source, casts the view to the
 * field's declared type and assigns it to the target activity. unbind sets the same fields back to
 * null. The ids come from three resource classes: the app's own R, the IM kit's R for the header,
 * and the call kit's R for the group avatar grid. All of them must exist in the inflated layout,
 * because each lookup is a required one.
 */
package com.velvavan.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;

import io.rong.imkit.widget.RongCircleImageView;

/**
 * Typed to ConversationActivity so the assignments can reach its fields, which have no access
 * modifier; this only compiles while both classes sit in the same package.
 */
public class ConversationActivity$$ViewBinder<T extends com.velvavan.activity.ConversationActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
        target.contentHeaderLeftImg = finder.castView(view, R.id.content_header_left_img, "field 'contentHeaderLeftImg'");
        view = finder.findRequiredView(source, R.id.content_header_center_text, "field 'contentHeaderCenterText'");
        target.contentHeaderCenterText = finder.castView(view, R.id.content_header_center_text, "field 'contentHeaderCenterText'");
        view = finder.findRequiredView(source, R.id.content_header_right_img, "field 'contentHeaderRightImg'");
        target.contentHeaderRightImg = finder.castView(view, R.id.content_header_right_img, "field 'contentHeaderRightImg'");
        // The header container id belongs to the IM kit's resources, not the app's, so the
        // activity layout must include the kit's header view for this lookup to succeed.
        view = finder.findRequiredView(source, io.rong.imkit.R.id.header, "field 'headerLay'");
        target.headerLay = finder.castView(view, io.rong.imkit.R.id.header, "field 'headerLay'");
        view = finder.findRequiredView(source, R.id.conversation_lay, "field 'conversationLay'");
        target.conversationLay = finder.castView(view, R.id.conversation_lay, "field 'conversationLay'");
        view = finder.findRequiredView(source, R.id.tv_org, "field 'tvOrg'");
        target.tvOrg = finder.castView(view, R.id.tv_org, "field 'tvOrg'");
        view = finder.findRequiredView(source, R.id.tv_service_label, "field 'tvServiceLabel'");
        target.tvServiceLabel = finder.castView(view, R.id.tv_service_label, "field 'tvServiceLabel'");
        view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
        target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
        view = finder.findRequiredView(source, R.id.btn_to_org, "field 'btnToOrg'");
        target.btnToOrg = finder.castView(view, R.id.btn_to_org, "field 'btnToOrg'");
        view = finder.findRequiredView(source, R.id.main_lay, "field 'mainLay'");
        target.mainLay = finder.castView(view, R.id.main_lay, "field 'mainLay'");
        view = finder.findRequiredView(source, R.id.describe_lay, "field 'describeLay'");
        target.describeLay = finder.castView(view, R.id.describe_lay, "field 'describeLay'");
        view = finder.findRequiredView(source, R.id.conversation_list_lay, "field 'conversationListLay'");
        target.conversationListLay = finder.castView(view, R.id.conversation_list_lay, "field 'conversationListLay'");
        view = finder.findRequiredView(source, R.id.drawer, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawer, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.content_header_center_text2, "field 'contentHeaderCenterText2'");
        target.contentHeaderCenterText2 = finder.castView(view, R.id.content_header_center_text2, "field 'contentHeaderCenterText2'");
        view = finder.findRequiredView(source, R.id.content_header_center_lay, "field 'contentHeaderCenterLay'");
        target.contentHeaderCenterLay = finder.castView(view, R.id.content_header_center_lay, "field 'contentHeaderCenterLay'");
        // statusBar is declared as a plain View, so the found view is stored without a cast;
        // groupPhoto_include below is handled the same way.
        view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.statusBar = view;
        view = finder.findRequiredView(source, R.id.im_audio, "field 'im_audio'");
        target.im_audio = finder.castView(view, R.id.im_audio, "field 'im_audio'");
        view = finder.findRequiredView(source, R.id.im_video, "field 'im_video'");
        target.im_video = finder.castView(view, R.id.im_video, "field 'im_video'");
        // From here through five, ids come from the call kit's resources. There is one
        // RelativeLayout per tile size (two to five) and one avatar image per slot.
        // synGetGroupInfo fills them to build a tiled group portrait.
        view = finder.findRequiredView(source, io.rong.callkit.R.id.twoUser1, "field 'twoUser1'");
        target.twoUser1 = finder.castView(view, io.rong.callkit.R.id.twoUser1, "field 'twoUser1'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.twoUser2, "field 'twoUser2'");
        target.twoUser2 = finder.castView(view, io.rong.callkit.R.id.twoUser2, "field 'twoUser2'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.two, "field 'two'");
        target.two = finder.castView(view, io.rong.callkit.R.id.two, "field 'two'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.threeUser1, "field 'threeUser1'");
        target.threeUser1 = finder.castView(view, io.rong.callkit.R.id.threeUser1, "field 'threeUser1'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.threeUser2, "field 'threeUser2'");
        target.threeUser2 = finder.castView(view, io.rong.callkit.R.id.threeUser2, "field 'threeUser2'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.threeUser3, "field 'threeUser3'");
        target.threeUser3 = finder.castView(view, io.rong.callkit.R.id.threeUser3, "field 'threeUser3'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.three, "field 'three'");
        target.three = finder.castView(view, io.rong.callkit.R.id.three, "field 'three'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.fourUser1, "field 'fourUser1'");
        target.fourUser1 = finder.castView(view, io.rong.callkit.R.id.fourUser1, "field 'fourUser1'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.fourUser2, "field 'fourUser2'");
        target.fourUser2 = finder.castView(view, io.rong.callkit.R.id.fourUser2, "field 'fourUser2'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.fourUser3, "field 'fourUser3'");
        target.fourUser3 = finder.castView(view, io.rong.callkit.R.id.fourUser3, "field 'fourUser3'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.fourUser4, "field 'fourUser4'");
        target.fourUser4 = finder.castView(view, io.rong.callkit.R.id.fourUser4, "field 'fourUser4'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.four, "field 'four'");
        target.four = finder.castView(view, io.rong.callkit.R.id.four, "field 'four'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser1, "field 'fiveUser1'");
        target.fiveUser1 = finder.castView(view, io.rong.callkit.R.id.fiveUser1, "field 'fiveUser1'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser2, "field 'fiveUser2'");
        target.fiveUser2 = finder.castView(view, io.rong.callkit.R.id.fiveUser2, "field 'fiveUser2'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser3, "field 'fiveUser3'");
        target.fiveUser3 = finder.castView(view, io.rong.callkit.R.id.fiveUser3, "field 'fiveUser3'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser4, "field 'fiveUser4'");
        target.fiveUser4 = finder.castView(view, io.rong.callkit.R.id.fiveUser4, "field 'fiveUser4'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.fiveUser5, "field 'fiveUser5'");
        target.fiveUser5 = finder.castView(view, io.rong.callkit.R.id.fiveUser5, "field 'fiveUser5'");
        view = finder.findRequiredView(source, io.rong.callkit.R.id.five, "field 'five'");
        target.five = finder.castView(view, io.rong.callkit.R.id.five, "field 'five'");
        // groupPhoto_include is the container that holds all four tile layouts. The activity swaps
        // it with ivIcon depending on whether the group has a single list avatar.
        view = finder.findRequiredView(source, io.rong.callkit.R.id.groupPhoto, "field 'groupPhoto_include'");
        target.groupPhoto_include = view;
        // The last three bind the add-friend bar. afertOp attaches click listeners to the close
        // icon and the text, and Judge or meetListener toggle the layout, so all three must be
        // bound before afertOp runs.
        view = finder.findRequiredView(source, R.id.closs_add_friend_iv, "field 'closs_add_friend_iv'");
        target.closs_add_friend_iv = finder.castView(view, R.id.closs_add_friend_iv, "field 'closs_add_friend_iv'");
        view = finder.findRequiredView(source, R.id.add_friend_tv, "field 'add_friend_tv'");
        target.add_friend_tv = finder.castView(view, R.id.add_friend_tv, "field 'add_friend_tv'");
        view = finder.findRequiredView(source, R.id.add_friend_layout, "field 'add_friend_layout'");
        target.add_friend_layout = finder.castView(view, R.id.add_friend_layout, "field 'add_friend_layout'");
    }

    /**
     * Clears, in the same order, every field that bind set, so that views of a destroyed activity
     * are no longer referenced from it. Any field added to bind needs a matching line here.
     * ConversationActivity reaches this through ButterKnife.unbind in onDestroy; after it, every
     * bound field reads null.
     */
    @Override
    public void unbind(T target) {
        target.contentHeaderLeftImg = null;
        target.contentHeaderCenterText = null;
        target.contentHeaderRightImg = null;
        target.headerLay = null;
        target.conversationLay = null;
        target.tvOrg = null;
        target.tvServiceLabel = null;
        target.tvService = null;
        target.btnToOrg = null;
        target.mainLay = null;
        target.describeLay = null;
        target.conversationListLay = null;
        target.drawerLayout = null;
        target.ivIcon = null;
        target.contentHeaderCenterText2 = null;
        target.contentHeaderCenterLay = null;
        target.statusBar = null;
        target.im_audio = null;
        target.im_video = null;
        target.twoUser1 = null;
        target.twoUser2 = null;
        target.two = null;
        target.threeUser1 = null;
        target.threeUser2 = null;
        target.threeUser3 = null;
        target.three = null;
        target.fourUser1 = null;
        target.fourUser2 = null;
        target.fourUser3 = null;
        target.fourUser4 = null;
        target.four = null;
        target.fiveUser1 = null;
        target.fiveUser2 = null;
        target.fiveUser3 = null;
        target.fiveUser4 = null;
        target.fiveUser5 = null;
        target.five = null;
        target.groupPhoto_include = null;
        target.closs_add_friend_iv = null;
        target.add_friend_tv = null;
        target.add_friend_layout = null;
    }

}
