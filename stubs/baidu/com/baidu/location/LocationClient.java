// Stand-in for the Baidu location SDK: reports the position from the velvavan.location setting
// ("lat,lng" or "lat,lng,province,city"), by default com.velvavan.statics.Setting.LAT/LONG, the
// code's default city 成都 (四川省)
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velvavan.statics.Setting;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = current();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
        return 0;
    }

    static BDLocation current() {
        String[] parts = System.getProperty("velvavan.location", "").split(",");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return new BDLocation(BDLocation.TypeGpsLocation, Setting.LAT, Setting.LONG, new Address("四川省", "成都市"));
        }
        String province = parts.length >= 3 ? parts[2].trim() : "";
        String city = parts.length >= 4 ? parts[3].trim() : "";
        return new BDLocation(BDLocation.TypeGpsLocation, lat, lng, new Address(province, city));
    }
}
