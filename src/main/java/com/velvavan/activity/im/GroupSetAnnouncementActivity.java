/*
 * Edits a group's announcement. The text starts from the "description" extra. Done opens an
 * ImGroupMessageDialog with this activity as its listener. Confirming disables Done and calls
 * synGetGroupInfo, which rejects empty text, closes without a request when nothing changed, and
 * otherwise posts the new text and closes on status 200. The request's onFinish turns Done back
 * on.
 */
package com.velvavan.activity.im;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.ImGroupMessageDialog;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

public class GroupSetAnnouncementActivity extends ActivityParent implements ImGroupMessageDialog.OnImGroupMessageDialogClickListener{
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
        title_content.setText("群公告");
        other.setText("完成");
        other.setTextColor(getResources().getColor(R.color.black));
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImGroupMessageDialog.showDialog(GroupSetAnnouncementActivity.this,GroupSetAnnouncementActivity.this);
            }
        });
        editTv = (EditText) findViewById(R.id.editTv);
        editTv.setText(getIntent().getExtras().getString("description"));
        editTv.setSelection(editTv.getText().length());
    }

    private void  synGetGroupInfo(){
        // Trimming makes text made only of spaces count as empty.
        final String name = editTv.getText().toString().trim();
        if(name==null || name.equals("")){
            Toast.makeText(GroupSetAnnouncementActivity.this, "群公告不能为空", Toast.LENGTH_SHORT).show();
            other.setEnabled(true);
        }else{
            // Unchanged text is compared against the original extra, so the screen closes without
            // a network call.
            if(name.equals(getIntent().getExtras().getString("description"))){
                finish();
            }else {
                OhHttpParams ohHttpParams = new OhHttpParams();
                ohHttpParams.put("id",getIntent().getExtras().getString("groupId"));
                // Sends the group id and the new announcement text under the keys "id" and
                // "description".
                ohHttpParams.put("description",name);
                RequestInfo.posetGroupEdit(activity, ohHttpParams, new OhStringCallbackListener() {
                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {

                    }

                    @Override
                    public void onSuccess(String content) {
                        JSONObject object = JSONObject.parseObject(content);
                        int status = object.getInteger("status");
                        // Any status other than 200 keeps the screen open without showing a
                        // message.
                        if(status==200){
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        other.setEnabled(true);
                    }
                });
            }
        }
    }

    @Override
    public void onClickListener(ImGroupMessageDialog promptDialog) {
        // Done is disabled before the request, so repeated taps cannot send duplicate edits. Each
        // path in synGetGroupInfo that keeps the screen open turns it back on.
        other.setEnabled(false);
        synGetGroupInfo();
    }
}
