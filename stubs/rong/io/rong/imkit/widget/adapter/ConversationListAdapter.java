// Stand-in for the IM SDK: the conversation list's rows (portrait, title, latest message, unread count).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.RongCircleImageView;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommodityNoticeMessage;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationListAdapter extends ArrayAdapter<UIConversation> {

    public ConversationListAdapter(Context context) {
        super(context, 0);
    }

    public static String summaryOf(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        } else if (content instanceof ContactNotificationMessage) {
            return ((ContactNotificationMessage) content).getMessage();
        } else if (content instanceof CommodityNoticeMessage) {
            return ((CommodityNoticeMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        }
        return content == null ? "" : "[消息]";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        UIConversation item = getItem(position);
        int pad = RongUtils.dip2px(8);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        RongCircleImageView icon = new RongCircleImageView(context);
        row.addView(icon, new LinearLayout.LayoutParams(RongUtils.dip2px(44), RongUtils.dip2px(44)));
        if (item.getIconUrl() != null) {
            Glide.with(context).load(item.getIconUrl()).into(icon);
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setText(item.getUIConversationTitle());
        TextView summary = new TextView(context);
        summary.setSingleLine(true);
        summary.setText(summaryOf(item.getMessageContent()));
        texts.addView(title);
        texts.addView(summary);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView unread = new TextView(context);
        unread.setTextColor(Color.RED);
        unread.setText(item.getUnReadMessageCount() > 0 ? String.valueOf(item.getUnReadMessageCount()) : "");
        row.addView(unread);
        return row;
    }
}
