/*
 * Shows a person's friends as a grid of friend cells and, when extra avatars are supplied, a tenth
 * overflow tile. setFriends_fields replaces both lists and the owner id, then refreshes the view.
 * getItemCount and onBindViewHolder pick either a friend record or the overflow branch for each
 * position, and the inner holder draws it. Every row inflates the same layout, which holds both
 * the friend cell and the overflow tile, and the holder toggles which one is visible. Tapping a
 * friend's avatar opens that friend's circle page, and tapping the overflow tile opens the full
 * friend list for the stored ID.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvavan.activity.GoodFriendsListActivity;
import com.velvavan.activity.Login;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.entity.personCircleCenterBean;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonCicleOfFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The adapter owns both lists. They are created once and only cleared and refilled, so the
     * references never change.
     */
    private List<personCircleCenterBean.ResponseBean.FriendsBean.FriendsFieldsBean> friends_fields;
    private List<String> more_avatar;
    /**
     * Owner id forwarded to the full friend list. It is concatenated into a string there, so an
     * unset value travels as "null".
     */
    private String ID;
    private Context context;

    public PersonCicleOfFriendAdapter(Context context) {
        this.context=context;
        friends_fields=new ArrayList<>();
        more_avatar=new ArrayList<>();
    }

    /**
     * Copies the given lists rather than keeping them, so later edits to the caller's lists do not
     * reach the grid until this is called again. notifyDataSetChanged then rebinds the visible
     * rows.
     */
    public void setFriends_fields(List<personCircleCenterBean.ResponseBean.FriendsBean.FriendsFieldsBean> friends_fields,List<String> more_avatar,String ID) {
        this.friends_fields.clear();
        this.more_avatar.clear();
        this.friends_fields.addAll(friends_fields);
        this.more_avatar.addAll(more_avatar);
        this.ID=ID;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every holder inflates the same row layout. attachToRoot
        // is false because the RecyclerView attaches the view itself.
        GoodFriendRecycleViewHolder viewHolder=new GoodFriendRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.personcicleoffriendadapter,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodFriendRecycleViewHolder viewHolder= (GoodFriendRecycleViewHolder) holder;
        // Positions 0 to 8 read friends_fields directly, so when more_avatar is non-empty the
        // fixed count of 10 requires at least nine friends. Any position above 8 passes null and
        // gets the overflow tile.
        if (position>8){
            viewHolder.showGoodFriendRecycleViewHolder(null,position);
        }else {
            viewHolder.showGoodFriendRecycleViewHolder(friends_fields.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        // Worked example: 15 friends and 4 extra avatars give 10 rows, nine friends plus the tile.
        // 6 friends and no extra avatars give 6 rows, all of them friend cells.
        return more_avatar.size()==0?friends_fields.size():10;
    }

    /**
     * Non-static so it can read the adapter's context, more_avatar and ID. The click listeners
     * read ID when tapped, so a later setFriends_fields changes where an already bound tile leads.
     */
    public class GoodFriendRecycleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.whatcom_TV)
        TextView whatcomTV;
        @Bind(R.id.gf_head_image)
        CircleImageView gfHeadImage;
        @Bind(R.id.headView)
        RelativeLayout headView;
        @Bind(R.id.name_TV)
        TextView nameTV;
        @Bind(R.id.common_tv)
        TextView common_tv;
        @Bind(R.id.general_layout)
        LinearLayout general_layout;

        @Bind(R.id.circle_left_image)
        CircleImageView circle_left_image;
        @Bind(R.id.circle_bottom_right_image)
        CircleImageView circle_bottom_right_image;
        @Bind(R.id.circle_bottom_left_image)
        CircleImageView circle_bottom_left_image;
        @Bind(R.id.more_function)
        TextView moreFunction;
        @Bind(R.id.ten_layout)
        RelativeLayout ten_layout;
        @Bind(R.id.gfc_linear)
        RelativeLayout gfcLinear;
        @Bind(R.id.relation_iv)
        ImageView relation_iv;

        public GoodFriendRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void showGoodFriendRecycleViewHolder(final personCircleCenterBean.ResponseBean.FriendsBean.FriendsFieldsBean recommendBean, int position) {
            // The position, not the null bean, selects the branch. Each branch sets the visibility
            // of both general_layout and ten_layout because RecyclerView reuses holders across
            // positions.
            if (position>8){
                general_layout.setVisibility(View.GONE);
                ten_layout.setVisibility(View.VISIBLE);
                // Up to three avatars are loaded in order into the left, bottom-left and
                // bottom-right circles. With two avatars, for instance, the bottom-right image is
                // left untouched.
                if (more_avatar!=null&&more_avatar.size()>0){
                    Glide.with(context).load(more_avatar.get(0)).into(circle_left_image);
                    if (more_avatar.size()>1){
                        Glide.with(context).load(more_avatar.get(1)).into(circle_bottom_left_image);
                    }
                    if(more_avatar.size()>2){
                        Glide.with(context).load(more_avatar.get(2)).into(circle_bottom_right_image);
                    }
                }
                ten_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, GoodFriendsListActivity.class);
                        intent.putExtra("ID",""+ID);
                        context.startActivity(intent);
                    }
                });

            }else {
                general_layout.setVisibility(View.VISIBLE);
                ten_layout.setVisibility(View.GONE);
                // For positions 0 to 8, recommendBean comes from friends_fields and is
                // dereferenced without a null check.
                nameTV.setText(recommendBean.getNick_name());
                Glide.with(context).load(recommendBean.getAvatar()).into(gfHeadImage);
                gfHeadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonageCircleOfFriendsActivty.class);
                        // The id is passed as a String extra under "id", which differs from the
                        // "ID" key the overflow tile uses.
                        intent.putExtra("id", "" + recommendBean.getId());
                        context.startActivity(intent);
                    }
                });
                whatcomTV.setVisibility(View.GONE);
                // Relationship info is shown only to logged-in users. When the relationship equals
                // the literal checked here, the person_isfriend_iv badge replaces the text; any
                // other value is printed as text. When logged out, both views are hidden.
                if (Login.isLogin(context)) {
                    if (!StringUtil.isEmpty(recommendBean.getRelationship()) && recommendBean.getRelationship().equals("相互好友")) {
                        relation_iv.setVisibility(View.VISIBLE);
                        relation_iv.setImageResource(R.drawable.person_isfriend_iv);
                        common_tv.setVisibility(View.GONE);
                    } else {
                        relation_iv.setVisibility(View.GONE);
                        common_tv.setVisibility(View.VISIBLE);
                        common_tv.setText("" + recommendBean.getRelationship());
                    }

                } else {
                    relation_iv.setVisibility(View.GONE);
                    common_tv.setVisibility(View.GONE);
                }

            }

        }
    }

}
