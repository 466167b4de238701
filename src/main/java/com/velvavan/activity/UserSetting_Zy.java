/*
 * Edits one text value from the user profile and saves it when the title bar's save button is
 * pressed. By default the text is stored under the shared-preferences key "u_zy". With a "type"
 * extra of 1, it is stored as "u_name" and also sent to the server as the nick name. The save
 * button is the inherited "other" view, and this activity is its click listener.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.util.AbStrUtil;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

public class UserSetting_Zy extends ActivityParent implements View.OnClickListener {

    private EditText usersetting_input;
    private TextView usersetting_hint;
    /**
     * Stays -1 when no "type" extra is given; only the value 1 changes what onClick saves.
     */
    private int type = -1;

    @Override
    public int setContentView() {
        return R.layout.usersetting_zy;
    }

    @Override
    public void afertOp() {
        title.setBackgroundColor(getResources().getColor(
                R.color.windows_backgorund_));
        title_content.setText("留学专业");
        setBacktoFinsh(R.drawable.blue_back);
        other.setText("保存");
        other.setTextColor(getResources().getColor(io.rong.imkit.R.color.white));
        other.setBackgroundResource(R.drawable.shape_btn_b);
        other.setPadding(10, 5, 10, 5);
        other.setOnClickListener(this);
        // Must run before the extra is read below, because usersetting_hint is null until
        // findViewById has filled it.
        init();
        // With a "type" extra the screen is relabelled for a nickname; type 1 makes save store and
        // upload the nickname instead of the major.
        if (getIntent() != null && getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", -1);
            usersetting_hint.setText("好名字可以让朋友记住您。");
            title_content.setText("昵称");
        }
    }

    private void init() {
        usersetting_input = (EditText) findViewById(R.id.usersetting_input);
        usersetting_hint= (TextView) findViewById(R.id.usersetting_hint);

    }

    @Override
    public void onClick(View v) {
        // Empty input, as judged by AbStrUtil.isEmpty, only shows a tip and leaves the screen open
        // so the user can type again.
        String re = usersetting_input.getText().toString();
        if (AbStrUtil.isEmpty(re)) {
            Tools.showTip(this, "输入不能为空");
        } else if (type == 1) {
            Tools.setSharedPreferencesValues(UserSetting_Zy.this, "u_name", re);
            OhHttpParams params = new OhHttpParams();
            params.put("user[nick_name]", re);
            // No listener is passed and finish() follows at once, so the screen closes without
            // waiting for the server's reply.
            RequestInfo.upUserInfo(this, params, null);
            finish();
        } else {
            Tools.setSharedPreferencesValues(UserSetting_Zy.this, "u_zy", re);
            finish();
        }
    }
}
