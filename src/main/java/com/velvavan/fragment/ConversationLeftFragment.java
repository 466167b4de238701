/*
 * Shows a chat list with a customer-service entry first, followed by local advisers whose
 * conversation time is known. onResume reads the "serverId" cache value and passes it to
 * synGetUserInfo. That method fetches the service user's profile and builds the service entry. It
 * then merges the RongIM conversation list (latest message, unread count, later of received and
 * sent time) into advisers loaded from the local "adviser" table. The result goes to the adapter
 * together with a parallel showDelete flag list, which the edit button and removeConversation keep
 * in step. The host activity must implement FragmentOnitemClike, because onAttach casts it to that
 * type.
 */
package com.velvavan.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbWifiUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.privileged.IMConversationListAadapter;
import com.velvavan.app.AppApplication;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.AdviserBean;
import com.velvavan.entity.UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConversationLeftFragment extends Fragment implements View.OnClickListener {
    private View view;
    private TextView editor_Text, conver_TV;
    private ListView imlist_listView;
    private ImageView nomore_Image;
    private FragmentOnitemClike fragmentOnitemClike;
    private IMConversationListAadapter adapter;
    /**
     * Maps each adviser's position in AdviserBeanlist to the adviser; it is rebuilt on every merge
     * so the list can be cleared and refilled from it.
     */
    private Map<Integer, AdviserBean> AdviserBean;
    private View lsitview;
    /**
     * Static, so every instance of this fragment shares one handle on the "adviser" table, built
     * from the application context.
     */
    public static Table_Local table_local_AD = new Table_Local(AppApplication.mAppApplication, "adviser");
    private List<AdviserBean> AdviserBeanlist;
    public static List<UserInfoEntity> userInfos = new ArrayList<>();
    public static Table_Local table_local = new Table_Local(AppApplication.mAppApplication, "imuserinfo");
    /**
     * Runs parallel to AdviserBeanlist: entry i is the delete flag for row i, so both lists must
     * always gain and lose items at the same indexes.
     */
    public List<Boolean> showDelete;
    /**
     * True while the list is in edit mode; the adapter receives it together with showDelete.
     */
    public boolean clikeeditorText = false;
    /**
     * Service entry built from the first fetched record; after a merge it is always row 0 of
     * AdviserBeanlist.
     */
    AdviserBean newadviserBean; //客服
    private ConversationLeftFragment conversationLeftFragment = this;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused, so a later onCreateView returns the same
        // widgets and the state they hold.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_menuleft, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(view);
        addOnclike();
        initData();
    }

    void findView(View view) {
        editor_Text = (TextView) view.findViewById(R.id.editor_Text);
        conver_TV = (TextView) view.findViewById(R.id.conver_TV);
        imlist_listView = (ListView) view.findViewById(R.id.imlist_listView);
        nomore_Image = (ImageView) view.findViewById(R.id.nomore_Image);
        lsitview = view.findViewById(R.id.lsitview);
        // Gives lsitview and conver_TV zero width and height, which hides them while leaving them
        // in the layout.
        lsitview.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        conver_TV.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
    }

    void initData() {
        // The advisers are reloaded from the local "adviser" table each time the view is created.
        // synGetUserInfo reloads them again before each merge and then reorders that list in place.
        AdviserBeanlist = table_local_AD.selectADVISER();
        // The adapter is created here, but it is only set on the list by a merge, by the edit
        // button or by removeConversation.
        adapter = new IMConversationListAadapter(getActivity(), conversationLeftFragment);
    }

    void addOnclike() {
        editor_Text.setOnClickListener(this);
        imlist_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Row 0 is the service entry after a merge, so its name and logo are pushed into
                // the RongIM user cache before chat opens; the second argument tells the host 0
                // for the service row and 1 for any adviser.
                if (position == 0) {//点击客服跳转到聊天界面
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(AdviserBeanlist.get(0).getId(),
                            AdviserBeanlist.get(0).getName(), Uri.parse(AdviserBeanlist.get(0).getLogo())));
                    fragmentOnitemClike.onclike(AdviserBeanlist.get(position), 0);
                } else {
                    fragmentOnitemClike.onclike(AdviserBeanlist.get(position), 1);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editor_Text://编辑
                // Edit taps are ignored until a merge has created showDelete with at least one
                // row.
                if (showDelete != null && showDelete.size() != 0) {
                    clikeeditorText = !clikeeditorText;

                    // Entering edit mode resets every row's flag to false; leaving it keeps the
                    // flags and only changes the label.
                    if (clikeeditorText == true) {
                        for (int k = 0; k < showDelete.size(); k++) {
                            showDelete.set(k, false);
                        }
                        editor_Text.setText("完成");
                    } else {
                        editor_Text.setText("编辑");
                    }

                    adapter.setClikeeditorText(clikeeditorText);
                    adapter.setShowDelete(showDelete);
                    // Setting the adapter again makes the list rebind every row with the new mode
                    // and flags.
                    imlist_listView.setAdapter(adapter);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        AbAppUtil.closeSoftInput(getActivity());
        // The cached "serverId" is the id of the service user whose profile synGetUserInfo
        // fetches.
        String serverId = Tools.getXmlCanchValues(getActivity(), "serverId");
        synGetUserInfo(serverId);
        super.onResume();
    }

    public void synGetUserInfo(String id) {
        //用户接口
        RequestInfo.getUserInfo(AppApplication.mAppApplication, id, new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSONObject.parseObject(content);
                int status = jsonObject.getInteger("status");
                if (status==200){
                    JSONObject response = jsonObject.getJSONObject("response");
                    //获取Records对应的数组
                    JSONArray records = response.getJSONArray("records");
                    // With an empty records array nothing is changed, and the list keeps whatever
                    // it showed before.
                    if(records.size()!= 0){
                        //获取Records里的第一条
                        JSONObject firstRecord = records.getJSONObject(0);

                        newadviserBean = new AdviserBean();
                        newadviserBean.setLogo(firstRecord.getString("avatar"));
                        newadviserBean.setName(firstRecord.getString("nick_name"));
                        newadviserBean.setId(firstRecord.getString("id"));
                        newadviserBean.setOrg("客服");
                        newadviserBean.setPeriod("0");
                        Conversation conversation = null;
                        try {
                            // Two outcomes: on Wi-Fi with a conversation list the advisers are
                            // merged; otherwise the list is rebuilt with just the service entry.
                            if (AbWifiUtil.isWifiConnectivity(getActivity()) && RongIM.getInstance().getRongIMClient().getConversationList() != null) {
                                // Reloaded from the table so each merge starts from stored rows
                                // and not from the list reordered by the previous merge.
                                AdviserBeanlist = table_local_AD.selectADVISER();
                                //RongIM.getInstance().getRongIMClient().getConversationList() 得到 的是所有 未删除的 会话
                                for (int i = 0; i < RongIM.getInstance().getRongIMClient().getConversationList().size(); i++) {
                                    conversation = RongIM.getInstance().getRongIMClient().getConversationList().get(i);
                                    String targetId = conversation.getTargetId();
                                    for (int k = 0; k < AdviserBeanlist.size(); k++) {
                                        if (targetId.equals(AdviserBeanlist.get(k).getId())) {//判断得到的 会话 中的值是不是等于 筛选出的 本地的id
                                            // When the conversation belongs to the service user,
                                            // the stored adviser object replaces the fetched one,
                                            // and the writes below that target newadviserBean go
                                            // to that same stored object.
                                            if (targetId.equals(Tools.getXmlCanchValues(getActivity(), "serverId"))) {
                                                newadviserBean = AdviserBeanlist.get(k);
                                            }
                                            if (conversation.getLatestMessage() != null) {//将获取的信息的内容放到 adviserbean里面
                                                JSONObject latestMessage = JSON.parseObject(JSON.toJSONString(conversation.getLatestMessage()));
                                                AdviserBeanlist.get(k).setLatestMessage(latestMessage.getString("content"));
                                            } else {
                                                AdviserBeanlist.get(k).setLatestMessage("");
                                            }
                                            AdviserBeanlist.get(k).setUnreadMessageCount(conversation.getUnreadMessageCount());
                                            if (targetId.equals(Tools.getXmlCanchValues(getActivity(), "serverId"))) {//时间取收发时间中较晚的一个
                                                newadviserBean.setUnreadMessageCount(conversation.getUnreadMessageCount());
                                                // The later of the two timestamps is kept, e.g.
                                                // received 5000 and sent 3000 gives "5000"; if they
                                                // are equal, the sent time is used.
                                                if (conversation.getReceivedTime() > conversation.getSentTime()) {
                                                    newadviserBean.setTime(String.valueOf(conversation.getReceivedTime()));
                                                } else {
                                                    newadviserBean.setTime(String.valueOf(conversation.getSentTime()));
                                                }
                                            } else {
                                                if (conversation.getReceivedTime() > conversation.getSentTime()) {
                                                    AdviserBeanlist.get(k).setTime(String.valueOf(conversation.getReceivedTime()));
                                                } else {
                                                    AdviserBeanlist.get(k).setTime(String.valueOf(conversation.getSentTime()));
                                                }
                                            }
                                        }

                                    }
                                }
                                // The advisers are copied into the map because the same list
                                // object is cleared next and refilled, so the adapter and any
                                // holder of that list see the new contents.
                                AdviserBean = new HashMap<Integer, AdviserBean>();
                                for (int k = 0; k < AdviserBeanlist.size(); k++) {//map 存放 key 与value 可遍历 与更改 key与value
                                    AdviserBean.put(k, AdviserBeanlist.get(k));
                                }
                                AdviserBeanlist.clear();

                                Iterator iter = AdviserBean.entrySet().iterator();//遍历map
                                // The service entry is added first, which is why the click
                                // listener treats position 0 as the service row.
                                AdviserBeanlist.add(newadviserBean);//add 客服
                                while (iter.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iter.next();
                                    Object key = entry.getKey();
                                    entry.getValue();
                                    String time = AdviserBean.get(key).getTime();
                                    // The service user's own adviser row is skipped so it appears
                                    // only once, and advisers with a null or empty time are left
                                    // out of the list.
                                    if(!AdviserBean.get(key).getId().equals( Tools.getXmlCanchValues(getActivity(), "serverId")) ){
                                        if((time!=null&&!time.equals(""))){
                                            AdviserBeanlist.add(AdviserBean.get(key));//getx得到顾问id 重复  再加判断
                                        }
                                    }
                                }

                                // One false flag per row keeps showDelete the same length as
                                // AdviserBeanlist.
                                showDelete = new ArrayList<Boolean>();
                                for (int k = 0; k < AdviserBeanlist.size(); k++) {//判断是否删除 打单cell list
                                    showDelete.add(false);

                                }
                                if (AdviserBeanlist.size() >= 0) {
                                    nomore_Image.setVisibility(View.GONE);
                                }
                                //更新listview
                                adapter.setShowDelete(showDelete);
                                adapter.setAdviserBeanlist(AdviserBeanlist);
                                imlist_listView.setAdapter(adapter);

                            } else {
                                // Fallback list: only the service entry, with one matching delete
                                // flag.
                                nomore_Image.setVisibility(View.GONE);
                                AdviserBeanlist = new ArrayList<AdviserBean>();
                                showDelete = new ArrayList<Boolean>();
                                showDelete.add(false);
                                AdviserBeanlist.add(newadviserBean);//客服
                                adapter.setShowDelete(showDelete);
                                adapter.setAdviserBeanlist(AdviserBeanlist);
                                imlist_listView.setAdapter(adapter);
                            }

                        } catch (Exception e) {
                            // A failure during the merge is only printed; the list and flags keep
                            // their earlier state.
                            e.printStackTrace();
                        }

                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }
        });

    }
        /**
         * Deletes the CUSTOMER_SERVICE conversation with targetId. Only when RongIM reports
         * success are row index and its flag removed, and the table row deleted, so index must
         * still be that row's current position. On error nothing changes.
         */
        public void removeConversation(String targetId, final int index) {
        RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.CUSTOMER_SERVICE, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                showDelete.remove(index);
                AdviserBeanlist.remove(index);
                adapter.setShowDelete(showDelete);
                adapter.setAdviserBeanlist(AdviserBeanlist);
                table_local_AD.delSc(targetId);
                imlist_listView.setAdapter(adapter);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException if the hosting activity does not implement
        // FragmentOnitemClike.
        fragmentOnitemClike = (FragmentOnitemClike) activity;
        super.onAttach(activity);
    }

    /**
     * Receives the tapped adviser and 0 for the service row or 1 for any other row.
     */
    public interface FragmentOnitemClike {
        void onclike(AdviserBean adviserBean, int id);
    };
}
