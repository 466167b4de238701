/*
 * Shows the settings screen for a one-to-one chat with the user whose id arrives in the "id"
 * intent extra. init reads that id and binds the views. It then asks RongIM for the private
 * conversation's pinned state and notification status to set the two switches, and their listeners
 * write later changes back to RongIM. getInfor loads the friend's profile over HTTP to fill the
 * avatar and the displayed name. Clicks open the friend's circle, the add-to-group screen or
 * message search with the same id, or ask for confirmation before clearing the chat history or
 * reporting the user.
 */
package com.velvavan.activity.im;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.ImGroupExtidMessageDialog;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.LoadImageUtils;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class IMFridendSetingActivity extends ActivityParent implements View.OnClickListener {
    private View addGroup;
    private TextView userName;
    private View searchGroupMessage;
    private View removMessage;
    private View report;
    private ImageView comment_head_IV;
    private Switch setMessageToUp;
    private Switch setMessageNoRemib;
    private View tounchUser;
    private CircleImageView addcircleimageview;
    /**
     * Target user id from the "id" extra. It is the RongIM private conversation target and the id
     * sent in the profile and report requests.
     */
    private String id;
    @Override
    public int setContentView() {
        return R.layout.activity_im_friend_seting;
    }

    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        setBacktoFinsh(R.drawable.icon_return);
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        title_content.setText("聊天详情");
        // init must run before getInfor because it sets id and every view field that getInfor's
        // callbacks write to.
        init();
        getInfor();
    }

    private void init() {
        id = getIntent().getStringExtra("id");
        addGroup = findViewById(R.id.addGroup);
        userName = (TextView) findViewById(R.id.userName);
        comment_head_IV = (ImageView) findViewById(R.id.comment_head_IV);
        searchGroupMessage = findViewById(R.id.searchGroupMessage);
        removMessage = findViewById(R.id.removMessage);
        report = findViewById(R.id.report);
        setMessageToUp = (Switch) findViewById(R.id.setMessageToUp);
        setMessageNoRemib = (Switch) findViewById(R.id.setMessageNoRemib);
        addcircleimageview = (CircleImageView) findViewById(R.id.addcircleimageview);
        removMessage.setOnClickListener(this);
        report.setOnClickListener(this);
        searchGroupMessage.setOnClickListener(this);
        addGroup.setOnClickListener(this);
        tounchUser =  findViewById(R.id.tounchUser);
        tounchUser.setOnClickListener(this);

        // Only the presence of the "xiangyu" extra is checked, not its value. Any such extra hides
        // the add-contact avatar.
        if(getIntent().hasExtra("xiangyu"))
        {
            addcircleimageview.setVisibility(View.GONE);
        }

        // A null conversation, meaning there is no chat record yet, shows the pin switch off. On
        // error the switch keeps its layout default.
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if(conversation==null)
                {
                    setMessageToUp.setChecked(false);
                }else {
                    setMessageToUp.setChecked(conversation.isTop());
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Toggling sets or clears the pinned flag of this private conversation in RongIM.
        setMessageToUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, id, isChecked);
            }
        });
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // The switch means "do not disturb": status value 0 shows as checked, and any
                // other value shows as unchecked.
                setMessageNoRemib.setChecked(conversationNotificationStatus.getValue()==0);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        setMessageNoRemib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to status value 0 and unchecked to 1, the same rule the read above
                // uses. The result goes to isNotifi, which sets the switch again from what RongIM
                // reports.
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE,
                        id,isChecked ?
                                Conversation.ConversationNotificationStatus.setValue(0) :
                                Conversation.ConversationNotificationStatus.setValue(1), isNotifi);
            }
        });

    }
    /**
     * Shared callback for notification-status writes. On success it sets the switch from the
     * returned status, using the same rule that value 0 means checked.
     */
    RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> isNotifi = new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

        @Override
        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
            setMessageNoRemib.setChecked(conversationNotificationStatus.getValue() == 0);
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            // The change was not applied, so show the status RongIM currently holds.
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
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
    private void getInfor() {
        // Without an "id" extra no request is made, and the header keeps its layout contents.
        if (getIntent() == null || !getIntent().hasExtra("id")) return;
        id = getIntent().getStringExtra("id");
        // The progress dialog is shown on start and dismissed on finish. Failures are ignored, so
        // the avatar and name stay unchanged.
        RequestInfo.getFriendInfo(activity, id, new OhStringCallbackListener() {
            @Override
            public void onStart() {
                showProgessDialog();
            }

            @Override
            public void onFinish() {
                cancleProgessDialog();

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // Only status 200 fills the header. The user record sits under response.record and
                // is mapped onto IM_UserInfoEntity.
                if (jsonObject.getInteger("status") == 200) {
                    JSONObject data = jsonObject.getJSONObject("response");
                    IM_UserInfoEntity im_userInfoEntity = JSON.parseObject(data.getJSONObject("record").toJSONString(), IM_UserInfoEntity.class);
                    LoadImageUtils.loadPhoto(comment_head_IV,im_userInfoEntity.getAvatar(),""+im_userInfoEntity.getGender());
                    // The name shown follows a precedence, with emptiness judged by Tools.isEmpty:
                    // the remark name wins, then the nick name, then the plain name. Example: name
                    // "A", empty nick and remark "B" first shows "A", then "B" overwrites it.
                    if(Tools.isEmpty(im_userInfoEntity.getNick_name())){
                        userName.setText(""+im_userInfoEntity.getName());
                    }else {
                        userName.setText(""+im_userInfoEntity.getNick_name());
                    }
                    if(!Tools.isEmpty(im_userInfoEntity.getRemark_name())&&!im_userInfoEntity.getRemark_name().equals("")){
                        userName.setText(""+im_userInfoEntity.getRemark_name());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every target screen receives the same id extra. Message search also gets the upper-cased
        // name of the PRIVATE type, which ImSearchMessageActivity turns back into a
        // ConversationType.
        switch (v.getId()) {
            case R.id.tounchUser:
                Intent intent = new Intent(this,PersonageCircleOfFriendsActivty.class);
                intent.putExtra("id",""+id);
                startActivity(intent);
                break;
            case R.id.addGroup:
                startActivity(new Intent(this, ImToFriendToGroupActivity.class).putExtra("id",id));
                break;
            case R.id.searchGroupMessage:
                startActivity(new Intent(this, ImSearchMessageActivity.class).putExtra("id", id).putExtra("type", Conversation.ConversationType.PRIVATE.getName().toUpperCase()));
                break;
            case R.id.removMessage:
                // The prompt quotes the name the header shows at click time. History is cleared
                // only after the user confirms, and a failed clear shows nothing.
                ImGroupExtidMessageDialog.showDialog(IMFridendSetingActivity.this, "是否清除和" + userName.getText().toString() + "的所有聊天记录？", "确认", new ImGroupExtidMessageDialog.OnImGroupMessageDialogClickListener() {
                    @Override
                    public void onClickListener(ImGroupExtidMessageDialog promptDialog) {
                        RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                Toast.makeText(IMFridendSetingActivity.this,"清空消息记录成功",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });

                    }
                });
                break;
            case R.id.report:
                // Reporting also waits for confirmation before reports() sends the request.
                ImGroupExtidMessageDialog.showDialog(IMFridendSetingActivity.this, "是否举报" + userName.getText().toString() + "?", "确认", new ImGroupExtidMessageDialog.OnImGroupMessageDialogClickListener() {
                    @Override
                    public void onClickListener(ImGroupExtidMessageDialog promptDialog) {
                    reports();
                    }
                });
                break;
        }
    }

    /**
     * Sends a report on this user with item_id set to the id and item_type "3". Status 200 shows a
     * success toast and any other status shows a failure toast. Transport failures only close the
     * progress dialog.
     */
    private void reports() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("item_id",""+id);
        ohHttpParams.put("item_type","3");
        RequestInfo.user_reports(activity,ohHttpParams,new OhStringCallbackListener(){
            @Override
            public void onStart() {
                showProgessDialog();
            }

            @Override
            public void onFinish() {
                cancleProgessDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("status") == 200) {
                    Toast.makeText(IMFridendSetingActivity.this,"举报成功",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(IMFridendSetingActivity.this,"举报失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
