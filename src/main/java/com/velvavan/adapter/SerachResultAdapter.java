/*
 * Supplies the rows of a message-search result list for one chat. Each row shows an io.rong
 * Message's text and send time, plus an avatar and name taken from the chat target. The
 * constructor fixes the target: a RecordsBean for a single user or a GroupRecords for a group.
 * setLsit replaces the rows, and getView inflates or reuses a row view, attaches one holder to it
 * and hands off to showViewHoudler. The holder binds its views once through ButterKnife and reads
 * the message for each position from the adapter's shared list. For groups it shows either a
 * mosaic of two to five member photos or a single avatar.
 */
package com.velvavan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvavan.cache.GroupRecords;
import com.velvavan.cache.RecordsBean;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.StringUtil;

import io.rong.imkit.widget.RongCircleImageView;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;

public class SerachResultAdapter extends BaseAdapter {
    /**
     * Raw list of rows. Every element must be a Message whose content is a TextMessage, because
     * showViewHoudler casts both without checking and any other type throws ClassCastException.
     */
    private ArrayList lists = new ArrayList();
    /**
     * The chat the results belong to. Only a RecordsBean or a GroupRecords updates the avatar and
     * name; any other type, including null, skips that part of the row.
     */
    private Object chatTarget;

    public SerachResultAdapter(Object object) {
        this.chatTarget = object;
    }

    /**
     * Copies the elements of lsit into the adapter's own list, so later changes to the caller's
     * list do not show up here. It does not notify the list view, so the caller must call
     * notifyDataSetChanged afterward for the rows to refresh.
     */
    public void setLsit(ArrayList lsit) {
        lists.clear();
        lists.addAll(lsit);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    /**
     * The position doubles as the id, so ids shift whenever setLsit changes the order or number of
     * rows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // Inflates with attachToRoot false because the list view adds the returned row itself.
        if (contentView == null) {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.serachresultadapter, parent, false);
        }
        SerachResultAdapterViewhoudler serachResultAdapterViewhoudler;
        // The holder is kept in the row's tag, so the ButterKnife lookups run once per inflated
        // row and recycled rows reuse them.
        if (contentView.getTag() == null) {
            serachResultAdapterViewhoudler = new SerachResultAdapterViewhoudler(contentView);
            contentView.setTag(serachResultAdapterViewhoudler);
        } else {
            serachResultAdapterViewhoudler = (SerachResultAdapterViewhoudler) contentView.getTag();
        }
        // Passes the row itself so that each Glide request can take the row's Context.
        serachResultAdapterViewhoudler.showViewHoudler(contentView, position);
        return contentView;
    }

    /**
     * A non-static inner class, so showViewHoudler can read the adapter's lists and chatTarget
     * directly. One instance exists per row view.
     */
    public class SerachResultAdapterViewhoudler {

        @Bind(R.id.serach_result_left)
        RoundImageView serachResultLeft;
        @Bind(io.rong.callkit.R.id.twoUser1)
        RongCircleImageView twoUser1;
        @Bind(io.rong.callkit.R.id.twoUser2)
        RongCircleImageView twoUser2;
        @Bind(io.rong.callkit.R.id.two)
        RelativeLayout two;
        @Bind(io.rong.callkit.R.id.threeUser1)
        RongCircleImageView threeUser1;
        @Bind(io.rong.callkit.R.id.threeUser2)
        RongCircleImageView threeUser2;
        @Bind(io.rong.callkit.R.id.threeUser3)
        RongCircleImageView threeUser3;
        @Bind(io.rong.callkit.R.id.three)
        RelativeLayout three;
        @Bind(io.rong.callkit.R.id.fourUser1)
        RongCircleImageView fourUser1;
        @Bind(io.rong.callkit.R.id.fourUser2)
        RongCircleImageView fourUser2;
        @Bind(io.rong.callkit.R.id.fourUser3)
        RongCircleImageView fourUser3;
        @Bind(io.rong.callkit.R.id.fourUser4)
        RongCircleImageView fourUser4;
        @Bind(io.rong.callkit.R.id.four)
        RelativeLayout four;
        @Bind(io.rong.callkit.R.id.fiveUser1)
        RongCircleImageView fiveUser1;
        @Bind(io.rong.callkit.R.id.fiveUser2)
        RongCircleImageView fiveUser2;
        @Bind(io.rong.callkit.R.id.fiveUser3)
        RongCircleImageView fiveUser3;
        @Bind(io.rong.callkit.R.id.fiveUser4)
        RongCircleImageView fiveUser4;
        @Bind(io.rong.callkit.R.id.fiveUser5)
        RongCircleImageView fiveUser5;
        @Bind(io.rong.callkit.R.id.five)
        RelativeLayout five;
        @Bind(R.id.chat_framelay)
        FrameLayout chatFramelay;
        @Bind(R.id.serach_result_name_tv)
        TextView serachResultNameTv;
        @Bind(R.id.serach_result_tv)
        TextView serachResultTv;
        @Bind(R.id.serachresult_time_tv)
        TextView serachresultTimeTv;
        @Bind(R.id.serach_result_relative)
        RelativeLayout serachResultRelative;
        @Bind(io.rong.callkit.R.id.groupPhoto)
        View groupPhoto;

        /**
         * Binding goes through the ViewBinder for this class, which throws if the row layout lacks
         * any of the bound ids.
         */
        public SerachResultAdapterViewhoudler(View contentView) {
            ButterKnife.bind(this, contentView);
        }

        /**
         * The holder stores no position or data; it reads the message from lists on every call.
         * The text and time are refreshed for every row, but the avatar and name only for the two
         * known target types.
         */
        public void showViewHoudler(View contentView, int position) {
            Message message = (Message) lists.get(position);
            TextMessage textMessage = (TextMessage) message.getContent();
            serachResultTv.setText(textMessage.getContent());
            // The sent time, a long, is turned into a String by concatenation before it is
            // formatted.
            String time = ScreenUtil.timeStamp2Date(message.getSentTime() + "", "");
            serachresultTimeTv.setText(time + "");
            //用户
            if (chatTarget instanceof RecordsBean) {
                RecordsBean recordsBean = (RecordsBean) chatTarget;
                // A one-character avatar value is treated as a code for a built-in icon rather
                // than an image source: "0" and "1" each map to a bundled drawable. Longer values
                // are handed to Glide as the image to load.
                if (recordsBean.getAvatar().length() == 1) {
                    switch (recordsBean.getAvatar()) {
                        case "0":
                            // In every Glide call in this method, placeholder shows the default
                            // group icon while loading, and error shows the same icon if the load
                            // fails.
                            Glide.with(contentView.getContext()).load(io.rong.imkit.R.drawable.icon_xiaodu).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(serachResultLeft);
                            break;
                        case "1":
                            Glide.with(contentView.getContext()).load(io.rong.imkit.R.drawable.icon_feek_back).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(serachResultLeft);
                            break;
                    }
                } else {
                    Glide.with(contentView.getContext()).load(recordsBean.getAvatar()).
                            placeholder(R.drawable.group_deft_icon).
                            error(R.drawable.group_deft_icon).into(serachResultLeft);
                }
                serachResultNameTv.setText(recordsBean.getNick_name());
            } else if (chatTarget instanceof GroupRecords) {
                //群聊
                GroupRecords groupRecords = (GroupRecords) chatTarget;
                // The mosaic is used only when there is no group avatar URL, the member avatars
                // are null or contain a backtick, and the photos hold at least two. Otherwise the
                // single avatar in the else branch is shown.
                if (StringUtil.isEmpty(groupRecords.getAvatar_url())
                        && (groupRecords.getMember_avatars() == null
                        || groupRecords.getMember_avatars().contains("`"))
                        && String.valueOf(groupRecords.getPhotos()).split("`").length >= 2) {
                    // The group name is set in both branches, so it appears whether the mosaic or
                    // the single avatar is shown.
                    serachResultNameTv.setText(groupRecords.getName());
                    // Hides the single avatar and shows the mosaic container. The else branch
                    // reverses both, so a reused row always ends with exactly one of them visible.
                    serachResultLeft.setVisibility(View.GONE);
                    groupPhoto.setVisibility(View.VISIBLE);
                    // Example: "a`b`c" splits into three entries and chooses the three-photo
                    // layout. Java's split drops trailing empty strings, so "a`b`" yields two
                    // entries and the two-photo layout.
                    String[] photos = groupRecords.getPhotos().split("`");
                    // Each case makes exactly one of the four containers visible and hides the
                    // other three, so a recycled row never shows two mosaics at once.
                    switch (photos.length) {
                        case 2:
                            two.setVisibility(View.VISIBLE);
                            three.setVisibility(View.GONE);
                            four.setVisibility(View.GONE);
                            five.setVisibility(View.GONE);
                            Glide.with(contentView.getContext()).load(photos[0]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(twoUser1);
                            Glide.with(contentView.getContext()).load(photos[1]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(twoUser2);
                            break;
                        case 3:
                            three.setVisibility(View.VISIBLE);
                            two.setVisibility(View.GONE);
                            four.setVisibility(View.GONE);
                            five.setVisibility(View.GONE);
                            Glide.with(contentView.getContext()).load(photos[0]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(threeUser1);
                            Glide.with(contentView.getContext()).load(photos[1]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(threeUser2);
                            Glide.with(contentView.getContext()).load(photos[2]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(threeUser3);
                            break;
                        case 4:
                            three.setVisibility(View.GONE);
                            two.setVisibility(View.GONE);
                            four.setVisibility(View.VISIBLE);
                            five.setVisibility(View.GONE);
                            Glide.with(contentView.getContext()).load(photos[0]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(fourUser1);
                            Glide.with(contentView.getContext()).load(photos[1]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(fourUser2);
                            Glide.with(contentView.getContext()).load(photos[2]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(fourUser3);
                            Glide.with(contentView.getContext()).load(photos[3]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(fourUser4);
                            break;
                        // Reached for five or more photos, since the condition above rules out
                        // fewer than two. Only the first five photos are loaded, and any beyond
                        // photos[4] are ignored.
                        default:
                            five.setVisibility(View.VISIBLE);
                            two.setVisibility(View.GONE);
                            four.setVisibility(View.GONE);
                            three.setVisibility(View.GONE);
                            Glide.with(contentView.getContext()).load(photos[0]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(fiveUser1);
                            Glide.with(contentView.getContext()).load(photos[1]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(fiveUser2);
                            Glide.with(contentView.getContext()).load(photos[2]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(fiveUser3);
                            Glide.with(contentView.getContext()).load(photos[3]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(fiveUser4);
                            Glide.with(contentView.getContext()).load(photos[4]).
                                    placeholder(R.drawable.group_deft_icon).
                                    error(R.drawable.group_deft_icon).into(fiveUser5);
                            break;
                    }
                } else {
                    // Shows the single avatar and hides the mosaic, which undoes a mosaic row's
                    // state when the row view is reused for this group.
                    serachResultLeft.setVisibility(View.VISIBLE);
                    groupPhoto.setVisibility(View.GONE);
                    Glide.with(contentView.getContext()).load(groupRecords.getAvatar_url()).
                            placeholder(R.drawable.group_deft_icon).
                            error(R.drawable.group_deft_icon).into(serachResultLeft);
                    serachResultNameTv.setText(groupRecords.getName());
                }
            }

        }
    }
}
