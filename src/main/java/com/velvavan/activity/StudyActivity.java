/*
 * Shows a study screen that hosts a ConsultHallFragment and lets the user pick one of three cities
 * from a drop-down popup. The chosen city is kept as a cached value under the key u_location,
 * which the header label reads on setup and on every resume. Picking a row, or a location fix from
 * the Baidu client, rewrites that value, and reshOnShowFragment then replaces the fragment and
 * posts a refresh event. The header arrow follows the popup: it turns 180 degrees when the popup
 * is shown and back to 0 on any dismissal.
 */
package com.velvavan.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import com.velvavan.fragment.consult.ConsultHallFragment;
import com.velvavan.my.MyPopWindows;
import com.velvavan.myinterface.ConsultEvent;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StudyActivity extends ActivityParent
{
    @Bind(R.id.rl_city_choose)
    RelativeLayout rl_city_choose;//学习页面choose
    @Bind(R.id.tv_city_name)
    TextView tv_city_name;

    @Bind(R.id.iv_city_arrow)
    ImageView iv_city_arrow;

    /**
     * Rebuilt by every showChoosedCity call and null until the first tap on the city selector.
     */
    private MyPopWindows choose_pop;

    private FragmentManager fragmentManager;
    /**
     * Taken once at construction; it is the instance first placed in the container and the one
     * whose initData runs after a row is picked.
     */
    ConsultHallFragment flyPlayFragment = ConsultHallFragment.getInstance();


    @Override
    public int setContentView()
    {
        return R.layout.activity_study;
    }

    @OnClick(R.id.rl_back)
    public void back(View v)
    {
        finish();
    }

    /**
     * Toggles the popup: a visible popup is dismissed, while a missing or hidden one is rebuilt
     * from scratch by showChoosedCity rather than shown again.
     */
    @OnClick(R.id.rl_city_choose)
    public void chooseCity(View v)
    {
        if (null != choose_pop)
        {
            if (choose_pop.isShowing())
            {
                choose_pop.dismiss();
                iv_city_arrow.setRotation(0);
            } else
            {
                showChoosedCity();
                iv_city_arrow.setRotation(180);
            }
        } else
        {
            showChoosedCity();
            iv_city_arrow.setRotation(180);
        }
    }

    @Override
    public void afertOp()
    {
        // Binding must come first, because every @Bind field stays null until this call and the
        // lines below use iv_city_arrow and tv_city_name.
        ButterKnife.bind(this);
        title.setVisibility(View.GONE);
        iv_city_arrow.setImageResource(R.drawable.icon_address);
        fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

        // The static flag is false for this first placement and is set true by reshOnShowFragment
        // on each reload; it is assigned before the transaction commits.
        ConsultHallFragment.iffirst = false;
        fragmentManager.beginTransaction().replace(R.id.fragment_study, flyPlayFragment).commit();

        if (null != Tools.getXmlCanchValues(activity, "u_location"))
        {
            tv_city_name.setText(Tools.getXmlCanchValues(activity, "u_location"));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-reads the cached city so that a value stored while the activity was paused is shown;
        // a null value leaves the label as it was.
        if (Tools.getXmlCanchValues(this, "u_location") != null)
        {
            tv_city_name.setText(Tools.getXmlCanchValues(this, "u_location"));
        }
    }

    /**
     * 切换城市刷新
     */
    private void reshOnShowFragment()
    {
        // Replaces the fragment with whatever getInstance returns, then posts a refresh
        // ConsultEvent on the shared EventBus; commit is asynchronous, so subscribers may get the
        // event before the transaction runs.
        ConsultHallFragment.iffirst = true;
        fragmentManager.beginTransaction().replace(R.id.fragment_study, ConsultHallFragment.getInstance()).commit();
        EventBus.getDefault().post(new ConsultEvent("刷新"));

    }

    /**
     * 展示已选城市
     */
    private void showChoosedCity()
    {
        Tools.getXmlCanchValues(this, "u_location");
        View view = LayoutInflater.from(this).inflate(R.layout.pop_location_city, null);
        ImageView city_xianggang = (ImageView) view.findViewById(R.id.city_xianggang);
        ImageView city_chengdu = (ImageView) view.findViewById(R.id.city_chengdu);
        ImageView city_beijing = (ImageView) view.findViewById(R.id.city_beijing);

        final List<ImageView> listimage = new ArrayList<ImageView>();
        listimage.add(city_chengdu);
        listimage.add(city_beijing);
        listimage.add(city_xianggang);

        final TextView chengdu_TV = (TextView) view.findViewById(R.id.chengdu_TV);
        final TextView beijing_TV = (TextView) view.findViewById(R.id.beijing_TV);
        final TextView xianggong_TV = (TextView) view.findViewById(R.id.xianggong_TV);


        // Cached display names, where present, replace the layout's row labels, and these labels
        // are what the selection loop compares and the row handler saves.
        if (null != Tools.getXmlCanchValues(getApplicationContext(), "chengduname"))
        {
            chengdu_TV.setText(Tools.getXmlCanchValues(getApplicationContext(), "chengduname"));
        }

        if (null != Tools.getXmlCanchValues(getApplicationContext(), "beijingname"))
        {
            beijing_TV.setText(Tools.getXmlCanchValues(getApplicationContext(), "beijingname"));
        }

        if (null != Tools.getXmlCanchValues(getApplicationContext(), "xianggangname"))
        {
            xianggong_TV.setText(Tools.getXmlCanchValues(getApplicationContext(), "xianggangname"));
        }

        View city_1in = view.findViewById(R.id.choose_city_1in);
        ImageView chooseCity1 = (ImageView) view.findViewById(R.id.choose_city_1);
        final View gps = view.findViewById(R.id.gps);

        // Tapping the popup's root view, outside any row that handles its own click, closes the
        // popup.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                choose_pop.dismiss();
            }
        });

        // The popup's located-city row; tv_city_name stays the header's city.
        final TextView choose_city = (TextView) view.findViewById(R.id.choose_city);
        // A located-city name longer than two characters counts as an earlier fix, so the cached
        // city is shown; otherwise a new location request is started.
        if (UserSetting_ChooseCity.location_city.length() > 2)
        {
            choose_city.setText(Tools.getXmlCanchValues(StudyActivity.this, "u_location"));
        } else
        {
            UserSetting_ChooseCity.startLocation(new BDLocationListener()
            {
                @Override
                public void onReceiveLocation(BDLocation location)
                {
                    // Server, network and criteria errors restart the client to retry; any other
                    // fix is used only when it carries a non-empty province.
                    if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException || location.getLocType() == BDLocation.TypeCriteriaException)
                    {
                        UserSetting_ChooseCity.mLocationClient.start();
                    } else
                    {
                        if (!AbStrUtil.isEmpty(location.getAddress().province))
                        {
                            UserSetting_ChooseCity.location_city = (location.getAddress().province);
                            UserSetting_ChooseCity.mLocationClient.stop();

                            String location_city = UserSetting_ChooseCity.location_city;
                            String city = "";
                            // Matching is by substring: a province containing 四川 maps to 成都, one
                            // containing 北京 maps to 北京, and a fix in any other province stores 香港.
                            if (location.getAddress().province.contains("四川"))
                            {
                                city = "成都";
                            } else if (location.getAddress().province.contains("北京"))
                            {
                                city = "北京";
                            } else
                            {
                                city = "香港";
                            }

                            // The city is saved before messaging mHandler, whose dispatch reads it
                            // back to set the header and reload the fragment.
                            Tools.setXmlCanchsValues(StudyActivity.this, "u_location", city);
                            mHandler.sendEmptyMessage(123);
                        }
                    }
                }
            });
        }


        final LinearLayout lin_choosed_city = (LinearLayout) view.findViewById(R.id.lin_choosed_city);
        final RelativeLayout linear_city = (RelativeLayout) lin_choosed_city.getChildAt(0);


        TextView childAt = (TextView) linear_city.getChildAt(0);
        final View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each row's mark is hidden through listimage by the row's index, so the rows must
                // appear in the same order as listimage and number no more than its three entries.
                for (int i = 0; i < lin_choosed_city.getChildCount(); i++)
                {
                    RelativeLayout linear_city = (RelativeLayout) lin_choosed_city.getChildAt(i);
                    linear_city.setSelected(false);
                    ImageView cityMark = (ImageView) linear_city.getChildAt(1);
                    listimage.get(i).setVisibility(View.GONE);
                }
                v.setSelected(true);
                final RelativeLayout lv = (RelativeLayout) v;

                TextView tv = (TextView) lv.getChildAt(0);
                ImageView imageView = (ImageView) lv.getChildAt(1);
                imageView.setVisibility(View.VISIBLE);
                // The header shows only the first two characters while the full row text is saved.
                // A four-character label therefore shows two characters in the header but still
                // matches its row exactly when the popup is rebuilt. A label shorter than two
                // characters makes substring throw.
                String city = tv.getText().toString();
                tv_city_name.setText(city.substring(0, 2));
                Tools.setXmlCanchsValues(StudyActivity.this, "u_location", city);
                // The steps run in this order: save the city, reload the fragment and post the
                // refresh event, dismiss the popup, then call initData on the fragment held since
                // construction.
                reshOnShowFragment();
                choose_pop.dismiss();

                flyPlayFragment.initData();//fragment重新调用
            }
        };

        for (int i = 0; i < lin_choosed_city.getChildCount(); i++)
        {
            RelativeLayout linearcity = (RelativeLayout) lin_choosed_city.getChildAt(i);
            TextView tv = (TextView) linearcity.getChildAt(0);
            ImageView cityMark = (ImageView) linear_city.getChildAt(1);
            // Preselects the row whose full label equals the cached city and shows its mark; with
            // no cached city every row starts unselected and every mark is hidden.
            if (Tools.getXmlCanchValues(activity, "u_location") != null && tv.getText().toString()
                    .equals(Tools.getXmlCanchValues(activity, "u_location")))
            {
                linearcity.setSelected(true);
                listimage.get(i).setVisibility(View.VISIBLE);
            } else
            {
                linearcity.setSelected(false);
                listimage.get(i).setVisibility(View.GONE);
            }

            linearcity.setOnClickListener(onClickListener);

        }
        gps.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Uses the same retry and province checks as the automatic request, but the raw
                // province is shown in the located-city row before StaticSetting.getCity rewrites
                // it, and the city is then matched by exact equality rather than by substring.
                UserSetting_ChooseCity.startLocation(new BDLocationListener()
                {
                    @Override
                    public void onReceiveLocation(final BDLocation location)
                    {
                        if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException || location.getLocType() ==
                                BDLocation.TypeCriteriaException)
                        {
                            UserSetting_ChooseCity.mLocationClient.start();
                        } else
                        {
                            if (!AbStrUtil.isEmpty(location.getAddress().province))
                            {
                                UserSetting_ChooseCity.location_city = (location.getAddress().province);
                                choose_city.setText(UserSetting_ChooseCity.location_city);
                                UserSetting_ChooseCity.location_city = StaticSetting.getCity(UserSetting_ChooseCity
                                                .location_city);
                                UserSetting_ChooseCity.mLocationClient.stop();

                                String location_city = UserSetting_ChooseCity.location_city;
                                String city = "";
                                if (location_city.equals("成都"))
                                {
                                    city = "成都";
                                } else if (location_city.equals("北京"))
                                {
                                    city = "北京";
                                } else
                                {
                                    city = "香港";
                                }
                                // Saves the city and reloads the fragment directly, without going
                                // through mHandler; the header label and the row selection are
                                // left unchanged here.
                                Tools.setXmlCanchsValues(StudyActivity.this, "u_location", city);
                                reshOnShowFragment();


                            }
                        }
                    }
                });
            }
        });

        choose_pop = new MyPopWindows(view);
        // With outside touches disabled, the popup closes through its root view, a row, or
        // chooseCity.
        choose_pop.setOutsideTouchable(false);
        choose_pop.showAsDropDown(rl_city_choose);
        // This listener runs on every dismissal path, so the arrow returns to 0 whichever way the
        // popup closes.
        choose_pop.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                iv_city_arrow.setRotation(0);
            }
        });
    }


    /**
     * Created at construction with the current thread's looper. dispatchMessage ignores the
     * message contents, so any message sets the header from the cache and reloads the fragment.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void dispatchMessage(final Message msg)
        {
            tv_city_name.setText(Tools.getXmlCanchValues(StudyActivity.this, "u_location"));
            reshOnShowFragment();

        }
    };
}
