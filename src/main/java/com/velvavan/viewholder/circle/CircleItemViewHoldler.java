/*
 * Binds one friend-circle post (a FeedsBean) to a list item view: the author header, the text, a
 * shared post, the image grid, the location, tags, the mention and visibility lines, like and
 * dislike counters and a short comment preview. setData fills every view and installs all click
 * handlers, which capture the bean, its list position and the OnCircleItemClickListener. Most taps
 * pass Login.checkLogin first, then call the listener or start an activity. Like, unlike, dislike
 * and comment deletion go through RequestInfo, change the bean in place on a 200 status and redraw
 * through voted. After a like change the holder broadcasts an intent and posts a Msg on RxBus, and
 * each bound holder copies counts and comments from bus messages whose post id matches its own.
 */
package com.velvavan.viewholder.circle;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import android.widget.Toast;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velvavan.activity.Login;
import com.velvavan.activity.circle.CircleLabelActivity;
import com.velvavan.activity.circle.CommentDetailActivity;
import com.velvavan.activity.circle.RemindListActivity;
import com.velvavan.activity.circle.SelectedMsgListActivity;
import com.velvavan.activity.circle.VoteListActivity;
import com.velvavan.adapter.AllCommentsAdapter;
import com.velvavan.adapter.CircleGridViewAdapter;
import com.velvavan.adapter.LikesRecycleAdater;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.Notify_msgEnitiy;
import com.velvavan.entity.Selected_msgEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.MaxListView;
import com.velvavan.my.MyGridView;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.popuwind.CirclePopWindows;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.utils.LoadImageUtils;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;
import com.velvavan.viewholder.OnCircleItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Holds every child view of circle_item_view_holder, looked up once in the constructor, plus the
 * adapters, the bean of a deleted comment and the bus subscription that setData replaces on each
 * bind.
 */
public class CircleItemViewHoldler extends BaseViewHolder {


    /**
     * Gap in dp between grid images, used for both the vertical and the horizontal spacing and
     * subtracted twice from the screen width before the columns are sized.
     */
    private static final int GRID_VIEW_MAGIN = 5;
    /**
     * Replaced with a new adapter on every bind that has images; nothing else in the holder reads
     * it.
     */
    private CircleGridViewAdapter circleGridViewAdapter;


    private TextView commemt_num_TV;
    /**
     * Adapter for the comment preview; setData rebuilds it, and completeListener rebuilds it again
     * after a deletion succeeds.
     */
    AllCommentsAdapter allCommentsAdapter;

    /**
     * Post whose comment was just deleted. The long-press delete action sets it before sending the
     * request, and completeListener reads it to rebuild the preview from its already shortened
     * comment list.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean removefeedsBean;
    /**
     * Current RxBus subscription; setData disposes it and stores a new one, so one holder keeps at
     * most one live subscription.
     */
    private io.reactivex.disposables.Disposable msgDisposable;

    /**
     * Receives the reply to removeComment. The comment is already gone from the bean's list before
     * the request, so on status 200 with delete_count "1" the preview only needs a new adapter
     * over that list; any other reply changes no views.
     */
    OhStringCallbackListener completeListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    if (jsonObject.getJSONObject("response").
                            getString("delete_count").equals("1")) {
                        // setMax(2) keeps the same preview limit that setData uses.
                        allCommentsAdapter = new AllCommentsAdapter(itemView.getContext(),removefeedsBean.getComments());
                        allCommentsAdapter.setMax(2);
                        comments.setAdapter(allCommentsAdapter);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };


    private CircleImageView comment_head_IV;
    private LinearLayout shareTo_Linear;
    private LinearLayout function_Linear;
    private TextView function_TV;
    TextView shareTo_TV;
    private ImageView UserSex;
    private TextView commment_name_TV;
    private TextView shool_name_TV;
    private TextView comment_time_TV;
    TextView add_TV;
    private TextView content;
    private TextView userLocation;
    private TextView likenum_TV;
    private View shareTo;
    private TextView allcomment_TV;
    private View locationView;
    private MyGridView pics;
    RecyclerView commentlike_linear;
    MaxListView comments;
    private View remind;
    private View look;
    private View notLook;
    private TextView whoLook;
    private TextView whoRemind;
    private TextView whoNotLook;
    private CircleImageView shareUserPhoto;
    private ImageView shareUserSex;
    private TextView shareUserName;
    private TextView shareUserSchool;
    private View shareView;
    private TextView shareContent;
    private RelativeLayout gridViewBg;
    private View likeView;
    private ImageView likeIcon;
    private View shareSexBg;
    private View sendSexBg;
    private TextView commemtEdit;
    private View function;
    private TextView loctionTv;
    private View loctionView;

    private TextView sendAge;
    private TextView shareAge;

    private ImageView userSexForPhoto;
    private ImageView shareUserSexForPhoto;
    private TextView shareContent_long;
    private TextView content_long;
    private View dislikeView;
    private ImageView dislikeIcon;
    private TextView dislikenum_TV;
    private View likesPhoto;
    private TextView likesNum;
    private View circle_bottom_view;
    private TextView label1;
    private TextView label2;
    private TextView label3;

    /**
     * Inflates the item layout with attachToRoot false, which leaves attaching it to the parent,
     * then caches each child view so setData never searches the view tree.
     */
    public CircleItemViewHoldler(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_item_view_holder, parent, false));
        comment_head_IV = (CircleImageView) findViewById(R.id.comment_head_IV);
        shareTo_Linear = (LinearLayout) findViewById(R.id.shareTo_Linear);
        function_Linear = (LinearLayout) findViewById(R.id.function_Linear);
        function_TV = (TextView) findViewById(R.id.function_TV);
        shareTo_TV = (TextView) findViewById(R.id.shareTo_TV);
        UserSex = (ImageView) findViewById(R.id.UserSex);
        commment_name_TV = (TextView) findViewById(R.id.commment_name_TV);
        shool_name_TV = (TextView) findViewById(R.id.shool_name_TV);
        comment_time_TV = (TextView) findViewById(R.id.comment_time_TV);
        add_TV = (TextView) findViewById(R.id.add_TV);
        content = (TextView) findViewById(R.id.content);
        userLocation = (TextView) findViewById(R.id.userLocation);
        likenum_TV = (TextView) findViewById(R.id.likenum_TV);
        shareTo = findViewById(R.id.shareTo);
        allcomment_TV = (TextView) findViewById(R.id.allcomment_TV);
        locationView = findViewById(R.id.locationView);
        pics = (MyGridView) findViewById(R.id.pics);
        commentlike_linear = (RecyclerView) findViewById(R.id.commentlike_linear);
        comments = (MaxListView) findViewById(R.id.comments);
        remind = findViewById(R.id.remind);
        look = findViewById(R.id.look);
        notLook = findViewById(R.id.notLook);
        whoLook = (TextView) findViewById(R.id.whoLook);
        whoRemind = (TextView) findViewById(R.id.whoRemind);
        whoNotLook = (TextView) findViewById(R.id.whoNotLook);
        shareUserPhoto = (CircleImageView) findViewById(R.id.shareUserPhoto);
        shareUserSex = (ImageView) findViewById(R.id.shareUserSex);
        shareUserName = (TextView) findViewById(R.id.shareUserName);
        shareUserSchool = (TextView) findViewById(R.id.shareUserSchool);
        shareView = findViewById(R.id.shareViews);
        shareContent = (TextView) findViewById(R.id.shareContent);
        gridViewBg = (RelativeLayout) findViewById(R.id.gridViewBg);
        likeView = findViewById(R.id.likeView);
        likeIcon = (ImageView) findViewById(R.id.likeIcon);
        shareSexBg = findViewById(R.id.shareSexBg);
        sendSexBg = findViewById(R.id.sendSexBg);
        commemtEdit = (TextView) findViewById(R.id.commemtEdit);

        function = findViewById(R.id.function);
        loctionTv = (TextView) findViewById(R.id.loctionTv);
        loctionView = findViewById(R.id.loctionView);

        sendAge = (TextView) findViewById(R.id.sendAge);
        shareAge = (TextView) findViewById(R.id.shareAge);
        userSexForPhoto = (ImageView) findViewById(R.id.userSexForPhoto);
        shareUserSexForPhoto = (ImageView) findViewById(R.id.shareUserSexForPhoto);
        shareContent_long = (TextView) findViewById(R.id.shareContent_long);
        content_long = (TextView) findViewById(R.id.content_long);
        dislikeView = findViewById(R.id.dislikeView);
        dislikeIcon = (ImageView) findViewById(R.id.dislikeIcon);
        dislikenum_TV = (TextView) findViewById(R.id.dislikenum_TV);
        likesPhoto = findViewById(R.id.likesPhoto);
        likesNum = (TextView) findViewById(R.id.likesNum);
        circle_bottom_view = findViewById(R.id.circle_bottom_view);
        label1 = (TextView) findViewById(R.id.label1);
        label2 = (TextView) findViewById(R.id.label2);
        label3 = (TextView) findViewById(R.id.label3);

    }

    /**
     * Fills the views from feedsBean and replaces the listeners; state left from an earlier bind
     * is reset here (labels hidden, grid background and columns reset, bus subscription swapped).
     * Every lambda and inner class keeps feedsBean and position, and the vote and bus callbacks
     * change that same bean object in place.
     */
    public void setData(final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, final int position, final OnCircleItemClickListener onItemClickListener) {

        // One listener shared by several views and dispatched on the view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {

                    //头像点击
                    case R.id.comment_head_IV:
                        // When Login.checkLogin returns false the item listener is not called.
                        if( Login.checkLogin(itemView.getContext()))
                        onItemClickListener.onClickHeadImage(feedsBean.getUser_id());
                        break;

                    //所有评论点击
                    case R.id.commemtEdit:
                        if( Login.checkLogin(itemView.getContext())) {
                            Intent intent = new Intent(itemView.getContext(), CommentDetailActivity.class);
                            // The same extras (string "3" and the post id) open the detail screen
                            // from this link, the blank grid area and the item body, so they must
                            // be changed together.
                            intent.putExtra("string", "3");
                            intent.putExtra("id", feedsBean.getId());
                            itemView.getContext().startActivity(intent);

                        }


                        break;

                    case R.id.function_Linear:
                        // Forward button: hands the whole bean to the listener to show the share
                        // popup.
                        if( Login.checkLogin(itemView.getContext()))
                        onItemClickListener.onShowPopuShare(feedsBean);
                        break;

                    case R.id.shareTo_Linear:
                        // Comment button: passes null as the comment, unlike the preview rows,
                        // which pass the tapped comment.
                        if( Login.checkLogin(itemView.getContext()))
                        onItemClickListener.onComment(position, feedsBean.getId(),null);
                        break;
                }


            }
        };

        //图像
        LoadImageUtils.loadPhoto(comment_head_IV,feedsBean.getAvatar(),feedsBean.getGender());
        comment_head_IV.setOnClickListener(onClickListener);


        // Gender defaults to "1" when empty, so a post without gender gets the girl icons; any
        // other value, such as "2", gets the boy icons.
        String s ="1";
        if(!StringUtil.isEmpty(feedsBean.getGender())) {
            s = feedsBean.getGender();
        }
        if(s.equals("1")){
            userSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_girl);

        }else {
            userSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_boy);
        }
        //性别
        if (s.equals("1")) {
            UserSex.setImageResource(R.drawable.woman);
            sendSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
        } else {
            UserSex.setImageResource(R.drawable.man);
            sendSexBg.setBackgroundResource(R.drawable.sex_boy_bg);
        }

        sendAge.setText(""+feedsBean.getAge());
        //名字
        commment_name_TV.setText(feedsBean.getCreator_name());
        // Builds HTML with a grey school, a yellow dot only when both school and major exist, then
        // a grey major. School A and major B give "A · B", major B alone gives "B", and neither
        // gives the fallback text.
        String school = "";
        if (!StringUtil.isEmpty(feedsBean.getSchool_name())){
            school +="<font color='#b9b9b9'>"+feedsBean.getSchool_name()+"</font>";
            if (!StringUtil.isEmpty(feedsBean.getMajor_name())){
                school +="<font color='#faba01'> · " +"</font>";
            }
        }
        if (!StringUtil.isEmpty(feedsBean.getMajor_name())){
            school +="<font color='#b9b9b9'>"+feedsBean.getMajor_name()+"</font>";
        }
        if (StringUtil.isEmpty(school)){
            school +="暂无学校信息";
        }
        shool_name_TV.setText(Html.fromHtml(school));
        //时间以及添加好友
        comment_time_TV.setVisibility(View.VISIBLE);
        comment_time_TV.setText(feedsBean.getCreated_at());
        // are_friends 0 shows the add button with a click handler, 2 shows the added style with its
        // handler cleared, and any other value hides the button.
        if (feedsBean.getAre_friends() == 0) {
            add_TV.setVisibility(View.VISIBLE);
            add_TV.setBackgroundResource(R.drawable.circle_add_friend);
            add_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onAddClick(feedsBean.getUser_id());
                }
            });
        } else if (feedsBean.getAre_friends() == 2) {
            add_TV.setVisibility(View.VISIBLE);
            add_TV.setBackgroundResource(R.drawable.circle_add_friend_end);
            add_TV.setOnClickListener(null);

        } else {
            add_TV.setVisibility(View.INVISIBLE);
            comment_time_TV.setText(feedsBean.getCreated_at());
        }

        //文本
        content.setVisibility(View.VISIBLE);
        content.setText(feedsBean.getContent());

        // Line count is only known after layout, so a one-shot pre-draw listener checks it.
        // Removing itself first makes it run once per bind, and returning false skips that frame
        // so the new visibility is drawn in the next one. Only a count of exactly 3 shows
        // content_long.
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                if (content.getLineCount() == 3) {
                    content_long.setVisibility(View.VISIBLE);
                }else{
                    content_long.setVisibility(View.GONE);

                }
                return false;
            }
        });

        // Kind 4 fills the share box from getSharing(); further down, the shared images also
        // replace the post's own.
        if (feedsBean.getKind() == 4) {
            shareView.setVisibility(View.VISIBLE);

            // An avatar URL wins. Without one, sharing gender 2 picks the girl placeholder and any
            // other value the boy one. The badges below pick the girl images for gender 1.
            if (!StringUtil.isEmpty((feedsBean.getSharing().getAvatar()))) {
                Glide.with(itemView.getContext()).load(feedsBean.getSharing().getAvatar()).into(shareUserPhoto);
            } else if (feedsBean.getSharing().getGender() == 2) {
                shareUserPhoto.setImageResource(R.drawable.girle_deft_photo_icon);
            } else {
                shareUserPhoto.setImageResource(R.drawable.boy_deft_photo_icon);
            }
            shareUserPhoto.setOnClickListener(onClickListener);
            if (feedsBean.getSharing().getGender() == 1) {
                shareUserSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_girl);
            } else {
                shareUserSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_boy);
            }

            //性别
            if (feedsBean.getSharing().getGender() == 1) {
                shareUserSex.setImageResource(R.drawable.woman);
                shareSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
            } else {
                shareUserSex.setImageResource(R.drawable.man);
                shareSexBg.setBackgroundResource(R.drawable.sex_boy_bg);
            }
            shareUserName.setText(feedsBean.getSharing().getNick_name());
            // A null or empty school shows the grey fallback text.
            if (feedsBean.getSharing().getSchool_name()!=null&&!feedsBean.getSharing().getSchool_name().equals("")){
                shareUserSchool.setText(feedsBean.getSharing().getSchool_name());
            }else {
                shareUserSchool.setText(Html.fromHtml("<font color='#b9b9b9'>暂无学校信息</font>"));
            }

            shareContent.setVisibility(View.VISIBLE);
            // Nickname in blue with a colon, then the shared text, all parsed as HTML together.
            shareContent.setText(Html.fromHtml("<font color='#5480B1'>" + feedsBean.getSharing().getNick_name() + ":</font>" + feedsBean.getSharing().getContent()));

            shareContent_long.setVisibility(View.GONE);


        } else {
            shareView.setVisibility(View.GONE);
        }
        //图片部分
        int displayWidth = UIUtil.getDisplayWidthPixels(itemView.getContext());
        int width = displayWidth;
        // Each bind starts from three columns, undoing a column layout left from an earlier post.
        int GRID_VIEW_COLUMNS = 3;
        pics.setNumColumns(GRID_VIEW_COLUMNS);
        // Reset to white first, so only a kind 4 post, handled just below, gets the grey
        // background.
        gridViewBg.setBackgroundColor(itemView.getResources().getColor(io.rong.imkit.R.color.white));
        if (feedsBean.getKind() == 4) {
            // Overwrites the bean's own images with the shared post's images, so the checks and
            // the adapter below see the shared ones, and the bean keeps them after this bind.
            feedsBean.setImages(feedsBean.getSharing().getImages());
            gridViewBg.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }

        if (feedsBean.getImages() != null && feedsBean.getImages().size() > 0) {

            //减去图片间距和左右边距，再按列数分配每张图的宽度
            width = width-UIUtil.dip2px(itemView.getContext(), GRID_VIEW_MAGIN)*2
                    -UIUtil.dip2px(itemView.getContext(), 12)*2;
            pics.setVerticalSpacing(UIUtil.dip2px(itemView.getContext(), GRID_VIEW_MAGIN));//竖间距
            pics.setHorizontalSpacing(UIUtil.dip2px(itemView.getContext(), GRID_VIEW_MAGIN));//横间距
            // Column count by image count, with width already reduced. On a 1080-pixel screen
            // where dip2px gives 15 for 5 and 36 for 12, width is 1080 - 30 - 72 = 978: one image
            // keeps 978, two or four get 489, six or nine get 326. Counts 3, 5, 7 and 8 use one
            // full-width column and set no item click listener here. Counts above 9 match no case
            // and keep the three columns set above with the unsplit width.
            switch (feedsBean.getImages().size()) {
                case 1:
                    pics.setNumColumns(1);
                    pics.setColumnWidth(width );
                    pics.setOnItemClickListener(
                            (parent, view, position1, id) ->
                            onItemClickListener.onShowImages(feedsBean.getImages(), position1));
                    break;

                case 2:
                case 4:
                    pics.setNumColumns(2);
                    width = width/2;
                    pics.setColumnWidth(width );
                    pics.setOnItemClickListener(
                            (parent, view, position1, id) -> onItemClickListener.onShowImages(feedsBean.getImages(), position1));
                    break;

                case 3:
                case 5:
                case 7:
                case 8:
                    pics.setNumColumns(1);
                    pics.setColumnWidth(width );
                    break;

                case 6:
                case 9:
                    pics.setNumColumns(3);
                    width = width  / 3;
                    pics.setColumnWidth(width);
                    pics.setOnItemClickListener(
                            (parent, view, position12, id) ->
                                    onItemClickListener.onShowImages(feedsBean.getImages(), position12));
                    break;
            }


            pics.setVisibility(View.VISIBLE);
            gridViewBg.setVisibility(View.VISIBLE);
            circleGridViewAdapter = new CircleGridViewAdapter(itemView.getContext(), feedsBean.getImages(), width, onItemClickListener);
            pics.setAdapter(circleGridViewAdapter);

            // The location shows inside the image area when there are images, and in the separate
            // locationView below only when there are none; both are hidden when the location is
            // empty.
            if (feedsBean.getImages().size() > 0) {
                if (Tools.isEmpty(feedsBean.getLocation())){
                    loctionView.setVisibility(View.GONE);
                }else {
                    loctionView.setVisibility(View.VISIBLE);
                    loctionTv.setText(feedsBean.getLocation());
                }
            } else {
                loctionView.setVisibility(View.GONE);
            }
        } else {
            pics.setVisibility(View.GONE);
            gridViewBg.setVisibility(View.GONE);
            loctionView.setVisibility(View.GONE);
        }
        // Mirrors the check above, so at most one of the two location views is visible.
        if (!Tools.isEmpty((feedsBean.getLocation()))) {
            if (feedsBean.getImages()==null||feedsBean.getImages().size()<=0){
                locationView.setVisibility(View.VISIBLE);
                userLocation.setText(feedsBean.getLocation());
            }else{
                locationView.setVisibility(View.GONE);
            }
        } else {
            locationView.setVisibility(View.GONE);
        }

        //触摸事件
        pics.setOnTouchBlankPositionListener(
                motionEvent -> {
                    // Only ACTION_UP starts the detail screen, so one gesture opens it once and
                    // not on its down and move events too.
                    if (motionEvent.getAction()==MotionEvent.ACTION_UP) {
                        //点击图片区域的空白处也能进入到详情
                        if (Login.checkLogin(itemView.getContext())) {
                            Intent intent = new Intent(itemView.getContext(), CommentDetailActivity.class);
                            intent.putExtra("string", "3");
                            intent.putExtra("id", feedsBean.getId());
                            itemView.getContext().startActivity(intent);

                        }
                    }

                });


        // All three are hidden first so labels from an earlier bind do not linger on a post with
        // fewer tags. Tags past the third match no case and are not shown.
        label1.setVisibility(View.GONE);
        label2.setVisibility(View.GONE);
        label3.setVisibility(View.GONE);
        for (int i = 0; i < feedsBean.getTags().size(); i++) {

            switch (i) {
                case 0:
                    label1.setVisibility(View.VISIBLE);
                    label1.setText("" + feedsBean.getTags().get(i) + "");
                    label1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Login.checkLogin(itemView.getContext())) {
                                // Nothing happens while the static CircleLabelActivity.LABEL is
                                // null; otherwise the tag screen opens only for a tag that differs
                                // from LABEL, with the tag as the "category" extra.
                                if (CircleLabelActivity.LABEL == null) {
                                }else {
                                    if (!CircleLabelActivity.LABEL.equals(feedsBean.getTags().get(0))) {
                                        itemView.getContext().startActivity(new Intent(itemView.getContext(), CircleLabelActivity.class).putExtra("category", feedsBean.getTags().get(0)));
                                    }
                                }
                            }
                        }
                    });

                    break;
                case 1:
                    label2.setVisibility(View.VISIBLE);
                    label2.setText("" + feedsBean.getTags().get(i) + "");
                    label2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Login.checkLogin(itemView.getContext())) {
                                if (CircleLabelActivity.LABEL == null) {
                                }else {
                                    if (!CircleLabelActivity.LABEL.equals(feedsBean.getTags().get(1))) {
                                        itemView.getContext().startActivity(new Intent(itemView.getContext(), CircleLabelActivity.class).putExtra("category", feedsBean.getTags().get(1)));
                                    }
                                }
                            }

                        }
                    });

                    break;
                case 2:
                    label3.setVisibility(View.VISIBLE);
                    label3.setText("" + feedsBean.getTags().get(i) + "");
                    label3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Login.checkLogin(itemView.getContext())) {
                                if (CircleLabelActivity.LABEL == null) {
                                }else {
                                    //标签与上边的一致就不让跳转
                                    if (!CircleLabelActivity.LABEL.equals(feedsBean.getTags().get(2))) {
                                        itemView.getContext().startActivity(new Intent(itemView.getContext(), CircleLabelActivity.class).putExtra("category", feedsBean.getTags().get(2)));
                                    }
                                }
                            }
                        }
                    });

                    break;

            }

        }

        //remind,look,shareTo_TV

        if (feedsBean.getNotify_msg() != null && !feedsBean.getNotify_msg().equals("")) {
            // Mention line, shown only for a non-empty notify_msg. A tap fetches the records with
            // getImNotify and opens RemindListActivity with them. A non-200 status, a JSON error
            // or a failed request opens nothing.
            remind.setVisibility(View.VISIBLE);
            String notMsg = "提到了：";
            notMsg += feedsBean.getNotify_msg();
            whoRemind.setText(notMsg);
            remind.setOnClickListener(v -> {
                if (Login.checkLogin(itemView.getContext())) {


                    if (Login.checkLogin(itemView.getContext())) {
                        RequestInfo.getImNotify(itemView.getContext(), "" + feedsBean.getId(), new OhStringCallbackListener() {
                            @Override
                            public void onSuccess(String content) {
                                try {
                                    JSONObject jsonObject = new JSONObject(content);
                                    if (jsonObject.getInt("status") == 200) {
                                        JSONArray jsonArray = jsonObject.getJSONObject("response").
                                                getJSONArray("records");
                                        List<Notify_msgEnitiy> enitiyLists = new ArrayList();
                                        //圈子通知
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each record is taken as org.json text and parsed by
                                            // fastjson into a Notify_msgEnitiy. The ArrayList goes
                                            // in as a Serializable extra.
                                            Notify_msgEnitiy notify_msgEnitiy = JSON.parseObject(jsonArray.getString(i), Notify_msgEnitiy.class);
                                            enitiyLists.add(notify_msgEnitiy);
                                        }

                                        itemView.getContext().startActivity(new Intent(itemView.getContext(), RemindListActivity.class).putExtra("notify_msg", (Serializable) enitiyLists));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onFailure(int code, String content, Throwable error) {

                            }
                        });
                    }

                }
            });
        } else {
            remind.setVisibility(View.GONE);
        }
        if (feedsBean.getSelected_msg() != null && !feedsBean.getSelected_msg().equals("")) {
            // Visibility line, shown only for a non-empty selected_msg, with the names taken from
            // that text.
            look.setVisibility(View.VISIBLE);
            String notMsg = "";
            notMsg += feedsBean.getSelected_msg();
            look.setOnClickListener(v -> {

                // Fetches the visibility records for this post id and opens
                // SelectedMsgListActivity with them and the post kind. Nothing opens on a non-200
                // status or a failed request.
                RequestInfo.getImSelecte(itemView.getContext(), "" + feedsBean.getId(), new OhStringCallbackListener() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            if (jsonObject.getInt("status") == 200) {
                                JSONArray jsonArray = jsonObject.getJSONObject("response").
                                        getJSONArray("records");
                                List<Selected_msgEntity> enitiyLists = new ArrayList();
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

                    @Override
                    public void onFailure(int code, String content, Throwable error) {

                    }
                });
            });


            // Kind 3 appends the cannot-view wording after the names; any other kind appends the
            // can-view wording.
            if (feedsBean.getKind() == 3) {
                whoLook.setText(notMsg + "等人不可查看");
            } else {
                whoLook.setText(notMsg + "等人可查看");
            }
        } else {
            look.setVisibility(View.GONE);
        }

        //点赞部分
        voted(feedsBean);

        //查看全部评论
        commemtEdit.setOnClickListener(onClickListener);

        //评论按钮
        shareTo_Linear.setOnClickListener(onClickListener);

        //转发按钮
        function_Linear.setOnClickListener(onClickListener);

        //点赞列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        // Horizontal row of like avatars. Tapping the row or any avatar opens VoteListActivity
        // with the bean's avatar list as a Serializable extra.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        commentlike_linear.setLayoutManager(layoutManager);
        commentlike_linear.setOnClickListener(v -> {
            //跳点赞列表
            itemView.getContext().startActivity(new Intent(itemView.getContext(), VoteListActivity.class).putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));
        });
        // A new adapter per bind, kept in likesRecycleAdater and built over the avatar list the
        // bean holds at this moment.
        likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
        likesRecycleAdater.setOnItemClickListener(v -> itemView.getContext().startActivity(new Intent(itemView.getContext(), VoteListActivity.class).putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar())));

        commentlike_linear.setAdapter(likesRecycleAdater);

        //评论数与转发数
        allcomment_TV.setVisibility(View.GONE);
        shareTo_TV.setText("" + feedsBean.getComments_count());
        function_TV.setText("" + feedsBean.getForwards_count());

        if (feedsBean.getComments_count() > 2) {
            commemtEdit.setVisibility(View.VISIBLE);
            commemtEdit.setText("查看全部" + feedsBean.getComments_count() + "条评论");
        } else {
            commemtEdit.setVisibility(View.GONE);
        }

        //判断评论

        if (feedsBean.getComments_count() <= 0) {
            comments.setVisibility(View.GONE);
        } else {
            // The comment count, not the list size, decides whether the preview shows. A new
            // adapter over the bean's comments is built on each bind.
            comments.setVisibility(View.VISIBLE);
            allCommentsAdapter = new AllCommentsAdapter(itemView.getContext(), feedsBean.getComments());
            allCommentsAdapter.setMax(2);
            allCommentsAdapter.notifyDataSetChanged();
            comments.setAdapter(allCommentsAdapter);
            // Tapping a preview row replies to that comment unless the viewer wrote it. creator_id
            // is compared with the u_id stored in shared preferences, and a tap on your own
            // comment does nothing.
            comments.setOnItemClickListener((parent, view, positi, id) -> {
                if (Login.checkLogin(view.getContext())) {
                  if (!feedsBean.getComments().get(positi).getCreator_id().equals(
                          Tools.getSharedPreferencesValues(itemView.getContext(),"u_id")))
                  {
                      if (onItemClickListener != null) {
                          onItemClickListener.onComment(position, feedsBean.getId(),
                                  feedsBean.getComments().get(positi));
                      }
                  }

                }

            });


            // A long press opens CirclePopWindows with copy and delete actions. Inside this
            // method, position is the row index in the comment list and shadows the post position.
            // Returning true consumes the press so the item click does not fire as well.
            comments.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (Login.checkLogin(itemView.getContext())) {
                        new CirclePopWindows(itemView.getContext(), new CirclePopWindows.CircleMessageListener() {
                            @Override
                            public void copyListener() {

                                //复制内容
                                ClipboardManager cm = (ClipboardManager) itemView.getContext().
                                        getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setText(feedsBean.getComments().get(position).getContent());
                            }

                            @Override
                            public void deleateListener() {
                                //删除评论
                                String commentId = feedsBean.getComments().get(position).getId();
                                removefeedsBean = feedsBean;
                                removefeedsBean.getComments().remove(position);
                                removeComment(commentId, itemView);
                            }
                        }, itemView, position, comments, false,feedsBean.getComments().get(position).getDelete_on());

                    }
                    return true;
                }
            });

        }






        // Handles a successful like. Votes go up by one, the avatar list is replaced from the
        // response, and a standing dislike is undone locally, so votes 4 and dislikes 2 with
        // disliked_on become 5 and 1. The views are redrawn, then the new state is broadcast with
        // the vote intent action and posted on RxBus, where the subscription of each matching
        // holder, this one included, copies it back.
        OhStringCallbackListener voteListener= new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        feedsBean.setVotes_count(+feedsBean.getVotes_count()+1);
                        JSONObject object = jsonObject.getJSONObject("response");
                        feedsBean.setVote_avatar(JSON.parseArray(object.getString("vote_avatar"), com.velvavan.entity.Vote_avatarEntity.class));
                        if (feedsBean.isDisliked_on()){
                            feedsBean.setDislikes_count(+feedsBean.getDislikes_count()-1);
                            feedsBean.setDisliked_on(false);
                        }
                        feedsBean.setVoted(true);
                        voted(feedsBean);


                        itemView.getContext().sendBroadcast(new Intent("com.qianfandug.voted")
                                .putExtra("votes_count",feedsBean.getVotes_count())
                                .putExtra("dislikes_count",feedsBean.getDislikes_count())
                                .putExtra("isvote",true)
                                .putExtra("feedsBean",feedsBean));
                        Msg msg = new Msg();
                        msg.setType(Msg.CircleMsg);
                        msg.setName("圈子刷新");
                        // The bus message carries the bean as fastjson text; subscribers parse it
                        // back and compare post ids.
                        msg.setContent(JSON.toJSONString(feedsBean));
                        RxBus.getInstance().send(msg);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        };

        // Counterpart of voteListener for removing a like. Votes go down by one, voted is cleared
        // and disliked_on stays as it was, then the same broadcast and bus message follow with
        // isvote false.
        OhStringCallbackListener removeSendListener= new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        feedsBean.setVotes_count(+feedsBean.getVotes_count()-1);
                        JSONObject object = jsonObject.getJSONObject("response");
                        feedsBean.setVote_avatar(JSON.parseArray(object.getString("vote_avatar"), com.velvavan.entity.Vote_avatarEntity.class));
                        feedsBean.setVoted(false);
                        voted(feedsBean);
                        feedsBean.setDislikes_count(feedsBean.getDislikes_count());
                        itemView.getContext().sendBroadcast(new Intent("com.qianfandug.voted")
                                .putExtra("votes_count",feedsBean.getVotes_count())
                                .putExtra("dislikes_count",feedsBean.getDislikes_count())
                                .putExtra("isvote",false)
                                .putExtra("feedsBean",feedsBean));
                        Msg msg = new Msg();
                        msg.setType(Msg.CircleMsg);
                        msg.setName("圈子刷新");
                        msg.setContent(JSON.toJSONString(feedsBean));
                        RxBus.getInstance().send(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        };
        // Dislike is refused with a toast while the post is liked.
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Login.checkLogin(itemView.getContext())) {
                    if (feedsBean.isVoted()){//如果已经点赞，则提示不允许点踩
                        Toast.makeText(itemView.getContext(), "你已点赞", Toast.LENGTH_SHORT).show();
                    }else{
                        final OhHttpParams params = new OhHttpParams();

                        if (feedsBean.isDisliked_on()) {
                            params.put("item_id", "" + feedsBean.getId());
                            params.put("item_type", "6");

                        }else{
                           params.put("item_id", "" + feedsBean.getId());
                           params.put("item_type", "6");
                           // Not yet disliked: on status 200 the dislike count goes up by one,
                           // disliked_on is set and the counters are redrawn.
                           RequestInfo.user_votes_dislike(itemView.getContext(), params, new OhStringCallbackListener() {
                               @Override
                               public void onSuccess(String content) {
                                   if (JSON.parseObject(content).getIntValue("status") == 200) {
                                       feedsBean.setDislikes_count(feedsBean.getDislikes_count() + 1);
                                       feedsBean.setDisliked_on(true);
                                       voted(feedsBean);
                                   }
                               }

                               @Override
                               public void onFailure(int code, String content, Throwable error) {
                               }

                               @Override
                               public void onFinish() {
                               }
                           });
                       }

                    }


                }
            }
        });

        // A like is refused with a toast while the post is disliked. If already liked, the like is
        // removed, and otherwise one is added. Both requests send the post id with item_type "6",
        // and the bean changes only in the listeners once the server answers.
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Login.checkLogin(itemView.getContext())) {
                    final OhHttpParams params = new OhHttpParams();

                    if (feedsBean.isDisliked_on()) {//已点踩
                        Toast.makeText(itemView.getContext(), "你已踩", Toast.LENGTH_SHORT).show();
                    } else if (feedsBean.isVoted()) {//已经点赞则取消
                        params.put("item_id", "" + feedsBean.getId());
                        params.put("item_type", "6");
                       RequestInfo.remove_votes(itemView.getContext(), params, removeSendListener);

                    } else {

                        params.put("item_id", "" + feedsBean.getId());
                        params.put("item_type", "6");
                        RequestInfo.user_votes(itemView.getContext(), params, voteListener);
                    }
                }
            }
        });
        // A tap anywhere else on the item opens the detail screen. Child views with their own
        // click listeners handle their own taps before the item gets them.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入详情
                if (Login.checkLogin(itemView.getContext())) {
                    Intent intent = new Intent(itemView.getContext(), CommentDetailActivity.class);
                    intent.putExtra("string", "3");
                    intent.putExtra("id", feedsBean.getId());
                    itemView.getContext().startActivity(intent);
                }
            }
        });
        // Every bind replaces this holder's subscription. It receives every Msg on the bus,
        // including the ones this holder sends after a vote, and parses its content as a
        // FeedsBean. Only the post with the same id is updated.
        if (msgDisposable != null) {
            msgDisposable.dispose();
        }
        msgDisposable = RxBus.getInstance().tObservable(Msg.class)
                .subscribe(new io.reactivex.functions.Consumer<Msg>() {
                    @Override
                    public void accept(Msg msg) {
                        // Only CircleMsg content is parsed as a feed; a message of any other type
                        // yields null and is ignored.
                        CircleOfFriendsposts.ResponseBean.FeedsBean bean = msg.code != Msg.CircleMsg ? null : JSON.parseObject(msg.getContent(),
                                CircleOfFriendsposts.ResponseBean.FeedsBean.class);
                        // Counts, flags and the comment list are copied. The like avatars of the
                        // local bean are kept.
                        if (bean != null && bean.getId().equals(feedsBean.getId())) {
                            feedsBean.setVotes_count(bean.getVotes_count());
                            feedsBean.setDislikes_count(bean.getDislikes_count());
                            feedsBean.setVoted(bean.isVoted());
                            feedsBean.setComments_count(bean.getComments_count());
                            feedsBean.setDisliked_on(bean.isDisliked_on());
                            feedsBean.setForwards_count(bean.getForwards_count());
                            feedsBean.setComments(bean.getComments());
                            //刷新评论列表
                            if (feedsBean.getComments_count() <= 0) {
                                // Same preview rules as setData: hidden at zero comments,
                                // otherwise a fresh adapter with limit 2 over the copied comment
                                // list.
                                comments.setVisibility(View.GONE);
                            } else {
                                comments.setVisibility(View.VISIBLE);
                                AllCommentsAdapter refreshedAdapter = new AllCommentsAdapter(itemView.getContext(), feedsBean.getComments());
                                refreshedAdapter.setMax(2);
                                refreshedAdapter.notifyDataSetChanged();
                                comments.setAdapter(refreshedAdapter);
                                refreshedAdapter.notifyDataSetChanged();
                            }
                            // Redraws the like and dislike counters and icons from the copied
                            // values before the comment and forward counts are refreshed.
                            voted(feedsBean);
                            shareTo_TV.setText("" + feedsBean.getComments_count());
                            function_TV.setText("" + feedsBean.getForwards_count());
                        }




                    }
                });


    }


    /**
     * Sends a delete for one comment id. The reply goes to the shared completeListener, which
     * reads removefeedsBean, so that field must be set before this call.
     */
    void removeComment(String ids,View itemView) {

        final OhHttpParams params = new OhHttpParams();
        params.put("ids", "" + ids);


        RequestInfo.removeComment(itemView.getContext(), params, completeListener);
    }
    /**
     * Avatar adapter of the last bind; setData replaces it each time.
     */
    LikesRecycleAdater likesRecycleAdater;

    /**
     * Redraws the like and dislike counters and icons from the bean. It is called at bind, after
     * each like, unlike or dislike reply, and on matching bus messages. With 0 votes the count
     * shows "0" and likesPhoto and circle_bottom_view are hidden. With 3 votes the count shows 3
     * and likesNum reads "3人赞过".
     */
    final void voted(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {

        if (feedsBean.getVotes_count()==0){
            likenum_TV.setVisibility(View.VISIBLE);
            likenum_TV.setText(""+feedsBean.getVotes_count());
            likesPhoto.setVisibility(View.GONE);
            circle_bottom_view.setVisibility(View.GONE);
        }else{
            likenum_TV.setVisibility(View.VISIBLE);
            likenum_TV.setText(""+feedsBean.getVotes_count());
            likesNum.setText(feedsBean.getVotes_count()+"人赞过");
            likesPhoto.setVisibility(View.VISIBLE);
            circle_bottom_view.setVisibility(View.VISIBLE);
        }

        // The dislike count is set as text every time, 0 included, and its visibility is never
        // changed here.
        dislikenum_TV.setText(""+feedsBean.getDislikes_count());


        // Each icon follows its own flag only, so this method never decides between a like and a
        // dislike; the click handlers keep the two from being set together.
        if (feedsBean.isVoted()) {
            likeIcon.setImageResource(R.drawable.icon_praise_press);

        } else {
            likeIcon.setImageResource(R.drawable.icon_praise_normal);
        }

        if (feedsBean.isDisliked_on()) {
            dislikeIcon.setImageResource(R.drawable.icon_dislike_ed);

        } else {
            dislikeIcon.setImageResource(R.drawable.icon_dislike_non);

        }
    }

}
