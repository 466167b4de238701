/*
 * Hosts a RongIM chat for a private or group conversation and builds a header that depends on the
 * other side. getIntentDate fills the target id, type and name and installs the fragment. afertOp
 * then sets up one of four headers (type 1, type 2 adviser with a drawer, type 3, or group) and
 * fetches details from the server. The activity also serves as RongIM's user-info provider and
 * click listener. For meet partners, meetListener, Judge, conversion and SendMessageListener share
 * ifsend, sentHint and ifFirstIn to send an opening location card and to hold back messages.
 */
package com.velvavan.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AndroidKeyboardHeight;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.velvavan.activity.im.IMFridendSetingActivity;
import com.velvavan.activity.im.IMGroupInfoActivity;
import com.velvavan.app.AppApplication;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.AdviserBean;
import com.velvavan.entity.Adviser_Entity;
import com.velvavan.entity.MeetBean;
import com.velvavan.entity.UserInfoEntity;
import com.velvavan.event.ModifyGroupName;
import com.velvavan.fragment.ConversationLeftFragment;
import com.velvavan.fragment.im.MessageCenterFragment;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.OkDialog;
import com.velvavan.parent.ActivityParent;
import com.velvavan.popuwind.ConversationTextMessagePopuWindows;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.FriendUtil;
import com.velvavan.utils.GPSUtil;
import com.velvavan.utils.MyAndroidKeyboardHeight;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.callkit.CallSelectMemberActivity;
import io.rong.callkit.RongCallKit;
import io.rong.calllib.RongCallCommon;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.RongCircleImageView;
import io.rong.imkit.widget.adapter.RongRecordsBean;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.MeetMapMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.utils.StaticServiceUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends ActivityParent implements View.OnClickListener, RongIM.UserInfoProvider,
        ConversationLeftFragment.FragmentOnitemClike, RongIM.ConversationBehaviorListener {

    /**
     * Shared by every instance: the local adviser table, opened with the application context.
     * afertOp reads cached advisers from it, and synGetUserInfo adds each fetched type 2 user to
     * it.
     */
    public static Table_Local table_local = new Table_Local(AppApplication.mAppApplication, "adviser");

    @Bind(R.id.closs_add_friend_iv)
    ImageView closs_add_friend_iv;

    @Bind(R.id.add_friend_tv)
    TextView add_friend_tv;

    @Bind(R.id.add_friend_layout)
    RelativeLayout add_friend_layout;

    //顾问
    @Bind(R.id.tv_org)
    TextView tvOrg;
    @Bind(R.id.tv_service_label)
    TextView tvServiceLabel;
    @Bind(R.id.tv_service)
    TextView tvService;

    @Bind(R.id.btn_to_org)
    ImageView btnToOrg;


    /**
     * Anchor view for the long-press popup shown by onMessageLongClick.
     */
    @Bind(R.id.main_lay)
    RelativeLayout mainLay;

    /**
     * Adviser description panel (organization, service, years). updateUI shows it only when
     * isAdviser is false and an organization is set; every other header mode hides it.
     */
    @Bind(R.id.describe_lay)
    RelativeLayout describeLay;

    /**
     * Drawer content. enterFragment puts RongIM's conversation list here when an adviser came in
     * the intent, and the right header icon replaces it with a ConversationLeftFragment on each
     * opening.
     */
    @Bind(R.id.conversation_list_lay)
    FrameLayout conversationListLay;

    /**
     * Locked closed for type 1, type 3 and group headers; only the adviser branch leaves it
     * usable.
     */
    @Bind(R.id.drawer)
    DrawerLayout drawerLayout;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;

    @Bind(R.id.content_header_right_img)
    ImageView contentHeaderRightImg;

    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.content_header_center_text)
    TextView contentHeaderCenterText;

    /**
     * Second header line with the years of practice, written as HTML by both updateUI overloads
     * and by onclike.
     */
    @Bind(R.id.content_header_center_text2)
    TextView contentHeaderCenterText2;
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.conversation_lay)
    FrameLayout conversationLay;
    @Bind(R.id.content_header_center_lay)
    RelativeLayout contentHeaderCenterLay;
    @Bind(io.rong.imkit.R.id.header)
    LinearLayout headerLay;

    /**
     * Its RelativeLayout rules are switched in afertOp. It aligns to the parent's right by
     * default, and sits left of the right header icon in the adviser branch, where that icon is
     * visible.
     */
    @Bind(R.id.im_audio)
    ImageView im_audio;
    @Bind(R.id.im_video)
    ImageView im_video;
    @Bind(io.rong.callkit.R.id.twoUser1)
    RongCircleImageView twoUser1;
    @Bind(io.rong.callkit.R.id.twoUser2)
    RongCircleImageView twoUser2;
    @Bind(io.rong.callkit.R.id.two)
    RelativeLayout two;

    @Bind(io.rong.callkit.R.id.threeUser1)
    RongCircleImageView threeUser1;
    @Bind(io.rong.callkit.R.id.threeUser2)
    RongCircleImageView threeUser2;
    @Bind(io.rong.callkit.R.id.threeUser3)
    RongCircleImageView threeUser3;
    @Bind(io.rong.callkit.R.id.three)
    RelativeLayout three;

    @Bind(io.rong.callkit.R.id.fourUser1)
    RongCircleImageView fourUser1;
    @Bind(io.rong.callkit.R.id.fourUser2)
    RongCircleImageView fourUser2;
    @Bind(io.rong.callkit.R.id.fourUser3)
    RongCircleImageView fourUser3;
    @Bind(io.rong.callkit.R.id.fourUser4)
    RongCircleImageView fourUser4;
    @Bind(io.rong.callkit.R.id.four)
    RelativeLayout four;

    @Bind(io.rong.callkit.R.id.fiveUser1)
    RongCircleImageView fiveUser1;
    @Bind(io.rong.callkit.R.id.fiveUser2)
    RongCircleImageView fiveUser2;
    @Bind(io.rong.callkit.R.id.fiveUser3)
    RongCircleImageView fiveUser3;
    @Bind(io.rong.callkit.R.id.fiveUser4)
    RongCircleImageView fiveUser4;
    @Bind(io.rong.callkit.R.id.fiveUser5)
    RongCircleImageView fiveUser5;
    @Bind(io.rong.callkit.R.id.five)
    RelativeLayout five;
    /**
     * Shown instead of ivIcon when a group has no list avatar; holds the two- to five-slot tile
     * layouts.
     */
    @Bind(io.rong.callkit.R.id.groupPhoto)
    View groupPhoto_include;

    /**
     * Parsed from the last path segment of the intent data by getIntentDate. onResume compares it
     * with the current intent to detect a change of conversation type.
     */
    private Conversation.ConversationType mConversationType;

    /**
     * The other user's id or the group id. It goes into request params, fragment URIs, call starts
     * and history queries. A URI targetId overrides an "id" extra.
     */
    private String mTargetId;

    /**
     * Static flag, true from afertOp until onDestroy, that other classes can read while a
     * conversation screen exists.
     */
    public static boolean isShow = false;

    /**
     * Records the media type of the last group call request started from the header buttons.
     */
    private boolean isVideo = false;

    /**
     * Header mode from the "type" extra. It defaults to "1", and the third private branch forces
     * it to "3".
     */
    private String user_type = "1";

    /**
     * Adviser passed as a serializable extra. When present, it selects the adviser branch
     * regardless of user_type and makes enterFragment also load the conversation list into the
     * drawer.
     */
    private Adviser_Entity adviser;

    private Dialog alertDialog;

    private String user_icon;

    /**
     * Advisers read from table_local. The adviser branch searches this list for mTargetId before
     * making any request.
     */
    private ArrayList<AdviserBean> adviserBeen = new ArrayList<AdviserBean>();

    /**
     * Member count from the last successful group fetch, passed to IMGroupInfoActivity; it is 0
     * until such a fetch succeeds.
     */
    private int groupUserNum = 0;

    /**
     * Display name from the intent: the URI "title" parameter, overridden by a "name" extra.
     * Handler message 2 restores it into title_content when typing stops.
     */
    private String name = "";

    private String getName = "";

    /**
     * When true, both updateUI overloads hide the description panel and the second title line.
     */
    private boolean isAdviser = false;

    /**
     * Subscription to the DELETEFRIEND RxBus event. It is replaced on each afertOp and
     * unregistered in onDestroy.
     */
    private Disposable disposable;

    @Override
    public int setContentView() {
        // Layout id returned to ActivityParent for use as this screen's content view.
        return R.layout.activity_consult_conversation;
    }

    @Override
    public void afertOp() {
        isShow = true;
        ButterKnife.bind(this);

        Intent intent = getIntent();
        getIntentDate(intent);
        statusBar.setVisibility(View.GONE);
        // The test is strictly greater than 21, so API 21 itself uses AndroidKeyboardHeight and
        // only API 22 and later use MyAndroidKeyboardHeight.
        if (Build.VERSION.SDK_INT > 21) {
            MyAndroidKeyboardHeight.assistActivity(this);
        } else {
            AndroidKeyboardHeight.assistActivity(this);
        }

        contentHeaderLeftImg.setOnClickListener(this);
        // 15 dp of padding on every side enlarges the back icon's touch area without changing the
        // drawable's size.
        contentHeaderLeftImg.setPadding(UIUtil.dip2px(this, 15), UIUtil.dip2px(this, 15), UIUtil.dip2px(this, 15), UIUtil.dip2px(this, 15));
        contentHeaderLeftImg.setImageResource(R.drawable.consult_icon_return);
        // Only a non-empty "type" extra replaces the default "1"; a missing or empty extra keeps
        // it.
        if (getIntent() != null && getIntent().hasExtra("type") && !AbStrUtil.isEmpty(getIntent().getStringExtra("type"))) {
            user_type = getIntent().getStringExtra("type");
        }
        // Starts by aligning im_audio to the parent's right. Each branch then applies these
        // params; the adviser branch first swaps the rule for LEFT_OF the right icon.
        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) im_audio.getLayoutParams();
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Private chats are compared by integer type value and split by user_type into three
        // header modes. Groups are matched by type name further down.
        if (mConversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()) {

            // Type 1 header: the right icon, description panel and drawer are all off, and the
            // title is the intent name. A tap on the header center opens the friend settings page
            // for mTargetId.
            if (getIntent() != null && user_type.equals("1")) {
                contentHeaderRightImg.setVisibility(View.GONE);
                im_audio.setLayoutParams(relativeLayout);
                ivIcon.setVisibility(View.VISIBLE);
                // With an icon URL from the intent, the avatar is shown at once and put into
                // RongIM's user cache, so message rows have a portrait before the server answers.
                if (!AbStrUtil.isEmpty(user_icon)) {
                    Glide.with(this).load(user_icon).into(ivIcon);
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(mTargetId, name,
                            Uri.parse(user_icon)));
                }

                contentHeaderCenterText.setText(name);
                contentHeaderCenterText.setTextColor(Color.parseColor("#3B0303"));

                describeLay.setVisibility(View.GONE);
                conversationListLay.setVisibility(View.INVISIBLE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                title.setVisibility(View.GONE);
                headerLay.setBackgroundResource(R.color._titlebar);
                contentHeaderCenterLay.setOnClickListener(v -> {
                    Intent intent1 = new Intent(activity, IMFridendSetingActivity.class);
                    // xiangyu is set only once meetListener has succeeded, so a tap before that
                    // response leaves the "xiangyu" extra out.
                    if(xiangyu!=null){
                        intent1.putExtra("xiangyu", "xiangyu");
                    }
                    intent1.putExtra("id", mTargetId + "");
                    startActivity(intent1);
                });
                // Fetches the profile without waiting. When the response arrives, it overwrites
                // the title and avatar set above.
                synGetUserInfo(mTargetId, 1, null);

                //相遇用户检查
                OhHttpParams params = new OhHttpParams();
                // Judge is started before the meet request and both answer through callbacks.
                // Judge sets the send flags from recent history, and the meet response decides
                // between hiding the add-friend bar and sending the opening messages.
                params.put("user_id", mTargetId + "");
                Judge();
                RequestInfo.getXiangYuUser(this, params, meetListener);

            } else if ((getIntent() != null && user_type.equals("2")) || adviser != null) {
                add_friend_layout.setVisibility(View.GONE);
                contentHeaderRightImg.setVisibility(View.VISIBLE);

                relativeLayout.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeLayout.addRule(RelativeLayout.LEFT_OF, R.id.content_header_right_img);
                im_audio.setLayoutParams(relativeLayout);
                // Loads the cached advisers; the code below looks for mTargetId among them and
                // falls back to a server fetch when there is no match.
                adviserBeen = table_local.selectADVISER();
                isAdviser = false;
                title.setVisibility(View.GONE);
                headerLay.setBackgroundResource(R.color._titlebar);
                contentHeaderRightImg.setImageResource(R.drawable.consult_icon);

                if (adviser == null) {
                    // An empty cache fetches at once; the loop below then runs zero times.
                    if (adviserBeen.isEmpty()) {
                        synGetUserInfo(mTargetId, 2, null);
                    }
                    // Example: with three cached advisers and none matching, the else side fires
                    // when i reaches 2, which equals size - 1, so synGetUserInfo runs once. A
                    // match at any index fills userMap, updates the header and breaks.
                    for (int i = 0; i < adviserBeen.size(); i++) {
                        if (adviserBeen.get(i).getId().equals(mTargetId)) {
                            UserInfoEntity user = new UserInfoEntity();
                            user.setNick_name(adviserBeen.get(i).getName());
                            user.setAvatar(adviserBeen.get(i).getLogo());
                            user.setUser_type("2");
                            user.setId(mTargetId);
                            MessageCenterFragment.userMap.remove(mTargetId);
                            // parseInt on the id requires mTargetId to be a decimal integer here.
                            // The type string "2" parses to 2, and a missing school name is stored
                            // as "暂无学校" (no school yet).
                            MessageCenterFragment.userMap.put(mTargetId, new RongRecordsBean(Integer.parseInt(user.getId()), user.getNick_name(), user.getGender(),
                                    Integer.parseInt(user.getUser_type() == null || user.getUser_type().equals("") ? "0" : user.getUser_type()), true, user.getAvatar(), AbStrUtil.isEmpty(user.getSchool_name()) ? "暂无学校" : user.getSchool_name(), "", ""));
                            updateUI(adviserBeen.get(i));
                            break;
                        } else {
                            if (i == adviserBeen.size() - 1) {
                                synGetUserInfo(mTargetId, 2, null);
                            }
                        }
                    }
                } else {
                    // An adviser from the intent is used directly, with no lookup. It is cached in
                    // userMap and RongIM, and saved to preferences as JSON under its own id.
                    UserInfoEntity user = new UserInfoEntity();
                    user.setNick_name(name);
                    user.setAvatar(adviser.getAvatar_url());
                    user.setUser_type("2");
                    user.setId(mTargetId);
                    MessageCenterFragment.userMap.remove(mTargetId);
                    MessageCenterFragment.userMap.put(mTargetId, new RongRecordsBean(Integer.parseInt(user.getId()), user.getNick_name(), user.getGender(),
                            Integer.parseInt(user.getUser_type() == null || user.getUser_type().equals("") ? "0" : user.getUser_type()), true, user.getAvatar(), AbStrUtil.isEmpty(user.getSchool_name()) ? "暂无学校" : user.getSchool_name(), "", ""));

                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(mTargetId, name, Uri.parse(adviser.getAvatar_url())));
                    Tools.setSharedPreferencesValues(this, adviser.getId() + "", JSON.toJSONString(adviser));
                    updateUI(adviser);
                }
                contentHeaderRightImg.setOnClickListener(this);
            } else if (getIntent() != null && user_type.equals("3") || adviser == null) {
                add_friend_layout.setVisibility(View.GONE);
                im_audio.setLayoutParams(relativeLayout);
                ivIcon.setVisibility(View.VISIBLE);
                user_type = "3";


                describeLay.setVisibility(View.GONE);
                contentHeaderRightImg.setVisibility(View.GONE);
                conversationListLay.setVisibility(View.INVISIBLE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                title.setVisibility(View.GONE);
                headerLay.setBackgroundResource(R.color._titlebar);
                if (!AbStrUtil.isEmpty(name)) {
                    contentHeaderCenterText.setText(name);
                    contentHeaderCenterText.setTextColor(Color.parseColor("#3B0303"));
                }
                // The title keeps the intent name, if one was given, until this fetch replaces
                // both title and avatar.
                synGetUserInfo(mTargetId, 3, null);

            }
        } else if (mConversationType.getName().equals(Conversation.ConversationType.GROUP.getName())) {
            add_friend_layout.setVisibility(View.GONE);
            im_audio.setLayoutParams(relativeLayout);
            ivIcon.setVisibility(View.VISIBLE);
            describeLay.setVisibility(View.GONE);
            contentHeaderRightImg.setVisibility(View.GONE);
            conversationListLay.setVisibility(View.INVISIBLE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            title.setVisibility(View.GONE);
            headerLay.setBackgroundResource(R.color._titlebar);
            synGetGroupInfo(mTargetId);
            if (!AbStrUtil.isEmpty(name)) {
                contentHeaderCenterText.setTextColor(Color.parseColor("#3B0303"));
                contentHeaderCenterText.setText(name);
            }

            // groupUserNum is read at tap time, so the settings page gets the count from the
            // latest group fetch, or 0 before one has succeeded.
            contentHeaderCenterLay.setOnClickListener(v -> {
                Intent intent1 = new Intent(activity, IMGroupInfoActivity.class);
                intent1.putExtra("groupId", mTargetId + "");
                intent1.putExtra("userNum", groupUserNum + "");
                startActivity(intent1);

            });

        }

        setBacktoFinsh(R.drawable.blue_back);


        //给顾问咨询数量加1
        OhHttpParams param = new OhHttpParams();
        // Reports this visit for mTargetId together with the stored own user id "u_id". No
        // callback is passed, so the result is not used.
        param.put("user_id", Tools.getSharedPreferencesValues(activity,"u_id"));
        param.put("adviser_id", mTargetId);

        RequestInfo.upZxCount(activity, param, null);


        // Drops any earlier subscription first, because afertOp can run again from onResume.
        if (disposable != null) {
            RxBus.getInstance().unRegister(disposable);
        }
        // A DELETEFRIEND event from anywhere in the app closes this screen through finshTo; the
        // string payload is ignored.
        disposable = RxBus.getInstance().tObservable(StaticSetting.DELETEFRIEND, String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        finshTo();
                    }
                });
        // Static setter: RongIM sends portrait and message click events to this activity until
        // another listener is set.
        RongIM.setConversationBehaviorListener(this);

        //融云 SDK 请求权限时的处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M, permission requests made by the RongIM kit come to this listener.
            RongIM.getInstance().setRequestPermissionListener(new RongIM.RequestPermissionsListener() {
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onPermissionRequest(String[] permissions, int requestCode) {
                    // A permission that needs a rationale is requested on its own, and the loop
                    // moves on. The first permission without a rationale stops the loop, after
                    // showing a settings dialog if it is not granted. Example: for [A, B] where A
                    // needs no rationale and is denied, only A's dialog appears and B is never
                    // examined.
                    for (final String permission : permissions) {
                        if (ConversationActivity.this.shouldShowRequestPermissionRationale(permission)) {
                            ConversationActivity.this.requestPermissions(new String[]{permission}, requestCode);
                            continue;
                        } else {
                            final int isPermissionGranted = ConversationActivity.this.checkSelfPermission(permission);
                            if (isPermissionGranted != PackageManager.PERMISSION_GRANTED) {
                                new AlertDialog.Builder(ConversationActivity.this)
                                        .setMessage("你需要在设置里打开以下权限:" + permission)
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ConversationActivity.this.requestPermissions(new String[]{permission}, requestCode);
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .create()
                                        .show();
                            }
                            break;
                        }
                    }
                }
            });
        }


        // Guards against registering twice when afertOp reruns. EventBus delivers events to the
        // two onEventMainThread methods below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        im_audio.setOnClickListener(this);
        im_video.setOnClickListener(this);
        closs_add_friend_iv.setOnClickListener(this);
        add_friend_tv.setOnClickListener(this);
        // Entering a chat with either of the two StaticServiceUser ids removes that conversation
        // from RongIM's list; the chat screen itself stays open.
        if (mTargetId.equals(StaticServiceUser.FEED_BACK) || mTargetId.equals(StaticServiceUser.XIAO_DU_HOUSE_KEEPER)) {
            RongIM.getInstance().removeConversation(mConversationType, mTargetId, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. For the call buttons, private chats start a one-to-one call
        // directly, while groups first open member selection with request code 110, passing the
        // caller's own id as already invited.
        switch (v.getId()) {

            case R.id.add_friend_tv:
                // Opens the add-user flow only when Login.checkLogin returns true.
                if (Login.checkLogin(this)){
                    FriendUtil.intentToAddUser(this, mTargetId + "");
                }
                break;
            case R.id.closs_add_friend_iv:
                add_friend_layout.setVisibility(View.GONE);
                break;

            case R.id.content_header_left_img:
                AbAppUtil.closeSoftInput(activity);
                finish();
                break;

            case R.id.content_header_right_img:

                // Toggles the left drawer. Each opening replaces the drawer content with a fresh
                // ConversationLeftFragment, and commitAllowingStateLoss avoids an exception if
                // state has already been saved.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fra = fragmentManager.beginTransaction();
                    ConversationLeftFragment commfragemnt = new ConversationLeftFragment();
                    fra.replace(R.id.conversation_list_lay, commfragemnt).commitAllowingStateLoss();
                }
                break;

            case R.id.im_video:
                AbAppUtil.closeSoftInput(activity);
                // Groups are matched by type name. The media type travels as its integer value,
                // and isVideo records the choice.
                if (mConversationType.getName().equals(Conversation.ConversationType.GROUP.getName())) {
                    Intent intent = new Intent(this, CallSelectMemberActivity.class);
                    String myId = RongIMClient.getInstance().getCurrentUserId();
                    ArrayList<String> invited = new ArrayList<>();
                    invited.add(myId);
                    intent.putStringArrayListExtra("invitedMembers", invited);
                    intent.putExtra("groupId", mTargetId);
                    intent.putExtra("mediaType", RongCallCommon.CallMediaType.VIDEO.getValue());
                    startActivityForResult(intent, 110);
                    isVideo = true;
                } else {
                    RongCallKit.startSingleCall(this, mTargetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                }
                break;
            case R.id.im_audio:
                AbAppUtil.closeSoftInput(activity);
                if (mConversationType.getName().equals(Conversation.ConversationType.GROUP.getName())) {
                    Intent intent = new Intent(this, CallSelectMemberActivity.class);
                    String myId = RongIMClient.getInstance().getCurrentUserId();
                    ArrayList<String> invited = new ArrayList<>();
                    invited.add(myId);
                    intent.putStringArrayListExtra("invitedMembers", invited);
                    intent.putExtra("groupId", mTargetId);
                    intent.putExtra("mediaType", RongCallCommon.CallMediaType.AUDIO.getValue());
                    startActivityForResult(intent, 110);
                    isVideo = false;
                } else {
                    RongCallKit.startSingleCall(this, mTargetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                }

                break;

            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // getIntent returns the intent stored by onNewIntent. If its URI names a different
        // conversation type, the whole screen is rebuilt with afertOp. valueOf throws
        // IllegalArgumentException for an unknown segment, and this call has no catch.
        if (mConversationType != null && getIntent().getData() != null) {
            Conversation.ConversationType type = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
            if (type.getValue() != mConversationType.getValue()) {
                afertOp();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new intent; onResume decides whether to rebuild the screen.
        setIntent(intent);
    }

    /**
     * 从activity的intent中获取参数
     *
     * @param intent
     */
    private void getIntentDate(Intent intent) {

        // Values are read in a fixed order: the "id" extra, then the URI's targetId overrides it;
        // the URI's "title", then a "name" extra overrides that.
        if (intent.hasExtra("adviser")) {
            adviser = (Adviser_Entity) intent.getSerializableExtra("adviser");
        }

        if (intent.hasExtra("id")) {
            mTargetId = intent.getStringExtra("id");
        }

        // valueOf throws IllegalArgumentException on an unknown segment, which is printed here.
        // mConversationType then keeps its previous value (null on first use), and targetId and
        // title are not read from the URI.
        try {
            if (intent.getData() != null) {

                mConversationType = Conversation.ConversationType.valueOf(intent.getData()
                        .getLastPathSegment().toUpperCase(Locale.getDefault()));
                mTargetId = intent.getData().getQueryParameter("targetId");
                name = intent.getData().getQueryParameter("title");
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        if (intent.hasExtra("name")) {
            name = intent.getStringExtra("name");
        }
        // If neither source gave an id, one more named query parameter of the URI is tried; this
        // line needs the intent to carry data.
        if(AbStrUtil.isEmpty(mTargetId)){
            mTargetId = intent.getData().getQueryParameter("KEFU147340728774347");
        }
        // The "icon" extra goes into RongIM's user cache right away and is kept in user_icon,
        // which the type 1 header uses.
        if (intent.hasExtra("icon")) {
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(mTargetId, name,
                    Uri.parse(intent.getStringExtra("icon"))));
            UserInfoEntity user = new UserInfoEntity();
            user.setId(mTargetId);
            user.setNick_name(name);
            user_icon = intent.getStringExtra("icon");
        }
        // Installs the typing listener and the send filter, then builds the conversation fragment.
        // All of this runs on every afertOp, since afertOp always calls this method.
        setOnInputLislter();

        // A new SendMessageListener is set on the shared RongIM instance on each call, replacing
        // the previous one.
        RongIM.getInstance().setSendMessageListener(new SendMessageListener());//设置消息监听
        enterFragment(mConversationType, mTargetId);

    }


    /**
     * Fills the adviser header from an AdviserBean. The title is the first character of the name
     * plus "老师" (teacher); for a name "Wang" it reads "W老师". The service line and its label hide
     * when assurance is empty.
     */
    private void updateUI(AdviserBean adviser) {
        contentHeaderCenterText.setTextColor(Color.parseColor("#3B0303"));
        if (!AbStrUtil.isEmpty(adviser.getName()) && adviser.getName().length() > 0) {
            contentHeaderCenterText.setText(adviser.getName().substring(0, 1) + "老师");
        }
        if (isAdviser) {
            describeLay.setVisibility(View.GONE);
            contentHeaderCenterText2.setVisibility(View.GONE);
        } else {
            describeLay.setVisibility(View.VISIBLE);
        }

        // This runs after the isAdviser check, so an empty organization hides the panel even if
        // the line above has just shown it.
        if (adviser.getOrg() == null || adviser.getOrg().isEmpty())
            describeLay.setVisibility(View.GONE);
        else
            tvOrg.setText(adviser.getOrg());

        if (adviser.getAssurance() == null || adviser.getAssurance().isEmpty()) {
            tvService.setVisibility(View.GONE);
            tvServiceLabel.setVisibility(View.GONE);
        } else
            tvService.setText(adviser.getAssurance());

        Glide.with(this).load(adviser.getLogo()).into(ivIcon);

        // Builds HTML text with getPeriod() in a second color; for a period of 5 it reads "从业 5 年"
        // (five years in practice).
        contentHeaderCenterText2.setText(Html.fromHtml("<font color='#3B0303'>从业&nbsp;</font>" +
                "<font color='#f9856a'>" + adviser.getPeriod() + "</font><font color='#3B0303'>&nbsp;年</font>"));
    }

    /**
     * @param mConversationType
     * @param mTargetId         targetId
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        // With an adviser, the drawer gets RongIM's conversation list. Its URI marks private,
        // group, discussion and system chats as not aggregated.
        if (adviser != null) {
            ConversationListFragment listFragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" + this.getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                    .build();

            listFragment.setUri(uri);
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.conversation_list_lay, listFragment);
            transaction.commit();
        }


        Uri uri = Uri.parse("rong://" + this.getApplicationInfo().packageName).buildUpon()

                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())

                .appendQueryParameter("targetId", mTargetId).build();


        // If a fragment tagged "conversationFragment" exists, only its URI is replaced, so reruns
        // do not stack fragments; otherwise a new one is added under that tag.
        ConversationFragment conversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentByTag("conversationFragment");

        if (conversationFragment != null) {


            conversationFragment.setUri(uri);

        } else {

            ConversationFragment fragment = new ConversationFragment();

            fragment.setUri(uri);

            getSupportFragmentManager().beginTransaction().replace(R.id.conversation_lay, fragment, "conversationFragment").commit();
        }


    }

    /**
     * Registers a static typing listener. In private chats, the first status in the collection
     * maps to handler message 0 for text or 1 for voice, and an empty collection maps to 2. Other
     * content types post nothing, and targetId is not compared.
     */
    private void setOnInputLislter() {

        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType conversationType, String targetId,
                                              Collection<TypingStatus> collection) {
                //私聊会话时才需要显示输入状态
                if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                    //获取对方正在输入的消息类型
                    int count = collection.size();
                    if (count > 0) {
                        Iterator iterator = collection.iterator();
                        TypingStatus status = (TypingStatus) iterator.next();
                        String objectName = status.getTypingContentType();

                        // The typing content type is matched against the MessageTag values
                        // declared on TextMessage and VoiceMessage.
                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);
                        //匹配对方正在输入的是文本消息还是语音消息
                        if (objectName.equals(textTag.value())) {
                            mHandler.sendEmptyMessage(0);
                        } else if (objectName.equals(voiceTag.value())) {
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                    //当没有输入状态的时候，收到的集合为空
                    else {
                        mHandler.sendEmptyMessage(2);
                    }
                }

            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on the main thread. The typing listener and Judge's worker thread post to it. Messages 0 to
     * 2 set title_content, and 4 sends a notice that the chat allowance is used up.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    title_content.setText("正在输入...");
                    break;

                case 1:
                    title_content.setText("正在说话...");
                    break;
                case 2:
                    title_content.setText(name);
                    break;
                // Posted by Judge 200 ms after a first entry with no reply, which makes the notice
                // appear after the opening card.
                case 4:
                    RongIM.getInstance().
                            sendMessage(Conversation.ConversationType.PRIVATE, mTargetId + "", new InformationNotificationMessage("聊天次数用完了，等待对方回应吧"), "", "", null);
                    break;
            }

        }
    };


    /**
     * Same header logic as the AdviserBean overload, reading true_name, org_name and avatar_url
     * instead. Used when the adviser object came with the intent.
     */
    private void updateUI(Adviser_Entity adviser) {
        contentHeaderCenterText.setTextColor(Color.parseColor("#3B0303"));
        if (!AbStrUtil.isEmpty(adviser.getTrue_name()) && adviser.getTrue_name().length() > 0) {
            contentHeaderCenterText.setText(adviser.getTrue_name().substring(0, 1) + "老师");
        }
        if (isAdviser) {
            describeLay.setVisibility(View.GONE);
            contentHeaderCenterText2.setVisibility(View.GONE);
        } else {
            describeLay.setVisibility(View.VISIBLE);
        }

        if (adviser.getOrg_name() == null || adviser.getOrg_name().isEmpty())
            describeLay.setVisibility(View.GONE);
        else
            tvOrg.setText(adviser.getOrg_name());

        if (adviser.getAssurance() == null || adviser.getAssurance().isEmpty()) {
            tvService.setVisibility(View.GONE);
            tvServiceLabel.setVisibility(View.GONE);
        } else
            tvService.setText(adviser.getAssurance());

        Glide.with(this).load(adviser.getAvatar_url()).into(ivIcon);

        contentHeaderCenterText2.setText(Html.fromHtml("<font color='#3B0303'>从业&nbsp;</font>" +
                "<font color='#f9856a'>" + adviser.getPeriod() + "</font><font color='#3B0303'>&nbsp;年</font>"));

    }

    @Override
    protected void onDestroy() {
        // Clears isShow and releases the views, the RxBus subscription and the EventBus
        // registration before the parent's onDestroy.
        isShow = false;
        ButterKnife.unbind(this);

        if (disposable != null) {
            RxBus.getInstance().unRegister(disposable);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Returns cached info from MessageCenterFragment.userMap. On a miss it returns null and
     * starts a fetch, which refreshes RongIM's cache and also rewrites this screen's header with
     * that user's name and avatar.
     */
    @Override
    public UserInfo getUserInfo(String s) {
        UserInfo userInfo = null;
        // userMap is read four times for one id. The id becomes a string, and the stored avatar
        // string is parsed into a Uri.
        if (MessageCenterFragment.userMap.get(s) != null) {
            userInfo = new UserInfo("" + MessageCenterFragment.userMap.get(s).getId(), MessageCenterFragment.userMap.get(s).getNick_name(), Uri.parse(MessageCenterFragment.userMap.get(s).getAvatar()));
        } else {
            synGetUserInfo(s, 1, null);
        }
        return userInfo;
    }

    /**
     * Requests a user profile. On status 200 with at least one record, it uses the first record to
     * set ivIcon, the title and RongIM's cache, then stores the record according to the server's
     * user_type. Failures and other statuses change nothing, because onFailure and onFinish are
     * empty.
     */
    public void synGetUserInfo(String userid, int type, AdviserBean dviserBean) {
        RequestInfo.getUserInfo(activity, userid, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
            }

            @Override
            public void onSuccess(String s) {

                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(s);
                if (jsonObject.getInteger("status") == 200) {
                    JSONArray array = jsonObject.getJSONObject("response").getJSONArray("records");
                    if (array.size() != 0) {
                        com.alibaba.fastjson.JSONObject userObject = array.getJSONObject(0);
                        // Skips all view work once the activity is destroyed, since the response
                        // can arrive after the screen has closed.
                        if (!activity.isDestroyed()) {
                            Glide.with(activity).load(userObject.getString("avatar")).into(ivIcon);
                            UserInfo userInfo = new UserInfo(userObject.getString("id"), userObject.getString("nick_name"),
                                    Uri.parse(userObject.getString("avatar")));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                            String name = userObject.getString("nick_name");
                            contentHeaderCenterText.setText(name);
                            contentHeaderCenterText.setTextColor(Color.parseColor("#3B0303"));
                            int user_type = userObject.getInteger("user_type");
                            // Type 2 advisers are saved both to preferences and to the local
                            // adviser table, so later openings find them without a request. Types
                            // 1 and 3 go only into MessageCenterFragment.userMap.
                            if (user_type == 2) {
                                isAdviser = false;
                                AdviserBean bean = JSON.parseObject(userObject.toJSONString(), AdviserBean.class);
                                UserInfoEntity user = new UserInfoEntity();
                                user.setNick_name(bean.getName());
                                user.setAvatar("" + userObject.getString("avatar"));
                                user.setUser_type("2");
                                user.setId(mTargetId);
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(mTargetId, name,
                                        Uri.parse("" + userObject.getString("avatar"))));
                                // The adviser JSON is saved to preferences under the adviser's own
                                // id, the same form the branch for an adviser from the intent
                                // writes.
                                Tools.setSharedPreferencesValues(activity, bean.getId() + "", JSON.toJSONString(bean));
                                updateUI(JSON.parseObject(userObject.toJSONString(), AdviserBean.class));
                                table_local.addAdviser(bean);
                            } else if (user_type == 3) {
                                UserInfoEntity user = JSON.parseObject(userObject.toJSONString(), UserInfoEntity.class);
                                user.setUser_type("3");
                                // Removing then putting replaces any earlier entry for userid. The
                                // stored type comes from the value just set, so parseInt receives
                                // "3" here and "1" in the branch below.
                                MessageCenterFragment.userMap.remove(userid);
                                MessageCenterFragment.userMap.put(userid, new RongRecordsBean(Integer.parseInt(user.getId()), user.getNick_name(), user.getGender(),
                                        Integer.parseInt(user.getUser_type() == null || user.getUser_type().equals("") ? "0" : user.getUser_type()), true, user.getAvatar(), AbStrUtil.isEmpty(user.getSchool_name()) ? "暂无学校" : user.getSchool_name(), "", ""));
                            } else if (user_type == 1) {
                                UserInfoEntity user = JSON.parseObject(userObject.toJSONString(), UserInfoEntity.class);
                                user.setUser_type("1");
                                MessageCenterFragment.userMap.remove(userid);
                                MessageCenterFragment.userMap.put(userid, new RongRecordsBean(Integer.parseInt(user.getId()), user.getNick_name(), user.getGender(),
                                        Integer.parseInt(user.getUser_type() == null || user.getUser_type().equals("") ? "0" : user.getUser_type()), true, user.getAvatar(), AbStrUtil.isEmpty(user.getSchool_name()) ? "暂无学校" : user.getSchool_name(), "", ""));
                            }
                            if (!AbStrUtil.isEmpty(name)) {
                                contentHeaderCenterText.setText(name);
                                contentHeaderCenterText.setTextColor(Color.parseColor("#3B0303"));
                            }
                        }

                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * Fetches group details. On status 200 it sets the title to name plus member count (a group
     * "Study" with five members reads "Study(5)"), stores groupUserNum, refreshes RongIM's group
     * cache and picks the avatar. Status 404 offers a dialog that removes the conversation and
     * closes the screen.
     */
    private void synGetGroupInfo(String userid) {
        RequestInfo.getGroupDeatil(activity, userid, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
            }

            @Override
            public void onSuccess(String s) {

                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(s);
                if (jsonObject.getInteger("status") == 200) {

                    com.alibaba.fastjson.JSONObject array = jsonObject.getJSONObject("response").getJSONObject("record");
                    // The null check skips every view update once unbind has cleared the fields.
                    if (contentHeaderCenterText != null) {
                        contentHeaderCenterText.setText(array.getString("name") + ("(" + array.getJSONArray("members").size() + ")"));
                        groupUserNum = array.getJSONArray("members").size();
                        //refresh group info
                        Group group = new Group(userid, array.getString("name"), Uri.parse(array.getString("avatar_url")));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                        List<String> meber_acatars = JSON.parseArray(array.getString("member_avatars"), String.class);
                        String avatar_url = array.getString("message_list_avatar_url");
                        // A list avatar URL takes priority: ivIcon shows it and the tile grid is
                        // hidden. Otherwise the grid shows member avatars.
                        if (!StringUtil.isEmpty(avatar_url)) {
                            ivIcon.setVisibility(View.VISIBLE);
                            groupPhoto_include.setVisibility(View.GONE);
                            Glide.with(ConversationActivity.this).load(avatar_url).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(ivIcon);
                        } else {
                            ivIcon.setVisibility(View.GONE);
                            groupPhoto_include.setVisibility(View.VISIBLE);
                            // Chooses a tile layout by count. With 0 or 1 avatars, no tile
                            // visibility changes. Counts 2 to 4 use that many slots, and 5 or more
                            // fill five slots; with 7 avatars, default shows items 0 to 4.
                            switch (meber_acatars.size()) {
                                case 0:
                                case 1:
                                    break;
                                case 2:
                                    two.setVisibility(View.VISIBLE);
                                    three.setVisibility(View.GONE);
                                    four.setVisibility(View.GONE);
                                    five.setVisibility(View.GONE);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(0)).placeholder
                                            (R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(twoUser1);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(1)).placeholder
                                            (R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(twoUser2);
                                    break;
                                case 3:
                                    three.setVisibility(View.VISIBLE);
                                    two.setVisibility(View.GONE);
                                    four.setVisibility(View.GONE);
                                    five.setVisibility(View.GONE);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(0)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(threeUser1);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(1)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(threeUser2);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(2)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(threeUser3);
                                    break;
                                case 4:
                                    three.setVisibility(View.GONE);
                                    two.setVisibility(View.GONE);
                                    four.setVisibility(View.VISIBLE);
                                    five.setVisibility(View.GONE);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(0)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser1);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(1)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser2);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(2)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser3);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(3)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fourUser4);
                                    break;
                                default:
                                    five.setVisibility(View.VISIBLE);
                                    two.setVisibility(View.GONE);
                                    four.setVisibility(View.GONE);
                                    three.setVisibility(View.GONE);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(0)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser1);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(1)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser2);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(2)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser3);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(3)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser4);
                                    Glide.with(ConversationActivity.this).load(meber_acatars.get(4)).placeholder(R.drawable.group_deft_icon).error(R.drawable.group_deft_icon).into(fiveUser5);
                                    break;
                            }
                        }

                    }
                } else if (jsonObject.getInteger("status") == 404) {
                    OkDialog.showDialog(ConversationActivity.this, "当前群已经解散", "确认", new OkDialog.OnOkDialogClickListener() {
                        @Override
                        public void onClickListener(OkDialog promptDialog) {
                            // Confirming removes the group conversation from RongIM's list before
                            // the screen closes.
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, userid, null);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Loads an adviser record by id, using the application context. It shows the record's logo,
     * caches it in RongIM, and sets the title to the first character of true_name plus "老师".
     */
    public void synGetCONInfo(String userid) {
        RequestInfo.getCONInfo(AppApplication.mAppApplication, userid, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
            }

            @Override
            public void onSuccess(String s) {
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(s);
                if (jsonObject.getInteger("status") == 200) {
                    com.alibaba.fastjson.JSONObject array = jsonObject.getJSONObject("response").getJSONObject("adviser");

                    UserInfo userInfo = new UserInfo(array.getString("id"), array.getString("true_name"),
                            Uri.parse(array.getString("logo")));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    Glide.with(ConversationActivity.this).load(array.getString("logo")).into(ivIcon);
                    String name = array.getString("true_name");
                    contentHeaderCenterText.setText(name.substring(0, 1) + "老师");
                    contentHeaderCenterText.setTextColor(Color.parseColor("#3B0303"));
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Called from the drawer list. Type 0 (customer service) also loads the user through
     * synGetUserInfo. Every row opens a new conversation fragment tagged with the adviser's name rather than
     * "conversationFragment". In both cases the header shows the full name plus "老师" and the
     * drawer closes.
     */
    @Override
    public void onclike(AdviserBean adviser, int type) {

        // Type 0 also fetches the profile. That response updates the header itself and may arrive
        // after the lines below, replacing the title they set.
        if (type == 0) {
            getName = adviser.getName();
            synGetUserInfo(adviser.getId(), type, adviser);//设置用户信息
        }
            ConversationFragment conversationFragment;
            conversationFragment = new ConversationFragment();
            // The URI carries the adviser's name as "title" and the adviser's id as targetId,
            // under the current conversation type.
            Uri uri = Uri.parse("rong://" + this.getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                    .appendQueryParameter("title", adviser.getName())//修改标题
                    .appendQueryParameter("targetId", adviser.getId() + "").build();
            conversationFragment.setUri(uri);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Tagged with the adviser's name, so enterFragment's lookup by "conversationFragment"
            // will not find this fragment later.
            transaction.replace(R.id.conversation_lay, conversationFragment, adviser.getName());
            transaction.commit();
        contentHeaderCenterText.setText(adviser.getName() + "老师");
        contentHeaderCenterText2.setText(Html.fromHtml("<font color='#3B0303'>从业&nbsp;</font>" +
                "<font color='#f9856a'>" + adviser.getPeriod() + "</font><font color='#3B0303'>&nbsp;年</font>"));
        Glide.with(this).load(adviser.getLogo()).into(ivIcon);

        tvOrg.setText(adviser.getOrg());
        tvService.setText(adviser.getAssurance());
        // The label hides only when assurance is null; an empty string keeps it. The value line is
        // made visible in every case afterwards.
        try {
            if(adviser.getAssurance()==null){
                tvServiceLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tvServiceLabel.setVisibility(View.GONE);
        }
        tvService.setVisibility(View.VISIBLE);


        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Opens the profile page for any portrait except the current user's, comparing against the
        // stored "u_id". It returns true in both cases.
        if (!userInfo.getUserId().equals(Tools.getSharedPreferencesValues(activity,"u_id"))) {
            Intent intent = new Intent(activity, PersonageCircleOfFriendsActivty.class);
            intent.putExtra("id", userInfo.getUserId());
            startAnimActivity(intent);
        }
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, io.rong.imlib.model.Message message) {
        // Image messages open a full-screen viewer that gets the message as an extra, and return
        // true. All other messages return false.
        if (message.getContent() instanceof ImageMessage) {
            startActivity(new Intent(this, PopuWindowViewPagerActivity.class).putExtra("message", message));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, final io.rong.imlib.model.Message message) {
        // Every long press shows one popup anchored on mainLay with a type tag. Text offers copy,
        // delete and forward; images offer delete and forward; other messages offer delete only.
        // The method always returns true.
        if (message.getContent() instanceof TextMessage) {
            final TextMessage textMessage = (TextMessage) message.getContent();

            new ConversationTextMessagePopuWindows(this, mainLay, new ConversationTextMessagePopuWindows.ConversationTextMessageListener() {
                @Override
                public void copyListener() {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // ClipboardManager.setText places the message text on the clipboard as plain
                    // text.
                    cm.setText(textMessage.getContent());
                }

                @Override
                public void deleateListener() {
                    // Deletes by local message id with a null callback, so the result is not
                    // reported back here.
                    int[] messageIds = new int[]{message.getMessageId()};
                    RongIM.getInstance().deleteMessages(messageIds, null);
                }

                @Override
                public void tranmsitListener() {
                    // Forwarding passes the message content and a "txt" type to the user chooser;
                    // the image branch below passes "image".
                    startActivity(new Intent(ConversationActivity.this, ChooseUserActivity.class).putExtra("type", "txt").putExtra("MessageContent", message.getContent()));
                }
            }, view, "RC:TxtMsg");
        } else if (message.getContent() instanceof ImageMessage) {
            final ImageMessage imageMessage = (ImageMessage) message.getContent();
            new ConversationTextMessagePopuWindows(this, mainLay, new ConversationTextMessagePopuWindows.ConversationTextMessageListener() {
                @Override
                public void copyListener() {

                }

                @Override
                public void deleateListener() {
                    int[] messageIds = new int[]{message.getMessageId()};
                    RongIM.getInstance().deleteMessages(messageIds, null);

                }

                @Override
                public void tranmsitListener() {
                    startActivity(new Intent(ConversationActivity.this, ChooseUserActivity.class).putExtra("type", "image").putExtra("MessageContent", message.getContent()));
                }
            }, view, "RC:ImgMsg");
        } else {
            new ConversationTextMessagePopuWindows(this, mainLay, new ConversationTextMessagePopuWindows.ConversationTextMessageListener() {
                @Override
                public void copyListener() {

                }

                @Override
                public void deleateListener() {
                    int[] messageIds = new int[]{message.getMessageId()};
                    RongIM.getInstance().deleteMessages(messageIds, null);
                }

                @Override
                public void tranmsitListener() {
                }

            }, view, "RC:other");

        }
        return true;
    }

    public void onEventMainThread(String event) {
        // Only the string "exitGroup" closes the screen; other string events are ignored.
        if (event.equals("exitGroup"))
            finish();
    }

    public void onEventMainThread(ModifyGroupName event) {
        // A group rename refetches the group, so the title, count and avatar update.
        synGetGroupInfo(mTargetId);
    }

    //=======================相遇=========================

    private MeetBean meetBean;

    /**
     * Meeting details from the meet response. conversion reads them, and the type 1 header tap
     * checks whether they are set.
     */
    private MeetBean.response.xiangyu xiangyu;
    /**
     * Handles the meet-user check started in afertOp. On status 200 it stores the response. The
     * add-friend bar is hidden when the two are already friends or the intent lacks a "xiangyu"
     * extra; otherwise the ten newest private messages are loaded.
     */
    OhStringCallbackListener meetListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String s) {
            try {
                // The status is read with org.json, then the whole body is parsed again with
                // fastjson into MeetBean. A JSONException is only printed.
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getInt("status") == 200) {
                    meetBean = JSON.parseObject(s, MeetBean.class);
                    xiangyu = meetBean.getResponse().getXiangyu();
                    if (meetBean.getResponse().getInfo().getAre_friends().equals("1")||!getIntent().hasExtra("xiangyu")) {
                        add_friend_layout.setVisibility(View.GONE);
                    } else {
                        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, mTargetId + "",-1, 10, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                            @Override
                            public void onSuccess(List<io.rong.imlib.model.Message> messages) {

                                // A null list or any existing message skips this, so the opening
                                // card and notices are sent only in an empty chat.
                                if(messages!=null&& messages.size()==0){
                                    sentHint = true;
                                    ifsend = true;
                                    ifFirstIn=true;
                                    conversion();
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });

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
        public void onFailure(int responseCode, String failureName, Throwable e) {
        }
    };

    /**
     * Each time it is set true, the next information notice passes the send filter, which flips it
     * back to false.
     */
    private boolean sentHint = true;

    /**
     * Turns the meeting's coordinates into an address and sends a meet card with the meeting time,
     * address and today's count. GPSUtil converts the GCJ-02 coordinates to BD-09 only for the
     * reverse geocode; the card carries the unconverted latitude and longitude. A notice that only
     * three messages may be sent before a reply follows.
     */
    void conversion() {//经纬度转换为地址
        Double lat = Double.valueOf(xiangyu.getLocation().getLatitude());
        final Double lng = Double.valueOf(xiangyu.getLocation().getLongitude());

        GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Forward geocoding is not requested, so this result is ignored.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

                    return;
                }

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //没有检索到结果
                } else {

                    //获取地理编码结果
                    RongIM.getInstance().
                            sendMessage(Conversation.ConversationType.PRIVATE, mTargetId + "",
                                    new MeetMapMessage(xiangyu.getMeeting_time(),
                                            lng,
                                            result.getAddress(),
                                            Integer.valueOf(xiangyu.getToday_count()),
                                            lat), "", "", null);

                    RongIM.getInstance().
                            sendMessage(Conversation.ConversationType.PRIVATE, mTargetId + "",
                                    new InformationNotificationMessage("对方未回复之前，只可发三条消息"), "", "", null);
                    sentHint = true;//发送过标记
                    ifsend = true;

                }
                // The search is destroyed only here, after success or failure of the reverse
                // lookup.
                mSearch.destroy();
            }

        });
        //地图坐标转换
        double[] dm2 = GPSUtil.gcj02_To_Bd09(lat, lng);
        LatLng ptCenter = new LatLng(dm2[0], dm2[1]);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));

    }

    /**
     * Filters outgoing messages, and a null return stops one. Information notices pass once per
     * sentHint, meet cards always pass, and all other messages pass only while ifsend is true.
     * Judge is started on every send; since it answers through a callback, the ifsend read below
     * may come from an earlier run.
     */
    public class SendMessageListener implements RongIM.OnSendMessageListener {
        // 消息发送前监听

        @Override
        public io.rong.imlib.model.Message onSend(io.rong.imlib.model.Message message) {

            Judge();

            Log.v("this", "ifsend" + ifsend);
            Log.v("this", "sentHint" + sentHint);
            //提示信息只放行一次，对方未回复时拦截普通消息
            if (message.getContent() instanceof InformationNotificationMessage) {
                if (sentHint) {
                    //是的话，准备发送对方未回复之前只可发3条
                    sentHint = false;
                } else {
                    message = null;
                }
            } else if (message.getContent() instanceof MeetMapMessage) {
                //地理位置消息不拦截
            } else {
                if (ifsend) {
                } else {
                    message = null;
                }
            }
            return message;
        }

        @Override
        public boolean onSent(io.rong.imlib.model.Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
            return false;
        }
    }

    /*判断消息是否发送*/
    private boolean ifsend = true;
    /**
     * Set only by meetListener for an empty chat. Judge then posts the used-up notice once and
     * clears the flag.
     */
    private boolean ifFirstIn = false;

    /**
     * Loads the ten newest private messages with the target and recomputes ifsend. hasreturn is
     * true when any message's sender equals its target id. With exactly four messages and no
     * reply, sending is allowed. With more than four, sending is allowed only after a reply. With
     * fewer than four, it is always allowed.
     */
    void Judge() {
        RongIMClient.getInstance().getHistoryMessages(
                Conversation.ConversationType.PRIVATE,
                mTargetId + "",
                -1, 10, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                    @Override
                    public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                        Boolean hasreturn = false;

                        //messages存储最近的10条聊天记录
                        if (messages != null) {
                            for (int i = 0; i < messages.size(); i++) {
                                io.rong.imlib.model.Message message = messages.get(i);
                                // Any reply sets ifsend false here; for counts other than exactly
                                // four, the size checks below set the final value.
                                if (message.getSenderUserId().equals(message.getTargetId())) {
                                    hasreturn = true;
                                    ifsend = false;
                                }
                            }

                        }

                        // A null result is treated as empty, which falls into the fewer-than-four
                        // case and allows sending.
                        if (messages == null) {
                            messages = new ArrayList<>();
                        }
                        if (messages.size() == 4) {//代表首次进入（消息中只有相遇信息）

                            if (!hasreturn) {//代表未回复 给出一条引导消息
                                ifsend = true;
                                if(ifFirstIn){
                                    ifFirstIn=false;
                                    // The 200 ms wait runs on a new thread, and the notice is
                                    // posted through mHandler so it is sent from the main thread.
                                    new  Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try{
                                                Thread.sleep(200);
                                                mHandler.sendEmptyMessage(4);
                                            }catch(InterruptedException e){
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();

                                }
                            }

                        } else if (messages.size() > 4) {//代表不是首次进入则不需要发送引导消息
                            if (hasreturn) {
                                ifsend = true;
                            } else {
                                ifsend = false;
                            }
                            // The add-friend bar appears only after a reply and when a full page of
                            // ten messages was returned.
                            if (messages.size() >= 10 && hasreturn) {

                                add_friend_layout.setVisibility(View.VISIBLE);
                            }

                        } else {//代表未到4条 则不进行引导 但可以继续聊天
                            ifsend = true;
                        }


                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        // 客户端错误
                    }
                });
    }
    //=======================相遇=========================

}
