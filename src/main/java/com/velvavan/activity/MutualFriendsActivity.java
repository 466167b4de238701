/*
 * Shows the friends this user shares with another user, in a list whose rows open that person's
 * circle page. afertOp styles the title, hands the records list to the adapter, sets the row click
 * handler and then starts the single load. The success callback appends the parsed records to that
 * same list and notifies the adapter. onFinish closes the progress dialog opened before the
 * request.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.velvavan.adapter.MutualFriednsAdapter;
import com.velvavan.entity.MutualEntity;
import com.velvavan.entity.MutualRecords;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :共同好友
 * PackagePath com.velvavan.activity
 */

public class MutualFriendsActivity extends ActivityParent {
    private MutualFriednsAdapter mutualFriendsAdapter;
    private ListView listView;
    /**
     * The same list instance is given to the adapter and later appended to by the request
     * callback, followed by notifyDataSetChanged.
     */
    private List<MutualRecords> records = new ArrayList<>();
    @Override
    public int setContentView() {
        return R.layout.activity_remind;
    }

    @Override
    public void afertOp() {
        title.setBackgroundColor(getResources().getColor(
                R.color._titlebar));
        backto.setText("返回");
        backto.setTextColor(getResources().getColor(R.color.black));
        title_content.setText("共同好友");
        listView = (ListView) findViewById(R.id.listView);
        mutualFriendsAdapter = new MutualFriednsAdapter(this,records);
        listView.setAdapter(mutualFriendsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(Login.checkLogin(MutualFriendsActivity.this)){
                    Intent intent=new Intent(MutualFriendsActivity.this,PersonageCircleOfFriendsActivty.class);
                    // position indexes records directly, so the rows shown must be in the same
                    // order as this list; the id is turned into text by concatenation.
                    intent.putExtra("id",records.get(position).getId()+"");
                    startActivity(intent);
                }

            }
        });
        getMutualFriends();
    }
    private void getMutualFriends() {
        showProgessDialog();
        OhHttpParams ohHttpParams =new OhHttpParams();
        // Appending "" means a missing "friendId" extra is sent as the text "null" rather than
        // raising an error at this point.
        ohHttpParams.put("friend_id",getIntent().getExtras().getString("friendId")+"");
        RequestInfo.getmmutualFriends(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
            @Override
            public void onSuccess(String content) {
               try {
                   JSONObject object=new JSONObject(content);
                   int status=object.getInt("status");
                   // Only a body status of 200 adds records; any other status leaves the list
                   // unchanged and shows nothing.
                   if (status==200) {
                           MutualEntity mutualEntity=JSON.parseObject(content,MutualEntity.class);
                        records.addAll(mutualEntity.getResponse().getRecords());
                       mutualFriendsAdapter.notifyDataSetChanged();
                       }
               } catch (JSONException e) {
                   e.printStackTrace();
                   cancleProgessDialog();
               }
            }
            @Override
            public void onFinish() {
                cancleProgessDialog();
            }
        });
    }

    /**
     * Cancels only when alertDialog exists, so it can be called from both the catch block and
     * onFinish, or before any dialog was created.
     */
    @Override
    public void cancleProgessDialog(){
        if (alertDialog!=null){
            alertDialog.cancel();
        }
    }
}
