/*
 * Binds one chat group in a member picker: a selected/unselected mark, the group name, and either
 * a single avatar or a collage of two to five member photos. The collage is built from the
 * backtick-separated photos string. Its piece count picks which of the four prebuilt layouts (two,
 * three, four, five) is made visible, and the others are hidden. Each image loads through Glide
 * with group_deft_icon as both placeholder and error image.
 */
package com.velvavan.viewholder.chooseuser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.cache.BaseContactsEntity;
import com.velvavan.cache.GroupRecords;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import io.rong.imkit.widget.RongCircleImageView;

import java.util.List;

public class ChooseUserGroupViewHolder extends BaseViewHolder {

    private ImageView select;
    private RelativeLayout images;
    private TextView userName;
    private RoundImageView userPhoto;
    private View moreImage;
    /**
     * Collage image views, filled by findView; the digit in each name is the layout's piece count,
     * and the trailing number is the slot.
     */
    private RongCircleImageView twoUser1, twoUser2, three1, three2, three3, four1, five3, five2, five1, five4, five5, four2, four3, four4;
    /**
     * Containers of the two-, three-, four- and five-photo collage layouts; exactly one is made
     * visible per collage bind.
     */
    private View two, three, four, five;
    private TextView school, year;

    public ChooseUserGroupViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_choose_group, parent, false));
        select = (ImageView) findViewById(R.id.select);
        images = (RelativeLayout) findViewById(R.id.image);
        userName = (TextView) findViewById(R.id.name);
        userPhoto = (RoundImageView) findViewById(R.id.userPhoto);
        moreImage = findViewById(R.id.moreImage);

        // Collage references must be looked up before setData, which loads into them.
        findView();

    }

    /**
     * Marks the group as selected when any GroupRecords entry in selectData has the same id.
     * Non-group entries in the mixed list are skipped, and an empty list leaves the mark
     * unselected.
     */
    public void setData(GroupRecords data, List<BaseContactsEntity> selectData) {
        boolean isIn = false;
        for (int i = 0; i < selectData.size(); i++) {
            if (data instanceof GroupRecords && selectData.get(i) instanceof GroupRecords && ((GroupRecords) selectData.get(i)).getId() == data.getId()) {
                isIn = true;
                break;
            }
        }
        // Both branches set an image, so a recycled row never keeps the previous group's mark.
        select.setImageResource(isIn ? R.drawable.icon_selected_friends : R.drawable.icon_selected_friends_normal);
        userName.setText(data.getName());
        // The collage is used only when there is no avatar URL and the photos string holds at
        // least two photos. getPhotos must be non-null whenever the avatar URL is empty.
        if (StringUtil.isEmpty(data.getAvatar_url()) && data.getPhotos().split("`").length >= 2) {
            // The single avatar and the collage container swap visibility in both branches, so a
            // recycled row shows only one of them.
            userPhoto.setVisibility(View.GONE);
            moreImage.setVisibility(View.VISIBLE);
            // Refreshes the collage view references from itemView before loading into them.
            findView();
            String[] split = data.getPhotos().split("`");
            // Lengths 2, 3 and 4 have their own cases. Every longer list goes to default, which
            // shows only the first five photos; "a`b`c`d`e`f" shows a through e and drops f.
            switch (split.length) {
                // Each case shows its own container and hides the other three, since a recycled
                // row may still show a different layout.
                case 2:
                    two.setVisibility(View.VISIBLE);
                    three.setVisibility(View.GONE);
                    four.setVisibility(View.GONE);
                    five.setVisibility(View.GONE);
                    Glide.with(itemView.getContext()).load(split[0])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(twoUser1);
                    Glide.with(itemView.getContext()).load(split[1])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(twoUser2);
                    break;
                case 3:
                    three.setVisibility(View.VISIBLE);
                    two.setVisibility(View.GONE);
                    four.setVisibility(View.GONE);
                    five.setVisibility(View.GONE);
                    Glide.with(itemView.getContext()).load(split[0])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(three1);
                    Glide.with(itemView.getContext()).load(split[1])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(three2);
                    Glide.with(itemView.getContext()).load(split[2])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(three3);
                    break;
                case 4:
                    three.setVisibility(View.GONE);
                    two.setVisibility(View.GONE);
                    four.setVisibility(View.VISIBLE);
                    five.setVisibility(View.GONE);
                    Glide.with(itemView.getContext()).load(split[0])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(four1);
                    Glide.with(itemView.getContext()).load(split[1])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(four2);
                    Glide.with(itemView.getContext()).load(split[2])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(four3);
                    Glide.with(itemView.getContext()).load(split[3])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(four4);
                    break;
                // Only five or more parts reach here, because the outer condition requires at
                // least two and lengths 2 to 4 have cases, so split[4] exists.
                default:
                    five.setVisibility(View.VISIBLE);
                    two.setVisibility(View.GONE);
                    four.setVisibility(View.GONE);
                    three.setVisibility(View.GONE);
                    Glide.with(itemView.getContext()).load(split[0])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(five1);
                    Glide.with(itemView.getContext()).load(split[1])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(five2);
                    Glide.with(itemView.getContext()).load(split[2])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(five3);
                    Glide.with(itemView.getContext()).load(split[3])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(five4);
                    Glide.with(itemView.getContext()).load(split[4])
                            .placeholder(R.drawable.group_deft_icon)
                            .error(R.drawable.group_deft_icon)
                            .into(five5);
                    break;
            }
        } else {
            // Used when an avatar URL is present or fewer than two photos exist; Glide shows
            // group_deft_icon while loading or on error.
            userPhoto.setVisibility(View.VISIBLE);
            moreImage.setVisibility(View.GONE);
            Glide.with(itemView.getContext()).load(data.getAvatar_url())
                    .placeholder(R.drawable.group_deft_icon)
                    .error(R.drawable.group_deft_icon)
                    .into(userPhoto);
        }
    }


    /**
     * Looks up the four collage containers and their fourteen image views from itemView and stores
     * them in the fields; the threeN, fourN and fiveN fields map to the threeUserN, fourUserN and
     * fiveUserN ids.
     */
    private void findView() {
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        five = findViewById(R.id.five);

        twoUser1 = (RongCircleImageView) findViewById(R.id.twoUser1);
        twoUser2 = (RongCircleImageView) findViewById(R.id.twoUser2);
        three1 = (RongCircleImageView) findViewById(R.id.threeUser1);
        three2 = (RongCircleImageView) findViewById(R.id.threeUser2);
        three3 = (RongCircleImageView) findViewById(R.id.threeUser3);
        four1 = (RongCircleImageView) findViewById(R.id.fourUser1);
        four2 = (RongCircleImageView) findViewById(R.id.fourUser2);
        four3 = (RongCircleImageView) findViewById(R.id.fourUser3);
        four4 = (RongCircleImageView) findViewById(R.id.fourUser4);
        five1 = (RongCircleImageView) findViewById(R.id.fiveUser1);
        five2 = (RongCircleImageView) findViewById(R.id.fiveUser2);
        five3 = (RongCircleImageView) findViewById(R.id.fiveUser3);
        five4 = (RongCircleImageView) findViewById(R.id.fiveUser4);
        five5 = (RongCircleImageView) findViewById(R.id.fiveUser5);

    }
}
