/*
 * Binds meeting records to stacked cards. Each card shows the other user's avatar, gender icon,
 * age, city, school, hobbies, meeting counts and meeting time, plus a Baidu map of the meeting
 * point with an address looked up from that point. The adapter owns the record list and replaces
 * it through setData. onBindViewHolder wires the card tap and hands the record to the holder's
 * showViewHoudler. That method converts the stored coordinates, starts a reverse geocode whose
 * callback fills the address later, and positions the map through navigateTo. Every holder's map
 * view is kept in one public list.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.velvavan.activity.IMMapActivity;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.entity.MeetToadayBean;
import com.velvavan.my.OptimizeStackLayout;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.GPSUtil;
import com.velvavan.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetAdapter extends OptimizeStackLayout.Adapter<MeetAdapter.ViewHolder> {
    /**
     * Owned by the adapter. setData and the constructor copy elements into this list rather than
     * keeping the caller's list, so later changes to that list are not seen here. getData returns
     * this live list itself.
     */
    private List<MeetToadayBean.response.records> mData = new ArrayList<>();

    //设置数据集
    public void setData(List<MeetToadayBean.response.records> data) {
        // Clearing before adding makes setData a full replacement, not an append.
        // notifyDataSetChanged then makes the layout rebind the cards.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<MeetToadayBean.response.records> getData() {
        return mData;
    }

    private Context context;


    /**
     * Public, so code holding the adapter can reach every map view that has been bound so far.
     * Entries are added in showViewHoudler and are never removed here.
     */
    public List<TextureMapView> textureMapViewList = new ArrayList<TextureMapView>();

    public MeetAdapter(List<MeetToadayBean.response.records> data, Context context) {
        // A null list leaves the adapter empty instead of failing. The context is later used for
        // Glide loads and for starting activities.
        if (data != null) {
            mData.addAll(data);
        }
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.meet_card_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener reads mData at click time, using the position captured when the card was
        // bound, and opens the profile screen with the user id and the meeting data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                context.startActivity(new Intent(context, PersonageCircleOfFriendsActivty.class)
                        .putExtra("id", mData.get(position).getInfo().getId())
                        .putExtra("xiangyu", mData.get(position).getXiangyu()));


            }
        });
        // The holder fills every view for the record. The position is passed on so the map click
        // can look up the same record.
        holder.showViewHoudler(mData.get(position), position);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends OptimizeStackLayout.ViewHolder {
        private TextureMapView mMapView = null;
        private BaiduMap baiduMap;
        private TextView meet_address_tv;

        private RoundImageView rv_usercenter_head;
        private RoundImageView rv_usercenter_sex;


        private LinearLayout person_age_layout;
        private LinearLayout address_layout;
        private LinearLayout school_layout;
        private LinearLayout instere_layout;
        private TextView age_tv;
        private TextView address_tv;
        private TextView school_tv;
        private TextView instere_tv;
        private TextView meet_time_tv;
        private TextView today_meet_tv;
        private TextView meet_all_tv;
        private RelativeLayout mapview_layout;
        private View click_view;


        /**
         * Looks up every child view once, so that binding does not search the card layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mMapView = (TextureMapView) itemView.findViewById(R.id.meet_map_mv);
            meet_address_tv = (TextView) itemView.findViewById(R.id.meet_address_tv);


            rv_usercenter_head = (RoundImageView) itemView.findViewById(R.id.rv_usercenter_head);
            rv_usercenter_sex = (RoundImageView) itemView.findViewById(R.id.rv_usercenter_sex);
            person_age_layout = (LinearLayout) itemView.findViewById(R.id.person_age_layout);
            address_layout = (LinearLayout) itemView.findViewById(R.id.address_layout);
            school_layout = (LinearLayout) itemView.findViewById(R.id.school_layout);
            instere_layout = (LinearLayout) itemView.findViewById(R.id.instere_layout);
            age_tv = (TextView) itemView.findViewById(R.id.age_tv);
            address_tv = (TextView) itemView.findViewById(R.id.address_tv);
            school_tv = (TextView) itemView.findViewById(R.id.school_tv);
            instere_tv = (TextView) itemView.findViewById(R.id.instere_tv);
            meet_time_tv = (TextView) itemView.findViewById(R.id.meet_time_tv);

            today_meet_tv = (TextView) itemView.findViewById(R.id.today_meet_tv);
            meet_all_tv = (TextView) itemView.findViewById(R.id.meet_all_tv);

            mapview_layout = (RelativeLayout) itemView.findViewById(R.id.mapview_layout);
            click_view = itemView.findViewById(R.id.click_view);
        }

        private String strNoEmpty(String string) {
            // Maps null, the literal text "null" and "" to "". Anything else is returned
            // unchanged.
            return string == null || string.equals("null") || string.equals("") ? "" : string;

        }

        void showViewHoudler(MeetToadayBean.response.records record, final int position) {

            //初始化地图
            baiduMap = mMapView.getMap();
            // The my-location layer must be on, or the point set by setMyLocationData in
            // navigateTo is not drawn.
            baiduMap.setMyLocationEnabled(true);//设置是否启用我的位置图层
            // Taps on the map itself are switched off. The map screen opens through the separate
            // click_view listener below.
            mMapView.setClickable(false);
            mMapView.showZoomControls(false);//不显示地图上缩放控件
            mMapView.showScaleControl(false);//不显示地图上比例尺
            // Each holder's map view is added to the public list once.
            if (!textureMapViewList.contains(mMapView)) {
                textureMapViewList.add(mMapView);
            }

            // Blank or "null" avatar values become "" before loading, and the head drawable serves
            // as the placeholder.
            Glide.with(context).load(strNoEmpty(record.getInfo().getAvatar())).placeholder(R.drawable.user_center_head).into(rv_usercenter_head);

            // The count is wrapped in a highlight-coloured font tag between grey text, and
            // Html.fromHtml turns the tags into styled spans.
            today_meet_tv.setText(Html.fromHtml("<font color='#545454'>今天与TA相遇 </font>" + "<font color='#ffdb4c'> " + record.getXiangyu().getToday_count() + "</font>" + "<font color='#545454'> 次</font>"));
            meet_all_tv.setText(Html.fromHtml("<font color='#c2c2d4'>累计相遇 </font>" + "<font color='#ffdb4c'> " + record.getXiangyu().getTotal_count() + "</font>" + "<font color='#c2c2d4'> 次</font>"));

            //=====================================================获取相遇地点=============================================
            final GeoCoder mSearch = GeoCoder.newInstance();
            // A new GeoCoder is made for each bind and destroyed inside the reverse callback once
            // the answer arrives. On failure the address text keeps whatever it showed before.
            mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                //反编码
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // 反地理编码查询结果回调函数
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                        meet_address_tv.setText("相遇地点：" + result.getAddress());
                    }
                    mSearch.destroy();

                }

                //编码
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    // 地理编码查询结果回调函数
                    if (result != null
                            && result.error != SearchResult.ERRORNO.NO_ERROR) {
                        // 未能找到结果
                    }
                }
            });


            // The location arrives as GCJ-02 strings and is converted to BD-09 for the Baidu
            // reverse geocode and the map. Bl holds {latitude, longitude} in that order. A value that is not a
            // number throws NumberFormatException from Double.valueOf.
            double[] Bl = GPSUtil.gcj02_To_Bd09(Double.valueOf(record.getXiangyu().getLocation().getLatitude()),
                    Double.valueOf(record.getXiangyu().getLocation().getLongitude()));

            // The converted point feeds both the reverse geocode and navigateTo.
            LatLng ptCenter = new LatLng(Bl[0], Bl[1]);
            // When the request cannot be sent, no callback will come to destroy the GeoCoder, so
            // it is destroyed here.
            if (!mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter))) {
                mSearch.destroy();
            }

            //===========================================获取相遇时间=======================================
            meet_time_tv.setText("相遇时间：" + record.getXiangyu().getMeeting_time());
            //===========================================获取相遇用户资料=======================================
            if (!StringUtil.isEmpty("" + record.getInfo().getAge())) {
                // Example: age 20 and constellation "X" give "20岁 X".
                age_tv.setText(record.getInfo().getAge() + "岁 " + record.getInfo().getConstellation());
                person_age_layout.setVisibility(View.VISIBLE);
            } else {
                person_age_layout.setVisibility(View.GONE);
            }

            // The city row is hidden when StringUtil reports the city empty, so a stale city from
            // a recycled card is not left showing.
            if (!StringUtil.isEmpty(record.getInfo().getCity())) {
                address_tv.setText(record.getInfo().getCity());
                address_layout.setVisibility(View.VISIBLE);
            } else {
                address_layout.setVisibility(View.GONE);
            }


            String schooleString = record.getInfo().getSchool_name();
            if(!AbStrUtil.isEmpty(record.getInfo().getMajor_name())){
                // The major follows " | ", and a grade after it adds another " | ", a space and the
                // 级 suffix. For example, school "A", major "B" and grade "3" give "A | B |  3级".
                schooleString = schooleString+" | "+record.getInfo().getMajor_name();
            }

            if(!AbStrUtil.isEmpty(record.getInfo().getGrade())){
                // Without a major, the grade follows one space, so school "A" with grade "3" gives
                // "A 3级".
                schooleString = schooleString + (AbStrUtil.isEmpty(record.getInfo().getMajor_name()) ? " " : " |  ") + record.getInfo().getGrade() + "级";
            }

            // The school row is shown only when the combined text is not empty by AbStrUtil's
            // test.
            if (!AbStrUtil.isEmpty(schooleString)) {
                school_tv.setText(schooleString);
                school_layout.setVisibility(View.VISIBLE);

            } else {
                school_layout.setVisibility(View.GONE);
            }

            //===========================================获取相遇用户兴趣=======================================
            String interstString = "";
            // Hobbies are joined with "、". Example: ["a","b","c"] gives "a、b、c", since only an
            // element equal to the last entry gets no separator. An empty list hides the row.
            if (record.getInfo().getHobbies().size() > 0) {
                for (String c : record.getInfo().getHobbies()) {
                    if (c.equals(record.getInfo().getHobbies().get(record.getInfo().getHobbies().size() - 1))) {
                        interstString += c;

                    } else {
                        interstString += c + "、";
                    }

                }
                instere_tv.setText(interstString);
                instere_layout.setVisibility(View.VISIBLE);
            } else {
                instere_layout.setVisibility(View.GONE);
            }


            // strNoEmpty makes null and "null" count as missing, and the icon is then hidden.
            if (strNoEmpty(record.getInfo().getGender()).length() == 0) {
                rv_usercenter_sex.setVisibility(View.GONE);
            } else {
                rv_usercenter_sex.setVisibility(View.VISIBLE);

                // "2" selects icon_boy. Any other non-empty value selects icon_girl.
                if (record.getInfo().getGender().equals("2")) {
                    rv_usercenter_sex.setImageResource(io.rong.callkit.R.drawable.icon_boy);
                } else {
                    rv_usercenter_sex.setImageResource(io.rong.callkit.R.drawable.icon_girl);
                }
            }


            // Resetting the flag on every bind makes a recycled map view move to the new record's
            // point instead of keeping the previous camera.
            isFirstLocate = true;
            navigateTo(Bl[0], Bl[1]);


            // The map screen gets the raw stored coordinates as doubles under "lo" and "la", not
            // the converted Bl values used for this card's map.
            click_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, IMMapActivity.class)
                            .putExtra("lo", Double.valueOf(mData.get(position).getXiangyu().getLocation().getLongitude()))
                            .putExtra("la", Double.valueOf(mData.get(position).getXiangyu().getLocation().getLatitude())));
                }
            });

        }

        /**
         * 显示地图相关
         */
        private boolean isFirstLocate = true;//获取用户信息地图显示位置信息

        /**
         * Only the first call after each bind moves the camera: it centres on the point, then zooms
         * to level 16. Every call, first or later, moves the my-location marker to the given
         * point.
         */
        private void navigateTo(double lat, double lon) {
            // The point is centred first and zoom level 16 is applied after it, as two separate
            // animations.
            if (isFirstLocate) {
                LatLng ll = new LatLng(lat, lon);
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                baiduMap.animateMapStatus(update);
                update = MapStatusUpdateFactory.zoomTo(16f);
                baiduMap.animateMapStatus(update);
                isFirstLocate = false;
            }
            MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
            locationBuilder.latitude(lat);
            locationBuilder.longitude(lon);
            MyLocationData locationData = locationBuilder.build();
            // Runs on every call, so the marker follows the latest point even when the camera is
            // not moved.
            baiduMap.setMyLocationData(locationData);
        }


    }

}
