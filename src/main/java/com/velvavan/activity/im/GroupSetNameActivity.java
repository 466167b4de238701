/*
 * Edits a group's name. The text starts from the "name" extra. Done disables itself and calls
 * synGetGroupInfo right away, with no confirmation dialog. Empty text shows a toast, and an
 * unchanged name closes the screen. Otherwise the new name is posted with the group id. On status
 * 200 the screen closes and a ModifyGroupName event carrying the new name goes to the default
 * EventBus. A failure or any other status shows a toast, and the request's onFinish turns Done
 * back on.
 */
package com.velvavan.activity.im;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.event.ModifyGroupName;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import io.rong.eventbus.EventBus;

public class GroupSetNameActivity extends ActivityParent{
    private EditText editTv;
    @Override
    public int setContentView() {
        return R.layout.activity_group_set_name;
    }

    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        setBacktoFinsh(R.drawable.icon_return);
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        title_content.setText("群名称");
        other.setText("完成");
        other.setTextColor(getResources().getColor(R.color.black));
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first blocks a second tap from sending another request while this one
                // is pending.
                other.setEnabled(false);
                synGetGroupInfo();
            }
        });
        editTv = (EditText) findViewById(R.id.editTv);
        editTv.setText(getIntent().getExtras().getString("name"));
        editTv.setSelection(editTv.getText().length());
    }

    private void  synGetGroupInfo(){
        final String name = editTv.getText().toString().trim();
        // After trim, text made only of spaces is empty and is rejected here, with Done re-enabled
        // so the user can retry.
        if(name==null || name.equals("")){
            Toast.makeText(GroupSetNameActivity.this, "群名称不能为空", Toast.LENGTH_SHORT).show();
            other.setEnabled(true);
        }else{
            // Unchanged name: close without a request, since there is nothing to save.
            if(name.equals(getIntent().getExtras().getString("name"))){
                finish();
            }else {
                OhHttpParams ohHttpParams = new OhHttpParams();
                ohHttpParams.put("id",getIntent().getExtras().getString("groupId"));
                // The name is declared final so the callback below can capture it for the event.
                ohHttpParams.put("name",name);
                RequestInfo.posetGroupEdit(activity, ohHttpParams, new OhStringCallbackListener() {
                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        Toast.makeText(GroupSetNameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String content) {
                        JSONObject object = JSONObject.parseObject(content);
                        int status = object.getInteger("status");
                        if(status==200){
                            finish();
                            // finish() only asks the activity to close, so this post still runs.
                            // Subscribers receive the same trimmed name that was sent to the
                            // server.
                            EventBus.getDefault().post(new ModifyGroupName(name));
                        }else{
                            Toast.makeText(GroupSetNameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFinish() {
                        // Re-enables Done after any outcome, so a failed save can be retried.
                        other.setEnabled(true);
                    }
                });
            }
        }
    }
}
