/*
 * Lets the user pick friends to add to an existing group. It loads the friend list, leaves out the
 * users passed in the "removeFriends" extra, and supports tap toggling, quick select by school and
 * a name search. afertOp wires the header, adapter and search box, and setData fills datas
 * asynchronously. The adapter holds the same datas and selectFriends lists, so each change is
 * followed by notifyDataSetChanged. The "完成" button posts the picked ids together with the
 * "groupId" extra as a join request and closes the screen on a 200 status.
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
import com.velvavan.activity.Login;
import com.velvavan.adapter.ChooseFriendsAdapter;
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

public class InAddFriendsActivity extends ActivityParent implements ChooseFriendsAdapter.OnItemClickListener {
    private RecyclerView comment_recycle;
    /**
     * Backing list for the adapter: a leading non-entity element, then the fetched friends minus
     * the excluded ones. The search filter always starts from this full list.
     */
    private List<Object> datas = new ArrayList<>();
    /**
     * Friends picked for adding; ids stay unique because every add first checks for the id.
     */
    private List<IM_UserInfoEntity> selectFriends = new ArrayList<>();
    private ChooseFriendsAdapter chooseFriendsAdapter;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    private EditText editText;
    private View clossSearch;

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
        // A String as the first element; instanceof checks in quick select and in the filter skip
        // it, and a non-empty search leaves it out of the list shown.
        datas.add("");
        chooseFriendsAdapter = new ChooseFriendsAdapter(this, datas, selectFriends);
        chooseFriendsAdapter.setOnItemClickListener(this);
        comment_recycle = (RecyclerView) findViewById(R.id.recyclerview);
        comment_recycle.setNestedScrollingEnabled(false);
        comment_recycle.setLayoutManager(new LinearLayoutManager(this));
        comment_recycle.setAdapter(chooseFriendsAdapter);
        setData();
        editText = (EditText) findViewById(R.id.editText);
        clossSearch = findViewById(R.id.clossSearch);
        // Returns false so the EditText still handles the touch and takes focus; the listener only
        // shows the clear button.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    clossSearch.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        clossSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers filterWatcher with "", which restores the full list
                // and hides this button.
                editText.setText("");
                UIUtil.hideSoftInputFromWindow(editText, InAddFriendsActivity.this);
            }
        });
        editText.addTextChangedListener(filterWatcher);

    }

    private void setData() {
        // Nothing is loaded for a logged-out user, and a failed request leaves only the initial
        // element in the list.
        if (Login.isLogin(activity)) {
            RequestInfo.getFriendsList(activity, new OhStringCallbackListener() {
                @Override
                public void onFailure(int i, String s, Throwable throwable) {

                }

                @Override
                public void onSuccess(String s) {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    if (jsonObject.getInteger("status") == 200) {
                        List<IM_UserInfoEntity> im_userInfoEntities = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), IM_UserInfoEntity.class);
                        // Stays null when the extras or this key are missing or hold another type;
                        // the exception is swallowed and then no one is excluded.
                        List<IM_UserInfoEntity> removeFriends = null;
                        try {
                            removeFriends = (List<IM_UserInfoEntity>) getIntent().getExtras().getSerializable("removeFriends");
                        } catch (Exception e) {
                        }
                        // For each excluded user only the first entry with the same id is removed,
                        // and the break ends the index loop right after the removal so no shifted
                        // element is skipped. Example: ids [5, 7, 9] with removeFriends [7] leave
                        // [5, 9].
                        if (removeFriends != null) {
                            for (IM_UserInfoEntity im_userInfoEntity : removeFriends) {
                                for (int i = 0; i < im_userInfoEntities.size(); i++) {
                                    if (im_userInfoEntity.getId() == im_userInfoEntities.get(i).getId()) {
                                        im_userInfoEntities.remove(i);
                                        break;
                                    }
                                }
                            }
                        }
                        // The exclusion happens before the append, so the adapter never receives
                        // the excluded users.
                        datas.addAll(im_userInfoEntities);
                        chooseFriendsAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Adds or removes, all at once, the friends whose school_name equals the stored "school_name"
     * preference. Adding skips anyone already picked by id. Removing first gathers the matching
     * picks into a separate list and then deletes each one by id, so selectFriends is not changed
     * while it is being iterated. A null school never matches.
     */
    @Override
    public void onClickQuick(boolean isSelect) {
        String userSchool = Tools.getSharedPreferencesValues(this, "school_name");
        if (isSelect) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof IM_UserInfoEntity && ((IM_UserInfoEntity) datas.get(i)).getSchool_name() != null && ((IM_UserInfoEntity) datas.get(i)).getSchool_name().equals(userSchool)) {
                    boolean isChoice = false;
                    for (IM_UserInfoEntity im_userInfoEntity : selectFriends) {
                        if (im_userInfoEntity.getId() == ((IM_UserInfoEntity) datas.get(i)).getId()) {
                            isChoice = true;
                            break;
                        }
                    }
                    if (!isChoice) {
                        selectFriends.add(((IM_UserInfoEntity) datas.get(i)));
                    }
                }
            }
        } else {
            List<IM_UserInfoEntity> userInfoEntities = new ArrayList<>();
            for (IM_UserInfoEntity im_userInfoEntity : selectFriends) {
                if (im_userInfoEntity.getSchool_name() != null && im_userInfoEntity.getSchool_name().equals(userSchool)) {
                    userInfoEntities.add(im_userInfoEntity);
                }
            }
            for (IM_UserInfoEntity userInfoEntity : userInfoEntities) {
                for (int i = 0; i < selectFriends.size(); i++) {
                    if (selectFriends.get(i).getId() == userInfoEntity.getId()) {
                        selectFriends.remove(i);
                        break;
                    }
                }
            }
        }
        chooseFriendsAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles a friend by id: it removes the first pick with the same id, or adds the friend when
     * none matched.
     */
    @Override
    public void onClickFriends(IM_UserInfoEntity userInfoEntity) {
        boolean isChoice = false;
        for (int i = 0; i < selectFriends.size(); i++) {
            if (selectFriends.get(i).getId() == userInfoEntity.getId()) {
                selectFriends.remove(i);
                isChoice = true;
                break;
            }
        }
        if (!isChoice) {
            selectFriends.add(userInfoEntity);
        }
        chooseFriendsAdapter.notifyDataSetChanged();
    }

    private TextWatcher filterWatcher = new TextWatcher() {
        public void afterTextChanged(Editable editable) {
        }

        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        // Refilters on each text change, so deleting the last character restores the full list.
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            filterDataUserListEntity(charSequence.toString());
        }
    };

    /**
     * Returns matches from datas without changing it. The name is tested first by substring and by
     * the start of its CharacterParser pinyin, and the nickname is tested only when the name
     * fails; null names become empty. Matching is case-sensitive, so "Li" does not match "li".
     * Empty input shows everything, including the leading element.
     */
    private void filterDataUserListEntity(String filterStr) {
        List<Object> FilterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            clossSearch.setVisibility(View.INVISIBLE);
            FilterDateList.addAll(datas);
        } else {
            FilterDateList.clear();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof IM_UserInfoEntity) {
                    String name = ((IM_UserInfoEntity) datas.get(i)).getName();
                    String nick_name = ((IM_UserInfoEntity) datas.get(i)).getNick_name();
                    if (name == null) {
                        name = "";
                    }
                    if (nick_name == null) {
                        nick_name = "";
                    }
                    if (name.indexOf(filterStr.toString()) != -1 || this.characterParser.getSelling(name).startsWith(filterStr.toString())) {
                        FilterDateList.add(datas.get(i));
                    } else if (nick_name.indexOf(filterStr.toString()) != -1 || this.characterParser.getSelling(nick_name).startsWith(filterStr.toString())) {
                        FilterDateList.add(datas.get(i));
                    }
                }
            }
        }
        chooseFriendsAdapter.updateListView(FilterDateList);
    }

    /**
     * Adds the picked friends to the group named by the "groupId" extra. When nothing is picked it
     * only shows a toast.
     */
    private void creatGroup() {
        if (selectFriends != null && selectFriends.size() > 0) {
            String userIds = "";
            for (IM_UserInfoEntity userInfoEntity : selectFriends) {
                // Builds a comma-terminated id list: picks with ids 12 and 34 give "12,34,".
                userIds += (userInfoEntity.getId() + ",");
            }
            showProgessDialog();
            OhHttpParams ohHttpParams = new OhHttpParams();
            // The group id is read from the intent extras as a String and sent unchanged.
            ohHttpParams.put("id", getIntent().getExtras().getString("groupId"));
            ohHttpParams.put("user_ids", userIds);
            RequestInfo.posetGroupJoin(this, ohHttpParams, new OhStringCallbackListener() {
                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    Toast.makeText(InAddFriendsActivity.this, "添加失败，请稍后重试。", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String s) {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    // On success the screen only closes; no chat is opened from here.
                    if (jsonObject.getInteger("status") == 200) {
                        InAddFriendsActivity.this.finish();
                    } else {
                        Toast.makeText(InAddFriendsActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    // The raw response is logged for both outcomes.
                    LogUtils.e(s);
                }

                @Override
                public void onFinish() {
                    // Closes the progress dialog opened before the request.
                    cancleProgessDialog();
                }
            });
        } else {
            Toast.makeText(this, "至少选择一位好友。", Toast.LENGTH_SHORT).show();
        }

    }
}
