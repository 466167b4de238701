/*
 * Binds one of the fixed entries at the top of the contacts list. Each entry gets an icon, a
 * title, a divider style and a click action. The entry named "新同学" shows a count badge and hands
 * its click to a caller-supplied callback. Every other name gets the find-friend icon, and its
 * click starts `FindFriendActivity` directly.
 */
package com.velvavan.viewholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.activity.FindFriendActivity;
import com.velvavan.cache.BaseContactsEntity;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;

public class ContactsHeaderViewHolder extends BaseViewHolder {
    private ImageView image1;
    private TextView itemName;
    private View smallLine;
    private View bigLine;
    private TextView newMessage;

    /**
     * Lets the hosting screen decide what a click on the "新同学" entry does. The holder only
     * forwards the click.
     */
    public interface OnItemClickListener{
        public void onClickNewFriends();
    }

    public ContactsHeaderViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_holder_contacts_header, viewGroup, false));
        image1= (ImageView) findViewById(R.id.image2);
        itemName = (TextView) findViewById(R.id.itemName);
        smallLine = findViewById(R.id.smallLine);
        bigLine = findViewById(R.id.bigLine);
        newMessage= (TextView) findViewById(R.id.newMessage);

    }

    /**
     * `onItemClickListener` is used only for the "新同学" entry. There it must be non-null, or the
     * click throws.
     */
    public void setData(BaseContactsEntity data,  final OnItemClickListener onItemClickListener){
        itemView.setTag(ContactsHeaderViewHolder.this);
        // `equals` is called on the item name, so a null name throws here. Any other name takes
        // the find-friend branch.
        if(data.getItemName().equals("新同学")){
            image1.setImageResource(R.drawable.icon_message_newfriend);

            itemName.setText(data.getItemName());

            // The two divider styles are swapped between the branches, so a recycled row never
            // shows both.
            bigLine.setVisibility(View.GONE);
            smallLine.setVisibility(View.VISIBLE);
            // A count of 0 or less hides the badge with INVISIBLE, not GONE, so the row layout
            // keeps the same width. A count of 3 shows "3".
            if(data.getItemChindNum()>0){
                newMessage.setVisibility(View.VISIBLE);
                newMessage.setText(data.getItemChindNum()+"");
            }else {
                newMessage.setVisibility(View.INVISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClickNewFriends();
                }
            });

        }else {
            image1.setImageResource(R.drawable.icon_message_findfriend);
            itemName.setText(data.getItemName());

            smallLine.setVisibility(View.GONE);
            bigLine.setVisibility(View.VISIBLE);
            // The badge is hidden explicitly here because a recycled row may still show a count
            // from the "新同学" entry.
            newMessage.setVisibility(View.INVISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), FindFriendActivity.class);
                    itemView.getContext().startActivity(intent);
                }
            });
        }



    }
}
