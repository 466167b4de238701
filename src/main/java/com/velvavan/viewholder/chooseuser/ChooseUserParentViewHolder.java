/*
 * Binds a collapsible contact-section header: its label and an icon showing whether the section is
 * open. It stores the holder as itemView's tag and keeps the bound entity, so code holding only
 * the view can reach the holder through getTag and then the entity through getData.
 */
package com.velvavan.viewholder.chooseuser;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.cache.BaseContactsEntity;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;

public class ChooseUserParentViewHolder extends BaseViewHolder {

    private ImageView fun;
    private TextView itemName;
    private BaseContactsEntity data;

    public ChooseUserParentViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_choose_user_parent, parent, false));
        fun = (ImageView) findViewById(R.id.fun);
        itemName = (TextView) findViewById(R.id.itemName);
    }

    public void setData(BaseContactsEntity data) {
        itemView.setTag(ChooseUserParentViewHolder.this);
        this.data = data;
        // An open section (isOpenSta true) shows close_list_icon; a closed one shows
        // open_list_icon.
        if (data.isOpenSta())
            fun.setImageResource(R.drawable.close_list_icon);
        else
            fun.setImageResource(R.drawable.open_list_icon);

        // Concatenating with "" shows a null name as the text "null" instead of throwing.
        itemName.setText("" + data.getItemName());
    }

    public BaseContactsEntity getData(){
        return  data;
    }

}
