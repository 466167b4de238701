/*
 * Adapter for the contacts section of a search result, showing at most three friends and
 * highlighting the search text inside the shown name. setFriends must be called before use and
 * supplies both the rows and the search text. getView fills a ContactsViewHoudler once per row
 * view through findViewById. It then decides between one name line and a remark line plus a
 * nickname line. StringInterceptionChangeRed does the highlighting with a color span; it is static
 * and uses no adapter state.
 */
package com.velvavan.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.MessageSearchBean;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;

import java.util.List;

public  class MessageContactsAdapter extends BaseAdapter {
    private List<MessageSearchBean.ResponseBean.RecordsBean.friends> friends;
    /**
     * Text matched against the remark or nickname to pick which line gets colored and which part
     * of it.
     */
    private String serachtext="";

    public  void setFriends(List<MessageSearchBean.ResponseBean.RecordsBean.friends> friends,String serachtext) {
        this.friends = friends;
        this.serachtext = serachtext;
    }

    @Override
    public int getCount() {
        // Shows at most three friends, e.g. 5 friends give 3 rows.
        return friends.size()<=3?friends.size():3;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            // Inflated with a null parent, so no parent layout params are applied to the row root.
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.contactsadapter,null);
        }
        ContactsViewHoudler houdler;
        // Views are looked up once per row view and cached in the tag, so later calls skip
        // findViewById.
        if (null == convertView.getTag()) {
            houdler = new ContactsViewHoudler();

            houdler.contact_icon=(RoundImageView) convertView.findViewById(R.id.contact_icon);
            houdler.contacts_school_tv=(TextView) convertView.findViewById(R.id.contacts_school_tv);
            houdler.serach_tv=(TextView) convertView.findViewById(R.id.serach_tv);
            houdler.nick_name_TV=(TextView) convertView.findViewById(R.id.nick_name_TV);
            houdler.contact_linearlyout=(LinearLayout) convertView.findViewById(R.id.contact_linearlyout);
            houdler.nick_linear=(LinearLayout) convertView.findViewById(R.id.nick_linear);

            convertView.setTag(houdler);
        } else {
            houdler = (ContactsViewHoudler) convertView.getTag();
        }
        houdler.contacts_school_tv.setText("(" + friends.get(position).getSchool_name()+ ")");
        Glide.with(parent.getContext()).load(friends.get(position).getAvatar()).into(houdler.contact_icon);
        String sentstring=friends.get(position).getRaw_remark_name();
        houdler.serach_tv.setText(friends.get(position).getRaw_remark_name());
        // Uses the one-line layout when there is no remark name or the nickname is empty. The
        // remark, or the nickname when the remark is null, is colored in serach_tv, and the
        // nickname row is hidden.
        if (sentstring == null || friends.get(position).getRaw_nick_name().equals("")) {
            StringInterceptionChangeRed(houdler.serach_tv, sentstring == null ? friends.get(position).getRaw_nick_name() : sentstring, serachtext,null);
            houdler.contact_linearlyout.setVerticalGravity(Gravity.FILL_VERTICAL);
            houdler.nick_name_TV.setVisibility(View.GONE);
            houdler.nick_linear.setVisibility(View.GONE);
        } else {
            // Uses the two-line layout: remark on top, nickname below. The highlight goes on the
            // remark when it contains the search text, otherwise on the nickname. For example,
            // with search "bc", remark "abc" and nickname "xyz", "bc" in the remark is colored.
            houdler.contact_linearlyout.setVerticalGravity(Gravity.TOP);
            houdler.nick_name_TV.setVisibility(View.VISIBLE);
            houdler.nick_linear.setVisibility(View.VISIBLE);
            houdler.nick_name_TV.setText(friends.get(position).getRaw_nick_name());
            if (sentstring.contains(serachtext)) {
                StringInterceptionChangeRed(houdler.serach_tv, sentstring, serachtext, null);
            } else {
                StringInterceptionChangeRed(houdler.nick_name_TV, friends.get(position).getRaw_nick_name(), serachtext, null);
            }
        }

        return convertView;
    }

    /**
     * Colors the first occurrence of string2 in string and, when string3 is non-empty, its first
     * occurrence too, both in one fixed color. Text that is not found stays uncolored. Example:
     * string "hello" with string2 "ll" gives indexOf 2 and a span over [2,4).
     */
    public static void
    StringInterceptionChangeRed(TextView numtext, String string, String string2, String string3) {

        // 没有可标红的文字时直接显示原文
        if (string == null || string2 == null) {
            numtext.setText(string);
            return;
        }
        // fend is computed even when fstart is -1; the fstart >= 0 check below keeps that value
        // from being used.
        int fstart = string.indexOf(string2);
        int fend = fstart + string2.length();
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        // Every call in this adapter passes null for string3, so this branch is skipped here.
        if (!"".equals(string3) && string3 != null) {
            int bstart = string.indexOf(string3);
            int bend = bstart + string3.length();
            if (bstart >= 0) {
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffdb4c")), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if (fstart >= 0) {
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the color, but
            // not text inserted at its start.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffdb4c")), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        numtext.setText(style);
    }


    /**
     * Caches the row's six views found once in getView.
     */
    public class ContactsViewHoudler{
        private RoundImageView contact_icon;
        private  TextView contacts_school_tv;
        private  TextView serach_tv;
        private TextView nick_name_TV;
        private LinearLayout contact_linearlyout;
        private LinearLayout nick_linear;

    }
}
