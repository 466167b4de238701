/*
 * Adapter for a search-results list that shows at most three conversation rows, each either a
 * single chat partner (RecordsBean) or a group (GroupRecords). setLists supplies two parallel
 * lists: lists holds the entries, and listint holds, at the same index, the count of matching
 * messages shown under each row. getView reuses or inflates the row layout and keeps one
 * MessageChatAdapterViewHoudler per row view in its tag. It hands the position to that holder,
 * which chooses between one round avatar and a two- to five-picture group collage. setLists must
 * be called before the adapter is attached, since getCount reads lists directly.
 */
package com.velvavan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvavan.cache.GroupRecords;
import com.velvavan.cache.RecordsBean;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import io.rong.imkit.widget.RongCircleImageView;

import java.util.ArrayList;

/**
 * 描述:会话adapter
 */

public class MessageChatAdapter extends BaseAdapter {

    /**
     * Holds entries of mixed type. A row whose entry is neither RecordsBean nor GroupRecords is
     * not updated and keeps whatever a reused view last showed.
     */
    private ArrayList lists;
    /**
     * Match counts parallel to lists. The entry at the same position is concatenated into the
     * row's second line, so listint must be at least as long as the shown part of lists.
     */
    private ArrayList listint;

    /**
     * Stores both lists by reference without calling notifyDataSetChanged, so an attached list
     * refreshes only when the caller notifies it.
     */
    public void setLists(ArrayList lists, ArrayList listint) {
        this.lists = lists;
        this.listint = listint;
    }

    /**
     * Caps the row count at three. For example, a list of 7 entries shows 3 rows, and a list of 2
     * shows 2.
     */
    @Override
    public int getCount() {
        return lists.size() <= 3 ? lists.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Passes the parent so the layout params apply, with attachToRoot false because the list
        // attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.messagechatadapter, parent, false);
        }

        MessageChatAdapterViewHoudler houdler;
        // A recycled row already carries its holder in the tag, so ButterKnife binding runs only
        // once per row view.
        if (null == convertView.getTag()) {
            houdler = new MessageChatAdapterViewHoudler(convertView);
            convertView.setTag(houdler);
        } else {
            houdler = (MessageChatAdapterViewHoudler) convertView.getTag();
        }

        // parent is passed as the holder's itemView only to get a Context for the Glide loads.
        houdler.showMessageChatAdapterViewHoudler(parent,position);


        return convertView;
    }

    /**
     * Holds the row's views, bound by ButterKnife in the constructor. As an inner class, it reads
     * the adapter's lists and listint directly.
     */
    public class MessageChatAdapterViewHoudler {

        @Bind(R.id.rc_chat_left)
        RoundImageView rcLeft;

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

        @Bind(R.id.chat_name_tv)
        TextView chatNameTv;
        @Bind(R.id.chat_tv)
        TextView chatTv;
        @Bind(io.rong.callkit.R.id.groupPhoto)
        View groupPhoto;

        public MessageChatAdapterViewHoudler(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills one row. RecordsBean rows always show rcLeft, while GroupRecords rows show either
         * rcLeft or the collage. Because row views are reused, every path sets the visibility of
         * both rcLeft and groupPhoto.
         */
        public void showMessageChatAdapterViewHoudler(View itemView,int position){

            if (lists.get(position) instanceof RecordsBean) {
                RecordsBean recordsBean = (RecordsBean) lists.get(position);
                // 单字符头像表示内置图标
                if (recordsBean.getAvatar().length() == 1) {
                    // Only "0" and "1" map to built-in icons. Any other single character skips
                    // every load, and rcLeft keeps the image it held before.
                    switch (recordsBean.getAvatar()) {
                        case "0":
                            // setImageResource shows the icon at once, and the Glide load into the
                            // same view follows it.
                            rcLeft.setImageResource(io.rong.imkit.R.drawable.icon_xiaodu);
                            Glide.with(itemView.getContext()).load(io.rong.imkit.R.drawable.icon_xiaodu).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(rcLeft);
                            break;
                        case "1":
                            Glide.with(itemView.getContext()).load(io.rong.imkit.R.drawable.icon_feek_back).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(rcLeft);
                            break;
                    }

                } else {

                    // A longer avatar is handed to Glide as its load source. group_deft_icon shows
                    // while it loads and if the load fails.
                    Glide.with(itemView.getContext()).load(recordsBean.getAvatar()).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(rcLeft);
                }

                chatNameTv.setText(recordsBean.getNick_name());
                // The count at this position is followed by a fixed label. For example, 5 at this
                // index gives "5" plus the label.
                chatTv.setText(listint.get(position) + "条相关聊天内容");
                rcLeft.setVisibility(View.VISIBLE);
                groupPhoto.setVisibility(View.GONE);
            } else if (lists.get(position) instanceof GroupRecords) {
                GroupRecords groupRecords = (GroupRecords) lists.get(position);
                chatTv.setText(listint.get(position) + "条相关聊天内容");
                // The collage is used only when there is no avatar_url, member_avatars is null
                // or holds a backtick, and the photos hold at least two; otherwise avatar_url goes into rcLeft.
                if (StringUtil.isEmpty(groupRecords.getAvatar_url()) && (groupRecords.getMember_avatars() == null || groupRecords.getMember_avatars().contains("`")) && String.valueOf(groupRecords.getPhotos()).split("`").length >= 2) {
                    chatNameTv.setText(groupRecords.getName());
                    rcLeft.setVisibility(View.GONE);
                    groupPhoto.setVisibility(View.VISIBLE);
                    // Splits the same string again. Its length is at least 2 here, so the switch
                    // never sees 0 or 1.
                    String[] photos = groupRecords.getPhotos().split("`");

                    // Each case shows one container and hides the other three, since a reused row
                    // may have shown a different size before.
                    switch (photos.length) {
                        case 2:
                            two.setVisibility(View.VISIBLE);
                            three.setVisibility(View.GONE);
                            four.setVisibility(View.GONE);
                            five.setVisibility(View.GONE);
                            Glide.with(itemView.getContext()).load(photos[0]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(twoUser1);
                            Glide.with(itemView.getContext()).load(photos[1]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(twoUser2);
                            break;
                        case 3:
                            three.setVisibility(View.VISIBLE);
                            two.setVisibility(View.GONE);
                            four.setVisibility(View.GONE);
                            five.setVisibility(View.GONE);
                            Glide.with(itemView.getContext()).load(photos[0]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(threeUser1);
                            Glide.with(itemView.getContext()).load(photos[1]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(threeUser2);
                            Glide.with(itemView.getContext()).load(photos[2]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(threeUser3);
                            break;
                        case 4:
                            three.setVisibility(View.GONE);
                            two.setVisibility(View.GONE);
                            four.setVisibility(View.VISIBLE);
                            five.setVisibility(View.GONE);
                            Glide.with(itemView.getContext()).load(photos[0]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser1);
                            Glide.with(itemView.getContext()).load(photos[1]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser2);
                            Glide.with(itemView.getContext()).load(photos[2]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser3);
                            Glide.with(itemView.getContext()).load(photos[3]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser4);
                            break;
                        // Five or more parts use only the first five pictures. For example, 7
                        // parts fill fiveUser1 to fiveUser5 and ignore the last 2.
                        default:
                            five.setVisibility(View.VISIBLE);
                            two.setVisibility(View.GONE);
                            four.setVisibility(View.GONE);
                            three.setVisibility(View.GONE);
                            Glide.with(itemView.getContext()).load(photos[0]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser1);
                            Glide.with(itemView.getContext()).load(photos[1]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser2);
                            Glide.with(itemView.getContext()).load(photos[2]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser3);
                            Glide.with(itemView.getContext()).load(photos[3]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser4);
                            Glide.with(itemView.getContext()).load(photos[4]).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser5);
                            break;
                    }

                } else {
                    // Covers a group that has avatar_url, or whose member_avatars is non-null
                    // without a backtick, or whose photos split into fewer than two parts.
                    rcLeft.setVisibility(View.VISIBLE);
                    groupPhoto.setVisibility(View.GONE);
                    Glide.with(itemView.getContext()).load(groupRecords.getAvatar_url()).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(rcLeft);
                    chatNameTv.setText(groupRecords.getName());
                }

            }
        }

    }

}
