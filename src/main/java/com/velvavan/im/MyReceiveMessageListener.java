/*
 * Handles each incoming RongIM message by its content type and relays changes to other screens as
 * RxBus events keyed by StaticSetting constants. A friend request is merged into a friend list
 * cached as JSON in shared preferences under "im_friends", then shown as a system notification.
 * Command messages either drop a friend and their private conversation, remove a group
 * conversation, or announce a group avatar change. Group information notices announce a group name
 * change. Every call that completes ends with a RESHMESSAGES post, and showNotification is the
 * static helper that builds the friend-request notification.
 */
package com.velvavan.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.NotificationCompat;

import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.velvavan.activity.im.AddNewFriendActivity;
import com.velvavan.app.AppApplication;
import com.velvavan.entity.RongMessageComdEntiy;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.CommodityNoticeMessage;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    /**
     * Its value, as text, is the payload of every RESHMESSAGES post; this class only reads it.
     */
    public static int newNum=0;
    /**
     * Branches on the content type and then always posts the refresh event; the left argument is
     * not read, and false is returned whatever branch ran.
     */
    @Override
    public boolean onReceived(Message message, int left) {
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof ContactNotificationMessage) {
            // 好友申请消息
            ContactNotificationMessage contactNotificationMessage = ((ContactNotificationMessage) messageContent);
            // Only "Request" does work; "AcceptResponse" and any other operation reach only the
            // final refresh post.
            if (contactNotificationMessage.getOperation().equals("Request")) {
                //请求

                IM_UserInfoEntity im_userInfoEntity = JSON.parseObject(((ContactNotificationMessage) messageContent).getExtra().toString(), IM_UserInfoEntity.class);

                // The extra JSON holds the sender's profile, and the request's text is copied onto
                // it so the stored entry keeps the message.
                im_userInfoEntity.setMesage(((ContactNotificationMessage) messageContent).getMessage());

                List<IM_UserInfoEntity> im_userInfoEntities = new ArrayList<>();
                // An empty stored value leaves the list empty; otherwise the value is parsed as a
                // JSON array, and if that throws it is parsed again as a single object.
                if(!AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(AppApplication.mAppApplication,"im_friends"))){
                    try{
                        im_userInfoEntities=JSON.parseArray(Tools.getSharedPreferencesValues(AppApplication.mAppApplication,"im_friends"), IM_UserInfoEntity.class);
                    }catch (Exception e){
                        e.printStackTrace();
                        im_userInfoEntities.add(JSON.parseObject(Tools.getSharedPreferencesValues(AppApplication.mAppApplication,"im_friends"),IM_UserInfoEntity.class));
                    }
                }
                // Drops the first stored entry with the sender's id so a repeated request moves
                // instead of duplicating; stored ids [7, 3] and a new request from 3 become [3,
                // 7].
                for(int j=0;j<im_userInfoEntities.size();j++){
                    if(im_userInfoEntities.get(j).getId()==im_userInfoEntity.getId()){
                        im_userInfoEntities.remove(j);
                        break;
                    }
                }

                // The newest request goes to index 0.
                im_userInfoEntities.add(0,im_userInfoEntity);

                // Writes the whole list back as a JSON array, so the next read takes the array
                // path.
                Tools.setSharedPreferencesValues(AppApplication.mAppApplication,"im_friends",JSON.toJSONString(im_userInfoEntities));

                // The text must keep the "name:..." shape, because showNotification displays the
                // part after the last colon.
                showNotification(AppApplication.mAppApplication,"好友请求",im_userInfoEntity.getName() + ":请求添加好友", im_userInfoEntity.getId() + "");

                //发送广播
                RxBus.getInstance().post(StaticSetting.REQUESTFRIEND, ((ContactNotificationMessage) messageContent).getExtra().toString());

            } else if (contactNotificationMessage.getOperation().equals("AcceptResponse")) {
            }
        } else if (messageContent instanceof CommandMessage) {
            // The command data is JSON whose type picks the action and whose sourceId names the
            // friend or group.
            RongMessageComdEntiy rongMessageComdEntiy= JSON.parseObject(((CommandMessage) messageContent).getData(),RongMessageComdEntiy.class);
            if(rongMessageComdEntiy.getType().equals("remove_friend")){//删除好友

                // Clears unread status and removes the private conversation with the removed
                // friend before the cached list is edited.
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, rongMessageComdEntiy.getSourceId(),null);
                RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,rongMessageComdEntiy.getSourceId());

                //删除好友
                List<IM_UserInfoEntity> im_userInfoEntities = new ArrayList<>();
                if(!AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(AppApplication.mAppApplication,"im_friends"))){
                    try{
                        im_userInfoEntities=JSON.parseArray(Tools.getSharedPreferencesValues(AppApplication.mAppApplication,"im_friends"), IM_UserInfoEntity.class);
                    }catch (Exception e){
                        e.printStackTrace();
                        im_userInfoEntities.add(JSON.parseObject(Tools.getSharedPreferencesValues(AppApplication.mAppApplication,"im_friends"),IM_UserInfoEntity.class));
                    }
                }
                // sourceId must be numeric text because Integer.parseInt throws on anything else;
                // only the first matching entry is removed.
                for(int j=0;j<im_userInfoEntities.size();j++){
                    if(im_userInfoEntities.get(j).getId()==Integer.parseInt(rongMessageComdEntiy.getSourceId())){
                        im_userInfoEntities.remove(j);
                        break;
                    }
                }
                Tools.setSharedPreferencesValues(AppApplication.mAppApplication,"im_friends",JSON.toJSONString(im_userInfoEntities));

                // Posted with the removed friend's id, after the updated list is saved.
                RxBus.getInstance().post(StaticSetting.DELETEFRIEND, rongMessageComdEntiy.getSourceId());

            }else if(rongMessageComdEntiy.getType().equals("dismiss")){

                // A dismissed group only loses its local conversation; no event is posted.
                RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP,rongMessageComdEntiy.getSourceId(),null);

            }else if(rongMessageComdEntiy.getType().equals("group_avatar")){
                // Other command types are ignored.
                RxBus.getInstance().post(StaticSetting.MID_GROUP_AVATAR,rongMessageComdEntiy.getSourceId());
            }

        }else if(messageContent instanceof InformationNotificationMessage){//提示消息

            // Only notices in a group conversation post, with the group's id as payload.
            if(message.getConversationType().getValue()==Conversation.ConversationType.GROUP.getValue()){
                RxBus.getInstance().post(StaticSetting.MID_GROUP_NAME,message.getTargetId());
            }

        }else if(message.getConversationType().getValue()== Conversation.ConversationType.SYSTEM.getValue() && messageContent instanceof CommodityNoticeMessage){//系统通知

        }
        // Runs after every branch, including the empty ones.
        RxBus.getInstance().post(StaticSetting.RESHMESSAGES,""+newNum);
        return false;
    }

    public static void showNotification(Context context,String title,String content,String id){


        // Splits at the last colon only, because the lookahead forbids another colon after it:
        // "Ann:请求添加好友" gives ["Ann", "请求添加好友"] and "a:b:c" gives ["a:b", "c"]; content without a
        // colon gives one element, so strings[1] throws.
        String[] strings=content.split(":(?=[^:]*$)");

        Intent resultIntent = new Intent(context, AddNewFriendActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent carries no extras, and request code 0 with FLAG_UPDATE_CURRENT makes every
        // call reuse one PendingIntent that opens AddNewFriendActivity; the id argument is not
        // read.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        // The body shows the text after the last colon while the ticker shows the full string.
        mBuilder.setContentTitle(title).setContentText(strings[1])
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)     //true，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(R.drawable.logo)).getBitmap())
                .setSmallIcon(R.drawable.small_logo);
        mBuilder.setContentIntent(pendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 9 makes a new request replace the previous notification instead of
        // stacking.
        mNotificationManager.notify(9, mBuilder.build());
    }
}
