/*
 * Fills a chat search-result row from a Rong IM Message with the sender's avatar and name, the
 * sent date, and the body text if it is a text message. The sender is found in up to three steps:
 * user info carried in the message content, then a local friend record, then a server request.
 * Only the server step is asynchronous, so boundMessage records which message the row shows now,
 * and a reply for an older message is dropped.
 */
package com.velvavan.viewholder;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.cache.RecordsBean;
import com.velvavan.entity.UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.orm.ex.DbException;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;
import com.velvavan.utils.DBmangerTools;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SearchMessageViewHolder extends BaseViewHolder {

    private SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy/MM/dd");
    private ImageView image1;
    private TextView name;
    private TextView count;
    private TextView time;
    /**
     * Message from the latest setData call; the network callback compares against it by identity.
     */
    private Message boundMessage;


    public SearchMessageViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_search_message, parent, false));
        image1 = (ImageView) findViewById(R.id.comment_head_IV);
        name = (TextView) findViewById(R.id.name);
        time = (TextView) findViewById(R.id.time);
        count = (TextView) findViewById(R.id.count);
    }


    public void setData(final Message message) {
        boundMessage = message;
        if (message.getContent().getUserInfo() != null) {
            Glide.with(itemView.getContext()).load(message.getContent().getUserInfo()
                    .getPortraitUri()).into(image1);
            name.setText("" + message.getContent().getUserInfo().getName());
        } else {
            RecordsBean friendInfo = null;
            try {
                // Second step: find the friend record whose userId is the "u_id" shared-preference
                // value and whose firendId is the sender. The context is cast to Activity, so the
                // row must be inflated from one. A DbException is only printed; it leaves
                // friendInfo null, which falls through to the network step.
                friendInfo = DBmangerTools.getDbManger((Activity) itemView.getContext()).selector(RecordsBean.class).where("userId", "=", Tools
                        .getSharedPreferencesValues(itemView.getContext(), "u_id")).and("firendId", "=", message.getSenderUserId()).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (friendInfo != null) {
                Glide.with(itemView.getContext()).load(friendInfo.getAvatar()).into(image1);
                name.setText("" + friendInfo.getNick_name());
            } else {
                // The row is blanked and any pending Glide load into image1 is cleared first, so a
                // recycled row does not show the previous sender while the request runs.
                Glide.clear(image1);
                image1.setImageDrawable(null);
                name.setText("");
                RequestInfo.getUserInfo(itemView.getContext(), message.getSenderUserId(), new OhStringCallbackListener() {
                    @Override
                    public void onSuccess(String content) {
                        // If the row was rebound to another message before this reply arrived, the
                        // views belong to that message now.
                        if (boundMessage != message) {
                            return;
                        }
                        JSONObject jsonObject = JSONObject.parseObject(content);
                        // Only status 200 with at least one record updates the row, using the
                        // first record; anything else leaves it blank.
                        if (jsonObject.getInteger("status").intValue() == 200) {
                            JSONArray record = jsonObject.getJSONObject("response").getJSONArray("records");
                            if (record.size() != 0) {
                                UserInfoEntity infoEntity = JSONObject.parseObject(record.getJSONObject(0).toJSONString(), UserInfoEntity.class);
                                UserInfo userInfo = new UserInfo(infoEntity.getId(), infoEntity.getNick_name(), Uri.parse(infoEntity.getAvatar()));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);

                                Glide.with(itemView.getContext()).load(infoEntity.getAvatar()).into(image1);
                                name.setText("" + infoEntity.getNick_name());
                            }
                        }
                    }

                    // A failure leaves the blank avatar and empty name set before the request.
                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });

            }
        }

        time.setText(dateFormater.format(new Date(message.getSentTime())));

        // Only text messages write a body into this view. Other content types clear it.
        if(message.getContent() instanceof TextMessage)
        count.setText("" + ((TextMessage)message.getContent()).getContent());
        else
        count.setText("");
    }
}
