/*
 * Lets the user pick a label from two linked lists: parent categories on the left and the selected
 * parent's children on the right. getList loads the categories once the adapters are set up. It
 * preselects the first parent, fills the children list and records that parent's id in parentlab.
 * Tapping a parent replaces the children in place. Tapping a child finishes with result code 1225,
 * returning the child and the parent id. The "type" extra picks which category endpoint is
 * requested.
 */
package com.velvavan.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.circle.Entity.CircleTabs;
import com.velvavan.activity.circle.Entity.TabsChildren;
import com.velvavan.activity.circle.adapter.SelectLableLeftAdapter;
import com.velvavan.activity.circle.adapter.SelectLableRightAdapter;
import com.velvavan.activity.textpic.PublishedActivity;
import com.velvavan.activity.textpic.ben.SelectLableResponse;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签页面
 */

public class SelectLableActivity extends ActivityParent {
    private ListView lablefatthers;
    private ListView lableList;
    /**
     * This holds the parent categories for the left list. The left adapter and both click handlers
     * share this instance.
     */
    private List<CircleTabs> tabses = new ArrayList<>();
    /**
     * This holds the children of the selected parent. It is mutated in place so that rightAdapter,
     * which holds the same reference, sees each change.
     */
    private List<TabsChildren> childrens = new ArrayList<>();
    private SelectLableLeftAdapter leftAdapter;
    private SelectLableRightAdapter rightAdapter;
    /**
     * This is the id of the parent currently shown, as a String. It stays "" until a parent is
     * preselected or tapped.
     */
    private String parentlab = "";
    private TextView selectLableFather;
    private int type;

    @Override
    public int setContentView() {
        return R.layout.actvity_select_lable;
    }

    @Override
    public void afertOp() {
        setThemeColor(R.color._titlebar);
        // Without the extra, type keeps its default of 0. With it, -1 is used only when the stored
        // value cannot be read as an int.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", -1);
        }
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        title_content.setText("选择标签");
        setBacktoFinsh(R.drawable.blue_back);
        lablefatthers = (ListView) findViewById(R.id.lablefatthers);
        lableList = (ListView) findViewById(R.id.lableList);
        selectLableFather = (TextView) findViewById(R.id.selectLableFather);
        leftAdapter = new SelectLableLeftAdapter(this, tabses);
        lablefatthers.setAdapter(leftAdapter);
        rightAdapter = new SelectLableRightAdapter(this, childrens);
        lableList.setAdapter(rightAdapter);
        lablefatthers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clear and addAll steps keep the same list object, which the right adapter
                // depends on. For example, tapping the parent at position 2 shows exactly
                // tabses.get(2)'s children.
                childrens.clear();
                parentlab = tabses.get(position).getId() + "";//upper的标签
                childrens.addAll(tabses.get(position).getChildren());
                selectLableFather.setText(tabses.get(position).getName() + "");
                // The left adapter is told which parent is selected, and both adapters are
                // refreshed so that the highlight and the children change together.
                leftAdapter.setSelectCircleTabs(tabses.get(position));
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });
        lableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // TabsChildren is cast to Serializable to pick the Serializable putExtra overload.
                // The caller must handle result code 1225 and read both "lable" and "parentlab".
                setResult(1225, new Intent().putExtra("lable", (Serializable) childrens.get(position)).putExtra("parentlab", parentlab));
                finish();
            }
        });
        // The request is sent only after both adapters and listeners exist, so the response can
        // safely update them.
        getList();
    }


    private void getList() {
        String url = "";
        // A type equal to PublishedActivity.FROM_RELEASE loads the topic categories. Every other
        // value, including the default 0, loads the im categories.
        if (type == PublishedActivity.FROM_RELEASE) {
            url = "https://www.app.example/api/v1.2.7/topic/categories";
        } else {
            url = "https://www.app.example/api/v1.2.7/im/categories";
        }
        RequestInfo.initDoGet(this, url, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                // Only a status of 200 leads to parsing the records. Any other status leaves both
                // lists as they were.
                if (jsonObject.getInteger("status") == 200) {
                    SelectLableResponse selectLableResponse = JSON.parseObject(content, SelectLableResponse.class);
                    tabses.clear();
                    tabses.addAll(selectLableResponse.getResponse().getRecords());
                    // If records are present, the first parent is preselected. Its children then
                    // appear at once, and parentlab is valid even if the user picks a child
                    // without tapping a parent. If records are empty, the right list and parentlab
                    // are left unchanged.
                    if (tabses.size() > 0) {
                        leftAdapter.setSelectCircleTabs(tabses.get(0));
                        selectLableFather.setText(tabses.get(0).getName() + "");
                        childrens.clear();
                        childrens.addAll(tabses.get(0).getChildren());
                        rightAdapter.notifyDataSetChanged();
                        parentlab = tabses.get(0).getId() + "";//upper的标签
                    }
                    // The left list is refreshed whether or not any records came back, so an empty
                    // response clears it on screen.
                    leftAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }


}
