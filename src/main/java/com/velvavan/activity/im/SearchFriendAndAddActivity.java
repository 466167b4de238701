/*
 * Searches for users by a typed string and lists the matches. afertOp finds the views and installs
 * an editor action listener. Pressing send or enter checks the text, hides the keyboard, may
 * URL-encode the query and calls RequestInfo.getSearchFriends. The success callback parses the
 * records into IM_UserInfoEntity objects, builds a new SearchFriendsAdapter for them and switches
 * the no-data and header views. onStart and onFinish show and close the progress dialog around the
 * request, and the cancel view leaves through finshTo.
 */
package com.velvavan.activity.im;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.im.SearchFriendsAdapter;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.net.URLEncoder;
import java.util.List;

public class SearchFriendAndAddActivity extends ActivityParent implements View.OnClickListener{

    private SearchFriendsAdapter addNewFriendAdapter;
    private LinearLayoutManager layoutManager;

    private View no_data;
    private RecyclerView recy_list;
    private View cancle;
    private View tv,tv1;
    private EditText editText;
    /**
     * Replaced on each successful search and holds only the latest result list.
     */
    private List<IM_UserInfoEntity> im_userInfoEntities;

    @Override
    public int setContentView() {
        return R.layout.searchfriend_layout;
    }

    @Override
    public void afertOp() {
        title.setVisibility(View.GONE);
        cancle=findViewById(R.id.cancle);
        no_data=findViewById(R.id.no_data);
        recy_list= (RecyclerView) findViewById(R.id.recyclerview);
        editText= (EditText) findViewById(R.id.editText);
        tv=findViewById(R.id.tv);
        tv1=findViewById(R.id.tv1);

        // Created once here and attached to the list on each successful search.
        layoutManager=new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false);
        cancle.setOnClickListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks the action as handled. Other actions return false, so the
                // editor's default handling still runs.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    flag = true;
                    // The check runs on the untrimmed text, so input of only spaces passes here
                    // and is trimmed to an empty query below.
                    if(!(editText.getText()!=null&&editText.getText().toString().length()>=1)){
                        Tools.showTip(activity,"填写不能为空");
                        return flag;
                    }
                    AbAppUtil.closeSoftInput(activity, editText);
                    String searchString=editText.getText().toString().trim();
                    // indexOf gives -1 when there is no space, so "tom" is URL-encoded, while "tom
                    // lee" (space at index 3) is sent unencoded. The one-argument encode uses the
                    // platform default charset.
                    if(searchString.indexOf(" ")<1){
                        searchString = URLEncoder.encode(searchString);
                    }
                    RequestInfo.getSearchFriends(activity, searchString, new OhStringCallbackListener() {
                        @Override
                        public void onStart() {
                            showProgessDialog();
                        }

                        // A failed request changes no views on this screen.
                        @Override
                        public void onFailure(int code, String content, Throwable error) {

                        }

                        @Override
                        public void onSuccess(String content) {

                            JSONObject jsonObject= JSON.parseObject(content);
                            if(jsonObject.getInteger("status")==200){
                                tv1.setVisibility(View.GONE);
                                // Maps response.records onto IM_UserInfoEntity by writing the
                                // array back to JSON text and parsing it as a typed list.
                                im_userInfoEntities=JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), IM_UserInfoEntity.class);
                                if(im_userInfoEntities.size()<1){
                                    no_data.setVisibility(View.VISIBLE);
                                }else{
                                    no_data.setVisibility(View.GONE);
                                }
                                addNewFriendAdapter=new SearchFriendsAdapter(im_userInfoEntities);
                                // Passes the raw editor text, not the trimmed or encoded query
                                // sent to the server.
                                addNewFriendAdapter.selection=editText.getText().toString();
                                recy_list.setAdapter(addNewFriendAdapter);
                                recy_list.setLayoutManager(layoutManager);
                                tv.setVisibility(View.VISIBLE);
                            }else{
                                tv1.setVisibility(View.GONE);
                                no_data.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFinish() {
                            cancleProgessDialog();
                        }
                    });
                }
                return flag;

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancle:
                finshTo();
                break;
        }
    }
}
