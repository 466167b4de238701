/*
 * Binds one feed post to a list row: its time, text, an optional embedded shared post, an image
 * grid sized from the screen width, a location line, up to three tags, mention and visibility
 * lists, like and dislike counts, and a horizontal strip of voter avatars. setData runs on every
 * bind and re-wires all click handling. Handlers check login first, then either call the
 * OnCircleItemClickListener or start activities directly. Like and dislike taps send a vote
 * request; on a 200 status the handler refetches the post detail, copies vote and sharing fields
 * back into the same feedsBean, reports through onVoted and redraws through voted. The holder
 * keeps one RxBus subscription, replaced on each bind, that applies vote changes posted for the
 * post with the same id.
 */
package com.velvavan.viewholder.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.velvavan.activity.Login;
import com.velvavan.activity.circle.CircleLabelActivity;
import com.velvavan.activity.circle.CommentDetailActivity;
import com.velvavan.activity.circle.RemindListActivity;
import com.velvavan.activity.circle.SelectedMsgListActivity;
import com.velvavan.activity.circle.VoteListActivity;
import com.velvavan.adapter.AllCommentsAdapter;
import com.velvavan.adapter.CircleGridViewAdapter;
import com.velvavan.adapter.LikesRecycleAdater;
import com.velvavan.entity.CircleDetailEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.Notify_msgEnitiy;
import com.velvavan.entity.Selected_msgEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.MaxListView;
import com.velvavan.my.MyGridView;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.utils.LoadImageUtils;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;
import com.velvavan.viewholder.OnCircleItemClickListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonageCircleOfFriendsViewHoudler extends BaseViewHolder {

    /**
     * Field initializers run only after the super constructor returns, so these lookups can see
     * the row passed to it. Each view is resolved once per holder and reused on every later bind,
     * which is why setData must reset each view's visibility and text rather than assume a fresh
     * layout.
     */
    private TextView pcaf_time_TV = (TextView) findViewById(R.id.pcaf_time_TV);
    private LinearLayout shareTo_Linear = (LinearLayout) findViewById(R.id.shareTo_Linear);
    private LinearLayout function_Linear = (LinearLayout) findViewById(R.id.function_Linear);
    private TextView function_TV = (TextView) findViewById(R.id.function_TV);
    private TextView shareTo_TV = (TextView) findViewById(R.id.shareTo_TV);
    /**
     * Holds the RxBus subscription made by the most recent bind. setData disposes it before
     * subscribing again, so at any moment this holder listens for one post only.
     */
    private Disposable msgDisposable;
    private RelativeLayout gridViewBg = (RelativeLayout) findViewById(R.id.gridViewBg);
    private RelativeLayout loctionView = (RelativeLayout) findViewById(R.id.loctionView);
    private RelativeLayout locationView = (RelativeLayout) findViewById(R.id.locationView);
    private MyGridView myGridView = (MyGridView) findViewById(R.id.pics);
    private MaxListView comments = (MaxListView) findViewById(R.id.comments);
    private TextView loctionTv = (TextView) findViewById(R.id.loctionTv);
    private TextView userLocation = (TextView) findViewById(R.id.userLocation);
    private TextView whoRemind = (TextView) findViewById(R.id.whoRemind);
    private TextView whoLook = (TextView) findViewById(R.id.whoLook);
    private TextView likenum_TV = (TextView) findViewById(R.id.likenum_TV);
    private TextView allcomment_TV = (TextView) findViewById(R.id.allcomment_TV);
    private TextView commemtEdit = (TextView) findViewById(R.id.commemtEdit);
    private LinearLayout remind = (LinearLayout) findViewById(R.id.remind);
    private LinearLayout look = (LinearLayout) findViewById(R.id.look);
    private LinearLayout likeView = (LinearLayout) findViewById(R.id.likeView);
    private ImageView likeIcon = (ImageView) findViewById(R.id.likeIcon);
    private ImageView shareTo = (ImageView) findViewById(R.id.shareTo);
    private ImageView function = (ImageView) findViewById(R.id.function);
    /**
     * Horizontal strip of voter avatars. Its adapter is rebuilt here on bind and again whenever a
     * vote refetch or an RxBus event changes getVote_avatar.
     */
    RecyclerView commentlike_linear = (RecyclerView) findViewById(R.id.commentlike_linear);
    private TextView content = (TextView) findViewById(R.id.content);
    private LinearLayout shareSexBg = (LinearLayout) findViewById(R.id.shareSexBg);
    private CircleImageView shareUserPhoto = (CircleImageView) findViewById(R.id.shareUserPhoto);
    private TextView shareUserName = (TextView) findViewById(R.id.shareUserName);
    private TextView shareAge = (TextView) findViewById(R.id.shareAge);
    private TextView shareUserSchool = (TextView) findViewById(R.id.shareUserSchool);
    private ImageView shareUserSex = (ImageView) findViewById(R.id.shareUserSex);
    private TextView shareContent = (TextView) findViewById(R.id.shareContent);
    private View shareView = findViewById(R.id.shareViews);
    private ImageView shareUserSexForPhoto = (ImageView) findViewById(R.id.shareUserSexForPhoto);
    private TextView shareContent_long = (TextView) findViewById(R.id.shareContent_long);
    private TextView content_long = (TextView) findViewById(R.id.content_long);
    private View dislikeView = findViewById(R.id.dislikeView);
    private ImageView dislikeIcon = (ImageView) findViewById(R.id.dislikeIcon);
    private TextView dislikenum_TV = (TextView) findViewById(R.id.dislikenum_TV);
    private View likesPhoto = findViewById(R.id.likesPhoto);
    private TextView likesNum = (TextView) findViewById(R.id.likesNum);
    private TextView label1 = (TextView) findViewById(R.id.label1);
    private TextView label2 = (TextView) findViewById(R.id.label2);
    private TextView label3 = (TextView) findViewById(R.id.label3);
    private View bottom_view = findViewById(R.id.bottom_view);
    /**
     * Replaced with a new instance on every bind that has images, sized with the per-column width
     * that setData computes.
     */
    private CircleGridViewAdapter circleGridViewAdapter;
    private AllCommentsAdapter allCommentsAdapter;
    /**
     * Reassigned on bind and after each vote update, so it always reflects the avatar list last
     * written into the bound bean.
     */
    LikesRecycleAdater likesRecycleAdater;
    /**
     * The parent is used for its context and layout params. With attachToRoot false, the
     * RecyclerView decides when the inflated commenttecycleadapter row is attached.
     */
    public PersonageCircleOfFriendsViewHoudler(ViewGroup itemView) {
        super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.commenttecycleadapter, itemView, false));

    }

    /**
     * position controls the bottom_view visibility and is passed to onComment. oldPosition is only
     * forwarded to onVoted. context feeds the grid adapter and the mention and visibility
     * requests, while most other calls use itemView.getContext().
     */
    public void setData(final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, int oldPosition, int position, OnCircleItemClickListener onItemClickListener, Context context) {
        // bottom_view is hidden only for the row at position 0; every other row shows it.
        if (position == 0) {
            bottom_view.setVisibility(View.GONE);
        } else {
            bottom_view.setVisibility(View.VISIBLE);
        }
        // One listener serves several views and dispatches on the clicked view's id. It is
        // attached to shareTo_Linear, function_Linear, function, shareUserPhoto and commemtEdit.
        // The shareTo_Linear case gates on Login.checkLogin, while the other cases use
        // Login.isLogin.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.comment_head_IV:
                        if (Login.isLogin(itemView.getContext()))
                            onItemClickListener.onClickHeadImage(feedsBean.getUser_id());
                        break;
                    case R.id.shareUserPhoto:
                        if (Login.isLogin(itemView.getContext())) {
                        }
                        break;
                    // This case and the commemtEdit case both call onComment with the row
                    // position, the post id and a null third argument.
                    case R.id.shareTo_Linear:
                        if (Login.checkLogin(itemView.getContext()))
                            onItemClickListener.onComment(position, feedsBean.getId(), null);

                        break;
                    // Both the function container and its icon route to onShowPopuShare with the
                    // whole bean.
                    case R.id.function_Linear:
                    case R.id.function:
                        Log.e("fff", "" + position);
                        if (Login.isLogin(itemView.getContext()))
                            onItemClickListener.onShowPopuShare(feedsBean);
                        break;

                    case R.id.commemtEdit:
                        if (Login.isLogin(itemView.getContext()))
                            onItemClickListener.onComment(position, feedsBean.getId(), null);
                        break;


                }
            }
        };
        // The creation time is shown exactly as the bean holds it; no formatting is applied here.
        pcaf_time_TV.setText(feedsBean.getCreated_at());
        // Null and empty content are treated alike: the text view is hidden, and its pre-draw
        // check is never registered.
        if (feedsBean.getContent() != null && !feedsBean.getContent().equals("")) {
            content.setVisibility(View.VISIBLE);
            content.setText(feedsBean.getContent());
            // Shows the "long content" hint once the text has been laid out over three lines
            content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    // The listener removes itself first, so it runs once per bind and not on every
                    // later frame. Returning false cancels the current draw pass; the next pass
                    // then draws with content_long already set to match the measured lines.
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                    int lineCount = content.getLineCount();
                    // Only a measured count of exactly three lines shows the hint. For example,
                    // content laid out on two lines leaves content_long hidden.
                    if (lineCount == 3) {
                        content_long.setVisibility(View.VISIBLE);
                    } else {
                        content_long.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
        } else {
            content.setVisibility(View.GONE);
        }


        shareTo_Linear.setOnClickListener(onClickListener);
        function_Linear.setOnClickListener(onClickListener);
        function.setOnClickListener(onClickListener);
        // Kind 4 rows render a nested post taken from getSharing(): its avatar, name, school,
        // gender badge and text. Other kinds hide the whole shareView block.
        if (feedsBean.getKind() == 4) {

            shareView.setVisibility(View.VISIBLE);
            // The gender is passed to the loader as a string, for example 1 becomes "1".
            LoadImageUtils.loadPhoto(shareUserPhoto, feedsBean.getSharing().getAvatar(), feedsBean.getSharing().getGender() + "");
            shareUserPhoto.setOnClickListener(onClickListener);
            // A gender of 1 selects the girl resources, and any other value selects the boy
            // resources. The first check sets the overlay drawn on the photo; the second check
            // sets the badge icon and its background.
            if (feedsBean.getSharing().getGender() == 1) {
                shareUserSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_girl);
            } else
                shareUserSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_boy);

            if (feedsBean.getSharing().getGender() == 1) {
                shareUserSex.setImageResource(R.drawable.woman);
                shareSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
            } else {
                shareUserSex.setImageResource(R.drawable.man);
                shareSexBg.setBackgroundResource(R.drawable.sex_boy_bg);
            }
            shareUserName.setText(feedsBean.getSharing().getNick_name());
            // A null or empty school name shows a fixed placeholder text instead of leaving the
            // field blank.
            if (feedsBean.getSharing().getSchool_name() == null || feedsBean.getSharing().getSchool_name().equals("")) {
                shareUserSchool.setText("暂无学校信息");
            } else
                shareUserSchool.setText(feedsBean.getSharing().getSchool_name());
            shareContent.setVisibility(View.VISIBLE);
            // The markup colours the sharer's nickname and the colon #5480B1. The shared content
            // follows in the view's default colour, so a sharer named "A" with content "hi" reads
            // "A:hi" with only "A:" tinted.
            shareContent.setText(Html.fromHtml("<font color='#5480B1'>" + feedsBean.getSharing().getNick_name() + ":" + "</font>" + feedsBean.getSharing().getContent()));
            shareContent_long.setVisibility(View.GONE);
        } else {
            shareView.setVisibility(View.GONE);
        }

        // The starting width is the full display width in pixels. It is narrowed below only when
        // there are images to lay out.
        int screenWidth = UIUtil.getDisplayWidthPixels(itemView.getContext());
        int GRID_VIEW_COLUMNS = 3;
        myGridView.setNumColumns(GRID_VIEW_COLUMNS);
        // The background is reset to white on every bind because the holder is recycled. Kind 4
        // then overrides it with #f7f7f7 so the shared block stands apart.
        gridViewBg.setBackgroundColor(itemView.getResources().getColor(io.rong.imkit.R.color.white));
        if (feedsBean.getKind() == 4) {
            // For kind 4, the shared post's images are written into the bound bean itself. Every
            // later getImages() call in this method then sees the shared images: the grid, the
            // click handlers and the adapter. The same value stays in the bean for later binds.
            feedsBean.setImages(feedsBean.getSharing().getImages());
            gridViewBg.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }
        if (feedsBean.getImages() != null && feedsBean.getImages().size() > 0) {
            // The code subtracts two 5dp gaps and two 12dp gaps. Example: on a 1080px screen where
            // dip2px gives 15px and 36px, the width becomes 1080 - 30 - 72 = 978px.
            screenWidth -= UIUtil.dip2px(itemView.getContext(), 5) * 2;
            screenWidth -= UIUtil.dip2px(itemView.getContext(), 12) * 2;
            myGridView.setVerticalSpacing(UIUtil.dip2px(itemView.getContext(), 5));
            myGridView.setHorizontalSpacing(UIUtil.dip2px(itemView.getContext(), 5));
            // The column count follows the image count. One image gets a single full-width column.
            // Two or four images get two columns at half width, so 978 becomes 489. Six or nine
            // images get three columns, so 978 becomes 326. Three, five, seven and eight use one
            // full-width column. Counts above nine match no case and keep the three columns set
            // above, with the full 978 passed on.
            switch (feedsBean.getImages().size()) {

                case 1:
                    myGridView.setNumColumns(1);
                    myGridView.setColumnWidth(screenWidth);
                    // A tap on an image hands the whole image list and the tapped index to
                    // onShowImages, so the viewer can open at that image.
                    myGridView.setOnItemClickListener((parent, view, itemPosition, id) -> onItemClickListener.onShowImages(feedsBean.getImages(), itemPosition));
                    break;
                case 2:
                case 4:
                    myGridView.setNumColumns(2);
                    screenWidth = screenWidth / 2;
                    myGridView.setColumnWidth(screenWidth);
                    myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
                            onItemClickListener.onShowImages(feedsBean.getImages(), itemPosition);
                        }
                    });
                    break;
                case 3:
                case 5:
                case 7:
                case 8:
                    myGridView.setNumColumns(1);
                    myGridView.setColumnWidth(screenWidth);
                    break;
                case 6:
                case 9:
                    myGridView.setNumColumns(3);
                    screenWidth = screenWidth / 3;
                    myGridView.setColumnWidth(screenWidth);
                    myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
                            onItemClickListener.onShowImages(feedsBean.getImages(), itemPosition);
                        }
                    });
                    break;
            }
            myGridView.setVisibility(View.VISIBLE);
            gridViewBg.setVisibility(View.VISIBLE);
            // screenWidth now holds the per-column width chosen in the switch, not the screen
            // width, and the adapter sizes its cells from it.
            circleGridViewAdapter = new CircleGridViewAdapter(context, feedsBean.getImages(), screenWidth, onItemClickListener);
            myGridView.setAdapter(circleGridViewAdapter);
            // With images shown, the location goes into loctionView beneath the grid, and only
            // when the location text is non-empty per Tools.isEmpty.
            if (feedsBean.getImages().size() > 0) {
                if (Tools.isEmpty(feedsBean.getLocation())) {
                    loctionView.setVisibility(View.GONE);
                } else {
                    loctionView.setVisibility(View.VISIBLE);
                    loctionTv.setText(feedsBean.getLocation());
                }
            } else {
                loctionView.setVisibility(View.GONE);
            }
        } else {
            // Without images, the grid, its background and the under-grid location row are all
            // hidden. The location then moves to locationView below.
            myGridView.setVisibility(View.GONE);
            gridViewBg.setVisibility(View.GONE);
            loctionView.setVisibility(View.GONE);
        }
        // locationView is the standalone location row. It shows only when there are no images and
        // the location is non-empty. Together with the loctionView logic above, at most one of the
        // two location rows is visible.
        if (Tools.isEmpty(feedsBean.getLocation()) || (feedsBean.getImages() != null && feedsBean.getImages().size() > 0)) {
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setVisibility(View.VISIBLE);
            userLocation.setText(feedsBean.getLocation());
        }

        // Touches on the grid's blank area act on finger up only. After a login check they open
        // CommentDetailActivity with the same extras as a row tap, so gaps between images behave
        // like the row.
        myGridView.setOnTouchBlankPositionListener(new MyGridView.OnTouchBlankPositionListener() {
            @Override
            public void onTouchBlank(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (Login.checkLogin(itemView.getContext())) {
                        Intent intent = new Intent(itemView.getContext(), CommentDetailActivity.class);
                        intent.putExtra("string", "2");
                        intent.putExtra("feeds", feedsBean);
                        itemView.getContext().startActivity(intent);
                    }
                }
            }
        });
        // All three labels are hidden first so a recycled row cannot keep tags from its previous
        // post. The loop then shows one label per tag for indexes 0 to 2, and ignores any tags
        // past the third. getTags() must not be null, or the loop's size() call throws.
        label1.setVisibility(View.GONE);
        label2.setVisibility(View.GONE);
        label3.setVisibility(View.GONE);
        for (int i = 0; i < feedsBean.getTags().size(); i++) {
            switch (i) {
                case 0:
                    label1.setVisibility(View.VISIBLE);
                    label1.setText("" + feedsBean.getTags().get(i));
                    // Each label opens CircleLabelActivity with its own tag as the "category"
                    // extra. The lambdas read the tag list again when tapped, not at bind time.
                    label1.setOnClickListener(v -> itemView.getContext().startActivity(new Intent(itemView.getContext(), CircleLabelActivity.class).putExtra("category", feedsBean.getTags().get(0))));
                    break;
                case 1:
                    label2.setVisibility(View.VISIBLE);
                    label2.setText("" + feedsBean.getTags().get(i));
                    label2.setOnClickListener(v -> itemView.getContext().startActivity(new Intent(itemView.getContext(), CircleLabelActivity.class).putExtra("category", feedsBean.getTags().get(1))));

                    break;
                case 2:
                    label3.setVisibility(View.VISIBLE);
                    label3.setText("" + feedsBean.getTags().get(i));
                    label3.setOnClickListener(v -> itemView.getContext().startActivity(new Intent(itemView.getContext(), CircleLabelActivity.class).putExtra("category", feedsBean.getTags().get(2))));

                    break;

            }
        }

        // The mention row shows when notify_msg is non-empty. Its text is a fixed prefix followed
        // by the message as given.
        if (feedsBean.getNotify_msg() != null && !feedsBean.getNotify_msg().equals("")) {

            remind.setVisibility(View.VISIBLE);
            String notMsg = "提到了：";
            notMsg = notMsg + feedsBean.getNotify_msg();
            whoRemind.setText(notMsg);
            remind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in tap loads the mention records for this post id. On status 200 it
                    // parses response.records one element at a time into Notify_msgEnitiy, then
                    // passes the list as the "notify_msg" extra to RemindListActivity. Any other
                    // status, a JSONException or a failed request starts nothing, because
                    // onFailure and onFinish are empty.
                    if (Login.checkLogin(itemView.getContext()))

                        RequestInfo.getImNotify(context, feedsBean.getId() + "", new OhStringCallbackListener() {
                            @Override
                            public void onFailure(int i, String s, Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getInt("status") == 200) {
                                        JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("records");
                                        List<Notify_msgEnitiy> enitiyLists = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            Notify_msgEnitiy notify_msgEnitiy = JSON.parseObject(jsonArray.getString(i), Notify_msgEnitiy.class);
                                            enitiyLists.add(notify_msgEnitiy);
                                        }
                                        // The ArrayList is cast to Serializable so it can travel
                                        // in the Intent. Each parsed entity must also be
                                        // serializable for the extra to be written.
                                        itemView.getContext().startActivity(new Intent(itemView.getContext(), RemindListActivity.class).putExtra("notify_msg", (Serializable) enitiyLists));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                }

            });

        } else {
            remind.setVisibility(View.GONE);
        }
        // The visibility row shows when selected_msg is non-empty. notMsg is simply that message,
        // later given a suffix that depends on the kind.
        if (feedsBean.getSelected_msg() != null && !feedsBean.getSelected_msg().equals("")) {
            look.setVisibility(View.VISIBLE);
            String notMsg = "";
            notMsg = notMsg + feedsBean.getSelected_msg();
            look.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Login.checkLogin(itemView.getContext())) {

                        // The visibility list is loaded the same way as the mention list, but
                        // parsed into Selected_msgEntity. The post kind is also passed, so
                        // SelectedMsgListActivity receives both "kind" and the "notify_msg" list.
                        RequestInfo.getImSelecte(context, feedsBean.getId() + "", new OhStringCallbackListener() {
                            @Override
                            public void onFailure(int i, String s, Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.getInt("status") == 200) {
                                        JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("records");
                                        List<Selected_msgEntity> enitiyLists = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            Selected_msgEntity notify_msgEnitiy = JSON.parseObject(jsonArray.getString(i), Selected_msgEntity.class);
                                            enitiyLists.add(notify_msgEnitiy);
                                        }
                                        itemView.getContext().startActivity(new Intent(itemView.getContext(), SelectedMsgListActivity.class).putExtra("kind", feedsBean.getKind()).putExtra("notify_msg", (Serializable) enitiyLists));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                }

            });
            // Kind 3 appends the wording that says the listed people cannot view the post. Every
            // other kind appends the wording that says they can.
            if (feedsBean.getKind() == 3) {
                whoLook.setText(notMsg + "等人不可查看");
            } else
                whoLook.setText(notMsg + "等人可查看");

        } else {
            look.setVisibility(View.GONE);
        }
        // Draws the counts and icons from the bean as it is at bind time. The vote paths below
        // call the same method again after they update the bean.
        voted(feedsBean);
        // Tapping the comment field goes through the shared listener to onComment, as the
        // comment-count container does.
        commemtEdit.setOnClickListener(onClickListener);
        function.setOnClickListener(onClickListener);
        // A fresh horizontal layout manager is created on each bind, so the avatar strip scrolls
        // sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        commentlike_linear.setLayoutManager(layoutManager);
        // Tapping any avatar opens VoteListActivity with the whole getVote_avatar list, not just
        // the tapped entry.
        likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
        likesRecycleAdater.setOnItemClickListener(new LikesRecycleAdater.OnItemClickListener() {
            @Override
            public void onClick(View v) {
                itemView.getContext().startActivity(new Intent(itemView.getContext(), VoteListActivity.class).putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));

            }
        });
        commentlike_linear.setAdapter(likesRecycleAdater);

        // The comment count is shown next to the comment control, and the forward count next to
        // the function control.
        shareTo_TV.setText(feedsBean.getComments_count() + "");
        function_TV.setText(feedsBean.getForwards_count() + "");
        if (feedsBean.getComments_count() <= 0) {
            comments.setVisibility(View.GONE);
        } else {
            comments.setVisibility(View.GONE);
        }
        // Used after adding a like or a dislike. The vote response is checked only for status 200.
        // The code then refetches the full post detail, so the row shows the server's counts,
        // flags and avatars instead of toggling them locally. On a non-200 status, bad JSON or a
        // failed request, the bean and the row stay as they were.
        OhStringCallbackListener sendListener = new OhStringCallbackListener() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject2 = new JSONObject(s);
                    if (jsonObject2.getInt("status") == 200) {
                        RequestInfo.getImCircleDetail(itemView.getContext(), feedsBean.getId(), new OhStringCallbackListener() {
                            @Override
                            public void onSuccess(String s) {

                                // A detail response that does not parse as JSON makes parseObject
                                // throw. This callback does not catch that, unlike the outer one,
                                // which catches only JSONException from org.json.
                                CircleDetailEntity circleDetailEntity = JSON.parseObject(s, CircleDetailEntity.class);
                                if (circleDetailEntity.getStatus() == 200) {
                                    // Mention, visibility, sharing and friendship fields are
                                    // refreshed along with the vote fields. The text rows built
                                    // from them are not redrawn until the next bind.
                                    feedsBean.setNotify_msg(circleDetailEntity.getResponse().getNotify_msg());
                                    feedsBean.setSelected_msg(circleDetailEntity.getResponse().getSelected_msg());
                                    feedsBean.setSharing(circleDetailEntity.getResponse().getSharing());
                                    feedsBean.setAre_friends(circleDetailEntity.getResponse().getAre_friends());
                                    feedsBean.setVote_avatar(circleDetailEntity.getResponse().getRecord().getVote_avatar());
                                    feedsBean.setVotes_count(circleDetailEntity.getResponse().getRecord().getVotes_count());
                                    feedsBean.setVoted(circleDetailEntity.getResponse().getRecord().isVoted());
                                    feedsBean.setDisliked_on(circleDetailEntity.getResponse().getRecord().isDisliked_on());
                                    feedsBean.setDislikes_count(circleDetailEntity.getResponse().getRecord().getDislikes_count());
                                    // The listener gets oldPosition rather than position, together
                                    // with the new voted flag, so the owner can sync its own copy
                                    // of this post.
                                    onItemClickListener.onVoted(feedsBean.getId(), feedsBean.isVoted(), oldPosition);
                                    voted(feedsBean);
                                    likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
                                    likesRecycleAdater.setOnItemClickListener(new LikesRecycleAdater.OnItemClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            itemView.getContext().startActivity(new Intent(itemView.getContext(), VoteListActivity.class).putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));

                                        }
                                    });
                                    // A new adapter is attached instead of updating the old one,
                                    // so the strip always shows the refreshed avatar list.
                                    commentlike_linear.setAdapter(likesRecycleAdater);
                                }
                            }

                            @Override
                            public void onFailure(int i, String s, Throwable throwable) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }
        };
        // Used only when removing an existing like. It repeats the same steps as sendListener:
        // check status 200, refetch the detail, copy the fields, call onVoted, redraw and rebuild
        // the avatars.
        OhStringCallbackListener sendListener2 = new OhStringCallbackListener() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject2 = new JSONObject(s);
                    if (jsonObject2.getInt("status") == 200) {
                        RequestInfo.getImCircleDetail(itemView.getContext(), feedsBean.getId(), new OhStringCallbackListener() {
                            @Override
                            public void onSuccess(String s) {

                                CircleDetailEntity circleDetailEntity = JSON.parseObject(s, CircleDetailEntity.class);
                                if (circleDetailEntity.getStatus() == 200) {
                                    feedsBean.setNotify_msg(circleDetailEntity.getResponse().getNotify_msg());
                                    feedsBean.setSelected_msg(circleDetailEntity.getResponse().getSelected_msg());
                                    feedsBean.setSharing(circleDetailEntity.getResponse().getSharing());
                                    feedsBean.setAre_friends(circleDetailEntity.getResponse().getAre_friends());

                                    feedsBean.setVote_avatar(circleDetailEntity.getResponse().getRecord().getVote_avatar());
                                    feedsBean.setVotes_count(circleDetailEntity.getResponse().getRecord().getVotes_count());
                                    feedsBean.setVoted(circleDetailEntity.getResponse().getRecord().isVoted());
                                    feedsBean.setDisliked_on(circleDetailEntity.getResponse().getRecord().isDisliked_on());
                                    feedsBean.setDislikes_count(circleDetailEntity.getResponse().getRecord().getDislikes_count());
                                    onItemClickListener.onVoted(feedsBean.getId(), feedsBean.isVoted(), oldPosition);
                                    voted(feedsBean);
                                    likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
                                    likesRecycleAdater.setOnItemClickListener(new LikesRecycleAdater.OnItemClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            itemView.getContext().startActivity(new Intent(itemView.getContext(), VoteListActivity.class).putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));

                                        }
                                    });
                                    commentlike_linear.setAdapter(likesRecycleAdater);
                                }
                            }

                            @Override
                            public void onFailure(int i, String s, Throwable throwable) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }
        };
        // A dislike tap on a post the user already liked shows a tip and sends nothing, so the
        // client keeps like and dislike apart. When the post is not yet disliked, it posts item_id
        // with item_type "6" via user_votes_dislike and refreshes through sendListener.
        dislikeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Login.checkLogin(itemView.getContext())) {
                    if (feedsBean.isVoted()) {
                        Tools.showTip(itemView.getContext(), "你已点赞");
                    } else {
                        OhHttpParams ohHttpParams = new OhHttpParams();
                        if (feedsBean.isDisliked_on()) {
                            ohHttpParams.put("item_id", "" + feedsBean.getId());
                            ohHttpParams.put("item_type", "6");
                        } else {
                            ohHttpParams.put("item_id", "" + feedsBean.getId());
                            ohHttpParams.put("item_type", "6");
                            RequestInfo.user_votes_dislike(itemView.getContext(), ohHttpParams, sendListener);
                        }


                    }
                }
            }
        });
        // A like tap on a post the user already disliked shows a tip and sends nothing. Otherwise
        // the tap toggles the like. A liked post is sent to remove_votes with sendListener2, and
        // an unliked one to user_votes with sendListener. Both use item_type "6" and end with a
        // detail refetch.
        likeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Login.checkLogin(itemView.getContext())) {
                    if (feedsBean.isDisliked_on()) {
                        Tools.showTip(itemView.getContext(), "你已踩");
                    } else {

                        OhHttpParams ohHttpParams = new OhHttpParams();
                        if (feedsBean.isVoted()) {
                            ohHttpParams.put("item_id", "" + feedsBean.getId());
                            ohHttpParams.put("item_type", "6");
                            RequestInfo.remove_votes(itemView.getContext(), ohHttpParams, sendListener2);

                        } else {
                            ohHttpParams.put("item_id", "" + feedsBean.getId());
                            ohHttpParams.put("item_type", "6");
                            RequestInfo.user_votes(itemView.getContext(), ohHttpParams, sendListener);


                        }


                    }
                }
            }
        });

        // A tap anywhere else on the row opens the post detail for logged-in users. It passes
        // "string" = "2" and the bound bean as "feeds", matching the blank-grid touch handler.
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Login.checkLogin(itemView.getContext())) {

                    Intent intent = new Intent(itemView.getContext(), CommentDetailActivity.class);
                    intent.putExtra("string", "2");
                    intent.putExtra("feeds", feedsBean);
                    itemView.getContext().startActivity(intent);
                }
            }
        });
        // The previous subscription must be dropped before a recycled holder binds a new post.
        // Without this, events would also update the old bean and redraw this row with the old
        // post's votes.
        if (msgDisposable != null) {
            msgDisposable.dispose();
        }
        // Only messages whose object is a FeedsBean with the same id as the bound post are
        // applied. Of the posted bean, only the five vote fields are copied, and mention,
        // visibility and sharing data are ignored. The copy is followed by the same onVoted call,
        // redraw and avatar-adapter rebuild as the network path.
        msgDisposable = RxBus.getInstance().tObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg.object instanceof CircleOfFriendsposts.ResponseBean.FeedsBean) {
                    CircleOfFriendsposts.ResponseBean.FeedsBean bean = (CircleOfFriendsposts.ResponseBean.FeedsBean) msg.object;
                    if (bean.getId() == feedsBean.getId()) {
                        feedsBean.setVotes_count(bean.getVotes_count());
                        feedsBean.setVoted(bean.isVoted());
                        feedsBean.setVote_avatar(bean.getVote_avatar());
                        feedsBean.setDisliked_on(bean.isDisliked_on());
                        feedsBean.setDislikes_count(bean.getDislikes_count());
                        onItemClickListener.onVoted(feedsBean.getId(), feedsBean.isVoted(), oldPosition);
                        voted(feedsBean);
                        likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
                        likesRecycleAdater.setOnItemClickListener(new LikesRecycleAdater.OnItemClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemView.getContext().startActivity(new Intent(itemView.getContext(), VoteListActivity.class).putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));
                            }
                        });
                        commentlike_linear.setAdapter(likesRecycleAdater);
                    }
                }

            }
        });


    }


    /**
     * Redraws the like and dislike state from the bean. It is called on bind, after each vote
     * refetch and from the RxBus consumer, so every update path renders the same way. With zero
     * votes, the count shows "0" and the likesPhoto block is hidden. With five votes, for example,
     * likenum_TV shows "5", likesNum shows "5" plus a fixed suffix, and likesPhoto is visible.
     */
    final void voted(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        if (feedsBean.getVotes_count() == 0) {
            likenum_TV.setVisibility(View.VISIBLE);
            likenum_TV.setText("" + feedsBean.getVotes_count());
            likesPhoto.setVisibility(View.GONE);
        } else {
            likenum_TV.setVisibility(View.VISIBLE);
            likenum_TV.setText("" + feedsBean.getVotes_count());
            likesNum.setText(feedsBean.getVotes_count() + "人赞过");
            likesPhoto.setVisibility(View.VISIBLE);

        }
        // The dislike count is written on every call, whatever its value. Each icon then picks its
        // pressed or normal drawable from isVoted and isDisliked_on respectively.
        dislikenum_TV.setText("" + feedsBean.getDislikes_count());
        if (feedsBean.isVoted())
            likeIcon.setImageResource(R.drawable.icon_praise_press);
        else
            likeIcon.setImageResource(R.drawable.icon_praise_normal);
        if (feedsBean.isDisliked_on())
            dislikeIcon.setImageResource(R.drawable.icon_dislike_ed);
        else
            dislikeIcon.setImageResource(R.drawable.icon_dislike_non);
    }
}
