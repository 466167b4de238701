/*
 * Shows a post's comments in a list, each row with the commenter's name, avatar and text. getCount
 * decides how many rows appear: all comments, or at most two once setMax has been given a non-zero
 * value. getView fills rows from the comments list and reuses recycled views through a ViewHolder
 * stored in the row's tag. Replies are rendered as coloured HTML, with a prefix and the replied-to
 * name ahead of the content.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.LoadImageUtils;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AllCommentsAdapter extends BaseAdapter {
    private Context mContext;
    private List<CircleOfFriendsposts.ResponseBean.FeedsBean.comments> commentses;
    /**
     * Zero means no limit. Any other value caps the list at two rows, whatever the number is.
     */
    private int max;

    public AllCommentsAdapter(Context mContext, List<CircleOfFriendsposts.ResponseBean.FeedsBean.comments> commentses) {
        this.mContext = mContext;
        this.commentses = commentses;

    }

    /**
     * Only read inside getCount, so a list already on screen keeps its row count until it is asked
     * again.
     */
    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public int getCount() {
        // A null list is swapped for an empty one, so counting gives zero rows instead of
        // throwing.
        if (null == commentses) {
            commentses = new ArrayList<CircleOfFriendsposts.ResponseBean.FeedsBean.comments>();
        }
        // With max 5 and 7 comments, 2 rows show; with max 5 and 1 comment, 1 row shows; with max
        // 0 and 7 comments, all 7 show.
        return max == 0 ? commentses.size() : commentses.size() < 3 ? commentses.size() : 2;
    }

    @Override
    public Object getItem(int position) {
        return commentses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated and looked up only for a fresh row; recycled rows carry their holder
        // in the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.commemts_item, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.comment);
            holder.comment_name = (TextView) convertView.findViewById(R.id.comment_name);
            holder.comments_head_IV = (CircleImageView) convertView.findViewById(R.id.comments_head_IV);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A missing nick name is filled from the creator name and written back into the comment
        // object, so later binds find it already set.
        if (Tools.isEmpty(commentses.get(position).getNick_name())) {
            commentses.get(position).setNick_name(commentses.get(position).getCreator_name());
        }
        holder.comment_name.setText(commentses.get(position).getNick_name() + "");

        LoadImageUtils.loadPhoto(holder.comments_head_IV, commentses.get(position).getAvatar_url(), commentses.get(position).getCreated_gender() + "");
        if (!Tools.isEmpty(commentses.get(position).getReply_nick_name())) {
            // Both the reply name and the content are HTML-escaped before going inside the font
            // tags, so characters like < or & in user text show as typed instead of being parsed
            // by Html.fromHtml.
            holder.text.setText(Html.fromHtml("<font color='#666666'>回复</font>" +
                    "<font color='#949494'>" + TextUtils.htmlEncode(String.valueOf(commentses.get(position).getReply_nick_name())) + "：</font>"
                    + "<font color='#666666'>" + TextUtils.htmlEncode(String.valueOf(commentses.get(position).getContent())) + "</font>"));
        } else {
            // Plain comments get the same escaping and colour, without the reply prefix or name.
            holder.text.setText(Html.fromHtml("<font color='#666666'>" + TextUtils.htmlEncode(String.valueOf(commentses.get(position).getContent())) + "</font>"));
        }
        return convertView;
    }

    /**
     * Holds a row's views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        TextView text, comment_name;
        CircleImageView comments_head_IV;
    }
}
