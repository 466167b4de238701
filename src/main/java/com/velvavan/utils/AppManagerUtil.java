package com.velvavan.utils;

import android.app.Activity;

import java.util.Stack;

/** 打开的界面栈 */
public class AppManagerUtil {
    private static AppManagerUtil instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManagerUtil getAppManager() {
        if (instance == null) instance = new AppManagerUtil();
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (!activity.isFinishing()) activity.finish();
        }
        activityStack.clear();
    }

    public void finishAllActivityExcept(Class<?> cls) {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (!activity.getClass().equals(cls)) {
                if (!activity.isFinishing()) activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
