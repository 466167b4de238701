/*
 * Runs a tabbed feed screen: it loads tab records from the server and keeps one
 * CircleFriendFragment page per tab in a ViewPager, with a title indicator bound to it. It also
 * handles a city picker popup, a comment input bar and a badge for unread messages. Two buses
 * drive it. RxBus Msg objects arrive in accept(), which starts comments, toggles prompts, opens
 * images, clears tabs on login changes and jumps to a tab. EventBus page and tab events refresh
 * the unread state and reload the tabs. A comment runs in order: comment() stores the target,
 * onComment() sends it, and onCommentListener refetches the post and republishes it on RxBus. Both
 * bus subscriptions open in init() and are released in onDestroy().
 */
package com.velvavan.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velvavan.activity.Login;
import com.velvavan.activity.UserSetting_ChooseCity;
import com.velvavan.activity.UsersSetting;
import com.velvavan.activity.circle.CircleFriendFragment;
import com.velvavan.activity.circle.CircleMessageActivity;
import com.velvavan.activity.circle.Entity.CircleTabs;
import com.velvavan.activity.circle.Entity.CircleTabsRespose;
import com.velvavan.activity.circle.TabEditActivity;
import com.velvavan.activity.circle.adapter.CircleCommonNavigatorAdapter;
import com.velvavan.activity.circle.adapter.ExamplePagerAdapter;
import com.velvavan.activity.textpic.Bimp;
import com.velvavan.activity.textpic.PublishedActivity;
import com.velvavan.app.AppApplication;
import com.velvavan.entity.CircleDetailEntity;
import com.velvavan.entity.CircleIsReadEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.event.AddTabsEvent;
import com.velvavan.event.SelectPageEvent;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyPopWindows;
import com.velvavan.my.magicindicator.MagicIndicator;
import com.velvavan.my.magicindicator.ViewPagerHelper;
import com.velvavan.my.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.velvavan.myinterface.ConsultEvent;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.parent.CamerActivity;
import com.velvavan.parent.FragmentParent;
import com.velvavan.popuwind.PullCircleSelectPopuWindows;
import com.velvavan.popuwind.ShowImageDialog;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.KeyboardPatch;
import com.velvavan.utils.Tools;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Consumer<Msg> so the fragment itself is the RxBus subscriber passed to subscribe() in
 * init(); every Msg of any code reaches accept().
 */
public class AnswerFragment extends FragmentParent implements View.OnClickListener,Consumer<Msg> {

    private LinearLayout choose_city;
    private TextView has_choosed_city,tv_city;
    private MyPopWindows choose_pop;
    private ExamplePagerAdapter mExamplePagerAdapter;
    private  View zstq_bk,pull;

    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private CircleCommonNavigatorAdapter circleCommonNavigatorAdapter;
    private ImageView cs_city_arrow;
    /**
     * File path of the photo requested in photo(); onActivityResult reads it back to check that
     * the file exists before queuing it.
     */
    private String path="";
    /**
     * Tab records shared with the title navigator adapter. After getTabs, index i here and index i
     * in fragments describe the same tab.
     */
    private List<CircleTabs> mDataList=new ArrayList<>();
    private Disposable evenBus;
    private RelativeLayout messageCircle;
    private RelativeLayout openOvwrInfor,fragment_bottom_rela;
    private ImageView clossOvwrInfor;
    private  EditText  comment_inputpl;
    private int commentPosoition;
    private ImageView editTable;
    /**
     * Comment being replied to; null means the next comment goes on the post itself rather than as
     * a reply, so onComment sends no parent_id.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments=null;
    /**
     * Post that the next comment belongs to; set by comment() and read by onComment() and
     * onCommentListener, so comment() must run before either.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean=null;
    private LinearLayout toOverInfor;
    /**
     * Marker passed to each CircleFriendFragment and as the "where" extra to TabEditActivity, so
     * they can tell this screen opened them.
     */
    public static final int FROM_ANSWERFRAGMENT=100;
    /**
     * Pages for the pager adapter. getTabs rebuilds this list in place with clear and addAll
     * instead of reassigning the field.
     */
    private List<CircleFriendFragment> fragments = new ArrayList<>();
    private TextView numMessage,circle_TV;
    public KeyboardPatch keyboardPatch;

    @Override
    public int setContentView() {
        return R.layout.fragment_circle_friend;
    }

    @Override
    public void init() {

        // Keyboard callback: a negative position hides the comment bar if it is showing. Any other
        // value shows the bar when it is hidden and moves focus into the input.
        keyboardPatch = KeyboardPatch.patch(getActivity(), contentView.findViewById(R.id.layout),new RecyListViewOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (position<0) {
                    if (fragment_bottom_rela!=null&&fragment_bottom_rela.getVisibility() == View.VISIBLE) {
                        fragment_bottom_rela.setVisibility(View.GONE);
                    }
                }else {
                    if(fragment_bottom_rela!=null) {
                        if (fragment_bottom_rela.getVisibility() == View.GONE) {
                            fragment_bottom_rela.setVisibility(View.VISIBLE);
                            comment_inputpl.setFocusable(true);
                            comment_inputpl.setFocusableInTouchMode(true);
                            comment_inputpl.requestFocus();

                        }
                    }
                }
            }
        });
        // The patch only starts reacting to keyboard changes once it is enabled.
        keyboardPatch.enable();
        choose_city = (LinearLayout)  contentView.findViewById(R.id.choose_city);
        cs_city_arrow = (ImageView)  contentView.findViewById(R.id.cs_city_arrow);
        has_choosed_city = (TextView)  contentView.findViewById(R.id.has_choosed_city);
        zstq_bk=  contentView.findViewById(R.id.czstq_bk);
        pull=  contentView.findViewById(R.id.pull);
        cs_city_arrow.setImageResource(R.drawable.icon_address);
        choose_city.setOnClickListener(this);
        pull.setOnClickListener(this);
        mViewPager =  (ViewPager) contentView.findViewById(R.id.view_pager);
        // The adapter starts with the still-empty fragments list; pages appear only after getTabs
        // succeeds and notifies it.
        mExamplePagerAdapter= new ExamplePagerAdapter(getChildFragmentManager(),fragments);
        mViewPager.setAdapter(mExamplePagerAdapter);
        magicIndicator=  (MagicIndicator) contentView.findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Tapping a title selects the matching page; ViewPagerHelper.bind below keeps the
        // indicator in step when the user swipes instead.
        circleCommonNavigatorAdapter =new CircleCommonNavigatorAdapter(mDataList, new CircleCommonNavigatorAdapter.OnIPagerTitleClickListener() {
            @Override
            public void onClick(View view, int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        commonNavigator.setAdapter(circleCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // On the first run, when no located name of at least two characters is held, the city
        // popup opens straight away so a city gets picked.
        if(AppApplication.isFrist&& UserSetting_ChooseCity.location_city.length()<2) {
            showChoosedCity();
        }
        // Shows the stored city, if any, in the header.
        if (Tools.getXmlCanchValues(activity,"u_location") !=null) {
            has_choosed_city.setText(Tools.getXmlCanchValues(getActivity(),"u_location"));
        }
        // The subscription is kept so onDestroy can dispose it; without that the bus would keep
        // calling a destroyed fragment.
        evenBus=RxBus.getInstance().tObservable(Msg.class).subscribe(this);
        messageCircle=contentView.findViewById(R.id.messageCircle);
        numMessage=contentView.findViewById(R.id.numMessage);
        openOvwrInfor=contentView.findViewById(R.id.openOvwrInfor);
        clossOvwrInfor=contentView.findViewById(R.id.clossOvwrInfor);
        toOverInfor=contentView.findViewById(R.id.toOverInfor);
        toOverInfor.setOnClickListener(this);
        clossOvwrInfor.setOnClickListener(this);
        fragment_bottom_rela=contentView.findViewById(R.id.fragment_bottom_rela);
        comment_inputpl = (EditText) contentView.findViewById(R.id.circle_inputpl);
        comment_inputpl.setOnKeyListener(onKey);
        circle_TV=contentView.findViewById(R.id.circle_TV);
        circle_TV.setOnClickListener(this);
        editTable=contentView.findViewById(R.id.editTable);
        editTable.setOnClickListener(this);
        // Any drag over the pager hides the comment bar. Returning false leaves the event
        // unconsumed so the pager still swipes.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_MOVE){
                    fragment_bottom_rela.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // Loads tabs, then registers for EventBus; the onEventMainThread methods below receive its
        // events until onDestroy unregisters.
        getTabs();
        EventBus.getDefault().register(this);
    }
   /**
    * Returns the tab of the page on screen; with no tabs loaded, get throws
    * IndexOutOfBoundsException, so call it only after getTabs has filled the list.
    */
   public CircleTabs getCurrentItem(){
        return  mDataList.get(mViewPager.getCurrentItem());
   }
   /**
    * Only closes the soft keyboard; the comment bar keeps its visibility.
    */
   public void setEditViewGONE(){
       AbAppUtil.closeSoftInput(getActivity(),comment_inputpl);
   }
    /**
     * Dispatches on msg.code; msg.object, msg.other and msg.extra are cast to the type each code
     * carries, so a Msg with a mismatched payload throws ClassCastException.
     */
    @Override
    public void accept(Msg msg) throws Exception {
        // An unread count arrives as msg.object. The read state is requested again and the badge
        // is drawn on the UI thread from that count.
        if(msg.code==StaticSetting.CRICLE_NON_MESSAGE){
            getCircleRead();
            activity.runOnUiThread(()->{
                showNONMssage(msg.object.toString());
            });
        }else if(msg.code ==StaticSetting.CRICLE_NON_INFO){
            // msg.object must be a Boolean here: true shows the profile prompt, false hides it.
            if((Boolean) msg.object){
                openOvwrInfor.setVisibility(View.VISIBLE);
            }else {
                openOvwrInfor.setVisibility(View.GONE);
            }
        }else if(msg.code ==StaticSetting.CRICLE_COMMENT){
            commentPosoition=(int)msg.extra;
            // msg.object is the post and msg.other the comment being answered, or null for a
            // comment on the post itself.
            comment((CircleOfFriendsposts.ResponseBean.FeedsBean)msg.object,(CircleOfFriendsposts.ResponseBean.FeedsBean.comments)msg.other);
        }else if(msg.code ==StaticSetting.CRICLE_SHOW_IMAGES){
            activity.runOnUiThread(()->{
                ShowImageDialog.showImg(getContext(), (List<com.velvavan.entity.ImagesBean>) msg.object,(int)msg.other);
            });
        }else if(msg.code==StaticSetting.LONG_OUT){
            // Logging out or in empties the tab list, so the next SelectPageEvent sees an empty
            // list and reloads tabs for the new user.
            mDataList.clear();
        }else if(msg.code == StaticSetting.LONG_IN){
            mDataList.clear();
        }else if(msg.code ==StaticSetting.SCHOOL_UPDATA){
            // msg.object is a comma-separated list of tab ids. Pages are checked in page order,
            // and the first page whose id equals any listed id is selected and refreshed. Example:
            // ids "12,7" with pages of ids 3, 7, 12 selects page 1, because page order wins over
            // list order.
            String[] tags=((String) msg.object).split(",");
            boolean hastagid=false;
            for (int i=0;i<fragments.size();i++){
               Log.v("this", "i===" + (fragments.get(i).getCircleTabs().getId())+"tags=="+tags[0]);
                for (int j = 0; j <tags.length ; j++) {
                    if(tags[j].equals(fragments.get(i).getCircleTabs().getId()+"")) {
                        mViewPager.setCurrentItem(i);
                        mExamplePagerAdapter.getItem(i).onRefresh();
                        return;
                    }else {
                        hastagid=false;
                    }
                }
            }
            // A match returns early, so this runs only when no page matched and falls back to the
            // first page.
            if(!hastagid){
                mViewPager.setCurrentItem(0);
                mExamplePagerAdapter.getItem(0).onRefresh();
            }
        }
    }

   /**
    * Opens the comment bar with focus and keyboard, stores the target post and comment for
    * onComment(), and clears any earlier text.
    */
   public void comment(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean,CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments) {
       fragment_bottom_rela.setVisibility(View.VISIBLE);
       comment_inputpl.setVisibility(View.VISIBLE);
       comment_inputpl.setFocusable(true);
       comment_inputpl.requestFocus();
       AbAppUtil.showSoftInput(getActivity(), comment_inputpl);
       this.comments = comments;
       this.feedsBean = feedsBean;
       comment_inputpl.setText("");
       // The hint names the author of the comment being replied to, or the post's creator for a
       // top-level comment.
       if (comments != null) {
           comment_inputpl.setHint("回复 " + comments.getNick_name());
       } else {
           comment_inputpl.setHint("评论 " + feedsBean.getCreator_name());
       }
   }
    /**
     * messageNum must be a decimal integer, or parseInt throws NumberFormatException. A count
     * above zero shows the badge; tapping it opens the message list and hides the badge, and each
     * call replaces the click listener.
     */
    private void showNONMssage(String messageNum){
        if (Integer.parseInt(messageNum)>0){
            messageCircle.setVisibility(View.VISIBLE);
            numMessage.setText(""+messageNum);
            messageCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getContext().startActivity(new Intent(getContext(), CircleMessageActivity.class));
                    messageCircle.setVisibility(View.GONE);
                }
            });
        }else {
            messageCircle.setVisibility(View.GONE);
        }
    }
    /**
     * Fetches the read state; on status 200 the response object is posted to EventBus for other
     * subscribers. Failures are ignored.
     */
    private void getCircleRead(){
        RequestInfo.getCricleRead(getActivity(), new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {
            }

            @Override
            public void onSuccess(String content) {
                CircleIsReadEntity circleIsReadEntity= JSON.parseObject(content,CircleIsReadEntity.class);
                if(circleIsReadEntity.getStatus()== 200){
                    EventBus.getDefault().post(circleIsReadEntity.getResponse());
                    if(circleIsReadEntity.getResponse().isState()){
                        if(!circleIsReadEntity.getResponse().isState())
                        showNONMssage(circleIsReadEntity.getResponse().getCount()+"");
                   }
                }
            }

        });
    }
    /**
     * Reloads tabs. On status 200 mDataList is replaced by the server records in server order, and
     * the page list is rebuilt so that a tab whose id already had a page keeps that page while new
     * ids get a new page. Example: existing pages for ids 1, 2, 3 and records 3, 4 give pages [old
     * 3, new 4], and pages 1 and 2 are dropped. A failure leaves both lists unchanged.
     */
    private void getTabs(){


        RequestInfo.getQuestionTag(getActivity(), new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
            @Override
            public void onSuccess(String content) {
                CircleTabsRespose circleIsReadEntity= JSON.parseObject(content,CircleTabsRespose.class);
                if(circleIsReadEntity.getStatus()== 200){
                    mDataList.clear();
                    mDataList.addAll(circleIsReadEntity.getResponse().getRecords());
                    List<CircleFriendFragment> tmpFragments = new ArrayList();
                    //检测fragment
                    for (CircleTabs circleTabs : mDataList) {
                        boolean isIn = false;
                        for (CircleFriendFragment friendFragment : fragments) {
                            if (friendFragment.getCircleTabs().getId() == circleTabs.getId()) {
                                //存在则这样
                                tmpFragments.add(friendFragment);
                                isIn = true;
                                break;
                            }
                        }
                        if (!isIn) {
                            //不存在则建一个
                            tmpFragments.add(new CircleFriendFragment(circleTabs, FROM_ANSWERFRAGMENT));
                        }
                    }
                    // Both lists are swapped only after the new page list is complete, so the
                    // pages never disagree with mDataList while it is being built.
                    fragments.clear();
                    fragments.addAll(tmpFragments);
                    tmpFragments.clear();
                    // Both adapters must be notified so that page count and title count change
                    // together.
                    mExamplePagerAdapter.notifyDataSetChanged();
                    circleCommonNavigatorAdapter.notifyDataSetChanged();
                }
            }

        });
    }
    /**
     * Every page selection refreshes the unread state; tabs are fetched only when the list is
     * empty, for example after a login change cleared it.
     */
    public  void onEventMainThread(SelectPageEvent event){

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getCircleRead();
                if(mDataList.size()<=0){
                    getTabs();
                }
            }
        });
    }
    /**
     * Tab edits always trigger a full reload so the pages follow the new tab set.
     */
    public  void onEventMainThread(AddTabsEvent event){

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getTabs();
            }
        });
    }
    /**
     * This can be called before init() has found the views, hence the null check on
     * has_choosed_city.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
           if(has_choosed_city!=null&& Tools.getXmlCanchValues(activity,"u_location") !=null) {
               has_choosed_city.setText(Tools.getXmlCanchValues(activity, "u_location"));
           }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Re-reads the stored city on resume, since the picker or another screen may have changed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(Tools.getXmlCanchValues(activity,"u_location") !=null) {
            has_choosed_city.setText(Tools.getXmlCanchValues(activity, "u_location"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.circle_TV:
                onComment();
                break;
            // The prompt is hidden before the login check, so it closes even when the user is sent
            // to log in instead of to settings.
            case R.id.toOverInfor:
                openOvwrInfor.setVisibility(View.GONE);
                if(Login.checkLogin(activity))
                startActivity(new Intent(getContext(), UsersSetting.class));
                break;
            case R.id.clossOvwrInfor:
                // Global flag that turns the profile prompt off; onDestroy sets it back to true.
                StaticSetting.IS_SHOW_OVER_INFO=false;
                openOvwrInfor.setVisibility(View.GONE);
                break;
            // Toggles the city popup: the arrow turns 180 degrees while the popup is open, and the
            // popup's dismiss listener turns it back to 0.
            case R.id.choose_city:
                if (choose_pop != null) {
                    if (choose_pop.isShowing()) {
                        choose_pop.dismiss();
                        cs_city_arrow.setRotation(0);
                    } else {
                        showChoosedCity();
                        cs_city_arrow.setRotation(180);
                    }
                } else {
                    showChoosedCity();
                    cs_city_arrow.setRotation(180);
                }
                break;
            case R.id.pull:
                // The publish popup calls back onSelectWhillToListener for photo or text posts.
                if(Login.checkLogin(activity))
                new PullCircleSelectPopuWindows(activity, contentView.findViewById(R.id.fn_zstq),onSelectWhillToListener);
                break;
            case R.id.editTable:
                if(Login.checkLogin(activity)) {
                    Intent intent=  new Intent(getContext(), TabEditActivity.class);
                    intent.putExtra("where",FROM_ANSWERFRAGMENT);
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * Enter on key-down sends the comment. Both branches return false, so the key event is never
     * consumed.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                onComment();
                return false;
            }
            return false;
        }
    };
    /**
     * Handles the comment upload. On status 200 it shows a tip, refetches the post detail and
     * publishes the updated record on RxBus, then closes the keyboard and the bar. A non-200 reply
     * with a message field shows a failure tip, and one without it does nothing. Unparsable JSON
     * is only logged.
     */
    private OhStringCallbackListener onCommentListener=new OhStringCallbackListener() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    Tools.showTip(getActivity(),"评论成功",Gravity.TOP,0,300);
                    RequestInfo.getImCircleDetail(getContext(), feedsBean.getId(), new OhStringCallbackListener() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(int code, String content, Throwable error) {

                        }

                        @Override
                        public void onSuccess(String content) {
                            CircleDetailEntity circleDetailEntity = JSON.parseObject(content, CircleDetailEntity.class);
                            if (circleDetailEntity.getStatus() == 200) {
                                circleDetailEntity.getResponse().getRecord().setComments(circleDetailEntity.getResponse().getRecord().getComments());
                                circleDetailEntity.getResponse().getRecord().setComments_count(circleDetailEntity.getResponse().getRecord().getComments_count());
                                // Copies the response-level notify and selected messages onto the
                                // record, so that subscribers receiving only the record still see
                                // them.
                                circleDetailEntity.getResponse().getRecord().setNotify_msg(circleDetailEntity.getResponse().getNotify_msg());
                                circleDetailEntity.getResponse().getRecord().setSelected_msg(circleDetailEntity.getResponse().getSelected_msg());
                                RxBus.getInstance().post(circleDetailEntity.getResponse().getRecord());
                            }
                        }

                    });
                    AbAppUtil.closeSoftInput(getActivity(), comment_inputpl);
                    fragment_bottom_rela.setVisibility(View.GONE);
                } else if (jsonObject.has("message")) {
                    Tools.showTip(getActivity(),"评论失败",Gravity.TOP,0,300);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * Sends the trimmed input as a comment on feedsBean, so comment() must have set it first.
     * Blank or all-space input only shows a tip.
     */
    private void onComment() {
        if (comment_inputpl.getText().toString().trim()== null || comment_inputpl.getText().toString().trim().equals("")) {
            Tools.showTip(getActivity(),"请输入评论内容 ", Gravity.TOP,0,300);
            return;
        }
        OhHttpParams params = new OhHttpParams();
        params.put("content", comment_inputpl.getText().toString().trim());
        params.put("user_id", Tools.getSharedPreferencesValues(getActivity(), "u_id"));
        if (comments != null) {
            // parent_id is sent only for replies; without it the server receives a top-level
            // comment on the post.
            params.put("parent_id", comments.getId() + "");
        }
        params.put("item_id",feedsBean.getId()+"");
        // item_type is sent as the fixed string "6" for every comment from this screen.
        params.put("item_type","6");
        RequestInfo.newcomments(getActivity(), params, onCommentListener);
    }

    /**
     * Starts the in-app camera. It needs mounted external storage and the CAMERA permission, and
     * it passes a new DCIM file path named by the current milliseconds, such as DCIM/<millis>.jpg.
     * That path is also saved in path for onActivityResult.
     */
    public void photo() {
        String sdStatus = Environment.getExternalStorageState();
        boolean hasCameraPermission=(getActivity().getPackageManager().checkPermission(Manifest.permission.CAMERA,getActivity().getPackageName())== PackageManager.PERMISSION_GRANTED);
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            Toast.makeText(getContext(), "没有sd卡", Toast.LENGTH_SHORT).show();
            return;
        }else {
            if(hasCameraPermission) {
                Intent getImageByCamera = new Intent(getContext(), CamerActivity.class);
                File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File nfile = new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg");
                path = nfile.getPath();
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, path);
                startActivityForResult(getImageByCamera, TAKE_PICTURE);
            }else {
                Tools.showToast(getActivity(),"请在设置中打开权限");
            }
        }

    }
    /**
     * Request code for the camera result, equal to zero.
     */
    public static final int TAKE_PICTURE = 0x000000;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is queued only while fewer than nine are held, when a result intent came
                // back and the file at path exists; with nine already held it is skipped and the
                // publish screen is not opened.
                if (Bimp.drr.size() < 9 && data != null && new File(path).exists()) {
                    Bimp.drr.add(path);
                    Intent intent=  new Intent(activity, PublishedActivity.class);
                    activity.startActivity(intent);
                }
                break;
        }
    }
    /**
     * Publish menu callbacks: the picture option goes through photo(), and the text option opens
     * the publish screen with sendType 1.
     */
    private PullCircleSelectPopuWindows.OnSelectWhillToListener onSelectWhillToListener=new PullCircleSelectPopuWindows.OnSelectWhillToListener() {
        @Override
        public void onSelectTakingPictures() {
            photo();
        }

        @Override
        public void onSelectTxt() {
            Intent intent=new Intent(getContext(),PublishedActivity.class).putExtra("sendType",1);
            startActivity(intent);
        }
    };
    /**
     *     设置成都 或者 北京的选择城市
     */
    private Handler mHandler=new Handler(){
        public void dispatchMessage(Message msg) {
            tv_city.setText(UserSetting_ChooseCity.location_city);
            has_choosed_city.setText(Tools.getXmlCanchValues(getActivity(), "u_location"));
        };
    };
    /**
     * Builds and shows the city popup. Rows come from lin_choosed_city, and the check images in
     * listimage are matched to rows by index, so the rows must be in the order Chengdu, Beijing,
     * Hong Kong and number no more than three.
     */
    private void showChoosedCity() {
        String current_city = Tools.getXmlCanchValues(getActivity(), "u_location");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_location_city, null);
        final ImageView city_xianggang = (ImageView) view.findViewById(R.id.city_xianggang);
        final ImageView city_chengdu = (ImageView) view.findViewById(R.id.city_chengdu);
        final ImageView city_beijing = (ImageView) view.findViewById(R.id.city_beijing);
        final List<ImageView> listimage=new ArrayList<>();
        listimage.add(city_chengdu);
        listimage.add(city_beijing);
        listimage.add(city_xianggang);
        final TextView chengdu_TV=view.findViewById(R.id.chengdu_TV);
        final TextView beijing_TV=view.findViewById(R.id.beijing_TV);
        final TextView xianggong_TV=view.findViewById(R.id.xianggong_TV);
        // Row labels may be overridden by cached names; only labels that exactly equal the stored
        // city get highlighted below.
        if (Tools.getXmlCanchValues(getActivity().getApplicationContext(),"chengduname")!=null){
            chengdu_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(),"chengduname"));
        }
        if (Tools.getXmlCanchValues(getActivity().getApplicationContext(),"beijingname")!=null){
            beijing_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(),"beijingname"));
        }
        if (Tools.getXmlCanchValues(getActivity().getApplicationContext(),"xianggangname")!=null){
            xianggong_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(),"xianggangname"));
        }
        view.findViewById(R.id.choose_city_1in);
        final ImageView choose_city_1=(ImageView) view.findViewById(R.id.choose_city_1);
        final View gps = view.findViewById(R.id.gps);
        // A tap anywhere on the popup's own background closes it.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choose_pop.dismiss();
            }
        });
        tv_city = (TextView) view.findViewById(R.id.choose_city);

        // A located name longer than two characters counts as already located. Example: a
        // three-character name skips locating, while one of exactly two characters starts locating
        // again.
        if (UserSetting_ChooseCity.location_city.length() > 2) {
            tv_city.setText(Tools.getXmlCanchValues(getActivity(),"u_location"));
        } else {
            UserSetting_ChooseCity.startLocation(new BDLocationListener() {
                @Override
                public void onConnectHotSpotMessage(String s, int i) {

                }

                @Override
                public void onReceiveLocation(BDLocation location) {

                    // On server, network or criteria errors the client is started again to retry,
                    // and nothing is stored.
                    if (location.getLocType()==BDLocation.TypeServerError||location.getLocType()==BDLocation.TypeNetWorkException||location.getLocType()==BDLocation.TypeCriteriaException){
                        UserSetting_ChooseCity.mLocationClient.start();
                    }else {
                        // Only a non-empty province is used; the client is stopped once a usable
                        // fix arrives.
                        if (!AbStrUtil.isEmpty(location.getAddress().province)) {
                            UserSetting_ChooseCity.location_city = location.getAddress().province;
                            mHandler.sendEmptyMessage(123);
                            UserSetting_ChooseCity.mLocationClient.stop();
                            String location_city =UserSetting_ChooseCity.location_city;
                            String city;
                            // The province is mapped by substring. A province containing 四川 is
                            // stored as 成都, one containing 北京 as 北京, and anything else as 香港, as
                            // the gps button below does. Rows are highlighted by exact text match.
                            if( location.getAddress().province.contains("四川")) {
                                city = "成都";
                            }else if(location.getAddress().province.contains("北京")){
                                city = "北京";
                            }
                            else {
                                city = "香港";
                            }
                            Tools.setXmlCanchsValues(getActivity(), "u_location",city);
                        }
                    }
                }
            });

        }
        final LinearLayout lin_choosed_city = (LinearLayout) view.findViewById(R.id.lin_choosed_city);
        final RelativeLayout linear_city = (RelativeLayout) lin_choosed_city.getChildAt(0);
        final TextView childAt = (TextView) linear_city.getChildAt(0);
        // Row click: all rows are cleared, then only the tapped one is selected and checked. The
        // header shows the first two characters of its label, so labels need at least two
        // characters or substring throws. The full label is stored, the popup closes and a
        // ConsultEvent asks listeners to refresh.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int k = 0; k < lin_choosed_city.getChildCount(); k++) {
                    RelativeLayout linear_city = (RelativeLayout) lin_choosed_city.getChildAt(k);
                    linear_city.setSelected(false);
                    final ImageView imageView = (ImageView) linear_city.getChildAt(1);
                    listimage.get(k).setVisibility(View.GONE);

                }
                    view.setSelected(true);
                    RelativeLayout lv = (RelativeLayout) view;
                    TextView tv = (TextView) lv.getChildAt(0);
                    final ImageView imageView = (ImageView) lv.getChildAt(1);
                    imageView.setVisibility(View.VISIBLE);
                    String city = tv.getText().toString();
                    has_choosed_city.setText(city.substring(0, 2));
                    Tools.setXmlCanchsValues(getActivity(), "u_location", city);
                    choose_pop.dismiss();
                    EventBus.getDefault().post(new ConsultEvent("刷新"));
            }
        };

        //设置一行点亮
        for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
            final RelativeLayout linearcity = (RelativeLayout) lin_choosed_city.getChildAt(i);
            final TextView tv = (TextView) linearcity.getChildAt(0);
            final ImageView imageView = (ImageView)linear_city.getChildAt(1);
            if (Tools.getXmlCanchValues(activity,"u_location") != null && tv.getText().toString().equals(Tools.getXmlCanchValues(activity,"u_location"))) {
                linearcity.setSelected(true);
                listimage.get(i).setVisibility(View.VISIBLE);
            } else {
                linearcity.setSelected(false);
                listimage.get(i).setVisibility(View.GONE);
            }
            linearcity.setOnClickListener(onClickListener);
        }
        // The GPS button locates again but normalises the province with StaticSetting.getCity
        // first and then compares exactly: 成都 and 北京 are kept, and any other result is stored as
        // 香港.
        gps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserSetting_ChooseCity.startLocation(new BDLocationListener() {
                    @Override
                    public void onConnectHotSpotMessage(String s, int i) {

                    }

                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        if (location.getLocType()==BDLocation.TypeServerError||location.getLocType()==BDLocation.TypeNetWorkException||location.getLocType()==BDLocation.TypeCriteriaException){
                            UserSetting_ChooseCity.mLocationClient.start();
                        }else {
                            if (!AbStrUtil.isEmpty(location.getAddress().province)) {
                                UserSetting_ChooseCity.location_city = location.getAddress().province;
                                mHandler.sendEmptyMessage(123);
                                UserSetting_ChooseCity.location_city = StaticSetting.getCity(UserSetting_ChooseCity.location_city);
                                UserSetting_ChooseCity.mLocationClient.stop();
                                String city;
                                if( UserSetting_ChooseCity.location_city.equals("成都") ){
                                    city = "成都";
                                }else if(UserSetting_ChooseCity.location_city.equals("北京")  ){
                                    city = "北京";
                                } else{
                                    city = "香港";
                                }
                                Tools.setXmlCanchsValues(getActivity(), "u_location",city);
                            }
                        }
                    }
                });
            }
        });
        // A new popup replaces choose_pop on every call; outside touches are disabled, so it
        // closes through its own clicks or the header toggle.
        choose_pop = new MyPopWindows(view);
        choose_pop.setOutsideTouchable(false);
        choose_pop.showAsDropDown(choose_city);
        // Resetting the arrow here keeps it correct however the popup closes.
        choose_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cs_city_arrow.setRotation(0);

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        StaticSetting.IS_SHOW_OVER_INFO=true;
        evenBus.dispose();
        EventBus.getDefault().unregister(this);
    }
}
