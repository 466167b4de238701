/*
 * Shows a single index letter heading in the contacts list. It keeps the bound entry so other code
 * can read it back through `getData`.
 */
package com.velvavan.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.cache.BaseContactsEntity;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;

public class ContactsLetterViewHolder extends BaseViewHolder {
    private TextView ziMu;
    private BaseContactsEntity data;
    public ContactsLetterViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_holder_contacts_letter, viewGroup, false));
        ziMu= (TextView) findViewById(R.id.ziMu);
    }

    /**
     * The entry is kept so that `getData` can return it later, for example when the holder is
     * found through the view's tag.
     */
    public void setData(BaseContactsEntity baseContactsEntity){
        this.data=baseContactsEntity;
        itemView.setTag(ContactsLetterViewHolder.this);
        // Concatenating with "" means a null item name shows as the text "null" instead of
        // throwing.
        ziMu.setText(baseContactsEntity.getItemName()+"");
    }

    public BaseContactsEntity getData() {
        return data;
    }
}
