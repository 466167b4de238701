/*
 * Binds one WaitingAddBean entry into a row inflated from view_holder_new_friends. The constructor
 * looks up the child views once, and setData runs on each bind to fill the name, gender icon,
 * school, major/grade line and avatar. It then wires click listeners that pass the entry's id, as
 * a string, to FriendUtil. Rows are recycled, so setData writes each view in both branches (empty
 * text, both visibilities) and nothing from a previously bound entry stays on screen.
 */
package com.velvavan.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.LoadImageUtils;
import com.velvavan.utils.UpMobile.WaitingAddBean;

public class NewFriendsViewHolder extends BaseViewHolder {
    private View addFriend;
    private RelativeLayout userInfor;
    private TextView tv;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private RoundImageView image;
    private ImageView sex;
    public NewFriendsViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the layout root's size attributes resolve.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_new_friends, viewGroup, false));
        addFriend = itemView.findViewById(R.id.view);
        userInfor= (RelativeLayout) itemView.findViewById(R.id.userInfor);
        tv = (TextView) itemView.findViewById(R.id.tv);
        tv1 = (TextView) itemView.findViewById(R.id.tv1);
        tv2 = (TextView) itemView.findViewById(R.id.tv2);
        tv3 = (TextView) itemView.findViewById(R.id.tv3);
        image= (RoundImageView) itemView.findViewById(R.id.image);
        sex = (ImageView) itemView.findViewById(R.id.userSexForPhoto);
    }

    public void setData(WaitingAddBean waitingAddBean){
        tv.setText(waitingAddBean.getNick_name());
        // Only gender 1 gets the girl icon; 0 or any other value falls through to the boy icon.
        if(waitingAddBean.getGender()==1){
            sex.setImageResource(R.drawable.icon_girl);
        }else {
            sex.setImageResource(R.drawable.icon_boy);
        }
        if(!AbStrUtil.isEmpty(waitingAddBean.getSchool_name())){
            tv1.setText("("+waitingAddBean.getSchool_name()+")");
        }else{
            // Clearing the text rather than leaving it keeps a recycled row from showing the
            // previous entry's school.
            tv1.setText("");
        }
        // Builds the second line with the separator only when both parts exist, e.g. major "Math"
        // and grade "Year 2" give "Math / Year 2", grade alone gives "Year 2", and neither gives
        // "".
        String string="";
        if(!AbStrUtil.isEmpty(waitingAddBean.getMajor())){
            string=string+waitingAddBean.getMajor();
        }if(!AbStrUtil.isEmpty(waitingAddBean.getGrade())){
            if(!AbStrUtil.isEmpty(string)){
                string=string+" / ";
            }
            string=string+waitingAddBean.getGrade();
        }
        tv2.setText(string);
        // The gender is handed over as a string, e.g. 1 becomes "1".
        LoadImageUtils.loadPhoto(image,waitingAddBean.getAvatar(),waitingAddBean.getGender()+"");
        // Listeners are set again on every bind so each lambda captures the entry currently shown,
        // not the one this row held before.
        addFriend.setOnClickListener(v -> {
            FriendUtil.intentToAddUser(v.getContext(), waitingAddBean.getId() + "");
        });
        // Exactly one of the add button and tv3 is visible: friends see tv3, everyone else sees
        // the add button.
        if(waitingAddBean.isFriendship()){
            addFriend.setVisibility(View.GONE);
            tv3.setVisibility(View.VISIBLE);
        }else{
            addFriend.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.GONE);
        }
        image.setOnClickListener(v -> {
            FriendUtil.intentToUserCenter(v.getContext(), waitingAddBean.getId() + "");
        });
        // The avatar and the info block lead to the same user page for this id.
        userInfor.setOnClickListener(v -> {
            FriendUtil.intentToUserCenter(v.getContext(), waitingAddBean.getId() + "");
        });
    }
}
