package com.velvavan.fragment.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.AppSet;
import com.velvavan.activity.FindFriendActivity;
import com.velvavan.activity.Login;
import com.velvavan.activity.MessageSearchActivity;
import com.velvavan.activity.NotificationMessageActivity;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.activity.UsersSetting;
import com.velvavan.activity.textpic.ChooseFriendsActivity;
import com.velvavan.cache.CacheAddrUtils;
import com.velvavan.cache.GroupRecords;
import com.velvavan.cache.RecordsBean;
import com.velvavan.entity.GroupInfroEntity;
import com.velvavan.entity.MembersBean;
import com.velvavan.entity.UserInfoEntity;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.event.MessageListEvent;
import com.velvavan.event.SelectPageEvent;
import com.velvavan.http.RequestInfo;
import com.velvavan.orm.ex.DbException;
import com.velvavan.parent.FragmentParent;
import com.velvavan.popuwind.CreatGroupImPopuWindows;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.DBmangerTools;
import com.velvavan.utils.Tools;
import com.velvavan.utils.storage.StorageUserUtil;
import com.velvavan.utils.zxingutil.zxing.android.CaptureActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.callkit.RongCallKit;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.StorageRongOtherUtil;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.OnCommodityNoticeItemClick;
import io.rong.imkit.widget.adapter.RongGroupRecords;
import io.rong.imkit.widget.adapter.RongRecordsBean;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the conversation list and contacts tabs in one container. It also answers RongIM and
 * RongCallKit lookups for users, groups and members from caches that CacheAddrUtils refreshes.
 */
public class MessageCenterFragment extends FragmentParent implements View.OnClickListener, RongIM.UserInfoProvider, RongIM.GroupInfoProvider, AdapterView.OnItemClickListener, CreatGroupImPopuWindows.OnSelectWhillToListener, RongIM.IGroupMembersProvider, RongCallKit.GroupMembersProvider, CacheAddrUtils.OnFriendUpdataOve, CacheAddrUtils.OnGroupUpdataOve, Consumer<Msg> {


    public static final int REQUEST_CODE_CARN = 101;
    ConversationListFragment conversationListFragment = new ConversationListFragment();

    //缓存
    public static Map<String, RongRecordsBean> userMap = new HashMap<>();
    /**
     * Keyed by group id as a String; rebuilt wholesale in onGroupUpdataOver.
     */
    private Map<String, RongGroupRecords> groupMap = new HashMap<>();
    private ContactsFragement2 contactsFragement = new ContactsFragement2();

    TextView tv_unread_number;
    private View add;
    private TextView tv_school;
    private TextView tv_message;
    TextView studentNumber;
    private View line;
    private View line1;
    private TextView tv_school_line;
    private TextView tv_message_line;
    private RelativeLayout ll_school;
    private RelativeLayout ll_message;
    private FragmentManager fragmentManager;
    private Disposable rxDisposable;

    @Override
    public int setContentView() {
        return R.layout.messagecenter_layout;
    }

    @Override
    public void init() {
        tv_unread_number = (TextView) contentView.findViewById(R.id.tv_unread_number);
        studentNumber = (TextView) contentView.findViewById(R.id.studentNumber);
        add = contentView.findViewById(com.wjabase.R.id.add);
        line = contentView.findViewById(R.id.line);
        line1 = contentView.findViewById(com.wjabase.R.id.line1);
        ll_school = (RelativeLayout) contentView.findViewById(R.id.ll_school);
        ll_message = (RelativeLayout) contentView.findViewById(R.id.ll_message);

        tv_school = (TextView) contentView.findViewById(R.id.tv_school);
        tv_message = (TextView) contentView.findViewById(R.id.tv_message);
        tv_school_line = (TextView) contentView.findViewById(R.id.tv_school_line);
        tv_message_line = (TextView) contentView.findViewById(R.id.tv_message_line);
        ll_school.setOnClickListener(this);
        ll_message.setOnClickListener(this);

        add.setOnClickListener(this);
        openOvwrInfor = (RelativeLayout) contentView.findViewById(R.id.openOvwrInfor);
        clossOvwrInfor = (ImageView) contentView.findViewById(R.id.clossOvwrInfor);
        toOverInfor = (RelativeLayout) contentView.findViewById(R.id.toOverInfor);
        toOverInfor.setOnClickListener(this);
        clossOvwrInfor.setOnClickListener(this);


        // Each type set to "false" is listed conversation by conversation instead of gathered;
        // onItemClick opens a sub-list only for gathered types.
        Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话不聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话不聚合显示
                .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")//设置客服会话不聚合显示
                .build();
        conversationListFragment.setUri(uri);


        conversationListFragment.setOnItemClickListener(this);
        //设置融云用户信息提供者
        RongIM.setUserInfoProvider(this, true);
        //设置群组信息的提供者
        RongIM.setGroupInfoProvider(this, true);
        RongIM.getInstance().setGroupMembersProvider(this);
        RongCallKit.setGroupMemberProvider(this);
        RongIM.getInstance().setMessageAttachedUserInfo(true);


        fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("" + conversationListFragment.getClass()) == null) {
            fragmentManager.beginTransaction().remove(conversationListFragment).commit();
        }
        // The conversation list is tagged with its class name so it can be found by tag. The
        // contacts fragment is added hidden, so the message tab shows first. Tabs switch by
        // show/hide, so neither fragment is recreated.
        fragmentManager.beginTransaction() .replace(R.id.fr_im, conversationListFragment, "" + conversationListFragment.getClass()).add(R.id.fr_im,contactsFragement).hide(contactsFragement).commit();



        if (Login.isLogin(activity)) {
            line.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
        }
        line.setOnClickListener(this);
        //rxbus
        if (rxDisposable != null) {
            rxDisposable.dispose();
        }
        rxDisposable = RxBus.getInstance().tObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                MessageCenterFragment.this.accept(msg);

                // Codes 1107 and 1108 are handled the same way: the group info for the id carried
                // as a String in msg.object is fetched again.
                if (msg.code == StaticSetting.MID_GROUP_NAME) {
                    activity.runOnUiThread(() -> {
                        synGetGroupInfo((String) msg.object);
                    });

                }
                if (msg.code == StaticSetting.MID_GROUP_AVATAR) {
                    activity.runOnUiThread(() -> {
                        synGetGroupInfo((String) msg.object);
                    });

                }
                if (msg.code == StaticSetting.EXTID_USER) {
                    activity.runOnUiThread(() -> {
                        studentNumber.setVisibility(View.GONE);
                        studentNumber.setText("");
                        tv_unread_number.setVisibility(View.GONE);
                        tv_unread_number.setText("");
                        // The adapter does not exist until the list fragment has created its
                        // views.
                        if (conversationListFragment != null && conversationListFragment.getAdapter() != null) {
                            conversationListFragment.loginOutUpMessageHeader();
                            conversationListFragment.getAdapter().clear();
                            conversationListFragment.getAdapter().notifyDataSetChanged();
                        }
                    });

                } else if (msg.code == StaticSetting.LONG_IN) {
                    // These three stored counters are added into the unread badge total in
                    // onEventMainThread(MessageListEvent), so zeroing them drops their share on
                    // the next event.
                    StorageRongOtherUtil.saveFeedBackState(getContext(), 0);
                    StorageRongOtherUtil.saveRongState(getContext(), 0);
                    StorageRongOtherUtil.saveXdKeeperState(getContext(), 0);
                }
            }
        });
        conversationListFragment.setOnCommodityNoticeItemClick(new OnCommodityNoticeItemClick() {
            @Override
            public void onCommodityNoticeClick(View view) {
                Intent intent = new Intent(getActivity(), NotificationMessageActivity.class);
                startActivity(intent);
            }

            @Override
            public void onMessageTitleSearchViewClick(View view) {
                startActivity(new Intent(getActivity(), MessageSearchActivity.class));
            }

            @Override
            public void onXiaoDuKeeperClick(View view) {
                EventBus.getDefault().post("runSetConversationList");
            }

            @Override
            public void onFeedBackClick(View view) {
                EventBus.getDefault().post("runSetConversationList");
            }

            @Override
            public void onPushOpenClick(View view) {
                //跳转设置界面
                startActivity(new Intent(activity, AppSet.class));
            }
        });
        // userMap is static and may already hold data from an earlier instance, so it is pushed
        // to the list before the fresh load finishes.
        setListData();
        // These loads report back through onUpdataOver and onGroupUpdataOver.
        CacheAddrUtils.getFriendsList(getActivity(), this);
        CacheAddrUtils.getGroupList(getActivity(), this);
        // Registers the onEventMainThread handlers; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void isLogin() {
        if (Login.isLogin(activity)) {
            line.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until the list adapter exists; onUpdataOver and onGroupUpdataOver call it again
     * once the caches are rebuilt.
     */
    private void setListData() {
        if (conversationListFragment == null || conversationListFragment.getAdapter() == null) {
            return;
        }
        conversationListFragment.setListInfoData(userMap, groupMap);
        conversationListFragment.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // line is null until init has run, so nothing is touched before the views exist.
        if (line != null) {
            if (Login.isLogin(activity)) {
                line.setVisibility(View.GONE);
                add.setVisibility(contactsFragement.isHidden() ? View.VISIBLE : View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);
            }
        }

        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The push switch is applied only once the preference has been stored; otherwise the
            // list fragment keeps its own default.
            if (Tools.getSharedPreferences(getActivity(), "user_set").contains("push")) {
                conversationListFragment.setSwitchOpen(Tools.getSpBooleanValues(getActivity(), "user_set", "push"));
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    // The user id travels as an int in arg1, so the map key is rebuilt with
                    // String.valueOf.
                    String userid1 = String.valueOf(msg.arg1);
                    UserInfoEntity userInfoEntity = (UserInfoEntity) msg.obj;
                    userMap.remove("" + msg.arg1);
                    String school = "";
                    // Type "1" shows the school name, or "暂无学校" when it is empty. "2" shows "顾问"
                    // and "3" shows "客服". Any other type leaves the school empty.
                    if (userInfoEntity.getUser_type().equals("1")) {
                        if (AbStrUtil.isEmpty(userInfoEntity.getSchool_name())) {
                            school = "暂无学校";
                        } else {
                            school = userInfoEntity.getSchool_name();
                        }
                    } else if (userInfoEntity.getUser_type().equals("2")) {
                        school = "顾问";
                    } else if (userInfoEntity.getUser_type().equals("3")) {
                        school = "客服";
                    }
                    // An entry fetched here is always marked as a friend, with empty grade and
                    // major. Integer.parseInt throws if the id or type is not numeric.
                    userMap.put(userid1, new RongRecordsBean(Integer.parseInt(userInfoEntity.getId()), userInfoEntity.getNick_name(), userInfoEntity.getGender(), Integer.parseInt(userInfoEntity.getUser_type()), true, userInfoEntity.getAvatar(), school, "", ""));
                    if (conversationListFragment.getAdapter() != null) {

                        conversationListFragment.getAdapter().notifyDataSetChanged();
                    }

                    break;
            }
        }
    };

    @Override
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = null;
        // On a cache hit the info is returned at once. On a miss this returns null and starts an
        // async fetch, whose result reaches RongIM through refreshUserInfoCache and the cache
        // through handler message 111.
        if (userMap.get(userId) != null) {
            userInfo = new UserInfo(userMap.get(userId).getId() + "", userMap.get(userId).getNick_name(), Uri.parse(userMap.get(userId).getAvatar()));
        } else {
            synGetUserInfo(userId);
        }
        return userInfo;
    }

    @Override
    public Group getGroupInfo(String s) {
        Group group = null;
        GroupRecords groupRecords = null;
        try {
            // Group info comes from the local database, scoped to the current user's "u_id"
            // preference. A DbException is logged and treated like a miss, which triggers a
            // network fetch.
            groupRecords = DBmangerTools.getDbManger(getActivity()).selector(GroupRecords.class).where("userId", "=", Tools.getSharedPreferencesValues(getActivity(), "u_id")).and("groupId", "=", s).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (groupRecords != null) {
            group = new Group(s, groupRecords.getName(), Uri.parse(groupRecords.getAvatar_url()));
        } else {
            synGetGroupInfo(s);
        }
        return group;
    }


    /**
     * Failure, a status other than 200 and empty records all leave every cache unchanged, so the
     * next lookup of the same id fetches again.
     */
    private void synGetUserInfo(String userid) {
        RequestInfo.getUserInfo(activity, userid, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getInteger("status") == 200) {
                    JSONObject jsonObjson = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = jsonObjson.getJSONArray("records");
                    if (jsonArray.size() != 0) {
                        UserInfoEntity userInfoEntity = JSONObject.parseObject(jsonArray.getJSONObject(0).toJSONString(), UserInfoEntity.class);
                        UserInfo userInfo = new UserInfo(userInfoEntity.getId(), userInfoEntity.getNick_name(), Uri.parse(userInfoEntity.getAvatar()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        // The cache update is handed to mHandler so userMap and the adapter are
                        // changed on the handler's thread, not the HTTP callback thread.
                        Message message = new Message();
                        message.what = 111;
                        // Integer.parseInt throws for ids that are not numeric or exceed int
                        // range, so only such ids can reach handler message 111.
                        message.arg1 = Integer.parseInt(userid);
                        message.obj = userInfoEntity;
                        mHandler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The argument is sent to getGroupDeatil and used as the Group id.
     */
    final void synGetGroupInfo(String userid) {
        RequestInfo.getGroupDeatil(activity, userid, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getInteger("status") == 200) {
                    JSONObject jsonObjson = jsonObject.getJSONObject("response").getJSONObject("record");
                    Group group = new Group(userid, jsonObjson.getString("name"), Uri.parse(jsonObjson.getString("avatar_url")));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                    mHandler.sendEmptyMessage(112);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //openOvwrInfor clossOvwrInfor toOverInfor
    private RelativeLayout openOvwrInfor;
    private ImageView clossOvwrInfor;
    private RelativeLayout toOverInfor;

    /**
     * Resets both tab headers to unselected before onClick highlights the chosen one.
     */
    private void initHeadView() {
        tv_school.setTextColor(getResources().getColor(R.color.tab_unsel));
        tv_message.setTextColor(getResources().getColor(R.color.tab_unsel));
        tv_school_line.setVisibility(View.INVISIBLE);
        tv_message_line.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.wjabase.R.id.add:
                new CreatGroupImPopuWindows(getContext(), contentView.findViewById(R.id.view), this);
                break;

            case R.id.line:
                Login.checkLogin(activity);
                break;

            case R.id.clossOvwrInfor:
                StaticSetting.IS_SHOW_OVER_INFO = false;
                openOvwrInfor.setVisibility(View.GONE);
                break;
            case R.id.toOverInfor:
                openOvwrInfor.setVisibility(View.GONE);

//                完善信息
                if (Login.checkLogin(activity)) {
                    startActivity(new Intent(getContext(), UsersSetting.class));
                }
                break;

            case R.id.ll_message:
                initHeadView();
                tv_message.setTextColor(getResources().getColor(R.color.tab_sel));
                tv_message_line.setVisibility(View.VISIBLE);
                // On the message tab the add button follows the login state.
                if (Login.isLogin(activity)) {
                    add.setVisibility(View.VISIBLE);
                } else {
                    add.setVisibility(View.GONE);
                }
                fragmentManager.beginTransaction().show(conversationListFragment).hide(contactsFragement).commit();

                // hide and show do not change the user visible hint, so it is set by hand to match
                // the shown tab.
                contactsFragement.setUserVisibleHint(false);
                break;
            case R.id.ll_school:
                initHeadView();
                tv_school.setTextColor(getResources().getColor(R.color.tab_sel));
                tv_school_line.setVisibility(View.VISIBLE);
                // The add button is hidden on the contacts tab whether or not the user is logged
                // in.
                add.setVisibility(View.GONE);
                fragmentManager.beginTransaction().show(contactsFragement).hide(conversationListFragment).commit();
                contactsFragement.setUserVisibleHint(true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == REQUEST_CODE_CARN) {
            String info = data.getStringExtra("codedContent");
            // The id after "velvavan" is passed as the "id" extra. Text without "velvavan" is
            // rejected with a toast.
            if (info.contains("velvavan")) {
                startActivity(new Intent(getActivity(), PersonageCircleOfFriendsActivty.class).putExtra("id", info.substring(info.indexOf("velvavan") + 8)));
            } else {
                Toast.makeText(getActivity(), "无效二维码", Toast.LENGTH_SHORT).show();
            }

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation uiConversation = conversationListFragment.getAdapter().getItem(position);
        final Conversation.ConversationType type = uiConversation.getConversationType();
        // With the URI set in init, private, group and customer service conversations are not
        // gathered and fall through to the branches below.
        if (conversationListFragment.getGatherState(type)) {
            RongIM.getInstance().startSubConversationList(getActivity(), type);
        } else if (RongContext.getInstance().getConversationListBehaviorListener() == null
                || !RongContext.getInstance().getConversationListBehaviorListener().onConversationClick(getActivity(), view, uiConversation)) {
            //点开之后会话的未读消息变为0
            uiConversation.setUnReadMessageCount(0);
            conversationListFragment.getAdapter().notifyDataSetChanged();

            if (uiConversation.getConversationType().getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
                Uri uri = Uri.parse("rong://" + parent.getContext().getApplicationInfo().processName).buildUpon()
                        .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                        .appendQueryParameter("targetId", uiConversation.getConversationTargetId() + "").build();
                Intent rongIntent = new Intent(Intent.ACTION_VIEW, uri);
                UserInfoEntity userInfoEntity = null;
                // For private chats, cached users add name, icon and type extras; without a cache
                // entry only the id is passed. Conversation types other than private and group
                // open nothing here.
                if (userMap.get(uiConversation.getConversationTargetId()) != null) {
                    userInfoEntity = new UserInfoEntity();
                    userInfoEntity.setId(userMap.get(uiConversation.getConversationTargetId()).getId() + "");
                    userInfoEntity.setAvatar(userMap.get(uiConversation.getConversationTargetId()).getAvatar() + "");
                    userInfoEntity.setGender(userMap.get(uiConversation.getConversationTargetId()).getGender());
                    userInfoEntity.setNick_name(userMap.get(uiConversation.getConversationTargetId()).getNick_name() + "");
                    userInfoEntity.setSchool_name(userMap.get(uiConversation.getConversationTargetId()).getSchool_name() + "");
                    userInfoEntity.setUser_type(userMap.get(uiConversation.getConversationTargetId()).getUser_type() + "");
                }
                if (userInfoEntity != null) {
                    rongIntent.putExtra("id", userInfoEntity.getId() + "");
                    rongIntent.putExtra("name", userInfoEntity.getNick_name());
                    rongIntent.putExtra("icon", userInfoEntity.getAvatar());
                    rongIntent.putExtra("type", userInfoEntity.getUser_type());
                    parent.getContext().startActivity(rongIntent);
                } else {
                    rongIntent.putExtra("id", uiConversation.getConversationTargetId() + "");
                    activity.startActivity(rongIntent);
                }
            } else if (uiConversation.getConversationType().getValue() == Conversation.ConversationType.GROUP.getValue()) {

                Uri uri = Uri.parse("rong://" + parent.getContext().getApplicationInfo().processName).buildUpon()
                        .appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
                        .appendQueryParameter("targetId", uiConversation.getConversationTargetId() + "").build();

                Intent rongIntent = new Intent(Intent.ACTION_VIEW, uri);

                rongIntent.putExtra("name", uiConversation.getUIConversationTitle() + "");
                rongIntent.putExtra("id", uiConversation.getConversationTargetId() + "");
                activity.startActivity(rongIntent);


            }
        }
    }

    @Override
    public void onCreatGroup() {
        List<IM_UserInfoEntity> remindFriends = new ArrayList<>();

        // An empty list is passed, so the chooser opens with no friends preselected.
        startActivity(new Intent(getContext(), ChooseFriendsActivity.class).putExtra("selectFriends", (Serializable) remindFriends).putExtra("type", 1));

    }

    @Override
    public void onAddFirend() {
        Intent intent = new Intent(activity, FindFriendActivity.class);
        startAnimActivity(intent);

    }

    @Override
    public void onDisZxing() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CARN);
    }

    @Override
    public void getGroupMembers(final String groupid, final RongIM.IGroupMemberCallback iGroupMemberCallback) {
        RequestInfo.getGroupDeatil(activity, groupid, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                iGroupMemberCallback.onGetGroupMembersResult(new ArrayList<UserInfo>());
            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getInteger("status") == 200) {
                    GroupInfroEntity groupInfroEntity = JSON.parseObject(jsonObject.getJSONObject("response").getJSONObject("record").toString(), GroupInfroEntity.class);
                    List<UserInfo> userInfos = new ArrayList<>();
                    for (MembersBean membersBean : groupInfroEntity.getMembers()) {
                        userInfos.add(new UserInfo(membersBean.getId() + "", membersBean.getName() + "", Uri.parse(membersBean.getAvatar_url())));
                    }
                    iGroupMemberCallback.onGetGroupMembersResult(userInfos);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public ArrayList<String> getMemberList(final String s, final RongCallKit.OnGroupMembersResult onGroupMembersResult) {
        RequestInfo.getGroupDeatil(activity, s, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getInteger("status") == 200) {
                    GroupInfroEntity groupInfroEntity = JSON.parseObject(jsonObject.getJSONObject("response").getJSONObject("record").toString(), GroupInfroEntity.class);
                    ArrayList<String> userInfos = new ArrayList<>();
                    for (MembersBean membersBean : groupInfroEntity.getMembers()) {
                        userInfos.add(membersBean.getId() + "");
                    }
                    onGroupMembersResult.onGotMemberList(userInfos);
                }
            }

            @Override
            public void onFinish() {

            }
        });
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (rxDisposable != null) {
            rxDisposable.dispose();
            rxDisposable = null;
        }
    }

    /**
     * Acts only for page 0. The banner shows while the user's info is incomplete, until
     * clossOvwrInfor clears IS_SHOW_OVER_INFO.
     */
    public void onEventMainThread(SelectPageEvent selectPageEvent) {
        if (selectPageEvent.getPageId() == 0) {
            if (!StorageUserUtil.getUInfoState(getContext()) && StaticSetting.IS_SHOW_OVER_INFO) {
                openOvwrInfor.setVisibility(View.VISIBLE);
            } else {
                openOvwrInfor.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Totals two badges. The studentNumber badge counts SYSTEM conversations whose latest message
     * is a ContactNotificationMessage, one per conversation however many are unread. The
     * tv_unread_number badge sums unread counts of non-system conversations whose notification
     * status value is not 0, then adds the three stored counters. For example, two private chats
     * with 3 and 4 unread plus stored counters 1, 0 and 2 give 10. Being logged out forces it to
     * 0.
     */
    public void onEventMainThread(MessageListEvent conversations) {

        int number = 0;
        int number1 = 0;

        if (conversations.getConversations() != null) {
            for (Conversation conversation : conversations.getConversations()) {
                if (conversation.getConversationType().getValue() == Conversation.ConversationType.SYSTEM.getValue() && conversation.getLatestMessage() instanceof ContactNotificationMessage)
                    number1++;
                if (conversation.getNotificationStatus().getValue() != 0 && conversation.getConversationType().getValue() != Conversation.ConversationType.SYSTEM.getValue()) {
                    number += conversation.getUnreadMessageCount();
                }
            }
        }
        studentNumber.setVisibility(number1 == 0 ? View.GONE : View.VISIBLE);
        studentNumber.setText(number1 == 0 ? "" : number1 + "");

        number += StorageRongOtherUtil.getRongState(getContext());
        number += StorageRongOtherUtil.getFeedBackState(getContext());
        number += StorageRongOtherUtil.getXdKeeperState(getContext());

        // no unread badge while logged out
        if (!Login.isLogin(getActivity()))
            number = 0;
        tv_unread_number.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
        tv_unread_number.setText(number == 0 ? "" : number + "");
    }


    @Override
    public void onUpdataOver(List<RecordsBean> recordsBean) {
        // The cache is rebuilt from scratch, so entries added one by one through handler message
        // 111 and ids missing from the new list are dropped.
        userMap.clear();
        for (RecordsBean records : recordsBean) {
            userMap.put(records.getId() + "", new RongRecordsBean(records.getId(), records.getNick_name(), records.getGender(), records.getUser_type(), records.isFriendship(), records.getAvatar(), records.getSchool_name(), records.getGrade(), records.getMajor()));

        }
        setListData();
    }

    @Override
    public void onGroupUpdataOver(List<GroupRecords> recordsBean) {
        groupMap.clear();
        for (GroupRecords records : recordsBean) {
            groupMap.put(records.getId() + "", new RongGroupRecords(records.getId(), records.getName(), records.getAvatar_url(), records.getPhotos(), records.getMember_avatars()));
        }
        setListData();
    }

    @Override
    public void accept(Msg msg) throws Exception {
        // Code 1125 re-applies the push switch, with the same rule as setUserVisibleHint.
        if (msg.code == StaticSetting.PUSH_ON_OFF) {
            //设置开关
            if (Tools.getSharedPreferences(getActivity(), "user_set").contains("push")) {
                conversationListFragment.setSwitchOpen(Tools.getSpBooleanValues(getActivity(), "user_set", "push"));
            }
        }
    }


}
