/*
 * Activity that shows a swipeable list of circle message hits fetched from the server, with a
 * title button that empties the list, a left-swipe delete button on each row, and taps that open a
 * comment detail screen for logged-in users. afertOp sets up the title bar, starts the fetch, then
 * builds the adapter over the shared rootEntities list. Fetching, clearing and deleting all change
 * that one list in place and then call notifyDataSetChanged, so the adapter always reads the
 * current contents. Closing the screen posts "sendOver" on EventBus.
 */
package com.velvavan.activity.circle;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.velvavan.activity.Login;
import com.velvavan.adapter.CircleMessageAdater;
import com.velvavan.entity.CircleRootEntity;
import com.velvavan.entity.HitsBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.wj.swipemenulistview.SwipeMenu;
import com.wj.swipemenulistview.SwipeMenuCreator;
import com.wj.swipemenulistview.SwipeMenuItem;
import com.wj.swipemenulistview.SwipeMenuListView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.utilities.RongUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleMessageActivity extends ActivityParent {

    /**
     * Backing list handed to the adapter by reference; it must be mutated in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<HitsBean> rootEntities = new ArrayList<>();
    private CircleMessageAdater circleMessageAdater;
    private SwipeMenuListView listView;

    @Override
    public int setContentView() {
        return R.layout.activity_circle_message;
    }

    @Override
    public void afertOp() {
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        setBacktoFinsh(R.drawable.blue_back);
        title_content.setText("消息");
        other.setText("清空");
        other.setTextColor(getResources().getColor(R.color.black));
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the local list is emptied; no request is sent here, so a later fetch can
                // refill it.
                rootEntities.clear();
                circleMessageAdater.notifyDataSetChanged();
            }
        });
        // The request starts before the adapter exists; its success callback calls
        // notifyDataSetChanged on the adapter assigned on the next line.
        getMessageList();
        circleMessageAdater = new CircleMessageAdater(rootEntities, this);
        // listView must be found before creatSwipView runs, because that method installs the menu
        // creator and listeners on it.
        listView = (SwipeMenuListView) findViewById(R.id.listView);
        listView.setSwipeDirection(1);

        creatSwipView();

        listView.setAdapter(circleMessageAdater);


    }


    /**
     * 左滑删除
     */
    private void creatSwipView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        CircleMessageActivity.this);
                openItem.setBackground(new ColorDrawable(Color.parseColor("#F91117")));
                // Converts 100 dp to pixels so the delete button keeps the same physical width
                // across screen densities.
                openItem.setWidth(RongUtils.dip2px(100));
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    // Index 0 is the single delete item added by the creator; position is the row
                    // index, which equals the index in rootEntities because the adapter is built
                    // over that list.
                    case 0:
                        // delete
                        rootEntities.remove(position);
                        circleMessageAdater.notifyDataSetChanged();
                        break;

                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Navigation happens only when checkLogin returns true; otherwise the tap does
                // nothing here.
                if (Login.checkLogin(CircleMessageActivity.this)) {
                    Intent i = new Intent(CircleMessageActivity.this, CommentDetailActivity.class);
                    i.putExtra("string","3");
                    // The tapped hit's post id tells the detail screen which post to show.
                    i.putExtra("id",rootEntities.get(position).getPost_id());
                    startActivity(i);
                }

            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so subscribers to the "sendOver" string event hear about every
        // close of this screen.
        EventBus.getDefault().post("sendOver");
    }

    /**
     * 获取消息列表
     */
    private void getMessageList() {
        RequestInfo.getHits(this, new OhStringCallbackListener() {

            @Override
            public void onSuccess(String content) {
                CircleRootEntity circleRootEntity = JSON.parseObject(content, CircleRootEntity.class);
                // A status of 200 replaces the whole list with the returned hits; any other status
                // shows the server message and leaves the current rows as they were.
                if (circleRootEntity.getStatus() == 200) {
                    rootEntities.clear();
                    rootEntities.addAll(circleRootEntity.getResponse().getHits());
                } else {
                    Tools.showTip(CircleMessageActivity.this, circleRootEntity.getMessage());
                }

                // Runs in both branches, so the list view refreshes even when the error path left
                // the data unchanged.
                circleMessageAdater.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {

            }

            // Network failures are ignored, so the list keeps whatever it showed before.
            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        });
    }

}
