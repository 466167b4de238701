package com.velvavan.activity.tab;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TabHost;

import com.velvavan.app.BaseActivity;
import com.velvavan.velvavan.R;

public class MainActivity extends BaseActivity {
    private TabHost tabHost;
    private LayoutInflater layoutInflater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main_tab);


    }

    private void initView() {
        tabHost = (TabHost) findViewById(R.id.tabhost);
        layoutInflater = LayoutInflater.from(this);
    }


    /**
     * Static tab tables. mImageViewArray holds five icons and mTextviewArray holds four labels.
     */
    public static final class ConValue {
        public static int[] mImageViewArray = {R.drawable.tab_linlin_btn,
                R.drawable.tab_temai_btn, R.drawable.tab_luixue_btn,
                R.drawable.tab_im_btn, R.drawable.tab_me_btn};

        public static String[] mTextviewArray = {"电子站牌", "实时公交",
                "公交互动", "精彩发现"};
    }

}
