/*
 * Shows one question or answer record, picked by the "id" intent extra, with its author, tags,
 * images, like and dislike state and its comment list, and lets the user answer or reply, like,
 * dislike, share, report or delete it. onCreate binds views and wires listeners, then posts a
 * handler message that opens a loading dialog and calls initDate. getCircleDetaile's success
 * stores the record in feedsBean and calls initView, which fills every view and starts getMessage
 * for the comments. feedsBean stays null until the first successful load, so most handlers check
 * it or are only wired inside initView. A like or dislike that succeeds calls updata, which
 * refetches the record and redraws only the vote widgets. The comment field holds the reply target
 * between a comment tap and the next send.
 */
package com.velvavan.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbViewUtil;
import com.obbevio.util.AndroidKeyboardHeight;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velvavan.activity.circle.CircleLabelActivity;
import com.velvavan.activity.circle.RemindListActivity;
import com.velvavan.activity.circle.SelectedMsgListActivity;
import com.velvavan.activity.circle.VoteListActivity;
import com.velvavan.adapter.AnserAdapter;
import com.velvavan.adapter.CircleGridViewAdapter;
import com.velvavan.adapter.CommentDetailAdater;
import com.velvavan.adapter.LikesRecycleAdater;
import com.velvavan.content.Content;
import com.velvavan.entity.CircleDetailEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.CommentsBean;
import com.velvavan.entity.ImagesBean;
import com.velvavan.entity.ObjectEntity;
import com.velvavan.event.DeleteCircleEvent;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.CommentRecycleView;
import com.velvavan.my.MyDialog;
import com.velvavan.my.MyGridView;
import com.velvavan.my.ShareCircleDialog;
import com.velvavan.myinterface.SoftKeyBoardListener;
import com.velvavan.popuwind.CircleDetailSharePopuWindows;
import com.velvavan.popuwind.ShowImageDialog;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.MyAndroidKeyboardHeight;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;
import com.velvavan.viewholder.OnCircleItemClickListener;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.umeng.analytics.MobclickAgent;
import com.wj.photoview.HackyViewPager;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the listener for its own clicks, the emoji grid and its backspace key,
 * comment item taps, the share popup's actions, the in-app share dialog's confirm and dismiss, and
 * the share SDK's results. Each of those components therefore calls straight back into methods of
 * this class, and they all share its fields.
 */
public class AnswerActivity extends AppCompatActivity implements View.OnClickListener,
        EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        CommentDetailAdater.OnItemClickListener, CircleDetailSharePopuWindows.OnShareCircleDetaileToListener, ShareCircleDialog.OnShareCircleDialogClickListener, PlatformActionListener {
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.coment_recycle)
    CommentRecycleView comentRecycle;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.commet_layout)
    View activitylauout;
    @Bind(R.id.content_ptr)
    PtrFrameLayout contentPtr;
    @Bind(R.id.comment_time_TV)
    TextView commentTimeTV;
    @Bind(R.id.allcomment_TV)
    TextView allcomment_TV;
    @Bind(R.id.commemtNumView)
    ImageView commemtNumView;
    @Bind(R.id.add_friend)
    TextView add_TV;
    @Bind(R.id.likeIcon)
    ImageView likeIcon;
    /**
     * Looked up by hand in findview rather than bound; showcarimageView shows it only when the
     * vote count is above zero and hides it at zero.
     */
    private View likesPhoto;
    @Bind(R.id.function)
    ImageView function;
    @Bind(R.id.quiz_tv)
    TextView quiz_tv;
    @Bind(R.id.comment_answer_tv)
    TextView comment_answer_tv;
    private TextView comment_content_tv;
    @Bind(R.id.bottom_rela)
    LinearLayout bottomRela;
    @Bind(R.id.comment_answer_linear)
    LinearLayout comment_answer_linear;
    @Bind(R.id.shareViews)
    LinearLayout shareViews;
    /**
     * One popup slot for both the delete and the report popups; each builder only creates a new
     * one when phontoView is still null.
     */
    private PopupWindow mPopupWindow;
    @Bind(R.id.expre_iamge)
    ImageView expreIamge;
    @Bind(R.id.commentlike_linear)
    RecyclerView commentlike_linear;
    @Bind(R.id.comment_inputpl)
    EmojiconEditText comment_inputpl;
    /**
     * The comment being replied to. When it is non-null, sendComment adds its id as parent_id.
     * Every send callback clears it, and so do taps on the input, the answer bar and the comment
     * icon, so the next send goes out as a top-level answer.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean .comments comment;//指定回复的
    @Bind(R.id.sendAge)
    TextView sendAge;
    @Bind(R.id.shareUserSex)
    ImageView shareUserSex;
    @Bind(R.id.UserSex)
    ImageView UserSex;
    @Bind(R.id.ShareSendSexBg)
    LinearLayout ShareSendSexBg;
    @Bind(R.id.sendSexBg)
    LinearLayout sendSexBg;
    @Bind(R.id.ShareName_TV)
    TextView ShareName_TV;
    @Bind(R.id.whoRemind)
    TextView whoRemind;

    @Bind(R.id.whoLook)
    TextView whoLook;

    @Bind(R.id.gridViewBg)
    RelativeLayout gridViewBg;
    @Bind(R.id.label1)
    TextView label1;
    @Bind(R.id.label2)
    TextView label2;
    @Bind(R.id.label3)
    TextView label3;
    @Bind(R.id.remind)
    LinearLayout remind;
    @Bind(R.id.look)
    LinearLayout look;
    /**
     * The loaded record. It is null until the first successful detail request, is replaced as a
     * whole on every reload and by updata, and it is the source for every view filled in initView.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;
    private AnserAdapter adater;
    @Bind(R.id.loctionTv)
    TextView loctionTv;
    @Bind(R.id.pics)
    MyGridView myGridView;
    private CircleGridViewAdapter detaileGridViewAdapter;
    /**
     * The same list instance goes to the adapter in findview and again in getMessage; getMessage
     * clears it and refills it in place instead of creating a new list.
     */
    private List<CircleOfFriendsposts.ResponseBean.FeedsBean .comments> comments;
    private TextView dislikenum_TV;
    private TextView likesNum;
    private View phontoView;
    private LinearLayout no_content_lyout;
    @Bind(R.id.userSexForPhoto)
    ImageView userSexForPhoto;
    /**
     * Report category written by the report popup's option taps just before report() reads it into
     * the request.
     */
    private String kind;
    /**
     * Only ever set to 1, before a reload; newSendListener reads it to decide whether to end the
     * pull-to-refresh state.
     */
    private int page = 1;
    @Bind(R.id.likeView)
    LinearLayout likeView;
    public Animation operatingAnim;
    @Bind(R.id.likenum_TV)
    TextView numTV;
    /**
     * Holds the record's vote count as it was when a like or dislike tap was handled; it is taken
     * from feedsBean before any server reply arrives.
     */
    private int Votes_count = 0;
    /**
     * Loading dialog. showProgessDialog creates a new one on each call and replaces this
     * reference; cancleProgessDialog cancels whichever one is stored here.
     */
    public MyDialog alertDialog;
    public LayoutInflater inflater;
    @Bind(R.id.commtent_TV)
    TextView commtentTV;
    @Bind(R.id.comment_head_IV)
    CircleImageView commentHeadIV;
    @Bind(R.id.commment_name_TV)
    TextView commmentNameTV;
    @Bind(R.id.shool_name_TV)
    TextView shoolNameTV;
    @Bind(R.id.detail_relative)
    RelativeLayout detailRelative;
    @Bind(R.id.function_TV)
    TextView function_TV;
    /**
     * Recreated with the record's avatar list on every initView and updata, so the likes strip
     * always shows the latest fetched list.
     */
    private LikesRecycleAdater likesRecycleAdater;
    @Bind(R.id.shareUserPhoto)
    CircleImageView shareUserPhoto;
    @Bind(R.id.shareAge)
    TextView shareAge;
    @Bind(R.id.shareContent)
    TextView shareContent;
    @Bind(R.id.shareUserSchool)
    TextView shareUserSchool;
    @Bind(R.id.userLocation)
    TextView userLocation;
    @Bind(R.id.shareUserSexForPhoto)
    ImageView shareUserSexForPhoto;
    @Bind(R.id.locationView)
    RelativeLayout locationView;
    @Bind(R.id.loctionView)
    RelativeLayout loctionView;
    @Bind(R.id.function_Linear)
    LinearLayout function_Linear;

    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the bottom input
        // bar above it. STATE_HIDDEN keeps the keyboard closed when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.commentdetailactivity);

        ButterKnife.bind(this);
        // API levels above 21 use the app's own keyboard-height helper and show the extra
        // status-bar spacer view. Level 21 and below use the library helper and remove the spacer
        // from layout with GONE.
        if (Build.VERSION.SDK_INT>21){
            MyAndroidKeyboardHeight.assistActivity(this);
            titleSystembar1.setVisibility(View.VISIBLE);
        }else {
            AndroidKeyboardHeight.assistActivity(this);
            titleSystembar1.setVisibility(View.GONE);
        }
        // findview must run before addOnclike, because addOnclike sets text on comment_content_tv,
        // which only findview looks up. Message 1 falls into the handler's default branch and
        // opens the loading dialog. The detail request's onFinish then sends 2 to close it.
        findview();

        addOnclike();
        mHandler.sendEmptyMessage(1);
        initDate();


    }

    void findview() {
        // Container for the emoji panel (R.id.commentemojicons). addBq puts the emoji fragment in
        // this container, and openBq, closeBq and the emoji button toggle its visibility.
        emjons = findViewById(R.id.commentemojicons);
        locationView.setVisibility(View.GONE);
        remind.setVisibility(View.GONE);
        look.setVisibility(View.GONE);
        // The adapter gets the still-empty list now so the recycler has an adapter before any data
        // arrives. getMessage later fills this same list.
        adater = new AnserAdapter(this);
        adater.setOnItemClickListener(this);
        comments = new ArrayList<>();
        adater.setCommentDetailfeeds(comments);
        comentRecycle.setAdapter(adater);
        no_content_lyout = (LinearLayout) findViewById(R.id.no_content_lyout);

        comment_content_tv = (TextView) findViewById(R.id.comment_content_tv);

        dislikeView = findViewById(R.id.dislikeView);
        dislikeIcon = (ImageView) findViewById(R.id.dislikeIcon);
        dislikenum_TV = (TextView) findViewById(R.id.dislikenum_TV);
        likesPhoto = findViewById(R.id.likesPhoto);
        likesNum = (TextView) findViewById(R.id.likesNum);
        // The dislike view is looked up by hand instead of bound, so its click listener is
        // attached here; the like view's listener is attached in addOnclike.
        dislikeView.setOnClickListener(this);

    }


    void addOnclike() {
        comment_answer_tv.setText("我来回答");
        comment_content_tv.setText("问答详情");
        // When the keyboard opens, the answer bar becomes INVISIBLE, which keeps its space in the
        // layout. When the keyboard closes, the bar comes back only if the emoji button is not
        // selected. So when openBq closes the keyboard to show the emoji panel, the bar stays
        // hidden.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                comment_answer_linear.setVisibility(View.INVISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                if (!expreIamge.isSelected()) {
                    comment_answer_linear.setVisibility(View.VISIBLE);
                }
            }
        });
        contentHeaderLeftImg.setOnClickListener(this);
        comment_inputpl.setOnClickListener(this);
        comment_answer_linear.setOnClickListener(this);
        moreIV.setOnClickListener(this);
        // 头部刷新
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        // The header is both the pull header and a UI handler, so it can draw its own pull and
        // refresh states. A resistance of 2.2 makes the header move less than the finger. A ratio
        // of 1.2 means the pull must reach 1.2 header heights before a refresh starts. With
        // pull-to-refresh off, the refresh starts on release rather than mid-pull. Horizontal
        // moves do not start a pull, so horizontal scrolling of the likes strip is left alone.
        contentPtr.setHeaderView(header);
        contentPtr.addPtrUIHandler(header);
        contentPtr.setResistance(2.2f);
        contentPtr.setRatioOfHeaderHeightToRefresh(1.2f);
        contentPtr.setDurationToClose(200);
        contentPtr.setDurationToCloseHeader(2000);
        contentPtr.setPullToRefresh(false);
        contentPtr.setKeepHeaderWhenRefresh(true);
        contentPtr.disableWhenHorizontalMove(true);
        contentPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets page and reloads the record. The refresh state ends through
                // refreshComplete in getCircleDetaile's success, failure and finish callbacks.
                page = 1;
                initDate();
                contentPtr.autoRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                // A pull is allowed only when the content is already scrolled to its top;
                // otherwise the gesture scrolls the content.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        LinearLayoutManager Recyclemanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // With nested scrolling off, the comment list does not scroll on its own inside the outer
        // scrolling content.
        comentRecycle.setNestedScrollingEnabled(false);
        comentRecycle.setLayoutManager(Recyclemanager);

        expreIamge.setOnClickListener(this);

        comment_inputpl.setOnKeyListener(onKey);

        likeView.setOnClickListener(this);
    }

    /**
     * Does nothing if no loading dialog was ever created; otherwise cancels the stored dialog and
     * drops the inflater reference.
     */
    public void cancleProgessDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
            inflater = null;
        }
    }

    /**
     * The dialog's window is sized to 120 dp square after show(), with a transparent background
     * resource, so only the spinning image inside appears. Touches outside the dialog do not close
     * it.
     */
    public void showProgessDialog(Context context) {
        inflater = LayoutInflater.from(context);
        alertDialog = new MyDialog(context, 5);
        View v = inflater.inflate(R.layout.dialog_item, null);
        ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
        // Animation
        operatingAnim = AnimationUtils.loadAnimation(context,R.anim.loading_animation);
        // Use ImageView to show animation
        if(operatingAnim != null){
            gifImageView.startAnimation(operatingAnim);
        }
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AbViewUtil.dp2px(context, 120);
        lp.height = AbViewUtil.dp2px(context, 120);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
        alertDialog.getWindow().setAttributes(lp);
    }

    /**
     * dispatchMessage is overridden, so every message comes here directly. A what of 2 closes the
     * loading dialog, and any other value opens a new one. onCreate sends 1, and the detail
     * request's onFinish sends 2.
     */
    private Handler mHandler = new Handler() {

        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    cancleProgessDialog();
                    break;
                default:
                    showProgessDialog(AnswerActivity.this);
                    break;
            }
        }
    };

    /**
     * Sends the trimmed input as an answer; empty or whitespace-only text only shows a tip.
     * item_id is added only once the record has loaded, and parent_id only while a reply target is
     * set. The reply from the server goes to newSendListener.
     */
    private void sendComment() {
        if (comment_inputpl.getText().toString().trim() != null && !comment_inputpl.getText().toString().trim().equals("")) {
            OhHttpParams params = new OhHttpParams();
            params.put("content", comment_inputpl.getText().toString().trim());
            params.put("user_id", Tools.getSharedPreferencesValues(this, "u_id"));
            if (feedsBean != null) {
                params.put("item_id", "" + feedsBean.getId());
            }
            if (comment != null) {
                params.put("parent_id", "" + comment.getId());
            }
            params.put("item_type", "9");
            RequestInfo.newcomments(this, params, newSendListener);
        } else {
            Tools.showTip(this, "请输入评论内容 ", Gravity.TOP, 0, 300);
        }
    }

    /**
     * All three callbacks clear the reply target, so a failed send does not carry it into the next
     * one. On status 200 the record is reloaded, which through initView also reloads the comments.
     * The input is then emptied and the keyboard and emoji panel are closed. Any other status
     * shows the failure tip, but only when the body has a "message" key. A body that is not valid
     * JSON is only logged.
     */
    OhStringCallbackListener newSendListener = new OhStringCallbackListener() {
        @Override
        public void onFinish() {

            comment = null;
        }

        @Override
        public void onSuccess(String content) {
            comment = null;
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    page = 1;
                    initDate();
                    Tools.showTip(AnswerActivity.this, "回答成功", Gravity.TOP, 0, 300);
                    closeBq();
                } else {
                    if (jsonObject.has("message")) {
                        Tools.showTip(AnswerActivity.this, "回答失败", Gravity.TOP, 0, 300);
                    }
                }
                if (page == 1) {
                    contentPtr.refreshComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            comment = null;
        }
    };
    /**
     * edittext 监听回车键盘事件
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Sends on Enter key-down at most once per 2000 ms. mLastSendTime starts at 0, so the
            // first press always passes. Returning false lets the edit text still receive the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
                    && System.currentTimeMillis() - mLastSendTime > 2000) {
                sendComment();

                mLastSendTime = System.currentTimeMillis();
            }
            return false;
        }
    };
    /**
     * Full-screen image dialog created by showImg and handed to openLoadImgs, where a double tap
     * cancels it.
     */
    public Dialog showalertDialog;
    private View emjons;
    private long mLastSendTime;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                AbAppUtil.closeSoftInput(this, comment_inputpl);
                // The keyboard is closed before finish so it does not stay open after the screen
                // is gone.
                finish();
                break;
            case R.id.more_IV:
                AbAppUtil.closeSoftInput(this, comment_inputpl);
                if (feedsBean == null) {
                    break;
                }
                // Opens the popup in mode 0 when the stored u_id matches the post owner's id, and
                // mode 1 otherwise. Does nothing until feedsBean has loaded.
                if (Tools.getSharedPreferencesValues(this, "u_id") != null && Tools.getSharedPreferencesValues(this, "u_id").equals("" + feedsBean.getUser_id())) {
                    new CircleDetailSharePopuWindows(this, activitylauout, 0, feedsBean, this);
                } else {
                    new CircleDetailSharePopuWindows(this, activitylauout, 1, feedsBean, this);
                }
                break;
            case R.id.expre_iamge:
                // The button's selected state tracks the emoji panel. Unselected: openBq closes
                // the keyboard and shows the panel. Selected: the panel is hidden and the keyboard
                // reopened. The state is then flipped, so taps alternate, for example unselected →
                // panel shown → selected → keyboard shown → unselected.
                if (!expreIamge.isSelected()) {
                    openBq();
                } else {
                    emjons.setVisibility(View.GONE);
                    AbAppUtil.showSoftInput(this, comment_inputpl);
                }
                expreIamge.setSelected(expreIamge.isSelected() ? false : true);
                break;
            case R.id.likeView:
                numTVonclike();
                break;
            case R.id.dislikeView:
                dislikeOnclike();
                break;
            // Clears any reply target so the next send is a top-level answer. This listener is
            // attached in initView, so it only works once the record has loaded.
            case R.id.commemtNumView:
                comment = null;
                comment_inputpl.setFocusable(true);
                comment_inputpl.requestFocus();
                comment_inputpl.setHint("请写下你的回答");
                AbAppUtil.showSoftInput(this, comment_inputpl);
                findViewById(R.id.commentemojicons).setVisibility(View.GONE);
                break;
            // Both branches open the popup in mode 3, so the owner check does not change what
            // appears. The listener is attached only in initView, after feedsBean is set.
            case R.id.function_Linear://分享
                AbAppUtil.closeSoftInput(this, comment_inputpl);
                if (Tools.getSharedPreferencesValues(this, "u_id") != null && Tools.getSharedPreferencesValues(this, "u_id").equals("" + feedsBean.getUser_id())) {
                    new CircleDetailSharePopuWindows(this, activitylauout, 3, feedsBean, this);
                } else {
                    new CircleDetailSharePopuWindows(this, activitylauout, 3, feedsBean, this);
                }
                break;
            // The same reset to a top-level answer as the answer bar below, except that the
            // keyboard is not opened with showSoftInput here.
            case R.id.comment_inputpl:
                comment = null;
                comment_inputpl.setHint("请写下你的回答");
                comment_inputpl.setFocusable(true);
                comment_inputpl.requestFocus();
                findViewById(R.id.commentemojicons).setVisibility(View.GONE);
                break;
            case R.id.comment_answer_linear:
                comment = null;
                comment_inputpl.setHint("请写下你的回答");
                comment_inputpl.setFocusable(true);
                comment_inputpl.requestFocus();
                findViewById(R.id.commentemojicons).setVisibility(View.GONE);
                AbAppUtil.showSoftInput(this, comment_inputpl);
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing until the record has loaded, and a record the user has already liked only shows
     * a tip. A request is sent only when the record is neither liked nor disliked. It goes out
     * with item_type 9, and on status 200 SendListener calls updata. The stored vote count is
     * copied before any reply arrives.
     */
    void dislikeOnclike() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (feedsBean != null) {
            if (feedsBean.isVoted()) {
                Tools.showTip(this, "你已点赞");
            } else {
                if(feedsBean.isDisliked_on()){
                    ohHttpParams.put("item_id", "" + feedsBean.getId());
                    ohHttpParams.put("item_type", "9");
                }else {
                    ohHttpParams.put("item_id", "" + feedsBean.getId());
                    ohHttpParams.put("item_type", "9");
                    RequestInfo.user_votes_dislike(this, ohHttpParams, SendListener);
                }
                Votes_count = feedsBean.getVotes_count();
            }
        }
    }

    /**
     * Works like dislikeOnclike with the roles swapped. A disliked record only shows a tip. A
     * request (item_type 10, user_votes) is sent only when the record is not yet liked, and on
     * status 200 it reaches updata through SendListener.
     */
    void numTVonclike() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (feedsBean != null) {
            if (feedsBean.isDisliked_on()) {
                Tools.showTip(this, "你已踩");
            } else {
                if(feedsBean.isVoted()){
                    ohHttpParams.put("item_id", "" + feedsBean.getId());
                    ohHttpParams.put("item_type", "10");
                }else {
                    ohHttpParams.put("item_id", "" + feedsBean.getId());
                    ohHttpParams.put("item_type", "10");
                    RequestInfo.user_votes(this, ohHttpParams, SendListener);
                }
                Votes_count = feedsBean.getVotes_count();
            }
        }
    }

    /**
     * 隐藏键盘和表情．
     */
    private void closeBq() {
        // Runs after a successful send: it empties the input, restores the answer hint, closes the
        // keyboard and hides the emoji panel.
        comment_inputpl.setText("");
        comment_inputpl.setHint("请写下你的回答");
        AbAppUtil.closeSoftInput(this, comment_inputpl);
        emjons.setVisibility(View.GONE);
    }

    /**
     * 隐藏键盘并开启表情．
     */
    private void openBq() {
        // Acts only while the panel is hidden. The keyboard is closed first, a background thread
        // waits 100 ms, and then the fragment is added and the panel shown through runOnUiThread,
        // because views may only be touched on the UI thread. The finally block means the panel
        // still appears if the sleep is interrupted.
        if (emjons.getVisibility() == View.GONE) {
            AbAppUtil.closeSoftInput(this, comment_inputpl);
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addBq();
                                emjons.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }.start();
        }
    }

    /**
     * Created anew by each successful detail load just before addBq; addBq commits it only when no
     * emoji fragment is already attached.
     */
    private EmojiconsFragment emojiconsFragment;

    private void addBq() {
        // Looks for an attached fragment tagged with the EmojiconsFragment class string and
        // commits a replace only when none is found, so repeated calls from each reload and from
        // openBq keep the first fragment. A null fragment list means none are attached, so that
        // branch always adds the fragment.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (null != fragments) {
            boolean isHave = false;
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).getTag().equals(EmojiconsFragment.class.toString())) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.commentemojicons, emojiconsFragment, EmojiconsFragment.class.toString())
                        .commit();
            }
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.commentemojicons, emojiconsFragment, EmojiconsFragment.class.toString())
                    .commit();
        }
    }

    private void makeSureDelete() {
        // The popup is built on the first call only, while phontoView is still null; later calls
        // reuse the stored popup. The shared choose-photo layout is reused: its camera button
        // becomes the delete button, and the album button and separators are hidden. A tap on
        // delete calls removeComment and then closes the popup.
        if (phontoView == null) {
            phontoView = LayoutInflater.from(this).inflate(R.layout.choose_photo,
                    null);

            TextView albumButton = (TextView) phontoView
                    .findViewById(R.id.choose_album);
            View choose_view = phontoView.findViewById(R.id.choose_view);
            View bottom_view = phontoView.findViewById(R.id.bottom_view);
            TextView camButton = (TextView) phontoView
                    .findViewById(R.id.choose_cam);
            TextView cancelButton = (TextView) phontoView
                    .findViewById(R.id.choose_cancel);
            albumButton.setText("");
            camButton.setText("删除");
            camButton.setBackground(getResources().getDrawable(R.drawable.shape_line_crice));
            camButton.setPadding(0, 0, 0, 0);
            choose_view.setVisibility(View.GONE);
            bottom_view.setVisibility(View.GONE);
            albumButton.setVisibility(View.GONE);
            albumButton.setOnClickListener(v -> mPopupWindow.dismiss());
            camButton.setOnClickListener(v -> {
                removeComment();
                mPopupWindow.dismiss();
            });
            cancelButton.setOnClickListener(v -> mPopupWindow.dismiss());


            // Full display width and display height minus 50 px, taken from the default display.
            mPopupWindow = new PopupWindow(phontoView,
                    getWindowManager().getDefaultDisplay().getWidth(),
                    getWindowManager().getDefaultDisplay().getHeight() - 50);
        }

        // A background drawable combined with a focusable popup lets the back key and touches
        // outside close it. An alpha of 1.0 keeps the window behind fully opaque. The popup is
        // anchored to the bottom of the root layout.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        backgroundAlpha(1.0f);
        mPopupWindow.setFocusable(true);
        int xPos = (getWindowManager().getDefaultDisplay().getWidth() / 2);
        mPopupWindow.showAtLocation((View) findViewById(R.id.commet_layout),
                Gravity.BOTTOM, xPos, 0);
    }

    /**
     * 设置弹窗透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Sends the record id as "ids" to the answer-delete endpoint; before the record has loaded,
     * the request goes out without ids.
     */
    void removeComment() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (feedsBean != null) {
            ohHttpParams.put("ids", "" + feedsBean.getId());
        }
        RequestInfo.getAnswerdelete(this, ohHttpParams, deleteListener);
    }
    /**
     * On status 200 the deleted record's id is posted as a DeleteCircleEvent on both EventBus and
     * RxBus (under the CRICLE_DELETE key), and the screen then closes. Other statuses and parse
     * errors leave the screen as it is.
     */
    OhStringCallbackListener deleteListener=new OhStringCallbackListener() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject=new JSONObject(content);
                if (jsonObject.getInt("status")==200){
                    EventBus.getDefault().post(new DeleteCircleEvent( feedsBean.getId()));//发送消息
                    RxBus.getInstance().post(StaticSetting.CRICLE_DELETE, new DeleteCircleEvent(feedsBean.getId()));
                    finish();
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
     * Built on the first call only, while phontoView is null, and reused afterwards. Each of the
     * four options stores its category in kind, sends the report and closes the popup, while
     * cancel only closes it.
     */
    private void reportOption() {
        if (phontoView == null) {
            phontoView = LayoutInflater.from(this).inflate(R.layout.reportoption_windows,
                    null);

            TextView advertising_tv = (TextView) phontoView
                    .findViewById(R.id.advertising_tv);
            TextView vulgar_tv = (TextView) phontoView
                    .findViewById(R.id.vulgar_tv);
            TextView break_law_tv = (TextView) phontoView
                    .findViewById(R.id.break_law_tv);
            TextView other_tv = (TextView) phontoView
                    .findViewById(R.id.other_tv);
            TextView cancelButton = (TextView) phontoView
                    .findViewById(R.id.choose_cancel);

            advertising_tv.setOnClickListener(v -> {
                kind = "ads";
                report();
                mPopupWindow.dismiss();
            });
            vulgar_tv.setOnClickListener(v -> {
                kind = "porns";
                report();
                mPopupWindow.dismiss();
            });
            break_law_tv.setOnClickListener(v -> {
                kind = "illegals";
                report();
                mPopupWindow.dismiss();
            });
            other_tv.setOnClickListener(v -> {
                kind = "others";
                report();
                mPopupWindow.dismiss();
            });
            cancelButton.setOnClickListener(v -> mPopupWindow.dismiss());


            mPopupWindow = new PopupWindow(phontoView,
                    getWindowManager().getDefaultDisplay().getWidth(),
                    getWindowManager().getDefaultDisplay().getHeight() - 50);
        }

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        backgroundAlpha(1.0f);
        mPopupWindow.setFocusable(true);
        int xPos = (getWindowManager().getDefaultDisplay().getWidth() / 2);
        mPopupWindow.showAtLocation((View) findViewById(R.id.commet_layout),
                Gravity.BOTTOM, xPos, 0);
    }

    /**
     * Reports the record with the category chosen in reportOption, item_type 5 and an empty
     * content field; reportsListener handles the reply.
     */
    void report() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (feedsBean != null) {
            ohHttpParams.put("item_id", "" + feedsBean.getId());
        }
        ohHttpParams.put("kind", "" + kind);
        ohHttpParams.put("item_type", "5");
        ohHttpParams.put("content", "");
        RequestInfo.user_reports(this, ohHttpParams, reportsListener);

    }

    /**
     * Status 200 with message "success" shows the success tip. Status 200 with any other message,
     * or with no message, shows the already-reported tip and closes the popup. Any other status,
     * or a body that is not valid JSON, shows the failure tip.
     */
    OhStringCallbackListener reportsListener = new OhStringCallbackListener() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    if (jsonObject.has("message")) {
                        String message = jsonObject.getString("message");
                        if (message.equals("success")) {

                            Tools.showTip(AnswerActivity.this, "举报成功", Gravity.TOP, 0, 300);
                        } else {
                            Tools.showTip(AnswerActivity.this, "已举报", Gravity.TOP, 0, 300);
                        }
                    } else {
                        Tools.showTip(AnswerActivity.this, "已举报", Gravity.TOP, 0, 300);
                    }
                    mPopupWindow.dismiss();
                } else {
                    Tools.showTip(AnswerActivity.this, "举报失败", Gravity.TOP, 0, 300);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Tools.showTip(AnswerActivity.this, "举报失败", Gravity.TOP, 0, 300);
            }
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
        }
    };



    @Override
    protected void onDestroy() {
        if (mPopupWindow != null) {
            mPopupWindow = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconEditText mEditEmojicon = (EmojiconEditText) findViewById(R.id.comment_inputpl);
        EmojiconsFragment.input(mEditEmojicon, emojicon);

    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconEditText mEditEmojicon = (EmojiconEditText) findViewById(R.id.comment_inputpl);
        EmojiconsFragment.backspace(mEditEmojicon);

    }

    /**
     * 初始化类容,回调
     */
    void initDate() {
        getCircleDetaile(getIntent().getStringExtra("id"));
    }
    /**
     * onFinish closes the loading dialog and ends any refresh on every outcome. Only a status of
     * 200 replaces feedsBean, redraws the views, creates a new emoji fragment (which addBq skips
     * if one is attached) and posts the record on RxBus. Other statuses leave the views showing
     * the previous data.
     */
    private void getCircleDetaile(String circleId) {
        RequestInfo.newAnswerDetail(this, circleId, new OhStringCallbackListener() {
            @Override
            public void onFinish() {
                mHandler.sendEmptyMessage(2);
                contentPtr.refreshComplete();

            }

            @Override
            public void onSuccess(String content) {
                CircleDetailEntity circleDetailEntity = JSON.parseObject(content, CircleDetailEntity.class);
                if (circleDetailEntity.getStatus() == 200) {
                    feedsBean = circleDetailEntity.getResponse().getRecord();
                    initView();
                    contentPtr.refreshComplete();
                    emojiconsFragment = EmojiconsFragment.newInstance(false);
                    addBq();

                    RxBus.getInstance().post(feedsBean);
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {
                contentPtr.refreshComplete();
            }
        });
    }

    void initView() {
        // Fills every view from feedsBean. For kind 4 it hides the question tag, shows the
        // shared-post block and uses the shared post's images. It also starts the comment request
        // through getMessage. The gender string "1" selects the girl icons and any other value the
        // boy icons.
        if (feedsBean.getKind()==4){
            quiz_tv.setVisibility(View.GONE);
        } else {
            quiz_tv.setVisibility(View.VISIBLE);
        }
        if (feedsBean != null) {
            Glide.with(this).load(feedsBean.getAvatar()).into(commentHeadIV);
            commentHeadIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Login.checkLogin(AnswerActivity.this)) {
                        Intent intent = new Intent(AnswerActivity.this, PersonageCircleOfFriendsActivty.class);
                        intent.putExtra("id", feedsBean.getUser_id() + "");
                        startActivity(intent);
                    }
                }
            });
            if (feedsBean.getGender().equals("1")) {
                userSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_girl);
            } else {
                userSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_boy);
            }
            if (feedsBean.getGender().equals("1")) {
                UserSex.setImageResource(R.drawable.woman);
                sendSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
            } else {
                UserSex.setImageResource(R.drawable.man);
                sendSexBg.setBackgroundResource(R.drawable.sex_boy_bg);
            }
            sendAge.setText(feedsBean.getAge() + "");
            commmentNameTV.setText(feedsBean.getCreator_name() + "");
            // Builds coloured HTML from the school and major names. School "A" with major "B"
            // gives grey A, a yellow dot, then grey B. A school alone gives no dot, and if both
            // are empty the no-school placeholder text is used. Html.fromHtml turns the font tags
            // into coloured text.
            String school = "";
            if (!StringUtil.isEmpty(feedsBean.getSchool_name())) {
                school = school + "<font color='#b9b9b9'>" +feedsBean.getSchool_name()+"</font>";
                if (!StringUtil.isEmpty(feedsBean.getMajor_name())) {
                    school = school + "<font color='#faba01'> · </font>";
                }
            }
            if (!StringUtil.isEmpty(feedsBean.getMajor_name())) {
                school = school + "<font color='#b9b9b9'>" +feedsBean.getMajor_name()+"</font>";
            }
            if (StringUtil.isEmpty(school)){
                school=school+"暂无学校信息";
            }
            shoolNameTV.setText(Html.fromHtml(school));
            commentTimeTV.setText(feedsBean.getCreated_at());
            commtentTV.setText(feedsBean.getContent());
            // All three labels are hidden first so a reload with fewer tags does not keep old
            // ones. The loop handles only indexes 0 to 2, so tags after the third are not shown.
            // Each visible label opens CircleLabelActivity with TYPE_QUES and its own tag.
            label1.setVisibility(View.GONE);
            label2.setVisibility(View.GONE);
            label3.setVisibility(View.GONE);
            for (int i = 0; i < feedsBean.getTags().size(); i++) {
                switch (i) {
                    case 0:
                        label1.setVisibility(View.VISIBLE);
                        label1.setText(feedsBean.getTags().get(i) + "");
                        label1.setOnClickListener(v -> startActivity(new Intent(this, CircleLabelActivity.class).putExtra("type", Content.TYPE_QUES).putExtra("category", feedsBean.getTags().get(0))));
                        break;
                    case 1:
                        label2.setVisibility(View.VISIBLE);
                        label2.setText(feedsBean.getTags().get(i) + "");
                        label2.setOnClickListener(v -> startActivity(new Intent(this, CircleLabelActivity.class).putExtra("type", Content.TYPE_QUES).putExtra("category", feedsBean.getTags().get(1))));
                        break;
                    case 2:
                        label3.setVisibility(View.VISIBLE);
                        label3.setText(feedsBean.getTags().get(i) + "");
                        label3.setOnClickListener(v -> startActivity(new Intent(this, CircleLabelActivity.class).putExtra("type", Content.TYPE_QUES).putExtra("category", feedsBean.getTags().get(2))));
                        break;
                }
            }
            // A non-empty notify_msg shows the mention row with a prefix; a tap passes the same
            // value, cast to Serializable, to RemindListActivity.
            if (feedsBean.getNotify_msg() != null && !feedsBean.getNotify_msg().equals("")) {
                remind.setVisibility(View.VISIBLE);
                String notMsg = "提到了：";
                notMsg = notMsg + feedsBean.getNotify_msg();
                whoRemind.setText(notMsg);
                remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(AnswerActivity.this, RemindListActivity.class).
                                putExtra("notify_msg", (Serializable) feedsBean.getNotify_msg()));
                    }
                });
            } else {
                remind.setVisibility(View.GONE);
            }
            // A non-empty selected_msg shows the visibility row. Kind 3 adds the cannot-view
            // suffix and any other kind the can-view suffix. A tap passes both the kind and the
            // list to SelectedMsgListActivity.
            if (feedsBean.getSelected_msg() != null && !feedsBean.getSelected_msg().equals("")) {
                look.setVisibility(View.VISIBLE);
                String notMsg ="";
                notMsg = notMsg + feedsBean.getSelected_msg();
                if (feedsBean.getKind()==3){
                    whoLook.setText(notMsg+"等人不可查看");
                }else {
                    whoLook.setText(notMsg+"等人可查看");
                }
                look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(AnswerActivity.this, SelectedMsgListActivity.class).
                                putExtra("kind",feedsBean.getKind()).
                                putExtra("notify_msg", (Serializable) feedsBean.getSelected_msg()));
                    }
                });
            } else {
                look.setVisibility(View.GONE);
            }
            if (feedsBean.getContent() == null || feedsBean.getContent().equals("")) {
                commtentTV.setVisibility(View.GONE);
            }
            // Comments are requested here, while the rest of the record is still being drawn;
            // their callback fills the list on its own.
            getMessage(feedsBean.getId());
            if (feedsBean.getKind() == 4) {
                // Kind 4 shows the shared post's author, gender icons, school (or the placeholder)
                // and its content, prefixed with the author's name in blue. A tap on that author's
                // photo opens their profile after a login check.
                shareViews.setVisibility(View.VISIBLE);
                Glide.with(this).load(feedsBean.getSharing().getAvatar()).into(shareUserPhoto);
                shareUserPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Login.checkLogin(AnswerActivity.this)) {
                            Intent intent = new Intent(AnswerActivity.this, PersonageCircleOfFriendsActivty.class);
                            intent.putExtra("id", feedsBean.getSharing().getId() + "");
                            startActivity(intent);
                        }
                    }
                });
                if (feedsBean.getSharing().getGender() == 1) {
                    shareUserSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_girl);
                } else {
                    shareUserSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_boy);
                }
                if (feedsBean.getSharing().getGender() == 1) {
                    shareUserSex.setImageResource(R.drawable.woman);
                    ShareSendSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
                } else {
                    shareUserSex.setImageResource(R.drawable.man);
                    ShareSendSexBg.setBackgroundResource(R.drawable.sex_boy_bg);
                }
                ShareName_TV.setText(feedsBean.getSharing().getNick_name());
                if (feedsBean.getSharing().getSchool_name() != null && !feedsBean.getSharing().getSchool_name().equals("")) {
                    shareUserSchool.setText(feedsBean.getSharing().getSchool_name() + "");
                } else {
                    shareUserSchool.setText("暂无学校信息");
                }
                shareContent.setVisibility(View.VISIBLE);
                shareContent.setText(Html.fromHtml("<font color='#5480B1'>" + feedsBean.getSharing().getNick_name() + ":</font>" + "提出了问题:" + feedsBean.getSharing().getContent()));
            } else {
                shareViews.setVisibility(View.GONE);
            }


            gridViewBg.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
            if (feedsBean.getKind() == 4) {
                // For kind 4 the shared post's images replace this record's images. The grid, the
                // image viewer and onVelvaVan then all use the shared images.
                feedsBean.setImages(feedsBean.getSharing().getImages());
                gridViewBg.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }
            // Grid width is the display width minus 2×5 dp of outer spacing and 2×12 dp of
            // padding. At 1080 px and density 3 that gives 1080 − 30 − 72 = 978. One image gets a
            // single 978 column, 2 or 4 images get two columns of 489, and 6 or 9 get three of
            // 326. Counts of 3, 5, 7 or 8 use one column at the full 978, and counts above 9 match
            // no case and keep the grid's previous column count.
            int width = UIUtil.getDisplayWidthPixels(this);
            if (feedsBean.getImages() != null && feedsBean.getImages().size() > 0) {
                width = width - UIUtil.dip2px(this, 5) * 2 - UIUtil.dip2px(this, 12) * 2;
                myGridView.setVerticalSpacing(UIUtil.dip2px(this, 5));
                myGridView.setHorizontalSpacing(UIUtil.dip2px(this, 5));
                switch (feedsBean.getImages().size()) {
                    case 1:
                        myGridView.setNumColumns(1);
                        myGridView.setColumnWidth(width);
                        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                onShowImages(feedsBean.getImages(), position);
                            }
                        });
                        break;
                    case 2:
                    case 4:
                    case 6:
                    case 9:
                        if (feedsBean.getImages().size() == 2 || feedsBean.getImages().size() == 4) {
                            myGridView.setNumColumns(2);
                            width = width / 2;
                            myGridView.setColumnWidth(width);
                            myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    onShowImages(feedsBean.getImages(), position);
                                }
                            });
                        } else {
                            myGridView.setNumColumns(3);
                            width = width / 3;
                            myGridView.setColumnWidth(width);
                            myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    onShowImages(feedsBean.getImages(), position);
                                }
                            });
                        }
                        break;
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                        myGridView.setNumColumns(1);
                        myGridView.setColumnWidth(width);
                        break;
                }
                myGridView.setVisibility(View.VISIBLE);
                gridViewBg.setVisibility(View.VISIBLE);
                // The adapter is given the final column width so each tile matches its grid cell;
                // only its image callback does anything here.
                detaileGridViewAdapter = new CircleGridViewAdapter(this, feedsBean.getImages(), width, new OnCircleItemClickListener() {
                    @Override
                    public void onClickHeadImage(int id) {

                    }

                    @Override
                    public void onComment(int posoition, int id, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments) {

                    }

                    @Override
                    public void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

                    }

                    @Override
                    public void onShowImages(List<ImagesBean> urls, int po) {
                        // The adapter's callback opens the viewer at the position it reports.
                        AnswerActivity.this.onShowImages(urls, po);
                    }

                    @Override
                    public void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

                    }

                    @Override
                    public void onAddClick(int id) {

                    }

                    @Override
                    public void onVoted(int id, boolean isVode, int position) {

                    }
                });
                myGridView.setAdapter(detaileGridViewAdapter);
                // With images present, the location appears under the grid. Without images, it
                // appears in the separate location row set just below. So a non-empty location is
                // shown in exactly one of the two places.
                if(feedsBean.getImages().size()>0){
                    if(Tools.isEmpty(feedsBean.getLocation())){
                        loctionView.setVisibility(View.GONE);
                    }else{
                        loctionView.setVisibility(View.VISIBLE);
                        loctionTv.setText(feedsBean.getLocation());
                    }

                } else {
                    loctionView.setVisibility(View.GONE);
                }
            } else {
                myGridView.setVisibility(View.GONE);
                gridViewBg.setVisibility(View.GONE);
                loctionView.setVisibility(View.GONE);
            }
            if(!Tools.isEmpty(feedsBean.getLocation())&&(feedsBean.getImages()==null||feedsBean.getImages().size()<=0)){
                locationView.setVisibility(View.VISIBLE);
                userLocation.setText(feedsBean.getLocation());
            }else{
                locationView.setVisibility(View.GONE);
            }

            // A status of 0 shows the add-friend button and sends its tap to FriendUtil. A status
            // of 2 shows it with the other drawable and attaches no new listener. Any other value
            // keeps its space but hides it.
            if (feedsBean.getAre_friends() == 0) {
                add_TV.setVisibility(View.VISIBLE);
                add_TV.setBackgroundResource(R.drawable.circle_add_friend);
                add_TV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendUtil.intentToAddUser(AnswerActivity.this, "" + feedsBean.getUser_id());
                    }
                });
            } else if (feedsBean.getAre_friends() == 2) {
                add_TV.setVisibility(View.VISIBLE);
                add_TV.setBackgroundResource(R.drawable.circle_add_friend_end);

            } else {
                add_TV.setVisibility(View.INVISIBLE);
            }

            // These listeners are attached only here, after the record exists, so the comment-icon
            // and share handlers in onClick can read feedsBean.
            commemtNumView.setOnClickListener(this);
            function_Linear.setOnClickListener(this);
            // The voter avatars scroll horizontally, and a tap on any item opens VoteListActivity
            // with the whole avatar list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            commentlike_linear.setLayoutManager(layoutManager);
            likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
            likesRecycleAdater.setOnItemClickListener(new LikesRecycleAdater.OnItemClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AnswerActivity.this, VoteListActivity.class).
                            putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));
                }
            });
            allcomment_TV.setText("阅读"+feedsBean.getViews_count()+" | "+"评论"+feedsBean.getComments_count());
            function_TV.setText(feedsBean.getForwards_count() + "");
            commentlike_linear.setAdapter(likesRecycleAdater);
            showcarimageView();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Refetches the current record after a like or dislike, so feedsBean must already be set; only
     * SendListener calls it, after a vote made on a loaded record. Only the likes strip and the
     * vote widgets are redrawn, not the rest of initView, and the new record is posted on RxBus.
     */
    private void updata() {
        RequestInfo.newAnswerDetail(this, feedsBean.getId() + "", new OhStringCallbackListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String content) {
                CircleDetailEntity circleDetailEntity = JSON.parseObject(content, CircleDetailEntity.class);
                if (circleDetailEntity.getStatus() == 200) {
                    feedsBean = circleDetailEntity.getResponse().getRecord();
                    likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
                    likesRecycleAdater.setOnItemClickListener(new LikesRecycleAdater.OnItemClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(AnswerActivity.this, VoteListActivity.class).
                                    putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));

                        }
                    });
                    commentlike_linear.setAdapter(likesRecycleAdater);
                    RxBus.getInstance().post(feedsBean);
                    showcarimageView();
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        });
    }

    /**
     * Shared by the like and dislike requests: status 200 refetches the record through updata, and
     * anything else, including a parse error, changes nothing on screen.
     */
    OhStringCallbackListener SendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    updata();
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
    /**
     * Handles a reply the same way as SendListener: status 200 leads to updata.
     */
    OhStringCallbackListener removeSendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    updata();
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


    /**
     * 点赞、踩
     */
    private ImageView dislikeIcon;
    private View dislikeView;

    /**
     * Redraws the vote area from feedsBean's flags and counts. With 3 votes, the counter shows
     * "3", the summary reads "3人赞过" and the avatar strip is shown. With 0 votes, the counter shows
     * "0" and the strip is hidden. The dislike icon follows isDisliked_on.
     */
    void showcarimageView() {
        if (feedsBean != null) {
            if (feedsBean.isVoted()) {
                likeIcon.setImageResource(R.drawable.icon_praise_press);
            } else {
                likeIcon.setImageResource(R.drawable.icon_praise_normal);
            }

            numTV.setText(feedsBean.getVotes_count() + "");
            if (feedsBean.getVotes_count() == 0) {
                numTV.setText(feedsBean.getVotes_count() + "");
                likesPhoto.setVisibility(View.GONE);
            } else {
                numTV.setVisibility(View.VISIBLE);
                numTV.setText(feedsBean.getVotes_count() + "");
                likesNum.setText(feedsBean.getVotes_count()+"人赞过");
                likesPhoto.setVisibility(View.VISIBLE);
            }
            dislikenum_TV.setText(feedsBean.getDislikes_count() + "");
            if (feedsBean.isDisliked_on()) {
                dislikeIcon.setImageResource(R.drawable.icon_dislike_ed);
            } else {
                dislikeIcon.setImageResource(R.drawable.icon_dislike_non);
            }
        }

    }


    /**
     * 获取评论数据
     */
    void getMessage(int id) {
        // On status 200 the shared list is cleared and refilled, and an empty or missing comments
        // array leaves it empty. The adapter then gets the record id and the list. The empty
        // placeholder is set from whatever the list holds afterwards, so after a non-200 reply it
        // reflects the previous load.
        RequestInfo.newAnswerComments(this, "" + id, new OhStringCallbackListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String content) {
                CommentsBean commentsBean = JSON.parseObject(content, CommentsBean.class);
                if (commentsBean.getStatus() == 200) {
                    comments.clear();
                    if (commentsBean.getResponse().getComments() != null) {
                        comments.addAll(commentsBean.getResponse().getComments());
                    }
                    contentPtr.refreshComplete();
                    adater.setId(id);
                    adater.setCommentDetailfeeds(comments);
                }
                if (comments.size() <= 0) {
                    no_content_lyout.setVisibility(View.VISIBLE);

                } else {
                    no_content_lyout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        });
    }


    /**
     * 展示图片
     *
     * @param urls
     * @param po
     * @param context
     */
    public void showImg(List<ImagesBean> urls, int po, Context context) {
        // Opens a full-screen dialog that closes on an outside touch and is sized to the screen.
        // The loop finds the first index whose image id equals that of the image at po. That is po
        // itself unless an earlier image has the same id.
        View view = LayoutInflater.from(context).inflate(R.layout.watch_img, null);
        TextView img_position = (TextView) view.findViewById(R.id.img_position);
        HackyViewPager viewPager = (HackyViewPager) view.findViewById(R.id.vp);
        showalertDialog = new Dialog(context, R.style.fulldialog);

        showalertDialog.setContentView(view);
        showalertDialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);
        showalertDialog.show();
        int position = po;
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(position).getId() == urls.get(i).getId()) {
                position = i;
                break;
            }
        }

        openLoadImgs(viewPager, showalertDialog, urls, position, img_position, context);
        showalertDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = showalertDialog.getWindow().getAttributes();
        lp.width = Tools.getScreenWH(context)[0];
        lp.height = Tools.getScreenWH(context)[1];
        showalertDialog.getWindow().setAttributes(lp);

    }

    /**
     * Builds one zoomable view per image, up to 15× zoom, and loads each original through Glide as
     * a downloaded file. The counter shows position+1 over the count, so the third of five reads
     * "3/5", and it updates on each page change. A double tap closes the dialog, but only once
     * that view's image is ready.
     */
    public void openLoadImgs(final HackyViewPager viewPager, final Dialog alertDialog, final List<ImagesBean> imgs, int position, final TextView ctv, final Context context) {
        ArrayList<View> mListViews = new ArrayList<View>();
        for (int i = 0; i < imgs.size(); i++) {
            final ImagesBean  imagesBean = imgs.get(i);
            final SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView(context);
            subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            subsamplingScaleImageView.setMaxScale(15.f);
            subsamplingScaleImageView.setZoomEnabled(true);
            Glide.with(context).load(imagesBean.getOriginal()).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    ImageSource.uri(Uri.fromFile(resource));
                    int sWidth = BitmapFactory.decodeFile(resource.getAbsolutePath()).getWidth();
                    BitmapFactory.decodeFile(resource.getAbsolutePath()).getHeight();
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    // Large images start at a scale that fits the width, anchored at the top-left.
                    // With a 1080 px display and a 2160 px source the scale is 0.5, so the full
                    // width shows and the image can be scrolled down. Other images are centred
                    // inside the view.
                    if (imagesBean.isLarge_on()){
                        float scale = (float) width / sWidth;
                        subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                        subsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                new ImageViewState(scale, new PointF(0, 0), 0));
                    }else {
                        subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
                        subsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                    }
                }
            });

            final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return false;
                }

                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    //只有当图片加载好之后才处理
                    if (subsamplingScaleImageView.isReady()) {
                        if (alertDialog != null) {
                            alertDialog.cancel();
                        }

                    }
                    return false;
                }

            });

            subsamplingScaleImageView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });

            mListViews.add(subsamplingScaleImageView);
        }
        viewPager.setAdapter(new AbViewPagerAdapter(context, mListViews));
        ctv.setText((position + 1) + "/" + imgs.size());
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                ctv.setText((arg0 + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }



    /**
     * 回复某条评论
     *
     * @param position
     * @param commentsBean
     */
    @Override
    public void onItemClick(int position, CircleOfFriendsposts.ResponseBean.FeedsBean.comments commentsBean) {
        // Storing the comment makes the next sendComment send it as parent_id. The hint shows whose
        // comment is being answered.
        comment_inputpl.setFocusable(true);
        comment_inputpl.requestFocus();
        comment_inputpl.setHint("回复 " + commentsBean.getCreator_name());
        AbAppUtil.showSoftInput(this, comment_inputpl);
        comment = commentsBean;
    }


    /**
     * Sends the share-count increment first, then opens the in-app share dialog with
     * "creator:content" text and the first image's small URL, or an empty string when there are no
     * images. Confirming the dialog leads to onClickListener.
     */
    public void onVelvaVan(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        shareIncrement();
        if (feed.getImages() != null && feed.getImages().size() > 0) {
            ShareCircleDialog.showDialog(this, feed.getCreator_name() + ":" + feed.getContent(), feed.getImages().get(0).getSmall()
                    , feed, this);
        } else {
            ShareCircleDialog.showDialog(this, feed.getCreator_name() + ":" + feed.getContent(), ""
                    , feed, this);
        }
    }

    @Override
    public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        shareIncrement();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    }

    @Override
    public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        shareIncrement();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(this);
        wechatMoments.share(sp);
    }

    @Override
    public void onSinaCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        shareIncrement();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(this);
        weibo.share(sp);
    }

    @Override
    public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        shareIncrement();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.share(sp);
    }

    @Override
    public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        shareIncrement();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(this);
        qzone.share(sp);
    }

    @Override
    public void onReport(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        reportOption();
    }

    @Override
    public void onDelete(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        makeSureDelete();
    }

    @Override
    public void onQianfandulin(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        AbAppUtil.closeSoftInput(this, comment_inputpl);
        onVelvaVan(feed);
    }

    @Override
    public void onClickListener(final ShareCircleDialog promptDialog) {
        AbAppUtil.closeSoftInput(this, promptDialog.getEditTv());
        final CircleOfFriendsposts.ResponseBean.FeedsBean feed = promptDialog.getFeed();
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("kind", "sharing");
        if (feed.getKind()==4){
            ohHttpParams.put("content", promptDialog.getEditTv().getText().toString().trim()+"//"+feed.getCreator_name()+":"+feed.getContent());
        }else {
            ohHttpParams.put("content", promptDialog.getEditTv().getText().toString().trim());
        }
        ohHttpParams.put("share_id", feed.getId() + "");
        RequestInfo.postTopicCircle(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {
                ObjectEntity objectEntity = JSON.parseObject(content, ObjectEntity.class);
                if (objectEntity.getStatus() == 200) {
                    Toast.makeText(AnswerActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AnswerActivity.this, "" + objectEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        });
    }



    @Override
    public void onClickDismissListener(ShareCircleDialog promptDialog) {
        AbAppUtil.closeSoftInput(this, promptDialog.getEditTv());
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * 查看大图
     *
     * @param urls 图片的数据
     * @param po   第几张开始
     */
    public void onShowImages(List<ImagesBean> urls, int po) {
        ShowImageDialog.showImg(this, urls, po);
    }

    @Override
    protected void onPause() {
        // Analytics page end and pause are paired with the page start and resume in onResume, both
        // keyed by this class's name.
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(AnswerActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(AnswerActivity.this);
    }

    public void shareIncrement() {
        // Tells the server the record was shared and then shows response.forwards_count from the
        // reply in the share counter. Because it reads feedsBean's id, it is only reached through
        // share actions that run after the record has loaded.
        RequestInfo.topic_posts(this, feedsBean.getId() + "", new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        int forwards_count = jsonObject.getJSONObject("response").getInt("forwards_count");
                        function_TV.setText("" + forwards_count);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        });
    }
}
