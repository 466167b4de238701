/*
 * A mobile top-up screen that lets the user enter or pick a phone number, choose an item from one
 * of two grids, optionally apply a coupon and submit an order. The tab headers textView1/textView2
 * act as the screen state: whichever is selected decides which grid is visible, which server list
 * is refreshed and which branch builds the order. Typing a full number (13 characters with spaces)
 * triggers a fetch of that tab's list. Clicking an item stores its price in priceStr and queries
 * the coupon count. Coupon selection returns through onActivityResult, which fills salesEntity and
 * cut. The order request then sends priceStr minus cut.
 */
package com.velvavan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.obbevio.view.sliding.SlidBar;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.privileged.RechargePhoneAdapter;
import com.velvavan.adapter.privileged.Yhq_Adapter;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.RechargeEntity;
import com.velvavan.entity.SalesEntity;
import com.velvavan.fragment.FlyPlayFragment;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.RecyclerSpace;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.DoubleTool;
import com.velvavan.utils.Tools;

import java.util.List;

/**
 * Also handles clicks for the tabs, back button, contact picker, coupon entry and submit button
 * through one switch on the view id.
 */
public class RechargePhoneActivity extends ActivityParent implements View.OnClickListener {

    RecyclerView recy_list,recy_flowlist;
    private GridLayoutManager gridLayoutManager;
    private View framelayout1,framelayout2,imageview1,imageview2,textView1,textView2,phonenote,orderlist_back,playnow,yhq;
    private EditText phone_num;
    private SlidBar slidBar;
    private TextView textView4;
    /**
     * Coupon picked on CouponActivity; null whenever the item or tab changes, and coupon_id is
     * only sent when it is set.
     */
    private SalesEntity salesEntity;
    TextView price,textView5,rechargephone_area;
    List<RechargeEntity> rechargeEntities,rechargeFlowEntities;
    RechargePhoneAdapter rechargePhoneAdapter,rechargeFlowPhoneAdapter;
    /**
     * Price string of the currently clicked item, taken from getInprice(); it is parsed with
     * Double.parseDouble when the order is built.
     */
    String priceStr;
    View phonenote_back;
    /**
     * Banner records for the two tabs, kept so that switching tabs can reapply the matching list
     * to the slider without another request.
     */
    private List<AdsEntity> adsEntities,adsEntities_;
    /**
     * Coupon discount taken from salesEntity; reset to 0 on every item click and tab switch so a
     * coupon never carries over to another item.
     */
    double cut = 0;

    @Override
    public int setContentView() {
        return R.layout.rechargephone_layout;
    }

    /**
     * Binds views, wires the listeners, restores the saved number and starts the four initial
     * requests.
     */
    @Override
    public void afertOp() {
        title.setVisibility(View.GONE);
        setThemeColor(R.color._titlebar);

        recy_list=(RecyclerView) findViewById(R.id.recy_list);
        recy_flowlist=(RecyclerView) findViewById(R.id.recy_flowlist);
        framelayout1=findViewById(R.id.framelayout1);
        framelayout2=findViewById(R.id.framelayout2);
        imageview1=findViewById(R.id.imageview1);
        imageview2=findViewById(R.id.imageview2);
        textView1=findViewById(R.id.textView1);
        textView2=findViewById(R.id.textView2);
        phonenote=findViewById(R.id.phonenote);
        phone_num=(EditText) findViewById(R.id.phone_num);
        orderlist_back=findViewById(R.id.orderlist_back);
        rechargephone_area=(TextView) findViewById(R.id.rechargephone_area);
        phonenote_back=findViewById(R.id.phonenote_back);
        slidBar=(SlidBar) findViewById(R.id.slidebar);
        playnow=findViewById(R.id.playnow);
        price=(TextView) findViewById(R.id.price);
        textView5=(TextView) findViewById(R.id.textView5);
        textView4=(TextView) findViewById(R.id.textView4);
        yhq=findViewById(R.id.yhq);

        // textView1 selected marks the first grid (recy_list) as active; the rest of the class
        // reads this flag instead of keeping a separate mode field.
        textView1.setSelected(true);
        phonenote.requestFocus();


        phonenote.setOnClickListener(this);
        framelayout1.setOnClickListener(this);
        framelayout2.setOnClickListener(this);
        orderlist_back.setOnClickListener(this);
        playnow.setOnClickListener(this);
        yhq.setOnClickListener(this);

        // Each RecyclerView needs its own LayoutManager instance, since one manager cannot be
        // attached to two views, hence the second new GridLayoutManager below.
        gridLayoutManager = new GridLayoutManager(activity,3);
        recy_list.setLayoutManager(gridLayoutManager);
        recy_list.addItemDecoration(new RecyclerSpace(10));

        gridLayoutManager = new GridLayoutManager(activity,3);
        recy_flowlist.setLayoutManager(gridLayoutManager);
        recy_flowlist.addItemDecoration(new RecyclerSpace(10));

        // The watcher is attached before the saved number is filled in, so the setText below
        // already runs afterTextChanged and, at 13 characters, fetches a list.
        phone_num.addTextChangedListener(textWatcher);

        // A stored number like 13812345678 becomes 138 12345678 after the first insert, then 138
        // 1234 5678 after the second, giving the 13-character form the watcher expects.
        if (Tools.getSharedPreferencesValues(activity,"u_phone") != null){
            StringBuilder stringBuilder = new StringBuilder(Tools.getSharedPreferencesValues(activity,"u_phone"));
            stringBuilder.insert(3," ");
            stringBuilder.insert(8," ");
            phone_num.setText(stringBuilder.toString());
            phone_num.setSelection(stringBuilder.toString().length());
        }

        // An extra type of 1 opens the screen on the second grid (recy_flowlist) instead of the
        // default first one.
        if (getIntent()!= null && getIntent().hasExtra("type")){
            if (getIntent().getIntExtra("type",0) == 1){
                recy_flowlist.setVisibility(View.VISIBLE);
                recy_list.setVisibility(View.GONE);
                textView2.setSelected(true);
                textView1.setSelected(false);
                imageview2.setVisibility(View.VISIBLE);
                imageview1.setVisibility(View.GONE);
            }
        }

        // Both banner lists load at once; whichever response arrives last is the one left on the
        // shared slider.
        getGG("p_flow");
        getGG("p_charge");
        // Both item lists are requested up front with the current text, which may still be empty
        // if no number was saved.
        getRechargePhoneList(true,0);
        getFlows(true,0);

    }

    /**
     * Loads banner records for the given type and places them on the slider; p_charge goes to
     * adsEntities and any other type to adsEntities_.
     */
    private void getGG(String type){
        RequestInfo.getHangkongBar(activity,type, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String s) {
                // Any successful banner response hides phonenote_back, the view that a 400 from
                // the first list fetch makes visible.
                phonenote_back.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("status") == 200){
                    JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("records");
                    if (type.equals("p_charge")) {
                        adsEntities = JSON.parseArray(jsonArray.toJSONString(), AdsEntity.class);
                        FlyPlayFragment.setSlider(activity, slidBar, adsEntities, 0.5);
                    }else {
                        adsEntities_ = JSON.parseArray(jsonArray.toJSONString(), AdsEntity.class);
                        FlyPlayFragment.setSlider(activity, slidBar, adsEntities_, 0.5);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Fetches the first grid for the number in phone_num with spaces removed, and rebuilds its
     * adapter on every successful response. The two parameters are not read.
     */
    private void getRechargePhoneList(boolean b, final int i) {
        RequestInfo.getDeposits(activity,phone_num.getText().toString().replace(" ",""), new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // Only an HTTP-style 400 shows phonenote_back; other failures leave the screen
                // unchanged.
                if (i == 400){
                    phonenote_back.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String s) {
                phonenote_back.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("status") == 200) {
                    // The server's area text replaces the label that afterTextChanged sets while
                    // the number is incomplete.
                    rechargephone_area.setText(jsonObject.getJSONObject("response").getString("area"));
                    JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("records");
                    rechargeEntities = JSON.parseArray(jsonArray.toJSONString(),RechargeEntity.class);
                    // A new adapter is created per response, so any earlier selection state lives
                    // in the discarded adapter and choosed is read from the new one afterwards.
                    rechargePhoneAdapter = new RechargePhoneAdapter(rechargeEntities);
                    recy_list.setAdapter(rechargePhoneAdapter);
                    // Choosing an item drops any applied coupon and clears the discount label
                    // before showing the item's plain price.
                    rechargePhoneAdapter.setRecyListViewOnItemClick((view,p)->{
                        cut = 0;
                        salesEntity = null;
                        textView5.setText("");
                        priceStr = rechargeEntities.get(p).getInprice();
                        price.setText(priceStr);
                        // The coupon count query uses getId() for this grid; the second grid
                        // passes getPid() instead.
                        upDateYhq(priceStr,""+rechargeEntities.get(p).getId());
                    });

                }else {
                    Tools.showTip(activity,"充值失败");
                }
            }

            @Override
            public void onFinish() {
                cancleProgessDialog();
            }
        });
    }

    /**
     * Same flow as getRechargePhoneList for the second grid, except a non-200 status shows no tip
     * and failures are silent.
     */
    private void getFlows(boolean b, int i) {
        RequestInfo.getFlowList(activity,phone_num.getText().toString().replace(" ",""), new OhStringCallbackListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("status") == 200) {
                    rechargephone_area.setText(jsonObject.getJSONObject("response").getString("area"));
                    JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("records");
                    rechargeFlowEntities = JSON.parseArray(jsonArray.toJSONString(),RechargeEntity.class);
                    rechargeFlowPhoneAdapter = new RechargePhoneAdapter(rechargeFlowEntities);
                    recy_flowlist.setAdapter(rechargeFlowPhoneAdapter);
                    rechargeFlowPhoneAdapter.setRecyListViewOnItemClick((view,p)->{
                        cut = 0;
                        salesEntity = null;
                        textView5.setText("");
                        priceStr = rechargeFlowEntities.get(p).getInprice();
                        price.setText(priceStr);
                        // Coupon lookup for this grid is keyed by getPid(), matching the id extra
                        // sent to CouponActivity from the yhq click.
                        upDateYhq(priceStr,""+rechargeFlowEntities.get(p).getPid());
                    });

                }
            }

            @Override
            public void onFinish() {
                cancleProgessDialog();
            }
        });
    }

    /**
     * Inserts spaces while typing so the number reads as 3-4-4 digits, and enables or disables the
     * grids depending on whether 13 characters are present.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // before == 0 means characters were only added, so deleting never re-inserts a space.
            // Typing 138 gives length 3 and a space is appended; typing 138 1234 gives length 8
            // and the second space is added. The append itself calls back in with length 4 or 9,
            // which matches neither case.
            if (before == 0) {
                if (s.length() == 3) {
                    phone_num.append(" ");
                }else if (s.length() == 8) {
                    phone_num.append(" ");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Under 13 characters the number is incomplete: the area label is reset and both
            // adapters get isClik false before redrawing.
            if (s.length() < 13){
                rechargephone_area.setText("绑定手机号");
                if (rechargePhoneAdapter != null){
                    rechargePhoneAdapter.isClik = false;
                    rechargePhoneAdapter.notifyDataSetChanged();
                }
                if (rechargeFlowPhoneAdapter != null){
                    rechargeFlowPhoneAdapter.isClik = false;
                    rechargeFlowPhoneAdapter.notifyDataSetChanged();
                }
            }else if (s.length() == 13){
                if (textView1.isSelected()){
                    getRechargePhoneList(true,0);
                }else {
                    getFlows(true,0);
                }
                if (rechargePhoneAdapter != null){
                    rechargePhoneAdapter.isClik = true;
                    rechargePhoneAdapter.notifyDataSetChanged();
                }
                if (rechargeFlowPhoneAdapter != null){
                    rechargeFlowPhoneAdapter.isClik = true;
                    rechargeFlowPhoneAdapter.notifyDataSetChanged();
                }
            }

            // Redraws the active grid when it holds a selection, so the highlighted item reflects
            // the new isClik value.
            if (textView1.isSelected()) {
                if (rechargePhoneAdapter != null && rechargePhoneAdapter.choosed != -1){
                    rechargePhoneAdapter.notifyDataSetChanged();
                }
            }
            if (textView2.isSelected()) {
                if (rechargeFlowPhoneAdapter != null && rechargeFlowPhoneAdapter.choosed != -1){
                    rechargeFlowPhoneAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Click handling for every registered view; the tab cases also reset coupon and price state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.orderlist_back:
                finish();
                break;
            case R.id.yhq:
                // The coupon screen opens only with a price and a selected item in the active tab;
                // otherwise a tip asks for an item.
                if (!AbStrUtil.isEmpty(priceStr) && ((textView1.isSelected() && rechargePhoneAdapter != null && rechargePhoneAdapter.choosed != -1)
                        || (textView2.isSelected() && rechargeFlowPhoneAdapter != null && rechargeFlowPhoneAdapter.choosed != -1))) {
                    Intent intent_yhq = new Intent(activity, CouponActivity.class);
                    intent_yhq.putExtra("price", priceStr + "");
                    // The fixed type 2 matches the type sent in upDateYhq, so the coupon list is
                    // filtered the same way as the count.
                    intent_yhq.putExtra("type", "2");
                    if (textView1.isSelected() && rechargePhoneAdapter != null) {
                        intent_yhq.putExtra("id", rechargeEntities.get(rechargePhoneAdapter.choosed).getId() + "");
                    }else if (textView2.isSelected() && rechargeFlowPhoneAdapter != null) {
                        intent_yhq.putExtra("id", rechargeFlowEntities.get(rechargeFlowPhoneAdapter.choosed).getPid() + "");
                    }
                    // Request code 11 is handled in onActivityResult, which expects result code 11
                    // and an entity extra.
                    startActivityForResult(intent_yhq, 11);
                }else {
                    Tools.showTip(activity,"请选择充值项");
                }
                break;
            case R.id.phonenote:
                // Without contacts permission the picker is not opened here;
                // onRequestPermissionsResult opens it once request 0 is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);
                }else{
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent,1);
                }
                break;
            // Switches to the first grid and clears any applied coupon, since a coupon was chosen
            // against the other tab's item.
            case R.id.framelayout1:
                recy_flowlist.setVisibility(View.GONE);
                recy_list.setVisibility(View.VISIBLE);
                textView1.setSelected(true);
                textView2.setSelected(false);
                imageview1.setVisibility(View.VISIBLE);
                imageview2.setVisibility(View.GONE);
                cut = 0;
                salesEntity = null;
                textView4.setText("0张可用");
                textView5.setText("");

                if (adsEntities != null) {
                    FlyPlayFragment.setSlider(activity, slidBar, adsEntities, 0.5);
                }
                // cut is already 0 here, so the price shown is the first grid's previously chosen
                // price before the selection is cleared; choosed -1 means nothing is selected.
                if (rechargePhoneAdapter != null && rechargePhoneAdapter.choosed != -1){
                    priceStr = rechargeEntities.get(rechargePhoneAdapter.choosed).getInprice();
                    price.setText(""+DoubleTool.sub(Double.parseDouble(priceStr), Double.parseDouble(cut+"")));

                    rechargePhoneAdapter.choosed = -1;
                    rechargePhoneAdapter.notifyDataSetChanged();
                }else {
                    price.setText("");
                }
                break;
            case R.id.framelayout2:
                recy_flowlist.setVisibility(View.VISIBLE);
                recy_list.setVisibility(View.GONE);
                textView2.setSelected(true);
                textView1.setSelected(false);
                imageview2.setVisibility(View.VISIBLE);
                imageview1.setVisibility(View.GONE);
                cut = 0;
                salesEntity = null;
                textView4.setText("0张可用");
                textView5.setText("");

                if (adsEntities_ != null) {
                    FlyPlayFragment.setSlider(activity, slidBar, adsEntities_, 0.5);
                }
                if (rechargeFlowPhoneAdapter != null && rechargeFlowPhoneAdapter.choosed != -1){
                    priceStr = rechargeFlowEntities.get(rechargeFlowPhoneAdapter.choosed).getInprice();
                    price.setText(""+DoubleTool.sub(Double.parseDouble(priceStr), Double.parseDouble(cut+"")));

                    rechargeFlowPhoneAdapter.choosed = -1;
                    rechargeFlowPhoneAdapter.notifyDataSetChanged();
                }else {
                    price.setText("");
                }
                break;
            case R.id.playnow:
                // The number is sent without spaces; an empty or invalid number stops before any
                // selection check.
                String num = phone_num.getText().toString().replace(" ","");
                if (AbStrUtil.isEmpty(num)){
                    Tools.showTip(activity,"号码为空");
                    return;
                }else if(!Tools.isMobileNum(num)){
                    Tools.showTip(activity,"手机号输入错误");
                    return;
                }
                // These guards mean choosed is not -1 for the active tab when the order branches
                // below run.
                if (textView1.isSelected() && (rechargePhoneAdapter == null || rechargePhoneAdapter.choosed == -1)){
                    Tools.showTip(activity,"请选择充值面值");
                    return;
                }if (textView2.isSelected() && (rechargeFlowPhoneAdapter == null || rechargeFlowPhoneAdapter.choosed == -1)){
                    Tools.showTip(activity,"请选择流量包");
                    return;
                }

                if (textView1.isSelected() && rechargePhoneAdapter.choosed != -1){

                    OhHttpParams ohHttpParams = new OhHttpParams();
                    ohHttpParams.put("phone",phone_num.getText().toString().replace(" ",""));
                    // The order price is the item price minus the coupon cut; with no coupon cut
                    // is 0 and the plain price is sent.
                    ohHttpParams.put("price",""+DoubleTool.sub(Double.parseDouble(priceStr), Double.parseDouble(cut+"")));
                    ohHttpParams.put("item_id",""+rechargeEntities.get(rechargePhoneAdapter.choosed).getId());
                    if (salesEntity != null) {
                        ohHttpParams.put("coupon_id", ""+salesEntity.getId());
                    }

                    // showProgessDialog in onStart is paired with cancleProgessDialog in onFinish.
                    RequestInfo.postDepositsOrder(activity, ohHttpParams, new OhStringCallbackListener() {
                        @Override
                        public void onStart() {
                            showProgessDialog();
                        }

                        @Override
                        public void onFailure(int i, String s, Throwable throwable) {
                            Tools.showTip(activity,"充值失败");
                        }

                        @Override
                        public void onSuccess(String s) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            if (jsonObject.getInteger("status") == 200){
                                String resp = jsonObject.getJSONObject("response").toJSONString();

                                Intent intent = new Intent(activity, PostOrderResult.class);
                                intent.putExtra("json",resp);
                                intent.putExtra("cz",true);
                                startAnimActivity(intent);

                            }else if (jsonObject.getInteger("status") == 1031){
                                Tools.showTip(activity," 你已创建相同订单，30分钟后可再次下单");

                            }else {
                                Tools.showTip(activity,jsonObject.getString("message"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            cancleProgessDialog();
                        }
                    });

                }else if (textView2.isSelected() && rechargeFlowPhoneAdapter.choosed != -1){
                    OhHttpParams ohHttpParams = new OhHttpParams();
                    ohHttpParams.put("phone",phone_num.getText().toString().replace(" ",""));
                    ohHttpParams.put("price",""+DoubleTool.sub(Double.parseDouble(priceStr), Double.parseDouble(cut+"")));
                    ohHttpParams.put("item_id",""+rechargeFlowEntities.get(rechargeFlowPhoneAdapter.choosed).getId());
                    ohHttpParams.put("pid",""+rechargeFlowEntities.get(rechargeFlowPhoneAdapter.choosed).getPid());
                    if (salesEntity != null) {
                        ohHttpParams.put("coupon_id", ""+salesEntity.getId());
                    }

                    RequestInfo.postDepositsOrder(activity, ohHttpParams, new OhStringCallbackListener() {
                        @Override
                        public void onStart() {
                            showProgessDialog();
                        }

                        @Override
                        public void onFailure(int i, String s, Throwable throwable) {
                            Tools.showTip(activity,"充值失败");
                        }

                        @Override
                        public void onSuccess(String s) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            if (jsonObject.getInteger("status") == 200){

                                String resp = jsonObject.getJSONObject("response").toJSONString();

                                Intent intent = new Intent(activity, PostOrderResult.class);
                                intent.putExtra("json",resp);
                                intent.putExtra("cz",true);
                                startAnimActivity(intent);
                            }else {
                                Tools.showTip(activity,jsonObject.getString("message"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            cancleProgessDialog();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 0 is the contacts permission asked for from the phonenote click and from
        // onActivityResult; the picker starts once READ_CONTACTS appears granted.
        switch (requestCode) {
            case 0:
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.READ_CONTACTS.equals(permissions[i])
                            && i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent,1);
                        break;
                    }
                }
                break;
            default:
                break;
        }
        // Other request codes fall through to the parent class unchanged.
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * Queries how many coupons fit this price and item and shows the count on textView4; failures
     * leave the previous text.
     */
    final void upDateYhq(String price,String serviceId){
        RequestInfo.getKyYhqs(activity,price,"2"+"",serviceId, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("status") == 200){
                    textView4.setText(jsonObject.getJSONObject("response").getInteger("total_count")+"张可用");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The contact rows are read only with permission; without it the request is
                    // made again and nothing is filled in.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);
                        break;
                    }

                    Uri contactData = data.getData();
                    @SuppressWarnings("deprecation")
                    Cursor cursor = activity.getContentResolver().query(contactData, null, null, null, null);
                    // The picker URI points at a single contact, so the first row is that contact.
                    cursor.moveToFirst();
                    try {
                        String num = getContactPhone(cursor);
                        // Only a plain 11-digit number is reformatted to the 3-4-4 spaced form;
                        // other formats are set as returned, so the watcher may not see 13
                        // characters.
                        if (num.matches("\\d{11}")) {
                            num = new StringBuilder(num).insert(3," ").insert(8," ").toString();
                        }
                        phone_num.setText(num);
                        phone_num.setSelection(num.toString().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        cursor.close();
                    }
                }
                break;
            case 11:
                // CouponActivity reports a chosen coupon with result code 11; any other code
                // returns without reaching super.onActivityResult.
                if (resultCode == 11) {
                    salesEntity = (SalesEntity) data.getParcelableExtra("entity");
                    cut = salesEntity.getCut();

                    Double all;
                    // The base price is read again from the active tab's selected entry rather
                    // than from priceStr.
                    if (textView1.isSelected()){
                        all = Double.parseDouble(rechargeEntities.get(rechargePhoneAdapter.choosed).getInprice());
                    }else {
                        all = Double.parseDouble(rechargeFlowEntities.get(rechargeFlowPhoneAdapter.choosed).getInprice());
                    }

                    String playPrice = DoubleTool.sub(all, Double.parseDouble(cut + ""))+"";
                    // A whole-number result such as 25.0 is shortened to 25 by the int cast.
                    if (Double.parseDouble(playPrice)%1 == 0 && playPrice.indexOf(".") > 0){
                        playPrice = (int)Double.parseDouble(playPrice)+"";
                    }
                    // One digit after the point is padded, so 24.5 becomes 24.50.
                    if (playPrice.indexOf(".") > -1 && playPrice.length()-playPrice.indexOf(".") == 2) {
                        playPrice = playPrice + "0";
                    }
                    price.setText("￥"+playPrice);
                    // The discount label is written only for a positive cut; textView5 keeps its
                    // previous text otherwise.
                    if (cut > 0) {
                        textView5.setText("-￥" + cut);
                    }
                    textView4.setText("已使用一张");
                    break;
                }
                return;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @SuppressWarnings("deprecation")
    private String getContactPhone(Cursor cursor) {
        String phoneResult = "";
        int phoneColumn = cursor
                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        int phoneNum = cursor.getInt(phoneColumn);
        // HAS_PHONE_NUMBER greater than 0 means at least one phone row exists for this contact.
        if (phoneNum > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(idColumn);
            // 获得联系人电话的cursor
            Cursor phone = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + contactId, null, null);
            // The loop walks every phone row for the contact and overwrites phoneResult each time,
            // so the last row read is the one returned.
            if (phone.moveToFirst()) {
                while (!phone.isAfterLast()) {
                    // 遍历所有电话号码
                    int index = phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
                    String phoneNumber = phone.getString(index);
                    phoneResult = phoneNumber;
                    phone.moveToNext();
                }
                if (!phone.isClosed()) {
                    phone.close();
                }
            }
        }
        return phoneResult;
    }

    @Override
    protected void onDestroy() {
        // Clears the static coupon held by Yhq_Adapter so it is not reused on a later screen.
        Yhq_Adapter.salesEntity = null;
        super.onDestroy();

    }
}
