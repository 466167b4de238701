/*
 * Searches messages for a typed keyword and shows the results in three sections: contacts, groups
 * and chat records. Pressing send or Enter calls getSerachMessage, which sends the keyword to the
 * server and handles the reply in searchListener, which fills the contacts and groups lists. The
 * same call also starts getFriendData, which scans local RongIM text-message history. It covers
 * three fixed service conversations through getServerMessage, and every cached friend and group as
 * CacheAddrUtils reports them through onUpdataOver and onGroupUpdataOver. Each conversation with
 * at least one matching message is appended to the shared lists, with its match count going to
 * listint. Asynchronous results that arrive for an older keyword are dropped by comparing them
 * with the keyword field.
 */
package com.velvavan.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.alibaba.fastjson.JSON;
import com.velvavan.adapter.MessageChatAdapter;
import com.velvavan.adapter.MessageContactsAdapter;
import com.velvavan.adapter.MessageGroupChatAdapter;
import com.velvavan.cache.CacheAddrUtils;
import com.velvavan.cache.GroupRecords;
import com.velvavan.cache.RecordsBean;
import com.velvavan.entity.MessageSearchBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MaxListView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.utils.StaticServiceUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSearchActivity extends AppCompatActivity implements TextView.OnEditorActionListener, View.OnClickListener, CacheAddrUtils.OnFriendUpdataOve, CacheAddrUtils.OnGroupUpdataOve {
    @Bind(R.id.serach_editText)
    EditText serachEditText;
    @Bind(R.id.serach_return_tv)
    TextView serachReturnTv;
    @Bind(R.id.contacts_listview)
    MaxListView contactsListview;
    @Bind(R.id.contacts_more_TV)
    TextView contactsMoreTV;
    @Bind(R.id.contacts_linear)
    LinearLayout contactsLinear;
    @Bind(R.id.group_chat_listview)
    MaxListView groupChatListview;
    @Bind(R.id.group_chat_more_TV)
    TextView groupChatMoreTV;
    @Bind(R.id.group_chat_linear)
    LinearLayout groupChatLinear;
    @Bind(R.id.chat_listview)
    MaxListView chatListview;
    @Bind(R.id.chat_more_TV)
    TextView chatMoreTV;
    @Bind(R.id.chat_linear)
    LinearLayout chatLinear;
    @Bind(R.id.clean_editext_iv)
    ImageView clean_editext_iv;
    @Bind(R.id.contact_view)
    View contact_view;
    @Bind(R.id.chat_view)
    View chat_view;
    @Bind(R.id.hasnocontent_rela)
    RelativeLayout hasnocontent_rela;
    @Bind(R.id.mess_rela)
    View titleSystembar1;
    MessageContactsAdapter contactsAdapter;
    MessageGroupChatAdapter groupChatAdapter;
    MessageChatAdapter messageChatAdapter;
    MessageSearchBean messageSearchBean;
    /**
     * Holds the trimmed text of the last search that was actually started. History callbacks check
     * it to detect stale results, and it is passed on to the "more" and result screens.
     */
    private String keyword = "";
    private Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.messagesearchactivity);
        ButterKnife.bind(this);
        activity=this;
        addOnclick();
        // addOnclick runs before initView, and both run after ButterKnife.bind, because each of
        // them dereferences the bound view fields.
        initView();
    }

    void initView() {
        // The view bound to mess_rela is shown only on API levels above 21; on 21 and below it is
        // removed from the layout.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the clear icon's space reserved, so the edit box does
        // not shift when the icon appears as text is typed.
        clean_editext_iv.setVisibility(View.INVISIBLE);
        contactsAdapter = new MessageContactsAdapter();
        groupChatAdapter = new MessageGroupChatAdapter();
        messageChatAdapter = new MessageChatAdapter();
        // Every section and every "more" link starts hidden; the search callbacks reveal them only
        // when they have results.
        contactsLinear.setVisibility(View.GONE);
        groupChatLinear.setVisibility(View.GONE);
        chatLinear.setVisibility(View.GONE);
        contactsMoreTV.setVisibility(View.GONE);
        groupChatMoreTV.setVisibility(View.GONE);
        chatMoreTV.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        serachEditText.setFocusable(true);
        serachEditText.setFocusableInTouchMode(true);
        // Focus is requested on each resume, so returning from a result screen puts the cursor
        // back in the search box.
        serachEditText.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AbAppUtil.closeSoftInput(this);
    }

    @Override
    public void finish() {
        super.finish();
        AbAppUtil.closeSoftInput(this);
    }

    void addOnclick() {
        serachReturnTv.setOnClickListener(this);
        contactsMoreTV.setOnClickListener(this);
        groupChatMoreTV.setOnClickListener(this);
        chatMoreTV.setOnClickListener(this);
        clean_editext_iv.setOnClickListener(this);
        serachEditText.setOnEditorActionListener(this);
        serachEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon tracks the text length, so clearing the text from onClick hides
                // the icon again through this callback.
                if (s.length() > 0) {
                    clean_editext_iv.setVisibility(View.VISIBLE);
                } else {
                    clean_editext_iv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contactsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().processName).buildUpon()
                        .appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName()
                                .toLowerCase())
                        .appendQueryParameter("targetId", messageSearchBean.getResponse().getRecords().getFriends().get(position).getId()
                                + "").build();
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // The extras repeat the id and add the nickname, avatar and user type from the
                // same friend row, for the opened screen to read.
                intent.putExtra("id", messageSearchBean.getResponse().getRecords().getFriends().get(position).getId()
                        + "");
                intent.putExtra("name", messageSearchBean.getResponse().getRecords().getFriends().get(position).getNick_name());
                intent.putExtra("icon", messageSearchBean.getResponse().getRecords().getFriends().get(position).getAvatar());
                intent.putExtra("type", messageSearchBean.getResponse().getRecords().getFriends().get(position).getUser_type());
                startActivity(intent);
            }
        });
        groupChatListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A group row opens the VIEW intent on the group conversation URI, which also
                // carries the group name as title.
                Uri uri = Uri.parse("rong://" + getApplicationInfo().processName).buildUpon()
                        .appendPath("conversation")
                        .appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
                        .appendQueryParameter("targetId", messageSearchBean.getResponse().getRecords().getGroups().get(position).getId() + "")
                        .appendQueryParameter("title", messageSearchBean.getResponse().getRecords().getGroups().get(position).getName()).build();
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.putExtra("type", Conversation.ConversationType.GROUP.getValue());
                startActivity(intent);
            }
        });
        chatListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lists mixes two element types: RecordsBean for friends and the fixed service
                // conversations, and GroupRecords for groups. The runtime type picks which extra
                // key SerachResultActivity receives, and the keyword goes along as the title.
                if (lists != null) {
                    if (lists.get(position) instanceof RecordsBean) {
                        RecordsBean lisrecord = (RecordsBean) lists.get(position);
                        startActivity(new Intent(MessageSearchActivity.this, SerachResultActivity.class)
                                .putExtra("recordsBean", lisrecord).putExtra("titlename", keyword));
                    } else if (lists.get(position) instanceof GroupRecords) {
                        GroupRecords groupRecords = (GroupRecords) lists.get(position);
                        startActivity(new Intent(MessageSearchActivity.this, SerachResultActivity.class)
                                .putExtra("groupRecords", groupRecords).putExtra("titlename", keyword));
                    }
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter key produces both a down event and an up event. Only ACTION_UP reaches
        // the search, so one key press starts one search. Returning true consumes the down event
        // as well.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // the soft keyboard's send action comes without a key event
            switch (event != null ? event.getAction() : KeyEvent.ACTION_UP) {
                case KeyEvent.ACTION_UP:
                    // Only a completely empty box is rejected here. Text of only spaces passes
                    // this check and is stopped later, when getSerachMessage trims it.
                    if (serachEditText.getText() == null || serachEditText.getText().toString().length() < 1) {
                        Tools.showTip(activity, "填写不能为空");
                        break;
                    }
                    AbAppUtil.closeSoftInput(activity, serachEditText);
                    getSerachMessage();
                    break;
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each "more" link opens a full-list screen for its section and passes the current
            // keyword, so those screens search the same term.
            case R.id.serach_return_tv:
                finish();
                break;
            case R.id.clean_editext_iv:
                serachEditText.getText().clear();
                break;
            case R.id.contacts_more_TV:
                startActivity(new Intent(this, SerachMoreMessageActivity.class).putExtra("keyword", keyword));
                break;
            case R.id.group_chat_more_TV:
                startActivity(new Intent(this, MoreGroupMessageActivity.class).putExtra("keyword", keyword));
                break;
            case R.id.chat_more_TV:
                startActivity(new Intent(this, SerachchatActivity.class).putExtra("keyword", keyword));
                break;
        }
    }

    void getSerachMessage() {
        // The trimmed text becomes the shared keyword before the empty check. For example, "  "
        // becomes "" and the method returns without sending a request or changing the visible
        // results.
        keyword = serachEditText.getText().toString().trim();
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (keyword == null || keyword.equals("")) {
            return;
        }
        ohHttpParams.put("name", keyword);
        // The server request is asynchronous, so its reply goes to searchListener after the local
        // scans below have already started.
        RequestInfo.getMessageSerach(this, ohHttpParams, searchListener);
        // Clearing both lists drops the previous keyword's chat matches. lists and listint are
        // appended in the same callbacks and are cleared together here.
        lists.clear();
        listint.clear();
        chatMoreTV.setVisibility(View.GONE);
        // The empty-state view is shown first and stays visible unless a server or history
        // callback later finds a result and hides it.
        hasnocontent_rela.setVisibility(View.VISIBLE);
        getFriendData();
    }

    OhStringCallbackListener searchListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                // The status is read with org.json before the full parse with fastjson. A reply
                // whose status is not 200 leaves every section as it was, and a malformed reply
                // only prints the exception.
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    messageSearchBean = JSON.parseObject(content, MessageSearchBean.class);
                    // Four or more friends show the contacts "more" link and its divider; for
                    // example, 3 friends hide both and 4 show them.
                    if (messageSearchBean.getResponse().getRecords().getFriends().size() < 4) {
                        contactsMoreTV.setVisibility(View.GONE);
                        contact_view.setVisibility(View.GONE);
                    } else {
                        contactsMoreTV.setVisibility(View.VISIBLE);
                        contact_view.setVisibility(View.VISIBLE);
                    }
                    // hasnocontent_rela is only ever hidden here, never shown again. Once any
                    // section has results, the empty state stays gone until the next search.
                    if (messageSearchBean.getResponse().getRecords().getFriends().size() > 0) {
                        hasnocontent_rela.setVisibility(View.GONE);
                        contactsLinear.setVisibility(View.VISIBLE);
                    } else {
                        contactsLinear.setVisibility(View.GONE);
                    }
                    // The adapters receive the editor's current raw text, which may still carry
                    // the spaces that keyword had trimmed away.
                    contactsAdapter.setFriends(messageSearchBean.getResponse().getRecords().getFriends(), serachEditText.getText().toString());
                    // The groups section uses the same threshold of four, and chat_view is the
                    // divider that goes with the group "more" link.
                    if (messageSearchBean.getResponse().getRecords().getGroups().size() < 4) {
                        groupChatMoreTV.setVisibility(View.GONE);
                        chat_view.setVisibility(View.GONE);
                    } else {
                        groupChatMoreTV.setVisibility(View.VISIBLE);
                        chat_view.setVisibility(View.VISIBLE);
                    }
                    if (messageSearchBean.getResponse().getRecords().getGroups().size() > 0) {
                        groupChatLinear.setVisibility(View.VISIBLE);
                        hasnocontent_rela.setVisibility(View.GONE);
                    } else {
                        groupChatLinear.setVisibility(View.GONE);
                    }
                    groupChatAdapter.setGroups(messageSearchBean.getResponse().getRecords().getGroups(), serachEditText.getText().toString());
                    // The adapters are attached only after their data has been set, so each list
                    // view is bound with the current result set.
                    contactsListview.setAdapter(contactsAdapter);
                    groupChatListview.setAdapter(groupChatAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onFinish() {
        }
    };
    /**
     * recordsBean and GroupBean keep the latest cached friend and group lists. The position passed
     * to each history query indexes into them when the result arrives.
     */
    private List<RecordsBean> recordsBean;
    private List<GroupRecords> GroupBean;
    /**
     * lists holds the conversations whose history matched, and listint holds their match counts in
     * order of addition. Both are shared by every asynchronous history callback.
     */
    ArrayList lists = new ArrayList<>();
    ArrayList listint = new ArrayList<>();

    public void getFriendData() {
        // The three service conversations are queried first. The two CacheAddrUtils calls pass
        // this activity as listener, so friend and group history queries start in onUpdataOver and
        // onGroupUpdataOver.
        getServerMessage();
        CacheAddrUtils.getDataFriend(this, this);
        CacheAddrUtils.getGroupList(this, this);
        messageChatAdapter.setLists(lists, listint);
        // The adapter is attached now with the lists still empty; each history callback that adds
        // an entry calls setAdapter again to refresh the view.
        chatListview.setAdapter(messageChatAdapter);
    }

    private void getConversationTextMessage(String mTargetId, final String serachtext, final int type, final int position) {
        if (TextUtils.isEmpty(mTargetId)) {
            return;
        }
        // A type of 2 queries a group conversation and any other type queries a private one. The
        // call asks for text messages ("RC:TxtMsg") with -1 as the starting message id and
        // Integer.MAX_VALUE as the count.
        RongIMClient.getInstance().getHistoryMessages(
                type == 2 ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE
                , mTargetId//目标 Id
                , "RC:TxtMsg" //消息类型
                , -1
                , Integer.MAX_VALUE//想要获取的消息数量
                , new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // serachtext was captured when the query was sent. If the user has
                        // searched again since then, keyword differs and this late result is
                        // ignored instead of mixing into the new lists.
                        if (!serachtext.equals(keyword)) {
                            return;
                        }
                        if (messages != null) {
                            int length=0;
                            for (int i = 0; i < messages.size(); i++) {
                                Message message = messages.get(i);
                                if (message.getContent() instanceof TextMessage) {
                                    TextMessage textMessage = (TextMessage) message.getContent();
                                    // Matching uses String.contains, so it is case-sensitive and
                                    // literal. For example, among five messages of which two
                                    // contain "hi", length ends at 2 and the conversation is
                                    // listed with a count of 2.
                                    if (textMessage.getContent().contains(serachtext)) {
                                        length++;
                                    }
                                }
                            }
                            if (length > 0) {
                                if (type == 1) {
                                    lists.add(recordsBean.get(position));
                                } else if (type == 2) {
                                    lists.add(GroupBean.get(position));
                                }
                                if (lists.size() > 0) {
                                    hasnocontent_rela.setVisibility(View.GONE);
                                    chatLinear.setVisibility(View.VISIBLE);
                                } else {
                                    chatLinear.setVisibility(View.GONE);
                                }
                                listint.add(length);
                                // When an addition makes four entries, remove(3) drops that fourth
                                // entry and shows the "more" link instead. The section therefore
                                // lists at most three conversations.
                                if (lists.size() > 3) {
                                    chatMoreTV.setVisibility(View.VISIBLE);
                                    lists.remove(3);
                                }
                                chatListview.setAdapter(messageChatAdapter);
                            }
                        } else {
                            // With a null message list nothing is added; only the section and
                            // "more" visibility is refreshed from the current lists.
                            if (lists.size() > 0) {
                                hasnocontent_rela.setVisibility(View.GONE);
                                chatLinear.setVisibility(View.VISIBLE);
                            } else {
                                chatLinear.setVisibility(View.GONE);
                            }
                            if (lists.size() > 3) {
                                chatMoreTV.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }

                });
    }

    @Override
    public void onUpdataOver(List<RecordsBean> recordsBean) {
        if (recordsBean != null) {
            // The list is stored before the loop because each query's callback reads
            // this.recordsBean at the index passed here, with type 1 marking a friend.
            this.recordsBean = recordsBean;
            for (int i = 0; i < recordsBean.size(); i++) {
                getConversationTextMessage(recordsBean.get(i).getId() + "", keyword, 1, i);
            }
        }
    }

    @Override
    public void onGroupUpdataOver(List<GroupRecords> recordsBean) {
        if (recordsBean != null) {
            // As with friends, GroupBean is stored first so that the type 2 callbacks can look up
            // their group by index.
            this.GroupBean = recordsBean;
            for (int i = 0; i < recordsBean.size(); i++) {
                getConversationTextMessage(recordsBean.get(i).getId() + "", keyword, 2, i);
            }
        }
    }

    void getServerMessage() {
        // The three fixed conversations use types 0, 1 and 2, which later pick the display name
        // and avatar built for each match. The third id comes from the cached "serverId" value and
        // is skipped when empty.
        getServer(StaticServiceUser.XIAO_DU_HOUSE_KEEPER, keyword, 0);
        getServer(StaticServiceUser.FEED_BACK, keyword, 1);
        getServer(Tools.getXmlCanchValues(getApplicationContext(), "serverId"), keyword, 2);
    }

    void getServer(final String mTargetId, final String serachtext, final int type) {
        if (TextUtils.isEmpty(mTargetId)) {
            return;
        }
        // This query is the same history scan as getConversationTextMessage, but always on a
        // private conversation and with no cached record to index into.
        RongIMClient.getInstance().getHistoryMessages(
                 Conversation.ConversationType.PRIVATE
                , mTargetId//目标 Id
                , "RC:TxtMsg" //消息类型
                , -1
                , Integer.MAX_VALUE//想要获取的消息数量
                , new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (!serachtext.equals(keyword)) {
                            return;
                        }
                        if (messages != null) {
                            int length=0;
                            for (int i = 0; i < messages.size(); i++) {
                                Message message = messages.get(i);
                                if (message.getContent() instanceof TextMessage) {
                                    TextMessage textMessage = (TextMessage) message.getContent();
                                    if (textMessage.getContent().contains(serachtext)) {
                                        length++;
                                    }
                                }
                            }
                            if (length > 0) {
                                // These conversations have no cached record, so a RecordsBean is
                                // built here. Integer.valueOf needs a numeric target id and throws
                                // NumberFormatException for any other string.
                                RecordsBean records=new RecordsBean();
                                switch (type){
                                    case 0:
                                        records.setNick_name("小度管家");
                                        records.setId(Integer.valueOf(mTargetId));
                                        records.setAvatar("0");
                                        break;
                                    case 1:
                                        records.setNick_name("意见反馈");
                                        records.setId(Integer.valueOf(mTargetId));
                                        records.setAvatar("1");
                                        break;
                                    case 2:
                                        // The third service entry takes its name and avatar from
                                        // cached values. Concatenation with "" turns a null value
                                        // into the text "null".
                                        records.setNick_name("" + Tools.getXmlCanchValues(MessageSearchActivity.this, "true_name"));
                                        records.setId(Integer.valueOf(mTargetId));
                                        records.setAvatar("" + Tools.getXmlCanchValues(MessageSearchActivity.this, "avatar_url"));
                                        break;
                                }
                                lists.add(records);
                                // From here on, a service-conversation match updates visibility,
                                // counts and the three-entry limit exactly as a friend or group
                                // match does, sharing the same lists.
                                if (lists.size() > 0) {
                                    hasnocontent_rela.setVisibility(View.GONE);
                                    chatLinear.setVisibility(View.VISIBLE);
                                } else {
                                    chatLinear.setVisibility(View.GONE);
                                }
                                listint.add(length);
                                if (lists.size() > 3) {
                                    chatMoreTV.setVisibility(View.VISIBLE);
                                    lists.remove(3);
                                }
                                chatListview.setAdapter(messageChatAdapter);
                            }
                        } else {
                            if (lists.size() > 0) {
                                hasnocontent_rela.setVisibility(View.GONE);
                                chatLinear.setVisibility(View.VISIBLE);
                            } else {
                                chatLinear.setVisibility(View.GONE);
                            }
                            if (lists.size() > 3) {
                                chatMoreTV.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }

                });
    }
}
