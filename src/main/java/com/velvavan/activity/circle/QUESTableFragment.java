/*
 * Hosts a tabbed feed screen: tags fetched from the server become pages in a ViewPager, each a
 * CircleFriendFragment, with a MagicIndicator title bar kept in sync. init wires the views,
 * subscribes to RxBus messages through accept, and registers for EventBus events; onDestroy undoes
 * both. RxBus messages open a shared comment bar, and onComment posts its text. Other messages
 * update the unread badge, clear tabs, or jump to a tab by id. A city popup stores the chosen or
 * located city under the cached "u_location" key. A camera flow adds a photo to Bimp.drr before
 * opening PublishedActivity.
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
 * RxBus delivers Msg objects to accept because the class is a Consumer<Msg>; onClick handles every
 * view that init or showChoosedCity registers with this as listener.
 */
public class QUESTableFragment extends FragmentParent implements View.OnClickListener, Consumer<Msg> {
    /**
     * Request code passed to startActivityForResult in photo and matched again in
     * onActivityResult.
     */
    public static final int TAKE_PICTURE = 0x000000;
    /**
     * Set by photo just before the camera starts, then checked for an existing file in
     * onActivityResult; empty until the first photo attempt.
     */
    private String path = "";
    private LinearLayout toOverInfor;
    private ImageView clossOvwrInfor;
    private MyPopWindows choose_pop;
    private ViewPager mViewPager;
    private ExamplePagerAdapter mExamplePagerAdapter;
    /**
     * Shared by reference with the title adapter, so it is cleared and refilled in place rather
     * than replaced; TabsListener keeps it in the same order as fragments.
     */
    private List<CircleTabs> mDataList = new ArrayList<CircleTabs>();
    /**
     * Shared by reference with the pager adapter; TabsListener rebuilds it in place so index i
     * holds the page for mDataList.get(i).
     */
    private List<CircleFriendFragment> fragments = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private CircleCommonNavigatorAdapter circleCommonNavigatorAdapter;
    private RelativeLayout fragment_bottom_rela;
    private TextView numMessage;
    private RelativeLayout messageCircle, openOvwrInfor;
    private EditText comment_inputpl;
    private int commentPosoition;
    private Disposable evenBus;
    private LinearLayout choose_city;// 城市选择框
    private TextView tv_city;
    public KeyboardPatch keyboardPatch;

    private TextView has_choosed_city;// 已经选择的城市
    private ImageView cs_city_arrow;
    private TextView circle_TV;
    private ImageView editTable;
    /**
     * Reply target for the open comment bar, set by comment(); null means a top-level comment on
     * feedsBean, and non-null makes onComment send a parent_id.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments = null;
    /**
     * Post the open comment bar belongs to; onComment and the success callback read its id, so
     * comment() must run before either.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean = null;
    /**
     * Read from the arguments in init; picks the tag endpoint in getTabs and is passed on to each
     * CircleFriendFragment and to TabEditActivity.
     */
    private int type;
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter submits, so one press sends once; returning false
            // leaves the key to the EditText's own handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                onComment();
            }
            return false;
        }
    };
    private OhStringCallbackListener onCommentListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int code, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // On status 200 the post is fetched again so that its updated comments can be
                // pushed over RxBus to whoever shows it; the keyboard and comment bar are then
                // hidden.
                if (jsonObject.getInt("status") == 200) {
                    Tools.showTip(getActivity(), "评论成功", Gravity.TOP, 0, 300);
                    RequestInfo.getImCircleDetail(getContext(), feedsBean.getId(), new OhStringCallbackListener() {
                        @Override
                        public void onSuccess(String content) {
                            CircleDetailEntity circleDetailEntity = JSON.parseObject(content, CircleDetailEntity.class);
                            if (circleDetailEntity.getStatus() == 200) {
                                circleDetailEntity.getResponse().getRecord().setComments(circleDetailEntity.getResponse().getRecord().getComments());
                                circleDetailEntity.getResponse().getRecord().setComments_count(circleDetailEntity.getResponse().getRecord().getComments_count());
                                // The record is what gets posted, so the notify and selected
                                // messages from the response level are copied onto it first.
                                circleDetailEntity.getResponse().getRecord().setNotify_msg(circleDetailEntity.getResponse().getNotify_msg());
                                circleDetailEntity.getResponse().getRecord().setSelected_msg(circleDetailEntity.getResponse().getSelected_msg());
                                RxBus.getInstance().post(circleDetailEntity.getResponse().getRecord());

                            }
                        }

                        @Override
                        public void onFailure(int code, String content, Throwable error) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                    AbAppUtil.closeSoftInput(QUESTableFragment.this.getActivity(),
                            comment_inputpl);
                    fragment_bottom_rela.setVisibility(View.GONE);
                } else {
                    // A failure tip appears only when the body carries a "message" key; other
                    // non-200 bodies are silent.
                    if (jsonObject.has("message")) {
                        Tools.showTip(getActivity(), "评论失败", Gravity.TOP, 0, 300);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * Choices from the publish popup opened by the pull button: a photo goes through photo(), text
     * opens PublishedActivity with sendType 1.
     */
    private PullCircleSelectPopuWindows.OnSelectWhillToListener onSelectWhillToListener = new PullCircleSelectPopuWindows.OnSelectWhillToListener() {
        @Override
        public void onSelectTakingPictures() {
            photo();
        }

        @Override
        public void onSelectTxt() {
            Intent intent = new Intent(getContext(), PublishedActivity.class).putExtra("sendType", 1);
            startActivity(intent);
        }
    };

    /**
     * 1514 type等于1514 是圈子
     * 1518用户提问界面
     */
    public static QUESTableFragment getInstance(int type) {
        // Stores the type in the arguments so it survives fragment recreation; init reads it back.
        Log.i("type", "CircleFriendTableFragment=======type===" + type);
        QUESTableFragment circleFriendTableFragment = new QUESTableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        circleFriendTableFragment.setArguments(bundle);
        return circleFriendTableFragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_circle_friend;
    }

    @Override
    public void init() {
        // Without arguments, type keeps the int default 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type", Content.TYPE_MATE);
        }
        Log.i("type", "init=======type===" + type);
        // The callback reports a position: a negative value hides the comment bar if shown, any
        // other value shows it and focuses the input if it was hidden.
        keyboardPatch = KeyboardPatch.patch(getActivity(), contentView.findViewById(R.id.layout), new RecyListViewOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0) {
                    if (fragment_bottom_rela != null && fragment_bottom_rela.getVisibility() == View.VISIBLE) {
                        fragment_bottom_rela.setVisibility(View.GONE);
                    }
                } else {
                    if (fragment_bottom_rela != null && fragment_bottom_rela.getVisibility() == View.GONE) {
                        fragment_bottom_rela.setVisibility(View.VISIBLE);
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
        pull = contentView.findViewById(R.id.pull);
        cs_city_arrow.setImageResource(R.drawable.icon_address);
        choose_city.setOnClickListener(this);
        pull.setOnClickListener(this);
        mViewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        // The adapter holds the same fragments list, so later in-place changes plus
        // notifyDataSetChanged are enough to update pages.
        mExamplePagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(),fragments);
        mViewPager.setAdapter(mExamplePagerAdapter);
        magicIndicator = (MagicIndicator) contentView.findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Tapping a title switches the pager; ViewPagerHelper.bind below moves the indicator when
        // the pager is swiped.
        circleCommonNavigatorAdapter = new CircleCommonNavigatorAdapter(mDataList, new CircleCommonNavigatorAdapter.OnIPagerTitleClickListener() {
            @Override
            public void onClick(View view, int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        commonNavigator.setAdapter(circleCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // On first launch, with no located city of at least two characters, the city popup opens
        // by itself.
        if (AppApplication.isFrist && (UserSetting_ChooseCity.location_city.length() < 2)) {
            showChoosedCity();
        }
        if (Tools.getXmlCanchValues(activity, "u_location") != null) {
            has_choosed_city.setText(Tools.getXmlCanchValues(getActivity(), "u_location"));
        }
        // Subscription is kept so onDestroy can dispose it.
        evenBus = RxBus.getInstance().tObservable(Msg.class).subscribe(QUESTableFragment.this);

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
        editTable= (ImageView) contentView.findViewById(R.id.editTable);
        editTable.setOnClickListener(this);
        // A drag over the pager hides the comment bar; returning false lets the pager still handle
        // the swipe.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    fragment_bottom_rela.setVisibility(View.GONE);
                }
                return false;

            }
        });
        // Tags are requested once here; SelectPageEvent and AddTabsEvent request them again later.
        getTabs();
        EventBus.getDefault().register(this);
    }
    /**
     * Indexes mDataList with the pager position, so the list must be non-empty, which is not the
     * case before tabs load or after a LONG_OUT or LONG_IN clear.
     */
    public CircleTabs getCurrentItem() {
        return mDataList.get(mViewPager.getCurrentItem());
    }
    public void setEditViewGONE() {
        AbAppUtil.closeSoftInput(QUESTableFragment.this.getActivity(),
                comment_inputpl);
    }

    @Override
    public void accept(final Msg msg) throws Exception {
        // The unread count arrives in msg.object and must parse as an int in showNONMssage; the
        // read state is also fetched again from the server.
        if (msg.code == StaticSetting.CRICLE_NON_MESSAGE) {
            getCircleRead();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNONMssage(msg.object.toString());
                }
            });
        } else if (msg.code == StaticSetting.CRICLE_NON_INFO) {
            // msg.object must be a Boolean here; it toggles the prompt banner that toOverInfor and
            // clossOvwrInfor act on.
            if ((boolean) msg.object) {
                openOvwrInfor.setVisibility(View.VISIBLE);
            } else {
                openOvwrInfor.setVisibility(View.GONE);
            }
        } else if (msg.code == StaticSetting.CRICLE_COMMENT) {
            // msg.extra is an int position, msg.object the post and msg.other the comment being
            // replied to, which may be null.
            commentPosoition = (int) msg.extra;
            comment((CircleOfFriendsposts.ResponseBean.FeedsBean) msg.object, (CircleOfFriendsposts.ResponseBean.FeedsBean.comments) msg.other);
        } else if (msg.code == StaticSetting.CRICLE_SHOW_IMAGES) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowImageDialog.showImg(getContext(), (List<com.velvavan.entity.ImagesBean>) msg.object, (Integer) msg.other);
                }
            });

        } else if(msg.code==StaticSetting.LONG_OUT){
            //清空所有tabs
            mDataList.clear();
        }else if (msg.code ==StaticSetting.LONG_IN){
            //清空所有tabs
            mDataList.clear();
        }else if (msg.code ==StaticSetting.SCHOOL_UPDATA){
            // msg.object is a comma-separated list of tab ids, e.g. "12,7" with page ids [3,7,9]:
            // page 0 has no match, page 1 matches "7", so it is selected and refreshed and both
            // loops stop. With no match at all, page 0 is selected and refreshed, which needs at
            // least one page.
            String[] tags= ((String)msg.object).split(",");
            boolean hastagid=false;
            for (int i = 0; i < fragments.size(); i++) {
                Log.v("this","i==="+fragments.get(i).getCircleTabs().getId()+"tags=="+tags[0]);
                for (int j = 0; j < tags.length; j++) {
                    if (tags[j].equals(""+fragments.get(i).getCircleTabs().getId())){
                        mViewPager.setCurrentItem(i);
                        mExamplePagerAdapter.getItem(i).onRefresh();
                        hastagid=true;
                        break;
                    }else {
                        hastagid=false;
                    }
                }
                if (hastagid){
                    break;
                }

            }
            if (!hastagid){
                mViewPager.setCurrentItem(0);
                mExamplePagerAdapter.getItem(0).onRefresh();
            }
        }
    }

    /**
     * 点击评论
     *
     * @param comment
     */

    public void comment(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comment) {
        fragment_bottom_rela.setVisibility(View.VISIBLE);
        comment_inputpl.setVisibility(View.VISIBLE);
        comment_inputpl.setFocusable(true);
        comment_inputpl.requestFocus();
        AbAppUtil.showSoftInput(getActivity(), comment_inputpl);
        this.comments = comment;
        this.feedsBean = feedsBean;
        comment_inputpl.setText("");
        if (comment != null) {
            comment_inputpl.setHint("回复 " + comment.getNick_name());
        } else {
            comment_inputpl.setHint("评论 " + feedsBean.getCreator_name());
        }

    }

    /**
     * Integer.parseInt throws for a non-numeric count. Counts above zero show the badge, and
     * tapping it opens CircleMessageActivity and hides it; zero or less hides it.
     */
    private void showNONMssage(String messageNum) {
        if (Integer.parseInt(messageNum) > 0) {
            messageCircle.setVisibility(View.VISIBLE);
            numMessage.setText("" + messageNum);
            messageCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), CircleMessageActivity.class));
                    messageCircle.setVisibility(View.GONE);
                }
            });
        } else {
            messageCircle.setVisibility(View.GONE);
        }


    }

    /**
     * On status 200 the read state is posted on EventBus for other listeners, and the badge is
     * updated only when its state flag is true.
     */
    private void getCircleRead() {
        RequestInfo.getCricleRead(getActivity(), new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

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
        });
    }

    /**
     * TYPE_QUES loads question tags; TYPE_MATE and any other type load category labels.
     */
    private void getTabs() {
        if (type == Content.TYPE_MATE) {
            RequestInfo.getCategoriesLables(getActivity(), new TabsListener());
        } else if (type == Content.TYPE_QUES) {
            RequestInfo.getQuestionTag(getActivity(), new TabsListener());
        } else {
            //默认
            RequestInfo.getCategoriesLables(getActivity(), new TabsListener());
        }
    }

    /**
     * Each time a page is selected the read state is refreshed, and tags are fetched again only if
     * the tab list is empty, such as after a login change cleared it.
     */
    public void onEventMainThread(SelectPageEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getCircleRead();
                if (mDataList.size() <= 0) {
                    getTabs();
                }
            }
        });

    }

    /**
     * Fetches tags unconditionally; TabsListener keeps pages whose tab id survives, so edited tabs
     * do not reset existing pages.
     */
    public void onEventMainThread(AddTabsEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getTabs();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // has_choosed_city is null until init runs, and this can be called before that, hence the
        // null check.
        if (isVisibleToUser && has_choosed_city != null && Tools.getXmlCanchValues(activity, "u_location") != null) {
            has_choosed_city.setText(Tools.getXmlCanchValues(activity, "u_location"));
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("type", "onResume=======type===" + type);
        if (Tools.getXmlCanchValues(activity, "u_location") != null) {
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
                if (Login.checkLogin(activity))
                    startActivity(new Intent(getContext(), UsersSetting.class));
                break;
            // Turns off the static flag for the banner; onDestroy sets it back to true.
            case R.id.clossOvwrInfor:
                StaticSetting.IS_SHOW_OVER_INFO = false;
                openOvwrInfor.setVisibility(View.GONE);
                break;
            case R.id.pull:
                if (Login.checkLogin(activity)) {
                    // Popup anchors to the fn_zstq view and reports the user's choice through
                    // onSelectWhillToListener.
                    new PullCircleSelectPopuWindows(activity, contentView.findViewById(R.id.fn_zstq), onSelectWhillToListener);
                }
                break;
            case R.id.choose_city:
                // Toggles the popup: a showing popup is dismissed and the arrow reset; otherwise a
                // new popup is built and the arrow turned 180 degrees.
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
            case R.id.editTable:
                if (Login.checkLogin(activity)){
                    Intent intent = new Intent(getContext(), TabEditActivity.class);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void onComment() {
        // The trimmed input must be non-empty; otherwise a tip asks for content and nothing is
        // sent.
        if (comment_inputpl.getText().toString().trim() != null && !comment_inputpl.getText().toString().trim().equals("")) {
            OhHttpParams params = new OhHttpParams();
            params.put("content", comment_inputpl.getText().toString().trim());
            params.put("user_id", Tools.getSharedPreferencesValues(getActivity(), "u_id"));
            // parent_id is sent only for replies, so a top-level comment omits it; item_type is
            // always 6 and user_id comes from shared preferences.
            if (comments != null) {
                params.put("parent_id", "" + comments.getId());
            }
            params.put("item_id", "" + feedsBean.getId());
            params.put("item_type", "" + 6);
            RequestInfo.newcomments(getActivity(), params, onCommentListener);

        } else {
            Tools.showTip(getActivity(), "请输入评论内容 ", Gravity.TOP, 0, 300);
        }
    }

    public void photo() {
        // Both mounted external storage and a granted CAMERA permission are required; otherwise a
        // toast explains what is missing.
        final String status = Environment.getExternalStorageState();
        String packageName = getActivity().getPackageName();
        final PackageManager packageManager = getActivity().getPackageManager();
        int permission = packageManager.checkPermission(Manifest.permission.CAMERA, packageName);
        final boolean hasPermission = (permission == PackageManager.PERMISSION_GRANTED) ? true : false;
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            if (hasPermission) {
                Intent getImageByCamera = new Intent(getContext(), CamerActivity.class);
                File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The file is named after the current time in milliseconds, e.g.
                // DCIM/<millis>.jpg, and its path is handed to CamerActivity as a String extra.
                File file = new File(dir, String.valueOf(System.currentTimeMillis())
                        + ".jpg");
                path = file.getPath();
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, path);
                startActivityForResult(getImageByCamera, TAKE_PICTURE);
            } else {
                Tools.showToast(getActivity(), "请在设置中打开权限");
            }
        } else {
            Toast.makeText(getContext(), "没有sd卡", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // resultCode is not checked. A photo is kept only if Bimp.drr holds fewer than 9 paths, an
        // intent came back and the file at path now exists.
        switch (requestCode) {
            case QUESTableFragment.TAKE_PICTURE:
                if (Bimp.drr.size() < 9 && intent != null) {
                    boolean exists = new File(path).exists();
                    if (exists) {
                        Bimp.drr.add(path);
                        Intent intent2 = new Intent(activity, PublishedActivity.class);
                        activity.startActivity(intent2);
                    }
                }
                break;
        }
    }

    private void showChoosedCity() {
        Tools.getXmlCanchValues(getActivity(), "u_location");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_location_city, null);
        ImageView city_xianggang = (ImageView) view.findViewById(R.id.city_xianggang);
        ImageView city_chengdu = (ImageView) view.findViewById(R.id.city_chengdu);
        ImageView city_beijing = (ImageView) view.findViewById(R.id.city_beijing);
        // Order must match the rows of lin_choosed_city, because both loops below use the same
        // index i for a row and its check icon.
        final List<ImageView> listimage = new ArrayList<>();
        listimage.add(city_chengdu);
        listimage.add(city_beijing);
        listimage.add(city_xianggang);
        TextView chengdu_TV = (TextView) view.findViewById(R.id.chengdu_TV);
        TextView beijing_TV = (TextView) view.findViewById(R.id.beijing_TV);
        TextView xianggong_TV = (TextView) view.findViewById(R.id.xianggong_TV);
        // Row labels come from cached names when present; otherwise the layout text stays.
        if (Tools.getXmlCanchValues(getActivity().getApplicationContext(), "chengduname") != null) {
            chengdu_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(), "chengduname"));
        }
        if (Tools.getXmlCanchValues(getActivity().getApplicationContext(), "beijingname") != null) {
            beijing_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(), "beijingname"));
        }
        if (Tools.getXmlCanchValues(getActivity().getApplicationContext(), "xianggangname") != null) {
            xianggong_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(), "xianggangname"));
        }
        final View choose_city_1in = view.findViewById(R.id.choose_city_1in);
        final ImageView choose_city_1 = (ImageView) view.findViewById(R.id.choose_city_1);
        final View gps = view.findViewById(R.id.gps);
        view.setOnClickListener(new View.OnClickListener() {// 弹窗的点击事件
            @Override
            public void onClick(View v) {
                choose_pop.dismiss();
            }
        });
        tv_city = (TextView) view.findViewById(R.id.choose_city);
        // A located city longer than two characters is treated as known and the cached choice is
        // shown; otherwise location starts.
        if (UserSetting_ChooseCity.location_city.length() > 2) {
            tv_city.setText(Tools.getXmlCanchValues(getActivity(), "u_location"));
        } else {
            UserSetting_ChooseCity.startLocation(new BDLocationListener() {// 百度地图的定位回调
                @Override
                public void onReceiveLocation(BDLocation location) {

                    // Server, network and criteria error types restart the client, so it keeps
                    // retrying until a usable result arrives.
                    if (location.getLocType() == BDLocation.TypeServerError
                            || location.getLocType() == BDLocation.TypeNetWorkException
                            || location.getLocType() == BDLocation.TypeCriteriaException) {
                        UserSetting_ChooseCity.mLocationClient.start();
                    } else {
                        if (!AbStrUtil.isEmpty(location.getAddress().province)) {
                            UserSetting_ChooseCity.location_city = location
                                    .getAddress().province;
                            // mHandler refreshes tv_city and has_choosed_city; the province is
                            // then mapped to one of three cities: 四川 gives 成都, 北京 gives 北京, and
                            // anything else gives 香港.
                            mHandler.sendEmptyMessage(123);
                            UserSetting_ChooseCity.mLocationClient.stop();
                            String location_city = UserSetting_ChooseCity.location_city;
                            String city = "";
                            if (location.getAddress().province.contains("四川")) {
                                city = "成都";
                            } else if (location.getAddress().province.contains("北京")) {
                                city = "北京";
                            } else {
                                city = "香港";
                            }
                            Tools.setXmlCanchsValues(getActivity(), "u_location", city);


                        }
                    }
                }
            });
        }
        final LinearLayout lin_choosed_city = (LinearLayout) view.findViewById(R.id.lin_choosed_city);
        RelativeLayout linear_city = (RelativeLayout) lin_choosed_city.getChildAt(0);
        TextView childAt = (TextView) linear_city.getChildAt(0);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selection and check icon of every row before marking the tapped one,
                // so at most one row is selected.
                for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
                    RelativeLayout linear_city = (RelativeLayout) lin_choosed_city.getChildAt(i);
                    linear_city.setSelected(false);
                    ImageView childAt2 = (ImageView) linear_city.getChildAt(1);
                    listimage.get(i).setVisibility(View.GONE);
                }
                v.setSelected(true);

                RelativeLayout lv = (RelativeLayout) v;
                TextView tv = (TextView) lv.getChildAt(0);
                ImageView imageView = (ImageView) lv.getChildAt(1);
                imageView.setVisibility(View.VISIBLE);
                String city = tv.getText().toString();
                // The header shows only the first two characters, which throws for a label shorter
                // than two, while the full label is saved; the ConsultEvent tells listeners to
                // reload for the new city.
                has_choosed_city.setText(city.substring(0, 2));
                Tools.setXmlCanchsValues(getActivity(), "u_location", city);
                choose_pop.dismiss();
                // 刷新数据
                EventBus.getDefault().post(new ConsultEvent("刷新"));
            }
        };
        for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
            RelativeLayout linearcity = (RelativeLayout) lin_choosed_city.getChildAt(i);
            TextView tv = (TextView) linearcity.getChildAt(0);
            ImageView childAt1 = (ImageView) linear_city.getChildAt(1);
            if (Tools.getXmlCanchValues(activity, "u_location") != null) {
                // A row starts selected only when its text equals the cached "u_location" value
                // exactly.
                if (tv.getText().toString().equals(Tools.getXmlCanchValues(activity, "u_location"))) {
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
            linearcity.setOnClickListener(onClickListener);
        }
        gps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSetting_ChooseCity.startLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        // Same retry rule as the automatic lookup, but started on demand from the
                        // gps button.
                        if (location.getLocType() == BDLocation.TypeServerError
                                || location.getLocType() == BDLocation.TypeNetWorkException
                                || location.getLocType() == BDLocation.TypeCriteriaException) {
                            UserSetting_ChooseCity.mLocationClient.start();
                        } else {
                            if (!AbStrUtil.isEmpty(location.getAddress().province)) {
                                UserSetting_ChooseCity.location_city = location
                                        .getAddress().province;
                                mHandler.sendEmptyMessage(123);
                                // This path maps through StaticSetting.getCity before choosing.
                                // Anything other than 成都 or 北京 becomes 香港.
                                UserSetting_ChooseCity.location_city = StaticSetting
                                        .getCity(UserSetting_ChooseCity.location_city);
                                UserSetting_ChooseCity.mLocationClient.stop();
                                String city = "";
                                if (UserSetting_ChooseCity.location_city
                                        .equals("成都")) {
                                    city = "成都";
                                } else if (UserSetting_ChooseCity.location_city
                                        .equals("北京")) {
                                    city = "北京";
                                } else {
                                    city = "香港";
                                }
                                Tools.setXmlCanchsValues(getActivity(),
                                        "u_location", city);


                            }
                        }
                    }
                });
            }
        });

        // Outside touches do not dismiss the popup; tapping its root view or a city row does, and
        // dismissal resets the arrow.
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

    private View zstq_bk;// 我要提问旁边的背景
    /**
     * Button that opens the publish-choice popup after a login check.
     */
    private View pull;
    /**
     * dispatchMessage is overridden, so every message, whatever its code, runs this refresh;
     * tv_city is assigned in showChoosedCity, which starts the lookups that send these messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            tv_city.setText(UserSetting_ChooseCity.location_city);
            has_choosed_city.setText(Tools.getXmlCanchValues(getActivity(), "u_location"));
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses what init set up: the banner flag returns to its default, the RxBus
        // subscription is disposed and EventBus is unregistered.
        StaticSetting.IS_SHOW_OVER_INFO=true;
        evenBus.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Parses the tag list response and syncs both adapters; any non-200 status leaves tabs and
     * pages unchanged.
     */
    private class TabsListener extends OhStringCallbackListener {
        @Override
        public void onFailure(int code, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {
            CircleTabsRespose circleIsReadEntity = JSON.parseObject(content, CircleTabsRespose.class);
            if (circleIsReadEntity.getStatus() == 200) {
                mDataList.clear();
                mDataList.addAll(circleIsReadEntity.getResponse().getRecords());
                // Pages are rebuilt in the new tag order, reusing an existing page whose tab id
                // matches so it keeps its state. E.g. old ids [1,2,3] and new tags [3,5] give [old
                // page 3, new page 5], and pages 1 and 2 are dropped.
                List<CircleFriendFragment> tmpFragments=new ArrayList<>();
                for (CircleTabs circleTabs:mDataList){
                    boolean isIn=false;
                    for (CircleFriendFragment friendFragment:fragments){
                        if (friendFragment.getCircleTabs().getId()==circleTabs.getId()){
                            tmpFragments.add(friendFragment);
                            isIn=true;
                            break;
                        }
                    }
                    if (!isIn){
                        tmpFragments.add(new CircleFriendFragment(circleTabs,type));
                    }
                }
                // The shared list is updated in place, as the pager adapter holds this same
                // reference.
                fragments.clear();
                fragments.addAll(tmpFragments);
                tmpFragments.clear();
                mExamplePagerAdapter.notifyDataSetChanged();
                circleCommonNavigatorAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFinish() {

        }
    }
}
