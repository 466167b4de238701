/*
 * Shows the user's profile and counters on a user-center screen and routes taps on its rows to
 * other activities. init binds the layout, requests the banner and wires the header views. Each
 * onResume resets the view for the current login state and fires two asynchronous requests, one
 * for the invitation-code user and one for the profile. Their success callbacks fill codeUser plus
 * userId, headUrl and userName, which later click handlers put into intents. Banner records land
 * in adsEntities, and only the first one is displayed and acted on. Most navigation handlers pass
 * a Login.checkLogin gate first, but some, such as market, study and opinion, do not.
 */
package com.velvavan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.activity.AppRule;
import com.velvavan.activity.AppSet;
import com.velvavan.activity.BindInvitationActivity;
import com.velvavan.activity.BindSuccessfulActivity;
import com.velvavan.activity.Login;
import com.velvavan.activity.NewSuggestion;
import com.velvavan.activity.OrderListActivity;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.activity.SalesJuanActivity;
import com.velvavan.activity.SchoolActivity;
import com.velvavan.activity.ShopMallActivity;
import com.velvavan.activity.StudyActivity;
import com.velvavan.activity.UserSetting;
import com.velvavan.activity.UsersSetting;
import com.velvavan.activity.VisitActivity;
import com.velvavan.activity.WalletActivity;
import com.velvavan.activity.WantsListActivity;
import com.velvavan.activity.WebAcitvity;
import com.velvavan.activity.ZstqDetailActivity;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.CodeUser;
import com.velvavan.entity.DdEntity;
import com.velvavan.entity.SalesEntity;
import com.velvavan.entity.UserInfo;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NewUserCenterFragment extends FragmentParent implements View.OnClickListener  {

    private List<DdEntity> ddEntities = new ArrayList<>();
    /**
     * Banner records from the last successful banner response; getPic returns early while this
     * list is empty.
     */
    private List<AdsEntity> adsEntities = new ArrayList<>();
    private List<SalesEntity> salesEntities = new ArrayList<>();
    /**
     * Copy of the last non-empty hobby list, rebuilt each time initInterestTag draws tags.
     */
    private List<UserInfo.Hobbie> hobbies = new ArrayList<>();

    /**
     * Sent as the "from" extra by integral, which is the only difference between its intent and
     * the one fresh builds for the same screen.
     */
    public static final String FROM_USERCENTER = "FROM_USERCENTER";
    public static final String USERCENTER_T0_QUESTION = "USERCENTER_T0_QUESTION";
    @Bind(R.id.ll_usercenter_root)
    LinearLayout ll_usercenter_root;
    @Bind(R.id.iv_usercenter_set)
    ImageView iv_usercenter_set;
    @Bind(R.id.iv_usercenter_edit)
    ImageView iv_usercenter_edit;
    // 用户的各项信息
    @Bind(R.id.rv_usercenter_head)
    RoundImageView rv_usercenter_head;//用户头像
    @Bind(R.id.rv_usercenter_sex)
    RoundImageView rv_usercenter_sex;//用户性别
    @Bind(R.id.tv_usercneter_login)
    TextView tv_usercneter_login;//登陆或者注册
    @Bind(R.id.ll_usercenter_logininfo)
    LinearLayout ll_usercenter_logininfo;//登陆后的用户信息
    @Bind(R.id.tv_usercneter_name)
    TextView tv_usercneter_name;//用户的别名
    @Bind(R.id.tv_usercneter_school)
    TextView tv_usercneter_school;//用户所在的大学以及专业
    @Bind(R.id.ll_usercneter_tag)
    LinearLayout ll_usercneter_tag;//用户的兴趣标签
    @Bind(R.id.tv_usercneter_remarks)
    TextView tv_usercneter_remarks;//用户的备注
    @Bind(R.id.ll_usercenter_fresh)
    LinearLayout ll_usercenter_fresh;

    @Bind(R.id.tv_usercenter_frsh)
    TextView tv_usercenter_frsh;
    @Bind(R.id.ll_usercenter_visit)
    LinearLayout ll_usercenter_visit;
    @Bind(R.id.tv_usercenter_visit)
    TextView tv_usercenter_visit;
    @Bind(R.id.ll_usercenter_wallet)
    LinearLayout ll_usercenter_wallet;
    @Bind(R.id.tv_usercenter_money)
    TextView tv_usercenter_money;
    @Bind(R.id.ll_usercenter_integral)
    LinearLayout ll_usercenter_integral;
    @Bind(R.id.tv_usercenter_number)
    TextView tv_usercenter_number;

    @Bind(R.id.ll_usercenter_order)
    LinearLayout ll_usercenter_order;
    @Bind(R.id.tv_usercenter_ordernumber)
    TextView tv_usercenter_ordernumber;
    @Bind(R.id.ll_usercenter_wish)
    LinearLayout ll_usercenter_wish;
    @Bind(R.id.ll_usercenter_card)
    LinearLayout ll_usercenter_card;
    @Bind(R.id.tv_usercenter_cardnumber)
    TextView tv_usercenter_cardnumber;

    @Bind(R.id.ll_usercenter_intent)
    LinearLayout ll_usercenter_intent;
    @Bind(R.id.ll_usercenter_icurriculum)
    LinearLayout ll_usercenter_icurriculum;

    @Bind(R.id.ll_usercenter_question)
    LinearLayout ll_usercenter_question;
    @Bind(R.id.ll_usercenter_partener)
    LinearLayout ll_usercenter_partener;
    @Bind(R.id.ll_usercenter_opinion)
    LinearLayout ll_usercenter_opinion;
    @Bind(R.id.ll_usercenter_center)
    LinearLayout ll_usercenter_center;
    @Bind(R.id.iv_usercenter_pic)
    ImageView iv_usercenter_pic;

    /**
     * Host activity stored in onAttach(Context); several handlers and the banner callback use it
     * instead of getActivity().
     */
    public Activity activity;

    private String current_time="";
    private String json_response="";
    private String json_response_card="";
    private String json_response_visit="";
    /**
     * Result of initCode, null until the first successful response; bind() treats the user as
     * bound only when this is set and its code is non-empty.
     */
    private CodeUser codeUser=null;

    /**
     * Filled by initUserView from the profile response and empty until then, so a tap on fresh
     * before the profile arrives sends an empty id.
     */
    private String userId="";
    private String headUrl="";
    private String userName="";
    /**
     * Turns off the inherited ifChangeTitileCoclor flag whenever the fragment attaches through
     * this overload.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ifChangeTitileCoclor=false;
    }

    @Override
    public void init() {
        // Binding must come first because every call after it reads the bound fields, which are
        // null before this line.
        ButterKnife.bind(this,contentView);
        initTittleBar(getActivity(),ll_usercenter_root);
        // Unlike the profile, the banner is requested from init rather than onResume, so returning
        // to the screen does not reload it.
        initPic();
        initOnClick();
    }

    /**
     * Fetches the invitation-binding user; when the status is 200 it parses response.user into
     * codeUser. Failures and other statuses leave codeUser at its previous value, so an earlier
     * result survives a failed refresh.
     */
    private void initCode(){
        RequestInfo.getBindSucess(getActivity(), new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject= JSON.parseObject(content);
                if(jsonObject.getInteger("status").intValue()==200){
                    JSONObject response=jsonObject.getJSONObject("response");
                    codeUser= JSON.parseObject(response.getJSONObject("user").toString(),CodeUser.class);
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

    @Override
    public int setContentView() {
        return R.layout.fragment_usercenter;
    }

    /**
     * Runs on every return to the screen. For a logged-out user the four counters are zeroed at
     * once ("0个", "0条", "0条", "0元"), because initUserInfo only writes them when its request
     * succeeds.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("onResume","onResume");
        if (!Login.isLogin(getActivity())){
            tv_usercenter_frsh.setText("0个");
            tv_usercenter_number.setText("0条");
            tv_usercenter_visit.setText("0条");
            tv_usercenter_money.setText("0元");
        }
        // The requests are asynchronous, so initView's synchronous reset always completes before
        // either callback can write to the views.
        initCode();
        initView();
        initUserInfo();
    }

    /**
     * Loads the profile for the id stored under u_id in shared preferences. A status of 200 sets
     * isLogin in preferences, keeps the visiting history as raw JSON and hands the parsed record
     * to initUserView. Any other status, or a failure, leaves the screen as initView left it.
     */
    private void  initUserInfo(){

        if(!Login.isLogin(getActivity())){
            rv_usercenter_sex.setVisibility(View.GONE);
        }
        RequestInfo.getUser(getActivity(), Tools.getSharedPreferencesValues(getActivity(), "u_id"), new com.obbevio.okhttp.OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject=JSON.parseObject(content);
                if(jsonObject.getInteger("status").intValue()==200){
                    Tools.setSharedPreferencesValues(activity, "isLogin", true);
                    jsonObject=jsonObject.getJSONObject("response").getJSONObject("record");
                    json_response_visit=jsonObject.getJSONArray("visiting_history").toJSONString();
                    UserInfo userInfo=JSON.parseObject(jsonObject.toString(),UserInfo.class);
                    initUserView(userInfo);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initOnClick() {
        tv_usercneter_login.setOnClickListener(this);
        iv_usercenter_set.setOnClickListener(this);
        iv_usercenter_edit.setOnClickListener(this);
        rv_usercenter_head.setOnClickListener(this);
        tv_usercneter_name.setOnClickListener(this);
    }
    private void initPic() {
        RequestInfo.user_centre_banner(getActivity(), picResponse);
    }
    /**
     * Callback held in a field for the banner request. On status 200 it replaces adsEntities with
     * the records. With at least one record it loads the first record's image into the banner;
     * with none it hides the banner.
     */
    OhStringCallbackListener picResponse=new OhStringCallbackListener() {
        @Override
        public void onFailure(int code, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {
            JSONObject jsonObject = JSON.parseObject(content);
            if (jsonObject.getInteger("status") == 200) {
                JSONArray array = jsonObject.getJSONObject("response").getJSONArray("records");
                List<AdsEntity> _list = JSON.parseArray(array.toJSONString(), AdsEntity.class);
                // Clearing before adding keeps a repeated response from appending duplicate
                // records.
                adsEntities.clear();
                if (_list.size()>0){
                    adsEntities.addAll(_list);
                    Glide.with(activity).load(adsEntities.get(0).getImage()).into(iv_usercenter_pic);
                }else{
                    iv_usercenter_pic.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Opens the user's circle screen for userId with the "center" marker; integral opens the same
     * screen and adds the "from" extra.
     */
    @OnClick(R.id.ll_usercenter_fresh)
    public void fresh(View view){
        if (Login.checkLogin(getActivity())){
            Intent intent=new Intent(getActivity(),PersonageCircleOfFriendsActivty.class);
            intent.putExtra("id", "" + userId);
            intent.putExtra("center","center");
            startActivity(intent);
        }
    }
    @OnClick(R.id.ll_usercenter_integral)
    public void integral(View view){
        if (Login.checkLogin(getActivity())){
            Intent intent=new Intent(getActivity(),PersonageCircleOfFriendsActivty.class);
            intent.putExtra("id", "" + userId);
            intent.putExtra("center","center");
            intent.putExtra("from",FROM_USERCENTER);
            startActivity(intent);
        }

    }
    @OnClick(R.id.ll_usercenter_visit)
    public void visit(View view){
        if (Login.checkLogin(getActivity())){
            Intent intent=new Intent(getActivity(),VisitActivity.class);
            intent.putExtra("id", "" + userId);
            startActivity(intent);
        }

    }
    @OnClick(R.id.ll_usercenter_wallet)
    public void wallet(View view){
        if (Login.checkLogin(getActivity())){
            Intent intent=new Intent(getActivity(),WalletActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Opens the mall with no login gate, unlike most rows.
     */
    @OnClick(R.id.ll_usercenter_market)
    public void market(View view){
        Intent intent=new Intent(getActivity(),ShopMallActivity.class);
        startActivity(intent);
    }

    /**
     * Uses the activity cached in onAttach for both the login gate and the intent.
     */
    @OnClick(R.id.ll_usercenter_order)
    public void order(View view){
        if ((Login.checkLogin(activity))){
            Intent intent =new Intent(activity,OrderListActivity.class);
            intent.putExtra("current_time",current_time);
            intent.putExtra("json_response",json_response);

            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_usercenter_wish)
    public void wish(View view){
        if ((Login.checkLogin(activity))){
            Intent intent =new Intent(activity,WantsListActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_usercenter_card)
    public void card(View view){
        if ((Login.checkLogin(activity))){
            Intent intent=new Intent(activity,SalesJuanActivity.class);
            intent.putExtra("json_response_card",json_response_card);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_usercenter_study)
    public void study(View view){
        Intent intent=new Intent(getActivity(),StudyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_usercenter_intent)
    public void intent(final View view){
        if (Login.checkLogin(getActivity())){
            Intent intent=new Intent(activity,UserSetting.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_usercenter_icurriculum)
    public void icurriculum(View view){
        Intent intent=new Intent(getActivity(),SchoolActivity.class);
        startActivity(intent);
    }

    /**
     * Shows a fixed toast instead of navigating; center behaves the same way.
     */
    @OnClick(R.id.ll_usercenter_question)
    public void question(View view){
         Toast.makeText(getActivity(),"功能开发中，敬请期待！",Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes the avatar url and nickname captured by initUserView, which hold whatever the last
     * successful profile response set.
     */
    @OnClick(R.id.ll_usercenter_partener)
    public void partener(View view){
        if (Login.checkLogin(activity)){
           Intent intent=new Intent(getActivity(), WebAcitvity.class);
            intent.putExtra("headUrl",headUrl);
            intent.putExtra("userName",userName);
           startActivity(intent);
        }
    }
    /**
     * Chooses the screen from the state initCode left behind. A codeUser with a non-empty code
     * opens BindSuccessfulActivity with the object itself as an extra. Anything else, including a
     * tap before the response arrives, opens BindInvitationActivity.
     */
    @OnClick(R.id.ll_usercenter_bind)
    public void bind(View view){
        if (Login.checkLogin(getActivity())){
            if (codeUser!=null&&!StringUtil.isEmpty(codeUser.getCode())){
                Log.i("codeUser",codeUser.toString());
                Intent intent=new Intent(getActivity(),BindSuccessfulActivity.class);
                intent.putExtra("codeUser",codeUser);
                startActivity(intent);
            }else{
                Intent intent=new Intent(getActivity(),BindInvitationActivity.class);
                startActivity(intent);
            }

        }
    }
    @OnClick(R.id.ll_usercenter_opinion)
    public void opinion(View view){
        Intent intent=new Intent(activity,NewSuggestion.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_usercenter_center)
    public void center(View view){
        Toast.makeText(getActivity(),"功能开发中，敬请期待！",Toast.LENGTH_SHORT).show();
    }

    /**
     * Acts only on the first banner record. A non-empty url not flagged as an app target opens in
     * AppRule with sharing enabled. Otherwise a target of type "Privilege::Category" opens
     * ZstqDetailActivity with the target's id, name and alias. Any other record does nothing.
     */
    @OnClick(R.id.iv_usercenter_pic)
    public void getPic(){
        if (adsEntities==null||adsEntities.size()<=0) return;
        if (!AbStrUtil.isEmpty(adsEntities.get(0).getUrl())&&!adsEntities.get(0).isApp_target()){
            Intent intent=new Intent(activity,AppRule.class);
            intent.putExtra("content",adsEntities.get(0).getUrl());
            intent.putExtra("share",true);
            activity.startActivity(intent);
        }else if (!AbStrUtil.isEmpty(adsEntities.get(0).getTarget().getType())
                &&adsEntities.get(0).getTarget().getType().equals("Privilege::Category")){
            Intent intent=new Intent(activity,ZstqDetailActivity.class);
            // Concatenating with "" turns each value into a string, so a null name would arrive as
            // the text "null".
            intent.putExtra("parent_id",""+adsEntities.get(0).getTarget().getId());
            intent.putExtra("name",""+adsEntities.get(0).getTarget().getName());
            intent.putExtra("gg_type",""+adsEntities.get(0).getTarget().getAlias());
            activity.startActivity(intent);
        }
    }



    /**
     * Caches the id, avatar url and nickname for later intents, then fills the header, the counter
     * row and the two badges.
     */
    private void initUserView(UserInfo userInfo) {
        userId=""+userInfo.getId();
        headUrl=userInfo.getAvatar_url();
        userName=userInfo.getNick_name();
        initHeadInfo(userInfo);
        initPackInfo(userInfo);
        initMarkInfo(userInfo);
    }

    private void initMarkInfo(UserInfo userInfo) {
        initUserOrder(userInfo);
        initUserCard(userInfo);
    }

    /**
     * Appends a unit to each counter, so a posts_count of 5 shows as "5个" and a balance of 12.5 as
     * "12.5元".
     */
    private void initPackInfo(UserInfo userInfo) {
        tv_usercenter_frsh.setText(userInfo.getPosts_count()+"个");
        tv_usercenter_visit.setText(userInfo.getVisited_count()+"条");
        tv_usercenter_money.setText(userInfo.getBalance()+"元");
        tv_usercenter_number.setText(userInfo.getTopics_count()+"条");
    }

    private void initIntro(UserInfo userInfo){
        if (!StringUtil.isEmpty(userInfo.getIntro()+"")){
            tv_usercneter_remarks.setText(userInfo.getIntro()+"");
        }else{
            tv_usercneter_remarks.setText("这里是签名");
        }
    }

    /**
     * The coupon count arrives as a string and is parsed: "0" hides the badge, while "3" shows it
     * with the text 3. A null or non-numeric value makes Integer.parseInt throw inside the
     * response callback.
     */
    private void initUserCard(UserInfo userInfo) {
        if(Integer.parseInt(userInfo.getCoupons_count())==0){
            tv_usercenter_cardnumber.setVisibility(View.GONE);
        }else{
            tv_usercenter_cardnumber.setVisibility(View.VISIBLE);
            tv_usercenter_cardnumber.setText(""+userInfo.getCoupons_count());
        }
    }

    /**
     * Applies the same rule to pending trades that initUserCard applies to coupons.
     */
    private void initUserOrder(UserInfo userInfo) {
        if(Integer.parseInt(userInfo.getPending_trades_count())==0){
            tv_usercenter_ordernumber.setVisibility(View.GONE);
        }else{
            tv_usercenter_ordernumber.setVisibility(View.VISIBLE);
            tv_usercenter_ordernumber.setText(""+userInfo.getPending_trades_count());
        }
    }


    /**
     * With one or more hobbies it drops the old tag views and inflates one item_usercenter_tag per
     * hobby. With none it only hides the row, leaving the previous tag views inside it.
     */
    private void initInterestTag(UserInfo userInfo) {
        List<UserInfo.Hobbie> _list=userInfo.getHobbies();
        if (_list.size()>0){
            hobbies.clear();
            ll_usercneter_tag.removeAllViews();
            hobbies.addAll(_list);
            ll_usercneter_tag.setVisibility(View.VISIBLE);
            for (int i = 0; i <hobbies.size(); i++) {
                // The item is inflated with a null parent, so its root layout parameters are not
                // applied and addView gives it the LinearLayout's default parameters.
                View view= LayoutInflater.from(activity).inflate(R.layout.item_usercenter_tag,null);
                TextView tv_tag_item= (TextView) view.findViewById(R.id.tv_tag_item);
                tv_tag_item.setText(""+hobbies.get(i).getName());
                ll_usercneter_tag.addView(view);
            }
        }else{
            ll_usercneter_tag.setVisibility(View.GONE);
        }
    }

    /**
     * Maps null, the empty string and the literal text "null" to an empty string; anything else
     * passes through, so "null" from the response never reaches a TextView.
     */
    private String strNoEmpty(String string) {
        if (string == null || string.equals("null")|| string.equals("")) {
            string = "";
        }
        return string;
    }

    private void initHeadInfo(UserInfo userInfo) {
        // getActivity() is null if the response lands after the fragment detached, and in that
        // case the avatar load is skipped.
        if (getActivity() != null) Glide.with(getActivity()).load(strNoEmpty(userInfo.getAvatar_url())).placeholder(R.drawable.user_center_head).into(rv_usercenter_head);
        if (strNoEmpty(userInfo.getGender()).length()==0){
            rv_usercenter_sex.setVisibility(View.GONE);
        }else{
            rv_usercenter_sex.setVisibility(View.VISIBLE);
            // Gender "2" selects the boy icon; every other non-empty value selects the girl icon.
            if (userInfo.getGender().equals("2")){
                rv_usercenter_sex.setImageResource(io.rong.callkit.R.drawable.icon_boy);
            }else{
                rv_usercenter_sex.setImageResource(io.rong.callkit.R.drawable.icon_girl);
            }
        }
        tv_usercneter_name.setText(strNoEmpty(userInfo.getNick_name()));
        // Example: school S, major M, year 18 and degree D give "S | M    18级D"; missing parts
        // become empty and the separators remain.
        tv_usercneter_school.setText(strNoEmpty(userInfo.getSchool_name())+" | "+strNoEmpty(userInfo.getMajor_name())
                +"    "+strNoEmpty(userInfo.getAdmission_year())+"级"+strNoEmpty(userInfo.getDegree()));
        initInterestTag(userInfo);
        initIntro(userInfo);
    }

    /**
     * Handles the header views wired in initOnClick. Settings opens without a login check. Edit
     * and avatar open UsersSetting only after the gate, with a slide-in transition. The login text
     * opens Login directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_usercenter_set:
                Intent intent = new Intent(activity,AppSet.class);
                startActivity(intent);
                break;
            case R.id.iv_usercenter_edit:

                if (Login.checkLogin(activity)){
                    Intent intent_edit = new Intent(activity,UsersSetting.class);
                    startActivity(intent_edit);
                    activity.overridePendingTransition(R.anim.right_in,R.anim.alpha_out);
                }

                break;
            case R.id.rv_usercenter_head:
                if (Login.checkLogin(getActivity())){
                    Intent intent_2 = new Intent(activity,UsersSetting.class);
                    startActivity(intent_2);
                    activity.overridePendingTransition(R.anim.right_in,R.anim.alpha_out);
                }

                break;
            case R.id.tv_usercneter_login:
                Intent intent_login=new Intent(activity,Login.class);
                startActivity(intent_login);
                activity.overridePendingTransition(R.anim.right_in,R.anim.alpha_out);
                break;
        }
    }

    /**
     * Hides both badges on each resume until initUserInfo shows them again. It then toggles
     * between the login prompt and the user info block by login state; logged-out users also get
     * the default head image.
     */
    private void initView() {
        tv_usercenter_ordernumber.setVisibility(View.GONE);
        tv_usercenter_cardnumber.setVisibility(View.GONE);
        if (Login.isLogin(activity) ){
            tv_usercneter_login.setVisibility(View.GONE);
            ll_usercenter_logininfo.setVisibility(View.VISIBLE);
        }else{
            rv_usercenter_head.setImageResource(R.drawable.user_center_newhead);
            tv_usercneter_login.setVisibility(View.VISIBLE);
            ll_usercenter_logininfo.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the activity before calling super, so the field is already set when the superclass
     * attach logic runs.
     */
    @Override
    public void onAttach(Context context) {
        activity= (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
