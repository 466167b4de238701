/*
 * Binds one RecommendUserBen into a recommendation row: avatar, gender icon, name, a school/major
 * line, "same school / same major / mutual friends" labels, and a strip of up to four photos sized
 * to fill the screen width. The constructor resolves every child view once, and setData is called
 * on each bind. setData first resets visibility, layout params and colours, then applies the bean,
 * so a recycled row carries nothing over. Click listeners open mutual-friend and photo activities
 * with the user id in the intent, and route the avatar, info block and add button through
 * FriendUtil.
 */
package com.velvavan.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.activity.MutualFriendsActivity;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.entity.RecommendUserBen;
import com.velvavan.my.CircleImageView;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.UIUtil;

import java.util.List;

public class RecommendViewHolder extends BaseViewHolder {

    // 标签属性
    private TextView tv_friendlist_interest;
    // 头像
    private CircleImageView comment_head_IV;
    // 用户信息
    private LinearLayout ll_userinfo;
    // 性别
    private ImageView userSex;
    // 添加朋友
    private TextView add_TV;
    // 好友名字
    private TextView commment_name_TV;
    // 学校名字
    private TextView shool_name_TV;

    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;

    private View imageViews;
    private TextView inSchool;
    private TextView inMg;
    private TextView inFriends;

    /**
     * Views are looked up in the inflated row; title and bottom_view, declared further down, are
     * also assigned here.
     */
    public RecommendViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_recommend, viewGroup, false));

        tv_friendlist_interest = (TextView) findViewById(R.id.tv_friendlist_interest);
        comment_head_IV = (CircleImageView) findViewById(R.id.comment_head_IV);
        ll_userinfo = (LinearLayout) findViewById(R.id.ll_userinfo);
        userSex = (ImageView) findViewById(R.id.UserSex);
        add_TV = (TextView) findViewById(R.id.add_TV);
        commment_name_TV = (TextView) findViewById(R.id.commment_name_TV);
        shool_name_TV = (TextView) findViewById(R.id.shool_name_TV);

        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image4 = (ImageView) findViewById(R.id.image4);

        imageViews = findViewById(R.id.imageViews);
        inSchool = (TextView) findViewById(R.id.inSchool);
        inMg = (TextView) findViewById(R.id.inMg);
        inFriends = (TextView) findViewById(R.id.inFriends);
        title = findViewById(R.id.title);
        bottom_view = findViewById(R.id.bottom_view);
    }

    /**
     * 添加朋友的监听的接口
     */
    public interface OnItemClickListener {
        void onClickAddFriend(RecommendUserBen recommendBean);
    }

    private View title;
    private View bottom_view;


    /**
     * 获取朋友兴趣
     */
    private String getFriendInterest(List<String> interest) {
        // Each interest is followed by two spaces, including the last, e.g. ["a","b"] gives "a  b
        // "; an empty list gives "" and a null list throws NullPointerException.
        StringBuilder msg = new StringBuilder();
        for (String friendInterest : interest) {
            msg.append(friendInterest + "  ");
        }
        return msg.toString();
    }

    public void setData(final RecommendUserBen recommendBean, final OnItemClickListener onItemClickListener) {
        Glide.with(itemView.getContext()).load(recommendBean.getAvatar()).into(comment_head_IV);
        tv_friendlist_interest.setVisibility(View.GONE);
        // The cast requires bottom_view's parent to be a LinearLayout; each bind forces the view
        // back to a 1dp visible divider.
        LinearLayout.LayoutParams layoutParams_ = (LinearLayout.LayoutParams) bottom_view.getLayoutParams();
        layoutParams_.height = UIUtil.dip2px(itemView.getContext(), 1);
        bottom_view.setLayoutParams(layoutParams_);
        bottom_view.setVisibility(View.VISIBLE);
        if (recommendBean.getGender() == 1) {
            userSex.setImageResource(R.drawable.icon_girl);
        } else {
            userSex.setImageResource(R.drawable.icon_boy);
        }

        commment_name_TV.setText("" + recommendBean.getNick_name());

        // Any null among school, major or grade shows the fixed placeholder. Empty strings are not
        // null and take the else branch. The grade itself is never displayed.
        if (recommendBean.getSchool_name() == null || recommendBean.getMajor() == null || recommendBean.getGrade() == null) {
            shool_name_TV.setText("暂无学校信息");
        } else {
            String schoolName;
            String major;
            StringBuilder stringBuilder = new StringBuilder();
            // The school name cannot be null here because the check above already excluded it.
            if (!recommendBean.getSchool_name().equals("")) {
                schoolName = recommendBean.getSchool_name() + "";
            } else {
                schoolName = "";
            }
            if (!StringUtil.isEmpty(recommendBean.getMajor() + "")) {
                major = recommendBean.getMajor() + "";
            } else {
                major = "";
            }

            // htmlEncode escapes both parts before Html.fromHtml, so "A&B" and "Math" render
            // literally as "A&B · Math" with a grey dot. An empty school still leaves a leading "
            // · ".
            shool_name_TV.setText(Html.fromHtml(TextUtils.htmlEncode(schoolName) + "<font color='#bcbcbc'> · </font>" + TextUtils.htmlEncode(major)));
        }
        shool_name_TV.setTextColor(Color.parseColor("#9b9b9b"));
        shool_name_TV.setBackgroundDrawable(null);
        // The three labels read as one phrase: a label gets the trailing "、 " only when a later
        // label is visible. Same school plus mutual friends gives "同校、 " followed by "3位共同好友",
        // while same school alone gives "同校".
        if (recommendBean.isMutual_school_on()) {
            inSchool.setVisibility(View.VISIBLE);
            inSchool.setText("同校");
            if (recommendBean.isMutual_major_on() || recommendBean.isMutual_friends_on()) {
                inSchool.setText("同校、 ");
            }

        } else {
            inSchool.setVisibility(View.GONE);
        }
        if (recommendBean.isMutual_major_on()) {
            inMg.setVisibility(View.VISIBLE);
            inMg.setText("同专业");
            if (recommendBean.isMutual_friends_on()) {
                inMg.setText("同专业、 ");
            }

        } else {
            inMg.setVisibility(View.GONE);
        }
        if (recommendBean.isMutual_friends_on()) {
            inFriends.setVisibility(View.VISIBLE);
            inFriends.setText(recommendBean.getMutual_friends_count() + "位共同好友");
        } else {
            inFriends.setVisibility(View.GONE);
        }
        // The strip and all four tiles are made visible before the switch, because a recycled row
        // may still have some of them hidden.
        imageViews.setVisibility(View.VISIBLE);
        image1.setVisibility(View.VISIBLE);
        image2.setVisibility(View.VISIBLE);
        image3.setVisibility(View.VISIBLE);
        image4.setVisibility(View.VISIBLE);
        int width = UIUtil.getDisplayWidthPixels(itemView.getContext());
        // Tile side equals screen width minus 15dp on each side and three 5dp gaps, divided by
        // four. If dip2px yields 45 and 15 on a 1080px screen, (1080 - 135) / 4 = 236 after
        // integer division.
        width = (width - (UIUtil.dip2px(itemView.getContext(), 15) * 2 + UIUtil.dip2px(itemView.getContext(), 5) * 3)) / 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                width,
                width
        );
        image1.setLayoutParams(layoutParams);
        // image1 keeps its own params with no margin; image2 to image4 share one params object
        // that carries the 5dp left gap.
        layoutParams = new LinearLayout.LayoutParams(
                width,
                width
        );
        layoutParams.leftMargin = UIUtil.dip2px(itemView.getContext(), 5);
        image2.setLayoutParams(layoutParams);
        image3.setLayoutParams(layoutParams);
        image4.setLayoutParams(layoutParams);
        // A null pics list throws here. Zero pictures hide the whole strip, and more than four
        // show only the first four. Unused tiles go INVISIBLE rather than GONE, so the filled ones
        // keep their width and position.
        switch (recommendBean.getPics().size()) {
            case 0:
                imageViews.setVisibility(View.GONE);
                break;
            case 1:
                image2.setVisibility(View.INVISIBLE);
                image3.setVisibility(View.INVISIBLE);
                image4.setVisibility(View.INVISIBLE);
                Glide.with(itemView.getContext()).load(recommendBean.getPics().get(0)).placeholder(R.drawable.loading).into(image1);
                break;
            case 2:
                image3.setVisibility(View.INVISIBLE);
                image4.setVisibility(View.INVISIBLE);
                Glide.with(itemView.getContext()).load(recommendBean.getPics().get(0)).placeholder(R.drawable.loading).into(image1);
                Glide.with(itemView.getContext()).load(recommendBean.getPics().get(1)).placeholder(R.drawable.loading).into(image2);
                break;
            case 3:
                image4.setVisibility(View.INVISIBLE);

                Glide.with(itemView.getContext()).load(recommendBean.getPics().get(0)).placeholder(R.drawable.loading).into(image1);
                Glide.with(itemView.getContext()).load(recommendBean.getPics().get(1)).placeholder(R.drawable.loading).into(image2);
                Glide.with(itemView.getContext()).load(recommendBean.getPics().get(2)).placeholder(R.drawable.loading).into(image3);
                break;
            case 4:
            // Exactly four pictures share the default branch.
            default:

                Glide.with(itemView.getContext()).load(recommendBean.getPics().get(0)).placeholder(R.drawable.loading).into(image1);
                Glide.with(itemView.getContext()).load(recommendBean.getPics().get(1)).placeholder(R.drawable.loading).into(image2);
                Glide.with(itemView.getContext()).load(recommendBean.getPics().get(2)).placeholder(R.drawable.loading).into(image3);
                Glide.with(itemView.getContext()).load(recommendBean.getPics().get(3)).placeholder(R.drawable.loading).into(image4);
                break;
        }

        // The mutual-friends activity receives the user id as the "friendId" string extra; while
        // inFriends is GONE it cannot be tapped.
        inFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MutualFriendsActivity.class);
                intent.putExtra("friendId", recommendBean.getId() + "");
                v.getContext().startActivity(intent);
            }
        });
        // Tapping anywhere on the photo strip opens that user's post list, passing the id under
        // the "id" key.
        imageViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), PersonageCircleOfFriendsActivty.class);
                intent.putExtra("id", recommendBean.getId() + "");
                v.getContext().startActivity(intent);
            }
        });
        comment_head_IV.setOnClickListener(v -> FriendUtil.intentToUserCenter(v.getContext(), recommendBean.getId() + ""));
        ll_userinfo.setOnClickListener(v -> FriendUtil.intentToUserCenter(v.getContext(), recommendBean.getId() + ""));
        // Adding goes straight through FriendUtil with the id as a string; the OnItemClickListener
        // passed to setData is not called on this path.
        add_TV.setOnClickListener(v -> FriendUtil.intentToAddUser(v.getContext(), recommendBean.getId() + ""));

    }
}
