/*
 * Searches the user's chat history for a keyword and lists each conversation that holds matching
 * text messages, together with its match count. getFriendData starts a round: it resets the two
 * lists shown by the adapter, picks the keyword, then queries three service conversations, every
 * cached friend and every cached group. Each conversation's text history is fetched asynchronously
 * from the Rong IM client. Every callback that finds a match appends its contact to lists and the
 * count to listint, in arrival order. searchGeneration is increased each round and captured by
 * each request, so results from an older round are dropped.
 */
package com.velvavan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.util.AbAppUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.SerachchatAdapter;
import com.velvavan.cache.CacheAddrUtils;
import com.velvavan.cache.GroupRecords;
import com.velvavan.cache.RecordsBean;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.utils.StaticServiceUser;

import java.util.ArrayList;
import java.util.List;

public class SerachchatActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener, CacheAddrUtils.OnFriendUpdataOve, CacheAddrUtils.OnGroupUpdataOve {
    @Bind(R.id.serach_editText)
    EditText serachEditText;
    @Bind(R.id.clean_editext_iv)
    ImageView cleanEditextIv;
    @Bind(R.id.serach_return_tv)
    TextView serachReturnTv;
    /**
     * Not annotated for binding, so addonclick looks it up with findViewById and it stays null
     * until that runs.
     */
    XRecyclerView serachXrecycleview;
    @Bind(R.id.serach_more_tv)
    TextView serachMoreTv;
    @Bind(R.id.hasnocontent_rela)
    RelativeLayout hasnocontent_rela;
    @Bind(R.id.chat_more_TV)
    TextView chatMoreTV;
    @Bind(R.id.contacts_linear)
    RelativeLayout contactsLinear;
    private Activity activity;
    private LinearLayoutManager layoutManager;
    private SerachchatAdapter adapter;

    private String keyword = "";
    /**
     * Keyword passed in the intent. While it is non-empty it wins over the typed text, and sending
     * a typed search clears it. keyword holds the term of the current round.
     */
    private String getkeyword = "";
    /**
     * These two lists run in step: entry k of listint is the match count for the friend, group or
     * service record at entry k of lists. Both are handed to the adapter and refilled in place
     * each round.
     */
    ArrayList lists = new ArrayList();
    ArrayList listint = new ArrayList();
    private int page = 1;
    /**
     * Increased once per getFriendData call, and async callbacks compare it with the value they
     * captured. For example, a reply captured at 3 is ignored once a newer search has raised it to
     * 4.
     */
    private int searchGeneration = 0;

    /**
     * Message callbacks read the friend or group at the position their request was made for from
     * these lists.
     */
    private List<RecordsBean> recordsBean = new ArrayList<>();
    private List<GroupRecords> GroupBean = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.serachmoremessageactivity);
        // Binding must come before addonclick and initView, which both use the bound fields.
        // addonclick must also come before initView, because initView sets the adapter on the
        // recycler view that addonclick finds.
        ButterKnife.bind(this);
        addonclick();
        activity = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden on both finish and destroy, since either path can end the screen.
        AbAppUtil.closeSoftInput(this);
    }

    @Override
    public void finish() {
        super.finish();
        AbAppUtil.closeSoftInput(this);
    }

    void addonclick() {


        serachXrecycleview = (XRecyclerView) findViewById(R.id.serach_xrecycleview);
        //设置view的点击事件
        cleanEditextIv.setOnClickListener(this);
        serachReturnTv.setOnClickListener(this);
        serachEditText.setOnEditorActionListener(this);
        serachEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text, and INVISIBLE keeps its layout
                // space.
                if (s.length() > 0) {
                    cleanEditextIv.setVisibility(View.VISIBLE);
                } else {
                    cleanEditextIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        serachXrecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reruns the current search. The intent keyword is used only until a typed
                // term has been sent.
                getFriendData();
                serachXrecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // A search yields one unpaged result set, so load-more only reports that nothing
                // is left and stops the spinner.
                Tools.showToast(SerachchatActivity.this, "没有更多了");
                serachXrecycleview.loadMoreComplete();

            }
        });
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        serachXrecycleview.setLoadingMoreEnabled(true);
        serachXrecycleview.setLayoutManager(layoutManager);
        serachXrecycleview.setLoadingMoreProgressStyle(12);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires for a hardware Enter key or for the IME send action.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEND) {
            // the soft keyboard's send action may come without a key event
            switch (event != null ? event.getAction() : KeyEvent.ACTION_UP) {
                // Only the key-up half runs the search, so one Enter press doesn't search twice.
                // Returning true consumes the key-down event as well.
                case KeyEvent.ACTION_UP:
                    if (serachEditText.getText() == null || serachEditText.getText().toString().trim().length() < 1) {
                        Tools.showTip(activity, "填写不能为空");
                    } else {
                        // Clearing the intent keyword makes getFriendData use the typed text from
                        // now on.
                        getkeyword = "";
                        AbAppUtil.closeSoftInput(activity, serachEditText);
                        page = 2;
                        getFriendData();
                    }
                    break;
            }
            return true;
        }
        return false;
    }


    void initView() {

        serachMoreTv.setText("聊天");
        cleanEditextIv.setVisibility(View.INVISIBLE);
        // This is null when the intent has no such extra, and getFriendData then falls back to the
        // typed text.
        getkeyword = getIntent().getStringExtra("keyword");
        adapter = new SerachchatAdapter();
        serachXrecycleview.setAdapter(adapter);
        serachEditText.setText("" + getkeyword);
        cleanEditextIv.setVisibility(View.VISIBLE);

        // Runs the first search right away with the intent keyword.
        getFriendData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.serach_return_tv:
                finish();
                break;
            case R.id.clean_editext_iv:
                // Clearing fires onTextChanged with length 0, which hides this button again.
                serachEditText.getText().clear();
                break;
        }
    }

    public void getFriendData() {
        searchGeneration++;
        // After clearing, both lists are empty, so the check below always shows the no-content
        // layout until a match arrives.
        lists.clear();
        listint.clear();
        adapter.setLists(lists, listint);
        if (lists.size() > 0) {
            hasnocontent_rela.setVisibility(View.GONE);
        } else {
            hasnocontent_rela.setVisibility(View.VISIBLE);
        }
        // Example: with intent keyword "abc" and typed "xyz", the search uses "abc". With a null
        // or empty intent keyword it uses the trimmed typed text, and if that is also empty,
        // String.contains matches every text message.
        if (getkeyword != null && !(getkeyword.equals(""))) {
            keyword = getkeyword;
        } else {
            keyword = serachEditText.getText().toString().trim();
        }

        // Service conversations are queried first, then friends through this activity's
        // onUpdataOver, then groups through a wrapper that drops a group list from an older round.
        getServerMessage();
        //通讯录好友
        CacheAddrUtils.getDataFriend(this, this);
        //通讯录群组
        final int generation = searchGeneration;
        CacheAddrUtils.getGroupList(this, new CacheAddrUtils.OnGroupUpdataOve() {
            @Override
            public void onGroupUpdataOver(List<GroupRecords> groupRecords) {
                // A group list that arrives after a newer search started belongs to the old one.
                if (generation == searchGeneration) {
                    SerachchatActivity.this.onGroupUpdataOver(groupRecords);
                }
            }
        });
    }

    @Override
    public void onUpdataOver(List<RecordsBean> recordsBean) {
        // Keeps the list so message callbacks can look up each friend by index, then starts one
        // history query per friend with type 1, a private chat.
        if (recordsBean != null) {
            this.recordsBean = recordsBean;
            for (int i = 0; i < recordsBean.size(); i++) {
                getConversationTextMessage("" + recordsBean.get(i).getId(), keyword, 1, i);
            }
        }
    }

    @Override
    public void onGroupUpdataOver(List<GroupRecords> recordsBean) {
        if (recordsBean != null) {
            GroupBean = recordsBean;
            for (int i = 0; i < recordsBean.size(); i++) {
                // Type 2 selects a group conversation in getConversationTextMessage.
                getConversationTextMessage("" + recordsBean.get(i).getId(), keyword, 2, i);
            }
        }
    }

    /*
     * 获得文本消息
     * @param mTargetId
     */
    private void getConversationTextMessage(String mTargetId, final String serachtext, final int type, final int position) {
        // A blank id makes no request and adds nothing.
        if (TextUtils.isEmpty(mTargetId)) {
            return;
        }
        final int generation = searchGeneration;
        // Asks for text messages only, with a count of Integer.MAX_VALUE, so the whole history of
        // the conversation is requested.
        RongIMClient.getInstance().getHistoryMessages(type == 2 ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, mTargetId, "RC:TxtMsg", -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // Counts messages whose text contains the term, case-sensitively. For example,
                // "hello", "Help" and "hi" searched for "he" give a count of 1.
                if (messages != null && generation == searchGeneration) {
                    int length = 0;
                    for (int i = 0; i < messages.size(); i++) {
                        Message message1 = messages.get(i);
                        if (message1.getContent() instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) message1.getContent();
                            if (textMessage.getContent().contains(serachtext)) {
                                length++;
                            }

                        }
                    }
                    Log.v("this", "size====" + lists.size());

                    // A conversation with no match adds nothing. A match appends the record and
                    // its count together, so both lists stay aligned, and then the adapter is
                    // refreshed.
                    if (length > 0) {
                        if (type == 1) {
                            lists.add(recordsBean.get(position));
                        } else if (type == 2) {
                            lists.add(GroupBean.get(position));
                        }

                        listint.add(length);
                        if (lists.size() > 0) {
                            hasnocontent_rela.setVisibility(View.GONE);
                        } else {
                            hasnocontent_rela.setVisibility(View.VISIBLE);
                        }
                        adapter.setLists(lists, listint);
                        chatMoreTV.setVisibility(View.VISIBLE);

                    }

                }
            }

            // A failed query just leaves that conversation out of the results.
            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }


    //服务器消息

    void getServerMessage() {
        //小度管家、意见反馈及 serverId 对应的会话
        getServer(StaticServiceUser.XIAO_DU_HOUSE_KEEPER, keyword, 0);
        getServer(StaticServiceUser.FEED_BACK, keyword, 1);
        // The third conversation id comes from the cached "serverId" value, and getServer skips it
        // when that value is empty.
        getServer(Tools.getXmlCanchValues(getApplicationContext(), "serverId"), keyword, 2);
    }


    /*
        * 获得文本消息
        * @param mTargetId
        */
    void getServer(final String mTargetId, final String serachtext, final int serverType) {

        // Blank ids, such as an unset cached server id, are skipped.
        if (TextUtils.isEmpty(mTargetId)) {
            return;
        }

        final int generation = searchGeneration;
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, mTargetId, "RC:TxtMsg", -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages != null && generation == searchGeneration) {
                    int length = 0;
                    for (int i = 0; i < messages.size(); i++) {
                        Message message1 = messages.get(i);
                        if (message1.getContent() instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) message1.getContent();
                            if (textMessage.getContent().contains(serachtext)) {
                                length++;
                            }

                        }
                    }
                    if (length > 0) {
                        // Service conversations have no cached contact record, so one is built
                        // here. The id must parse as an int, or Integer.valueOf throws.
                        RecordsBean records = new RecordsBean();
                        // serverType picks the label and avatar: 0 and 1 use fixed names with the
                        // type digit as the avatar, and 2 uses the cached name and avatar URL.
                        switch (serverType) {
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
                                records.setNick_name("" + Tools.getXmlCanchValues(SerachchatActivity.this, "true_name"));
                                records.setId(Integer.valueOf(mTargetId));
                                records.setAvatar("" + Tools.getXmlCanchValues(SerachchatActivity.this, "avatar_url"));
                                break;
                        }

                        // The same aligned append and adapter refresh as for friends and groups.
                        lists.add(records);
                        listint.add(length);
                        if (lists.size() > 0) {
                            hasnocontent_rela.setVisibility(View.GONE);
                        } else {
                            hasnocontent_rela.setVisibility(View.VISIBLE);
                        }
                        adapter.setLists(lists, listint);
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
