/*
 * Shows friend search results in a RecyclerView, one row per friend, with the search term colored
 * inside the remark name or nickname and a tap opening a private chat. setFriends replaces the
 * list and triggers a full rebind, while setSerachtext only stores the term, so the term in effect
 * is whatever was set when rows are next bound. onBindViewHolder passes each friend to the holder,
 * which fills the views and calls the static StringInterceptionChangeRed to color the match.
 */
package com.velvavan.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvavan.entity.SerachMorebean;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SerachMoreMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty; with "" indexOf returns 0 and the length is 0, so the color span covers no
     * characters.
     */
    private String serachtext="";


    public void setSerachtext(String serachtext) {
        this.serachtext = serachtext;

    }

    /**
     * The adapter keeps its own list; setFriends copies the entries in, so later changes to the
     * caller's list do not show until setFriends is called again.
     */
    private List<SerachMorebean.ResponseBean.RecordBean.FriendsBean> friends =new ArrayList<>();


    public void setFriends(List<SerachMorebean.ResponseBean.RecordBean.FriendsBean> friends) {
        this.friends.clear();
        this.friends.addAll(friends);
        this.notifyDataSetChanged();
    }






    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        RecyclerView.ViewHolder serachMoreViewHolder =new SerachMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contactsadapter,parent,false));
        return serachMoreViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SerachMoreViewHolder.
        SerachMoreViewHolder serachMoreViewHolder = (SerachMoreViewHolder) holder;
        serachMoreViewHolder.showSerachMoreViewHolder(friends.get(position));
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    public class SerachMoreViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.contact_icon)
        RoundImageView contactIcon;
        @Bind(R.id.contacts_school_tv)
        TextView contactsSchoolTv;
        @Bind(R.id.contactsview)
        View contactsview;
        @Bind(R.id.nick_linear)
        LinearLayout nick_linear;
        @Bind(R.id.serach_tv)
        TextView serach_tv;
        @Bind(R.id.nick_name_TV)
        TextView nick_name_TV;
        @Bind(R.id.nick_name)
        TextView nick_name;
        @Bind(R.id.contact_linearlyout)
        LinearLayout contact_linearlyout;


        public SerachMoreViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this,itemView);


        }
        public void showSerachMoreViewHolder(final SerachMorebean.ResponseBean.RecordBean.FriendsBean friend){
            // The school is shown wrapped in parentheses, e.g. "(X)"; a null school name would
            // appear as "(null)".
            contactsSchoolTv.setText("("+friend.getSchool_name()+")");
            Glide.with(contactsSchoolTv.getContext()).load(friend.getAvatar()).into(contactIcon);
            String sentstring=friend.getRaw_remark_name();
            serach_tv.setText(friend.getRaw_remark_name());
            // Both rows show only when there is a remark name and a non-empty nickname; the term
            // is colored in the remark if it occurs there, otherwise in the nickname.
            if (sentstring!=null&&!(friend.getRaw_nick_name().equals(""))) {
                nick_name_TV.setText(friend.getRaw_nick_name());
                nick_name.setVisibility(View.VISIBLE);
                nick_name_TV.setVisibility(View.VISIBLE);
                nick_linear.setVisibility(View.VISIBLE);
                if (sentstring.contains(serachtext)) {
                    StringInterceptionChangeRed(serach_tv,sentstring,serachtext,null);
                } else {

                    StringInterceptionChangeRed(nick_name_TV,friend.getRaw_nick_name(),serachtext,null);
                }
            } else {
                // With no remark the nickname goes into the remark line, so that line still shows
                // a name.
                StringInterceptionChangeRed(serach_tv,sentstring == null ? friend.getRaw_nick_name() : sentstring,serachtext,null);
                // Otherwise the nickname row is collapsed so the remark line (the nickname when there
                // is no remark) fills the item.
                contact_linearlyout.setVerticalGravity(Gravity.FILL_VERTICAL);
                nick_name.setVisibility(View.GONE);
                nick_name_TV.setVisibility(View.GONE);
                nick_linear.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, replacing the one from the row's previous
            // friend, so a recycled row opens the friend it currently shows.
            contactsview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse("rong://" +contactsview.getContext().getApplicationInfo().processName).buildUpon()
                            .appendPath("conversation")
                            .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                            .appendQueryParameter("targetId", ""+ friend.getId())
                            .build();

                    //设置完整的uri,通过隐式intent跳转到与该好友的私聊会话页面
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // The id goes in as a String, matching the targetId query value.
                    intent.putExtra("id",""+friend.getId());
                    intent.putExtra("name",friend.getNick_name());
                    intent.putExtra("icon",friend.getAvatar());
                    intent.putExtra("type",friend.getUser_type());
                    contactsview.getContext().startActivity(intent);
                }
            });
        }
    }


    /**
     * Colors only the first occurrence of data in Recordtime. For example "Alice Wang" with data
     * "Wang" gives fstart 6 and fend 10, so characters 6 to 9 turn #ffdb4c.
     * SPAN_EXCLUSIVE_INCLUSIVE makes the span grow over text later inserted at its end but not at
     * its start.
     */
    public static void StringInterceptionChangeRed(TextView numtext, String Recordtime,String data,String bustate) {
        int fstart =Recordtime.indexOf(data);
        int fend = fstart+data.length();
        SpannableStringBuilder style=new SpannableStringBuilder(Recordtime);
        // A second term is colored the same way only when bustate is non-null and non-empty; the
        // holder always passes null, so only data is colored there.
        if(!"".equals(bustate)&&bustate!=null) {
            int bstart =Recordtime.indexOf(bustate);
            int bend = bstart+bustate.length();
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffdb4c")), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffdb4c")), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        numtext.setText(style);

    }
}
