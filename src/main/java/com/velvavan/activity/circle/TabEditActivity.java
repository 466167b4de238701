/*
 * Manages category tabs in three lists loaded by getList: fixed tabs (deftTabs), the user's
 * ordered choice (selestTabs) and the rest (nonTabs). Tapping a tab in the lower grid moves it
 * into the chosen list. A drag-adapter click moves a chosen tab back out, and edit mode enables
 * reordering by long-press drag. Each exit path calls backAndPost: the back view, the back key,
 * and switching edit mode off. backAndPost sends the order with postTabs only after a successful
 * load. A successful save posts AddTabsEvent on EventBus. tabsState shows or hides the empty hints
 * after every change.
 */
package com.velvavan.activity.circle;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.velvavan.activity.circle.Entity.CircleTabs;
import com.velvavan.activity.circle.Entity.EditTabsRespose;
import com.velvavan.activity.circle.adapter.TabDeftAdapter;
import com.velvavan.activity.circle.adapter.TabEditDragAdapter;
import com.velvavan.activity.circle.adapter.TabEditSelectAdapter;
import com.velvavan.content.Content;
import com.velvavan.event.AddTabsEvent;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyGridView;
import com.velvavan.my.draggridview.DragSortGridView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类管理页面
 */

public class TabEditActivity extends ActivityParent implements View.OnClickListener, AdapterView.OnItemClickListener, TabEditDragAdapter.OnDragClickListener {
    private View back_view;
    private TextView editBtn;
    private TextView editTip;
    private DragSortGridView mDragGridView;
    private TabEditDragAdapter tabEditDragAdapter;
    private MyGridView myGridView;
    private MyGridView deftGridView;
    private TabEditSelectAdapter tabEditSelectAdapter;
    private TabDeftAdapter tabDeftAdapter;

    private View notSelectTabs;
    private View allTabs;
    private int type;

    /**
     * Fixed tabs are shown but never moved between lists, and they are not included in the posted
     * order.
     */
    private List<CircleTabs> deftTabs = new ArrayList<>();
    /**
     * This is the ordered list of chosen tabs. Its index order is the order postTabs sends.
     */
    private List<CircleTabs> selestTabs = new ArrayList<>();
    private List<CircleTabs> nonTabs = new ArrayList<>();//未选中的标签
    /**
     * This is set only after a status-200 load, so leaving before the data arrives sends no save
     * request.
     */
    private boolean tabsLoaded;

    @Override
    public int setContentView() {
        return R.layout.activity_tab_edit;
    }

    @Override
    public void afertOp() {
        if (getIntent().hasExtra("type")) {
            // With no extra, type stays 0. getList and postTabs then fall to their else branches,
            // which behave like TYPE_MATE.
            type = getIntent().getIntExtra("type", Content.TYPE_MATE);
        }
        setThemeColor(R.color._titlebar);
        title.setVisibility(View.GONE);
        back_view = findViewById(R.id.back_view);
        back_view.setOnClickListener(this);
        editBtn = (TextView) findViewById(R.id.editBtn);
        editBtn.setOnClickListener(this);
        notSelectTabs = findViewById(R.id.notSelectTabs);
        allTabs = findViewById(R.id.allTabs);
        editTip = (TextView) findViewById(R.id.editTip);
        mDragGridView = (DragSortGridView) findViewById(R.id.dragGridView);
        mDragGridView.setNumColumns(4);
        mDragGridView.setDragModel(DragSortGridView.DRAG_BY_LONG_CLICK);
        // Dragging stays off until the edit button switches edit mode on.
        mDragGridView.setDragable(false);
        myGridView = (MyGridView) findViewById(R.id.gridView);
        deftGridView = (MyGridView) findViewById(R.id.deftGridView);
        tabEditDragAdapter = new TabEditDragAdapter(this, selestTabs);
        tabEditSelectAdapter = new TabEditSelectAdapter(this, nonTabs);
        tabDeftAdapter = new TabDeftAdapter(this, deftTabs);
        tabEditDragAdapter.setOnDragClickListener(this);
        mDragGridView.setAdapter(tabEditDragAdapter);
        myGridView.setAdapter(tabEditSelectAdapter);
        deftGridView.setAdapter(tabDeftAdapter);
        myGridView.setOnItemClickListener(this);
        getList();
        // This runs before the data arrives. With both lists still empty, the "no selected tabs"
        // view is shown and the all-tabs section is hidden.
        tabsState();

    }

    private void getList() {
        String url = "";
        // TYPE_QUES loads the topic category list. TYPE_MATE and any other value load the im
        // category list.
        if (type == Content.TYPE_MATE) {
            url = "https://www.app.example/api/v1.2.7/im/categories/list";
        } else if (type == Content.TYPE_QUES) {
            url = "https://www.app.example/api/v1.2.7/topic/categories/list";
        } else {
            url = "https://www.app.example/api/v1.2.7/im/categories/list";
        }
        RequestInfo.initDoGet(this, url, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                EditTabsRespose respose = JSON.parseObject(content, EditTabsRespose.class);
                if (respose.getStatus() == 200) {
                    deftTabs.clear();
                    selestTabs.clear();
                    nonTabs.clear();
                    // The three lists are cleared and refilled in place, because each adapter
                    // holds a reference to its own list.
                    deftTabs.addAll(respose.getResponse().getFixed());
                    selestTabs.addAll(respose.getResponse().getCustomed());
                    nonTabs.addAll(respose.getResponse().getCategories());
                    tabEditDragAdapter.notifyDataSetChanged();
                    tabEditSelectAdapter.notifyDataSetChanged();
                    tabDeftAdapter.notifyDataSetChanged();
                    // The visibility of the hint views is recomputed from the loaded sizes before
                    // saving is enabled.
                    tabsState();
                    tabsLoaded = true;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                backAndPost();
                break;
            case R.id.editBtn:

                // The flag is flipped first and then read back. On, the button shows "完成", the tip
                // appears and dragging is enabled. Off saves and closes the screen.
                tabEditDragAdapter.setEdit(!tabEditDragAdapter.isEdit());
                if (tabEditDragAdapter.isEdit()) {
                    editBtn.setText("完成");
                    editTip.setVisibility(View.VISIBLE);
                    mDragGridView.setDragable(true);
                } else {
                    editBtn.setText("编辑");
                    editTip.setVisibility(View.GONE);
                    backAndPost();
                }
                // The drag adapter is redrawn in both cases so that its items switch between the
                // edit and normal appearance.
                tabEditDragAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through backAndPost, so the order is saved the same
        // way as with the back view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAndPost();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Once the list has loaded, the save request is sent before finish(). Its reply is handled by CategoryListener.
     */
    private void backAndPost() {
        if (tabsLoaded) {
            postTabs();
        }
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tab is added before it is removed, because remove(position) shifts the later
        // indexes. The new tab goes to the end of the chosen order.
        selestTabs.add(nonTabs.get(position));
        nonTabs.remove(position);
        tabEditSelectAdapter.notifyDataSetChanged();
        tabEditDragAdapter.notifyDataSetChanged();

        tabsState();
    }

    @Override
    public void onDragClick(CircleTabs tabs, int position) {

        // The tab returns to the end of the unselected list. The position must be the tab's index
        // in selestTabs, because removal is by index.
        nonTabs.add(tabs);
        selestTabs.remove(position);

        tabEditSelectAdapter.notifyDataSetChanged();
        tabEditDragAdapter.notifyDataSetChanged();
        tabsState();


    }

    /**
     * The "no selected tabs" view shows when nothing is chosen. The all-tabs section hides when no
     * unselected tabs remain.
     */
    private void tabsState() {
        if (selestTabs.size() <= 0) {
            notSelectTabs.setVisibility(View.VISIBLE);
        } else {
            notSelectTabs.setVisibility(View.GONE);
        }
        if (nonTabs.size() > 0) {
            allTabs.setVisibility(View.VISIBLE);
        } else {
            allTabs.setVisibility(View.GONE);
        }

    }

    /**
     * Each chosen tab is encoded as "id:index,". For example, chosen ids 7 then 3 give "7:0,3:1,",
     * keeping the trailing comma. An empty selection sends "".
     */
    private void postTabs() {
        String values = "";
        for (int i = 0; i < selestTabs.size(); i++) {
            values += selestTabs.get(i).getId() + ":" + i + ",";
        }
        OhHttpParams params = new OhHttpParams();
        params.put("values", values);
        // TYPE_QUES saves through postTagReorder. TYPE_MATE and any other value save through
        // postCategories.
        if (type == Content.TYPE_MATE) {
            RequestInfo.postCategories(this, params, new CategoryListener());
        } else if (type == Content.TYPE_QUES) {
            RequestInfo.postTagReorder(this, params, new CategoryListener());
        } else {
            RequestInfo.postCategories(this, params, new CategoryListener());
        }
    }

    /**
     * Handles the save reply. onSuccess posts AddTabsEvent without reading the response content,
     * so other screens are notified whenever the request succeeds.
     */
    private class CategoryListener extends OhStringCallbackListener {
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {
            // Subscribers to AddTabsEvent receive this on EventBus.getDefault(), after this
            // activity has already called finish().
            EventBus.getDefault().post(new AddTabsEvent());
        }

        @Override
        public void onFinish() {

        }
    }


}
