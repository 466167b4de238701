/*
 * Shows the signed-in user's friends grouped under letter headers, and opens the add-friend or
 * recommended-friend screen when one of two header rows is tapped. init binds the views and
 * subscribes to the app event bus: a delete event removes one friend locally, and a refresh event
 * fetches the list again. setData fetches the list, and filledData gives each friend a letter key
 * from the pinyin of its nickname and reorders the list by that key. A new ContactsAdapter is then
 * built over the reordered list, which the event handler and lifecycle hooks also read.
 */
package com.velvavan.fragment.im;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.Login;
import com.velvavan.activity.RecommendFriendActivity;
import com.velvavan.activity.im.AddNewFriendActivity;
import com.velvavan.adapter.im.ContactsAdapter;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.FragmentParent;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.utils.HanyuPinyinHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class ContactsFragement extends FragmentParent implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ExpandableStickyListHeadersListView expandablelist;
    /**
     * Friend records in display order. This stays null until the first successful fetch, and
     * onResume relies on that null to skip fetching before the first load.
     */
    private List<IM_UserInfoEntity> im_userInfoEntities;
    /**
     * Tapping line or line3 opens another screen. line1 is shown only while the list has at least
     * one friend.
     */
    private View line,line1,line3;
    private ContactsAdapter contactsAdapter;
    /**
     * Shows the friend count from the latest fetch.
     */
    private TextView tv;
    /**
     * Subscription to the event bus, kept so onDestroy can end it.
     */
    private Disposable disposable;
    @Override
    public int setContentView() {
        return R.layout.contacts_layout;
    }

    @Override
    public void init() {
        expandablelist = contentView.findViewById(R.id.expandablelist);
        line = contentView.findViewById(R.id.line);
        line1 = contentView.findViewById(R.id.line1);
        line3 = contentView.findViewById(R.id.line3);
        tv = contentView.findViewById(R.id.tv);
        expandablelist.setOnItemClickListener(this);
        line.setOnClickListener(this);
        line3.setOnClickListener(this);
        // Events arrive here until onDestroy disposes the subscription. Only the delete and
        // refresh codes are handled, and any other code is ignored.
        disposable = RxBus.getInstance().tObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg.code == StaticSetting.DELETEFRIEND) {
                    if (im_userInfoEntities != null) {
                        for(int i=0;i<im_userInfoEntities.size();i++) {
                            // The delete event carries the friend id as an object whose text form
                            // must parse as an integer. A non-numeric payload makes
                            // Integer.parseInt throw inside the consumer.
                            if (im_userInfoEntities.get(i).getId() == Integer.parseInt(msg.object.toString())) {
                                im_userInfoEntities.remove(i);
                                contactsAdapter.notifyDataSetChanged();
                                // Stops after the first match, so each event removes at most one
                                // friend. The existing adapter is told to redraw rather than being
                                // rebuilt.
                                return;
                            }
                        }
                    }
                } else if (msg.code == StaticSetting.RESHFRIENDS) {
                    setData();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible it fetches again. Becoming hidden does nothing.
        if (isVisibleToUser) {
            setData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        // Fetches on resume only once data exists and the page is the visible one. The first load
        // comes from setUserVisibleHint instead.
        if (im_userInfoEntities != null) {
            if (getUserVisibleHint()){
                setData();
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disposing stops event delivery, so the handler cannot touch views after the fragment is
        // gone.
        disposable.dispose();
        RxBus.getInstance().unRegister(disposable);
        super.onDestroy();
    }

    private void setData() {
        // When Login.isLogin returns false, no request is made and the list keeps its previous
        // contents.
        if (Login.isLogin(activity)) {
            RequestInfo.getFriendsList(activity, new OhStringCallbackListener() {
                // Failures and onFinish are both ignored, so a failed fetch leaves the current
                // list and adapter on screen.
                @Override
                public void onFailure(int code, String content, Throwable error) {
                }

                @Override
                public void onSuccess(String content) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    // Any status other than 200 leaves the current list and adapter unchanged.
                    if (jsonObject.getInteger("status") == 200) {
                        im_userInfoEntities = null;
                        // The records array sits under response.records in the payload. It is
                        // re-serialized and then parsed into entities.
                        im_userInfoEntities = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), IM_UserInfoEntity.class);
                        if (im_userInfoEntities!=null&&im_userInfoEntities.size()>0){
                            // The count is taken before sorting. Sorting keeps every entry, so the
                            // number matches the rows shown.
                            tv.setText(""+im_userInfoEntities.size());
                            line1.setVisibility(View.VISIBLE);
                        }else{
                            line1.setVisibility(View.GONE);
                        }
                        // This must run before the adapter is built, because filledData replaces
                        // the list field with a new sorted list and the adapter takes whichever
                        // list is current.
                        filledData();

                        // A new adapter is created for each fetch. Later notifyDataSetChanged
                        // calls from the delete handler act on this adapter and the list it was
                        // given.
                        contactsAdapter = new ContactsAdapter(im_userInfoEntities);
                        expandablelist.setAdapter(contactsAdapter);

                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Sets each friend's key to the first letter of the pinyin of its nickname, with spaces
     * removed. When that letter is not an uppercase A to Z, the key is "A" instead. parentKey is
     * the key's index in the alphabet. The method then rebuilds the list letter by letter, so
     * friends are grouped A to Z and keep their server order within each letter. Example: pinyin
     * starting with "Z" gives key "Z" and parentKey "25". An empty pinyin, or one starting with a
     * digit, gives key "A" and parentKey "0".
     */
    private void filledData() {
        HanyuPinyinHelper hanyuPinyinHelper = new HanyuPinyinHelper();
        List<IM_UserInfoEntity> temp_UserInfoEntities = new ArrayList<>();
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // Splits the alphabet into single letters that set the bucket order. An empty entry
        // produced by the split never equals a key, since every key is a letter.
        String[] abcs = abc.split("");
        for (int i = 0; i < im_userInfoEntities.size(); i++) {
            IM_UserInfoEntity userInfoEntity = im_userInfoEntities.get(i);
            //汉字转换成拼音
            String pinyin = hanyuPinyinHelper.toHanyuPinyin(userInfoEntity.getNick_name().replaceAll(" ",""));
            String sortString = pinyin.isEmpty() ? "" : pinyin.substring(0, 1);
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                userInfoEntity.setKey(sortString);
            } else {
                userInfoEntity.setKey("A");
            }
            userInfoEntity.setParentKey(abc.indexOf(userInfoEntity.getKey()) + "");
        }

        // Every entity has a key from A to Z and each letter appears once in abcs, so each entity
        // is copied exactly once and none is dropped.
        for (int i = 0; i < abcs.length; i++) {
            for (int j = 0; j < im_userInfoEntities.size(); j++) {
                if (abcs[i].equals(im_userInfoEntities.get(j).getKey())) {
                    temp_UserInfoEntities.add(temp_UserInfoEntities.size(), im_userInfoEntities.get(j));
                }
            }
        }

        // Replaces the field with the sorted copy, which the adapter built next will receive.
        im_userInfoEntities = temp_UserInfoEntities;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // Only the two rows registered in init reach this switch, since line1 has no click
        // listener.
        switch (v.getId()) {
            case R.id.line:
                Intent intent = new Intent(activity, AddNewFriendActivity.class);
                startAnimActivity(intent);
                break;
            case R.id.line3:
                Intent intent1 = new Intent(activity, RecommendFriendActivity.class);
                startAnimActivity(intent1);
                break;
        }
    }
}
