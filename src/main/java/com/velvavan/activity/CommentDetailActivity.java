/*
 * Shows one post in detail, with its author, text, up to nine images, vote count and voter
 * avatars, a list of comments, and an input with an emoji panel for writing a comment. The post
 * arrives in the launching Intent under "feeds". It is a PersinagerBean feed when the extra
 * "string" is "1" and a CircleOfFriendsposts feed otherwise, so only one of the fields feeds and
 * feedsBean is set, and every handler branches on which one it is. onCreate binds the views, wires
 * the listeners and pull-to-refresh, and then initDate reads the post, fills the header through
 * initView and requests the comments through getMessage. Voting, commenting and deleting go
 * through RequestInfo calls whose listeners update the held post and redraw with showcarimageView,
 * reload with initDate, or close the screen.
 */
package com.velvavan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AndroidKeyboardHeight;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velvavan.adapter.CommentDetailAdater;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.CommentDetailBean;
import com.velvavan.entity.PersinagerBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.CommentRecycleView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.Tools;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.wj.photoview.HackyViewPager;
import com.wj.photoview.PhotoView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views and as the emoji grid's click and backspace
 * listener, so EmojiconsFragment delivers picked emojis back to this activity.
 */
public class CommentDetailActivity extends AppCompatActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.comment_head_IV)
    CircleImageView commentHeadIV;
    @Bind(R.id.commment_name_TV)
    TextView commmentNameTV;
    @Bind(R.id.shool_name_TV)
    TextView shoolNameTV;
    @Bind(R.id.comment_time_TV)
    TextView commentTimeTV;
    @Bind(R.id.add_TV)
    TextView addTV;
    @Bind(R.id.add_linear)
    LinearLayout addLinear;
    @Bind(R.id.detail_relative)
    RelativeLayout detailRelative;
    @Bind(R.id.commtent_TV)
    TextView commtentTV;
    @Bind(R.id.publish_IV11)
    ImageView publishIV11;
    @Bind(R.id.publish_IV12)
    ImageView publishIV12;
    @Bind(R.id.publish_IV13)
    ImageView publishIV13;
    @Bind(R.id.publish_IV21)
    ImageView publishIV21;
    @Bind(R.id.publish_IV22)
    ImageView publishIV22;
    @Bind(R.id.publish_IV23)
    ImageView publishIV23;
    @Bind(R.id.publish_IV1)
    ImageView publishIV1;
    @Bind(R.id.publish_IV2)
    ImageView publishIV2;
    @Bind(R.id.publish_IV3)
    ImageView publishIV3;
    @Bind(R.id.num_TV)
    TextView numTV;
    @Bind(R.id.comment_head_Image1)
    CircleImageView commentHeadImage1;
    @Bind(R.id.comment_head_Image2)
    CircleImageView commentHeadImage2;
    @Bind(R.id.comment_head_Image3)
    CircleImageView commentHeadImage3;
    @Bind(R.id.comment_head_Image4)
    CircleImageView commentHeadImage4;
    @Bind(R.id.comment_head_Image5)
    CircleImageView commentHeadImage5;
    /**
     * Declared as ImageView. initView shows it only while the post has at least one vote.
     */
    @Bind(R.id.commemt_num_TV)
    ImageView commemtNumTV;
    @Bind(R.id.coment_recycle)
    CommentRecycleView comentRecycle;
    @Bind(R.id.content_ptr)
    PtrFrameLayout contentPtr;
    @Bind(R.id.expre_iamge)
    ImageView expreIamge;
    @Bind(R.id.bottom_rela)
    LinearLayout bottomRela;
    /**
     * Root of the layout. It is used only as the anchor for the delete popup.
     */
    @Bind(R.id.commet_layout)
    View activitylauout;
    @Bind(R.id.comment_inputpl)
    EmojiconEditText comment_inputpl;
    @Bind(R.id.comde_linear1)
    LinearLayout comde_linear1;
    @Bind(R.id.comde_linear2)
    LinearLayout comde_linear2;
    @Bind(R.id.comde_linear3)
    LinearLayout comde_linear3;
    /**
     * Full-screen image viewer built by showImg. Each image tap replaces it with a new dialog.
     */
    private Dialog alertDialog;

    @Bind(R.id.comment_linerat)
    LinearLayout comment_linerat;
    /**
     * Delete popup, rebuilt on every tap of moreIV and dismissed in onDestroy.
     */
    private PopupWindow mPopupWindow;
    private View contentView;

    /**
     * Container of the emoji panel (R.id.commentemojicons). The emoji button, taps on the input
     * and closeBq switch it between GONE and VISIBLE.
     */
    private View emjons;
    /**
     * Created anew on every initDate call. addBq places it in the panel only when no fragment with
     * its tag is attached yet.
     */
    private EmojiconsFragment emojiconsFragment;
    private CommentDetailBean commentDetailBean;
    /**
     * List held by the adapter. It is replaced whole on each comment load.
     */
    private List<CircleOfFriendsposts.ResponseBean.FeedsBean.comments> comments;
        /**
         * Set back to 1 before each reload. newSendListener closes the refresh header only while
         * it equals 1.
         */
        private int page = 1;
    /**
     * Post used when the extra "string" is "1". Its voter avatars are plain URL strings.
     */
    private PersinagerBean.ResponseBean.FeedsBean feeds;
    /**
     * Post used for every other value of that extra. Its voter avatars are Vote_avatarEntity
     * objects read with getAvatar_url.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;
    private  CommentDetailAdater adater;
    /**
     * Vote count captured when the vote button is tapped. The vote callbacks set the post's count
     * to this value plus or minus one, so a count of 5 becomes 6 after voting.
     */
    private int Votes_count = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window above the soft keyboard so the bottom input stays
        // visible, and STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.commentdetailactivity);
        // Must follow setContentView, because the binder looks the views up in the layout that was
        // just set. Every later step uses the bound fields.
        ButterKnife.bind(this);
        AndroidKeyboardHeight.assistActivity(this);
        findview();
        addOnclike();
        // Runs last because it relies on emjons from findview and on the layout manager that
        // addOnclike gives the recycler before initView attaches the adapter.
        initDate();
    }

    /**
     * Colors the status-bar spacer with login_yellow whatever the argument is, and colors the
     * title bar with the given color resource. From API 19 on the spacer is made visible, and on
     * older versions it is removed from layout with GONE.
     */
    public void setThemeColor(@ColorRes int color) {
        titleSystembar1.setBackgroundColor(getResources().getColor(R.color.login_yellow));
        titleSystembar.setBackgroundColor(getResources().getColor(color));

        if (Build.VERSION.SDK_INT >= 19) {
            boolean b = true;
            int[] attrsArray = new int[]{android.R.attr.windowTranslucentStatus}; // 属性数组
            // 获取主题中定义的属性
            TypedArray typedArray = obtainStyledAttributes(attrsArray);
            b = typedArray.getBoolean(0, false);    // 默认为false
            // recycle returns the TypedArray to the system, so it must not be read after this
            // line.
            typedArray.recycle();

            titleSystembar1.setVisibility(View.VISIBLE);
        }else {
            titleSystembar1.setVisibility(View.GONE);
        }
    }
         void findview(){
         emjons = findViewById(R.id.commentemojicons);
     }
       /**
        * Wires the click targets, configures pull-to-refresh and the comment list, and installs
        * the vote handler on numTV.
        */
       void addOnclike(){
         comde_linear1. setOnClickListener(this);
         comde_linear2. setOnClickListener(this);
         comde_linear3. setOnClickListener(this);
           contentHeaderLeftImg.setOnClickListener(this);
           comment_inputpl.setOnClickListener(this);
           moreIV.setOnClickListener(this);
           PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
           contentPtr.setHeaderView(header);
           contentPtr.addPtrUIHandler(header);
           contentPtr.setResistance(2.2f);//手指下拉阻值
           contentPtr.setRatioOfHeaderHeightToRefresh(1.2f);//触发下拉的高度
           contentPtr.setDurationToClose(200);//快速返回时间
           contentPtr.setDurationToCloseHeader(2000);//回弹耗时
           // With pull-to-refresh off, the refresh starts when the finger is released past the
           // threshold rather than while still pulling.
           contentPtr.setPullToRefresh(false);
           contentPtr.setKeepHeaderWhenRefresh(true);//刷新后保持在屏幕上
           contentPtr.disableWhenHorizontalMove(true);//拒绝水平滚动
           contentPtr.setPtrHandler(new PtrHandler() {
               @Override
               public void onRefreshBegin(PtrFrameLayout frame) {
                   page = 1;
                   initDate();
                   contentPtr.autoRefresh();
               }

               @Override
               public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                   // Allows a pull only when the content is scrolled to its top.
                   return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
               }
           });
           LinearLayoutManager Recyclemanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
           // Nested scrolling is disabled, so the list does not pass its scrolls to a parent; it
           // moves with the surrounding layout.
           comentRecycle.setNestedScrollingEnabled(false);
           comentRecycle.setLayoutManager(Recyclemanager);
           expreIamge.setOnClickListener(this);
           comment_inputpl.setOnKeyListener(onKey);
           //点赞
           numTV.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   OhHttpParams ohHttpParams = new OhHttpParams();
                   if (feedsBean != null) {
                       if (feedsBean.isVoted()) {//取消点赞
                           ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(CommentDetailActivity.this, "u_id"));
                           ohHttpParams.put("item_id", feedsBean.getId() + "");
                           ohHttpParams.put("item_type", "6");
                           RequestInfo.remove_votes(CommentDetailActivity.this, ohHttpParams, removeSendListener);
                       } else {
                           ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(CommentDetailActivity.this, "u_id"));
                           ohHttpParams.put("item_id", feedsBean.getId() + "");
                           ohHttpParams.put("item_type", "Im::Post");//点赞
                           ohHttpParams.put("vote_type", "0");//点赞
                           RequestInfo.user_votes(CommentDetailActivity.this, ohHttpParams, SendListener);
                       }
                       // Read before the reply arrives, so the callback adjusts the count as it
                       // was at tap time. For example, a voted post showing 5 is set to 4 when the
                       // removal succeeds.
                       Votes_count = feedsBean.getVotes_count();
                   } else if (feedsBean == null) {
                       if (feeds.isVoted()) {//取消点赞
                           ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(CommentDetailActivity.this, "u_id"));
                           ohHttpParams.put("item_id", feeds.getId() + "");
                           ohHttpParams.put("item_type", "6");
                           RequestInfo.remove_votes(CommentDetailActivity.this, ohHttpParams, removeSendListener);
                       } else {
                           ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(CommentDetailActivity.this, "u_id"));
                           ohHttpParams.put("item_id", feeds.getId() + "");
                           ohHttpParams.put("item_type", "Im::Post");//点赞
                           ohHttpParams.put("vote_type", "0");//点赞
                           RequestInfo.user_votes(CommentDetailActivity.this, ohHttpParams, SendListener);
                       }
                       int vote = feeds.getVotes_count();
                       if (vote != feeds.getVotes_count()) {
                           Votes_count = feeds.getVotes_count();
                       }else {
                           Votes_count = feeds.getVotes_count();
                       }
                   }
               }
           });
     }
    /**
     * Sends only on the ACTION_DOWN of Enter, so one key press posts once rather than on both down
     * and up. Returning false lets the edit text still handle the key.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    sendComment();
            }
            return false;
        }
    };
    //评论
    private void sendComment() {
        // Whitespace-only input counts as empty. For example, "  " trims to "" and shows the tip
        // at the top instead of sending a request.
        if (comment_inputpl.getText().toString().trim() == null||comment_inputpl.getText().toString().trim().equals("")) {
            Tools.showTip(this, "请输入评论内容 ", Gravity.TOP, 0, 300);
        } else {
            OhHttpParams params = new OhHttpParams();
            params.put("content", comment_inputpl.getText().toString().trim());
            params.put("user_id", Tools.getSharedPreferencesValues(this, "u_id"));
            // The comment targets whichever post was loaded, and feeds is used when feedsBean is
            // null.
            if (feedsBean != null) {
                params.put("item_id", feedsBean.getId() + "");
            } else {
                params.put("item_id", feeds.getId() + "");
            }
            params.put("item_type", "6");
            RequestInfo.newcomments(this, params, newSendListener);
        }
    }
      /**
       * On status 200, resets page, reloads the post and its comments through initDate, shows a
       * tip and clears the input. Any other status shows a failure tip only when the reply carries
       * a "message" key, and transport failures are ignored.
       */
      OhStringCallbackListener newSendListener = new OhStringCallbackListener() {

          @Override
          public void onFailure(int statusCode, String content, Throwable error) {
          }

          @Override
          public void onSuccess(String content) {
              try {
                  JSONObject jsonObject = new JSONObject(content);
                  if (jsonObject.getInt("status") == 200) {
                      page = 1;
                      initDate();
                      Tools.showTip(CommentDetailActivity.this, "评论成功", Gravity.TOP, 0, 300);
                    //清空输入并收起表情
                      closeBq();
                  } else {
                      if (jsonObject.has("message"))
                          Tools.showTip(CommentDetailActivity.this, "评论失败", Gravity.TOP, 0, 300);
                  }
                  // page is 1 at this point in every case, since this class only ever sets it to
                  // 1, so the refresh header is always closed here.
                  if (page == 1)
                      contentPtr.refreshComplete();
              } catch (JSONException e) {
                  e.printStackTrace();
              }

          }

          @Override
          public void onFinish() {
          }
      };
    /**
     * Closes the screen after a 200 reply to the delete request. Any other status or a failure
     * leaves it open and shows no message.
     */
    OhStringCallbackListener deleteListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {

            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    Tools.showTip(CommentDetailActivity.this,"删除成功",Gravity.TOP,0,300);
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
        public void onFailure(int code, String content, Throwable error) {

        }
    };
    //初始化数据
    void initDate() {
        // The launching Intent must supply "string", because getStringExtra gives null when it is
        // absent. Only the exact value "1" selects the PersinagerBean type.
        if (getIntent().getStringExtra("string").equals("1")) {
            feeds = (PersinagerBean.ResponseBean.FeedsBean) getIntent().getSerializableExtra("feeds");
        } else {
            feedsBean = (CircleOfFriendsposts.ResponseBean.FeedsBean) getIntent().getSerializableExtra("feeds");
        }
        if (feedsBean != null) {
            // refreshComplete closes the pull header whether this call came from a refresh or from
            // onCreate.
            initView();
            contentPtr.refreshComplete();
        } else if (feeds != null){
            initView();
            contentPtr.refreshComplete();
        }
        // A new fragment is made on every call. addBq commits it only when no fragment with its
        // tag is attached, so on later calls the new instance stays unused.
        emojiconsFragment = EmojiconsFragment.newInstance(false);
        addBq();
        // The more button, which opens delete, shows only when the stored u_id equals the post's
        // user id as a string. A missing u_id hides it.
        if(feeds==null){
            if (Tools.getSharedPreferencesValues(this,"u_id") != null&&Tools.getSharedPreferencesValues(this,"u_id").equals(feedsBean.getUser_id()+"")) {
                moreIV.setVisibility(View.VISIBLE);
            }else {
                moreIV.setVisibility(View.INVISIBLE);
            }
        }else {
            if (Tools.getSharedPreferencesValues(this,"u_id") != null&&Tools.getSharedPreferencesValues(this,"u_id").equals(feeds.getUser_id()+"")) {
                moreIV.setVisibility(View.VISIBLE);
            }else {
                moreIV.setVisibility(View.INVISIBLE);
            }
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.more_IV://显示弹出框
                                showPopupWindow();
                break;
                // Tapping the input focuses it and hides the emoji panel so the keyboard can take
                // its place.
                case R.id.comment_inputpl://隐藏emjons
                                comment_inputpl.setFocusable(true);
                                comment_inputpl.requestFocus();
                                findViewById(R.id.commentemojicons).setVisibility(View.GONE);
                                break;
            case R.id.expre_iamge://弹出emjon
                // The selected state tracks whether the panel was opened by this button. It is
                // flipped after either branch, so a second tap hides the panel and brings the
                // keyboard back.
                if (!expreIamge.isSelected()) {
                    openBq();
                } else {
                    emjons.setVisibility(View.GONE);
                    AbAppUtil.showSoftInput(this,comment_inputpl);
                }
                expreIamge.setSelected(!expreIamge.isSelected());
                break;
        }
    }
    /**
     * Resets the input after a posted comment by clearing the text and hiding both the keyboard
     * and the emoji panel.
     */
    private  void closeBq(){
        comment_inputpl.setText("");
        AbAppUtil.closeSoftInput(this, comment_inputpl);
        emjons.setVisibility(View.GONE);
    }
    private void openBq() {
        // Acts only when the panel is hidden, so repeated taps while it is open start no extra
        // thread.
        if (emjons.getVisibility() == View.GONE) {
            //关闭键盘之后要有个延时用来加载布局
            AbAppUtil.closeSoftInput(this, comment_inputpl);

            // A separate thread does the 100 ms wait so the UI thread is not blocked. The finally
            // block still opens the panel if the sleep is interrupted.
            new Thread() {
                public void run() {
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // View changes must run on the UI thread. addBq runs again before showing
                        // the panel and commits the fragment if none with its tag is attached.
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
     * Commits the emoji fragment into the panel unless the fragment manager already holds one
     * tagged with EmojiconsFragment's class string. When getFragments gives null, the fragment is
     * committed directly.
     */
    private void addBq() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean isHave = false;

        //使用for循环查找是否已经添加了fragmen实例, 注意getTag即是添加时候指定的字符串
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                // The tag is the same string used at commit, EmojiconsFragment.class.toString(),
                // which is "class " followed by the qualified class name.
                if (fragments.get(i).getTag().equals(EmojiconsFragment.class.toString())) {
                    isHave = true;
                    break;
                }
            }

            if (!isHave) {
                // replace first removes any fragment already in the container and then adds this
                // one under the tag.
                getSupportFragmentManager().beginTransaction().replace(R.id.commentemojicons, emojiconsFragment, EmojiconsFragment.class.toString()).commit();
            }
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.commentemojicons, emojiconsFragment, EmojiconsFragment.class.toString()).commit();
        }


    }
    /**
     * Builds a new full-screen, focusable popup from commentpopupwindow on every call, with a
     * delete entry and a cancel entry, and centers it over the layout root.
     */
    private void showPopupWindow() {
        mPopupWindow = null;
        contentView = LayoutInflater.from(this).inflate(R.layout.commentpopupwindow, null);
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setFocusable(true);
        // 设置点击窗口外边窗口消失
        mPopupWindow.setOutsideTouchable(true);

        // A non-null background lets outside touches and Back dismiss the popup on older platform
        // versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView remove_TV = (TextView) contentView.findViewById(R.id.remove_TV);
        TextView return_TV = (TextView) contentView.findViewById(R.id.return_TV);
        remove_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Delete does not dismiss the popup. On success deleteListener finishes the
               // activity, and onDestroy then dismisses it.
               removeComment();
            }
        });
        return_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAtLocation(activitylauout, Gravity.CENTER, 0, 0);

    }
    //删除评论
     void removeComment(){
         // Sends the id of the loaded post as "ids". deleteListener handles the reply.
         OhHttpParams ohHttpParams = new OhHttpParams();
         // Same choice as the vote and comment paths: feedsBean first, then feeds.
         if(feedsBean!=null) {
             ohHttpParams.put("ids", feedsBean.getId()+"");
         }else {
             ohHttpParams.put("ids", feeds.getId()+"");
         }
         RequestInfo.getdelete(this,ohHttpParams,deleteListener);
    }
    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still showing before the window goes away, avoiding a
        // leaked-window error.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Called by the emoji grid. It passes the picked emoji and the comment field to
        // EmojiconsFragment.input.
        EmojiconEditText mEditEmojicon = (EmojiconEditText) findViewById(R.id.comment_inputpl);
        EmojiconsFragment.input(mEditEmojicon, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Called by the grid's backspace key. It hands the comment field to
        // EmojiconsFragment.backspace.
        EmojiconEditText mEditEmojicon = (EmojiconEditText) findViewById(R.id.comment_inputpl);
        EmojiconsFragment.backspace(mEditEmojicon);
    }
    //点赞回调
    OhStringCallbackListener SendListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    if (feeds != null) {
                        String u_icon = Tools.getSharedPreferencesValues(CommentDetailActivity.this,"u_icon");
                        // URLs are compared only up to the first '?', so query parameters are
                        // ignored. For example, "a/x.jpg?s=1" and "a/x.jpg?s=2" count as the same
                        // avatar.
                        String iconstring[] =Tools.getSharedPreferencesValues(CommentDetailActivity.this,"u_icon").split("\\?");
                        boolean isaddu_icon = true;
                        for(int i=0; i<feeds.getVote_avatar().size(); i++){
                            String feedsicon[] = feeds.getVote_avatar().get(i).split("\\?");
                            if(iconstring[0].equals(feedsicon[0])){
                                isaddu_icon = false;
                            }
                        }
                        if(isaddu_icon){
                            feeds.getVote_avatar().add(u_icon);
                        }
                        feeds.setVoted(true);
                        feeds.setVotes_count(Votes_count + 1);
                    } else if (feedsBean != null) {
                        feedsBean.setVoted(true);
                        feedsBean.setVotes_count(Votes_count + 1);
                        String u_icon = Tools.getSharedPreferencesValues(CommentDetailActivity.this,"u_icon");
                        String iconstring[] =Tools.getSharedPreferencesValues(CommentDetailActivity.this,"u_icon").split("\\?");
                        boolean isaddu_icon = true;
                        for(int i=0; i<feedsBean.getVote_avatar().size(); i++){
                            String feedsicon[] = feedsBean.getVote_avatar().get(i).getAvatar_url().split("\\?");
                            if(iconstring[0].equals(feedsicon[0])){
                                isaddu_icon = false;
                            }
                        }
                        if(isaddu_icon){
                            // feedsBean's voter list holds Vote_avatarEntity objects, so the icon
                            // URL is wrapped in one before it is added.
                            com.velvavan.entity.Vote_avatarEntity avatar = new com.velvavan.entity.Vote_avatarEntity(); avatar.setAvatar_url(u_icon); feedsBean.getVote_avatar().add(avatar);
                        }
                    }

                    showcarimageView();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFinish() {

        }
    };
    //取消点赞回调
    OhStringCallbackListener removeSendListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    if (feeds != null) {
                        feeds.setVoted(false);
                        feeds.setVotes_count(Votes_count - 1);
                        // A new list is built instead of removing entries during the index loop,
                        // so the loop stays valid. Every matching entry is dropped, duplicates
                        // included.
                        List<String> iconlist = new ArrayList<String>();
                        String iconstring[] =Tools.getSharedPreferencesValues(CommentDetailActivity.this,"u_icon").split("\\?");
                        for(int i=0; i<feeds.getVote_avatar().size(); i++){
                            String feedsicon[] = feeds.getVote_avatar().get(i).split("\\?");
                            if(!iconstring[0].equals(feedsicon[0])){
                                iconlist.add(feeds.getVote_avatar().get(i));
                            }
                        }
                        feeds.setVote_avatar(iconlist);

                    } else if (feedsBean != null) {
                        feedsBean.setVoted(false);
                        feedsBean.setVotes_count(Votes_count - 1);
                        List<com.velvavan.entity.Vote_avatarEntity> iconlist = new ArrayList<>();
                        String iconstring[] =Tools.getSharedPreferencesValues(CommentDetailActivity.this,"u_icon").split("\\?");
                        for(int i=0; i<feedsBean.getVote_avatar().size(); i++){
                            String feedsicon[] = feedsBean.getVote_avatar().get(i).getAvatar_url().split("\\?");
                            if(!iconstring[0].equals(feedsicon[0])){
                                iconlist.add(feedsBean.getVote_avatar().get(i));
                            }
                        }
                        feedsBean.setVote_avatar(iconlist);
                    }
                    showcarimageView();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFinish() {

        }

    };
    //初始化界面
    void initView() {
        adater = new CommentDetailAdater(this);
        comments = new ArrayList<>();
        adater.setCommentDetailfeeds(comments);
        comentRecycle.setAdapter(adater);
        if (feeds == null) {
            Glide.with(this).load(feedsBean.getAvatar()).into(commentHeadIV);
            commentHeadIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The author's circle opens only when Login.checkLogin passes, and it receives
                    // the author's user id as "id".
                    if (Login.checkLogin(CommentDetailActivity.this)) {
                        Intent intent = new Intent(CommentDetailActivity.this, PersonageCircleOfFriendsActivty.class);
                        intent.putExtra("id", feedsBean.getUser_id() + "");
                        startActivity(intent);
                    }
                }
            });
            commmentNameTV.setText(feedsBean.getCreator_name());
            // In this branch the school name gets trailing spaces. A null or empty name leaves the
            // view's layout text unchanged.
            if (feedsBean.getSchool_name() != null && !feedsBean.getSchool_name().equals("")) {
                shoolNameTV.setText(feedsBean.getSchool_name() + "   ");
            }
            commentTimeTV.setText(feedsBean.getCreated_at());
            commtentTV.setText(feedsBean.getContent());
            if (feedsBean.getContent() == null || feedsBean.getContent().equals("")) {
                commtentTV.setVisibility(View.GONE);
            }
            numTV.setText(feedsBean.getVotes_count() + "");
            getMessage(feedsBean.getId() + "");
            if (feedsBean.getVotes_count() > 0) {
                commemtNumTV.setVisibility(View.VISIBLE);
            } else {
                commemtNumTV.setVisibility(View.INVISIBLE);
            }
            // The image slots map to list indices: publishIV11 to publishIV13 take 0 to 2,
            // publishIV21 to publishIV23 take 3 to 5, and publishIV1 to publishIV3 take 6 to 8. A
            // slot is filled only when the list has that index, so with 4 pictures only indices 0
            // to 3 load.
            List<String> pics = feedsBean.getPics_original();
            if (pics.size() > 0) {
                Glide.with(this).load(pics.get(0)).into(publishIV11);
                publishIV11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the viewer on the full list, starting at this slot's index.
                        showImg(feedsBean.getPics_original(), 0);
                    }
                });
            }

            if (pics.size() > 1) {
                Glide.with(this).load(pics.get(1)).into(publishIV12);
                publishIV12.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feedsBean.getPics_original(), 1);
                    }
                });
            }

            if (pics.size() > 2) {
                Glide.with(this).load(pics.get(2)).into(publishIV13);
                publishIV13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feedsBean.getPics_original(), 2);
                    }
                });
            }

            if (pics.size() > 6) {
                Glide.with(this).load(pics.get(6)).into(publishIV1);
                publishIV1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feedsBean.getPics_original(), 6);
                    }
                });
            }
            if (pics.size() > 7) {
                Glide.with(this).load(pics.get(7)).into(publishIV2);
                publishIV2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feedsBean.getPics_original(), 7);
                    }
                });
            }
            if (pics.size() > 8) {
                Glide.with(this).load(pics.get(8)).into(publishIV3);
                publishIV3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feedsBean.getPics_original(), 8);
                    }
                });
            }
            if (pics.size() > 3) {
                Glide.with(this).load(pics.get(3)).into(publishIV21);
                publishIV21.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feedsBean.getPics_original(), 3);
                    }
                });
            }

            if (pics.size() > 4) {
                Glide.with(this).load(pics.get(4)).into(publishIV22);
                publishIV22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feedsBean.getPics_original(), 4);
                    }
                });
            }

            if (pics.size() > 5) {
                Glide.with(this).load(pics.get(5)).into(publishIV23);
                publishIV23.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feedsBean.getPics_original(), 5);
                    }
                });
            }
            // Zero-size params collapse the unused rows: fewer than 4 pictures hide comde_linear1,
            // fewer than 7 hide comde_linear2, and none hide comde_linear3. With 5 pictures,
            // comde_linear1 and comde_linear3 stay and comde_linear2 collapses.
            LinearLayout.LayoutParams laa = new LinearLayout.LayoutParams(0, 0);
            if (feedsBean.getPics_original().size() < 4) {
                comde_linear1.setLayoutParams(laa);
            }
            if (feedsBean.getPics_original().size() == 0) {
                comde_linear3.setLayoutParams(laa);
            }
            if (feedsBean.getPics_original().size() < 7) {
                comde_linear2.setLayoutParams(laa);
            }

            // Draws the vote icon and voter avatars for the post just shown.
            showcarimageView();
        } else if(feeds!=null) {
            // This branch draws the vote state first and then fills the header fields.
            showcarimageView();
            Glide.with(this).load(feeds.getAvatar()).into(commentHeadIV);
            commentHeadIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Login.checkLogin(CommentDetailActivity.this)) {
                        Intent intent = new Intent(CommentDetailActivity.this, PersonageCircleOfFriendsActivty.class);
                        intent.putExtra("id", feeds.getUser_id() + "");
                        startActivity(intent);
                    }
                }
            });
            commmentNameTV.setText(feeds.getCreator_name());
            if (feeds.getSchool_name() != null && !feeds.getSchool_name().equals("")) {
                shoolNameTV.setText(feeds.getSchool_name());
            }

            commentTimeTV.setText(feeds.getCreated_at());
            commtentTV.setText(feeds.getContent());
            if (feeds.getContent() == null || feeds.getContent().equals("")) {
                commtentTV.setVisibility(View.GONE);
            }
            numTV.setText(feeds.getVotes_count() + "");
            getMessage(feeds.getId() + "");

            // Any exception while reading the count hides the vote indicator instead of stopping
            // the header fill.
            try {
                if (feeds.getVotes_count() > 0) {
                    commemtNumTV.setVisibility(View.VISIBLE);
                } else {
                    commemtNumTV.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                commemtNumTV.setVisibility(View.INVISIBLE);
            }
            List<String> pics = feeds.getPics_original();
            if (pics.size() > 0) {
                Glide.with(this).load(pics.get(0)).into(publishIV11);
                publishIV11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feeds.getPics_original(), 0);
                    }
                });
            }

            if (pics.size() > 1) {
                Glide.with(this).load(pics.get(1)).into(publishIV12);
                publishIV12.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feeds.getPics_original(), 1);
                    }
                });
            }

            if (pics.size() > 2) {
                Glide.with(this).load(pics.get(2)).into(publishIV13);
                publishIV13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feeds.getPics_original(), 2);
                    }
                });
            }

            if (pics.size() > 6) {
                Glide.with(this).load(pics.get(6)).into(publishIV1);
                publishIV1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feeds.getPics_original(), 6);
                    }
                });
            }
            if (pics.size() > 7) {
                Glide.with(this).load(pics.get(7)).into(publishIV2);
                publishIV2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feeds.getPics_original(), 7);
                    }
                });
            }
            if (pics.size() > 8) {
                Glide.with(this).load(pics.get(8)).into(publishIV3);
                publishIV3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feeds.getPics_original(), 8);
                    }
                });
            }
            if (pics.size() > 3) {
                Glide.with(this).load(pics.get(3)).into(publishIV21);
                publishIV21.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feeds.getPics_original(), 3);
                    }
                });
            }

            if (pics.size() > 4) {
                Glide.with(this).load(pics.get(4)).into(publishIV22);
                publishIV22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feeds.getPics_original(), 4);
                    }
                });
            }

            if (pics.size() > 5) {
                Glide.with(this).load(pics.get(5)).into(publishIV23);
                publishIV23.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(feeds.getPics_original(), 5);
                    }
                });
            }
            LinearLayout.LayoutParams laa = new LinearLayout.LayoutParams(0, 0);
            if (feeds.getPics_original().size() < 4) {
                comde_linear1.setLayoutParams(laa);
            }
            if (feeds.getPics_original().size() == 0) {
                comde_linear3.setLayoutParams(laa);
            }
            if (feeds.getPics_original().size() < 7) {
                comde_linear2.setLayoutParams(laa);
            }
        }
    }

    /**
     * Redraws the vote state from the loaded post: the pressed or normal praise icon beside the
     * count, the count text, and one small round avatar per voter in comment_linerat. Avatar size
     * scales with screen width from 40 pixels at a width of 720, so a 1080-pixel-wide screen gives
     * 40*1080/720 = 60 pixels.
     */
    void showcarimageView() {
        if (feeds == null) {
            Drawable drawable;
            if (feedsBean.isVoted()) {
                drawable = getResources().getDrawable(R.drawable.icon_praise_press);
            } else {
                drawable = getResources().getDrawable(R.drawable.icon_praise_normal);
            }

            if (drawable != null) {
                // setCompoundDrawables uses the drawable's bounds as given, so they are set here
                // to its minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }

            numTV.setCompoundDrawables(drawable, null, null, null);
            numTV.setCompoundDrawablePadding(4);
            // The tag is set to the voter count just before the check, so the avatar loop runs
            // whenever there is at least one voter. removeAllViews first drops the avatars from
            // the previous draw.
            comment_linerat.setTag(feedsBean.getVote_avatar().size());
            comment_linerat.removeAllViews();
            if (comment_linerat.getTag().equals(feedsBean.getVote_avatar().size()) && feedsBean.getVote_avatar().size() > 0) {
                LinearLayout.LayoutParams imagela = new LinearLayout.LayoutParams(40 * ScreenUtil.getScreenWidthPix(this) / 720, 40 * ScreenUtil.getScreenWidthPix(this) / 720);
                for (int j = 0; j < feedsBean.getVote_avatar().size(); j++) {
                    CircleImageView circleImageView = new CircleImageView(this);
                    // One LayoutParams instance is shared by all avatars, and each gets a 5-pixel
                    // left margin.
                    imagela.setMargins(5, 0, 0, 0);
                    circleImageView.setLayoutParams(imagela);
                    Glide.with(this).load(feedsBean.getVote_avatar().get(j).getAvatar_url()).into(circleImageView);
                    comment_linerat.addView(circleImageView);
                }

            }
               numTV.setText(feedsBean.getVotes_count() + "");
        }else {

            Drawable drawable;
            if (feeds.isVoted()) {
                drawable = getResources().getDrawable(R.drawable.icon_praise_press);
            } else {
                drawable = getResources().getDrawable(R.drawable.icon_praise_normal);
            }

            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }

            numTV.setCompoundDrawables(drawable, null, null, null);
            numTV.setCompoundDrawablePadding(4);
            numTV.setText(feeds.getVotes_count() + "");
            comment_linerat.setTag(feeds.getVote_avatar().size());
            comment_linerat.removeAllViews();
            if (comment_linerat.getTag().equals(feeds.getVote_avatar().size()) && feeds.getVote_avatar().size() > 0) {
                LinearLayout.LayoutParams imagela = new LinearLayout.LayoutParams(40 * ScreenUtil.getScreenWidthPix(this) / 720, 40 * ScreenUtil.getScreenWidthPix(this) / 720);
                for (int j = 0; j < feeds.getVote_avatar().size(); j++) {
                    // When the user's icon is stored, the user's own avatar is drawn only while
                    // the post is voted, which skips a leftover entry after unvoting. Every other
                    // voter is always drawn.
                    String feedsicon[] = feeds.getVote_avatar().get(j).split("\\?");
                    if(Tools.getSharedPreferencesValues(this,"u_icon") != null) {
                        String iconstring[] = Tools.getSharedPreferencesValues(this, "u_icon").split("\\?");
                        if (feeds.isVoted() || !iconstring[0].equals(feedsicon[0])) {
                            CircleImageView circleImageView = new CircleImageView(this);
                            imagela.setMargins(5, 0, 0, 0);
                            circleImageView.setLayoutParams(imagela);
                            Glide.with(this).load(feeds.getVote_avatar().get(j)).into(circleImageView);
                            comment_linerat.addView(circleImageView);
                        }
                    }else {
                            // With no stored icon, every voter's avatar is drawn.
                            CircleImageView circleImageView = new CircleImageView(this);
                            imagela.setMargins(5, 0, 0, 0);
                            circleImageView.setLayoutParams(imagela);
                            Glide.with(this).load(feeds.getVote_avatar().get(j)).into(circleImageView);
                            comment_linerat.addView(circleImageView);
                    }
                }
            }
            numTV.setText(feeds.getVotes_count() + "");
        }
    }

    //获取评论的数据
    void getMessage(String id) {
        RequestInfo.getpersoncircle(this, id, newMessage);
    }

    /**
     * On status 200, parses the reply into CommentDetailBean with fastjson, closes the refresh
     * header and hands the comments to the adapter. The comments field is replaced rather than
     * extended, so each load shows the full list.
     */
    OhStringCallbackListener newMessage = new OhStringCallbackListener() {

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    commentDetailBean = JSON.parseObject(content, CommentDetailBean.class);
                    // Serializing the record's comments and parsing them back converts them, by
                    // matching field names, into the comment class the adapter takes.
                    comments = JSON.parseArray(JSON.toJSONString(commentDetailBean.getResponse().getRecord().getComments()), CircleOfFriendsposts.ResponseBean.FeedsBean.comments.class);
                    contentPtr.refreshComplete();

                    adater.setCommentDetailfeeds(comments);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFinish() {

        }

    };

    /**
     * Fills the pager with one zoomable PhotoView per URL, starts at position and keeps the
     * counter text as page/total. For example, position 2 of 5 images shows "3/5". All pages are
     * built up front, so every image is requested from Glide when the viewer opens.
     */
    private void openLoadImgs(final HackyViewPager viewPager, final Dialog alertDialog, final List<String> imgs, int position, final TextView textView) {
        ArrayList<View> mListViews = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            PhotoView imageView = new PhotoView(this);
            Glide.with(this).load(imgs.get(i)).into(imageView);
            imageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // A confirmed single tap closes the viewer dialog.
                    if (alertDialog != null)
                        alertDialog.cancel();
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });
            mListViews.add(imageView);
        }
        viewPager.setAdapter(new AbViewPagerAdapter(this, mListViews));
        textView.setText((position + 1) + "/" + imgs.size());
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                textView.setText((position + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Opens a full-screen dialog with the swipeable viewer for urls, starting at index po. The
     * copy loop keeps the order, so the search finds the first entry equal to urls.get(po). With
     * duplicates it starts on the first copy, so [a, b, a] with po 2 starts at index 0.
     */
    private void showImg(List<String> urls, int po) {
        View view = LayoutInflater.from(this).inflate(R.layout.watch_img, null);
        TextView imgPosition = (TextView) view.findViewById(R.id.img_position);
        HackyViewPager viewPager = (HackyViewPager) view.findViewById(R.id.vp);

        alertDialog = new Dialog(this, R.style.fulldialog);
        alertDialog.setContentView(view);
        alertDialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);
        alertDialog.show();
        List<String> imgs = new ArrayList<>();
        for (int i = 1; i < urls.size() + 1; i++) {
            imgs.add(urls.get(i - 1));
        }
        int position = po;
        for (int i = 0; i < imgs.size(); i++) {
            if (urls.get(po).equals(imgs.get(i))) {
                position = i;
                break;
            }
        }
        openLoadImgs(viewPager, alertDialog, imgs, position, imgPosition);
        // A touch outside the pager area cancels the dialog, just as a single tap on an image
        // does.
        alertDialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = alertDialog.getWindow()
                .getAttributes();
        // Sizes the dialog window to the full screen width and height reported by
        // Tools.getScreenWH.
        lp.width = Tools.getScreenWH(this)[0];
        lp.height = Tools.getScreenWH(this)[1];
        alertDialog.getWindow().setAttributes(lp);
    }
}
