/*
 * Lets the user pick friends and groups from a two-section list and forwards a message to each one
 * picked. Both lists load through CacheAddrUtils callbacks. Each callback stores its list and
 * calls dataFinishing, which flattens the group header, open group rows, friend header and open
 * friend rows into datas for ChooseUserAdapter. Clicking a header toggles its section, and
 * clicking a row toggles it in selectData. The finish button sends the intent's message to every
 * selected entry, posts a SendImageEvent and closes the screen.
 */
package com.velvavan.activity;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvavan.adapter.ChooseUserAdapter;
import com.velvavan.cache.BaseContactsEntity;
import com.velvavan.cache.CacheAddrUtils;
import com.velvavan.cache.GroupRecords;
import com.velvavan.cache.RecordsBean;
import com.velvavan.event.SendImageEvent;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseUserActivity extends ActivityParent implements CacheAddrUtils.OnFriendUpdataOve, CacheAddrUtils.OnGroupUpdataOve, ChooseUserAdapter.OnItemClickListener {
    private RecyclerView user_recycle;
    /**
     * Flat list the adapter draws. dataFinishing rebuilds it in place, so the adapter keeps the
     * same reference.
     */
    private List<BaseContactsEntity> datas = new ArrayList<>();

    /**
     * 已选中的好友和群组
     */
    private List<BaseContactsEntity> selectData = new ArrayList<>();
    /**
     * These stay null until their load callback arrives. dataFinishing checks for null, so either
     * list may arrive first.
     */
    private List<BaseContactsEntity> userList;
    private List<GroupRecords> groupList;
    private ChooseUserAdapter userAdapter;
    /**
     * Section headers, whose openSta flag says whether the section's rows are shown.
     */
    private BaseContactsEntity friends;
    private BaseContactsEntity groups;

    /**
     * 设置布局
     */
    @Override
    public int setContentView() {
        return R.layout.activity_choose_users;
    }

    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        backto.setText("取消");
        backto.setTextColor(getResources().getColor(R.color.black));
        title_content.setText("同学录");
        other.setText("完成");
        other.setTextColor(getResources().getColor(R.color.black));
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each extra is read in its own try block. A missing extras bundle therefore
                // leaves type and path empty and messageContent null, and the remaining reads
                // still run.
                String type = "";
                String path = "";
                MessageContent messageContent = null;
                try {
                    type = getIntent().getExtras().getString("type", "");
                } catch (Exception e) {
                }

                try {
                    path = getIntent().getExtras().getString("path");
                } catch (Exception e) {
                }

                try {
                    messageContent = getIntent().getExtras().getParcelable("MessageContent");
                } catch (Exception e) {

                }

                // Groups get GROUP conversations and friends get PRIVATE ones, keyed by id as
                // text. For type image with a path, the file is sent as an image; otherwise the
                // MessageContent extra is sent. Entries of any other type are skipped.
                for (int i = 0; i < selectData.size(); i++) {
                    if (selectData.get(i) instanceof GroupRecords) {
                        if (type.equals("image")) {
                            if (!StringUtil.isEmpty(path)) {
                                sendPathImage(selectData.get(i), path);
                            } else {
                                RongIM.getInstance() .sendMessage(Conversation.ConversationType.GROUP, "" + ((GroupRecords) selectData.get(i)).getId(), messageContent, "",
                                        "", null);
                            }
                        } else {
                            RongIM.getInstance() .sendMessage(Conversation.ConversationType.GROUP, "" + ((GroupRecords) selectData.get(i)).getId(), messageContent, "",
                                    "", null);
                        }
                    } else if (selectData.get(i) instanceof RecordsBean) {

                        if (type.equals("image")) {
                            if (!StringUtil.isEmpty(path)) {
                                sendPathImage(selectData.get(i), path);
                            } else {
                                RongIM.getInstance() .sendMessage(Conversation.ConversationType.PRIVATE, "" + ((RecordsBean) selectData.get(i)).getId(), messageContent, "",
                                        "", null);
                            }
                        } else {
                            RongIM.getInstance() .sendMessage(Conversation.ConversationType.PRIVATE, "" + ((RecordsBean) selectData.get(i)).getId(), messageContent, "",
                                    "", null);
                        }
                    }
                }
                // Posted after all sends have started, whatever was selected, even when nothing
                // was.
                EventBus.getDefault().post(new SendImageEvent());
                finish();
            }
        });


        // Both sections start closed, so the first rebuild shows only the two headers.
        friends = new BaseContactsEntity(1, "我的好友");
        friends.setOpenSta(false);
        groups = new BaseContactsEntity(1, "我的群组");
        groups.setOpenSta(false);
        user_recycle = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager Recyclemanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        user_recycle.setNestedScrollingEnabled(false);
        user_recycle.setLayoutManager(Recyclemanager);
        // Passing selectData in shares the selection state with the adapter.
        userAdapter = new ChooseUserAdapter(datas, selectData);
        userAdapter.setOnItemClickListener(this);
        user_recycle.setAdapter(userAdapter);
        getFriendData();
    }

    /**
     * 加载好友列表数据
     */
    public void getFriendData() {
        //好友列表
        CacheAddrUtils.getFriendsList(this, this);
        // Both loads report back to this activity, friends through onUpdataOver and groups through
        // onGroupUpdataOver.
        CacheAddrUtils.getGroupList(this, this);
    }

    private void dataFinishing() {
        // The order is fixed: group header, group rows if open, friend header, then friend rows if
        // open. For example, groups open with two groups and friends closed gives four entries:
        // header, group, group, header.
        datas.clear();
        datas.add(groups);
        if (groups.isOpenSta()&& groupList!=null && groupList.size()>0) {
            datas.addAll(groupList);
        }

        datas.add(friends);
        if (friends.isOpenSta()&&userList!=null &&userList.size()>0) {
            datas.addAll(userList);
        }
        userAdapter.notifyDataSetChanged();
    }

    private void sendPathImage(BaseContactsEntity baseContacts, String path) {
        // The same file URI is used for both the thumbnail and the local image.
        ImageMessage imgMsg = ImageMessage.obtain(Uri.fromFile(new File(path)), Uri.fromFile(new File(path)));
        // Anything that is not a RecordsBean is cast to GroupRecords and sent to a group.
        if (baseContacts instanceof RecordsBean) {
            RongIM.getInstance() .sendImageMessage(Conversation.ConversationType.PRIVATE, "" + ((RecordsBean) baseContacts).getId(), imgMsg, "", "", null);
        } else {
            RongIM.getInstance() .sendImageMessage(Conversation.ConversationType.GROUP, "" + ((GroupRecords) baseContacts).getId(), imgMsg, "", "", null);
        }
    }

    @Override
    public void onUpdataOver(List<RecordsBean> recordsBean) {
        // A null result counts as an empty list, so the header shows zero children and can still
        // open.
        if (recordsBean == null) {
            userList = new ArrayList<>();
            friends.setItemChindNum(0);
            dataFinishing();
        } else {
            for (RecordsBean bean : recordsBean) {
                // Friend rows are marked view type 3 and then copied into a fresh list, so the
                // callback's own list is not kept.
                bean.setItemViewType(3);
            }
            friends.setItemChindNum(recordsBean.size());
            userList = new ArrayList<>();
            userList.addAll(recordsBean);
            dataFinishing();
        }
    }

    @Override
    public void onGroupUpdataOver(List<GroupRecords> recordsBean) {
        if (recordsBean == null) {
            groupList = new ArrayList<>();
            groups.setItemChindNum(0);
            dataFinishing();
        } else {
            for (GroupRecords records : recordsBean) {
                // Group rows are marked view type 4; otherwise this works like the friend
                // callback.
                records.setItemViewType(4);
            }
            groups.setItemChindNum(recordsBean.size());
            groupList = new ArrayList<>();
            groupList.addAll(recordsBean);
            dataFinishing();
        }
    }

    @Override
    public void onClickItem(BaseContactsEntity data) {
        // View type 1 marks a header, which is matched to a section by name. Any header whose name
        // is not the friends name toggles groups.
        if (data.getItemViewType() == 1) {
            if (friends.getItemName().equals(data.getItemName())) {
                friends.setOpenSta(!friends.isOpenSta());
            } else {
                groups.setOpenSta(!groups.isOpenSta());
            }
            dataFinishing();
        } else {//选择用户操作
            //选中用户的逻辑
            if (data.isOpenSta()) {//已经选中
                // On rows, openSta is the selection flag. A selected row is removed from
                // selectData by matching both type and id, and setting i to the size ends the loop
                // after the first match.
                for (int i = 0; i < selectData.size(); i++) {
                    if (data instanceof GroupRecords && selectData.get(i) instanceof GroupRecords && (((GroupRecords) selectData.get(i)).getId()
                            == ((GroupRecords) data).getId())) {
                        selectData.remove(i);
                        i = selectData.size();
                    } else if (data instanceof RecordsBean && selectData.get(i) instanceof RecordsBean && ((RecordsBean) selectData.get(i)).getId() == ((RecordsBean) data)
                            .getId()) {
                        selectData.remove(i);
                        i = selectData.size();
                    }
                }
                data.setOpenSta(!data.isOpenSta());
            } else {//没有被选中加入选中数组
                // An unselected row is flagged and appended, so selectData keeps click order.
                data.setOpenSta(!data.isOpenSta());
                selectData.add(data);
            }
            // The flat list is unchanged here, so a plain refresh redraws the rows with their new
            // flags.
            userAdapter.notifyDataSetChanged();
        }
    }
}
