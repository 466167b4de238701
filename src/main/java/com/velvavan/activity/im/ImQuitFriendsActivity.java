/*
 * Lets the user pick members to remove from a group. The candidate list comes from the
 * serializable "removeFriends" extra, and the list and selectFriends are both handed to
 * ImQuitFriendsAdapter. The item-click and quick-select callbacks edit selectFriends in place and
 * then notify the adapter. Typing in the search box narrows the displayed rows by name or nick
 * name, without changing datas. The "完成" button posts the selected ids with the "groupId" extra to
 * the group-quit request and closes the screen when the reply has status 200.
 */
package com.velvavan.activity.im;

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
import com.velvavan.adapter.ImQuitFriendsAdapter;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.LogUtils;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;

import io.rong.imkit.tools.CharacterParser;

import java.util.ArrayList;
import java.util.List;

public class ImQuitFriendsActivity extends ActivityParent implements ImQuitFriendsAdapter.OnItemClickListener {
    private ImQuitFriendsAdapter chooseFriendsAdapter;
    private RecyclerView comment_recycle;
    /**
     * Full candidate list, held as Objects. Every loop here matches or selects only
     * IM_UserInfoEntity entries and skips anything else.
     */
    private List<Object> datas = new ArrayList<>();
    /**
     * Current selection, passed to the adapter constructor. Entries are matched by getId, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<IM_UserInfoEntity> selectFriends = new ArrayList<>();
    private View clossSearch;
    private EditText editText;
    private CharacterParser characterParser;

    @Override
    public int setContentView() {
        return R.layout.activity_choose_friend;
    }

    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        characterParser = CharacterParser.getInstance();
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        backto.setText("取消");
        backto.setTextColor(getResources().getColor(R.color.black));
        title_content.setText("选择联系人");
        other.setText("完成");
        other.setTextColor(getResources().getColor(R.color.black));
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creatGroup();
            }
        });

        chooseFriendsAdapter = new ImQuitFriendsAdapter(this, datas, selectFriends);
        chooseFriendsAdapter.setOnItemClickListener(this);
        comment_recycle = (RecyclerView) findViewById(R.id.recyclerview);
        comment_recycle.setNestedScrollingEnabled(false);
        comment_recycle.setLayoutManager(new LinearLayoutManager(this));
        comment_recycle.setAdapter(chooseFriendsAdapter);
        // setData runs after the adapter is attached, so its notify reaches the RecyclerView.
        setData();
        editText = (EditText) findViewById(R.id.editText);
        clossSearch = findViewById(R.id.clossSearch);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The clear button appears when a touch on the box ends. Returning false lets the
                // EditText still handle the touch and take focus.
                if (event.getAction() == MotionEvent.ACTION_UP)
                clossSearch.setVisibility(View.VISIBLE);
                return false;
            }
        });
        clossSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text makes filterWatcher filter with an empty string, which
                // restores every candidate and hides this button again.
                editText.setText("");
                UIUtil.hideSoftInputFromWindow(editText, ImQuitFriendsActivity.this);
            }
        });
        editText.addTextChangedListener(filterWatcher);

    }

    private void setData() {
        List<IM_UserInfoEntity> remove = null;
        try {
            // If reading the extra fails for any reason, remove stays null.
            remove = (List<IM_UserInfoEntity>)getIntent().getExtras().getSerializable("removeFriends");
        }catch (Exception e){

        }

        datas.addAll(remove);
        chooseFriendsAdapter.notifyDataSetChanged();
    }

    /**
     * Bulk-toggles every candidate whose school_name equals the stored "school_name" preference.
     * On true it adds each matching candidate not yet selected. On false it removes every selected
     * friend from that school, including ones picked one by one. Example: A and B share the user's
     * school and A is already selected; true leaves A and B selected once each.
     */
    @Override
    public void onClickQuick(boolean isQuick) {
        String userSchool = Tools.getSharedPreferencesValues(this, "school_name");
        if (isQuick) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof IM_UserInfoEntity && ((IM_UserInfoEntity) datas.get(i)).getSchool_name() != null && ((IM_UserInfoEntity) datas.get(i)).getSchool_name().equals(userSchool)) {
                    boolean isSelect = false;
                    for (IM_UserInfoEntity im_userInfoEntity : selectFriends) {
                        if (im_userInfoEntity.getId() == ((IM_UserInfoEntity) datas.get(i)).getId()) {
                            isSelect = true;
                            break;
                        }
                    }
                    if (!isSelect)
                        selectFriends.add((IM_UserInfoEntity) datas.get(i));

                }
            }
        } else {
            // Matches are collected first and removed in a second pass, so selectFriends is not
            // modified while the first loop iterates over it.
            List<IM_UserInfoEntity> school = new ArrayList<>();
            for (IM_UserInfoEntity im_userInfoEntity : selectFriends) {
                if (im_userInfoEntity.getSchool_name() != null && im_userInfoEntity.getSchool_name().equals(userSchool)) {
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

        if (!isSelect)
            selectFriends.add(friend);
        chooseFriendsAdapter.notifyDataSetChanged();

    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     * @param filterStr 输入框中的值
     */
    private void filterDataUserListEntity(String filterStr) {
        // Builds a new list on each call and hands it to the adapter, so datas is never narrowed
        // and an empty query shows every candidate again.
        List<Object> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            clossSearch.setVisibility(View.INVISIBLE);
            filterDateList.addAll(datas);
        } else {
            filterDateList.clear();
            for (int i = 0; i < (datas.size()); i++) {
                if (datas.get(i) instanceof IM_UserInfoEntity) {
                    String name = ((IM_UserInfoEntity) datas.get(i)).getName();
                    String likeName = ((IM_UserInfoEntity) datas.get(i)).getNick_name();
                    if (name == null) name = "";
                    if (likeName == null) likeName = "";

                    // A user matches when the query appears anywhere in the name, or when
                    // CharacterParser.getSelling of the name starts with it. The same two tests
                    // then run on the nick name, and the else-if adds each user at most once.
                    // Example: query "li" matches name "li ming" through the substring test.
                    if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                        filterDateList.add(datas.get(i));//添加这个对象到集合中
                    } else if (likeName.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(likeName).startsWith(filterStr.toString())) {
                        filterDateList.add(datas.get(i));//添加这个对象到集合中
                    }
                }
            }
        }

        chooseFriendsAdapter.updateListView(filterDateList);
    }

    /* 输入监听*/
    private TextWatcher filterWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filtering runs on every edit with the whole current text.
            filterDataUserListEntity(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void creatGroup() {
        // With nothing selected, a toast asks for at least one friend and no request is sent.
        if (selectFriends == null || selectFriends.size() <= 0) {
            Toast.makeText(this, "至少选择一位好友。", Toast.LENGTH_SHORT).show();
            return;
        }
        // Ids are joined with a trailing comma. Example: ids 5 and 9 give "5,9,".
        String userIds = "";
        for (IM_UserInfoEntity im_userInfoEntity : selectFriends) {
            userIds += im_userInfoEntity.getId() + ",";
        }
        // The listener has no onStart, so the progress dialog is shown here and dismissed in
        // onFinish.
        showProgessDialog();
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("id", getIntent().getExtras().getString("groupId"));
        ohHttpParams.put("user_ids", userIds);
        // Transport failures show a retry toast. A reply without status 200 keeps the screen open
        // with no message, and the raw reply is logged in either case.
        RequestInfo.posetGroupQuit(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFinish() {
                cancleProgessDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                Toast.makeText(ImQuitFriendsActivity.this, "移除失败，请重试。", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("status") == 200) {
                    finish();
                }
                LogUtils.e(s);

            }
        });


    }
}
