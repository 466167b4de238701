/*
 * Drives a RecyclerView that shows one user's profile header, then one row per feed post, then a
 * footer row. Adapter position 0 is the header, the last position is the footer and every position
 * between maps to feeds index position minus one, so getItemCount, getItemViewType and
 * onBindViewHolder must keep that same layout. The header reads the profile given to
 * setPersinagerBean, feed rows rebuild their comment previews, picture grid and liker avatars on
 * every bind, and the footer follows the isEnd flag. Tapping a like count sends a vote or unvote
 * request, and the matching listener updates that post in place and redraws the list using
 * likeposition and Votes_count stored at tap time.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.bumptech.glide.Glide;
import com.velvavan.activity.CommentDetailActivity;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.entity.PersinagerBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.Tools;
import com.velvavan.viewholder.BottomViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonageCircleOfFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; getItemViewType returns only these three values and onCreateViewHolder
     * switches on them to pick the holder class.
     */
    private final int HEAD = 0;//头部
    private final int BOTTOM = 2;//底部
    private final int LIST = 1;//列表
    /**
     * Hosting activity; rows call finish on it from the header's back image, ifOnclike from the
     * comment counter and showImg from grid pictures.
     */
    PersonageCircleOfFriendsActivty personageCircleOfFriendsActivty;
    private Context context;
    /**
     * Profile shown in the header row; it must be set before position 0 is bound, because the
     * header reads it and its nested response without null checks.
     */
    private PersinagerBean persinagerBean;
    /**
     * Adapter-owned list of posts; setFeeds replaces its contents and the like listeners change
     * entries in place by index.
     */
    private List<PersinagerBean.ResponseBean.FeedsBean> feeds;
    /**
     * False shows the footer's load-more label, true hides the label.
     */
    private boolean isEnd = false;

    /**
     * Starts with an empty feed list, so the list holds only the header and footer (count 2) until
     * setFeeds is called.
     */
    public PersonageCircleOfFriendsAdapter(Context context, PersonageCircleOfFriendsActivty personageCircleOfFriendsActivty) {
        this.context = context;
        this.feeds = new ArrayList<>();
        this.personageCircleOfFriendsActivty = personageCircleOfFriendsActivty;
    }

    /**
     * Only stores the profile; no notify call is made here, so the header shows it at its next
     * bind.
     */
    public void setPersinagerBean(PersinagerBean persinagerBean) {
        this.persinagerBean = persinagerBean;
    }

    public void setFeeds(List<PersinagerBean.ResponseBean.FeedsBean> feeds) {
        // Copies the given posts into the adapter's own list, so later changes to the caller's
        // list do not reach the rows; an empty argument leaves only header and footer.
        this.feeds.clear();
        this.feeds.addAll(feeds);
        // Rebinds every row, including the header and footer, with the new posts.
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; the footer reflects it the next time it is bound, for example after
     * setFeeds triggers a full redraw.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one layout per view type; a type other than the three codes leaves the holder
        // null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HEAD:
                holder = new PersonheadViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.friendadapterviewhoudler, parent, false));
                break;
            case LIST:
                holder = new PersonageCircleOfFriendsViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.commenttecycleadapter, parent, false));
                break;
            case BOTTOM:
                // The footer holder exposes bottomText, which the bind step shows or hides.
                holder = new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false));
                break;

        }
        return holder;
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Chooses the row kind by position in the same way as getItemViewType, so each cast below
        // matches the holder created for that type.
        if (position == 0) {
            PersonheadViewHoudler viewHoudler = (PersonheadViewHoudler) holder;
            viewHoudler.showPersonheadViewHoudler(persinagerBean);
        } else if (position == getItemCount() - 1) {


            BottomViewHolder mHolder = (BottomViewHolder) holder;
            // While more posts may follow, the footer shows a fixed load-more label; once isEnd is
            // true the label is removed with GONE so it takes no space.
            if (!isEnd) {
                mHolder.bottomText.setVisibility(View.VISIBLE);
                mHolder.bottomText.setText("加载更多");
            } else {
                mHolder.bottomText.setVisibility(View.GONE);
            }
        } else {

            PersonageCircleOfFriendsViewHoudler viewHoudler = (PersonageCircleOfFriendsViewHoudler) holder;
            // Feed rows sit one slot after the header, so adapter position p shows feeds index p -
            // 1; with three feeds, positions 1 to 3 show indexes 0 to 2, and the row keeps that
            // index for its click handlers.
            viewHoudler.showPersonageCircleOfFriendsViewHoudler(feeds.get(position - 1), position - 1);
        }

    }

    @Override

    public int getItemViewType(int position) {
        // With three feeds the count is 5: position 0 gives HEAD, position 4 gives BOTTOM and 1 to
        // 3 give LIST. With no feeds the count is 2, so position 1 is the footer.
        return position == 0 ? HEAD : position == getItemCount() - 1 ? BOTTOM : LIST;
    }

    @Override

    public int getItemCount() {
        // Two extra slots, one for the header and one for the footer, on top of the posts.
        return feeds.size() + 2;
    }


    /**
     * Header row holder: ButterKnife fills the annotated fields in the constructor, then
     * showPersonheadViewHoudler writes the profile into them.
     */
    public class PersonheadViewHoudler extends RecyclerView.ViewHolder {

        @Bind(R.id.return_image)
        ImageView returnImage;
        @Bind(R.id.pcf_head_TV)
        TextView pcfHeadTV;
        @Bind(R.id.pcf_iv_icon)
        CircleImageView pcfIvIcon;
        @Bind(R.id.pacf_name_TV)
        TextView pacfNameTV;
       @Bind(R.id.sex_image)
        ImageView sexImage;
        @Bind(R.id.pacf_shool_name_TV)
        TextView pacfShoolNameTV;
        @Bind(R.id.interest_TV1)
        TextView interestTV1;
        @Bind(R.id.interest_TV2)
        TextView interestTV2;
        @Bind(R.id.interest_TV3)
        TextView interestTV3;

        public PersonheadViewHoudler(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinder class; they stay null
            // until this call returns.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Writes the profile's response object into the header; the response, its feed list and
         * its hobby list must be non-null, since each is read without a check.
         */
        public void showPersonheadViewHoudler(PersinagerBean persinagerBean) {
            // Glide loads the avatar URL into the round image.
            Glide.with(context).load(persinagerBean.getResponse().getAvatar_url()).into(pcfIvIcon);
            pacfShoolNameTV.setText("");
            // A nick name that is null, empty or the literal text null shows as empty text.
            if (persinagerBean.getResponse().getNick_name() != null && !persinagerBean.getResponse().getNick_name().equals("") && !persinagerBean.getResponse().getNick_name().equals("null")) {
                pacfNameTV.setText("" + persinagerBean.getResponse().getNick_name());
            } else {
                pacfNameTV.setText("");
            }
            pacfShoolNameTV.setTag(persinagerBean.getResponse().getFeeds().size());
            if (pacfShoolNameTV.getTag().equals(persinagerBean.getResponse().getFeeds().size())) {
                // School and admission year are combined: school X with year 2015 gives "X
                // 2015级", a school alone gives just the school name, and a non-empty year alone
                // gives "2015级"; with neither, the text is cleared.
                if (persinagerBean.getResponse().getSchool_name() != null && persinagerBean.getResponse().getAdmission_year() != null) {
                    pacfShoolNameTV.setText(persinagerBean.getResponse().getSchool_name() + "   " + persinagerBean.getResponse().getAdmission_year() + "级");
                } else if ((persinagerBean.getResponse().getSchool_name() != null)) {
                    pacfShoolNameTV.setText(persinagerBean.getResponse().getSchool_name());

                } else if ((persinagerBean.getResponse().getAdmission_year() != null) && !persinagerBean.getResponse().getAdmission_year().equals("")) {
                    pacfShoolNameTV.setText(persinagerBean.getResponse().getAdmission_year() + "级");
                } else {
                    pacfShoolNameTV.setText("");
                }

            }
            // Up to three hobbies fill the three labels in list order; hobbies after the third are
            // not shown.
            if ((persinagerBean.getResponse().getHobbies().size() > 0)) {
                interestTV1.setText(persinagerBean.getResponse().getHobbies().get(0));
            }
            if ((persinagerBean.getResponse().getHobbies().size() > 1)) {
                interestTV2.setText(persinagerBean.getResponse().getHobbies().get(1));
            }
            if ((persinagerBean.getResponse().getHobbies().size() > 2)) {
                interestTV3.setText(persinagerBean.getResponse().getHobbies().get(2));
            }
            // Labels for missing hobbies become INVISIBLE, which keeps their space in the layout;
            // for example two hobbies hide only the third label.
            if (persinagerBean.getResponse().getHobbies().size() < 3) {
                interestTV3.setVisibility(View.INVISIBLE);
            }
            if (persinagerBean.getResponse().getHobbies().size() < 2) {
                interestTV2.setVisibility(View.INVISIBLE);
            }
            if (persinagerBean.getResponse().getHobbies().size() < 1) {
                interestTV1.setVisibility(View.INVISIBLE);
            }
            // Gender 1 selects the icon_woman drawable; any other value, including 0, selects
            // icon_man.
            if (persinagerBean.getResponse().getGender() == 1) {
                sexImage.setImageResource(R.drawable.icon_woman);
            } else {
                sexImage.setImageResource(R.drawable.icon_man);
            }
            // The back image closes the hosting activity.
            returnImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    personageCircleOfFriendsActivty.finish();
                }
            });
        }
    }

    /**
     * Holder for one post row; every bind clears and rebuilds its dynamic children, because
     * RecyclerView reuses a holder for different posts.
     */
    public class PersonageCircleOfFriendsViewHoudler extends RecyclerView.ViewHolder {
        @Bind(R.id.pcaf_time_TV)
        TextView pcafTimeTV;
        @Bind(R.id.comment_head_IV)
        CircleImageView commentHeadIV;
        @Bind(R.id.commment_name_TV)
        TextView commmentNameTV;
        @Bind(R.id.shool_name_TV)
        TextView shoolNameTV;
        @Bind(R.id.comment_time_TV)
        TextView commentTimeTV;
        @Bind(R.id.add_TV)
        TextView addTV;
        @Bind(R.id.add_linear)
        LinearLayout addLinear;
        @Bind(R.id.detail_relative)
        RelativeLayout detailRelative;
        @Bind(R.id.commtent_TV)
        TextView commtentTV;
        @Bind(R.id.commemt_num_TV)
        TextView commemtNumTV;
        @Bind(R.id.allcomment_TV)
        TextView allcommentTV;
        @Bind(R.id.content_linear1)
        LinearLayout contentLinear1;
        @Bind(R.id.content_linear2)
        LinearLayout contentLinear2;
        @Bind(R.id.content_linear3)
        LinearLayout contentLinear3;
        @Bind(R.id.content_linear4)
        LinearLayout contentLinear4;
        @Bind(R.id.content_linear5)
        LinearLayout contentLinear5;
        @Bind(R.id.likenum_TV)
        TextView likenum_TV;
        @Bind(R.id.image_linear1)
        LinearLayout image_linear1;
        @Bind(R.id.image_linear2)
        LinearLayout image_linear2;
        @Bind(R.id.image_linear3)
        LinearLayout image_linear3;
        @Bind(R.id.commentcycle_linear)
        LinearLayout commentcycle_linear;
        @Bind(R.id.commentlike_linear)
        LinearLayout commentlike_linear;
        @Bind(R.id.bottom_view)
        View bottom_view;
        @Bind(R.id.tag_linear)
        LinearLayout tag_linear;

        public PersonageCircleOfFriendsViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row from one post; position is the index into feeds, not the adapter position,
         * and the click handlers below look the post up again by that index.
         */
        void showPersonageCircleOfFriendsViewHoudler(final PersinagerBean.ResponseBean.FeedsBean feedsBean, final int position) {
           // Hides bottom_view and detailRelative, and keeps commentTimeTV invisible while
           // pcafTimeTV shows the creation time.
           bottom_view.setVisibility(View.INVISIBLE);
            detailRelative.setVisibility(View.GONE);
            Glide.with(context).load(feedsBean.getAvatar()).into(commentHeadIV);
            commentTimeTV.setVisibility(View.INVISIBLE);

            pcafTimeTV.setText(feedsBean.getCreated_at());
            pcafTimeTV.setVisibility(View.VISIBLE);
            // A null or empty school name falls back to a fixed placeholder text.
            if ((feedsBean.getSchool_name() != null) && (!feedsBean.getSchool_name().equals(""))) {
                shoolNameTV.setText(feedsBean.getSchool_name());
            } else {
                shoolNameTV.setText("暂无学校信息");
            }
            commentTimeTV.setText(feedsBean.getCreated_at());


            // Empty or null post text removes the text view with GONE so it takes no space.
            if ((feedsBean.getContent() == null) || (feedsBean.getContent().equals(""))) {
                commtentTV.setVisibility(View.GONE);

            } else {
                commtentTV.setVisibility(View.VISIBLE);
            }
            commtentTV.setText(feedsBean.getContent());
            likenum_TV.setText(feedsBean.getVotes_count() + "");

            // The comment count feeds both the small counter and the all-comments label; a count
            // of 7 gives "全部评论7条".
            commemtNumTV.setText(feedsBean.getComments_count() + "");
            allcommentTV.setText("全部评论" + feedsBean.getComments_count() + "条");
            // Stores the feed index as a tag on the first preview line; the no-comment check
            // further down compares against it.
            contentLinear1.setTag(position);
            // Tapping the comment counter passes the feed index to the activity.
            commemtNumTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    personageCircleOfFriendsActivty.ifOnclike(position);
                }
            });
            // The preview is sized by the comment count, not by the comments list, so that list
            // must hold at least min(count, 5) entries for the get calls below.
            int commentlength = feedsBean.getComments_count();
            if ((contentLinear1.getTag().equals(position)) && (commentlength > 0)) {
                contentLinear1.setVisibility(View.VISIBLE);
                contentLinear2.setVisibility(View.VISIBLE);
                contentLinear3.setVisibility(View.VISIBLE);
                contentLinear4.setVisibility(View.VISIBLE);
                contentLinear5.setVisibility(View.VISIBLE);
                // All five preview lines are emptied before refilling, because a reused holder
                // still holds TextViews from the post it showed before.
                contentLinear1.removeAllViews();
                contentLinear2.removeAllViews();
                contentLinear3.removeAllViews();
                contentLinear4.removeAllViews();
                contentLinear5.removeAllViews();
                if (commentlength == 1) {
                    contentLinear1.setTag(feedsBean.getComments().get(0).getNick_name());
                    if (contentLinear1.getTag().equals(feedsBean.getComments().get(0).getNick_name())) {
                        TextView textView11 = new TextView(context);
                        textView11.setTextColor(Color.parseColor("#3b0303"));
                        textView11.setTextSize(14);
                        textView11.setText(feedsBean.getComments().get(0).getNick_name() + ": ");
                        TextView textView12 = new TextView(context);
                        textView12.setTextSize(14);
                        textView12.setTextColor(Color.parseColor("#585858"));
                        textView12.setText(feedsBean.getComments().get(0).getContent());
                        contentLinear1.addView(textView11);
                        contentLinear1.addView(textView12);
                        contentLinear1.setVisibility(View.VISIBLE);
                        contentLinear2.setVisibility(View.GONE);
                        contentLinear3.setVisibility(View.GONE);
                        contentLinear4.setVisibility(View.GONE);
                        contentLinear5.setVisibility(View.GONE);
                    }

                } else if (commentlength == 2) {

                    contentLinear2.setTag(feedsBean.getComments().get(1).getNick_name());
                    if (contentLinear2.getTag().equals(feedsBean.getComments().get(1).getNick_name())) {
                        TextView textView11 = new TextView(context);
                        textView11.setTextColor(Color.parseColor("#3b0303"));
                        textView11.setTextSize(14);
                        textView11.setText(feedsBean.getComments().get(0).getNick_name() + ": ");
                        TextView textView12 = new TextView(context);
                        textView12.setTextSize(14);
                        textView12.setTextColor(Color.parseColor("#585858"));
                        textView12.setText(feedsBean.getComments().get(0).getContent());
                        contentLinear1.addView(textView11);
                        contentLinear1.addView(textView12);
                        TextView textView21 = new TextView(context);
                        textView21.setTextColor(Color.parseColor("#3b0303"));
                        textView21.setTextSize(14);
                        textView21.setText(feedsBean.getComments().get(1).getNick_name() + ": ");
                        TextView textView22 = new TextView(context);
                        textView22.setTextSize(14);
                        textView22.setTextColor(Color.parseColor("#585858"));
                        textView22.setText(feedsBean.getComments().get(1).getContent());
                        contentLinear2.addView(textView21);
                        contentLinear2.addView(textView22);
                        contentLinear1.setVisibility(View.VISIBLE);
                        contentLinear2.setVisibility(View.VISIBLE);
                        contentLinear3.setVisibility(View.GONE);
                        contentLinear4.setVisibility(View.GONE);
                        contentLinear5.setVisibility(View.GONE);
                    }
                } else if (commentlength == 3) {

                    contentLinear3.setTag(feedsBean.getComments().get(2).getNick_name());
                    if (contentLinear3.getTag().equals(feedsBean.getComments().get(2).getNick_name())) {
                        TextView textView11 = new TextView(context);
                        textView11.setTextColor(Color.parseColor("#3b0303"));
                        textView11.setTextSize(14);
                        textView11.setText(feedsBean.getComments().get(0).getNick_name() + ": ");
                        TextView textView12 = new TextView(context);
                        textView12.setTextSize(14);
                        textView12.setTextColor(Color.parseColor("#585858"));
                        textView12.setText(feedsBean.getComments().get(0).getContent());
                        contentLinear1.addView(textView11);
                        contentLinear1.addView(textView12);
                        TextView textView21 = new TextView(context);
                        textView21.setTextColor(Color.parseColor("#3b0303"));
                        textView21.setTextSize(14);
                        textView21.setText(feedsBean.getComments().get(1).getNick_name() + ": ");
                        TextView textView22 = new TextView(context);
                        textView22.setTextSize(14);
                        textView22.setTextColor(Color.parseColor("#585858"));
                        textView22.setText(feedsBean.getComments().get(1).getContent());
                        contentLinear2.addView(textView21);
                        contentLinear2.addView(textView22);
                        TextView textView31 = new TextView(context);
                        textView31.setTextColor(Color.parseColor("#3b0303"));
                        textView31.setTextSize(14);
                        textView31.setText(feedsBean.getComments().get(2).getNick_name() + ": ");
                        TextView textView32 = new TextView(context);
                        textView32.setTextSize(14);
                        textView32.setTextColor(Color.parseColor("#585858"));
                        textView32.setText(feedsBean.getComments().get(2).getContent());
                        contentLinear3.addView(textView31);
                        contentLinear3.addView(textView32);
                        contentLinear1.setVisibility(View.VISIBLE);
                        contentLinear2.setVisibility(View.VISIBLE);
                        contentLinear3.setVisibility(View.VISIBLE);
                        contentLinear4.setVisibility(View.GONE);
                        contentLinear5.setVisibility(View.GONE);
                    }

                } else if (commentlength == 4) {

                    contentLinear4.setTag(feedsBean.getComments().get(3).getNick_name());
                    if (contentLinear4.getTag().equals(feedsBean.getComments().get(3).getNick_name())) {
                        TextView textView11 = new TextView(context);
                        textView11.setTextColor(Color.parseColor("#3b0303"));
                        textView11.setTextSize(14);
                        textView11.setText(feedsBean.getComments().get(0).getNick_name() + ": ");
                        TextView textView12 = new TextView(context);
                        textView12.setTextSize(14);
                        textView12.setTextColor(Color.parseColor("#585858"));
                        textView12.setText(feedsBean.getComments().get(0).getContent());
                        contentLinear1.addView(textView11);
                        contentLinear1.addView(textView12);
                        TextView textView21 = new TextView(context);
                        textView21.setTextColor(Color.parseColor("#3b0303"));
                        textView21.setTextSize(14);
                        textView21.setText(feedsBean.getComments().get(1).getNick_name() + ": ");
                        TextView textView22 = new TextView(context);
                        textView22.setTextSize(14);
                        textView22.setTextColor(Color.parseColor("#585858"));
                        textView22.setText(feedsBean.getComments().get(1).getContent());
                        contentLinear2.addView(textView21);
                        contentLinear2.addView(textView22);
                        TextView textView31 = new TextView(context);
                        textView31.setTextColor(Color.parseColor("#3b0303"));
                        textView31.setTextSize(14);
                        textView31.setText(feedsBean.getComments().get(2).getNick_name() + ": ");
                        TextView textView32 = new TextView(context);
                        textView32.setTextSize(14);
                        textView32.setTextColor(Color.parseColor("#585858"));
                        textView32.setText(feedsBean.getComments().get(2).getContent());
                        contentLinear3.addView(textView31);
                        contentLinear3.addView(textView32);
                        TextView textView41 = new TextView(context);
                        textView41.setTextColor(Color.parseColor("#3b0303"));
                        textView41.setTextSize(14);
                        textView41.setText(feedsBean.getComments().get(3).getNick_name() + ": ");
                        TextView textView42 = new TextView(context);
                        textView42.setTextSize(14);
                        textView42.setTextColor(Color.parseColor("#585858"));
                        textView42.setText(feedsBean.getComments().get(3).getContent());
                        contentLinear4.addView(textView41);
                        contentLinear4.addView(textView42);
                        contentLinear1.setVisibility(View.VISIBLE);
                        contentLinear2.setVisibility(View.VISIBLE);
                        contentLinear3.setVisibility(View.VISIBLE);
                        contentLinear4.setVisibility(View.VISIBLE);
                        contentLinear5.setVisibility(View.GONE);
                    }
                } else if (commentlength > 4) {
                    // Counts above four show only the first five comments, one per line, all lines
                    // visible.
                    contentLinear5.setTag(feedsBean.getComments().get(4).getNick_name());
                    if (contentLinear5.getTag().equals(feedsBean.getComments().get(4).getNick_name())) {
                        TextView textView11 = new TextView(context);
                        textView11.setTextColor(Color.parseColor("#3b0303"));
                        textView11.setTextSize(14);
                        textView11.setText(feedsBean.getComments().get(0).getNick_name() + ": ");
                        TextView textView12 = new TextView(context);
                        textView12.setTextSize(14);
                        textView12.setTextColor(Color.parseColor("#585858"));
                        textView12.setText(feedsBean.getComments().get(0).getContent());
                        contentLinear1.addView(textView11);
                        contentLinear1.addView(textView12);
                        TextView textView21 = new TextView(context);
                        textView21.setTextColor(Color.parseColor("#3b0303"));
                        textView21.setTextSize(14);
                        textView21.setText(feedsBean.getComments().get(1).getNick_name() + ": ");
                        TextView textView22 = new TextView(context);
                        textView22.setTextSize(14);
                        textView22.setTextColor(Color.parseColor("#585858"));
                        textView22.setText(feedsBean.getComments().get(1).getContent());
                        contentLinear2.addView(textView21);
                        contentLinear2.addView(textView22);
                        TextView textView31 = new TextView(context);
                        textView31.setTextColor(Color.parseColor("#3b0303"));
                        textView31.setTextSize(14);
                        textView31.setText(feedsBean.getComments().get(2).getNick_name() + ": ");
                        TextView textView32 = new TextView(context);
                        textView32.setTextSize(14);
                        textView32.setTextColor(Color.parseColor("#585858"));
                        textView32.setText(feedsBean.getComments().get(2).getContent());
                        contentLinear3.addView(textView31);
                        contentLinear3.addView(textView32);
                        TextView textView41 = new TextView(context);
                        textView41.setTextColor(Color.parseColor("#3b0303"));
                        textView41.setTextSize(14);
                        textView41.setText(feedsBean.getComments().get(3).getNick_name() + ": ");
                        TextView textView42 = new TextView(context);
                        textView42.setTextSize(14);
                        textView42.setTextColor(Color.parseColor("#585858"));
                        textView42.setText(feedsBean.getComments().get(3).getContent());
                        contentLinear4.addView(textView41);
                        contentLinear4.addView(textView42);
                        TextView textView51 = new TextView(context);
                        textView51.setTextColor(Color.parseColor("#3b0303"));
                        textView51.setTextSize(14);
                        textView51.setText(feedsBean.getComments().get(4).getNick_name() + ": ");
                        TextView textView52 = new TextView(context);
                        textView52.setTextSize(14);
                        textView52.setTextColor(Color.parseColor("#585858"));
                        textView52.setText(feedsBean.getComments().get(4).getContent());
                        contentLinear5.addView(textView51);
                        contentLinear5.addView(textView52);
                        contentLinear1.setVisibility(View.VISIBLE);
                        contentLinear2.setVisibility(View.VISIBLE);
                        contentLinear3.setVisibility(View.VISIBLE);
                        contentLinear4.setVisibility(View.VISIBLE);
                        contentLinear5.setVisibility(View.VISIBLE);
                    }
                }
            }
            // With no comments every preview line is hidden with GONE.
            if ((contentLinear1.getTag().equals(position)) && (commentlength == 0)) {
                contentLinear1.setVisibility(View.GONE);
                contentLinear2.setVisibility(View.GONE);
                contentLinear3.setVisibility(View.GONE);
                contentLinear4.setVisibility(View.GONE);
                contentLinear5.setVisibility(View.GONE);
            }
            // Each picture is a square one third of the screen width minus 15 pixels, with 5
            // pixels of margin on every side; a 720-pixel-wide screen gives 225 by 225. One params
            // object is shared by every picture in this row.
            final LinearLayout.LayoutParams imagela = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) / 3 - 15, ScreenUtil.getScreenWidthPix(context) / 3 - 15);
            imagela.setMargins(5, 5, 5, 5);
            image_linear1.setTag(position);
            // Pictures are laid out three to a row in up to three rows; the rows are emptied first
            // so a reused holder does not keep the previous post's images.
            if ((feedsBean.getPics_original().size() > 0) && image_linear1.getTag().equals(position)) {
                image_linear3.setVisibility(View.VISIBLE);
                image_linear2.setVisibility(View.VISIBLE);
                image_linear1.setVisibility(View.VISIBLE);
                image_linear1.removeAllViews();
                image_linear2.removeAllViews();
                image_linear3.removeAllViews();
                // One to three pictures fill the first row, and the second and third rows are
                // hidden.
                if (feedsBean.getPics_original().size() <= 3) {
                    image_linear1.setTag(feedsBean.getPics_original().get(0));
                    if (image_linear1.getTag().equals(feedsBean.getPics_original().get(0))) {
                        image_linear3.setVisibility(View.GONE);
                        image_linear2.setVisibility(View.GONE);
                        for (int i = 0; i < feedsBean.getPics_original().size(); i++) {
                            ImageView imageView = new ImageView(context);
                            Glide.with(context).load(feedsBean.getPics_original().get(i)).into(imageView);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setLayoutParams(imagela);
                            final int j = i;
                            // A tap opens the activity's image viewer on this post's full picture
                            // list, starting at the tapped index j.
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    personageCircleOfFriendsActivty.showImg(feeds.get(position).getPics_original(), j);
                                }
                            });

                            image_linear1.addView(imageView);
                        }
                    }
                } else if ((feedsBean.getPics_original().size() > 3) && (feedsBean.getPics_original().size() <= 6)) {
                    // Four to six pictures: indexes 0 to 2 go in row one and the rest in row two,
                    // so five pictures put indexes 3 and 4 in row two and leave row three hidden.
                    image_linear2.setTag(feedsBean.getPics_original().get(3));
                    if (image_linear2.getTag().equals(feedsBean.getPics_original().get(3))) {
                        image_linear2.setVisibility(View.VISIBLE);
                        image_linear1.setVisibility(View.VISIBLE);
                        image_linear3.setVisibility(View.GONE);
                        for (int i = 0; i < 3; i++) {
                            ImageView imageView = new ImageView(context);
                            Glide.with(context).load(feedsBean.getPics_original().get(i)).into(imageView);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setLayoutParams(imagela);
                            final int j = i;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    personageCircleOfFriendsActivty.showImg(feeds.get(position).getPics_original(), j);
                                }
                            });

                            image_linear1.addView(imageView);
                        }
                        for (int i = 3; i < feedsBean.getPics_original().size(); i++) {
                            ImageView imageView = new ImageView(context);
                            Glide.with(context).load(feedsBean.getPics_original().get(i)).into(imageView);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setLayoutParams(imagela);
                            final int j = i;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    personageCircleOfFriendsActivty.showImg(feeds.get(position).getPics_original(), j);
                                }
                            });

                            image_linear2.addView(imageView);
                        }
                    }
                } else if ((feedsBean.getPics_original().size() > 6) && (feedsBean.getPics_original().size() <= 9)) {
                    // Seven to nine pictures use all three rows, split 0 to 2, 3 to 5 and 6
                    // onward. Ten or more pictures match no branch, so the rows stay visible but
                    // empty.
                    image_linear3.setTag(feedsBean.getPics_original().get(6));
                    if (image_linear3.getTag().equals(feedsBean.getPics_original().get(6))) {
                        image_linear2.setVisibility(View.VISIBLE);
                        image_linear1.setVisibility(View.VISIBLE);
                        image_linear3.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 3; i++) {
                            ImageView imageView = new ImageView(context);
                            Glide.with(context).load(feedsBean.getPics_original().get(i)).into(imageView);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setLayoutParams(imagela);
                            final int j = i;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    personageCircleOfFriendsActivty.showImg(feeds.get(position).getPics_original(), j);
                                }
                            });

                            image_linear1.addView(imageView);
                        }
                        for (int i = 3; i < 6; i++) {
                            ImageView imageView = new ImageView(context);
                            Glide.with(context).load(feedsBean.getPics_original().get(i)).into(imageView);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setLayoutParams(imagela);
                            final int j = i;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    personageCircleOfFriendsActivty.showImg(feeds.get(position).getPics_original(), j);
                                }
                            });

                            image_linear2.addView(imageView);
                        }
                        for (int i = 6; i < feedsBean.getPics_original().size(); i++) {
                            ImageView imageView = new ImageView(context);
                            Glide.with(context).load(feedsBean.getPics_original().get(i)).into(imageView);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setLayoutParams(imagela);
                            final int j = i;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    personageCircleOfFriendsActivty.showImg(feeds.get(position).getPics_original(), j);
                                }
                            });

                            image_linear3.addView(imageView);
                        }
                    }
                }
            } else if (image_linear1.getTag().equals(position) && (feedsBean.getPics_original().size() == 0)) {
                // A post with no pictures hides all three rows.
                image_linear1.setVisibility(View.GONE);
                image_linear2.setVisibility(View.GONE);
                image_linear3.setVisibility(View.GONE);

            }
            // Tapping the comment area opens the comment detail screen with the post itself as an
            // extra; the cast requires the post object to be Serializable at runtime.
            commentcycle_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("string", "1");
                    intent.putExtra("feeds", (Serializable) feeds.get(position));
                    context.startActivity(intent);
                }
            });
            // Writes the like count again from the list entry at this index, which
            // onBindViewHolder passed in as feedsBean.
            likenum_TV.setText(feeds.get(position).getVotes_count() + "");
            Drawable drawable;
            // The like icon uses the pressed drawable when this user has voted on the post,
            // otherwise the normal one.
            if (feedsBean.isVoted()) {
                drawable = context.getResources().getDrawable(R.drawable.icon_praise_press);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.icon_praise_normal);
            }
            if (drawable != null) {
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }

            // The icon is drawn to the left of the count text.
            likenum_TV.setCompoundDrawables(drawable, null, null, null);
            //设置图片和文字间的空隙
            likenum_TV.setCompoundDrawablePadding(4);
            // Tapping the count toggles the vote on the server: a voted post sends remove_votes
            // and an unvoted one sends user_votes, both with the user id from shared preferences
            // and the post id, and each answered by its own listener below.
            likenum_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OhHttpParams ohHttpParams = new OhHttpParams();
                    if (feeds.get(position).isVoted()) {
                        ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(context, "u_id"));
                        ohHttpParams.put("item_id", feeds.get(position).getId() + "");
                        ohHttpParams.put("item_type", "6");
                        RequestInfo.remove_votes(context, ohHttpParams, removeSendListener);
                    } else {
                        ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(context, "u_id"));
                        ohHttpParams.put("item_id", feeds.get(position).getId() + "");
                        ohHttpParams.put("item_type", "Im::Post");
                        ohHttpParams.put("vote_type", "0");
                        RequestInfo.user_votes(context, ohHttpParams, smsSendListener);

                    }
                    // Stores the tapped post's index and its count before the tap; these fields
                    // are shared by every row, so they always hold the most recent tap, and the
                    // response listeners read them to update the post.
                    Votes_count = feedsBean.getVotes_count();
                    likeposition = position;
                }
            });
            commentlike_linear.setTag(position);
            // Liker avatars are cleared and rebuilt on each bind so a reused row does not keep the
            // previous post's faces.
            commentlike_linear.removeAllViews();

            if (commentlike_linear.getTag().equals(position)) {

                if (feedsBean.getVote_avatar().size() > 0) {
                    // Avatar size is 40/720 of the screen width; a 1080-pixel-wide screen gives 60
                    // by 60.
                    LinearLayout.LayoutParams imagela1 = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) * 40 / 720, ScreenUtil.getScreenWidthPix(context) * 40 / 720);
                    // One round image per liker, in list order, each 5 pixels to the right of the
                    // one before, loaded by Glide.
                    for (int j = 0; j < feedsBean.getVote_avatar().size(); j++) {
                        CircleImageView circleImageView = new CircleImageView(context);
                        imagela1.setMargins(5, 0, 0, 0);
                        circleImageView.setLayoutParams(imagela1);
                        Glide.with(context).load(feedsBean.getVote_avatar().get(j)).into(circleImageView);
                        commentlike_linear.addView(circleImageView);
                    }
                }
            }
        }

    }

    /**
     * Handles the vote response: on status 200 it marks the post voted, raises the count, adds the
     * user's icon unless it is already among the liker avatars, shows a tip and redraws every row.
     * Any other status changes nothing.
     */
    OhStringCallbackListener smsSendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    feeds.get(likeposition).setVoted(true);
                    // The new count comes from the value captured at tap time, so 4 before the tap
                    // becomes 5.
                    feeds.get(likeposition).setVotes_count(Votes_count + 1);
                    String u_icon = Tools.getSharedPreferencesValues(context, "u_icon");
                    // Icons are compared by the segment after the first '?' of each URL, so the
                    // stored user icon and every avatar URL must contain a '?' for index 1 to
                    // exist.
                    String[] icon = Tools.getSharedPreferencesValues(context, "u_icon").split("\\?");
                    boolean ifadd = true;
                    // ifadd stays true only when no existing avatar matches, which keeps the user
                    // from appearing twice among the likers.
                    for (int i = 0; i < feeds.get(likeposition).getVote_avatar().size(); i++) {
                        String[] fe = feeds.get(likeposition).getVote_avatar().get(i).split("\\?");
                        if (icon[1].equals(fe[1])) {
                            ifadd = false;
                        }
                    }
                    if (ifadd) {
                        feeds.get(likeposition).getVote_avatar().add(u_icon);
                    }
                    Tools.showTip(context, "点赞成功", Gravity.TOP, 0, 300);
                    // Rebinding every row redraws the pressed icon, the count and the avatars from
                    // the updated post.
                    notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A reply that is not JSON or lacks an integer status is only logged; the post and
                // the list stay as they were.
                e.printStackTrace();
            }

        }

        // Finish and failure are ignored, so a failed request leaves the post and its icon
        // unchanged.
        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };
    /**
     * Handles the unvote response: on status 200 it marks the post not voted, lowers the count and
     * drops every liker avatar whose URL segment after the first '?' equals the user's icon
     * segment, then redraws.
     */
    OhStringCallbackListener removeSendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {

            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    feeds.get(likeposition).setVoted(false);
                    // Derived from the count captured at tap time, so 5 before the tap becomes 4.
                    feeds.get(likeposition).setVotes_count(Votes_count - 1);
                    // A new list is built and set on the post, rather than removing entries from
                    // the list being iterated.
                    List<String> iconlist = new ArrayList<>();
                    String[] icon = Tools.getSharedPreferencesValues(context, "u_icon").split("\\?");
                    for (int i = 0; i < feeds.get(likeposition).getVote_avatar().size(); i++) {
                        String[] fe = feeds.get(likeposition).getVote_avatar().get(i).split("\\?");
                        if (!icon[1].equals(fe[1])) {
                            iconlist.add(feeds.get(likeposition).getVote_avatar().get(i));
                        }
                    }
                    // Replaces the post's avatar list with the filtered copy before the redraw
                    // reads it.
                    feeds.get(likeposition).setVote_avatar(iconlist);
                    notifyDataSetChanged();
                    Tools.showTip(context, "取消成功", Gravity.TOP, 0, 300);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFinish() {

        }

        // A failed unvote is ignored, so the post keeps its voted state and count.
        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };
    /**
     * Feeds index captured by the last like tap; both listeners read it to find the post to
     * update.
     */
    private int likeposition = 0;
    /**
     * Like count of that post before the tap; the listeners add or subtract one from it.
     */
    private int Votes_count = 0;
}
