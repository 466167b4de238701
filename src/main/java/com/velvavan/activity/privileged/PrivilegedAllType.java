/*
 * Shows a two-pane category screen. The left list holds the categories from the server, the right
 * list shows the entry picked on the left, and a banner image shows that entry's ad. init wires
 * the views, reads an optional id extra, renders any cached response at once and then requests
 * fresh data. Both the cached and the fresh data go through bindData, which parses the response,
 * stores it in the cache and rebuilds both adapters. Later taps on the left list swap the right
 * adapter and the banner, and a banner tap opens the chosen entry's ad through FlyPlayFragment.
 */
package com.velvavan.activity.privileged;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.adapter.privileged.PrivilegedAllTyep_Left_Adapter;
import com.velvavan.adapter.privileged.PrivilegedAllTyep_Right_Adapter;
import com.velvavan.entity.privileged.PrivilegedTypesEntity;
import com.velvavan.fragment.FlyPlayFragment;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyLinearLayoutManager;
import com.velvavan.my.RecyclerSpace;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.List;

public class PrivilegedAllType extends ActivityParent {

    /**
     * The left category list and the right detail list, in that order.
     */
    private RecyclerView recyclerView, recyclerView1;
    private PrivilegedAllTyep_Left_Adapter privilegedAllTyep_left_adapter;
    private PrivilegedAllTyep_Right_Adapter privilegedAllTyep_right_adapter;
    private LinearLayoutManager linearLayoutManager;
    private List<PrivilegedTypesEntity> privilegedTypesEntities;
    private ImageView imageView;
    /**
     * Category id from the launching intent, or null when the extra is absent. It is part of the
     * cache key and, when not empty, is handed to the left adapter.
     */
    private String id;

    @Override
    public int setContentView() {
        return R.layout.privileged_layout;
    }

    @Override
    public void afertOp() {
        setThemeColor(R.color.white);
        setBacktoFinsh(R.drawable.icon_return);
        title_content.setText("全部分类");
        title_content.setTextColor(getResources().getColor(R.color.themecolor));
        init();
    }

    private void init() {
        recyclerView = (RecyclerView) findViewById(R.id.recy_list);
        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerview);
        imageView = (ImageView) findViewById(R.id.imageView);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerSpace(1, getResources().getColor(R.color.privileged_gray)));
        // This local manager shadows the field, so the field keeps the left list's manager.
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(linearLayoutManager);
        if (getIntent() != null && getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        // show cached categories first, then refresh from the server
        if (Tools.getXmlCanchValues(activity, "https://www.velvavan.com/api/v1.2.7/privilege/categories" + id) != null) {
            bindData(Tools.getXmlCanchValues(activity, "https://www.velvavan.com/api/v1.2.7/privilege/categories" + id));
        }
        // The request gets null for its id parameter, because the id field is not passed here.
        getTypes(null);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indexes the list with the left adapter's choosed position, so it relies on
                // bindData having filled both the list and the left adapter.
                FlyPlayFragment.onClickGG(activity, privilegedTypesEntities.get(privilegedAllTyep_left_adapter.getChoosed()).getAd());
            }
        });
    }

    /**
     * The id parameter shadows the field. A progress dialog opens in onStart and is cancelled in
     * onFinish. Failures are ignored, so whatever init rendered from the cache stays on screen.
     */
    private void getTypes(String id) {
        RequestInfo.getAllType(activity, id, new OhStringCallbackListener() {
            @Override
            public void onStart() {
                showProgessDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                bindData(content);
            }

            @Override
            public void onFinish() {
                cancleProgessDialog();
            }
        });
    }

    private void bindData(String string) {
        JSONObject jsonObject = JSON.parseObject(string);
        // Any status other than 200 leaves every view and field as it was.
        if (jsonObject.getInteger("status") == 200) {
            // Written only after the status check, so the cache holds the last successful
            // response. Binding the cached copy in init writes the same string back.
            Tools.setXmlCanchsValues(activity, "https://www.velvavan.com/api/v1.2.7/privilege/categories" + id, string);
            // The categories sit under response.records as an array, and each element is mapped to
            // a PrivilegedTypesEntity.
            privilegedTypesEntities = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), PrivilegedTypesEntity.class);
            privilegedAllTyep_left_adapter = new PrivilegedAllTyep_Left_Adapter(privilegedTypesEntities);
            if (!AbStrUtil.isEmpty(id))
                privilegedAllTyep_left_adapter.setId(id);
            recyclerView.setAdapter(privilegedAllTyep_left_adapter);
            // An empty records array leaves the right list and the banner as they were.
            if (privilegedTypesEntities.size() > 0) {
                privilegedAllTyep_right_adapter = new PrivilegedAllTyep_Right_Adapter(privilegedTypesEntities.get(privilegedAllTyep_left_adapter.getChoosed()));
                recyclerView1.setAdapter(privilegedAllTyep_right_adapter);
                if (privilegedTypesEntities.get(privilegedAllTyep_left_adapter.getChoosed()).getAd() != null) {
                    requestManager.load(privilegedTypesEntities.get(privilegedAllTyep_left_adapter.getChoosed()).getAd().getImage()).into(imageView);
                }
            }
            // Runs after the chosen-entry load above, so the banner ends up showing the chosen
            // entry's ad, and only this block sets its visibility on first bind.
            if (privilegedTypesEntities.size() > 0) {
                if (privilegedTypesEntities.get(privilegedAllTyep_left_adapter.getChoosed()).getAd() != null) {
                    requestManager.load(privilegedTypesEntities.get(privilegedAllTyep_left_adapter.getChoosed()).getAd().getImage()).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setImageDrawable(null);
                    imageView.setVisibility(View.GONE);
                }
            }
            // The listener reads the list field, which the latest bind has set. Each tap builds a
            // new right adapter instead of updating the old one, and shows or hides the banner by
            // the same rule as the first bind.
            privilegedAllTyep_left_adapter.setRecyListViewOnItemClick(new RecyListViewOnItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    if (privilegedTypesEntities.get(position).getAd() != null) {
                        requestManager.load(privilegedTypesEntities.get(position).getAd().getImage()).into(imageView);
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setImageDrawable(null);
                        imageView.setVisibility(View.GONE);
                    }
                    privilegedAllTyep_right_adapter = new PrivilegedAllTyep_Right_Adapter(privilegedTypesEntities.get(position));
                    recyclerView1.setAdapter(privilegedAllTyep_right_adapter);
                }
            });
        }
    }


}
