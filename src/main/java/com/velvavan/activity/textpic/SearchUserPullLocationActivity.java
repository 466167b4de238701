/*
 * Lets the user type a keyword, search for places within 500 metres of a coordinate, and hand the
 * tapped place back to the screen that opened this one. The coordinate comes from the "loca"
 * extra. If that extra is missing, a one-off location fix supplies the coordinate and also stores
 * a coarse region under "u_location". The keyboard's search action is wired up only once a
 * coordinate exists. Results arrive asynchronously in onGetPoiResult, which refills the shared
 * datas list the adapter renders, and a tapped entry ends the screen with the place under "addr".
 */
package com.velvavan.activity.textpic;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.velvavan.activity.UserSetting_ChooseCity;
import com.velvavan.adapter.SelectUserLocationAdapter;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

//选中的poi，通过addr传递过去。
public class SearchUserPullLocationActivity extends ActivityParent implements OnGetPoiSearchResultListener, TextView.OnEditorActionListener, View.OnClickListener, SelectUserLocationAdapter.OnSelectLocationgListener {
    private RecyclerView comment_recycle;
    private SelectUserLocationAdapter selectUserLocationAdapter;
    /**
     * Backing list handed to the adapter by reference; onGetPoiResult clears and refills it in
     * place, so reassigning it would leave the adapter showing a stale list.
     */
    private ArrayList<Object> datas = new ArrayList<>();
    private PoiSearch mPoiSearch;
    private LatLng userLatLng;
    private View cancle;
    private EditText editText;
    private View no_data, tv, tv1;

    @Override
    public int setContentView() {
        return R.layout.activity_search_user_pull_location;
    }

    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        title.setVisibility(View.GONE);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        // No place is passed as the current selection, unlike the picker screen, which passes its
        // "addr" extra.
        selectUserLocationAdapter = new SelectUserLocationAdapter(datas, null);
        selectUserLocationAdapter.setOnSelectLocationgListener(this);

        comment_recycle = (RecyclerView) findViewById(R.id.recyclerview);
        comment_recycle.setNestedScrollingEnabled(false);
        comment_recycle.setLayoutManager(new LinearLayoutManager(this));
        comment_recycle.setAdapter(selectUserLocationAdapter);
        cancle = findViewById(R.id.cancle);
        no_data = findViewById(R.id.no_data);
        editText = (EditText) findViewById(R.id.editText);
        tv = findViewById(R.id.tv);
        tv1 = findViewById(R.id.tv1);

        cancle.setOnClickListener(this);

        // getExtras() returns null when the intent carries no extras, and a wrong extra type
        // throws; either way the exception is swallowed and userLatLng stays null, which sends
        // control to the location fix below.
        try {

            userLatLng = (LatLng) getIntent().getExtras().getParcelable("loca");
        } catch (Exception e) {
        }
        // The progress dialog shown here is dismissed at the end of the location callback, whether
        // or not the fix succeeded.
        if (userLatLng == null) {
            showProgessDialog();
            UserSetting_ChooseCity.startLocation(new BDLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    //Receive Location
                    if (bdLocation.getLocType() == BDLocation.TypeServerError || bdLocation.getLocType() == BDLocation.TypeNetWorkException || bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                        // On server, network or criteria errors the shared client is started again
                        // to retry; the dialog is still dismissed below, so the user sees no
                        // progress while retrying.
                        UserSetting_ChooseCity.mLocationClient.start();
                    } else {
                        // Only a fix that carries a province counts. Otherwise the client keeps
                        // running and userLatLng stays null, so the search action stays unwired.
                        if (!AbStrUtil.isEmpty(bdLocation.getAddress().province)) {
                            UserSetting_ChooseCity.location_city = bdLocation.getAddress().province;
                            UserSetting_ChooseCity.mLocationClient.stop();
                            String proCity = "";
                            // The region is coarse: a province containing 四川 stores 四川, one
                            // containing 北京 stores 北京, and any other province, for example 广东省,
                            // stores 香港.
                            if (bdLocation.getAddress().province.contains("四川")) {
                                proCity = "四川";
                            } else if (bdLocation.getAddress().province.contains("北京")) {
                                proCity = "北京";
                            } else {
                                proCity = "香港";
                            }

                            Tools.setXmlCanchsValues(SearchUserPullLocationActivity.this, "u_location", proCity);
                            userLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                            // Registering the listener only after userLatLng is set keeps
                            // searchNearby from ever being called with a null location from this
                            // path.
                            editText.setOnEditorActionListener(SearchUserPullLocationActivity.this);
                        }
                    }
                    cancleProgessDialog();
                }
            });
        } else {
            editText.setOnEditorActionListener(this);
        }

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {

        // POIs replace the contents of the list the adapter already holds.
        datas.clear();
        // getAllPoi() is null when nothing matched; the list has already been cleared, so the
        // screen then shows no rows rather than the previous results.
        if (poiResult.getAllPoi() != null) {
            datas.addAll(poiResult.getAllPoi());
        }
        selectUserLocationAdapter.notifyDataSetChanged();
        cancleProgessDialog();
        Log.e("lgr", poiResult.toString());
    }

    @Override
    protected void onDestroy() {
        // Releases the search instance that afertOp created; the null check covers teardown when
        // afertOp never ran.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = true;
        // Handles the IME send action or a hardware Enter; any other action returns false so the
        // default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            //搜索
            if (editText.getText() != null && editText.getText().toString().length() >= 1) {
                AbAppUtil.closeSoftInput(activity, editText);
                String s1 = editText.getText().toString().trim();
                // searchNearby reports whether the request was dispatched; the dialog is shown
                // only then, and onGetPoiResult dismisses it when results come back.
                if (mPoiSearch.searchNearby(new PoiNearbySearchOption()
                        .location(userLatLng)
                        .keyword(s1)
                        .radius(500))) {
                    showProgessDialog();
                }

            } else {
                // An empty field only shows a tip; handled stays true, so the keyboard action is
                // still consumed.
                Tools.showTip(activity, "填写不能为空");
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle://取消键
                finshTo();
                break;
        }
    }

    /**
     * Search-row taps need no handling because this screen is itself the search view.
     */
    @Override
    public void OnTounchSearchView() {
    }

    @Override
    public void OnSelectPoi(PoiInfo poiInfo) {
        // SelectUserLoucationActivity switches on the request code and forwards the POI.
        setResult(SelectUserLoucationActivity.SEARCH_ADDR_CODE, new Intent().putExtra("addr", poiInfo));
        // Finishing delivers the "addr" extra to the picker's onActivityResult, which relays it to
        // its own caller.
        finish();
    }
}
