/*
 * Shows one group-buy record fetched from the server for the id passed in the intent, in one of
 * two modes chosen by whether the intent carries a "success" extra. onCreate binds the views, then
 * init reads the extras, starts the request and hides the sections that do not belong to the
 * chosen mode. The request callback parses the JSON into zstqSpDetailGroupEntity, and setData
 * writes the title, number, time, participant avatars and order status into the views. onClick
 * handles going back, opening a private chat with talkId and jumping to MainActivity.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.entity.privileged.ZstqSpDetailGroupEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * A single onClick serves the back image, the chat icon and the bottom button, told apart by view
 * id.
 */
public class AddGroupDefeatedActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.user_tv)
    TextView userTv;
    @Bind(R.id.addgood_head_IV)
    CircleImageView addgoodHeadIV;
    @Bind(R.id.sex_image)
    ImageView sexImage;
    @Bind(R.id.hasadd_personimage_linear)
    LinearLayout hasaddPersonimageLinear;
    @Bind(R.id.group_goodname_TV)
    TextView groupGoodnameTV;
    @Bind(R.id.group_name_tv)
    TextView groupNameTv;
    @Bind(R.id.group_num_name_TV)
    TextView groupNumNameTV;
    @Bind(R.id.group_num_tv)
    TextView groupNumTv;
    @Bind(R.id.group_start_time)
    TextView groupStartTime;
    @Bind(R.id.return_money_tv)
    TextView returnMoneyTv;
    @Bind(R.id.return_money)
    TextView returnMoney;
    @Bind(R.id.return_money_relative)
    RelativeLayout returnMoneyRelative;
    @Bind(R.id.group_bt)
    TextView groupBt;
    @Bind(R.id.group_start_time_TV)
    TextView group_start_time_TV;
    @Bind(R.id.add_group_rela)
    LinearLayout add_group_rela;
    @Bind(R.id.error_linear)
    LinearLayout error_linear;
    @Bind(R.id.add_success_tv)
    TextView add_success_tv;
    /**
     * Record id from the "gotogroup" extra, 0 when the extra is missing; it is sent to the server
     * as text.
     */
    int id = 0;
    /**
     * Null until a status-200 response is parsed; setData is only called after that assignment.
     */
    private ZstqSpDetailGroupEntity zstqSpDetailGroupEntity;
    /**
     * Chat target id from the "talkId" extra; null when absent, which disables the chat click.
     */
    private String talkId;


    /**
     * Order matters: the layout must be set before ButterKnife.bind, and binding must finish
     * before init and addonclicke touch the fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.addgroupdefeatedactivity);
        ButterKnife.bind(this);
        init();
        addonclicke();
    }

    void init() {
        // The status-bar spacer is shown only from API 22 up; API 21 itself takes the GONE branch
        // because the test is strictly greater than 21.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        id = getIntent().getIntExtra("gotogroup", 0);
        talkId = getIntent().getStringExtra("talkId");

        // The view toggling below does not use the response, so it does not need to wait for the
        // request.
        getHttpMessage();
        // With "success": success title, and the chat icon, error section and refund row hidden.
        // Without it: the time label reads as a deadline and the success section is hidden.
        if (getIntent().hasExtra("success")) {
            titleNameTV.setText("拼团成功");
            moreIV.setVisibility(View.GONE);
            error_linear.setVisibility(View.GONE);
            returnMoneyRelative.setVisibility(View.GONE);
        } else {
            group_start_time_TV.setText("截止时间");
            add_group_rela.setVisibility(View.GONE);
        }

    }

    void addonclicke() {
        moreIV.setOnClickListener(this);
        groupBt.setOnClickListener(this);
        contentHeaderLeftImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.more_IV:
                // The chat opens only for a logged-in user with a non-empty talkId; otherwise the
                // click does nothing. The value cached under "true_name" is passed as the
                // conversation title.
                if (Login.checkLogin(this)) {
                    if (!AbStrUtil.isEmpty(talkId)) {
                        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE,
                                talkId, Tools.getXmlCanchValues(this, "true_name"));
                    }

                }
                break;
            case R.id.group_bt:
                Intent intent = new Intent(this, MainActivity.class);
                // The static value is set before startActivity so it is already in place when
                // MainActivity runs.
                MainActivity.changNum = 2;
                startActivity(intent);
                break;
        }

    }

    void getHttpMessage() {
        // The int id is turned into text by concatenation, so the default 0 is sent as "0".
        RequestInfo.getspells(this, "" + id, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                // Only status 200 is handled; the entity comes from response.record.
                if (jsonObject.getInteger("status") == 200) {
                    zstqSpDetailGroupEntity = JSON.parseObject(jsonObject.getJSONObject("response")
                            .getJSONObject("record").toJSONString(), ZstqSpDetailGroupEntity.class);
                    // Any exception from setData is caught and printed, so a record with missing
                    // parts leaves the screen partly filled instead of closing the activity.
                    try {
                        setData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // Failure and finish are ignored, so on error the screen keeps the layout defaults set
            // by init.
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    void setData() {
        // Prefixing "" turns each value, including numbers, into text for setText.
        groupNameTv.setText("" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        groupNumTv.setText("" + zstqSpDetailGroupEntity.getSpell_identifier());
        // The same "success" extra as in init picks the time: succeed_at in success mode,
        // created_at otherwise.
        if (getIntent().hasExtra("success")) {
            groupStartTime.setText("" + zstqSpDetailGroupEntity.getSucceed_at());
        } else {
            groupStartTime.setText("" + zstqSpDetailGroupEntity.getCreated_at());
        }
        // The first avatar goes into the large head image, so the avatar list must hold at least
        // one entry; a failed load shows user_center_head.
        Glide.with(this).load(zstqSpDetailGroupEntity.getParticipants_avatar().get(0))
                .error(R.drawable.user_center_head)
                .into(addgoodHeadIV);
        // The remaining avatars become extra circle images: with 4 avatars, length is 3 and
        // indices 1 to 3 are loaded.
        if (zstqSpDetailGroupEntity.getParticipants_avatar().size() > 1) {
            int length = zstqSpDetailGroupEntity.getParticipants_avatar().size() - 1;
            // Each extra image is a square of 77/720 of the screen width, for example 1080 * 77 /
            // 720 = 115 px after integer division; one params object is shared by all of them.
            RelativeLayout.LayoutParams imagela = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidthPix(this) * 77 / 720, ScreenUtil.getScreenWidthPix(this) * 77 / 720);
            imagela.setMargins(5, 0, 0, 0);
            // Clearing first keeps a repeated setData from adding the images twice.
            hasaddPersonimageLinear.removeAllViews();
            for (int i = 0; i < length; i++) {
                CircleImageView imageView = new CircleImageView(this);
                Glide.with(this).load(zstqSpDetailGroupEntity.getParticipants_avatar().get(i + 1))
                        .error(R.drawable.user_center_head)
                        .into(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(imagela);
                hasaddPersonimageLinear.addView(imageView);
            }
        }
        // Status "2" shows completed, "4" shipped and "1" awaiting shipment. "14" writes the
        // refund text into returnMoney and leaves add_success_tv unchanged. Any other value also
        // shows completed.
        if (zstqSpDetailGroupEntity.getOrder_status().equals("2")) {
            add_success_tv.setText("订单已完成");
        } else if (zstqSpDetailGroupEntity.getOrder_status().equals("4")) {
            add_success_tv.setText("商家已发货");
        } else if (zstqSpDetailGroupEntity.getOrder_status().equals("1")) {
            add_success_tv.setText("商家待发货");
        } else if (zstqSpDetailGroupEntity.getOrder_status().equals("14")) {
            returnMoney.setText("订单退款中");
        } else {
            add_success_tv.setText("订单已完成");
        }

    }
}
