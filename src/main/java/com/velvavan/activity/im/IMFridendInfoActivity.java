/*
 * Shows another user's profile and the actions open to the viewer, loaded from the server by a
 * user id passed in the intent. afertOp styles the title bar, binds the views and reads the id and
 * a type flag. onResume fetches the profile on every resume. It fills the entity field, then draws
 * name, major, school, grade, intro, remark, gender, up to five hobby icons and up to five post
 * pictures, and picks which entries are visible. onClick uses that id and entity to open a chat,
 * delete the friend, send or accept a friend request, open the user's posts or edit the remark.
 */
package com.velvavan.activity.im;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class IMFridendInfoActivity extends ActivityParent implements View.OnClickListener {

    /**
     * User id from the intent, after trimming. It is the target of the profile request, the chat
     * targetId, the friend_id for deletion and the id passed to the add-friend and posts screens.
     */
    private String id;
    private View send;
    private RoundImageView image;

    private LinearLayout other_down;

    /**
     * tv holds the display name, tv2 the school, tv3 the grade, tv4 the intro and majorTv the
     * major.
     */
    private TextView tv, tv2, tv3, tv4, majorTv;

    /**
     * line holds the hobby icons and line1 the post thumbnails. line2 shows for friends, line3 is
     * the add-friend entry, line4 opens the user's posts and line5 accepts a pending request.
     */
    private LinearLayout line;
    private ImageView sex_img;
    private LinearLayout line1;
    private View line2;
    private View line3;
    private View line4;
    private View line5;

    private View deal;
    private View infrident_view;
    /**
     * Scratch builder reused for each two-colour label; each label gets a new instance.
     */
    private SpannableStringBuilder ss;
    private TextView beizhu_tv;
    private TextView interest_tv;
    /**
     * Zero unless the intent carries "type". A value of 1 makes a non-friend profile show only the
     * accept-request entry.
     */
    private int type = 0;
    /**
     * Null until the first successful load. The send and other_down clicks do nothing while it is
     * null.
     */
    private IM_UserInfoEntity im_userInfoEntity;

    @Override
    public int setContentView() {
        return R.layout.imfridendinfo_layout;
    }

    /**
     * Runs the setup in order: title styling, view binding, then intent reading. It is called
     * again after a friend request is accepted.
     */
    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        setBacktoFinsh(R.drawable.icon_return);
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        title_content.setText("详细资料");
        init();

        if (getIntent() != null && getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            // An id that contains "velvavan" loses its first eight characters, the length of that
            // word, so "velvavan123" becomes "123". The trimmed id is used for every later
            // request and click.
            if (id.contains("velvavan"))
                id = id.substring(8);
        }
        // When the intent has no extras, getExtras() returns null and the call throws. The
        // exception is swallowed, so type keeps its current value. A missing key yields 0.
        try {
            type = getIntent().getExtras().getInt("type");
        } catch (Exception e) {
        }
    }

    /**
     * Looks up every view and registers this activity as click listener on six of them: deal,
     * send, line3, line4, line5 and other_down.
     */
    private void init() {
        image = (RoundImageView) findViewById(R.id.image);
        other_down = (LinearLayout) findViewById(R.id.other_down);
        tv = (TextView) findViewById(R.id.tv);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        majorTv = (TextView) findViewById(R.id.majorTv);
        line = (LinearLayout) findViewById(R.id.line);
        sex_img = (ImageView) findViewById(R.id.sex_img);
        line1 = (LinearLayout) findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        line5 = findViewById(R.id.line5);
        // The accept entry starts hidden. Only the type 1, non-friend branch of the load makes it
        // visible again, and that branch runs only after im_userInfoEntity has been set.
        line5.setVisibility(View.GONE);
        deal = findViewById(R.id.deal);

        send = findViewById(R.id.send);
        infrident_view = findViewById(R.id.infrident_view);

        beizhu_tv = (TextView) findViewById(R.id.beizhu_tv);
        interest_tv = (TextView) findViewById(R.id.interest_tv);


        deal.setOnClickListener(this);
        send.setOnClickListener(this);
        line3.setOnClickListener(this);
        line4.setOnClickListener(this);
        line5.setOnClickListener(this);
        other_down.setOnClickListener(this);
    }

    /**
     * The profile is fetched again on every resume, so the views reflect the server's latest
     * record when the user comes back to this screen. The progress dialog opens in onStart and
     * closes in onFinish, whatever the outcome.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RequestInfo.getFriendInfo(activity, id, new OhStringCallbackListener() {
            @Override
            public void onStart() {
                showProgessDialog();
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {
                Tools.showTip(activity, "加载失败");
            }

            @Override
            public void onSuccess(String content) {
                final JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    // The record object is serialised back to a JSON string and parsed into
                    // IM_UserInfoEntity.
                    im_userInfoEntity = JSON.parseObject(jsonObject.getJSONObject("response").getJSONObject("record").toJSONString(), IM_UserInfoEntity.class);
                    // The entity is posted on the bus before the destroyed check, so subscribers
                    // receive it even when the views are no longer updated.
                    RxBus.getInstance().post(StaticSetting.UP_ADD_USER_INFO, im_userInfoEntity);
                    // The answer can arrive after the screen has closed, and Glide refuses a
                    // destroyed activity, so the views are then left untouched. Below API 17 the
                    // check is skipped.
                    if (Build.VERSION.SDK_INT >= 17 && isDestroyed())
                        return;
                    requestManager.load(im_userInfoEntity.getAvatar()).into(image);
                    // The posts entry is shown by default. It is hidden again below when there are
                    // no pictures, or in the type 1, non-friend case.
                    line4.setVisibility(View.VISIBLE);

                    {//注释与删除
                        // Friends see line2 and non-friends see the add-friend entry line3.
                        if (im_userInfoEntity.isFriendship()) {
                            line2.setVisibility(View.VISIBLE);
                            line3.setVisibility(View.GONE);
                        } else {
                            line2.setVisibility(View.GONE);
                            line3.setVisibility(View.VISIBLE);
                        }
                    }

                    // With an empty major, only the label is set and majorTv keeps its current
                    // visibility.
                    if (Tools.isEmpty(im_userInfoEntity.getMajor())) {
                        majorTv.setText("专业: ");
                    } else {
                        majorTv.setVisibility(View.VISIBLE);
                        String majorname = "专业: " + im_userInfoEntity.getMajor();
                        ss = new SpannableStringBuilder(majorname);
                        // "专业: " is four characters. Grey covers the first three, "专业:", and the
                        // space at index 3 is left unstyled. For "专业: 数学" (length 6), grey spans
                        // 0–3 and dark spans 4–6.
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1b1b1b")), 4, majorname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        majorTv.setText(ss);
                    }
                    {
                        if (!im_userInfoEntity.isFriendship()) {
                            // A non-friend is shown by nickname. A friend is shown by remark name,
                            // falling back to the nickname through getName.
                            tv.setText(im_userInfoEntity.getNick_name());
                        } else {
                            tv.setText(getName(im_userInfoEntity.getNick_name(), im_userInfoEntity.getRemark_name()));
                        }
                    }
                    {//学校
                        String schoolname = "学校: " + im_userInfoEntity.getSchool_name();
                        ss = new SpannableStringBuilder(schoolname);
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Unlike the major label, the dark span here starts at 3, so it covers the
                        // space as well as the value.
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1b1b1b")), 3, schoolname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv2.setText(ss);
                    }
                    {//年级
                        String classname = "年级: " + im_userInfoEntity.getGrade();
                        ss = new SpannableStringBuilder(classname);
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1b1b1b")), 3, classname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv3.setText(ss);
                    }
                    tv4.setText(im_userInfoEntity.getIntro());
                    {//备注
                        // The nickname line and the edit button apply only to friends with a
                        // non-empty remark, because the title then shows the remark. Otherwise
                        // both are hidden. The else branch does not set them visible; it only
                        // fills the text and the icon.
                        if (!im_userInfoEntity.isFriendship() || StringUtil.isEmpty(im_userInfoEntity.getRemark_name())) {
                            beizhu_tv.setVisibility(View.GONE);
                            other_down.setVisibility(View.GONE);
                        } else {
                            String beizhuname = "昵称: " + im_userInfoEntity.getNick_name();
                            ss = new SpannableStringBuilder(beizhuname);
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1b1b1b")), 3, beizhuname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            beizhu_tv.setText(ss);
                            // other_icon is not declared here. Its icon is switched to the edit
                            // drawable.
                            other_icon.setImageResource(R.drawable.bianji_image);
                        }
                    }

                    // Gender 1 gets the woman icon; every other value gets the man icon.
                    if (im_userInfoEntity.getGender() == 1)
                        sex_img.setImageResource(R.drawable.sex_woman);
                    else
                        sex_img.setImageResource(R.drawable.sex_man);

                    LayoutInflater layoutInflater = LayoutInflater.from(activity);

                    // At most five hobbies are drawn, in list order.
                    int count = im_userInfoEntity.getHobbies().size();
                    if (count > 5) {
                        count = 5;
                    }
                    // Spreads five 45dp slots evenly across the screen, with six equal gaps.
                    // Example: a 1080px screen at density 3 gives 45dp = 135px, 1080 − 675 = 405,
                    // and 405 / 6 = 67 after integer division. Each icon gets this left margin, so
                    // fewer than five icons keep the same spacing and leave space on the right.
                    int left = (ScreenUtil.getScreenWidthPix(activity) - AbViewUtil.dp2px(activity, 45) * 5) / 6;
                    if (count == 0) {
                        interest_tv.setVisibility(View.GONE);
                    }

                    // Old icons are cleared first, so that repeated loads on resume do not append
                    // duplicates.
                    line.removeAllViews();
                    for (int i = 0; i < count; i++) {
                        View view = layoutInflater.inflate(R.layout.hobbies_item_layout, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AbViewUtil.dp2px(activity, 45), AbViewUtil.dp2px(activity, 45));
                        layoutParams.leftMargin = left;
                        RoundImageView hobbies = (RoundImageView) view.findViewById(R.id.hobbies);
                        requestManager.load(im_userInfoEntity.getHobbies().get(i).getPic()).into(hobbies);
                        TextView textView = (TextView) view.findViewById(R.id.tv_hobbies);
                        // The hobby label is cleared, so only the picture shows.
                        textView.setText("");
                        line.addView(view, layoutParams);
                    }


                    // At most five post pictures are shown. With none, the posts entry and its
                    // separator view are hidden.
                    int count1 = im_userInfoEntity.getPics().size();
                    if (count1 > 5) {
                        count1 = 5;
                    }

                    if (count1 == 0) {
                        line4.setVisibility(View.GONE);
                        infrident_view.setVisibility(View.GONE);
                    }

                    line1.removeAllViews();
                    for (int i = 0; i < count1; i++) {//动态
                        ImageView imageView = new ImageView(activity);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // GIFs are loaded as animations with the source cached on disk. Other
                        // images load as static pictures. Both show the loading drawable until
                        // ready.
                        if (StringUtil.isGif(im_userInfoEntity.getPics().get(i))) {
                            Glide.with(activity)
                                    .load(im_userInfoEntity.getPics().get(i))
                                    .asGif()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.drawable.loading)
                                    .into(imageView);
                        } else {
                            Glide.with(activity)
                                    .load(im_userInfoEntity.getPics().get(i))
                                    .placeholder(R.drawable.loading)
                                    .into(imageView);
                        }
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AbViewUtil.dp2px(activity, 45), AbViewUtil.dp2px(activity, 45));
                        // Same gap formula as the hobby row, computed again for each picture.
                        layoutParams.leftMargin = (ScreenUtil.getScreenWidthPix(activity) - AbViewUtil.dp2px(activity, 45) * 5) / 6;
                        imageView.setLayoutParams(layoutParams);
                        line1.addView(imageView);
                    }

                    // Runs last, so it overrides the visibility set above. A non-friend opened
                    // with type 1 sees only the accept entry.
                    if (type == 1) {
                        if (!im_userInfoEntity.isFriendship()) {
                            line2.setVisibility(View.GONE);
                            line3.setVisibility(View.GONE);
                            line4.setVisibility(View.GONE);
                            line5.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // For any status other than 200, the server's message is shown as a tip and
                    // the views stay as they were.
                    Tools.showTip(activity, jsonObject.getString("message"));
                }
            }

            @Override
            public void onFinish() {
                cancleProgessDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.send://聊天信息
                if (im_userInfoEntity == null)
                    break;
                Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().processName).buildUpon()
                        .appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                        .appendQueryParameter("targetId", id + "").build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The extras carry the entity's own id, nickname, avatar and user type. After
                // launching, finshTo is called on this screen.
                intent.putExtra("id", im_userInfoEntity.getId() + "");
                intent.putExtra("name", im_userInfoEntity.getNick_name());
                intent.putExtra("icon", im_userInfoEntity.getAvatar());
                intent.putExtra("type", im_userInfoEntity.getUser_type());
                startActivity(intent);
                finshTo();
                break;
            case R.id.deal:
                // The confirm action sits on the negative button. The neutral "取消" button has no
                // listener, so it only closes the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("删除好友？")
                        .setMessage("是否删除该好友")
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OhHttpParams ohHttpParams = new OhHttpParams();
                                // Deletion sends the trimmed id as friend_id.
                                ohHttpParams.put("friend_id", id);
                                RequestInfo.deleteFriends(activity, ohHttpParams, new OhStringCallbackListener() {
                                    @Override
                                    public void onFailure(int code, String content, Throwable error) {
                                        Tools.showTip(activity, "删除失败");
                                    }

                                    @Override
                                    public void onSuccess(String content) {
                                        // On a status of 200, the private conversation is removed,
                                        // the id is posted under DELETEFRIEND, the stored messages
                                        // are cleared (their result is ignored), and then finshTo
                                        // is called. Any other status shows the server message and
                                        // keeps the screen open.
                                        if (JSON.parseObject(content).getInteger("status") == 200) {
                                            Tools.showTip(activity, "删除成功");
                                            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, id, null);
                                            RxBus.getInstance().post(StaticSetting.DELETEFRIEND, id);
                                            RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean aBoolean) {

                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {

                                                }
                                            });
                                            finshTo();
                                        } else {
                                            Tools.showTip(activity, JSON.parseObject(content).getString("message"));
                                        }
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });
                            }
                        })
                        .setNeutralButton("取消", null)
                        .create();
                alertDialog.show();
                break;
            case R.id.line3:
                // Opens the add-friend message screen, passing the id as "requestid".
                intent = new Intent(activity, SendAddFriendMessageActivity.class);
                intent.putExtra("requestid", id);
                startActivity(intent);
                break;
            case R.id.line4:
                // Opens the user's posts screen, passing the same id.
                intent = new Intent(activity, PersonageCircleOfFriendsActivty.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.line5:/*接受好友申请*/
                OhHttpParams ohHttpParams = new OhHttpParams();
                // Uses the loaded entity's own id rather than the trimmed intent id. The entity is
                // set by the time line5 can be tapped, because line5 becomes visible only inside a
                // successful load.
                ohHttpParams.put("friend_id", im_userInfoEntity.getId() + "");
                // Start, failure and finish are ignored, so a failed accept gives no feedback.
                RequestInfo.postAcceptRequest(activity, ohHttpParams, new OhStringCallbackListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(int code, String content, Throwable error) {

                    }

                    @Override
                    public void onSuccess(String content) {
                        JSONObject jsonObject = JSON.parseObject(content);
                        if (jsonObject.getInteger("status") == 200) {
                            // The request must pass both the outer HTTP-level status of 200 and
                            // the boolean status inside "response". Only then is afertOp run
                            // again, which re-applies the title, hides the accept entry and
                            // re-reads id and type from the intent, and the profile is fetched
                            // again as on resume, so the entries show the new friend state.
                            if (jsonObject.getJSONObject("response").getBooleanValue("status")) {
                                afertOp();
                                onResume();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
            case R.id.other_down:
                if (im_userInfoEntity == null)
                    break;
                // Opens DataSetActivity with the user's id and current remark name.
                startActivity(new Intent(activity, DataSetActivity.class)
                        .putExtra("id", im_userInfoEntity.getId() + "")
                        .putExtra("remark_name", im_userInfoEntity.getRemark_name()));
                break;
        }
    }

    /**
     * Returns the remark if it is non-empty, else the nickname if it is non-empty, else "".
     * Example: remark "" and nick "Tom" give "Tom".
     */
    private String getName(String nick, String remark) {
        if (StringUtil.isEmpty(remark)) {
            if (!StringUtil.isEmpty(nick))
                remark = nick;
            else
                remark = "";
        }
        return remark;
    }
}
