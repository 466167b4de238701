package com.velvavan.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.velvavan.app.BaseActivity;
import com.velvavan.fragment.FlyPlayFragment;
import com.velvavan.fragment.NewUserCenterFragment;
import com.velvavan.fragment.SchoolMateFragment;
import com.velvavan.fragment.TabMenuFragment;
import com.velvavan.fragment.im.MessageCenterFragment;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class MainActivity extends BaseActivity {
    /** 打开或收到 MAINACTIVITY_NUM 时选中的页 */
    public static int changNum = 0;
    /** 留学页,由启动页给出 */
    private static Fragment tab_f;
    /** 各页在 ConValue.mImageViewArray 中的图标 */
    private static final int[] ICONS = {0, 2, 1, 3, 4};
    /** 各页图标下的字 */
    private static final String[] WORDS = {"同学圈", "留学", "特权", "消息", "我的"};
    private TabHost tabHost;
    private LayoutInflater layoutInflater;
    private Fragment[] pages;
    private LinearLayout tabs;
    private TextView unreadTV;
    private Disposable numDisposable;

    public void setTab_f(Fragment tab) {
        tab_f = tab;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main_tab);
        initView();
        numDisposable = RxBus.getInstance().tObservable(StaticSetting.MAINACTIVITY_NUM, Integer.class)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        showPage(changNum);
                        showUnread();
                    }
                });
    }

    private void initView() {
        tabHost = (TabHost) findViewById(R.id.tabhost);
        layoutInflater = LayoutInflater.from(this);
        pages = new Fragment[]{new SchoolMateFragment(), tab_f != null ? tab_f : new TabMenuFragment(),
                new FlyPlayFragment(), new MessageCenterFragment(), new NewUserCenterFragment()};
        tabs = (LinearLayout) findViewById(R.id.main_tabs);
        for (int i = 0; i < pages.length; i++) {
            View tab = layoutInflater.inflate(R.layout.item_main_tab, tabs, false);
            ((ImageView) tab.findViewById(R.id.main_tab_img)).setImageResource(ConValue.mImageViewArray[ICONS[i]]);
            ((TextView) tab.findViewById(R.id.main_tab_text)).setText(WORDS[i]);
            if (i == 3) unreadTV = (TextView) tab.findViewById(R.id.main_tab_num);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(index);
                }
            });
            tabs.addView(tab);
        }
        showPage(changNum);
    }

    private void showPage(int index) {
        changNum = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            tabs.getChildAt(i).setSelected(i == index);
            if (i == index && !pages[i].isAdded()) ft.add(R.id.main_content, pages[i]);
            else if (i == index) ft.show(pages[i]);
            else if (pages[i].isAdded()) ft.hide(pages[i]);
        }
        ft.commitAllowingStateLoss();
    }

    /** 消息页上的未读数 */
    private void showUnread() {
        int num = RongIM.getInstance().getRongIMClient().getTotalUnreadCount();
        unreadTV.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        unreadTV.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUnread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        numDisposable.dispose();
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
