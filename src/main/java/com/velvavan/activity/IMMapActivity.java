/*
 * Shows a map centred on a point passed in the intent, under a title bar set up for this screen.
 * onCreate gets the map from the TextureMapView, turns on the location layer and sets up the
 * header. When the intent carries "lo", it moves the camera to the point and places the location
 * marker there. The lifecycle methods forward resume, pause and destroy to the map view.
 */
package com.velvavan.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;

public class IMMapActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.include_left_tv)
    TextView includeLeftTv;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    private TextureMapView mMapView = null;
    private BaiduMap baiduMap;
    /**
     * Keeps the camera from moving again if navigateTo is called more than once; later calls only
     * update the marker.
     */
    private boolean isFirstLocate = true;
    private Double latitude,longitude;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.immapactivity);
        ButterKnife.bind(this);
        mMapView= (TextureMapView) findViewById(R.id.meet_map_mv);
        baiduMap=mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        dataView();
        // Only the "lo" key is checked. A missing "la" gives a latitude of 0.
        if(getIntent().hasExtra("lo")){
            latitude=getIntent().getDoubleExtra("la",0);
            longitude=getIntent().getDoubleExtra("lo",0);
            navigateTo(latitude,longitude);
        }
    }

    void dataView(){
        // The spacer under the status bar is shown only from API 22 up.
        if(Build.VERSION.SDK_INT>21){
            titleSystembar1.setVisibility(View.VISIBLE);
        }else {
            titleSystembar1.setVisibility(View.GONE);
        }
        contentHeaderLeftImg.setOnClickListener(this);
        titleNameTV.setText("相遇地图");
        moreIV.setVisibility(View.GONE);
        consultTV.setVisibility(View.GONE);
    }
    //定位
    private void navigateTo(double la,double lo){
        // On the first call the camera centres on the point, then zooms to level 16.
        if (isFirstLocate){
            LatLng ll1 = new LatLng(la, lo);
            MapStatusUpdate update1 = MapStatusUpdateFactory.newLatLng(ll1);
            baiduMap.animateMapStatus(update1);
            update1 = MapStatusUpdateFactory.zoomTo(16);
            baiduMap.animateMapStatus(update1);
            isFirstLocate=false;
        }
        // Sets the location layer's data to the given point, which is where the marker appears.
        MyLocationData.Builder locationBuilder= new MyLocationData.Builder();
        locationBuilder.latitude(la);
        locationBuilder.longitude(lo);
        MyLocationData locationData=locationBuilder.build();
        baiduMap.setMyLocationData(locationData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.content_header_left_img:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location layer is turned off before the map view is destroyed, while baiduMap is
        // still usable.
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }
}
