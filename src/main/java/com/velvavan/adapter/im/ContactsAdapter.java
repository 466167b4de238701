package com.velvavan.adapter.im;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.velvavan.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Friends under sticky letter headers (key), grouped by parentKey.
 */
public class ContactsAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private List<IM_UserInfoEntity> list;

    public ContactsAdapter(List<IM_UserInfoEntity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public IM_UserInfoEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_layout_item, parent, false);
        }
        IM_UserInfoEntity entity = list.get(position);
        String name = entity.getRemark_name() != null && !entity.getRemark_name().equals("") ? entity.getRemark_name() : entity.getNick_name();
        ((TextView) convertView.findViewById(R.id.tv)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv1)).setText(entity.getSchool_name());
        Glide.with(parent.getContext()).load(entity.getAvatar()).into((ImageView) convertView.findViewById(R.id.image));
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new TextView(parent.getContext());
            convertView.setPadding(20, 6, 20, 6);
        }
        ((TextView) convertView).setText(list.get(position).getKey());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return Long.parseLong(list.get(position).getParentKey());
    }
}
