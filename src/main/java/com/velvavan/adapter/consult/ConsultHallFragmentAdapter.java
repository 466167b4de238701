/*
 * Feeds a RecyclerView with a fixed-shape consult page: a looping advert banner at position 0,
 * service and language channel shortcuts at 1, up to twelve quick-question tags at 2, one card per
 * adviser from 3 on, and a load-more footer at the last position. Data arrives through the
 * setters, which either copy lists into adapter-owned collections or swap bean references, then
 * call notifyDataSetChanged so every row is rebound from the current state. getItemCount,
 * getItemViewType and onBindViewHolder all rely on the same position split. Each inner holder
 * fills its own layout and wires clicks that start activities through context. Opening a chat from
 * an adviser card also stores that adviser in the shared local table.
 */
package com.velvavan.adapter.consult;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.velvavan.activity.StudyAbroadProgramsActivity;
import com.velvavan.activity.consult.AdviserDetailActivity;
import com.velvavan.activity.consult.CommonWebActivity;
import com.velvavan.activity.consult.Language_Activity;
import com.velvavan.activity.consult.QuestionListActivity;
import com.velvavan.activity.consult.QuizActivity;
import com.velvavan.activity.consult.ServerStudyAbroadActivity;
import com.velvavan.adapter.consult_Pageradapter;
import com.velvavan.app.AppApplication;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.AdviserBean;
import com.velvavan.entity.Adviser_Entity;
import com.velvavan.entity.ConsultHallBean;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * With two advisers the item count is 6: 0 banner, 1 channels, 2 tags, 3 and 4 advisers, 5 footer.
 */
public class ConsultHallFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; both
     * places must use the same values.
     */
    private final int BANER_TYPE = 0;
    private final int SECOND_CLASS_TYPE = 1;
    private final int ADVISER_TYPE = 2;
    private final int QUIX_TYPE = 3;
    private final int LOAD_MORE_TYPE = 4;
    /**
     * Static, so every adapter instance shares one table. It is created when the class is first
     * initialized, using whatever AppApplication.mAppApplication holds at that moment.
     */
    public static Table_Local table_local = new Table_Local(AppApplication.mAppApplication, "adviser");
    private Context context;
    private int serverId=0;
    /**
     * setAdvisersBeen clears and refills this list, and its size alone drives getItemCount.
     */
    private List<Adviser_Entity> advisersBeen;
    private List<AdsEntity> banneradsList;
    /**
     * Only the first element is ever read, by the adviser cards that show an in-row advert.
     */
    private List<AdsEntity> adsiamge_nottom;
    /**
     * Only the first twelve entries can appear, one per quick-question label.
     */
    private ArrayList<String> tags;
    /**
     * The three channel beans start as empty instances and are replaced by reference in
     * setProject_channel.
     */
    private ConsultHallBean.ResponseBean.ProjectChannelBean project_channel;
    private ConsultHallBean.ResponseBean.LanguageChannelBean language_channel;
    private ConsultHallBean.ResponseBean.ServiceChannelBean service_channel;
    /**
     * Starts as an empty entity so position 1 can bind before setImage is called. Its url decides
     * whether the channel block shows the advert.
     */
    private AdsEntity image;
    /**
     * Overwritten on every addlistadviser call; it holds the last adviser stored in the local
     * table.
     */
    private AdviserBean adviserBean;
    /**
     * The lists are created here once and afterwards only cleared and refilled, so the setters
     * copy into them instead of replacing them.
     */
    public ConsultHallFragmentAdapter(Context context) {
        this.context = context;
        banneradsList = new ArrayList<>();
        advisersBeen = new ArrayList<>();
        tags = new ArrayList<>();
        project_channel = new ConsultHallBean.ResponseBean.ProjectChannelBean();
        language_channel = new ConsultHallBean.ResponseBean.LanguageChannelBean();
        service_channel = new ConsultHallBean.ResponseBean.ServiceChannelBean();
        adsiamge_nottom = new ArrayList<>();
        image=new AdsEntity();
    }

    /**
     * Copies the elements rather than keeping the caller's list, so later changes to that list do
     * not reach the adapter. A null argument makes addAll throw.
     */
    public void setAdsiamge_nottom(List<AdsEntity> adsiamge_nottom) {
        this.adsiamge_nottom.clear();
        this.adsiamge_nottom.addAll(adsiamge_nottom);
        notifyDataSetChanged();
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }
    public void setAdvisersBeen(List<Adviser_Entity> advisersBeen) {
        this.advisersBeen.clear();
        this.advisersBeen.addAll(advisersBeen);
        notifyDataSetChanged();
    }

    /**
     * Same clear-and-copy pattern. The banner holder pads this list with extra items before
     * building its pages.
     */
    public void setAdsList(List<AdsEntity> banneradsList) {
        this.banneradsList.clear();
        this.banneradsList.addAll(banneradsList);
        notifyDataSetChanged();
    }

    /**
     * Keeps the passed reference, unlike the list setters, so later changes made to that entity
     * show up on the next bind.
     */
    public void setImage(AdsEntity image) {
        this.image = image;
        notifyDataSetChanged();
    }
    /**
     * Swaps all three channel beans at once. The channel block's listeners keep the beans passed
     * at their bind, while the footer and the more-advisers area read service_channel when
     * clicked.
     */
    public void setProject_channel(ConsultHallBean.ResponseBean.ProjectChannelBean project_channel, ConsultHallBean.ResponseBean.LanguageChannelBean language_channel, ConsultHallBean.ResponseBean.ServiceChannelBean service_channel) {
        this.project_channel = project_channel;
        this.language_channel = language_channel;
        this.service_channel = service_channel;
        notifyDataSetChanged();
    }
    /**
     * Clear-and-copy into the same list object that position 2 hands to its holder.
     */
    public void setTags(List<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case BANER_TYPE:
                holder = new ConsultHallBanner(LayoutInflater.from(parent.getContext()).inflate(R.layout.consulthallbanner, parent, false));
                break;
            case SECOND_CLASS_TYPE:
                holder = new SecondClassViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.secondclassviewhoudler, parent, false));
                break;
            case ADVISER_TYPE:
                holder = new AdviseViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.adviseviewhoudler, parent, false));
                break;
            case QUIX_TYPE:
                holder = new QuixViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.quix_viewhoudler, parent, false));
                break;
            case LOAD_MORE_TYPE:
                holder = new LoadMoreViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.loadmore_viewhoudler, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ConsultHallBanner consultHallBanner = (ConsultHallBanner) holder;
            consultHallBanner.showConsultHallBanner(banneradsList);
        } else if (position == 1) {
            SecondClassViewHoudler secondClassViewHoudler = (SecondClassViewHoudler) holder;
            secondClassViewHoudler.showSecondClassViewHoudler(project_channel, language_channel, service_channel,image);
        } else if (position == 2) {
            QuixViewHoudler quixViewHoudler = (QuixViewHoudler) holder;
            quixViewHoudler.showQuixViewHoudler(tags);
        } else if (position == (getItemCount() - 1)) {
            LoadMoreViewHoudler loadMoreViewHoudler = (LoadMoreViewHoudler) holder;
            loadMoreViewHoudler.showLoadMoreViewHoudler();
        } else {
            AdviseViewHoudler adviseViewHoudler = (AdviseViewHoudler) holder;
            adviseViewHoudler.showAdviseViewHoudler(advisersBeen.get(position - 3), position-3);
        }
    }

    @Override
    public int getItemCount() {
        // The four fixed rows always exist, so an empty adviser list still yields banner,
        // channels, tags and footer.
        return advisersBeen.size() + 4;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0) {
            viewType = BANER_TYPE;
        } else if (position == 1) {
            viewType = SECOND_CLASS_TYPE;
        } else if (position == 2) {
            viewType = QUIX_TYPE;
        } else if (position == getItemCount() - 1) {
            viewType = LOAD_MORE_TYPE;
        } else {
            viewType = ADVISER_TYPE;
        }
        return viewType;
    }

    /**
     * Copies an adviser into an AdviserBean and adds it to the shared table. Numeric fields become
     * strings through concatenation, e.g. id 42 becomes "42" and period 5 becomes "5".
     */
    void addlistadviser(Adviser_Entity adviser) {
        adviserBean = new AdviserBean();
        adviserBean.setId(adviser.getId() + "");
        adviserBean.setLogo(adviser.getAvatar_url());
        adviserBean.setOrg(adviser.getOrg_name());
        adviserBean.setPeriod(adviser.getPeriod() + "");
        adviserBean.setName(adviser.getTrue_name());
        adviserBean.setAssurance(adviser.getAssurance());
        table_local.addAdviser(adviserBean);
    }

    //顶部banner
    public class ConsultHallBanner extends RecyclerView.ViewHolder {
        @Bind(R.id.title_view_pager)
        AbInnerViewPager titleViewPager;
        @Bind(R.id.title_adapter_radiogroup)
        RadioGroup titleAdapterRadiogroup;
        private consult_Pageradapter consult_pageradapter;
        /**
         * Ads after padding; each index is one pager page and one dot.
         */
        private List<AdsEntity> listaddtewo = new ArrayList<>();
        /**
         * One inflated page view per entry of listaddtewo, in the same order.
         */
        private List<View> listview = new ArrayList<>();
        private List<ImageView> radioButtonList;
        /**
         * Both listeners are kept as fields so the next showConsultHallBanner can remove them
         * before adding fresh ones.
         */
        private ViewPager.OnPageChangeListener cycleListener;
        private ViewPager.OnPageChangeListener dotListener;

        public ConsultHallBanner(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int w = ScreenUtil.getScreenWidthPix(context);
            // Height is 0.34666666 of the screen width, truncated: a 1080 px wide screen gives 374
            // px.
            int h = (int) (w * 0.34666666f);
            titleViewPager.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context), h));
            // ViewPager_rela is found directly rather than through ButterKnife, and is given the
            // same width and height as the pager.
            View rela = itemView.findViewById(R.id.ViewPager_rela);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h);
            rela.setLayoutParams(layoutParams);
        }

        public void showConsultHallBanner(List<AdsEntity> adsList) {
            // Each bind resets the pager to full width and a height of 0.4 of the screen width,
            // replacing the constructor's height: 1080 px gives 432 px.
            titleViewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidthPix(context) * 0.4f)));
            // Both lists are emptied first because the holder is reused whenever its row is
            // rebound.
            listaddtewo.clear();
            listview.clear();
            // Example: ads [A, B, C] become [C, A, B, C, A], and a single ad [A] becomes [A, A,
            // A]. An empty list leaves no pages and no dots.
            for (int i = 0; i < adsList.size(); i++) {
                //把集合中的首尾添加一个到另一头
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
                    if (i == 0) {
                        listaddtewo.add(adsList.get(adsList.size() - 1));
                        listaddtewo.add(adsList.get(i));
                        listaddtewo.add(adsList.get(i));
                    }
                }
            }
            // Keeps three pages on each side alive, so neighbouring pages are already built while
            // swiping.
            titleViewPager.setOffscreenPageLimit(3);
            // Removes the previous bind's dots so they do not accumulate.
            titleAdapterRadiogroup.removeAllViews();
            //在需要添加到指示标题集合前清空
            radioButtonList = new ArrayList<>();
            //循环创建底部点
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
                // Same padding and margin that onPageSelected reapplies, so the dots keep their
                // spacing when the selection changes.
                tempButton.setPadding(12, 0, 0, 0);
                tempButton.setClickable(true);
                radioButtonList.add(tempButton);
                titleAdapterRadiogroup.addView(tempButton);
            }
            // Must run before the adapter below is built, since consult_Pageradapter receives
            // listview.
            createPageItems(context);
            // Removes the previous bind's listeners; without this, each rebind would add another
            // pair to the same pager.
            titleViewPager.removeOnPageChangeListener(cycleListener);
            titleViewPager.removeOnPageChangeListener(dotListener);
            cycleListener = new CycleScrollOnPageChangeListener();
            titleViewPager.addOnPageChangeListener(cycleListener);
            consult_pageradapter = new consult_Pageradapter(listview, listaddtewo, context);
            titleViewPager.setAdapter(consult_pageradapter);
            // Position 1 is the first real ad, after the leading padding page; it is shown without
            // animation.
            titleViewPager.setCurrentItem(1, false);
            dotListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    //设置点的位置
                    for (int i = 0; i < radioButtonList.size(); i++) {
                        if (position == i) {
                            radioButtonList.get(i).setImageResource(R.drawable.other_check_image);
                            RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                            params_rb.setMargins(4, 0, 0, 0);
                            radioButtonList.get(i).setAlpha(0.5f);
                            radioButtonList.get(i).setLayoutParams(params_rb);
                        } else {
                            RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                            params_rb.setMargins(4, 0, 0, 0);
                            radioButtonList.get(i).setAlpha(1f);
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
            titleViewPager.addOnPageChangeListener(dotListener);
        }

        /**
         * Inflates one page view per padded ad with no parent, which is why the layout params are
         * set explicitly. Views are appended to listview, which the caller has already cleared.
         */
        private void createPageItems(Context context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < listaddtewo.size(); i++) {
                View view = inflater.inflate(R.layout.consult_title_viewhoudler, null);
                int w = ScreenUtil.getScreenWidthPix(context);
                int h = (int) (w * 0.34666666f);
                view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidthPix(context), h));
                listview.add(view);
            }
        }


        /**
         * Only onPageScrolled does anything; the other two callbacks are empty.
         */
        class CycleScrollOnPageChangeListener implements ViewPager.OnPageChangeListener {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Once a scroll settles (offset 0) on a padding page, the pager jumps without
                // animation to the real page holding the same ad. With [C, A, B, C, A] (size 5),
                // landing on 0 jumps to 3 and landing on 4 jumps to 1. With [A, A, A], both ends
                // jump to 1.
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

    //一级分类
    public class SecondClassViewHoudler extends RecyclerView.ViewHolder {
        @Bind(R.id.liuxue_Text)
        TextView liuxueText;
        @Bind(R.id.liuxue_Relative)
        RelativeLayout liuxueRelative;
        @Bind(R.id.state_TV1)
        TextView stateTV1;
        @Bind(R.id.state_TV2)
        TextView stateTV2;
        @Bind(R.id.state_TV3)
        TextView stateTV3;
        @Bind(R.id.state_TV4)
        TextView stateTV4;
        @Bind(R.id.language_Text)
        TextView languageText;
        @Bind(R.id.language_Relative)
        RelativeLayout languageRelative;
        @Bind(R.id.language_TV1)
        TextView languageTV1;
        @Bind(R.id.language_TV2)
        TextView languageTV2;
        @Bind(R.id.language_TV3)
        TextView languageTV3;
        @Bind(R.id.language_TV4)
        TextView languageTV4;
        @Bind(R.id.study_abroad_linear)
        LinearLayout studyAbroadLinear;
        @Bind(R.id.immigrant_linear)
        RelativeLayout immigrantLinear;
        @Bind(R.id.advertisement_image)
        ImageView advertisementImage;
        @Bind(R.id.advertisement_view)
        View advertisement_view;
        private List<TextView> serverlist;
        private List<TextView> languagelist;

        public SecondClassViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void showSecondClassViewHoudler(final ConsultHallBean.ResponseBean.ProjectChannelBean project_channel, final ConsultHallBean.ResponseBean.LanguageChannelBean language_channel, final ConsultHallBean.ResponseBean.ServiceChannelBean service_channel, final AdsEntity imageurl) {
            // The advert is hidden when its url is null or empty. Otherwise Glide loads the image
            // field, not the url, and a click opens the url.
            if (imageurl.getUrl()==null||imageurl.getUrl().equals("")){
                advertisementImage.setVisibility(View.GONE);
                advertisement_view.setVisibility(View.GONE);
            }else {
                Glide.with(context).load(imageurl.getImage()).into(advertisementImage);
                advertisementImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageurl.getImage()==null||imageurl.getUrl().equals("")){
                        }else {
                            // The web screen receives a new AdsEntity carrying only the url and
                            // title, under the "ads" key.
                            Intent intent=new Intent(context, CommonWebActivity.class);
                            AdsEntity adsEntity=new AdsEntity();
                            adsEntity.setUrl(imageurl.getUrl());
                            adsEntity.setTitle(imageurl.getTitle());
                            intent.putExtra("ads",adsEntity);
                            context.startActivity(intent);
                        }
                    }
                });
            }

            // The four service labels are filled by index from the sub-channels. With two
            // sub-channels, labels 1 and 2 get names and listeners, and labels 3 and 4 are left as
            // they were. Sub-channels past the fourth are not shown.
            serverlist = new ArrayList<>();
            serverlist.add(stateTV1);
            serverlist.add(stateTV2);
            serverlist.add(stateTV3);
            serverlist.add(stateTV4);
            // A null sub-channel list skips the labels entirely.
            if (service_channel.getSub_channels() != null) {

                for (int i = 0; i < serverlist.size(); i++) {
                    if (service_channel.getSub_channels().size() > i) {
                        // Copies the loop index into a final local so that each listener opens its
                        // own sub-channel.
                        final int intenti = i;
                        serverlist.get(i).setText("" + service_channel.getSub_channels().get(i).getName());
                        serverlist.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ServerStudyAbroadActivity.class);
                                // Ids travel as strings through concatenation: id 7 is sent as
                                // "7".
                                intent.putExtra("id", "" + service_channel.getSub_channels().get(intenti).getId());//二级分类的id
                                intent.putExtra("name", "" + service_channel.getSub_channels().get(intenti).getName());
                                context.startActivity(intent);
                            }
                        });
                    }
                }
            }

            languagelist = new ArrayList<>();
            languagelist.add(languageTV1);
            languagelist.add(languageTV2);
            languagelist.add(languageTV3);
            languagelist.add(languageTV4);
            if (language_channel.getSub_channels() != null) {
                // Same index mapping as the service labels, but these open Language_Activity.
                for (int i = 0; i < languagelist.size(); i++) {
                    if (language_channel.getSub_channels().size() > i) {
                        final int lannguage = i;
                        languagelist.get(i).setText("" + language_channel.getSub_channels().get(i).getName());
                        languagelist.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, Language_Activity.class);
                                intent.putExtra("id", "" + language_channel.getSub_channels().get(lannguage).getId());
                                intent.putExtra("name", language_channel.getSub_channels().get(lannguage).getName());
                                context.startActivity(intent);
                            }
                        });
                    }
                }
            }
            // The header opens the whole language channel: its id with an empty name. The
            // sub-channel labels, by contrast, pass a name.
            languageRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Language_Activity.class);
                    intent.putExtra("id", "" + language_channel.getId());
                    intent.putExtra("name", "");
                    context.startActivity(intent);
                }
            });

            // Same pattern for the service channel header, opening ServerStudyAbroadActivity.
            liuxueRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ServerStudyAbroadActivity.class);
                    intent.putExtra("id", "" + service_channel.getId());
                    intent.putExtra("name", "" + "");
                    context.startActivity(intent);
                }
            });
            // Opens the project channel through StudyAbroadProgramsActivity, also with an empty
            // name.
            studyAbroadLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StudyAbroadProgramsActivity.class);
                    intent.putExtra("id", "" + project_channel.getId());
                    intent.putExtra("name", "");
                    context.startActivity(intent);
                }
            });
        }
    }

    //服务顾问
    public class AdviseViewHoudler extends RecyclerView.ViewHolder {
        @Bind(R.id.advise_houdler_IV)
        CircleImageView adviseHoudlerIV;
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
        @Bind(R.id.promise_TV)
        TextView promise_TV;
        @Bind(R.id.adviser_name_TV)
        TextView adviser_name_TV;
        /**
         * Rebuilt on every bind to hold the five star images in order.
         */
        private List<ImageView> imageViews;
        @Bind(R.id.adversimage)
        ImageView adversimage;

        public AdviseViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is the adviser index, not the adapter position. The advert shows only for even
         * non-zero indexes (2, 4, 6, …) when at least one bottom ad exists, always using the first
         * ad. Every other case sets the slot's height to 0, so it collapses but keeps its 16 px
         * margins.
         */
        void showAdviseViewHoudler(final Adviser_Entity adviser,int position) {
            final LinearLayout.LayoutParams la;
            //判断是否为偶数
            if (position%2==0&&position!=0){
                int adver=position/2;
                //防取值超过索引值造成异常
                if (adsiamge_nottom.size()>0){
                    Glide.with(context).load(adsiamge_nottom.get(0).getImage()).error(R.drawable.user_center_head).into(adversimage);
                    // Height is screen width × 220 / 1134 with integer division: 1080 px gives 209
                    // px.
                    la = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidthPix(context) * 220 / 1134);
                    la.setMargins(16, 16, 16, 16);
                    adversimage.setLayoutParams(la);
                    adversimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The advert opens only when its image and url are both present and
                            // the url is not empty.
                            if (adsiamge_nottom.get(0).getImage()==null||adsiamge_nottom.get(0).getUrl()==null||adsiamge_nottom.get(0).getUrl().equals("")){
                            }else {
                                Intent intent=new Intent(context, CommonWebActivity.class);
                                AdsEntity  adsEntity=new AdsEntity();
                                adsEntity.setUrl(adsiamge_nottom.get(0).getUrl());
                                adsEntity.setTitle(adsiamge_nottom.get(0).getTitle());
                                intent.putExtra("ads",adsEntity);
                                context.startActivity(intent);
                            }
                        }
                    });
                }else {
                    la = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    la.setMargins(16, 16, 16, 16);
                    adversimage.setLayoutParams(la);
                }
            }else {
                la = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                la.setMargins(16, 16, 16, 16);
                adversimage.setLayoutParams(la);
            }
            // Glide loads into the recycled views on each bind, replacing the previous adviser's
            // images.
            Glide.with(context).load(adviser.getAvatar_url()).into(adviseHoudlerIV);
            Glide.with(context).load(adviser.getCountry_logo()).into(stateImage);
            promise_TV.setText(adviser.getAssurance() + "");
            fuwuTV.setText(":  " + adviser.getOrg_name());
            // With a support of 300 the text is ":  ¥300". Index 0 (the colon) gets #323232, index
            // 2 to the end (second space, ¥ and amount) gets #fa202b, and index 1 keeps the
            // default colour.
            String commentstring = ":  ¥" + adviser.getQfd_support();
            SpannableString ss = new SpannableString(commentstring);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#323232")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fa202b")), 2, commentstring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            BZTV.setMovementMethod(LinkMovementMethod.getInstance());
            BZTV.setText(ss);
            String good_at_majors = "";
            // Joins the majors with "、" between items: [A, B, C] gives "A、B、C", a single item
            // gives just that item, and an empty list leaves an empty string.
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
            adviser_name_TV.setText(adviser.getTrue_name() + "");
            imageViews = new ArrayList<>();
            imageViews.add(adviseRatingImage1);
            imageViews.add(adviseRatingImage2);
            imageViews.add(adviseRatingImage3);
            imageViews.add(adviseRatingImage4);
            imageViews.add(adviseRatingImage5);
            // Star i is lit when score - 1 >= i. A score of 3 lights stars 1–3 and grays 4–5, a
            // score of 0 or less grays all, and 5 or more lights all.
            for (int i = 0; i < imageViews.size(); i++) {
                if ((adviser.getScore() - 1) >= i) {
                    imageViews.get(i).setImageResource(R.drawable.rating_image);
                } else {
                    imageViews.get(i).setImageResource(R.drawable.rating_gray_image);
                }
            }
            //加载咨询头像
            LinearLayout.LayoutParams imagela = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context) * 40 / 720, ScreenUtil.getScreenWidthPix(context) * 40 / 720);
            imagela.setMargins(5, 0, 0, 0);
            int len;
            // At most five consultant avatars are shown, however many the adviser has.
            if (adviser.getConsul_avatars().size() > 5) {
                len = 5;
            } else {
                len = adviser.getConsul_avatars().size();
            }
            // Clears the previous bind's avatars and label before adding new ones, because the
            // container is reused.
            personHeadImage.removeAllViews();
            for (int i = 0; i < len; i++) {
                CircleImageView imageView = new CircleImageView(context);
                Glide.with(context).load(adviser.getConsul_avatars().get(i)).error(R.drawable.user_center_head).into(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(imagela);
                personHeadImage.addView(imageView);
            }
            // The consultation-count label is appended after the avatars, so it always sits at the
            // end of the row.
            TextView textView = new TextView(context);
            textView.setText(adviser.getConsultation_count() + "人咨询");
            textView.setTextColor(Color.parseColor("#969fbb"));
            textView.setTextSize(13);
            textView.setPadding(16, 0, 0, 0);
            personHeadImage.addView(textView);

            // The whole Adviser_Entity goes into the extra; it is Serializable, which the chat
            // bundle below also relies on.
            adviser_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AdviserDetailActivity.class);
                    intent.putExtra("adviser", adviser);
                    context.startActivity(intent);
                }
            });
            // The country flag opens the service channel filtered by this adviser's country id and
            // name.
            stateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ServerStudyAbroadActivity.class);
                    intent.putExtra("id", "" + service_channel.getId());
                    intent.putExtra("country_id", adviser.getCountry_id() + "");//国家的id
                    intent.putExtra("name", "" + adviser.getCountry_name());
                    context.startActivity(intent);
                }
            });
            //创建会话
            adviseConsultTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only logged-in users reach the chat; when Login.checkLogin returns false,
                    // this click does nothing further.
                    if(Login.checkLogin(context)) {
                        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon()
                                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName()
                                        .toLowerCase()).appendQueryParameter("targetId", adviser.getId() + "").appendQueryParameter("title", adviser.getTrue_name())
                                .build();
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The chat screen receives the adviser and type "2" in the bundle.
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("adviser",adviser);
                        bundle.putString("type","2");
                        intent.putExtras(bundle);
                        // The adviser is written to the local table before the chat screen starts.
                        addlistadviser(adviser);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    //加载更多
    public class LoadMoreViewHoudler extends RecyclerView.ViewHolder {
        /**
         * Found with findViewById instead of ButterKnife, so this holder has no binder.
         */
        private TextView loadmore_TV;

        public LoadMoreViewHoudler(View itemView) {
            super(itemView);
            loadmore_TV = (TextView) itemView.findViewById(R.id.loadmore_TV);
        }

        void showLoadMoreViewHoudler() {
            // setFlags replaces all of the paint's flags with just the underline flag; this runs
            // on every bind.
            loadmore_TV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            loadmore_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click does nothing while service_channel is null. The constructor sets it,
                    // so only a null passed to setProject_channel leads here.
                    if (service_channel != null) {
                        Intent intent = new Intent(context, ServerStudyAbroadActivity.class);
                        intent.putExtra("id", "" + service_channel.getId());
                        intent.putExtra("name", "");
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    //快速提问
    public class QuixViewHoudler extends RecyclerView.ViewHolder {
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
        @Bind(R.id.advise_more_relative)
        RelativeLayout adviseMoreRelative;
        @Bind(R.id.quix_linearLayout)
        LinearLayout quix_linearLayout;
        private List<TextView> textViewList;

        public QuixViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        //指定ViewHoudler显示数据的方法
        public void showQuixViewHoudler(final List<String> tags) {
            // The twelve labels are listed in order so tags map by index: tag 0 goes to
            // quixClass1, and tags past the twelfth are not shown.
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
            for (int i = 0; i < textViewList.size(); i++) {
                // Labels without a matching tag keep their previous text and listener.
                if (tags.size() > i) {
                    textViewList.get(i).setText(tags.get(i));
                    final String tag = tags.get(i);
                    textViewList.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, QuestionListActivity.class);
                            // The tag text is captured at bind time, because setTags clears and
                            // refills the adapter's list in place.
                            intent.putExtra("tag", "" + tag);
                            context.startActivity(intent);
                        }
                    });
                }
            }
            // The ask-question area requires login before QuizActivity opens.
            quix_linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Login.checkLogin(context)) {
                        Intent intent = new Intent(context, QuizActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
            // Like the footer, this opens the whole service channel and does nothing while
            // service_channel is null.
            adviseMoreRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (service_channel != null) {
                        Intent intent = new Intent(context, ServerStudyAbroadActivity.class);
                        intent.putExtra("id", "" + service_channel.getId());
                        intent.putExtra("name", "");
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
