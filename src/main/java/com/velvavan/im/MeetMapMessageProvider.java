/*
 * Renders RongIM MeetMapMessage items in a conversation as a card with a meeting count, a meeting
 * time, an address found by reverse geocoding and a Baidu map centred on the meeting point.
 * newView inflates the layout and stores a ViewHolder in the view's tag; bindView reads it back,
 * picks the bubble side from the message direction, fills in the texts, starts the address lookup
 * and moves the map. A click opens IMMapActivity with the message's coordinates, and the
 * conversation list summary shows only the meeting time. The baiduMap field holds the map of the
 * most recently bound item, and navigateTo acts on that map.
 */
package com.velvavan.im;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.velvavan.activity.IMMapActivity;
import com.velvavan.velvavan.R;
import com.velvavan.utils.GPSUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.MeetMapMessage;

@ProviderTag(messageContent = MeetMapMessage.class)
public class MeetMapMessageProvider extends IContainerItemProvider.MessageProvider<MeetMapMessage> {
    private static final String TAG = "MeetMapMessageProvider";
    /**
     * Set in bindView just before navigateTo uses it, so it always refers to the map of the row
     * being bound.
     */
    private BaiduMap baiduMap;

    @Override
    public void bindView(View v, int position, final MeetMapMessage content, UIMessage message) {
        // The view must come from newView, which is where the ViewHolder tag is set.
        final ViewHolder holder = (ViewHolder) v.getTag();
        // Sent messages get the right-hand bubble and received ones the left-hand bubble.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.meetmap_layout.setBackgroundResource(R.drawable.rc_ic_bubble_right);

        } else {
            holder.meetmap_layout.setBackgroundResource(R.drawable.rc_ic_bubble_left);

        }


        // The meeting count sits between two fixed text runs and is shown in its own highlight
        // colour.
        holder.today_meet_tv.setText(Html.fromHtml("<font color='#545454'>Hi,今天与你相遇 </font><font color='#ffdb4c'> " + content.getMeetingCount() + "</font><font color='#545454'> 次</font>"));
        holder.meet_time_tv.setText("相遇时间：" + content.getMeetingTime());

        // A new GeoCoder is made per bind and destroyed once its result arrives; the address is
        // filled in asynchronously when the reverse lookup succeeds and is left empty on failure.
        holder.meet_address_tv.setTag(content);
        // Clearing first stops a reused row from showing the previous message's address until the
        // new lookup returns.
        holder.meet_address_tv.setText("");
        final GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Destroyed before the staleness check, so the coder is released even when its
                // result is thrown away.
                mSearch.destroy();
                // Compared by reference: if the row was rebound to another message meanwhile, its
                // tag has changed and this result is dropped.
                if (holder.meet_address_tv.getTag() != content) {
                    return;
                }
                // A failed or missing result leaves the address text empty.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                } else {
                    holder.meet_address_tv.setText("相遇地点：" + result.getAddress());
                }
            }
        });

        // The message holds GCJ-02 coordinates, converted to BD-09 for the Baidu reverse lookup
        // and the map; index 0 is latitude and index 1 is longitude.
        double[] doubles = GPSUtil.gcj02_To_Bd09(content.getLatitude(), content.getLongitude());
        LatLng ptCenter = new LatLng(doubles[0], doubles[1]);
        // Asynchronous; the listener above receives the answer later.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));

        baiduMap = holder.meet_map_mv.getMap();
        // Enabling the location layer makes the location data set in navigateTo show as a marker
        // at the meeting point.
        baiduMap.setMyLocationEnabled(true);
        // Uses the converted BD-09 values, the same point that was sent to the reverse lookup.
        navigateTo(doubles[0], doubles[1]);

    }

    /**
     * Centres the current baiduMap on the point, zooms to level 16, and sets the map's location
     * data to the same point so its marker sits there.
     */
    private void navigateTo(double latitude, double longitude) {
        LatLng ll = new LatLng(latitude, longitude);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
        // Two separate animated updates run, one for the centre and one for the zoom level.
        baiduMap.animateMapStatus(update);
        update = MapStatusUpdateFactory.zoomTo(16f);
        baiduMap.animateMapStatus(update);
        MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
        locationBuilder.latitude(latitude);
        locationBuilder.longitude(longitude);
        MyLocationData locationData = locationBuilder.build();
        baiduMap.setMyLocationData(locationData);
    }

    @Override
    public Spannable getContentSummary(MeetMapMessage content) {
        // The list summary leaves out the count and the address, showing only the meeting time.
        return new SpannableString("相遇时间：" + content.getMeetingTime());
    }

    @Override
    public void onItemClick(View view, int position, MeetMapMessage content, UIMessage message) {
        // Passes the message's unconverted latitude and longitude as "la" and "lo", not the BD-09
        // values the card's map uses.
        view.getContext().startActivity(new Intent(view.getContext(), IMMapActivity.class).putExtra("lo", content.getLongitude()).putExtra("la", content.getLatitude()));

    }

    @Override
    public void onItemLongClick(View view, int position, MeetMapMessage content, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with a null parent; the row is returned to the RongIM kit, which attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.meetmapmessageprovider, null);
        ViewHolder holder = new ViewHolder();
        holder.meet_address_tv = (TextView) view.findViewById(R.id.meet_address_tv);
        holder.today_meet_tv = (TextView) view.findViewById(R.id.today_meet_tv);
        holder.meet_time_tv = (TextView) view.findViewById(R.id.meet_time_tv);
        holder.meet_map_mv = (TextureMapView) view.findViewById(R.id.meet_map_mv);
        holder.meetmap_layout = (RelativeLayout) view.findViewById(R.id.meetmap_layout);

        // bindView reads this holder back from the tag, so the tag must be set before the view is
        // returned.
        view.setTag(holder);
        return view;
    }

    private static class ViewHolder {
        boolean longClick;
        TextView meet_address_tv;
        TextView today_meet_tv;
        TextView meet_time_tv;
        TextureMapView meet_map_mv;
        RelativeLayout meetmap_layout;
    }

}
