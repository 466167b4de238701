// Stand-in for the Baidu search SDK: a reverse geocoding answer (the point itself; no place data offline)
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;

    ReverseGeoCodeResult(LatLng location) {
        this.location = location;
        if (location == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public String getAddress() {
        return location == null ? "" : location.toString();
    }

    public List<PoiInfo> getPoiList() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "ReverseGeoCodeResult{" + getAddress() + "}";
    }
}
