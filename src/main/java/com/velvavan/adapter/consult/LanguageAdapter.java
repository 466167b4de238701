/*
 * Drives a RecyclerView list with two fixed header rows: position 0 is a looping image banner,
 * position 1 a sort and filter bar, and each later position shows one adviser from the advisers
 * list at index position minus 2. Setters replace the backing lists or label texts and call
 * notifyDataSetChanged, so every row rebinds from this shared adapter state. The banner pads its
 * ads with wrap-around copies so the pager can loop, the sort bar reports taps to the changeState
 * callback, and an adviser row opens a detail screen or, after a login check, a private chat,
 * saving the adviser to a local table first.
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

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; both
     * methods must keep the same mapping.
     */
    private final int BANER_TYPE = 0;
    private final int ADVISER_TYPE = 1;
    private final int SORT_TYPE = 2;
    /**
     * Static, so every adapter instance shares one table, opened with the application object
     * rather than the per-adapter context; addlistadviser writes advisers into it.
     */
    public static Table_Local table_local = new Table_Local(AppApplication.mAppApplication, "adviser");

    /**
     * Empty means no label was supplied: the sort bar then keeps whatever text its layout already
     * shows instead of overwriting it.
     */
    private String country_name = "";
    private String store_name = "";
    private List<AdsEntity> banneradsList;
    /**
     * Typed by the ChangeState of ServerStudyAbroadAdapter, not the nested interface below; the
     * sort bar calls change with 1, 2 or 3 on it without a null check.
     */
    private ServerStudyAbroadAdapter.ChangeState changeState;
    private AdviserBean adviserBean;

    /**
     * Copies the given ads into the adapter's own list instead of keeping the caller's list, then
     * rebinds all rows, so the banner rebuilds its pages and dots from scratch.
     */
    public void setAdsList(List<AdsEntity> adsList) {
        this.banneradsList.clear();
        this.banneradsList.addAll(adsList);
        notifyDataSetChanged();
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
        notifyDataSetChanged();
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
        notifyDataSetChanged();
    }

    private Context context;
    private ArrayList<Adviser_Entity> advisers;

    /**
     * Both lists start empty, so before any setter runs the list has exactly the two header rows
     * and the banner binds with no pages.
     */
    public LanguageAdapter(Context context, ServerStudyAbroadAdapter.ChangeState changeState) {
        this.context = context;
        banneradsList = new ArrayList<>();
        this.changeState = changeState;
        this.advisers = new ArrayList<>();
    }

    public void setAdvisers(List<Adviser_Entity> advisers) {
        this.advisers.clear();
        this.advisers.addAll(advisers);
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout for the type from getItemViewType without attaching it to parent, as
     * RecyclerView expects; a type outside the three constants would return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case BANER_TYPE:
                holder = new ConsultHallBanner(LayoutInflater.from(parent.getContext()).inflate(R.layout.consulthallbanner, parent, false));
                break;
            case ADVISER_TYPE:
                holder = new AdviseViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adviseviewhoudler, parent, false));
                break;
            case SORT_TYPE:
                holder = new SortViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.sortviewhoudler, parent, false));
                break;
        }
        return holder;
    }


    /**
     * Branches on position the same way getItemViewType does, so each cast matches the holder
     * created for that type; changing one mapping without the other causes a ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ConsultHallBanner consultHallBanner = (ConsultHallBanner) holder;
            consultHallBanner.showConsultHallBanner(banneradsList);
        } else if (position == 1) {
            SortViewHoudler sortViewHoudler = (SortViewHoudler) holder;
            sortViewHoudler.showSortViewHoudler();
        } else {
            AdviseViewHoudler adviseViewHoudler = (AdviseViewHoudler) holder;

            // Adviser rows start at position 2, so position 2 shows advisers[0] and position 5
            // shows advisers[3].
            adviseViewHoudler.showAdviseViewHoudler(advisers.get(position - 2));
        }
    }

    /**
     * Two fixed header rows plus one per adviser: 4 advisers give 6 rows.
     */
    @Override
    public int getItemCount() {
        return advisers.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        if (position == 0) {
            itemViewType = BANER_TYPE;
        } else if (position == 1) {
            itemViewType = SORT_TYPE;
        } else {
            itemViewType = ADVISER_TYPE;
        }
        return itemViewType;
    }

    public interface ChangeState {
        void change(int num);
    }

    /**
     * Holder for position 0. Its fields keep state across rebinds: the padded ad list, the page
     * views, the dots and both pager listeners, so the next bind can detach them.
     */
    public class ConsultHallBanner extends RecyclerView.ViewHolder {
        @Bind(R.id.title_view_pager)
        AbInnerViewPager titleViewPager;
        @Bind(R.id.title_adapter_radiogroup)
        RadioGroup titleAdapterRadiogroup;

        public ConsultHallBanner(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Padded copy of the ads: n > 1 ads give n + 2 entries, one ad gives three copies of it,
         * no ads give none; listview gets one page per entry.
         */
        private List<AdsEntity> listaddtewo = new ArrayList<AdsEntity>();
        private List<View> listview = new ArrayList<View>();
        private List<ImageView> radioButtonList;
        private consult_Pageradapter consult_pageradapter;
        private ViewPager.OnPageChangeListener cycleListener;
        private ViewPager.OnPageChangeListener dotListener;

        /**
         * Rebuilds the whole banner on each bind in a fixed order: pager size, padding, dots,
         * pages, then adapter and listeners, because createPageItems and the loop listener read
         * the padded list and the page count.
         */
        public void showConsultHallBanner(final List<AdsEntity> adsList) {
            // Pager height is 40% of the screen width, e.g. 432 px on a 1080 px wide screen; the
            // cast truncates any fraction.
            RelativeLayout.LayoutParams la = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.4F * ScreenUtil.getScreenWidthPix(context)));
            titleViewPager.setLayoutParams(la);
            // Both lists are cleared first because the holder is recycled and would otherwise keep
            // the previous bind's entries.
            listaddtewo.clear();
            listview.clear();
            // Pad with the last item in front and the first item at the end so the pager can loop
            for (int i = 0; i < adsList.size(); i++) {
                // Example with ads [A, B, C]: i = 0 adds C, A; i = 1 adds B; i = 2 adds C, A;
                // giving [C, A, B, C, A], where indexes 0 and 4 are the wrap-around copies.
                if (adsList.size() != 1) {
                    if (i == 0) {
                        listaddtewo.add(adsList.get(adsList.size() - 1));
                        listaddtewo.add(adsList.get(i));
                    } else if (i == adsList.size() - 1) {
                        listaddtewo.add(adsList.get(i));
                        listaddtewo.add(adsList.get(0));
                    } else {

                        listaddtewo.add(adsList.get(i));

                    }
                } else {
                    // With a single ad the loop runs once and yields [A, A, A], so there is still
                    // a real page at index 1 flanked by copies.
                    if (i == 0) {
                        listaddtewo.add(adsList.get(adsList.size() - 1));
                        listaddtewo.add(adsList.get(i));
                        listaddtewo.add(adsList.get(i));

                    }
                }
            }
            titleViewPager.setOffscreenPageLimit(3);
            titleAdapterRadiogroup.removeAllViews();
            radioButtonList = new ArrayList<>();
            for (int i = 0; i < listaddtewo.size(); i++) {//创建底部指示点
                ImageView tempButton = new ImageView(context);
                //设置按钮樣式
                if (i == 0 || i == listaddtewo.size() - 1) {
                    // The first and last dots belong to the wrap-around copies: they are invisible
                    // but still take their 70 by 27 slot in the group.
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

            // Creates one page view per padded entry; it must run after the padding loop and
            // before the pager adapter receives listview.
            createPageItems(context);

            // Detaches the listeners from the previous bind so repeated binds do not stack
            // duplicate handlers on the same pager.
            titleViewPager.removeOnPageChangeListener(cycleListener);
            titleViewPager.removeOnPageChangeListener(dotListener);
            // The loop listener is added before the adapter is set; the dot listener only after
            // the jump to item 1, so it reacts just to later selections.
            titleViewPager.addOnPageChangeListener(cycleListener = new CycleScrollOnPageChangeListener());
            consult_pageradapter = new consult_Pageradapter(listview, listaddtewo, context);
            titleViewPager.setAdapter(consult_pageradapter);
            titleViewPager.setCurrentItem(1, false);
            titleViewPager.addOnPageChangeListener(dotListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Dot i matches pager index i, edge dots included. Example with five padded
                    // pages: selecting index 2 sets dot 2 to half alpha and all others to full
                    // alpha, and every dot is resized to 27 by 27.
                    for (int i = 0; i < radioButtonList.size(); i++) {
                        if (position == i) {
                            radioButtonList.get(i).setImageResource(R.drawable.other_check_image);
                            RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                            params_rb.setMargins(4, 0, 0, 0);
                            radioButtonList.get(i).setAlpha((float) (0.5));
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
            });
        }

        /**
         * Inflates one page per padded entry, sized to the full screen width with height width * 5
         * / 9, e.g. 1080 by 600 px; these views go to the pager adapter along with the padded
         * list.
         */
        private void createPageItems(Context context) {
            LayoutInflater inflter = LayoutInflater.from(context);
            for (int i = 0; i < listaddtewo.size(); i++) {
                View view = inflter.inflate(R.layout.consult_title_viewhoudler, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidthPix(context), (ScreenUtil.getScreenWidthPix(context) * 5 / 9)));
                listview.add(view);
            }
        }

        /**
         * Makes the padded pager loop: once scrolling settles (offset 0) on a copy page it jumps,
         * without animation, to the real page showing the same ad.
         */
        class CycleScrollOnPageChangeListener implements ViewPager.OnPageChangeListener {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (offset == 0) {
                    if (position == 0) {
                        // Index 0 holds a copy of the last ad; with five pages this jumps to index
                        // 3, the real last ad.
                        titleViewPager.setCurrentItem(listview.size() - 2, false);
                    } else if (position == listview.size() - 1) {
                        // The last index holds a copy of the first ad, so it jumps to index 1.
                        // With one ad, [A, A, A], both edges lead back to index 1.
                        titleViewPager.setCurrentItem(1, false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        }

    }

    /**
     * Holder for position 1: three labelled buttons that report taps through changeState and color
     * the chosen label.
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
        private Drawable screenDrawablepress;
        private Drawable getDrawable;
        private Drawable drawable;
        private Drawable screenDrawable;

        public SortViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every rebind, so a highlight set by a tap is cleared and the click listeners are
         * replaced whenever any setter notifies the adapter.
         */
        public void showSortViewHoudler() {
            // Shrinks the language layout to 1 by 1 px with no weight, so it takes almost no room
            // in the bar although its listener is still attached.
            LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(1, 1, 0);
            languageLayout.setLayoutParams(la);
            // Bounds are set from each drawable's minimum size because setCompoundDrawables draws
            // with the drawable's existing bounds and does not measure it.
            drawable = context.getResources().getDrawable(
                    R.drawable.change_press);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            getDrawable = context.getResources().getDrawable(
                    R.drawable.change_normal);
            if (getDrawable != null) {
                getDrawable.setBounds(0, 0, getDrawable.getMinimumWidth(), getDrawable.getMinimumHeight());
            }
            screenDrawable = context.getResources().getDrawable(
                    R.drawable.sort_image);
            if (screenDrawable != null) {
                screenDrawable.setBounds(0, 0, screenDrawable.getMinimumWidth(), screenDrawable.getMinimumHeight());
            }
            screenDrawablepress = context.getResources().getDrawable(
                    R.drawable.sort_press_image);
            if (screenDrawablepress != null) {
                screenDrawablepress.setBounds(0, 0, screenDrawablepress.getMinimumWidth(), screenDrawablepress.getMinimumHeight());
            }
            labguageTV.setCompoundDrawables(null, null, getDrawable, null);
            labguageTV.setCompoundDrawablePadding(16);

            sortTV.setCompoundDrawables(null, null, getDrawable, null);
            sortTV.setCompoundDrawablePadding(16);
            screenTV.setCompoundDrawables(null, null, screenDrawable, null);
            screenTV.setCompoundDrawablePadding(16);

            sortTV.setTextColor(Color.parseColor("#323232"));
            screenTV.setTextColor(Color.parseColor("#323232"));
            if (!(country_name.equals(""))) {
                labguageTV.setText(country_name);
            }
            if (!(store_name.equals(""))) {
                sortTV.setText(store_name);
            }
            // Taps send 1 for language, 2 for sort, 3 for filter to changeState; only sort and
            // filter highlight their own label in orange, while a language tap turns all three
            // dark.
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
     * Maps an adviser into a new AdviserBean and saves it to the shared table; id and period
     * become strings through concatenation with an empty string.
     */
    void addlistadviser(Adviser_Entity entity) {
        adviserBean = new AdviserBean();
        adviserBean.setId("" + entity.getId());
        adviserBean.setLogo(entity.getAvatar_url());
        adviserBean.setOrg(entity.getOrg_name());
        adviserBean.setPeriod("" + entity.getPeriod());
        adviserBean.setName(entity.getTrue_name());
        adviserBean.setAssurance(entity.getAssurance());
        table_local.addAdviser(adviserBean);
    }

    /**
     * Holder for positions from 2 on, one adviser per row; its views are refilled on each bind
     * because holders are recycled.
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

        private List<ImageView> imageViews;

        public AdviseViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row from the entity, rebuilds the avatar strip, and replaces both click
         * listeners, which capture this entity so a recycled holder acts on the adviser it
         * currently shows.
         */
        void showAdviseViewHoudler(final Adviser_Entity entity) {
            // A zero height with 16 px margins collapses the adversimage view so only its margins
            // take space.
            LinearLayout.LayoutParams  la = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            la.setMargins(16,16,16,16);
            adversimage.setLayoutParams(la);
            // Glide loads the avatar asynchronously and falls back to the default head image if
            // loading fails.
            Glide.with(context).load(entity.getAvatar_url()).error(R.drawable.user_center_head).into(adviseHoudlerIV);
            Glide.with(context).load(entity.getCountry_logo()).into(stateImage);
            promise_TV.setText(entity.getAssurance() + "");
            fuwuTV.setText(":  " + entity.getOrg_name());
            // Example: support 500 gives ":  ¥500"; index 0, the colon, is dark, index 1 stays
            // unstyled, and indexes 2 to 6, " ¥500", are red.
            String commentstring = ":  ¥" + entity.getQfd_support();
            SpannableString ss = new SpannableString(commentstring);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#323232")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fa202b")), 2, commentstring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            BZTV.setMovementMethod(LinkMovementMethod.getInstance());
            BZTV.setText(ss);
            String good_at_majors = "";
            // Joins the exams with 、 between items and none after the last: [A, B, C] becomes
            // A、B、C, and an empty list gives an empty string.
            for (int i = 0; i < entity.getGood_at_exams().size(); i++) {
                if (i != entity.getGood_at_exams().size() - 1) {
                    good_at_majors += entity.getGood_at_exams().get(i) + "、";
                } else {
                    good_at_majors += entity.getGood_at_exams().get(i);
                }
            }
            SCNameTV.setText("擅长语言");
            SCTV.setText(":  " + good_at_majors);
            yearsNumTV.setText("从业" + entity.getPeriod() + "年");
            personNumTV.setText("服务" + entity.getService_count() + "人");
            adviser_name_TV.setText(entity.getTrue_name() + "");
            // Star i is lit when score > i, so a score of 3 lights the first three stars and grays
            // the other two; a score of 0 or less grays all five.
            imageViews = new ArrayList<>();
            imageViews.add(adviseRatingImage1);
            imageViews.add(adviseRatingImage2);
            imageViews.add(adviseRatingImage3);
            imageViews.add(adviseRatingImage4);
            imageViews.add(adviseRatingImage5);
            for (int i = 0; i < imageViews.size(); i++) {
                if (entity.getScore() > i) {
                    imageViews.get(i).setImageResource(R.drawable.rating_image);
                } else {
                    imageViews.get(i).setImageResource(R.drawable.rating_gray_image);
                }
            }
            // Avatar size scales with screen width against a 720 px base: 1080 * 40 / 720 = 60 px
            // square on a 1080 px screen. One params object is shared by every avatar.
            LinearLayout.LayoutParams imagela = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) * 40 / 720, ScreenUtil.getScreenWidthPix(context) * 40 / 720);
            imagela.setMargins(5, 0, 0, 0);
            int length = 0;
            if (entity.getConsul_avatars().size() > 5) {
                length = 5;
            } else {
                length = entity.getConsul_avatars().size();
            }
            // Clears the previous row's avatars and count label, since the holder is recycled and
            // this method appends views.
            personHeadImage.removeAllViews();
            for (int j = 0; j < length; j++) {
                CircleImageView imageView = new CircleImageView(context);
                Glide.with(context).load(entity.getConsul_avatars().get(j)).error(R.drawable.user_center_head).into(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(imagela);
                personHeadImage.addView(imageView);
            }
            TextView textView = new TextView(context);
            textView.setText(entity.getConsultation_count() + "人咨询");
            textView.setTextColor(Color.parseColor("#969fbb"));
            textView.setTextSize(13);
            textView.setPadding(16, 0, 0, 0);
            personHeadImage.addView(textView);
            adviser_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AdviserDetailActivity.class);
                    intent.putExtra("adviser", entity);
                    context.startActivity(intent);

                }
            });
            adviseConsultTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Login.checkLogin(context)) {
                        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon()
                                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                                .appendQueryParameter("targetId", entity.getId() + "").appendQueryParameter("title", entity.getTrue_name()).build();
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("adviser",entity);
                        intent.putExtras(bundle);
                        // The adviser is saved to the local table before the chat starts, so it
                        // stays stored even if starting the activity fails.
                        addlistadviser(entity);
                        context.startActivity(intent);
                    }
                }
            });

        }
    }
}
