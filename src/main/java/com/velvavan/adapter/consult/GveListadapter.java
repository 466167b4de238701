/*
 * Shows an adviser's evaluation screen as a RecyclerView list. Position 0 is a header with the
 * adviser's details and the user's own rating and comment inputs. Then comes one row per stored
 * evaluation record, and the last position is a "load more" footer. setEcords replaces the record
 * list. setEnd and setNotyfy set flags that the next bind reads to hide the footer or reset the
 * inputs. The header pushes each rating change and the trimmed comment into static fields on
 * GiveEvaluateActivity as the user edits them.
 */
package com.velvavan.adapter.consult;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvavan.activity.GiveEvaluateActivity;
import com.velvavan.entity.AdviserDetailBean;
import com.velvavan.entity.AdviserEvaBean;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.viewholder.BottomViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GveListadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The adapter owns this list. It starts empty and is only refilled by setEcords, which copies
     * the given elements in, so later changes to the caller's list are not seen.
     */
    private List<AdviserEvaBean.ResponseBean.RecordsBean> ecords;
    private Context context;
    /**
     * While true, each bind of the header sets the three ratings to 0 and the comment to empty. It
     * stays true until setNotyfy(false) is called.
     */
    private boolean notyfy=false;
    /**
     * When true, the footer is hidden instead of showing the load-more text.
     */
    private boolean isEnd=false;
    /**
     * The three view types match the positions in getItemViewType: header at 0, footer last,
     * records in between.
     */
    private static final int PARENT_TYPE = 0;
    private static final int LIST_TYPE=1;
    private static final int TYPE_BOTTOM = 2;
    AdviserDetailBean.ResponseBean.AdviserBean adviser;
    private String Avatar_url;
    private String Success_rate;
    private GiveEvaluateActivity giveEvaluateActivity;


    /**
     * The adviser, avatar URL and success rate are fixed for this adapter's life. The header reads
     * them on every bind, so adviser must not be null when position 0 is bound.
     */
    public GveListadapter(Context context, AdviserDetailBean.ResponseBean.AdviserBean adviser, String Avatar_url, String Success_rate, GiveEvaluateActivity giveEvaluateActivity){
        this.context=context;
        ecords=new ArrayList<>();
        this.adviser=adviser;
        this.Avatar_url=Avatar_url;
        this.Success_rate=Success_rate;
        this.giveEvaluateActivity=giveEvaluateActivity;
    }
    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }
    /**
     * Rebinds every visible row, so a true flag takes effect on the header straight away.
     */
    public void setNotyfy(boolean notyfy) {
        this.notyfy = notyfy;
        this.notifyDataSetChanged();
    }
    /**
     * Clears before copying, so calling it twice with the same list does not duplicate rows.
     * Passing this adapter's own list would empty it first.
     */
    public void setEcords(List<AdviserEvaBean.ResponseBean.RecordsBean> ecords){
        this.ecords.clear();
        this.ecords.addAll(ecords);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case PARENT_TYPE:
                viewHolder = new PatentViewhoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.giveevaluate_viewhoudler, parent, false));
                break;
            case LIST_TYPE:
                viewHolder = new EvaHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluate_type, parent, false));
                break;
            case TYPE_BOTTOM:
                viewHolder = new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_list_bottom, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header and footer are checked before the records branch. With records at positions 1
        // to size, record i is at position i+1.
        if (position == 0) {
            PatentViewhoudler patentViewhoudler = (PatentViewhoudler) holder;
            patentViewhoudler.showPatentViewhoudler();
        }else if (position == getItemCount() - 1) {
            BottomViewHolder mHolder = (BottomViewHolder) holder;
            if(!isEnd){
                mHolder.bottomText.setVisibility(View.VISIBLE);
                mHolder.bottomText.setText("加载更多");
            }else {
                mHolder.bottomText.setVisibility(View.GONE);
            }
        } else {
            EvaHoudler evaHoudler = (EvaHoudler) holder;
            // The offset skips the header. With three records, positions 1, 2 and 3 read indices
            // 0, 1 and 2.
            evaHoudler.showEvahoudler(ecords.get(position-1));
        }
    }
    public class PatentViewhoudler extends RecyclerView.ViewHolder{

        @Bind(R.id.case_iv_icon)
        CircleImageView caseIvIcon;
        @Bind(R.id.teacher_name_TV)
        TextView teacherNameTV;
        @Bind(R.id.num_TV)
        TextView numTV;
        @Bind(R.id.case_year_TV)
        TextView caseYearTV;
        @Bind(R.id.person_num_TV)
        TextView personNumTV;
        @Bind(R.id.case_succes_TV)
        TextView caseSuccesTV;
        @Bind(R.id.good_at_TV)
        TextView goodAtTV;
        @Bind(R.id.give_editext)
        EditText giveEditext;
        @Bind(R.id.give_TA_TV)
        TextView giveTATV;
        @Bind(R.id.give_rationbar)
        RatingBar giveRationbar;
        @Bind(R.id.give_relative)
        RelativeLayout giveRelative;
        @Bind(R.id.reply_TA_TV)
        TextView replyTATV;
        @Bind(R.id.reply_rationbar)
        RatingBar replyRationbar;
        @Bind(R.id.reply_relative)
        RelativeLayout replyRelative;
        @Bind(R.id.answer_TA_TV)
        TextView answerTATV;
        @Bind(R.id.answer_rationbar)
        RatingBar answerRationbar;
        @Bind(R.id.onclike_relative)
        RelativeLayout onclike_relative;
        private TextWatcher giveWatcher;
        public PatentViewhoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void showPatentViewhoudler(){
            // The comment box starts unfocusable, so binding does not pull focus or open the
            // keyboard. The touch listener below turns focus back on at the first touch.
            giveEditext.setFocusable(false);
            giveEditext.setFocusableInTouchMode(false);
            giveEditext.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    giveEditext.setFocusable(true);
                    giveEditext.setFocusableInTouchMode(true);
                    // Returning false leaves the touch unconsumed, so the EditText still handles
                    // it and can take the focus just enabled.
                    return false;
                }
            });
            if(notyfy){
                giveRationbar.setRating(0.0f);
                answerRationbar.setRating(0.0f);
                replyRationbar.setRating(0.0f);
                giveEditext.setText("");
            }
            Glide.with(context).load(Avatar_url).into(caseIvIcon);
            teacherNameTV.setText(adviser.getTrue_name());
            // The span offsets count characters of these fixed prefixes. In "从业 3 年", 0–1 colours
            // only the first character, and 3–end colours "3 年", since the prefix plus space takes
            // indices 0–2.
            String Years="从业 "+adviser.getPeriod()+" 年";
            String Personnum="咨询人数 "+adviser.getConsultation_count();
            String Success= "申请成功率 ";
            // A null rate, an empty rate or the literal text "null" all show "0%". Anything else
            // is shown as given, followed by "%".
            if(Success_rate==null || Success_rate.equals("") || Success_rate.equals("null")){
                Success=Success+"0%";
            }else{
                Success=Success+Success_rate+"%";
            }
            String Googat="【擅长申请】"+adviser.getGood_at_majors();
            SpannableString year = new SpannableString(Years);
            year.setSpan(new ForegroundColorSpan(Color.parseColor("#454545")),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            year.setSpan(new ForegroundColorSpan(Color.parseColor("#fa9075")),3,Years.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            caseYearTV.setText(year);
            SpannableString person = new SpannableString(Personnum);
            // "咨询人数 " is five characters, so 5–end colours just the count, and 0–3 colours the
            // first three characters of the label.
            person.setSpan(new ForegroundColorSpan(Color.parseColor("#454545")),0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            person.setSpan(new ForegroundColorSpan(Color.parseColor("#fa9075")),5,Personnum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            personNumTV.setText(person);
            SpannableString succes = new SpannableString(Success);
            // "申请成功率 " is six characters. The accent span from 6 covers the rate and its "%", for
            // example "85%".
            succes.setSpan(new ForegroundColorSpan(Color.parseColor("#454545")),0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            succes.setSpan(new ForegroundColorSpan(Color.parseColor("#fa9075")),6,Success.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            caseSuccesTV.setText(succes);
            caseSuccesTV.setGravity(View.GONE);
            SpannableString spannableString = new SpannableString(Googat);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2b89e8")),6,Googat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Scores below 5.0 are rounded with Math.rint, which rounds halves to even, and then
            // ".0" is appended. So 4.6 shows "5.0", 4.5 shows "4.0" and 3.2 shows "3.0". Any score
            // of 5.0 or above shows "5.0".
            if(adviser.getScore()<5.0){
                numTV.setText((int) Math.rint(adviser.getScore())+".0");
            }else {
                numTV.setText("5.0");
            }
            // Concatenating with "" turns a null description into the text "null".
            goodAtTV.setText(""+adviser.getDescription());
            // Each listener copies its bar's current rating into a separate static field of
            // GiveEvaluateActivity. That field then holds the last rating set, whether by the user
            // or by the reset above.
            giveRationbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    GiveEvaluateActivity.give_i=giveRationbar.getRating();
                }
            });
            replyRationbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    GiveEvaluateActivity.reply_i=replyRationbar.getRating();
                }
            });
            answerRationbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    GiveEvaluateActivity.answer_i=answerRationbar.getRating();
                }
            });
            // The header holder can be bound many times. Dropping the previous watcher keeps only
            // one attached, so each edit writes content once.
            if(giveWatcher!=null){
                giveEditext.removeTextChangedListener(giveWatcher);
            }
            giveWatcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The stored comment is trimmed, so text made only of spaces is stored as an
                    // empty string.
                    GiveEvaluateActivity.content=giveEditext.getText().toString().trim();
                }
            };
            giveEditext.addTextChangedListener(giveWatcher);
        }
    }
    public class EvaHoudler extends RecyclerView.ViewHolder{
        @Bind(R.id.student_iv_icon)
        CircleImageView studentIvIcon;
        @Bind(R.id.eva_name_TV)
        TextView evaNameTV;
        @Bind(R.id.eva_time_TV)
        TextView evaTimeTV;
        @Bind(R.id.eva_conent_TV)
        TextView eva_conent_TV;
        @Bind(R.id.give_rationbar3)
        RatingBar give_rationbar3;
        @Bind(R.id.sex_image)
        ImageView sexImage;
        @Bind(R.id.school_name)
        TextView school_name;
        public EvaHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void showEvahoudler(AdviserEvaBean.ResponseBean.RecordsBean recordsBean){
            // If the avatar fails to load, the default head drawable is shown.
            Glide.with(context).load(recordsBean.getAvatar_url()).error(R.drawable.user_center_head).into(studentIvIcon);
            evaTimeTV.setText(recordsBean.getCreated_at());
            evaNameTV.setText(recordsBean.getCreator_name());
            eva_conent_TV.setText(recordsBean.getContent());
            give_rationbar3.setRating(recordsBean.getScore());
            // Only the exact value "2" picks the boy icon. Null, empty or any other value falls to
            // the else branch.
            if(recordsBean.getGender()!=null&&!recordsBean.getGender().equals("")&&recordsBean.getGender().equals("2")){//男
                sexImage.setImageResource(io.rong.callkit.R.drawable.icon_boy);
            }else{//女
                sexImage.setImageResource(io.rong.callkit.R.drawable.icon_girl);
            }
            // A null or empty school name hides the view. GONE also removes its space, so the row
            // does not keep a blank gap.
            if(recordsBean.getSchoolname()!=null&&!recordsBean.getSchoolname().equals("")){
                school_name.setVisibility(View.VISIBLE);
                school_name.setText(""+recordsBean.getSchoolname());
            }else {
                school_name.setVisibility(View.GONE);
            }

        }
    }

    /**
     * With no records the count is 2, so position 1 is the footer and no EvaHoudler is bound.
     */
    @Override
    public int getItemCount() {
        // The header, the records and the footer.
        return ecords.size()+2;
    }

    @Override
    public int getItemViewType(int position) {
        // With two records the count is 4: position 0 gives PARENT_TYPE, 3 gives TYPE_BOTTOM, and
        // 1 and 2 give LIST_TYPE.
        return position == 0 ?PARENT_TYPE:position==getItemCount()-1?TYPE_BOTTOM:LIST_TYPE;
    }
}
