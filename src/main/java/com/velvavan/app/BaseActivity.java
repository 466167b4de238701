package com.velvavan.app;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * 界面基类:onCreate 依次调用 setIsImerse、loadLayout、initViews、setAllClick、process
 */
public class BaseActivity extends AppCompatActivity {
    /** 是否沉浸式状态栏 */
    protected boolean isImmerse = true;
    protected AppApplication appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppApplication) getApplication();
        setIsImerse();
        if (isImmerse && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        loadLayout();
        initViews();
        setAllClick();
        process();
    }

    protected void setIsImerse() {
    }

    protected void loadLayout() {
    }

    protected void initViews() {
    }

    protected void setAllClick() {
    }

    protected void process() {
    }
}
