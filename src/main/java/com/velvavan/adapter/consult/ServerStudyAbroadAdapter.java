/*
 * Drives a RecyclerView with three fixed header rows followed by one row per adviser. Position 0
 * is an ad banner, 1 a block of up to twelve tag links, 2 a three-part sort bar, and every later
 * position an adviser card. The owner pushes data in through the setters, each of which replaces
 * adapter state and calls notifyDataSetChanged, so every visible row is rebound. getItemViewType
 * and onBindViewHolder must keep the same position mapping, because binding casts holders by
 * position. Sort-bar clicks go back through ChangeState.
 */
package com.velvavan.adapter.consult;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.view.sample.AbInnerViewPager;
import com.bumptech.glide.Glide;
import com.velvavan.activity.Login;
import com.velvavan.activity.consult.AdviserDetailActivity;
import com.velvavan.activity.consult.QuestionListActivity;
import com.velvavan.activity.consult.QuizActivity;
import com.velvavan.adapter.consult_Pageradapter;
import com.velvavan.app.AppApplication;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.AdviserBean;
import com.velvavan.entity.Adviser_Entity;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ServerStudyAbroadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * View-type codes returned by getItemViewType. They are not row positions: QUIX_TYPE (3) is
     * the type of position 1.
     */
    private final int BANER_TYPE = 0;
    private final int ADVISER_TYPE = 1;
    private final int SORT_TYPE = 2;
    private final int QUIX_TYPE = 3;
    /**
     * Adapter-owned list. setAdsList copies the caller's elements into it, so later edits to the
     * caller's list only show after the next call.
     */
    private List<AdsEntity> banneradsList;
    /**
     * Callback supplied by the owner; the sort bar calls it with 1, 2 or 3.
     */
    private ChangeState changeState;
    private ArrayList<String> tags;
    private ArrayList<Adviser_Entity> advisers;
    private AdviserBean adviserBean;
    /**
     * An empty string means no choice yet, and the sort bar then keeps the label text from its
     * layout. country_name feeds labguageTV and store_name feeds sortTV.
     */
    private String country_name="";
    private String  store_name="";
    /**
     * Static, so every adapter instance shares one store. It is built when the class is first
     * initialized, using AppApplication.mAppApplication and the name "adviser", and addlistadviser
     * writes to it.
     */
    public static Table_Local table_local = new Table_Local(AppApplication.mAppApplication,"adviser");
    /**
     * All lists start empty, so until setAdvisers is called the list holds only the three header
     * rows. context is kept for inflating dots and pages, loading images and starting activities.
     */
    public ServerStudyAbroadAdapter(Context context, ChangeState changeState) {
        this.context = context;
        banneradsList = new ArrayList<>();
        this.changeState = changeState;
        tags=new ArrayList<>();
        advisers=new ArrayList<>();
    }

    /**
     * Replaces rather than appends: clearing first means that calling it twice with the same ads
     * leaves one copy. The banner row rebuilds its pages from this list on its next bind.
     */
    public void setAdsList(List<AdsEntity> adsList) {
        banneradsList.clear();
        banneradsList.addAll(adsList);
        notifyDataSetChanged();
    }
    /**
     * The name must not be null, since showSortViewHoudler calls equals on it when the sort row is
     * bound. An empty string restores the layout's label.
     */
    public void setStore_name(String name){
        store_name=name;
        notifyDataSetChanged();

    }
    public void setCountry_name(String name){
        country_name=name;
        notifyDataSetChanged();
    }
    /**
     * Every tag is kept, but QuixViewHoudler shows only the first twelve.
     */
    public void setTags(List<String> tags){
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }
    /**
     * The adviser count sets the row count: four advisers give seven rows, with advisers at
     * positions 3 to 6.
     */
    public void setAdvisers(List<Adviser_Entity> ad){
        advisers.clear();
        advisers.addAll(ad);
        notifyDataSetChanged();
    }
    /**
     * Each of the four view types inflates its own layout. Passing parent with attachToRoot false
     * gives the row the parent's layout params while leaving attachment to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case BANER_TYPE: //Banner栏
                holder = new ConsultHallBanner(LayoutInflater.from(parent.getContext()).inflate(R.layout.consulthallbanner, parent, false));
                break;

            case ADVISER_TYPE: //顾问

                holder = new AdviseViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adviseviewhoudler, parent, false));
                break;

            case SORT_TYPE: //分类栏
                holder = new SortViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.sortviewhoudler, parent, false));
                break;
            case QUIX_TYPE: //快问栏
                holder = new QuixViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.quix_viewhoudler, parent, false));
                break;
            default:
                holder=null;
        }
        return holder;
    }

    /**
     * Chooses the holder by position with the same mapping as getItemViewType, then casts. Adviser
     * rows read advisers at position minus 3, so position 3 shows the first adviser and position 7
     * the fifth.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ConsultHallBanner consultHallBanner = (ConsultHallBanner) holder;
            consultHallBanner.showConsultHallBanner(banneradsList);
        } else if(position==1){
            QuixViewHoudler quixViewHoudler=(QuixViewHoudler)holder;
            quixViewHoudler.showQuixViewHoudler(tags);
        }else if (position == 2) {
            SortViewHoudler sortViewHoudler = (SortViewHoudler) holder;
            sortViewHoudler.showSortViewHoudler();
        } else {
            AdviseViewHoudler adviseViewHoudler = (AdviseViewHoudler) holder;
            adviseViewHoudler.showAdviseViewHoudler(advisers.get(position-3));
        }
    }

    @Override
    public int getItemCount() {
        // The three header rows are always counted, so an empty adviser list still yields 3 rows.
        return advisers.size() + 3;
    }

    /**
     * Positions 0, 1 and 2 have fixed types; every position from 3 on is an adviser card.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = BANER_TYPE;
        } else if(position==1) {
            type=QUIX_TYPE;
        }else if (position == 2) {
            type = SORT_TYPE;
        } else {
            type = ADVISER_TYPE;
        }
        return type;
    }

    /**
     * banner布局的Holder
     */
    public class ConsultHallBanner extends RecyclerView.ViewHolder {
        @Bind(R.id.title_view_pager)
        AbInnerViewPager titleViewPager;
        @Bind(R.id.title_adapter_radiogroup)
        RadioGroup titleAdapterRadiogroup;
        /**
         * listview and listaddtewo run in parallel, with one inflated page per entry of the padded
         * ad list; both are cleared and refilled on every bind.
         */
        private consult_Pageradapter consult_pageradapter;
        private List<View> listview = new ArrayList<>();
        private List<ImageView> radioButtonList;
        private List<AdsEntity> listaddtewo = new ArrayList<>();
        /**
         * Both listeners are kept so that a rebind can remove the previous ones before adding new
         * ones; otherwise each notifyDataSetChanged would stack another listener on the pager.
         */
        private ViewPager.OnPageChangeListener cycleListener;
        private ViewPager.OnPageChangeListener indicatorListener;


        public ConsultHallBanner(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the ads in a pager that wraps around. The padded list gets a copy of the last ad
         * in front and a copy of the first ad at the end. The pager starts on the first real ad,
         * and CycleScrollOnPageChangeListener jumps across the copies. The pager height is 0.4 of
         * the screen width, e.g. 432 px on a 1080 px screen.
         */
        public void showConsultHallBanner(List<AdsEntity> adsList) {
            titleViewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(0.4F*(ScreenUtil.getScreenWidthPix(context)))));
            listaddtewo.clear();
            listview.clear();
            // For ads [A, B, C] this builds [C, A, B, C, A]: i = 0 adds C and A, i = 1 adds B, and
            // the last index adds C and A. Two ads [A, B] give [B, A, B, A]; an empty list leaves
            // nothing.
            for (int i = 0; i < adsList.size(); i++) {
                if (adsList.size() != 1) {
                    if (i == 0) {
                        listaddtewo.add(adsList.get(adsList.size() - 1));
                        listaddtewo.add(adsList.get(i));
                        continue;
                    } else if (i == adsList.size() - 1) {
                        listaddtewo.add(adsList.get(i));
                        listaddtewo.add(adsList.get(0));
                    } else {
                        listaddtewo.add(adsList.get(i));
                    }
                } else if (i == 0) {
                    listaddtewo.add(adsList.get(adsList.size() - 1));
                    listaddtewo.add(adsList.get(i));
                    listaddtewo.add(adsList.get(i));
                    continue;
                }
            }
            titleViewPager.setOffscreenPageLimit(3);
            // Old dots are removed first because this runs on every rebind; otherwise the dots
            // would pile up.
            titleAdapterRadiogroup.removeAllViews();
            radioButtonList = new ArrayList<>();
            // There is one dot per padded page, wrap copies included, so dot index i matches pager
            // position i. The first and last dots are INVISIBLE, which keeps their space in the
            // row while hiding them.
            for (int i = 0; i < listaddtewo.size(); i++) {
                ImageView tempButton = new ImageView(context);
                if (i == 0 || i == listaddtewo.size() - 1) {
                    tempButton.setImageResource(R.drawable.other_check_image);
                    RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(70, 27);
                    params_rb.setMargins(4, 0, 0, 0);
                    tempButton.setLayoutParams(params_rb);
                    tempButton.setVisibility(View.INVISIBLE);
                } else {
                    tempButton.setImageResource(R.drawable.other_check_image);
                    RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                    params_rb.setMargins(4, 0, 0, 0);
                    tempButton.setLayoutParams(params_rb);
                }
                tempButton.setPadding(12, 0, 0, 0);
                tempButton.setClickable(true);
                radioButtonList.add(tempButton);
                titleAdapterRadiogroup.addView(tempButton);
            }
            // The pages must exist before the pager adapter is created, because the adapter is
            // handed listview.
            createPageItems(context);
            titleViewPager.removeOnPageChangeListener(cycleListener);
            cycleListener = new CycleScrollOnPageChangeListener();
            titleViewPager.addOnPageChangeListener(cycleListener);
            consult_pageradapter = new consult_Pageradapter(listview, listaddtewo, context);
            titleViewPager.setAdapter(consult_pageradapter);
            // Index 1 is the first real ad, skipping the leading copy; false switches without
            // animation.
            titleViewPager.setCurrentItem(1, false);
            titleViewPager.removeOnPageChangeListener(indicatorListener);
            indicatorListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // position is an index into the padded list, the same indexing as radioButtonList.
                // The selected dot is drawn at half alpha and every other dot at full alpha, all
                // at 27 by 27.
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < radioButtonList.size(); i++) {
                        if (position == i) {
                            radioButtonList.get(i).setImageResource(R.drawable.other_check_image);
                            RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                            params_rb.setMargins(4, 0, 0, 0);
                            radioButtonList.get(i).setAlpha((float) 0.5);
                            radioButtonList.get(i).setLayoutParams(params_rb);
                        } else {
                            RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                            params_rb.setMargins(4, 0, 0, 0);
                            radioButtonList.get(i).setAlpha(1);
                            radioButtonList.get(i).setImageResource(R.drawable.other_check_image);
                            radioButtonList.get(i).setLayoutParams(params_rb);
                        }
                        radioButtonList.get(i).setPadding(12, 0, 0, 0);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            titleViewPager.addOnPageChangeListener(indicatorListener);
        }

        /**
         * 创建viewpager的page Item
         */
        private void createPageItems(Context mContext) {
            // Appends one page per padded ad to listview, which showConsultHallBanner has just
            // cleared. Pages are inflated without a parent, so each gets explicit params of the
            // screen width by 5/9 of it, e.g. 1080 by 600.
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (int i = 0; i < listaddtewo.size(); i++) {
                View view = inflater.inflate(R.layout.consult_title_viewhoudler, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidthPix(mContext), ScreenUtil.getScreenWidthPix(mContext) * 5 / 9));
                listview.add(view);
            }
        }

        /**
         * Once a scroll settles (offset 0) on a wrap copy, jumps without animation to the real
         * page that shows the same ad. With [C, A, B, C, A], size 5, settling on 0 jumps to 3, the
         * real C, and settling on 4 jumps to 1, the real A.
         */
        class CycleScrollOnPageChangeListener implements ViewPager.OnPageChangeListener {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (offset == 0) {
                    if (position == 0) {
                        titleViewPager.setCurrentItem(listview.size() - 2, false);
                    } else if (position == listview.size() - 1) {
                        titleViewPager.setCurrentItem(1, false);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }


    }

    /**
     * 快问快答的Holder
     */
    public class QuixViewHoudler extends RecyclerView.ViewHolder {
        @Bind(R.id.quix_head_IV)
        CircleImageView quixHeadIV;
        @Bind(R.id.quix_class1)
        TextView quixClass1;
        @Bind(R.id.quix_class2)
        TextView quixClass2;
        @Bind(R.id.quix_class3)
        TextView quixClass3;
        @Bind(R.id.quix_class4)
        TextView quixClass4;
        @Bind(R.id.quix_class5)
        TextView quixClass5;
        @Bind(R.id.quix_class6)
        TextView quixClass6;
        @Bind(R.id.quix_class7)
        TextView quixClass7;
        @Bind(R.id.quix_class8)
        TextView quixClass8;
        @Bind(R.id.quix_class9)
        TextView quixClass9;
        @Bind(R.id.quix_class10)
        TextView quixClass10;
        @Bind(R.id.quix_class11)
        TextView quixClass11;
        @Bind(R.id.quix_class12)
        TextView quixClass12;
        @Bind(R.id.advise_more_image)
        ImageView adviseMoreImage;
        @Bind(R.id.advise_more_relative)
        RelativeLayout adviseMoreRelative;
        /**
         * Rebuilt on every show from the twelve bound views, in order, so index i pairs with
         * tags[i].
         */
        private List<TextView> textViewList;
        @Bind(R.id.quix_linearLayout)
        LinearLayout quix_linearLayout;

        public QuixViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills tag slots i = 0..11 from tags[i] for as long as tags lasts. With five tags,
         * quixClass1 to quixClass5 get text and click handlers, and the other seven keep whatever
         * text and listener they already had.
         */
        public void showQuixViewHoudler(final List<String> tags) {
            textViewList = new ArrayList<>();
            textViewList.add(quixClass1);
            textViewList.add(quixClass2);
            textViewList.add(quixClass3);
            textViewList.add(quixClass4);
            textViewList.add(quixClass5);
            textViewList.add(quixClass6);
            textViewList.add(quixClass7);
            textViewList.add(quixClass8);
            textViewList.add(quixClass9);
            textViewList.add(quixClass10);
            textViewList.add(quixClass11);
            textViewList.add(quixClass12);
            for(int i=0;i<textViewList.size();i++){
               if(tags.size()>i){
                   textViewList.get(i).setText(tags.get(i));
                   // The final copy of i lets the listener read tags at click time. tags is the
                   // adapter's own list, so a click after a later setTags sends the tag now at
                   // that index.
                   final  int id=i;
                   textViewList.get(i).setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           Intent intent=new Intent(context, QuestionListActivity.class);
                           intent.putExtra("tag",""+tags.get(id));
                           context.startActivity(intent);
                       }
                   });
               }
            }
            // The whole quix_linearLayout opens QuizActivity with no extras.
            quix_linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Intent intent=new Intent(context, QuizActivity.class);
                    context.startActivity(intent);
                }
            });
            adviseMoreRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The more section is hidden on every show, and its click listener does nothing.
            adviseMoreRelative.setVisibility(View.GONE);
        }
    }

    /**
     * 分类排序的Holder
     */
    public class SortViewHoudler extends RecyclerView.ViewHolder {
        @Bind(R.id.labguage_TV)
        TextView labguageTV;
        @Bind(R.id.language_layout)
        LinearLayout languageLayout;
        @Bind(R.id.sort_TV)
        TextView sortTV;
        @Bind(R.id.sort_layout)
        LinearLayout sortLayout;
        @Bind(R.id.screen_TV)
        TextView screenTV;
        @Bind(R.id.screen_layout)
        LinearLayout screenLayout;
        @Bind(R.id.sort_linearlayout)
        LinearLayout sort_linearlayout;
        private Drawable getDrawable;
        private Drawable screenDrawable;
        /**
         * 按下去标志
         */
        private Drawable drawable;
        private Drawable screenDrawablepress;


        public SortViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebuilds the bar on each bind: it reloads the four drawables, resets all three label
         * colours to #323232 and applies the stored names. An orange highlight from an earlier
         * click is therefore lost whenever the adapter refreshes.
         */
        public void showSortViewHoudler() {
            drawable = context.getResources().getDrawable(R.drawable.change_press);
            /// 这一步必须要做,否则不会显示.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            getDrawable = context.getResources().getDrawable(R.drawable.change_normal);
            /// 这一步必须要做,否则不会显示.
            if (getDrawable != null) {
                getDrawable.setBounds(0, 0, getDrawable.getMinimumWidth(), getDrawable.getMinimumHeight());
            }
            screenDrawable = context.getResources().getDrawable(R.drawable.sort_image);
            if (screenDrawable != null) {
                screenDrawable.setBounds(0, 0, screenDrawable.getMinimumWidth(), screenDrawable.getMinimumHeight());
            }
            screenDrawablepress = context.getResources().getDrawable(R.drawable.sort_press_image);
            if (screenDrawablepress != null) {
                screenDrawablepress.setBounds(0, 0, screenDrawablepress.getMinimumWidth(), screenDrawablepress.getMinimumHeight());
            }
            // setCompoundDrawables draws a drawable with the bounds it already has, which is why
            // setBounds is called on each one above. The language and sort labels share the same
            // change_normal drawable.
            labguageTV.setCompoundDrawables(null, null, getDrawable, null);
            labguageTV.setCompoundDrawablePadding(16);
            sortTV.setCompoundDrawables(null, null, getDrawable, null);
            sortTV.setCompoundDrawablePadding(16);
            screenTV.setCompoundDrawables(null, null, screenDrawable, null);
            screenTV.setCompoundDrawablePadding(16);
            labguageTV.setTextColor(Color.parseColor("#323232"));
            sortTV.setTextColor(Color.parseColor("#323232"));
            screenTV.setTextColor(Color.parseColor("#323232"));
            // Empty means no selection, so the label from the layout stays.
            if(!country_name.equals("")){
                labguageTV.setText(country_name);
            }
            if(!store_name.equals("")){
                sortTV.setText(store_name);
            }
            // Each area reports its code through changeState: 1 for language, 2 for sort, 3 for
            // screen. The language click leaves all three labels dark, while sort and screen each
            // turn their own label #ffa500.
            languageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeState.change(1);
                    labguageTV.setTextColor(Color.parseColor("#323232"));
                    sortTV.setTextColor(Color.parseColor("#323232"));
                    screenTV.setTextColor(Color.parseColor("#323232"));
                }
            });
            sortLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeState.change(2);
                    labguageTV.setTextColor(Color.parseColor("#323232"));
                    sortTV.setTextColor(Color.parseColor("#ffa500"));
                    screenTV.setTextColor(Color.parseColor("#323232"));
                }
            });
            screenLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeState.change(3);
                    labguageTV.setTextColor(Color.parseColor("#323232"));
                    sortTV.setTextColor(Color.parseColor("#323232"));
                    screenTV.setTextColor(Color.parseColor("#ffa500"));
                }
            });
        }
    }

    /**
     * 顾问V层的Holder
     */
    public class AdviseViewHoudler extends RecyclerView.ViewHolder {
        @Bind(R.id.advise_houdler_IV)
        CircleImageView adviseHoudlerIV;
        @Bind(R.id.adviser_name_TV)
        TextView adviser_name_TV;
        @Bind(R.id.advise_rating_image1)
        ImageView adviseRatingImage1;
        @Bind(R.id.advise_rating_image2)
        ImageView adviseRatingImage2;
        @Bind(R.id.advise_rating_image3)
        ImageView adviseRatingImage3;
        @Bind(R.id.advise_rating_image4)
        ImageView adviseRatingImage4;
        @Bind(R.id.advise_rating_image5)
        ImageView adviseRatingImage5;
        @Bind(R.id.advise_consult_TV)
        TextView adviseConsultTV;
        @Bind(R.id.cn_TV)
        ImageView cnTV;
        @Bind(R.id.state_Image)
        ImageView stateImage;
        @Bind(R.id.promise_TV)
        TextView promise_TV;
        @Bind(R.id.fuwu_name_TV)
        TextView fuwuNameTV;
        @Bind(R.id.fuwu_TV)
        TextView fuwuTV;
        @Bind(R.id.BZ_name_TV)
        TextView BZNameTV;
        @Bind(R.id.BZ_TV)
        TextView BZTV;
        @Bind(R.id.SC_name_TV)
        TextView SCNameTV;
        @Bind(R.id.SC_TV)
        TextView SCTV;
        @Bind(R.id.years_num_TV)
        TextView yearsNumTV;
        @Bind(R.id.person_num_TV)
        TextView personNumTV;
        @Bind(R.id.adviser_rela)
        LinearLayout adviserRela;
        @Bind(R.id.person_head_image)
        LinearLayout personHeadImage;
        @Bind(R.id.adviser_linear)
        LinearLayout adviser_linear;
        @Bind(R.id.adversimage)
        ImageView adversimage;

        /**
         * Rebuilt on each show in order 1 to 5, so index i is star i + 1.
         */
        private List<ImageView> imageViews;

        public AdviseViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the card from one adviser each time the row is bound. Dynamically added child
         * views are cleared first, because holders are reused.
         */
        void showAdviseViewHoudler(final Adviser_Entity adviser) {
            // Gives adversimage full width, zero height and 16 px margins on each side.
            LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            la.setMargins(16, 16, 16, 16);
            adversimage.setLayoutParams(la);
            // The avatar falls back to user_center_head if loading fails; the country logo has no
            // fallback image.
            Glide.with(context).load(adviser.getAvatar_url()).error(R.drawable.user_center_head).into(adviseHoudlerIV);
            Glide.with(context).load(adviser.getCountry_logo()).into(stateImage);
            promise_TV.setText(""+adviser.getAssurance());
            fuwuTV.setText(":  " + adviser.getOrg_name());
            // For support 5000 the text is ":  ¥5000". The span 0–1 colours the colon dark, and
            // the span from 2 to the end colours the second space, the ¥ and the amount red.
            String commentstring = ":  ¥" + adviser.getQfd_support();
            SpannableString ss = new SpannableString(commentstring);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#323232"));
            ss.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            colorSpan = new ForegroundColorSpan(Color.parseColor("#fa202b"));
            ss.setSpan(colorSpan, 2, commentstring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            BZTV.setMovementMethod(LinkMovementMethod.getInstance());
            BZTV.setText(ss);
            String good_at_majors = "";
            // Joins the majors with 、 between items and none after the last. [A, B, C] gives
            // "A、B、C", and an empty list gives an empty string.
            for (int i = 0; i < adviser.getGood_at_majors().size(); i++) {
                if (i != adviser.getGood_at_majors().size() - 1) {
                    good_at_majors = good_at_majors + adviser.getGood_at_majors().get(i) + "、";
                } else {
                    good_at_majors = good_at_majors + adviser.getGood_at_majors().get(i);
                }
            }
            SCTV.setText(":  " + good_at_majors);
            yearsNumTV.setText("从业" + adviser.getPeriod() + "年");
            personNumTV.setText("服务" + adviser.getService_count() + "人");
            adviser_name_TV.setText("" + adviser.getTrue_name());
            imageViews = new ArrayList<>();
            imageViews.add(adviseRatingImage1);
            imageViews.add(adviseRatingImage2);
            imageViews.add(adviseRatingImage3);
            imageViews.add(adviseRatingImage4);
            imageViews.add(adviseRatingImage5);
            // Star i is lit when score - 1 >= i, so the first score stars are lit. Score 3 lights
            // three and greys two, score 0 greys all five, and anything above 5 lights all five.
            for (int i = 0; i < imageViews.size(); i++) {
                if (adviser.getScore() - 1 >= i) {
                    imageViews.get(i).setImageResource(R.drawable.rating_image);
                } else {
                    imageViews.get(i).setImageResource(R.drawable.rating_gray_image);
                }
            }
            // Each avatar is 40/720 of the screen width in integer math, e.g. 60 px on a 1080 px
            // screen.
            LinearLayout.LayoutParams imagela = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) * 40 / 720, ScreenUtil.getScreenWidthPix(context) * 40 / 720);
            imagela.setMargins(5, 0, 0, 0);
            int length = 0;
            // At most five consulting avatars are shown.
            if (adviser.getConsul_avatars().size() > 5) {
                length = 5;
            } else {
                length = adviser.getConsul_avatars().size();
            }
            // Clearing first keeps avatars from a previously bound adviser out of this row; the
            // count label is then added after the avatars.
            personHeadImage.removeAllViews();
            for (int i = 0; i < length; i++) {
                CircleImageView imageView = new CircleImageView(context);
                Glide.with(context).load(adviser.getConsul_avatars().get(i)).error(R.drawable.user_center_head).into(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(imagela);
                personHeadImage.addView(imageView);
            }
            TextView textView = new TextView(context);
            textView.setText(adviser.getConsultation_count() + "人咨询");
            textView.setTextColor(Color.parseColor("#969fbb"));
            textView.setTextSize(13);
            textView.setPadding(16, 0, 0, 0);
            personHeadImage.addView(textView);
            // A tap anywhere on the card opens AdviserDetailActivity with the adviser under the
            // extra key "adviser".
            adviser_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转 顾问详情的 Activity
                    Intent intent=new Intent(context, AdviserDetailActivity.class);
                    intent.putExtra("adviser",adviser);
                    context.startActivity(intent);
                }
            });
            adviseConsultTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   if(Login.checkLogin(context)) {
                       Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon()
                               .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                                       //设置私聊会话，第二个参数赋值对方 Id。
                               .appendQueryParameter("targetId", "" + adviser.getId())
                                       //设置私聊会话标题，第二个参数赋值对方别名。
                               .appendQueryParameter("title", adviser.getTrue_name()).build();
                       Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                       Bundle bundle = new Bundle();
                       bundle.putSerializable("adviser", adviser);
                       intent.putExtras(bundle);
                       // The adviser is stored in table_local before the chat screen starts.
                       addlistadviser(adviser);
                       context.startActivity(intent);
                   }
                }
            });
        }
    }
    /**
     * Copies id, avatar, organisation, period, name and assurance into a new AdviserBean, turning
     * id and period into strings, and adds it to the shared table_local. The adviserBean field is
     * overwritten on each call and holds only the latest one.
     */
    void addlistadviser(Adviser_Entity adviser){
        adviserBean=new AdviserBean();
        adviserBean.setId(""+adviser.getId());
        adviserBean.setLogo(adviser.getAvatar_url());
        adviserBean.setOrg(adviser.getOrg_name());
        adviserBean.setPeriod(""+adviser.getPeriod());
        adviserBean.setName(adviser.getTrue_name());
        adviserBean.setAssurance(adviser.getAssurance());
        table_local.addAdviser(adviserBean);
    }


    /**
     * Implemented by the adapter's owner to react to the sort bar; the value is 1 for the language
     * area, 2 for sort and 3 for screen.
     */
    public interface ChangeState {
        void change(int state);
    }
}
