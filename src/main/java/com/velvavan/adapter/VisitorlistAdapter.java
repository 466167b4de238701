/*
 * Fills the nested visitor list with one row per record, showing the visit time, nickname, avatar,
 * gender icon and an add-friend button whose state follows the record's friendship value. getView
 * reuses convertView together with the holder cached in its tag, so every view is set again on
 * each call and no state from a previous record stays behind. Tapping the avatar opens
 * PersonageCircleOfFriendsActivty with the record id as the "id" extra. Tapping the add button
 * calls FriendUtil.intentToAddUser only after Login.checkLogin returns true.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.activity.Login;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.entity.VisitorBean;
import com.velvavan.fragment.personcircleoffriends.VisitorFrigment;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.Tools;

import java.util.List;

/**
 * 描述:  访客ListView的适配器
 */

public class VisitorlistAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied; the count and the items are read straight from this list.
     */
    List<VisitorBean.response.VisitorRecords> visitorRecordses;

    public VisitorlistAdapter(Context context, List<VisitorBean.response.VisitorRecords> visitorRecordses) {
        this.context = context;
        this.visitorRecordses = visitorRecordses;
    }

    @Override
    public int getCount() {
        return visitorRecordses.size();
    }

    @Override
    public Object getItem(int position) {
        return visitorRecordses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids do not stay with a record when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.visitorlistadapter, parent, false);
        }
        final VisitorlistAdapterViewHoudler visitorlistAdapterViewHoudler;
        // A null tag means the row has no holder yet. The views are looked up once, then cached in
        // the tag so later calls skip findViewById.
        if (convertView.getTag() == null) {
            visitorlistAdapterViewHoudler = new VisitorlistAdapterViewHoudler();
            visitorlistAdapterViewHoudler.visitor_time_tv = (TextView) convertView.findViewById(R.id.visitor_time_tv);
            visitorlistAdapterViewHoudler.add_tv = (TextView) convertView.findViewById(R.id.add_tv);
            visitorlistAdapterViewHoudler.vistor_name_tv = (TextView) convertView.findViewById(R.id.vistor_name_tv);
            visitorlistAdapterViewHoudler.visitoruserphoto = (CircleImageView) convertView.findViewById(R.id.visitoruserphoto);
            visitorlistAdapterViewHoudler.visitorUserSexForPhoto = (ImageView) convertView.findViewById(R.id.visitorUserSexForPhoto);
            visitorlistAdapterViewHoudler.vositor_addfriend_tv = (ImageView) convertView.findViewById(R.id.vositor_addfriend_tv);
            // Saves the button image from the layout, so friendship 0 can restore it on a reused
            // row that was switched to the request-sent image.
            visitorlistAdapterViewHoudler.addFriendDrawable = visitorlistAdapterViewHoudler.vositor_addfriend_tv.getDrawable();
            convertView.setTag(visitorlistAdapterViewHoudler);
        } else {
            visitorlistAdapterViewHoudler = (VisitorlistAdapterViewHoudler) convertView.getTag();
        }
        // Expects a space in access_time and shows the part after it, so "A B" gives "B" followed
        // by the suffix. The suffix says "your" page when the stored u_id equals
        // VisitorFrigment.ID and "his" page otherwise. A null time clears the text.
        if (visitorRecordses.get(position).getAccess_time() != null) {
            String[] visitorgroup = visitorRecordses.get(position).getAccess_time().split(" ");
            if (Tools.getSharedPreferencesValues(context.getApplicationContext(), "u_id").equals(VisitorFrigment.ID)) {
                visitorlistAdapterViewHoudler.visitor_time_tv.setText(visitorgroup[1] + "访问了你的个人主页");
            } else {
                visitorlistAdapterViewHoudler.visitor_time_tv.setText(visitorgroup[1] + "访问了他的个人主页");
            }
        } else {
            visitorlistAdapterViewHoudler.visitor_time_tv.setText("");
        }
        visitorlistAdapterViewHoudler.vistor_name_tv.setText(visitorRecordses.get(position).getNick_name());
        Glide.with(context).load(visitorRecordses.get(position).getAvatar()).into(visitorlistAdapterViewHoudler.visitoruserphoto);
        // Gender 1 shows the girl icon; every other value, including 0, shows the boy icon.
        if (visitorRecordses.get(position).getGender() == 1) {//用户性别图标
            visitorlistAdapterViewHoudler.visitorUserSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_girl);
        } else {
            visitorlistAdapterViewHoudler.visitorUserSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_boy);
        }
        // Friendship 0 shows the add button with the layout's image. 2 shows it with the
        // request-sent image. Any other value hides both the button and add_tv. Branches 0 and 2
        // show add_tv.
        if (visitorRecordses.get(position).getFriendship() == 0) {//添加好友
            visitorlistAdapterViewHoudler.vositor_addfriend_tv.setImageDrawable(visitorlistAdapterViewHoudler.addFriendDrawable);
            visitorlistAdapterViewHoudler.vositor_addfriend_tv.setVisibility(View.VISIBLE);
            visitorlistAdapterViewHoudler.add_tv.setVisibility(View.VISIBLE);
        } else if (visitorRecordses.get(position).getFriendship() == 2) {//申请已发送
            visitorlistAdapterViewHoudler.vositor_addfriend_tv.setVisibility(View.VISIBLE);
            visitorlistAdapterViewHoudler.add_tv.setVisibility(View.VISIBLE);
            visitorlistAdapterViewHoudler.vositor_addfriend_tv.setImageResource(R.drawable.circle_add_friend_end);
        } else {//成为好友   1 已经是好友
            visitorlistAdapterViewHoudler.vositor_addfriend_tv.setVisibility(View.INVISIBLE);
            visitorlistAdapterViewHoudler.add_tv.setVisibility(View.INVISIBLE);
        }
        // Listeners are set again on every call and replace the ones from the view's earlier use,
        // so a click reads the record at this position. Appending "" turns the id into a string.
        visitorlistAdapterViewHoudler.visitoruserphoto.setOnClickListener(v -> {
            context.startActivity(new Intent(context, PersonageCircleOfFriendsActivty.class)
                    .putExtra("id", visitorRecordses.get(position).getId() + ""));

        });
        // The record id is passed as a string, and nothing happens when checkLogin returns false.
        visitorlistAdapterViewHoudler.vositor_addfriend_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Login.checkLogin(context)) {
                    FriendUtil.intentToAddUser(context, visitorRecordses.get(position).getId() + "");
                }
            }
        });
        return convertView;
    }

    /**
     * Plain holder stored in the row's tag; addFriendDrawable is the add button's original layout
     * image.
     */
    public class VisitorlistAdapterViewHoudler {
        TextView visitor_time_tv, vistor_name_tv, add_tv;
        CircleImageView visitoruserphoto;
        ImageView vositor_addfriend_tv, visitorUserSexForPhoto;
        Drawable addFriendDrawable;
    }
}
