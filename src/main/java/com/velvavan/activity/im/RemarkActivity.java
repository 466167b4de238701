/*
 * Screen for editing the remark name shown for one friend. onCreate inflates the layout, binds the
 * views, wires the clicks and relabels the shared header. Tapping the done text checks the input
 * and calls change_remark_name, which posts the remark together with the friend id that initDate
 * read from the intent. On a successful reply it opens the friend's profile screen with the same
 * id and closes itself.
 */
package com.velvavan.activity.im;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;

public class RemarkActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * id is used both as friend_id in the request and as the extra passed to the next screen.
     */
    private String remark_name, id;
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.remark_name_tv)
    TextView remarkNameTv;
    @Bind(R.id.remark_edt)
    EditText remarkEdt;
    @Bind(R.id.remark_delete_iv)
    ImageView remarkDeleteIv;
    @Bind(R.id.include_left_tv)
    TextView include_left_tv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.remarkactivity);
        // Must follow setContentView, since the binder looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        // For example, SDK 21 hides the top spacer view, while 22 and above show it.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        addonclick();
        initDate();
    }


    /**
     * Reuses the shared header layout: it hides the left image and the more icon, and sets the
     * title, the left cancel text and the right done text.
     */
    void initDate() {
        // Null when the extra is missing; it is then sent on unchanged.
        id = getIntent().getStringExtra("id");
        titleNameTV.setText("修改备注");
        include_left_tv.setText("取消");
        contentHeaderLeftImg.setVisibility(View.GONE);
        moreIV.setVisibility(View.GONE);
        consultTV.setText("完成");
    }

    void addonclick() {
        consultTV.setOnClickListener(this);
        remarkDeleteIv.setOnClickListener(this);
        include_left_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_left_tv:
                finish();
                break;
            case R.id.consult_TV:
                // An empty remark is rejected with a long toast and no request is sent. A remark
                // made only of spaces is not empty here, so it is sent as typed.
                if (remarkEdt.getText().toString() != null && !remarkEdt.getText().toString().equals("")) {
                    change_remark_name();
                } else {
                    Toast.makeText(this, "备注不能为空", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.remark_delete_iv:
                // Only clears the field; nothing is sent.
                remarkEdt.setText("");
                break;

        }
    }

    /**
     * Sends the edited remark with friend_id taken from the intent. onFinish does nothing; a
     * failed request shows a short message and the screen stays open.
     */
    private void change_remark_name() {
        OhHttpParams params = new OhHttpParams();
        params.put("remark_name", remarkEdt.getText().toString());
        params.put("friend_id", id);
        RequestInfo.hangeRemarkName(this, params, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {

                JSONObject jsonObject = JSON.parseObject(content);
                // Only status 200 with response.success true counts as done. Any other reply
                // leaves the screen open with no message.
                if (jsonObject.getInteger("status") == 200) {
                    if (jsonObject.getJSONObject("response").getBoolean("success")) {
                        Toast.makeText(RemarkActivity.this, "备注修改成功", Toast.LENGTH_SHORT).show();
                        // Opens PersonageCircleOfFriendsActivty with the same id, then finish
                        // removes this screen, so going back does not return to the edit form.
                        startActivity(new Intent(RemarkActivity.this, PersonageCircleOfFriendsActivty.class).putExtra("id", id));
                        finish();
                    }

                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {
                Toast.makeText(RemarkActivity.this, "备注修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
