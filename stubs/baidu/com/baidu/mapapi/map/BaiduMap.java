// Stand-in for the Baidu map SDK: the map status of a map view (centre, zoom, my location); nothing is drawn
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private LatLng center;
    private float zoom = 12f;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }
}
