/*
 * Binds the header of a collapsible contacts group. The icon reflects the entity's open state, and
 * the texts show the child count and group name. The holder puts itself in itemView's tag and
 * keeps the bound entity, so code holding only the view can reach this holder and, through
 * getData, the entity.
 */
package com.velvavan.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.cache.BaseContactsEntity;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;

public class ContactsGroupHeaderViewHolder extends BaseViewHolder {
    private ImageView fun = (ImageView) findViewById(R.id.fun);
    private TextView itemName = (TextView) findViewById(R.id.itemName);
    private TextView num = (TextView) findViewById(R.id.num);

    private BaseContactsEntity data;

    public ContactsGroupHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_contacts_group_header, parent, false));
    }

    public void setData(BaseContactsEntity data) {
        itemView.setTag(this);
        this.data = data;
        // An open group shows close_list_icon and a closed one shows open_list_icon.
        if (data.isOpenSta()) {
            fun.setImageResource(R.drawable.close_list_icon);
        } else {
            fun.setImageResource(R.drawable.open_list_icon);
        }
        // The empty-string concatenation turns the count into text and renders a null name as
        // "null" instead of failing.
        num.setText("" + data.getItemChindNum() + "");
        itemName.setText("" + data.getItemName() + "");
    }

    public BaseContactsEntity getData() {
        return data;
    }
}
