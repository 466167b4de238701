/*
 * Abstract fragment whose onCreateView caches the application object and the system status bar
 * height, then runs a fixed template before returning the view: loadLayout builds it, initViews
 * wires widgets, setAllClick attaches listeners and process starts loading data.
 */
package com.velvavan.fragment.consult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvavan.app.AppApplication;

/**
 * 类的功能:(Fragment 基类)
 */
public abstract class BaseFragment extends Fragment {


    public int statusBarHeight;

    public AppApplication appContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 全局变量
        appContext = (AppApplication) getActivity().getApplication();
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, and statusBarHeight then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        View view = loadLayout(inflater,container);
        initViews(view);
        setAllClick();
        process();
        return view;

    }

    /**
     * 布局的加载
     */
    protected abstract View loadLayout(LayoutInflater inflater, ViewGroup container);


    /**
     * 初始化控件
     */
    protected abstract void initViews(View view);


    /**
     * 设置点击事件
     */
    protected abstract void setAllClick();


    /**
     * 数据的加载 网络连接和逻辑处理
     */
    protected abstract void process();


}
