/*
 * Binds a phone contact who can be invited. It shows the contact's name and wires an invite
 * button. The invite opens an SMS to the contact's number, with a message built from the current
 * user's stored name and id.
 */
package com.velvavan.viewholder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UpMobile.WaitingAddBean;

public class MobileFriendsViewHolder extends BaseViewHolder{
    private TextView name;
    private View addFriend;

    public MobileFriendsViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_holder_mobile_friends, viewGroup, false));
        // The click listener is set on this child view only, so tapping the rest of the row does
        // nothing.
        addFriend=itemView.findViewById(R.id.view);
        name= (TextView) itemView.findViewById(io.rong.callkit.R.id.name);
    }

    public void setData(final WaitingAddBean waitingAddBean){
        // A null name shows as "null" because of the concatenation with "".
        name.setText(waitingAddBean.getName()+"");
       addFriend.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // An `ACTION_SENDTO` intent with an "smsto:" URI opens a messaging app with the
               // contact's phone number filled in as the recipient.
               Intent intent = new Intent(
                       Intent.ACTION_SENDTO, Uri.parse("smsto:"+waitingAddBean.getPhone()));
               // The "sms_body" extra pre-fills the message. Its text joins the stored "u_name"
               // and, at the end of the link, the stored "u_id", both read from shared preferences
               // at click time.
               intent.putExtra("sms_body", "你好我是"+Tools.getSharedPreferencesValues(itemView.getContext(), "u_name")+"，" +
                       "快来和我一起加入星桥。开启校园生活，尽在星桥APP!https://www.xingqiao.example/friends/invite/"+
                       Tools.getSharedPreferencesValues(itemView.getContext(), "u_id"));
               try {
                   itemView.getContext().startActivity(intent);
               } catch (ActivityNotFoundException e) {
                   // No messaging app is installed; there is nothing to open.
               }
            }
       });
    }
}
