/*
 * Hosts a FlyPlayFragment under a header whose city area opens a popup for choosing a city.
 * afertOp must run first: it binds the views, hides the inherited title and installs the fragment
 * that the city listener later refreshes. Picking a city row caches it under "u_location", shows
 * its first two characters in the header, refreshes the fragment and posts a ConsultEvent.
 * Location callbacks write the static UserSetting_ChooseCity.location_city and signal mHandler,
 * which copies that value into the current popup's location label.
 */
package com.velvavan.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.util.AbStrUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velvavan.fragment.FlyPlayFragment;
import com.velvavan.my.MyPopWindows;
import com.velvavan.myinterface.ConsultEvent;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopMallActivity extends ActivityParent implements View.OnClickListener {

    @Bind(R.id.rl_city_choose)
    RelativeLayout rl_city_choose;
    @Bind(R.id.tv_city_name)
    TextView tv_city_name;
    @Bind(R.id.iv_city_arrow)
    ImageView iv_city_arrow;
    /**
     * Null until the first popup is built; each showChoosedCity call replaces it with a new popup.
     */
    private MyPopWindows choose_pop;
    /**
     * Set in afertOp and refreshed by the city row listener, so that listener depends on afertOp
     * having run.
     */
    private FlyPlayFragment flyPlayFragment;


    @Override
    public int setContentView() {
        return R.layout.activity_shopmall;
    }

    @OnClick(R.id.rl_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void afertOp() {
        ButterKnife.bind(this);
        title.setVisibility(View.GONE);
        rl_city_choose.setOnClickListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        flyPlayFragment = new FlyPlayFragment();
        // replace swaps whatever sits in fragment_mall for the new fragment; commit only schedules
        // the transaction, it does not run it at once.
        transaction.replace(R.id.fragment_mall, flyPlayFragment);
        transaction.commit();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the city area is handled; clicks from any other view passed here are ignored.
        switch (v.getId()) {
            case R.id.rl_city_choose:
                // A showing popup is dismissed and the arrow reset to 0 degrees; otherwise a fresh
                // popup is built rather than the old one being reused, and the arrow flips to 180.
                if (choose_pop != null) {
                    if (choose_pop.isShowing()) {
                        choose_pop.dismiss();
                        iv_city_arrow.setRotation(0);
                    } else {
                        showChoosedCity();
                        iv_city_arrow.setRotation(180);
                    }
                } else {
                    showChoosedCity();
                    iv_city_arrow.setRotation(180);
                }
                break;
        }
    }

    /**
     * 显示选择的城市
     */
    private void showChoosedCity() {
        Tools.getXmlCanchValues(this, "u_location");
        final View view = LayoutInflater.from(this).inflate(R.layout.pop_location_city, null);
        ImageView city_xianggang = (ImageView) view.findViewById(R.id.city_xianggang);
        ImageView city_chengdu = (ImageView) view.findViewById(R.id.city_chengdu);
        ImageView city_beijing = (ImageView) view.findViewById(R.id.city_beijing);
        // The list is indexed by row position in lin_choosed_city, so the rows must follow this
        // order and there can be at most three of them, or get(i) throws
        // IndexOutOfBoundsException.
        final List<ImageView> listimage = new ArrayList<>();
        listimage.add(city_chengdu);
        listimage.add(city_beijing);
        listimage.add(city_xianggang);


        TextView chengdu_TV = (TextView) view.findViewById(R.id.chengdu_TV);
        TextView beijing_TV = (TextView) view.findViewById(R.id.beijing_TV);
        TextView xianggong_TV = (TextView) view.findViewById(R.id.xianggong_TV);
        // Each label keeps its layout text unless a cached name exists for it.
        if (null != Tools.getXmlCanchValues(getApplicationContext(), "chengduname")) {
            chengdu_TV.setText(Tools.getXmlCanchValues(getApplicationContext(), "chengduname"));
        }
        if (null != Tools.getXmlCanchValues(getApplicationContext(), "beijingname")) {
            beijing_TV.setText(Tools.getXmlCanchValues(getApplicationContext(), "beijingname"));
        }
        if (null != Tools.getXmlCanchValues(getApplicationContext(), "xianggangname")) {
            xianggong_TV.setText(Tools.getXmlCanchValues(getApplicationContext(), "xianggangname"));
        }

        View gps = view.findViewById(R.id.gps);
        // Any tap on the popup's root view that no child handles closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose_pop.dismiss();
            }
        });
        //GPS 定位城市
        tv_gps_city = (TextView) view.findViewById(R.id.choose_city);

        // 尚未取得定位城市时发起定位
        if (UserSetting_ChooseCity.location_city.length() <= 2) {
            // A lookup starts only while location_city has two characters or fewer; this assumes
            // the field is not null.
            UserSetting_ChooseCity.startLocation(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // 167、63、62 为定位失败的类型，失败时重新开始定位
                    if (location.getLocType() != BDLocation.TypeServerError && location.getLocType() != BDLocation.TypeNetWorkException
                            && location.getLocType() != BDLocation.TypeCriteriaException) {
                        // An empty province ends the callback without stopping the client or
                        // retrying.
                        if (!AbStrUtil.isEmpty(location.getAddress().province)) {
                            UserSetting_ChooseCity.location_city = location.getAddress().province;
                            UserSetting_ChooseCity.mLocationClient.stop();
                            // 记录Gps定位下来的 位置
                            String location_city = UserSetting_ChooseCity.location_city;
                            String city;
                            // Maps the province to one of three labels: the Sichuan province gives
                            // the first, the Beijing one the second, and any other province falls
                            // back to the third.
                            if (location.getAddress().province.contains("四川")) {
                                city = "成都";
                            } else if (location.getAddress().province.contains("北京")) {
                                city = "北京";
                            } else {
                                city = "香港";
                            }
                            // Only the cache is written here; the header label is left unchanged.
                            Tools.setXmlCanchsValues(ShopMallActivity.this, "u_location", city);
                            // The label update goes through mHandler, which runs it on the thread
                            // that created the activity.
                            mHandler.sendEmptyMessage(123);
                        }
                    } else {
                        // The three listed error types restart the client with no retry limit, so
                        // a lasting failure keeps restarting it.
                        UserSetting_ChooseCity.mLocationClient.start();
                    }
                }
            });
        }
        // 初始化带有图表的城市
        final LinearLayout lin_choosed_city = (LinearLayout) view.findViewById(R.id.lin_choosed_city);
        final RelativeLayout linear_city = (RelativeLayout) lin_choosed_city.getChildAt(0);
        TextView childAt = (TextView) linear_city.getChildAt(0);


        // 添加监听器
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selection on every row and hides every check image before marking the
                // tapped row.
                for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
                    RelativeLayout linear_city = (RelativeLayout) lin_choosed_city.getChildAt(i);
                    linear_city.setSelected(false);
                    ImageView selectedIcon = (ImageView) linear_city.getChildAt(1);
                    listimage.get(i).setVisibility(View.GONE);
                }
                v.setSelected(true);
                // Each row must hold its TextView at child 0 and its check ImageView at child 1.
                RelativeLayout lv = (RelativeLayout) v;
                TextView tv = (TextView) lv.getChildAt(0);
                ImageView img = (ImageView) lv.getChildAt(1);
                img.setVisibility(View.VISIBLE);

                String city = tv.getText().toString();
                // A label shorter than two characters makes substring throw
                // StringIndexOutOfBoundsException; a three-character label shows only its first
                // two.
                tv_city_name.setText(city.substring(0,2));
                // The full label is cached, so the fill loop below can match it exactly when the
                // popup is next built.
                Tools.setXmlCanchsValues(ShopMallActivity.this, "u_location", city);
                flyPlayFragment.reshHomeData();
                EventBus.getDefault().post(new ConsultEvent("刷新"));
                choose_pop.dismiss();
            }
        };
        // 填充数据
        for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
            RelativeLayout linearcity = (RelativeLayout) lin_choosed_city.getChildAt(i);
            TextView tv = (TextView) linearcity.getChildAt(0);
            ImageView img = (ImageView) linear_city.getChildAt(1);
            if (Tools.getXmlCanchValues(activity, "u_location") != null) {
                if (tv.getText().toString().equals(Tools.getXmlCanchValues(activity, "u_location"))) {
                    linearcity.setSelected(true);
                    listimage.get(i).setVisibility(View.VISIBLE);
                } else {
                    linearcity.setSelected(false);
                    listimage.get(i).setVisibility(View.GONE);
                }
            } else {
                linearcity.setSelected(false);
                listimage.get(i).setVisibility(View.GONE);
            }
            // Every row shares one listener, which works out the tapped row from the view it
            // receives.
            linearcity.setOnClickListener(onClickListener);
        }

        // 用户重新点击gps，重新定位，省市
        gps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the check on first open, a GPS tap always starts a new lookup, whatever
                // location_city holds.
                UserSetting_ChooseCity.startLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        if (location.getLocType() != BDLocation.TypeServerError && location.getLocType() != BDLocation.TypeNetWorkException
                                && location.getLocType() != BDLocation.TypeCriteriaException) {
                            if (!AbStrUtil.isEmpty(location.getAddress().province)) {
                                UserSetting_ChooseCity.location_city = location.getAddress().province;
                                // The province is replaced by StaticSetting.getCity's result, and
                                // unlike the first-open path nothing is written to "u_location".
                                UserSetting_ChooseCity.location_city = StaticSetting.getCity
                                        (UserSetting_ChooseCity.location_city);
                                UserSetting_ChooseCity.mLocationClient.stop();
                                if (UserSetting_ChooseCity.location_city.equals("成都") || UserSetting_ChooseCity
                                        .location_city.equals("北京")) {
                                }
                                mHandler.sendEmptyMessage(123);
                            }
                        } else {
                            UserSetting_ChooseCity.mLocationClient.start();
                        }
                    }
                });
            }
        });
        choose_pop = new MyPopWindows(view);
        choose_pop.setOutsideTouchable(false);
        // The popup opens directly below the city area.
        choose_pop.showAsDropDown(rl_city_choose);
        // Every way of closing the popup runs this listener, so the arrow always returns to 0
        // degrees.
        choose_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_city_arrow.setRotation(0);
            }
        });
    }


    /**
     * Reassigned each time a popup is built, so handler updates go to the label of the latest
     * popup.
     */
    private TextView tv_gps_city;
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            tv_gps_city.setText(UserSetting_ChooseCity.location_city);
        }
    };

}
