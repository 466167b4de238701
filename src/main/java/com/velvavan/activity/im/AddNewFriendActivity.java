/*
 * Shows a swipe-to-delete list of IM users, stored as a JSON array under the "im_friends"
 * shared-preferences key, with an ad banner above it filled by a network request. afertOp binds
 * the views first, then starts the banner request and loads the list. The RxBus subscription made
 * in init then adds, removes or flags users while the screen lives. Each change edits
 * im_userInfoEntities in place and refreshes the adapter through mHandler. inSave writes the list
 * back, and onDestroy calls it before dropping the subscription. Both the back key and the
 * title-bar back go to the main activity.
 */
package com.velvavan.activity.im;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.velvavan.adapter.consult_Pageradapter;
import com.velvavan.adapter.im.AddNewFriendListAdapter;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.utils.Tools;
import com.wj.swipemenulistview.SwipeMenu;
import com.wj.swipemenulistview.SwipeMenuCreator;
import com.wj.swipemenulistview.SwipeMenuItem;
import com.wj.swipemenulistview.SwipeMenuListView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.imkit.utilities.RongUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * Describe:好友管理
 */
public class AddNewFriendActivity extends ActivityParent {
    private SwipeMenuListView listView;
    private View no_data;

    Context context;
    @Bind(R.id.rl_banner)
    RelativeLayout rl_banner;
    @Bind(R.id.banner_one)
    CustomBanner banner_one;
    @Bind(R.id.iv_banner)
    ImageView iv_banner;

    private AddNewFriendListAdapter addNewFriendListAdapter;
    private consult_Pageradapter consult_pageradapter;

    List<AdsEntity> listaddtewo = new ArrayList<>();
    List<View> listview = new ArrayList<>();
    List<ImageView> radioButtonList;

    /**
     * 是否开启消息
     */
    private boolean isSendHandler = false;
    private Disposable other;
    @Override
    public int setContentView() {
        return R.layout.addnewfriend_layout;
    }
    @Override
    public void afertOp() {
        context = this;
        // Views must be bound before initBanner runs, because the request callback writes to
        // rl_banner, iv_banner and banner_one.
        ButterKnife.bind(this);
        initTittle();
        initBanner();
        init();
    }
    private void initBanner(){
        // The result arrives later in friendListListener, which chooses between showing the banner
        // and showing the empty view.
        RequestInfo.getFriendADS(this,friendListListener);
    }
    private void initBannerView(List<String> list){

        banner_one.setPages(new CustomBanner.ViewCreator<String>() {
            @Override
            public View createView(Context context, int position) {
                ImageView gpView = new ImageView(context);
                gpView.setScaleType(ImageView.ScaleType.FIT_XY);
                return gpView;
            }

            @Override
            public void updateUI(Context context, View view, int position, java.lang.String data) {
                Glide.with(context).load(data).into((ImageView) view);
            }
        }, list);
        // Pages auto-scroll every 3000 ms only when there are at least two; a single image stays
        // still.
        if(list.size()>1){
            banner_one.startTurning(3000);
        }else{
            banner_one.stopTurning();
        }

    }
    private void initTittle() {
        setBacktoFinsh(R.drawable.icon_return);
        title_content.setText("新同学");
        setThemeColor(R.color._titlebar);
    }
    /**
     * Backing list shared by the adapter, the swipe handler, the RxBus consumer and inSave. It is
     * edited in place, so the adapter sees each change after notifyDataSetChanged.
     */
    private List<IM_UserInfoEntity>  im_userInfoEntities = new ArrayList<>();
    private void init() {
        no_data = findViewById(R.id.no_data);
        // An empty or missing stored value means there are no saved users, so the empty view is
        // shown and the list starts empty.
        if(AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(activity, "im_friends"))){
            no_data.setVisibility(View.VISIBLE);
        }else{
            im_userInfoEntities.addAll(JSON.parseArray(Tools.getSharedPreferencesValues(activity, "im_friends"),IM_UserInfoEntity.class));
        }
        listView = (SwipeMenuListView) findViewById(R.id.listView);
        listView.setSwipeDirection(1);

        // Each row gets a single swipe action, 100 dp wide with a fixed background color, so index
        // 0 in the click listener is that delete item.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        AddNewFriendActivity.this);
                openItem.setBackground(new ColorDrawable(Color.parseColor("#F91117")));
                openItem.setWidth(RongUtils.dip2px(100));
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);
        addNewFriendListAdapter = new AddNewFriendListAdapter(this,im_userInfoEntities);
        listView.setAdapter(addNewFriendListAdapter);

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row is removed, the list redrawn and the change persisted at once.
                switch (index) {
                    case 0:
                        im_userInfoEntities.remove(position);
                        addNewFriendListAdapter.notifyDataSetChanged();
                        inSave();
                        break;
                }
                return false;
            }
        });

        other = RxBus.getInstance().tObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg s) throws Exception {
                // A newly added user moves to the top. Any entry with the same id is removed
                // first, so a repeat id does not create a second row. This branch does not save;
                // the list is written on the next inSave call.
                if(s.code==StaticSetting.REQUESTFRIEND){//添加好友
                    no_data.setVisibility(View.GONE);
                    IM_UserInfoEntity im_userInfoEntity = JSON.parseObject(s.object.toString(),IM_UserInfoEntity.class);
                    for (int j = 0; j < im_userInfoEntities.size(); j++) {
                        if(im_userInfoEntities.get(j).getId() == im_userInfoEntity.getId()){
                            im_userInfoEntities.remove(j);
                            break;
                        }
                    }
                    im_userInfoEntities.add(0,im_userInfoEntity);
                    mHandler.sendMessage(new Message());
                }else if(s.code==StaticSetting.DELETEFRIEND){//按id移除

                    for (int i = 0; i < im_userInfoEntities.size(); i++) {
                        // Here the payload is the user id as text. Only the first matching entry
                        // is removed before saving.
                        if(im_userInfoEntities.get(i).getId() == Integer.parseInt(s.object.toString())){
                            im_userInfoEntities.remove(i);
                            break;
                        }
                    }
                    inSave();
                    mHandler.sendMessage(new Message());

                }else if(s.code==StaticSetting.UP_ADD_USER_INFO){/**标记为好友**/
                    // Here the payload is the entity object itself, not JSON. The first entry with
                    // the same id gets both friendship flags set to true.
                    IM_UserInfoEntity im_userInfoEntity = (IM_UserInfoEntity) s.object;
                    for (IM_UserInfoEntity im_userInfoEntit : im_userInfoEntities) {
                        if(im_userInfoEntit.getId()==im_userInfoEntity.getId()){
                            im_userInfoEntit.setFriendship(true);
                            im_userInfoEntit.setFriends_with(true);
                            break;
                        }
                    }
                    inSave();
                    mHandler.sendMessage(new Message());
                }
            }
        });

    }
    /**
     * Every message refreshes the adapter whatever its content. The Handler is bound to the looper
     * of the thread that builds the activity.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            addNewFriendListAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Expects status 200 with response.records as an array. Any other status leaves the views
     * unchanged, and a parse error is only logged.
     */
    OhStringCallbackListener friendListListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if(jsonObject.getInt("status")==200){
                    JSONArray records = jsonObject.getJSONObject("response").getJSONArray("records");
                    List<AdsEntity> adsList = new ArrayList<>();
                    List<String> _list= new ArrayList<>();
                    for (int i = 0; i < records.length(); i++) {
                        AdsEntity adsEntity = JSON.parseObject(records.get(i).toString(), AdsEntity.class);
                        adsList.add(adsEntity);
                        // Concatenating with an empty string turns a null image into the text
                        // "null" rather than a null list entry.
                        _list.add(adsEntity.getImage()+"");
                    }
                    // With one or more images, the placeholder is hidden and the banner shown.
                    // With none, the banner is hidden and the empty view shown.
                    if (_list.size()>0){
                        iv_banner.setVisibility(View.GONE);
                        rl_banner.setVisibility(View.VISIBLE);
                        initBannerView(_list);
                    }else{
                        no_data.setVisibility(View.VISIBLE);
                        rl_banner.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onFailure(int code, String content, Throwable error) {}
        @Override
        public void onFinish() {}
    };


    @Override
    protected void onDestroy() {
        // Saving before unregistering keeps the latest RxBus changes, such as an added user that
        // was not yet saved, in preferences.
        inSave();
        /**注销rx消息**/
        RxBus.getInstance().unRegister(other);
        super.onDestroy();
    }

    private void inSave(){
        // Entries with id 0 are dropped before saving, and i-- re-checks the slot that the removal
        // shifted down. Example: ids [0, 0, 5] lose index 0 twice, then 5 is kept, leaving [5].
        for (int i = 0; i < im_userInfoEntities.size(); i++) {
            if(im_userInfoEntities.get(i).getId()==0){
                im_userInfoEntities.remove(i);
                i--;
            }
        }
        try {
            // The whole list replaces the stored value under "im_friends", the same key that init
            // reads.
            Tools.setSharedPreferencesValues(activity,"im_friends",JSON.toJSONString(im_userInfoEntities));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key sends the user to the main activity and still passes the event on
                // to the parent class.
                back();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
    public void finshTo() {
        // The title-bar back takes the same route as the back key.
        back();
    }
    /**
     * Starts the main activity by explicit package and class name, then finishes this one.
     */
    private void back(){
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.velvavan.velvavan","com.velvavan.activity.MainActivity"));
        startActivity(intent);
        finish();
    }

}
