/*
 * Feeds a RecyclerView with one question and its comments: adapter position 0 shows the question
 * header and every later position p shows comments.get(p - 1). Each bind fills a holder from the
 * data, rebuilding the header's voter avatars and picture thumbnails. It also wires like buttons
 * that call goodAt or DeleteGoodAt on the owning QuestionDetailActivity, which is also asked to
 * show tapped pictures. Nothing in the adapter changes the vote state it shows; the display
 * changes on a rebind after setRecord or setComments. The ifgoodAt and ifparentgoodAt flags, set
 * by the caller, make the matching row play a floating-text animation when it is bound.
 */
package com.velvavan.adapter.consult;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.velvavan.activity.consult.QuestionDetailActivity;
import com.velvavan.entity.QuestionDetailBean;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter: created empty in the constructor and only refilled by copying in
     * setComments, so the caller's list is never kept.
     */
    private List<QuestionDetailBean.response.record_.comments> comments;
    private QuestionDetailBean.response.record_ record;
    private QuestionDetailActivity questionDetailActivity;

    private final int PARENT_TYPE = 0;
    private final int LIST_TYPE = 1;
    /**
     * Adapter position of the comment row to animate on its next bind; starts at 1000 and is set
     * back to 1000 when a comment's vote is removed.
     */
    private int ifgoodAt = 1000;
    /**
     * While true, the header animates on every bind, including rebinds caused by setComments;
     * nothing in this class resets it.
     */
    private boolean ifparentgoodAt = false;

    public void setIfgoodAt(int ifgoodAt) {
        this.ifgoodAt = ifgoodAt;
    }

    public void setIfparentgoodAt(boolean ifparentgoodAt) {
        this.ifparentgoodAt = ifparentgoodAt;
    }

    /**
     * comments start empty, so until setComments is called only the header row exists.
     */
    public QuestionDetailAdapter(Context context, QuestionDetailBean.response.record_ record, QuestionDetailActivity questionDetailActivity) {
        this.context = context;
        this.comments = new ArrayList<>();
        this.record = record;
        this.questionDetailActivity = questionDetailActivity;
    }

    /**
     * A null argument throws in addAll; notifyDataSetChanged rebinds the header too, replaying its
     * animation if ifparentgoodAt is still set.
     */
    public void setComments(List<QuestionDetailBean.response.record_.comments> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Only position 0 reads record, but notifyDataSetChanged rebinds every row.
     */
    public void setRecord(QuestionDetailBean.response.record_ record) {
        this.record = record;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return PARENT_TYPE;
        } else {
            return LIST_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case PARENT_TYPE:
                holder = new patentViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.questiondetailparent_viewhoudler, parent, false));
                break;
            case LIST_TYPE:
                holder = new QuestionDetailViewHoulder(LayoutInflater.from(parent.getContext()).inflate(R.layout.questiondetailadapter, parent, false));
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            patentViewHoudler viewHoudler = (patentViewHoudler) holder;
            viewHoudler.showpatentViewHoudler(record, position);

        } else {
            QuestionDetailViewHoulder viewHoulder = (QuestionDetailViewHoulder) holder;
            viewHoulder.showQuestionDetailViewHoulder(comments.get(position - 1), position);

        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header, so with no comments the list still has one row.
        return comments.size() + 1;
    }

    public class patentViewHoudler extends RecyclerView.ViewHolder {

        @Bind(R.id.question_head_IV)
        CircleImageView questionHeadIV;
        @Bind(R.id.sex_image)
        ImageView sexImage;
        @Bind(R.id.questin_list_name_TV)
        TextView questinListNameTV;
        @Bind(R.id.school_name)
        TextView schoolName;
        @Bind(R.id.questain_liner)
        LinearLayout questain_liner;
        @Bind(R.id.question_detail_content_TV)
        TextView questionDetailContentTV;
        @Bind(R.id.dianzan_num_TV)
        TextView dianzanNumTV;
        @Bind(R.id.message_num_TV)
        TextView messageNumTV;
        @Bind(R.id.zanrelative)
        RelativeLayout zanrelative;
        @Bind(R.id.question_detail_Linear)
        LinearLayout questionDetailLinear;
        @Bind(R.id.question_head_relative)
        LinearLayout questionHeadRelative;
        @Bind(R.id.add_animator)
        TextView add_animator;

        public patentViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public void showpatentViewHoudler(final QuestionDetailBean.response.record_ recordbean, final int position) {
            // Hidden first so that a rebind without the flag set does not show text left over from
            // an earlier animation.
            add_animator.setVisibility(View.INVISIBLE);
            int length;
            // Square avatar of 5/72 of the screen width, e.g. 1080 px gives 75 px; this one params
            // object is shared by every avatar view.
            LinearLayout.LayoutParams imagela = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) * 5 / 72, ScreenUtil.getScreenWidthPix(context) * 5 / 72);
            imagela.setMargins(5, 0, 0, 0);
            // At most six voter avatars are shown, e.g. nine voters show the first six.
            if (recordbean.getVote_avatars().size() > 6) {
                length = 6;
            } else {
                length = recordbean.getVote_avatars().size();
            }
            // Cleared before adding, because a rebind of the same holder would otherwise append a
            // second set of avatars.
            questionDetailLinear.removeAllViews();
            for (int i = 0; i < length; i++) {
                CircleImageView imageView = new CircleImageView(context);
                // The drawable set here shows until Glide loads the avatar into the view.
                imageView.setImageResource(R.drawable.zan);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(imagela);
                Glide.with(context).load(recordbean.getVote_avatars().get(i)).into(imageView);
                questionDetailLinear.addView(imageView);
            }
            // The trailing label is added only when at least one avatar is shown.
            if (length > 0) {
                LinearLayout.LayoutParams textla = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.getScreenWidthPix(context) * 5 / 72);
                textla.setMargins(8, 0, 0, 0);
                TextView textView = new TextView(context);
                textView.setText("等人赞过");
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#969fbb"));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLayoutParams(textla);
                questionDetailLinear.addView(textView);
            }

            Glide.with(context).load(recordbean.getCreator_avatar()).into(questionHeadIV);
            questinListNameTV.setText(recordbean.getCreator_name() + "");
            // Gender "2" selects the boy icon; any other value, or null or empty, selects the girl
            // icon.
            if (recordbean.getGender()!=null&&!recordbean.getGender().isEmpty()) {
                if (recordbean.getGender().equals("2")) {
                    sexImage.setImageResource(io.rong.callkit.R.drawable.icon_boy);
                } else {
                    sexImage.setImageResource(io.rong.callkit.R.drawable.icon_girl);
                }
            }else {
                sexImage.setImageResource(io.rong.callkit.R.drawable.icon_girl);
            }

            schoolName.setText(recordbean.getSchool_name() + "");
            questionDetailContentTV.setText(recordbean.getContent() + "");
            dianzanNumTV.setText(recordbean.getVotes_count() + "");
            messageNumTV.setText(recordbean.getComments_count() + "");
            // Picture thumbnails are a third of the screen width minus 15 px, e.g. 1080 px gives
            // 345 px, with 5 px margins on each side.
            LinearLayout.LayoutParams image = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) / 3 - 15, ScreenUtil.getScreenWidthPix(context) / 3 - 15);
            image.setMargins(5, 5, 5, 5);

            questain_liner.removeAllViews();
            for (int i = 0; i < recordbean.getPics_original().size(); i++) {
                ImageView imageView = new ImageView(context);
                Glide.with(context).load(recordbean.getPics_original().get(i)).into(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(image);
                // Copy of i captured by the click listener, which passes the whole picture list
                // along with the tapped index.
                final int j = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        questionDetailActivity.showImg(recordbean.getPics_original(), j);
                    }
                });
                questain_liner.addView(imageView);
            }
            Drawable drawable = null;
            // Filled icon when voted, the other one otherwise; it is drawn to the right of the
            // count.
            if (recordbean.getVoted()) {
                drawable = context.getResources().getDrawable(R.drawable.dianzan);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.quxiaodianzan);

            }
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            if (drawable != null)
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dianzanNumTV.setCompoundDrawables(null, null, drawable, null);
            dianzanNumTV.setCompoundDrawablePadding(8);
            if (ifparentgoodAt) {
                textAddAnimation(add_animator);
            }
            // Reads getVoted at tap time to choose between removing and adding the vote; the
            // header passes "9" as the last argument where comment rows pass "8".
            dianzanNumTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recordbean.getVoted()) {
                        questionDetailActivity.DeleteGoodAt(recordbean.getId() + "", position, "9");
                    } else {
                        questionDetailActivity.goodAt(recordbean.getId() + "", position, "9");
                    }
                }
            });
        }
    }

    public class QuestionDetailViewHoulder extends RecyclerView.ViewHolder {
        @Bind(R.id.question_head_IV)
        CircleImageView questionHeadIV;
        @Bind(R.id.sex_image)
        ImageView sexImage;
        @Bind(R.id.questin_list_name_TV)
        TextView questinListNameTV;
        @Bind(R.id.school_name)
        TextView schoolName;
        @Bind(R.id.question_head_relative)
        RelativeLayout questionHeadRelative;
        @Bind(R.id.question_detail_TV)
        TextView questionDetailTV;
        @Bind(R.id.question_detail_time_TV)
        TextView questionDetailTimeTV;
        @Bind(R.id.googat_TV)
        TextView googat_TV;
        @Bind(R.id.add_animator)
        TextView add_animator;

        public QuestionDetailViewHoulder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is the adapter position, one more than the comment's index in comments.
         */
        public void showQuestionDetailViewHoulder(final QuestionDetailBean.response.record_.comments comment, final int position) {
            add_animator.setVisibility(View.INVISIBLE);

            Glide.with(context).load(comment.getAvatar_url()).into(questionHeadIV);
            if (comment.getGender()!=null&&!comment.getGender().isEmpty()) {
                if (comment.getGender().equals("2")) {
                    sexImage.setImageResource(io.rong.callkit.R.drawable.icon_boy);
                } else {
                    sexImage.setImageResource(io.rong.callkit.R.drawable.icon_girl);
                }
            }else {
                sexImage.setImageResource(io.rong.callkit.R.drawable.icon_girl);
            }
            schoolName.setText(comment.getSchool_name() + "");
            questinListNameTV.setText(comment.getNick_name());
            questionDetailTV.setText(comment.getContent() + "");
            questionDetailTimeTV.setText(comment.getCreated_at() + "");
            googat_TV.setText(comment.getVotes_count() + "");
            // Animates only the row whose adapter position the caller stored through setIfgoodAt.
            if (ifgoodAt == position) {
                textAddAnimation(add_animator);
            }
            Drawable drawable = null;
            if (comment.getVoted()) {
                drawable = context.getResources().getDrawable(R.drawable.dianzan);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.quxiaodianzan);

            }
            if (drawable != null)
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The vote icon goes to the left of the count here, unlike in the header.
            googat_TV.setCompoundDrawables(drawable, null, null, null);
            googat_TV.setCompoundDrawablePadding(8);
            googat_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting ifgoodAt before removing the vote keeps this row from animating
                    // when it is next bound; the id comes from comments at position - 1, which is
                    // the same item as comment while the list is unchanged.
                    if (comment.getVoted()) {
                        ifgoodAt = 1000;
                        questionDetailActivity.DeleteGoodAt(comments.get(position - 1).getId() + "", position, "8");

                    } else {
                        questionDetailActivity.goodAt(comments.get(position - 1).getId() + "", position, "8");

                    }
                }
            });
        }
    }
    /**
     * Raises the text 50 px while fading it from opaque to transparent, then moves it back down.
     * setDuration on the set gives each of the three animators 1200 ms, so the whole run takes
     * 2400 ms. The view ends at its start position but fully transparent, and stays so until the
     * next bind hides it.
     */
    private void textAddAnimation(TextView textview) {
        textview.setVisibility(View.VISIBLE);
        float curTranslationY = textview.getTranslationY();
        ObjectAnimator animator = ObjectAnimator.ofFloat(textview, "translationY", curTranslationY, curTranslationY - 50);
        ObjectAnimator fadeInOut = ObjectAnimator.ofFloat(textview, "alpha", 1f, 0f);
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator tanimator = ObjectAnimator.ofFloat(textview, "translationY", curTranslationY - 50, curTranslationY);
        animSet.play(animator).with(fadeInOut).before(tanimator);//两个动画同时执行
        animSet.setDuration(1200);
        animSet.start();
        textview.setTranslationY(curTranslationY);
    }
}
