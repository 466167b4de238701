/*
 * Shows a list of friend records in a RecyclerView, one row per record, with avatar, nickname,
 * school, major and an add-friend control. setRecords replaces the adapter's own list and redraws
 * every row. onCreateViewHolder inflates a row, and onBindViewHolder hands the record at that
 * position to the holder's show method. On each avatar click, the uid given to the constructor is
 * compared with the stored "u_id" preference, and a chat opens only when they match; tapping the
 * add icon starts the add-user flow once the login check passes.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.activity.Login;
import com.velvavan.entity.FriendsFriendBean;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class FriendsFrigmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Owned by the adapter: setRecords copies elements into it rather than keeping the caller's
     * list, so later changes to that list are not seen until setRecords is called again.
     */
    private List<FriendsFriendBean.response.records> records;
    private String ID="";
    public FriendsFrigmentAdapter(Context context,String uid) {
        this.ID=uid;
        this.context = context;
        records = new ArrayList<>();
    }

    public void setRecords(List<FriendsFriendBean.response.records> r){
        // Clearing before copying leaves only the new records; passing null makes addAll throw
        // after the clear, leaving the list empty with no redraw.
        records.clear();
        records.addAll(r);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FriendsFrigmentAdapterViewHoudler friendsFrigmentAdapterViewHoudler=new FriendsFrigmentAdapterViewHoudler(LayoutInflater.from(context).inflate(R.layout.friendsfrigmentadapter,parent,false));
        return friendsFrigmentAdapterViewHoudler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendsFrigmentAdapterViewHoudler friendsFrigmentAdapterViewHoudler=(FriendsFrigmentAdapterViewHoudler) holder;
        friendsFrigmentAdapterViewHoudler.showFriendsFrigmentAdapterViewHoudler(records.get(position));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class FriendsFrigmentAdapterViewHoudler extends RecyclerView.ViewHolder {
        CircleImageView friendUserPhoto;
        TextView frend_name_tv, frend_major_tv,freng_school_name,add_tv;
        ImageView add_friend_img;
        /**
         * Captured from the inflated layout before any bind, so case 0 can put the original add
         * icon back on a reused holder that showed the finished drawable for an earlier record.
         */
        private Drawable addFriendDrawable;

        public FriendsFrigmentAdapterViewHoudler(View itemView) {
            super(itemView);
            add_friend_img = (ImageView) itemView.findViewById(R.id.add_friend_img);
            addFriendDrawable = add_friend_img.getDrawable();
            friendUserPhoto = (CircleImageView) itemView.findViewById(R.id.friendUserPhoto);
            frend_major_tv = (TextView) itemView.findViewById(R.id.frend_major_tv);
            frend_name_tv = (TextView) itemView.findViewById(R.id.frend_name_tv);
            freng_school_name = (TextView) itemView.findViewById(R.id.freng_school_name);
            add_tv=(TextView)itemView.findViewById(R.id.add_tv);
        }

        public void showFriendsFrigmentAdapterViewHoudler(final FriendsFriendBean.response.records r) {
            Glide.with(context).load(r.getAvatar()).into(friendUserPhoto);
            // String concatenation turns a null school name into "(null)" instead of throwing.
            freng_school_name.setText("("+r.getSchool_name() + ")");
            // Grade is appended only when non-empty: major "Math" with grade "2" gives "Math / 2",
            // and with an empty grade just "Math".
            if ( !StringUtil.isEmpty(r.getGrade())){
                frend_major_tv.setText(r.getMajor() + " / " +r.getGrade());
            }else {
                frend_major_tv.setText(r.getMajor() );
            }

            frend_name_tv.setText(""+r.getNick_name());

            // 0 shows the add icon and its label. 2 swaps in the finished drawable but leaves visibility as it
            // was. Any other value hides both the icon and its label.
            if (r.getFriendship()==0) {
                add_friend_img.setImageDrawable(addFriendDrawable);
                add_friend_img.setVisibility(View.VISIBLE);
                add_tv.setVisibility(View.VISIBLE);
            } else if(r.getFriendship()==2) {
                add_friend_img.setImageResource(R.drawable.circle_add_friend_end);
            } else {
                add_friend_img.setVisibility(View.INVISIBLE);
                add_tv.setVisibility(View.INVISIBLE);
            }
            friendUserPhoto.setOnClickListener((View v) -> {
                // Both sides are compared as strings, and the ""+ID form means a null uid compares
                // as "null".
                if(Tools.getSharedPreferencesValues(context.getApplicationContext(),"u_id").equals(""+ID)){
                FriendUtil.intentToChat(context,""+r.getId(),r.getNick_name(),r.getAvatar(),"1");
                }
            });

            add_friend_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Login.checkLogin(context)) FriendUtil.intentToAddUser(context, ""+r.getId());
                }
            });
        }
    }
}
