/*
 * Returns the app-wide DbManager held by AppApplication, reached either from an Activity's
 * application or from an Application passed in directly.
 */
package com.velvavan.utils;

import android.app.Activity;
import android.app.Application;

import com.velvavan.app.AppApplication;
import com.velvavan.orm.DbManager;

/**
 *
 * 获取数据库管理器工具
 */
public class DBmangerTools {


       /**
        * Throws ClassCastException if the activity's application is not an AppApplication.
        */
       public static DbManager getDbManger(Activity mActivity){
           AppApplication appApplication= (AppApplication) mActivity.getApplication();
           return appApplication.getmDbManager();
       }

    public static DbManager getDbManger(Application mActivity){
        AppApplication appApplication= (AppApplication) mActivity;
        return appApplication.getmDbManager();
    }

}
