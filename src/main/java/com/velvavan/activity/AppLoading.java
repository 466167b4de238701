/*
 * Runs the launch screen. On create it starts background requests that cache the branch city list,
 * register a device client id and refresh the stored channel list. It then shows either a
 * first-launch guide pager or a splash ad with a countdown ring. MainActivity is started only from
 * the handler, and only while isLoad is true. Tapping the ad clears isLoad and opens the article,
 * and onResume restores the flag and sends the message when the user comes back. The Timer is
 * shared by the countdown, the handler and onDestroy, which cancels it and sets it to null.
 */
package com.velvavan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbFileUtil;
import com.obbevio.view.ViewPager.AbViewPager;
import com.obbevio.view.ViewPager.CirclePageIndicator;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.app.AppApplication;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.UserInfoEntity;
import com.velvavan.fragment.TabMenuFragment;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.ChannelItem;
import com.velvavan.my.ChannelManage;
import com.velvavan.my.RoundProgressBar;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class AppLoading extends Activity implements View.OnClickListener {

    private FrameLayout f_load_gg;
    private RoundProgressBar load_goto_gg;
    private CirclePageIndicator indy_guid;
    private ImageView img_gg;
    private AbViewPager load_pager;
    /**
     * Countdown value, kept as an int. The "+= 2.5" in load() truncates, so it climbs 0, 2, 4 …
     * 98, and the countdown stops once it reaches 98.
     */
    private int roundProgress = 0;
    /**
     * Lets the handler go to the main screen. The ad click sets it false so the countdown cannot
     * leave while the article is open, and onResume sets it back to true.
     */
    private boolean isLoad = true;
    /**
     * Target for the handler: MainActivity, built in next() before any message can be sent.
     */
    private Intent intent;
    /**
     * Both are filled by loadGZ from the ad record. The ad click acts only when both are non-null.
     */
    private String jumpUrl, id;
    private boolean isPause;
    /**
     * Cached channel-list version. It stays -1 when nothing valid is stored, so any server version
     * of 0 or more counts as newer in jxPd.
     */
    private int pdversion = -1;
    /**
     * Shared by load(), the handler and onDestroy. After onDestroy it is null, which is why the
     * handler's cancel sits inside a try.
     */
    private Timer timer = new Timer();
    private int num = 0;// number of client id registration attempts
    private ArrayList<View> mListViews = new ArrayList<View>();
    /**
     * Guide pages in display order. guide() reads index 3, so this needs four entries, and the
     * last layout must contain the toApp button.
     */
    private int[] layouts = new int[]{R.layout.guide_0, R.layout.guide_1,
            R.layout.guide_2, R.layout.guide_3};
    /**
     * Built during activity construction on the main thread, so it handles messages on the UI
     * thread, even those sent from the timer thread.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // When isLoad is false the message is dropped. The ad article is open, and onResume
            // will send a new message later.
            if (isLoad) {
                try {
                    // Stops the countdown so no further tick sends a second message. If onDestroy
                    // has already set timer to null, the exception is caught here.
                    timer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                finish();
                // Replaces the default transition with a fade between this screen and the main
                // one.
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_loading);
        // The network work starts first, before any view lookup. next() must come after
        // setContentView because it calls findViewById.
        getCityList();
        loadData();
        // Creates a MainActivity object with new and gives it a fresh TabMenuFragment. The object
        // is never started or stored.
        MainActivity ma = new MainActivity();
        ma.setTab_f(new TabMenuFragment());
        next();
    }

    /**
     * Clears cached data after an app update, then fetches the branch city list.
     */
    void getCityList() {
        boolean isfrist = true;
        // The key is the current app version. A version with no stored true reads as a first run
        // and triggers the clean-up below.
        isfrist = Tools.getSpBooleanValues(this, "canch", Tools.getAppVersion(this));
        isfrist = !isfrist;
        if (isfrist) {
            Table_Local tl = new Table_Local(this, "sc");
            tl.delAll();
            tl.setThis_Table("sct");
            tl.delAll();
            tl.setThis_Table("near");
            tl.delAll();
            tl.setThis_Table("neart");
            tl.delAll();
            tl.setThis_Table("pushsave");
            tl.delAll();
            AbFileUtil.clearDownloadFile();
            // The "canch" store is wiped before the version flag is written on the next line. In
            // the other order the flag would be erased again, and every launch would clear the
            // caches.
            Tools.cleanXML(this, "canch");
            Tools.cleanXML(this, "user");
            Tools.setSpBooleanValues(this, "canch", Tools.getAppVersion(this), true);
        }
        // The response is first cached under "citylist", then read back from the cache, so the
        // three stored branch entries always match what is cached.
        RequestInfo.initDoGet(this, "https://www.service.example/api/v1.2.7/tools/branch_lists", new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String error_msg, Throwable throwable) {
            }

            @Override
            public void onSuccess(String content) {
                JSONObject json = JSON.parseObject(content);
                if (json.getInteger("status") == 200) {
                    // Rewrites the cache only when the cache is empty or the content differs from
                    // it.
                    if (Tools.getXmlCanchValues(getApplicationContext(), "citylist") == null || !content.equals(Tools.getXmlCanchValues(getApplicationContext(), "citylist"))) {
                        Tools.setXmlCanchsValues(getApplicationContext(), "citylist", content);
                    }

                    String begincontent = Tools.getXmlCanchValues(getApplicationContext(), "citylist");
                    json = JSON.parseObject(begincontent);
                    JSONArray array = json.getJSONArray("response");
                    if (array != null && array.size() > 0) {
                        String brancheName = "";
                        String brancheID = "";
                        // Entries 0, 1 and 2 go to three fixed key pairs. A shorter list updates
                        // only the pairs it reaches, and the others keep their earlier values.
                        if (array.size() > 0) {
                            brancheName = array.getJSONObject(0).getString("name");
                            brancheID = array.getJSONObject(0).getString("id");
                            Tools.setXmlCanchsValues(getApplicationContext(), "chengduname", brancheName);
                            Tools.setXmlCanchsValues(getApplicationContext(), "chengduid", brancheID);
                        }
                        if (array.size() > 1) {
                            brancheName = array.getJSONObject(1).getString("name");
                            brancheID = array.getJSONObject(1).getString("id");
                            Tools.setXmlCanchsValues(getApplicationContext(), "beijingname", brancheName);
                            Tools.setXmlCanchsValues(getApplicationContext(), "beijingid", brancheID);
                        }
                        if (array.size() > 2) {
                            brancheName = array.getJSONObject(2).getString("name");
                            brancheID = array.getJSONObject(2).getString("id");
                            Tools.setXmlCanchsValues(getApplicationContext(), "xianggangname", brancheName);
                            Tools.setXmlCanchsValues(getApplicationContext(), "xianggangid", brancheID);
                        }
                    }


                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    private void next() {
        intent = new Intent(AppLoading.this, MainActivity.class);
        f_load_gg = (FrameLayout) findViewById(R.id.f_load_gg);
        load_goto_gg = (RoundProgressBar) findViewById(R.id.load_goto_gg);
        img_gg = (ImageView) findViewById(R.id.img_gg);
        // The ad image is clickable but does nothing until loadGZ has set both jumpUrl and id.
        img_gg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpUrl != null && id != null) {
                    // Clearing isLoad makes the countdown's message a no-op. Coming back triggers
                    // onResume, which continues to the main screen.
                    isLoad = false;
                    final Intent intent = new Intent(AppLoading.this, WzDetail.class);
                    intent.putExtra("url", jumpUrl);
                    intent.putExtra("id", id);
                    intent.putExtra("contentType", 0);
                    startActivity(intent);
                }
            }
        });
        load_goto_gg.setOnClickListener(this);
        // Runs off the UI thread. Measuring the Glide cache folder reads the file system.
        new Thread() {

            @Override
            public void run() {
                if (null != Tools.getSharedPreferencesValues(AppLoading.this, "u_id")) {
                    UserInfoEntity object = new UserInfoEntity();
                    object.setId(Tools.getSharedPreferencesValues(AppLoading.this, "u_id"));
                    object.setNick_name(Tools.getSharedPreferencesValues(AppLoading.this, "u_name"));
                    object.setAvatar(Tools.getSharedPreferencesValues(AppLoading.this, "u_icon"));
                }
                try {
                    long size = Tools.getFolderSize(Glide.getPhotoCacheDir(AppLoading.this));
                    // Clears the cache through Tools.cleanCancle when getFolderSize reports more
                    // than 100, in whatever unit that method returns.
                    if (size > 100) {
                        Tools.cleanCancle(AppLoading.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        init();
        // On API levels below 21 no runtime requests are made here.
        if (Build.VERSION.SDK_INT >= 21) {
            checkPermissions();
        }
    }

    private void checkPermissions() {
        // Each group uses its own request code (0 to 4), which onRequestPermissionsResult switches
        // on. The location pair counts as missing if either permission is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 4);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Starts location updates when the result lists both location permissions. It
                // checks only how many permissions came back, not grantResults.
                if (permissions.length > 1) {
                    UserSetting_ChooseCity.startLocation(new AppApplication.MyLocationListener());
                }
                break;
            case 3:
                // Code 3 is the storage request; the activity closes when it returns with one
                // entry. An empty result is a request the platform cancelled (another was still
                // pending) and leaves the activity open.
                if (permissions.length > 0 && permissions.length < 2) {
                    finish();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void init() {
        // isPause is cleared here and again on focus change, and set in onPause.
        isPause = false;
        SharedPreferences sp = getSharedPreferences("frist", MODE_PRIVATE);
        // Defaults to true, so a missing "frist" store means first launch and the guide pager.
        AppApplication.isFrist = sp.getBoolean("is", true);
        if (!AppApplication.isFrist) {
            // Repeat launch: fetch the ad, show its frame and start the countdown. load() runs
            // only while the frame is visible.
            loadGZ();
            f_load_gg.setVisibility(View.VISIBLE);
            load();
        } else {
            if (AppApplication.isFrist) {
                // Written before the guide is shown, so the guide appears only once even if the
                // user leaves the app partway through it.
                sp.edit().putBoolean("is", false).commit();
            }
            f_load_gg.setVisibility(View.GONE);
            load_pager = (AbViewPager) findViewById(R.id.load_pager);
            load_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Keeps the page indicator hidden. guide() also starts it hidden, and nothing here
                // shows it.
                public void onPageSelected(int cp) {
                    indy_guid.setVisibility(View.GONE);
                }

                public void onPageScrollStateChanged(int state) {
                }
            });
            guide();
        }
    }

    private void loadData() {
        // Both calls start network requests. Their callbacks only write to shared preferences and
        // the channel database, so they do not depend on the order of the views.
        getClientID();
        getData();
    }

    private void getTypes() {
        RequestInfo.getZstqTypes(this, null, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String error_msg, Throwable throwable) {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject json = JSON.parseObject(content);
                if (json.getInteger("status") == 200) {
                    Tools.setXmlCanchsValues(AppLoading.this, "https://www.velvavan.com/api/v1.2.7/privilege/categories", content);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getClientID() {
        try {
            if (null == Tools.getSharedPreferencesValues(this, "u_clientid")) {
                // Together with the increment in onFinish, this caps registration at ten requests
                // per activity instance. The retry ends earlier as soon as a client id has been
                // stored.
                if (num < 10) {
                    RequestInfo.upZJ(this, getPhoneID(), android.os.Build.BRAND, android.os.Build.MODEL, getMeta(), Tools.getAppVersionName(this), new OhStringCallbackListener() {

                        @Override
                        public void onSuccess(String content) {
                            try {
                                JSONObject json = JSON.parseObject(content);
                                if (json.getInteger("status") == 200) {
                                    // Saving the id is what ends the retry loop: the getClientID
                                    // call from onFinish then finds a non-null value.
                                    Tools.setSharedPreferencesValues(AppLoading.this, "u_clientid", json.getJSONObject("response").getString("client_id"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFinish() {
                            // Each finished request triggers another check. If no id has been
                            // stored, the next attempt starts until num reaches 10.
                            num++;
                            getClientID();
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg, Throwable throwable) {

                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks. Setting timer to null lets the task and the handler tell
        // that the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (load_pager != null) {
            load_pager.removeAllViews();
        }
        // Applies to the app-wide Glide instance, not just this screen.
        Glide.with(AppApplication.mAppApplication).onDestroy();
        super.onDestroy();
    }

    private String getPhoneID() {
        TelephonyManager TelephonyMgr = (TelephonyManager) getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = null;
        String szSimSerial = null;
        try {
            szImei = TelephonyMgr.getDeviceId();// IMEI
            szSimSerial = TelephonyMgr.getSimSerialNumber();
        } catch (SecurityException e) {
            // Without the phone-state permission, or on platforms that no longer give apps the
            // device id, the reads throw; the values not read stay null.
        }
        String m_szDevIDShort = "" + szImei;
        String m_szSimSerial = "" + szSimSerial;
        String m_szAndroidID = "" + android.provider.Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // "" + null yields the text "null", so a missing or unreadable IMEI or SIM serial still
        // hashes to a fixed value; the id stays the same as long as these three inputs do.
        UUID uuid = new UUID(m_szAndroidID.hashCode(), ((long) m_szDevIDShort.hashCode() << 32) | m_szSimSerial.hashCode());
        // The standard hyphenated UUID text is sent as the phone id to the registration request.
        // The same three inputs always give the same text.
        return uuid.toString();
    }

    private void loadGZ() {
        RequestInfo.getHangkongBar(AppLoading.this, "app-guide", new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject json = JSON.parseObject(content);
                    // Only the first record is used. An empty list leaves the image blank and
                    // jumpUrl and id null, so tapping does nothing.
                    if (json.getJSONObject("response").getJSONArray("records").size() > 0) {
                        json = json.getJSONObject("response").getJSONArray("records").getJSONObject(0);

                        Glide.with(AppApplication.mAppApplication)
                                .load(json.getString("image"))
                                .dontAnimate()
                                .into(img_gg);

                        String url = json.getString("url");
                        // The id is the text after the last slash, so ".../news/123" gives "123".
                        // A URL with no slash gives the whole URL, because lastIndexOf returns -1.
                        id = url.substring(url.lastIndexOf("/") + 1, url.length());
                        // Only URLs containing "news" set jumpUrl. Any other URL leaves it null,
                        // and the click handler then ignores taps.
                        if (url.contains("news")) {
                            jumpUrl = "https://www.service.example/common/newest/articles/" + id;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable throwable) {

            }
        });
    }

    /**
     * Counts down the splash ad, then opens the main screen.
     */
    private void load() {
        // Only counts down while the ad frame is shown. On the guide path the frame is hidden, and
        // the toApp button leaves instead.
        if (f_load_gg.getVisibility() != View.GONE) {

            // Ticks every 100 ms from the start. Each tick posts a +2 step to the UI thread, so
            // about 49 ticks, roughly five seconds, pass before the value reaches 98.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // The int value is compared as a double, so 98 is the first value that passes.
                    // The ring is then set to 100, and a message hands control to the handler.
                    if (roundProgress >= 97.5) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        load_goto_gg.setProgress(100);
                        mHander.obtainMessage().sendToTarget();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                roundProgress += 2.5;
                                load_goto_gg.setProgress(roundProgress);
                                // The integer division counts down from 4: 2–24 shows 4, 26–48
                                // shows 3, 50–74 shows 2, and 76–98 shows 1.
                                load_goto_gg.setText("" + (4 - roundProgress / 25));
                            }
                        });

                    }
                }
            }, 0, 100);
        }
    }

    /**
     * Shows the first-launch guide pages.
     */
    private void guide() {
        // Inflates each layout with no parent and hands the list to the pager adapter. Index 3 is
        // the last page, and its toApp button leaves through onClick.
        load_pager.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < layouts.length; i++) {
            View view = inflater.inflate(layouts[i], null);
            mListViews.add(view);

        }
        mListViews.get(3).findViewById(R.id.toApp).setOnClickListener(this);
        load_pager.setAdapter(new AbViewPagerAdapter(this, mListViews));
        indy_guid = (CirclePageIndicator) findViewById(R.id.indy_guid);
        // The indicator count of 4 has to match the number of entries in layouts.
        indy_guid.setPager_count(4);
        indy_guid.setVisibility(View.GONE);
        indy_guid.setViewPager(load_pager);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isPause) {
            isPause = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Shared by the skip ring and the guide's toApp button. Both leave through the handler,
        // which still respects isLoad.
        mHander.obtainMessage().sendToTarget();
    }

    private String getMeta() {
        String channelname = "";
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // Reads the channel name from the manifest meta-data and sends it to the registration
            // request. When the package lookup fails, it returns the empty string.
            channelname = appInfo.metaData.getString("UMENG_CHANNEL");
            return channelname;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelname;
    }

    private void getData() {
        // The version is parsed before the request starts, so jxPd compares against the stored
        // value. Text that is not a number leaves pdversion at -1.
        if (Tools.getXmlCanchValues(AppLoading.this, "pindaoversion") != null) {
            try {
                pdversion = Integer.parseInt(Tools.getXmlCanchValues(AppLoading.this, "pindaoversion"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        RequestInfo.getWzFenLei(AppLoading.this, responseListener);
    }

    OhStringCallbackListener responseListener = new OhStringCallbackListener() {

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject json = JSON.parseObject(content);
                if (json.getInteger("status") == 200) {

                    // The full response is cached on every success, even when jxPd finds the
                    // version unchanged and skips the rebuild.
                    Tools.setXmlCanchsValues(AppLoading.this, "pindao", content);

                    jxPd(content);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int statusCode, String error_msg, Throwable throwable) {

        }
    };

    private void jxPd(String content) {
        try {

            JSONObject json = JSON.parseObject(content);


            int version = json.getJSONObject("response").getInteger("version");

            // Rebuilds only when the server version is newer. For example, with cached 3 and
            // server 5 the tables are rebuilt and 5 is stored. With server 3 nothing changes.
            if (version > pdversion) {
                JSONArray response = json.getJSONObject("response").getJSONArray("records");

                ArrayList<ChannelItem> entities = new ArrayList<ChannelItem>();
                ArrayList<ChannelItem> entities2 = new ArrayList<ChannelItem>();
                // Every record goes into the main list. Records with fixed_on also get a separate
                // copy in the user list. Both use the record's index as their id.
                for (int i = 0; i < response.size(); i++) {
                    json = response.getJSONObject(i);
                    ChannelItem ci = new ChannelItem();
                    ci.setName(json.getString("name"));
                    ci.setParentId(json
                            .getInteger("parent_id"));
                    ci.setChildID(json
                            .getInteger("id"));
                    ci.setId(i);
                    if (json.getBoolean("fixed_on")) {
                        ChannelItem ci1 = new ChannelItem();
                        ci1.setName(ci.getName());
                        ci1.setParentId(json
                                .getInteger("parent_id"));
                        ci1.setChildID(json
                                .getInteger("id"));
                        ci1.setId(i);
                        entities2.add(ci1);
                    }

                    entities.add(ci);

                    // The saving runs inside the last iteration. An empty records array skips it
                    // entirely, so the tables are not touched and the version is not stored.
                    if (i == response.size() - 1) {
                        Tools.setXmlCanchsValues(
                                AppLoading.this, "pindaonum",
                                entities2.size() + 1);
                        try {
                            // Clears the old channels first, so the saves below replace the stored
                            // lists instead of adding to them.
                            ChannelManage.getManage(Table_Local.sqlHelper)
                                    .deleteAllChannel();
                            if (entities2.size() > 0) {
                                ChannelManage.getManage(
                                        Table_Local.sqlHelper)
                                        .saveUserChannel(entities2);
                            }
                            ChannelManage.getManage(
                                    Table_Local.sqlHelper)
                                    .saveMainChannel(entities);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Written in the finally block, so a database error still records the
                            // new version, and later launches skip the rebuild until the server
                            // version rises again.
                            Tools.setXmlCanchsValues(
                                    AppLoading.this, "pindaoversion",
                                    version + "");
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        // isLoad is false only after the ad tap. Returning from the article restores it and sends
        // the message, so the app moves on to the main screen.
        if (!isLoad) {
            isLoad = true;
            mHander.obtainMessage().sendToTarget();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
        // Set here and cleared by init() or the next window-focus change.
        isPause = true;
        JPushInterface.onPause(this);
    }

}
