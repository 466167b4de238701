/*
 * Lets the user pick one group member as the new group owner and submit that choice to the server.
 * The member list comes from the Serializable intent extra "GroupUsers" and is copied into datas,
 * which backs ChooseGroupMangerAdapter. Tapping a row toggles a single selection kept in
 * selectFriends and mirrored into the adapter. Typing in the search box narrows the shown rows
 * without changing datas. The title-bar Done button, once a member is selected, opens a
 * confirmation dialog whose confirm action calls synGetGroupInfo to post the change.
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
import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.im.adapter.ChooseGroupMangerAdapter;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.ImGroupMangerToDialog;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.UIUtil;

import io.rong.imkit.tools.CharacterParser;

import java.util.ArrayList;
import java.util.List;

public class GroupMangerToActivity extends ActivityParent
        implements ChooseGroupMangerAdapter.OnItemClickListener {
    private ChooseGroupMangerAdapter chooseFriendsAdapter;
    /**
     * Full, unfiltered member list; the adapter is built on this same instance, and filtering
     * hands the adapter new lists while leaving this one whole.
     */
    private List<Object> datas = new ArrayList<>();
    private EditText editText;
    private View clossSearch;
    private CharacterParser characterParser;
    private ImGroupMangerToDialog imGroupMangerToDialog;
    private RecyclerView comment_recycle;
    /**
     * Member currently chosen as the new owner, or null when none is chosen; onClickFriends keeps
     * at most one.
     */
    private IM_UserInfoEntity selectFriends;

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
        title_content.setText("选择新群主");
        other.setText("完成");
        other.setTextColor(getResources().getColor(R.color.black));
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the Done button does nothing, so no request can be made
                // without a target member.
                if (selectFriends != null) {
                    imGroupMangerToDialog = ImGroupMangerToDialog.showDialog(GroupMangerToActivity.this, "确定选择" + selectFriends.getNick_name() + "为新群主，你将自动放弃群主身份。", new ImGroupMangerToDialog.OnImGroupMessageDialogClickListener() {
                        @Override
                        public void onClickListener(ImGroupMangerToDialog promptDialog) {
                            synGetGroupInfo(selectFriends);
                        }

                        @Override
                        public void onClickCancelListener(ImGroupMangerToDialog promptDialog) {
                        }
                    });
                }
            }
        });

        chooseFriendsAdapter = new ChooseGroupMangerAdapter(this, datas);
        chooseFriendsAdapter.setOnItemClickListener(this);
        comment_recycle = (RecyclerView) findViewById(R.id.recyclerview);
        comment_recycle.setNestedScrollingEnabled(false);
        comment_recycle.setLayoutManager(new LinearLayoutManager(this));
        comment_recycle.setAdapter(chooseFriendsAdapter);
        // Runs after the adapter is attached, so the notifyDataSetChanged inside setData refreshes
        // the list that is already on screen.
        setData();
        editText = (EditText) findViewById(R.id.editText);
        clossSearch = findViewById(R.id.clossSearch);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the clear button when the finger lifts; returning false lets the EditText
                // still take focus and place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    clossSearch.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        clossSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires filterWatcher with an empty string, which restores the
                // full list and hides this button again.
                editText.setText("");
                UIUtil.hideSoftInputFromWindow(editText, GroupMangerToActivity.this);
            }
        });
        editText.addTextChangedListener(filterWatcher);
    }

    private void setData() {
        List<IM_UserInfoEntity> remove = null;
        try {
            // The extra is cast to a raw List without checking its element type, and any exception
            // from reading it is caught and ignored.
            remove = (List) getIntent().getExtras().getSerializable("GroupUsers");
        } catch (Exception e) {
        }
        datas.addAll(remove);
        chooseFriendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickFriends(IM_UserInfoEntity friend) {
        // Tapping the member who is already selected clears the choice; tapping anyone else
        // replaces it, so the adapter's highlight follows the single selection.
        if (selectFriends != null && selectFriends.getId() == friend.getId()) {
            selectFriends = null;
            chooseFriendsAdapter.setSelectFrindes(null);
        } else {
            selectFriends = friend;
            chooseFriendsAdapter.setSelectFrindes(friend);
        }
        chooseFriendsAdapter.notifyDataSetChanged();
    }

    private TextWatcher filterWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filtering runs on every text change, so the list updates as the user types.
            filterDataUserListEntity(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Builds a new list for the adapter: an empty filter gives every row and hides the clear
     * button; otherwise only IM_UserInfoEntity rows whose name or nickname matches are kept. For
     * filter "li", a member named "Alice" matches because indexOf finds "li" inside the name.
     */
    private void filterDataUserListEntity(String filterStr) {
        List<Object> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            clossSearch.setVisibility(View.INVISIBLE);
            filterDateList.addAll(datas);
        } else {
            filterDateList.clear();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof IM_UserInfoEntity) {
                    String name = ((IM_UserInfoEntity) datas.get(i)).getName();
                    String likeName = ((IM_UserInfoEntity) datas.get(i)).getNick_name();
                    // Null names and nicknames become empty strings so that indexOf and getSelling
                    // are never called on null.
                    if (name == null) {
                        name = "";
                    }
                    if (likeName == null) {
                        likeName = "";
                    }
                    // Plain text matches anywhere in the string, but the getSelling form of the
                    // name must start with the filter. The else-if checks the nickname only when
                    // the name fails, so no member is added twice.
                    if ((name.indexOf(filterStr.toString()) != -1) ||
                            characterParser.getSelling(name).startsWith(filterStr.toString())) {
                        filterDateList.add(datas.get(i));
                    } else if ((likeName.indexOf(filterStr.toString()) != -1) ||
                            characterParser.getSelling(likeName).startsWith(filterStr.toString())) {
                        filterDateList.add(datas.get(i));
                    }
                }
            }
        }
        chooseFriendsAdapter.updateListView(filterDateList);
    }

    /**
     * Posts the group id from the "groupId" extra and the chosen member's id as a string; a status
     * of 200 closes the screen, and any other status shows a toast and keeps it open.
     */
    private void synGetGroupInfo(IM_UserInfoEntity info) {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("id", getIntent().getExtras().getString("groupId"));
        ohHttpParams.put("user_id", info.getId() + "");
        RequestInfo.posetGroupEdit(activity, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject object = JSONObject.parseObject(content);
                int status = object.getInteger("status");
                if (status == 200) {
                    finish();
                } else {
                    Toast.makeText(GroupMangerToActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure and leaves Done enabled for another attempt.
                other.setEnabled(true);
            }
        });

    }

}
