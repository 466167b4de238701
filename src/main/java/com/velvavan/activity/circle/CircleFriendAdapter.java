/*
 * Adapts one mixed list of feed elements to a RecyclerView of circle posts. getItemViewType looks
 * at each element's runtime class (a List of ads, a center ad record, a school, a post bean or an
 * Integer marker) to pick a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the same element back and hands it to that holder. The constructor's type
 * value decides whether plain posts use the answer holder or the circle holder, and whether
 * recommendation rows are allowed. Taps inside posts return through the OnCircleItemClickListener
 * methods, most of them gated by Login.checkLogin and several forwarded to OnCallBack. The ad
 * header runs its own timed carousel, which starts and stops as the row attaches to and detaches
 * from the window.
 */
package com.velvavan.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.velvavan.activity.Login;
import com.velvavan.activity.MainActivity;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.activity.circle.Entity.CircleTabs;
import com.velvavan.activity.textpic.PublishedActivity;
import com.velvavan.adapter.GoodFriendRecycleAdapter;
import com.velvavan.adapter.consult_Pageradapter;
import com.velvavan.content.Content;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.ImagesBean;
import com.velvavan.entity.RecommendFriendsBean;
import com.velvavan.entity.SeekSearchModel;
import com.velvavan.fragment.circle_ben.CenterAdsRecordsBean;
import com.velvavan.popuwind.ShowImageDialog;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.Tools;
import com.velvavan.viewholder.BottomViewHolder;
import com.velvavan.viewholder.OnCircleItemClickListener;
import com.velvavan.viewholder.circle.AnswerItemViewHoldler;
import com.velvavan.viewholder.circle.CircleAdsViewHoldler;
import com.velvavan.viewholder.circle.CircleCenterAdsViewHoldler;
import com.velvavan.viewholder.circle.CircleItemViewHoldler;
import com.velvavan.viewholder.circle.CircleNotDataItemViewHoldler;
import com.velvavan.viewholder.circle.CircleSelectSchoolItemViewHoldler;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现圈适配器
 */

public class CircleFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnCircleItemClickListener {
    /**
     * Receives comment, share, popup share and school selection requests; it is set through
     * setOnCallBack and stays null until then.
     */
    private OnCallBack onCallBack;

    public static final int TYPE_BOTTOM = 3;
    /**
     * NOT_DATA, SCHOOL_CHOOSE and SUCCESS also serve as Integer markers: getItemViewType turns an
     * Integer with one of these values in feeds into the view type of the same number.
     */
    public static final int NOT_DATA = 8;
    public static final int SCHOOL_CHOOSE = 9;
    public static final int SUCCESS = 11;
    private static final int PUBLISH = 1;
    private static final int EVALUATE_TYPE = 2;
    /**
     * LOAD_MORE is 0, the value getItemViewType starts from, so an element that matches no check,
     * or an Integer other than 8, 9 or 11, also gets this type.
     */
    private static final int LOAD_MORE = 0;
    private static final int HEADE = 5;
    private static final int ADS = 7;
    private static final int CENTER_ADS = 6;
    private Context context;
    private List<RecommendFriendsBean.ResponseBean.RecommendBean> recommend;
    /**
     * When true, the bottom row hides its 加载更多 text. Only onBindViewHolder reads it, so a change
     * shows the next time that row binds.
     */
    private boolean isEnd = false;
    /**
     * getItemViewType writes this from the last recommend row it classifies. onBindViewHolder
     * sets it from the row being bound just before a LoadMoreViewHoudler reads it.
     */
    private String Recommend_type = "";
    /**
     * Holds elements of mixed types and is the caller's own list. getItemCount is its size, and
     * every bind and every type lookup reads it by position.
     */
    private List<Object> feeds;
    /**
     * Feed kind from the constructor, compared with Content.TYPE_QUES and Content.TYPE_MATE. The
     * local variable of the same name in getItemViewType shadows it, which is why that method
     * writes this.type.
     */
    private int type;
    private CircleTabs circleTabs;

    public CircleFriendAdapter(Context context, List<Object> feeds, int type) {
        this.context = context;
        this.recommend = new ArrayList<>();
        this.feeds = feeds;
        this.type = type;
        Log.i("feedsize", feeds.size() + "");
    }

    /**
     * 推荐好友类型
     *
     */
    public void setRecommend_type(String recommend_type) {
        Recommend_type = recommend_type;

    }


    /**
     * 设置推荐好友
     */
    public void setRecommend(List<RecommendFriendsBean.ResponseBean.RecommendBean> recommend) {
        this.recommend.clear();
        this.recommend.addAll(recommend);
        this.recommend = recommend;
        // Makes every visible row rebind and ask for its view type again.
        notifyDataSetChanged();
    }

    /**
     * 改变是否加载数据
     *
     */
    public void setEnd(boolean end) {
        isEnd = end;
        Log.i("load", "isEnd =  ---> " + isEnd);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a viewType that no case handles.
        RecyclerView.ViewHolder holder = null;

        Log.i("load", "onCreateViewHolder ---> ");
        switch (viewType) {
            case LOAD_MORE:
                holder = new LoadMoreViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.loadmoreviewhoudler, parent, false));
                break;
            case PUBLISH:
                holder = new publishViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.publishviewhoudler, parent, false));
                break;
            case EVALUATE_TYPE:
                Log.i("EVALUATE_TYPE", "type" + type);
                // Question feeds (Content.TYPE_QUES) get AnswerItemViewHoldler; TYPE_MATE and
                // every other value get CircleItemViewHoldler.
                holder = type == Content.TYPE_QUES ? new AnswerItemViewHoldler(parent) : type == Content.TYPE_MATE ? new CircleItemViewHoldler(parent) : new CircleItemViewHoldler(parent);
                break;

            case HEADE:
                holder = new Title_ViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_viewhoudler, parent, false));
                break;
            case TYPE_BOTTOM:
                Log.i("load", "onCreateViewHolder.viewType ---> TYPE_BOTTOM");
                holder = new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false));
                break;
            case CENTER_ADS:
                holder = new CircleCenterAdsViewHoldler(parent);
                break;
            case ADS:
                holder = new CircleAdsViewHoldler(parent);
                break;
            case NOT_DATA:
                holder = new CircleNotDataItemViewHoldler(parent);
                break;
            case SCHOOL_CHOOSE:
                holder = new CircleSelectSchoolItemViewHoldler(parent);
                break;
            // SUCCESS reuses the bottom layout; onBindViewHolder then hides its text in every
            // case.
            case SUCCESS:
                Log.i("load", "onCreateViewHolder.viewType ---> SUCCESS");
                holder = new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.i("load", "onBindViewHolder ---> ");
        // The holder's class, fixed by the view type when it was created, decides how
        // feeds.get(position) is cast. Each branch relies on getItemViewType having mapped that
        // element to the matching holder.
        if (holder instanceof publishViewHoudler) {
            publishViewHoudler showpublishViewHoudler = (publishViewHoudler) holder;
            showpublishViewHoudler.showpublishViewHoudler();
        } else if (holder instanceof Title_ViewHoudler) {
            Title_ViewHoudler title_viewHoudler = (Title_ViewHoudler) holder;
            // A HEADE element is the List itself. It is cast to a list of AdsEntity, and the
            // carousel is rebuilt from it on every bind.
            title_viewHoudler.showConsult_Title_ViewHoudler((List<AdsEntity>) feeds.get(position));
        } else if (holder instanceof BottomViewHolder) {
            BottomViewHolder mHolder = (BottomViewHolder) holder;
            // A row that has not ended shows 加载更多 and an ended row hides the text; a SUCCESS row
            // hides it either way.
            if (!isEnd) {
                mHolder.bottomText.setText("加载更多");
            } else {
                mHolder.bottomText.setVisibility(View.GONE);
            }
            if (getItemViewType(position) == SUCCESS) {
                mHolder.bottomText.setVisibility(View.GONE);
            }
            Log.i("load", "mHolder.bottomText =  ---> " + mHolder.bottomText.getText());
        } else if (holder instanceof LoadMoreViewHoudler) {
            LoadMoreViewHoudler loadMoreViewHoudler = (LoadMoreViewHoudler) holder;
            CircleOfFriendsposts.ResponseBean.FeedsBean circlefeedsbeen = (CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position);
            Recommend_type = circlefeedsbeen.getRecommend_type();
            loadMoreViewHoudler.showLoadMoreViewHoudler(circlefeedsbeen.getRecommend());
        } else if (holder instanceof CircleItemViewHoldler) {
            final CircleItemViewHoldler viewHoudler = (CircleItemViewHoldler) holder;
            // Passing this lets the post holder call the OnCircleItemClickListener methods below
            // with the row's position.
            viewHoudler.setData((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position), position, this);
        } else if (holder instanceof AnswerItemViewHoldler) {
            final AnswerItemViewHoldler viewHoudler = (AnswerItemViewHoldler) holder;
            viewHoudler.setData((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position), position, this);
        } else if (holder instanceof CircleCenterAdsViewHoldler) {
            final CircleCenterAdsViewHoldler viewHoudler = (CircleCenterAdsViewHoldler) holder;
            viewHoudler.setData((CenterAdsRecordsBean) feeds.get(position));
        } else if (holder instanceof CircleAdsViewHoldler) {
            final CircleAdsViewHoldler viewHoudler = (CircleAdsViewHoldler) holder;
            viewHoudler.setData((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position));
        } else if (holder instanceof CircleNotDataItemViewHoldler) {
            ((CircleNotDataItemViewHoldler) holder).setData(circleTabs, type);
        } else if (holder instanceof CircleSelectSchoolItemViewHoldler) {
            // SCHOOL_CHOOSE can also come from an Integer marker, which carries no school. Data is
            // set only for a real SchoolsBean, but a tap still asks the callback to pick a school.
            if (feeds.get(position) instanceof SeekSearchModel.ResponseBean.SchoolsBean) {
                ((CircleSelectSchoolItemViewHoldler) holder).setData(((SeekSearchModel.ResponseBean.SchoolsBean) feeds.get(position)));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCallBack != null) {
                        onCallBack.onToSelectSchool();
                    }
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order and the first match wins. For example, a FeedsBean with
        // isAd_on true is ADS even when it has recommendations.
        int type = 0;
        if (feeds.get(position) instanceof CenterAdsRecordsBean) {
            type = CENTER_ADS;
        } else if (feeds.get(position) instanceof List) {
            type = HEADE;
        } else if (feeds.get(position) instanceof SeekSearchModel.ResponseBean.SchoolsBean) {
            type = SCHOOL_CHOOSE;
        } else if (feeds.get(position) instanceof CircleOfFriendsposts.ResponseBean.FeedsBean) {
            if (((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position)).isAd_on()) {
                type = ADS;
            } else {
                // A post becomes a recommendation row only when its recommend list is non-null and
                // non-empty and the feed is not a question feed. For example, three
                // recommendations in a TYPE_QUES feed still give EVALUATE_TYPE.
                if (((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position)).getRecommend() != null && this.type != Content.TYPE_QUES && ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position)).getRecommend().size() > 0) {
                    Recommend_type = ((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position)).getRecommend_type();
                    type = LOAD_MORE;
                } else {
                    type = EVALUATE_TYPE;
                }
            }
        } else if (feeds.get(position) instanceof Integer) {
            // Unboxes the marker; any value other than the three cases leaves type at 0.
            switch ((int) feeds.get(position)) {
                case NOT_DATA:
                    type = NOT_DATA;
                    break;
                case SCHOOL_CHOOSE:
                    type = SCHOOL_CHOOSE;
                    break;
                case SUCCESS:
                    type = SUCCESS;
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }


    //加载待发布信息的ViewHolder
    public class publishViewHoudler extends RecyclerView.ViewHolder {

        @Bind(R.id.cff_say_linear)
        LinearLayout cffSayLinear;
        @Bind(R.id.cff_phone_linear)
        LinearLayout cff_phone_linear;
        @Bind(R.id.center_view)
        View centerView;
        @Bind(R.id.icon_video_IM)
        ImageView iconVideoIM;
        @Bind(R.id.cff_video_linear)
        RelativeLayout cffVideoLinear;
        @Bind(R.id.notext_tv)
        TextView notextTv;

        public publishViewHoudler(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated ViewBinder; the fields are null until
            // this runs.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind. The say row and the phone row both open PublishedActivity, and only
         * when Login.checkLogin(context) passes; each bind replaces the previous listeners.
         */
        public void showpublishViewHoudler() {
            cffSayLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Login.checkLogin(context)) {
                        Intent intent = new Intent(context, PublishedActivity.class);
                        context.startActivity(intent);
                    }

                }
            });
            cff_phone_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Login.checkLogin(context)) {
                        Intent intent = new Intent(context, PublishedActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }


    //推荐好友
    public class LoadMoreViewHoudler extends RecyclerView.ViewHolder {

        @Bind(R.id.goodfriend_recycle)
        RecyclerView goodfriendRecycle;
        @Bind(R.id.circleFragemnt_rela)
        RelativeLayout circleFragemntRela;

        public LoadMoreViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Rebuilds the horizontal inner list on every bind, with a new GoodFriendRecycleAdapter
         * holding the given recommendations and the current Recommend_type.
         */
        public void showLoadMoreViewHoudler(List<RecommendFriendsBean.ResponseBean.RecommendBean> ecommend) {
            LinearLayoutManager commentRecyclemanager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            goodfriendRecycle.setLayoutManager(commentRecyclemanager);
            GoodFriendRecycleAdapter adapter = new GoodFriendRecycleAdapter(context);
            adapter.setRecommend(ecommend);
            adapter.setRecommend_type(Recommend_type);
            goodfriendRecycle.setAdapter(adapter);
            // Hides the header row for an empty list and shows it otherwise, so a recycled holder
            // is reset either way.
            if (ecommend.size() == 0) {
                circleFragemntRela.setVisibility(View.GONE);
            } else {
                circleFragemntRela.setVisibility(View.VISIBLE);
            }
            circleFragemntRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets MainActivity.changNum, then posts 1123 under
                    // StaticSetting.MAINACTIVITY_NUM on the shared RxBus.
                    MainActivity.changNum = 0;
                    RxBus.getInstance().post(StaticSetting.MAINACTIVITY_NUM, 1123);
                }
            });
        }
    }


    //  咨询页的ViewPage广告
    public class Title_ViewHoudler extends RecyclerView.ViewHolder {
        @Bind(R.id.cff_view_pager)
        AbInnerViewPager cffViewPager;
        @Bind(R.id.cff_radiogroup)
        RadioGroup cffRadiogroup;
        @Bind(R.id.ViewPager_relative)
        RelativeLayout ViewPagerRelative;
        @Bind(R.id.messageCircle)
        View messageCircle;
        @Bind(R.id.name)
        TextView name;

        /**
         * One dot per carousel page. It is rebuilt on each bind and read by the page selected
         * listener.
         */
        private List<ImageView> radioButtonList;
        private consult_Pageradapter consult_pageradapter;
        /**
         * Carousel pages in order: the real ads with a copy of the last ad in front and a copy of
         * the first at the end, so scrolling past either end can wrap around.
         */
        private List<AdsEntity> listaddtewo = new ArrayList<>();
        /**
         * One inflated page view per entry of listaddtewo, in the same order and of the same size.
         */
        private List<View> listview = new ArrayList<>();
        /**
         * Becomes true after the first bind adds the two page listeners. Holders are reused across
         * binds, and without this guard each rebind would add another pair of listeners to the
         * same ViewPager.
         */
        private boolean pageListenersAdded = false;

        public Title_ViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Ties the auto scroll loop to window attachment: attaching restarts it, and detaching
            // removes every pending message so an off-screen row changes no page.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // More than 3 pages means at least two real ads, since two ads pad to 4 pages
                    // and one ad to 3. A single ad therefore never starts auto scrolling from
                    // here.
                    if (!isSendHandler && listaddtewo.size() > 3) {
                        isSendHandler = true;
                        Message message = new Message();
                        message.obj = listaddtewo;
                        handler.sendMessageDelayed(message, 3000);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacksAndMessages(null);
                    isSendHandler = false;
                }
            });
            if (cffViewPager.getLayoutParams().height != (int) (Tools.getScreenWH(itemView.getContext())[0] * 0.4f)) {
                cffViewPager.getLayoutParams().height = (int) (Tools.getScreenWH(itemView.getContext())[0] * 0.4f);
            }
            // Replaces the height just set from Tools.getScreenWH with new LayoutParams: full
            // screen width, and a height of width times 0.34666666. For a screen 1080 pixels wide
            // the height is 374 pixels.
            int w = ScreenUtil.getScreenWidthPix(context);
            float f = (float) 0.34666666;
            int h = (int) (w * f);
            cffViewPager.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidthPix(context), h));
        }

        /**
         * True while a delayed message is queued, so neither attach nor bind starts a second loop.
         */
        private boolean isSendHandler = false;
        /**
         * Bound to the looper of the thread that builds the holder. Each message moves one page
         * forward and queues the next message 3000 ms later, so the loop stops only when
         * onViewDetachedFromWindow removes the messages.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                List<AdsEntity> adsList = (List<AdsEntity>) msg.obj;
                if (adsList != null && adsList.size() > 0) {
                    // Moves one page forward. Past the last real ad this lands on the padded copy
                    // of the first ad, which CycleScrollOnPageChangeListener turns into page 1.
                    int i = cffViewPager.getCurrentItem() + 1;
                    cffViewPager.setCurrentItem(i);
                    isSendHandler = true;
                }
                // Queued again even for a null or empty list, so the timer keeps running without
                // moving the pager.
                Message message = new Message();
                message.obj = adsList;
                sendMessageDelayed(message, 3000);
            }
        };

        /**
         * Rebinds the carousel: pads adsList into listaddtewo, rebuilds one dot and one page per
         * entry, installs a new page adapter, jumps to page 1 and starts the timer if needed.
         */
        public void showConsult_Title_ViewHoudler(List<AdsEntity> adsList) {
            listaddtewo.clear();
            listview.clear();
            // Ads A, B, C give the pages C, A, B, C, A, and a single ad A gives A, A, A. An empty
            // list adds no pages.
            for (int i = 0; i < adsList.size(); i++) {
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
            cffViewPager.setOffscreenPageLimit(3);
            cffRadiogroup.removeAllViews();
            radioButtonList = new ArrayList<>();
            //配置viewpager底下的白条的参数
            for (int i = 0; i < listaddtewo.size(); i++) {
                ImageView tempButton = new ImageView(context);
                // The end dots belong to the padded copies, so they stay INVISIBLE but still take
                // up 70 by 27; the real ads get 27 by 27 dots.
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
                cffRadiogroup.addView(tempButton);
            }
            // Must run after listaddtewo is filled and listview is cleared, because it appends one
            // page for each padded entry.
            createPageItems(context);
            if (!pageListenersAdded) {
                cffViewPager.addOnPageChangeListener(new CycleScrollOnPageChangeListener());
            }
            // A new adapter on each bind, holding the page views and ads just rebuilt.
            consult_pageradapter = new consult_Pageradapter(listview, listaddtewo, context);
            cffViewPager.setAdapter(consult_pageradapter);
            if (!pageListenersAdded) cffViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Gives the dot at the selected index half alpha and resets every other dot to
                    // full alpha. All dots get 27 by 27 params here, the end dots included.
                    for (int i = 0; i < radioButtonList.size(); i++) {
                        if (position == i) {
                            radioButtonList.get(i).setImageResource(R.drawable.other_check_image);
                            RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                            params_rb.setMargins(4, 0, 0, 0);
                            radioButtonList.get(i).setAlpha(0.5F);
                            radioButtonList.get(i).setLayoutParams(params_rb);
                        } else {
                            RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                            params_rb.setMargins(4, 0, 0, 0);
                            radioButtonList.get(i).setAlpha(1F);
                            radioButtonList.get(i).setImageResource(R.drawable.other_check_image);
                            radioButtonList.get(i).setLayoutParams(params_rb);
                        }
                        radioButtonList.get(i).setPadding(12, 0, 0, 0);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            pageListenersAdded = true;
            // Starts on index 1, the first real ad, without animation; after the dot listener is
            // added, so the first ad's dot shows as selected.
            cffViewPager.setCurrentItem(1, false);
            // Starts the timer when there are at least two real ads and no message is queued. This
            // check counts adsList, the unpadded list, while the attach listener counts the padded
            // one.
            if (!isSendHandler && adsList.size() > 1) {
                isSendHandler = true;
                Message message = new Message();
                message.obj = adsList;
                handler.sendMessageDelayed(message, 3000);
            }
        }

        /**
         * Inflates each page without a parent and gives it the full screen width and a height of
         * 0.34666666 times that width.
         */
        private void createPageItems(Context context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < listaddtewo.size(); i++) {
                View view = inflater.inflate(R.layout.consult_title_viewhoudler, null);
                int w = ScreenUtil.getScreenWidthPix(context);
                float f = (float) 0.34666666;
                int h = (int) (w * f);
                view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidthPix(context), h));
                listview.add(view);
            }
        }

        class CycleScrollOnPageChangeListener implements ViewPager.OnPageChangeListener {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Acts only once a scroll has settled at offset 0. The padded copy at 0 jumps
                // without animation to the real last ad at size minus 2, and the copy at the end
                // jumps to the real first ad at 1. With five pages, 0 goes to 3 and 4 goes to 1.
                if (offset == 0) {
                    if (position == 0) {
                        cffViewPager.setCurrentItem(listview.size() - 2, false);
                    } else if (position == listview.size() - 1) {
                        cffViewPager.setCurrentItem(1, false);
                    }
                }
            }
        }
    }


    @Override
    public void onAddClick(int id) {
        // Opens the add friend flow for the tapped user, only when logged in, and passes the id as
        // a string.
        if (Login.checkLogin(context) == true) {
            FriendUtil.intentToAddUser(context, id + "");
        }
    }

    @Override
    public void onClickHeadImage(int id) {
        // Opens the personal circle page with the user id as the string extra "id"; nothing
        // happens if Login.checkLogin fails.
        if (Login.checkLogin(context) == true) {
            Intent intent = new Intent(context, PersonageCircleOfFriendsActivty.class);
            intent.putExtra("id", id + "");
            context.startActivity(intent);
        }
    }

    @Override
    public void onVoted(int id, boolean isVode, int position) {

    }

    @Override
    public void onComment(int posoition, int id, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments) {
        // Forwards the tapped comment and its row position once the user is logged in.
        if (Login.checkLogin(context) == true) {
            onCallBack.comment(posoition, comments);
        }
    }

    @Override
    public void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (Login.checkLogin(context) == true) {
            if (onCallBack != null) {
                onCallBack.onShare(feed);
            }
        }
    }

    /**
     * Time in ms of the last image preview that was shown. It starts at 0, so the first tap always
     * passes.
     */
    long lastClick = 0;

    @Override
    public void onShowImages(List<ImagesBean> urls, int po) {
        // Ignores taps that come within 2000 ms of the last shown preview. After a preview at time
        // T, a tap at T+1500 does nothing, while a tap at T+2100 shows a preview and moves
        // lastClick to T+2100.
        if ((System.currentTimeMillis() - lastClick) >= 2000) {
            lastClick = System.currentTimeMillis();
            ShowImageDialog.showImg(context, urls, po);
        }
    }

    @Override
    public void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (Login.checkLogin(context) == true) {
            if (onCallBack != null) {
                onCallBack.onShowPopuShare(feed);
            }
        }
    }

    /**
     * Used only when an empty state row binds. Nothing is notified here, so visible rows keep the
     * old tabs until they rebind.
     */
    public void setCircleTabs(CircleTabs circleTabs) {
        this.circleTabs = circleTabs;
    }

    /**
     * Implemented by the adapter's owner. onShare and onShowPopuShare are skipped when no callback
     * is set, and onToSelectSchool fires from the school row with no login check.
     */
    public interface OnCallBack {
        void onToSelectSchool();

        void comment(int posoition, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments);

        void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed);

        void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed);
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
}
