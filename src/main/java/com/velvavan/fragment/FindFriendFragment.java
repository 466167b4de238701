/*
 * Shows a list of recommended classmates under a header that holds a search form, three classmate
 * avatars, navigation entries and an auto-cycling ad banner. init binds the views, builds the
 * header, requests the header data and sets up the list; onResume requests the header data, the
 * recommendations for the current page count and the device location again. Each recommendation
 * response replaces the shared recommend list in place, and that list is refiltered by sex through
 * three side lists and sel. School, major, grade and degree choices are kept as strings, where
 * empty means unset, and are handed to FriendListActivity on commit.
 */
package com.velvavan.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.obbevio.view.sample.AbInnerViewPager;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.activity.ChoiceSchool;
import com.velvavan.activity.FriendListActivity;
import com.velvavan.activity.Login;
import com.velvavan.activity.MeetActivity;
import com.velvavan.activity.SchoolCircleActivity;
import com.velvavan.activity.SelectMajorActivity;
import com.velvavan.activity.UserSetting_ChooseCity;
import com.velvavan.adapter.RecommendFriendsAdapter;
import com.velvavan.adapter.consult_Pageradapter;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.IntentInfo;
import com.velvavan.entity.MainHeadEntity;
import com.velvavan.entity.MajorEntity;
import com.velvavan.entity.RecommendFriendsBean;
import com.velvavan.entity.RecommendUserBen;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.widget.MyWheelView;
import com.velvavan.parent.FragmentParent;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the header controls, the item listener for the adapter and the
 * consumer of bus messages, so onClick, onClickAddFriend and accept all run here.
 */
public class FindFriendFragment extends FragmentParent implements RecommendFriendsAdapter.OnItemClickListener, View.OnClickListener, Consumer<Msg> {

    //修改检索条件
    private RelativeLayout rl_findfriend_root, more_student_layout, meetion_layoutr;
    private ImageView iv_findfriend_sel;
    private TextView tv_findfriend_school, tv_findfriend_major, tv_findfriend_grade, tv_login;
    private LinearLayout serach_friend_linear;
    private CircleImageView civ_one, civ_two, civ_three;
    private RelativeLayout rl_info_login, rl_info_no;
    private View headView;
    /**
     * Number of 6-record pages to request. It starts at 1, grows by one on each load-more, and is
     * reset to 1 when a sex filter is picked; initDate asks for count × 6 records.
     */
    private int count = 1;
    private RecommendFriendsAdapter adapter;
    /**
     * sel holds the active sex filter. It is -1 before any choice and otherwise one of sel_all,
     * sel_boy or sel_girl; initRecord treats -1 the same as sel_all.
     */
    private int sel = -1, sel_all = 0, sel_boy = 1, sel_girl = 2;
    /**
     * recommend is the list handed to the adapter, so it is cleared and refilled in place. The
     * three lists below are the per-sex splits of the last response.
     */
    private List<RecommendUserBen> recommend = new ArrayList<>();
    private List<RecommendUserBen> recommend_all = new ArrayList<>();
    private List<RecommendUserBen> recommend_boy = new ArrayList<>();
    private List<RecommendUserBen> recommend_girl = new ArrayList<>();
    private List<AdsEntity> adsList = new ArrayList<>();
    /**
     * Search criteria, where an empty string means not chosen. grade holds the year picked on the
     * wheel and degree holds the degree label, which the commit branch of onClick turns into a
     * code.
     */
    private String school_id = "", major_id = "", grade = "", degree = "";
    private int scroolInt = 0;
    /**
     * Bus subscription, taken in init and disposed in onDestroyView.
     */
    private Disposable evenBus;
    private View include_layout;
    AbInnerViewPager cffViewPager;
    RadioGroup cffRadiogroup; //单选切换viewpage页面
    private List<ImageView> radioButtonList;
    private consult_Pageradapter consult_pageradapter;
    RelativeLayout ViewPagerRelative;
    View messageCircle;
    TextView name;
    /**
     * Filled by the view binder in init; ButterKnife.bind must run before initXRecycleView uses
     * these fields.
     */
    @Bind(R.id.xlv_info)
    XRecyclerView xlv_info;
    @Bind(R.id.rl_totop)
    RelativeLayout rl_totop;

    @Override
    public int setContentView() {
        return R.layout.fragment_findfriend;
    }

    @Override
    public void init() {
        // The order matters: the views are bound first, then the header is built, so that
        // initXHeadViewNet can fill its avatars and initXRecycleView can add it to the list.
        ButterKnife.bind(this, contentView);
        initXHeadView();
        initXHeadViewNet();
        initXRecycleView();

        // Every Msg posted on the bus is delivered to accept until this subscription is disposed.
        evenBus = RxBus.getInstance().tObservable(Msg.class).subscribe(this);

    }

    /**
     * Logged-in users get their classmate avatars requested; logged-out users get all three avatar
     * slots hidden. The banner is fetched in both cases.
     */
    private void initXHeadViewNet() {
        if (Login.isLogin(getActivity())) {
            RequestInfo.getHeadInfo(getActivity(), headListener);
            RequestInfo.getCashInfo(getActivity(), cashListener);
        } else {
            civ_one.setVisibility(View.INVISIBLE);
            civ_two.setVisibility(View.INVISIBLE);
            civ_three.setVisibility(View.INVISIBLE);
        }
        getBanner();
    }

    /**
     * Inflates the list header and connects its controls to onClick. headView must exist before
     * initXRecycleView adds it and before any network callback fills its views.
     */
    private void initXHeadView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_findfriend, null);

        rl_findfriend_root = headView.findViewById(R.id.rl_findfriend_root);
        more_student_layout = headView.findViewById(R.id.more_student_layout);
        meetion_layoutr = headView.findViewById(R.id.meetion_layoutr);
        iv_findfriend_sel = headView.findViewById(R.id.iv_findfriend_sel);
        iv_findfriend_sel.setOnClickListener(this);
        serach_friend_linear = headView.findViewById(R.id.serach_friend_linear);
        include_layout = headView.findViewById(R.id.include_layout);
        civ_one = headView.findViewById(R.id.civ_one);
        civ_two = headView.findViewById(R.id.civ_two);
        civ_three = headView.findViewById(R.id.civ_three);

        RelativeLayout rl_findfriend_school = headView.findViewById(R.id.rl_findfriend_school);
        RelativeLayout rl_findfriend_major = headView.findViewById(R.id.rl_findfriend_major);
        RelativeLayout rl_findfriend_grade = headView.findViewById(R.id.rl_findfriend_grade);
        RelativeLayout bt_findfriend_commit = headView.findViewById(R.id.bt_findfriend_commit);
        rl_findfriend_school.setOnClickListener(this);
        rl_findfriend_major.setOnClickListener(this);
        rl_findfriend_grade.setOnClickListener(this);
        bt_findfriend_commit.setOnClickListener(this);

        tv_findfriend_school = headView.findViewById(R.id.tv_findfriend_school);
        tv_findfriend_major = headView.findViewById(R.id.tv_findfriend_major);
        tv_findfriend_grade = headView.findViewById(R.id.tv_findfriend_grade);
        rl_info_login = headView.findViewById(R.id.rl_info_login);
        rl_info_no = headView.findViewById(R.id.rl_info_no);
        tv_login = headView.findViewById(R.id.tv_login);
        tv_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_login.getPaint().setAntiAlias(true);
        tv_login.setOnClickListener(this);
        more_student_layout.setOnClickListener(this);
        meetion_layoutr.setOnClickListener(this);

        cffViewPager = (AbInnerViewPager) headView.findViewById(R.id.cff_view_pager);
        cffRadiogroup = (RadioGroup) headView.findViewById(R.id.cff_radiogroup);
        ViewPagerRelative = (RelativeLayout) headView.findViewById(R.id.ViewPager_relative);
        messageCircle = headView.findViewById(R.id.messageCircle);
        name = (TextView) headView.findViewById(io.rong.callkit.R.id.name);
        // This height is overwritten a few lines below, where the pager receives new layout
        // params.
        if (cffViewPager.getLayoutParams().height != (int) (0.4f * Tools.getScreenWH(activity)[0])) {
            cffViewPager.getLayoutParams().height = (int) (0.4f * Tools.getScreenWH(activity)[0]);
        }

        // The banner height is 0.34666666 of the screen width in pixels, so a 1080 px wide screen
        // gives 374 px. createPageItems sizes each page the same way.
        int h = (int) (ScreenUtil.getScreenWidthPix(activity) * 0.34666666f);
        cffViewPager.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidthPix(activity), h));
    }

    // 获取同学头像
    OhStringCallbackListener headListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(final String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Only status 200 is handled: the avatars come from response.schoolmates, parsed
                // into MainHeadEntity. Other statuses and failures leave the avatar slots as they
                // were.
                if (jsonObject.getInt("status") == 200) {
                    JSONObject response = jsonObject.getJSONObject("response");
                    MainHeadEntity mainHeadEntity = JSON.parseObject(response.getString("schoolmates"), MainHeadEntity.class);
                    initHeadViewInfo(mainHeadEntity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, final Throwable error) {

        }
    };
    OhStringCallbackListener cashListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(final String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    JSONObject response = jsonObject.getJSONObject("response");
                    response.getString("str");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, final Throwable error) {

        }
    };

    /**
     * Shows one avatar per URL, up to three, in list order. One URL fills only the first slot, two
     * fill the first two, and three or more fill all three, with any extra URLs ignored. A null or
     * empty list hides all three slots.
     */
    private void initHeadViewInfo(MainHeadEntity mainHeadEntity) {
        mainHeadEntity.getName();
        List<String> headUrl = mainHeadEntity.getAvatar_urls();
        if (headUrl != null && headUrl.size() > 0) {
            civ_one.setVisibility(View.VISIBLE);
            civ_two.setVisibility(View.VISIBLE);
            civ_three.setVisibility(View.VISIBLE);
            if (headUrl.size() == 1) {
                Glide.with(getActivity()).load(headUrl.get(0)).into(civ_one);
                civ_two.setVisibility(View.INVISIBLE);
                civ_three.setVisibility(View.INVISIBLE);
            }
            if (headUrl.size() == 2) {
                Glide.with(getActivity()).load(headUrl.get(0)).into(civ_one);
                Glide.with(getActivity()).load(headUrl.get(1)).into(civ_two);
                civ_three.setVisibility(View.INVISIBLE);
            }
            if (headUrl.size() >= 3) {
                Glide.with(getActivity()).load(headUrl.get(0)).into(civ_one);
                Glide.with(getActivity()).load(headUrl.get(1)).into(civ_two);
                Glide.with(getActivity()).load(headUrl.get(2)).into(civ_three);
            }
        } else {
            civ_one.setVisibility(View.INVISIBLE);
            civ_two.setVisibility(View.INVISIBLE);
            civ_three.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        initXHeadViewNet();
        initDate(count);
        initDefaultSchool();
        // Message 0 hides the soft keyboard 500 ms later, once the fragment's view is showing.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * The view binder's listener also calls this method. The null check covers a call made after
     * unbind has cleared the field.
     */
    @OnClick(R.id.rl_totop)
    public void toTop(View v) {
        if (xlv_info != null) {
            xlv_info.smoothScrollToPosition(0);
        }
    }

    /**
     * Sets up the list with pull-to-refresh off and load-more on. Each load-more raises count and
     * sends a new request; onFinish in recommendListener then ends the list's loading state.
     */
    private void initXRecycleView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        xlv_info.setLayoutManager(mLinearLayoutManager);
        xlv_info.addHeaderView(headView);
        xlv_info.setPullRefreshEnabled(false);
        xlv_info.setLoadingMoreEnabled(true);
        xlv_info.setLoadingMoreProgressStyle(12);
        xlv_info.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Log.i("tag", "onrefresh");
            }

            @Override
            public void onLoadMore() {
                count++;
                initDate(count);
                Log.i("tag", "onLoadMore");
            }
        });
        xlv_info.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    linearManager.findLastVisibleItemPosition();
                    //滚动位置
                    int scollYHeight = linearManager.findFirstVisibleItemPosition();
                    // When the scroll state changes, the back-to-top button shows if the first
                    // visible position is 2 or more, and it hides otherwise.
                    if (scollYHeight >= 2) {
                        rl_totop.setVisibility(View.VISIBLE);
                    } else {
                        rl_totop.setVisibility(View.GONE);
                    }

                }

            }

        });
        // The adapter is given the recommend list. Later code changes that list in place and then
        // calls notifyDataSetChanged.
        adapter = new RecommendFriendsAdapter(getActivity(), recommend);
        adapter.setOnItemClickListener(this);
        xlv_info.setAdapter(adapter);
    }

    /**
     * Always asks for page 1 with page × 6 records, so a load-more fetches everything up to the
     * new size: count 3 requests 18 records, and the response replaces the list instead of adding
     * to it. Both state panels are hidden first; a logged-out user gets an empty list and the
     * login panel.
     */
    private void initDate(int page) {
        rl_info_login.setVisibility(View.GONE);
        rl_info_no.setVisibility(View.GONE);
        if (Login.isLogin(getActivity())) {
            OhHttpParams ohHttpParams = new OhHttpParams();
            ohHttpParams.put("page", "1");
            ohHttpParams.put("per", "" + page * 6);
            RequestInfo.getRecommend(getActivity(), ohHttpParams, recommendListener);
        } else {
            recommend.clear();
            adapter.notifyDataSetChanged();
            rl_info_login.setVisibility(View.VISIBLE);
        }
    }

    OhStringCallbackListener recommendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject qfdObject = new JSONObject(content);
                int s = qfdObject.getInt("status");
                // On status 200 the whole body is parsed again into RecommendFriendsBean. Its
                // records replace recommend, and initRecord then narrows them to the active sex
                // filter.
                if (s == 200) {
                    RecommendFriendsBean recommendFriendsBean = JSON.parseObject(content, RecommendFriendsBean.class);
                    List<RecommendUserBen> _list = recommendFriendsBean.getResponse().getRecords();
                    recommend.clear();
                    if (_list.size() > 0) {
                        recommend.addAll(_list);
                    }
                    initRecord(recommend);
                    rl_info_no.setVisibility(View.GONE);
                    // If the list is empty after filtering, the no-data panel shows; otherwise the
                    // adapter's footer text is set to the loaded message.
                    if (recommend.size() < 1) {
                        rl_info_no.setVisibility(View.VISIBLE);
                    } else {
                        adapter.setLodSttring("加载完成！");
                    }
                    adapter.setEnd(true);
                    adapter.notifyDataSetChanged();
                    cancleProgessDialog();
                } else {

                    // A status other than 200 only dismisses the progress dialog and leaves the
                    // list unchanged.
                    cancleProgessDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            // Runs after success or failure and ends the list's load-more state, so another
            // load-more can start.
            xlv_info.loadMoreComplete();
        }

        @Override
        public void onFailure(int code, String content, final Throwable error) {
        }
    };

    /**
     * Splits the given list, which is the shared recommend list at its only call, into all, boy
     * and girl lists by gender code: 1 goes to girls and 2 to boys. It then refills the given list
     * from the split that matches sel. Example: genders [1, 2, 2] with sel_boy keep the last two
     * records, and with sel -1 all three remain. A null or empty input clears the splits and
     * leaves the list untouched.
     */
    private void initRecord(List<RecommendUserBen> recommend) {
        recommend_all.clear();
        recommend_boy.clear();
        recommend_girl.clear();
        if (recommend != null && recommend.size() > 0) {
            for (RecommendUserBen b : recommend) {
                recommend_all.add(b);
                if (StringUtil.isEmpty("" + b.getGender())) {
                    recommend_girl.add(b);
                } else {
                    if (b.getGender() == 1) {
                        recommend_girl.add(b);
                    }
                    if (b.getGender() == 2) {
                        recommend_boy.add(b);
                    }
                }
            }
            // The input is cleared only after the splits are built, because recommend_all is a
            // separate list holding the same records.
            recommend.clear();
            if (sel == sel_all) {
                recommend.addAll(recommend_all);
            } else if (sel == sel_boy) {
                recommend.addAll(recommend_boy);
            } else if (sel == sel_girl) {
                recommend.addAll(recommend_girl);
            } else {
                recommend.addAll(recommend_all);
            }
        }
    }

    /**
     * Starts a location lookup. Server, network or criteria errors start the client again for
     * another try; a result with a non-empty city stores longitude and latitude as strings in
     * shared preferences.
     */
    private void initDefaultSchool() {
        UserSetting_ChooseCity.startLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation.getLocType() == BDLocation.TypeServerError || bdLocation.getLocType() == BDLocation.TypeNetWorkException || bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    UserSetting_ChooseCity.mLocationClient.start();
                } else {
                    if (!AbStrUtil.isEmpty(bdLocation.getAddress().city)) {
                        Tools.setSharedPreferencesValues(activity, "longitude", bdLocation.getLongitude() + "");//将经度值存入缓存
                        Tools.setSharedPreferencesValues(activity, "latitude", bdLocation.getLatitude() + "");//将纬度值存入缓存
                    }
                }
            }
        });
    }

    /**
     * Add-friend taps from the adapter are received here but do nothing.
     */
    @Override
    public void onClickAddFriend(RecommendUserBen recommendBean) {
    }

    @Override
    public void onClick(View v) {
        // Dispatches each header control by its view id. The school, meet, circle and filter
        // actions run only when Login.checkLogin passes, and the major picker needs a school_id
        // first.
        switch (v.getId()) {
            case R.id.rl_findfriend_school: {//跳转学校列表
                if (Login.checkLogin(getActivity())) {
                    Intent intent_school = new Intent(activity, ChoiceSchool.class);
                    // The request code is matched by the school case in onActivityResult.
                    startActivityForResult(intent_school, ChoiceSchool.VALUE_SCHOOL_CODE);
                }
            }
            break;
            case R.id.rl_findfriend_major://跳转专业列表
                // Majors depend on a school, so without a school_id the user only gets a toast;
                // otherwise value 1 and school_id are passed to the picker.
                if (StringUtil.isEmpty(school_id)) {
                    Toast.makeText(getActivity(), "先选择搜索学校", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), SelectMajorActivity.class);
                    intent.putExtra("value", 1);
                    intent.putExtra("school_id", school_id);
                    // The request code is matched by the major case in onActivityResult.
                    startActivityForResult(intent, SelectMajorActivity.CHANGE_MAJOR_TYPE);
                }
                break;
            case R.id.rl_findfriend_grade://跳转年级选择list
                // Opens the year and degree wheel popup; this action has no login check.
                showPopwindow();
                break;
            case R.id.bt_findfriend_commit:
                // Maps the degree label to a code: the first three labels of getLevelDate give 1,
                // 2 and 3, any other non-empty text such as the fourth label gives 4, and no
                // degree gives an empty code. Example: grade 2015 with the second label sends
                // school, major, 2015 and 2.
                String _school_id = school_id;
                String _major_id = major_id;
                String _grade = grade;
                String _degree = "";
                if (!StringUtil.isEmpty(degree)) {
                    if (degree.equals("专科")) {
                        _degree = "1";
                    } else if (degree.equals("本科")) {
                        _degree = "2";
                    } else if (degree.equals("硕士")) {
                        _degree = "3";
                    } else {
                        _degree = "4";
                    }
                }
                IntentInfo intentInfo = new IntentInfo("", "", "", "", _school_id, _major_id, _grade, _degree, "");

                // FriendListActivity starts only when isNull confirms a login and at least one
                // chosen criterion.
                if (isNull()) {
                    Intent intent_list = new Intent(getActivity(), FriendListActivity.class);
                    intent_list.putExtra("intentInfo", intentInfo);
                    startActivity(intent_list);
                }
                break;
            case R.id.meetion_layoutr://同学约
                if (Login.checkLogin(getActivity())) {
                    Intent intent = new Intent(activity, MeetActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.more_student_layout:

                if (Login.checkLogin(getActivity())) {
                    Intent intent = new Intent(activity, SchoolCircleActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_findfriend_sel:
                if (Login.checkLogin(getActivity())) {
                    initDialog();
                }
                break;
            case R.id.tv_login://去登录
                Intent intent_login = new Intent(getActivity(), Login.class);
                startActivity(intent_login);
                break;
        }
    }

    /**
     * Returns true only if checkLogin passes and at least one of school_id, major_id or grade is
     * non-empty; a degree alone does not count. Each false result shows a toast that says why.
     */
    public boolean isNull() {
        boolean o = false;
        if (Login.checkLogin(getActivity())) {
            if (StringUtil.isEmpty(school_id) && StringUtil.isEmpty(major_id) && StringUtil.isEmpty(grade)) {
                Toast.makeText(getActivity(), "请选择搜索条件", Toast.LENGTH_SHORT).show();
            } else {
                o = true;
            }
        } else {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
        }
        return o;
    }

    /**
     * Builds a bottom sheet with all, boys and girls choices. Each choice resets count to 1, shows
     * the matching split of the last response without a new request, and then stores sel so the
     * next response is filtered the same way.
     */
    private void initDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bottom, null);
        TextView dialog_tittle = (TextView) dialogView.findViewById(R.id.dialog_tittle);
        dialog_tittle.setText("筛选“推荐同学”");
        dialogView.findViewById(R.id.tv_record_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count = 1;
                initRecommendInfo(recommend_all);
                sel = sel_all;
                dialog.cancel();
            }
        });
        dialogView.findViewById(R.id.tv_record_boy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count = 1;
                initRecommendInfo(recommend_boy);
                sel = sel_boy;
                dialog.cancel();
            }
        });
        dialogView.findViewById(R.id.tv_record_girl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count = 1;
                initRecommendInfo(recommend_girl);
                sel = sel_girl;
                dialog.cancel();
            }
        });
        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.y = 20;   //这里是设置dialog到下方间距的,如果setGravity(Gravity.CENTER)就不用设置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度占满全屏
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }

    /**
     * Copies the chosen split into recommend, the list the adapter was given, and shows or hides
     * the no-data panel depending on whether any records remain.
     */
    private void initRecommendInfo(List<RecommendUserBen> info) {
        recommend.clear();
        recommend.addAll(info);
        if (recommend.size() > 0) {
            rl_info_no.setVisibility(View.GONE);
        } else {
            rl_info_no.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    private void showPopwindow() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.user_diagoview, null);
        MyWheelView id_school_class = (MyWheelView) dialogView.findViewById(R.id.id_school_class);
        MyWheelView id_school_year = (MyWheelView) dialogView.findViewById(R.id.id_school_year);
        TextView confirm_TV = (TextView) dialogView.findViewById(R.id.confirm_TV);
        TextView cancle_TV = (TextView) dialogView.findViewById(R.id.cancle_TV);
        View userset_back_view = dialogView.findViewById(R.id.userset_back_view);
        // The popup is already showing when this call returns; the listeners and wheel data below
        // are added to it afterwards.
        PopupWindow popupWindow = getPopopWindow(dialogView); // 生成一个PopupWindow的对象
        userset_back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();  //隐藏popuWindow
            }
        });
        id_school_class.setData(getTimeDate());
        id_school_year.setData(getLevelDate());
        cancle_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tv_findfriend_grade.setText("请选择年级");
                grade = "";
                degree = "";
            }
        });
        confirm_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = id_school_year.getSelectedText();
                String level = id_school_class.getSelectedText();
                tv_findfriend_grade.setText(level + "级  " + time);
                grade = level + "";
                degree = time + "";
                popupWindow.dismiss();
            }
        });
    }

    private PopupWindow getPopopWindow(View view) {
        // Creates the popup at the full width and height of the display and shows it at once at
        // the bottom of the header root, offset by half the display width. backgroundAlpha(1f)
        // leaves the activity window fully opaque.
        PopupWindow mPopupWindow = new PopupWindow(view, getActivity().getWindowManager().getDefaultDisplay().getWidth(), getActivity().getWindowManager().getDefaultDisplay().getHeight());
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1f);
        mPopupWindow.setFocusable(true);
        int xPos = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2;
        mPopupWindow.showAtLocation(rl_findfriend_root, Gravity.BOTTOM, xPos, 0);
        return mPopupWindow;
    }

    /**
     * Sets the alpha of the whole activity window, where 0.0 is transparent and 1.0 is opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Returns 21 year strings, from 2000 to 2020, for the year wheel.
     */
    public ArrayList<String> getTimeDate() {
        ArrayList<String> _time = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            _time.add((i + 2000) + "");
        }
        return _time;
    }

    /**
     * Degree labels, in the order that the commit branch of onClick maps to codes 1 to 4.
     */
    public ArrayList<String> getLevelDate() {
        ArrayList<String> _time = new ArrayList<>();
        _time.add("专科");
        _time.add("本科");
        _time.add("硕士");
        _time.add("博士");
        return _time;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the school and major pickers by request code. A null result from the school
        // picker clears every criterion, because the major, grade and degree depend on the school;
        // otherwise the name and id come from the extras, and a missing extra gives an empty
        // value.
        switch (requestCode) {
            case ChoiceSchool.VALUE_SCHOOL_CODE://学校信息
                if (data == null) {
                    tv_findfriend_school.setText("请选择学校");
                    school_id = "";
                    tv_findfriend_major.setText("请选择专业");
                    major_id = "";
                    tv_findfriend_grade.setText("请选择年级");
                    grade = "";
                    degree = "";
                } else {
                    String oldSchoolId = school_id;
                    if (data.hasExtra("school_name")) {
                        tv_findfriend_school.setText("" + data.getStringExtra("school_name"));
                    } else {
                        tv_findfriend_school.setText("");
                    }
                    if (data.hasExtra("school_id")) {
                        school_id = data.getStringExtra("school_id");
                        Log.i("school_id", "" + school_id);
                    } else {
                        school_id = "";
                    }
                    // Majors belong to a school, so a different school drops the chosen major.
                    if (!TextUtils.equals(oldSchoolId, school_id)) {
                        tv_findfriend_major.setText("请选择专业");
                        major_id = "";
                    }
                }
                break;
            case SelectMajorActivity.CHANGE_MAJOR_TYPE: //专业信息
                // A null result clears the major; a result without a major extra keeps the
                // previous choice.
                if (data == null) {
                    tv_findfriend_major.setText("请选择专业");
                    major_id = "";
                } else {
                    if (data.hasExtra("major")) {
                        MajorEntity majorEntity = (MajorEntity) data.getExtras().get("major");
                        tv_findfriend_major.setText("" + majorEntity.getName());
                        major_id = "" + majorEntity.getId();
                    }
                }
                break;
        }
    }

    /**
     * Message 0, posted from onResume, hides the soft keyboard from the window of the fragment's
     * view; any other code shows a centered tip. Returning false lets the handler's own
     * handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                InputMethodManager imm = (InputMethodManager) contentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
            } else {
                Tools.showTip(activity, "用户未安装微信", Gravity.CENTER, 0, 300);
            }
            return false;
        }
    });

    @Override
    public void accept(Msg msg) throws Exception {
        // Only messages carrying FINDFRIENDS_SCROOL_ act; all other codes are ignored.
        if (msg.code == StaticSetting.FINDFRIENDS_SCROOL_) {
            scroolToFriend();
        }
    }

    /**
     * Scrolls so that the header's top ends at minus (header height − search panel height),
     * whatever the current offset, because getY is the header's current and possibly negative
     * position. Example: header 800 px, panel 200 px, header at y −100: the list scrolls by 500,
     * the header's top lands at −600, and its lowest 200 px stay on screen.
     */
    public void scroolToFriend() {
        scroolInt = headView.getHeight() - serach_friend_linear.getHeight();
        xlv_info.scrollBy(0, scroolInt + (int) headView.getY());
    }

    @Override
    public void onDestroyView() {
        // Disposes the bus subscription and removes pending banner messages. Resetting
        // isSendHandler lets the next setbanner start a new auto-advance chain.
        super.onDestroyView();
        if (evenBus != null && !evenBus.isDisposed()) {
            evenBus.dispose();
        }
        banerhandler.removeCallbacksAndMessages(null);
        isSendHandler = false;
    }

    private void getBanner() {
        // Fetches the banner ads. On status 200 the records replace adsList: an empty result hides
        // the banner include, and a non-empty one rebuilds the banner through setbanner. Other
        // statuses and failures change nothing.
        RequestInfo.initDoGet(getActivity(), "https://www.app.example/api/v1.2.7/ads/xiangyu_home", new OhStringCallbackListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {
            }

            @Override
            public void onSuccess(String content) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    adsList.clear();
                    adsList = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), AdsEntity.class);
                    if (adsList.size() == 0) {
                        include_layout.setVisibility(View.GONE);
                    } else {
                        include_layout.setVisibility(View.VISIBLE);
                        setbanner(adsList);
                    }
                }
            }
        });
    }

    /**
     * Ads padded for wrap-around paging: the last ad, then all ads in order, then the first ad.
     * listview holds one page view for each entry here.
     */
    private List<AdsEntity> listaddtewo = new ArrayList<>();

    /**
     * Rebuilds the banner. It pads the list, makes one indicator and one page view per padded
     * entry, attaches the wrap-around and indicator listeners, shows index 1, and starts the
     * auto-advance timer if none is running.
     */
    public void setbanner(List<AdsEntity> adsList) {

        listaddtewo.clear();
        listview.clear();

        // Example: ads [A, B, C] become [C, A, B, C, A], and [A, B] become [B, A, B, A]; a single
        // ad [A] stays [A] with no padding.
        for (int i = 0; i < adsList.size(); i++) {
            if (adsList.size() != 1) {
                if (i == 0) {
                    listaddtewo.add(adsList.get(adsList.size() - 1));
                    listaddtewo.add(adsList.get(i));
                } else if (i == adsList.size() - 1) {
                    listaddtewo.add(adsList.get(i));
                    listaddtewo.add(adsList.get(0));
                } else {
                    listaddtewo.add(adsList.get(i));
                }
            } else {
                if (i == 0) {
                    listaddtewo.add(adsList.get(adsList.size() - 1));
                }
            }
        }
        cffViewPager.setOffscreenPageLimit(3);
        cffRadiogroup.removeAllViews();
        /* 初始化一组指示图标，加入RadioGroup */
        radioButtonList = new ArrayList<ImageView>();
        for (int i = 0; i < listaddtewo.size(); i++) {
            ImageView tempButton = new ImageView(activity);
            // The first and last indicators stand for the padding pages, so they are 70 wide and
            // invisible; the other indicators are 27 × 27.
            if (i == 0 || i == listaddtewo.size() - 1) {
                tempButton.setImageResource(R.drawable.other_check_image);
                RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(70, 27);
                params_rb.setMargins(4, 0, 0, 0);
                tempButton.setLayoutParams(params_rb);
                tempButton.setVisibility(View.INVISIBLE);
            } else {
                tempButton.setImageResource(R.drawable.other_check_image);
                RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                params_rb.setMargins(4, 0, 0, 0);
                tempButton.setLayoutParams(params_rb);
            }
            tempButton.setPadding(12, 0, 0, 0);
            tempButton.setClickable(true);//可否点击
            radioButtonList.add(tempButton);
            cffRadiogroup.addView(tempButton);//循环将按钮加到group中
        }

        // Must run after listaddtewo is filled, because it makes one page view per padded entry;
        // listview was cleared at the start of this method.
        createPageItems(activity);
        //有多张图片时的处理方式
        if (adsList.size() > 0) {
            cffViewPager.addOnPageChangeListener(new CycleScrollOnPageChangeListener());
        }
        // With exactly one ad the touch is consumed, so the pager does not swipe, and the pager
        // asks its parents not to intercept move and cancel events. With more ads the pager
        // handles the touch itself.
        cffViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                //只有一张图片时的处理方式
                if (adsList.size() == 1) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            cffViewPager.requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            cffViewPager.requestDisallowInterceptTouchEvent(true);
                            break;
                        default:
                            break;
                    }
                    flag = true;
                }
                //有多张图片时的处理方式
                else {
                    flag = false;
                }
                return flag;
            }
        });

        consult_pageradapter = new consult_Pageradapter(listview, listaddtewo, activity);
        cffViewPager.setAdapter(consult_pageradapter);

        // Index 1 is the first real ad; index 0 is the padding copy of the last ad.
        cffViewPager.setCurrentItem(1, false);//设置viewpage当前显示第一个item
        if (adsList.size() > 0) {
            cffViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @SuppressWarnings("deprecation")
                @Override
                public void onPageSelected(int arg0) {
                    // Dims the indicator whose index matches the selected page to half alpha and
                    // restores the others to full alpha. Every indicator is reset to 27 × 27 with
                    // the same margin and padding.
                    for (int i = 0; i < radioButtonList.size(); i++) {
                        if (arg0 == i) {
                            radioButtonList.get(i).setImageResource(R.drawable.other_check_image);
                            RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                            params_rb.setMargins(4, 0, 0, 0);
                            radioButtonList.get(i).setAlpha(0.5f);
                            radioButtonList.get(i).setLayoutParams(params_rb);
                        } else {
                            RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(27, 27);
                            params_rb.setMargins(4, 0, 0, 0);
                            radioButtonList.get(i).setAlpha(1f);
                            radioButtonList.get(i).setImageResource(R.drawable.other_check_image);
                            radioButtonList.get(i).setLayoutParams(params_rb);
                        }
                        radioButtonList.get(i).setPadding(12, 0, 0, 0);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }


            });


        }
        // Only one delayed message chain runs at a time. The flag stays set until onDestroyView
        // clears it and removes the pending messages.
        if (!isSendHandler) {
            isSendHandler = true;
            Message message = new Message();
            message.obj = adsList;
            banerhandler.sendMessageDelayed(message, 3000);
        }
    }

    /**
     * 创建PageItems
     */
    private List<View> listview = new ArrayList<>();

    /**
     * Adds one banner page view per padded entry, each sized like the pager: the full screen
     * width, and 0.34666666 of that width as height.
     */
    private void createPageItems(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < listaddtewo.size(); i++) {
            View view = inflater.inflate(R.layout.consult_title_viewhoudler, null);
            int h = (int) (ScreenUtil.getScreenWidthPix(context) * 0.34666666f);
            view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidthPix(context), h));
            listview.add(view);
        }
    }


    /**
     * Makes paging circular by jumping, without animation, once a padding page has fully settled
     * (offset 0). With ads [A, B, C] there are five pages: settling on index 4, the copy of A,
     * jumps to index 1, and settling on index 0, the copy of C, jumps to index 3.
     */
    class CycleScrollOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }


        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if (arg1 == 0.0f && arg0 != 0 && arg0 == (listview.size() - 1)) {
                // 滑到末尾的补位页时跳回第一页
                cffViewPager.setCurrentItem(1, false);
            } else if (arg1 == 0.0f && arg0 == 0 && listview.size() > 2) {
                cffViewPager.setCurrentItem(listview.size() - 2, false);
            }
        }

        @Override
        public void onPageSelected(int arg0) {

        }
    }

    /**
     * Every 3 seconds, advances the banner by one page while the list carried in the message is
     * non-empty, then reposts itself with the same list. The circular listener turns a step onto a
     * padding page into a jump back to the real page. The chain ends only when onDestroyView
     * removes its messages.
     */
    private Handler banerhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            List<AdsEntity> adsList = (List<AdsEntity>) msg.obj;
            if (adsList != null && adsList.size() > 0) {
                cffViewPager.setCurrentItem(cffViewPager.getCurrentItem() + 1);
                isSendHandler = true;
            }
            Message message = new Message();
            message.obj = adsList;
            this.sendMessageDelayed(message, 3000);
        }
    };

    /**
     * True while an auto-advance message chain is pending; setbanner checks it so that repeated
     * banner loads do not start extra chains.
     */
    private boolean isSendHandler = false;
}
