/*
 * Binds one group row in a contacts list: the group name, an image area and a click that opens the
 * group chat. `setData` picks between a single group picture and a collage of two to five member
 * photos. The photo string is split on '`', and the number of parts chooses which of four collage
 * containers is shown. `findView` resolves those containers and their image views into fields,
 * which `setData` then fills. The holder stores itself as the row view's tag and replaces the
 * click listener on every bind, so a recycled row always acts on its latest group.
 */
package com.velvavan.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.cache.GroupRecords;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.utils.StringUtil;
import com.wjabase.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.RongCircleImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ContactsGroupsViewHolder extends BaseViewHolder{
    private TextView name;
    /**
     * Resolved in the constructor, but not read anywhere in this class.
     */
    private RelativeLayout images;
    private RoundImageView userPhoto;
    private View  moreImage;
    /**
     * Collage containers for two, three, four and five-or-more photos. Each collage bind sets all
     * four, so only one stays visible after a recycled row is reused.
     */
    private View two;
    private View three;
    private View four;
    private View five;

    /**
     * Image slots in the collage containers. The number in each name matches its container and its
     * position in the split photo list.
     */
    private RongCircleImageView twoUser1;
    private RongCircleImageView twoUser2;

    private RongCircleImageView three1;
    private RongCircleImageView three2;
    private RongCircleImageView three3;

    private RongCircleImageView four1;
    private RongCircleImageView four2;
    private RongCircleImageView four3;
    private RongCircleImageView four4;

    private RongCircleImageView five1;
    private RongCircleImageView five2;
    private RongCircleImageView five3;
    private RongCircleImageView five4;
    private RongCircleImageView five5;

    public ContactsGroupsViewHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext())
                .inflate(com.velvavan.velvavan.R.layout.view_holder_contacts_groups, viewGroup, false));

        // These lookups must run before `setData`, which writes to these views without checking
        // for null.
        images=(RelativeLayout) findViewById(R.id.image);
        name=(TextView) findViewById(io.rong.callkit.R.id.name);
        userPhoto=(RoundImageView) findViewById(com.velvavan.velvavan.R.id.userPhoto);
        moreImage=findViewById(com.velvavan.velvavan.R.id.moreImage);
        // Fills the collage fields up front, so a row that first shows a single picture still has
        // them set.
        findView();
    }

    public void setData(final GroupRecords data){
        // The holder is stored as the row view's tag, so code holding only the view can get back
        // to this holder.
        itemView.setTag(ContactsGroupsViewHolder.this);

        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, data.getId()+"", new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

        // Without a group avatar, the member photos (joined by '`') are shown as a collage
        if(!StringUtil.isEmpty(data.getAvatar_url())||data.getPhotos().split("`").length < 2){
            // This branch also runs when the avatar URL is empty but photos hold fewer than two,
            // for example a single photo URL, "a`" or an empty string. The avatar is then loaded
            // anyway and the default icon shows. When the avatar is empty, getPhotos() must not be
            // null, or the split call throws.
            userPhoto.setVisibility(View.VISIBLE);
            // Only the collage wrapper is hidden here. The inner containers keep their last
            // visibility until the next collage bind resets them.
            moreImage.setVisibility(View.GONE);
            Glide.with(itemView.getContext()).load(data.getAvatar_url())
                    .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                    .into(userPhoto);
        }else {
            userPhoto.setVisibility(View.GONE);
            moreImage.setVisibility(View.VISIBLE);

            findView();

            String photos=data.getPhotos();
            // Java's `split` drops trailing empty parts, so "a`b`" gives a length of 2 and selects
            // the two-photo layout.
            String[] split =photos.split("`");
           // The outer condition sends only lengths of 2 or more here. For example, "a`b`c" has
           // length 3 and uses the three-slot container.
           switch (split.length){
               case 2:
                   two.setVisibility(View.VISIBLE);
                   three.setVisibility(View.GONE);
                   four.setVisibility(View.GONE);
                   five.setVisibility(View.GONE);
                   Glide.with(itemView.getContext()).load(split[0])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(twoUser1);
                   Glide.with(itemView.getContext()).load(split[1])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(twoUser2);
                   break;
               case 3:
                   three.setVisibility(View.VISIBLE);
                   two.setVisibility(View.GONE);
                   four.setVisibility(View.GONE);
                   five.setVisibility(View.GONE);
                   Glide.with(itemView.getContext()).load(split[0])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(three1);
                   Glide.with(itemView.getContext()).load(split[1])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(three2);
                   Glide.with(itemView.getContext()).load(split[2])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(three3);

                   break;
               case 4:
                   three.setVisibility(View.GONE);
                   two.setVisibility(View.GONE);
                   four.setVisibility(View.VISIBLE);
                   five.setVisibility(View.GONE);
                   Glide.with(itemView.getContext()).load(split[0])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(four1);
                   Glide.with(itemView.getContext()).load(split[1])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(four2);
                   Glide.with(itemView.getContext()).load(split[2])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(four3);
                   Glide.with(itemView.getContext()).load(split[3])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(four4);
                   break;
               // Handles 5 or more photos. Six photos "a`…`f" load the first five, and the sixth
               // is not shown.
               default:
                   five.setVisibility(View.VISIBLE);
                   two.setVisibility(View.GONE);
                   four.setVisibility(View.GONE);
                   three.setVisibility(View.GONE);
                   Glide.with(itemView.getContext()).load(split[0])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(five1);
                   Glide.with(itemView.getContext()).load(split[1])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(five2);
                   Glide.with(itemView.getContext()).load(split[2])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(five3);
                   Glide.with(itemView.getContext()).load(split[3])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(five4);
                   Glide.with(itemView.getContext()).load(split[4])
                           .placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                           .into(five5);
                   break;
           }
        }

        // The name is set last, after the image branch. Rebinding a recycled row replaces every
        // field this method touches.
        name.setText(data.getName());

        // `data` is final and captured here, so a click opens the group that was bound last, not
        // one from an earlier use of the row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("rong://" + itemView.getContext().getApplicationInfo().processName).buildUpon()
                        .appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
                        .appendQueryParameter("targetId", data.getId()+"").appendQueryParameter("title", data.getName()).build();

                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // Passes the GROUP type's numeric value as the "type" extra alongside the URI.
                intent.putExtra("type", Conversation.ConversationType.GROUP.getValue());
                itemView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Looks up every collage view by id. Some ids come from another library's R class, so the row
     * layout must contain views with those ids, or the casts and later calls fail.
     */
    private void findView(){
        two=findViewById(io.rong.callkit.R.id.two);
        three=findViewById(io.rong.callkit.R.id.three);
        four=findViewById(io.rong.callkit.R.id.four);
        five=findViewById(io.rong.callkit.R.id.five);
        twoUser1=(RongCircleImageView) findViewById(io.rong.callkit.R.id.twoUser1);
        twoUser2=(RongCircleImageView) findViewById(io.rong.callkit.R.id.twoUser2);
        three1=(RongCircleImageView) findViewById(io.rong.callkit.R.id.threeUser1);
        three2=(RongCircleImageView) findViewById(io.rong.callkit.R.id.threeUser2);
        three3=(RongCircleImageView) findViewById(io.rong.callkit.R.id.threeUser3);
        four1=(RongCircleImageView) findViewById(io.rong.callkit.R.id.fourUser1);
        four2=(RongCircleImageView) findViewById(io.rong.callkit.R.id.fourUser2);
        four3=(RongCircleImageView) findViewById(io.rong.callkit.R.id.fourUser3);
        four4=(RongCircleImageView) findViewById(io.rong.callkit.R.id.fourUser4);
        five1=(RongCircleImageView) findViewById(io.rong.callkit.R.id.fiveUser1);
        five2=(RongCircleImageView) findViewById(io.rong.callkit.R.id.fiveUser2);
        five3=(RongCircleImageView) findViewById(io.rong.callkit.R.id.fiveUser3);
        five4=(RongCircleImageView) findViewById(io.rong.callkit.R.id.fiveUser4);
        five5=(RongCircleImageView) findViewById(io.rong.callkit.R.id.fiveUser5);

    }


}
