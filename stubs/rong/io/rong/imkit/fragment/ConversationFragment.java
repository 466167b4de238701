// Stand-in for the IM SDK's conversation view: the messages of the conversation its uri names,
// from the in-memory store, a text box that sends, and a "+" that lists the registered extension module's plugins.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {

    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<Message> adapter;
    private ListView list;
    private IPluginModule plugin;

    public void setUri(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(getContext());
        adapter = new ArrayAdapter<Message>(getContext(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(getItem(position));
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
            if (listener != null) {
                listener.onMessageClick(getActivity(), view, adapter.getItem(position));
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
            return listener != null && listener.onMessageLongClick(getActivity(), view, adapter.getItem(position));
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty() && type != null) {
                RongIM.getInstance().sendMessage(type, targetId, TextMessage.obtain(text), null, null, null);
                input.setText("");
            }
        });
        bar.addView(send);
        final LinearLayout plugins = new LinearLayout(getContext());
        plugins.setVisibility(View.GONE);
        Button more = new Button(getContext());
        more.setText("+");
        more.setOnClickListener(v -> {
            plugins.removeAllViews();
            for (IPluginModule module : RongIM.getExtensionModule().getPluginModules(type)) {
                Button item = new Button(getContext());
                item.setText(module.obtainTitle(getContext()));
                item.setOnClickListener(p -> {
                    plugin = module;
                    plugins.setVisibility(View.GONE);
                    module.onClick(this, type, targetId);
                });
                plugins.addView(item);
            }
            plugins.setVisibility(plugins.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        bar.addView(more);
        root.addView(bar);
        root.addView(plugins);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(Message message) {
        if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
            refresh();
        }
    }

    public void onEventMainThread(int[] deletedMessageIds) {
        refresh();
    }

    @SuppressWarnings("unchecked")
    private View row(Message message) {
        IContainerItemProvider.MessageProvider<MessageContent> template =
                (IContainerItemProvider.MessageProvider<MessageContent>) RongIM.getMessageTemplate(message.getContent().getClass());
        if (template != null) {
            View view = template.newView(getContext(), list);
            template.bindView(view, 0, message.getContent(), new UIMessage(message));
            return view;
        }
        TextView row = new TextView(getContext());
        int pad = RongUtils.dip2px(8);
        row.setPadding(pad, pad, pad, pad);
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        row.setGravity(sent ? Gravity.END : Gravity.START);
        UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
        String name = sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId();
        row.setText(name + ": " + ConversationListAdapter.summaryOf(message.getContent()));
        return row;
    }

    private void refresh() {
        if (adapter == null || type == null) {
            return;
        }
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                Collections.reverse(messages);
                adapter.clear();
                adapter.addAll(messages);
                list.setSelection(adapter.getCount() - 1);
                if (isResumed()) {
                    RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, null);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                adapter.clear();
            }
        });
    }
}
