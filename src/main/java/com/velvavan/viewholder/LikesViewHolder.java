/*
 * Shows one round avatar in a row of people who voted or liked. It extends
 * `RecyclerView.ViewHolder` directly and looks up its view on `itemView`.
 */
package com.velvavan.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velvavan.entity.Vote_avatarEntity;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;

public class LikesViewHolder extends RecyclerView.ViewHolder {
    private CircleImageView circleImageView;

    public LikesViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.likes_view_holder, viewGroup, false));
        circleImageView = (CircleImageView) itemView.findViewById(R.id.comment_head_IV);
    }

    public void setData( Vote_avatarEntity url) {
        // Glide is given the application context, so the load is not tied to an activity's
        // lifecycle. `dontAnimate` avoids a fade, which round image views often handle poorly.
        Glide.with(itemView.getContext().getApplicationContext()).load(url.getAvatar_url()).dontAnimate().into(circleImageView);
    }



}
