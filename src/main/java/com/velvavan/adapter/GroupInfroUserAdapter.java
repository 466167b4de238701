/*
 * Fills a grid or list of group members, each cell showing an avatar loaded with Glide and a
 * shortened name. When the signed-in user is the group owner, the count grows by two and the cells
 * at indexes size and size+1 become add and delete buttons. The user is read from shared
 * preferences under "u_id". Those two cells pass taps to the OnItemClickListener given through
 * setOnItemClickListener, which has to be set before the owner taps them.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.MembersBean;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.List;

public class GroupInfroUserAdapter extends BaseAdapter {
    private List<MembersBean> membersBeanList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Stored as an int but compared as text with the saved "u_id", so it is turned into a string
     * each time the count is asked for.
     */
    private int owner_id;

    public GroupInfroUserAdapter(Context context, List<MembersBean> membersBeans, int owner_id) {
        this.mContext = context;
        this.owner_id = owner_id;
        this.membersBeanList = membersBeans;
    }

    @Override
    public int getCount() {
        // the group owner gets two extra cells: add and delete members
        if (Tools.getSharedPreferencesValues(mContext, "u_id").equals(owner_id + "")) {
            // For the owner with 3 members this returns 5: indexes 0 to 2 are members, 3 is the
            // add cell and 4 is the delete cell.
            return membersBeanList.size() + 2;
        } else {
            return membersBeanList.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return membersBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder keeps the two child views in the row's tag, so recycled rows skip the
        // findViewById lookups.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_group_info_user, null);
            holder.timeTv = (TextView) convertView.findViewById(R.id.userName);
            holder.imageView = (ImageView) convertView.findViewById(R.id.comment_head_IV);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With n members, index n is the add cell and any higher index is the delete cell;
        // getCount only ever gives the owner n+1 as that higher index.
        if (position == membersBeanList.size()) {
            holder.imageView.setImageResource(R.drawable.icon_add_group);
            // Text is cleared because a recycled row may still show a member's name.
            holder.timeTv.setText("");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onAdd();
                }
            });
        } else if (position > membersBeanList.size()) {
            holder.imageView.setImageResource(R.drawable.icon_delete_group);
            holder.timeTv.setText("");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onDelete();
                }
            });
        } else {
            // A member row may be a recycled add or delete cell, so its old listener and clickable
            // state are removed before the member is drawn.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            Glide.with(mContext).load(membersBeanList.get(position).getAvatar_url()).into(holder.imageView);
            // Names longer than five characters keep their first four plus "...", so a
            // six-character name shows four characters and the ellipsis; names of five or fewer
            // appear in full.
            if (membersBeanList.get(position).getName().length() > 5) {
                holder.timeTv.setText(membersBeanList.get(position).getName().substring(0, 4) + "...");
            } else {
                holder.timeTv.setText("" + membersBeanList.get(position).getName());
            }

        }

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder {
        public ImageView imageView;
        public TextView timeTv;
    }

    /**
     * Callbacks for the owner's two action cells; neither one receives a position or a member.
     */
    public interface OnItemClickListener {
        //添加群成员
        void onAdd();

        //删除群成员
        void onDelete();
    }
}
