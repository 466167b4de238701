/*
 * Shows places near the device so the user can pick one as the location of a post, and returns the
 * pick under "addr" with result code 1221. The list starts with a search row and a "don't show
 * location" entry. A location fix then triggers a reverse geocode, and the nearby places it
 * returns are appended after those two rows. Tapping the search row opens
 * SearchUserPullLocationActivity with the current coordinate, and a place chosen there is relayed
 * back to this screen's caller under the same code.
 */
package com.velvavan.activity.textpic;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.obbevio.util.AbStrUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.velvavan.activity.UserSetting_ChooseCity;
import com.velvavan.adapter.SelectUserLocationAdapter;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

//选择用户发布时的位置。
public class SelectUserLoucationActivity extends ActivityParent implements OnGetGeoCoderResultListener, SelectUserLocationAdapter.OnSelectLocationgListener {
    /**
     * Request code for the search screen; that screen also sends it as its result code, but only
     * the request code is checked here.
     */
    public final static int SEARCH_ADDR_CODE = 1222;
    private ArrayList<Object> datas = new ArrayList<>();
    private RecyclerView comment_recycle;
    private SelectUserLocationAdapter selectUserLocationAdapter;
    private LatLng userLatLng;
    private GeoCoder mSearch;

    @Override
    public int setContentView() {
        return R.layout.activity_select_user_loction;
    }

    @Override
    public void afertOp() {
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        setThemeColor(R.color._titlebar);
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        backto.setText("取消");
        backto.setTextColor(getResources().getColor(R.color.black));
        title_content.setText("所在位置");
        // datas mixes types: the string at index 0 stands for the search row and the PoiInfo at
        // index 1 is the "don't show location" entry, so real places start at index 2.
        datas.add("search");
        PoiInfo p = new PoiInfo();
        p.name = "不显示位置";
        datas.add(p);

        PoiInfo selectPoiInfo = null;

        try {
            selectPoiInfo = (PoiInfo) getIntent().getExtras().getParcelable("addr");
        } catch (Exception e) {
        }

        // With no "addr" extra, the "don't show location" entry at index 1 becomes the marked
        // selection.
        if (selectPoiInfo == null) {
            selectPoiInfo = (PoiInfo) datas.get(1);
        }

        selectUserLocationAdapter = new SelectUserLocationAdapter(datas, selectPoiInfo);
        selectUserLocationAdapter.setOnSelectLocationgListener(this);
        comment_recycle = (RecyclerView) findViewById(R.id.comment_recycle);
        comment_recycle.setNestedScrollingEnabled(false);
        comment_recycle.setLayoutManager(new LinearLayoutManager(this));
        comment_recycle.setAdapter(selectUserLocationAdapter);
        // Dismissed only in onGetReverseGeoCodeResult, so the dialog stays up until a fix arrives
        // and its reverse geocode returns.
        showProgessDialog();
        UserSetting_ChooseCity.startLocation(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                //Receive Location
                if (bdLocation.getLocType() == BDLocation.TypeServerError || bdLocation.getLocType() == BDLocation.TypeNetWorkException || bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    // On these error types the shared client is restarted to retry, and the dialog
                    // stays up.
                    UserSetting_ChooseCity.mLocationClient.start();
                } else {
                    // A fix without a province is ignored: the client keeps running and no reverse
                    // geocode is made.
                    if (!AbStrUtil.isEmpty(bdLocation.getAddress().province)) {
                        UserSetting_ChooseCity.location_city = bdLocation.getAddress().province;
                        UserSetting_ChooseCity.mLocationClient.stop();
                        String proCity = "";
                        if (bdLocation.getAddress().province.contains("四川")) {
                            proCity = "四川";
                        } else if (bdLocation.getAddress().province.contains("北京")) {
                            proCity = "北京";
                        } else {
                            proCity = "香港";
                        }

                        Tools.setXmlCanchsValues(SelectUserLoucationActivity.this, "u_location", proCity);
                        userLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

                        // The reverse geocode result, with its nearby places, arrives in
                        // onGetReverseGeoCodeResult; before this point userLatLng is still null.
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(userLatLng));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case SEARCH_ADDR_CODE://查找位置返回值
                // data is null when the search screen closes without a pick, for example on back;
                // this screen then stays open.
                if (data != null) {
                    PoiInfo poiInfo = (PoiInfo) data.getExtras().getParcelable("addr");
                    // Relays the searched place with the same code and key as a direct pick, so
                    // the caller cannot tell the two paths apart.
                    setResult(1221, new Intent().putExtra("addr", poiInfo));
                    finish();
                }
                break;
        }

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        Log.e("lgr", geoCodeResult.toString());
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult.getPoiList() != null) {
            // Places are appended after the two fixed rows; a null list leaves only those rows,
            // and the dialog is still dismissed.
            datas.addAll(reverseGeoCodeResult.getPoiList());
        }
        selectUserLocationAdapter.notifyDataSetChanged();
        cancleProgessDialog();
        Log.e("lgr", reverseGeoCodeResult.toString());
    }

    @Override
    public void OnTounchSearchView() {
        // If no fix has arrived yet, "loca" carries null and the search screen then obtains its
        // own location.
        startActivityForResult(new Intent(this, SearchUserPullLocationActivity.class).putExtra("loca", userLatLng), SEARCH_ADDR_CODE);
    }

    @Override
    public void OnSelectPoi(PoiInfo poiInfo) {
        setResult(1221, new Intent().putExtra("addr", poiInfo));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder created in afertOp.
        mSearch.destroy();
    }
}
