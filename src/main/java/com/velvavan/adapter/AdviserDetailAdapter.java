/*
 * Feeds a RecyclerView for an adviser's detail page with a fixed arrangement of rows. Position 0
 * is the header with the adviser's profile, position 1 is the block of up to three success cases,
 * each following position holds one evaluation record, and the last position is a footer that
 * shows a load-more hint until setEnd(true). The setters for the adviser, the case response and
 * the evaluation list replace the adapter's data and call notifyDataSetChanged. getItemViewType
 * and onBindViewHolder then split positions by the same rules and hand each holder its slice of
 * data. The holders are inner classes so they can read the adapter's context, and the header's
 * toggle state lives in the adapter field ifchilck.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvavan.activity.CaseActivity;
import com.velvavan.entity.AdviserDetailBean;
import com.velvavan.entity.AdviserEvaBean;
import com.velvavan.entity.AdviserNew;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.FastBlurUtil;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.viewholder.BottomViewHolder;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdviserDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; both
     * methods must use the same four values.
     */
    private final int HEAD_TYPE = 0;
    private final int CASE_TYPE = 1;
    private final int EVALUATE_TYPE = 2;
    private final int TYPE_BOTTOM = 3;
    /**
     * True means the header shows the collapsed hint, false means it shows the rating text. It is
     * reset to true on each header bind and flipped by each tap on back_linear.
     */
    private boolean ifchilck = true;
    private Context context;
    private AdviserNew adviser;
    private AdviserDetailBean.ResponseBean responseBean;
    /**
     * Evaluation rows, held in the adapter's own list. An evaluation row at position p shows
     * records.get(p - 2).
     */
    private List<AdviserEvaBean.ResponseBean.RecordsBean> records;

    /**
     * When false the footer shows its load-more text; when true the footer text is hidden.
     */
    private boolean isEnd = false;

    RecyclerView contentRv;


    public void setContentRv(RecyclerView contentRv) {
        this.contentRv = contentRv;
    }

    /**
     * Starts with empty placeholder objects and an empty list, so the adapter reports three rows
     * (header, cases, footer) before any data arrives.
     */
    public AdviserDetailAdapter(Context context) {
        this.context = context;
        adviser = new AdviserNew();
        responseBean = new AdviserDetailBean.ResponseBean();
        records = new ArrayList<>();
    }

    public void setAdviser(AdviserNew adviser) {
        this.adviser = adviser;
        notifyDataSetChanged();
    }

    public void setResponseBean(AdviserDetailBean.ResponseBean responseBean) {
        this.responseBean = responseBean;
        notifyDataSetChanged();
    }

    /**
     * Copies the given records into the existing list instead of keeping the caller's list. Later
     * changes to the caller's list therefore do not reach the adapter until this method is called
     * again.
     */
    public void setEvaresponseBean(List<AdviserEvaBean.ResponseBean.RecordsBean> records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the footer picks up the new flag only when it is next
     * bound, for example after one of the data setters refreshes the list.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null for a viewType outside the four constants; getItemViewType produces
        // only those four.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HEAD_TYPE:
                HeadViewHoudler headViewHoudler = new HeadViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.head_type_houdler, parent, false));
                holder = headViewHoudler;
                break;
            case CASE_TYPE:
                Casehoudler casehoudler = new Casehoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.case_type_houdler, parent, false));
                holder = casehoudler;
                break;
            case EVALUATE_TYPE:
                EvaHoudler evaHoudler = new EvaHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluate_type, parent, false));
                holder = evaHoudler;
                break;
            case TYPE_BOTTOM:
                BottomViewHolder bottomViewHolder = new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false));
                holder = bottomViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on position in the same order as getItemViewType, so each cast matches the
        // holder created for that position. With three records getItemCount is 6: position 0 is
        // the header, 1 the cases, 2 to 4 show records 0 to 2, and 5 is the footer. With no
        // records the count is 3 and position 2 is the footer, because the last-position check
        // comes before the evaluation branch.
        if (position == 0) {
            HeadViewHoudler headViewHoudler = (HeadViewHoudler) holder;
            headViewHoudler.showHeadViewHoudler(adviser);
        } else if (position == 1) {
            Casehoudler casehoudler = (Casehoudler) holder;
            casehoudler.showcasehoudler(adviser,responseBean);
        } else if (position == getItemCount() - 1) {
            BottomViewHolder mHolder = (BottomViewHolder) holder;
            if (!isEnd) {
                // Both branches set visibility, so a footer hidden on an earlier bind shows again
                // once isEnd turns false.
                mHolder.bottomText.setText("加载更多");
                mHolder.bottomText.setVisibility(View.VISIBLE);
            } else {
                mHolder.bottomText.setVisibility(View.GONE);
            }

        } else {
            EvaHoudler evaHoudler = (EvaHoudler) holder;
            evaHoudler.showEvahoudler(records.get(position - 2));
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows (header, cases, footer) plus one row per evaluation record.
        return records.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The initial value is replaced in every branch below. The position checks mirror
        // onBindViewHolder.
        int type = CASE_TYPE;
        if (position == 0) {
            type = HEAD_TYPE;
        } else if (position == 1) {
            type = CASE_TYPE;
        } else if (position == getItemCount() - 1) {
            type = TYPE_BOTTOM;
        } else {
            type = EVALUATE_TYPE;
        }
        return type;
    }

    /**
     * Header holder. Its fields are filled by ButterKnife.bind in the constructor, and
     * showHeadViewHoudler fills them from an AdviserNew on each bind.
     */
    public class HeadViewHoudler extends RecyclerView.ViewHolder {

        @Bind(R.id.head_TV)
        TextView headTV;

        @Bind(R.id.ad_iv_icon)
        CircleImageView adIvIcon;

        @Bind(R.id.head_name_TV)
        TextView headNameTV;

        @Bind(R.id.head_rationbar)
        RatingBar headRationbar;

        @Bind(R.id.heade_Relative)
        RelativeLayout headeRelative;

        @Bind(R.id.head_success_TV)
        TextView headSuccessTV;

        @Bind(R.id.promise_TV)
        TextView promiseTV;

        @Bind(R.id.head_year_TV)
        TextView headYearTV;

        @Bind(R.id.person_num_TV)
        TextView personNumTV;

        @Bind(R.id.head_score_TV)
        TextView headScoreTV;

        @Bind(R.id.back_image)
        ImageView back_image;

        @Bind(R.id.check_TV)
        TextView check_TV;

        @Bind(R.id.dj_im)
        ImageView dj_im;

        @Bind(R.id.head_image)
        ImageView head_image;

        @Bind(R.id.head_image1)
        ImageView head_image1;

        @Bind(R.id.check_TV1)
        TextView check_TV1;

        @Bind(R.id.back_linear)
        RelativeLayout back_linear;

        public HeadViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Loads the avatar with Glide, starts the blurred backdrop on a worker thread and sets the
         * badge, texts and rating directly. It then sizes the hint views from the screen width and
         * returns the expandable hint to its collapsed state.
         */
        private void showHeadViewHoudler(final AdviserNew adviser) {
            Glide.with(context)
                    .load(adviser.getLogo())
                    .into(adIvIcon);
            // The backdrop is only attempted for a non-null, non-empty logo URL; otherwise
            // back_image keeps whatever it showed before.
            if (adviser.getLogo() != null && !adviser.getLogo().equals("")) {
                final int scaleRatio = 5;
                final int blurRadius = 3;

                // Downscale and blur the logo in the background to use it as the header backdrop
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // loadImageSync blocks until the image is loaded, which is why this runs
                        // on its own thread rather than the UI thread.
                        Bitmap b = ImageLoader.getInstance().loadImageSync(adviser.getLogo());
                        try {
                            // Shrinking by scaleRatio before blurring cuts the blur's work: a
                            // 500×400 logo becomes 100×80 and is then blurred with radius 3. If
                            // loading, scaling or blurring throws, the catch below leaves the
                            // backdrop as it was.
                            int dstWidth = b.getWidth() / scaleRatio;
                            int dstHeight = b.getHeight() / scaleRatio;
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, dstWidth, dstHeight, false);
                            final Bitmap blurBitmap = FastBlurUtil.doBlur(scaledBitmap, blurRadius, false);
                            // The blurred bitmap reaches back_image through post, because views
                            // may only be changed on the UI thread.
                            back_image.post(new Runnable() {
                                @Override
                                public void run() {
                                    back_image.setScaleType(ImageView.ScaleType.FIT_XY);
                                    back_image.setImageBitmap(blurBitmap);
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }).start();

            }
            // Maps the strings level0 to level9 to their badge drawables; any other string shows
            // the level0 badge.
            switch (adviser.getLevel()) {
                case "level0":
                    dj_im.setImageResource(R.drawable.level0);
                    break;
                case "level1":
                    dj_im.setImageResource(R.drawable.level1);
                    break;
                case "level2":
                    dj_im.setImageResource(R.drawable.level2);
                    break;
                case "level3":
                    dj_im.setImageResource(R.drawable.level3);
                    break;
                case "level4":
                    dj_im.setImageResource(R.drawable.level4);
                    break;
                case "level5":
                    dj_im.setImageResource(R.drawable.level5);
                    break;
                case "level6":
                    dj_im.setImageResource(R.drawable.level6);
                    break;
                case "level7":
                    dj_im.setImageResource(R.drawable.level7);
                    break;
                case "level8":
                    dj_im.setImageResource(R.drawable.level8);
                    break;
                case "level9":
                    dj_im.setImageResource(R.drawable.level9);
                    break;
                default:
                    dj_im.setImageResource(R.drawable.level0);
                    break;
            }
            // Applied on every bind, so the backdrop is drawn at 70% opacity whether or not the
            // blurred image has arrived yet.
            back_image.setAlpha(0.7f);

            headNameTV.setText(adviser.getTrue_name());
            promiseTV.setText(adviser.getAssurance());
            // Scores below 5 are rounded with Math.rint, which rounds halves to the even neighbour
            // (2.5 gives 2, 3.5 gives 4). Anything at or above 5 shows the full five stars.
            if (adviser.getRate_score() < 5) {
                int score = (int) Math.rint(adviser.getRate_score());
                headRationbar.setRating(score);
            } else {
                headRationbar.setRating(5);
            }
            // Appending "" always yields a String, so setText never treats a number as a string
            // resource id.
            headYearTV.setText(adviser.getPeriod() + "");
            personNumTV.setText(adviser.getConsultation_count() + "");
            headScoreTV.setText(adviser.getSuccess_rate() + "");
            // If reading the case count throws, the header shows 0 instead.
            try {
                headSuccessTV.setText(adviser.getCases_count() + "");
            } catch (Exception e) {
                headSuccessTV.setText("0");
            }
            check_TV.setText("?");

            // Widths are fractions of the screen width, 33/720 here and 245/720 below. On a
            // 1080-pixel screen this gives 1080 * 33 / 720 = 49 pixels and 1080 * 245 / 720 = 367,
            // because integer division drops the remainder.
            RelativeLayout.LayoutParams laa = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) * 33 / 720, ViewGroup.LayoutParams.MATCH_PARENT);
            check_TV.setLayoutParams(laa);
            // One LayoutParams object is shared by check_TV and head_image, and another by
            // head_image1 and check_TV1, so each pair gets the same width.
            head_image.setLayoutParams(laa);
            head_image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ask_image));
            head_image1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.adviser_open_image));
            RelativeLayout.LayoutParams la = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) * 245 / 720, ViewGroup.LayoutParams.MATCH_PARENT);

            head_image1.setLayoutParams(la);
            check_TV1.setGravity(Gravity.CENTER);
            check_TV1.setLayoutParams(la);

            // Each bind restores the collapsed state, so a recycled header never carries over an
            // expanded hint from an earlier bind.
            ifchilck = true;
            check_TV1.setVisibility(View.INVISIBLE);
            head_image1.setVisibility(View.INVISIBLE);
            check_TV.setVisibility(View.VISIBLE);
            head_image.setVisibility(View.VISIBLE);
            // Each tap flips ifchilck and swaps which pair is visible. True shows check_TV and
            // head_image; false shows check_TV1 and head_image1, with a text chosen by the rounded
            // score.
            back_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ifchilck = !ifchilck;
                    if (ifchilck) {
                        check_TV1.setVisibility(View.INVISIBLE);
                        head_image1.setVisibility(View.INVISIBLE);
                        check_TV.setVisibility(View.VISIBLE);
                        head_image.setVisibility(View.VISIBLE);
                    } else {
                        // A rounded score of 2 or less takes the first text, 3 or 4 the second,
                        // and 5 or more the third. For example, 4.5 rounds to 4 and takes the
                        // second text.
                        int score = (int) Math.rint(adviser.getRate_score());
                        if (score <= 2) {
                            check_TV1.setText("服务较差,专业水平低");
                        } else if (score <= 4) {
                            check_TV1.setText("服务较好,专业水平较高");
                        } else {
                            check_TV1.setText("服务非常好,专业水平优秀");
                        }

                        check_TV1.setVisibility(View.VISIBLE);
                        head_image1.setVisibility(View.VISIBLE);
                        check_TV.setVisibility(View.INVISIBLE);
                        head_image.setVisibility(View.INVISIBLE);
                    }

                }
            });


        }


    }




    /**
     * Holder for the expertise text, the organization text and the three success-case blocks;
     * showcasehoudler fills it from the adviser and the case response.
     */
    public class Casehoudler extends RecyclerView.ViewHolder {

        @Bind(R.id.consult_TV)
        TextView consultTV;

        @Bind(R.id.good_at_TV)
        TextView goodAtTV;

        @Bind(R.id.good_at_content_TV)
        TextView goodAtContentTV;

        @Bind(R.id.organization_TV)
        TextView organizationTV;

        @Bind(R.id.organization_content_TV)
        TextView organizationContentTV;

        @Bind(R.id.view2)
        View view2;

        @Bind(R.id.case_success_TV)
        TextView caseSuccessTV;

        @Bind(R.id.success_image1)
        ImageView successImage1;

        @Bind(R.id.school_name_TV1)
        TextView schoolNameTV1;
        @Bind(R.id.I_school_name_TV)
        TextView ISchoolNameTV;

        @Bind(R.id.schoolmate_TV)
        TextView schoolmateTV;


        @Bind(R.id.gpa_TV)
        TextView gpaTV;



        @Bind(R.id.GPA_num)
        TextView GPANum;

        @Bind(R.id.class_name_TV)
        TextView classNameTV;
        @Bind(R.id.class_name_num_TV)
        TextView classNameNumTV;


        @Bind(R.id.success_image12)
        ImageView successImage12;

        @Bind(R.id.school_name_TV12)
        TextView schoolNameTV12;
        @Bind(R.id.I_school_name_TV2)
        TextView ISchoolNameTV2;

        @Bind(R.id.schoolmate_TV2)
        TextView schoolmateTV2;


        @Bind(R.id.gpa_TV2)
        TextView gpaTV2;



        @Bind(R.id.GPA_num2)
        TextView GPANum2;

        @Bind(R.id.class_name_TV2)
        TextView classNameTV2;
        @Bind(R.id.class_name_num_TV2)
        TextView classNameNumTV2;


        @Bind(R.id.success_image13)
        ImageView successImage13;

        @Bind(R.id.school_name_TV13)
        TextView schoolNameTV13;
        @Bind(R.id.I_school_name_TV3)
        TextView ISchoolNameTV3;

        @Bind(R.id.schoolmate_TV3)
        TextView schoolmateTV3;


        @Bind(R.id.gpa_TV3)
        TextView gpaTV3;



        @Bind(R.id.GPA_num3)
        TextView GPANum3;

        @Bind(R.id.class_name_TV3)
        TextView classNameTV3;
        @Bind(R.id.class_name_num_TV3)
        TextView classNameNumTV3;


        @Bind(R.id.view3)
        View view3;

        @Bind(R.id.case_student_TV)
        TextView caseStudentTV;

        @Bind(R.id.success_rela3)
        RelativeLayout success_rela3;

        @Bind(R.id.success_rela1)
        RelativeLayout success_rela1;

        @Bind(R.id.success_rela2)
        RelativeLayout success_rela2;

        @Bind(R.id.success_Rela)
        RelativeLayout success_Rela;



        public Casehoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Builds the majors label from the list's string form and fills up to three case blocks.
         * It hides blocks that have no case and wires each block to open CaseActivity for its
         * case.
         */
        private void showcasehoudler(final AdviserNew adviser, final AdviserDetailBean.ResponseBean responseBean){
            String smajors="";

            // Concatenating the list uses its toString, which wraps the items in brackets: for a
            // list of A and B, smajors becomes "[A, B]", and the substring below turns it into "A,
            // B".
            smajors+=adviser.getGood_at_majors();

            String majors="【擅长申请】";
            String atmajors ;
            // An empty list gives "[]", so only the prefix remains. If the substring throws, the
            // label falls back to the prefix plus spaces.
            try {
                 atmajors= majors+smajors.substring(1,smajors.length()-1);
            }catch (Exception e){
                atmajors=majors+"     ";
            }
            SpannableString ss = new SpannableString(atmajors);
            // The prefix held in majors is six characters long. Indices 0 to 6 colour it dark and
            // 6 to the end colour the majors blue, so changing the prefix text means changing
            // these offsets too.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),0,6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2b89e8")),6,atmajors.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            goodAtTV.setText(ss);
            // For an empty list the label is made INVISIBLE rather than GONE, so it still takes up
            // its space in the layout.
            if(adviser.getGood_at_majors().size()==0){
                goodAtTV.setVisibility(View.INVISIBLE);
            } else {
                goodAtTV.setVisibility(View.VISIBLE);
            }
            goodAtContentTV.setText(adviser.getDescription());
            organizationContentTV.setText(adviser.getOrg_description());

            // A block is filled only when the list has a case at that index. All fills and hides
            // share one try, so an exception stops the remaining steps, including the hiding
            // below, and is ignored.
            try {
                if (responseBean.getCases().size() > 0) {
                    Glide.with(context).load(responseBean.getCases().get(0).getCase_avatar_url()).into(successImage1);
                    schoolNameTV1.setText(responseBean.getCases().get(0).getApply_school_name());
                    ISchoolNameTV.setText(responseBean.getCases().get(0).getSchool_name_en());
                    schoolmateTV.setText(responseBean.getCases().get(0).getName()+" "+responseBean.getCases().get(0).getSchool_name());
                    GPANum.setText(responseBean.getCases().get(0).getGpa());
                    classNameNumTV.setText(responseBean.getCases().get(0).getToelf());

                }
                if (responseBean.getCases().size() > 1) {
                    Glide.with(context).load(responseBean.getCases().get(1).getCase_avatar_url()).into(successImage12);
                    schoolNameTV12.setText(responseBean.getCases().get(1).getApply_school_name());
                    schoolmateTV2.setText(responseBean.getCases().get(1).getName()+" "+responseBean.getCases().get(1).getSchool_name());
                    ISchoolNameTV2.setText(responseBean.getCases().get(1).getSchool_name_en());
                    GPANum2.setText(responseBean.getCases().get(1).getGpa());
                    classNameNumTV2.setText(responseBean.getCases().get(1).getToelf());
                }
                if (responseBean.getCases().size() > 2) {
                    Glide.with(context).load(responseBean.getCases().get(2).getCase_avatar_url()).into(successImage13);
                    schoolNameTV13.setText(responseBean.getCases().get(2).getApply_school_name());
                    schoolmateTV3.setText(responseBean.getCases().get(2).getName()+" "+responseBean.getCases().get(2).getSchool_name());
                    ISchoolNameTV3.setText(responseBean.getCases().get(2).getSchool_name_en());
                    GPANum3.setText(responseBean.getCases().get(2).getGpa());
                    classNameNumTV3.setText(responseBean.getCases().get(2).getToelf());
                }

                // With two cases only success_rela3 is hidden; with one case rela3 and rela2 are
                // hidden; with none all three are hidden.
                if (responseBean.getCases().size()<3) {
                    success_rela3.setVisibility(View.GONE);
                }
                if (responseBean.getCases().size()<2) {
                    success_rela2.setVisibility(View.GONE);
                }
                if(responseBean.getCases().size()==0){
                    success_rela1.setVisibility(View.GONE);
                }

            }catch (Exception e){}

            // Hides all three blocks only when getCases() itself throws; its return value is not
            // used.
            try{
                responseBean.getCases();

            }catch (Exception e){
                success_rela1.setVisibility(View.GONE);
                success_rela2.setVisibility(View.GONE);
                success_rela3.setVisibility(View.GONE);
            }

            // Each block opens CaseActivity with its case's id as a string extra plus the whole
            // adviser. The list index is read at tap time from the responseBean captured in this
            // bind. A failure, such as no case at that index, is swallowed and the tap does
            // nothing.
            success_rela1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, CaseActivity.class);
                    try {


                        intent.putExtra("id", responseBean.getCases().get(0).getId() + "");
                        // Passing adviser whole as an extra needs AdviserNew to be Serializable or
                        // Parcelable for this putExtra call to compile.
                        intent.putExtra("adviser", adviser);
                        context.startActivity(intent);
                    } catch (Exception e) {}
                }
            });
            // Same launch as the first block, for the case at index 1.
            success_rela2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   try{
                    Intent intent = new Intent(context, CaseActivity.class);

                    intent.putExtra("id", responseBean.getCases().get(1).getId() + "");
                    intent.putExtra("adviser", adviser);
                    context.startActivity(intent);
                   } catch (Exception e) {}
                }
            });
            // Same launch as the first block, for the case at index 2.
            success_rela3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try{
                    Intent intent = new Intent(context, CaseActivity.class);

                    intent.putExtra("id", responseBean.getCases().get(2).getId() + "");
                    intent.putExtra("adviser", adviser);
                    context.startActivity(intent);
                    } catch (Exception e) {
                        success_rela1.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    /**
     * Holder for one evaluation record; showEvahoudler copies the record's avatar, time, name,
     * content and score into it.
     */
    public class EvaHoudler extends RecyclerView.ViewHolder {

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

        public EvaHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called from onBindViewHolder with records.get(position - 2). Glide loads the avatar into
         * the circular image view asynchronously, while the texts and the rating are set at once.
         */
        public void showEvahoudler(AdviserEvaBean.ResponseBean.RecordsBean recordsBean) {

            Glide.with(context).load(recordsBean.getAvatar_url()).into(studentIvIcon);
            evaTimeTV.setText(recordsBean.getCreated_at());
            evaNameTV.setText(recordsBean.getCreator_name());
            eva_conent_TV.setText(recordsBean.getContent());
            give_rationbar3.setRating(recordsBean.getRate_score());
        }
    }

}
