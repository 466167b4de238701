/*
 * Binds one question post from the circle feed into a reusable list row and wires its taps to
 * other screens, the item listener and server requests. The constructor finds the child views
 * once; setData then fills them from a FeedsBean and installs listeners that capture that bean, so
 * it must run before any tap is handled. Like and dislike taps go through voteListener, which
 * refetches the post detail and writes it back into the bean before voted redraws the counts. An
 * RxBus subscription applies updates for the same post that are sent from elsewhere. The field
 * listeners VoteListener, MSGListener and completeListener outlive single binds and work on shared
 * state: the two entity lists they refill, and the removefeedsBean and removedComment pair that
 * the delete handler sets before calling removeComment.
 */
package com.velvavan.viewholder.circle;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velvavan.activity.AnswerActivity;
import com.velvavan.activity.Login;
import com.velvavan.activity.circle.CircleLabelActivity;
import com.velvavan.activity.circle.SelectedMsgListActivity;
import com.velvavan.activity.circle.VoteListActivity;
import com.velvavan.adapter.AllCommentsAdapter;
import com.velvavan.adapter.CircleGridViewAdapter;
import com.velvavan.adapter.LikesRecycleAdater;
import com.velvavan.content.Content;
import com.velvavan.entity.CircleDetailEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.Selected_msgEntity;
import com.velvavan.entity.Vote_avatarEntity;
import com.velvavan.event.CirclePostAddFriendEvent;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.MaxListView;
import com.velvavan.my.MyGridView;
import com.velvavan.my.TagsLayout;
import com.velvavan.parent.BaseViewHolder;
import com.velvavan.popuwind.CirclePopWindows;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.utils.LoadImageUtils;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;
import com.velvavan.viewholder.OnCircleItemClickListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row holder for a question post whose views are looked up once and then rebound on every setData
 * call, with row state kept in the fields below between binds.
 */
public class AnswerItemViewHoldler extends BaseViewHolder {


    /**
     * Converted with dip2px in setData; it is subtracted once per side from the screen width and
     * also used as both the vertical and horizontal grid spacing.
     */
    private static final int GRID_VIEW_MAGIN = 5;// 图片之间的间隙和距离左右的间隙
    /**
     * Rebuilt rather than updated whenever the comment list changes, by completeListener after a
     * delete and by the RxBus handler on a matching post update; both cap it with setMax(2).
     */
    AllCommentsAdapter allCommentsAdapter;
    /**
     * Recreated on each bind and after each successful detail refetch; its click handler opens
     * VoteListActivity with the post's current vote avatars.
     */
    LikesRecycleAdater likesRecycleAdater;
    private CircleGridViewAdapter circleGridViewAdapter;
    private TextView
            commemt_num_TV;
    private List<CircleOfFriendsposts.ResponseBean.FeedsBean.comments> commentses_list = new ArrayList<>();
    /**
     * Handles the reply of getQuestionVote started by initVoteInfo. On status 200 it parses
     * response.records into Vote_avatarEntity objects, replaces the contents of
     * vote_avatarEntities with them and, if the user still passes the login check, opens
     * VoteListActivity with that list as the notify_msg extra. Other statuses and JSON errors open
     * nothing.
     */
    OhStringCallbackListener VoteListener = new OhStringCallbackListener() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    // The org.json array is turned back into text so fastjson can map each record
                    // onto the entity class.
                    List<Vote_avatarEntity> _list = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toString(), Vote_avatarEntity.class);
                    // Clearing before addAll leaves the shared list holding only the latest reply,
                    // so repeated taps don't stack up old records.
                    vote_avatarEntities.clear();
                    vote_avatarEntities.addAll(_list);
                    if (Login.checkLogin(itemView.getContext())) {
                        // vote_avatarEntities is always an ArrayList, which is Serializable, so
                        // the cast for putExtra holds.
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), VoteListActivity.class)
                                .putExtra("notify_msg", (Serializable) vote_avatarEntities));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };
    /**
     * 问题提醒
     */
    private LinearLayout ll_question_remind;
    /**
     * Visible only when the post has a selected_msg; tapping it loads the list behind that text
     * through initMSGInfo.
     */
    private LinearLayout ll_canlook;
    /**
     * Visible only when the post has a notify_msg; tapping it loads the vote list through
     * initVoteInfo.
     */
    private LinearLayout ll_remindlook;
    private LinearLayout ll_root;
    /**
     * 参与的人
     */
    private TextView tv_base_number;
    private CircleImageView civ_base_one;
    private CircleImageView civ_base_two;
    private CircleImageView civ_base_three;
    /**
     * 评论
     */
    private EditText et_answer_info;
    private TextView tv_send;
    private RelativeLayout rl_answer_edit;
    private LinearLayout ll_base_toquestion;//答问题
    /**
     * 可以关注按钮
     */
    private TextView selected_msg;
    /**
     * 问题提醒按钮
     */
    private TextView remind_msg;
    /**
     * Refilled by MSGListener on each successful reply and handed as a whole to
     * SelectedMsgListActivity.
     */
    private List<Selected_msgEntity> entities = new ArrayList<>();
    /**
     * Refilled by VoteListener on each successful reply and handed as a whole to VoteListActivity.
     */
    private List<Vote_avatarEntity> vote_avatarEntities = new ArrayList<>();
    /**
     * Subscription made by the latest setData; the next bind disposes it before subscribing again,
     * so a row listens for one post at a time.
     */
    private Disposable msgDisposable;
    /**
     * 标签布局
     */
    private TagsLayout tag_question;
    //问题头像
    private CircleImageView comment_head_IV;
    private ImageView UserSex;
    private TextView commment_name_TV;//用户名
    private TextView shool_name_TV;//用户学校
    private TextView comment_time_TV;//评论时间
    TextView add_TV;//添加好友
    private TextView content;//发表内容
    private TextView likenum_TV;//赞的个数


    private TextView quiz_tv;//提出
    private TextView userLocation;//位置信息

    private View shareTo;//分享
    TextView allcomment_TV;//评论信息

    private View locationView;//位置信息上边部分

    private MyGridView pics;
    MaxListView comments;//评论布局
    private View remind;
    private View look;
    private View notLook;
    private TextView whoLook;
    private TextView whoRemind;
    private TextView whoNotLook;
    private CircleImageView shareUserPhoto;//共享帖子的头像
    private ImageView shareUserSex;//共享帖子的性别
    private TextView shareUserName;//共享帖子的名字
    private TextView shareUserSchool;//共享帖子的学校
    private View shareView;
    private TextView shareContent;//分享的内容
    private RelativeLayout gridViewBg;
    private View likeView;
    private ImageView likeIcon;
    private View commemtNumView;//评论总布局 点击出现评论
    private View shareSexBg;//性别背景
    private View sendSexBg;//性别背景
    private View commemtEdit;//评论编辑
    private View function;
    private TextView loctionTv;//位置
    private TextView sendAge;//设置年龄
    private TextView shareAge;//设置年龄
    private View loctionView;//位置布局
    private ImageView userSexForPhoto;
    private ImageView shareUserSexForPhoto;
    private TextView shareContent_long;
    private TextView content_long;
    private View dislikeView;
    private ImageView dislikeIcon;
    private TextView dislikenum_TV;
    /**
     * Set together with removedComment in the long-press delete handler right before
     * removeComment; completeListener reads whichever pair was set last.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean removefeedsBean;//评论数据
    private CircleOfFriendsposts.ResponseBean.FeedsBean.comments removedComment;
    /**
     * Same flow as VoteListener, for getQuestionSel: on status 200 the records become
     * Selected_msgEntity objects in entities, which then open SelectedMsgListActivity for a
     * logged-in user.
     */
    OhStringCallbackListener MSGListener = new OhStringCallbackListener() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    List<Selected_msgEntity> _list = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toString(), Selected_msgEntity.class);
                    entities.clear();
                    entities.addAll(_list);
                    if (Login.checkLogin(itemView.getContext())) {
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), SelectedMsgListActivity.class)
                                .putExtra("notify_msg", (Serializable) entities));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };


    /**
     * Reply to removeComment. The deletion counts only when status is 200 and
     * response.delete_count reads "1"; then removedComment is taken out of removefeedsBean's
     * comment list with List.remove(Object), which matches by equals, and a fresh adapter capped
     * at two rows is set on the comments list.
     */
    OhStringCallbackListener completeListener = new OhStringCallbackListener() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Any other delete_count, such as "0", leaves the local list untouched, so the row
                // still shows the comment.
                if (jsonObject.getInt("status") == 200 && jsonObject.getJSONObject("response").getString("delete_count").equals("1")) {
                    removefeedsBean.getComments().remove(removedComment);
                    allCommentsAdapter = new AllCommentsAdapter(itemView.getContext()
                            , removefeedsBean.getComments());
                    allCommentsAdapter.setMax(2);
                    comments.setAdapter(allCommentsAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
        }
    };


    /**
     * Inflates the row layout with parent only for layout params and without attaching it, then
     * looks up every child view once so setData only has to rebind them.
     */
    public AnswerItemViewHoldler(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_item_view_holder, parent, false));


        ll_question_remind = (LinearLayout) findViewById(R.id.ll_question_remind);
        //可以查看布局
        ll_canlook = (LinearLayout) findViewById(R.id.ll_canlook);
        //问题提醒的布局
        ll_remindlook = (LinearLayout) findViewById(R.id.ll_remindlook);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        //参与的人
        tv_base_number = (TextView) findViewById(R.id.tv_base_number);
        civ_base_one = (CircleImageView) findViewById(R.id.civ_base_one);
        civ_base_two = (CircleImageView) findViewById(R.id.civ_base_two);
        civ_base_three = (CircleImageView) findViewById(R.id.civ_base_three);

        //评论
        et_answer_info = (EditText) findViewById(R.id.et_answer_info);
        tv_send = (TextView) findViewById(R.id.tv_send);
        rl_answer_edit = (RelativeLayout) findViewById(R.id.rl_answer_edit);
        ll_base_toquestion = (LinearLayout) findViewById(R.id.ll_base_toquestion);

        //可以查看布局的文字显示
        selected_msg = (TextView) findViewById(R.id.selected_msg);
        //问题提醒
        remind_msg = (TextView) findViewById(R.id.remind_msg);

        //标签布局
        tag_question = (TagsLayout) findViewById(R.id.tag_question);

        //答主的信息
        comment_head_IV = (CircleImageView) findViewById(R.id.comment_head_IV);
        UserSex = (ImageView) findViewById(R.id.UserSex);

        comment_time_TV = (TextView) findViewById(R.id.comment_time_TV);//评论时间
        add_TV = (TextView) findViewById(R.id.add_TV);//添加
        commment_name_TV = (TextView) findViewById(R.id.commment_name_TV);//答主用户名
        shool_name_TV = (TextView) findViewById(R.id.shool_name_TV);


        content = (TextView) findViewById(R.id.content);//问题内容

        userLocation = (TextView) findViewById(R.id.userLocation);//位置信息
        likenum_TV = (TextView) findViewById(R.id.likenum_TV);//所赞的人数
        shareTo = findViewById(R.id.shareTo);//分享

        allcomment_TV = (TextView) findViewById(R.id.allcomment_TV);//所有的评论
        locationView = findViewById(R.id.locationView);


        pics = (MyGridView) findViewById(R.id.pics);

        comments = (MaxListView) findViewById(R.id.comments);


        remind = findViewById(R.id.remind);

        look = findViewById(R.id.look);

        notLook = findViewById(R.id.notLook);

        whoLook = (TextView) findViewById(R.id.whoLook);

        whoRemind = (TextView) findViewById(R.id.whoRemind);

        whoNotLook = (TextView) findViewById(R.id.whoNotLook);
        //分享人的头像
        shareUserPhoto = (CircleImageView) findViewById(R.id.shareUserPhoto);
        //分享人的性别
        shareUserSex = (ImageView) findViewById(R.id.shareUserSex);
        //分享人的名字
        shareUserName = (TextView) findViewById(R.id.shareUserName);
        //分享人的学校
        shareUserSchool = (TextView) findViewById(R.id.shareUserSchool);
        //分享人的资料卡片
        shareView = findViewById(R.id.shareViews);
        //分享到社区的内容
        shareContent = (TextView) findViewById(R.id.shareContent);


        gridViewBg = (RelativeLayout) findViewById(R.id.gridViewBg);

        likeView = findViewById(R.id.likeView);//所赞图标
        likeIcon = (ImageView) findViewById(R.id.likeIcon);//找到并修改赞的图标

        quiz_tv = (TextView) findViewById(R.id.quiz_tv);

        commemtNumView = findViewById(R.id.commemtNumView);
        //性别背景
        shareSexBg = findViewById(R.id.shareSexBg);
        sendSexBg = findViewById(R.id.sendSexBg);
        commemtEdit = findViewById(R.id.commemtEdit);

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
        dislikeIcon = (ImageView) findViewById(R.id.dislikeIcon);//找到并修改踩的图标
        dislikenum_TV = (TextView) findViewById(R.id.dislikenum_TV);

    }


    /**
     * Binds one post into this reused row. Visibility, text and most listeners are written in both
     * branches of each check so a recycled row doesn't keep the previous post's state. The
     * listeners made here capture feedsBean, position and onItemClickListener, so they act on the
     * post bound by this call.
     */
    public void setData(final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, final int position,
                        final OnCircleItemClickListener onItemClickListener) {

        // One listener serves many views and picks its action by view id; each case first passes
        // Login.checkLogin and otherwise does nothing. Views given this listener whose id has no
        // case, such as shareUserPhoto and ll_question_remind, fall through the switch.
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {

                case R.id.comment_head_IV://头像
                    if (Login.checkLogin(itemView.getContext())) {
                        onItemClickListener.onClickHeadImage(feedsBean.getUser_id());
                    }
                    break;

                case R.id.ll_root:
                    //跳转到提问界面
                    if (Login.checkLogin(itemView.getContext())) {
                        Intent intent = new Intent(itemView.getContext(), AnswerActivity.class);
                        Log.i("answerid", "" + feedsBean.getId());
                        // The post id is stored as a String extra, built by concatenation, not as
                        // a number.
                        intent.putExtra("id", "" + feedsBean.getId());
                        itemView.getContext().startActivity(intent);
                    }
                    break;
                case R.id.ll_canlook: //可以关注的人
                    if (Login.checkLogin(itemView.getContext())) {
                        initMSGInfo("" + feedsBean.getId());
                    }
                    break;
                case R.id.ll_remindlook://问题提醒
                    if (Login.checkLogin(itemView.getContext())) {
                        initVoteInfo("" + feedsBean.getId());
                    }
                    break;
                case R.id.commemtNumView://显示评论的人
                    if (Login.checkLogin(itemView.getContext())) {
                        // commemtNumView, commemtEdit and ll_base_toquestion all report the same
                        // onComment call with a null third argument.
                        onItemClickListener.onComment(position, feedsBean.getId(), null);
                    }
                    break;

                case R.id.shareTo://分享
                    if (Login.checkLogin(itemView.getContext())) {
                        onItemClickListener.onShare(feedsBean);
                    }
                    break;
                case R.id.function:
                    if (Login.checkLogin(itemView.getContext())) {
                        onItemClickListener.onShowPopuShare(feedsBean);
                    }
                    break;
                case R.id.commemtEdit://评论
                    if (Login.checkLogin(itemView.getContext())) {
                        onItemClickListener.onComment(position, feedsBean.getId(), null);
                    }
                    break;
                case R.id.tv_send:
                    if (Login.checkLogin(itemView.getContext())) {
                        // The keyboard is toggled only when the input method reports itself
                        // active, then the inline editor is hidden before initNetInfo reads and
                        // sends the typed text.
                        InputMethodManager imm = (InputMethodManager) itemView.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        rl_answer_edit.setVisibility(View.GONE);
                        initNetInfo(feedsBean);
                    }
                    break;
                case R.id.ll_base_toquestion:
                    if (Login.checkLogin(itemView.getContext())) {
                        onItemClickListener.onComment(position, feedsBean.getId(), null);
                    }
                    break;
            }

        };


        //判断是不是可以关注的人
        if (!StringUtil.isEmpty(feedsBean.getSelected_msg())) {
            // Null or empty selected_msg, as judged by StringUtil.isEmpty, hides the row; the
            // concatenation turns the value into text for setText.
            ll_canlook.setVisibility(View.VISIBLE);
            selected_msg.setText("" + feedsBean.getSelected_msg());
        } else {
            ll_canlook.setVisibility(View.GONE);
        }


        //判断是不是问题提醒按钮
        if (!StringUtil.isEmpty(feedsBean.getNotify_msg())) {
            // Same rule as the row above, driven by notify_msg.
            ll_remindlook.setVisibility(View.VISIBLE);
            remind_msg.setText("" + feedsBean.getNotify_msg());
        } else {
            ll_remindlook.setVisibility(View.GONE);
        }


        //设置标签
        final List<String> tag_list = feedsBean.getTags();
        // initTagView rebuilds the tag children, so the click loop further down must run after it
        // to reach the new views.
        if (tag_list != null && tag_list.size() > 0) {
            tag_question.setVisibility(View.VISIBLE);
            initTagView(itemView.getContext(), tag_question, tag_list);
        } else {
            tag_question.setVisibility(View.GONE);
        }
        List<CircleOfFriendsposts.CommentAvater> commentAvaters = feedsBean.getComments_avatar();
        // initAvater handles a null or empty list itself, showing the no-participant text.
        initAvater(commentAvaters);

        LoadImageUtils.loadPhoto(comment_head_IV, feedsBean.getAvatar(), feedsBean.getGender());
        comment_head_IV.setOnClickListener(onClickListener);
        ll_base_toquestion.setOnClickListener(onClickListener);
        tv_send.setOnClickListener(onClickListener);


        // Each tag child gets its own listener capturing its index. When tags are hidden
        // initTagView isn't called, so children from an earlier bind can remain; the size check
        // keeps a tap on such a child from indexing past the list, and CircleLabelActivity then
        // opens with no category.
        for (int i = 0; i < tag_question.getChildCount(); i++) {
            final int finalI = i;
            tag_question.getChildAt(i).setOnClickListener(v -> {
                Intent intent = new Intent(itemView.getContext(), CircleLabelActivity.class);
                intent.putExtra("type", Content.TYPE_QUES);
                if (tag_list.size() > finalI) {
                    intent.putExtra("category", tag_list.get(finalI));
                }
                itemView.getContext().startActivity(intent);
            });
        }

        // Gender defaults to "1" when missing, so a post without gender shows the female icons;
        // any value other than "1" shows the male ones.
        String gender = "1";
        if (!StringUtil.isEmpty(feedsBean.getGender())) {
            gender = feedsBean.getGender();
        }
        if (gender.equals("1")) {
            userSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_girl);
        } else {
            userSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_boy);
        }
        if (gender.equals("1")) {
            UserSex.setImageResource(R.drawable.woman);
            sendSexBg.setBackgroundResource(R.drawable.sex_girl_bg); //当用户为女
        } else {
            UserSex.setImageResource(R.drawable.man);
            sendSexBg.setBackgroundResource(R.drawable.sex_boy_bg); //当用户为男
        }
        sendAge.setText("" + feedsBean.getAge());
        commment_name_TV.setText(feedsBean.getCreator_name());
        // Builds coloured HTML: school in grey, a yellow middle dot only when both school and
        // major exist, then major in grey. Example: school A and major B give A · B, only B gives
        // B alone, and neither gives the placeholder.
        String school = "";
        if (!StringUtil.isEmpty(feedsBean.getSchool_name())) {
            school += "<font color='#b9b9b9'>" + feedsBean.getSchool_name() + "</font>"; //学校
            if (!StringUtil.isEmpty(feedsBean.getMajor_name())) {
                school += "<font color='#faba01'> · </font>";
            }
        }

        if (!StringUtil.isEmpty(feedsBean.getMajor_name())) {
            school += "<font color='#b9b9b9'>" + feedsBean.getMajor_name() + "</font>"; //专业
        }

        // The placeholder also passes through Html.fromHtml, as plain text with no font tag.
        if (StringUtil.isEmpty(school)) {
            school += "暂无学校信息";
        }
        shool_name_TV.setText(Html.fromHtml(school));
        comment_time_TV.setVisibility(View.VISIBLE);
        comment_time_TV.setText(feedsBean.getCreated_at());
        Log.i("feedbean", feedsBean.getContent() + "\n" + feedsBean.getCreator_name());
        //判断是否是好友
        /*
         * 2:表示是好友
         * 0:表示可以添加好友
         * */
        if (feedsBean.getAre_friends() == 0) {
            // Values other than 0 and 2 hide the button with INVISIBLE, which keeps its space in
            // the layout.
            add_TV.setVisibility(View.VISIBLE);
            add_TV.setBackgroundResource(R.drawable.circle_add_friend);
            // The lambda captures this bind's feedsBean, so the request names the user of the post
            // now shown.
            add_TV.setOnClickListener(v -> onItemClickListener.onAddClick(feedsBean.getUser_id()));
        } else if (feedsBean.getAre_friends() == 2) {
            //已添加
            add_TV.setVisibility(View.VISIBLE);
            add_TV.setBackgroundResource(R.drawable.circle_add_friend_end);
            // Clearing the listener matters for recycled rows: otherwise a tap would still send
            // onAddClick for a user from an earlier bind.
            add_TV.setOnClickListener(null);
        } else {
            //不显示
            add_TV.setVisibility(View.INVISIBLE);
            comment_time_TV.setText(feedsBean.getCreated_at());
        }


        content.setVisibility(View.VISIBLE);
        content.setText(feedsBean.getContent());
        // The listener detaches itself on its first call; returning false cancels that one drawing
        // pass, so the text is drawn on the next pass.
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        // Kind 4 posts carry another post in getSharing(), shown in a card with its author; other
        // kinds hide the card and show quiz_tv.
        if (feedsBean.getKind() == 4) {
            shareView.setVisibility(View.VISIBLE);//显示被分享的数据
            quiz_tv.setVisibility(View.GONE);
            Glide.with(itemView.getContext()).load(feedsBean.getSharing().getAvatar()).into(shareUserPhoto);
            shareUserPhoto.setOnClickListener(onClickListener);//分享帖子的头像点击事件
            // Here the sharer's gender is compared as a number, unlike the string check for the
            // author; 1 gets the female icons and anything else the male ones.
            if (feedsBean.getSharing().getGender() == 1) {
                shareUserSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_girl);
            } else {
                shareUserSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_boy);
            }
            if (feedsBean.getSharing().getGender() == 1) {
                shareUserSex.setImageResource(R.drawable.woman);
                shareSexBg.setBackgroundResource(R.drawable.sex_girl_bg); //当用户为女
            } else {
                shareUserSex.setImageResource(R.drawable.man);
                shareSexBg.setBackgroundResource(R.drawable.sex_boy_bg); //当用户为男
            }
            shareUserName.setText(feedsBean.getSharing().getNick_name());
            // Null or empty school shows the grey placeholder instead.
            if (feedsBean.getSharing().getSchool_name() != null && !feedsBean.getSharing().getSchool_name().equals("")) {
                shareUserSchool.setText(feedsBean.getSharing().getSchool_name());
            } else {
                shareUserSchool.setText(Html.fromHtml("<font color='#b9b9b9'>" + "暂无学校信息" + "</font>"));
            }
            shareContent.setVisibility(View.VISIBLE);
            // The sharer's name in blue with a colon, then fixed text and the shared content, form
            // one HTML string.
            shareContent.setText(Html.fromHtml("<font color='#5480B1'>" + feedsBean.getSharing().getNick_name() + ":</font>" + "提出了问题:" + feedsBean.getSharing().getContent()));
            shareContent_long.setVisibility(View.GONE);
        } else {
            quiz_tv.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.GONE);//隐藏被分享的数据
        }
        int width = UIUtil.getDisplayWidthPixels(itemView.getContext());
        // Defaults reset on each bind: three columns and a white background, overridden below for
        // shared posts and by image count.
        int GRID_VIEW_COLUMNS = 3;
        pics.setNumColumns(GRID_VIEW_COLUMNS);
        gridViewBg.setBackgroundColor(itemView.getResources().getColor(io.rong.imkit.R.color.white));

        if (feedsBean.getKind() == 4) {
            // For a shared post the shared images replace the bean's own image list, so every
            // later read of getImages, including the click handlers below, sees the shared images.
            feedsBean.setImages(feedsBean.getSharing().getImages());
            gridViewBg.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }
        if (feedsBean.getImages() != null && feedsBean.getImages().size() > 0) {
            //动态计算图片列数
            width = width - UIUtil.dip2px(itemView.getContext(), GRID_VIEW_MAGIN) * 2 - UIUtil.dip2px(itemView.getContext(), 12) * 2;
            pics.setVerticalSpacing(UIUtil.dip2px(itemView.getContext(), GRID_VIEW_MAGIN));
            pics.setHorizontalSpacing(UIUtil.dip2px(itemView.getContext(), GRID_VIEW_MAGIN));
            // Columns follow the image count: 1 gives one column at full width; 2 or 4 give two
            // columns of half width (978 becomes 489); 6 or 9 give three columns of a third (978
            // becomes 326); 3, 5, 7 and 8 give one full-width column and set no item click
            // listener in this bind. Counts above 9 match no case and keep the three columns set
            // earlier, with full width passed on.
            switch (feedsBean.getImages().size()) {
                case 1:
                    pics.setNumColumns(1);
                    pics.setColumnWidth(width);
                    pics.setOnItemClickListener((parent, view, position1, id) ->
                            onItemClickListener.onShowImages(feedsBean.getImages(), position1));
                    break;
                case 2:
                case 4:
                    pics.setNumColumns(2);
                    width = width / 2;
                    pics.setColumnWidth(width);
                    pics.setOnItemClickListener((parent, view, position1, id) ->
                            onItemClickListener.onShowImages(feedsBean.getImages(), position1));
                    break;
                case 3:
                case 5:
                case 7:
                case 8:
                    pics.setNumColumns(1);
                    pics.setColumnWidth(width);
                    break;
                case 6:
                case 9:
                    pics.setNumColumns(3);
                    width = width / 3;
                    pics.setColumnWidth(width);
                    pics.setOnItemClickListener((parent, view, position1, id) ->
                            onItemClickListener.onShowImages(feedsBean.getImages(), position1));
                    break;
            }
            pics.setVisibility(View.VISIBLE);
            gridViewBg.setVisibility(View.VISIBLE);
            // The adapter gets the per-column width computed above, alongside the item listener.
            circleGridViewAdapter = new CircleGridViewAdapter(itemView.getContext(), feedsBean.getImages(), width, onItemClickListener);
            pics.setAdapter(circleGridViewAdapter);
            if (feedsBean.getImages().size() > 0) {
                // With images, the location appears in loctionView under the grid; without images
                // it moves to locationView further down.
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
            pics.setVisibility(View.GONE);
            gridViewBg.setVisibility(View.GONE);
            loctionView.setVisibility(View.GONE);
        }

        //检查位置信息是否存在
        if (!Tools.isEmpty(feedsBean.getLocation()) && (feedsBean.getImages() == null || feedsBean.getImages().size() <= 0)) {
            // Location shows here only for posts without images, so with the branch above it never
            // appears in both places.
            locationView.setVisibility(View.VISIBLE);
            userLocation.setText(feedsBean.getLocation());
        } else {
            locationView.setVisibility(View.GONE);
        }


        // A touch on blank grid space opens the answer screen on finger up, as a tap on the row
        // does, so the grid doesn't swallow row taps.
        pics.setOnTouchBlankPositionListener(event -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (Login.checkLogin(itemView.getContext())) {
                    Intent intent = new Intent(itemView.getContext(), AnswerActivity.class);
                    intent.putExtra("id", "" + feedsBean.getId());
                    itemView.getContext().startActivity(intent);
                }
            }
        });

        // Draws counts and icons from the bean's current vote state before any server reply.
        voted(feedsBean);

        // Set again on each bind so the shared listener acts on this call's feedsBean and
        // position.
        ll_canlook.setOnClickListener(onClickListener);
        ll_remindlook.setOnClickListener(onClickListener);
        ll_root.setOnClickListener(onClickListener);
        ll_question_remind.setOnClickListener(onClickListener);
        commemtNumView.setOnClickListener(onClickListener);
        commemtEdit.setOnClickListener(onClickListener);
        shareTo.setOnClickListener(onClickListener);
        function.setOnClickListener(onClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
        likesRecycleAdater.setOnItemClickListener(view -> itemView.getContext().startActivity(new Intent(itemView.getContext(), VoteListActivity.class)
                .putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar())));

        // Example: 120 views and 3 comments read 共120阅读  |  共3条评论.
        allcomment_TV.setText("共" + feedsBean.getViews_count() + "阅读" + "  |  " + "共" + feedsBean.getComments_count() + "条评论");

        if (feedsBean.getComments_count() <= 0) {
            comments.setVisibility(View.GONE);
        } else {
            comments.setVisibility(View.GONE);
            // A long press on a comment opens CirclePopWindows with copy and delete actions. The
            // handler's position parameter shadows setData's position, so here it is the comment
            // row, and it indexes feedsBean's comments directly.
            comments.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (Login.checkLogin(itemView.getContext())) {
                        new CirclePopWindows(itemView.getContext(), new CirclePopWindows.CircleMessageListener() {
                            @Override
                            public void copyListener() {
                                ClipboardManager cm = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the pressed comment's content text to the clipboard.
                                cm.setText(feedsBean.getComments().get(position).getContent());
                            }

                            @Override
                            public void deleateListener() {
                                // 先取出被删评论的id
                                String commentId = feedsBean.getComments().get(position).getId();
                                // removefeedsBean is the same object as feedsBean, not a copy.
                                // completeListener removes the comment from this list once the
                                // deletion is confirmed, then rebuilds the list.
                                removefeedsBean = feedsBean;
                                removedComment = feedsBean.getComments().get(position);
                                // The comment id goes to the server; the local list changes only
                                // when completeListener sees the deletion confirmed.
                                removeComment(commentId, itemView);
                            }
                        }, itemView, position, comments, false, feedsBean.getComments().get(position).getDelete_on());
                    }
                    // Returning true consumes the long press, so no normal item click follows it.
                    return true;
                }


            });
        }

        // Shared by this bind's like and dislike taps. A 200 reply starts getImCircleDetail, and
        // its reply copies the notify and selected messages, sharing, friend state and all vote
        // fields into the bean before voted redraws the row.
        OhStringCallbackListener voteListener = new OhStringCallbackListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        RequestInfo.getImCircleDetail(itemView.getContext(), feedsBean.getId(), new OhStringCallbackListener() {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onSuccess(String content) {
                                // The detail reply is parsed whole with fastjson; vote fields come
                                // from response.record, the rest straight from response.
                                CircleDetailEntity circleDetailEntity = JSON.parseObject(content, CircleDetailEntity.class);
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
                                    // The bean is updated first because voted reads every value
                                    // from it.
                                    voted(feedsBean);
                                    likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
                                    likesRecycleAdater.setOnItemClickListener(view ->
                                            itemView.getContext().startActivity(new Intent(itemView.getContext(), VoteListActivity.class)
                                                    .putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar())));
                                }

                            }

                            @Override
                            public void onFailure(int code, String content, Throwable error) {

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        };


        OhStringCallbackListener dislikeRegistListener = new OhStringCallbackListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        RequestInfo.getImCircleDetail(itemView.getContext(), feedsBean.getId(), new OhStringCallbackListener() {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onSuccess(String content) {
                                CircleDetailEntity circleDetailEntity = JSON.parseObject(content, CircleDetailEntity.class);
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
                                    voted(feedsBean);
                                    likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
                                    likesRecycleAdater.setOnItemClickListener(view ->
                                            itemView.getContext().startActivity(new Intent(itemView.getContext(), VoteListActivity.class)
                                                    .putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar())));
                                }

                            }

                            @Override
                            public void onFailure(int code, String content, Throwable error) {
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {
            }
        };

        dislikeView.setOnClickListener(v -> {
            if (Login.checkLogin(itemView.getContext())) {
                // A liked post can't be disliked here: the tap only shows a toast.
                if (feedsBean.isVoted()) {
                    Toast.makeText(itemView.getContext(), "你已点赞", Toast.LENGTH_SHORT).show();
                } else {
                    OhHttpParams ohHttpParams = new OhHttpParams();
                    if (feedsBean.isDisliked_on()) {
                        ohHttpParams.put("item_id", "" + feedsBean.getId());
                        ohHttpParams.put("item_type", "9");
                    } else {
                        ohHttpParams.put("item_id", "" + feedsBean.getId());
                        ohHttpParams.put("item_type", "9");

                        // Both like and dislike report to voteListener, which refetches the
                        // post detail rather than trusting local state.
                        RequestInfo.user_votes_dislike(itemView.getContext(), ohHttpParams, voteListener);
                    }
                }
            }
        });

        likeView.setOnClickListener(v -> {
            if (Login.checkLogin(itemView.getContext())) {
                OhHttpParams ohHttpParams = new OhHttpParams();
                // Mirror of the dislike tap: a disliked post only shows a toast.
                if (feedsBean.isDisliked_on()) {
                    Toast.makeText(itemView.getContext(), "你已踩", Toast.LENGTH_SHORT).show();
                } else {
                    if (feedsBean.isVoted()) {
                        ohHttpParams.put("item_id", "" + feedsBean.getId());
                        ohHttpParams.put("item_type", "9");
                    } else {
                        // A post not yet liked sends the same two parameters to user_votes,
                        // answered through voteListener.
                        ohHttpParams.put("item_id", "" + feedsBean.getId());
                        ohHttpParams.put("item_type", "9");
                        RequestInfo.user_votes(itemView.getContext(), ohHttpParams, voteListener);
                    }
                }

            }
        });

        // A tap anywhere else on the row opens the answer screen for this post when the user is
        // logged in.
        itemView.setOnClickListener(v -> {
            if (Login.checkLogin(itemView.getContext())) {
                Intent intent = new Intent(itemView.getContext(), AnswerActivity.class);
                intent.putExtra("id", "" + feedsBean.getId());
                itemView.getContext().startActivity(intent);
            }
        });

        // Every setData call replaces this holder's subscription, which checks events against the
        // feedsBean captured by that call.
        if (msgDisposable != null) {
            msgDisposable.dispose();
        }
        // Two kinds of event are handled. CRICLE_ADD_FRIEND carries a CirclePostAddFriendEvent
        // whose user id is compared with this post's user id as text; any other Msg whose object
        // is a FeedsBean with this post's id has its counts, votes, comments and views copied in
        // before the row is redrawn.
        msgDisposable = RxBus.getInstance().tObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg.code == StaticSetting.CRICLE_ADD_FRIEND) {
                    if (((CirclePostAddFriendEvent) msg.object).getUserId().equals("" + feedsBean.getUser_id())) {
                        // Marking the bean as friends (2) makes a later rebind of this post show
                        // the added look too.
                        feedsBean.setAre_friends(2);
                        add_TV.setVisibility(View.VISIBLE);
                        add_TV.setBackgroundResource(R.drawable.circle_add_friend_end);
                    }
                } else if (msg.object instanceof CircleOfFriendsposts.ResponseBean.FeedsBean) {
                    CircleOfFriendsposts.ResponseBean.FeedsBean bean = (CircleOfFriendsposts.ResponseBean.FeedsBean) msg.object;
                    if (bean.getId() == feedsBean.getId()) {
                        feedsBean.setVotes_count(bean.getVotes_count());
                        feedsBean.setVoted(bean.isVoted());
                        feedsBean.setVote_avatar(bean.getVote_avatar());
                        feedsBean.setDisliked_on(bean.isDisliked_on());
                        feedsBean.setDislikes_count(bean.getDislikes_count());
                        feedsBean.setComments_count(bean.getComments_count());
                        feedsBean.setComments(bean.getComments());
                        feedsBean.setViews_count(bean.getViews_count());
                        // voted reads the copied values, so it must follow the setters.
                        voted(feedsBean);

                        likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
                        likesRecycleAdater.setOnItemClickListener(view ->
                                itemView.getContext().startActivity(new Intent(itemView.getContext(), VoteListActivity.class)
                                        .putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar())));
                        // Same format as the text set at bind time, now with the updated counts.
                        allcomment_TV.setText("共" + feedsBean.getViews_count() + "阅读" + "  |  " + "共" + feedsBean.getComments_count() + "条评论");
                        comments.setTag(feedsBean.getId());
                        if (comments.getTag().equals(feedsBean.getId())) {
                            // Unlike the initial bind, an update with comments makes the list
                            // visible and shows at most two through a fresh adapter.
                            if (feedsBean.getComments_count() <= 0) {
                                comments.setVisibility(View.GONE);
                            } else {
                                comments.setVisibility(View.VISIBLE);
                                allCommentsAdapter = new AllCommentsAdapter(itemView.getContext()
                                        , feedsBean.getComments());
                                allCommentsAdapter.setMax(2);
                                comments.setAdapter(allCommentsAdapter);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts the request behind the ll_remindlook tap; VoteListener opens VoteListActivity when it
     * succeeds.
     */
    private void initVoteInfo(String id) {
        RequestInfo.getQuestionVote(itemView.getContext(), id, VoteListener);

    }

    /**
     * Starts the request behind the ll_canlook tap; MSGListener opens SelectedMsgListActivity when
     * it succeeds.
     */
    private void initMSGInfo(String id) {
        RequestInfo.getQuestionSel(itemView.getContext(), id, MSGListener);

    }

    /**
     * Shows up to three participant avatars. For example, 5 entries read "5人参与", and the first
     * three avatars are loaded.
     */
    private void initAvater(List<CircleOfFriendsposts.CommentAvater> commentAvaters) {
        // Null or empty hides all three avatars and shows the no-participant text. All three are
        // made visible first so a recycled row that hid some gets them back, then sizes 1 and 2
        // hide the unused slots.
        if (commentAvaters != null && commentAvaters.size() > 0) {
            tv_base_number.setText(commentAvaters.size() + "人参与");
            civ_base_one.setVisibility(View.VISIBLE);
            civ_base_two.setVisibility(View.VISIBLE);
            civ_base_three.setVisibility(View.VISIBLE);

            if (commentAvaters.size() == 1) {   //数据存在一个人
                Glide.with(itemView.getContext()).load(commentAvaters.get(0).getAvatar_url()).into(civ_base_one);
                civ_base_two.setVisibility(View.GONE);
                civ_base_three.setVisibility(View.GONE);
            }

            if (commentAvaters.size() == 2) {

                Glide.with(itemView.getContext()).load(commentAvaters.get(0).getAvatar_url()).into(civ_base_one);

                Glide.with(itemView.getContext()).load(commentAvaters.get(1).getAvatar_url()).into(civ_base_two);

                civ_base_three.setVisibility(View.GONE);
            }

            // Lists longer than three still load only the first three avatars, while the count
            // text shows the full size.
            if (commentAvaters.size() >= 3) {
                Glide.with(itemView.getContext()).load(commentAvaters.get(0).getAvatar_url()).into(civ_base_one);

                Glide.with(itemView.getContext()).load(commentAvaters.get(1).getAvatar_url()).into(civ_base_two);

                Glide.with(itemView.getContext()).load(commentAvaters.get(2).getAvatar_url()).into(civ_base_three);

            }
        } else {
            civ_base_one.setVisibility(View.GONE);
            civ_base_two.setVisibility(View.GONE);
            civ_base_three.setVisibility(View.GONE);
            tv_base_number.setText("还没有人参与");
        }
    }

    /**
     * Sends the typed comment for this post with the u_id read from shared preferences. Empty or
     * whitespace-only text only shows a tip and sends nothing.
     */
    private void initNetInfo(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        if (et_answer_info.getText().toString().trim() == null ||
                et_answer_info.getText().toString().trim().equals("")) {
            Tools.showTip(itemView.getContext(), "请输入评论内容 ", Gravity.TOP, 0, 300);
        } else {
            OhHttpParams params = new OhHttpParams();
            params.put("content", et_answer_info.getText().toString().trim());
            params.put("user_id", Tools.getSharedPreferencesValues(itemView.getContext(), "u_id"));
            params.put("item_id", "" + feedsBean.getId());
            // The same item_type value is used for likes, dislikes and comments on these posts.
            params.put("item_type", "9");
            RequestInfo.newcomments(itemView.getContext(), params, new OhStringCallbackListener() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(String content) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        if (jsonObject.getInt("status") == 200) {
                            // The reply only shows a tip; the comment list and count in this row
                            // are left as they were.
                            Tools.showTip(itemView.getContext(), "评论成功", Gravity.TOP, 0, 300);

                        } else if (jsonObject.has("message")) {
                            // A non-200 reply shows the failure tip only when it carries a message
                            // field; otherwise nothing is shown.
                            Tools.showTip(itemView.getContext(), "评论失败", Gravity.TOP, 0, 300);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                }
            });
        }
    }

    /**
     * Redraws like and dislike counts and icons from the bean alone; setData, the detail refetch
     * and the RxBus handler all call it, so the three paths render the same way. Counts show even
     * at zero.
     */
    final void voted(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        if (feedsBean.getVotes_count() == 0) {
            likenum_TV.setVisibility(View.VISIBLE);
            likenum_TV.setText(feedsBean.getVotes_count() + "");
        } else {
            likenum_TV.setVisibility(View.VISIBLE);
            likenum_TV.setText(feedsBean.getVotes_count() + "");
        }
        dislikenum_TV.setText(feedsBean.getDislikes_count() + "");
        if (feedsBean.isVoted()) {
            likeIcon.setImageResource(R.drawable.icon_praise_press);
        } else {
            likeIcon.setImageResource(R.drawable.icon_praise_normal);
        }
        if (feedsBean.isDisliked_on()) {
            //你以吐槽该问题
            dislikeIcon.setImageResource(R.drawable.icon_dislike_ed);
        } else {
            //没有吐槽该问题
            dislikeIcon.setImageResource(R.drawable.icon_dislike_non);
        }
    }

    /**
     * The deletion takes the server id of the comment; the reply goes to completeListener, which
     * removes it locally.
     */
    void removeComment(String ids, View itemView) {
        OhHttpParams ohHttpParams = new OhHttpParams();
        // The id goes under the ids key; the itemView argument is used only for its context.
        ohHttpParams.put("ids", "" + ids);

        RequestInfo.removeComment(itemView.getContext(), ohHttpParams, completeListener);
    }


    /**
     * Removes old children first so a recycled row doesn't pile up tags, then adds one coloured,
     * bordered TextView per tag. addView with the TagsLayout's own layout params replaces the
     * params set on each TextView, and setPadding takes pixels.
     */
    private void initTagView(Context context, TagsLayout tag_question, List<String> tag_list) {
        tag_question.removeAllViews();
        for (int i = 0; i < tag_list.size(); i++) {
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            textView.setLayoutParams(lp);
            textView.setText(tag_list.get(i));

            textView.setTextColor(Color.parseColor("#5e6ed2"));
            textView.setBackgroundResource(R.drawable.boder_circle);
            textView.setPadding(10, 0, 10, 0);
            tag_question.addView(textView, tag_question.getLayoutParams());
        }
    }
}
