/*
 * Shows one circle post in full (author, text, tags, images, likes and comments) and lets the user
 * comment or reply, like or dislike, share, repost, report or delete it. onCreate binds the views,
 * queues a loading dialog through mHandler and calls initDate, which takes the post id from the
 * Intent and asks the server for the post through getCircleDetaile. Each successful fetch replaces
 * feedsBean and redraws the screen through initView, which in turn loads the comment list with
 * getMessage. Most handlers read feedsBean, and the field comment holds the reply target that
 * uploadFile sends as parent_id. Vote changes refresh only the counters through updata, while a
 * successful comment reloads the whole post.
 */
package com.velvavan.activity.circle;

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
import com.velvavan.activity.Login;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.adapter.CircleGridViewAdapter;
import com.velvavan.adapter.CommentDetailAdater;
import com.velvavan.adapter.LikesRecycleAdater;
import com.velvavan.entity.CircleDetailEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.CommentDetailBean;
import com.velvavan.entity.CommentsBean;
import com.velvavan.entity.ImagesBean;
import com.velvavan.entity.Notify_msgEnitiy;
import com.velvavan.entity.ObjectEntity;
import com.velvavan.entity.Selected_msgEntity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for several sources: emoji picks and backspace from the emoji
 * panel, taps on comment rows (which start a reply), actions from the share popup, the in-app
 * repost dialog, and ShareSDK share results.
 */
public class CommentDetailActivity extends AppCompatActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener, CommentDetailAdater.OnItemClickListener, CircleDetailSharePopuWindows.OnShareCircleDetaileToListener, ShareCircleDialog.OnShareCircleDialogClickListener, PlatformActionListener {

    /**
     * Back arrow; onClick closes the keyboard and finishes the activity.
     */
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    /**
     * Emoji panel fragment placed into commentemojicons by addBq; getCircleDetaile creates a new
     * one after each successful load.
     */
    private EmojiconsFragment emojiconsFragment;
    /**
     * Comment list; its adapter and layout manager are set in findview and addOnclike.
     */
    @Bind(R.id.coment_recycle)
    CommentRecycleView comentRecycle;
    @Bind(R.id.comment_head_IV)
    CircleImageView commentHeadIV;
    @Bind(R.id.sendSexBg)
    LinearLayout sendSexBg;
    @Bind(R.id.UserSex)
    ImageView UserSex;
    @Bind(R.id.sendAge)
    TextView sendAge;
    @Bind(R.id.commment_name_TV)
    TextView commmentNameTV;
    @Bind(R.id.shool_name_TV)
    TextView shoolNameTV;
    @Bind(R.id.comment_time_TV)
    TextView commentTimeTV;
    @Bind(R.id.commtent_TV)
    TextView commtentTV;
    /**
     * Mention row, hidden in findview and shown by initView only when the post has a non-empty
     * notify_msg.
     */
    @Bind(R.id.remind)
    LinearLayout remind;
    /**
     * Row naming who may or may not see the post, shown by initView only for a non-empty
     * selected_msg.
     */
    @Bind(R.id.look)
    LinearLayout look;
    @Bind(R.id.likenum_TV)
    TextView numTV;
    @Bind(R.id.likeIcon)
    ImageView likeIcon;
    @Bind(R.id.likeView)
    LinearLayout likeView;
    /**
     * Comment input; Enter sends through onKey, and emoji clicks are inserted here.
     */
    @Bind(R.id.comment_inputpl)
    EmojiconEditText comment_inputpl;
    /**
     * Reply bar under the input, hidden while the keyboard is up and shown again when it closes,
     * unless the emoji panel is open.
     */
    @Bind(R.id.comment_answer_linear)
    LinearLayout comment_answer_linear;
    /**
     * Emoji toggle; its selected flag records whether the emoji panel, rather than the keyboard,
     * should be showing.
     */
    @Bind(R.id.expre_iamge)
    ImageView expreIamge;
    @Bind(R.id.whoRemind)
    TextView whoRemind;
    @Bind(R.id.whoLook)
    TextView whoLook;
    @Bind(R.id.ShareSendSexBg)
    LinearLayout ShareSendSexBg;
    @Bind(R.id.shareUserSex)
    ImageView shareUserSex;
    @Bind(R.id.shareUserSchool)
    TextView shareUserSchool;
    @Bind(R.id.shareAge)
    TextView shareAge;
    @Bind(R.id.ShareName_TV)
    TextView ShareName_TV;
    @Bind(R.id.shareContent)
    TextView shareContent;
    /**
     * Block for the embedded post when this post is a share (kind 4).
     */
    @Bind(R.id.shareViews)
    LinearLayout shareViews;
    /**
     * Image grid; initView sets its column count and width from the number of images.
     */
    @Bind(R.id.pics)
    MyGridView myGridView;
    @Bind(R.id.detail_relative)
    RelativeLayout detailRelative;
    @Bind(R.id.label1)
    TextView label1;
    @Bind(R.id.label2)
    TextView label2;
    @Bind(R.id.label3)
    TextView label3;
    @Bind(R.id.allcomment_TV)
    TextView allcomment_TV;
    @Bind(R.id.gridViewBg)
    RelativeLayout gridViewBg;
    @Bind(R.id.commentlike_linear)
    RecyclerView commentlike_linear;
    @Bind(R.id.commemtNumView)
    ImageView commemtNumView;
    /**
     * Add-friend button, whose look and listener depend on are_friends.
     */
    @Bind(R.id.add_friend)
    TextView add_TV;
    @Bind(R.id.bottom_rela)
    LinearLayout bottomRela;
    /**
     * Root layout used as the anchor for the share popup and the bottom sheets.
     */
    @Bind(R.id.commet_layout)
    View activitylauout;
    @Bind(R.id.userSexForPhoto)
    ImageView userSexForPhoto;
    @Bind(R.id.shareUserSexForPhoto)
    ImageView shareUserSexForPhoto;
    @Bind(R.id.shareUserPhoto)
    CircleImageView shareUserPhoto;
    /**
     * Location row used only when the post has no images.
     */
    @Bind(R.id.locationView)
    RelativeLayout locationView;
    /**
     * Location row under the image grid, used only when the post has images.
     */
    @Bind(R.id.loctionView)
    RelativeLayout loctionView;
    @Bind(R.id.loctionTv)
    TextView loctionTv;
    @Bind(R.id.userLocation)
    TextView userLocation;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    /**
     * Pull-to-refresh container; a pull reloads the post and its comments.
     */
    @Bind(R.id.content_ptr)
    PtrFrameLayout contentPtr;
    /**
     * Forward area; initView registers it with onClick, which opens the share popup in mode 3.
     */
    @Bind(R.id.function_Linear)
    LinearLayout function_Linear;

    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    /**
     * Status-bar spacer, shown above LOLLIPOP and removed below.
     */
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    /**
     * Forward count, set from forwards_count by initView and again by shareIncrement after each
     * share.
     */
    @Bind(R.id.function_TV)
    TextView function_TV;

    /**
     * Comment adapter; it reports row taps to onItemClick.
     */
    private CommentDetailAdater adater;
    /**
     * The one list instance shared with the adapter; getMessage clears and refills it in place
     * rather than replacing it.
     */
    private List<CircleOfFriendsposts.ResponseBean.FeedsBean.comments> comments;
    /**
     * The post on screen, replaced with the server copy after each successful detail fetch; nearly
     * every handler reads it, so it must be loaded before any click that uses it.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;
    /**
     * Reset to 1 before each full reload; newSendListener checks it before closing the refresh
     * header.
     */
    private int page = 1;
    /**
     * Reason code chosen in the report sheet and sent by report.
     */
    private String kind;
    /**
     * Content view of the bottom sheet; makeSureDelete and reportOption share it and build it only
     * when it is null.
     */
    private View phontoView;
    /**
     * Bottom sheet window, shared by the delete and report sheets in the same way as phontoView.
     */
    private PopupWindow mPopupWindow;
    /**
     * Time in milliseconds of the last Enter-key send, used to allow at most one send per 2000 ms;
     * it starts at 0, so the first press always sends.
     */
    private long mExitTime;
    /**
     * Comment being replied to, or null for a plain comment on the post; onItemClick sets it, and
     * newSendListener and several input taps clear it.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean.comments comment;
    @Bind(R.id.function)
    ImageView function;
    /**
     * Container that holds the emoji panel; its visibility is what the user sees, separate from
     * the emoji button's selected flag.
     */
    private View emjons;
    /**
     * Dislike button and the liker strip header; the header is hidden when the post has no votes.
     */
    private View dislikeView, likesPhoto;
    private ImageView dislikeIcon;
    private TextView dislikenum_TV, likesNum;
    private LinearLayout no_content_lyout;
    /**
     * Adapter for the row of liker avatars, rebuilt from the current feedsBean in initView and
     * updata.
     */
    private LikesRecycleAdater likesRecycleAdater;
    /**
     * Vote count read from feedsBean when a like or dislike is tapped, before the request is sent.
     */
    private int Votes_count = 0;
    /**
     * Dialog used by showImg for the full-screen image viewer.
     */
    public Dialog showalertDialog;
    /**
     * Loading dialog created anew by each showProgessDialog call and cancelled by
     * cancleProgessDialog.
     */
    public MyDialog alertDialog;
    private CommentDetailBean commentDetailBean;
    /**
     * Grid adapter built by initView with the per-column width worked out there.
     */
    private CircleGridViewAdapter detaileGridViewAdapter;

    /**
     * Rotation animation for the loading icon, reloaded on each show.
     */
    public Animation operatingAnim;
    /**
     * Inflater kept between showing and cancelling the loading dialog; cancelling sets it to null.
     */
    public LayoutInflater inflater;

    /**
     * Drives the loading dialog from posted messages: what 2 cancels it and any other what shows a
     * new one. The Handler is built during field initialisation on the UI thread, so it uses that
     * thread's looper, and sendToTarget defers the work to a later pass of the message loop
     * instead of running it at once.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            // 2 is the dismiss code; onCreate sends 1 to show the dialog.
            if(msg.what == 2){
                cancleProgessDialog();
            }else{
                showProgessDialog(CommentDetailActivity.this);
            }
        }
    };

    /**
     * Order matters here: the content view must be set and ButterKnife bound before findview and
     * addOnclike touch the bound fields, and the listeners must be in place before initDate starts
     * drawing the post.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window above the keyboard so the comment bar stays visible;
        // STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.commentdetailactivity);
        ButterKnife.bind(this);
        // Above LOLLIPOP (API 22 and up) the project's MyAndroidKeyboardHeight helper is used and
        // the status-bar spacer is shown; on API 21 and below the library helper is used and the
        // spacer is removed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            MyAndroidKeyboardHeight.assistActivity(CommentDetailActivity.this);
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            AndroidKeyboardHeight.assistActivity(CommentDetailActivity.this);
            titleSystembar1.setVisibility(View.GONE);
        }
        findview();
        addOnclike();
        // Queued rather than called directly, so the loading dialog opens after onCreate has
        // returned and the window exists.
        mHandler.obtainMessage(1).sendToTarget();
        initDate();
    }

    /**
     * 关闭等待对话框
     */
    public void cancleProgessDialog() {
        // Cancels only the dialog most recently created by showProgessDialog; if none has been
        // created yet, it does nothing. The inflater is dropped and rebuilt on the next show.
        if (alertDialog != null) {
            alertDialog.cancel();
            inflater = null;
        }
    }
    /**
     * 显示等待对话框
     *
     * @param context
     */
    public void showProgessDialog(Context context) {
        // Each call builds a fresh MyDialog and overwrites alertDialog, so dialogs are not reused
        // between shows.
        inflater = LayoutInflater.from(context);
        alertDialog = new MyDialog(context, 5);
        View v = inflater.inflate(R.layout.dialog_item, null);
        ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);

        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);

        if (operatingAnim != null) {
            gifImageView.startAnimation(operatingAnim);
        }
        // Zero insets let dialog_item fill the dialog; touches outside it do not cancel it.
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // Window attributes are applied after show() to make a 120 dp square on a transparent
        // background; dp2px turns 120 dp into pixels for the current screen density.
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AbViewUtil.dp2px(context, 120);
        lp.height = AbViewUtil.dp2px(context, 120);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
        alertDialog.getWindow().setAttributes(lp);

    }

    /**
     * Looks up the views ButterKnife does not bind and sets the starting state: both location rows
     * and the mention and visibility rows start hidden until initView decides. The comments list
     * created here is the instance that getMessage later fills.
     */
    void findview() {
        emjons = findViewById(R.id.commentemojicons);
        locationView.setVisibility(View.GONE);
        remind.setVisibility(View.GONE);
        look.setVisibility(View.GONE);
        // Taps on comment rows come back to onItemClick, which turns them into replies.
        adater = new CommentDetailAdater(this);
        adater.setOnItemClickListener(this);
        comments = new ArrayList<>();
        adater.setCommentDetailfeeds(comments);
        comentRecycle.setAdapter(adater);
        no_content_lyout = (LinearLayout) findViewById(R.id.no_content_lyout);
        // Dislike views are found by id here; the like view is wired in addOnclike.
        dislikeView = findViewById(R.id.dislikeView);
        dislikeIcon = (ImageView) findViewById(R.id.dislikeIcon);
        dislikenum_TV = (TextView) findViewById(R.id.dislikenum_TV);

        likesPhoto = findViewById(R.id.likesPhoto);
        likesNum = (TextView) findViewById(R.id.likesNum);
        comment_icon_image = (ImageView) findViewById(R.id.comment_icon_image);
        dislikeView.setOnClickListener(this);

        comment_icon_image.setImageResource(R.drawable.comment_answer);
    }

    /**
     * Installs the keyboard, input and click listeners and configures pull-to-refresh and the
     * comment list. It runs once from onCreate, before any post data exists.
     */
    void addOnclike() {
        // The reply bar hides while the keyboard is up. When the keyboard closes, the bar comes
        // back unless the emoji button is selected, because then the emoji panel takes the
        // keyboard's place under the input.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // INVISIBLE rather than GONE keeps the bar's space, so the views above do not
                // shift.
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
        // Pull-to-refresh setup. Resistance 2.2 makes the header move slower than the finger, the
        // header must be pulled to 1.2 times its height to trigger a refresh, the frame closes in
        // 200 ms and the header in 2000 ms. With setPullToRefresh(false) the refresh starts on
        // release rather than during the pull; the header stays while refreshing, and horizontal
        // drags are ignored.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        contentPtr.setHeaderView(header);
        contentPtr.addPtrUIHandler(header);
        contentPtr.setResistance(2.2f);
        contentPtr.setRatioOfHeaderHeightToRefresh(1.2f);
        contentPtr.setDurationToClose(200);
        contentPtr.setDurationToCloseHeader(2000);
        contentPtr.setPullToRefresh(false);
        contentPtr.setKeepHeaderWhenRefresh(true);
        contentPtr.disableWhenHorizontalMove(true);
        // A pull reloads the post and its comments from the start. getCircleDetaile and getMessage
        // call refreshComplete when a response with status 200 arrives, which closes the header.
        contentPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                page = 1;
                initDate();
                contentPtr.autoRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Refresh is allowed only when the content is scrolled to its top, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }
        });
        // Nested scrolling is turned off so the comment list does not take scroll gestures for
        // itself inside the pull-to-refresh content.
        LinearLayoutManager Recyclemanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        comentRecycle.setNestedScrollingEnabled(false);
        comentRecycle.setLayoutManager(Recyclemanager);
        expreIamge.setOnClickListener(this);
        // Enter in the input sends the comment through onKey.
        comment_inputpl.setOnKeyListener(onKey);
        likeView.setOnClickListener(this);
    }

    /**
     * Sends the comment on Enter key-down, at most once every 2000 ms. For example, Enter at t =
     * 10 000 ms sends and stores 10 000; Enter at 11 500 is only 1 500 ms later and is ignored;
     * Enter at 12 100 is 2 100 ms later and sends again. Key-up events and all other keys are not
     * acted on.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (System.currentTimeMillis() - mExitTime > 2000) {
                        uploadFile();
                        mExitTime = System.currentTimeMillis();
                    }
                }
            }

            // Returning false leaves every key, Enter included, to the edit text's normal
            // handling.
            return false;
        }
    };

    /**
     * Posts the input text as a comment on feedsBean, or as a reply when comment holds a target.
     * The result arrives in newSendListener, which reloads the post and clears the input on
     * success.
     */
    private void uploadFile() {

        // The trimmed text must be non-empty; whitespace-only input gets a tip and sends nothing.
        if (comment_inputpl.getText().toString().trim() != null&&!comment_inputpl.getText().toString().trim().equals("")) {
            OhHttpParams ohHttpParams = new OhHttpParams();
            ohHttpParams.put("content", comment_inputpl.getText().toString().trim());
            // The sender is the user id stored in shared preferences under u_id.
            ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(this, "u_id"));
            // With no post loaded, item_id is left out of the request.
            if (feedsBean != null) {
                ohHttpParams.put("item_id", "" + feedsBean.getId());
            }
            // Only a reply carries parent_id; a plain comment sends no parent.
            if (comment != null) {
                ohHttpParams.put("parent_id", "" + comment.getId());
            }
            // The same item_type value 6 goes with the vote, unvote and dislike requests below;
            // report uses 1.
            ohHttpParams.put("item_type", "6");
            RequestInfo.newcomments(this, ohHttpParams, newSendListener);
        } else {
            //上传不能为空
            Tools.showTip(this, "请输入评论内容 ", Gravity.TOP, 0, 300);
        }

    }


    /**
     * Handles the answer to a comment send.
     */
    OhStringCallbackListener newSendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            // The reply target is cleared in the success, failure and finish callbacks alike, so
            // after any send attempt the next comment goes to the post unless another comment is
            // tapped.
            comment = null;
            try {
                JSONObject jsonObject = new JSONObject(content);
                // On 200 the whole post is reloaded, which also refetches the comments so the new
                // one appears; then the input and emoji panel are reset.
                if (jsonObject.getInt("status") == 200) {
                    page = 1;
                    initDate();
                    Tools.showTip(CommentDetailActivity.this, "评论成功", Gravity.TOP, 0, 300);
                    closeBq();
                } else {
                    // A failure tip is shown only when the response carries a message key;
                    // otherwise a non-200 answer passes without one.
                    if (jsonObject.has("message")) {
                        Tools.showTip(CommentDetailActivity.this, "评论失败", Gravity.TOP, 0, 300);
                    }
                }
                // page was just set to 1 on success, so the refresh header is closed here.
                if (page == 1) {
                    contentPtr.refreshComplete();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            comment = null;
        }

        @Override
        public void onFailure(int i, String s, Throwable throwable) {
            comment = null;
        }
    };


    /**
     * Chooses where the post comes from. The Intent must carry a string extra named string. The
     * value 3 means only an int id extra is given, so nothing is drawn until getCircleDetaile
     * answers. Any other value means a serialized feeds extra holds the post; it is drawn at once
     * by initView and then refreshed from the server.
     */
    void initDate() {

        // The Intent is read again on every call, so in the feeds case a pull-to-refresh or a
        // successful comment first redraws the post as it was passed in, then with the server
        // copy.
        if (getIntent().getStringExtra("string").equals("3")) {
            getCircleDetaile(getIntent().getIntExtra("id", 0));
        } else {
            // The feeds extra must be present in this branch, because its id is read straight
            // away.
            feedsBean = (CircleOfFriendsposts.ResponseBean.FeedsBean) getIntent().getSerializableExtra("feeds");
            getCircleDetaile(feedsBean.getId());
            initView();
        }
    }
    /*
    获取圈子详情
     */
    private void getCircleDetaile(int circleId) {
        // Fetches one post by id; fastjson maps the body into CircleDetailEntity. Only status 200
        // changes the screen; any other status leaves it as it is.
        RequestInfo.getImCircleDetail(this, circleId, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                CircleDetailEntity circleDetailEntity = JSON.parseObject(content, CircleDetailEntity.class);
                if (circleDetailEntity.getStatus() == 200) {
                    // feedsBean is replaced before initView, so every listener that reads the
                    // field afterwards sees the server copy.
                    feedsBean = circleDetailEntity.getResponse().getRecord();
                    initView();
                    contentPtr.refreshComplete();
                    // A new emoji fragment is created on each successful load; addBq attaches it
                    // only when no fragment with the same tag is already in the fragment manager.
                    emojiconsFragment = EmojiconsFragment.newInstance(false);
                    addBq();
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // A network failure closes the loading dialog and shows a load-failure tip.
                mHandler.obtainMessage(2).sendToTarget();
                Tools.showTip(CommentDetailActivity.this, "加载失败", Gravity.TOP, 0, 300);
            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * Reply-bar icon, looked up in findview, where its image is set once.
     */
    private ImageView comment_icon_image;

    /**
     * One handler for the back, more, emoji, like, dislike, comment-count, forward, input and
     * reply-bar views. initView registers commemtNumView and function_Linear; the others are
     * registered in findview and addOnclike.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                AbAppUtil.closeSoftInput(this, comment_inputpl);
                finish();
                break;
            case R.id.more_IV:
                AbAppUtil.closeSoftInput(this, comment_inputpl);
                // The share popup gets mode 0 when the stored u_id equals the post's user_id and
                // mode 1 otherwise, including when no u_id is stored. The popup calls back through
                // the OnShareCircleDetaileToListener methods further down, such as onReport,
                // onDelete and the share targets.
                if (Tools.getSharedPreferencesValues(this, "u_id") != null) {
                    if (Tools.getSharedPreferencesValues(this, "u_id").equals("" + feedsBean.getUser_id())) {
                        new CircleDetailSharePopuWindows(this, activitylauout, 0, feedsBean, this);
                    } else {
                        new CircleDetailSharePopuWindows(this, activitylauout, 1, feedsBean, this);
                    }
                } else {
                    new CircleDetailSharePopuWindows(this, activitylauout, 1, feedsBean, this);
                }
                break;
            case R.id.expre_iamge:
                // Toggle. If the emoji button is not yet selected, openBq closes the keyboard and
                // opens the panel; if it is selected, the panel is hidden and the keyboard shown.
                // The selected flag flips afterwards, and the keyboard listener reads it to decide
                // whether to bring back the reply bar.
                if (!expreIamge.isSelected()) {
                    openBq();
                } else {
                    emjons.setVisibility(View.GONE);
                    AbAppUtil.showSoftInput(this, comment_inputpl);
                }
                // Same as setSelected(!isSelected()).
                expreIamge.setSelected(!expreIamge.isSelected() ? true : false);
                break;
            case R.id.likeView:
                numTVonclike();
                break;
            case R.id.dislikeView:
                dislikeOnclike();
                break;
            case R.id.commemtNumView:
                // comment = null makes the next send a comment on the post rather than a reply.
                // The hint is reset to match, and the emoji panel is hidden so the keyboard can
                // take its place.
                comment = null;
                comment_inputpl.setFocusable(true);
                comment_inputpl.requestFocus();
                comment_inputpl.setHint("请写下你的评论");
                AbAppUtil.showSoftInput(this, comment_inputpl);

                findViewById(R.id.commentemojicons).setVisibility(View.GONE);
                break;
            case R.id.function_Linear:
                AbAppUtil.closeSoftInput(this, comment_inputpl);
                // Every branch passes mode 3, so login state and ownership do not change what this
                // popup shows.
                if (Tools.getSharedPreferencesValues(this, "u_id") != null) {
                    if (Tools.getSharedPreferencesValues(this, "u_id").equals("" + feedsBean.getUser_id())) {
                        new CircleDetailSharePopuWindows(this, activitylauout, 3, feedsBean, this);
                    } else {
                        new CircleDetailSharePopuWindows(this, activitylauout, 3, feedsBean, this);
                    }
                } else {
                    new CircleDetailSharePopuWindows(this, activitylauout, 3, feedsBean, this);
                }
                break;
            case R.id.comment_inputpl:
                // Tapping the input itself also resets to a plain comment. Unlike the other two
                // cases it does not call showSoftInput, and leaves the keyboard to the edit text's
                // own tap handling.
                comment = null;
                comment_inputpl.setHint("请写下你的评论");
                comment_inputpl.setFocusable(true);
                comment_inputpl.requestFocus();
                findViewById(R.id.commentemojicons).setVisibility(View.GONE);

                break;
            case R.id.comment_answer_linear:
                // Same reset as the comment-count case, started from the reply bar.
                comment = null;
                comment_inputpl.setHint("请写下你的评论");
                comment_inputpl.setFocusable(true);
                comment_inputpl.requestFocus();
                findViewById(R.id.commentemojicons).setVisibility(View.GONE);
                AbAppUtil.showSoftInput(this, comment_inputpl);

                break;
        }
    }

    /*
    踩
     */
    void dislikeOnclike() {

        // A dislike is refused with a tip while the post is liked. The user_votes_dislike request
        // goes out only when the post is neither liked nor disliked; its success refreshes the
        // counters through SendListener and updata.
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (feedsBean != null) {
            if (feedsBean.isVoted()) {
                Tools.showTip(this, "你已点赞");
            } else {
                // When the post is already disliked, only the parameters are built here.
                if (feedsBean.isDisliked_on()) {
                    ohHttpParams.put("item_id", "" + feedsBean.getId());
                    ohHttpParams.put("item_type", "6");
                } else {
                    ohHttpParams.put("item_id", "" + feedsBean.getId());
                    ohHttpParams.put("item_type", "6");
                    RequestInfo.user_votes_dislike(this, ohHttpParams, SendListener);
                }
                // Snapshot of the count before the server answers; the counters on screen are
                // redrawn from the refetched post, not from this value.
                Votes_count = feedsBean.getVotes_count();
            }

        }

    }

    /*
    点赞
     */
    void numTVonclike() {
        // Like toggle. A disliked post only gets a tip; a liked post sends remove_votes; otherwise
        // user_votes is sent. Because each action is blocked while the other flag is set, a like
        // and a dislike cannot both be placed from this screen. Both success listeners call
        // updata, so icons and counts come from the server rather than being changed locally.
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (feedsBean != null) {
            // Liking is blocked while the post is disliked.
            if (feedsBean.isDisliked_on()) {
                Tools.showTip(this, "你已踩");
            } else {
                // An existing like is withdrawn; its answer goes to removeSendListener.
                if (feedsBean.isVoted()) {
                    ohHttpParams.put("item_id", "" + feedsBean.getId());
                    ohHttpParams.put("item_type", "6");
                    RequestInfo.remove_votes(this, ohHttpParams, removeSendListener);
                } else {
                    ohHttpParams.put("item_id", "" + feedsBean.getId());
                    ohHttpParams.put("item_type", "6");
                    RequestInfo.user_votes(this, ohHttpParams, SendListener);
                }
                // Same snapshot as in dislikeOnclike.
                Votes_count = feedsBean.getVotes_count();
            }

        }
    }

    /**
     * Shared by the like and dislike requests: on status 200 it refreshes the counters through
     * updata. Failures and other statuses leave the screen unchanged.
     */
    OhStringCallbackListener SendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // The body must be JSON with an int status; a parse error is only printed.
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
        public void onFailure(int i, String s, Throwable throwable) {
        }
    };

    /**
     * Refetches the post after a vote change and redraws only the liker strip and the like and
     * dislike counters, not the whole view, so the comment list and images stay as they are.
     */
    private void updata() {
        RequestInfo.getImCircleDetail(this, feedsBean.getId(), new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                CircleDetailEntity circleDetailEntity = JSON.parseObject(content, CircleDetailEntity.class);
                if (circleDetailEntity.getStatus() == 200) {
                    feedsBean = circleDetailEntity.getResponse().getRecord();
                    // The adapter is rebuilt because each fetch brings a new avatar list, and the
                    // adapter is built around the list it is given.
                    likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
                    likesRecycleAdater.setOnItemClickListener(new LikesRecycleAdater.OnItemClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {
                                                                      startActivity(new Intent(CommentDetailActivity.this, VoteListActivity.class).putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));
                                                                  }
                                                              }
                    );
                    commentlike_linear.setAdapter(likesRecycleAdater);
                    // The fresh post is posted on RxBus, so other subscribers can update their
                    // copy of it.
                    RxBus.getInstance().post(feedsBean);
                    // For kind 4 the images are those of the shared post, copied the same way as
                    // in initView so later image taps use them.
                    if (feedsBean.getKind() == 4) {
                        feedsBean.setImages(feedsBean.getSharing().getImages());
                    }
                    showcarimageView();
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

    /*
    取消点赞
     */
    OhStringCallbackListener removeSendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // A successful unlike refreshes the counters the same way SendListener does.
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
        public void onFailure(int i, String s, Throwable throwable) {

        }
    };

    /**
     * Resets the input after a successful send: clears the text, restores the plain-comment hint,
     * hides the keyboard and emoji panel, deselects the emoji button and shows the reply bar
     * again.
     */
    private void closeBq() {
        comment_inputpl.setText("");
        comment_inputpl.setHint("请写下你的评论");
        AbAppUtil.closeSoftInput(this, comment_inputpl);
        emjons.setVisibility(View.GONE);
        expreIamge.setSelected(false);
        comment_answer_linear.setVisibility(View.VISIBLE);

    }

    /**
     * Opens the emoji panel in place of the keyboard.
     */
    private void openBq() {

        // Does nothing if the panel is already visible.
        if (emjons.getVisibility() == View.GONE) {
            //先收起键盘

            AbAppUtil.closeSoftInput(this, comment_inputpl);
            // The keyboard is closed first, and a worker thread waits 100 ms so it has time to
            // close before the panel is attached and shown on the UI thread.
            new Thread() {
                public void run() {
                    try {

                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs in finally, so the panel is still shown if the sleep is
                        // interrupted.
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

    /*
    加载表情
     */
    private void addBq() {
        // Makes sure an EmojiconsFragment sits in commentemojicons, tagged with the class's
        // toString(). If the manager already holds a fragment with that tag, nothing is committed,
        // so opening the panel again does not replace it each time.
        if (emojiconsFragment == null) {
            emojiconsFragment = EmojiconsFragment.newInstance(false);
        }
        boolean isHave = false;
        // A null fragment list, as before any fragment has been added, goes straight to the
        // replace below.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                // Tags are compared with equals on each fragment, so every fragment in the manager
                // must have been added with a tag.
                if (fragments.get(i).getTag().equals(EmojiconsFragment.class.toString())) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.commentemojicons, emojiconsFragment, EmojiconsFragment.class.toString()).commit();
            }
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.commentemojicons, emojiconsFragment, EmojiconsFragment.class.toString()).commit();
        }
    }

    /*
    删除文章
     */
    private void makeSureDelete() {
        // Delete confirmation sheet built from the choose_photo layout, reduced to one action: the
        // album row and separators are hidden and the camera row becomes the delete button.
        // phontoView and mPopupWindow are shared with reportOption and built only when phontoView
        // is null, so whichever of the two sheets is opened first is the one both later calls
        // show.
        if (phontoView == null) {
            phontoView = LayoutInflater.from(this).inflate(R.layout.choose_photo, null);
            TextView albumButton = (TextView) phontoView.findViewById(R.id.choose_album);
            View choose_view = phontoView.findViewById(R.id.choose_view);
            View bottom_view = phontoView.findViewById(R.id.bottom_view);
            TextView camButton = (TextView) phontoView.findViewById(R.id.choose_cam);
            TextView cancelButton = (TextView) phontoView.findViewById(R.id.choose_cancel);
            // The album row is emptied and hidden; its listener only dismisses the sheet.
            albumButton.setText("");
            camButton.setText("删除");
            camButton.setBackground(getResources().getDrawable(R.drawable.shape_line_crice));
            camButton.setPadding(0, 0, 0, 0);
            choose_view.setVisibility(View.GONE);
            bottom_view.setVisibility(View.GONE);
            albumButton.setVisibility(View.GONE);
            albumButton.setOnClickListener(v -> mPopupWindow.dismiss());
            // 确认删除
            camButton.setOnClickListener(v -> {
                // Confirming calls removeComment, which deletes the whole post, not a single
                // comment.
                removeComment();
                mPopupWindow.dismiss();
            });
            cancelButton.setOnClickListener(v -> mPopupWindow.dismiss());

            // The sheet is as wide as the display and as tall as the display minus 50 px.
            mPopupWindow = new PopupWindow(phontoView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight() - 50);
        }
        // An empty BitmapDrawable background together with setFocusable(true) lets a touch outside
        // the sheet or the back key dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Alpha 1 keeps the activity window fully opaque behind the sheet.
        backgroundAlpha(1F);
        mPopupWindow.setFocusable(true);
        // Shown at the bottom of the comment layout, offset by half the display width.
        int xPos = getWindowManager().getDefaultDisplay().getWidth() / 2;
        mPopupWindow.showAtLocation((View) findViewById(R.id.commet_layout), Gravity.BOTTOM, xPos, 0);
    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque); both
     * sheets pass 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /*
 删除文章
  */
    OhStringCallbackListener deleteListener = new OhStringCallbackListener() {

        @Override
        public void onSuccess(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // On 200 the deletion is announced on two buses, the EventBus default bus and
                // RxBus under StaticSetting.CRICLE_DELETE, so listeners on either can drop the
                // post; then the screen closes. Other statuses and failures keep the screen open
                // and show no message.
                if (jsonObject.getInt("status") == 200) {
                    EventBus.getDefault().post(new DeleteCircleEvent(feedsBean.getId()));
                    RxBus.getInstance().post(StaticSetting.CRICLE_DELETE, new DeleteCircleEvent(feedsBean.getId()));
                    finish();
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

    /*
     删除文章
      */
    void removeComment() {
        // Deletes the post by sending its id as ids; with no post loaded, the request goes out
        // without ids.
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (feedsBean != null) {
            ohHttpParams.put("ids", "" + feedsBean.getId());
        }
        RequestInfo.getdelete(this, ohHttpParams, deleteListener);
    }

    /*
    举报选项
     */
    private void reportOption() {

        // Report sheet with four reason rows. Each row sets kind to its reason code, sends report
        // and dismisses the sheet. It is built only when phontoView is null and shares that field
        // and mPopupWindow with makeSureDelete.
        if (phontoView == null) {
            phontoView = LayoutInflater.from(this).inflate(R.layout.reportoption_windows, null);
            TextView advertising_tv = (TextView) phontoView.findViewById(R.id.advertising_tv);
            TextView vulgar_tv = (TextView) phontoView.findViewById(R.id.vulgar_tv);
            TextView break_law_tv = (TextView) phontoView.findViewById(R.id.break_law_tv);
            TextView other_tv = (TextView) phontoView.findViewById(R.id.other_tv);
            TextView cancelButton = (TextView) phontoView.findViewById(R.id.choose_cancel);
            // The four reason codes sent to the server are ads, porns, illegals and others.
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
            // 取消按钮
            cancelButton.setOnClickListener(v -> mPopupWindow.dismiss());

            // Same size and placement as the delete sheet.
            mPopupWindow = new PopupWindow(phontoView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight() - 50);
        }
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1F);
        mPopupWindow.setFocusable(true);
        int xPos = getWindowManager().getDefaultDisplay().getWidth() / 2;
        mPopupWindow.showAtLocation((View) findViewById(R.id.commet_layout), Gravity.BOTTOM, xPos, 0);
    }

    /*
    举报文章
     */
    void report() {
        // Sends the reason last picked in reportOption, with item_type 1 and an empty content.
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (feedsBean != null) {
            ohHttpParams.put("item_id", "" + feedsBean.getId());
        }
        ohHttpParams.put("kind", "" + kind);
        // Reports use item_type 1, while comments and votes on this screen use 6.
        ohHttpParams.put("item_type", "1");
        ohHttpParams.put("content", "");
        RequestInfo.user_reports(this, ohHttpParams, reportsListener);
    }

    /*
    举报文章
     */
    OhStringCallbackListener reportsListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // A 200 whose message is success means a new report; a 200 with any other message
                // is treated as already reported. A non-200 status or a body that does not parse
                // shows the failure tip.
                if (jsonObject.getInt("status") == 200) {
                    if (jsonObject.has("message") && jsonObject.getString("message").equals("success")) {
                        Tools.showTip(CommentDetailActivity.this, "举报成功", Gravity.TOP, 0, 300);
                    } else {
                        Tools.showTip(CommentDetailActivity.this, "已举报", Gravity.TOP, 0, 300);
                    }
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                } else {
                    Tools.showTip(CommentDetailActivity.this, "举报失败", Gravity.TOP, 0, 300);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Tools.showTip(CommentDetailActivity.this, "举报失败", Gravity.TOP, 0, 300);
            }

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int i, String s, Throwable throwable) {

        }
    };

    @Override
    protected void onDestroy() {
        // Only the reference to the sheet is dropped; the sheet is not dismissed here.
        if (mPopupWindow != null) {
            mPopupWindow = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji picks always go to the comment input, which is looked up by id each time.
        EmojiconEditText mEditEmojicon = (EmojiconEditText) findViewById(R.id.comment_inputpl);
        EmojiconsFragment.input(mEditEmojicon, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Backspace from the emoji panel deletes from the same input.
        EmojiconEditText mEditEmojicon = (EmojiconEditText) findViewById(R.id.comment_inputpl);
        EmojiconsFragment.backspace(mEditEmojicon);
    }

    /*
    加载界面
     */
    void initView() {


        // Draws the whole post from feedsBean and does nothing when it is null. It runs after
        // every successful detail load and, in the feeds case, straight from initDate too, so it
        // runs more than once per screen; most visibilities are therefore set in both directions
        // and click listeners are replaced rather than added.
        if (feedsBean != null) {
            Glide.with(this).load(feedsBean.getAvatar()).into(commentHeadIV);
            commentHeadIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Login.checkLogin(CommentDetailActivity.this)) {
                        Intent intent = new Intent(CommentDetailActivity.this, PersonageCircleOfFriendsActivty.class);
                        intent.putExtra("id", "" + feedsBean.getUser_id());
                        startActivity(intent);
                    }
                }
            });
            // Gender arrives as a string here, and "1" selects the girl icons; the shared author's
            // gender further down is an int compared with 1.
            if (feedsBean.getGender().equals("1")) {
                userSexForPhoto.setImageResource(R.drawable.icon_girl);
            } else {
                userSexForPhoto.setImageResource(R.drawable.icon_boy);
            }
            // The same gender test picks the small badge icon and its background.
            if (feedsBean.getGender().equals("1")) {
                UserSex.setImageResource(R.drawable.woman);
                sendSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
            } else {
                UserSex.setImageResource(R.drawable.man);
                sendSexBg.setBackgroundResource(R.drawable.sex_boy_bg);
            }
            sendAge.setText(feedsBean.getAge() + "");
            commmentNameTV.setText(feedsBean.getCreator_name() + "");
            // Builds the school line as HTML: school in grey, a yellow dot only when a major
            // follows, then the major in grey. For example, school A with major B gives A · B;
            // only major B gives B.
            String school = "";
            if (!StringUtil.isEmpty(feedsBean.getSchool_name())) {
                school += "<font color='#b9b9b9'>" + feedsBean.getSchool_name() + "</font>";
                if (!StringUtil.isEmpty(feedsBean.getMajor_name())) {
                    school += "<font color='#faba01'> · </font>";
                }
            }
            if (!StringUtil.isEmpty(feedsBean.getMajor_name())) {
                school += "<font color='#b9b9b9'>" + feedsBean.getMajor_name() + "</font>";
            }
            // With neither school nor major, a placeholder text is shown.
            if (StringUtil.isEmpty(school)) {
                school += "暂无学校信息";
            }
            shoolNameTV.setText(Html.fromHtml(school));
            commentTimeTV.setText(feedsBean.getCreated_at());

            commtentTV.setText(feedsBean.getContent());

            // All three tag labels are hidden first, then the loop shows one per tag; tags past
            // the third are ignored, and getTags must not be null. Each label opens
            // CircleLabelActivity with its own tag as category.
            label1.setVisibility(View.GONE);
            label2.setVisibility(View.GONE);
            label3.setVisibility(View.GONE);

            //标签
            for (int i = 0; i < feedsBean.getTags().size(); i++) {
                switch (i) {
                    case 0:
                        label1.setVisibility(View.VISIBLE);
                        label1.setText("" + feedsBean.getTags().get(i));
                        label1.setOnClickListener((view) -> startActivity(new Intent(this, CircleLabelActivity.class).putExtra("category", feedsBean.getTags().get(0))));
                        break;
                    case 1:
                        label2.setVisibility(View.VISIBLE);
                        label2.setText("" + feedsBean.getTags().get(i));
                        label2.setOnClickListener((view) -> startActivity(new Intent(this, CircleLabelActivity.class).putExtra("category", feedsBean.getTags().get(1))));
                        break;
                    case 2:
                        label3.setVisibility(View.VISIBLE);
                        label3.setText("" + feedsBean.getTags().get(i));
                        label3.setOnClickListener((view) -> startActivity(new Intent(this, CircleLabelActivity.class).putExtra("category", feedsBean.getTags().get(2))));
                        break;
                }
            }
            // The mention row shows only for a non-empty notify_msg. Tapping it, once logged in,
            // fetches the mentioned users and opens RemindListActivity with the parsed records;
            // non-200 answers are ignored.
            if (feedsBean.getNotify_msg() != null && !feedsBean.getNotify_msg().equals("")) {
                remind.setVisibility(View.VISIBLE);
                String notMsg = "提到了：";
                notMsg += feedsBean.getNotify_msg();
                whoRemind.setText(notMsg);
                remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Login.checkLogin(CommentDetailActivity.this)) {
                            // The post id goes to the request as a string.
                            RequestInfo.getImNotify(CommentDetailActivity.this, feedsBean.getId() + "", new OhStringCallbackListener() {
                                @Override
                                public void onSuccess(String content) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(content);
                                        if (jsonObject.getInt("status") == 200) {
                                            JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("records");
                                            List<Notify_msgEnitiy> enitiyLists = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Each record is parsed from its JSON string with
                                                // fastjson.
                                                Notify_msgEnitiy notify_msgEnitiy = JSON.parseObject(jsonArray.getString(i), Notify_msgEnitiy.class);
                                                enitiyLists.add(notify_msgEnitiy);
                                            }
                                            startActivity(new Intent(CommentDetailActivity.this, RemindListActivity.class).putExtra("notify_msg", (Serializable) enitiyLists));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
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
                    }
                });
            } else {
                remind.setVisibility(View.GONE);
            }
            // The visibility row likewise needs a non-empty selected_msg. The fetched list opens
            // SelectedMsgListActivity together with the post's kind.
            if (feedsBean.getSelected_msg() != null && !feedsBean.getSelected_msg().equals("")) {
                look.setVisibility(View.VISIBLE);
                String notMsg = "";
                notMsg += feedsBean.getSelected_msg();

                // Kind 3 selects the cannot-view wording; any other kind selects the can-view
                // wording.
                if (feedsBean.getKind() == 3) {
                    whoLook.setText(notMsg + "等人不可查看");
                } else {
                    whoLook.setText(notMsg + "等人可查看");
                }
                look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Login.checkLogin(CommentDetailActivity.this)) {
                            RequestInfo.getImSelecte(CommentDetailActivity.this, feedsBean.getId() + "", new OhStringCallbackListener() {
                                @Override
                                public void onSuccess(String content) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(content);
                                        if (jsonObject.getInt("status") == 200) {
                                            JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("records");
                                            List<Selected_msgEntity> enitiyLists = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                Selected_msgEntity notify_msgEnitiy = JSON.parseObject(jsonArray.getString(i), Selected_msgEntity.class);
                                                enitiyLists.add(notify_msgEnitiy);
                                            }
                                            startActivity(new Intent(CommentDetailActivity.this, SelectedMsgListActivity.class).putExtra("kind", feedsBean.getKind()).putExtra("notify_msg", (Serializable) enitiyLists));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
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
                    }
                });
            } else {
                look.setVisibility(View.GONE);
            }
            // A post with no text hides the body view.
            if (feedsBean.getContent() == null || feedsBean.getContent().equals("")) {
                commtentTV.setVisibility(View.GONE);
            }
            // The comment list is loaded for the same post on every run.
            getMessage(feedsBean.getId());

            // Kind 4 is a share of another post: the embedded sharing object supplies the author
            // block, text and images, drawn in a grey box. Tapping its avatar opens the shared
            // author's circle after a login check.
            if (feedsBean.getKind() == 4) {
                shareViews.setVisibility(View.VISIBLE);
                Glide.with(this).load(feedsBean.getSharing().getAvatar()).into(shareUserPhoto);
                shareUserPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Login.checkLogin(CommentDetailActivity.this)) {
                            Intent intent = new Intent(CommentDetailActivity.this, PersonageCircleOfFriendsActivty.class);
                            intent.putExtra("id", "" + feedsBean.getSharing().getId());
                            startActivity(intent);
                        }
                    }
                });
                // Here gender is an int, with 1 selecting the girl icons.
                if (feedsBean.getSharing().getGender() == 1) {
                    shareUserSexForPhoto.setImageResource(R.drawable.icon_girl);
                } else {
                    shareUserSexForPhoto.setImageResource(R.drawable.icon_boy);
                }
                if (feedsBean.getSharing().getGender() == 1) {
                    shareUserSex.setImageResource(R.drawable.woman);
                    ShareSendSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
                } else {
                    shareUserSex.setImageResource(R.drawable.man);
                    ShareSendSexBg.setBackgroundResource(R.drawable.sex_boy_bg);
                }

                ShareName_TV.setText(feedsBean.getSharing().getNick_name());
                // An empty or missing school falls back to the placeholder text.
                if (feedsBean.getSharing().getSchool_name() != null && !feedsBean.getSharing().getSchool_name().equals("")) {
                    shareUserSchool.setText(feedsBean.getSharing().getSchool_name());
                } else {
                    shareUserSchool.setText("暂无学校信息");
                }
                shareContent.setVisibility(View.VISIBLE);
                // The shared text is prefixed with the shared author's name and a colon, both in
                // blue.
                shareContent.setText(Html.fromHtml("<font color='#5480B1'>" + feedsBean.getSharing().getNick_name() + ":" + "</font>" + feedsBean.getSharing().getContent()));
            } else {
                shareViews.setVisibility(View.GONE);
            }

            // The grid background goes back to white first, so a later run for a non-share post
            // does not keep the grey.
            gridViewBg.setBackgroundColor(getResources().getColor(R.color.white));
            if (feedsBean.getKind() == 4) {
                feedsBean.setImages(feedsBean.getSharing().getImages());
                gridViewBg.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }
            // Grid sizing starts from the display width, minus two 5 dp gaps and two 12 dp side
            // margins. At density 3, a 1080 px display gives 1080 - (30 + 72) = 978 px, used as is
            // for one column, 489 px each for two and 326 px each for three. The adapter receives
            // the per-column width.
            int width = UIUtil.getDisplayWidthPixels(this);
            if (feedsBean.getImages() != null && feedsBean.getImages().size() > 0) {

                // Only reached when there is at least one image.
                width -= (UIUtil.dip2px(this, 5) * 2 + UIUtil.dip2px(this, 12) * 2);

                myGridView.setVerticalSpacing(UIUtil.dip2px(this, 5));
                myGridView.setHorizontalSpacing(UIUtil.dip2px(this, 5));

                // Column count follows the image count: 1 gives one column, 2 and 4 give two, 6
                // and 9 give three. 3, 5, 7 and 8 use one full-width column and get no item
                // listener from this switch. Counts above 9 match no case and keep the grid's
                // previous columns and width.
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
                        myGridView.setNumColumns(2);
                        width = width / 2;
                        myGridView.setColumnWidth(width);
                        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                onShowImages(feedsBean.getImages(), position);
                            }
                        });
                        break;
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                        myGridView.setNumColumns(1);
                        myGridView.setColumnWidth(width);
                        break;
                    case 6:
                    case 9:
                        myGridView.setNumColumns(3);
                        width = width / 3;
                        myGridView.setColumnWidth(width);
                        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                onShowImages(feedsBean.getImages(), position);
                            }
                        });
                        break;
                }
                myGridView.setVisibility(View.VISIBLE);
                gridViewBg.setVisibility(View.VISIBLE);
                // Of the adapter's callbacks, only onShowImages does anything; image taps from it
                // open the viewer the same way the grid's item listener does.
                detaileGridViewAdapter = new CircleGridViewAdapter(this, feedsBean.getImages(), width, new OnCircleItemClickListener() {
                    @Override
                    public void onClickHeadImage(int account) {
                    }

                    @Override
                    public void onAddClick(int login) {
                    }

                    @Override
                    public void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
                    }

                    @Override
                    public void onShowImages(List<ImagesBean> urls, int po) {
                        // The grid adapter's image callback opens the viewer at the position it reports.
                        CommentDetailActivity.this.onShowImages(urls, po);
                    }

                    @Override
                    public void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
                    }

                    @Override
                    public void onVoted(int id, boolean voted, int position) {
                    }

                    @Override
                    public void onComment(int postion, int account, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comment) {
                    }
                });
                myGridView.setAdapter(detaileGridViewAdapter);

                // With images, the location shows in the row under the grid. Without images, the
                // separate locationView row below shows it instead, so at most one of the two is
                // visible.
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
                myGridView.setVisibility(View.GONE);
                gridViewBg.setVisibility(View.GONE);
                loctionView.setVisibility(View.GONE);
            }

            // Only a post with a location and no images shows this row.
            if (!Tools.isEmpty(feedsBean.getLocation()) && (feedsBean.getImages() == null || feedsBean.getImages().size() <= 0)) {
                locationView.setVisibility(View.VISIBLE);
                userLocation.setText(feedsBean.getLocation());
            } else {
                locationView.setVisibility(View.GONE);
            }

            // are_friends 0 shows an add button that opens the add-user flow; 2 shows the same
            // button with the other background and no new listener; any other value makes it
            // invisible while keeping its space.
            if (feedsBean.getAre_friends() == 0) {
                add_TV.setVisibility(View.VISIBLE);
                add_TV.setBackgroundResource(R.drawable.circle_add_friend);
                add_TV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendUtil.intentToAddUser(CommentDetailActivity.this, feedsBean.getUser_id() + "");
                    }
                });
            } else if (feedsBean.getAre_friends() == 2) {
                add_TV.setVisibility(View.VISIBLE);
                add_TV.setBackgroundResource(R.drawable.circle_add_friend_end);
            } else {
                add_TV.setVisibility(View.INVISIBLE);
            }
            commemtNumView.setOnClickListener(this);
            function_Linear.setOnClickListener(this);
            // Liker avatars run in a horizontal row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            commentlike_linear.setLayoutManager(layoutManager);

            // Tapping any avatar opens VoteListActivity with the full avatar list.
            likesRecycleAdater = new LikesRecycleAdater(feedsBean.getVote_avatar());
            likesRecycleAdater.setOnItemClickListener(new LikesRecycleAdater.OnItemClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CommentDetailActivity.this, VoteListActivity.class).putExtra("notify_msg", (Serializable) feedsBean.getVote_avatar()));
                }
            });
            // Summary line with the view and comment counts; the forward count is shown
            // separately.
            allcomment_TV.setText("阅读" + feedsBean.getViews_count() + " | " + "评论" + feedsBean.getComments_count());
            function_TV.setText("" + feedsBean.getForwards_count());
            commentlike_linear.setAdapter(likesRecycleAdater);
            // Like and dislike state is drawn last, from the same feedsBean.
            showcarimageView();
        }
        // This line sends what 2 once initView runs, even when feedsBean is null; a failed detail
        // request sends it too.
        mHandler.obtainMessage(2).sendToTarget();
    }


    /**
     * Redraws the like and dislike state from feedsBean: the pressed icon when voted, the vote
     * count, the liker header only when the count is above zero, then the dislike count and icon.
     * Called at the end of initView and after each vote change in updata.
     */
    void showcarimageView() {

        if (feedsBean != null) {

            if (feedsBean.isVoted()) {
                likeIcon.setImageResource(R.drawable.icon_praise_press);
            } else {
                likeIcon.setImageResource(R.drawable.icon_praise_normal);
            }
            numTV.setText("" + feedsBean.getVotes_count());
            // At zero votes the liker strip header is hidden; otherwise it shows the count and is
            // made visible.
            if (feedsBean.getVotes_count() == 0) {
                numTV.setText("" + feedsBean.getVotes_count());
                likesPhoto.setVisibility(View.GONE);
            } else {
                numTV.setVisibility(View.VISIBLE);
                numTV.setText(feedsBean.getVotes_count() + "");
                likesNum.setText(feedsBean.getVotes_count() + "人赞过");
                likesPhoto.setVisibility(View.VISIBLE);
            }

            // Dislikes show only a count and an icon; there is no avatar strip for them.
            dislikenum_TV.setText("" + feedsBean.getDislikes_count());
            if (feedsBean.isDisliked_on()) {
                dislikeIcon.setImageResource(R.drawable.icon_dislike_ed);
            } else {
                dislikeIcon.setImageResource(R.drawable.icon_dislike_non);
            }


        }
    }

    /**
     * Loads the comments for post id into the shared comments list. Only a 200 answer changes
     * anything; failures leave the list and the refresh header as they are.
     */
    void getMessage(int id) {
        RequestInfo.getImCircleDetailComments(this, id, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                CommentsBean commentsBean = JSON.parseObject(content, CommentsBean.class);
                if (commentsBean.getStatus() == 200) {
                    // Cleared and refilled in place, because the adapter holds this same list; a
                    // response with no comments leaves it empty.
                    comments.clear();
                    if (commentsBean.getResponse().getComments() != null) {
                        comments.addAll(commentsBean.getResponse().getComments());
                    }
                    contentPtr.refreshComplete();
                    // The adapter gets the post id together with the list.
                    adater.setId(id);
                    adater.setCommentDetailfeeds(comments);
                    // The empty-state view shows when nothing came back and hides otherwise.
                    if (comments.size() <= 0) {
                        no_content_lyout.setVisibility(View.VISIBLE);
                    } else {
                        no_content_lyout.setVisibility(View.GONE);
                    }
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

    /**
     * Full-screen image viewer in its own Dialog, with a swipeable pager and a position label. po
     * must be a valid index into urls.
     */
    public void showImg(List<ImagesBean> urls, int po, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.watch_img, null);
        TextView imgPosition = (TextView) view.findViewById(R.id.img_position);
        HackyViewPager viewPager = (HackyViewPager) view.findViewById(R.id.vp);
        showalertDialog = new Dialog(context, R.style.fulldialog);
        showalertDialog.setContentView(view);
        showalertDialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);
        showalertDialog.show();
        // The start index moves to the first image whose id equals that of urls[po]. For ids 7, 8,
        // 7 and po 2 the loop stops at index 0; with unique ids it stays at po.
        int position = po;
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(position).getId() == urls.get(i).getId()) {
                position = i;
                break;
            }
        }
        openLoadImgs(viewPager, showalertDialog, urls, position, imgPosition, context);
        showalertDialog.setCanceledOnTouchOutside(true);
        // The dialog is sized to the full screen after it is shown.
        WindowManager.LayoutParams lp = showalertDialog.getWindow().getAttributes();
        lp.width = Tools.getScreenWH(context)[0];
        lp.height = Tools.getScreenWH(context)[1];
        showalertDialog.getWindow().setAttributes(lp);
    }
    /**
     * Builds one zoomable page per image and hands the list to the pager. Each page downloads the
     * original file through Glide, then picks its scale once the file is ready.
     */
    public void openLoadImgs(HackyViewPager viewPager, Dialog alertDialog, List<ImagesBean> imgs, int position, final TextView textView, final Context context) {
        ArrayList<View> mListViews = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            ImagesBean imagesBean = imgs.get(i);
            SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView(context);

            // Pages start with a custom minimum scale and allow zoom up to 15x.
            subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            // 设置最大支持的缩放比例与屏幕宽显示
            subsamplingScaleImageView.setMaxScale(15f);
            subsamplingScaleImageView.setZoomEnabled(true);
            // downloadOnly stores the original file on disk, and the page is filled from that file
            // instead of from a decoded bitmap.
            Glide.with(context)
                    .load(imagesBean.getOriginal())
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                            // 本地文件流形式
                            Uri uri = Uri.fromFile(resource);
                            ImageSource.uri(uri);
                            // The file is decoded in full here just to read the image's width.
                            int sWidth = BitmapFactory.decodeFile(resource.getAbsolutePath()).getWidth();
                            BitmapFactory.decodeFile(resource.getAbsolutePath()).getHeight();
                            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            int width = wm.getDefaultDisplay().getWidth();
                            // For large_on images the starting scale is display width over image
                            // width, anchored at the top-left; a 540 px wide image on a 1080 px
                            // display starts at 2.0. Other images are centred inside the view.
                            if (imagesBean.isLarge_on()) {
                                float scale = (float) width / sWidth;
                                subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                                subsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scale, new PointF(0, 0), 0));
                            } else {
                                subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
                                subsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                            }
                        }
                    });
            // A double tap closes the viewer once the page's image is ready. Returning false
            // leaves every event to the view's own pan and zoom handling.
            final GestureDetector gestureDetector = new GestureDetector(context,
                    new GestureDetector.SimpleOnGestureListener() {

                        // 处理双击的监听器
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            if (subsamplingScaleImageView.isReady()) {
                                if (alertDialog != null) {
                                    alertDialog.cancel();
                                }
                            }
                            return false;
                        }

                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            return false;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                        }
                    });

            // Touches go to the gesture detector first; its result decides whether the view still
            // handles them.
            subsamplingScaleImageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return gestureDetector.onTouchEvent(motionEvent);
                }
            });
            mListViews.add(subsamplingScaleImageView);
        }

        // The pager shows the pages and starts at the chosen index.
        viewPager.setAdapter(new AbViewPagerAdapter(context, mListViews));
        // Positions are shown 1-based, so index 0 of 5 images reads 1/5.
        textView.setText((position + 1) + "/" + imgs.size());
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // 这个方法在页面滚动时候一直回调
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            //页面跳转完后调用的方法
            @Override
            public void onPageSelected(int arg0) {
                // The label follows the page once each swipe settles.
                textView.setText((arg0 + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Turns a tap on a comment into a reply: the hint names the comment's author, the keyboard
     * opens, and the comment is stored so uploadFile sends its id as parent_id. A later tap on the
     * input, the reply bar or the comment count clears it again.
     */
    @Override
    public void onItemClick(int position, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comment) {
        comment_inputpl.setFocusable(true);
        comment_inputpl.requestFocus();
        comment_inputpl.setHint("回复 " + comment.getCreator_name());
        AbAppUtil.showSoftInput(CommentDetailActivity.this, comment_inputpl);
        // Stored last, after the input has focus.
        this.comment = comment;
    }

    /**
     * In-app repost: first bumps the server share count, then opens ShareCircleDialog with the
     * author and text. The dialog answers through onClickListener and onClickDismissListener.
     */
    public void onVelvaVan(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        shareIncrement(feed.getId());
        // The first image's small URL is used as the preview; with no images an empty string is
        // passed.
        if (feed.getImages() != null && feed.getImages().size() > 0) {
            ShareCircleDialog.showDialog(CommentDetailActivity.this, feed.getCreator_name() + ":" + feed.getContent(), feed.getImages().get(0).getSmall(), feed, CommentDetailActivity.this);
        } else {
            ShareCircleDialog.showDialog(CommentDetailActivity.this, feed.getCreator_name() + ":" + feed.getContent(), "", feed, CommentDetailActivity.this);
        }
    }

    @Override
    public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Each external share first bumps the server share count, then shares the post's
        // sharing_url as a web page titled with its text. The platform's result arrives in
        // onComplete, onError or onCancel.
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // WeChat chat share.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    }

    @Override
    public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Same as onWechat, sent to WeChat Moments.
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onSinaCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Same as onWechat, sent to Sina Weibo.
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Same as onWechat, sent to QQ.
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Same as onWechat, sent to QZone.
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onReport(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // The share popup's report action opens the report sheet.
        reportOption();
    }

    @Override
    public void onDelete(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // The share popup's delete action opens the delete confirmation sheet.
        makeSureDelete();
    }

    @Override
    public void onQianfandulin(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Closes the keyboard, then runs the same in-app repost as onVelvaVan.
        AbAppUtil.closeSoftInput(this, comment_inputpl);
        onVelvaVan(feed);
    }

    @Override
    public void onClickListener(ShareCircleDialog promptDialog) {
        // Sends the repost with kind sharing and share_id set to the post id.
        AbAppUtil.closeSoftInput(CommentDetailActivity.this, promptDialog.getEditTv());
        CircleOfFriendsposts.ResponseBean.FeedsBean feed = promptDialog.getFeed();
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("kind", "sharing");
        // Reposting a share (kind 4) keeps the chain by appending //author:text; for example,
        // typing nice on a share by A that says hi sends nice//A:hi. For other kinds only the
        // user's own text is sent.
        if (feed.getKind() == 4) {
            ohHttpParams.put("content", promptDialog.getEditTv().getText().toString().trim() + "//" + feed.getCreator_name() + ":" + feed.getContent());
        } else {
            ohHttpParams.put("content", "" + promptDialog.getEditTv().getText().toString().trim());
        }

        // share_id names the post being reposted.
        ohHttpParams.put("share_id", "" + feed.getId());
        RequestInfo.postImCircle(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                ObjectEntity objectEntity = JSON.parseObject(content, ObjectEntity.class);
                // Status 200 confirms with a toast; otherwise the server's message is shown, and
                // network failures pass without a message.
                if (objectEntity.getStatus() == 200) {
                    Toast.makeText(CommentDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CommentDetailActivity.this, "" + objectEntity.getMessage(), Toast.LENGTH_SHORT).show();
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

    @Override
    public void onClickDismissListener(ShareCircleDialog promptDialog) {
        AbAppUtil.closeSoftInput(CommentDetailActivity.this, promptDialog.getEditTv());
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Every platform's success and error callbacks show the same two toasts; a cancel shows
        // nothing.
        Toast.makeText(CommentDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Share error toast.
        Toast.makeText(CommentDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

    /**
     * Image taps on this screen open ShowImageDialog, not showImg above.
     */
    public void onShowImages(List<ImagesBean> urls, int po) {
        ShowImageDialog.showImg(this, urls, po);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the analytics page view and session timing for this activity.
        MobclickAgent.onPageEnd(getClass().getName());  //统计fragment/activity
        MobclickAgent.onPause(this);   //统计时长
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page view and session timing again when the screen returns.
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    /**
     * Tells the server the post was shared, then shows the returned forwards_count in the forward
     * counter. Non-200 answers and failures leave the counter as it is.
     */
    public void shareIncrement(int id) {
        RequestInfo.circle_posts(CommentDetailActivity.this, id + "", new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        // The new count is read from response.forwards_count.
                        int forwards_count = jsonObject.getJSONObject("response").getInt("forwards_count");
                        function_TV.setText(forwards_count + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
}
