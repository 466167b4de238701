/*
 * Launches a profile page, an add-friend request screen or a Rong IM private chat by packing the
 * given ids into an Intent and starting it from the supplied context.
 */
package com.velvavan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.activity.im.SendAddFriendMessageActivity;

import io.rong.imlib.model.Conversation;

/**
 * 跳转工具类
 */
public class FriendUtil {


    /**
     * Appending to an empty string turns a null id into the text "null" instead of a null extra.
     */
    public static void intentToUserCenter(Context context, String userId) {
        Intent intent = new Intent(context, PersonageCircleOfFriendsActivty.class);
        intent.putExtra("id", userId + "");
        context.startActivity(intent);
    }

    public static void intentToAddUser(Context context, String requestId) {
        Intent intent2 = new Intent(context, SendAddFriendMessageActivity.class);
        intent2.putExtra("requestid", requestId + "");
        context.startActivity(intent2);
    }

    /***
     * 跳转到融云
     * @param context
     * @param id  对方用户的id(不要混淆了,是用户的不是请求对象里的)
     * @param nickname  对方的昵称
     * @param headimgReq  头像
     * @param ismale 用户的性别  1 女  其余 男
     */
    public static void intentToChat(Context context, String id, String nickname, String headimgReq, String ismale) {

        Uri uri = Uri
                .parse("rong://" + context.getApplicationInfo().processName)
                .buildUpon()
                .appendPath("conversation")
                .appendPath(
                        Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", "" + id).build();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // The peer id, nickname, avatar and sex flag are repeated as the string extras id, name,
        // icon and type.
        intent.putExtra("id", "" + id);
        intent.putExtra("name", "" + nickname);
        intent.putExtra("icon", "" + headimgReq);
        intent.putExtra("type", "" + ismale);
        context.startActivity(intent);

    }
}
