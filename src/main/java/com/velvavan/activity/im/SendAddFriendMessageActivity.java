/*
 * Lets the user send a friend request to the user whose id arrives in the "requestid" extra.
 * afertOp sets up the title bar, prefills the message with the stored user name and registers the
 * click and text listeners. textWatcher shows the clear view while the message has text. Tapping
 * the send action posts the request; on status 200 it shows a tip, posts a
 * CirclePostAddFriendEvent over RxBus and closes the screen.
 */
package com.velvavan.activity.im;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.event.CirclePostAddFriendEvent;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.Tools;

public class SendAddFriendMessageActivity extends ActivityParent implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private ToggleButton togg_pyq;
    private EditText editText;
    private View deal;

    /**
     * Stays null when the intent lacks "requestid", and is then sent as friend_id unchanged.
     */
    private String id;

    @Override
    public int setContentView() {
        return R.layout.sendaddfriendmsg_layout;
    }

    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        title_content.setText("朋友验证");
        backto.setText("取消");
        other.setText("发送");
        if(getIntent()!=null&&getIntent().hasExtra("requestid")){
            id=getIntent().getStringExtra("requestid");
        }
        togg_pyq = (ToggleButton) findViewById(R.id.togg_pyq);
        deal = findViewById(R.id.cancle);
        editText = (EditText) findViewById(R.id.editText);
        // The prefill runs before the watcher is added at the end of afertOp, so it does not
        // change deal's visibility; deal starts with the visibility set in the layout.
        editText.setText("我是" + Tools.getSharedPreferencesValues(activity, "u_name"));
        // Moves the cursor to the end of the prefilled text so typing continues after the name.
        editText.setSelection(editText.getText().length());
        togg_pyq.setChecked(false);
        backto.setTextColor(getResources().getColor(R.color.themecolor));
        other.setTextColor(getResources().getColor(R.color.themecolor));
        title_content.setTextColor(getResources().getColor(R.color.themecolor));
        togg_pyq.setOnCheckedChangeListener(this);
        deal.setOnClickListener(this);
        other_down.setOnClickListener(this);

        editText.addTextChangedListener(textWatcher);
    }


    /**
     * Created as a field initializer, so it already exists when afertOp registers it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing one character shows the clear view, and deleting the last character hides it
            // again.
            if(s.length()>0){
                deal.setVisibility(View.VISIBLE);
            }else{
                deal.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                // Emptying the text fires textWatcher, which then hides this clear view.
                editText.setText("");
                break;
            case R.id.other_down:
                OhHttpParams ohHttpParams=new OhHttpParams();
                // The request carries only friend_id; the typed message is not added to it.
                ohHttpParams.put("friend_id",id);
                RequestInfo.postFriendRequest(activity,ohHttpParams,new OhStringCallbackListener(){

                    @Override
                    public void onStart() {
                        showProgessDialog();
                    }

                    @Override
                    public void onFailure(int code, String content, Throwable error) {

                    }

                    @Override
                    public void onSuccess(String content) {
                        JSONObject jsonObject= JSON.parseObject(content);
                        // Any other status leaves the screen open and shows no tip.
                        if(jsonObject.getInteger("status")==200){
                            Tools.showTip(activity,"发送成功");
                            // Any subscriber on CRICLE_ADD_FRIEND learns which id was requested
                            // before this screen closes.
                            RxBus.getInstance().post(StaticSetting.CRICLE_ADD_FRIEND,new CirclePostAddFriendEvent(id));
                            finshTo();
                        }
                    }

                    @Override
                    public void onFinish() {
                        cancleProgessDialog();
                    }
                });
                break;
        }
    }

}
