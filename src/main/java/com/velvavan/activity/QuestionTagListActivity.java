/*
 * Lets the user choose and order the tags used for questions. Three lists (fixed, chosen, not
 * chosen) are loaded from the server into three grids, and taps move tags between the chosen and
 * not-chosen lists. The activity and its adapters share the same list objects, so each change
 * edits a list in place, notifies the adapters that wrap it, then calls tabsState to refresh the
 * section views. Leaving by the back view, the back key or the second press of the edit button
 * posts the chosen order. The screen finishes only from that request's callback.
 */
package com.velvavan.activity;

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
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyGridView;
import com.velvavan.my.draggridview.DragSortGridView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问标签选择
 */
public class QuestionTagListActivity extends ActivityParent implements View.OnClickListener, AdapterView.OnItemClickListener, TabEditDragAdapter.OnDragClickListener {
    @Override
    public int setContentView() {
        return R.layout.activity_tab_edit;
    }

    private View back_view;
    private DragSortGridView mDragGridView;
    private MyGridView myGridView;
    private MyGridView deftGridView;
    private TextView editBtn, editTip;
    private View notSelectTabs, allTabs;

    private TabEditDragAdapter tabEditDragAdapter;
    private TabEditSelectAdapter tabEditSelectAdapter;
    private TabDeftAdapter tabDeftAdapter;
    /**
     * The three lists are handed to the adapters in afertOp and never reassigned; getList and the
     * click handlers clear or edit them in place so each adapter keeps seeing the same object.
     */
    private List<CircleTabs> deftTabs = new ArrayList<>();
    private List<CircleTabs> selestTabs = new ArrayList<>();
    private List<CircleTabs> nonTabs = new ArrayList<>();

    /**
     * Result code put on the launching intent after the order is posted successfully.
     */
    public static final int FROM_TAGLIST = 100;

    @Override
    public void afertOp() {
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
        // Dragging starts disabled; the editBtn branch in onClick is the only place that turns it
        // on.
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

        // getList returns before the response arrives, so this tabsState runs on empty lists: the
        // no-selection hint shows and the not-chosen section hides until the data comes in.
        getList();
        tabsState();

    }

    private void getList() {
        // All three lists are replaced only when the parsed status is 200; any other status, or a
        // failure, leaves the previous contents and views as they were.
        RequestInfo.initDoGet(this, "https://www.app.example/api/v1.2.7/topic/categories/list", new OhStringCallbackListener() {
            @Override
            public void onSuccess(String str) {
                EditTabsRespose editTabsRespose = JSON.parseObject(str, EditTabsRespose.class);
                if (editTabsRespose.getStatus() == 200) {
                    deftTabs.clear();
                    selestTabs.clear();
                    nonTabs.clear();
                    deftTabs.addAll(editTabsRespose.getResponse().getFixed());
                    selestTabs.addAll(editTabsRespose.getResponse().getCustomed());
                    nonTabs.addAll(editTabsRespose.getResponse().getCategories());
                    tabEditDragAdapter.notifyDataSetChanged();
                    tabEditSelectAdapter.notifyDataSetChanged();
                    tabDeftAdapter.notifyDataSetChanged();
                    tabsState();
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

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
                // The button toggles edit mode; the press that turns it off submits the order
                // through backAndPost, which ends the screen.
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
                tabEditDragAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key is consumed here: the activity posts the order and finishes from the
        // request's callback, not right away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAndPost();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void backAndPost() {
        postTabs();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Moves the tapped tag to the end of the chosen list; get must run before remove, because
        // remove shifts the later indexes.
        selestTabs.add(nonTabs.get(position));
        nonTabs.remove(position);
        tabEditSelectAdapter.notifyDataSetChanged();
        tabEditDragAdapter.notifyDataSetChanged();
        tabsState();
    }

    @Override
    public void onDragClick(CircleTabs circleTabs, int position) {
        // Reverse move: the tag is appended to the end of the not-chosen list, whatever its
        // earlier place there.
        nonTabs.add(circleTabs);
        selestTabs.remove(position);
        tabEditSelectAdapter.notifyDataSetChanged();
        tabEditDragAdapter.notifyDataSetChanged();
        tabsState();
    }

    /**
     * Shows the hint when nothing is chosen and hides the not-chosen section once every tag has
     * been chosen.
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

    private void postTabs() {
        // Builds id:index pairs in the current order, each followed by a comma; ids 7 and 3 give
        // "7:0,3:1,". An empty chosen list sends an empty string.
        String postString = "";
        for (int i = 0; i < selestTabs.size(); i++) {
            postString += selestTabs.get(i).getId() + ":" + i + ",";
        }
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("values", postString);
        RequestInfo.postTagReorder(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String str) {

                // On failure the screen also finishes, but without setting this result.
                setResult(FROM_TAGLIST, getIntent());
                finish();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                finish();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
