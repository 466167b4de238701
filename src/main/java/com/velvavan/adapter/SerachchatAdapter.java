/*
 * Shows chat search results in a RecyclerView, one row per matched contact or group, with the
 * number of matching messages. setLists replaces two parallel lists: lists holds RecordsBean or
 * GroupRecords items, and listint holds the match count at the same index. Every row uses the
 * single holder type, whose show method picks the avatar layout by item type, fills in the name
 * and count, and sets a click handler that opens the private or group conversation. The holder is
 * an inner class so it can read the adapter's lists directly.
 */
package com.velvavan.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.RongCircleImageView;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class SerachchatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * A raw list mixing RecordsBean and GroupRecords items; its size alone sets the row count.
     */
    private ArrayList lists = new ArrayList();
    /**
     * Match counts, read at the same position as lists, so it must hold at least as many entries
     * as lists or binding throws IndexOutOfBoundsException.
     */
    private ArrayList listint = new ArrayList();
    /**
     * Copies both inputs into the adapter's own lists, so later edits to the caller's lists stay
     * unseen until the next call. Clearing first means each call replaces the rows instead of
     * appending to them, and notifyDataSetChanged then rebinds every visible row.
     */
    public void setLists(ArrayList lists,ArrayList listint) {
        this.listint.clear();
        this.lists.clear();
        this.lists.addAll(lists);
        this.listint.addAll(listint);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout and viewType is ignored, which is what keeps the cast
        // in onBindViewHolder valid.
        return new SerachchatAdapterViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.messagechatadapter,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SerachchatAdapterViewHoudler vh= (SerachchatAdapterViewHoudler) holder;
        // All row content is set inside the holder, because only it can see both the bound views
        // and the outer lists.
        vh.showSerachchatAdapterViewHoudler(position);
    }
    @Override
    public int getItemCount() {
        return lists.size();
    }
    /**
     * Holds every variant of the row at once: a single round avatar plus four mosaic containers of
     * two to five cells. Binding shows one variant and hides the others. Because holders are
     * recycled, each bind must set every visibility it relies on.
     */
    public class SerachchatAdapterViewHoudler extends RecyclerView.ViewHolder{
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
        @Bind(R.id.messagechat_view)
        View messagechat_view;
        public SerachchatAdapterViewHoudler(final View itemView) {
            super(itemView);
            // Binding the annotated fields once per holder lets every later bind use them without
            // new lookups.
            ButterKnife.bind(this,itemView);
        }

        /**
         * For both item types, this resets the rcLeft and groupPhoto visibility and replaces the
         * click listener, so a recycled holder does not keep the previous item's layout or target.
         */
        public void showSerachchatAdapterViewHoudler(int position) {

            if(lists.get(position) instanceof RecordsBean){
                final RecordsBean recordsBean= (RecordsBean) lists.get(position);
                rcLeft.setVisibility(View.VISIBLE);
                groupPhoto.setVisibility(View.GONE);
                // A one-character avatar is a code for a bundled image: "0" and "1" each select a
                // different drawable. Any longer value is passed to Glide as the image to load.
                if(recordsBean.getAvatar().length()==1) {
                    switch (recordsBean.getAvatar()) {
                        case "0":
                            // The group default icon is shown while the image loads and if the
                            // load fails.
                            Glide.with(itemView.getContext()).load(io.rong.imkit.R.drawable.icon_xiaodu).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(rcLeft);
                            break;
                        case "1":
                            Glide.with(itemView.getContext()).load(io.rong.imkit.R.drawable.icon_feek_back).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(rcLeft);
                            break;
                    }
                }else{
                    Glide.with(itemView.getContext()).load(recordsBean.getAvatar()).placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(rcLeft);
                }
                // The contact's nickname becomes the row title; chatTv below shows the count at
                // this row's position followed by a fixed label, for example 3 becomes "3" plus
                // the label.
                chatNameTv.setText(recordsBean.getNick_name());
                chatTv.setText(listint.get(position)+"条相关聊天内容");
                // The listener captures this row's bean, so it must be set again on every bind;
                // setting it replaces the listener left from an earlier item.
                messagechat_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse("rong://" + messagechat_view.getContext().getApplicationInfo().processName).buildUpon()
                                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                                .appendQueryParameter("targetId", recordsBean.getId()+"").build();
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The id, nickname, avatar and user type are also passed as extras for the
                        // screen that opens.
                        intent.putExtra("id",recordsBean.getId()+"");
                        intent.putExtra("name",recordsBean.getNick_name());
                        intent.putExtra("icon",recordsBean.getAvatar());
                        intent.putExtra("type", recordsBean.getUser_type());
                        messagechat_view.getContext().startActivity(intent);
                    }
                });
            }else if(lists.get(position) instanceof GroupRecords){
                // Unlike the contact branch, this branch sets the row title later, inside each
                // avatar sub-branch.
                final GroupRecords groupRecords= (GroupRecords) lists.get(position);
                chatTv.setText(listint.get(position)+"条相关聊天内容");
                messagechat_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                            if (RongIM.getInstance() != null) {
                                RongIM.getInstance().startGroupChat(messagechat_view.getContext(), groupRecords.getId() + "", "");
                            } else {
                            Uri uri = Uri.parse("rong://" + messagechat_view.getContext().getApplicationInfo().processName).buildUpon()
                                    .appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
                                    .appendQueryParameter("targetId", groupRecords.getId()+"").appendQueryParameter("title", groupRecords.getName()).build();
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            //设置会话页面消息类型标识
                            intent.putExtra("type", Conversation.ConversationType.GROUP.getValue());
                            messagechat_view.getContext().startActivity(intent);
                            }

                    }
                });
                // The picture mosaic is used only when the group has no avatar URL,
                // member_avatars is null or contains a backtick, and the photos hold at least two.
                // Otherwise avatar_url is loaded into rcLeft.
                if (StringUtil.isEmpty(groupRecords.getAvatar_url()) && (groupRecords.getMember_avatars()==null||groupRecords.getMember_avatars().contains("`")) && String.valueOf(groupRecords.getPhotos()).contains("`") && String.valueOf(groupRecords.getPhotos()).split("`").length >= 2) {
                    chatNameTv.setText(groupRecords.getName());
                    rcLeft.setVisibility(View.GONE);
                    groupPhoto.setVisibility(View.VISIBLE);
                    String[] photos = groupRecords.getPhotos().split("`");
                    // The entry count picks the container: 2, 3 and 4 use the matching layout, and
                    // anything above four uses the five-cell layout with only the first five
                    // photos. For example, seven entries fill fiveUser1 to fiveUser5 and the last
                    // two are not shown. The test above guarantees at least two entries, so
                    // default only sees five or more.
                    switch (photos.length) {
                        case 2:
                            // Each case shows its own container and hides the other three, because
                            // the recycled holder may have shown a different size before.
                            two.setVisibility(View.VISIBLE);
                            three.setVisibility(View.GONE);
                            four.setVisibility(View.GONE);
                            five.setVisibility(View.GONE);
                            // Cells are filled in photo order, each using the group default icon
                            // as placeholder and error image.
                            Glide.with(itemView.getContext()).load(photos[0]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(twoUser1);
                            Glide.with(itemView.getContext()).load(photos[1]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(twoUser2);
                            break;
                        case 3:
                            three.setVisibility(View.VISIBLE);
                            two.setVisibility(View.GONE);
                            four.setVisibility(View.GONE);
                            five.setVisibility(View.GONE);
                            Glide.with(itemView.getContext()).load(photos[0]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(threeUser1);
                            Glide.with(itemView.getContext()).load(photos[1]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(threeUser2);
                            Glide.with(itemView.getContext()).load(photos[2]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(threeUser3);
                            break;
                        case 4:
                            three.setVisibility(View.GONE);
                            two.setVisibility(View.GONE);
                            four.setVisibility(View.VISIBLE);
                            five.setVisibility(View.GONE);
                            Glide.with(itemView.getContext()).load(photos[0]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(fourUser1);
                            Glide.with(itemView.getContext()).load(photos[1]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(fourUser2);
                            Glide.with(itemView.getContext()).load(photos[2]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(fourUser3);
                            Glide.with(itemView.getContext()).load(photos[3]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(fourUser4);
                            break;
                        default:
                            five.setVisibility(View.VISIBLE);
                            two.setVisibility(View.GONE);
                            four.setVisibility(View.GONE);
                            three.setVisibility(View.GONE);
                            Glide.with(itemView.getContext()).load(photos[0]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(fiveUser1);
                            Glide.with(itemView.getContext()).load(photos[1]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(fiveUser2);
                            Glide.with(itemView.getContext()).load(photos[2]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(fiveUser3);
                            Glide.with(itemView.getContext()).load(photos[3]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(fiveUser4);
                            Glide.with(itemView.getContext()).load(photos[4]).placeholder(R.drawable.group_deft_icon)
                                    .error(R.drawable.group_deft_icon)
                                    .into(fiveUser5);
                            break;
                    }
                }else{
                    // Reversing the mosaic branch's visibilities matters here, because a recycled
                    // holder may still be showing a mosaic from a group bound earlier.
                    rcLeft.setVisibility(View.VISIBLE);
                    groupPhoto.setVisibility(View.GONE);
                    Glide.with(itemView.getContext()).load(groupRecords.getAvatar_url()).placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(rcLeft);
                    chatNameTv.setText(groupRecords.getName());
                }
            }

        }
    }
}
