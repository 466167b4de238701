/*
 * Shows user search results in a RecyclerView and colors the first occurrence of the search text,
 * selection, in each nickname and school name. Each row also shows a gender icon, a "major /
 * grade" line and an avatar. For rows other than the signed-in user, found through the "u_id"
 * shared preference, the add view opens SendAddFriendMessageActivity with requestid and the row
 * opens PersonageCircleOfFriendsActivty with id. Existing friends see tv3 instead of the add view.
 * The signed-in user's own row gets no click handlers, and its right view is hidden.
 */
package com.velvavan.adapter.im;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.activity.im.SendAddFriendMessageActivity;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.List;

public class SearchFriendsAdapter extends RecyclerView.Adapter<SearchFriendsAdapter.ViewHolder> {
    /**
     * Must be non-null before any row binds, since indexOf is called with it; an empty string
     * matches at 0 and gives a zero-length span, so nothing is colored.
     */
    public String selection;
    private List<IM_UserInfoEntity> strings;
    private RequestManager glide;
    /**
     * Holds only the most recently created holder.
     */
    private ViewHolder viewHolder;
    public SearchFriendsAdapter(List<IM_UserInfoEntity> strings) {
        this.strings = strings;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.searchfriend_item_layout, null));

        // One RequestManager is built from the first parent's context and shared by all rows.
        if (glide == null) {
            glide = Glide.with(parent.getContext());
        }
        viewHolder.setIsRecyclable(true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only the first match is colored: nickname "abcde" with selection "cd" gives indexOf 2
        // and a span from 2 to 4, covering "cd".
        int indexOf = strings.get(position).getNick_name().indexOf(selection);
        if (indexOf != -1) {
            SpannableStringBuilder ss = new SpannableStringBuilder(strings.get(position).getNick_name());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#969fbb")), indexOf, indexOf + selection.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv.setText(ss);
        } else {
            holder.tv.setText(strings.get(position).getNick_name());
        }
        // Gender 1 shows the girl icon, and every other value, 0 included, shows the boy icon.
        if(strings.get(position).getGender()==1){
            holder.sex.setImageResource(R.drawable.icon_girl);
        }else{
            holder.sex.setImageResource(R.drawable.icon_boy);
        }

        if(!AbStrUtil.isEmpty(strings.get(position).getSchool_name())){
            // The match is found in the raw name; for example, school "xyz" and selection "y" give
            // indexOf 1, so the span runs from 2 to 3 in "(xyz)", which is the "y".
            indexOf = strings.get(position).getSchool_name().indexOf(selection);
            if(indexOf!=-1){
                // offset by one for the leading "("
                SpannableStringBuilder ss = new SpannableStringBuilder("("+strings.get(position).getSchool_name()+")");
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#969fbb")), indexOf+1, indexOf + selection.length()+1, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv1.setText(ss);
            }else {
                holder.tv1.setText("("+strings.get(position).getSchool_name()+")");
            }
        }else{
            holder.tv1.setText("");
        }
        // Joins major and grade with " / " only when both exist: "Math" and "2" give "Math / 2",
        // grade alone gives "2", and neither gives an empty line.
        String tv2 = "";
        if (!AbStrUtil.isEmpty(strings.get(position).getMajor())) {
            tv2 = tv2+strings.get(position).getMajor();
        }
        if (!AbStrUtil.isEmpty(strings.get(position).getGrade())) {
            if (!AbStrUtil.isEmpty(tv2)) {
                tv2 = tv2 + " / ";
            }
            tv2 = tv2+ strings.get(position).getGrade();
        }
        holder.tv2.setText(tv2);
        glide.load(strings.get(position).getAvatar()).into(holder.image);

        // Compares the stored user id with this row's id as strings; a match means the row is the
        // signed-in user.
        if(!Tools.getSharedPreferencesValues(holder.tv2.getContext(), "u_id").equals(""+strings.get(position).getId())){
            holder.addFriend.setOnClickListener(v -> {
                Intent intent = new Intent(holder.itemView.getContext(), SendAddFriendMessageActivity.class);
                intent.putExtra("requestid",""+strings.get(position).getId());
                holder.itemView.getContext().startActivity(intent);

            });
            // Friends see tv3 and no add view, and others see the add view and no tv3.
            if(strings.get(position).isFriendship()){
                holder.addFriend.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.VISIBLE);
            }else{
                holder.addFriend.setVisibility(View.VISIBLE);
                holder.tv3.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(holder.itemView.getContext(), PersonageCircleOfFriendsActivty.class);
                intent.putExtra("id",""+strings.get(position).getId());
                holder.itemView.getContext().startActivity(intent);
            });
            holder.right.setVisibility(View.VISIBLE);
        }else{
            // Both listeners are cleared because holders are recycled and may still carry handlers
            // bound to another user.
            holder.addFriend.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            holder.right.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public int getItemCount() {
        return strings.size();
    }
    /**
     * Caches the row's views once per holder; addFriend and right are plain views looked up by id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv, tv1, tv2,tv3;
        RoundImageView image;
        public View addFriend,right;
        ImageView sex;
        public ViewHolder(View itemView) {
            super(itemView);
            addFriend = itemView.findViewById(R.id.view);
            right = itemView.findViewById(R.id.right);
            tv = (TextView) itemView.findViewById(R.id.tv);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            image = (RoundImageView) itemView.findViewById(R.id.image);
            sex= (ImageView) itemView.findViewById(R.id.userSexForPhoto);
        }
    }
}
