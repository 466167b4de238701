/*
 * Shows and edits the settings of the one chat group whose id is read from the "groupId" intent
 * extra. afertOp wires the views and reads the pin and notification state from RongIM. Each
 * onResume fetches the group detail from the server, stores owner_id and groupInfroEntity, and
 * then setData renders the avatar, the member grid, the name and the announcement. setData also
 * turns on owner-only actions when the stored "u_id" preference equals owner_id. onClick
 * dispatches the user's actions, and onActivityResult carries the avatar change on through camera
 * or gallery, UCrop and upload.
 */
package com.velvavan.activity.im;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.adapter.GroupInfroUserAdapter;
import com.velvavan.entity.GroupInfroEntity;
import com.velvavan.entity.MembersBean;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.ImGroupExtidMessageDialog;
import com.velvavan.my.MyGridView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.parent.CamerActivity;
import com.velvavan.popuwind.UpPhotoPopuWindows;
import com.velvavan.utils.LogUtils;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;
import com.yalantis.ucrop.UCrop;

import io.rong.callkit.R;
import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.RongCircleImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 群组聊天信息
 */

public class IMGroupInfoActivity extends ActivityParent implements View.OnClickListener, GroupInfroUserAdapter.OnItemClickListener {


    /**
     * Member grid; its adapter is rebuilt by setData on every successful detail response.
     */
    private MyGridView myGridView;
    /**
     * Parsed from response.record. It stays null until the first status-200 response, and setData
     * does nothing while it is null. The name, announcement and ownership branches of onClick, and
     * onAdd and onDelete, read it directly.
     */
    private GroupInfroEntity groupInfroEntity;
    private GroupInfroUserAdapter groupInfroUserAdapter;
    private View setGroupName, setAnnouncement, searchGroupMessage, removMessage;
    private Button exitGroup;
    private Switch setMessageToUp, setMessageNoRemib;
    private TextView userNameFor, groupName, announcement, mangeName;
    private View groupNameRight, setGroupMangeTo;
    private CircleImageView groupImage;
    private View setGroupImage;
    /**
     * Set from the response's owner_id and compared as a string with the "u_id" preference to
     * decide whether the current user owns the group. It is 0 before the first response.
     */
    private int owner_id;
    /**
     * Set in onDestroy. The detail callback checks it, so a response that arrives after the screen
     * is destroyed does not touch views.
     */
    private boolean destroyed;
    /**
     * Request code for CamerActivity, matched in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * Path of the file the camera is told to write. It is set when the user picks the camera and
     * read back in onActivityResult to start cropping.
     */
    private String path = "";
    private TextView report;

    /**
     * Layout resource id that ActivityParent uses for this screen.
     */
    @Override
    public int setContentView() {
        return com.velvavan.velvavan.R.layout.activity_im_group_info;
    }

    @Override
    public void afertOp() {
        ButterKnife.bind(this);
        setThemeColor(com.velvavan.velvavan.R.color._titlebar);
        setBacktoFinsh(com.velvavan.velvavan.R.drawable.icon_return);
        title.setBackgroundColor(getResources().getColor(com.velvavan.velvavan.R.color._titlebar));
        // Until the server answers, the title shows the "userNum" extra. setData later replaces it
        // with the real member count.
        title_content.setText("聊天信息(" + getIntent().getExtras().getString("userNum") + ")");
        myGridView = (MyGridView) findViewById(com.velvavan.velvavan.R.id.gridView);
        setGroupName = findViewById(com.velvavan.velvavan.R.id.setGroupName);
        setAnnouncement = findViewById(com.velvavan.velvavan.R.id.setAnnouncement);
        searchGroupMessage = findViewById(com.velvavan.velvavan.R.id.searchGroupMessage);
        removMessage = findViewById(com.velvavan.velvavan.R.id.removMessage);
        exitGroup = (Button) findViewById(com.velvavan.velvavan.R.id.exitGroup);
        setMessageToUp = (Switch) findViewById(com.velvavan.velvavan.R.id.setMessageToUp);
        setMessageNoRemib = (Switch) findViewById(com.velvavan.velvavan.R.id.setMessageNoRemib);
        report = (TextView) findViewById(com.velvavan.velvavan.R.id.report);
        report.setOnClickListener(this);
        removMessage.setOnClickListener(this);
        exitGroup.setOnClickListener(this);
        searchGroupMessage.setOnClickListener(this);
        groupName = (TextView) findViewById(com.velvavan.velvavan.R.id.groupName);
        announcement = (TextView) findViewById(com.velvavan.velvavan.R.id.announcement);
        userNameFor = (TextView) findViewById(com.velvavan.velvavan.R.id.userNameFor);
        groupNameRight = findViewById(com.velvavan.velvavan.R.id.right1);
        // The arrow beside the group name starts hidden, and setData shows it only for the owner.
        groupNameRight.setVisibility(View.INVISIBLE);
        groupImage = (CircleImageView) findViewById(com.velvavan.velvavan.R.id.groupImage);
        setGroupImage = findViewById(com.velvavan.velvavan.R.id.setGroupImage);
        mangeName = (TextView) findViewById(com.velvavan.velvavan.R.id.mangeName);
        setGroupMangeTo = findViewById(com.velvavan.velvavan.R.id.setGroupMangeTo);
        // Asynchronous lookup of the local conversation. A null result means none is stored, so
        // the pin switch is unchecked. Errors are ignored, which leaves the switch at its layout
        // default.
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP,
                getIntent().getExtras().getString("groupId"),
                new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        if (conversation == null) {
                            setMessageToUp.setChecked(false);
                        } else {
                            setMessageToUp.setChecked(conversation.isTop());
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
        // This listener is attached before the query above has answered. If that answer later
        // changes the switch, the listener sends the same value back to setConversationToTop.
        setMessageToUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, getIntent().getExtras().getString("groupId"), isChecked);
            }
        });
        // A notification status whose value is 0 is shown as a checked "no reminder" switch. Any
        // other value leaves the switch unchecked.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, getIntent().getExtras().getString("groupId"), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                setMessageNoRemib.setChecked(conversationNotificationStatus.getValue() == 0 ? true : false);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        setMessageNoRemib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps checked to status 0 and unchecked to status 1, the same mapping used when
                // reading. isNotifi receives the outcome.
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, getIntent().getExtras().getString("groupId"), Conversation.ConversationNotificationStatus.setValue(isChecked == true ? 0 : 1), isNotifi);
            }
        });


        // Registers for EventBus string events, which onEventMainThread handles. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

    }

    /**
     * Completion callback for the notification change. On success it shows the status RongIM
     * returned, using the same value-0-means-checked rule.
     */
    RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> isNotifi = new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
        @Override
        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
            setMessageNoRemib.setChecked(conversationNotificationStatus.getValue() == 0 ? true : false);
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            // The change was not applied, so show the status RongIM currently holds.
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, getIntent().getExtras().getString("groupId"), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    setMessageNoRemib.setChecked(conversationNotificationStatus.getValue() == 0);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    };
    /**
     * These fields are filled by the generated ViewBinder. The two, three, four and five layouts
     * each hold that many avatar slots, and setData makes at most one of them visible.
     */
    @Bind(R.id.two)
    RelativeLayout two;
    @Bind(R.id.twoUser1)
    RongCircleImageView twoUser1;
    @Bind(R.id.twoUser2)
    RongCircleImageView twoUser2;
    @Bind(R.id.three)
    RelativeLayout three;
    @Bind(R.id.threeUser1)
    RongCircleImageView threeUser1;
    @Bind(R.id.threeUser2)
    RongCircleImageView threeUser2;
    @Bind(R.id.threeUser3)
    RongCircleImageView threeUser3;
    @Bind(R.id.four)
    RelativeLayout four;
    @Bind(R.id.fourUser1)
    RongCircleImageView fourUser1;
    @Bind(R.id.fourUser2)
    RongCircleImageView fourUser2;
    @Bind(R.id.fourUser3)
    RongCircleImageView fourUser3;
    @Bind(R.id.fourUser4)
    RongCircleImageView fourUser4;
    @Bind(R.id.five)
    RelativeLayout five;
    @Bind(R.id.fiveUser1)
    RongCircleImageView fiveUser1;
    @Bind(R.id.fiveUser2)
    RongCircleImageView fiveUser2;
    @Bind(R.id.fiveUser3)
    RongCircleImageView fiveUser3;
    @Bind(R.id.fiveUser4)
    RongCircleImageView fiveUser4;
    @Bind(R.id.fiveUser5)
    RongCircleImageView fiveUser5;
    @Bind(com.velvavan.velvavan.R.id.groupPhoto_include)
    View groupPhoto_include;

    /**
     * Renders one detail response. It reads member_avatars and message_list_avatar_url from
     * response.record. A non-empty message-list URL is shown as a single image. Otherwise a
     * composite of member avatars is shown, and its layout is chosen by the avatar count.
     */
    private void setData(JSONObject jsonObject) {
        if (groupInfroEntity != null) {
            JSONObject array = jsonObject.getJSONObject("response").getJSONObject("record");
            List<String> meber_acatars = JSON.parseArray(array.getString("member_avatars"), String.class);
            String avatar_url = array.getString("message_list_avatar_url");
            // With a URL, the composite include is hidden and Glide loads the URL into groupImage.
            // The group_deft_icon drawable is used while loading and when loading fails.
            if (!StringUtil.isEmpty(avatar_url)) {
                groupImage.setVisibility(View.VISIBLE);
                groupPhoto_include.setVisibility(View.GONE);
                Glide
                        .with(this)
                        .load(avatar_url).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                        .into(groupImage);
            } else {
                //图片拼接
                groupImage.setVisibility(View.GONE);
                groupPhoto_include.setVisibility(View.VISIBLE);
                // Zero or one avatar leaves all four layouts at their current visibility. Counts
                // of 2, 3 and 4 use the matching layout. Five or more fall to default, which uses
                // only the first five: with 7 avatars, indices 0 to 4 go to fiveUser1 to fiveUser5
                // and the other two are not shown.
                switch (meber_acatars.size()) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        // Each case makes its own layout visible and hides the other three, so a
                        // count that changes between responses switches layouts cleanly.
                        two.setVisibility(View.VISIBLE);
                        three.setVisibility(View.GONE);
                        four.setVisibility(View.GONE);
                        five.setVisibility(View.GONE);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(0)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(twoUser1);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(1)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(twoUser2);
                        break;
                    case 3:
                        three.setVisibility(View.VISIBLE);
                        two.setVisibility(View.GONE);
                        four.setVisibility(View.GONE);
                        five.setVisibility(View.GONE);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(0)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(threeUser1);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(1)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(threeUser2);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(2)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(threeUser3);
                        break;
                    case 4:
                        three.setVisibility(View.GONE);
                        two.setVisibility(View.GONE);
                        four.setVisibility(View.VISIBLE);
                        five.setVisibility(View.GONE);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(0)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(fourUser1);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(1)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(fourUser2);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(2)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(fourUser3);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(3)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(fourUser4);
                        break;
                    default:
                        five.setVisibility(View.VISIBLE);
                        two.setVisibility(View.GONE);
                        four.setVisibility(View.GONE);
                        three.setVisibility(View.GONE);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(0)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(fiveUser1);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(1)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(fiveUser2);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(2)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(fiveUser3);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(3)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(fiveUser4);
                        Glide
                                .with(this)
                                .load(meber_acatars.get(4)).placeholder(com.velvavan.velvavan.R.drawable.group_deft_icon).error(com.velvavan.velvavan.R.drawable.group_deft_icon)
                                .into(fiveUser5);
                        break;
                }
            }
            // With no message-list URL, groupImage is loaded from the entity's avatar_url. The
            // branch above has already set groupImage to GONE.
            if (StringUtil.isEmpty(avatar_url)) {
                Glide
                        .with(this)
                        .load(groupInfroEntity.getAvatar_url())
                        .into(groupImage);
            }

            // Pushes the name and portrait into RongIM's group cache so chat screens show the
            // current values. Appending "" turns a null name into the text "null".
            Group group = new Group(getIntent().getExtras().getString("groupId"), groupInfroEntity.getName() + "", Uri.parse(groupInfroEntity.getAvatar_url()));
            RongIM.getInstance().refreshGroupInfoCache(group);

            // The adapter receives owner_id. This activity, as the item listener, receives the
            // adapter's add and delete actions in onAdd and onDelete.
            groupInfroUserAdapter = new GroupInfroUserAdapter(this, groupInfroEntity.getMembers(), owner_id);
            groupInfroUserAdapter.setOnItemClickListener(this);

            myGridView.setAdapter(groupInfroUserAdapter);
            // Replaces the title's starting count with the size of the parsed member list.
            title_content.setText("聊天信息(" + groupInfroEntity.getMembers().size() + ")");
            groupName.setText(groupInfroEntity.getName() + "");
            announcement.setText(groupInfroEntity.getDescription() + "");
            // Shows the current user's stored name, read from the "u_name" preference.
            userNameFor.setText(Tools.getSharedPreferencesValues(IMGroupInfoActivity.this, "u_name") + "");
            // Owner check: the stored "u_id" string must equal owner_id as text. The owner gets
            // clickable name, announcement and avatar rows, the ownership-transfer row and the
            // dissolve label on the bottom button.
            if (Tools.getSharedPreferencesValues(IMGroupInfoActivity.this, "u_id").equals(owner_id + "")) {
                setGroupName.setOnClickListener(this);
                setAnnouncement.setOnClickListener(this);
                setGroupImage.setOnClickListener(this);
                setGroupMangeTo.setVisibility(View.VISIBLE);
                setGroupMangeTo.setOnClickListener(this);
                exitGroup.setText("解散群");
                groupNameRight.setVisibility(View.VISIBLE);
            } else {
                // For non-owners the edit listeners are cleared first. The announcement row is
                // then given a read-only viewer instead, so that row stays clickable.
                setGroupName.setOnClickListener(null);
                setAnnouncement.setOnClickListener(null);
                setGroupImage.setOnClickListener(null);
                setGroupMangeTo.setVisibility(View.GONE);
                exitGroup.setText("删除并退出");
                setAnnouncement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(IMGroupInfoActivity.this, GroupMembersAnnouncementActivity.class).putExtra("description", groupInfroEntity.getDescription() + "").putExtra("groupId", getIntent().getExtras().getString("groupId")));
                    }
                });
            }
        }
    }

    /**
     * Fetches the group detail for the id it is given, and onResume and uploadFile pass the
     * "groupId" extra. Failures and non-200 statuses are ignored, which leaves the screen as it
     * was.
     */
    private void synGetGroupInfo(String userid) {
        RequestInfo.getGroupDeatil(activity,
                userid, new OhStringCallbackListener() {
                    @Override
                    public void onFailure(int code, String content, Throwable error) {
                    }

                    @Override
                    public void onSuccess(String content) {
                        if (destroyed) {
                            return;
                        }
                        JSONObject jsonObject = JSONObject.parseObject(content);
                        if (jsonObject.getInteger("status") == 200) {
                            // owner_id and groupInfroEntity must both be stored before setData
                            // runs, because setData reads both. setData then reads the avatar
                            // fields from the same jsonObject.
                            owner_id = jsonObject.getJSONObject("response").getIntValue("owner_id");
                            groupInfroEntity = JSON.parseObject(jsonObject.getJSONObject("response").getJSONObject("record").toString(), GroupInfroEntity.class);
                            setData(jsonObject);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Refetches on every resume, so changes made in the edit screens this one opens are shown on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        synGetGroupInfo(getIntent().getExtras().getString("groupId"));
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks registered in afertOp and setData. The name, announcement, avatar
        // and ownership-transfer rows only reach this method after setData has found that the
        // current user is the owner.
        switch (v.getId()) {
            case com.velvavan.velvavan.R.id.searchGroupMessage:
                // Opens message search for this group, passing the group id and the upper-cased
                // name of the GROUP conversation type.
                startActivity(new Intent(IMGroupInfoActivity.this, ImSearchMessageActivity.class).putExtra("id", getIntent().getExtras().getString("groupId")).putExtra("type", Conversation.ConversationType.GROUP.getName().toUpperCase()));
                break;
            case com.velvavan.velvavan.R.id.removMessage:
                // After confirmation, clears the group's messages through RongIM. A toast is shown
                // only on success.
                ImGroupExtidMessageDialog.showDialog(IMGroupInfoActivity.this, "是否清除本群所有聊天记录？", "确认", new ImGroupExtidMessageDialog.OnImGroupMessageDialogClickListener() {
                    @Override
                    public void onClickListener(ImGroupExtidMessageDialog promptDialog) {
                        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, getIntent().getExtras().getString("groupId"), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                Toast.makeText(IMGroupInfoActivity.this, "清空消息记录成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                });
                break;
            case com.velvavan.velvavan.R.id.report:
                // Asks for confirmation before sending the report in reports().
                ImGroupExtidMessageDialog.showDialog(IMGroupInfoActivity.this, "是否举报该群？", "确认", new ImGroupExtidMessageDialog.OnImGroupMessageDialogClickListener() {
                    @Override
                    public void onClickListener(ImGroupExtidMessageDialog promptDialog) {
                        reports();
                    }
                });
                break;
            case com.velvavan.velvavan.R.id.setGroupName:
                startActivity(new Intent(IMGroupInfoActivity.this, GroupSetNameActivity.class).putExtra("name", groupInfroEntity.getName() + "").putExtra("groupId", getIntent().getExtras().getString("groupId")));
                break;
            case com.velvavan.velvavan.R.id.setAnnouncement:
                startActivity(new Intent(IMGroupInfoActivity.this, GroupSetAnnouncementActivity.class).putExtra("description", groupInfroEntity.getDescription() + "").putExtra("groupId", getIntent().getExtras().getString("groupId")));
                break;
            case com.velvavan.velvavan.R.id.setGroupImage:
                // The photo-source popup is anchored to the title bar. Its two callbacks start the
                // camera path and the gallery path, and both end in onActivityResult.
                new UpPhotoPopuWindows(this, titlebar, new UpPhotoPopuWindows.OnSelectWhillToListener() {
                    @Override
                    public void onSelectTakingPictures() {
                        // The camera path runs only when external storage is mounted. It creates
                        // the DCIM folder if needed, names the file with the current time in
                        // milliseconds, and stores the path in the field before starting
                        // CamerActivity.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Intent getImageByCamera = new Intent(IMGroupInfoActivity.this, CamerActivity.class);
                            File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/");
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            File file = new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg");
                            path = file.getPath();

                            // The output path is passed as a String extra under
                            // MediaStore.EXTRA_OUTPUT.
                            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, path);
                            startActivityForResult(getImageByCamera, TAKE_PICTURE);
                        } else {
                            Toast.makeText(IMGroupInfoActivity.this, "没有sd卡", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSelectPhotoPictures() {
                        // Without write-storage permission this pass only requests it, and the
                        // picker is not opened.
                        if (ContextCompat.checkSelfPermission(IMGroupInfoActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(IMGroupInfoActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        } else {

                            try {
                                Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
                                intent.setType("image/*");
                                startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                            } catch (ActivityNotFoundException e) {
                                Tools.showToast(IMGroupInfoActivity.this, "没有找到照片");
                            }
                        }
                    }
                });

                break;
            case com.velvavan.velvavan.R.id.setGroupMangeTo:
                // Builds the candidate list for ownership transfer from every member except the
                // current user, matched by comparing the member id as text with "u_id".
                List<IM_UserInfoEntity> selectFriends = new ArrayList<IM_UserInfoEntity>();
                for (MembersBean memberEntity : groupInfroEntity.getMembers()) {
                    if (!Tools.getSharedPreferencesValues(IMGroupInfoActivity.this, "u_id").equals(memberEntity.getId() + "")) {
                        IM_UserInfoEntity im_userInfoEntity = new IM_UserInfoEntity();
                        im_userInfoEntity.setAvatar(memberEntity.getAvatar_url());
                        im_userInfoEntity.setNick_name(memberEntity.getName());
                        im_userInfoEntity.setId(memberEntity.getId());
                        im_userInfoEntity.setSchool_name(memberEntity.getSchool_name());
                        im_userInfoEntity.setNick_name(memberEntity.getName());
                        im_userInfoEntity.setAge(memberEntity.getAge());
                        im_userInfoEntity.setMajor(memberEntity.getMajor());
                        im_userInfoEntity.setDegree(memberEntity.getDegree());
                        im_userInfoEntity.setGrade(memberEntity.getAdmission_year());
                        selectFriends.add(im_userInfoEntity);
                    }
                }
                // The list is sent as a Serializable extra under "GroupUsers", together with the
                // group id.
                startActivity(new Intent(IMGroupInfoActivity.this, GroupMangerToActivity.class).putExtra("GroupUsers", (Serializable) selectFriends).putExtra("groupId", getIntent().getExtras().getString("groupId")));
                break;
            case com.velvavan.velvavan.R.id.exitGroup:
                // The owner is offered dissolving the group, through delete(). Anyone else is
                // offered leaving it, through quit(). Both need confirmation first.
                if (Tools.getSharedPreferencesValues(IMGroupInfoActivity.this, "u_id").equals(owner_id + "")) {

                    ImGroupExtidMessageDialog.showDialog(IMGroupInfoActivity.this, "是否解散该群？", "确认", new ImGroupExtidMessageDialog.OnImGroupMessageDialogClickListener() {
                        @Override
                        public void onClickListener(ImGroupExtidMessageDialog promptDialog) {
                            delete();
                        }
                    });
                } else {
                    ImGroupExtidMessageDialog.showDialog(IMGroupInfoActivity.this, "是否退出该群？", "确认", new ImGroupExtidMessageDialog.OnImGroupMessageDialogClickListener() {
                        @Override
                        public void onClickListener(ImGroupExtidMessageDialog promptDialog) {
                            quit();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;

    /**
     * Continues the avatar flow. A camera result with a non-null intent and an existing file at
     * path goes to cropping. This check looks only at the request code, not at the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        if (requestCode == TAKE_PICTURE && mIntent != null && new File(path).exists() && !AbStrUtil.isEmpty(path)) {
            startCropActivity(Uri.fromFile(new File(path)));
        }

        // The remaining steps need RESULT_OK. A crop result is turned into a file path and
        // uploaded. A gallery result is resolved to a path only to check that the file can be
        // found, and the original Uri is what gets cropped.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    String upPath = Tools.getPath(UCrop.getOutput(mIntent), this);
                    uploadFile(upPath);
                    break;
                case PHOTO_PICKED_WITH_DATA:
                    Uri uris = mIntent.getData();
                    String currentFilePaths = Tools.getPath(uris, this);
                    if (!AbStrUtil.isEmpty(currentFilePaths)) {
                        startCropActivity(uris);
                    } else {
                        Tools.showToast(this, "未在存储卡中找到这个文件");
                    }

                    break;
            }
        }
    }

    /**
     * Opens UCrop to crop the chosen image into the cache directory
     */
    private void startCropActivity(@NonNull Uri uri) {
        // Crops into the app cache directory under a name based on the current time. The 0.5 by
        // 0.5 aspect is a square, but free-style cropping lets the user change it. The output is a
        // JPEG at quality 80, no larger than 200 by 200. UCrop reports back through
        // onActivityResult with UCrop.REQUEST_CROP.
        String destinationFileName = System.currentTimeMillis() + ".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(80);
        options.setToolbarColor(ContextCompat.getColor(IMGroupInfoActivity.this, com.velvavan.velvavan.R.color.yellow));
        options.setStatusBarColor(ContextCompat.getColor(IMGroupInfoActivity.this, com.velvavan.velvavan.R.color.yellow));
        options.setActiveWidgetColor(ContextCompat.getColor(IMGroupInfoActivity.this, com.velvavan.velvavan.R.color.yellow));
        options.setToolbarWidgetColor(ContextCompat.getColor(IMGroupInfoActivity.this, io.rong.imkit.R.color.white));
        options.withAspectRatio(0.5f, 0.5f);
        options.withMaxResultSize(200, 200);
        options.setFreeStyleCropEnabled(true);
        uCrop.withOptions(options);
        uCrop.start(activity);
    }


    /**
     * Uploads the cropped image as the group avatar. It posts the group id and the file as Base64
     * under "avatar".
     */
    @MainThread
    private void uploadFile(String path) {
        String url = "https://www.app.example/api/v1.2.7/im/groups/edit";
        OhHttpParams params = new OhHttpParams();
        File file = new File(path);
        // If reading or encoding the file throws, the trace is printed and the request is still
        // sent with whatever params were put before the failure.
        try {
            params.put("id", getIntent().getExtras().getString("groupId"));
            params.put("avatar", Tools.encodeBase64File(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestInfo.initDoPost(this, url, params, new OhStringCallbackListener() {
            @Override
            public void onStart() {
                Tools.showToast(IMGroupInfoActivity.this.activity, "正在上传...");
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }

            @Override
            public void onFinish() {
            }

            // On status 200 it shows a toast and refetches the group detail so the new avatar is
            // drawn. A body that is not valid JSON only prints a trace.
            @Override
            public void onSuccess(String content) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        Tools.showToast(IMGroupInfoActivity.this.activity, "上传成功");
                        synGetGroupInfo(getIntent().getExtras().getString("groupId"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Leaves the group by posting the group id and the current user's id as user_ids.
     */
    private void quit() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("id", getIntent().getExtras().getString("groupId"));
        ohHttpParams.put("user_ids", Tools.getSharedPreferencesValues(IMGroupInfoActivity.this, "u_id"));
        RequestInfo.posetGroupQuit(this,
                ohHttpParams, new OhStringCallbackListener() {
                    @Override
                    public void onFailure(int code, String content, Throwable error) {
                    }

                    @Override
                    public void onSuccess(String content) {
                        JSONObject addFriendsEntity = JSON.parseObject(content);
                        // On status 200 it removes the local conversation, closes this screen and
                        // posts "exitGroup" on EventBus for other subscribers. This screen itself
                        // only reacts to "exitGroupSet". The response is logged whatever its
                        // status.
                        if (addFriendsEntity.getInteger("status") == 200) {
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, getIntent().getExtras().getString("groupId"), null);
                            finish();
                            EventBus.getDefault().post("exitGroup");
                        }
                        LogUtils.e(content);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the progress dialog, whether or not the request succeeded.
                        cancleProgessDialog();
                    }
                });
    }

    /**
     * Dissolves the group by posting only the group id. On status 200 it does the same local
     * cleanup and "exitGroup" post as quit().
     */
    private void delete() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("id", getIntent().getExtras().getString("groupId"));
        RequestInfo.posetGroupDelete(this,
                ohHttpParams, new OhStringCallbackListener() {
                    @Override
                    public void onFailure(int code, String content, Throwable error) {
                    }

                    @Override
                    public void onSuccess(String content) {
                        JSONObject addFriendsEntity = JSON.parseObject(content);
                        if (addFriendsEntity.getInteger("status") == 200) {
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, getIntent().getExtras().getString("groupId"), null);
                            finish();
                            EventBus.getDefault().post("exitGroup");
                        }
                        LogUtils.e(content);
                    }

                    @Override
                    public void onFinish() {
                        cancleProgessDialog();
                    }
                });
    }

    /**
     * Reports this group, sending its id as item_id with item_type "2". A progress dialog is shown
     * from start to finish, and a toast tells the user whether the status was 200.
     */
    private void reports() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("item_id", "" + getIntent().getExtras().getString("groupId"));
        ohHttpParams.put("item_type", "2");
        RequestInfo.user_reports(activity,
                ohHttpParams, new OhStringCallbackListener() {
                    @Override
                    public void onStart() {
                        showProgessDialog();
                    }

                    @Override
                    public void onFailure(int code, String content, Throwable error) {
                    }

                    @Override
                    public void onSuccess(String content) {
                        JSONObject objectEntity = JSON.parseObject(content);
                        if (objectEntity.getInteger("status") == 200) {
                            Toast.makeText(IMGroupInfoActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(IMGroupInfoActivity.this, "举报失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        cancleProgessDialog();
                    }
                });
    }

    /**
     * Called by the member adapter to add people. It sends every member, the current user
     * included, as the "removeFriends" extra with type 1 and the group id.
     */
    @Override
    public void onAdd() {
        List<IM_UserInfoEntity> selectFriends = new ArrayList<IM_UserInfoEntity>();
        for (MembersBean memberEntity : groupInfroEntity.getMembers()) {
            IM_UserInfoEntity im_userInfoEntity = new IM_UserInfoEntity();
            im_userInfoEntity.setAvatar(memberEntity.getAvatar_url());
            im_userInfoEntity.setNick_name(memberEntity.getName());
            im_userInfoEntity.setId(memberEntity.getId());
            im_userInfoEntity.setSchool_name(memberEntity.getSchool_name());
            im_userInfoEntity.setNick_name(memberEntity.getName());
            im_userInfoEntity.setAge(memberEntity.getAge());
            im_userInfoEntity.setMajor(memberEntity.getMajor());
            im_userInfoEntity.setDegree(memberEntity.getDegree());
            im_userInfoEntity.setGrade(memberEntity.getAdmission_year());
            selectFriends.add(im_userInfoEntity);
        }
        startActivity(new Intent(IMGroupInfoActivity.this, InAddFriendsActivity.class).putExtra("removeFriends", (Serializable) selectFriends).putExtra("type", 1).putExtra("groupId", getIntent().getExtras().getString("groupId")));
    }

    /**
     * Called by the member adapter to remove people. It sends every member except the current
     * user, with the same extras as onAdd.
     */
    @Override
    public void onDelete() {
        List<IM_UserInfoEntity> selectFriends = new ArrayList<IM_UserInfoEntity>();

        for (MembersBean memberEntity : groupInfroEntity.getMembers()) {
            if (!Tools.getSharedPreferencesValues(IMGroupInfoActivity.this, "u_id").equals(memberEntity.getId() + "")) {

                IM_UserInfoEntity im_userInfoEntity = new IM_UserInfoEntity();
                im_userInfoEntity.setAvatar(memberEntity.getAvatar_url());
                im_userInfoEntity.setNick_name(memberEntity.getName());
                im_userInfoEntity.setId(memberEntity.getId());
                im_userInfoEntity.setSchool_name(memberEntity.getSchool_name());
                im_userInfoEntity.setNick_name(memberEntity.getName());
                im_userInfoEntity.setAge(memberEntity.getAge());
                im_userInfoEntity.setMajor(memberEntity.getMajor());
                im_userInfoEntity.setDegree(memberEntity.getDegree());
                im_userInfoEntity.setGrade(memberEntity.getAdmission_year());
                selectFriends.add(im_userInfoEntity);
            }
        }
        startActivity(new Intent(IMGroupInfoActivity.this, ImQuitFriendsActivity.class).putExtra("removeFriends", (Serializable) selectFriends).putExtra("type", 1).putExtra("groupId", getIntent().getExtras().getString("groupId")));
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * EventBus delivers posted strings here on the main thread. Only "exitGroupSet" closes this
     * screen, and any other key is ignored.
     */
    public void onEventMainThread(String key) {
        if (key.equals("exitGroupSet")) {
            finish();
        }
    }
}
