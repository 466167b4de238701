/*
 * Builds a contacts screen as one flat RecyclerView list: a new-friend entry, a collapsible groups
 * section and a collapsible friends section whose members are split by initial-letter headers.
 * getFriendData asks CacheAddrUtils for friends and groups. Each result callback stores its list
 * and calls dataFinishing, which rebuilds the shared datas list from the section entities and
 * their open states, then notifies the adapter. A scroll listener keeps a pinned header in step
 * with the row at the top and toggles the letter index bar. EventBus conversation events update
 * the pending contact-notification count shown on the new-friend entry.
 */
package com.velvavan.fragment.im;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvavan.activity.Login;
import com.velvavan.activity.im.AddNewFriendActivity;
import com.velvavan.adapter.ContactsFragmentAdapter2;
import com.velvavan.cache.BaseContactsEntity;
import com.velvavan.cache.CacheAddrUtils;
import com.velvavan.cache.GroupRecords;
import com.velvavan.cache.RecordsBean;
import com.velvavan.event.MessageListEvent;
import com.velvavan.my.widget.LetterIndexView;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.LogUtils;
import com.velvavan.utils.StringUtil;
import com.velvavan.viewholder.ContactsGroupHeaderViewHolder;
import com.velvavan.viewholder.ContactsGroupsViewHolder;
import com.velvavan.viewholder.ContactsHeaderViewHolder;
import com.velvavan.viewholder.ContactsLetterViewHolder;
import com.velvavan.viewholder.ContactsUsersViewHolder;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ContactNotificationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment listens to the cache callbacks, the pinned header's click and the adapter's row
 * clicks itself, so every path that changes data or open states ends in a dataFinishing call.
 */
public class ContactsFragement2 extends FragmentParent implements CacheAddrUtils.OnFriendUpdataOve, CacheAddrUtils.OnGroupUpdataOve, View.OnClickListener, ContactsFragmentAdapter2.OnItemClickListener {

    private RecyclerView commentRecycle;
    private PtrFrameLayout contentPtr;
    private BaseContactsEntity friends;
    private ContactsFragmentAdapter2 contactsFragmentAdapter2;

    private LetterIndexView lt_contact_zimu;
    private TextView show_letter_in_center;

    private List<BaseContactsEntity> userList;
    private List<GroupRecords> groupList;
    private LinearLayout sticky_header_View;
    private BaseContactsEntity groups;
    private BaseContactsEntity newFriends;

    /**
     * Order in which onUpdataOver looks for letter boundaries in userList; a boundary is only
     * found after a record whose upper-cased topc equals one of these entries.
     */
    private String[] chars = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private View group;
    private TextView ziMu;
    private ImageView fun;
    private TextView groupName;
    private TextView num;

    @Override
    public int setContentView() {
        return R.layout.fragment_contacts2;
    }


    @Override
    public void init() {
        lt_contact_zimu = (LetterIndexView) contentView.findViewById(R.id.lt_contact_zimu);
        show_letter_in_center = (TextView) contentView.findViewById(R.id.show_letter_in_center);
        // The index bar and pinned header start hidden; only the scroll listener and a collapsed
        // friends section change them afterwards.
        lt_contact_zimu.setVisibility(View.GONE);
        commentRecycle = (RecyclerView) contentView.findViewById(R.id.comment_recycle);
        contentPtr = (PtrFrameLayout) contentView.findViewById(R.id.content_ptr);
        sticky_header_View = (LinearLayout) contentView.findViewById(R.id.sticky_header_View);
        // A click on the pinned header toggles whichever section its tag currently refers to.
        sticky_header_View.setOnClickListener(this);
        sticky_header_View.setVisibility(View.GONE);
        group = contentView.findViewById(R.id.group);
        ziMu = (TextView)contentView.findViewById(R.id.ziMu);
        fun = (ImageView)contentView.findViewById(R.id.fun);
        groupName = (TextView)contentView.findViewById(R.id.groupName);
        num = (TextView)contentView.findViewById(R.id.num);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        contentPtr.setHeaderView(header);
        contentPtr.addPtrUIHandler(header);

        contentPtr.setResistance(2.2f);                   //头部刷新滑动距离相对手指移动的阻力系数,值越大阻力越大
        contentPtr.setRatioOfHeaderHeightToRefresh(1.2f); //第一次下拉刷新可触发的高度比例,高度比例*header高度
        contentPtr.setDurationToClose(200);                          //回弹到头部的动画时间
        contentPtr.setDurationToCloseHeader(2000);
        contentPtr.setPullToRefresh(false);                      //松手后才触发刷新
        contentPtr.setKeepHeaderWhenRefresh(true);              //刷新保持头部高度
        contentPtr.disableWhenHorizontalMove(true);             //设置是否在水平滑动时是否禁止下拉刷新
        // Pulling down reloads both lists; the refresh indicator is closed by refreshComplete
        // inside dataFinishing, not here.
        contentPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getFriendData();
                contentPtr.autoRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        LinearLayoutManager Recyclemanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        commentRecycle.setNestedScrollingEnabled(false);
        commentRecycle.setLayoutManager(Recyclemanager);
        commentRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = ((LinearLayoutManager) commentRecycle.getLayoutManager()).findFirstVisibleItemPosition();
                Log.i("tag", "firstVisibleItem" + firstVisibleItem);
                // Shows the letter index only past the friends section header. When the row four
                // below the top is the header whose name matches the friends label, tag records
                // the first visible position; later, any named row in that slot shows the bar if
                // the first position exceeds tag. Example: the friends header at position 7 sets
                // tag to 3 when row 3 is on top, so the bar stays hidden; with row 4 on top and a
                // named row in slot 8, it shows.
                if (datas.size() > 4) {
                    String str;
                    str = datas.get(firstVisibleItem + 4).getItemName();
                    if (!StringUtil.isEmpty(str)) {
                        if (str.equals("我的好友")) {
                            tag = firstVisibleItem;
                        }
                        if (tag < firstVisibleItem) {
                            lt_contact_zimu.setVisibility(View.VISIBLE);
                        } else {
                            lt_contact_zimu.setVisibility(View.GONE);
                        }
                    }
                }

                // Reads the view holder tagged on the child at y = 1, the row under the list's top
                // edge, and mirrors it in the pinned header. The pinned header hides for the top
                // header row. It shows a section bar for a group-section header and a letter for a
                // letter header or user row.
                View stickyInfoView1 = recyclerView.findChildViewUnder(sticky_header_View.getMeasuredWidth() / 2, (float) 1);
                if (stickyInfoView1 == null) return;
                Object stick = stickyInfoView1.getTag();
                if (stick instanceof ContactsHeaderViewHolder) {
                    sticky_header_View.setVisibility(View.GONE);
                }else if(stick instanceof ContactsGroupHeaderViewHolder){
                    sticky_header_View.setVisibility(View.VISIBLE);
                    group.setVisibility(View.VISIBLE);
                    ziMu.setVisibility(View.GONE);
                    sticky_header_View.setTag(stick);
                    ContactsGroupHeaderViewHolder contactsGroupHeaderViewHolder = (ContactsGroupHeaderViewHolder) stick;
                    // The icon reflects the section's open state: the close icon when open, the
                    // open icon when collapsed.
                    if (contactsGroupHeaderViewHolder.getData().isOpenSta()) {
                        fun.setImageResource(R.drawable.close_list_icon);
                    } else {
                        fun.setImageResource(R.drawable.open_list_icon);
                    }
                    num.setText(""+contactsGroupHeaderViewHolder.getData().getItemChindNum());
                    groupName.setText(""+contactsGroupHeaderViewHolder.getData().getItemName());
                } else if (stick instanceof ContactsLetterViewHolder) {
                    sticky_header_View.setVisibility(View.VISIBLE);
                    group.setVisibility(View.GONE);
                    ziMu.setVisibility(View.VISIBLE);
                    sticky_header_View.setTag(stick);
                    ContactsLetterViewHolder contactsLetterViewHolder = (ContactsLetterViewHolder) stick;
                    ziMu.setText(""+contactsLetterViewHolder.getData().getItemName());
                } else if (stick instanceof ContactsUsersViewHolder) {
                    sticky_header_View.setVisibility(View.VISIBLE);
                    group.setVisibility(View.GONE);
                    ziMu.setVisibility(View.VISIBLE);
                    ContactsUsersViewHolder contactsLetterViewHolder = (ContactsUsersViewHolder) stick;
                    ziMu.setText(""+contactsLetterViewHolder.getData().topc);
                }else if(stick instanceof ContactsGroupsViewHolder){
                    group.setVisibility(View.VISIBLE);
                    ziMu.setVisibility(View.GONE);
                    sticky_header_View.setTag(groups);
                    if(groups.isOpenSta()){
                        fun.setImageResource(R.drawable.close_list_icon);
                    }else{
                        fun.setImageResource(R.drawable.open_list_icon);
                    }
                    num.setText(""+groups.getItemChindNum());
                    groupName.setText(""+groups.getItemName());
                }


                View transInfoView;
                // Probes the row just below the pinned header's bottom edge, adjusted by its
                // current translation, to find a section or letter header about to push it away.
                if (dy > 0) {
                    LogUtils.e("向上");

                    transInfoView = recyclerView.findChildViewUnder(sticky_header_View.getMeasuredWidth() / 2, sticky_header_View.getMeasuredHeight() + sticky_header_View.getTranslationY() + 1);

                } else {
                    LogUtils.e("向下");

                    transInfoView = recyclerView.findChildViewUnder(sticky_header_View.getMeasuredWidth() / 2, sticky_header_View.getMeasuredHeight() - sticky_header_View.getTranslationY() + 1);

                }

                if (transInfoView != null && transInfoView.getTag() != null) {
                    Object lastTag = transInfoView.getTag();
                    if (lastTag instanceof ContactsLetterViewHolder || lastTag instanceof ContactsGroupHeaderViewHolder) {
                        // While the next header's top is still below the list top, the pinned
                        // header is shifted up by the overlap so the new header appears to push it
                        // out. Example: a pinned height of 40 and a next-header top of 25 give
                        // translationY -15.
                        int dealtY = transInfoView.getTop() - sticky_header_View.getMeasuredHeight();
                        if (transInfoView.getTop() > 0) {
                            if (transInfoView.getTop() < -sticky_header_View.getMeasuredHeight()) {
                                sticky_header_View.setTranslationY(-sticky_header_View.getMeasuredHeight());
                            } else {
                                sticky_header_View.setTranslationY(dealtY);
                            }
                        } else {
                            // Once that header reaches or passes the top, the pinned header
                            // returns to its resting place and the next pass shows the new section
                            // in it.
                            sticky_header_View.setTranslationY(0f);
                        }
                    } else if (lastTag instanceof ContactsUsersViewHolder) {
                        sticky_header_View.setTranslationY(0f);
                    }else if(lastTag instanceof ContactsGroupsViewHolder){
                        sticky_header_View.setTranslationY(0f);
                    }
                }
            }
        });

        // The adapter holds this same datas instance, so dataFinishing must clear and refill it in
        // place and notify, never replace it.
        contactsFragmentAdapter2 = new ContactsFragmentAdapter2(datas);
        contactsFragmentAdapter2.setOnItemClickListener(this);
        commentRecycle.setAdapter(contactsFragmentAdapter2);



        // The three section entities are created once and reused across rebuilds; their open
        // states and child counts persist between reloads and are what the pinned header and
        // clicks read.
        friends = new BaseContactsEntity(1, "我的好友");
        groups = new BaseContactsEntity(1, "我的群组");
        newFriends = new BaseContactsEntity(0, "新同学");
        // Must run after the adapter and section entities exist; before any data arrives it shows
        // only the three section rows.
        dataFinishing();

        // Registration here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post("runSetConversationList");


        lt_contact_zimu.setUpdateListView(new LetterIndexView.UpdateListView() {
            @Override
            public void updateListView(String currentChar) {
                // Maps the touched letter's first character to an adapter position through
                // getPositionForSection and scrolls that row to the top with zero offset.
                int positionForSection = contactsFragmentAdapter2.getPositionForSection(currentChar.charAt(0));

                ((LinearLayoutManager) commentRecycle.getLayoutManager()).scrollToPositionWithOffset(positionForSection, 0);

                Log.i("zimu", "positionForSection------" + currentChar + "\n" + "currentChar.charAt(0)--------" + currentChar.charAt(0));
            }
        });
    }

    /**
     * Default rebuild used after each load: keeps the current new-friend count but resets friends
     * to open and groups to closed.
     */
    private void dataFinishing(){
        dataFinishing(newFriends.getItemChindNum(), true, false);
    }

    /**
     * Public entry for changing only the new-friend count while keeping both sections open or
     * closed as the user left them.
     */
    public void dataFinishing(int newFrindNum){
        dataFinishing(newFrindNum, friends.isOpenSta(), groups.isOpenSta());
    }

    /**
     * Toggle entry: keeps the new-friend count and applies the given open states.
     */
    private void dataFinishing(boolean openFriend, boolean openGroup){
        dataFinishing(newFriends.getItemChindNum(),  openFriend, openGroup);
    }

    /**
     * Rebuilds datas in a fixed order: new-friend row, groups header, group rows if open, friends
     * header, then user rows if open. Example: two closed groups and three friends under one
     * letter, friends open, give new-friend, groups, friends, one letter header and three users,
     * seven rows.
     */
    private void dataFinishing(int newFriendNum, boolean openFriend, boolean openGroup) {
        // With friends collapsed no letter rows remain, so the index bar is hidden.
        if(!openFriend){
            lt_contact_zimu.setVisibility(View.GONE);
        }
        // Every rebuild ends a pending pull-to-refresh, including the first of the two load
        // callbacks to arrive.
        contentPtr.refreshComplete();
        datas.clear();
        newFriends.setItemChindNum(newFriendNum);
        datas.add(newFriends);

        groups.setOpenSta(openGroup);
        datas.add(groups);
        // Either list may still be null before its first callback, and an empty one adds nothing.
        if(groupList!=null && groupList.size()>0 && groups.isOpenSta()){
            datas.addAll(groupList);
        }
        friends.setOpenSta(openFriend);
        datas.add(friends);

        if (userList != null && userList.size() > 0 && friends.isOpenSta()) {
            datas.addAll(userList);
        }
        contactsFragmentAdapter2.notifyDataSetChanged();
    }


    /**
     * First visible position recorded when the friends header sat four rows below the top; starts
     * at 0.
     */
    int tag = 0;

    /**
     * Both loads run independently; each callback rebuilds the list on its own using whatever the
     * other list currently holds.
     */
    public void getFriendData() {
        CacheAddrUtils.getFriendsList(getActivity(), this);
        CacheAddrUtils.getGroupList(getActivity(), this);
    }


    /**
     * Flat list shared with the adapter; cleared and refilled by every dataFinishing call.
     */
    private List<BaseContactsEntity> datas = new ArrayList<>();

    @Override
    public void onUpdataOver(List<RecordsBean> recordsBean) {
        // A null result is treated as an empty friends list with a zero count.
        if(recordsBean==null){
            userList = new ArrayList<>();
            friends.setItemChindNum(0);
            dataFinishing();
        }else {
            // Each record gets item view type 3 before letter headers are mixed in.
            for (RecordsBean bean : recordsBean) {
                bean.setItemViewType(3);
            }
            // The count is taken before headers are inserted, so it counts only friends.
            friends.setItemChindNum(recordsBean.size());
            userList = new ArrayList<>();
            userList.addAll(recordsBean);
            // 在首字母变化处插入字母分组标题
            for (int i = 0; i < chars.length; i++) {
                // For each letter, scans for the first record of that letter followed by a record
                // of another letter and inserts a header for the new letter there, then stops for
                // that letter. Index 0 gets a header for the first record's letter only once,
                // since position 0 then holds a header. Headers fall on boundaries only when
                // records arrive grouped by letter in chars order. Example: topc A, A, B gives hA,
                // A, A, hB, B.
                for (int j = 0; j < userList.size(); j++) {
                    if (userList.get(j) instanceof RecordsBean) {
                        if (j == 0) {
                            userList.add(0, new BaseContactsEntity(2, ((RecordsBean) userList.get(j)).topc.toUpperCase()));
                        } else if (((userList.get(j - 1)) instanceof RecordsBean && ((RecordsBean) userList.get(j - 1)).topc.toUpperCase().equals(chars[i])) && ((userList.get(j)) instanceof RecordsBean && !((RecordsBean) userList.get(j)).topc.toUpperCase().equals(chars[i]))) {
                            userList.add(j, new BaseContactsEntity(2, ((RecordsBean) userList.get(j)).topc.toUpperCase()));
                            break;
                        }
                    }
                }
            }
            // Rebuilding through the default overload reopens friends and collapses groups after
            // every friends load.
            dataFinishing();
        }
    }


    @Override
    public void onGroupUpdataOver(List<GroupRecords> recordsBean) {
        // A null result is treated as an empty group list with a zero count.
        if(recordsBean == null){
            groupList = new ArrayList<>();
            groups.setItemChindNum(0);
            dataFinishing();
        }else {
            // Each group gets item view type 4; the groups header's count is the list size.
            for (GroupRecords records : recordsBean) {
                records.setItemViewType(4);
            }
            groups.setItemChindNum(recordsBean.size());
            groupList = new ArrayList<>();
            groupList.addAll(recordsBean);
            dataFinishing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both lists every time the fragment resumes, including on return from
        // AddNewFriendActivity or a chat.
        getFriendData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sticky_header_View:
                // The tag is a group-section header holder, or the groups entity itself when a
                // group row was on top; the name decides which section to toggle, and the other
                // keeps its state.
                Object stick = sticky_header_View.getTag();
                if(stick instanceof ContactsGroupHeaderViewHolder){
                    BaseContactsEntity contactsEntity = ((ContactsGroupHeaderViewHolder)stick).getData();
                    // Compares against the label given to the friends entity in init.
                    if(contactsEntity.getItemName().equals("我的好友")){
                        dataFinishing(!contactsEntity.isOpenSta(), groups.isOpenSta());
                    }else{
                        dataFinishing(friends.isOpenSta(), !contactsEntity.isOpenSta());
                    }
                }else if(stick instanceof BaseContactsEntity){
                    BaseContactsEntity contactsEntity = (BaseContactsEntity)stick;
                    if(contactsEntity.getItemName().equals("我的群组")){
                        dataFinishing(friends.isOpenSta(), !contactsEntity.isOpenSta());
                    }else{
                        dataFinishing(!contactsEntity.isOpenSta(), groups.isOpenSta());
                    }
                }
                break;
        }
    }

    @Override
    public void onClickGroupHeader(BaseContactsEntity data) {
        // Toggling friends also passes false for groups, so the group section collapses; toggling
        // groups leaves friends as it was.
        if(data.getItemName().equals("我的好友")){
            Log.i("tag", "1");
            dataFinishing(!data.isOpenSta(), false);
        }else{
            Log.i("tag", "2");
            dataFinishing(friends.isOpenSta(), !data.isOpenSta());
        }
    }

    @Override
    public void onClickNewFriend() {

        // Asynchronously removes each system conversation whose latest message is a contact
        // notification, then posts the refresh request; errors are ignored.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        if (conversation.getConversationType().getValue() == Conversation.ConversationType.SYSTEM.getValue() && conversation.getLatestMessage() instanceof ContactNotificationMessage) {
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.SYSTEM, conversation.getTargetId(), null);
                        }
                    }
                    EventBus.getDefault().post("runSetConversationList");
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.SYSTEM);

        // Does not wait for the removal: opens AddNewFriendActivity and clears the badge count at
        // once, keeping both sections' open states.
        int num = 0;
        Intent intent = new Intent(getContext(), AddNewFriendActivity.class);
        getContext().startActivity(intent);
        dataFinishing(num);

    }

    @Override
    public void onClickFriend(RecordsBean data) {
        Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().processName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", "" + data.getId()).build();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.putExtra("id", "" + data.getId());
        intent.putExtra("name", data.getNick_name());
        intent.putExtra("icon", data.getAvatar());
        intent.putExtra("type", data.getUser_type());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus's naming convention. Counts system conversations
     * whose latest message is a contact notification as pending friend requests; a null list
     * leaves the count unchanged.
     */
    public void onEventMainThread(MessageListEvent conversations) {
        int num = 0;
        if (conversations.getConversations() != null) {
            for (Conversation conversation : conversations.getConversations()) {
                if (conversation.getConversationType().getValue() == Conversation.ConversationType.SYSTEM.getValue() && conversation.getLatestMessage() instanceof ContactNotificationMessage) {
                    num++;
                }
            }
            // A logged-out user always sees zero, whatever the conversations hold.
            if (!Login.isLogin(getActivity())) {
                num = 0;
            }
            // Updates only the count; both sections keep their open states.
            dataFinishing(num);
        }
    }
}
