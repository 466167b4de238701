/*
 * Shows recommended friends in a RecyclerView, capped at ten rows, where the tenth row becomes a
 * summary tile. setRecommend copies new data in and redraws. onBindViewHolder passes the record
 * and its position to the holder, which picks the layout by position. Rows below position 9 show
 * avatar, name, gender icon, a shared-friends or shared-school/major label and an add button. Each
 * holder also listens on RxBus for add-friend events, so a row's add button switches to the
 * finished look without a reload.
 */
package com.velvavan.adapter;

import android.content.Context;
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
import com.velvavan.activity.Login;
import com.velvavan.activity.MainActivity;
import com.velvavan.entity.RecommendFriendsBean;
import com.velvavan.event.CirclePostAddFriendEvent;
import com.velvavan.my.CircleImageView;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.LoadImageUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GoodFriendRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RecommendFriendsBean.ResponseBean.RecommendBean> recommend;
    private String Recommend_type="";

    public  void setRecommend_type(String type){
        this.Recommend_type=type;
    }

    public GoodFriendRecycleAdapter(Context context) {
        this.context = context;
        recommend = new ArrayList<>();
    }

    public void setRecommend(List<RecommendFriendsBean.ResponseBean.RecommendBean> r) {
        recommend.clear();
        recommend.addAll(r);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GoodFriendRecycleViewHolder viewHolder = new GoodFriendRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goodfriendrecycleadapter, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodFriendRecycleViewHolder viewHolder = (GoodFriendRecycleViewHolder) holder;
        viewHolder.showGoodFriendRecycleViewHolder(recommend.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Every record is shown up to nine, but any longer list is cut to ten rows: with 12
        // records the count is 10 and position 9 is drawn as the summary tile, while with exactly
        // 9 records no tile appears.
        return recommend.size() <= 9 ? recommend.size() : 10;
    }

    public class GoodFriendRecycleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.whatcom_TV)
        TextView whatcomTV;
        @Bind(R.id.gf_head_image)
        CircleImageView gfHeadImage;
        @Bind(io.rong.callkit.R.id.userSex)
        ImageView userSex;
        @Bind(R.id.headView)
        RelativeLayout headView;
        @Bind(R.id.name_TV)
        TextView nameTV;
        @Bind(R.id.common_tv)
        TextView common_tv;
        @Bind(R.id.add_TV)
        TextView addTV;
        @Bind(R.id.general_layout)
        LinearLayout general_layout;
        @Bind(R.id.ten_layout)
        RelativeLayout ten_layout;
        @Bind(R.id.gfc_linear)
        RelativeLayout gfcLinear;
        @Bind(R.id.circle_left_image)
        CircleImageView circle_left_image;
        @Bind(R.id.circle_bottom_right_image)
        CircleImageView circle_bottom_right_image;
        @Bind(R.id.circle_bottom_left_image)
        CircleImageView circle_bottom_left_image;

        /**
         * Held so that the next bind of this same holder can dispose it.
         */
        private Disposable msgDisposable;

        public GoodFriendRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void showGoodFriendRecycleViewHolder(RecommendFriendsBean.ResponseBean.RecommendBean r, final int position) {
            // Every bind replaces this holder's Msg subscription on the bus. On code 1113 for this
            // record's user id, it marks the relationship as "2" and shows the finished drawable.
            if (msgDisposable != null) {
                // Disposing first matters because the old consumer captured the previous record
                // and this holder's addTV; left running, an event for that earlier user would
                // repaint the add button of whichever user the holder now shows.
                msgDisposable.dispose();
            }
            msgDisposable = RxBus.getInstance().tObservable(Msg.class).subscribe(new Consumer<Msg>() {
                @Override
                public void accept(Msg msg) throws Exception {
                    if (msg.code == StaticSetting.CRICLE_ADD_FRIEND) {
                        // For this code the payload is cast to CirclePostAddFriendEvent, so any
                        // other object type sent under the same code throws a ClassCastException
                        // inside the consumer.
                        CirclePostAddFriendEvent event = (CirclePostAddFriendEvent) msg.object;
                        if (event.getUserId().equals("" + r.getId())) {
                            // Writing "2" back into the record keeps the change across rebinds,
                            // because the general branch shows the finished drawable for any value
                            // other than "0".
                            r.setRelationship_with("2");
                            addTV.setBackgroundResource(R.drawable.circle_add_friend_end);
                        }
                    }
                }
            });


            if (position > 8) {   //这个是10个头的样式
                general_layout.setVisibility(View.GONE);
                ten_layout.setVisibility(View.VISIBLE);
                // Avatars fill left, bottom-left, then bottom-right in list order, so a list of
                // two leaves bottom-right as it was, and a null or empty list loads none.
                if (r.getAvatars_more() != null && r.getAvatars_more().size() > 0) {
                    Glide.with(context).load(r.getAvatars_more().get(0)).into(circle_left_image);
                    if (r.getAvatars_more().size() > 1)
                        Glide.with(context).load(r.getAvatars_more().get(1)).into(circle_bottom_left_image);
                    if (r.getAvatars_more().size() > 2)
                        Glide.with(context).load(r.getAvatars_more().get(2)).into(circle_bottom_right_image);
                }
                ten_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resets the static MainActivity.changNum to 0, then posts the value 1123
                        // under code MAINACTIVITY_NUM for subscribers of that code.
                        MainActivity.changNum = 0;
                        RxBus.getInstance().post(StaticSetting.MAINACTIVITY_NUM, Integer.valueOf(1123));
                    }
                });
            } else {    //这个是一般情况下的样子
                if (r.getRelationship_with().equals("0")) {
                    addTV.setBackgroundResource(R.drawable.icon_add_remind);
                } else {
                    addTV.setBackgroundResource(R.drawable.circle_add_friend_end);
                }
                general_layout.setVisibility(View.VISIBLE);
                ten_layout.setVisibility(View.GONE);
                nameTV.setText(r.getNick_name());
                LoadImageUtils.loadPhoto(gfHeadImage, r.getAvatar(), "" + r.getGender());
                whatcomTV.setVisibility(View.GONE);
                // A mutual-friend count takes priority, e.g. 3 gives "3" followed by the label.
                // Otherwise both school and major flags give the combined label, school alone
                // gives the school label, and every other case, including neither flag set, gives
                // the major label.
                if (r.getMutual_friends_on()) {
                    common_tv.setText(r.getMutual_friends_count() + "共同好友");
                } else {
                    if (r.getMutual_school_on() && r.getMutual_major_on()) {
                        common_tv.setText("同校、同专业");
                    } else {
                        if (r.getMutual_school_on()) {
                            common_tv.setText("同校");
                        } else {
                            common_tv.setText("同专业");
                        }
                    }
                }
                // Gender 1 picks the girl icon and every other value picks the boy icon, both from
                // the callkit resources.
                if (r.getGender() == 1) {
                    userSex.setImageResource(io.rong.callkit.R.drawable.icon_girl);
                } else {
                    userSex.setImageResource(io.rong.callkit.R.drawable.icon_boy);
                }
                addTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Login.checkLogin(context)) {
                            // Reads the record through the position captured at bind rather than
                            // through r; both point to the same record as long as the list is not
                            // replaced without a rebind.
                            FriendUtil.intentToAddUser(context, "" + recommend.get(position).getId());
                        }
                    }
                });

            }
        }
    }
}
