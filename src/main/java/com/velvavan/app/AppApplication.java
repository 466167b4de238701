package com.velvavan.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.velvavan.activity.UserSetting_ChooseCity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velvavan.activity.UserSetting_ChooseCity;
import com.velvavan.data.DisLikeIdsData;
import com.velvavan.data.ZanIdsData;
import com.velvavan.orm.DbManager;
import com.velvavan.utils.Plays;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

public class AppApplication extends Application {
    public static AppApplication mAppApplication;
    /** 登录、资料填写流程中打开的界面,流程结束时一起关闭 */
    public static List<Activity> activitielist = new ArrayList<>();
    /** 是否第一次启动 */
    public static boolean isFrist = true;
    /** 文字大小选项,按缓存值 "font" 取 */
    public static int[] FONTS = {R.dimen.app_font_0, R.dimen.app_font_1, R.dimen.app_font_2, R.dimen.app_font_3, R.dimen.app_font_4};
    public String userId;
    public String cityName;
    private DbManager mDbManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppApplication = this;
        mDbManager = new DbManager(this, "velvavan_cache.db");
        // sets Table_Local.sqlHelper, which AppLoading reads when it saves the channels
        com.velvavan.db.Table_Local.helper(this);
        userId = Tools.getSharedPreferencesValues(this, "u_id");
        if (getPackageName().equals(getCurProcessName(this))) {
            ZanIdsData.init(this, "zan_ids");
            DisLikeIdsData.init(this, "dislike_ids");
            Plays.initPlay(this);
            // the shared location client that UserSetting_ChooseCity.startLocation serves to every screen
            UserSetting_ChooseCity.initLocation(this);
            // the IM kit's message types, chat extension and connect when logged in
            io.rong.imkit.RongIM.registerMessageType(io.rong.message.MeetMapMessage.class);
            io.rong.imkit.RongIM.registerMessageTemplate(new com.velvavan.im.MeetMapMessageProvider());
            io.rong.imkit.RongIM.registerExtensionModule(new QfdDefaultExtensionModule());
            io.rong.imkit.RongIM.setOnReceiveMessageListener(new com.velvavan.im.MyReceiveMessageListener());
            if (isLogin()) com.velvavan.im.IMInit.connectRongYun(this, null);
        }
    }

    public boolean isLogin() {
        userId = Tools.getSharedPreferencesValues(this, "u_id");
        return !StringUtil.isEmpty(Tools.getSharedPreferencesValues(this, "Token"));
    }

    public DbManager getmDbManager() {
        return mDbManager;
    }

    /**
     * 启动时的定位:记下所在城市和经纬度(StaticSetting.getCity 按纬度选城市),定位失败时重试
     */
    public static class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location.getLocType() == BDLocation.TypeServerError
                    || location.getLocType() == BDLocation.TypeCriteriaException
                    || location.getLocType() == BDLocation.TypeNetWorkException) {
                UserSetting_ChooseCity.mLocationClient.start();
                return;
            }
            UserSetting_ChooseCity.location_latitude = location.getLatitude() + "";
            UserSetting_ChooseCity.location_longitude = location.getLongitude() + "";
            Tools.setSharedPreferencesValues(mAppApplication, "latitude", location.getLatitude() + "");
            Tools.setSharedPreferencesValues(mAppApplication, "longitude", location.getLongitude() + "");
            if (location.getAddress() != null && !StringUtil.isEmpty(location.getAddress().city)) {
                UserSetting_ChooseCity.location_city = location.getAddress().city;
                UserSetting_ChooseCity.mLocationClient.stop();
            }
        }
    }

    /** 当前进程名 */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) return info.processName;
            }
        }
        return context.getApplicationInfo().processName;
    }
}
