/*
 * Shows another user's profile page: a header filled from a profile request, a horizontal strip of
 * that user's friends, an optional map of where the two users met, and a two-tab pager with a feed
 * page and an answers page. Each onResume shows a loading dialog through the handler and calls
 * getUserPosts. postsCenterListener parses the reply into persinagerBean, which setHeader,
 * onOffsetChanged, onComment, the message button and the more-popup read afterwards. Both
 * fragments call back into this activity for image viewing, commenting and share actions. A send
 * goes to answerUploadFile while feedsBean is set and to uploadFile otherwise, chosen the same way
 * by the enter key and the send button. Share, report, delete and friend removal each send one
 * request and report the result with a tip or toast.
 */
package com.velvavan.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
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

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.velvavan.activity.im.RemarkActivity;
import com.velvavan.activity.textpic.Bimp;
import com.velvavan.activity.textpic.PublishedActivity;
import com.velvavan.activity.textpic.TestPicActivity;
import com.velvavan.adapter.PersonAnswerFragmentAdapter;
import com.velvavan.adapter.PersonCicleOfFriendAdapter;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.ImagesBean;
import com.velvavan.entity.MeetBean;
import com.velvavan.entity.ObjectEntity;
import com.velvavan.entity.PersonAnserBean;
import com.velvavan.entity.personCircleCenterBean;
import com.velvavan.event.DeleteCircleEvent;
import com.velvavan.fragment.personcircleoffriends.PersonAnswerFragment;
import com.velvavan.fragment.personcircleoffriends.PersonCircleOfFriendsFragmentAdaoter;
import com.velvavan.fragment.personcircleoffriends.PersonCricleOfFriendsFragment;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.KeyboardChangeListener;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.MyAndroidKeyboardHeight;
import com.velvavan.my.MyDialog;
import com.velvavan.my.ShareCircleDialog;
import com.velvavan.my.widget.NoScrollViewPager;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.parent.CamerActivity;
import com.velvavan.popuwind.CircleDetailSharePopuWindows;
import com.velvavan.popuwind.ShowImageDialog;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.GPSUtil;
import com.velvavan.utils.LoadImageUtils;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;
import com.velvavan.viewholder.OnCircleItemClickListener;
import com.rockerhieu.emojicon.EmojiconEditText;

import io.rong.eventbus.EventBus;
import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several listener interfaces so that the two fragments, the share popup, the share
 * dialog and the answer adapter all report back to this one activity. persinagerBean stays null
 * until the first successful profile reply. setHeader, onComment's fallback hint and openPhoto
 * read it without a null check, so they depend on that reply having arrived.
 */
public class PersonageCircleOfFriendsActivty extends AppCompatActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, OnCircleItemClickListener, CircleDetailSharePopuWindows.OnShareCircleDetaileToListener, ShareCircleDialog.OnShareCircleDialogClickListener, PersonAnswerFragmentAdapter.Answeronclick {
    /**
     * Request code passed to startActivityForResult by photo() and matched in onActivityResult.
     */
    public static final int TAKE_PICTURE = 0;
    private NoScrollViewPager viewPager;
    private PersonCircleOfFriendsFragmentAdaoter pagerAdapter;
    /**
     * Static, so one value is shared by every instance of this screen. onOffsetChanged sets it to
     * true only when the header is almost fully collapsed. It is public so code outside this class
     * can read it.
     */
    public static boolean xrecyclescoll = false;
    @Bind(R.id.message_layout)
    LinearLayout message_layout;
    @Bind(R.id.add_friend_layout)
    LinearLayout add_friend_layout;
    @Bind(R.id.add_friend_iv)
    ImageView add_friend_iv;
    @Bind(R.id.message_iv)
    ImageView message_iv;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(io.rong.callkit.R.id.userSex)
    ImageView userSex;
    @Bind(R.id.sendSexBg)
    LinearLayout sendSexBg;
    @Bind(R.id.userAge)
    TextView userAge;
    @Bind(R.id.school_layout)
    LinearLayout school_layout;
    @Bind(R.id.school_tv)
    TextView school_tv;
    @Bind(R.id.instere_layout)
    LinearLayout instere_layout;
    @Bind(R.id.instere_tv)
    TextView instere_tv;
    @Bind(R.id.textBtn)
    ImageView textBtn;
    @Bind(R.id.tokeBtn)
    ImageView tokeBtn;
    @Bind(R.id.photBtn)
    ImageView photBtn;
    @Bind(R.id.ToolbarUserName)
    TextView toolbarUserName;
    @Bind(R.id.openRotateView)
    RelativeLayout openRotateView;
    @Bind(R.id.send_state_imageview)
    ImageView sendStateImageview;
    @Bind(R.id.person_message_layout)
    LinearLayout person_message_layout;
    private Toolbar mToolbar;
    private AppBarLayout appbar;
    @Bind(R.id.fragment_bottom_rela)
    RelativeLayout fragment_bottom_rela;
    @Bind(R.id.circle_inputpl)
    EmojiconEditText comment_inputpl;
    @Bind(R.id.add_TV)
    TextView add_TV;
    @Bind(R.id.circle_TV)
    TextView circle_TV;
    @Bind(R.id.pcf_iv_icon)
    CircleImageView pcf_iv_icon;
    @Bind(R.id.friend_num_tv)
    TextView friend_num_tv;
    @Bind(R.id.friend_state_v)
    TextView friend_state_v;
    @Bind(R.id.age_tv)
    TextView age_tv;
    @Bind(R.id.address_tv)
    TextView address_tv;
    @Bind(R.id.address_layout)
    LinearLayout address_layout;
    @Bind(R.id.signature_TV)
    TextView signature_TV;
    @Bind(R.id.person_back_layout)
    RelativeLayout person_back_layout;
    @Bind(R.id.person_friends_recycle)
    RecyclerView person_friends_recycle;
    @Bind(R.id.recycle_add_iv)
    ImageView recycle_add_iv;
    @Bind(R.id.no_friend_layout)
    LinearLayout no_friend_layout;
    @Bind(R.id.userSexForPhoto)
    ImageView userSexForPhoto;
    @Bind(R.id.circleFragemnt_rela)
    RelativeLayout circleFragemnt_rela;
    @Bind(R.id.circleFragemnt_v)
    View circleFragemnt_v;
    /**
     * Reset to 1 in onResume, in both EventBus handlers and after a successful answer.
     */
    private int page = 1;
    /**
     * Rotation of the publish panel in degrees. 98 is the closed position and 0 the open one. The
     * send_state_imageview click toggles between the two.
     */
    private int panelRotation = 98;
    public Dialog showalertDialog;
    public MyDialog alertDialog;
    @Bind(R.id.send_meesage_tv)
    TextView send_meesage_tv;
    @Bind(R.id.person_age_layout)
    LinearLayout person_age_layout;
    @Bind(R.id.more_layout)
    LinearLayout more_layout;
    @Bind(R.id.shade_image)
    ImageView shade_image;

    private PopupWindow mPopupWindow;
    /**
     * Output file path chosen by photo() for the camera. onActivityResult checks that this file
     * exists before adding it to the picture list.
     */
    private String path = "";
    /**
     * Profile owner's id, read from the "id" extra in onCreate. It is sent as the target of
     * friend, chat, remark, visit and delete requests, and as the profile request key.
     */
    private String id = "";
    /**
     * Index into feeds of the post being commented on. onComment sets it and uploadFile reads it.
     */
    private int position = 0;
    /**
     * Snapshot of the feed fragment's list, taken in onComment so that uploadFile can look up the
     * post id by position.
     */
    private List<CircleOfFriendsposts.ResponseBean.FeedsBean> feeds;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * One single-element TextView array per tab. The list index equals the pager page index, which
     * is how changePageState chooses which label to highlight.
     */
    private List<TextView[]> textViewList = new ArrayList<>();
    /**
     * These field-initialised fragments are replaced in onCreate. Only the instances created there
     * get the input box, id and listeners, and are added to the pager.
     */
    PersonCricleOfFriendsFragment personCricleOfFriendsFragment = PersonCricleOfFriendsFragment.newInstance();
    PersonAnswerFragment personAnswerFragment = PersonAnswerFragment.newInstance();
    @Bind(R.id.student_tv)
    TextView studentTv;
    @Bind(R.id.student_linear)
    RelativeLayout studentLinear;
    @Bind(R.id.student_v)
    View student_v;
    @Bind(R.id.answer_tv)
    ImageView answer_tv;
    @Bind(R.id.answerTV)
    TextView answerTV;
    @Bind(R.id.answwer_linear)
    RelativeLayout answwerLinear;
    @Bind(R.id.answer_v)
    View answer_v;
    /**
     * Time of the last enter-key send. onKey uses it to ignore a second enter within 2000 ms.
     */
    private long lastSendTime;
    /**
     * Time of the last avatar tap. Taps less than 2000 ms apart do not open the image viewer
     * again.
     */
    long lastClick = 0;
    private personCircleCenterBean persinagerBean;
    /**
     * Starts empty and is replaced by the friend list from each successful profile reply.
     */
    private List<personCircleCenterBean.ResponseBean.FriendsBean.FriendsFieldsBean> friends_fields = new ArrayList<>();
    private List<String> more_avatar = new ArrayList<>();
    /**
     * Friend strip adapter. onCreate first gives it the empty lists, and notifyData gives it the
     * data that arrives later.
     */
    PersonCicleOfFriendAdapter adapter = new PersonCicleOfFriendAdapter(this);
    private PersonageCircleOfFriendsActivty personageCircleOfFriendsActivty;
    /**
     * Attached to the comment input. It reacts only to the enter key on key-down, and it returns
     * false so the edit text still handles the event itself.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Debounce example: a first enter at 1000 ms sends, and a second at 2500 ms
                    // differs by 1500, which is not over 2000, so it is ignored. lastSendTime
                    // moves forward even when the send only shows the empty-content tip.
                    if ((System.currentTimeMillis() - lastSendTime) > 2000) {
                        // feedsBean is set by onclck and cleared by onComment. While an answer is
                        // selected, sends go to answerUploadFile instead of the feed comment path.
                        if (feedsBean != null) {
                            answerUploadFile();
                        } else {
                            uploadFile();
                        }

                        lastSendTime = System.currentTimeMillis();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //界面返回键
                    AbAppUtil.closeSoftInput(PersonageCircleOfFriendsActivty.this, comment_inputpl);
                    fragment_bottom_rela.setVisibility(View.INVISIBLE);
                }
            }
            return false;
        }
    };
    /**
     * Handles the reply to a feed comment. On status 200 it shows a success tip, hides the
     * keyboard and the input bar, and shows the publish button again. A non-200 reply shows a
     * failure tip only when the body has a "message" key. Network failures and parse errors show
     * nothing.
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
                    Tools.showTip(PersonageCircleOfFriendsActivty.this, "评论成功", Gravity.TOP, 0, 300);
                    CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments = new CircleOfFriendsposts.ResponseBean.FeedsBean.comments();
                    comments.setContent(comment_inputpl.getText().toString().trim());
                    comments.setNick_name("" + Tools.getSharedPreferencesValues(PersonageCircleOfFriendsActivty.this, "u_name"));
                    AbAppUtil.closeSoftInput(PersonageCircleOfFriendsActivty.this, comment_inputpl);
                    fragment_bottom_rela.setVisibility(View.INVISIBLE);
                    // onComment hid this button when the input bar opened, so it is made visible
                    // again here.
                    sendStateImageview.setVisibility(View.VISIBLE);
                } else {
                    if (jsonObject.has("message")) {
                        Tools.showTip(PersonageCircleOfFriendsActivty.this, "评论失败", Gravity.TOP, 0, 300);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }
    };
    @Bind(R.id.meet_map_mv)
    TextureMapView mMapView;
    @Bind(R.id.today_meet_tv)
    TextView today_meet_tv;
    @Bind(R.id.meet_all_tv)
    TextView meet_all_tv;
    @Bind(R.id.meet_time_tv)
    TextView meet_time_tv;
    @Bind(R.id.meet_address_tv)
    TextView meet_address_tv;
    private BaiduMap baiduMap;
    private MeetBean.response.xiangyu xiangyu;
    @Bind(R.id.circle_map_layout)
    RelativeLayout circle_map_layout;
    @Bind(R.id.circle_map_v)
    View circle_map_v;
    private boolean isFirstLocate = true;
    private PersonAnserBean.ResponseBean.RecordsBean feedsBean;
    /**
     * One handler drives the loading dialog for the whole screen. 2 shows it, 3 applies the
     * blurred header made off the main thread, and anything else dismisses it.
     * postsCenterListener.onFinish sends 1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                showProgessDialog(PersonageCircleOfFriendsActivty.this);
            } else if (msg.what == 3) {
                // bd is null when the background blur failed. person_back_layout can be null if
                // the message arrives after onDestroy, because ButterKnife.unbind clears the bound
                // views.
                if (bd != null && person_back_layout != null) {
                    person_back_layout.setBackground(bd);
                }
            } else {
                cancleProgessDialog();
            }
        }
    };
    BitmapDrawable bd;
    /**
     * Handles the profile reply. org.json checks the status first, then fastjson parses the same
     * body into personCircleCenterBean. If response or user is missing it returns early and the
     * previous persinagerBean stays. Otherwise it replaces the bean and both friend lists, then
     * fills the header.
     */
    OhStringCallbackListener postsCenterListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    personCircleCenterBean bean = JSON.parseObject(content, personCircleCenterBean.class);
                    if (bean.getResponse() == null || bean.getResponse().getUser() == null) {
                        return;
                    }
                    persinagerBean = bean;
                    friends_fields = persinagerBean.getResponse().getFriends().getFriends_fields();
                    more_avatar = persinagerBean.getResponse().getFriends().getMore_avatar();
                    setHeader();
                    // With the "center" extra, findView has already hidden the friend sections, so
                    // the friend strip is not refreshed.
                    if (!getIntent().hasExtra("center")) {
                        notifyData();
                    }

                } else {
                    // A non-200 reply shows the server's message text only when the body has a
                    // "message" key.
                    if (jsonObject.has("message")) {
                        Tools.showTip(PersonageCircleOfFriendsActivty.this, "" + jsonObject.getString("message"));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            // Sends message 1, which falls into the handler's dismiss branch. This closes the
            // dialog that onResume opened with message 2.
            handler.obtainMessage(1).sendToTarget();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens, so the bottom input bar stays
        // visible. STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.personagecircleoffriendsactivty);
        ButterKnife.bind(this);
        // The pager and toolbar are looked up by hand with ids from other modules' R classes,
        // because they are not among the @Bind fields.
        viewPager = (NoScrollViewPager) findViewById(io.rong.callkit.R.id.viewpager);
        mToolbar = (Toolbar) findViewById(com.wjabase.R.id.toolbar);
        mToolbar.setTitle((" "));
        // Hides the keyboard for the comment input before finishing, so it does not stay on screen
        // over the previous activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(comment_inputpl.getWindowToken(), 0);
                finish();
            }
        });
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        appbar.addOnOffsetChangedListener(this);
        // The helper reports a height value as the position argument. When that value is at most a
        // quarter of the screen height the input bar is hidden. On a 1920-pixel-tall screen the
        // threshold is 480.
        MyAndroidKeyboardHeight.assistActivity(this, fragment_bottom_rela, new RecyListViewOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (position <= ScreenUtil.getScreenHeightPix(PersonageCircleOfFriendsActivty.this) / 4) {
                    fragment_bottom_rela.setVisibility(View.GONE);
                }
            }
        });
        // Self reference used as the Context for intents and findViewById calls inside click
        // handlers.
        personageCircleOfFriendsActivty = this;
        LinearLayoutManager commentRecyclemanager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        person_friends_recycle.setLayoutManager(commentRecyclemanager);
        // This runs before id is read from the intent below, so the adapter first receives the
        // empty id. notifyData passes the real id once the profile reply arrives.
        adapter.setFriends_fields(friends_fields, more_avatar, id);
        person_friends_recycle.setAdapter(adapter);
        findView();
        addOnclike();
        id = getIntent().getStringExtra("id");
        // The "xiangyu" extra carries the meeting record. When it is present, the map section is
        // shown and filled; otherwise both map views are removed from the layout.
        if (getIntent().hasExtra("xiangyu")) {
            xiangyu = (MeetBean.response.xiangyu) getIntent().getSerializableExtra("xiangyu");
            circle_map_v.setVisibility(View.VISIBLE);
            circle_map_layout.setVisibility(View.VISIBLE);
            initMapData();
        } else {
            circle_map_v.setVisibility(View.GONE);
            circle_map_layout.setVisibility(View.GONE);

        }
        // The new instances replace the ones from the field initialisers. Only these get the
        // input, id and listeners wired.
        personCricleOfFriendsFragment = PersonCricleOfFriendsFragment.newInstance();
        personAnswerFragment = PersonAnswerFragment.newInstance();
        personCricleOfFriendsFragment.setET(comment_inputpl, id);
        personAnswerFragment.setID("" + id);
        personCricleOfFriendsFragment.setOnCircleItemClickListener(this);
        personAnswerFragment.setOnCircleItemClickListener(this);
        personAnswerFragment.setAnsweronclick(this);
        // The order of fragmentList sets the page indexes: feed is 0 and answers is 1. This
        // matches the order of textViewList built in findView.
        fragmentList.add(personCricleOfFriendsFragment);
        fragmentList.add(personAnswerFragment);
        pagerAdapter = new PersonCircleOfFriendsFragmentAdaoter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 is above the two pages, so neither fragment is destroyed when the other tab
        // is shown.
        viewPager.setOffscreenPageLimit(4);
        changePageState(0);
        // Registers the onEventMainThread handlers below. onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // The keyboard listener's callback is empty, so showing or hiding the keyboard triggers
        // nothing through it.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {

            }
        });
    }

    /**
     * Fills the meeting section from xiangyu. The today and total counts are shown as coloured
     * HTML, the time as plain text, and the address arrives later from an asynchronous reverse
     * geocode. When xiangyu is null nothing is filled.
     */
    void initMapData() {
        if (xiangyu != null) {
            today_meet_tv.setText(Html.fromHtml("<font color='#545454'>今天与TA相遇 </font><font color='#ffdb4c'> " + xiangyu.getToday_count() + "</font><font color='#545454'> 次</font>"));
            meet_all_tv.setText(Html.fromHtml("<font color='#c2c2d4'>累计相遇 </font><font color='#ffdb4c'> " + xiangyu.getTotal_count() + "</font><font color='#c2c2d4'> 次</font>"));
            meet_time_tv.setText("相遇时间：" + xiangyu.getMeeting_time());
            // The result arrives later through the listener. A failed lookup leaves
            // meet_address_tv unchanged.
            GeoCoder mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        //详细地址获取方式，失败
                    }
                }

                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        //经纬度转地址名称，失败
                    } else {
                        meet_address_tv.setText("相遇地点：" + result.getAddress());

                    }
                }
            });

            // Both the reverse geocode and navigateTo below use the point converted from GCJ-02 to
            // BD-09.
            double[] Bd = GPSUtil.gcj02_To_Bd09(Double.valueOf(xiangyu.getLocation().getLatitude()), Double.valueOf(xiangyu.getLocation().getLongitude()));
            // Bd[0] is the latitude and Bd[1] the longitude, matching the LatLng(lat, lon)
            // argument order used here and in navigateTo.
            LatLng ptCenter = new LatLng(Bd[0], Bd[1]);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
            baiduMap = mMapView.getMap();
            baiduMap.setMyLocationEnabled(true);
            navigateTo(Bd[0], Bd[1]);

        }
    }

    /**
     * Centres and zooms the map only on the first call, which isFirstLocate tracks. Every call
     * then sets the my-location data, so the location marker sits on the meeting point.
     */
    private void navigateTo(double lat, double lon) {
        if (isFirstLocate) {
            LatLng ll = new LatLng(lat, lon);
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
            baiduMap.animateMapStatus(update);
            // Two separate updates are issued: the first pans to the point and the second zooms to
            // level 16.
            update = MapStatusUpdateFactory.zoomTo(16f);
            baiduMap.animateMapStatus(update);
            isFirstLocate = false;
        }
        MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
        locationBuilder.latitude(lat);
        locationBuilder.longitude(lon);
        MyLocationData locationData = locationBuilder.build();
        baiduMap.setMyLocationData(locationData);
    }

    /**
     * The toolbar home item hides the keyboard and finishes. Every other item is handled by the
     * superclass, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                AbAppUtil.closeSoftInput(PersonageCircleOfFriendsActivty.this, comment_inputpl);
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Rotates the publish panel to its closed angle, registers the tab labels in page order, and
     * hides every friend-related section when the "center" extra is present.
     */
    private void findView() {
        // Starts the panel at panelRotation, which is 98, so the first tap on the send button rotates
        // it to 0.
        PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, panelRotation);
        final ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(openRotateView, pvhR);
        animation.start();
        TextView[] student = {studentTv};
        TextView[] answer = {answerTV};
        textViewList.add(student);
        textViewList.add(answer);
        // With the "center" extra, the message button row, friend strip, empty-friends view and
        // friends entry are all removed. postsCenterListener then skips notifyData.
        if (getIntent().hasExtra("center")) {
            person_message_layout.setVisibility(View.GONE);
            person_friends_recycle.setVisibility(View.GONE);
            no_friend_layout.setVisibility(View.GONE);
            circleFragemnt_rela.setVisibility(View.GONE);
            circleFragemnt_v.setVisibility(View.GONE);
        }

    }


    /**
     * Wires the click handlers. It must run after ButterKnife.bind and findView, because it uses
     * the bound views. The comment bar starts invisible and opens only through onComment or
     * onclck.
     */
    private void addOnclike() {
        fragment_bottom_rela.setVisibility(View.INVISIBLE);
        comment_inputpl.setOnKeyListener(onKey);
        comment_inputpl.setOnClickListener(this);
        recycle_add_iv.setOnClickListener(this);
        circle_TV.setOnClickListener(this);
        circleFragemnt_rela.setOnClickListener(this);
        sendStateImageview.setOnClickListener(this);
        studentLinear.setOnClickListener(this);
        answwerLinear.setOnClickListener(this);
        message_layout.setOnClickListener(this);
        add_friend_layout.setOnClickListener(this);
        textBtn.setOnClickListener(this);
        tokeBtn.setOnClickListener(this);
        photBtn.setOnClickListener(this);
        answer_tv.setOnClickListener(this);
        more_layout.setOnClickListener(this);
        viewPager.setScanScroll(false);
        // Opens the image viewer on the avatar, with a single entry whose small and original URLs
        // are both the avatar. Nothing opens before the profile arrives or when the avatar is
        // empty, but lastClick is still updated.
        pcf_iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClick >= 2000) {
                    lastClick = System.currentTimeMillis();
                    if (persinagerBean != null && !Tools.isEmpty(persinagerBean.getResponse().getUser().getAvatar())) {
                        List<ImagesBean> Largeimage = new ArrayList<ImagesBean>();
                        ImagesBean imagesBean = new ImagesBean();
                        imagesBean.setSmall(persinagerBean.getResponse().getUser().getAvatar());
                        imagesBean.setOriginal(persinagerBean.getResponse().getUser().getAvatar());
                        imagesBean.setLarge_on(false);
                        imagesBean.setId(1);
                        Largeimage.add(imagesBean);
                        ShowImageDialog.showImg(PersonageCircleOfFriendsActivty.this, Largeimage, 0);
                    }
                }
            }
        });
    }


    /**
     * Highlights a tab by showing its underline view and making its label dark and bold, while the
     * other label turns grey and normal. Example: position 1 shows answer_v, hides student_v,
     * makes answerTV bold and studentTv normal.
     */
    void changePageState(int position) {
        if (position == 0) {
            answer_v.setVisibility(View.GONE);
            student_v.setVisibility(View.VISIBLE);
        } else {
            answer_v.setVisibility(View.VISIBLE);
            student_v.setVisibility(View.GONE);
        }
        for (int i = 0; i < textViewList.size(); i++) {
            TextView[] textViews = textViewList.get(i);
            if (position == i) {
                textViews[0].setTextColor(Color.parseColor("#1b1b1b"));
                textViews[0].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textViews[0].setTextColor(Color.parseColor("#929292"));
                textViews[0].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }


    /**
     * Blurs with RenderScript's intrinsic blur at radius 1 into a new ARGB_8888 bitmap of the same
     * size. The input bitmap is recycled, so callers must not use it afterwards. A new
     * RenderScript context is created and destroyed on every call.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, Context context) {

        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //Set the radius of the blur
        blurScript.setRadius(1f);

        //Perform the Renderscript
        blurScript.setInput(allIn);
        // Runs the blur kernel over every element of the output allocation, reading from the input
        // set just before.
        blurScript.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);

        //recycle the original bitmap
        bitmap.recycle();

        //After finishing everything, we destroy the Renderscript.
        rs.destroy();

        return outBitmap;
    }

    /**
     * Loads the avatar synchronously on a new thread and blurs it into bd. Message 3 then applies
     * it on the main thread. Any exception is caught silently, including one from a bitmap that
     * failed to load, and the header keeps its old background. The text fields are filled on the
     * calling thread meanwhile.
     */
    private void setHeader() {
        new Thread(new Runnable() {
            @Override
            public void run() {


                Bitmap b = ImageLoader.getInstance().loadImageSync(persinagerBean.getResponse().getUser().getAvatar());
                try {

                    bd = new BitmapDrawable(blurBitmap(b, PersonageCircleOfFriendsActivty.this));
                    // bd is written on the worker thread. The handler reads it only after
                    // receiving this message on the main thread.
                    handler.obtainMessage(3).sendToTarget();
                } catch (Exception e) {

                }


            }
        }).start();
        // The friend count is shown in a lighter colour after a darker label.
        friend_num_tv.setText(Html.fromHtml("<font color='#1b1b1b'>Ta的好友  </font><font color='#c2c2c2'>" + persinagerBean.getResponse().getFriends().getFriends_count()));
        LoadImageUtils.loadPhoto(pcf_iv_icon, persinagerBean.getResponse().getUser().getAvatar(), persinagerBean.getResponse().getUser().getGender() + "");
        userName.setText(persinagerBean.getResponse().getUser().getNick_name() + "");
        if (!StringUtil.isEmpty(persinagerBean.getResponse().getUser().getAge() + "")) {
            age_tv.setText(persinagerBean.getResponse().getUser().getAge() + "岁" + " " + persinagerBean.getResponse().getUser().getConstellation());
        } else {
            person_age_layout.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(persinagerBean.getResponse().getUser().getCity())) {
            address_tv.setText(persinagerBean.getResponse().getUser().getCity());
        } else {
            address_layout.setVisibility(View.GONE);
        }

        // A null or empty intro shows a fixed placeholder sentence instead.
        if (persinagerBean.getResponse().getUser().getIntro() != null && !persinagerBean.getResponse().getUser().getIntro().equals("")) {
            signature_TV.setText(persinagerBean.getResponse().getUser().getIntro() + "");
        } else {
            signature_TV.setText("这个人很懒，什么都没留下");
        }
        // Gender 1 selects the girl icons, and any other value selects the boy icons. This applies
        // to both the photo badge and the sex tag below.
        if (persinagerBean.getResponse().getUser().getGender() == 1) {
            userSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_girl);
        } else {
            userSexForPhoto.setImageResource(io.rong.callkit.R.drawable.icon_boy);
        }

        if (persinagerBean.getResponse().getUser().getGender() == 1) {
            userSex.setImageResource(R.drawable.woman);
            sendSexBg.setBackgroundResource(R.drawable.sex_girl_bg);
        } else {
            userSex.setImageResource(R.drawable.man);
            sendSexBg.setBackgroundResource(R.drawable.sex_boy_bg);
        }

        // The school line is built step by step. Example: school "S", major "M" and grade "18"
        // give "S | M |  18级". The major adds " | M | " and the grade adds a space, the grade and
        // 级.
        String schooleString = persinagerBean.getResponse().getUser().getSchool_name();
        if (!AbStrUtil.isEmpty(persinagerBean.getResponse().getUser().getMajor_name())) {
            schooleString = schooleString + " | " + persinagerBean.getResponse().getUser().getMajor_name() + " | ";
        }
        if (!AbStrUtil.isEmpty(persinagerBean.getResponse().getUser().getGrade())) {
            schooleString = schooleString + " " + persinagerBean.getResponse().getUser().getGrade() + "级";
        }
        if (!AbStrUtil.isEmpty(schooleString)) {
            school_tv.setText(schooleString);
        } else {
            school_layout.setVisibility(View.GONE);
        }
        // Joins the hobbies with 、 but adds none after an entry that equals the last one.
        // ["a","b"] gives "a、b", and ["a","b","a"] gives "ab、a". An empty list hides the row.
        String interstString = "";
        if (persinagerBean.getResponse().getUser().getHobbies().size() > 0) {
            for (String s : persinagerBean.getResponse().getUser().getHobbies()) {
                if (s.equals(persinagerBean.getResponse().getUser().getHobbies().get(persinagerBean.getResponse().getUser().getHobbies().size() - 1))) {
                    interstString = interstString + s;
                } else {
                    interstString = interstString + s + "、";
                }
            }
            instere_tv.setText(interstString);
        } else {
            instere_layout.setVisibility(View.GONE);
        }

        // Defaults before the relation branch: add_TV is hidden, and the message button is not
        // clickable and shows the grey icon. Each branch below changes only what differs.
        add_TV.setVisibility(View.INVISIBLE);
        message_layout.setClickable(false);
        message_iv.setImageResource(R.drawable.no_person_message_iv);
        // are_friends 0 means no relation and 2 means a request has been sent. Any other value is
        // treated as friends. For 0 and 2, messaging turns on with a greeting label only when
        // meeting data is present.
        if (persinagerBean.getResponse().getUser().getAre_friends() == 0) {//未加好友
            if (xiangyu != null) {//有相遇数据
                send_meesage_tv.setText("打招呼");
                message_iv.setImageResource(R.drawable.person_message_iv);
                message_layout.setClickable(true);
            }
            add_friend_iv.setImageResource(R.drawable.personaddfriend_iv);
            add_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Login.checkLogin(PersonageCircleOfFriendsActivty.this)) {
                        FriendUtil.intentToAddUser(PersonageCircleOfFriendsActivty.this, id + "");
                    }
                }
            });
        } else if (persinagerBean.getResponse().getUser().getAre_friends() == 2) {//申请
            add_friend_iv.setImageResource(R.drawable.person_hasaddfriends_iv);
            friend_state_v.setText("已申请");
            if (xiangyu != null) {//有相遇数据
                send_meesage_tv.setText("打招呼");
                message_iv.setImageResource(R.drawable.person_message_iv);
                message_layout.setClickable(true);
            }
        } else {
            send_meesage_tv.setText("发消息");
            message_iv.setImageResource(R.drawable.person_message_iv);
            add_friend_iv.setImageResource(R.drawable.person_addfriended_iv);
            friend_state_v.setText("好友");
            // Only the friends branch disables the add button. In the other branches
            // add_friend_layout keeps its click listener from addOnclike.
            add_friend_layout.setClickable(false);
            message_layout.setClickable(true);
        }


    }


    /**
     * Fades the toolbar name in as the header collapses, in steps of 0.1. Example: with range 400
     * and offset -300, -7.5 rounds to -7, giving alpha 0.7. With offset -10, -0.25 rounds to 0,
     * giving alpha 0.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int scrollRangle = appBarLayout.getTotalScrollRange();
        toolbarUserName.setText(persinagerBean != null ? persinagerBean.getResponse().getUser().getNick_name() + "" : "");
        if (verticalOffset == 0) {//完全展开
            toolbarUserName.setAlpha(0);
        } else {
            if (0.5 <= Math.abs(Math.round(verticalOffset * 1.0f / scrollRangle * 10))) {
                float alpha = Math.abs(Math.round(verticalOffset * 1.0f / scrollRangle * 10)) / 10f;
                toolbarUserName.setAlpha(alpha);
            } else {
                toolbarUserName.setAlpha(0);
            }
        }

        // Integer division by 10 yields only 0 or 1 here. With range 400, offset -381 gives
        // -9.525, which rounds to -10 and yields 1. Offset -380 gives -9.5, which rounds to -9 and
        // yields 0.
        float alpha = Math.abs(Math.round(verticalOffset * 1.0f / scrollRangle * 10)) / 10;
        if (alpha >= 1) {
            xrecyclescoll = true;
        } else {
            xrecyclescoll = false;
        }

    }

    /**
     * Runs on every return to the screen. It resumes the map, jumps to the answers tab when the
     * "from" extra is present, shows the loading dialog, requests the profile again, resets page,
     * hides the shade and refreshes the answers adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        if (getIntent().hasExtra("from")) {
            viewPager.setCurrentItem(1);
            changePageState(1);
        }
        // The dialog is shown before the request, so the dismiss message from
        // postsCenterListener's onFinish has a dialog to close.
        handler.obtainMessage(2).sendToTarget();
        getUserPosts();
        page = 1;
        shade_image.setVisibility(View.GONE);
        if (personAnswerFragment != null) {
            personAnswerFragment.notyfiAdapter();
        }
        if (id == getIntent().getStringExtra("id")) {

        }

    }

    /**
     * Replaces the stored intent, so the next onResume reads the new extras such as "from". id
     * itself is read only in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_inputpl:
                personageCircleOfFriendsActivty.findViewById(R.id.circle_inputpl).setFocusable(true);
                personageCircleOfFriendsActivty.findViewById(R.id.circle_inputpl).requestFocus();
                break;
            // The send button uses the same answer-or-feed choice as the enter key, but without
            // the 2000 ms debounce.
            case R.id.circle_TV:
                if (feedsBean != null) {

                    answerUploadFile();
                } else {
                    uploadFile();

                }

                break;
            case R.id.add_friend_layout:
                if (Login.checkLogin(this)) {
                    FriendUtil.intentToAddUser(this, id + "");
                }

                break;
            case R.id.expre_iamge:
                AbAppUtil.showSoftInput(this, comment_inputpl);
                break;
            case R.id.circleFragemnt_rela:
                Intent intentx = new Intent(this, GoodFriendsListActivity.class);
                intentx.putExtra("ID", id);
                startActivity(intentx);
                break;
            // Messaging needs the profile loaded, because the chat intent carries the user's
            // nickname and avatar.
            case R.id.message_layout:
                if (persinagerBean == null) {
                    break;
                }
                Uri uri = Uri.parse("rong://" + this.getApplicationInfo().processName).buildUpon()
                        .appendPath("conversation").appendPath(
                                Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                        .appendQueryParameter("targetId", id + "").build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("id", id + "");
                intent.putExtra("name", persinagerBean.getResponse().getUser().getNick_name());
                intent.putExtra("icon", persinagerBean.getResponse().getUser().getAvatar());
                intent.putExtra("type", "1");
                // Meeting data is forwarded to the chat only when this screen was opened with it.
                if (xiangyu != null) {
                    intent.putExtra("xiangyu", xiangyu);
                }
                startActivity(intent);
                break;
            case R.id.more_layout:
                openPhoto();
                break;
            case R.id.recycle_add_iv:
                if (Login.checkLogin(this)) {
                    FriendUtil.intentToAddUser(this, id + "");
                }
                break;
            case R.id.student_linear:
                changePageState(0);
                viewPager.setCurrentItem(0);
                break;

            // Tab clicks set the highlight first and then switch the page.
            case R.id.answwer_linear:
                changePageState(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.answer_tv:
                Intent intent2 = new Intent(personageCircleOfFriendsActivty, PublishedActivity.class);
                // Opens the publish screen with release type 300.
                intent2.putExtra("releaseType", 300);
                startActivity(intent2);
                break;
            case R.id.textBtn:
                Intent Publishintent = new Intent(personageCircleOfFriendsActivty, PublishedActivity.class).putExtra("sendType", 1);
                startActivity(Publishintent);
                break;
            case R.id.tokeBtn:
                photo();
                break;
            case R.id.photBtn:
                // Caps the gallery selection at 9 pictures before opening the picker.
                Bimp.setSelectMaxPhoto(9);
                Intent intent1 = new Intent(personageCircleOfFriendsActivty, TestPicActivity.class);
                startActivity(intent1);
                break;
            // Toggles the panel between 98 and 0 degrees and the button between 0 and 45 degrees.
            // Example: the first tap turns panelRotation from 98 to 0, so the button turns to 45.
            // After the animations the case falls through to default, which only breaks.
            case R.id.send_state_imageview:
                openRotateView.setVisibility(View.VISIBLE);
                panelRotation = panelRotation == 98 ? 0 : 98;
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, panelRotation);
                final ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(openRotateView, pvhR);
                animation.start();
                int i = panelRotation == 98 ? 0 : 45;
                PropertyValuesHolder pvhR_imageview = PropertyValuesHolder.ofFloat(View.ROTATION, i);
                final ObjectAnimator animation_imageview = ObjectAnimator.ofPropertyValuesHolder(sendStateImageview, pvhR_imageview);
                animation_imageview.start();
            default:
                break;
        }
    }

    /**
     * 拍照
     */
    public void photo() {
        // Works only when external storage is mounted; otherwise it shows a no-SD-card toast. It
        // creates the DCIM folder if needed and names the file after the current milliseconds. The
        // path is passed to CamerActivity as a string under MediaStore.EXTRA_OUTPUT.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent(this, CamerActivity.class);
            File dir = new File(Environment.getExternalStorageDirectory()
                    + "/DCIM/");

            if (!dir.exists()) {
                dir.mkdirs();
            }
            path = new File(dir, String.valueOf(System.currentTimeMillis())
                    + ".jpg").getPath();
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                    path);
            startActivityForResult(getImageByCamera, TAKE_PICTURE);
        } else {
            Toast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After the camera returns, the photo is added to the shared Bimp.drr list only when the list
     * has fewer than 9 entries, data is non-null and the file exists. Then the publish screen
     * opens. Other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                if (Bimp.drr.size() < 9 && data != null && (new File(path).exists())) {
                    Bimp.drr.add(path);
                    Intent intent = new Intent(this, PublishedActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends a feed comment. The trimmed text must be non-empty, otherwise only a tip shows. The
     * item id comes from feeds at the position stored by onComment, and item_type 6 marks a feed
     * comment, where answers use 9.
     */
    private void uploadFile() {
        if (comment_inputpl.getText().toString().trim() != null && !comment_inputpl.getText().toString().trim().equals("")) {
            OhHttpParams params = new OhHttpParams();
            params.put("content", comment_inputpl.getText().toString().trim());
            params.put("user_id", Tools.getSharedPreferencesValues(this, "u_id"));
            params.put("item_id", feeds.get(position).getId() + "");
            params.put("item_type", "6");
            RequestInfo.newcomments(this, params, newSendListener);
        } else {
            Tools.showTip(this, "请输入评论内容 ", Gravity.TOP, 0, 300);
        }

    }

    public LayoutInflater inflater;

    /**
     * Dismisses only the dialog that showProgessDialog created last. alertDialog keeps its
     * reference, so a later call dismisses that same dialog again.
     */
    public void cancleProgessDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            inflater = null;
        }
    }

    /**
     * Creates a new dialog on every call, replacing the previous reference. The view is inflated
     * with the application context's inflater, the loading animation is started on its image, and
     * the window is sized to 120 by 120 dp on a transparent background.
     */
    public void showProgessDialog(Context context) {
        inflater = LayoutInflater.from(context.getApplicationContext());
        alertDialog = new MyDialog(context, 5);
        View v = inflater.inflate(R.layout.dialog_item, null);
        ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        if (operatingAnim != null) {
            gifImageView.startAnimation(operatingAnim);
        }
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The window attributes are changed after show(), once the dialog's window exists, and
        // then set again.
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AbViewUtil.dp2px(context, 120);
        lp.height = AbViewUtil.dp2px(context, 120);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
        alertDialog.getWindow().setAttributes(lp);
    }

    public Animation operatingAnim;

    /**
     * Delivered on the main thread, following EventBus's onEventMainThread naming. A deleted post
     * resets page to 1, including deletes sent by removeComment from this screen.
     */
    public void onEventMainThread(DeleteCircleEvent event) {
        page = 1;
    }

    /**
     * Only the "sendOver" string resets page. Any other posted string is ignored.
     */
    public void onEventMainThread(String event) {
        if (event.equals("sendOver")) {
            page = 1;
        }

    }

    /**
     * Frees the map view, unregisters from EventBus and unbinds the views. After unbind the bound
     * view fields are cleared, which the handler's null check allows for.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Requests the profile of id. The reply goes to postsCenterListener, which fills the header
     * and friend strip and then dismisses the loading dialog.
     */
    public void getUserPosts() {
        RequestInfo.getpostsCenter(this, id, postsCenterListener);//获取Ta的帖子
    }


    @Override
    public void onShowImages(List<ImagesBean> urls, int po) {
        ShowImageDialog.showImg(this, urls, po);
    }

    /**
     * Hides the keyboard, then opens the post's share popup with type 0 when the stored u_id
     * equals the post's owner id. Otherwise, including when no u_id is stored, it uses type 1.
     */
    @Override
    public void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        AbAppUtil.closeSoftInput(this, comment_inputpl);
        if (Tools.getSharedPreferencesValues(this, "u_id") != null && Tools.getSharedPreferencesValues(this, "u_id").equals(feed.getUser_id() + "")) {
            new CircleDetailSharePopuWindows(this, findViewById(R.id.main_content), 0, feed, this);
        } else {
            new CircleDetailSharePopuWindows(this, findViewById(R.id.main_content), 1, feed, this);
        }

    }

    /**
     * This and the next two callbacks are required by OnCircleItemClickListener and do nothing on
     * this screen.
     */
    @Override
    public void onAddClick(int id) {

    }

    @Override
    public void onClickHeadImage(int id) {

    }

    @Override
    public void onVoted(int id, boolean isVode, int position) {

    }

    /**
     * Opens the input bar for a feed post. It saves the fragment's current list and the post
     * position, and clears feedsBean so the next send goes to uploadFile. The hint names the
     * commenter being replied to, or else the profile owner.
     */
    @Override
    public void onComment(int posoitio, int id, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments) {
        sendStateImageview.setVisibility(View.INVISIBLE);
        fragment_bottom_rela.setVisibility(View.VISIBLE);
        comment_inputpl.setFocusable(true);
        comment_inputpl.requestFocus();
        comment_inputpl.setText("");
        AbAppUtil.showSoftInput(this, personageCircleOfFriendsActivty.findViewById(R.id.circle_inputpl));
        feeds = personCricleOfFriendsFragment.getFeeds();
        position = posoitio;
        feedsBean = null;
        comment_inputpl.setText("");
        if (comments != null) {
            comment_inputpl.setHint("回复 " + comments.getNick_name());
        } else {
            comment_inputpl.setHint("评论 " + persinagerBean.getResponse().getUser().getNick_name());

        }
    }

    /**
     * Opens the share dialog with "creator:content" as its text. It uses the post's first image's
     * small URL, or an empty string when the post has no images.
     */
    @Override
    public void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (feed.getImages() != null && feed.getImages().size() > 0) {
            ShareCircleDialog.showDialog(this, feed.getCreator_name() + ":" + feed.getContent(), feed.getImages().get(0).getSmall(), feed, this);
        } else {
            ShareCircleDialog.showDialog(this, feed.getCreator_name() + ":" + feed.getContent(), "", feed, this);
        }
    }

    /**
     * Posts a "sharing" item with the dialog's trimmed text. For kind 4 the original is appended:
     * text "nice", creator "A" and content "hi" give "nice//A:hi". Other kinds send only the typed
     * text. share_id is always the post id.
     */
    @Override
    public void onClickListener(final ShareCircleDialog promptDialog) {
        AbAppUtil.closeSoftInput(this, promptDialog.getEditTv());
        final CircleOfFriendsposts.ResponseBean.FeedsBean feed = promptDialog.getFeed();
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("kind", "sharing");
        if (feed.getKind() == 4) {
            ohHttpParams.put("content", promptDialog.getEditTv().getText().toString().trim() + "//" + feed.getCreator_name() + ":" + feed.getContent());
        } else {
            ohHttpParams.put("content", "" + promptDialog.getEditTv().getText().toString().trim());
        }

        ohHttpParams.put("share_id", feed.getId() + "");
        RequestInfo.postImCircle(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                // Parses the status with fastjson. On a non-200 reply the server's message is
                // shown as the toast.
                ObjectEntity objectEntity = com.alibaba.fastjson.JSON.parseObject(content, ObjectEntity.class);
                if (objectEntity.getStatus() == 200) {
                    Toast.makeText(PersonageCircleOfFriendsActivty.this, "分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PersonageCircleOfFriendsActivty.this, "" + objectEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Deletes a post by sending its id as "ids". With a null feed no id is sent. On status 200 it
     * shows a tip and announces the delete on EventBus and on RxBus under CRICLE_DELETE, so the
     * lists can drop the post.
     */
    private void removeComment(final CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (feed != null) {
            ohHttpParams.put("ids", feed.getId() + "");
        }
        RequestInfo.getdelete(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        Tools.showTip(PersonageCircleOfFriendsActivty.this, "删除成功", Gravity.TOP, 0, 300);
                        EventBus.getDefault().post(new DeleteCircleEvent(feed.getId()));
                        RxBus.getInstance().post(StaticSetting.CRICLE_DELETE, new DeleteCircleEvent(feed.getId()));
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

    /**
     * Reports one share of post id to the server. On status 200 the returned forwards_count is
     * read and not kept; a missing field ends in the JSONException catch.
     */
    public void shareIncrement(int id) {
        RequestInfo.circle_posts(this, id + "", new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        jsonObject.getJSONObject("response").getInt("forwards_count");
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

    /**
     * Reports a post with item_type 1 and empty content. Status 200 with message "success" shows a
     * success tip, and status 200 with any other or no message shows an already-reported tip. A
     * non-200 status or a parse failure shows a failure tip.
     */
    private void report(final CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (feed != null) {
            ohHttpParams.put("item_id", feed.getId() + "");
        }
        ohHttpParams.put("item_type", "1");
        ohHttpParams.put("content", "");
        RequestInfo.user_reports(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        if (jsonObject.has("message") && jsonObject.getString("message").equals("success")) {
                            Tools.showTip(PersonageCircleOfFriendsActivty.this, "举报成功", Gravity.TOP, 0, 300);
                        } else {
                            Tools.showTip(PersonageCircleOfFriendsActivty.this, "已举报", Gravity.TOP, 0, 300);
                        }

                    } else {
                        Tools.showTip(PersonageCircleOfFriendsActivty.this, "举报失败", Gravity.TOP, 0, 300);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tools.showTip(PersonageCircleOfFriendsActivty.this, "举报失败", Gravity.TOP, 0, 300);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClickDismissListener(ShareCircleDialog promptDialog) {
        AbAppUtil.closeSoftInput(this, promptDialog.getEditTv());
    }

    /**
     * Counts the share first, then sends a webpage share with the post content as title and its
     * sharing_url as every link field. platformActionListener shows the outcome.
     */
    @Override
    public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(platformActionListener); // 设置分享事件回调
// 执行图文分享
        wechat.share(sp);
    }

    /**
     * Same as onWechat, but targets the moments platform.
     */
    @Override
    public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(platformActionListener); // 设置分享事件回调
// 执行图文分享
        platform.share(sp);
    }

    /**
     * Same as onWechat, but targets the Weibo platform.
     */
    @Override
    public void onSinaCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(platformActionListener); // 设置分享事件回调
// 执行图文分享
        platform.share(sp);
    }

    /**
     * Same as onWechat, but targets the QQ platform.
     */
    @Override
    public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        shareIncrement(feed.getId());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(platformActionListener); // 设置分享事件回调
// 执行图文分享
        platform.share(sp);
    }

    /**
     * Same steps as the other share methods, with the share counted after the parameters are
     * built. The effect is the same order-free request, and the target is QZone.
     */
    @Override
    public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url());
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        shareIncrement(feed.getId());
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(platformActionListener); // 设置分享事件回调
// 执行图文分享
        platform.share(sp);
    }

    @Override
    public void onReport(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        report(feed);
    }

    @Override
    public void onDelete(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        removeComment(feed);
    }

    /**
     * Counts the share, then opens the same in-app share dialog as onShare. Confirming that dialog
     * posts the item through onClickListener.
     */
    @Override
    public void onQianfandulin(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        shareIncrement(feed.getId());
        if (feed.getImages() != null && feed.getImages().size() > 0) {

            ShareCircleDialog.showDialog(this, feed.getCreator_name() + ":" + feed.getContent(), feed.getImages().get(0).getSmall(), feed, this);
        } else {
            ShareCircleDialog.showDialog(this, feed.getCreator_name() + ":" + feed.getContent(), "", feed, this);
        }
    }

    /**
     * Shared by every third-party share method. It toasts on completion or error and stays silent
     * when the user cancels.
     */
    public PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Toast.makeText(PersonageCircleOfFriendsActivty.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Toast.makeText(PersonageCircleOfFriendsActivty.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Platform platform, int i) {

        }

    };

    /**
     * Opens the input bar for an answer record and stores it in feedsBean. Later sends go to
     * answerUploadFile until onComment clears it. The hint is left as it was.
     */
    @Override
    public void onclck(PersonAnserBean.ResponseBean.RecordsBean feedsBean, int position) {
        sendStateImageview.setVisibility(View.INVISIBLE);
        fragment_bottom_rela.setVisibility(View.VISIBLE);
        comment_inputpl.setFocusable(true);
        comment_inputpl.requestFocus();
        comment_inputpl.setText("");
        AbAppUtil.showSoftInput(this, personageCircleOfFriendsActivty.findViewById(R.id.circle_inputpl));
        this.feedsBean = feedsBean;
    }

    /**
     * Handles the answer reply. On status 200 it resets page, shows a tip and calls closeBq, which
     * clears the text and hides the keyboard but leaves the bar visible. feedsBean stays set, so
     * further sends still target the same record.
     */
    OhStringCallbackListener answernewSendListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    page = 1;
                    Tools.showTip(PersonageCircleOfFriendsActivty.this, "回答成功", Gravity.TOP, 0, 300);
                    closeBq();

                } else {
                    if (jsonObject.has("message")) {
                        Tools.showTip(PersonageCircleOfFriendsActivty.this, "回答失败", Gravity.TOP, 0, 300);
                    }
                }
                if (page == 1) {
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
     * Sends an answer with item_type 9. The item_id is the stored record's id and is left out when
     * feedsBean is null. Empty text only shows the tip.
     */
    private void answerUploadFile() {
        if (comment_inputpl.getText().toString().trim() != null && !comment_inputpl.getText().toString().trim().equals("")) {
            OhHttpParams params = new OhHttpParams();
            params.put("content", comment_inputpl.getText().toString().trim());
            params.put("user_id", Tools.getSharedPreferencesValues(this, "u_id"));
            if (feedsBean != null) {
                params.put("item_id", feedsBean.getId() + "");
            }
            params.put("item_type", "9");
            RequestInfo.newcomments(this, params, answernewSendListener);
        } else {
            Tools.showTip(this, "请输入评论内容 ", Gravity.TOP, 0, 300);
        }
    }

    /**
     * Resets the input to empty with the answer hint and hides the keyboard. The bar's visibility
     * is not changed.
     */
    private void closeBq() {
        comment_inputpl.setText("");
        comment_inputpl.setHint("请写下你的回答");
        AbAppUtil.closeSoftInput(this, comment_inputpl);
    }

    private KeyboardChangeListener mKeyboardChangeListener;

    /**
     * A non-empty friend list goes to the adapter together with the now-known id. A null or empty
     * list shows the no-friends view instead, and nothing here hides that view again.
     */
    private void notifyData() {
        if (friends_fields != null && friends_fields.size() > 0) {
            adapter.setFriends_fields(friends_fields, more_avatar, id);
        } else {
            no_friend_layout.setVisibility(View.VISIBLE);
        }

    }

    private View phontoView;

    /**
     * Builds the popup view and its listeners only once and reuses them afterwards. The remark and
     * delete rows are shown only when are_friends is 1, and that choice is made on the first open
     * only. The popup is then shown at the bottom without dimming the window.
     */
    private void openPhoto() {
        if (phontoView == null) {
            phontoView = LayoutInflater.from(this).inflate(R.layout.personpop_layout, null);
            TextView camButton = (TextView) phontoView.findViewById(R.id.choose_cam);
            TextView cancelButton = (TextView) phontoView.findViewById(R.id.choose_cancel);
            TextView choose_remark_tv = (TextView) phontoView.findViewById(R.id.choose_remark_tv);
            TextView delete_friend_tv = (TextView) phontoView.findViewById(R.id.delete_friend_tv);
            View delete_friend_v = phontoView.findViewById(R.id.delete_friend_v);
            View choose_remark_v = phontoView.findViewById(R.id.choose_remark_v);
            if (persinagerBean.getResponse().getUser().getAre_friends() != 1) {
                delete_friend_tv.setVisibility(View.GONE);
                choose_remark_tv.setVisibility(View.GONE);
                delete_friend_v.setVisibility(View.GONE);
                choose_remark_v.setVisibility(View.GONE);
            } else {
                delete_friend_tv.setVisibility(View.VISIBLE);
                choose_remark_tv.setVisibility(View.VISIBLE);
                delete_friend_v.setVisibility(View.VISIBLE);
                choose_remark_v.setVisibility(View.VISIBLE);
            }
            choose_remark_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    Intent intent = new Intent(PersonageCircleOfFriendsActivty.this, RemarkActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            });
            delete_friend_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the server to remove the friend. On status 200 it removes and clears
                    // the private chat, posts the id on RxBus under DELETEFRIEND, and switches the
                    // buttons back to the not-friends state.
                    mPopupWindow.dismiss();
                    OhHttpParams ohHttpParams = new OhHttpParams();
                    ohHttpParams.put("friend_id", id);
                    RequestInfo.deleteFriends(PersonageCircleOfFriendsActivty.this, ohHttpParams, new OhStringCallbackListener() {
                        @Override
                        public void onFailure(int statusCode, String content, Throwable error) {

                        }

                        @Override
                        public void onSuccess(String content) {
                            if (com.alibaba.fastjson.JSON.parseObject(content).getInteger("status") == 200) {
                                Tools.showTip(PersonageCircleOfFriendsActivty.this, "删除成功");
                                RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, id, null);
                                RxBus.getInstance().post(StaticSetting.DELETEFRIEND, id);
                                message_layout.setClickable(false);
                                add_friend_layout.setClickable(true);
                                message_iv.setImageResource(R.drawable.no_person_message_iv);
                                add_friend_iv.setImageResource(R.drawable.personaddfriend_iv);
                                RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            });


            camButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    // Opens VisitActivity for this profile's id.
                    Intent intent3 = new Intent(personageCircleOfFriendsActivty, VisitActivity.class);
                    intent3.putExtra("id", id);
                    startActivity(intent3);
                }
            });
            // 取消按钮
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            // Sized to the full display width and the display height minus 50 pixels.
            mPopupWindow = new PopupWindow(phontoView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight() - 50);
        }
        // A background drawable lets the focusable popup close on an outside touch or on back.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // An alpha of 1 keeps the window fully opaque, so opening the popup does not dim the
        // screen.
        backgroundAlpha(1f);
        mPopupWindow.setFocusable(true);
        // With Gravity.BOTTOM the popup is placed against the bottom edge, and xPos shifts it by
        // half the display width.
        int xPos = (getWindowManager().getDefaultDisplay().getWidth()) / 2;
        mPopupWindow.showAtLocation((View) findViewById(R.id.appbar), Gravity.BOTTOM, xPos, 0);
    }

    /**
     * Sets the whole activity window's alpha, where 0 is fully transparent and 1 fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Pauses the map view, pairing with the map calls in onResume and onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }
}
