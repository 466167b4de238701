/*
 * Shows question records in a RecyclerView, one row per record, and sends row actions back to the
 * owning QuestionListActivity. setRecord replaces the adapter's own list, and each bind reads from
 * that list by position. showQuestionListadapter rebuilds the voter avatars, picture strip, vote
 * icon and click listeners on every bind. A vote click calls the activity's goodAt or DeleteGoodAt
 * with the record id as a string. The activity can call setMaxpositin so that the row at that
 * position plays the pop-up animation on its next bind.
 */
package com.velvavan.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvavan.activity.Login;
import com.velvavan.activity.consult.QuestionDetailActivity;
import com.velvavan.activity.consult.QuestionListActivity;
import com.velvavan.entity.QuizBean;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答列表页的适配器
 */

public class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private Context context;
    /**
     * The adapter owns this list: setRecord copies entries into it rather than keeping the
     * caller's list.
     */
    private List<QuizBean.response.record_> record;
    private QuestionListActivity questionListActivity;
    /**
     * A row whose bound position equals this value plays textAddAnimation. The default of 1000,
     * also restored when a vote is removed, avoids any match only while the list has at most 1000
     * rows.
     */
    private int maxpositin=1000;

    public QuestionListAdapter(Context context, QuestionListActivity questionListActivity  ) {
        this.context = context;
        record = new ArrayList<>();
        this.questionListActivity = questionListActivity;
    }

    /**
     * Clears and refills the owned list, then redraws all rows. An empty input leaves the list
     * with no rows.
     */
    public void setRecord(List<QuizBean.response.record_> record) {
        this.record.clear();
        this.record.addAll(record);
        notifyDataSetChanged();
    }
    public void setMaxpositin(int maxpositin){
        this.maxpositin =maxpositin;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row inflates the questionlistadapter layout
        // without attaching it to parent.
        QuestionListViewHoudler viewHoudler = new QuestionListViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.questionlistadapter, parent, false));
        return viewHoudler;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only this holder type.
        QuestionListViewHoudler viewHoudler = (QuestionListViewHoudler) holder;
        viewHoudler.showQuestionListadapter(record.get(position),position);


    }

    @Override
    public int getItemCount() {
        return record.size();
    }

    /**
     * 问答列表的每一项
     */
    public class QuestionListViewHoudler extends RecyclerView.ViewHolder {
        @Bind(R.id.question_head_IV)
        CircleImageView questionHeadIV;//问题发帖人的头像
        @Bind(R.id.sex_image)
        ImageView sexImage;//改名人的性别
        @Bind(R.id.questin_list_name_TV)
        TextView questinListNameTV;//发帖人的名字
        @Bind(R.id.school_name)
        TextView schoolName;//问题的学校
        @Bind(R.id.question_list_content_TV)
        TextView questionListContentTV;//问题的内容
        @Bind(R.id.question_time_TV)
        TextView questionTimeTV;//问题时间
        @Bind(R.id.dianzan_num_TV)
        TextView dianzanNumTV;// 点赞的数量
        @Bind(R.id.message_num_TV)
        TextView messageNumTV;// 评论的数量
        @Bind(R.id.image_head_linear)
        LinearLayout imageHeadLinear;// 点赞人的头像
        @Bind(R.id.questionlist_adapter)
        View questionlist_adapter;

        @Bind(R.id.questain_Image_liner)
        LinearLayout questain_Image_liner;
        @Bind(R.id.add_animator)
        TextView add_animator;

        public QuestionListViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void showQuestionListadapter(final QuizBean.response.record_ bean, final int position) {
            // Each voter avatar is a square 5/72 of the screen width. For example, 1080 px gives
            // 1080*5/72 = 75 px.
            LinearLayout.LayoutParams imagela = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) * 5 / 72, ScreenUtil.getScreenWidthPix(context) * 5 / 72);
            imagela.setMargins(5, 0,0, 0);
            int length;
            // Caps the avatars at six. With 9 voters, only the first 6 URLs are loaded.
            if (bean.getVote_avatars().size() > 6) {
                length = 6;
            } else {
                length = bean.getVote_avatars().size();
            }
            // Holders are reused across positions, so the avatars from the previous bind are
            // removed before new ones are added.
            imageHeadLinear.removeAllViews();
            for (int i = 0; i < length; i++) {
                CircleImageView imageView = new CircleImageView(context);
                // The zan drawable shows until Glide replaces it with the loaded avatar.
                imageView.setImageResource(R.drawable.zan);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(imagela);
                Glide.with(context).load(bean.getVote_avatars().get(i)).into(imageView);
                imageHeadLinear.addView(imageView);
            }

            // The "等人赞过" label is added only when at least one avatar is shown, so rows without
            // voters stay empty.
            if (length > 0) {
                LinearLayout.LayoutParams textla = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.getScreenWidthPix(context) * 5 / 72);
                textla.setMargins(8, 0, 0, 0);
                TextView textView = new TextView(context);
                textView.setText("等人赞过");
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#969fbb"));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLayoutParams(textla);
                imageHeadLinear.addView(textView);
            }

            //学校
            schoolName.setText("" + bean.getSchool_name());
            questionListContentTV.setText("" + bean.getContent());
            questionTimeTV.setText("" + bean.getCreated_at());
            dianzanNumTV.setText("" + bean.getVotes_count());
            messageNumTV.setText("" + bean.getComments_count());

            // Only the gender value "2" selects the boy icon. Any other value, including an empty
            // string, selects the girl icon.
            if (!bean.getGender().isEmpty()&&bean.getGender().equals("2")){
                sexImage.setImageResource(io.rong.callkit.R.drawable.icon_boy);
            }else{
                sexImage.setImageResource(io.rong.callkit.R.drawable.icon_girl);
            }
            questinListNameTV.setText("" + bean.getCreator_name());
            Glide.with(context).load(bean.getCreator_avatar()).into(questionHeadIV);

            // Pictures from the previous bind of this reused holder are cleared here.
            questain_Image_liner.removeAllViews();//放图片的

            questain_Image_liner.setTag(position);
            // Each picture is a square one third of the screen width minus 15. For 1080 px that is
            // 1080/3-15 = 345 px, plus a 5 px margin on each side.
            LinearLayout.LayoutParams image = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) / 3-15, ScreenUtil.getScreenWidthPix(context) / 3-15);
            image.setMargins(5, 5, 5, 5);

            if(record.get(position).getPics_original().size()>0&&questain_Image_liner.getTag().equals(position)) {

                for (int i = 0; i < record.get(position).getPics_original().size(); i++) {
                    // A final copy of the loop index lets each click listener report its own
                    // picture.
                    final int j=i;
                    ImageView imageView = new ImageView(context);
                    Glide.with(context).load(record.get(position).getPics_original().get(i)).into(imageView);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(image);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the record's whole picture list and the tapped index, so the
                            // activity can show that picture among the rest.
                            questionListActivity.showImg(record.get(position).getPics_original() ,j);
                        }
                    });
                    questain_Image_liner.addView(imageView);
                }
            }


            Drawable drawable;
            // Picks the filled or the cleared vote icon from the record's voted flag.
            if(bean.getVoted()) {
                drawable = context.getResources().getDrawable(R.drawable.dianzan);
             }else{
                drawable = context.getResources().getDrawable(R.drawable.quxiaodianzan);
            }

            if (drawable != null) {
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
                // its intrinsic minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            dianzanNumTV.setCompoundDrawables(null, null, drawable, null);
            dianzanNumTV.setCompoundDrawablePadding(16);


            if(position==maxpositin){
                textAddAnimation(add_animator);
            }

            //点赞
            dianzanNumTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a vote also resets maxpositin, so this row does not replay the
                    // animation on its next bind.
                    if (bean.getVoted()) {
                        maxpositin=1000;
                        questionListActivity.DeleteGoodAt(record.get(position).getId() + "",position);
                    } else {
                        questionListActivity.goodAt(record.get(position).getId() + "",position);
                    }
                }
            });


            //问答详情
            questionlist_adapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opens only when Login.checkLogin returns true, and the
                    // record id is passed as the "id" string extra.
                    if (Login.checkLogin(context)) {
                        Intent intent = new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("id", record.get(position).getId() + "");
                        context.startActivity(intent);
                    }

                }
            });
        }



    }



    /**
     * Makes the view visible, then moves it up 50 px while fading alpha from 1 to 0. After that it
     * moves back down. setDuration gives each of the three animators 1200 ms. Alpha is never
     * restored here, so the text stays transparent once the animation ends.
     */
    private void textAddAnimation(TextView textview) {
        textview.setVisibility(View.VISIBLE);

        final float curTranslationY = textview.getTranslationY();

        ObjectAnimator animator = ObjectAnimator.ofFloat(textview, "translationY", curTranslationY, curTranslationY - 50);

        ObjectAnimator fadeInOut = ObjectAnimator.ofFloat(textview, "alpha", 1f, 0f);

        AnimatorSet animSet = new AnimatorSet();

        ObjectAnimator tanimator =ObjectAnimator.ofFloat(textview, "translationY", curTranslationY - 50, curTranslationY);

        // The rise and the fade start together, and the return move starts only after they finish.
        animSet.play(animator).with(fadeInOut).before(tanimator);

        animSet.setDuration(1200);
        animSet.start();

        //设置到初始的位置
        textview.setTranslationY(curTranslationY);

    }

}
