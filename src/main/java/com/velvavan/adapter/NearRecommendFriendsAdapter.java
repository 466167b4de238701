/*
 * Shows nearby recommended users in a RecyclerView, one card per record with avatar, gender icon,
 * nickname, school and major, up to four photos and a distance. setRecords copies the given
 * records into the adapter's own list, and nothing here refreshes the view afterwards.
 * onCreateViewHolder inflates the same card layout for every position, and the holder's
 * constructor binds its fields through ButterKnife. onBindViewHolder hands the record at that
 * position to showNearRecommendFriendsViewHoudler, which resets the views it touches and installs
 * click listeners that open the user's photo circle, the add-friend screen or the user center.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.entity.NearRecommendBean;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class NearRecommendFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so later changes to a
     * list the caller passed in do not change what is shown.
     */
    private List<NearRecommendBean.ResponseBean.RecordsBean> records=new ArrayList<>();
private Context context;
    private Boolean schoolcircle=false;
private Boolean search=false;
    public void setRecords(List<NearRecommendBean.ResponseBean.RecordsBean> records) {
        // The clear runs first, so a null argument makes addAll throw after the old records are
        // already gone, leaving the adapter empty. No notify call is made here, so the caller must
        // trigger a refresh.
        this.records.clear();
        this.records.addAll(records);
    }

public void setSchoolcircle(Boolean schoolcircle) {
        this.schoolcircle = schoolcircle;
        }

public NearRecommendFriendsAdapter(Context context){
        this.context=context;
        }
    /**
     * The one-argument constructor leaves this at -1. Only the value 1 changes binding, and it
     * does so by hiding the add button. Because type is fixed for each adapter, it affects every
     * row alike, which is why the button never needs resetting to visible.
     */
    private int type=-1;

    public NearRecommendFriendsAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the card the parent's layout
        // params and leaves attaching it to the RecyclerView. viewType is ignored because only one
        // card layout exists.
        return new NearRecommendFriendsViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_recommend,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        NearRecommendFriendsViewHoudler viewHoudler= (NearRecommendFriendsViewHoudler) holder;
        viewHoudler.showNearRecommendFriendsViewHoudler(records.get(position));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public  class NearRecommendFriendsViewHoudler extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_friendlist_interest)
        TextView tv_friendlist_interest;
        @Bind(R.id.comment_head_IV)
        CircleImageView commentHeadIV;
        @Bind(R.id.UserSex)
        ImageView UserSex;
        @Bind(R.id.headView)
        RelativeLayout headView;
        @Bind(R.id.commment_name_TV)
        TextView commmentNameTV;
        @Bind(R.id.shool_name_TV)
        TextView shoolNameTV;
        @Bind(R.id.add_TV)
        TextView addTV;
        @Bind(R.id.title)
        LinearLayout title;
        @Bind(R.id.image1)
        ImageView image1;
        @Bind(R.id.image2)
        ImageView image2;
        @Bind(R.id.image3)
        ImageView image3;
        @Bind(R.id.image4)
        ImageView image4;
        @Bind(R.id.imageViews)
        LinearLayout imageViews;
        @Bind(R.id.inSchool)
        TextView inSchool;
        @Bind(R.id.inMg)
        TextView inMg;
        @Bind(R.id.inFriends)
        TextView inFriends;
        @Bind(R.id.bottom_view)
        View bottom_view;
        @Bind(R.id.ll_userinfo)
        LinearLayout ll_userinfo;
        public NearRecommendFriendsViewHoudler(View itemView) {
            super(itemView);
            // Fills every @Bind field through the matching ViewBinder before any record is bound
            // to this holder.
            ButterKnife.bind(this,itemView);
        }

        public void showNearRecommendFriendsViewHoudler(final NearRecommendBean.ResponseBean.RecordsBean recordsBean){
                if (type == 1){
                    addTV.setVisibility(View.GONE);
                }

                tv_friendlist_interest.setVisibility(View.GONE);

            // Only gender 2 gets the boy placeholder, and any other value gets the girl one. When
            // there is an avatar URL, the placeholder shows until Glide finishes loading.
            if(!StringUtil.isEmpty(recordsBean.getAvatar())) {
                if (recordsBean.getGender() == 2) {
                    Glide.with(itemView.getContext()).load(recordsBean.getAvatar()).placeholder(R.drawable.boy_deft_photo_icon).into(commentHeadIV);
                } else {
                    Glide.with(itemView.getContext()).load(recordsBean.getAvatar()).placeholder(R.drawable.girle_deft_photo_icon).into(commentHeadIV);
                }
            }else{
                // Cancels any load still pending from a previously bound record, which would
                // otherwise replace the default picture set just below.
                Glide.clear(commentHeadIV);
                if (recordsBean.getGender() == 2) {
                    commentHeadIV.setImageResource(R.drawable.boy_deft_photo_icon);
                } else {
                    commentHeadIV.setImageResource(R.drawable.girle_deft_photo_icon);
                }
            }
            // Holders are recycled, so each view touched here is put back to its usual state
            // before any record-specific change.
            bottom_view.setVisibility(View.VISIBLE);
            // Gender 1 shows the girl icon, and any other value shows the boy icon.
            if(recordsBean.getGender()==1){
                UserSex.setImageResource(R.drawable.icon_girl);
            }else {
                UserSex.setImageResource(R.drawable.icon_boy);
            }
            commmentNameTV.setText(recordsBean.getNick_name()+"");
            // School and major must be non-null; grade is never shown. An empty school
            // or major leaves that side of the dot blank, e.g. " · Math".
            if(recordsBean.getSchool_name()!=null&&recordsBean.getMajor()!=null){
                String school="";
                String major="";
                if(!recordsBean.getSchool_name().equals("")){
                    school=recordsBean.getSchool_name();
                }
                if(!recordsBean.getMajor().equals("")){
                    major=recordsBean.getMajor();
                }

                // For example, school "Fudan" and major "Physics" render as "Fudan · Physics" with
                // the dot in the font color, and an empty major gives "Fudan · ".
                shoolNameTV.setText(Html.fromHtml(school + "<font color='#ffdb4c'>"+" · "+"</font>" + major));

            }else{
                shoolNameTV.setText("暂无学校信息");
            }
            // Reset on every bind so that a recycled card's text color and background do not carry
            // over.
            shoolNameTV.setTextColor(Color.parseColor("#9b9b9b"));
            shoolNameTV.setBackgroundDrawable(null);

            int imageWideth;
            LinearLayout.LayoutParams layoutParams;
            LinearLayout.LayoutParams layoutParams2;
            // All five are made visible again because an earlier bind on this recycled holder may
            // have hidden some of them.
            imageViews.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            image2.setVisibility(View.VISIBLE);
            image3.setVisibility(View.VISIBLE);
            image4.setVisibility(View.VISIBLE);
            // four square images per row: screen width minus 15dp side margins and three 5dp gaps
            imageWideth = UIUtil.getDisplayWidthPixels(itemView.getContext());
            // Integer division drops the remainder. If dip2px returns 45 for 15dp and 15 for 5dp,
            // a 1080px screen gives (1080 - (90 + 45)) / 4 = 236px per side.
            imageWideth = (imageWideth - (UIUtil.dip2px(itemView.getContext(),15) * 2 + UIUtil.dip2px(itemView.getContext(), 5) * 3)) / 4;
            layoutParams = new LinearLayout.LayoutParams(imageWideth, imageWideth);
            image1.setLayoutParams(layoutParams);

            // One params object, with a left margin for the gap, is shared by images two to four,
            // so changing it later would change all three.
            layoutParams2 = new LinearLayout.LayoutParams(imageWideth, imageWideth);
            layoutParams2.leftMargin = UIUtil.dip2px(itemView.getContext(), 5);
            image2.setLayoutParams(layoutParams2);
            image3.setLayoutParams(layoutParams2);
            image4.setLayoutParams(layoutParams2);
            // A null pics list throws here. Counts above four show the first four.
            switch (recordsBean.getPics().size()) {
                case 0 : {
                    imageViews.setVisibility(View.GONE);
                    break;
                }
                case 1 : {
                    // INVISIBLE rather than GONE keeps the empty slots' space, so the photo row
                    // keeps its height.
                    image2.setVisibility(View.INVISIBLE);
                    image3.setVisibility(View.INVISIBLE);
                    image4.setVisibility(View.INVISIBLE);
                    Glide.with(itemView.getContext()).load(recordsBean.getPics().get(0)).into(image1);
                    break;
                }
                case 2 : {
                    image3.setVisibility(View.INVISIBLE);
                    image4.setVisibility(View.INVISIBLE);
                    Glide.with(itemView.getContext()).load(recordsBean.getPics().get(0)).into(image1);
                    Glide.with(itemView.getContext()).load(recordsBean.getPics().get(1)).into(image2);
                    break;
                }
                case 3 : {
                    image4.setVisibility(View.INVISIBLE);
                    Glide.with(itemView.getContext()).load(recordsBean.getPics().get(0)).into(image1);
                    Glide.with(itemView.getContext()).load(recordsBean.getPics().get(1)).into(image2);
                    Glide.with(itemView.getContext()).load(recordsBean.getPics().get(2)).into(image3);
                    break;
                }
                case 4 :
                default : {
                    Glide.with(itemView.getContext()).load(recordsBean.getPics().get(0)).into(image1);
                    Glide.with(itemView.getContext()).load(recordsBean.getPics().get(1)).into(image2);
                    Glide.with(itemView.getContext()).load(recordsBean.getPics().get(2)).into(image3);
                    Glide.with(itemView.getContext()).load(recordsBean.getPics().get(3)).into(image4);
                    break;
                }
            }

            // These two badges are hidden on every bind, and inSchool is reused here to show the
            // distance.
            inMg.setVisibility(View.GONE);
            inFriends.setVisibility(View.GONE);
            if(recordsBean.getDistance()!=null){
                inSchool.setVisibility(View.VISIBLE);
                inSchool.setText(recordsBean.getDistance()+"");
                inSchool.setTextColor(Color.parseColor("#4a90e2"));
                inSchool.setBackgroundDrawable(null);
                // setPadding takes pixels, so this 5 is not scaled by screen density.
                inSchool.setPadding(0,0,5,0);
            }else{
                inSchool.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind and capture the current record, so a recycled
            // card always opens the user it now shows. The id is passed to each target as a
            // String.
            imageViews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), PersonageCircleOfFriendsActivty.class);
                    intent.putExtra("id", ""+ recordsBean .getId());
                    v.getContext().startActivity(intent);
                }
            });
            // Only reachable while the button is visible, which a type of 1 prevents.
            addTV.setOnClickListener(v -> FriendUtil.intentToAddUser(v.getContext(),"" + recordsBean.getId()));
            commentHeadIV.setOnClickListener(v -> FriendUtil.intentToUserCenter(v.getContext(), ""+recordsBean.getId()));
            ll_userinfo.setOnClickListener(v -> FriendUtil.intentToUserCenter(v.getContext(), ""+recordsBean.getId()));
        }

        /**
         * Appends every hobby followed by two spaces, so ["music", "run"] gives "music  run  "
         * with a trailing separator. An empty list gives an empty string, and a null list throws
         * as soon as the loop starts.
         */
        private String getFriendInterest(List<String> hobbies){
            StringBuilder builder = new StringBuilder();
            for (String s : hobbies){
                builder.append(s+"  ");
            }
            return builder.toString();
        }

    }
}
