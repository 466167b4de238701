/*
 * Lets the user pick friends from their friend list, either to hand the selection back to the
 * caller or to create a group chat. datas holds the rows: a leading "" entry, then the friends
 * fetched in setData. selectFriends is the same list instance the adapter reads, so each toggle in
 * onClickFriends or onClickQuick changes it in place and then refreshes the adapter. Typing in the
 * search box runs filterDataUserListEntity, which gives the adapter a filtered copy and leaves
 * datas as it is. The done button either returns selectFriends as a result or calls creatGroup,
 * depending on the "type" extra.
 */
package com.velvavan.activity.textpic;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.Login;
import com.velvavan.adapter.ChooseFriendsAdapter;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.LogUtils;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.tools.CharacterParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人
 */
public class ChooseFriendsActivity extends ActivityParent implements ChooseFriendsAdapter.OnItemClickListener {

    private ChooseFriendsAdapter chooseFriendsAdapter;
    /**
     * Mixed row list: index 0 is the "" entry added in afertOp, and every later element is an
     * IM_UserInfoEntity, so code that reads friends checks instanceof to skip the first one.
     */
    private List<Object> datas = new ArrayList<>();
    /**
     * Handed to the adapter by reference, so after the adapter is built it must be changed in
     * place, not reassigned.
     */
    private List<IM_UserInfoEntity> selectFriends = new ArrayList<>();
    private RecyclerView comment_recycle;
    private EditText editText;
    private CharacterParser characterParser; // 汉字转拼音
    private View no_data;
    private View clossSearch;

    @Override
    public int setContentView() {
        return R.layout.activity_choose_friend;
    }

    @Override
    public void afertOp() {
        characterParser = CharacterParser.getInstance();
        no_data = findViewById(R.id.no_data);
        setThemeColor(R.color._titlebar);
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        backto.setText("取消");
        backto.setTextColor(getResources().getColor(R.color.black));
        title_content.setText("选择联系人");
        other.setText("完成");
        other.setTextColor(getResources().getColor(R.color.black));
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the extras or the key are missing, the exception is swallowed and type stays
                // 0, which returns the selection instead of creating a group.
                int type = 0;
                try {
                    type = getIntent().getExtras().getInt("type");
                } catch (Exception e) {
                }
                if (type != 1) {
                    // Sends the list as a Serializable extra under "chooseFirend" with result code
                    // WhoLookActivity.CHOOSE_FRIENDS.
                    setResult(WhoLookActivity.CHOOSE_FRIENDS, new Intent().putExtra("chooseFirend", (Serializable) selectFriends));
                    finish();
                } else {
                    creatGroup();
                }
            }
        });
        // Added before setData appends friends so it stays at index 0.
        datas.add("");
        try {
            // An empty list is used when getExtras() throws or the bundle has no such key.
            selectFriends = (List<IM_UserInfoEntity>) getIntent().getExtras().getSerializable("selectFriends");
        } catch (Exception e) {
        }
        if (selectFriends == null) {
            selectFriends = new ArrayList<>();
        }
        // Built after selectFriends is resolved so the adapter holds the final list instance.
        chooseFriendsAdapter = new ChooseFriendsAdapter(this, datas, selectFriends);
        chooseFriendsAdapter.setOnItemClickListener(this);
        comment_recycle = (RecyclerView) findViewById(R.id.recyclerview);
        comment_recycle.setNestedScrollingEnabled(false);
        comment_recycle.setLayoutManager(new LinearLayoutManager(this));
        comment_recycle.setAdapter(chooseFriendsAdapter);
        setData();

        editText = (EditText) findViewById(R.id.editText);
        clossSearch = findViewById(R.id.clossSearch);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // opens the keyboard as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    clossSearch.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        clossSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires filterWatcher, which hides this button again and
                // restores the full list.
                editText.setText("");
                UIUtil.hideSoftInputFromWindow(editText, ChooseFriendsActivity.this);
            }
        });
        editText.addTextChangedListener(filterWatcher);
    }

    private void setData() {
        // Without a login no request is made, and the list keeps only the leading "" row.
        if (Login.isLogin(activity)) {
            RequestInfo.getFriendsList(activity, new OhStringCallbackListener() {
                @Override
                public void onSuccess(String content) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("status") == 200) {
                        List<IM_UserInfoEntity> im_userInfoEntities = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), IM_UserInfoEntity.class);
                        // Appended after the "" row; the adapter sees the new rows because it
                        // shares datas.
                        datas.addAll(im_userInfoEntities);
                        chooseFriendsAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(int errorno, String strMsg, Throwable e) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @Override
    public void onClickQuick(boolean isQuick) {
        String userSchool = Tools.getSharedPreferencesValues(this, "school_name");
        if (isQuick) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof IM_UserInfoEntity) {
                    if (((IM_UserInfoEntity) datas.get(i)).getSchool_name().equals(userSchool)) {
                        boolean isSelect = false;
                        for (IM_UserInfoEntity im_userInfoEntity : selectFriends) {
                            if (im_userInfoEntity.getId() == ((IM_UserInfoEntity) datas.get(i)).getId()) {
                                isSelect = true;
                                break;
                            }
                        }
                        if (!isSelect) {
                            selectFriends.add(((IM_UserInfoEntity) datas.get(i)));
                        }
                    }
                }
            }
        } else {
            // Matches are collected first and removed in a second pass, because removing from
            // selectFriends while the for-each above walks it would throw
            // ConcurrentModificationException.
            List<IM_UserInfoEntity> school = new ArrayList<>();
            for (IM_UserInfoEntity im_userInfoEntity : selectFriends) {
                if (im_userInfoEntity.getSchool_name().equals(userSchool)) {
                    school.add(im_userInfoEntity);

                }
            }
            for (IM_UserInfoEntity isSelect : school) {
                for (int i = 0; i < selectFriends.size(); i++) {
                    if (selectFriends.get(i).getId() == isSelect.getId()) {
                        selectFriends.remove(i);
                        break;
                    }
                }
            }

        }
        chooseFriendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickFriends(IM_UserInfoEntity friend) {
        boolean isSelect = false;
        for (int i = 0; i < selectFriends.size(); i++) {
            if (selectFriends.get(i).getId() == friend.getId()) {
                selectFriends.remove(i);
                isSelect = true;
                break;
            }
        }
        if (!isSelect) {
            selectFriends.add(friend);
        }
        chooseFriendsAdapter.notifyDataSetChanged();
    }

    /**
     * 输入框输入过滤
     */
    private TextWatcher filterWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filtering runs on every keystroke, not only when editing ends.
            filterDataUserListEntity(s.toString());
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * An empty filter restores all of datas, including the "" row. Otherwise only friends are
     * kept: a friend matches when the name contains the text or the name's pinyin spelling starts
     * with it, and failing that, when the nick name passes the same two tests. A null name or nick
     * name counts as "".
     */
    private void filterDataUserListEntity(String filterStr) {
        List<Object> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            clossSearch.setVisibility(View.INVISIBLE);
            filterDateList.addAll(datas);
        } else {
            filterDateList.clear();
            for (int i = 0; i < datas.size(); i++) {
                String name = "";
                String likeName = "";
                if (datas.get(i) instanceof IM_UserInfoEntity) {
                    name = ((IM_UserInfoEntity) datas.get(i)).getName();
                    likeName = ((IM_UserInfoEntity) datas.get(i)).getNick_name();
                    if (name == null) {
                        name = "";
                    }
                    if (likeName == null) {
                        likeName = "";
                    }
                    if (name.indexOf(filterStr.toString()) != -1
                            || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                        filterDateList.add(datas.get(i));
                    } else {
                        if (likeName.indexOf(filterStr.toString()) != -1
                                || characterParser.getSelling(likeName).startsWith(filterStr.toString())) {
                            filterDateList.add(datas.get(i));
                        }
                    }
                }
            }
        }
        // With an empty filter the "" row keeps the list non-empty, so the no-data view appears
        // only when a search matches no friend.
        if (filterDateList != null && filterDateList.size() > 0) {
            no_data.setVisibility(View.GONE);
        } else {
            no_data.setVisibility(View.VISIBLE);
        }
        chooseFriendsAdapter.updateListView(filterDateList);
    }

    /**
     * 创建群聊
     */
    private void creatGroup() {
        // Builds a comma list with a trailing comma, e.g. ids 3 and 7 give "3,7,".
        if (selectFriends != null && selectFriends.size() > 0) {
            String userIds = "";
            for (IM_UserInfoEntity im_userInfoEntity : selectFriends) {
                userIds += im_userInfoEntity.getId() + ",";
            }
            showProgessDialog();
            OhHttpParams ohHttpParams = new OhHttpParams();
            ohHttpParams.put("name", "群聊");
            ohHttpParams.put("invite_ids", userIds);
            RequestInfo.creatGroup(this, ohHttpParams, new OhStringCallbackListener() {
                @Override
                public void onSuccess(String content) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("status") == 200) {
                        if (RongIM.getInstance() != null) {
                            // Opens the new group chat with the id from response.record, then
                            // finishes this screen; a non-200 status shows the server message and
                            // keeps the screen open.
                            RongIM.getInstance().startGroupChat(ChooseFriendsActivity.this, jsonObject.getJSONObject("response").getJSONObject("record").getString("id") + "", "");
                        }
                        finish();
                    } else {
                        Toast.makeText(ChooseFriendsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    LogUtils.e(content);
                }

                @Override
                public void onFailure(int errorno, String strMsg, Throwable e) {
                    Toast.makeText(ChooseFriendsActivity.this, "创建群聊失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    // Dismisses the progress dialog shown before the request.
                    cancleProgessDialog();
                }
            });
        } else {
            Toast.makeText(this, "至少选择一位好友。", Toast.LENGTH_SHORT).show();
        }


    }
}
