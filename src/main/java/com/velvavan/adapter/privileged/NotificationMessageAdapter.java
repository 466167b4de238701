/*
 * Shows received Message objects as notification rows and passes a tapped row's extra string to
 * the callback given at construction. setMessages replaces the adapter's copy of the list and
 * redraws. Each bind casts the message content to CommodityNoticeMessage and fills in the time,
 * text and image. The Glide request manager is taken in onCreateViewHolder, which RecyclerView
 * runs before any bind of a new holder, so binding depends on that order.
 */
package com.velvavan.adapter.privileged;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.velvavan.R;

import io.rong.imlib.model.Message;
import io.rong.message.CommodityNoticeMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Message> messages = new ArrayList<>();
    /**
     * Must be non-null by the time a row is tapped, since onClick calls it directly.
     */
    private NotificationOnclike notificationOnclike;  // 接口

    public NotificationMessageAdapter(NotificationOnclike notificationOnclike) {

        this.notificationOnclike = notificationOnclike;

    }

    /**
     * Copies the entries into the owned list; an empty list gives zero rows.
     */
    public void setMessages(List<Message> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    private RequestManager glide;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationMessageViewHoudler houdler = new NotificationMessageViewHoudler(LayoutInflater.
                from(parent.getContext()).inflate(R.layout.notificationmessageadapter, parent, false));
        // Replaced with each new holder from the parent's context; all holders share whichever
        // manager was set last.
        glide = Glide.with(parent.getContext());
        return houdler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NotificationMessageViewHoudler viewHoudler = (NotificationMessageViewHoudler) holder;
        viewHoudler.showNotificationMessageViewHoudler(messages.get(position));

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class NotificationMessageViewHoudler extends RecyclerView.ViewHolder {
        @Bind(R.id.notifitionadapter_linear)
        LinearLayout notifitionadapter_linear;
        @Bind(R.id.notification_image)
        ImageView notificationImage;
        @Bind(R.id.notification_tv)
        TextView notificationTv;
        @Bind(R.id.message_time_tv)
        TextView message_time_tv;

        public NotificationMessageViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void showNotificationMessageViewHoudler(final Message message) {
            // Every message must carry this content type, or the cast throws.
            final CommodityNoticeMessage commodityNoticeMessage = (CommodityNoticeMessage) message.getContent();
            // The sent time is in milliseconds and is shown as month/day/year with 24-hour time,
            // in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date dt = new Date(message.getSentTime());
            String sDateTime = sdf .format(dt);
            message_time_tv.setText(""+sDateTime);
            notificationTv.setText("" + commodityNoticeMessage.getContent());
            glide.load(commodityNoticeMessage.getImgUrl()).into(notificationImage);
            notifitionadapter_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra is read at tap time from the content captured for this row.
                    String Extra = commodityNoticeMessage.getExtra();
                    notificationOnclike.onclike(Extra);
                }
            });

        }

    }

    public interface NotificationOnclike {
        void onclike(String Extra);
    }
}
