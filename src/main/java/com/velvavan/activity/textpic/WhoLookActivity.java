/*
 * Lets the user choose who may see a post: public, private, visible only to chosen friends, or
 * hidden from chosen friends. Six fixed entries back the list. Entries 2 and 4 are the headings of
 * the two friend-based modes, and entries 3 and 5 hold their friend lists. Tapping a friend-based
 * option opens ChooseFriendsActivity, and its result is written back onto entry 3 or 5. The Done
 * button returns the chosen entry under "chooseFirend" with result code 1223, and refuses if a
 * friend-based mode has no friends.
 */
package com.velvavan.activity.textpic;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvavan.adapter.WhoLookAdapter;
import com.velvavan.entity.SelectFriendsLookEntity;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//选择谁可以看
public class WhoLookActivity extends ActivityParent implements WhoLookAdapter.OnWhoLookListener {
    /**
     * Request code for ChooseFriendsActivity.
     */
    public final static int CHOOSE_FRIENDS = 1224;
    private RecyclerView comment_recycle;
    private WhoLookAdapter whoLookAdapter;
    private ArrayList<SelectFriendsLookEntity> datas;
    /**
     * The current choice. It starts as the "selectFriends" extra or entry 0, and OnClick replaces
     * it whenever a row is tapped.
     */
    private SelectFriendsLookEntity selectFrindes;

    @Override
    public int setContentView() {
        return R.layout.activity_who_look;
    }

    @Override
    public void afertOp() {

        setThemeColor(R.color._titlebar);
        title.setBackgroundColor(getResources().getColor(R.color._titlebar));
        backto.setText("取消");
        backto.setTextColor(getResources().getColor(R.color.black));
        title_content.setText("谁可以看");
        other.setText("完成");
        other.setTextColor(getResources().getColor(R.color.black));

        other.setOnClickListener(new View.OnClickListener() {//若果选择了部分可见/不可见，就保证最少需要选择一个用户。
            @Override
            public void onClick(View v) {
                // For type 1 the list row at index 3 is returned instead of the heading, because
                // the chooser result is stored on that row; for example, picking two friends
                // returns entry 3 with both. Type 0 returns the selection itself.
                SelectFriendsLookEntity s = selectFrindes;
                if (selectFrindes.getType() == 1) {
                    s = datas.get(3);
                    if (s.getFriends() == null || s.getFriends().size() <= 0) {
                        Tools.showTip(v.getContext(), "最少选择一位好友!");
                        return;
                    }
                } else if (selectFrindes.getType() == 2) {
                    s = datas.get(5);
                    if (s.getFriends() == null || s.getFriends().size() <= 0) {
                        Tools.showTip(v.getContext(), "最少选择一位好友!");
                        return;
                    }
                }

                // Types 1 and 2 reach this line only with at least one friend.
                setResult(1223, new Intent().putExtra("chooseFirend", s));
                finish();
            }
        });


        // The order is load-bearing: indices 2 to 5 are hard-coded in the click, result and Done
        // handlers.
        datas = new ArrayList<>();//可见范围选项
        datas.add(new SelectFriendsLookEntity("公开", "所以朋友可见", 0, 0));
        datas.add(new SelectFriendsLookEntity("私密", "仅自己可见", 0, 0));
        datas.add(new SelectFriendsLookEntity("部分可见", "选中朋友可见", 1, 0));
        datas.add(new SelectFriendsLookEntity("部分可见", "", 1, 1));
        datas.add(new SelectFriendsLookEntity("不给谁看", "选中朋友不可见", 2, 0));
        datas.add(new SelectFriendsLookEntity("不给谁看", "", 2, 1));

        try {
            selectFrindes = (SelectFriendsLookEntity) getIntent().getExtras().getSerializable("selectFriends");
        } catch (Exception e) {
        }

        // A passed-in selection is its own object, not one of these entries, so its friends are
        // copied onto the matching list row (3 or 5) to show them; the adapter still receives the
        // passed object as the selection.
        if (selectFrindes == null) {
            selectFrindes = datas.get(0);
        } else {
            if (selectFrindes.getType() == 1) {
                datas.get(3).setFriends(selectFrindes.getFriends());
            } else if (selectFrindes.getType() == 2) {
                datas.get(5).setFriends(selectFrindes.getFriends());
            }
        }

        whoLookAdapter = new WhoLookAdapter(datas, selectFrindes);
        whoLookAdapter.setOnWhoLookListener(this);

        comment_recycle = (RecyclerView) findViewById(R.id.recyclerview);
        comment_recycle.setNestedScrollingEnabled(false);
        comment_recycle.setLayoutManager(new LinearLayoutManager(this));
        comment_recycle.setAdapter(whoLookAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHOOSE_FRIENDS://选择好友结果回传
                if (data != null) {
                    // Type 1 writes to entry 3 and any other type writes to entry 5, which holds
                    // because only types 1 and 2 launch the chooser.
                    if (selectFrindes.getType() == 1) {
                        datas.get(3).setFriends((List) data.getSerializableExtra("chooseFirend"));
                    } else {
                        datas.get(5).setFriends((List) data.getSerializableExtra("chooseFirend"));
                    }
                    whoLookAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    public void OnClick(SelectFriendsLookEntity selectFriendsLookEntity) {
        // A tap on a friend-list row (entry 3 or 5) selects its heading (entry 2 or 4) and carries
        // the row's friends over. A tap on any other row selects that row and, for a friend-based
        // type, pulls in the friends already stored on its list row.
        if (selectFriendsLookEntity.getUiType() == 1) {

            if (selectFriendsLookEntity.getType() == 1) {
                selectFrindes = datas.get(2);
            } else {
                selectFrindes = datas.get(4);
            }
            selectFrindes.setFriends(selectFriendsLookEntity.getFriends());
        } else {
            selectFrindes = selectFriendsLookEntity;
            if (selectFrindes.getType() == 1) {
                selectFrindes.setFriends(datas.get(3).getFriends());
            } else if (selectFrindes.getType() == 2) {
                selectFrindes.setFriends(datas.get(5).getFriends());
            }
        }
        // The adapter is told the new selection before the chooser opens, so the mark moves even
        // if the user backs out of the chooser.
        whoLookAdapter.setLookEntity(selectFrindes);

        // Guarantees a non-null list, so the chooser always receives a "selectFriends" extra;
        // public and private choices get an empty list too.
        if (selectFrindes.getFriends() == null) {
            selectFrindes.setFriends(new ArrayList<>());
        }
        //选择部分可见或不给谁看时，跳转到选择好友的页面。
        if (selectFrindes.getType() == 1) {
            // Both branches launch the same screen with the same request code; onActivityResult
            // decides between entry 3 and entry 5 from selectFrindes.getType().
            startActivityForResult(new Intent(this, ChooseFriendsActivity.class).putExtra("selectFriends", (Serializable) selectFrindes.getFriends()), CHOOSE_FRIENDS);
        } else if (selectFrindes.getType() == 2) {
            startActivityForResult(new Intent(this, ChooseFriendsActivity.class).putExtra("selectFriends", (Serializable) selectFrindes.getFriends()), CHOOSE_FRIENDS);
        }
    }
}
