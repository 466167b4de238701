/*
 * Drives the circle-of-friends feed list: each element of the shared feeds list is mapped to a row
 * type by its runtime class, a holder is built for that type, and the element is bound into it.
 * Ordinary post rows get this adapter as their click listener, so taps come back here. Most are
 * gated by Login.checkLogin, then forwarded to the owning fragment, to the OnCallBack set by the
 * host, or to a new activity. A banner row pads its ad list for wrap-around paging and runs a
 * three-second Handler timer that starts on bind or attach and stops on detach. A
 * recommended-friends row shows the list last passed to setRecommend in a nested horizontal list.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.activity.RecommendFriendActivity;
import com.velvavan.activity.textpic.PublishedActivity;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.HitEntity;
import com.velvavan.entity.ImagesBean;
import com.velvavan.entity.RecommendFriendsBean;
import com.velvavan.fragment.CircleOfFriendsFragment;
import com.velvavan.fragment.circle_ben.CenterAdsRecordsBean;
import com.velvavan.velvavan.R;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.Tools;
import com.velvavan.viewholder.BottomViewHolder;
import com.velvavan.viewholder.OnCircleItemClickListener;
import com.velvavan.viewholder.circle.CircleAdsViewHoldler;
import com.velvavan.viewholder.circle.CircleCenterAdsViewHoldler;
import com.velvavan.viewholder.circle.CircleItemViewHoldler;

import java.util.ArrayList;
import java.util.List;

public class CommentRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OnCircleItemClickListener {

    /**
     * Row type codes matched in onCreateViewHolder; each needs a distinct value, or two row kinds
     * would share one holder class.
     */
    private final int TYPE_BOTTOM = 0x3;
    private Context context;
    private final int EVALUATE_TYPE = 0x02;
    private final int LOAD_MORE = 0x00;
    private final int PUBLISH = 0x01;
    private final int HEADE = 0x05;
    private final int CENTER_ADS = 0x06;
    private final int ADS = 0x07;
    /**
     * Receiver for share actions; it stays null until setOnCallBack is called, and while it is
     * null the share callbacks do nothing.
     */
    private OnCallBack onCallBack;
    private CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;

    /**
     * Held by reference, not copied: the fragment's later changes to this list show up here, and
     * each change must be followed by a notify call so row types and counts stay in step.
     */
    private List<Object> feeds;
    /**
     * Adapter-owned list that setRecommend refills in place, so the same list object is handed to
     * every bind of the recommend row.
     */
    private List<RecommendFriendsBean.ResponseBean.RecommendBean> recommend = new ArrayList<>();
    /**
     * When false, binding the bottom row sets the load-more label; when true, the label is left as
     * it was.
     */
    private boolean isEnd=false;
    /**
     * Handed to each nested friends adapter at bind time; setting it triggers no notify, so only
     * rows bound afterwards see the new value.
     */
    private String Recommend_type = "";
    private CircleOfFriendsFragment circleOfFriendsFragment;

    public void setRecommend_type(String recommend_type) {
        Recommend_type = recommend_type;
    }

    /**
     * Copies the items into the adapter's own list, so the caller may reuse its list; a null
     * argument makes addAll throw after the old items are already cleared. notifyDataSetChanged
     * rebinds every row, including the recommend row.
     */
    public void setRecommend(List<RecommendFriendsBean.ResponseBean.RecommendBean> recommend) {
        this.recommend.clear();
        this.recommend.addAll(recommend);
        notifyDataSetChanged();
    }

    private int likeposition = 0;
    private int Votes_count = 0;

    /**
     * Keeps feeds by reference and starts with an empty recommend list; nothing is bound until
     * RecyclerView asks for holders.
     */
    public CommentRecycleAdapter(Context context, CircleOfFriendsFragment circleOfFriendsFragment, List<Object> feeds) {
        this.context = context;
        this.recommend = new ArrayList<>();
        this.circleOfFriendsFragment = circleOfFriendsFragment;
        this.feeds = feeds;
    }

    /**
     * Only stores the flag; the bottom row reads it on its next bind, so a notify call is needed
     * for the label to change at once.
     */
    public void setEnd(boolean end){
        isEnd = end;
    }

    /**
     * Three row kinds inflate their layout here without attaching it to the parent, since
     * RecyclerView attaches rows itself; the circle holders receive the parent instead. A type
     * code not listed leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case LOAD_MORE:
                holder = new LoadMoreViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.loadmoreviewhoudler, parent, false));
                break;
            case PUBLISH:
                holder = new publishViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.publishviewhoudler, parent, false));
                break;
            case HEADE:
                holder = new Title_ViewHoudler(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_viewhoudler, parent, false));
                break;
            case EVALUATE_TYPE:
                holder = new CircleItemViewHoldler(parent);
                break;
            case CENTER_ADS:
                holder = new CircleCenterAdsViewHoldler(parent);
                break;
            case ADS:
                holder = new CircleAdsViewHoldler(parent);
                break;
            case TYPE_BOTTOM:
                holder = new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false));
                break;

        }
        return holder;
    }

    /**
     * Dispatches on the holder's class, which onCreateViewHolder chose from getItemViewType for
     * the same position, so each cast of feeds.get(position) matches the element's class. If feeds
     * changes without a notify, a cast can fail with ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof publishViewHoudler) {
            publishViewHoudler showpublishViewHoudler = (publishViewHoudler) holder;
            showpublishViewHoudler.showpublishViewHoudler();
        } else if (holder instanceof Title_ViewHoudler) {
            Title_ViewHoudler title_viewHoudler = (Title_ViewHoudler) holder;
            // A List element in feeds is the banner's ad list; the cast is unchecked, so its items
            // must be AdsEntity.
            title_viewHoudler.showConsult_Title_ViewHoudler((List<AdsEntity>) feeds.get(position));

        } else if (holder instanceof BottomViewHolder) {
            BottomViewHolder mHolder = (BottomViewHolder)holder;
            if(!isEnd) {
                mHolder.bottomText.setText("加载更多");
            }
        } else if (holder instanceof LoadMoreViewHoudler) {
            LoadMoreViewHoudler loadMoreViewHoudler = (LoadMoreViewHoudler) holder;
            // Binds from the adapter's recommend list, not from feeds, so the element at this
            // position only decides the row type.
            loadMoreViewHoudler.showLoadMoreViewHoudler(recommend);
        } else if (holder instanceof CircleItemViewHoldler) {
            CircleItemViewHoldler viewHoudler = (CircleItemViewHoldler) holder;
            // Passing this adapter as the listener routes taps inside the post back to onAddClick,
            // onComment, onShare and the other callbacks below.
            viewHoudler.setData((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position), position, (OnCircleItemClickListener) this);
        } else if (holder instanceof CircleCenterAdsViewHoldler) {
            CircleCenterAdsViewHoldler viewHoudler = (CircleCenterAdsViewHoldler) holder;
            viewHoudler.setData((CenterAdsRecordsBean) feeds.get(position));
        }else if (holder instanceof CircleAdsViewHoldler) {
            CircleAdsViewHoldler viewHoudler = (CircleAdsViewHoldler) holder;
            viewHoudler.setData((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position));
        }
    }

    /**
     * Tests the element's class in this order: CenterAdsRecordsBean, then any List, then FeedsBean
     * split by isAd_on(). Every other element, including null, falls to LOAD_MORE. Example: a
     * FeedsBean with ad_on true gives ADS (7), and with ad_on false gives EVALUATE_TYPE (2).
     */
    @Override
    public int getItemViewType(int position) {
        if (feeds.get(position) instanceof CenterAdsRecordsBean) {
            return CENTER_ADS;
        } else if (feeds.get(position) instanceof List) {
            return HEADE;
        } else if (feeds.get(position) instanceof CircleOfFriendsposts.ResponseBean.FeedsBean) {
            CircleOfFriendsposts.ResponseBean.FeedsBean record = (CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position);
            if (!record.isAd_on()) {
                return EVALUATE_TYPE;
            } else {
                return ADS;
            }
        } else {
            return LOAD_MORE;
        }
    }

    /**
     * Every element of feeds counts as one row, including the banner list and non-post elements.
     */
    @Override
    public int getItemCount() {
        return feeds.size();
    }

    /**
     * Starts the add-friend flow only after the login check passes; the id is passed as a decimal
     * string, so 42 becomes "42".
     */
    @Override
    public void onAddClick(int id) {
        if (Login.checkLogin(context)) {
            FriendUtil.intentToAddUser(context, id + "");
        }
    }

    /**
     * After the login check, opens the person's circle page with the id as a string extra under
     * the key "id".
     */
    @Override
    public void onClickHeadImage(int id) {
        if (Login.checkLogin(context)) {
            Intent intent = new Intent(context, PersonageCircleOfFriendsActivty.class);
            intent.putExtra("id", id + "");
            context.startActivity(intent);
        }
    }

    @Override
    public void onVoted(int id, boolean isVode,int posoition) {

    }

    /**
     * After the login check, hands the row position and the tapped comment data to the fragment's
     * ifOnclike.
     */
    @Override
    public void onComment(int posoition, int id, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments) {
        if (Login.checkLogin(context)) {
            circleOfFriendsFragment.ifOnclike(posoition, comments);

        }

    }

    /**
     * Forwarded only when the user is logged in and a callback is set; otherwise the tap is
     * dropped without any feedback.
     */
    @Override
    public void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (Login.checkLogin(context)) {
            if (onCallBack != null) {
                onCallBack.onShare(feed);
            }

        }
    }

    /**
     * Unlike the other forwarding callbacks, this needs no login: the image list and start index
     * go straight to the fragment.
     */
    @Override
    public void onShowImages(List<ImagesBean> urls, int po) {
        circleOfFriendsFragment.showImg(urls, po);
    }

    /**
     * Same login and null-callback gating as onShare, forwarding to onShowPopuShare.
     */
    @Override
    public void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (Login.checkLogin(context)) {
            if (onCallBack != null) {
                onCallBack.onShowPopuShare(feed);
            }

        }
    }


    /**
     * Row with two entry points to PublishedActivity; ButterKnife.bind in the constructor fills
     * the fields, so they can be used only after construction.
     */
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
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets fresh listeners on each bind, replacing the earlier ones; both entries open
         * PublishedActivity only when the login check passes.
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

    /**
     * Banner row made of a looping ViewPager of ad pages, a dot strip and a self-rescheduling
     * timer. The timer state (isSendHandler, timerAdsList) lives in the holder, so it carries over
     * when the same holder is rebound.
     */
    public class Title_ViewHoudler extends RecyclerView.ViewHolder {
        @Bind(R.id.cff_view_pager)
        AbInnerViewPager cffViewPager;
        @Bind(R.id.cff_radiogroup)
        RadioGroup cffRadiogroup;
        @Bind(R.id.ViewPager_relative)
        RelativeLayout ViewPagerRelative;
        @Bind(R.id.messageCircle)
        View messageCircle;
        @Bind(io.rong.callkit.R.id.name)
        TextView name;
        private consult_Pageradapter consult_pageradapter;

        /**
         * Padded copy of the ad list that the pager shows; it is cleared and rebuilt on every
         * bind.
         */
        private List<AdsEntity> listaddtewo = new ArrayList<>();
        /**
         * One page view per entry of listaddtewo; the two lists must stay the same length, because
         * the cycle listener uses listview's size to find the padding pages.
         */
        private List<View> listview = new ArrayList<>();
        private List<ImageView> radioButtonList;//储存临时的单选框
        /**
         * True while a timer message chain is queued; it stops bind and attach from starting a
         * second chain, which would advance the pager twice as often.
         */
        private boolean isSendHandler = false;
        /**
         * Last bound ad list, used to restart the timer when the row is attached again after a
         * detach.
         */
        private List<AdsEntity> timerAdsList;
        /**
         * These are kept so the next bind can remove them first; otherwise each rebind of a
         * recycled holder would add another listener.
         */
        private ViewPager.OnPageChangeListener cycleListener;
        private ViewPager.OnPageChangeListener dotListener;

        public Title_ViewHoudler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (cffViewPager.getLayoutParams().height != (int) (Tools.getScreenWH(itemView.getContext())[0] * 0.4f)) {
                cffViewPager.getLayoutParams().height = (int) (Tools.getScreenWH(itemView.getContext())[0] * 0.4f);
            }
           // Height is recomputed from the screen width at 0.34666666, so 1080 px wide gives 374
           // px, and these new params replace whatever height was set above.
           int  w = ScreenUtil
                    .getScreenWidthPix(context);
            int h=(int) (w*0.34666666f);
            cffViewPager.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil
                    .getScreenWidthPix(context), h));
            // Ties the timer to the row being on screen: attaching restarts the chain only if a
            // list has been bound and no chain is running.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!isSendHandler && timerAdsList != null) {
                        isSendHandler = true;
                        Message message = new Message();
                        message.obj = timerAdsList;
                        handler.sendMessageDelayed(message, 3000);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // removeCallbacksAndMessages(null) drops every queued message of this handler,
                    // ending the chain until the next attach or bind.
                    handler.removeCallbacksAndMessages(null);
                    isSendHandler = false;
                }
            });

        }

        public void showConsult_Title_ViewHoudler(List<AdsEntity> adsList) {

            timerAdsList = adsList;
            // Pad the list with the last item in front and the first item at the end so the pager can loop
            listaddtewo.clear();
            listview.clear();
            // Example: [A, B, C] becomes [C, A, B, C, A], five pages, and [A, B] becomes [B, A, B,
            // A]. A single [A] becomes [A, A, A], so page 1 still has a neighbour on each side. An
            // empty list gives no pages.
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
            // One dot per padded page, so a dot's index equals its pager index; the two end dots
            // belong to the padding pages and are made invisible.
            radioButtonList = new ArrayList<ImageView>();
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

                cffRadiogroup.addView(tempButton);
            }

            // Must run after listaddtewo is rebuilt and listview is cleared, because it appends
            // one page per padded entry.
            createPageItems(context);
            if (cycleListener != null) {
                cffViewPager.removeOnPageChangeListener(cycleListener);
            }
            cycleListener = new CycleScrollOnPageChangeListener();
            cffViewPager.addOnPageChangeListener(cycleListener);
            consult_pageradapter = new consult_Pageradapter(listview, listaddtewo, context);
            cffViewPager.setAdapter(consult_pageradapter);
            // Starts on index 1, the first real ad, without animation; index 0 is the padding copy
            // of the last ad.
            cffViewPager.setCurrentItem(1, false);
            if (dotListener != null) {
                cffViewPager.removeOnPageChangeListener(dotListener);
            }
            dotListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The dot whose index equals the selected page is dimmed to half alpha, and
                    // every other dot is shown at full alpha; all are resized to 27 by 27 px.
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
            cffViewPager.addOnPageChangeListener(dotListener);
            // Starts the chain only when none is queued; the three-second delay gives the first ad
            // a full interval before the first advance.
            if (!isSendHandler) {
                isSendHandler = true;
                Message message = new Message();
                message.obj = adsList;
                handler.sendMessageDelayed(message, 3000);
            }

        }

        // Advances the banner every 3 seconds and reschedules itself
        private Handler handler = new Handler() {

            // Built with the no-argument Handler constructor, so messages run on the looper of the
            // thread that created the holder, the same thread that touches cffViewPager.
            @Override
            public void handleMessage(Message msg) {
                // This is the list the current timer chain started with; later binds do not replace it.
                List<AdsEntity> adsList = (List<AdsEntity>) msg.obj;
                if (adsList != null && adsList.size() > 0) {
                    // Smooth-scrolls one page forward. From the last real page (index 3 of [C, A,
                    // B, C, A]) this lands on padding index 4, and the cycle listener then jumps
                    // back to index 1.
                    int next = cffViewPager.getCurrentItem() + 1;
                    cffViewPager.setCurrentItem(next);
                    isSendHandler = true;
                }

                // Rescheduled even when the list is empty, so the chain keeps running while the
                // row stays attached to the window.
                Message message = new Message();
                message.obj = adsList;
                sendMessageDelayed(message, 3000);
            }
        };

        /**
         * Inflating with a null parent drops the layout root's own size params, so each page gets
         * the screen width and 0.34666666 of it as height, matching the pager.
         */
        private void createPageItems(Context context) {

            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < listaddtewo.size(); i++) {
                View view = inflater.inflate(R.layout.consult_title_viewhoudler, null);
                int w=ScreenUtil.getScreenWidthPix(context);
                        int h=(int) (w*0.34666666f);
                view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil
                        .getScreenWidthPix(context), h));
                listview.add(view);
            }
        }

        // Jumps from the padding pages back to the matching real page once scrolling settles
        class CycleScrollOnPageChangeListener implements ViewPager.OnPageChangeListener {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // An offset of 0 means the scroll rests exactly on a page. With [C, A, B, C, A],
                // resting on 0 jumps to 3 and resting on 4 jumps to 1, each showing the same ad
                // without animation; with [A, A, A] both ends jump to 1.
                if (offset == 0) {
                    if (position == 0) {
                        cffViewPager.setCurrentItem(listview.size() - 2, false);
                    } else if (position == listview.size() - 1) {
                        cffViewPager.setCurrentItem(1, false);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        }
    }

    /**
     * Row holding a horizontal list of recommended friends together with circleFragemntRela, which
     * opens RecommendFriendActivity when tapped.
     */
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
         * Builds a new layout manager and GoodFriendRecycleAdapter on every bind, passing in the
         * current Recommend_type. circleFragemntRela is hidden when the list is empty and shown
         * otherwise, and its click needs no login.
         */
        public void showLoadMoreViewHoudler(List<RecommendFriendsBean.ResponseBean.RecommendBean> ecommend) {
            LinearLayoutManager commentRecyclemanager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            goodfriendRecycle.setLayoutManager(commentRecyclemanager);
            GoodFriendRecycleAdapter adapter = new GoodFriendRecycleAdapter(context);
            adapter.setRecommend(ecommend);
            adapter.setRecommend_type(Recommend_type);
            goodfriendRecycle.setAdapter(adapter);
            if (ecommend.size() == 0) {
                circleFragemntRela.setVisibility(View.GONE);
            } else {
                circleFragemntRela.setVisibility(View.VISIBLE);
            }
            circleFragemntRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(context, RecommendFriendActivity.class);
                    context.startActivity(intent1);
                }
            });
        }
    }

    /**
     * Implemented by the host and registered with setOnCallBack; it is called only from onShare
     * and onShowPopuShare, after the login check.
     */
    public interface OnCallBack {
        void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed);

        void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed);

    }

    public void setHit(HitEntity hit) {
        this.hit = hit;
        notifyItemChanged(0);
    }

    /**
     * Replaces any earlier receiver; passing null turns share forwarding off.
     */
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    private HitEntity hit;
}
