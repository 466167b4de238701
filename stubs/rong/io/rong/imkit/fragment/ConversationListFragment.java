// Stand-in for the IM SDK's conversation list (with the app's header of notices): lists the
// current user's conversations from the in-memory store, of the types its uri names, and after
// each load posts all of them in a MessageListEvent for the app's unread badges.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvavan.event.MessageListEvent;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.adapter.OnCommodityNoticeItemClick;
import io.rong.imkit.widget.adapter.RongGroupRecords;
import io.rong.imkit.widget.adapter.RongRecordsBean;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationListFragment extends Fragment {

    private Uri uri;
    private ConversationListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private OnCommodityNoticeItemClick onCommodityNoticeItemClick;
    private Map<String, RongRecordsBean> users = new HashMap<>();
    private Map<String, RongGroupRecords> groups = new HashMap<>();
    private boolean switchOpen = true;
    private LinearLayout header;

    public void setUri(Uri uri) {
        this.uri = uri;
        refresh();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnCommodityNoticeItemClick(OnCommodityNoticeItemClick listener) {
        onCommodityNoticeItemClick = listener;
        fillHeader();
    }

    public void setListInfoData(Map<String, RongRecordsBean> users, Map<String, RongGroupRecords> groups) {
        this.users = users;
        this.groups = groups;
        refresh();
    }

    public void setSwitchOpen(boolean open) {
        switchOpen = open;
        fillHeader();
    }

    public void loginOutUpMessageHeader() {
        fillHeader();
    }

    public ConversationListAdapter getAdapter() {
        return adapter;
    }

    public boolean getGatherState(Conversation.ConversationType type) {
        return uri != null && "true".equals(uri.getQueryParameter(type.getName()));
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
        header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.VERTICAL);
        root.addView(header);
        ListView list = new ListView(getContext());
        adapter = new ConversationListAdapter(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            } else {
                UIConversation item = adapter.getItem(position);
                RongIM.getInstance().startConversation(getActivity(), item.getConversationType(), item.getConversationTargetId(), item.getUIConversationTitle());
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        fillHeader();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(Message message) {
        refresh();
    }

    public void onEventMainThread(String event) {
        if ("runSetConversationList".equals(event)) {
            refresh();
        }
    }

    private void fillHeader() {
        if (header == null) {
            return;
        }
        header.removeAllViews();
        final OnCommodityNoticeItemClick click = onCommodityNoticeItemClick;
        if (click == null) {
            return;
        }
        headerRow("搜索", click::onMessageTitleSearchViewClick);
        headerRow("通知消息", click::onCommodityNoticeClick);
        headerRow("小度管家", click::onXiaoDuKeeperClick);
        headerRow("意见反馈", click::onFeedBackClick);
        if (!switchOpen) {
            headerRow("开启推送通知", click::onPushOpenClick);
        }
    }

    private void headerRow(String text, View.OnClickListener listener) {
        TextView row = new TextView(getContext());
        int pad = RongUtils.dip2px(12);
        row.setPadding(pad, pad, pad, pad);
        row.setText(text);
        row.setOnClickListener(listener);
        header.addView(row);
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                adapter.clear();
                for (Conversation conversation : conversations) {
                    adapter.add(toUI(conversation));
                }
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MessageListEvent(RongIMClient.getInstance().getConversationList()));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                adapter.clear();
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MessageListEvent(null));
            }
        }, types());
    }

    private Conversation.ConversationType[] types() {
        List<Conversation.ConversationType> types = new ArrayList<>();
        if (uri != null) {
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                if (uri.getQueryParameter(type.getName()) != null) {
                    types.add(type);
                }
            }
        }
        return types.toArray(new Conversation.ConversationType[0]);
    }

    private UIConversation toUI(Conversation conversation) {
        UIConversation ui = new UIConversation();
        String id = conversation.getTargetId();
        ui.setConversationType(conversation.getConversationType());
        ui.setConversationTargetId(id);
        ui.setUIConversationTitle(id);
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            RongGroupRecords records = groups.get(id);
            Group group = records == null ? RongIM.getInstance().getGroupInfo(id) : null;
            if (records != null) {
                ui.setUIConversationTitle(records.getName());
                ui.setIconUrl(records.getAvatar_url() == null ? null : Uri.parse(records.getAvatar_url()));
            } else if (group != null) {
                ui.setUIConversationTitle(group.getName());
                ui.setIconUrl(group.getPortraitUri());
            }
        } else {
            RongRecordsBean records = users.get(id);
            UserInfo user = records == null ? RongIM.getInstance().getUserInfo(id) : null;
            if (records != null) {
                ui.setUIConversationTitle(records.getNick_name());
                ui.setIconUrl(records.getAvatar() == null ? null : Uri.parse(records.getAvatar()));
            } else if (user != null) {
                ui.setUIConversationTitle(user.getName());
                ui.setIconUrl(user.getPortraitUri());
            }
        }
        ui.setMessageContent(conversation.getLatestMessage());
        ui.setUnReadMessageCount(conversation.getUnreadMessageCount());
        ui.setTop(conversation.isTop());
        ui.setUIConversationTime(Math.max(conversation.getSentTime(), conversation.getReceivedTime()));
        return ui;
    }
}
