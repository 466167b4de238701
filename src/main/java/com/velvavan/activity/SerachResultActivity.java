/*
 * Shows the text messages of one private or group chat that contain a search word, and opens that
 * chat when a row is tapped. onCreate sets the layout and binds the views. initData then reads the
 * title and the record from the launching intent, builds the adapter and asks RongIMClient for the
 * chat's stored text messages. The asynchronous callback filters them by the title word into lsit
 * and length. initView then fills the count text and hands the list to the adapter. A recordsBean
 * or groupRecords extra selects the chat type, and the click handler uses whichever one was set.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvavan.adapter.SerachResultAdapter;
import com.velvavan.cache.GroupRecords;
import com.velvavan.cache.RecordsBean;
import com.velvavan.my.MaxListView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class SerachResultActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.serach_return_listview)
    MaxListView serachReturnListview;
    @Bind(R.id.messagecont_tv)
    TextView messagecont_tv;
    @Bind(R.id.hasnocontent_rela)
    RelativeLayout hasnocontent_rela;
    /**
     * Search word taken from the "titlename" extra. It is both the header text and the substring
     * each message must contain.
     */
    private String titlename = "";
    private RecordsBean recordsBean;
    private GroupRecords groupRecords;
    /**
     * Counts matched messages. It is incremented together with each add to lsit, so after one
     * search it equals lsit.size().
     */
    private int length = 0;
    /**
     * Created in initData only when a record extra is present. initView depends on it, and
     * initView is reached only through the search that the same branch starts.
     */
    private SerachResultAdapter adapter;
    /**
     * Raw list holding the matched Message objects, in the order the history call returned them.
     */
    private ArrayList lsit = new ArrayList();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(SerachResultActivity.this);
        setContentView(R.layout.serachresultactivity);
        // Binding must come after setContentView so the views exist. initData then uses the bound
        // views, so it must follow the bind.
        ButterKnife.bind(this);
        initData();
        addOnclike();
    }

    void initData() {
        // Shows the system bar spacer only above API 21: it is visible on API 22 and gone on API
        // 21.
        if (Build.VERSION.SDK_INT > 21) titleSystembar1.setVisibility(View.VISIBLE);
        else {
            titleSystembar1.setVisibility(View.GONE);
        }
        moreIV.setVisibility(View.GONE);
        consultTV.setVisibility(View.GONE);
        if (getIntent().hasExtra("titlename")) {
            titlename = getIntent().getStringExtra("titlename");
            titleNameTV.setText(titlename);
        }
        // recordsBean takes precedence. If both extras are present, only the private chat is
        // searched and groupRecords stays null.
        if (getIntent().hasExtra("recordsBean")) {
            recordsBean = (RecordsBean) getIntent().getSerializableExtra("recordsBean");
            adapter = new SerachResultAdapter(recordsBean);
            // Type 1 selects a private conversation and type 2 a group. The numeric id is turned
            // into a string for the target id.
            getConversationTextMessage(recordsBean.getId() + "", titlename, 1);
        } else if (getIntent().hasExtra("groupRecords")) {
            groupRecords = (GroupRecords) getIntent().getSerializableExtra("groupRecords");
            adapter = new SerachResultAdapter(groupRecords);
            getConversationTextMessage(groupRecords.getId() + "", titlename, 2);
        }
    }

    void addOnclike() {
        contentHeaderLeftImg.setOnClickListener(this);
        // Tapping any row opens the whole conversation of the searched chat. The row position is
        // not used.
        serachReturnListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (lsit != null) {
                    if (recordsBean != null) {
                        // Builds a conversation URI from the process name, the lower-cased
                        // conversation type and the target id, and opens it with a VIEW intent.
                        // The extras carry the contact's id, nick name, avatar and user type.
                        Uri uri = Uri.parse("rong://" + getApplicationInfo().processName).buildUpon()
                                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                                .appendQueryParameter("targetId", recordsBean.getId() + "").build();
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.putExtra("id", recordsBean.getId() + "");
                        intent.putExtra("name", recordsBean.getNick_name());
                        intent.putExtra("icon", recordsBean.getAvatar());
                        intent.putExtra("type", recordsBean.getUser_type());
                        startActivity(intent);
                    } else if (groupRecords != null) {
                        // A group opens through the VIEW intent, carrying the group name as title.
                        Uri uri = Uri.parse("rong://" + getApplicationInfo().processName).buildUpon()
                                .appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
                                .appendQueryParameter("targetId", groupRecords.getId() + "")
                                .appendQueryParameter("title", groupRecords.getName()).build();
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        // For a group, only the type value is sent as an extra, because the title
                        // already travels in the URI.
                        intent.putExtra("type", Conversation.ConversationType.GROUP.getValue());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
        }
    }


    /**
     * @param mTargetId 会话Id
     */
    private void getConversationTextMessage(String mTargetId, final String serachtext, int type) {
        // With an empty target id no request is made. initView then never runs, and the list view
        // stays without an adapter.
        if (!TextUtils.isEmpty(mTargetId)) {
            // Requests the stored "RC:TxtMsg" messages with Integer.MAX_VALUE as the count. Any
            // type other than 2 is searched as a private chat.
            RongIMClient.getInstance().getHistoryMessages(type == 2 ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE,
                    mTargetId,
                    "RC:TxtMsg",
                    -1,
                    Integer.MAX_VALUE,
                    new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            // A null result leaves the screen untouched, because initView is not
                            // called.
                            if (messages != null) {
                                for (int i = 0; i < messages.size(); i++) {
                                    Message message = messages.get(i);
                                    if (message.getContent() instanceof TextMessage) {
                                        TextMessage textMessage = ((TextMessage) message.getContent());
                                        // This is a case-sensitive substring match: with
                                        // serachtext "abc", "xabcx" matches but "ABC" does not.
                                        if (textMessage.getContent().contains(serachtext)) {
                                            length++;
                                            lsit.add(message);
                                        }
                                    }
                                }
                                // Runs after the loop so the count text and the list show all
                                // matches at once.
                                initView();
                                Log.v("this", "size====" + lsit.size());
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            Log.e("this", "getHistoryMessages error: " + e);
                            initView();
                            Toast.makeText(SerachResultActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    void initView() {
        // Shows the number of matches together with the search word.
        messagecont_tv.setText("共" + length + "条\"" + titlename + "\"相关消息");
        // The no-content panel is only hidden here. With zero matches it keeps whatever visibility
        // the layout gives it.
        if (lsit.size() > 0) {
            hasnocontent_rela.setVisibility(View.GONE);
        }
        // The adapter receives lsit itself before it is attached to the list view.
        adapter.setLsit(lsit);
        serachReturnListview.setAdapter(adapter);
    }

}
