/*
 * Hosts a tabbed pager of CircleFriendFragment pages, one per tag fetched from the server, above a
 * shared comment bar, a city picker popup, a new-post menu and an unread-message banner. getTabs
 * asks for the tag list that matches type, and TabsListener rebuilds the page list, reusing pages
 * whose tag id is still present, then refreshes the pager and the title indicator. Child pages
 * reach this fragment through RxBus Msg events handled in accept: a comment request opens the bar
 * and stores the target post, onComment sends it, and a successful send refetches the post and its
 * comments and republishes the record as Msg.CircleMsg. init subscribes to RxBus and registers
 * with EventBus, and onDestroy undoes both.
 */
package com.velvavan.activity.circle;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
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
import com.velvavan.activity.circle.Entity.CircleTabs;
import com.velvavan.activity.circle.Entity.CircleTabsRespose;
import com.velvavan.activity.circle.adapter.CircleCommonNavigatorAdapter;
import com.velvavan.activity.circle.adapter.ExamplePagerAdapter;
import com.velvavan.activity.textpic.Bimp;
import com.velvavan.activity.textpic.PublishedActivity;
import com.velvavan.app.AppApplication;
import com.velvavan.content.Content;
import com.velvavan.entity.CircleDetailEntity;
import com.velvavan.entity.CircleIsReadEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.CommentsBean;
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
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.KeyboardPatch;
import com.velvavan.utils.StringUtil;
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
 * Listens for clicks on its own views and consumes RxBus Msg events through accept.
 */
public class CircleFriendTableFragment extends FragmentParent implements View.OnClickListener,Consumer<Msg> {

    private MagicIndicator magicIndicator;
    private CircleCommonNavigatorAdapter circleCommonNavigatorAdapter;
    private ViewPager mViewPager;
    private ExamplePagerAdapter mExamplePagerAdapter;
    /**
     * Tab records shown by the title indicator; after TabsListener runs, index i here matches page
     * i in fragments.
     */
    private List<CircleTabs> mDataList = new ArrayList<>();
    /**
     * The same list object is handed to ExamplePagerAdapter, so it is rebuilt in place and never
     * replaced.
     */
    private List<CircleFriendFragment> fragments=new ArrayList<>();
    /**
     * RxBus subscription opened in init and disposed in onDestroy.
     */
    private Disposable evenBus;
    private RelativeLayout openOvwrInfor, messageCircle, fragment_bottom_rela;
    private LinearLayout toOverInfor;
    private ImageView clossOvwrInfor, cs_city_arrow,editTable;
    private TextView numMessage, circle_TV,tv_city,has_choosed_city;
    /**
     * Copied from msg.extra when a CRICLE_COMMENT event arrives.
     */
    private int commentPosoition;
    private EditText comment_inputpl;
    CircleDetailEntity circleDetailEntity;
    private View zstq_bk, pull;
    /**
     * Camera output path set by photo and checked in onActivityResult, so both must refer to the
     * same file.
     */
    private String path = "";
    /**
     * The most recently built city popup; it stays null until showChoosedCity first runs, and the
     * choose_city click toggles it.
     */
    private MyPopWindows choose_pop;
    private LinearLayout choose_city;
    /**
     * Chooses the tag endpoint, the comment hint wording and the item_type sent with comments; it
     * stays at the int default when the fragment has no arguments.
     */
    private int type;

    /**
     * Request code passed to startActivityForResult in photo and matched in onActivityResult.
     */
    public static final int TAKE_PICTURE = 0;

    public static int DIALOG = 1;

    //回车键发送评论
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN sends, so one press of Enter sends once and not again on key-up;
            // returning false still lets the EditText handle the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                onComment();
            }
            return false;
        }
    };

    /**
     * Stores type in the arguments bundle instead of a field, because Android restores arguments
     * when it recreates the fragment; init reads the value back.
     */
    public static CircleFriendTableFragment getInstance(int type) {
        Log.i("type", "CircleFriendTableFragment=======type===" + type);
        CircleFriendTableFragment circleFriendTableFragment = new CircleFriendTableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        circleFriendTableFragment.setArguments(bundle);
        return circleFriendTableFragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_circle_friend;
    }

    public KeyboardPatch keyboardPatch;

    /**
     * Runs the setup in order: read type, install the keyboard patch, bind views and click
     * listeners, wire pager and indicator, maybe open the city popup, subscribe to RxBus, request
     * tabs, and finally register with EventBus once every view is bound.
     */
    @Override
    public void init() {
        if (getArguments() != null){
            // If arguments exist but carry no "type" key, the page behaves as TYPE_MATE.
            type=getArguments().getInt("type",Content.TYPE_MATE);
        }
        Log.i("type", "init=======type===" + type);
        //自动弹起键盘
        keyboardPatch=KeyboardPatch.patch(getActivity(), contentView.findViewById(R.id.layout), new RecyListViewOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // A negative position hides the comment bar; a non-negative one shows it and
                // focuses the input. Each branch acts only when the bar is not already in the
                // target state.
                if (position < 0) {
                    if (fragment_bottom_rela != null && fragment_bottom_rela.getVisibility() == View.VISIBLE)
                        fragment_bottom_rela.setVisibility(View.GONE);
                } else {
                    if (fragment_bottom_rela != null && fragment_bottom_rela.getVisibility() == View.GONE) {
                        fragment_bottom_rela.setVisibility(View.VISIBLE);
                        // The input is made focusable before requestFocus, since requestFocus does
                        // nothing on a view that cannot take focus.
                        comment_inputpl.setFocusable(true);
                        comment_inputpl.setFocusableInTouchMode(true);
                        comment_inputpl.requestFocus();
                    }
                }
            }
        });
        keyboardPatch.enable();
        choose_city = (LinearLayout) contentView.findViewById(R.id.choose_city);
        cs_city_arrow = (ImageView) contentView.findViewById(R.id.cs_city_arrow);
        has_choosed_city = (TextView) contentView.findViewById(R.id.has_choosed_city);
        zstq_bk = contentView.findViewById(R.id.czstq_bk);
        pull=contentView.findViewById(R.id.pull);
        cs_city_arrow.setImageResource(R.drawable.icon_address);
        choose_city.setOnClickListener(this);
        pull.setOnClickListener(this);
        mViewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mExamplePagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mExamplePagerAdapter);
        magicIndicator = (MagicIndicator) contentView.findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Tapping a title moves the pager to that index, and ViewPagerHelper.bind keeps the
        // indicator in step when the user swipes instead.
        circleCommonNavigatorAdapter = new CircleCommonNavigatorAdapter(mDataList, new CircleCommonNavigatorAdapter.OnIPagerTitleClickListener() {
            @Override
            public void onClick(View view, int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        commonNavigator.setAdapter(circleCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Opens the city popup on its own only when AppApplication.isFrist is set and
        // location_city has fewer than two characters, so a one-character value still triggers it.
        if (AppApplication.isFrist && UserSetting_ChooseCity.location_city.length() < 2) {
            showChoosedCity();
        }
        // Shows the saved "u_location" in the header when a value exists; otherwise the layout's
        // own text stays.
        if (Tools.getXmlCanchValues(activity, "u_location") != null){
            has_choosed_city.setText(Tools.getXmlCanchValues(getActivity(), "u_location"));
        }
        // From here on, every Msg posted on RxBus reaches accept until onDestroy disposes the
        // subscription.
        evenBus = RxBus.getInstance().tObservable(Msg.class).subscribe(this);
        messageCircle = (RelativeLayout) contentView.findViewById(R.id.messageCircle);
        numMessage = (TextView) contentView.findViewById(R.id.numMessage);
        openOvwrInfor = (RelativeLayout) contentView.findViewById(R.id.openOvwrInfor);

        clossOvwrInfor = (ImageView) contentView.findViewById(R.id.clossOvwrInfor);
        toOverInfor = (LinearLayout) contentView.findViewById(R.id.toOverInfor);
        toOverInfor.setOnClickListener(this);
        clossOvwrInfor.setOnClickListener(this);
        fragment_bottom_rela = (RelativeLayout) contentView.findViewById(R.id.fragment_bottom_rela);
        comment_inputpl = (EditText) contentView.findViewById(R.id.circle_inputpl);
        comment_inputpl.setOnKeyListener(onKey);
        circle_TV = (TextView) contentView.findViewById(R.id.circle_TV);
        circle_TV.setOnClickListener(this);
        editTable=(ImageView) contentView.findViewById(R.id.editTable);
        editTable.setOnClickListener(this);
        // ACTION_MOVE reaches this listener for every drag, so even a small swipe hides the
        // comment bar.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) { //监听圈子滑动
                // Dragging between pages hides the comment bar. Returning
                // false leaves paging to the ViewPager.
                if (event.getAction() == MotionEvent.ACTION_MOVE){
                    fragment_bottom_rela.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // The tab request is asynchronous; pages appear only when TabsListener.onSuccess runs.
        getTabs();//获取标签
        EventBus.getDefault().register(this);
    }

    /**
     * Precondition: tabs must already be loaded, because with an empty mDataList List.get throws
     * IndexOutOfBoundsException.
     */
    public CircleTabs getCurrentItem(){
        return mDataList.get(mViewPager.getCurrentItem());
    }
    /**
     * Closes only the soft keyboard; the comment bar keeps its visibility.
     */
    public void setEditViewGONE() {
        AbAppUtil.closeSoftInput(getActivity(), comment_inputpl);
    }

    @Override
    public void accept(final Msg msg) throws Exception {
        if (msg.code == StaticSetting.CRICLE_NON_MESSAGE)
        {
            // Starts the server read-state check and also shows the count carried in msg.object,
            // with the UI update posted to the UI thread.
            getCircleRead();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNONMssage(msg.object.toString());
                }
            });
        } else if (msg.code == StaticSetting.CRICLE_NON_INFO)
        {
            // msg.object must be a Boolean; the cast unboxes it, so null throws a
            // NullPointerException.
            if ((boolean) msg.object) {
                openOvwrInfor.setVisibility(View.VISIBLE);
            } else {
                openOvwrInfor.setVisibility(View.GONE);
            }
        } else if (msg.code == StaticSetting.CRICLE_COMMENT) {
            // msg.object is the post, msg.other is the comment being replied to, or null for a
            // comment on the post itself.
            commentPosoition = (int) msg.extra;
            comment((CircleOfFriendsposts.ResponseBean.FeedsBean) msg.object, (CircleOfFriendsposts.ResponseBean.FeedsBean.comments) msg.other);
        } else if (msg.code == StaticSetting.CRICLE_SHOW_IMAGES) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        } else if (msg.code == StaticSetting.LONG_OUT) {
            // Clearing the tabs on logout or login makes the next SelectPageEvent fetch them
            // again, since that handler calls getTabs only when mDataList is empty.
            mDataList.clear();

        } else if (msg.code == StaticSetting.LONG_IN) {
            mDataList.clear();

        }else if (msg.code == StaticSetting.SCHOOL_UPDATA) {
            // msg.object is a comma-separated list of tag ids. The first page, in pager order,
            // whose tab id equals any of them is selected and reloaded through initData. Example:
            // with "12,15" and pages with ids 3 and 15, page 1 is chosen.
            String[] tags = ((String) msg.object).split(",");
            boolean hastagid = false;
            for (int i = 0; i < fragments.size(); i++) {
                Log.v("this","i==="+fragments.get(i).getCircleTabs().getId()+"tags=="+tags[0]);
                    for (int j = 0; j < tags.length; j++) {
                        if (tags[j].equals(fragments.get(i).getCircleTabs().getId() + "")) {
                            mViewPager.setCurrentItem(i);
                            CircleFriendFragment circleFriendFragment = mExamplePagerAdapter.getItem(i);
                            circleFriendFragment.initData();
                            return;
                        } else {
                            hastagid = false;
                        }
                    }

            }
            // Reached only when no page matched, because a match returns early; the first page is
            // then selected and refreshed with onRefresh.
            if (!hastagid){
                mViewPager.setCurrentItem(0);
                CircleFriendFragment circleFriendFragment = mExamplePagerAdapter.getItem(0);
                circleFriendFragment.onRefresh();
            }


        }
    }


    /**
     * Reply target from the last comment call; null means the comment goes to the post itself.
     * onComment sends its id as parent_id.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments = null;
    /**
     * Post from the last comment call; onComment and onCommentListener both read its id, so
     * comment must run before a send.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean = null;

    /**
     * Opens the bar, focuses the input, shows the keyboard and clears earlier text, then sets the
     * hint: the replied-to nickname when comments is set, otherwise the post creator's name.
     * TYPE_QUES uses answer wording in both cases, and every other type uses the same wording as
     * TYPE_MATE.
     */
    public void comment(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments) {
        fragment_bottom_rela.setVisibility(View.VISIBLE);
        comment_inputpl.setVisibility(View.VISIBLE);
        comment_inputpl.setFocusable(true);
        comment_inputpl.setFocusableInTouchMode(true);
        comment_inputpl.requestFocus();
        AbAppUtil.showSoftInput(getActivity(), comment_inputpl);
        this.comments = comments;
        this.feedsBean = feedsBean;
        comment_inputpl.setText("");
        if(type == Content.TYPE_MATE){
            if (comments != null) {
                comment_inputpl.setHint("回复 " + comments.getNick_name());
            } else {
                comment_inputpl.setHint("评论 " + feedsBean.getCreator_name());
            }
        }else if(type == Content.TYPE_QUES){
            if (comments != null) {
                comment_inputpl.setHint("回答 " + comments.getNick_name());
            } else {
                comment_inputpl.setHint("回答 " + feedsBean.getCreator_name());
            }
        }else {
            if (comments != null) {
                comment_inputpl.setHint("回复 " + comments.getNick_name());
            } else {
                comment_inputpl.setHint("评论 " + feedsBean.getCreator_name());
            }
        }
    }

    private void showNONMssage(String messageNum) {
        // messageNum must parse as an int; text that is not a number throws NumberFormatException.
        // A count of zero or less hides the banner.
        if (Integer.parseInt(messageNum) > 0) {
            messageCircle.setVisibility(View.VISIBLE);
            numMessage.setText("" + messageNum);
            // A banner tap opens the message list, hides the banner and posts a read-state
            // ResponseBean with count 0 and state true, so EventBus subscribers see the messages
            // as read.
            messageCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), CircleMessageActivity.class));
                    messageCircle.setVisibility(View.GONE);
                    CircleIsReadEntity.ResponseBean responseBean = new CircleIsReadEntity.ResponseBean();
                    responseBean.setCount(0);
                    responseBean.setState(true);
                    EventBus.getDefault().post(responseBean);
                }
            });
        } else {
            messageCircle.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the unread state. On status 200 it forwards the response on EventBus and
     * refreshes the banner only when its state is true; failures and other statuses change
     * nothing.
     */
    private void getCircleRead() {

        RequestInfo.getCricleRead(getActivity(), new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                CircleIsReadEntity circleIsReadEntity = JSON.parseObject(content, CircleIsReadEntity.class);
                if (circleIsReadEntity.getStatus() == 200) {
                    EventBus.getDefault().post(circleIsReadEntity.getResponse());
                    if (circleIsReadEntity.getResponse().isState()) {
                        showNONMssage(circleIsReadEntity.getResponse().getCount() + "");
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        });
    }

    /**
     * TYPE_QUES loads question tags; TYPE_MATE and every other type load the category labels.
     */
    private void getTabs() {
        if (type == Content.TYPE_MATE){
            RequestInfo.getCategoriesLables(getActivity(), new TabsListener());
        }else if (type == Content.TYPE_QUES){
            RequestInfo.getQuestionTag(getActivity(), new TabsListener());
        }else {
            RequestInfo.getCategoriesLables(getActivity(), new TabsListener());
        }

    }

    /**
     * Rebuilds the page list from a status 200 tag response; other statuses and failures leave
     * tabs and pages unchanged.
     */
    private class TabsListener extends OhStringCallbackListener {

        @Override
        public void onSuccess(String content) {
            CircleTabsRespose circleIsReadEntity = JSON.parseObject(content, CircleTabsRespose.class);
            if (circleIsReadEntity.getStatus() == 200) {
                mDataList.clear();
                mDataList.addAll(circleIsReadEntity.getResponse().getRecords());
                List<CircleFriendFragment> tmpFragments = new ArrayList<>();
                // Pages are reused by tab id so loaded pages keep their state. Example: old page
                // ids [3,5] and new tabs [5,8] give [old 5, new 8], and page 3 is dropped.
                for (CircleTabs circleTabs : mDataList) {
                    boolean isIn = false;
                    for (CircleFriendFragment fragment : fragments) {
                        if (fragment.getCircleTabs().getId() == circleTabs.getId()) {
                            tmpFragments.add(fragment);
                            isIn = true;
                            break;
                        }
                    }
                    if (!isIn){
                        tmpFragments.add(new CircleFriendFragment(circleTabs,type));
                    }
                }
                // The list is refilled in place because the pager adapter holds a reference to it.
                fragments.clear();
                fragments.addAll(tmpFragments);
                tmpFragments.clear();
                // Both adapters are notified together so page count and title count stay equal.
                mExamplePagerAdapter.notifyDataSetChanged();
                circleCommonNavigatorAdapter.notifyDataSetChanged();

            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    }

    /**
     * EventBus delivers this by method name on the main thread. It refreshes the unread state and
     * refetches tabs only when none are loaded, for example after a login change cleared them.
     */
    public void onEventMainThread(SelectPageEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getCircleRead();
                if (mDataList.size()>0){

                }else {
                    getTabs();
                }
            }
        });
    }

    /**
     * Refetches the tag list unconditionally whenever an AddTabsEvent arrives.
     */
    public void onEventMainThread(final AddTabsEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getTabs();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before init has bound the views, hence the null check on
        // has_choosed_city.
        if (isVisibleToUser&&has_choosed_city!=null&&(Tools.getXmlCanchValues(activity, "u_location") != null)){
            has_choosed_city.setText(Tools.getXmlCanchValues(activity, "u_location"));
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the saved location on every resume so a value changed on another screen shows
        // here.
        if (Tools.getXmlCanchValues(activity, "u_location") != null){
            has_choosed_city.setText(Tools.getXmlCanchValues(activity, "u_location"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_TV:
                onComment();
                break;
            case R.id.toOverInfor:
                openOvwrInfor.setVisibility(View.GONE);
                // The overlay is hidden before the login check, so it closes even when the user is
                // not logged in.
                if (Login.checkLogin(activity)) {
                    startActivity(new Intent(getContext(), UsersSetting.class));
                }
                break;
            case R.id.clossOvwrInfor:
                // This static flag stays false until onDestroy sets it back to true.
                StaticSetting.IS_SHOW_OVER_INFO = false;
                openOvwrInfor.setVisibility(View.GONE);
                break;
            case R.id.pull://弹出的界面
                if (Login.checkLogin(activity)) {
                    // The popup is given the fn_zstq view and onSelectWhillToListener, which
                    // handles its photo and text choices.
                    PullCircleSelectPopuWindows circleSelectTXT = new PullCircleSelectPopuWindows(activity, contentView.findViewById(R.id.fn_zstq), onSelectWhillToListener);
                }
                break;
            case R.id.choose_city:
                // The popup acts as a toggle: a showing popup is dismissed, and otherwise a new
                // one is built by showChoosedCity and the arrow turns 180 degrees. The dismiss
                // listener also resets the arrow.
                if (choose_pop != null){
                    if (choose_pop.isShowing()){
                        choose_pop.dismiss();
                        cs_city_arrow.setRotation(0);
                    }else {
                        showChoosedCity();
                        cs_city_arrow.setRotation(180);
                    }
                }else {
                    showChoosedCity();
                    cs_city_arrow.setRotation(180);
                }

                break;
            case R.id.editTable:
                if (Login.checkLogin(activity)){
                    Intent intent = new Intent(getContext(),TabEditActivity.class);
                    Log.i("type", "TabEditActivity=======type===" + type);
                    // The editor gets the same type so it works on the same tag set as this page.
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
                break;
        }
    }

    private void onComment() {
        // Blank or whitespace-only input shows a tip and sends nothing.
        if (comment_inputpl.getText().toString().trim() != null && !comment_inputpl.getText().toString().trim().equals("")) {

            OhHttpParams params = new OhHttpParams();
            params.put("content", comment_inputpl.getText().toString().trim());
            params.put("user_id", Tools.getSharedPreferencesValues(getActivity(), "u_id"));
            // parent_id is added only for replies; a comment on the post carries just item_id.
            if (comments != null) {
                params.put("parent_id", comments.getId() + "");
            }
            if (!StringUtil.isEmpty(feedsBean.getId() + "")) {
                params.put("item_id", feedsBean.getId() + "");
            }
            // item_type is "9" for TYPE_QUES and "6" for TYPE_MATE and any other type.
            if(type == Content.TYPE_MATE){
                params.put("item_type", "6");//分类type
            }else if (type == Content.TYPE_QUES){
                params.put("item_type", "9");//分类type
            }else {
                params.put("item_type", "6");//分类type
            }
            RequestInfo.newcomments(getActivity(), params, onCommentListener);
        } else {
            Tools.showTip(getActivity(), "请输入评论内容 ", Gravity.TOP, 0, 300);
        }
    }

    /**
     * On status 200 it shows a success tip, starts the detail refetch, and at once closes the
     * keyboard and hides the bar without waiting for that refetch. Any other status shows a
     * failure tip only when the body has a "message" key, and unparsable JSON is only logged.
     */
    private OhStringCallbackListener onCommentListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    if(type == Content.TYPE_QUES){
                        Tools.showTip(getActivity(), "回答成功", Gravity.TOP, 0, 300);
                    }else {
                        Tools.showTip(getActivity(), "评论成功", Gravity.TOP, 0, 300);
                    }
                    // The detail is saved in circleDetailEntity before getMessage runs, because
                    // getMessage edits and republishes that stored record.
                    RequestInfo.getImCircleDetail(getContext(), feedsBean.getId(), new OhStringCallbackListener() {
                        @Override
                        public void onSuccess(String content) {
                            circleDetailEntity = JSON.parseObject(content, CircleDetailEntity.class);
                            if (circleDetailEntity.getStatus() == 200) {
                                getMessage(feedsBean.getId());
                            }
                        }

                        @Override
                        public void onFailure(int code, String content, Throwable error) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                    AbAppUtil.closeSoftInput(getActivity(), comment_inputpl);
                    fragment_bottom_rela.setVisibility(View.GONE);
                } else if (jsonObject.has("message")) {
                    Tools.showTip(getActivity(), "评论失败", Gravity.TOP, 0, 300);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };
    /**
     * Both choices come from the pull popup: a photo goes through the camera flow, text opens
     * PublishedActivity with sendType 1 and FROM_RELEASE as releaseType for questions, otherwise
     * 0.
     */
    private PullCircleSelectPopuWindows.OnSelectWhillToListener onSelectWhillToListener = new PullCircleSelectPopuWindows.OnSelectWhillToListener() {
        @Override
        public void onSelectTakingPictures() {
            photo();
        }

        @Override
        public void onSelectTxt() {
            Intent intent = new Intent(getContext(), PublishedActivity.class).putExtra("sendType", 1).putExtra("releaseType", type == Content.TYPE_QUES ? PublishedActivity.FROM_RELEASE : 0);
            startActivity(intent);
        }
    };

    /**
     * Loads the comments for post id and, on status 200, publishes the stored detail record with
     * those comments on RxBus.
     */
    void getMessage(final int id) {
        RequestInfo.getImCircleDetailComments(activity, id, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                CommentsBean commentsBean = JSON.parseObject(content, CommentsBean.class);
                if (commentsBean.getStatus() == 200) {
                    // Does nothing if no detail record has been stored yet.
                    if (circleDetailEntity == null) {
                        return;
                    }
                    // The freshly fetched comments replace those in the detail record before it is
                    // sent as a CircleMsg, so the post's row takes its current comment list.
                    circleDetailEntity.getResponse().getRecord().setComments(commentsBean.getResponse().getComments());
                    RxBus.getInstance().post(Msg.CircleMsg, JSON.toJSONString(circleDetailEntity.getResponse().getRecord()));

                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        });
    }

    /**
     * Needs mounted external storage and a granted CAMERA permission for the app package; when
     * either is missing the user only gets a message.
     */
    public void photo() {
        String sdStatus = Environment.getExternalStorageState();
        PackageManager pm = getActivity().getPackageManager();
        boolean permission = (pm.checkPermission(
                Manifest.permission.CAMERA,
                "com.velvavan.velvavan") == PackageManager.PERMISSION_GRANTED);
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            if (permission){
                Intent getImageByCamera = new Intent(getContext(), CamerActivity.class);
                // Creates the DCIM folder under external storage if it does not exist, then names
                // the photo after the current time in milliseconds with a .jpg extension.
                File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The path goes into the field so onActivityResult can check that the file was
                // written.
                path = new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg").getPath();
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, path);
                startActivityForResult(getImageByCamera, TAKE_PICTURE);
            }else {
                Tools.showToast(getActivity(),"请在设置中打开权限");
            }

        } else {
            Toast.makeText(getContext(), "没有sd卡", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 选择拍照返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A photo is kept only when Bimp.drr holds fewer than 9 paths, data is not null and the
        // file exists; with 9 paths already queued, the photo is ignored and no publish screen
        // opens. Other request codes are ignored.
        switch (requestCode) {
            case TAKE_PICTURE:
                if (Bimp.drr.size() < 9 && data != null && new File(path).exists()) {
                    Bimp.drr.add(path);
                    Intent intent = new Intent(activity, PublishedActivity.class);
                    activity.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Overrides dispatchMessage, so every message updates the labels whatever its what value; it
     * exists so location callbacks can reach the views through the looper of the thread that
     * created the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            tv_city.setText(UserSetting_ChooseCity.location_city);
            has_choosed_city.setText(Tools.getXmlCanchValues(getActivity(), "u_location"));
        }
    };

    /**
     * Builds a new popup on each call: fills the three city rows, marks the saved one, starts a
     * location lookup when needed, and shows the popup below choose_city.
     */
    private void showChoosedCity() {

        String local_city = Tools.getXmlCanchValues(activity, "u_location");
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_location_city, null);

        ImageView city_xianggang = (ImageView) view.findViewById(R.id.city_xianggang);
        ImageView city_chengdu = (ImageView) view.findViewById(R.id.city_chengdu);
        ImageView city_beijing = (ImageView) view.findViewById(R.id.city_beijing);

        // listimage.get(i) is the check mark for row i of lin_choosed_city, so this order must
        // match the row order in the layout.
        final List<ImageView> listimage = new ArrayList<ImageView>();//选择城市
        listimage.add(city_chengdu);
        listimage.add(city_beijing);
        listimage.add(city_xianggang);
        //选择城市显示
        final TextView chengdu_TV = (TextView) view.findViewById(R.id.chengdu_TV);
        TextView beijing_TV = (TextView) view.findViewById(R.id.beijing_TV);
        TextView xianggong_TV = (TextView) view.findViewById(R.id.xianggong_TV);
        // Cached names replace the layout labels for each row when present; a row without a cached
        // name keeps its layout text.
        if (Tools.getXmlCanchValues(getActivity().getApplicationContext(), "chengduname") != null) {
            chengdu_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(), "chengduname"));
        }
        if (Tools.getXmlCanchValues(getActivity().getApplicationContext(), "beijingname") != null) {
            beijing_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(), "beijingname"));
        }
        if (Tools.getXmlCanchValues(getActivity().getApplicationContext(), "xianggangname") != null) {
            xianggong_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(), "xianggangname"));
        }
        View choose_city_1in = view.findViewById(R.id.choose_city_1in);
        ImageView city_1 = (ImageView) view.findViewById(R.id.choose_city_1);
        View gps = view.findViewById(R.id.gps);//gps定位
        // A tap on the popup's own root view dismisses it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose_pop.dismiss();
            }
        });
        tv_city = (TextView) view.findViewById(R.id.choose_city);
        // A location_city longer than two characters counts as known; a value of exactly two
        // characters still starts a new lookup.
        if (UserSetting_ChooseCity.location_city.length() > 2) {
            tv_city.setText(Tools.getXmlCanchValues(getActivity(), "u_location"));
        } else {
            UserSetting_ChooseCity.startLocation(new BDLocationListener() {//gps定位
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {

                    int mLocType = bdLocation.getLocType();
                    // Server, network and criteria errors restart the location client. Otherwise a
                    // non-empty province is stored, the labels are refreshed, the client stops,
                    // and the province text is mapped to one of three fixed city strings, with the
                    // third used for any province not matched, before being saved as "u_location".
                    if (mLocType != BDLocation.TypeServerError && mLocType != BDLocation.TypeNetWorkException && mLocType != BDLocation.TypeCriteriaException) {
                        if (!AbStrUtil.isEmpty(bdLocation.getAddress().province)) {
                            UserSetting_ChooseCity.location_city = bdLocation.getAddress().province;
                            mHandler.sendEmptyMessage(123);
                            UserSetting_ChooseCity.mLocationClient.stop();
                            String location_city = UserSetting_ChooseCity.location_city;
                            String city = "";
                            if (bdLocation.getAddress().province.contains("四川")) {
                                city = "成都";
                            } else if (bdLocation.getAddress().province.contains("北京")) {
                                city = "北京";
                            } else {
                                city = "香港";
                            }
                            Tools.setXmlCanchsValues(getActivity(), "u_location", city);
                        }
                    } else {
                        UserSetting_ChooseCity.mLocationClient.start();
                    }
                }

            });
        }
        final LinearLayout lin_choosed_city = (LinearLayout) view.findViewById(R.id.lin_choosed_city);
        final RelativeLayout linear_city = (RelativeLayout) lin_choosed_city.getChildAt(0);
        TextView city_chengdu1 = (TextView) linear_city.getChildAt(0);

        // Shared by every row: clears the selection and check mark on all rows, then selects the
        // tapped row and shows its check.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
                    final RelativeLayout linear_city = (RelativeLayout) lin_choosed_city.getChildAt(i);
                    linear_city.setSelected(false);
                    ImageView chooed_citycity = (ImageView) linear_city.getChildAt(1);
                    listimage.get(i).setVisibility(View.GONE);
                }
                v.setSelected(true);
                RelativeLayout lv = (RelativeLayout) v;
                TextView tv = (TextView) lv.getChildAt(0);
                ImageView imag = (ImageView) lv.getChildAt(1);
                imag.setVisibility(View.VISIBLE);
                String city = tv.getText().toString();
                // The header shows only the first two characters, while the full text is saved; a
                // label shorter than two characters makes substring throw.
                has_choosed_city.setText(city.substring(0, 2));
                Tools.setXmlCanchsValues(getActivity(), "u_location", city);
                choose_pop.dismiss();
                // The ConsultEvent is posted after the new city is saved.
                EventBus.getDefault().post(new ConsultEvent("刷新"));
            }
        };
        // The row whose text equals the saved "u_location" starts selected; with no saved value
        // every row starts unselected.
        for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
            RelativeLayout linearcity = (RelativeLayout) lin_choosed_city.getChildAt(i);
            TextView tv = (TextView) linearcity.getChildAt(0);
            ImageView chooed_citycity = (ImageView) linear_city.getChildAt(1);
            if (Tools.getXmlCanchValues(activity, "u_location") != null) {
                if (tv.getText().toString().equals(Tools.getXmlCanchValues(activity, "u_location"))) {//打开圈子显示
                    linearcity.setSelected(true);
                    listimage.get(i).setVisibility(View.VISIBLE);
                } else {
                    linearcity.setSelected(false);
                    listimage.get(i).setVisibility(View.GONE);
                }
            } else {
                linearcity.setSelected(false);
                listimage.get(i).setVisibility(View.GONE);
            }
            linearcity.setOnClickListener(clickListener);
        }
        // Manual relocation: unlike the automatic lookup, the province goes through
        // StaticSetting.getCity and is compared by equality, with the third city as the fallback.
        gps.setOnClickListener(new View.OnClickListener() {//重新定位
            @Override
            public void onClick(View v) {
                UserSetting_ChooseCity.startLocation(new BDLocationListener() {//gps定位
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        int mLocType = bdLocation.getLocType();
                        if (mLocType != BDLocation.TypeServerError && mLocType != BDLocation.TypeNetWorkException && mLocType != BDLocation.TypeCriteriaException) {
                            if (!AbStrUtil.isEmpty(bdLocation.getAddress().province)) {
                                UserSetting_ChooseCity.location_city = bdLocation.getAddress().province;
                                mHandler.sendEmptyMessage(123);
                                UserSetting_ChooseCity.location_city = StaticSetting.getCity(UserSetting_ChooseCity.location_city);
                                UserSetting_ChooseCity.mLocationClient.stop();
                                String city = "";
                                if (UserSetting_ChooseCity.location_city.equals("成都")) {
                                    city = "成都";
                                } else if (UserSetting_ChooseCity.location_city.equals("北京")) {
                                    city = "北京";
                                } else {
                                    city = "香港";
                                }
                                Tools.setXmlCanchsValues(getActivity(), "u_location", city);
                            }

                        } else {
                            UserSetting_ChooseCity.mLocationClient.start();
                        }
                    }
                });
            }
        });

        // The dismiss listener resets the arrow however the popup closes, whether by toggle, row
        // choice or background tap.
        choose_pop = new MyPopWindows(view);
        choose_pop.setOutsideTouchable(false);
        choose_pop.showAsDropDown(choose_city);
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
        if (choose_pop != null) {
            choose_pop.dismiss();
        }
        StaticSetting.IS_SHOW_OVER_INFO = true;
        evenBus.dispose();
        EventBus.getDefault().unregister(this);
    }
}
