/*
 * Shows today's encountered people as a swipeable card stack and lets the user open a private chat
 * with the card on top. On the first window focus it requests the day's records, and the callback
 * appends them to the deck list the adapter shows. It then posts a message so the handler
 * refreshes the adapter, the "n / total" counter and the loading popup. Each swipe updates the
 * counter and remembers the next card's data for the greet button, and running out of cards
 * appends another copy of the same records, so the deck cycles.
 */
package com.velvavan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.fashare.stack_layout.transformer.AngleTransformer;
import com.fashare.stack_layout.transformer.StackPageTransformer;
import com.velvavan.adapter.MeetAdapter;
import com.velvavan.entity.MeetBean;
import com.velvavan.entity.MeetToadayBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyAlphaTransformer;
import com.velvavan.my.OptimizeStackLayout;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetPersonDetailsActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @Bind(R.id.title_systembar1)
    View titleSystembar1;

    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.meet_num_tv)
    TextView meetNumTv;
    @Bind(R.id.cardview_layout)
    RelativeLayout cardview_layout;
    @Bind(R.id.greet_tv)
    TextView greetTv;
    @Bind(R.id.meet_person_titile_layout)
    RelativeLayout meet_person_titile_layout;

    @Bind(R.id.stack_layout)
    OptimizeStackLayout mStackLayout;

    private MeetToadayBean meetToadayBean=new MeetToadayBean();
    /**
     * Records of the latest response, swapped for an empty list when the parsed list is null;
     * loadData and message 10 append this list again, so it is the unit the deck repeats.
     */
    private List<MeetToadayBean.response.records> mData;
    /**
     * The deck the adapter displays: one or more copies of mData laid end to end, growing by one
     * copy each time the stack runs low.
     */
    private  List<MeetToadayBean.response.records> mDatalength;
    MeetAdapter mAdapter;
    /**
     * Data of the card after the last swiped one, read by the greet button; null until the first
     * swipe.
     */
    MeetBean.response.xiangyu xiang;
    MeetBean.response.info xinfo;
    private PopupWindow hintpopwindows;
    private View hintView;
    public Animation operatingAnim;
    private ImageView gifImageView;
    private boolean isfirstshow=true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_meetpersondetails);
        ButterKnife.bind(this);
        addOnclick();
        initData();
    }

    private void initData() {
        mDatalength =new ArrayList<>();
        mData=new ArrayList<>();
        mAdapter = new MeetAdapter(mDatalength,this);
        mStackLayout.setAdapter(mAdapter);
        mStackLayout.addPageTransformer(new StackPageTransformer(0.8f, 0.97f, 3), new MyAlphaTransformer(),new AngleTransformer());
        mStackLayout.setOnSwipeListener(new OptimizeStackLayout.OnSwipeListener() {
            @Override
            public void onSwiped(View swipedView, int swipedItemPos, boolean isSwipeLeft, int itemLeft) {
                // The counter shows the 1-based place of the next card within one copy of mData:
                // with 5 records, swiping position 0 gives 2, position 3 gives 5 % 5 = 0 which is
                // shown as 5, and position 8 on the second copy gives 10 % 5 = 0, again shown as
                // 5.
                int itemnum= (swipedItemPos+2)%mData.size();
                int i=swipedItemPos/mData.size();
                Log.v("this","swipedItemPos=="+swipedItemPos);
                Log.v("this","itemnum=="+itemnum);
                if(itemnum==0){
                    meetNumTv.setText(Html.fromHtml("<font color='#1b1b1b'>今日相遇 </font><font color='#ff2c94'>"+mData.size()+" </font><font color='#1b1b1b'> /"+mData.size()+"</font>"));
                }else {
                    meetNumTv.setText(Html.fromHtml("<font color='#1b1b1b'>今日相遇 </font><font color='#ff2c94'>"+itemnum+" </font><font color='#1b1b1b'> /"+mData.size()+"</font>"));
                }

                // After the last card of the deck the next card wraps to index 0; otherwise it is
                // the following index.
                if(swipedItemPos==mDatalength.size()-1){
                    xiang=mDatalength.get(0).getXiangyu();
                    xinfo=mDatalength.get(0).getInfo();
                }else{
                    xiang=mDatalength.get(swipedItemPos+1).getXiangyu();
                    xinfo=mDatalength.get(swipedItemPos+1).getInfo();
                }
                Log.v("this","itemLeft=="+itemLeft);
                // When itemLeft drops below 1 the same records are appended once more after a
                // short delay, which keeps the stack endless.
                if(itemLeft<1){
                    showProgessDialog();
                    loadData();
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus gain starts the load; on later focus changes the dim is cleared unless
        // the loading popup is still showing, since that popup sets the dim itself.
        if(hasFocus&&isfirstshow){
            showProgessDialog();
            RequestInfo.getXiangYuToday(this, meetTodayListener);
            isfirstshow=false;
        }else {
            if(hintpopwindows==null||!hintpopwindows.isShowing()){
                backgroundAlpha(1f);
            }
        }

    }


    OhStringCallbackListener meetTodayListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject json = new JSONObject(content);
                // Only status 200 is parsed; any other status just closes the loading popup.
                if (json.getInt("status") == 200) {
                    meetToadayBean = JSON.parseObject(content, MeetToadayBean.class);
                    mData=meetToadayBean.getResponse().getRecords();
                    if(mData==null){
                        mData=new ArrayList<>();
                    }
                    // Records are added only while the deck holds fewer than 10; an empty result
                    // or a full deck goes to message 10, which appends mData anyway and shows 0 as
                    // the current place.
                    if(mData!=null&&mData.size()>0&&mDatalength.size()<10){
                        mDatalength.addAll(mData);
                        handler.obtainMessage(9).sendToTarget();
                    }else {
                        handler.obtainMessage(10).sendToTarget();
                    }
                }else {
                    cancleProgessDialog();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            cancleProgessDialog();
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Created while the activity is constructed, so messages sent from other threads, such as the
     * one cancleProgessDialog starts, are handled on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
           if(msg.what==9){
               mAdapter.setData(mDatalength);
               meetNumTv.setText(Html.fromHtml("<font color='#1b1b1b'>今日相遇 </font><font color='#ff2c94'>1 </font><font color='#1b1b1b'> /"+mData.size()+"</font>"));
               cancleProgessDialog();
           }else if(msg.what==10){
               mDatalength.addAll(mData);
               mAdapter.setData(mDatalength);
               meetNumTv.setText(Html.fromHtml("<font color='#1b1b1b'>今日相遇 </font><font color='#ff2c94'>0 </font><font color='#1b1b1b'> /"+mData.size()+"</font>"));
               cancleProgessDialog();
           }else if(msg.what==1222){
               if(hintpopwindows!=null){
                   hintpopwindows.dismiss();
                   hintpopwindows=null;
               }
           }
        }
    };



    private void loadData() {
        // Runs 10 ms later on the thread that called loadData, after the swipe callback has
        // returned, then closes the popup opened in onSwiped.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // 添加数据
                mDatalength.addAll(mData);
                mAdapter.setData(mDatalength);
                // 更新Adapter
                mAdapter.notifyDataSetChanged();
                cancleProgessDialog();
            }
        }, 10);// 设置延时

    }

    void addOnclick(){
        // The status-bar spacer is shown only on API levels above 21.
        if (Build.VERSION.SDK_INT > 21){
            titleSystembar1.setVisibility(View.VISIBLE);
        }else{
            titleSystembar1.setVisibility(View.GONE);
        }
        contentHeaderLeftImg.setOnClickListener(this);
        greetTv.setOnClickListener(this);

        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Only permissions not yet granted are requested, all at once with request code 1; nothing
        // is asked when all three are already granted.
        if(!permissionList.isEmpty()) {
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.content_header_left_img://返回
                finish();
                break;
            case R.id.greet_tv://打招呼
                // Greeting needs loaded records; before any swipe the first record is the one on
                // top, so its data is used.
                if(mData.size()!=0){
                    if(xiang==null&&mData.size()>0){
                        xiang=mData.get(0).getXiangyu();
                        xinfo=mData.get(0).getInfo();
                    }
                    Uri uri = Uri.parse("rong://" + getApplicationInfo().processName).buildUpon()
                            .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName()
                                    .toLowerCase()).appendQueryParameter("targetId", "" + xinfo.getId()).build();
                    Intent intent =new Intent("android.intent.action.VIEW",uri);
                    intent.putExtra("id",""+xinfo.getId());
                    intent.putExtra("name",xinfo.getNick_name());
                    intent.putExtra("icon",xinfo.getAvatar());
                    intent.putExtra("type","1");
                    if(xiang!=null){
                        intent.putExtra("xiangyu",xiang);
                    }
                    startActivity(intent);
                }

                break;
        }
    }

    public void showProgessDialog() {
        // The animation and the popup are created once and reused; the popup is nulled only by
        // message 1222.
        if (operatingAnim == null) {
            operatingAnim = AnimationUtils
                    .loadAnimation(this, R.anim.loading_animation);

        }
        if (hintpopwindows == null) {
            hintView = LayoutInflater.from(this).inflate(
                    R.layout.dialog_item, null);
            gifImageView = (ImageView) hintView
                    .findViewById(R.id.dialog_pro);
            hintpopwindows = new PopupWindow(hintView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());

        }
        gifImageView.startAnimation(operatingAnim);
        hintpopwindows.setBackgroundDrawable(new BitmapDrawable());
        // The 0.7 dim is undone by onWindowFocusChanged's backgroundAlpha(1f) call once the popup
        // is no longer showing.
        backgroundAlpha(0.7f);
        hintpopwindows.setFocusable(true);
        // Half the display width, passed as the x offset used with Gravity.CENTER.
        int xPos = getWindowManager()
                .getDefaultDisplay().getWidth() / 2;
        hintpopwindows.showAtLocation((View) findViewById(R.id.meetperson_layout),
                Gravity.CENTER, xPos, 0);

    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0

        // The new alpha takes effect only when the attributes are written back to the window.
        getWindow().setAttributes(lp);
    }

    public void cancleProgessDialog() {
        // Waits one second on a separate thread, then asks the handler to dismiss the popup, so
        // the popup stays up at least a second; an interrupted sleep leaves it open.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    handler.obtainMessage(1222).sendToTarget();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
        thread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards each lifecycle call to every view the adapter keeps in textureMapViewList.
        for(int i=0;i<mAdapter.textureMapViewList.size();i++){
            mAdapter.textureMapViewList.get(i).onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for(int i=0;i<mAdapter.textureMapViewList.size();i++){
            mAdapter.textureMapViewList.get(i).onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("this","onDestroy======");
        for(int i=0;i<mAdapter.textureMapViewList.size();i++){
            mAdapter.textureMapViewList.get(i).onDestroy();
        }
    }

    @Override
    public void finish() {
        // Only adds a log line after the normal finish.
        super.finish();
        Log.v("this","finish======");
    }
}
