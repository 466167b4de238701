/*
 * Searches the stored messages of one conversation, whose target id and type come from the "id"
 * and "type" extras. A keyword submitted by the keyboard's send action or an Enter key goes,
 * trimmed, to RongIMClient.searchMessages. The results replace ListMessages, which
 * SearchMessageAdapter displays. Tapping a result closes this screen and posts "exitGroupSet" on
 * EventBus.
 */
package com.velvavan.activity.im;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevio.util.AbAppUtil;
import com.velvavan.adapter.im.SearchMessageAdapter;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import io.rong.eventbus.EventBus;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ImSearchMessageActivity extends ActivityParent implements View.OnClickListener, TextView.OnEditorActionListener, SearchMessageAdapter.OnClickListener {

    private View cancle;
    private RecyclerView comment_recycle;
    private SearchMessageAdapter searchMessageAdapter;
    private List<Message> ListMessages = new ArrayList<>();
    private EditText editText;
    private View tv;
    private TextView tv1;
    private View no_data;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;

    @Override
    public int setContentView() {
        return R.layout.activity_search_im_messages;
    }

    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        title.setVisibility(View.GONE);
        mTargetId = getIntent().getStringExtra("id");
        // The type extra is upper-cased before valueOf, so it must name a ConversationType
        // constant in any letter case. A missing extra or an unknown name throws here.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getStringExtra("type").toUpperCase());
        comment_recycle = (RecyclerView) findViewById(R.id.recyclerview);
        comment_recycle.setNestedScrollingEnabled(false);
        comment_recycle.setLayoutManager(new LinearLayoutManager(this));
        searchMessageAdapter = new SearchMessageAdapter(ListMessages);
        searchMessageAdapter.setOnClickListener(this);
        comment_recycle.setAdapter(searchMessageAdapter);
        cancle = findViewById(R.id.cancle);
        no_data = findViewById(R.id.no_data);
        editText = (EditText) findViewById(R.id.editText);
        tv = findViewById(R.id.tv);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setText("搜索聊天记录");
        cancle.setOnClickListener(this);
        editText.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                finshTo();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            // Only the untrimmed length is checked, and the text is trimmed afterwards for the
            // search.
            if (editText.getText() == null || editText.getText().toString().length() < 1) {
                Tools.showTip(activity, "填写不能为空");
            } else {
                AbAppUtil.closeSoftInput(activity, editText);
                String search = editText.getText().toString().trim();
                showProgessDialog();
                RongIMClient.getInstance().searchMessages(mConversationType, mTargetId, search, 0, 0, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // Each result replaces the previous list. When nothing matches, the hint
                        // text changes to a not-found message.
                        ListMessages.clear();
                        if (messages != null && messages.size() > 0) {
                            ListMessages.addAll(messages);
                            tv1.setVisibility(View.GONE);
                        } else {
                            tv1.setVisibility(View.VISIBLE);
                            tv1.setText("未找到相关内容");
                        }
                        searchMessageAdapter.notifyDataSetChanged();
                        cancleProgessDialog();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // On error the dialog is closed and the previous results stay in the list.
                        cancleProgessDialog();
                    }
                });
            }
            // Returning true consumes the send or Enter action, even when the empty-text tip was
            // shown.
            return true;
        }
        return false;
    }

    @Override
    public void onClick() {
        // Tapping a result closes the screen and posts the "exitGroupSet" string on the default
        // EventBus for its subscribers.
        finish();
        EventBus.getDefault().post("exitGroupSet");
    }
}
